/*
 * Full-screen chooser with three tappable areas: the background container and two mode options.
 * Every tap passes the clicked view to the registered ClickListener, which must tell the choices
 * apart by view id, and then dismisses the popup. showPopup turns off back-press and outside-touch
 * dismissal, so tapping one of these areas is the only way to close it. The OnShowListener
 * callback runs each time the popup finishes showing.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.valvavia.sly.android.R
import com.lxj.xpopup.XPopup
import app.listener.ClickListener

class SelectKeyModePopup(context: Context) : FullScreenPopupView(context), View.OnClickListener {
    interface OnShowListener {
        fun onShow()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_select_key_mode
    }

    private var onShowListener: OnShowListener? = null
    private var onMyClickListener: ClickListener? = null

    /**
     * A tap on the background reaches the listener too, so the listener decides whether that
     * counts as cancel.
     */
    override fun onClick(v: View?) {
        onMyClickListener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()

        // The root container also routes here, so a tap outside both options still closes the
        // popup.
        findViewById<LinearLayout>(R.id.root_ll).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.key_mouse_ll).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.game_pad_ll).setOnClickListener(this)

    }

    override fun onShow() {
        super.onShow()
        onShowListener?.onShow()
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        onMyClickListener = onClickListener
    }

    fun setOnShowListener(onShowListener: OnShowListener) {
        this.onShowListener = onShowListener
    }

    fun showPopup() {
        XPopup.Builder(context).isViewMode(true)
            .popupAnimation(PopupAnimation.NoAnimation)
            .hasStatusBar(false).hasNavigationBar(false)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(this).show()
    }

}
