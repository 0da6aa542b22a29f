/*
 * Holds sign-in data as mutable properties: top-level counts and flags, a list of SignTimes
 * entries each with an optional Reward, and an optional Config.
 */
package com.valvavia.sly.android.bean

class SignInfoBean {
    var count:Int? = null
    var reward_play_time:Int? = null
    var sign_in_today:Boolean? = null
    var title:String? = null
    var sub_title:String? = null
    var sign_items:List<SignTimes>? = null
    class SignTimes{
        var count:Int? = null
        var sign:Boolean? = null
        /**
         * Defaults to false, not null, unlike its sibling flags.
         */
        var is_today:Boolean = false
        var reward:Reward? = null
    }
    class Reward{
        var origin_play_time:Int? = null
        var play_time:Int? = null
    }
    var config:Config? = null
    class Config{
        var reward_additional_play_time:Int? = null
        var reward_first_play_time:Int? = null
        var reward_play_time_limit:Int? = null
    }
}
