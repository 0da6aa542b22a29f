package com.valvavia.sly.android.bean.society

import com.valvavia.sly.android.bean.UserProfile

/** The society members who signed in. */
class SocietySignListBean {
    var societySignUsers: MutableList<SocietySignUsers>? = null

    class SocietySignUsers {
        var userProfile: UserProfile? = null
    }
}
