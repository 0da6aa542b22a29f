/*
 * Fills one row of a statement list from a raw Gson JsonObject, choosing labels and fields by
 * recordType, which is fixed at construction. Each row has label/value pairs in slots 01 to 04,
 * and type 2 also fills slot 05. LoadMoreModule lets the list page in more records as the user
 * scrolls.
 */
package com.valvavia.sly.android.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.AppUtil as UserManager
import com.google.gson.JsonObject
/**
 * 用于充值记录的列表，包括：
 *
 * 1. 充值记录 type = 0
 * 2. 游戏时长消费记录 type = 1
 * 3. 时长获取记录 type = 2
 * 4. 爱游币消费记录 type = 3
 * 用法：通过构造参数传递哪个对账单类型，再Adapter里面根据类型做简易判断，来改动UI
 */
class RechargeRecordsAdapter(layoutResId: Int, data: MutableList<JsonObject>?, recordsType:Int) : BaseQuickAdapter<JsonObject, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    private val recordType = recordsType
    override fun convert(holder: BaseViewHolder, json: JsonObject) {
        // For any recordType other than 0 to 3, nothing is set, so rows keep whatever the layout
        // shows by default. Every field read in a branch must be in the JSON, because Gson's get
        // returns null for a missing key and calling asString or asInt on it throws.
        when (recordType){
            0->{
              holder.setText(R.id.item_name_01,"订单号")
              holder.setText(R.id.item_value_01,json.get("order_no").asString)
              holder.setText(R.id.item_name_02,"支付金额")
              // money is shown as-is with a 元 suffix, for example "30" becomes "30元".
              holder.setText(R.id.item_value_02,String.format("%s元",json.get("money").asString))
              holder.setText(R.id.item_name_03,"充值状态")
              // The numeric status is turned into text by UserManager.getRechargeStatusText, and
              // the value is drawn in a fixed highlight color.
              holder.setText(R.id.item_value_03,UserManager.getRechargeStatusText(json.get("status").asInt))
              holder.setTextColor(R.id.item_value_03,Color.parseColor("#ff3c3c"))
              holder.setText(R.id.item_name_04,"时间")
              holder.setText(R.id.item_value_04,json.get("created_at").asString)
            }
            1->{
              holder.setText(R.id.item_name_01,"订单号")
              holder.setText(R.id.item_value_01,json.get("consume_no").asString)
              holder.setText(R.id.item_name_02,"详细")
              holder.setText(R.id.item_value_02,json.get("game_name").asString)
              holder.setText(R.id.item_name_03,"时长")
              // Unlike type 2, play_time here goes through UserManager.formatPlayMinutes before
              // the 分钟 suffix is added.
              holder.setText(R.id.item_value_03,String.format("%s分钟",UserManager.formatPlayMinutes(json.get("play_time").asNumber)))
              holder.setText(R.id.item_name_04,"时间")
              holder.setText(R.id.item_value_04,json.get("start_at").asString)
            }
            2->{
              holder.setText(R.id.item_name_01,"订单号")
              holder.setText(R.id.item_value_01,json.get("trade_no").asString)
              holder.setText(R.id.item_name_02,"获取类型")
              holder.setText(R.id.item_value_02,json.get("type_txt").asString)
              holder.setText(R.id.item_name_03,"时长")
              // Here play_time is printed as the raw JSON number with a 分钟 suffix.
              holder.setText(R.id.item_value_03,String.format("%s分钟",json.get("play_time").asNumber))
              holder.setText(R.id.item_name_04,"状态")
              // This type reads status through UserManager.getStatusText, not the recharge
              // variant, and shows it in slot 04.
              holder.setText(R.id.item_value_04,UserManager.getStatusText(json.get("status").asInt))
              holder.setTextColor(R.id.item_value_04,Color.parseColor("#ff3c3c"))
              holder.setText(R.id.item_name_05,"时间")
              holder.setText(R.id.item_value_05,json.get("created_at").asString)
              // setGone(false) makes the fifth row and its divider visible. Because recordType
              // never changes for an adapter, no row in this list needs hiding them again.
              holder.setGone(R.id.item_ll_05,false)
              holder.setGone(R.id.item_line_04,false)

            }
            3->{
              holder.setText(R.id.item_name_01,"订单号")
              holder.setText(R.id.item_value_01,json.get("trade_no").asString)
              holder.setText(R.id.item_name_02,"商品")
              holder.setText(R.id.item_value_02,json.get("goods_title").asString)
              holder.setText(R.id.item_name_03,"爱游币消耗")
              // cost_balance is read as a string and suffixed with 爱游币.
              holder.setText(R.id.item_value_03,String.format("%s爱游币",json.get("cost_balance").asString))
              holder.setText(R.id.item_name_04,"时间")
              holder.setText(R.id.item_value_04,json.get("created_at").asString)
            }

        }

    }
}
