/*
 * Orders animation rules by give_num from largest to smallest. Each argument is cast to
 * GoodsDetailBean.AnimationRules, so any other element type throws a ClassCastException.
 */
package com.valvavia.sly.android.helper

import com.valvavia.sly.android.bean.GoodsDetailBean
import java.util.Comparator

/**
 * [GoodsDetailBean.AnimationRules]按give_num从大到小的比较器。
 */
class AnimationRuleGiveNumComparator<T> : Comparator<T> {

    /**
     * Passing b before a reverses the natural order, so give_num values 1, 10 and 5 sort as 10, 5,
     * 1.
     */
    override fun compare(a: T, b: T): Int {
        a as GoodsDetailBean.AnimationRules
        b as GoodsDetailBean.AnimationRules
        return compareValues(b.give_num, a.give_num)
    }

}
