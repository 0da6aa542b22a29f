/*
 * Single-field holder whose uuid is a var, so its equality and hash change if it is reassigned.
 */
package com.valvavia.sly.android.bean

data class PartyGameExpireBean(var uuid: String)
