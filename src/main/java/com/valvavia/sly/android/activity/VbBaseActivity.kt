/*
 * Base for screens whose content is a ViewBinding. onCreateContentView walks a chain of open
 * builder methods, each calling the next, until it reaches one that a subclass overrides to return
 * the binding; the last link throws, so a subclass must override one of them. The binding is
 * stored before setupPreview runs, and the getter aliases all read that one field. The class also
 * carries shared helpers: a view search inside the binding, a bit-flag test, naming of request
 * codes by their upper 16 bits, game launch with mini-game tracking, and title bar gradient
 * colors.
 */
package com.valvavia.sly.android.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBinding
import com.valvavia.sly.android.bean.GameDetailBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.helper.ColorGradient
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.MiniGameTracker
import org.json.JSONObject

/**
 * 内容视图以ViewBinding实现的Activity
 * @param VB Activity内容对应的ViewBinding
 */
abstract class VbBaseActivity<VB : ViewBinding> : BaseActivity() {

    // 内容视图的ViewBinding
    var binding: VB? = null


    // The binding under the other names the screens read it by
    @JvmName("bindingOrNull")
    fun getBinding(): VB? = binding
    /**
     * All these aliases return the same binding field, so they are null until onCreateContentView
     * has run.
     */
    fun viewBinding(): VB? = binding
    fun getViewBinding(): VB? = binding
    val mBinding: VB? get() = binding

