package com.valvavia.sly.android.bean

/**
 * The extension of an IM push message: where the app shows it (pushPosition, subPushPosition
 * 1 system, 2 new fans, 3 comments, 4 mentions, 5 stars) and the whole payload as sent.
 */
class PushDataBean(
    var pushPosition: Int = 0,
    var subPushPosition: Int = 0,
    var data: Map<String, Any?> = emptyMap()
)
