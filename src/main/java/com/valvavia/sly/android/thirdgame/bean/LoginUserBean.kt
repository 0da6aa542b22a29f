/*
 * Serializable login user info; the fields are nullable but default to 0 and empty strings.
 */
package com.valvavia.sly.android.thirdgame.bean

import java.io.Serializable

data class LoginUserBean(
    var uid: Long? = 0,
    var avatar: String? = "",
    var nickname: String? = ""
) : Serializable
