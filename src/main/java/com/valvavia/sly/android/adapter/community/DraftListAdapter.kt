/*
 * Lists post drafts with a title, summary and relative update time, with load-more support from
 * LoadMoreModule. A long press on a row opens an action popup anchored above it. Choosing delete
 * there hands that row's draft to the listener set through setOnMyClickListener. Without a
 * listener, the choice does nothing.
 */
package com.valvavia.sly.android.adapter.community

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.enums.PopupPosition
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.community.post.DraftListBean
import com.valvavia.sly.android.dialog.MessageListActionPopup
import com.valvavia.sly.android.util.AppUtil
import com.lxj.xpopup.XPopup
import app.listener.ClickListener
import app.listener.ItemActionListener

/**
 * 帖子草稿适配器
 */
class DraftListAdapter(
    @LayoutRes layout: Int,
    data: MutableList<DraftListBean.DataBean>?
) : BaseQuickAdapter<DraftListBean.DataBean, BaseViewHolder>(layout, data), LoadMoreModule {

    /**
     * Null until setOnMyClickListener is called, which makes the delete action a no-op until then.
     */
    private var clickListener: ItemActionListener<DraftListBean.DataBean>? = null
    override fun convert(holder: BaseViewHolder, item: DraftListBean.DataBean) {
        //标题
        if (!TextUtils.isEmpty(item.title)) {
            holder.getViewOrNull<TextView>(R.id.tv_title)?.apply {
                text =
                    item.title
            }
        } else {
            // An empty or null title shows the placeholder instead, so a recycled row never keeps
            // an old title.
            holder.getViewOrNull<TextView>(R.id.tv_title)?.apply {
                text =
                    "暂无标题"
            }
        }
        holder.getViewOrNull<TextView>(R.id.tv_content)?.apply {
            // A null summary becomes empty text, clearing whatever a recycled row showed.
            text = item.summary ?: ""
        }
        holder.getViewOrNull<TextView>(R.id.tv_update)?.apply {
            text = AppUtil.formatRelativeTime(item.updated_at)
        }
        // Unlike getViewOrNull above, getView requires ll_draft_main in the layout. The listener
        // is replaced on every bind, so it always refers to the current item.
        holder.getView<LinearLayout>(R.id.ll_draft_main)
            .setOnLongClickListener { view1 ->
                showActionPopup(view1, item)
                // Returning true consumes the long press, so no click follows it.
                true
            }
    }

    /**
     * 弹框
     */
    private fun showActionPopup(view: View, item: DraftListBean.DataBean) {
        val messagePopup = MessageListActionPopup(context, false)
        // Only the delete button's id is acted on; other clicks inside the popup are ignored here.
        messagePopup.setOnMyClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.tv_message_delete -> {
                        clickListener?.onDelete(item)
                    }
                }
            }
        })
        // A new popup is built for each long press and destroyed on dismiss. It is centered
        // horizontally over the row, shifted 35 dp upward and shown without a dimmed background.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .popupPosition(PopupPosition.Top)
            .offsetY(-SizeUtils.dp2px(35f))
            .isCenterHorizontal(true)
            .atView(view)
            .hasShadowBg(false)
            .asCustom(messagePopup)
            .show()
    }

    /**
     * Replaces any earlier listener.
     */
    fun setOnMyClickListener(onClickListener: ItemActionListener<DraftListBean.DataBean>) {
        clickListener = onClickListener
    }
}
