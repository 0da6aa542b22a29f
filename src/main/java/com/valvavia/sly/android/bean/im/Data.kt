/*
 * Holds four optional values, each defaulting to null, so it can be built without arguments.
 */
package com.valvavia.sly.android.bean.im

data class Data(
        var msgId:String?=null,
        var msgTime:Long?=null,
        var operator:String?=null,
        var target:List<String>?=null
){

}
