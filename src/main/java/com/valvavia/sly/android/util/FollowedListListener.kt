package com.valvavia.sly.android.util

/** Told the ids of the users the signed-in user follows, once they are known. */
interface FollowedListListener {
    fun updateFollowedList(followedList: List<String>?)
}
