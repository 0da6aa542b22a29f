/*
 * Lets DiffUtil compare an old and a new snapshot of GoodsBean lists so a RecyclerView gets
 * minimal updates. An entry whose remain changed is not matched to its old entry, so DiffUtil
 * reports it as removed and inserted, not as changed.
 */
package com.valvavia.sly.android.listener

import androidx.recyclerview.widget.DiffUtil

import com.valvavia.sly.android.bean.SectionGoodBean.GoodsBean

class GiftGoodsDiffUtilCallback(private val oldList: List<GoodsBean>, private val newList: List<GoodsBean>) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldBean = oldList.get(oldItemPosition)
        val newBean = newList[newItemPosition]
        // Both code and remain must match for two entries to count as the same item.
        return oldBean.code == newBean.code && oldBean.remain == newBean.remain
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldBean = oldList.get(oldItemPosition)
        val newBean = newList[newItemPosition]
        // Relies on GoodsBean's equals, so what counts as unchanged content is decided there.
        return oldBean == newBean
    }
}
