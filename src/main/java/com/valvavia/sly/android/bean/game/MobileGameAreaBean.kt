package com.valvavia.sly.android.bean.game

import com.valvavia.sly.android.adapter.StBaseAdapter.AdapterItem

/**
 * @ClassName:      MobileGameAreaBean
 */
class MobileGameAreaBean(type: Int, var target: Any?, val component: String,
                      val sectionKey: String, val sectionName: String? = "") : AdapterItem(type) {
}
