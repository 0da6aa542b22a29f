/*
 * Sorts AnimationRules by give_num, from largest to smallest.
 */
package com.valvavia.sly.android.activity

import com.valvavia.sly.android.bean.GoodsDetailBean
import java.util.Comparator

/**
 * description: 礼物次数排序（从大到小）
 */
class GiveNumDescComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // The arguments are swapped to reverse the order, so give_num 5 sorts before 3. Any other
        // item type throws ClassCastException.
        return compareValues((o2 as GoodsDetailBean.AnimationRules).give_num, (o1 as GoodsDetailBean.AnimationRules).give_num)
    }
}
