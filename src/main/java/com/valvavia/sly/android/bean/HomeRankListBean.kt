/*
 * Mutable rank list entry for StBaseAdapter; numbers default to 0 except associated_type, which
 * defaults to 1, and strings default to null.
 */
package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

class HomeRankListBean : StBaseAdapter.AdapterItem() {
    var id: Long = 0
    var member_type: String? = null
    var status: Int = 0
    var score: String? = null
    var increment: Int = 0
    var logo: String? = null
    var image: String? = null
    var tags: String? = null
    var name: String? = null
    var info: String? = null
    var associated_type: Int = 1
}
