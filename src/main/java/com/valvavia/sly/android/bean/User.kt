/*
 * Holds a user's profile, counters, balances, membership and privilege data, with snake_case
 * fields that match the keys Gson maps into them and nested beans for membership items, privileges
 * and TianYi details. The point_d10 getter drops everything from the first dot onward. pointSwitch
 * treats the mere presence of that value as the switch that makes pointInfo report it instead of
 * the integer point. MemberInfoBean picks the active membership flag by matching using against the
 * type of each item.
 */
package com.valvavia.sly.android.bean

import com.google.gson.annotations.SerializedName
import com.valvavia.sly.android.bean.outfit.Dress
import com.valvavia.sly.android.bean.society.Society

class User {
    var uid: Long = 0
    var uc_uid: Long = 0
    var cellphone: String? = null
    var nickname: String? = null
    var display_name: String? = null
    var intro: String? = null
    var level: Long = 0
    var avatar: String? = null
    var gender: Int = 0  // 0保密 1男 2女
    var birthday: String? = null
    var recommend_switch: Boolean = false
    var point: Long = 0

    /**
     * point_d10: 只保留小数点前的部分
     */
    @SerializedName("point_d10")
    var pointD10: String? = null
        get() = field?.substringBefore(".")
    var balance: String? = null
    var yoodo: String? = null
    var gold_coin: Long = 0
    var growth_value: Long = 0
    var id_authed: Boolean = false
    var sign: Boolean = false
    var status: Int = 0  //1: 拉黑用户 0: 正常用户
    var privilege: PrivilegeBean? = null
    var member_info: MemberInfoBean? = null
    var tianyi: TianYiInfo? = null

    /**
     * Defaults to -1 where the other counters default to 0, so a payload lacking this key can be
     * told apart from one that sends 0.
     */
    var growth_level: Int = -1

    var fancs: Int = 0  // 粉丝数
    var follows: Int = 0 // 关注数
    var friends: Int = 0    // 好友数
    var collects: Int = 0 // 收藏数

    var nameplate: String? = null // 勋章icon
    var dresses: List<Dress>? = null // 当前穿戴的装扮

    @Deprecated("use society")
    var society_nameplate: String? = null
    var society: Society? = null

    var yoodo_expired_at: String? = null        // yoodo 即将过期数额
    var balance_expired_at: String? = null      // 余额到期时间
    var gold_coin_expired_at: String? = null    // 金币到期数额

    var fast_enter_remain_times: Int = 0
    var fast_enter_expires_in: Long = 0

    var avatar_frame: String? = null    // 用户头像框

    var badge: String? = null   // 用户头衔
    var biz_card: String? = null // 用户名片

    var invitation_code: String? = null    // 邀请码
    var registered_at: String? = null   // 注册时间 yyyy-MM-dd HH:mm:ss

    var play_time_total: Long = 0L  // 用户总占机时长
    var play_time_free: Long = 0L   // 用户免费占机时长
    var play_time_paid: Long = 0L   // 用户付费占机时长

    /* 是否接收当前占机机器的通知消息 */
    var playtime_receive: Boolean = true

    /**
     * Yields (1, trimmed point_d10) when point_d10 arrived, else (0, point as text); e.g.
     * point_d10 "37.9" gives (1, "37"), and with point_d10 absent and point 37 it gives (0, "37").
     */
    val pointInfo: Pair<Int, String?>
        get() {
            val first = if (pointSwitch()) 1 else 0
            val second = if (pointSwitch()) pointD10 else point.toString()
            return first to second
        }


    /*
     * member_info.items:[{"flag":0,"type":"yvip"}]
     */
    class MemberInfoBean {

        /**
         * currentMemberFlag compares this against each item's type ignoring case and returns the
         * first match's flag; no match or null items gives 0, and a null value here matches an
         * item whose type is also null.
         */
        var using: String? = null    //  {mc_vip, mc_hvip, ...} 老版
        var items: List<MemberItemBean>? = null

        class MemberItemBean {
            /** 会员标识
             * 0: 普通用户
             * 1: 普通用户
             * 2: 男vip
             * 3: 女vip
             * 4: 五星女vip
             * 5: 五星男vip
             * 6: dayvip
             * 7: 五星男高级vip
             * 8: 五星女高级vip
             */
            var flag: Int = 0

            /*
             * vip
             * hvip
             * tyvip (天翼会员)
             * tyschvip (天象会员)
             * vvip
             * */
            var type: String? = null   // 会员名称

            /** 到期时间 */
            var expired_at: String? = null
        }

        /**
         * 当前选择的会员标识
         */
        fun currentMemberFlag(): Int = items
                ?.find { it.type.equals(using, true) }
                ?.flag ?: 0


    }

    class TianYiInfo {
        var user_label: String? = null // 用户号码关联标识
        var column_name: String? = null // 所在圈子
        var column_label: String? = null // 所在圈子图标角标
    }

    /**
     * Per-user privilege switches plus nested play-time and fast-enter allowances.
     */
    class PrivilegeBean {
        var discount_goods: Boolean = false // 商圈商品优惠
        var panorama: Boolean = false       // 全景视频是免排队观看
        var blu_ray: Boolean = false    // 天翼字段 蓝光视频
        var cross_screen: Boolean = false   // 天翼字段 双屏视频
        var standby_time: Int = 0    // 待机时间
        var playtime: PlayTimeBean? = null
        var fast_enter: FastEnterBean? = null

        class PlayTimeBean {
            var daily_playtime: Int = 0
            var monthly_playtime: Int = 0

        }

        class FastEnterBean {
            var monthly_receive_times: Int = 0
            var monthly_receive_time_each: Int = 0
        }
    }

    /**
     * Only the presence of point_d10 counts, not its value; this decides both halves of pointInfo.
     */
    fun pointSwitch(): Boolean {
        return pointD10 != null
    }

    /**
     * String values for membership types, split between the newer user system and the older one.
     */
    companion object {

        // 新用户体系
        const val MEMBER_TYVIP = "tyvip"
        const val MEMBER_CHTYVIP = "tyschvip"
        const val MEMBER_VVIP = "vvip"

        // 以下为老的用户体系
        const val MEMBER_HVIP = "hvip"
        const val MEMBER_VIP = "vip"
    }
}
