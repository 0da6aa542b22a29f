/*
 * Game payment event holding a goods code and a request code, default zero.
 */
package com.valvavia.sly.android.event

open class GamePayEvent(var requestCode: Int = 0, var goodsCode: String) : MessageEvent()
