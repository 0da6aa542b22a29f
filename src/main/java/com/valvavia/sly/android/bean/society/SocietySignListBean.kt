package com.valvavia.sly.android.bean.society

import com.valvavia.sly.android.bean.UserProfile

/** The members of a society who signed in. */
class SocietySignListBean {
    var societySignUsers: MutableList<SocietySignUsers>? = null

    class SocietySignUsers {
        var userProfile: UserProfile? = null
    }
}
