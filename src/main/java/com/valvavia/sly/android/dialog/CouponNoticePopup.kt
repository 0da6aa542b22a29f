/*
 * Shows a centred popup that lists given goods through GiveGoodAdapter, with the height of the
 * middle area picked by how many items there are. onCreate sets that height, binds the list and
 * sends both the OK button and the close icon to onClick. onClick passes the view to the optional
 * listener and then dismisses the popup.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.GiveGoodAdapter
import com.valvavia.sly.android.bean.GiveGoodBean

class CouponNoticePopup(context: Context,private val giveGoods: List<GiveGoodBean>?):CenterPopupView(context),View.OnClickListener{
    /**
     * When no listener is set, a click only dismisses the popup.
     */
    private var clickListener: ClickListener? = null

    @Override
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_coupon_notice
    }

    override fun getMaxWidth(): Int {
        return context.resources.getDimensionPixelSize(R.dimen.coupon_notice_popup_width)
    }

    override fun onCreate() {
        super.onCreate()
        val middleLayout = findViewById<LinearLayout>(R.id.ll_middle)
        middleLayout.layoutParams.apply {
            this as LinearLayout.LayoutParams
            // One, two and three items each use their own height dimension, and more than three
            // share height_4; with zero items the layout's own height stays.
            if(giveGoods?.size == 1){
                this.height = resources.getDimensionPixelSize(R.dimen.coupon_notice_popup_height_1)
            }else if(giveGoods?.size == 2){
                this.height = resources.getDimensionPixelSize(R.dimen.coupon_notice_popup_height_2)
            }else if(giveGoods?.size == 3){
                this.height = resources.getDimensionPixelSize(R.dimen.coupon_notice_popup_height_3)
            }else if(giveGoods!!.size > 3){
                this.height = resources.getDimensionPixelSize(R.dimen.coupon_notice_popup_height_4)
            }
            // Setting the params again makes the view lay out with the chosen height.
            middleLayout.layoutParams = this
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter gets its own mutable copy of the list, so changes it makes do not reach
        // giveGoods.
        recyclerView.adapter = GiveGoodAdapter(R.layout.item_gift_success_v2,giveGoods?.toMutableList())
        findViewById<Button>(R.id.btn_ok).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
    }

    /**
     * A later call replaces the earlier listener; it is called before the popup dismisses.
     */
    fun setOnMyClickListener(listener: ClickListener){
        this.clickListener = listener
    }
}
