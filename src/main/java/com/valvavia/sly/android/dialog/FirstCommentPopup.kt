/*
 * Shows a centered popup that plays the first_comment animation and then closes itself. onCreate
 * starts the animation on first_comment_img with an AutoDismissListener, which dismisses this
 * popup two seconds after the animation starts.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import com.facebook.drawee.view.SimpleDraweeView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.AnimUtil
import com.lxj.xpopup.XPopup

class FirstCommentPopup(context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<SimpleDraweeView>(R.id.first_comment_img)?.run {
            AnimUtil.playFromResource(
                this,
                R.drawable.first_comment,
                AutoDismissListener(this, this@FirstCommentPopup)
            )
        }

    }

    /**
     * 显示首次评论弹窗
     */
    fun showPopup() {
        // User gestures cannot close the popup, so it closes through the listener's timer. It is
        // destroyed on dismiss, so each showing needs a new instance.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this@FirstCommentPopup)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_first_comment
    }
}
