/*
 * Centered reward dialog that lists the given goods in a vertical RecyclerView through
 * GiveGoodAdapter. onCreate picks the background image and frame height from the list size, binds
 * the adapter and wires the ok button. onClick passes the view to the optional listener and then
 * dismisses. The list comes in at construction and this class never changes it.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.GiveGoodAdapter
import com.valvavia.sly.android.bean.GiveGoodBean

import com.valvavia.sly.android.listener.ActionClickListener2

class LoginRewardPopupV2(
    context: Context,
    private val giveGoods: List<GiveGoodBean>?
) : CenterPopupView(context), View.OnClickListener {

    /**
     * Null until setOnMyClickListener is called; ok still dismisses without it.
     */
    private var clickListener: ActionClickListener2? = null

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.login_reward_popup_width)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_login_reward_v2
    }

    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()

        val fl = findViewById<FrameLayout>(R.id.give_good_fl)
        // Only sizes 1 and 2 get their own background and height. For example, two goods use
        // icon_login_reward_bg_2 with login_reward_popup_height_bg_2, while null, empty or longer
        // lists keep the layout's defaults.
        if ((giveGoods != null) && (giveGoods.size == 1)) {
            fl.setBackgroundResource(R.mipmap.icon_login_reward_bg_1)
            // The cast needs give_good_fl's parent to be a LinearLayout; setting layoutParams
            // again makes the view lay itself out with the new height.
            val lp = fl.layoutParams as LinearLayout.LayoutParams
            lp.height = resources.getDimensionPixelSize(R.dimen.login_reward_popup_height_bg_1)
            fl.layoutParams = lp
        } else if ((giveGoods != null) && (giveGoods.size == 2)) {
            fl.setBackgroundResource(R.mipmap.icon_login_reward_bg_2)
            val lp = fl.layoutParams as LinearLayout.LayoutParams
            lp.height = resources.getDimensionPixelSize(R.dimen.login_reward_popup_height_bg_2)
            fl.layoutParams = lp
        }

        val recyclerView = findViewById<RecyclerView>(com.valvavia.iyoucloud.R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // toMutableList hands the adapter a new list, so changes made inside the adapter do not
        // reach giveGoods; a null list passes null.
        val goodAdapter = GiveGoodAdapter(R.layout.item_gift_success_v2, giveGoods?.toMutableList())
        recyclerView.adapter = goodAdapter

        findViewById<Button>(com.valvavia.iyoucloud.R.id.btn_ok).setOnClickListener(this)
    }

    fun setOnMyClickListener(onClickListener: ActionClickListener2) {
        clickListener = onClickListener
    }

}
