/*
 * Lets DiffUtil compare HybridsBean items; both checks rely on the bean's equals, so identity and
 * content always agree.
 */
package com.valvavia.sly.android.fragment.home

import androidx.recyclerview.widget.DiffUtil
import com.valvavia.sly.android.bean.RecommendHybridBean

class HybridBeanDiffCallback:DiffUtil.ItemCallback<RecommendHybridBean.HybridsBean>() {

    override fun areItemsTheSame(
        oldItem: RecommendHybridBean.HybridsBean,
        newItem: RecommendHybridBean.HybridsBean
    ): Boolean {
        // A change to any field makes the items count as different, so DiffUtil reports a removal
        // and an insertion rather than a change.
        val same = oldItem == newItem
        return same
    }

    override fun areContentsTheSame(
        oldItem: RecommendHybridBean.HybridsBean,
        newItem: RecommendHybridBean.HybridsBean
    ): Boolean {

        val same = oldItem == newItem
        return same
    }
}
