/*
 * Serializable draft record whose ids, type, title and content default to zero or empty.
 */
package com.valvavia.sly.android.bean.community.post

import java.io.Serializable

class DraftItemBean : Serializable {
    var id: Long = 0
    var target_id: Long = 0
    var type = 0
    var title = ""
    var content = ""
}
