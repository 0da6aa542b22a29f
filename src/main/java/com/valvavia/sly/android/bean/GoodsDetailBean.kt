/*
 * Describes one purchasable goods item as a mutable StBaseAdapter entry, with prices as strings,
 * optional point pricing, gift animation settings in External and nested children. equals judges
 * sameness from identity and price fields, and getPointPrice uses pointSwitch to pick the point
 * price.
 */
package com.valvavia.sly.android.bean

import android.text.TextUtils
import com.valvavia.sly.android.adapter.StBaseAdapter

class GoodsDetailBean : StBaseAdapter.AdapterItem() {
    var title: String? = null
    var id: Int = 0
    var type: Int = 0
    var is_card: Boolean = false
    var code: String? = null
    /**
     * Defaults to 1 and takes part in equals, unlike goods_num and point.
     */
    var valid_days: Int = 1 //會員有效期
    var goods_num: Int = 0
    var image: String? = null

    var crossed_price: String? = null
    var retail_price: String? = null
    var member_price: String? = null
    var month_price: String? = null

    var point_price: String? = null
    var point_d10: String? = null
    var point_d10_price: String? = null

    var point: Long = 0

    var face_value: Int = 0

    /**
     * Local selection flag, left out of equals, so toggling it never changes equality.
     */
    var localSelected: Boolean = false
    var external: External? = null
    var children: List<GoodsDetailBean>? = null
    var expires_txt:String? = null   //失效時間

    /**
     * Equal when id, code, image, title, the four price strings and valid_days match;
     * TextUtils.equals counts two nulls as equal, and type, points, external and children are
     * ignored, so items differing only in point_price compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is GoodsDetailBean) {
            return id == other.id &&
                    (code == other.code || TextUtils.equals(code, other.code)) &&
                    (image == other.image || TextUtils.equals(image, other.image)) &&
                    (title == other.title || TextUtils.equals(title, other.title)) &&
                    (retail_price == other.retail_price || TextUtils.equals(
                        retail_price,
                        other.retail_price
                    )) &&
                    (crossed_price == other.crossed_price || TextUtils.equals(
                        crossed_price,
                        other.crossed_price
                    )) &&
                    (member_price == other.member_price || TextUtils.equals(
                        member_price,
                        other.member_price
                    )) &&
                    (month_price == other.month_price || TextUtils.equals(
                        month_price,
                        other.month_price
                    )) &&
                    valid_days == other.valid_days
        }
        return false
    }

    /**
     * The first value marks the source: with point_d10 set it returns (1, point_d10_price),
     * otherwise (0, point_price), even when that price is null.
     */
    fun getPointPrice(): Pair<Int, String?> {
        return if (pointSwitch()) Pair(1, point_d10_price) else Pair(0, point_price)
    }

    /**
     * Only nullness counts, so any non-null point_d10 turns the d10 price on.
     */
    fun pointSwitch(): Boolean {
        return point_d10 != null
    }

    /**
     * Gift display settings; animation_eft and combo_interval default to 1.
     */
    class External {
        var animation: String? = null
        var animation_eft: Int = 1//禮物特效類型
        var combo_interval: Long = 1//連續禮物間隔
        var animation_rules: List<AnimationRules>? = null
        var charms: Int? = null
        var guards: Int? = null
    }

    class AnimationRules {
        var ani_enable = false              //是否啟用
        var show_duration = 0L              //播放時長
        var give_method = 1                 //送禮觸發方式
        var give_num = 1                    //贈送數量
        var show_times = 1                  //顯示次數

        var banner_eft = 1                 //贈送Banner類型
        var num_eft = 1
    }

}
