package com.valvavia.sly.android.db

/**
 * Which set of profile fields is asked for: V1 is the short profile ("/profiles/v1"), ALL every field.
 */
enum class ProfileVersion(val version: Int) {
    ALL(0),
    V1(1)
}
