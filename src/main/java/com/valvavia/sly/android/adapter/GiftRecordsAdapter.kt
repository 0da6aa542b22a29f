/*
 * Binds one gift record row: title, time and a "name X count" line. For gift_type 3 it swaps that
 * line for the red-packet detail view. It shows the rebate view only when related.status is 3.
 */
package com.valvavia.sly.android.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.UserGiftBean

class GiftRecordsAdapter(layoutResId: Int, data: MutableList<UserGiftBean.DataBean>?) : StBaseAdapter<UserGiftBean.DataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: UserGiftBean.DataBean) {
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_time, item.created_at)
        // Joins name, a literal X and the count, for example "RoseX5".
        helper.setText(R.id.tv_gift_desc, item.gift_name+"X"+item.gift_num)

        if (item.gift_type==3) {//红包
            helper.setGone(R.id.tv_red_packets_detail ,false)
            helper.setGone(R.id.tv_gift_desc ,true)

            // A null related, like any status other than 3, hides the rebate view.
            item.related?.let {
                when(it.status){
                    3->{
                        helper.setGone(R.id.tv_rebate ,false)
                    }
                    else ->{
                        helper.setGone(R.id.tv_rebate ,true)
                    }
                }
            }?:let {
                helper.setGone(R.id.tv_rebate ,true)
            }
        } else {
            helper.setGone(R.id.tv_rebate ,true)
            helper.setGone(R.id.tv_red_packets_detail ,true)
            helper.setGone(R.id.tv_gift_desc ,false)
        }
    }
}
