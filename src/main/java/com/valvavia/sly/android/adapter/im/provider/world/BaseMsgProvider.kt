/*
 * Binds a world-chat message row: avatar, display name, attribute badge, gender mark, an optional
 * time label and a text bubble. When the sender id equals getSelfUserId(), the row is mirrored to
 * the end side. convert sets every ConstraintLayout anchor and margin in both branches, so a
 * reused row never keeps the previous message's side. Taps on the row go to listener.onClick, and
 * taps on the avatar go to onChildClick. Subclasses call super.convert first, then align their own
 * body view the same way.
 */
package com.valvavia.sly.android.adapter.im.provider.world

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.nim.bean.IMessageBean
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.CommonUtil2
import listener.ClickListener

open class BaseMsgProvider(
    var listener: ClickListener? = null
) : BaseItemProvider<IMessageBean>() {

    init {
        // Registering the avatar id is what routes its taps to onChildClick instead of only the
        // row listener.
        addChildClickViewIds(R.id.iv_msg_avatar)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_world_msg_text
    }

    override fun getItemViewType(): Int {
        // Type 0 is plain text; the sibling providers use 1, 2, 3 and -1, so each value must stay
        // distinct.
        return 0
    }

    override fun convert(helper: BaseViewHolder, item: IMessageBean) {
        helper.itemView.setOnClickListener { dispatchClick(it) }
        helper.getViewOrNull<TextView>(R.id.message_item_time)?.let {
            // The time shows only when highlightUserIds contains this message's uuid; a null set
            // hides it, and a missing time is formatted as timestamp 0.
            val isVisible = highlightUserIds?.contains(item.message?.uuid) == true
            it.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (it.visibility == View.VISIBLE) {
                it.text =
                    AppUtil.formatRelativeDateTime(CommonUtil2.formatTimestamp(item.message?.time ?: 0L))
            }
        }
        // With null userInfo the compared id is null, so the row counts as the user's own only if
        // getSelfUserId() is also null.
        val info = item.userInfo
        // messages sent by the current user are mirrored to the end side
        val isMeSend = info?.userid == getSelfUserId()
        helper.getViewOrNull<ImageView>(R.id.iv_msg_avatar)?.apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // Own messages drop the start anchor and pin to the parent end; others do the
                // reverse, leaving exactly one horizontal anchor either way.
                startToStart = if (isMeSend) ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.PARENT_ID
            }?.apply {
                endToEnd = if (isMeSend) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
            }.also {
                // Reassigning layoutParams makes the view lay out again with the new constraints.
                layoutParams = it
            }
            // placeholder(0) sets no placeholder image; a failed load shows place_holder.
            Glide.with(this.context)
                .load(info?.avatar)
                .placeholder(0).error(R.mipmap.place_holder).into(this)
        }
        helper.getViewOrNull<TextView>(R.id.user_display_name)?.apply {
            // The 12 margin goes on the side facing the avatar: start for others, end for own
            // messages.
            val w = resources.getDimensionPixelSize(R.dimen.margin_12)
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                startToEnd = if (isMeSend) ConstraintLayout.LayoutParams.UNSET else R.id.iv_msg_avatar
            }?.apply {
                endToStart = if (isMeSend) R.id.iv_msg_avatar else ConstraintLayout.LayoutParams.UNSET
            }?.apply {
                marginStart = if (isMeSend) 0 else w
            }?.apply {
                marginEnd = if (isMeSend) w else 0
            }.also {
                layoutParams = it
            }
            text = info?.displayName
        }
        helper.getViewOrNull<View>(R.id.user_attr)?.apply {
            // Only the start margin is switched; for own messages the badge sits before the name
            // and keeps the layout's own end margin.
            val w = SizeUtils.dp2px(4f)
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                startToEnd = if (isMeSend) ConstraintLayout.LayoutParams.UNSET else R.id.user_display_name
            }?.apply {
                endToStart = if (isMeSend) R.id.user_display_name else ConstraintLayout.LayoutParams.UNSET
            }?.apply {
                marginStart = if (isMeSend) 0 else w
            }.also {
                layoutParams = it
            }
        }
        helper.getViewOrNull<ImageView>(R.id.user_gender)?.apply {
            // Gender 1 and 2 pick their icons; any other value, including null info, hides the
            // mark.
            if (info?.gender == 1) {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_mark_men)
            } else if (info?.gender == 2) {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_mark_women)
            } else {
                visibility = View.GONE
            }
        }
        helper.getViewOrNull<TextView>(R.id.tv_content)?.apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                startToStart = if (isMeSend) ConstraintLayout.LayoutParams.PARENT_ID else R.id.user_display_name
            }?.apply {
                endToEnd = if (isMeSend) R.id.user_display_name else ConstraintLayout.LayoutParams.PARENT_ID
            }?.apply {
                // Between its two anchors, a bias of 1 pushes the bubble to the end for own
                // messages, and 0 pushes it to the start for others.
                horizontalBias = if (isMeSend) 1f else 0f
            }.also {
                layoutParams = it
            }
            setBackgroundResource(
                if (isFloating()) {
                    R.drawable.bg_item_world_msg_text_floating
                } else {
                    R.drawable.bg_item_world_msg_text
                }
            )
            // Selected state mirrors isMeSend, so state-dependent drawables on the bubble can
            // differ by sender.
            isSelected = isMeSend
            text = item.content
        }
    }
    override fun onChildClick(helper: BaseViewHolder, view: View, data: IMessageBean, position: Int) {
        // A missing userInfo or user id is reported as 0L.
        listener?.onUserClick(data.userInfo?.userid ?: 0L)
    }

    private fun dispatchClick(view: View) {
        listener?.onClick(view)
    }
}
