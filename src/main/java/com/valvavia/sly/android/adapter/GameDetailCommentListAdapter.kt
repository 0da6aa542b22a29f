/*
 * Binds game comment rows for a load-more list, where each row is either a placeholder for a
 * deleted comment (collection mode) or the full comment with avatar, name, membership badge, tags,
 * star state and an optional game link. Each way of setting or appending data is followed by a
 * batch lookup of member flags through UserProfileUtil, which writes the flags onto the user beans
 * and refreshes the list if any changed. A per-row "more" button opens a PopupWindow whose entries
 * depend on ownership and collection state. The morePopupShown and dismissTime fields let a tap
 * that closed the popup avoid reopening it. All clicks go to one CommentActionListener, and the
 * update and remove helpers find rows by comment id and add headerLayoutCount to get the adapter
 * position.
 */
package com.valvavia.sly.android.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.listener.ViewClickListener
import app.listener.CommentActionListener

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.comment.GameCommentItemBean
import com.valvavia.sly.android.bean.comment.GameCommentListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.HtmlTextUtil
import com.valvavia.sly.android.view.widget.Avatar

/**
 * 游戏评论列表适配器
 */
class GameDetailCommentListAdapter(
    layoutResId: Int,
    data: MutableList<GameCommentListBean.CommentBean>?,
    private val isPersonMain: Boolean = false,
    private val isShowGame: Boolean = false,
    private val isCollection: Boolean = false
) : BaseQuickAdapter<GameCommentListBean.CommentBean, BaseViewHolder>(layoutResId, data),
    LoadMoreModule {

    /**
     * Every callback is invoked with ?., so clicks before setOnMyClickListener is called do
     * nothing.
     */
    private var actionListener: CommentActionListener? = null

    // 点击频率限制
    private var lastClickTime = 0L
    // 更多操作PopupWindow相关
    private var morePopup: PopupWindow? = null
    /**
     * True from showMorePopup until dismissal. The tap handler inverts it when a tap lands within
     * 200 ms of a dismissal.
     */
    var morePopupShown = false
    /**
     * Time of the latest tap on any row's more button. It is compared against dismissTime.
     */
    var touchTime = 0L
    /**
     * Set by the popup's dismiss listener, including dismissals caused by touches outside the
     * popup.
     */
    private var dismissTime = 0L

    /**
     * One listener serves every row, and a later call replaces the earlier one.
     */
    fun setOnMyClickListener(onClickListener: CommentActionListener) {
        this.actionListener = onClickListener
    }

    init {
        // Runs after the superclass constructor, so data passed to the constructor also gets its
        // member flags looked up.
        fillMemberFlags(data)
    }

    override fun setList(list: Collection<GameCommentListBean.CommentBean>?) {
        super.setList(list)
        // The lookup runs after super so that notifyDataSetChanged in the callback refreshes the
        // new list.
        fillMemberFlags(list)
    }

    override fun setNewInstance(list: MutableList<GameCommentListBean.CommentBean>?) {
        super.setNewInstance(list)
        fillMemberFlags(list)
    }

    override fun addData(newData: Collection<GameCommentListBean.CommentBean>) {
        super.addData(newData)
        // Only the appended items are looked up, not the whole list.
        fillMemberFlags(newData)
    }

    /**
     * 通过 UserProfileUtil 批量获取会员标识并赋值，有变化时刷新列表
     */
    fun fillMemberFlags(collection: Collection<GameCommentListBean.CommentBean>?) {
        // A null collection, or one with no user whose id is positive, causes no lookup. For
        // example, with three comments where one user is null and one has id 0, only one id is
        // requested.
        if (collection == null) return
        val users = collection.map { it.user }.filterNotNull()
        val validUsers = users.filter { it.id > 0 }
        if (validUsers.isEmpty()) return
        // Beans are updated inside the callback, and validUsers holds the same user objects that
        // the rows display.
        UserProfileUtil.getInstance().getMemberFlags(validUsers.map { it.id }) { flags ->
            var changed = false
            validUsers.forEach {
                val flag = flags[it.id]
                // Only flags that are present and different are written, so an unchanged result
                // causes no refresh.
                if (flag != null && it.memberFlag != flag) {
                    it.memberFlag = flag
                    changed = true
                }
            }
            if (changed) {
                // The whole list is refreshed because the changed users may be on any row.
                notifyDataSetChanged()
            }
        }
    }

    override fun convert(holder: BaseViewHolder, bean: GameCommentListBean.CommentBean) {
        // Status 1 shows the user_status view, hides the member badge and passes type 4 instead of
        // 1 to the name-colour lookup.
        val isUserStatus = bean.user?.status == 1
        holder.getViewOrNull<View>(R.id.user_status)?.visibility =
            if (isUserStatus) View.VISIBLE else View.GONE

        // 分流：收藏列表中已失效的评论 vs 正常内容
        if (isCollection && !bean.valid) {
            // ---------- 评论被删除的提示 ----------
            holder.getView<FrameLayout>(R.id.fl_content_view).visibility = View.GONE
            // Rows are recycled, so both branches set the visibility of both the content view and
            // the placeholder view.
            holder.getView<LinearLayout>(R.id.iv_delete_view).visibility = View.VISIBLE

            holder.getView<TextView>(R.id.iv_delete_view_delete).setOnClickListener {
                val currentTime = System.currentTimeMillis()
                // A 1000 ms gate that is shared with the game-link click. For example, a tap here
                // at t=0 followed by a game tap at t=500 ignores the second tap.
                if (currentTime - lastClickTime >= 1000) {
                    lastClickTime = currentTime
                    // The placeholder's delete button reports through onCollectClick.
                    actionListener?.onCollectClick(bean)
                }
            }

        } else {
            // ---------- 正常评论内容 ----------
            holder.getView<FrameLayout>(R.id.fl_content_view).visibility = View.VISIBLE
            holder.getView<LinearLayout>(R.id.iv_delete_view).visibility = View.GONE


            val avatar : Avatar? = holder.getViewOrNull(R.id.avatar)
            // 用户头像
            GlideImageLoader.getInstance().loadImage(
                context,
                bean.user?.avatar,
                avatar?.getView<ImageView>(256),
                R.drawable.place_holder_avatar
            )
            avatar?.loadFrame(
                bean.user?.avatar_frame,
                bean.user?.status
            )
            // 用户名

            bean.user?.nickname?.let { name->
                val remarkName = RemarkDBManager.getInstance()?.getRemarkOrDefault(bean.user?.id, name)

                // A remark name stored for this user id takes the place of the nickname. If
                // RemarkDBManager has no instance, the nickname is used.
                SpanUtils.with(holder.getView<TextView>(R.id.tv_user_name))
                    .append(remarkName ?: name)
                    .setForegroundColor(
                        AppUtil.getMemberColorForType(
                            context,
                            bean.user?.member_using,if (isUserStatus) 4 else 1,
                            R.color.color_333333
                        )
                    ).create()
            }

            val userMemberIv = holder.getViewOrNull<ImageView>(R.id.user_member)
            // The badge is visible only when the level is positive, and setImageLevel picks the
            // drawable level from that same value.
            val vipLevel = AppUtil.getVipLevel(bean.user?.member_using, bean.user?.memberFlag ?: 0)
            userMemberIv?.visibility = if (isUserStatus || vipLevel <= 0) View.GONE else View.VISIBLE
            userMemberIv?.setImageLevel(vipLevel)

            // On the person main page the self marker is hidden even for the user's own comments.
            if (isPersonMain) {
                holder.getView<ImageView>(R.id.iv_self).visibility = View.GONE
            } else {
                if (bean.self) {
                    holder.getView<ImageView>(R.id.iv_self).visibility = View.VISIBLE
                } else {
                    holder.getView<ImageView>(R.id.iv_self).visibility = View.GONE
                }
            }

            // 游玩时间
            holder.getView<TextView>(R.id.tv_play_time).text =
                AppUtil.formatDurationHm(bean.play_time)
            // 评论时间
            holder.getView<TextView>(R.id.tv_create_time).text =
                AppUtil.formatRelativeTime(bean.updated_at)
            // 评论内容
            holder.getView<TextView>(R.id.tv_comment).text =
                HtmlTextUtil.formatContent(bean.content)
            // 评分
            holder.getView<RatingBar>(R.id.ratingBar).rating = bean.score
            // 回复数
            holder.getView<TextView>(R.id.tv_comment_reply_num).text =
                AppUtil.formatCount(bean.reply_num)


            // flag 2 shows the cream tag, and top 1 below shows the pinned tag. Any other value
            // hides the tag.
            if (bean.flag == 2) {
                holder.getView<ImageView>(R.id.iv_cream_tag).visibility = View.VISIBLE
            } else {
                holder.getView<ImageView>(R.id.iv_cream_tag).visibility = View.GONE

            }

            if (bean.top == 1) {
                holder.getView<ImageView>(R.id.iv_top_tag).visibility = View.VISIBLE
            } else {
                holder.getView<ImageView>(R.id.iv_top_tag).visibility = View.GONE

            }
            // The star view is optional in the layout, so a layout without it just gets no star
            // click.
            holder.getViewOrNull<LinearLayout>(R.id.vg_star)?.setOnClickListener(object :
                ViewClickListener() {
                override fun onViewClick(v: View?) {
                    actionListener?.onStarClick(bean)
                }
            })


            // 赞
            holder.getViewOrNull<TextView>(R.id.tv_star_num)?.apply {
                text = AppUtil.formatCount(bean.star_num)
            }
            // Starred rows get the orange count and the filled icon. Other rows get the grey
            // colour and grey icon, which resets recycled rows.
            if (bean.stared) {
                holder.getViewOrNull<TextView>(R.id.tv_star_num)
                    ?.setTextColor(Color.parseColor("#F56F28"))
                holder.getViewOrNull<ImageView>(R.id.iv_star_status)
                    ?.setImageResource(R.mipmap.gd_comment_stared_tag)

            } else {
                holder.getViewOrNull<TextView>(R.id.tv_star_num)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.color_959AA5))
                holder.getViewOrNull<ImageView>(R.id.iv_star_status)
                    ?.setImageResource(R.mipmap.gd_comment_star_tag_gray)

            }
            // The game link needs both isShowGame and a game name. INVISIBLE keeps the row's
            // layout space.
            if (bean.game?.name != null && isShowGame) {
                holder.getView<LinearLayout>(R.id.tv_bottom_game_view).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tv_bottom_game_name).text =
                    "《" + bean.game?.name + "》"
                holder.getView<LinearLayout>(R.id.tv_bottom_game_view).setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime >= 1000) {
                        lastClickTime = currentTime
                        actionListener?.onGameClick(bean)
                    }
                }
            } else {
                holder.getView<LinearLayout>(R.id.tv_bottom_game_view).visibility = View.INVISIBLE
            }



            // The popup can be closed by touches outside it. When this tap's touch has just
            // dismissed it, less than 200 ms ago, the flag is flipped back to true, so the tap
            // only calls dismissMorePopup instead of reopening the popup at once.
            holder.getView<ImageView>(R.id.iv_more_oper).setOnClickListener {
                touchTime = System.currentTimeMillis()
                if (touchTime - dismissTime < 200) {
                    morePopupShown = !morePopupShown
                }
                if (morePopupShown) {
                    dismissMorePopup()
                } else {
                    showMorePopup(holder.getView<View>(R.id.iv_more_oper), bean)
                }
            }
            holder.getView<Avatar>(R.id.avatar).setOnClickListener {
                actionListener?.onAvatarClick(bean)
            }

            // Tapping the comment text and tapping the reply count both report onCommentClick.
            holder.getView<TextView>(R.id.tv_comment).setOnClickListener {
                actionListener?.onCommentClick(bean)
            }
            holder.getView<TextView>(R.id.tv_comment_reply_num).setOnClickListener {
                actionListener?.onCommentClick(bean)
            }
        }

    }

    /**
     * The entries shown depend on the comment. An own comment hides report, and when isShowGame is
     * set it also hides edit unless the game's status is 1. Someone else's comment shows only
     * collect or uncollect plus report.
     */
    fun showMorePopup(circleImageView: View, bean: GameCommentListBean.CommentBean) {
        val view = LayoutInflater.from(context).inflate(R.layout.popup_gd_comment_more, null)
        val collectView = view.findViewById<TextView>(R.id.tv_collect)
        val uncollectView = view.findViewById<TextView>(R.id.tv_uncollect)
        val editView = view.findViewById<TextView>(R.id.tv_edit)
        val deleteView = view.findViewById<TextView>(R.id.tv_delete)
        val reportView = view.findViewById<TextView>(R.id.tv_report)


        if (bean.self) {
            reportView.visibility = View.GONE
            if (isShowGame) {
                if (bean.game?.status != 1) {
                    editView.visibility = View.GONE
                }
            }
        } else {
            editView.visibility = View.GONE
            deleteView.visibility = View.GONE
        }

        // Exactly one of collect or uncollect stays visible.
        if (bean.collected) {
            collectView.visibility = View.GONE
        } else {
            uncollectView.visibility = View.GONE
        }

        // Each entry dismisses the popup before calling the listener, which resets morePopupShown.
        collectView.setOnClickListener {
            dismissMorePopup()
            actionListener?.onCollectClick(bean)
        }
        uncollectView.setOnClickListener {
            dismissMorePopup()
            actionListener?.onCollectClick(bean)
        }
        editView.setOnClickListener {
            dismissMorePopup()
            actionListener?.onEditClick(bean)
        }
        deleteView.setOnClickListener {
            dismissMorePopup()
            actionListener?.onDeleteClick(bean)
        }
        reportView.setOnClickListener {
            dismissMorePopup()
            actionListener?.onReportClick(bean)
        }

        val locations = IntArray(2)
        circleImageView.getLocationOnScreen(locations)
        // A new window is built on every open, and the field is pointed at it.
        morePopup = PopupWindow(context)
        morePopup?.apply {
            contentView = view
            // The size follows the visible entries: 96dp wide for the uncollect label, otherwise
            // 68dp. The height is 138dp for three entries (collect, edit, delete) and 96dp for
            // two.
            if (bean.collected) {
                width = SizeUtils.dp2px(96f)
            } else {
                width = SizeUtils.dp2px(68f)
            }
            if (bean.self) {
                if (isShowGame) {
                    if (bean.game?.status != 1) {
                        height = SizeUtils.dp2px(96f)
                    } else {
                        // 存在游戏的评论，正常显示
                        height = SizeUtils.dp2px(138f)
                    }
                } else {
                    height = SizeUtils.dp2px(138f)

                }
            } else {
                height = SizeUtils.dp2px(96f)
            }
            // The popup is not focusable but is dismissed by outside touches, which is the path
            // the 200 ms check in the tap handler relies on.
            isFocusable = false
            isOutsideTouchable = true
        }

        morePopup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 弹窗显示位置
        var yPos = locations[1]
        // If the popup's bottom would fall within 48dp of the app screen bottom, it opens upward,
        // ending at the button's top. Otherwise it starts three quarters of the way down the
        // button. For example, with a screen height of 2000, 48dp = 144, the button at y=1800 and
        // a height of 414, 2214 > 1856, so y becomes 1386.
        LogUtils.d("<performMorePopupClick> yPos before:$yPos")
        // 下方空间不足时向上弹出
        if (locations[1] + morePopup!!.height > ScreenUtils.getAppScreenHeight() - SizeUtils.dp2px(48f)) {
            morePopup?.animationStyle = R.style.bottom_right_animation
            yPos -= morePopup!!.height
        } else {
            morePopup?.animationStyle = R.style.top_right_animation
            yPos += circleImageView.height * 3 / 4
        }
        LogUtils.d("<performMorePopupClick> yPos after:$yPos")
        // Records the dismissal time and clears the flag, both of which the tap handler reads.
        morePopup?.setOnDismissListener {
            dismissTime = System.currentTimeMillis()
            morePopupShown = false
        }
        // With RIGHT gravity, x is measured from the window's right edge, so the popup is inset by
        // the button's width.
        morePopup?.showAtLocation(
            circleImageView, Gravity.TOP or Gravity.RIGHT,
            (circleImageView.width * 1f).toInt(), yPos
        )
        morePopupShown = true
    }

    /**
     * 关闭"更多操作"PopupWindow弹窗
     */
    fun dismissMorePopup() {
        // After dismissal the reference is dropped. With no popup open, only the flag is reset.
        morePopup?.apply {
            dismiss()
            morePopup = null
        }
        morePopupShown = false
    }


    /**
     * 更新评论 数据
     */
    fun updateCommentState(dataBean: GameCommentItemBean, commentId: Long) {
        // 找到对应的评论索引
        var index = -1
        // A linear scan that stops at the first match. An unknown id changes nothing and notifies
        // nothing.
        for (i in data.indices) {
            if (data[i].id == commentId) {
                index = i
                break
            }
        }
        if (index >= 0) {
            data[index].collected = dataBean.collected
            data[index].stared = dataBean.stared
            data[index].star_num = dataBean.star_num
            data[index].reply_num = dataBean.reply_num
        }
        // 刷新该条目
        if (index >= 0) {
            // Adapter positions count headers. For example, with one header, data index 2 is
            // position 3.
            notifyItemChanged(index + headerLayoutCount)
        }
    }


    /**
     * 更新赞状态
     */
    fun updateStarState(dataBean: GameCommentListBean.CommentBean) {
        // Only the first row with the matching id is handled. The count text and orange colour are
        // set immediately on the visible row.
        data.forEachIndexed { index, comment ->
            if (comment.id == dataBean.id) {
                // 通过getViewByPosition获取到对应视图
                val starAnimView = getViewByPosition(
                    index + headerLayoutCount,
                    R.id.lav_star
                ) as LottieAnimationView?
                val starView = getViewByPosition(
                    index + headerLayoutCount,
                    R.id.iv_star_status
                ) as ImageView?
                val starNumView = getViewByPosition(
                    index + headerLayoutCount,
                    R.id.tv_star_num
                ) as TextView?
                starNumView?.text = dataBean.star_num.toString()
                starNumView?.setTextColor(Color.parseColor("#F56F28"))
                // Replaces the bean with this id and rebinds after a second when the row is laid
                // out (at once otherwise), so the rebind does not cut the Lottie animation short.
                // Its index is looked up again then, as the list may have changed. The star count
                // and colour set above cover the gap.
                starAnimView?.postDelayed(
                    {
                        val current = data.indexOfFirst { it.id == dataBean.id }
                        if (current >= 0) {
                            setData(current, dataBean)
                        }
                    }, 1000
                ) ?: setData(index, dataBean)

                // getViewByPosition returns null for rows that are not on screen, so either view
                // passed here may be null.
                AppUtil.playLottieThenShowImage(starAnimView, starView)

                // 返回以避免多次更新
                return
            }
        }
    }

    /**
     * 删除评论
     */
    fun removeComment(dataBean: GameCommentListBean.CommentBean) {
        // The bean is removed by object match, and the base adapter issues the removal
        // notification.
        remove(dataBean)
    }

    fun removeCommentById(commentId: Long) {
        // Removes only the first match and then refreshes the whole list. An absent id is ignored.
        val index = data.indexOfFirst { it.id == commentId }
        if (index >= 0) {
            LogUtils.d("GameDetailCommentListAdapter --> removeDataByCommentID,index:$index")
            data.removeAt(index)

            // 刷新整个列表
            notifyDataSetChanged()
        }
    }

    /**
     * Rebinds the matching row without replacing the stored bean, so the caller must already have
     * changed that bean or an equal one in the list.
     */
    fun notifyCommentChanged(dataBean: GameCommentListBean.CommentBean) {
        val index = data.indexOfFirst { it.id == dataBean.id }
        if (index >= 0) {
            LogUtils.d("GameDetailCommentListAdapter --> notifyData,index:$index")
            // 刷新该条目
            notifyItemChanged(index + headerLayoutCount)
        }
    }
}
