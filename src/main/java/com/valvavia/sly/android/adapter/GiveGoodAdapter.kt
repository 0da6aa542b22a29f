/*
 * Binds GiveGoodBean items the same way the gift exchange rows are bound, reading camelCase fields
 * and without load-more support. It adds a third card type, 3, which shows its own label and can
 * also choose a coupon background. Each branch sets visibility both ways, so recycled rows show
 * only the current item's state.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GiveGoodBean

class GiveGoodAdapter(layoutResId: Int, data: MutableList<GiveGoodBean>?) :
  BaseQuickAdapter<GiveGoodBean, BaseViewHolder>(layoutResId, data) {

  override fun convert(baseViewHolder: BaseViewHolder, dataBean: GiveGoodBean) {
    baseViewHolder.setText(R.id.rl_name_gift, dataBean.name)
    baseViewHolder.setText(R.id.rl_messgae_gift, dataBean.expireTxt)
    // goodsNum 5 shows as "x5".
    baseViewHolder.setText(R.id.tv_play_time_gift, "x${dataBean.goodsNum}")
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
      // cardType only matters when type matches none of the branches above. For example, type 4
      // with cardType 3 still gets the vip background, while type 1 with cardType 3 gets the
      // coupon one.
      if (dataBean.cardType == 3) {
        baseViewHolder.setBackgroundResource(R.id.rl_bg_image_gift, R.mipmap.reward_gift_coupon_bg)
      } else {
        baseViewHolder.setBackgroundResource(R.id.rl_bg_image_gift, R.mipmap.reward_gift_common_bg)
      }
    }

    val cardTypeTv = baseViewHolder.getView<TextView>(R.id.rl_left_flag)
    // Values 1, 2 and 3 each show a label; anything else, including 0, hides the flag.
    when (dataBean.cardType) {
      1 -> {
        cardTypeTv.visibility = View.VISIBLE
        cardTypeTv.text = "卡"
      }
      2 -> {
        cardTypeTv.visibility = View.VISIBLE
        cardTypeTv.text = "礼包"
      }
      3 -> {
        cardTypeTv.visibility = View.VISIBLE
        cardTypeTv.text = "券"
      }
      else -> {
        cardTypeTv.visibility = View.GONE
      }
    }

    val sourceTypeView = baseViewHolder.getView<TextView>(R.id.label_name_tv)
    // Null and empty text both hide the source label.
    if (TextUtils.isEmpty(dataBean.sourceTypeTxt)) {
      sourceTypeView.visibility = View.GONE
    } else {
      sourceTypeView.visibility = View.VISIBLE
      sourceTypeView.text = dataBean.sourceTypeTxt
    }
  }
}
