/*
 * Binds saved comment drafts to list rows and gives each row a long-press action popup. convert
 * fills the row from a draft bean and attaches the long-click handler, which calls showActionPopup
 * with that row's item. Only the popup's delete view reports back to the host, and only through
 * the listener stored by setOnMyClickListener, so the host must register it for the delete action
 * to do anything.
 */
package com.valvavia.sly.android.adapter.community

import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.annotation.LayoutRes

import app.listener.ClickListener
import app.listener.ItemActionListener

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.enums.PopupPosition
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.community.post.CmntDraftListBean
import com.valvavia.sly.android.dialog.MessageListActionPopup
import com.valvavia.sly.android.util.AppUtil

import com.lxj.xpopup.XPopup

class CommentTestDraftListAdapter(@LayoutRes layout: Int, data: MutableList<CmntDraftListBean.DataBean>?) :
    BaseQuickAdapter<CmntDraftListBean.DataBean, BaseViewHolder>(layout, data) {

    /**
     * Single host callback shared by every row; while it is null, choosing delete in the popup is
     * silently ignored.
     */
    private var clickListener: ItemActionListener<CmntDraftListBean.DataBean>? = null

    override fun convert(holder: BaseViewHolder, item: CmntDraftListBean.DataBean) {
        // Optional views use getViewOrNull, so a layout without one of these ids just skips that
        // field.
        holder.getViewOrNull<TextView>(R.id.tv_content)?.text = item.content
        holder.getViewOrNull<TextView>(R.id.tv_update)?.text = AppUtil.formatRelativeTime(item.updated_at)
        holder.getViewOrNull<RatingBar>(R.id.ratingBar)?.rating = item.score
        holder.getViewOrNull<TextView>(R.id.tv_bottom_game_name)?.text = "《${item.game?.name}》"
        // Looked up with getView rather than getViewOrNull, so the row layout is expected to
        // contain ll_draft_main; rebinding a recycled row replaces the previous listener, so the
        // handler always closes over the current item.
        holder.getView<LinearLayout>(R.id.ll_draft_main).setOnLongClickListener {
            showActionPopup(it, item)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
    }


    /**
     * A fresh popup is built on every long press, and isDestroyOnDismiss lets it be released once
     * it closes.
     */
    fun showActionPopup(v: View, item: CmntDraftListBean.DataBean) {
        val popup = MessageListActionPopup(context, false)
        popup.setOnMyClickListener(object :ClickListener{
            override fun onClick(v: View?) {
                // Only the delete view is handled; clicks on any other view in the popup fall
                // through with no effect.
                when(v?.id){
                    R.id.tv_message_delete->{
                        clickListener?.onAction(item)
                    }
                }
            }
        })
        // The popup sits above the anchor row, centred horizontally, and is lifted a further 35dp
        // by the negative Y offset.
        val builder = XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .popupPosition(PopupPosition.Top)
            .offsetY(-SizeUtils.dp2px(35f))
            .isCenterHorizontal(true)
            .atView(v)
            .hasShadowBg(false)
            .asCustom(popup)
        builder.show()
    }

    fun setOnMyClickListener(onClickListener: ItemActionListener<CmntDraftListBean.DataBean>) {
        clickListener = onClickListener
    }

}
