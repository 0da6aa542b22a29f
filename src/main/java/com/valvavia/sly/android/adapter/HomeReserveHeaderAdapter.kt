/*
 * Shows reserve entries in groups: each NewGameReserveBean binds its reserveHeadTime label and a
 * nested vertical list of its rows, driven by a new HomeReserveListAdapter. Taps on a nested row
 * pass a one-second debounce here and go to clickListener.onItemClick. Reserve-button taps inside
 * the nested adapter are relayed through reserveListener to clickListener.onReserveClick. Neither
 * kind of tap reaches anyone until setOnMyClickListener has been called.
 */
package com.valvavia.sly.android.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ReserveClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.NewGameReserveBean

class HomeReserveHeaderAdapter(layoutResId: Int, data: MutableList<NewGameReserveBean>?) :
    BaseQuickAdapter<NewGameReserveBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    private var clickListener: ReserveClickListener? = null
    /**
     * Shared by all groups and separate from the nested adapter's own button debounce, so a row
     * tap and a reserve tap do not block each other.
     */
    private var lastClickTime: Long = 0
    
    override fun convert(baseViewHolder: BaseViewHolder, dataBean: NewGameReserveBean) {
        baseViewHolder.setText(R.id.item_name, dataBean.reserveHeadTime)
        val recyclerView = baseViewHolder.getView<RecyclerView>(R.id.recycler_view)
        recyclerView.setHasFixedSize(true)
        // Every bind creates a new layout manager and a new nested adapter, so nothing carries
        // over from the group this holder showed before.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        // dataBean.rows is handed over as is, so the nested adapter works on the same list
        // instance, and the position it reports indexes straight into rows.
        val homeReserveListAdapter = HomeReserveListAdapter(R.layout.item_reserve_list_view, dataBean.rows)
        homeReserveListAdapter.setOnItemClickListener { baseAdapter, view, position ->
        
            var currentTime = System.currentTimeMillis()
            // 设置防抖间隔为1秒
            var debounceInterval: Long = 1000
            if (currentTime - lastClickTime >= debounceInterval) {
                lastClickTime = currentTime
                // 处理点击事件的逻辑
                if (clickListener != null) {
                    // Gives null when rows is null, and then the tap is skipped; lastClickTime has
                    // already moved on by then.
                    var bean:NewGameReserveBean.ReserveBean? = dataBean.rows?.get(position)
                    bean?.let {
                        clickListener?.onItemClick(it)
                    }
                }
            }
        }
        // Passes reserveListener rather than clickListener, because reserveListener reads
        // clickListener at tap time and so follows any later call to setOnMyClickListener.
        homeReserveListAdapter.setOnMyClickListener(reserveListener)
        recyclerView.adapter = homeReserveListAdapter
    }
    
    /**
     * Created during construction, so every nested adapter built in convert receives the same
     * relay object.
     */
    val reserveListener = object :ReserveClickListener{
        override fun onReserveClick(dataBean: NewGameReserveBean.ReserveBean) {
            clickListener?.onReserveClick(dataBean)
        }
    }
    /**
     * 设置点击监听器
     */
    fun setOnMyClickListener(onClickListener: ReserveClickListener) {
        clickListener = onClickListener
    }
}
