/*
 * Wraps one mutable avatar string that defaults to empty.
 */
package com.valvavia.sly.android.bean

data class UserAvatar(var avatar: String = "")
