/*
 * Shows the chat "more actions" panel as a 4-column grid built from a fixed list of actions. Each
 * item is a Triple of action kind, label and icon drawable. Tapping a cell passes that item's kind
 * to onActionClickListener.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R

/**
 * @description 聊天更多功能操作面板视图
 */
class ChatMoreActionPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
): RecyclerView(context, attrs, defStyleAttr) {
    /**
     * These kind values are what onActionClickListener receives.
     */
    companion object {
        /**
         * 功能操作面板点击事件,分享社团
         */
        const val ACTION_KIND_1 = 1

        /**
         * 功能操作面板点击事件,个人名片
         */
        const val ACTION_KIND_2 = 2

        const val ACTION_KIND_3 = 3

        const val ACTION_KIND_0 = 0
    }
    /**
     * 功能操作点击回调
     */

    var onActionClickListener:((Int) -> Unit)? = null
    /**
     * List order is grid order, and click positions index straight into this list.
     */
    private val mActionItems by lazy { listOf(
        Triple(ACTION_KIND_1, "分享社团", R.drawable.ic_panel_share_society),
        Triple(ACTION_KIND_2, "个人名片", R.drawable.ic_panel_share_card),
    ) }
    private val mAdapter: BaseQuickAdapter<Triple<Int, String, Int>, BaseViewHolder> by lazy { initAdapter() }


    init {
        // With 4 columns, the two actions fill the first two cells of one row.
        layoutManager = GridLayoutManager(context, 4)
        addItemDecoration(SpacingDecoration(SizeUtils.dp2px(10f), SizeUtils.dp2px(10f), false))
        setPadding(SizeUtils.dp2px(15f), SizeUtils.dp2px(27f), SizeUtils.dp2px(15f), SizeUtils.dp2px(10f))
        // The position is looked up in mActionItems, which matches the adapter because setList
        // gets this same list; if no listener is set, the tap is ignored.
        mAdapter.setOnItemClickListener { _, view, position ->
            onActionClickListener?.invoke(mActionItems[position].first)
        }
        // The list is given to the adapter before the adapter is attached, so the first layout
        // already has both items.
        mAdapter.setList(mActionItems)
        adapter = mAdapter
    }

    private fun initAdapter() =
        object : BaseQuickAdapter<Triple<Int, String, Int>, BaseViewHolder>(R.layout.item_chat_more_action) {
            override fun convert(holder: BaseViewHolder, item: Triple<Int, String, Int>) {
                // The label comes from the Triple's second value and the icon resource from its
                // third.
                holder.setText(R.id.tv_action_name, item.second)
                holder.getView<ImageView>(R.id.iv_action_icon).setImageResource(item.third)
            }
        }

}
