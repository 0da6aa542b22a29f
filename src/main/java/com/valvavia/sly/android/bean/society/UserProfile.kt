/*
 * Carries a user's profile as a data class where only status and societyNameplate are mutable,
 * optional and default to null. Serializable allows it to go wherever Java serialization is
 * needed.
 */
package com.valvavia.sly.android.bean.society

import java.io.Serializable

data class UserProfile(
    val age : Int,
    val avatar : String,
    val avatarFrame : String,
    val birthday : String,
    val bizCard : String,
    val constellation : String,
    val displayName : String,
    val fancs : Int,
    val follows : Int,
    val gender : Int,
    val growthLevel : Int,
    val growthValue : Int,
    val id : Int,
    val intro : String,
    val member : String,
    val nameplate : String,
    val stars : Int,
    val valid : Boolean,
    var status : Int? = null,
    var societyNameplate: String? = null
) : Serializable
