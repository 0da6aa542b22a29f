package com.valvavia.sly.android.bean

/** Whether the live remind of an owner is on: [relayRemind] 1 on, anything else off. */
class LiveRemindStatus {
    var relayRemind: Int = 0
}
