/*
 * Creates a ViewBinding, keeps its root as container, and shows a centred loading animation over
 * that container. createView calls createBinding, whose default chain falls through
 * inflateBinding, initViewBinding, getViewBinding and factoryBinding; the last one throws, so a
 * subclass must override one step. showLoading posts an add of the loading view on the main-thread
 * handler, either now or after a delay, and hideLoading cancels a pending add and posts the
 * removal. requestData and updateData call these around each request. It also restyles TabLayout
 * tabs on selection and clears the binding in onDestroyView.
 */
package com.valvavia.sly.android.fragment

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.google.android.material.tabs.TabLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ViewUtils

/**
 * Base fragment holding a ViewBinding [VB] created by [createBinding]
 */
@Suppress("UNCHECKED_CAST")
abstract class VbBaseFragment<VB : ViewBinding> : BaseFragment() {

    /**
     * Null before createView and after onDestroyView, so every read goes through safe calls.
     */
    var binding: VB? = null

    // The binding under the other names the fragments read it by
    @JvmName("bindingOrNull")
    fun getBinding(): VB? = binding
    fun getViewBinding(): VB? = binding
    val mBinding: VB? get() = binding
    /**
     * The binding root when it is a ViewGroup; the loading view is added to it and removed from
     * it.
     */
    var container: ViewGroup? = null

    var TAG : String = "VbBaseFragment"

    /** The fragment's tag in the log, set by [setTag]. */
    open val logTag: String get() = TAG

    @JvmName("logTagOf")
    fun getLogTag(): String = TAG

    fun setTag(tag: String) {
        TAG = tag
    }

    /**
     * Main-looper handler that orders every loading add and removal.
     */
    val mH:Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Inflated once per fragment on first use, taking layout params from container without
     * attaching; the same view is re-added on every show.
     */
    private val mLoading:View by lazy {
        LayoutInflater.from(Utils.getApp())
            .inflate(R.layout.anim_loading, container, false)
    }

    /**
     * Adds the loading view when run; showLoading posts it and hideLoading cancels it.
     */
    private val hideLoadingRunnable = Runnable {
        runShowLoading()
    }

    open fun hideLoading(){
        mH.removeCallbacks(hideLoadingRunnable)
        // removeCallbacks drops an add still waiting on its delay, so a hide before the delay
        // elapses means the view never appears; the removal itself runs on a later handler turn.
        mH.post { removeLoadingView() }
    }

    @SuppressLint("MissingInflatedId")
    private fun removeLoadingView() {
        container?.removeView(mLoading)
    }

    open fun showLoading(delayMillis: Long = 0){
        mH.removeCallbacks(hideLoadingRunnable)
        if (delayMillis > 0){
            mH.postDelayed(hideLoadingRunnable,delayMillis)
        }else{
            // With no delay, the add goes ahead of other queued messages, including a removal
            // posted earlier.
            mH.postAtFrontOfQueue(hideLoadingRunnable)
        }

    }

    private fun runShowLoading() {
        addLoadingView()
    }

