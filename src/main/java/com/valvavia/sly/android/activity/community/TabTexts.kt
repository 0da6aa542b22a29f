/*
 * Supplies the five fixed tab labels as a new array on each call.
 */
package com.valvavia.sly.android.activity.community

internal object TabTexts : () -> Array<String> {

    override fun invoke(): Array<String> {
        return arrayOf("热门", "攻略", "活动", "公告", "精选")
    }
}
