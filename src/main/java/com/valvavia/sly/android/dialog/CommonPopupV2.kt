/*
 * Shows a centered confirm popup with an optional title, a message that is either plain or parsed
 * from HTML, cancel and ok buttons, and a close icon; it can also show itself. onCreate hides
 * views whose text is empty, routes all three taps to onClick and calls the applySpan hook when
 * useSpan is set. onClick forwards the view to the listener and dismisses. setClickListener and
 * showPopup return this so calls can be chained. OnDialogClickListener splits the shared callback
 * into left and right calls by view id.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.listener.ClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback

open class CommonPopupV2(
        context: Context,
        val title: String?,
        val message: CharSequence?,
        val cancelText: String?,
        val okText: String?,
        val useSpan: Boolean = false,
        val showImgClose: Boolean = false,
        val fromHtml: Boolean = false
) :
        CenterPopupView(context), View.OnClickListener {
    private var clickListener: ClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_common_v2
    }

    /**
     * Looks the view up on each call, so it only works once the popup content is in place, such as
     * from applySpan or after show.
     */
    fun getMessageTextView(): TextView {
        return findViewById<TextView>(R.id.message_tv)
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        val titleV = findViewById<TextView>(R.id.title_tv)
        val messageV = findViewById<TextView>(R.id.message_tv)
        val btcancel = findViewById<Button>(R.id.btn_cancel)
        val btok = findViewById<Button>(R.id.btn_ok)
        val closeImg = findViewById<ImageView>(R.id.close_img)
        if (TextUtils.isEmpty(title)) {
            titleV.visibility = View.GONE
        } else {
            titleV.visibility = View.VISIBLE
            titleV.text = title
        }
        if (TextUtils.isEmpty(message)) {
            messageV.visibility = View.GONE
        } else {
            messageV.visibility = View.VISIBLE
            // With fromHtml, the message is first turned into a plain string, so spans in a
            // CharSequence are dropped and only the HTML markup adds styling. Otherwise the
            // CharSequence is set as is, keeping its spans.
            messageV.text = if(fromHtml) Html.fromHtml(message.toString()) else message
        }
        if (TextUtils.isEmpty(cancelText)) {
            btcancel.visibility = View.GONE
        } else {
            btcancel.visibility = View.VISIBLE
            btcancel.text = cancelText
        }
        if (TextUtils.isEmpty(okText)) {
            btok.visibility = View.GONE
        } else {
            btok.visibility = View.VISIBLE
            btok.text = okText
        }
        // The close icon is visible only when showImgClose is true; otherwise it is GONE.
        if(showImgClose){
            closeImg.visibility = View.VISIBLE
        }else{
            closeImg.visibility = View.GONE
        }
        btcancel.setOnClickListener(this)
        btok.setOnClickListener(this)
        // The close icon shares onClick, so it also calls the listener and dismisses. Its id
        // matches neither btn_cancel nor btn_ok, so OnDialogClickListener ignores it.
        closeImg.setOnClickListener(this)
        if (useSpan) {
            applySpan(messageV)
        }
    }

    open fun applySpan(messageTv: TextView) {
        messageTv.visibility = View.VISIBLE
    }

    /**
     * Reads flags from bundle. needLightSB defaults to true. Outside-tap dismissal is on only when
     * "disableTouchOutside" is true, and back-press dismissal only when "disableOnBackPressed" is
     * true. With no bundle, both are off. l goes to setPopupCallback even when it is null.
     */
    open fun showPopup(bundle: Bundle? = null, l: XPopupCallback?=null): CommonPopupV2 {
        val builder = XPopup.Builder(context)
                .setPopupCallback(l)
                .isLightStatusBar(bundle?.getBoolean("needLightSB", true) ?: true)
                .dismissOnTouchOutside(bundle?.getBoolean("disableTouchOutside") == true)
                .dismissOnBackPressed(bundle?.getBoolean("disableOnBackPressed") == true)

        // asCustom registers this instance with the builder, and show starts the lifecycle that
        // ends in onCreate.
        builder.asCustom(this).show()
        return this
    }

    /**
     * Shows the popup with defaults: a light status bar, and no dismissal by outside tap or back
     * press.
     */
    fun showDialog(): CommonPopupV2 = showPopup()

    /**
     * Returns this for chaining, as in setClickListener(l).showDialog(). Passing null clears the
     * listener.
     */
    fun setClickListener(listener: ClickListener?): CommonPopupV2 {
        this.clickListener = listener
        return this
    }

    /** Told which button was tapped: cancel is the left one, ok the right one. */
    abstract class OnDialogClickListener : ClickListener {
        abstract fun onLeftClick()

        abstract fun onRightClick()

        /**
         * A tap on close_img, or on any other id or a null view, matches no branch and calls
         * neither method.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.btn_cancel -> onLeftClick()
                R.id.btn_ok -> onRightClick()
            }
        }
    }
}
