/*
 * Orders GoodsDetailBean.AnimationRules by give_num, largest first, because compareValues receives
 * o2's value before o1's.
 */
package com.valvavia.sly.android.activity.room

import com.valvavia.sly.android.bean.GoodsDetailBean

class AnimationRuleComparator : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues(
            (o2 as GoodsDetailBean.AnimationRules).give_num,
            (o1 as GoodsDetailBean.AnimationRules).give_num
        )
    }
}
