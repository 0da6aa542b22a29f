/*
 * Builds a bind-phone banner and attaches it, hidden, as a tagged child of the activity's window
 * decor view, where it can later be shown, hidden or removed. The constructor inflates the layout
 * and wires two clicks: the bind text forwards to the host activity's onBindPhoneClick, and the
 * close icon removes the banner and sets the third-login token to empty. initView first searches
 * the whole decor tree for the tag. If a banner is already there, this instance adds nothing and
 * leaves its view fields null, so its listeners and visibility changes do nothing.
 */
package com.valvavia.sly.android.view

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.util.SharedPreferenceUtil

class BindPhoneFloat(mActitity: Activity) {
    companion object {
        val TAG = "bind_phone_float"
    }

    private val activity: Activity = mActitity
    /**
     * Tag placed on the banner view. containsBindView matches on its string form, so any view in
     * the window carrying this tag counts as an existing banner, whichever instance added it.
     */
    private val viewTag = "view_tag_$TAG"
    private var decorView: FrameLayout? = null
    private var floatLayout: LinearLayout? =
        null
    private var bindPhoneText: TextView? = null
    private var closeView: ImageView? =
        null

    init {
        LogUtils.d("$TAG -> init")
        initView()
        initClickListeners()
    }

    fun initClickListeners() {
        bindPhoneText?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // Only BaseActivity and BaseStartGameActivity hosts get the callback; with any
                // other activity the tap does nothing.
                if (activity is BaseActivity) {
                    (activity as BaseActivity).onBindPhoneClick()
                } else if (activity is BaseStartGameActivity) {
                    (activity as BaseStartGameActivity).onBindPhoneClick()
                }

            }

        })
        closeView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                LogUtils.d("$TAG -> close view")
                // Removing the banner nulls floatLayout, so later setFloatVisible calls on this
                // instance cannot show it again.
                removeFloatLayout()
                SharedPreferenceUtil.setThirdLoginToken("")
            }
        })
    }

    /**
     * Depth-first search of the tree for a child whose tag string equals viewTag. A direct child
     * match returns true at once. Otherwise each child is searched recursively until one subtree
     * reports a match, after which further recursion is skipped. The root itself is never checked,
     * and a non-ViewGroup gives false.
     */
    fun containsBindView(view: View): Boolean {
        var isContainer = false
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val childAt = view.getChildAt(i)
                if (childAt.tag != null && childAt.tag.toString() == viewTag
                ) {
                    LogUtils.d("$TAG -> getChildA true")
                    return true
                } else {
                    if (!isContainer) {
                        isContainer = containsBindView(childAt)
                    }
                }
            }

        }
        return isContainer
    }


    fun initView() {
        LogUtils.d("$TAG -> initView start")
        // The cast assumes the decor view is a FrameLayout. The early return below leaves every
        // view field null.
        decorView = activity.window.decorView as FrameLayout
        decorView?.run {
            if (containsBindView(this)) {
                LogUtils.d("$TAG -> getChildA true, return")
                return
            }
        }
        val inflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        floatLayout =
            inflater.inflate(R.layout.layout_bind_phone_float, null) as LinearLayout
        // Below API 28 the banner gets a 1dp elevation; from API 28 on it keeps whatever the
        // layout defines.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            LogUtils.d("$TAG -> VERSION.SDK_INT < Build.VERSION_CODES.P")
            floatLayout?.elevation = SizeUtils.dp2px(1f).toFloat();
        }
        bindPhoneText = floatLayout?.findViewById(R.id.tv_to_bind)
        closeView = floatLayout?.findViewById(R.id.iv_close)
        // Set layout params
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        layoutParams.height = SizeUtils.dp2px(44f)
        // Full app width minus 14dp, centred horizontally; on a 1080px-wide screen at density 3
        // this gives 1080 - 42 = 1038px.
        layoutParams.width = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(14f)
        LogUtils.d("$TAG -> isNavBarVisible:${BarUtils.isNavBarVisible(activity)}")
        // When BarUtils.isNavBarVisible(activity) is true, BarUtils.getNavBarHeight() is also subtracted from the top margin.
        var navBarHeight = if (BarUtils.isNavBarVisible(activity)) {
            BarUtils.getNavBarHeight()
        } else {
            0
        }
        LogUtils.d("$TAG -> navBarHeight:${navBarHeight}")
        // The banner is placed by its top edge, measured from the decor top. With a 2400px app
        // height, density 3 and no visible nav bar, topMargin is 2400 - 300 - 0 = 2100px.
        layoutParams.topMargin =  ScreenUtils.getAppScreenHeight() -
                SizeUtils.dp2px(100f) - navBarHeight
        LogUtils.d("$TAG -> layoutParams.topMargin:${layoutParams.topMargin}")
        floatLayout?.tag = viewTag
        // Added hidden, so setFloatVisible(true) is needed before it appears.
        floatLayout?.visibility = View.GONE
        decorView?.addView(floatLayout, layoutParams)
        LogUtils.d("$TAG -> initView end")
    }

    fun removeFloatLayout() {
        if (floatLayout != null) {
            LogUtils.d("$TAG -> removeFloatLayout")
            decorView?.run {
                // Removes the view only while a tagged view is still in the tree; floatLayout is
                // nulled either way, so repeated calls do nothing.
                if (containsBindView(this)) {
                    decorView?.removeView(floatLayout)
                }
            }

            floatLayout = null
        }
    }

    fun setFloatVisible(show: Boolean) {
        LogUtils.d("$TAG -> setShow:${show}")
        decorView?.run {
            // Returns when no tagged view remains in the tree, so a detached layout is never made
            // visible.
            if (!containsBindView(this)) {
                LogUtils.d("$TAG -> getChildA false, return")
                return
            }
            if (floatLayout != null) {
                if (show) {
                    LogUtils.d("$TAG -> setshow VISIBLE")
                    floatLayout?.visibility = View.VISIBLE
                } else {
                    LogUtils.d("$TAG -> setshow GONE")
                    floatLayout?.visibility = View.GONE
                }
            }
        }
    }

}
