/*
 * Immutable value with a name, an avatar and a society number, all non-null strings.
 */
package com.valvavia.sly.android.bean

data class OtherSocietyResult(val name:String, val showAvatar:String, val societyNo:String)
