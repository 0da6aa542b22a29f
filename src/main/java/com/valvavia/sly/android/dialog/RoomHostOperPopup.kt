/*
 * Centered menu of up to three host actions whose labels come from the constructor, plus a cancel
 * button. Every option row and the cancel text hand the tapped view to the listener and then
 * dismiss the popup, so the listener identifies the choice by view id.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.listener.ActionClickListener2

/**
 * 房主操作弹框
 */
class RoomHostOperPopup(
    context: Context,
    private val oper1: String,
    private val oper2: String,
    private val oper3: String,
) : CenterPopupView(context),
    View.OnClickListener {

    override fun onCreate() {
        super.onCreate()
        val cancelTv = findViewById<TextView>(R.id.cancel_tv)
        val tvOper1 = findViewById<TextView>(R.id.tv_oper1)
        val tvOper2 = findViewById<TextView>(R.id.tv_oper2)
        val tvOper3 = findViewById<TextView>(R.id.tv_oper3)
        val llOper1 = findViewById<LinearLayout>(R.id.ll_oper1)
        val llOper2 = findViewById<LinearLayout>(R.id.ll_oper2)
        val llOper3 = findViewById<LinearLayout>(R.id.ll_oper3)

        tvOper1.text = oper1
        tvOper2.text = oper2
        // The third row's label is set only when oper3 is non-empty; otherwise the row keeps the
        // state it has in the layout.
        if (!TextUtils.isEmpty(oper3)) {
            tvOper3.text = oper3
            llOper3.visibility = visibility
        }

        cancelTv.setOnClickListener(this)
        llOper1.setOnClickListener(this)
        llOper2.setOnClickListener(this)
        // The third row gets a click handler even when oper3 is empty.
        llOper3.setOnClickListener(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_room_host_oper
    }


    override fun getMaxWidth(): Int = resources.getDimensionPixelSize(R.dimen.host_oper_popup_width)

    /**
     * Optional; without it, taps only dismiss the popup.
     */
    private var clickListener: ActionClickListener2? = null

    fun setOnMyClickListener(onClickListener: ActionClickListener2) {
        this.clickListener = onClickListener
    }

    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

}
