package com.valvavia.sly.android.dialog

import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

/**
 * 自动关闭监听器
 *
 * 该类继承自BaseAnimationListener，用于在动画开始时延迟关闭指定的弹窗
 *
 * @param view 触发动画的SimpleDraweeView实例，用于延迟关闭操作
 * @param popup FirstCommentPopup实例，即需要自动关闭的弹窗
 */
class AutoDismissListener(
    private val view: SimpleDraweeView, // 用于延迟操作的视图
    private val popup: FirstCommentPopup // 需要自动关闭的弹窗
) : BaseAnimationListener() {

    /**
     * 关闭弹窗的方法
     *
     * @param popup 需要关闭的FirstCommentPopup实例
     */
    private fun dismissPopup(popup: FirstCommentPopup) {
        popup.dismiss()
    }

    /**
     * 在动画开始时执行的方法
     * 该方法重写了父类的`onAnimationStart`方法，在动画开始时触发延迟关闭操作。
     *
     * @param drawable 正在播放的 AnimatedDrawable2 对象，可能为空。
     */
    override fun onAnimationStart(drawable: AnimatedDrawable2?) {
        super.onAnimationStart(drawable)
        // 动画开始2秒后关闭弹窗
        view.postDelayed({
            dismissPopup(popup)
        }, 2000)
    }

}
