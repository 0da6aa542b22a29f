/*
 * Centred menu popup that shows two or three operation rows plus a cancel button. The cancel
 * button and the three rows forward their click to the listener set through setOnMyClickListener,
 * and then the popup dismisses itself. The third row's text is filled in only when oper3 is not
 * empty.
 */
package com.valvavia.sly.android.dialog.room

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.listener.ClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R

class RoomHostOperPopup(context: Context, private val oper1: String, private val oper2: String, private val oper3: String) : CenterPopupView(context), View.OnClickListener {

    /**
     * This stays null until setOnMyClickListener is called, so a click before that only dismisses
     * the popup.
     */
    private var listener: ClickListener? = null

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.host_oper_popup_width)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_room_host_oper
    }

    /**
     * The listener receives the clicked view (the cancel text or a row layout) and can tell the
     * choice apart by its id; dismiss runs in every case.
     */
    override fun onClick(v: View?) {
        listener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        val closeTV = findViewById<TextView>(R.id.cancel_tv)
        val tvOper1 = findViewById<TextView>(R.id.tv_oper1)
        val tvOper2 = findViewById<TextView>(R.id.tv_oper2)
        val tvOper3 = findViewById<TextView>(R.id.tv_oper3)
        val llOper1 = findViewById<LinearLayout>(R.id.ll_oper1)
        val llOper2 = findViewById<LinearLayout>(R.id.ll_oper2)
        val llOper3 = findViewById<LinearLayout>(R.id.ll_oper3)
        tvOper1.text = oper1
        tvOper2.text = oper2
        // When oper3 is empty, tv_oper3 keeps the text from the layout and ll_oper3 keeps the
        // visibility from the layout.
        if (!TextUtils.isEmpty(oper3)) {
            tvOper3.text = oper3
            llOper3.visibility = visibility
        }
        closeTV.setOnClickListener(this)
        llOper1.setOnClickListener(this)
        llOper2.setOnClickListener(this)
        // ll_oper3 gets this click handler whether or not oper3 is empty.
        llOper3.setOnClickListener(this)
    }

    fun setOnMyClickListener(onClickListener: ClickListener){
        this.listener=onClickListener
    }

}
