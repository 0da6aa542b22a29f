/*
 * Sorts intimacy level configs by ascending level, the order FriendAdapter's config lookup depends
 * on.
 */
package com.valvavia.sly.android.fragment.mine

import com.valvavia.sly.android.bean.IntimateConfigBean

class LevelComparator : Comparator<IntimateConfigBean> {
    override fun compare(
        o1: IntimateConfigBean,
        o2: IntimateConfigBean
    ): Int {
        return compareValues(o1.level, o2.level)
    }
}
