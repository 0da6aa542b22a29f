/*
 * Shows a game's comment list with load-more support, binding each CommentBean to avatar, name,
 * VIP badge, rating, times, text and counts, and routing taps to one CommentActionListener. Each
 * path that brings data in (constructor, setNewInstance, setList, addData) also asks
 * UserProfileUtil for member flags, writes them into the user objects and redraws when one
 * changed. A per-row more button opens a PopupWindow whose items depend on authorship and
 * collection state, with popupShown and dismissTime shared so a tap that closes the menu does not
 * reopen it. updateStarState refreshes one row's star views, then rebinds it after the animation.
 */
package com.valvavia.sly.android.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.listener.CommentActionListener
import app.listener.ViewClickListener
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.comment.GameCommentListBean.CommentBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.HtmlTextUtil
import com.valvavia.sly.android.view.widget.Avatar

/**
 * 游戏详情-评论列表 适配器
 */

class GameDetailCommentCenterAdapter(layoutResId: Int, data: MutableList<CommentBean>?) :
    BaseQuickAdapter<CommentBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    /**
     * Set through setOnMyClickListener; while it is null every tap handler below does nothing.
     */
    private var clickListener: CommentActionListener? = null

    init {
        fetchMemberFlags(data)
    }

    override fun setNewInstance(list: MutableList<CommentBean>?) {
        super.setNewInstance(list)
        fetchMemberFlags(list)
    }

    override fun setList(list: Collection<CommentBean>?) {
        super.setList(list)
        fetchMemberFlags(list)
    }

    override fun addData(newData: Collection<CommentBean>) {
        super.addData(newData)
        fetchMemberFlags(newData)
    }

    /**
     * Collects the non-null users with id above 0 and requests all their flags in one call; the
     * callback copies each differing flag onto the same user objects the rows read, so a batch
     * whose flags already match causes no redraw. A null batch or one with no such users returns
     * early.
     */
    private fun fetchMemberFlags(collection: Collection<CommentBean>?) {
        if (collection != null) {
            val users = collection.mapNotNull { bean -> bean.user }
                .filter { user -> user.id > 0 }
            if (users.isEmpty()) {
                return
            }
            UserProfileUtil.getInstance()
                .getMemberFlags(users.map { it.id }) { flags ->
                    var changed = false
                    users.forEach { user ->
                        val flag = flags[user.id]
                        if (flag != null && user.memberFlag != flag) {
                            user.memberFlag = flag
                            changed = true
                        }
                    }
                    if (changed) {
                        notifyDataSetChanged()
                    }
                }
        }
    }

    override fun convert(holder: BaseViewHolder, dataBean: CommentBean) {
        val user = dataBean.user
        // Status 1 marks a deactivated account: it shows user_status, colors the name with type 4
        // instead of 1 and hides the VIP badge.
        val isDeactivated = user != null && user.status == 1

        holder.getViewOrNull<View>(R.id.user_status)?.apply {
            visibility = if (isDeactivated) View.VISIBLE else View.GONE
        }

        val avatarView = holder.getViewOrNull<Avatar>(R.id.avatar)
        GlideImageLoader.getInstance().loadImage(
            context, user?.avatar,
            avatarView?.getView<View>(256) as ImageView?, R.drawable.place_holder_avatar
        )
        avatarView?.let { avatar ->
            avatar.loadFrame(
                user?.avatar_frame,
                user?.status
            )
        }

        // When nickname is null this block is skipped and tv_user_name is not rewritten. A stored
        // remark for the user id replaces the nickname; with no remark manager the nickname is
        // shown as is.
        user?.nickname?.let {
            val remarkManager = RemarkDBManager.getInstance()
            var displayName = it
            if (remarkManager != null) {
                val remark = remarkManager.getRemarkOrDefault(user?.id, displayName)
                if (remark != null) {
                    displayName = remark
                }
            }
            SpanUtils.with(holder.getView<TextView>(R.id.tv_user_name))
                .append(displayName)
                .setForegroundColor(
                    AppUtil.getMemberColorForType(
                        context,
                        dataBean.user?.member_using,
                        if (isDeactivated) 4 else 1,R.color.white
                    )
                )
                .create()
        }

        // memberFlag falls back to 0 when the user is missing; the level both decides the badge's
        // visibility (above 0) and selects user_member's drawable level.
        val vipLevel = AppUtil.getVipLevel(
            dataBean.user?.member_using,
            dataBean.user?.memberFlag ?: 0
        )
        holder.getViewOrNull<ImageView>(R.id.user_member)?.apply {
            isVisible = !isDeactivated && vipLevel > 0
        }
        holder.getViewOrNull<ImageView>(R.id.user_member)?.setImageLevel(vipLevel)

        // Marks the current user's own comment.
        if (dataBean.self)
            holder.getView<ImageView>(R.id.iv_self).visibility = View.VISIBLE
        else
            holder.getView<ImageView>(R.id.iv_self).visibility = View.GONE

        holder.getView<TextView>(R.id.tv_play_time).text = AppUtil.formatDurationHm(dataBean.play_time)
        holder.getView<TextView>(R.id.tv_create_time).text = AppUtil.formatRelativeTime(dataBean.updated_at)
        holder.getView<TextView>(R.id.tv_comment).text = HtmlTextUtil.format(dataBean.content)
        holder.getView<RatingBar>(R.id.ratingBar).rating = dataBean.score
        holder.getView<TextView>(R.id.tv_comment_reply_num).text = AppUtil.formatCount(dataBean.reply_num)


        // vg_star

        holder.getViewOrNull<LinearLayout>(R.id.vg_star)?.let {
            // Bound on every bind so a recycled row's listener captures its current dataBean.
            it.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    clickListener?.onStarClick(dataBean)
                }
            })
        }

        holder.getViewOrNull<TextView>(R.id.tv_star_num)?.let {
            it.text = AppUtil.formatCount(dataBean.star_num)
        }

        // 是否已点赞
        if (dataBean.stared) {
            holder.getViewOrNull<TextView>(R.id.tv_star_num)?.let {
                it.setTextColor(Color.parseColor("#F56F28"))
            }
            holder.getViewOrNull<ImageView>(R.id.iv_star_status)?.let {
                it.setImageResource(R.mipmap.gd_comment_stared_tag)
            }
        } else {
            holder.getViewOrNull<TextView>(R.id.tv_star_num)?.let {
                it.setTextColor(ContextCompat.getColor(context, R.color.white_60))
            }
            holder.getViewOrNull<ImageView>(R.id.iv_star_status)?.let {
                it.setImageResource(R.mipmap.comment_star_tag_gray_gd)
            }
        }

        holder.getView<ImageView>(R.id.iv_more_oper).setOnClickListener {
            performMorePopupClick(holder, dataBean, it)
        }

        holder.getView<Avatar>(R.id.avatar).setOnClickListener {
            clickListener?.onAvatarClick(dataBean)
        }

        // The comment text and the reply count both send the same onCommentClick.
        holder.getView<TextView>(R.id.tv_comment).setOnClickListener {
            // 评论
            clickListener?.onCommentClick(dataBean)
        }

        holder.getView<TextView>(R.id.tv_comment_reply_num).setOnClickListener {
            // 回复
            clickListener?.onCommentClick(dataBean)
        }
    }

    private var cachedId: Long = 0
    private var popupWindow: PopupWindow? = null
    /**
     * True while the menu is open; also flipped by the 200 ms check in performMorePopupClick.
     */
    var popupShown = false
    var lastClickTime = 0L
    /**
     * Time of the last menu dismissal, written by the popup's dismiss listener.
     */
    private var dismissTime = 0L

    /**
     * The popup is not focusable but closes on outside touch, so tapping the more button while it
     * is open first dismisses it, setting dismissTime and popupShown = false. If the click lands
     * within 200 ms of that, popupShown is flipped back to true and the branch below returns
     * without reopening, so that tap only closes the menu. A tap more than 200 ms later opens a
     * new menu.
     */
    private fun performMorePopupClick(holder: BaseViewHolder, dataBean: CommentBean, v: View) {
        lastClickTime = System.currentTimeMillis()
        if (lastClickTime - dismissTime < 200) {
            popupShown = !popupShown
        }

        if (popupShown) {
            popupWindow?.dismiss()
            popupWindow = null
            popupShown = false
            return
        }

        showMorePopup(holder.getView(R.id.iv_more_oper), dataBean)
    }

    private fun showMorePopup(view: View, dataBean: CommentBean) {
        val popupView = LayoutInflater.from(context)
            .inflate(R.layout.popup_gd_comment_more, null)

        val tv_collect = popupView.findViewById<TextView>(R.id.tv_collect)
        val tv_uncollect = popupView.findViewById<TextView>(R.id.tv_uncollect)
        val tv_edit = popupView.findViewById<TextView>(R.id.tv_edit)
        val tv_delete = popupView.findViewById<TextView>(R.id.tv_delete)
        val tv_report = popupView.findViewById<TextView>(R.id.tv_report)

        // Authors get no report item and keep edit only while the game status is 1; other users
        // get neither edit nor delete. Exactly one of collect or uncollect is shown.
        if (dataBean.self) {
            tv_report.visibility = View.GONE
            if (dataBean.game?.status != 1) {
                tv_edit.visibility = View.GONE
            }
        } else {
            tv_edit.visibility = View.GONE
            tv_delete.visibility = View.GONE
        }

        if (dataBean.collected) {
            tv_collect.visibility = View.GONE
        } else {
            tv_uncollect.visibility = View.GONE
        }

        // Collect and uncollect send the same onCollectClick; every item closes the menu before
        // calling the listener.
        tv_collect.setOnClickListener { v ->
            dismissMorePopup()
            clickListener?.onCollectClick(dataBean)
        }

        tv_uncollect.setOnClickListener { v ->
            dismissMorePopup()
            clickListener?.onCollectClick(dataBean)
        }

        tv_edit.setOnClickListener { v ->
            dismissMorePopup()
            clickListener?.onEditClick(dataBean)
        }

        tv_delete.setOnClickListener { v ->
            dismissMorePopup()
            clickListener?.onDeleteClick(dataBean)
        }

        tv_report.setOnClickListener { v ->
            dismissMorePopup()
            clickListener?.onReportClick(dataBean)
        }

        val xyPos = IntArray(2)
        view.getLocationOnScreen(xyPos)

        // With Gravity.RIGHT the x offset counts from the right edge, so the menu ends one anchor
        // width in from it; a 40 px anchor puts its right edge 40 px from the screen's right side.
        val xPopEndMargin = (view.width * 1.0f).toInt()
        popupWindow = PopupWindow(context).apply {
            contentView = popupView
            // Width is 96dp when uncollect shows and 68dp for collect. Height follows the visible
            // rows: an author whose game status is 1 sees three (collect, edit, delete) and gets
            // 138dp; every other case shows two and gets 96dp.
            if (dataBean.collected) {
                width = SizeUtils.dp2px(96f)
            } else {
                width = SizeUtils.dp2px(68f)
            }

            if (dataBean.self) {
                if (dataBean.game?.status == 1) {
                    height = SizeUtils.dp2px(138f)
                } else {
                    height = SizeUtils.dp2px(96f)
                }
            } else {
                height = SizeUtils.dp2px(96f)
            }

            // A tap elsewhere closes the menu without it taking focus; the ColorDrawable(0)
            // background is fully transparent.
            isFocusable = false
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(0))

            LogUtils.d("<performMorePopupClick> yPos before:" + xyPos[1])
            // If the popup would pass the limit of ScreenUtils.getAppScreenHeight() minus a 48 margin, it opens above the
            // anchor. Otherwise it opens below, at 3/4 of the anchor height. For example, an
            // anchor top of 1000 with height 96 checks 1096 against that limit.
            val yPos = if (xyPos[1] + height > ScreenUtils.getAppScreenHeight() - SizeUtils.dp2px(48f)) {
                animationStyle = R.style.bottom_right_animation
                xyPos[1] - height
            } else {
                animationStyle = R.style.top_right_animation
                xyPos[1] + view.height * 3 / 4
            }
            LogUtils.d("<performMorePopupClick> yPos after:$yPos")

            // Fires for outside taps and for dismissMorePopup alike, recording the time checked by
            // performMorePopupClick.
            setOnDismissListener {
                dismissTime = System.currentTimeMillis()
                popupShown = false
            }

            showAtLocation(view, Gravity.TOP or Gravity.RIGHT, xPopEndMargin, yPos)
            popupShown = true
        }
    }

    /**
     * Replaces any earlier listener, so only one receives callbacks.
     */
    fun setOnMyClickListener(onClickListener: CommentActionListener) {
        this.clickListener = onClickListener
    }

    /**
     * 消失popupWindow
     */
    private fun dismissMorePopup() {
        // Dismissing here also runs the dismiss listener, so dismissTime is updated as well.
        popupWindow?.apply {
            popupWindow?.dismiss()
            popupWindow = null
        }
        popupShown = false
    }



    /**
     * 更新点赞状态
     */
    public fun updateStarState(dataBean: CommentBean) {
        // Rows are matched by id and shifted by headerLayoutCount because getViewByPosition takes
        // adapter positions that include headers. The count is written as a raw number, not
        // through formatCount, until the rebind; only the first matching row is handled.
        data.forEachIndexed { index, bean ->
            if (bean.id == dataBean.id) {
                val light: LottieAnimationView? =
                    getViewByPosition(index + headerLayoutCount, R.id.lav_star) as LottieAnimationView?
                val tag: ImageView? =
                    getViewByPosition(index + headerLayoutCount, R.id.iv_star_status) as ImageView?

                val count: TextView? =
                    getViewByPosition(index + headerLayoutCount, R.id.tv_star_num) as TextView?
                count?.text = dataBean.star_num.toString()
                // Same orange as the starred color in convert.
                count?.setTextColor(Color.parseColor("#F56F28"))

                //延迟刷新该条目数据
                light?.postDelayed({
                    // The rebind is delayed by 1000 ms so the star animation can play before
                    // setData replaces the row's views. A row not laid out is rebound at once.
                    val current = data.indexOfFirst { it.id == dataBean.id }
                    // The index is looked up again because the list may change during the delay; a
                    // comment removed by then is skipped.
                    if (current >= 0) {
                        setData(current, dataBean)
                    }
                },1000) ?: setData(index, dataBean)

                AppUtil.playLottieThenShowImage(light,tag)
                return
            }
        }
    }

}
