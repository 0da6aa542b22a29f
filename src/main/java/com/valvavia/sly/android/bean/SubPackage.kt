/*
 * Immutable pair of an id and a title, compared by value.
 */
package com.valvavia.sly.android.bean

data class SubPackage(val id:Int, val title:String)
