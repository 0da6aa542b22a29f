/*
 * Comparator for GoodsDetailBean.AnimationRules. The generic T is only cast at runtime, so a list
 * that holds other element types throws a ClassCastException during sorting.
 */
package com.valvavia.sly.android.helper

import com.valvavia.sly.android.bean.GoodsDetailBean
import java.util.Comparator

/**
 * [GoodsDetailBean.AnimationRules]按give_num从大到小的比较器。
 */
class GiftHelperAnimationRuleComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        a as GoodsDetailBean.AnimationRules
        b as GoodsDetailBean.AnimationRules
        // 按give_num从大到小排
        return compareValues(b.give_num, a.give_num)
    }

}
