package com.valvavia.sly.android.bean

class PermissionsBean {
    /** 1 while the user is banned from voice and game invites. */
    var myBannedStatus: Int = 0
}
