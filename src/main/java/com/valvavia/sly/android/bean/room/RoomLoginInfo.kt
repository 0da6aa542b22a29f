package com.valvavia.sly.android.bean.room

import java.io.Serializable

/**
 * 房间基础信息 登录进入房间后服务器返回的有关信息
 */
data class RoomLoginInfo constructor(
    var addr: Any?=null,
    var avatar: String?=null,
    var ddRid:String?=null,
    var gameMode:Int?=null,
    var type:Int?=null,
    var imUsername:String?=null,
    var impassword:String?=null,
    var nickName: String?=null,
    var swToken:String?=null,
    var userId: Long?=null,
    var uuid: Any?=null,
    var msg:String?=null,
    var remark:String?=null,
    var tempHownerId:String?=null,
    var mikeCount:Int=0,
    var minReadyCount:Int=0,
    var gameAssociatedType: Int? = 1, // 游戏跳转 (1.自定义游戏, 2.经典斗地主,3.好友场)
    var gameCode:String? = null,
    var gameId:Long = 0L,
    ) : Serializable
