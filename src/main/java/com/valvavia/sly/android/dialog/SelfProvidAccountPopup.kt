/*
 * Shows a centered popup when a game starts, offering rows to play without an account and to buy
 * one. In onCreate it shows or hides those two rows from the constructor flags and counts the
 * visible options, with the base option always counting as one. It then picks one of three
 * background images to match that count. Every wired click goes to the listener set through
 * setOnMyClickListener, then the popup dismisses; the checkbox saves a per-game ignore flag as it
 * toggles. showPopup turns off outside-touch and back-key dismissal, so only the wired views close
 * it.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.SharedPreferenceUtil
import app.listener.ClickListener

/**
 * 开启游戏时，合适的账号提示
 *
 * canSold // 是否可以购买账号
 * canNoAccountGameID // 无账号可玩的游戏Id
 */
class SelfProvidAccountPopup(
    context: Context,
    private val canSold: Boolean,
    private val canNoAccountGameID: Int?,
    private val gameId: Long
) :
    CenterPopupView(context), View.OnClickListener {

    private var clickListener: ClickListener? = null

    override fun getImplLayoutId(): Int = R.layout.popup_self_provid_account

    override fun getMaxWidth(): Int = resources.getDimensionPixelSize(R.dimen.game_popup_width)

    override fun onCreate() {
        super.onCreate()

        // Any non-null id shows the no-account row; the id value itself is not used in this class.
        val noAccountHolderLlVis = canNoAccountGameID != null
        val buyAccountVis = canSold
        val recommendNoAccountPlayLl =
            findViewById<LinearLayout>(R.id.recommend_no_account_play_ll)
        val buyAccountLl = findViewById<LinearLayout>(R.id.buy_account_ll)

        // 可见选项的数量决定背景图的高度
        var output = 1
        if (noAccountHolderLlVis) {
            recommendNoAccountPlayLl.visibility = View.VISIBLE
            output++
        } else {
            recommendNoAccountPlayLl.visibility = View.GONE
        }
        if (buyAccountVis) {
            buyAccountLl.visibility = View.VISIBLE
            output++
        } else {
            buyAccountLl.visibility = View.GONE
        }

        // output runs from 1 to 3. For example, canSold true with canNoAccountGameID null gives 1
        // + 1 = 2, so the big background is used.
        when (output) {
            1 -> findViewById<LinearLayout>(R.id.self_ll).setBackgroundResource(R.drawable.wxts_img_bg)
            2 -> findViewById<LinearLayout>(R.id.self_ll).setBackgroundResource(R.drawable.wxts_img_bg_big)
            3 -> findViewById<LinearLayout>(R.id.self_ll).setBackgroundResource(R.drawable.wxts_img_bg_biger)
        }

        findViewById<TextView>(R.id.go_to_play_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.buy_account_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.bind_account_tv).setOnClickListener(this)
        findViewById<ImageView>(R.id.closeImg).setOnClickListener(this)
        findViewById<TextView>(R.id.direct_go_tv).setOnClickListener(this)

        val checkBox = findViewById<CheckBox>(R.id.check_box)
        // The flag is written on each toggle, not on close, so checking and then unchecking leaves
        // false stored for this gameId.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPreferenceUtil.setIgnoreSelfAccountStartGame(gameId, isChecked)
        }
    }

    fun setOnMyClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    /**
     * The listener runs before dismiss, so it sees the popup still attached; with no listener set,
     * a click only dismisses.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    fun showPopup() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this)
            .show()
    }
}
