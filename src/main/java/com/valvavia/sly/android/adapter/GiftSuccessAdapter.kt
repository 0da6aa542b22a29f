/*
 * Binds gift exchange items to list rows. Each row shows the name, the expiry text and an
 * "x"-prefixed count, and picks a background image from the item's type. It also shows a left flag
 * from card_type and a source label only when source text is present. BaseQuickAdapter calls
 * convert for each row it binds, and LoadMoreModule adds that library's load-more support. Because
 * rows are recycled, every branch sets both the background and each view's visibility, so a reused
 * row never keeps an earlier item's state.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GiftExchangeBean

class GiftSuccessAdapter(layoutResId: Int, data: MutableList<GiftExchangeBean.Items>?) :
  BaseQuickAdapter<GiftExchangeBean.Items, BaseViewHolder>(layoutResId, data), LoadMoreModule {

  override fun convert(baseViewHolder: BaseViewHolder, dataBean: GiftExchangeBean.Items) {
    baseViewHolder.setText(R.id.rl_name_gift, dataBean.name)
    baseViewHolder.setText(R.id.rl_messgae_gift, dataBean.expire_txt)
    // The count is only prefixed, so goods_num 3 shows as "x3".
    baseViewHolder.setText(R.id.tv_play_time_gift, "x${dataBean.goods_num}")

    // Background picked by gift type
    if (dataBean.type == 2) {
      baseViewHolder.setBackgroundResource(R.id.rl_bg_image_gift, R.mipmap.reward_gift_play_time_bg)
    } else if (dataBean.type == 3) {
      baseViewHolder.setBackgroundResource(R.id.rl_bg_image_gift, R.mipmap.reward_gift_fast_in_bg)
    } else if (dataBean.type == 4) {
      baseViewHolder.setBackgroundResource(R.id.rl_bg_image_gift, R.mipmap.reward_gift_vip_bg)
    } else if (dataBean.type == 5) {
      baseViewHolder.setBackgroundResource(R.id.rl_bg_image_gift, R.mipmap.reward_gift_svip_bg)
    } else if (dataBean.type == 7) {
      baseViewHolder.setBackgroundResource(R.id.rl_bg_image_gift, R.mipmap.reward_gift_tianyi_bg)
    } else if (dataBean.type == 8) {
      baseViewHolder.setBackgroundResource(R.id.rl_bg_image_gift, R.mipmap.reward_gift_tianyi_bg)
    } else if (dataBean.type == 9) {
      baseViewHolder.setBackgroundResource(R.id.rl_bg_image_gift, R.mipmap.reward_gift_game_bg)
    } else if (dataBean.type == 11 || dataBean.type == 10) {
      baseViewHolder.setBackgroundResource(R.id.rl_bg_image_gift, R.mipmap.reward_gift_pack_bg)
    } else {
      baseViewHolder.setBackgroundResource(R.id.rl_bg_image_gift, R.mipmap.reward_gift_common_bg)
    }

    val cardTypeTv = baseViewHolder.getView<TextView>(R.id.rl_left_flag)
    // A card_type of 1 or 2 shows a label, and any other value hides the flag.
    when (dataBean.card_type) {
      1 -> {
        cardTypeTv.visibility = View.VISIBLE
        cardTypeTv.text = "卡"
      }
      2 -> {
        cardTypeTv.visibility = View.VISIBLE
        cardTypeTv.text = "礼包"
      }
      else -> {
        cardTypeTv.visibility = View.GONE
      }
    }

    val sourceTypeView = baseViewHolder.getView<TextView>(R.id.label_name_tv)
    // TextUtils.isEmpty treats null and "" alike, so both hide the label.
    if (TextUtils.isEmpty(dataBean.source_type_txt)) {
      sourceTypeView.visibility = View.GONE
    } else {
      sourceTypeView.visibility = View.VISIBLE
      sourceTypeView.text = dataBean.source_type_txt
    }
  }
}
