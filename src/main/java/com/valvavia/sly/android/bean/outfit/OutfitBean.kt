/*
 * Models one outfit as an adapter list entry whose item type defaults to the adapter's DEFAULT
 * ordinal. It carries the server fields, two JSON strings in showValue and showValue1 whose keys
 * the nested beans mirror, and the local-only fields localAttr, localCard and localArgs. copy()
 * moves the server fields into a fresh instance, and equals compares exactly that same set of
 * fields. So a copy equals its source, while both copy() and equals leave the local fields out.
 */
package com.valvavia.sly.android.bean.outfit

import android.text.TextUtils
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.MyCardListBean

/**
 * 装扮信息
 */
class OutfitBean(itemType: Int = StBaseAdapter.Type.DEFAULT.ordinal) : StBaseAdapter.AdapterItem(itemType) {

    /**
     * The mask equals 1 shl LOCAL_STATUS_SHIFT, so it selects bit 16 alone; for example, a status
     * of 0x10002 has that bit set and holds 2 in its low 16 bits, which matches the high and low
     * parts described on status.
     */
    companion object {
        // 本地状态偏移
        const val LOCAL_STATUS_SHIFT = 16

        // 本地状态掩码
        const val LOCAL_STATUS_MASK = 0x10000
    }

    /**
     * 装扮id
     */
    var id: Int = 0

    /**
     * 游戏id
     */
    var gameId: Long? = null

    /**
     * 名称
     */
    var name: String? = null

    /**
     * 连接字符串，预览链接
     */
    var url: String? = null

    /**
     * 演示图
     */
    var demoUrl: String? = null

    /**
     * 描述语
     */
    var introduction: String? = null

    /**
     * 有效期描述
     */
    var validTxt: String? = null

    /**
     * 显示类型；0=列表，1=直接领取
     */
    var showType: Int = 0;

    /**
     * 该装扮状态
     * <p>
     * 低位状态值：-1无状态，0适配，1待下载，2已下载，
     * 高位状态值：0未解锁，1解锁
     */
    var status: Int? = null;

    /**
     * 使用方式0否，1是
     */
    var useType: Int = 0;

    /**
     * 对应数据
     * <p>
     * {"target_type":"1，目标页面类型， 0游戏落地页，1RPG游戏，2活动专题页，3链接页面，4推荐游戏，5热门列表，6会员主页分切图背景","target_title":"目标页面类型、 推荐游戏、热门列表，会员主页分切图背景显示背景名称","target_value":"对应值，如target_type =1，target_value值等于装扮值id，是游戏则传游戏id"}
     */
    var showValue: String? = null

    /**
     * Its field names match the keys listed for showValue, so that JSON's target type, title and
     * value fit into this shape, with target_value kept as a string.
     */
    class ShowValueBean {
        /**
         * 目标页面类型
         * 0游戏落地页，1RPG游戏，2活动专题页，3链接页面，4推荐游戏，5热门列表，6会员主页分切图背景
         */
        var target_type: Int = 0

        /**
         * 目标页面类型、 推荐游戏、热门列表，会员主页分切图背景显示背景名称
         */
        var target_title: String? = null

        /**
         * 对应值，如target_type =1，target_value值等于装扮值id，是游戏则传游戏id
         */
        var target_value: String? = null
    }

    /**
     * 对应数据
     * <p>
     * {"goods_codes":"['XXXX1','XXXX2']，卡密商品码"}
     */
    var showValue1: String? = null

    /**
     * Matches the shape described for showValue1, where goods_codes is an array of strings that
     * becomes a list here.
     */
    class ShowValue1Bean {
        /**
         * 卡密商品码
         */
        var goods_codes: List<String>? = null
    }

    /**
     * 装扮类型
     * <p>
     * 0-会员图标 1-充值卡底图 2-会员主页底图 3-会员主页分切图 4-会员主页分切图背景
     */
    var type: Int = 0

    /**
     * 充值卡背景
     */
    var background: String? = null

    /**
     * 图标
     */
    var image: String? = null

    /**
     * 充值卡来源：1=购物，2=礼包
     */
    var source: String? = null

    /**
     * 有效期至；为空表示永久有效
     */
    var expiresAt: String? = null

    /**
     * 商品游戏名称（只用于后台接口返回使用）
     */
    var gameName: String? = null;

    /**
     * 装扮属性： 最低位标识
     * 1 默认装扮
     * 2 类型：0充值或购物获取
     */
    var attr: Int = 0;

    /**
     * 本地属性
     */
    var localAttr: OutfitAttr? = OutfitAttr()

    /**
     * 资源区分
     */
    var subType: Int = 0

    /**
     * 次数，新增字段
     */
    var number: Int? = null

    /**
     * 本地卡片列表数据
     */
    var localCard: MyCardListBean.CardList? = null

    /**
     * Untyped local slot that is neither copied by copy() nor compared in equals.
     */
    var localArgs: Any? = null

    /**
     * The new instance gets a default item type whatever this one's is, a new OutfitAttr from the
     * field initializer, and null localCard and localArgs. Strings and nullable numbers are
     * assigned by reference, so only the bean itself is new, not its field values.
     */
    fun copy(): OutfitBean {
        val outfit = OutfitBean()
        outfit.id = id
        outfit.name = name
        outfit.url = url
        outfit.demoUrl = demoUrl
        outfit.introduction = introduction
        outfit.validTxt = validTxt
        outfit.showType = showType
        outfit.status = status
        outfit.useType = useType
        outfit.showValue = showValue
        outfit.showValue1 = showValue1
        outfit.attr = attr
        outfit.type = type
        outfit.background = background
        outfit.image = image
        outfit.source = source
        outfit.expiresAt = expiresAt
        outfit.gameId = gameId
        outfit.gameName = gameName
        outfit.subType = subType
        outfit.number = number
        return outfit
    }

    // 比较关键属性
    override fun equals(other: Any?): Boolean {
        // The type check also rejects null. Strings compare by content, with two nulls counting as
        // equal, and the nullable Ints status, gameId and number are equal only when both hold the
        // same value or both are null.
        if (other != null && other is OutfitBean) {
            // 高低位和掩码必须同时相等，才算真正意义相等
            if (this.id == other.id
                    && (name == other.name || TextUtils.equals(name, other.name))
                    && (url == other.url || TextUtils.equals(url, other.url))
                    && (demoUrl == other.demoUrl || TextUtils.equals(demoUrl, other.demoUrl))
                    && (introduction == other.introduction || TextUtils.equals(introduction, other.introduction))
                    && (source == other.source || TextUtils.equals(source, other.source))
                    && (validTxt == other.validTxt || TextUtils.equals(validTxt, other.validTxt))
                    && showType == other.showType
                    && status == other.status
                    && useType == other.useType
                    && (showValue == other.showValue || TextUtils.equals(showValue, other.showValue))
                    && (showValue1 == other.showValue1 || TextUtils.equals(showValue1, other.showValue1))
                    && attr == other.attr
                    && type == other.type
                    && (background == other.background || TextUtils.equals(background, other.background))
                    && (image == other.image || TextUtils.equals(image, other.image))
                    && (expiresAt == other.expiresAt || TextUtils.equals(expiresAt, other.expiresAt))
                    && gameId == other.gameId
                    && (gameName == other.gameName || TextUtils.equals(gameName, other.gameName))
                    && subType == other.subType
                    && number == other.number
            ) {
                return true
            }
        }
        return false
    }
}
