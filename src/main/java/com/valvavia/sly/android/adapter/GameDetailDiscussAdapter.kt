/*
 * Binds comment rows for a RecyclerView, filling each from a CommentBean and sending taps on
 * avatar, text, stars, game and popup items to one OnCommentActionListener. In collection mode, an
 * invalid comment gets a deleted placeholder instead of its content. The "more" button opens a
 * PopupWindow whose items depend on authorship and collected state; the fields popupShowing,
 * lastMoreClickTime and lastDismissTime together let a second tap close it. Outside code changes
 * rows through id lookups that rebind or remove them. Throttled handlers in every row share one
 * lastClickTime.
 */
package com.valvavia.sly.android.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.comment.GameCommentItemBean
import com.valvavia.sly.android.bean.comment.GameCommentListBean
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader
import com.valvavia.sly.android.listener.ActionClickListener
import app.listener.CommentActionListener as OnCommentActionListener
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.HtmlTextUtil as ContentUtils
import com.valvavia.sly.android.util.AppUtil as UserManager
import com.valvavia.sly.android.view.widget.Avatar
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
/**
 * The flags are fixed at construction: isPersonMain hides the self marker, isShowGame shows the
 * game link and limits editing, and isCollection turns on the deleted placeholder.
 */
class GameDetailDiscussAdapter(
    layoutResId: Int,
    data: MutableList<GameCommentListBean.CommentBean>?,
    private val activity: Activity?,
    private val isPersonMain: Boolean = false,
    private val isShowGame: Boolean = false,
    private val isCollection: Boolean = false
) : BaseQuickAdapter<
    GameCommentListBean.CommentBean, BaseViewHolder
    >(layoutResId, data), LoadMoreModule {
    // Every click handler checks this for null, so taps do nothing until setOnMyClickListener is
    // called.
    private var onClickListener: OnCommentActionListener? = null
    // Shared by the delete, star and game handlers of all rows, so a throttled tap on one row also
    // blocks those taps on other rows for one second.
    private var lastClickTime: Long = 0
    // Holds only the popup currently open; showMorePopup replaces it and hidePopup clears it.
    private var popupWindow: PopupWindow? = null
    // Kept in step with the popup by hidePopup, the dismiss listener and the toggle in the
    // more-button handler.
    private var popupShowing: Boolean = false

    // dismiss() fires the dismiss listener set in showMorePopup, which records lastDismissTime;
    // the flag is then cleared again so it is false even when no popup existed.
    private fun hidePopup() {
        popupWindow?.run {
            dismiss()
            popupWindow = null
        }
        popupShowing = false
    }

    // Set on every more-button tap and compared with lastDismissTime to tell whether that tap has
    // just dismissed the popup.
    private var lastMoreClickTime: Long = 0
    // Written only by the popup's dismiss listener.
    private var lastDismissTime: Long = 0

    // The nameplate and society views at the end are bound for every row, including deleted
    // placeholders; the rest binds only in one branch.
    override fun convert(
        baseViewHolder: BaseViewHolder,
        dataBean: GameCommentListBean.CommentBean
    ) {
        // A user status of 1 hides the avatar frame, member badge, nameplate and society views,
        // and changes the color argument for the nickname.
        val isDisabledUser = dataBean.user?.status == 1
        baseViewHolder.getViewOrNull<View>(R.id.user_status)?.visibility =
            if (isDisabledUser) View.VISIBLE else View.GONE

        // Only collection lists show the placeholder; in other lists an invalid comment still
        // shows its content.
        if (isCollection && !dataBean.valid) {
            baseViewHolder.getView<LinearLayout>(R.id.iv_content_view).visibility = View.GONE
            baseViewHolder.getView<LinearLayout>(R.id.iv_delete_view).visibility = View.VISIBLE
            baseViewHolder.getView<TextView>(R.id.iv_delete_view_delete).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {
                    val nowClickTime = System.currentTimeMillis()
                    // Example: taps at 5000 ms and 5600 ms send only the first, because 600 is
                    // under 1000.
                    if (nowClickTime - lastClickTime < 1000) {
                        return
                    }
                    lastClickTime = nowClickTime
                    if (null != onClickListener) {
                        onClickListener?.run {
                            onCollectClick(dataBean)
                        }
                    }
                }
            })
        } else {
            // Both branches set these visibilities, because a recycled holder may have been used
            // for the other kind of row.
            baseViewHolder.getView<LinearLayout>(R.id.iv_content_view).visibility = View.VISIBLE
            baseViewHolder.getView<LinearLayout>(R.id.iv_delete_view).visibility = View.GONE

            // Slot 1 of the Avatar takes the user picture and slot 2 the frame; a missing avatar
            // URL is passed on to the loader as is.
            ImageLoader.getInstance()
                .load(context, dataBean.user?.avatar, baseViewHolder.getView<Avatar>(R.id.avatar).getImageView(1) as ImageView)
            (baseViewHolder.getView<Avatar>(R.id.avatar).getImageView(2) as ImageView?)
                ?.let { view ->
                    (dataBean.user?.avatar_frame ?: "").let { url ->
                        if (TextUtils
                                .isEmpty(url) || isDisabledUser
                        ) {
                            // INVISIBLE rather than GONE keeps the avatar layout the same size
                            // with or without a frame.
                            view.visibility = View.INVISIBLE
                        } else {
                            view.visibility = View.VISIBLE
                            ImageLoader.getInstance().load(view.context, url, view)
                        }
                    }
                }

            // Without a nickname the name view is left as is, so a recycled row can keep the
            // previous text.
            dataBean.user?.nickname?.let { nickName ->
                SpanUtils.with(baseViewHolder.getView(R.id.tv_user_name))
                    .append(nickName)
                    .setForegroundColor(
                        UserManager.memberColor(
                            context, dataBean.user?.member_using,
                            if (isDisabledUser) 4 else 1,
                            R.color.color_333333
                        )
                    ).create()
            }

            // Example: "VVIP" matches the vvip case by ignoring case and sets level 2; a non-empty
            // value matching no case shows the badge without setting its level.
            baseViewHolder.getViewOrNull<ImageView>(R.id.user_member)?.run {
                if (dataBean.user?.member_using.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = if (isDisabledUser) View.GONE else View.VISIBLE
                    when {
                        dataBean.user?.member_using.equals("hvip", true) -> {
                            setImageLevel(2)
                        }
                        dataBean.user?.member_using.equals("vvip", true) -> {
                            setImageLevel(2)
                        }
                        dataBean.user?.member_using.equals("vip", true) -> {
                            setImageLevel(1)
                        }
                        dataBean.user?.member_using.equals("tyvip", true) -> {
                            setImageLevel(2)
                        }
                        dataBean.user?.member_using.equals("tyschvip", true) -> {
                            setImageLevel(1)
                        }
                    }
                }
            }
            when {
                // isPersonMain wins over dataBean.self, so the self marker never shows on that
                // list.
                isPersonMain -> {
                    baseViewHolder.getView<ImageView>(R.id.iv_self).visibility = View.GONE
                }
                dataBean.self -> {
                    baseViewHolder.getView<ImageView>(R.id.iv_self).visibility = View.VISIBLE
                }
                else -> {
                    baseViewHolder.getView<ImageView>(R.id.iv_self).visibility = View.GONE
                }
            }

            baseViewHolder.getView<TextView>(R.id.tv_create_time).apply {
                text = UserManager.formatTime(dataBean.updated_at)
            }

            // formatNumber is used for both counters, which are overwritten by updateCommentState
            // when a change arrives.
            baseViewHolder.getView<TextView>(R.id.tv_comment_reply_num)
                .text = UserManager.formatNumber(dataBean.reply_num)
            baseViewHolder.getView<TextView>(R.id.tv_comment_star_num)
                .text = UserManager.formatNumber(dataBean.star_num)
            // Both branches set color and icon, because a recycled row may have been starred
            // before.
            if (dataBean.stared) {
                baseViewHolder.setTextColor(R.id.tv_comment_star_num, Color.parseColor("#F56F28"))
                baseViewHolder.getView<TextView>(R.id.tv_comment_star_num)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.gd_comment_stared_tag,
                        0, 0, 0
                    )
            } else {
                baseViewHolder.setTextColor(R.id.tv_comment_star_num, Color.parseColor("#959AA5"))
                baseViewHolder.getView<TextView>(R.id.tv_comment_star_num)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.gd_comment_star_tag_gray,
                        0, 0, 0
                    )
            }
            baseViewHolder.getView<ImageView>(R.id.iv_more_oper)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Recorded before the check, so even a tap that only closes the popup
                        // counts as the latest click.
                        lastMoreClickTime = System.currentTimeMillis()
                        // 比较更多按钮点击时间和弹窗消失时间，如果在200毫秒以内，说明是重复点击，只需重置弹窗状态即可
                        if (lastMoreClickTime - lastDismissTime < 200) {
                            // Example: with the popup open, a tap on this button first dismisses
                            // it as an outside touch, setting popupShowing false; the click comes
                            // within 200 ms, flips it back to true, and the next check closes
                            // instead of reopening.
                            popupShowing = !popupShowing
                        }
                        // When no recent dismissal flipped the flag, a true value means a popup is
                        // open and this tap closes it.
                        if (popupShowing) {
                            hidePopup()
                            return
                        }
                        showMorePopup(baseViewHolder.getView<View>(R.id.iv_more_oper), dataBean)
                    }
                })

            // Avatar taps are not throttled, unlike star, game and delete taps.
            baseViewHolder.getView<Avatar>(R.id.avatar).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (null != onClickListener) {
                        onClickListener?.run {
                            onAvatarClick(dataBean)
                        }
                    }
                }
            })

            // Tapping the text and tapping the reply counter both call onCommentClick.
            baseViewHolder.getView<TextView>(R.id.tv_comment).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {
                    if (null != onClickListener) {
                        onClickListener?.run {
                            onCommentClick(dataBean)
                        }
                    }
                }
            })

            baseViewHolder.getView<TextView>(R.id.tv_comment_reply_num).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {
                    if (null != onClickListener) {
                        onClickListener?.run {
                            onCommentClick(dataBean)
                        }
                    }
                }
            })

            // Uses the same one-second throttle and shared timestamp as the delete and game
            // handlers.
            baseViewHolder.getView<TextView>(R.id.tv_comment_star_num)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val nowClickTime = System.currentTimeMillis()
                        if (nowClickTime - lastClickTime < 1000) {
                            return
                        }
                        lastClickTime = nowClickTime
                        if (null != onClickListener) {
                            onClickListener?.run {
                                onStarClick(dataBean)
                            }
                        }
                    }
                })

            //假如是游戏列表则显示游戏，否则，隐藏
            if (null != dataBean.game && null != dataBean.game?.name && isShowGame) {
                // Shown only when isShowGame is set and the game has a non-null name; the name is
                // wrapped in Chinese title marks.
                baseViewHolder.getView<LinearLayout>(R.id.tv_bottom_game_view).visibility = View.VISIBLE
                baseViewHolder.getView<TextView>(R.id.tv_bottom_game_name)
                    .setText("《" + dataBean.game?.name + "》")
                baseViewHolder.getView<LinearLayout>(R.id.tv_bottom_game_view)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val nowClickTime = System.currentTimeMillis()
                            if (nowClickTime - lastClickTime < 1000) {
                                return
                            }
                            lastClickTime = nowClickTime
                            if (null != onClickListener) {
                                onClickListener?.run {
                                    onGameClick(dataBean)
                                }
                            }
                        }
                    })
            } else {
                // INVISIBLE, not GONE, so the row keeps its height whether or not a game shows.
                baseViewHolder.getView<LinearLayout>(R.id.tv_bottom_game_view).visibility = View.INVISIBLE
            }

            // Display text and image list both come from the raw content, with null content
            // treated as empty.
            baseViewHolder.getView<TextView>(R.id.tv_comment)
                .text = ContentUtils.formatContent(
                dataBean.content ?: ""
            )

            // Only the first image is loaded; the multi-image RecyclerView stays GONE in both
            // branches.
            val images = ContentUtils.extractImages(dataBean.content ?: "")
            if (images.size < 1) {
                baseViewHolder.getView<ImageView>(R.id.iv_single_one).visibility = View.GONE
                baseViewHolder.getView<RecyclerView>(R.id.recycler_view_multi_image).visibility =
                    View.GONE
                baseViewHolder.getView<TextView>(R.id.item_sum).visibility = View.GONE
            } else {
                baseViewHolder.getView<ImageView>(R.id.iv_single_one).visibility = View.VISIBLE
                baseViewHolder.getView<RecyclerView>(R.id.recycler_view_multi_image).visibility =
                    View.GONE
                // Example: three images load the first into iv_single_one and show "3" in
                // item_sum; one image hides the counter.
                if (images.size > 1) {
                    baseViewHolder.getView<TextView>(R.id.item_sum).visibility = View.VISIBLE
                    baseViewHolder.getView<TextView>(R.id.item_sum).text = images.size.toString()
                } else {
                    baseViewHolder.getView<TextView>(R.id.item_sum).visibility = View.GONE
                }
                ImageLoader.getInstance()
                    .load(context, images[0],
                        baseViewHolder.getView<ImageView>(R.id.iv_single_one)
                    )

                // Opens a preview of the whole image list, starting from the tapped view; nothing
                // happens when the adapter has no activity.
                baseViewHolder.getView<ImageView>(R.id.iv_single_one)
                    .setOnClickListener(object : ActionClickListener() {
                        override fun onAction(v: View?) {
                            activity?.let {
                                // The cast needs activity to be a FragmentActivity.
                                UserManager.showImagePreview(activity as FragmentActivity, v as ImageView, imageList = images)
                            }
                        }
                    })

                // The frame around the image opens the comment, while the image itself opens the
                // preview.
                baseViewHolder.getView<FrameLayout>(R.id.fl_single_one)
                    .setOnClickListener(object : ActionClickListener() {
                        override fun onAction(v: View?) {
                            if (null != onClickListener) {
                                onClickListener?.run {
                                    onCommentClick(dataBean)
                                }
                            }
                        }
                    })
            }
        }

        baseViewHolder.getViewOrNull<ImageView>(R.id.user_nameplate)?.run {
            // Shown only for a non-empty nameplate and an enabled user; a missing growth_level
            // becomes drawable level 0.
            if (dataBean.user?.nameplate.isNullOrEmpty() || isDisabledUser) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setImageLevel(dataBean.user?.growth_level ?: 0)
            }
        }

        baseViewHolder.getViewOrNull<ViewGroup>(R.id.user_society)?.apply {
            //等级
            val level = dataBean.user?.society?.level ?: -1
            // The group is visible for any enabled user, even without society data; the inner
            // views then hide themselves.
            visibility = if (isDisabledUser) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.user_society_nameplate)?.apply {
                //名称
                text = dataBean.user?.society?.nameplate
                // A level of -1 (no society) gives null from getOrNull, so no shadow is set;
                // runCatching turns an unparseable color string into no shadow instead of an
                // exception.
                resources.getStringArray(R.array.ic_society_level_shadow_color)
                    .getOrNull(level)?.let {
                        kotlin.runCatching {
                            Color.parseColor(it)
                        }.getOrNull()?.let { color -> setShadowLayer(1f, 0f, .5f, color) }
                    }
                visibility =
                    if (dataBean.user?.society?.nameplate.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The level also selects the state of the nameplate background drawable.
                background?.level = level
            }
            //等级
            findViewById<ImageView>(R.id.user_society_level)?.run {
                // Hidden for any negative level, which includes the -1 used when society or level
                // is missing.
                setImageLevel(level)
                visibility = if (level < 0) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * 更多按钮popup
     */
    private fun showMorePopup(
        view: View,
        data: GameCommentListBean.CommentBean
    ) {
        // A new view and PopupWindow are built for each tap, so the listeners hold this call's
        // data.
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.popup_gd_comment_more, null)
        val tvCollect = contentView.findViewById<TextView>(R.id.tv_collect)
        val tvUncollect = contentView.findViewById<TextView>(R.id.tv_uncollect)
        val tvEdit = contentView.findViewById<TextView>(R.id.tv_edit)
        val tvDelete = contentView.findViewById<TextView>(R.id.tv_delete)
        val tvReport = contentView.findViewById<TextView>(R.id.tv_report)

        // Authors get edit and delete but no report; when games are shown, edit also needs a game
        // with status 1. Others get report only.
        if (data.self) {
            tvReport.visibility = View.GONE
            if (isShowGame) {
                if (null == data.game || data.game?.status != 1) {
                    tvEdit.visibility = View.GONE
                }
            }
        } else {
            tvEdit.visibility = View.GONE
            tvDelete.visibility = View.GONE
        }

        // Only one of collect and uncollect shows, but both call onCollectClick, leaving the
        // listener to toggle.
        if (data.collected) {
            tvCollect.visibility = View.GONE
        } else {
            tvUncollect.visibility = View.GONE
        }

        // Every item closes the popup before calling the listener.
        tvCollect.setOnClickListener {
            hidePopup()
            onClickListener?.run {
                onCollectClick(data)
            }
        }

        tvUncollect.setOnClickListener {
            hidePopup()
            onClickListener?.run {
                onCollectClick(data)
            }
        }

        tvEdit.setOnClickListener {
            hidePopup()
            onClickListener?.run {
                onEditClick(data)
            }
        }

        tvDelete.setOnClickListener {
            hidePopup()
            onClickListener?.run {
                onDeleteClick(data)
            }
        }

        tvReport.setOnClickListener {
            hidePopup()
            onClickListener?.run {
                onReportClick(data)
            }
        }

        // Screen coordinates of the button; only the y value is used for the vertical position.
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        popupWindow = PopupWindow(context)
        popupWindow?.run {
            this.contentView = contentView
            // The widths fit the two label sets: 96 dp when collected, 68 dp otherwise.
            width = if (data.collected) {
                SizeUtils.dp2px(96f)
            } else {
                SizeUtils.dp2px(68f)
            }
            // The heights follow the items left visible: 138 dp for three items (collect, edit,
            // delete), 96 dp for two (without edit, or collect plus report).
            height = if (data.self) {
                if (isShowGame) {
                    if (null == data.game || data.game?.status != 1) {
                        SizeUtils.dp2px(96f)
                    } else {
                        SizeUtils.dp2px(138f)
                    }
                } else {
                    SizeUtils.dp2px(138f)
                }
            } else {
                SizeUtils.dp2px(96f)
            }

            isFocusable = false
            // 不是focusable的话使用outside touch控制才会消失
            isOutsideTouchable = true
            // A transparent background drawable is set along with outside touch on the popup.
            setBackgroundDrawable(ColorDrawable(0))

            //根据距离顶部的距离判断显示方向，从而选择动画
            LogUtils.d("<performMorePopupClick> yPos before:" + location[1])
            // If the popup's bottom edge would pass ScreenUtils.getAppScreenHeight() minus SizeUtils.dp2px(48f), it opens above the
            // anchor. Otherwise it opens at three quarters of the anchor's height. Example: top
            // 1800, height 300, bound 2000 gives 2100 > 2000, so yPos = 1500 with the bottom
            // animation.
            val yPos = if (location[1] + height > ScreenUtils.getAppScreenHeight()
                - SizeUtils.dp2px(48f)
            ) {
                this.animationStyle = R.style.bottom_right_animation
                location[1] - height
            } else {
                this.animationStyle = R.style.top_right_animation
                location[1] + view.height * 3 / 4
            }
            LogUtils.d("<performMorePopupClick> yPos after:$yPos")
            // Records the dismiss time that the more-button handler compares against the 200 ms
            // window.
            setOnDismissListener {
                lastDismissTime = System.currentTimeMillis()
                setPopupShowing(false)
            }

            // With TOP or RIGHT gravity, x is an offset in pixels from the right edge, here the
            // button's width, and yPos is measured from the top.
            showAtLocation(view, Gravity.TOP or Gravity.RIGHT, (1.0f * view.width).toInt(), yPos)
            setPopupShowing(true)
        }
    }

    // Also used by the popup's show and dismiss paths; changing it from outside changes what the
    // next more-button tap does.
    fun setPopupShowing(popupShowing: Boolean) {
        this.popupShowing = popupShowing
    }

    fun isPopupShowing(): Boolean {
        return popupShowing
    }

    /**
     * 点评，评论，点赞有改变时，对列表当前的数据进行更新
     */
    fun updateCommentState(dataBean: GameCommentItemBean, commentID: Long) {
        // return@forEachIndexed only skips to the next item, so the pos < 0 guard keeps the first
        // match. With no match, nothing changes.
        var pos: Int = -1
        data.forEachIndexed { index, item ->
            if (pos < 0 && item.id == commentID) {
                pos = index
                return@forEachIndexed
            }
        }
        if (pos >= 0) {
            // Only these four fields are copied; content and user data stay as they were.
            data[pos].collected = dataBean.collected
            data[pos].stared = dataBean.stared
            data[pos].star_num = dataBean.star_num
            data[pos].reply_num = dataBean.reply_num
            // Adapter positions include header views, so headerLayoutCount is added; example:
            // index 2 with one header rebinds position 3.
            notifyItemChanged(pos + headerLayoutCount)
        }
    }

    /**
     * 通知列表发生改变，从而更新列表
     */
    fun notifyCommentChanged(dataBean: GameCommentListBean.CommentBean) {
        // Rebinds the row with the same id using the list's own bean; the passed bean is used only
        // for its id.
        var pos: Int = -1
        data.forEachIndexed { index, item ->
            if (pos < 0 && item.id == dataBean.id) {
                pos = index
                return@forEachIndexed
            }
        }
        if (pos >= 0) {
            LogUtils.d("GameDetailDiscussAdapter --> notifyData,index:" + pos)
            notifyItemChanged(pos + headerLayoutCount)
        }
    }

    // Removes by object through the base adapter, unlike removeCommentById, which looks up the id.
    fun removeComment(dataBean: GameCommentListBean.CommentBean) {
        this.remove(dataBean)
    }

    /**
     * 删除记录，通过传递进来的记录id
     */
    fun removeCommentById(commentID: Long) {
        // Finds the first row with this id; when none matches, the list is left unchanged.
        var pos: Int = -1
        data.forEachIndexed { index, freeComment ->
            if (pos < 0 && freeComment.id == commentID) {
                pos = index
                return@forEachIndexed
            }
        }

        if (pos >= 0) {
            LogUtils.d("GameDetailDiscussAdapter --> removeDataByCommentID,index:" + pos)
            data.removeAt(pos)
            // The whole list is rebound after the removal, not just the removed row.
            notifyDataSetChanged()
        }
    }

    // Replaces any earlier listener; handlers read the field at tap time, so rows already bound
    // use the new one.
    fun setOnMyClickListener(onClickListener: OnCommentActionListener) {
        this.onClickListener = onClickListener
    }

    // These expose the timestamp that the 200 ms comparison in the more-button handler uses;
    // setting it from outside only changes stored state until the next tap overwrites it.
    fun getLastMoreClickTime(): Long {
        return lastMoreClickTime
    }

    fun setLastMoreClickTime(lastMoreClickTime: Long) {
        this.lastMoreClickTime = lastMoreClickTime
    }
}
