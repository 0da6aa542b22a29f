/*
 * Shows a centered game-start tip from a GameStartTipBean and turns each tap into a callback
 * followed by dismissal. onCreate fills the message, an optional HTML block and an optional extra
 * link read from the JSON in tipExt. It then routes both buttons and the link to onClick, and the
 * checkbox to onCheckedChanged. A DismissReceiver is registered while the view is attached and
 * closes the popup through onDismiss2.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.listener.ClickListener
import com.google.gson.JsonParser
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.R.id as ViewIds
import com.valvavia.sly.android.bean.GameStartTipBean
import com.valvavia.sly.android.sdk.util.LogUtils
import com.valvavia.sly.android.util.DismissReceiver
import com.valvavia.sly.android.util.DismissReceiver.DismissListener

class GameTipPopup(context: Context, private val tip: GameStartTipBean?) : CenterPopupView(context), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener,
    DismissListener {
    /**
     * While these listeners are null, a click still dismisses the popup and a checkbox change does
     * nothing.
     */
    var clickListener: ClickListener? = null
    var checkedListener: CompoundButton.OnCheckedChangeListener? = null

    /**
     * This stays null until onCreate builds it, so until then the safe calls in the attach and
     * detach hooks do nothing.
     */
    var dismissReceiver: DismissReceiver<DismissListener>? = null

    override fun getImplLayoutId(): Int {

        return R.layout.dialog_game_tips
    }

    override fun beforeShow() {
        super.beforeShow()
        // The listener is added before each show so it fires on the first layout pass.
        // ScrollCheckListener removes itself there, so it logs once per show.
        findViewById<NestedScrollView>(ViewIds.game_tips_sv).let {
            it.viewTreeObserver.addOnGlobalLayoutListener(ScrollCheckListener(it))
        }
    }

    override fun onCreate() {
        super.onCreate()
        val messageTv = findViewById<TextView>(ViewIds.message_tv)
        val cancelBtn = findViewById<Button>(ViewIds.btn_cancel)
        val okBtn = findViewById<Button>(ViewIds.btn_ok)
        val checkbox = findViewById<CheckBox>(ViewIds.check_box)
        val yoodoLayout = findViewById<FrameLayout>(ViewIds.yoodo_fl)
        val yoodoTv = findViewById<TextView>(ViewIds.yoodo_tv)
        val extTv = findViewById<TextView>(ViewIds.ext_tv)
        // A null tip, or null or empty tip text, makes yoodoText the HTML main message and hides
        // the separate block. Otherwise the tip text is shown plain, and the block appears only
        // when yoodoText is non-empty. Example: tip "A" with an empty yoodoText gives message "A"
        // and no block.
        if (TextUtils.isEmpty(tip?.tip)) {
            messageTv.text = Html.fromHtml(tip?.yoodoText ?: "")
            yoodoLayout.visibility = View.GONE
        } else {
            messageTv.text = tip?.tip
            if (TextUtils.isEmpty(tip?.yoodoText)) {
                yoodoLayout.visibility = View.GONE
            } else {
                yoodoLayout.visibility = View.VISIBLE
                yoodoTv.text = Html.fromHtml(tip?.yoodoText ?: "")
            }
        }

        try {
            // A parse failure, a non-object value or a non-primitive title throws and lands in the
            // catch, which hides the link just as missing keys do. target_type and target_value
            // only need to exist here.
            val json = JsonParser.parseString(tip?.tipExt).asJsonObject
            if (json.has("target_type") && json.has("target_value") && json.has("target_title")) {
                extTv.visibility = View.VISIBLE
                extTv.text = json.get("target_title").asString
            } else {
                extTv.visibility = View.GONE
            }
        } catch (e: Exception) {
            extTv.visibility = View.GONE

        }
        // All four views share onClick, so each one dismisses the popup, and the listener tells
        // them apart by the view it receives.
        cancelBtn.setOnClickListener(this)
        okBtn.setOnClickListener(this)
        checkbox.setOnCheckedChangeListener(this)
        extTv.setOnClickListener(this)
        // The popup is passed as the DismissListener, and its onDismiss2 just calls dismiss.
        dismissReceiver = DismissReceiver(this, context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        dismissReceiver?.register()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismissReceiver?.unregister()
    }

    fun setOnMyCheckedChangeListener(l: CompoundButton.OnCheckedChangeListener) {
        checkedListener = l
    }

    fun setOnMyClickListener(l: ClickListener) {
        clickListener = l
    }

    override fun getMaxWidth(): Int {
        return context.resources.getDimensionPixelSize(R.dimen.game_tips_popup_width)
    }

    override fun getMaxHeight(): Int {
        // The height is capped at 80% of XPopupUtils.getAppHeight(context), truncated toward zero.
        return (XPopupUtils.getAppHeight(context) * 0.8f).toInt()
    }

    /**
     * Checkbox changes are forwarded without dismissing, unlike clicks.
     */
    override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
        checkedListener?.onCheckedChanged(p0, p1)
    }

    /**
     * The listener runs before dismiss, so it sees the tapped view while the popup is still up.
     */
    override fun onClick(p0: View?) {
        clickListener?.onClick(p0)
        dismiss()
    }

    override fun onDismiss2() {
        dismiss()
    }

    class ScrollCheckListener(private val view: NestedScrollView) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            //是否可以滚动(true可以滚动，false不能滚动)
            val canDown = view.canScrollVertically(1)
            // A negative direction checks upward scrolling. The log reports true if either
            // direction can scroll, and the view is left unchanged.
            val canScrollTo = view.canScrollVertically(-1)
            LogUtils.i("GameTipPopup", "canScrollOverall=" + (canDown || canScrollTo))
        }
    }
}
