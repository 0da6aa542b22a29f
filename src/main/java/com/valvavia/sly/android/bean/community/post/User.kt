/*
 * Holds a user's profile for community posts and is Serializable; growth_level defaults to -1,
 * memberFlag to 0 and valid to true.
 */
package com.valvavia.sly.android.bean.community.post

import java.io.Serializable

data class User(var id: Long, val avatar: String, val nickname: String, val avatar_frame: String,
                var growth_level: Int = -1, val member_using: String, var memberFlag: Int = 0,
                val nameplate: String ,val status :Int,val societyNameplate:String,val valid: Boolean=true):Serializable
