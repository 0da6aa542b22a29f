/*
 * Serves banner pages that each inflate item_view_card_selected, and onBindView leaves pages
 * unbound by their data. The adapter keeps the RecyclerView it is attached to. refreshDelayed and
 * showCardSelection post delayed work to that view (100 ms and 200 ms) that hides or fills the
 * "selected" icon in each child currently laid out. Before attachment both calls do nothing.
 */
package com.valvavia.sly.android.adapter.room

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.controller.PartyGameResController
import com.youth.banner.adapter.BannerAdapter

/**
 * 轮播图适配器
 */
open class CardSelectedAdapter<T>(data: MutableList<T>?)
    : BannerAdapter<T, BaseViewHolder>(data) {

    /**
     * Stays null until onAttachedToRecyclerView runs.
     */
    private var recyclerView : RecyclerView?= null

    fun refreshDelayed(size:Int){
        recyclerView?.also { rv -> 
            rv.postDelayed({
                hideSelectedIcons(rv,this,size)
            },100)
        }
    }

    fun showCardSelection(detailBean:PartyGameDetailBean?){
        // A null detail returns before anything is posted.
        detailBean ?:return
        recyclerView?.also { rv ->
            rv.postDelayed({
                showSelectedImages(rv,detailBean)
            },200)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Returns null for any out-of-range index instead of throwing.
     */
    fun getItemAt(idx :Int) :T? = mDatas.getOrNull(idx)

    fun getDatas() = mDatas

    override fun onBindView(holder: BaseViewHolder, data: T, position: Int, size: Int) {
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(parent?.context!!)
                .inflate(R.layout.item_view_card_selected, parent, false)
        )
    }


    companion object{
        //隐藏所有已选中的图标
        private fun hideSelectedIcons(thisRun: RecyclerView, adapter: CardSelectedAdapter<*>, size: Int) {
            // Only children laid out at run time are touched, not pages recycled off screen.
            thisRun.children?.forEach { view ->
                view.findViewById<ImageView?>(R.id.selected)?.visibility = View.GONE
            }
            // Notifies five positions starting at size - 2; with size 3 that is positions 1 to 5.
            adapter.notifyItemRangeChanged(size - 2, 5)
        }
        //展示图标
        private fun showSelectedImages(thisRun: RecyclerView, it: PartyGameDetailBean) {
            //取本地卡牌选中图标
            thisRun.children?.forEach { view ->
                view.findViewById<ImageView?>(R.id.selected)?.also { imgV ->
                    val file = PartyGameResController.getImageFileForDetail(it, R.id.ic_card_selected)
                    // Every child gets the same file, and a null file passes a null Uri to
                    // setImageURI.
                    imgV.setImageURI(file?.let { Uri.fromFile(it) })
                }
            }
        }
    }

}
