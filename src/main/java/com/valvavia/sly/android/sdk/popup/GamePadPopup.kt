package com.valvavia.sly.android.sdk.popup

import android.content.Context
import android.graphics.Color
import android.widget.GridLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.listener.OnMyClickListener
import com.valvavia.sly.android.sdk.util.AppUtils

/** Picks a gamepad key to add: triggers, shoulders, face buttons, sticks and pads (gp_item_01-16). */
class GamePadPopup(context: Context) : CenterPopupView(context) {

    private var onMyClickListener: OnMyClickListener? = null

    fun setOnMyClickListener(listener: OnMyClickListener) {
        onMyClickListener = listener
    }

    override fun onCreate() {
        super.onCreate()
        val grid = GridLayout(context).apply {
            columnCount = 4
            setBackgroundColor(Color.argb(230, 30, 30, 30))
        }
        for ((id, type) in ITEMS) {
            grid.addView(TextView(context).apply {
                this.id = id
                text = AppUtils.getTypeText(type)
                setTextColor(Color.WHITE)
                setPadding(32, 24, 32, 24)
                setOnClickListener { onMyClickListener?.onClick(it); dismiss() }
            })
        }
        contentContainer.addView(grid)
    }

    companion object {
        private val ITEMS = listOf(
            R.id.gp_item_01 to 500, R.id.gp_item_02 to 501, R.id.gp_item_12 to 502, R.id.gp_item_13 to 503,
            R.id.gp_item_03 to 504, R.id.gp_item_04 to 505, R.id.gp_item_14 to 506, R.id.gp_item_15 to 507,
            R.id.gp_item_08 to 508, R.id.gp_item_07 to 509, R.id.gp_item_10 to 510, R.id.gp_item_09 to 511,
            R.id.gp_item_05 to 302, R.id.gp_item_11 to 303, R.id.gp_item_06 to 304, R.id.gp_item_16 to 305
        )
    }
}
