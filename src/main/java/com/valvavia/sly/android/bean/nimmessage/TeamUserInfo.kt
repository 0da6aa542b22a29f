/*
 * Mutable record tying a team id to an optional avatar and nickname.
 */
package com.valvavia.sly.android.bean.nimmessage

class TeamUserInfo {
    var team_id = ""
    var avatar: String? = null
    var nickname: String? = null
}
