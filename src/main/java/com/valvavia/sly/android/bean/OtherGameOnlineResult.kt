/*
 * Immutable value holding a game's id, logo and name.
 */
package com.valvavia.sly.android.bean

data class OtherGameOnlineResult(val gameId:Long, val gameLogo:String, val gameName:String)
