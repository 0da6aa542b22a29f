package com.valvavia.sly.android.db

/** Told the stored profiles of the users asked for, in the order asked. */
interface UserQueryCallback {
    fun onResult(users: List<UserProfile3>?)
}
