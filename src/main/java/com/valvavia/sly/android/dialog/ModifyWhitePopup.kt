/*
 * Shows a centered message popup with change, exit and customer-service actions plus an optional
 * close icon. Whichever of these is tapped is forwarded to a ClickListener, and then the popup
 * closes.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.listener.ClickListener

import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R

import com.lxj.xpopup.XPopup

class ModifyWhitePopup(context: Context, private val message: String, private val changeText:String,private val isShowCloseIcon:Boolean = false) :
    CenterPopupView(context), View.OnClickListener {

    /**
     * Set through setOnMyClickListener; if it is never set, taps still dismiss the popup.
     */
    private var clickListener: ClickListener? = null

    /**
     * All four clickable views share this handler, so the listener must tell them apart by the
     * view it receives, for example by its id.
     */
    override fun onClick(view: View?) {
        clickListener?.onClick(view)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.message_tv).text = message
        findViewById<TextView>(R.id.change_tv).text = changeText
        val closeImg = findViewById<ImageView>(R.id.close_img)
        // The close icon gets a click listener even when hidden; GONE keeps it from being tapped
        // or taking space.
        if (isShowCloseIcon) closeImg.visibility = View.VISIBLE else closeImg.visibility = View.GONE
        findViewById<FrameLayout>(R.id.change_fl).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.exit_fl).setOnClickListener(this)
        findViewById<TextView>(R.id.cs_tv).setOnClickListener(this)
        closeImg.setOnClickListener(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_modify_white
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.game_popup_width)
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.clickListener = onClickListener
    }

    /**
     * Back press and outside taps are disabled, so only the clickable views can close the popup.
     */
    fun showPopup() {
        XPopup.Builder(context)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this)
            .show()
    }


}
