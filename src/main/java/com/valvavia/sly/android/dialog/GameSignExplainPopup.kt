/*
 * Centered popup that shows the given explanation text and closes from its close button.
 */
package com.valvavia.sly.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.LoadingRequestListener

@SuppressLint("ViewConstructor")
class GameSignExplainPopup(context: Context, var explain: String) : CenterPopupView(context),
    LoadingRequestListener {

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
        // The text is set once in onCreate, so changing explain later does not update a popup
        // already created.
        findViewById<TextView>(R.id.tv_desc)?.text = explain
    }

    override fun getImplLayoutId(): Int = R.layout.popup_game_sign_explain

}
