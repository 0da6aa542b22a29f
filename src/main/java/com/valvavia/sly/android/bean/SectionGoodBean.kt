/*
 * Holds Gson-mapped data for one section of goods: a SectionGoodBean carries section details,
 * paging counts and a list of GoodsBean, and each GoodsBean may carry an ExternalBean. Every
 * property has a default, so Gson keeps these defaults for keys missing from the JSON. Properties
 * without @SerializedName are matched by their own field name under Gson's default naming.
 */
package com.valvavia.sly.android.bean

import com.google.gson.annotations.SerializedName
import com.valvavia.sly.android.adapter.StBaseAdapter.AdapterItem

class SectionGoodBean {

    @SerializedName("position")
    var position: Int = 0

    @SerializedName("section_key")
    var sectionKey: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("instruction")
    var instruction: String? = null

    @SerializedName("recommend_desc")
    var recommendDesc: String? = null

    /**
     * total and perPage stay 0 when the response omits them.
     */
    @SerializedName("total")
    var total: Int = 0


    @SerializedName("per_page")
    var perPage: Int = 0


    /**
     * Stays null, not empty, when the "goods" key is absent, so readers must handle null.
     */
    @SerializedName("goods")
    var goods: List<GoodsBean>? = null


    /**
     * Subclasses AdapterItem so goods can be used directly as adapter items.
     */
    class GoodsBean : AdapterItem() {

        /**
         * 不可选
         */
        @SerializedName("able")
        var able: Int = 1

        /**
         * 这是gird的spanSize
         */
        var cd: Float = 1f

        /**
         * 0普通  1自己看,  2送弹幕
         */
        var giftType: Int = 0

        /**
         * Has no annotation, so Gson fills it only from a JSON key named "remainId" or leaves it
         * at 0.
         */
        var remainId: Int = 0

        @SerializedName("remain_buy_times")
        var remainBuyTimes: Int = 0

        @SerializedName("code")
        var code: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("introduction")
        var introduction: String? = null

        @SerializedName("description")
        var description: String? = null

        @SerializedName("label")
        var label: String? = null

        @SerializedName("type")
        var type: Int = 0

        @SerializedName("image")
        var image: String? = null

        @SerializedName("retail_price")
        var retailPrice: String? = null

        /**
         * 赠送有效期
         */
        @SerializedName("valid_period")
        var validPeriod: String? = null

        /**
         * 包月优惠价格
         */
        @SerializedName("month_price")
        var monthPrice: String? = null

        @SerializedName("yoodo_price")
        var yoodoPrice: String? = null

        /**
         * 会员红包价格
         */
        @SerializedName("member_price")
        var memberPrice: String? = null

        @SerializedName("crossed_price")
        var crossedPrice: String? = null

        /**
         * 是否参与友谊值计算,
         * 如果为true则可显示
         */
        @SerializedName("friendships")
        var friendships: Boolean = false

        /**
         * 面值
         */
        @SerializedName("face_value")
        var faceValue: Int = 0

        /**
         * 赠送商品名称
         */
        @SerializedName("give_goods_name")
        var giveGoodsName: String? = null

        /**
         * 开通VIP的ID
         */
        @SerializedName("point")
        var point: String? = null

        /**
         * 开通VIP的的价格
         */
        var point_price: String? = null

        /**
         * 开打10折
         */
        @SerializedName("point_d10")
        var pointD10: String? = null

        /**
         * 开打10折的的价格
         */
        var point_d10_price: String? = null

        /**
         * remain, status and freeGiftRemainTime carry no annotation and are filled only from keys
         * with these exact names, otherwise staying 0.
         */
        var remain: Int = 0
        var status: Int = 0
        var freeGiftRemainTime: Long = 0

        /**
         * 到期时间
         */
        var expiresAt: String? = null

        /**
         * 购买数量
         */
        @SerializedName("max_buy_num")
        var maxBuyNum: Int = 0

        /**
         * 已购
         */
        @SerializedName("buy_times")
        var buyTimes: Int = 0

        /**
         * 免费 可赠送的点券数量
         */
        @SerializedName("point_value")
        var pointValue: Int = 0

        @SerializedName("external")
        var external: ExternalBean? = null

        /**
         * True for any non-null pointD10, including an empty string; the two getters below branch
         * on this.
         */
        fun pointSwitch(): Boolean {
            return pointD10 != null
        }

        /**
         * Returns a flag with the chosen ID: (1, pointD10) when pointD10 is set, else (0, point).
         * For example, pointD10 null and point "p" give (0, "p"). The second value can still be
         * null.
         */
        fun getPoint_2(): Pair<Int, String?> {
            return if (pointSwitch()) {
                Pair(1, pointD10)
            } else {
                Pair(0, point)
            }
        }

        /**
         * Uses the same switch as getPoint_2, so the price always matches the chosen ID. For
         * example, pointD10 set gives (1, point_d10_price) even when that price is null.
         */
        fun getPointPrice(): Pair<Int, String?> {
            return if (pointSwitch()) {
                Pair(1, point_d10_price)
            } else {
                Pair(0, point_price)
            }
        }

    }

    /**
     * Uses nullable Ints, so a missing key stays null and can be told apart from an explicit 0.
     */
    class ExternalBean{
        @SerializedName("cycleable")
        var cycleable: String? = null

        /**
         * 首充金额
         */
        @SerializedName("first_price")
        var firstPrice: String? = null

        /**
         * 友谊值
         */
        @SerializedName("friendship_value")
        var friendshipValue: Int? = null

        /**
         * 魅力值
         */
        @SerializedName("charms")
        var charms: Int? = null

        /**
         * 拥有开黑 解散 私信功能 （1:未开启， 2: 开启）
         */
        @SerializedName("join_fans_group")
        var joinFansGroup: Int? = null

        /**
         * 特权（VIP1语音包/VIP2游戏昵称）
         */
        @SerializedName("virtual_type")
        var virtualType: Int? = null

        /**
         * 守护数
         */
        @SerializedName("guards")
        var guards: Int? = null

    }
}
