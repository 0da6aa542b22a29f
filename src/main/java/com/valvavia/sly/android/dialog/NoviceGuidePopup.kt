/*
 * Shows a full-screen guide overlay whose layout is supplied by the caller, and closes it when its
 * root view is tapped. Each dismissal is passed on to the optional listener after the base class
 * handles it. showPopup presents it in view mode, with no animation and no shadow background.
 */
package com.valvavia.sly.android.dialog

import app.listener.OnDismissListener
import android.content.Context
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView

import com.lxj.xpopup.XPopup

class NoviceGuidePopup(
    context: Context,
    @LayoutRes val layoutId: Int,
    private val dismissListener: OnDismissListener?
) :
    FullScreenPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        // The layout passed in must contain a FrameLayout with this id, because the whole overlay
        // uses it as its tap-to-close target.
        findViewById<FrameLayout>(com.valvavia.sly.android.R.id.novice_guide_root)
            .setOnClickListener {
                dismiss()
            }
    }

    override fun onDismiss() {
        super.onDismiss()
        // This runs after the base dismissal, whatever closed the popup, so the caller is notified
        // only once the overlay is gone.
        dismissListener?.onDismiss()
    }

    fun showPopup() {
        XPopup.PopupBuilder(context)
            .popupAnimation(PopupAnimation.NoAnimation)
            .isViewMode(true)
            .hasShadowBg(false)
            .asCustom(this).show()
    }

    override fun getImplLayoutId(): Int {
        return layoutId
    }
}
