/*
 * Shows gifts as pages in a list, where each page row holds its own grid RecyclerView bound to a
 * new GiftGoodsAdapter on every bind. Only one gift is selected across all pages. The outer
 * adapter remembers the page adapter that holds it (selectedGoodsAdapter), its index inside that
 * page, and its absolute index, computed as page position times columnCount plus in-page position.
 * Because page adapters are rebuilt whenever a page is rebound, the selection is copied onto the
 * new adapter so later clicks can clear the highlight that is actually on screen.
 */
package com.valvavia.sly.android.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.dialog.BaseGiftPopup

/**
 * 礼物分页宫格的Adapter，每页是一个礼物网格
 */
class PortraitGiftAdapter(layoutResId: Int, data: MutableList<MutableList<SectionGoodBean.GoodsBean>>?, private val columnCount: Int, private val giftPopup: BaseGiftPopup):
    BaseQuickAdapter<MutableList<SectionGoodBean.GoodsBean>,BaseViewHolder>(layoutResId,data) {

    //最后一次选中Item所在页的Adapter
    var selectedGoodsAdapter : GiftGoodsAdapter? = null
    //最后一次选中Item的Position
    var selectedItemPosition = -1
    //选中Item在列表中的绝对Postion
    var selectedAbsolutePosition = -1

    override fun convert(holder: BaseViewHolder, item: MutableList<SectionGoodBean.GoodsBean>) {
        val goodsRecycleView = holder.getView<RecyclerView>(R.id.item_rv)
        goodsRecycleView.setHasFixedSize(true)
        // Each page lays its gifts out four per row, whatever columnCount is.
        goodsRecycleView.layoutManager = GridLayoutManager(goodsRecycleView.context, 4)
        val goodsAdapter = GiftGoodsAdapter(R.layout.gift_goods_item_view,item,android.R.color.white,giftPopup)
        //当前页包含已选中的礼物时，恢复选中状态
        if(selectedGoodsAdapter != null && holder.layoutPosition*columnCount + selectedGoodsAdapter!!.lastPosition == selectedAbsolutePosition){
            goodsAdapter.lastPosition = selectedGoodsAdapter!!.lastPosition
            selectedGoodsAdapter = goodsAdapter
        }

        // Clicking the gift that is already selected does nothing, so the popup listener is not
        // called again.
        goodsAdapter.setOnItemClickListener { adapter, _, position ->
            if(selectedAbsolutePosition != (holder.layoutPosition * columnCount + position)){
                // Clears the old highlight by setting the previous page adapter's lastPosition to
                // -1 and redrawing it. This step is skipped when the page index equals this
                // adapter's lastPosition.
                if(holder.layoutPosition != goodsAdapter.lastPosition){
                    selectedGoodsAdapter?.lastPosition = -1
                    selectedGoodsAdapter?.notifyDataSetChanged()
                }

                selectedAbsolutePosition = holder.layoutPosition * columnCount + position
                goodsAdapter.lastPosition = holder.layoutPosition
                // The clicked adapter becomes the owner of the selection, and its lastPosition
                // ends up as the in-page index set on the next line.
                selectedGoodsAdapter = adapter as GiftGoodsAdapter
                selectedGoodsAdapter?.lastPosition = position
                selectedGoodsAdapter?.notifyDataSetChanged()
                // The popup is told the selection changed only if it has a listener set.
                giftPopup.mOnSwitchSelectedGiftListener?.onSwitchGift()

            }
        }


        goodsRecycleView.adapter = goodsAdapter
    }


}
