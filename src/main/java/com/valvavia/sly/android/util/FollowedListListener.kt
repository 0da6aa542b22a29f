package com.valvavia.sly.android.util

/**
 * Told the ids of the users the signed-in user follows, once they are known. Its implementers are
 * also the owners of their own requests (a LoadingRequestListener); one with no follow buttons
 * ignores the list.
 */
interface FollowedListListener : LoadingRequestListener {
    fun updateFollowedList(followedList: List<String>?) {}
}
