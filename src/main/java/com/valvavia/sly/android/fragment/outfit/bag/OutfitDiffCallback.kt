/*
 * Matches outfit beans as the same item by id, and treats their contents as unchanged only when
 * the two beans are equal.
 */
package com.valvavia.sly.android.fragment.outfit.bag

import androidx.recyclerview.widget.DiffUtil
import com.valvavia.sly.android.bean.outfit.OutfitBean

class OutfitDiffCallback : DiffUtil.ItemCallback<OutfitBean>() {
    override fun areItemsTheSame(oldItem: OutfitBean, newItem: OutfitBean): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: OutfitBean, newItem: OutfitBean): Boolean {
        return oldItem == newItem
    }
}