    @Synchronized
    open fun addLoadingView() {
        // The parent check keeps repeated shows from adding the view twice.
        if (mLoading.parent == null) {
            // A detached fragment has no context, so resources cannot be read.
            if (context == null) return
            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )


            // Before layout the container reports 0, so ScreenUtils values are used instead.
            val height = (container?.height ?: 0).run { if (this > 0) this else ScreenUtils.getAppScreenHeight() }
            val width = (container?.width ?: 0).run {
                if (this > 0) this else
                    ScreenUtils.getAppScreenWidth()
            }
            // Centres the view, with the vertical centre raised by half of the 40dp offset.
            // Example: width 1080, height 1920, a 120 px loading size and 40dp as 120 px give
            // marginStart 480 and topMargin 840.
            params.marginStart = (width - resources.getDimensionPixelSize(R.dimen.anim_loading_size)) / 2
            params.topMargin =
                (height - resources.getDimensionPixelSize(R.dimen.anim_loading_size) - SizeUtils.dp2px(40f)) / 2
            container?.addView(mLoading, params)

            // On API 23 and older, the same margins are written again onto the params the
            // container attached and set back on the view.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                val lp = mLoading.layoutParams as? ViewGroup.MarginLayoutParams ?: return
                lp.marginStart = (width - resources.getDimensionPixelSize(R.dimen.anim_loading_size)) / 2
                lp.topMargin =
                    (height - resources.getDimensionPixelSize(R.dimen.anim_loading_size) - SizeUtils.dp2px(40f)) / 2
                mLoading.layoutParams = lp
            }
        }
    }

    /**
     * Each selection restyles every tab, while unselect and reselect do nothing, so nothing is
     * restyled until the first selection.
     */
    fun bindTabLayout(tabLayout: TabLayout?) {
        tabLayout?.let { layout ->
            try{
                layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // 更新所有 Tab 的样式
                        updateTabStyles(layout)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {}
                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                })
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
    }

    fun updateTabStyles(layout: TabLayout?) {
        if (layout == null) return
        // Tabs without a custom view are skipped; tab_icon, content and tab_indicator are each
        // optional inside it.
        for (i in 0 until layout.tabCount) {
            val isSelected = i == layout.selectedTabPosition
            val textColorInt = if (AppUtil.isDarkMode) R.color.white else  R.color.black
            val normalColorInt = if (AppUtil.isDarkMode) R.color.white_75 else  R.color.color_333333
            val textColor = AppCompatResources.getColorStateList(layout.context,
                if (isSelected) textColorInt else normalColorInt
            )

            val tab = layout.getTabAt(i) ?: continue
            val customView = tab.customView ?: continue
            // 处理图标显示与布局调整
            val tabIcon = customView.findViewById<View>(R.id.tab_icon)
            // 根据选中状态设置大小
            tabIcon?.let {
                ViewUtils.setHeight(it, SizeUtils.dp2px(  if (isSelected) 26f else 20f))
            }

            val hasIcon = tabIcon != null && tabIcon.isVisible

            // True when there is no visible icon; it picks a 5dp rather than a 4dp lift for the
            // selected tab and is required for the indicator to show.
            val hasIcons = !hasIcon

            with(ViewUtils) {
                customView.setMargins(topMargin = if (isSelected) -SizeUtils.dp2px(  if (hasIcons) 5f else 4f) else 0)
            }

            // 设置文字样式和颜色
            val textView = customView.findViewById<TextView>(R.id.content)
            textView?.run {
                textSize = if (isSelected) 22f else 16f
                setTextColor(textColor)
                // The selected tab gets the bundled bold font at 22sp; the others get the default
                // bold face at 16sp.
                typeface = if (isSelected) {
                    ResourcesCompat.getFont(
                        customView.context,
                        R.font.jnbbh_bold
                    )
                } else {
                    Typeface.DEFAULT_BOLD
                }
            }

            // 显示/隐藏指示器
            val indicatorView = customView.findViewById<View>(R.id.tab_indicator)
            indicatorView?.isVisible = isSelected && hasIcons
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Posts the loading removal before the binding is dropped; container still points at the
        // old root.
        hideLoading()
        binding = null
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): View? {
        // container follows the new root, so the loading view lands in the current view tree.
        binding = createBinding(inflater, container, attachToRoot)
        this.container = binding?.root as? ViewGroup
        return binding?.root
    }

    /**
     * 0 because the views come from the binding, not from a layout id.
     */
    override fun getLayoutId(): Int = 0
    /** A fragment overrides one of createBinding, inflateBinding, initViewBinding, getViewBinding, factoryBinding. */
    protected open fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): VB =
        inflateBinding(inflater, container, attachToRoot)

    protected open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): VB =
        initViewBinding(inflater, container, attachToRoot)

    protected open fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): VB =
        getViewBinding(inflater, container, attachToRoot)

    protected open fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): VB =
        factoryBinding(inflater, container, attachToRoot)

    /**
     * Last step of the default chain; reaching it means no step was overridden.
     */
    protected open fun factoryBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): VB =
        throw IllegalStateException("${javaClass.simpleName} builds no view binding")

    override fun requestData(requestCode: Int) {
        // Shows loading with no delay for each request; updateData hides it again.
        showLoading()
    }
    fun hasFlag(state:Int, flag:Int):Boolean{
        // True only when every bit of flag is set in state. With state 0b110, flag 0b010 gives
        // true and flag 0b011 gives false; a zero flag always gives true.
        return (state and flag) == flag
    }

    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        hideLoading()
    }

    fun createHeaderView():View{
        // Inflated with no parent, so the layout_ attributes on the XML root are not applied.
        return LayoutInflater.from(activity).inflate(R.layout.item_view_home_header,null)
    }

    /** The loading view [showLoading] adds, for pages that place it themselves. */
    val loadingView: View get() = mLoading

    /** The binding under the short name some pages read it by. */
    val vb: VB? get() = binding

    /** Drops the views [findCachedView] keeps, for fragments that cache them. */
    open fun clearViewCache() {}

    /** Loads the page's data: run as the page's views are set up, for the pages whose [initView] reaches this one. */
    open fun loadData() {}

    override fun initView() {
        // Subclasses that override initView without calling super skip loadData.
        loadData()
    }
}
