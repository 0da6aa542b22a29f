/*
 * Comparator that the gift fragment uses to sort backpack cards before showing them.
 */
package com.valvavia.sly.android.fragment

import com.valvavia.sly.android.bean.MyCardListBean
import java.util.Comparator

// orders cards by remain_give_times, highest first
class CardRemainComparator : Comparator<MyCardListBean.CardList> {
    override fun compare(p0: MyCardListBean.CardList, p1: MyCardListBean.CardList): Int {
        // The arguments are swapped to give descending order, so a count of 5 sorts before 2.
        return compareValues(p1.remain_give_times, p0.remain_give_times)
    }
}
