/*
 * Shows a vertical list of quick-reply phrases and lets the user pick one. loadData replaces the
 * list with one ActionBean per string from a response, and a tap marks only the tapped item as
 * selected, repaints the list and hands that item to onItemSendListener. requestInvite starts a
 * quick-reply request through HttpUtilV2 with this view passed as its LoadingRequestListener.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.databinding.ViewChatOftenPanelBinding
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.splay.android.bean.ActionBean

class ChatOftenPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LoadingRequestListener {

    private val binding = ViewChatOftenPanelBinding.inflate(LayoutInflater.from(context), this)

    private val mAdapter by lazy {
        // The adapter is built lazily on first use from initAdapter; each row shows the bean's
        // des, in the accent colour when isSelected is true and dark grey otherwise.
        object : StBaseAdapter<ActionBean, BaseViewHolder>(R.layout.item_view_ai_label_content, null) {
            override fun convert(holder: BaseViewHolder, item: ActionBean) {
                holder.getViewOrNull<TextView>(R.id.content)?.let {
                    it.text = item.des
                    it.setTextColor(it.resources.getColor(if (item.isSelected) R.color.colorAccent else R.color.color_333333))
                }
            }
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                val bean = adapter.getItemOrNull(position) as? ActionBean
                // Single selection: only items equal to the tapped bean by == stay selected. If
                // getItemOrNull returns null for the position, every item is cleared and null is
                // passed on.
                data.forEach {
                    it.isSelected = it == bean
                }
                // A full refresh is used because the previously selected row must also be redrawn
                // in the unselected colour.
                adapter.notifyDataSetChanged()
                onItemSendListener?.invoke(bean)
            }
        }
    }

    var onItemSendListener: ((ActionBean?) -> Unit)? = null

    init {
        setBackgroundColor(resources.getColor(R.color.my_fragment_bg))
        initAdapter()
    }

    fun initAdapter() {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Sets left, top, right and bottom: the first adapter position gets a 12dp top
                    // gap, and every row gets a 10dp bottom gap, so items at positions 0 and 3 get
                    // 12dp and 0dp above them.
                    outRect[0, SizeUtils.dp2px(if (getChildAdapterPosition(view) == 0) 12f else 0f), 0] = SizeUtils.dp2px(10f)
                }
            })
            adapter = mAdapter
        }
    }

    // 发送招呼语
    fun requestInvite(toUserId: Long, type: Int = 0) {
        HttpUtilV2.quickReply(this, toUserId, type)
    }

    /**
     * A null response or null data leaves the current list as it is; otherwise the list is
     * replaced, for example ["Hi", "Hello"] becomes two beans with those des values.
     */
    fun loadData(good: ResponseItem<List<String>>?, tag: Int) {
        good?.data?.let {
            mAdapter.setList(it.map { ActionBean(des = it) })
        }
    }
}
