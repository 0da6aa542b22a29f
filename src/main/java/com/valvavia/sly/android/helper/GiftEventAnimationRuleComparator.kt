/*
 * Comparator that places higher give_num first. The generic T is cast to
 * GoodsDetailBean.AnimationRules at runtime, so mixed lists fail.
 */
package com.valvavia.sly.android.helper

import com.valvavia.sly.android.bean.GoodsDetailBean
import java.util.Comparator

/**
 * [GoodsDetailBean.AnimationRules]按give_num从大到小的比较器。
 */
class GiftEventAnimationRuleComparator<T> : Comparator<T> {

    /**
     * For example, rules with give_num 2 and 7 compare so that 7 sorts ahead of 2.
     */
    override fun compare(a: T, b: T): Int {
        a as GoodsDetailBean.AnimationRules
        b as GoodsDetailBean.AnimationRules
        return compareValues(b.give_num, a.give_num)
    }

}
