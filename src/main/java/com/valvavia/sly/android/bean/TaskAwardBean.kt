/*
 * Award entry whose marquee text is tips then value, joined without separator.
 */
package com.valvavia.sly.android.bean

import marquee.MarqueeMessage

data class TaskAwardBean(val taskClass: String, val tips: String, val value: String) : MarqueeMessage {
    override fun marqueeMessage(): CharSequence {
        return "$tips$value"
    }
}
