package com.valvavia.sly.android.bean

import com.valvavia.sly.android.bean.outfit.Dress
import com.valvavia.sly.android.bean.society.Society
import java.io.Serializable

/**
 * Serializable, so a non-null society, dresses item or fans_group must be Serializable too, or
 * writing the object throws. Unset age, stars, fancs and follows default to 24, 3, 1 and 2, not
 * zero.
 */
data class UserProfileBean(
    var id: Long = 0,// 用户ID ,
    var display_name: String = "",// 昵称 ,
    var avatar: String = "",// 头像 ,
    var avatar_frame: String = "",// 头像框 ,
    var status: Int = 0,// 用户档案状态 ,
    var valid: Boolean = false,// 此用户系统是否允许登录 ,
    var ts: Long = 0,// 时间戳 ,
    var member_using: String = "",// SVIP使用中的会员号. ,
    var member_flag: Int = 0,// 会员标识 ,
    var growth_level: Int = 0,// 会员等级 ,
    var growth_value: Int = 0,// 会员经验值 ,
    var nameplate: String = "" ,// 铭牌url  ,
    var badge: String = "" ,// 徽标url  ,
    var society: Society? = null,
    var biz_card: String = "" ,// 用来展示的背景图片 ,
    var gender: Int = 0,// 性别 ,
    var birthday: String = "" ,// 生日 ,
    var age: Int = 24  ,// 年龄 ,
    var constellation: String = "" ,// 星座  ,
    var intro: String = "" ,// 个人介绍  ,
    var stars: Int = 3,// 关注 ,
    var fancs: Int = 1,// 粉丝 ,
    var follows: Int = 2,// 交友 ,
    var medals: Int = 0,// 勋章 ,
    var charms: Int = 0,// 魅力 ,
    var region: String = "",// 地区 ,
    var dresses : List<Dress>? = null ,
    var fans_group : FansGroup? = null
) : Serializable
