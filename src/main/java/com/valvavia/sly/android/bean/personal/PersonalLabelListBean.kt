/*
 * Groups personality labels under one id and name; tags stays null until set.
 */
package com.valvavia.sly.android.bean.personal

import com.valvavia.sly.android.adapter.StBaseAdapter

class PersonalLabelListBean : StBaseAdapter.AdapterItem() {
    var id = 0
    var name: String? = null
    var tags: MutableList<PersonalityLabelBean>? = null
}
