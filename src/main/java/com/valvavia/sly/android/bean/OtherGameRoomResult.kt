/*
 * Room value in which only roomMode is mutable and nullable, and it defaults to null.
 */
package com.valvavia.sly.android.bean

data class OtherGameRoomResult(val ddRid:String, val gameSrc:String, val roomName:String, var roomMode:Int? = null)