    // 创建内容视图的ViewBinding: a screen overrides one of the builders below
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): VB = createBinding(inflater, container)

    /**
     * The chain runs inflateBinding, createBinding, getViewBinding, getInflateBinding,
     * initBinding, dataBinding, inflateViewBinding, buildViewBinding, createViewBinding;
     * overriding any link cuts off the ones after it.
     */
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup): VB = getViewBinding(inflater, container)

    open fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): VB = getInflateBinding(inflater, container)

    open fun getInflateBinding(inflater: LayoutInflater, container: ViewGroup): VB = initBinding(inflater, container)

    open fun initBinding(inflater: LayoutInflater, container: ViewGroup): VB = dataBinding(inflater, container)

    open fun dataBinding(inflater: LayoutInflater, container: ViewGroup): VB = inflateViewBinding(inflater, container)

    open fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup): VB = buildViewBinding(inflater, container)

    open fun buildViewBinding(inflater: LayoutInflater, container: ViewGroup): VB = createViewBinding(inflater, container)

    /**
     * Reached only when no link above it was overridden.
     */
    open fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): VB =
        throw IllegalStateException("$className builds no view binding")

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup) {
        // 创建内容视图的ViewBinding（VB）
        binding = inflateBinding(inflater, container)
        // Runs after binding is assigned, so an override can read it.
        setupPreview()
    }

    /** The page's preview (a camera page binds it here), once the content is built. */
    open fun setupPreview() {}

    /**
     * 内容视图布局ID
     *
     * @return Int
     */
    override fun getLayoutResId(): Int = 0

    /**
     * 查找VB内视图
     * @param id View的ID
     * @return 找到则返回对应View，否则返回null
     */
    inline fun <reified T : View> findViewByIdInBinding(@IdRes id: Int): T? {
        // 根view
        val rootView = binding?.root ?: return null
        // 待搜索的View队列
        val viewQueue = ArrayDeque<View>()
        // Used as a stack: removeLast takes the newest entry, so the search goes depth-first
        // rather than level by level.
        viewQueue.addLast(rootView)

        // 依次检查View队列中的View
        while (viewQueue.isNotEmpty()) {
            // The cast is checked against the reified T, so a match of another view type throws
            // ClassCastException instead of returning null.
            val view = viewQueue.removeLast()
            // 找到得View，则直接返回
            if (view.id == id) return view as T
            // 若View为ViewGroup且有子View，则将所有子View均加入待搜索队列中
            if (view is ViewGroup && view.childCount > 0) {
                // Children go in last to first so that child 0 is popped first. For children A and
                // B, B is pushed and then A, and A with its whole subtree is checked before B.
                for (index in view.childCount - 1 downTo 0) {
                    viewQueue.addLast(view.getChildAt(index))
                }
            }
        }

        // Null when binding is null or no view in the tree has the id.
        return null
    }

    /**
     * 查找View
     * @param id View的ID
     * @return 找到则返回对应View，否则返回null
     */
    fun <T : View> findViewByIdOrNull(@IdRes id: Int): T? {
        return binding?.root?.findViewById(id)
    }

    fun hasFlag(flag: Int, checkFlag: Int): Boolean {
        // Parsed as (flag and checkFlag) == checkFlag, so every bit of checkFlag must be set. Flag
        // 0b110 with checkFlag 0b010 gives true, and with 0b011 gives false; a checkFlag of 0
        // always gives true.
        return flag and checkFlag == checkFlag
    }

    fun buildRequestTag(requestCode: Int, tag: String = ""): String {
        var identifier = tag + "_"

        // The mask drops the low 16 bits. RequestCode (2 shl 16) + 5, that is 131077, masks to
        // 131072 and yields "tag_SOCIETY_APPLY"; types 0 and 7 to 9 end in the else label.
        identifier += when (requestCode and REQUEST_TYPE_MASK) {
            REQUEST_TYPE_SOCIETY_DETAIL -> "SOCIETY_DETAIL"
            REQUEST_TYPE_SOCIETY_APPLY -> "SOCIETY_APPLY"
            REQUEST_TYPE_SOCIETY_RECOMMENDATION -> "SOCIETY_RECOMMENDATION"
            REQUEST_TYPE_SOCIETY_CREATION -> "SOCIETY_CREATION"
            REQUEST_TYPE_SOCIETY_MANAGER -> "SOCIETY_MANAGER"
            REQUEST_TYPE_SOCIETY_MY_SOCIETY -> "SOCIETY_MY_SOCIETY"
            else -> "UNKNOWN REQUEST_CODE"
        }

        return identifier
    }

    open fun onGameDetailLoaded(item: ResponseItem<GameDetailBean>?) {
        // Nothing happens for a null item or null data; every loaded game is started, but only
        // associated_type 2 is reported.
        item?.data?.also { bean ->
            GameManager.instance.startGame(bean.id, bean.associated_type)
            if (bean.associated_type == 2) {
                // 小游戏点击上报，仅统计小游戏
                val obj = JSONObject().apply {
                    put("category", "小游戏")
                    put("action", "click")
                    put("label", "小游戏搜索启动")
                    put("value", JSONObject().apply {
                        put("game_code", bean.id.toLong())
                        put("turnover", MiniGameTracker.getTurnover(bean.id))
                    })
                }
                MiniGameTracker.trackEvent(obj = obj)
            }
        }
    }

    companion object {

        internal const val REQUEST_TYPE_SHIFT = 16
        /**
         * 0xFFFF.inv() is 0xFFFF0000 as an Int, that is -65536, which keeps bits 16 to 31.
         */
        internal const val REQUEST_TYPE_MASK = 0xFFFF.inv()

        /**
         * Each type number sits at bit 16 and above, so type 1 is 65536; buildRequestTag ignores
         * the low 16 bits.
         */
        internal const val REQUEST_TYPE_SOCIETY_DETAIL = 1 shl REQUEST_TYPE_SHIFT
        internal const val REQUEST_TYPE_SOCIETY_APPLY = 2 shl REQUEST_TYPE_SHIFT
        internal const val REQUEST_TYPE_SOCIETY_RECOMMENDATION = 3 shl REQUEST_TYPE_SHIFT
        internal const val REQUEST_TYPE_SOCIETY_CREATION = 4 shl REQUEST_TYPE_SHIFT
        internal const val REQUEST_TYPE_SOCIETY_MANAGER = 5 shl REQUEST_TYPE_SHIFT
        internal const val REQUEST_TYPE_SOCIETY_MY_SOCIETY = 6 shl REQUEST_TYPE_SHIFT
        internal const val REQUEST_TYPE_SOCIETY_7 = 7 shl REQUEST_TYPE_SHIFT
        internal const val REQUEST_TYPE_SOCIETY_8 = 8 shl REQUEST_TYPE_SHIFT
        internal const val REQUEST_TYPE_SOCIETY_9 = 9 shl REQUEST_TYPE_SHIFT
    }

    /** The two colors a title bar fades between while the page scrolls; a screen may give its own. */
    open fun getGradientColorHelper(): ColorGradient = ColorGradient(Color.TRANSPARENT, Color.WHITE)

    /** The title bar color at scroll fraction [alpha] (0 to 1), as [ColorGradient.interpolate] gives it. */
    @ColorInt
    open fun computeGradientColor(alpha: Float, withShadow: Boolean = false, backColorIsWhite: Boolean = false): Int =
        getGradientColorHelper().interpolate(alpha, withShadow, backColorIsWhite)

    /** A society page's creation request ([requestCode] names it) and its answer (null when it failed). */
    open fun submitCreation(requestCode: Int = REQUEST_TYPE_SOCIETY_CREATION) {}

    /**
     * The default is empty, as is submitCreation, so a screen that relies on them overrides both.
     */
    open fun <T> onCreationResponse(response: com.valvavia.sly.android.http.ResponseItemV2<T>?, requestCode: Int) {}
}
