/*
 * Single-field holder whose ddRid is a var, so its equality and hash change if it is reassigned.
 */
package com.valvavia.sly.android.bean

data class PartyGameEnterBean(var ddRid: String)
