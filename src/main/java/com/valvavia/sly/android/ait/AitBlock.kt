/*
 * Holds one mention's shown text, "@" plus the nickname, and its inclusive character range.
 */
package com.valvavia.sly.android.ait

class AitBlock(nickname: String, start: Int) {
    var text: String
    var range: Range

    class Range(var start: Int, var end: Int)

    init {
        text = "@$nickname"
        range = Range(start, start + text.length - 1)
    }
}
