/*
 * Carries nullable gift and near-expiry coupon lists; near-expiry items feed an adapter and format
 * face value by type.
 */
package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.util.AppUtil

class CouponNoticeBean {
    var newest_list: List<GiveGoodBean>? = null //赠送信息
    var near_exp_list: List<NearExpBean>? = null //即将过期券列表

    class NearExpBean : StBaseAdapter.AdapterItem() {
        var expires_at: String? = null // 过期时间
        private var face_value: Int = 0 // 优惠券价格
        var goods_title: String? = null // 优惠券名称
        var min_order_money: Int = 0 //使用这个优惠券最小需要的金额
        var goods_type: Int = 1

        fun getFaceValue(): String {
            // Type 53 treats face_value as cents via formatCentsToYuan; other types, default 1
            // included, print it unchanged.
            return if (goods_type == 53)
                AppUtil.formatCentsToYuan(face_value)
            else
                face_value.toString()
        }
    }
}
