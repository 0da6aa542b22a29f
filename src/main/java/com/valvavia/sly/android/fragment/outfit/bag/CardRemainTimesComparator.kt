/*
 * Orders cards by remain_give_times from most to fewest, by comparing the second argument against
 * the first.
 */
package com.valvavia.sly.android.fragment.outfit.bag

import com.valvavia.sly.android.bean.MyCardListBean

class CardRemainTimesComparator : Comparator<MyCardListBean.CardList> {

    override fun compare(o: MyCardListBean.CardList, t: MyCardListBean.CardList): Int {
        return compareValues(t.remain_give_times, o.remain_give_times)
    }

}
