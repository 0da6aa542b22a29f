/*
 * Carries the parameters for creating a room, with nested types for the available room modes and
 * the games each one offers.
 */
package com.valvavia.sly.android.bean.room

//创建房间参数
class RoomParamBean {
    var password: String? = null
    //房间名
    var roomName: String? = null
    //房间类型
    var type: Int = 0
    //房间模式
    var mode = 2
    //房间是否显示
    var isShow: Int = 1
    //是否显示封面图
    var isShowCoverImg: Int = 0
    //消息
    var msg: String? = null
    //开场请选择
    var startShowSelect: Int = 0
    //游戏集合-》开场请选择要用
    var games: List<DataBean>? = null

    var remark: String? = null

    //房间全部类型
    var roomModes: List<RoomModeBean>? = null

    /**
     * One selectable room mode; its games list uses the same DataBean type as the top-level games.
     */
    class RoomModeBean {
        var name: String? = null
        var desc: String? = null
        var mode: Int = 0
        var games: List<DataBean>? = null
    }

    class DataBean {
        var id: Long = 0
        var name: String? = null
        var logo: String? = null
        var image: String? = null
    }
}
