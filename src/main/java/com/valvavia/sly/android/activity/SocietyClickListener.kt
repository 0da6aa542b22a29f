/*
 * Caches the viewed user's society number in memory under "person_society_no", then opens the
 * society page through the HTTP helper.
 */
package com.valvavia.sly.android.activity

import android.view.View
import com.valvavia.sly.android.bean.UserSocietyAndGame
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import com.valvavia.sly.android.listener.ActionClickListener

/** 社团 */
class SocietyClickListener(
    val game: UserSocietyAndGame,
    val activity: PersonMainActivity
) : ActionClickListener() {
    override fun onActionClick(v: View?) {
        // This runs before openSociety, so the number is already cached when that call starts. A
        // null otherSocietyResult throws here, before anything is cached.
        CacheMemoryStaticUtils.put("person_society_no", game.otherSocietyResult!!.societyNo)
        ApiUrls.openSociety(activity)
    }
}
