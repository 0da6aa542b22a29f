package com.valvavia.sly.android.bean

import androidx.annotation.Keep

/**
 * 最近玩过的游戏
 */
@Keep
class GamesPlayedRecentBean {


    /**
     * data : [{"id":10,"name":"极品飞车OL","info":"测验内容","platform_id":1,"type":2,"status":1,"is_sub":true,"play_time":0,"member_type":"member","start_status":1,"played_at":"2021-06-26T00:00:44+08:00","favorite":false,"associated_type":2,"image_square":""}]
     * per_page : 20
     * total : 1
     * max_play_time : 0
     */
    var per_page = 0
    /**
     * total starts at 1, not 0 like per_page.
     */
    var total = 1

    /**
     * Null means the value was never set, which is distinct from 0.
     */
    var max_play_time: Int? = null // 最大可游玩时长（分钟）
    var data: List<DataBean>? = null

    @Keep
    class DataBean {
        /**
         * id : 10
         * name : 极品飞车OL
         * info : 测验内容
         * platform_id : 1
         * type : 2
         * status : 1
         * is_sub : true
         * play_time : 0
         * member_type : member
         * start_status : 1
         * played_at : 2021-06-26T00:00:44+08:00
         * favorite : false
         * associated_type : 2
         * image_square :
         */
        var id = 0
        var name: String? = null
        var image: String? = null
        var image_vertical : String? = null
        var logo: String? = null
        var info: String? = null
        var platform_id = 0
        var type = 0 // 游戏类型：1 单机、2 在线、3 点播、4 单机、5产品、6推广、7订单
        var status = 0 // 上下架状态：1 在线、2 下架
        var is_sub = false // 是否允许订阅
        var play_time = 0 // 最大可游玩时长（分钟）
        var member_type: String? = null // 会员类型：member 普通会员、vip VIP会员、svip SVIP会员、other 其他会员
        /**
         * The private setter leaves this field read-only outside DataBean.
         */
        var start_status: Int? = null // 开启状态：目前只有 type=1 且 install_count=1 需要此字段
            private set
        var played_at: String? = null // 游玩时间
        var favorite = false // 是否是收藏
        var associated_type : Int? = null
        var image_square : String? = null
        /**
         * This field is absent from the sample payload above, so it stays true unless assigned.
         */
        var available = true //是否可用  默认都是可用的

    }

    companion object {
        const val PLATFORM_CLOUD_MOBILE_GAME = 8
    }
}
