/*
 * Sorts AnimationRules in descending give_num order.
 */
package com.valvavia.sly.android.activity

import com.valvavia.sly.android.bean.GoodsDetailBean
import java.util.Comparator

/**
 * description: 礼物次数排序（从大到小）
 */
class GiveNumDescComparatorB<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // o2 is compared before o1, so 8 comes before 2. Passing a non-AnimationRules item fails
        // the cast.
        return compareValues((o2 as GoodsDetailBean.AnimationRules).give_num, (o1 as GoodsDetailBean.AnimationRules).give_num)
    }
}
