/*
 * Wraps a NIM RecentContact with three boolean flags, a local attribute holder and an optional
 * unread-count entry.
 */
package com.valvavia.sly.android.bean.nimmessage

import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.team.model.Team
import com.valvavia.sly.android.bean.MessageUnReadBean

class RecentContactEx {

    var isShield = false

    var isStranger = false

    var isStrangerShow = false

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var recentContact: RecentContact

    /**
     * Created eagerly, so callers can set team without checking for null first.
     */
    var mLocalAttr: LocalAttr = LocalAttr()

    class LocalAttr {
        var team: Team? = null
    }

    var sysRecentContact : MessageUnReadBean.UnreadCountVos? = null

}
