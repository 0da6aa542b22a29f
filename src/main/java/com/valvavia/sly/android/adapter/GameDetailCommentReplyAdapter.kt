/*
 * Binds a list of comment beans to rows that show the author's name, badges, likes, content, floor
 * label and image, plus a nested preview of each comment's replies. Data enters through the
 * constructor, addData and setList. Each of these then calls fillMemberFlags, which fetches member
 * flags in one batch and redraws every row when they arrive. Taps on a row go to the
 * CommentItemListener given to setOnMyClickListener, and the delete and report choices pass
 * through a popup menu. The host calls updateStarState, the remove methods and replaceComment to
 * change rows after its own requests finish.
 */
package com.valvavia.sly.android.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.CommentItemListener
import app.listener.ViewClickListener
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.ReplyListActivity
import com.valvavia.sly.android.ait.AitSpanUtils
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.HtmlTextUtil
import com.valvavia.sly.android.view.gifview.FaceSpanUtil
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.PersonGrowthLevel
import com.lxj.xpopup.XPopup

/**
 * commentID and this adapter's lastClickTime are handed to every nested reply adapter. An authID
 * of -1 turns off the "reply to" prefix, mIsPost is forwarded to ReplyListActivity, and
 * isUseServerFloor chooses where the floor label comes from.
 */
class GameDetailCommentReplyAdapter(
    layoutResId: Int,
    data: MutableList<GameCommentReplyListBean.CommentBean>?,
    private val commentID: Long,
    private val activity: BaseActivity, private val authID: Long = -1
    , private val mIsPost: Boolean = false,
    /**
     * 是否从服务端获取楼层数
     */
    private val isUseServerFloor: Boolean = true
) :
    BaseQuickAdapter<GameCommentReplyListBean.CommentBean, BaseViewHolder>(
        layoutResId,
        data
    ), LoadMoreModule {

    /**
     * Stays null until setOnMyClickListener is called. Every tap handler uses a safe call, so taps
     * before then do nothing.
     */
    private var onMyClickListener: CommentItemListener?=null

    /**
     * One timestamp is shared by every nested reply list this adapter creates. The 1000 ms
     * throttle therefore applies across all rows, not per row.
     */
    private var lastClickTime = 0L

    init {
        // The callback may arrive after construction, and it then calls notifyDataSetChanged.
        fillMemberFlags(data)
    }

    /**
     * 楼层总数
     */
    var floorCount = 0
    /**
     * super.addData runs first so the new rows exist. Flags are then requested only for the new
     * items; rows already shown are not fetched again.
     */
    override fun addData(newData: Collection<GameCommentReplyListBean.CommentBean>) {
        super.addData(newData)
        fillMemberFlags(newData)
    }

    /**
     * Rows are recycled, so most views get their visibility or image set on both branches, and a
     * previous item's state does not carry over.
     */
    override fun convert(
        baseViewHolder: BaseViewHolder,
        dataBean: GameCommentReplyListBean.CommentBean
    ) {
        val userBean = dataBean.user
        // A status of 1 counts as banned. Banned users show user_status, hide the nameplate and
        // member badge, and get name colour type 4 instead of 1.
        val banned = userBean?.status == 1

        val userStatusView = baseViewHolder.getViewOrNull<View>(R.id.user_status)
        userStatusView?.visibility = if (banned) View.VISIBLE else View.GONE

        val avatarView = baseViewHolder.getViewOrNull<Avatar>(R.id.avatar)
        GlideImageLoader.get().loadImage(
            context,
            userBean?.avatar,
            avatarView?.getView<View>(256) as ImageView?,
            R.drawable.place_holder_avatar
        )
        avatarView?.loadFrame(userBean?.avatar_frame, userBean?.status)

        userBean?.nickname?.let { nickname ->
            var displayName = nickname
            // The nickname stays as shown when the remark database has no instance or holds no
            // remark for this user id.
            RemarkDBManager.getInstance()?.let {
                it.getRemarkOrDefault(userBean?.id, nickname)?.let { remark -> displayName = remark }
            }
            SpanUtils.with(baseViewHolder.getView<TextView>(R.id.tv_user_name))
                .append(displayName)
                .setForegroundColor(
                    AppUtil.getMemberColorForType(
                        context,
                        userBean?.member_using,
                        if (banned) 4 else 1,
                        R.color.color_333333
                    )
                )
                .create()
        }

        val nameplateView = baseViewHolder.getViewOrNull<PersonGrowthLevel>(R.id.user_nameplate)
        // A missing growth_level becomes -1, which hides the nameplate. It is also hidden when the
        // nameplate string is empty or the user is banned.
        val growthLevel = userBean?.growth_level ?: -1
        if (growthLevel >= 0 && !TextUtils.isEmpty(userBean?.nameplate) && !banned) {
            nameplateView?.visibility = View.VISIBLE
            nameplateView?.setImageLevel(growthLevel)
        } else {
            nameplateView?.visibility = View.GONE
        }

        val memberView = baseViewHolder.getViewOrNull<ImageView>(R.id.user_member)
        // memberFlag is 0 until fillMemberFlags fills it in. The redraw that follows can then
        // reveal the badge.
        val vipLevel = AppUtil.getVipLevel(userBean?.member_using, userBean?.memberFlag ?: 0)
        memberView?.visibility = if (!banned && vipLevel > 0) View.VISIBLE else View.GONE
        memberView?.setImageLevel(vipLevel)
        // Own comments get a menu with only the delete choice and never show the author tag. Other
        // comments get the report choice and show the tag only when author is true.
        if (dataBean.self) {
            baseViewHolder.getView<TextView>(R.id.author_tv).visibility = View.GONE
            baseViewHolder.getView<ImageView>(R.id.iv_self).visibility = View.VISIBLE

            // 删除
            baseViewHolder.getView<ImageView>(R.id.iv_more_oper).setOnClickListener(object : ViewClickListener() {

                override fun onViewClick(v: View?) {
                    val builder = XPopup.Builder(activity)
                        .hasShadowBg(false)
                        .atView(baseViewHolder.getView<View>(R.id.iv_more_oper))
                    // handleMenuAction matches on the label text of the chosen entry. This string
                    // must therefore equal the literal compared there.
                    val actions = arrayOf("删除")
                    val actionView = builder.asAttachList(
                        actions, null, { _, s2 ->
                            // s2就是点击的item的内容
                            handleMenuAction(s2, dataBean)
                        },
                        R.layout.attach_list_view,
                        R.layout.attach_list_item_view
                    )
                    actionView.show()
                }

            })
        } else {
            baseViewHolder.getView<ImageView>(R.id.iv_self).visibility = View.GONE

            // 举报
            baseViewHolder.getView<ImageView>(R.id.iv_more_oper).setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    val builder = XPopup.Builder(activity)
                        .hasShadowBg(false)
                        .atView(baseViewHolder.getView<View>(R.id.iv_more_oper))
                    // Must match the report literal in handleMenuAction, for the same reason as
                    // the delete label.
                    val actions = arrayOf("举报")
                    val actionView = builder.asAttachList(
                        actions, null, { _, s2 ->
                            // s2就是点击的item的内容
                            handleMenuAction(s2, dataBean)
                        },
                        R.layout.attach_list_view,
                        R.layout.attach_list_item_view
                    )
                    actionView.show()
                }
            })
            if (dataBean.author) {
                // 是楼主
                baseViewHolder.getView<TextView>(R.id.author_tv).visibility = View.VISIBLE
            } else {
                baseViewHolder.getView<TextView>(R.id.author_tv).visibility = View.GONE
            }
        }
        baseViewHolder.getView<ImageView>(R.id.first_review_img).visibility =
            if (dataBean.first_reply == 1) View.VISIBLE else View.GONE

        baseViewHolder.getView<TextView>(R.id.tv_create_time)
            .apply {
                // Joins the relative time and the region text into a single string.
                text = "${AppUtil.formatRelativeTime(dataBean.updated_at)}${
                    AppUtil.formatRegion(
                        dataBean.region
                    )
                }"
            }
        // 点赞
        baseViewHolder.getViewOrNull<LinearLayout>(R.id.vg_star)?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                onMyClickListener?.onStarClick(dataBean)
            }
        })


        // convert shows the formatted count. updateStarState first writes the raw number, and its
        // delayed setData rebind brings the formatted text back.
        baseViewHolder.getViewOrNull<TextView>(R.id.tv_star_num)?.text= AppUtil.formatCount(dataBean.star_num)
        if (dataBean.stared) {
            baseViewHolder.getViewOrNull<TextView>(R.id.tv_star_num)?.setTextColor(Color.parseColor("#F56F28"))
            baseViewHolder.getViewOrNull<ImageView>(R.id.iv_star_status)?.setImageResource(R.mipmap.gd_comment_stared_tag)
        } else {
            baseViewHolder.getViewOrNull<TextView>(R.id.tv_star_num)?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_959AA5
                )
            )
            baseViewHolder.getViewOrNull<ImageView>(R.id.iv_star_status)?.setImageResource(R.mipmap.gd_comment_star_tag_gray)
        }


        // 查看个人资料
        baseViewHolder.getView<Avatar>(R.id.avatar).setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                onMyClickListener?.onAvatarClick(dataBean)
            }
        })

        // 回复
        baseViewHolder.getView<TextView>(R.id.tv_comment).setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                onMyClickListener?.onCommentClick(dataBean)
            }
        })
        // The reply-count label fires the same callback as tapping the comment text.
        baseViewHolder.getView<TextView>(R.id.tv_comment_reply_num).setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                onMyClickListener?.onCommentClick(dataBean)
            }
        })
        // The nested list is shown only when replies is non-null and total is above 0. In that
        // case replies.data and dataBean.user must be non-null, or the !! operators throw.
        if (dataBean.replies!=null){
            if (dataBean.replies!!.total > 0) {
                baseViewHolder.getView<RecyclerView>(R.id.recycler_view_reply).visibility = View.VISIBLE

                // 子评论数量大于0，展示子评论列表
                baseViewHolder.getView<RecyclerView>(R.id.recycler_view_reply).apply {
                    // A new layout manager and a new nested adapter are created on every bind of
                    // the row.
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = false
                    layoutManager = LinearLayoutManager(context)
                    // When total is above 3, a placeholder with hasMore set is appended. For
                    // example, total 5 with three loaded items gives four entries, and the last
                    // one renders as the "more" item.
                    val list = if (dataBean.replies!!.total > 3) {
                        ArrayList(dataBean.replies!!.data!!).apply {
                            add(GameCommentReplyListBean.ReplyItemBean().apply {
                                hasMore = true
                            })
                        }
                    } else {
                        ArrayList(dataBean.replies!!.data!!)
                    }
                    adapter =
                        GameDetailReplyListAdapter(
                            R.layout.item_reply_list,
                            list,
                            commentID,
                            dataBean,
                            dataBean.user!!.id
                        ).apply {
                            setOnReplyClickListener { position, t ->
                                val currentTime = System.currentTimeMillis()
                                // A tap is accepted only if at least 1000 ms have passed since the
                                // last accepted one. For example, with the last tap at 5000, a tap
                                // at 5800 is ignored and one at 6000 opens ReplyListActivity.
                                if (currentTime - lastClickTime >= 1000) {
                                    lastClickTime = currentTime
                                    ReplyListActivity.launcher.start(
                                        activity,
                                        position,
                                        t,
                                        isPost = mIsPost
                                    )
                                }
                            }
                        }
                }
            } else {
                // 子评论数量等于0，不展示子评论列表
                baseViewHolder.getView<RecyclerView>(R.id.recycler_view_reply).visibility = View.GONE
            }
        }else{
            baseViewHolder.getView<RecyclerView>(R.id.recycler_view_reply).visibility = View.GONE
        }

        val replyItemBean = dataBean.replied_user
        val textView = baseViewHolder.getView<TextView>(R.id.tv_comment)
        // The "reply to name:" prefix is added only when a replied user exists, authID is set, and
        // that user is not the authID user. Otherwise only the formatted content is shown.
        if (replyItemBean != null && authID != -1L && authID != replyItemBean.id) {
            val name = RemarkDBManager.getInstance()?.getRemarkOrDefault(
                dataBean.replied_user?.id,
                dataBean.replied_user?.nickname
            )
            com.blankj.utilcode.util.SpanUtils.with(textView)
                .append("回复 ")
                .append(name + "：")
                .setClickSpan(context.resources.getColor(R.color.comment_user), false) { LogUtils.d("GameDetailReplyListAdapter-->setClickSpan 1") }
                .append(HtmlTextUtil.formatHtml(dataBean.content))
                .create()
        } else {
            textView.text = HtmlTextUtil.formatHtml(dataBean.content)
        }
        // Runs after the text is set. Mention spans and then face GIF spans are parsed over
        // whatever text the TextView holds at this point.
        AitSpanUtils.parseAitText(baseViewHolder.getView<TextView>(R.id.tv_comment))
        FaceSpanUtil.parseGifText(baseViewHolder.getView<TextView>(R.id.tv_comment))
        // An empty floor string hides the label, even in the computed mode below.
        if (TextUtils.isEmpty(dataBean.floor)) {
            baseViewHolder.getView<TextView>(R.id.tv_floor).visibility = View.GONE
        } else {
            baseViewHolder.getView<TextView>(R.id.tv_floor).apply {
                visibility = View.VISIBLE
                // In server mode the label is the floor string plus "F". Otherwise it is built
                // from the row's index in data. With floorCount at 0 or below, numbers go up:
                // index 0 gives "1F". With floorCount 10, numbers go down: index 0 gives "10F" and
                // index 3 gives "7F".
                if (isUseServerFloor) {
                    text = "${dataBean.floor}F"
                } else {
                    text = if (floorCount <= 0) {
                        "${getItemPosition(dataBean) + 1}F"
                    } else {
                        "${floorCount - getItemPosition(dataBean)}F"
                    }
                }
            }
        }
        if (TextUtils.isEmpty(dataBean.image)) {
            baseViewHolder.getView<ImageView>(R.id.iv_comment_image).visibility = View.GONE
        } else {
            baseViewHolder.getView<ImageView>(R.id.iv_comment_image).apply {
                visibility = View.VISIBLE
                // image is non-null here because TextUtils.isEmpty returns true for null.
                AppUtil.loadImageWithGlide(this@GameDetailCommentReplyAdapter.context, dataBean.image!!, this)
                setOnClickListener(ImageClickListener(dataBean))
            }
        }

        // Flag values 1, 2 and 3 each choose their own icon.
        if (dataBean.flag > 0) {
            baseViewHolder.getView<ImageView>(R.id.iv_flag).visibility = View.VISIBLE
            when (dataBean.flag) {
                1 -> baseViewHolder.setImageResource(R.id.iv_flag, R.mipmap.icon_god_reply)
                2 -> baseViewHolder.setImageResource(R.id.iv_flag, R.mipmap.icon_comment_use)
                3 -> baseViewHolder.setImageResource(R.id.iv_flag, R.mipmap.icon_comment_party)
            }
        } else {
            baseViewHolder.getView<ImageView>(R.id.iv_flag).visibility = View.GONE
        }

        if (dataBean.top == 1) {
            baseViewHolder.getView<ImageView>(R.id.iv_top_tag).visibility = View.VISIBLE
        } else {
            baseViewHolder.getView<ImageView>(R.id.iv_top_tag).visibility = View.GONE
        }


    }

    /**
     * 获取用户的会员标识信息
     */
    fun fillMemberFlags(allData: Collection<GameCommentReplyListBean.CommentBean>?) {
        // Null users are dropped, and ids of 0 or below are filtered out. With no ids left, no
        // request is made.
        val allUserList = allData?.mapNotNull { it.user }
            ?.toMutableList() ?: ArrayList<GameCommentReplyListBean.UserBean>()
        val userList = allUserList.filter { it.id > 0 }
        if (userList.isEmpty()) {
            return
        }
        // The callback writes memberFlag onto the same user objects the list holds, then redraws
        // every row. Users missing from the result map keep their old flag.
        UserProfileUtil.getInstance().getMemberFlags(userList.map { it.id }) { flags ->
            userList.forEach { user -> flags[user.id]?.let { user.memberFlag = it } }
            notifyDataSetChanged()
        }
    }

    /**
     * 更多操作
     */
    private fun handleMenuAction(
        s2: String,
        holder: GameCommentReplyListBean.CommentBean
    ) {
        if (s2 == "删除") {
            onMyClickListener?.onDeleteClick(holder)
        } else if (s2 == "举报") {
            onMyClickListener?.onReportClick(holder)
        }
    }

    fun updateStarState(dataBean: GameCommentReplyListBean.CommentBean) {
        for ((index,bean) in data.withIndex()){
            if (bean.id==dataBean.id){
                // getViewByPosition takes adapter positions, so the header count is added to the
                // data index. The views are null when the row is not laid out.
                val lav_star = getViewByPosition(headerLayoutCount + index, R.id.lav_star) as LottieAnimationView?
                val iv_star_status = getViewByPosition(headerLayoutCount + index, R.id.iv_star_status) as ImageView?
                val tv_star_num = getViewByPosition(headerLayoutCount + index, R.id.tv_star_num) as TextView?
                tv_star_num?.text = dataBean.star_num.toString()

                // The highlight colour is set whatever the stared value is. The delayed rebind
                // then applies the colour convert picks from stared.
                tv_star_num?.setTextColor(Color.parseColor("#F56F28"))

                // The rebind is delayed 1000 ms so the Lottie animation can play before setData
                // replaces the row's views; a row not laid out is rebound at once. Only the first
                // row with a matching id is updated.
                lav_star?.postDelayed(
                    {
                        // The index is looked up again when the delay ends, because rows may have
                        // been added or removed in the meantime. If the comment is gone, nothing
                        // is rebound.
                        val current = data.indexOfFirst { it.id == dataBean.id }
                        if (current >= 0) {
                            setData(current, dataBean)
                        }
                    }, 1000
                ) ?: setData(index, dataBean)

                // Plays the Lottie animation, then shows the star image. Both views may be null
                // when the row is off-screen.
                AppUtil.playLottieThenShowImage(lav_star, iv_star_status)
                return
            }
        }

    }

    /**
     * 删除评论
     */
    fun removeComment(dataBean: GameCommentReplyListBean.CommentBean) {
        // Removes the first element equal to dataBean. Nothing happens if it is not in the list.
        remove(dataBean)
    }

    /**
     * 删除评论 根据id删除
     */
    fun removeCommentById(commentId: Long) {
        // 遍历副本，避免删除时修改正在遍历的列表
        for (bean in data.toList()){
            // Every row with this id is removed, not just the first.
            if (bean.id==commentId){ remove(bean)}
        }

    }

    /**
     * Replaces the whole list, then requests flags for the new items.
     */
    override fun setList(list: Collection<GameCommentReplyListBean.CommentBean>?) {
        super.setList(list)
        fillMemberFlags(list)
    }

    fun setOnMyClickListener(onClickListener: CommentItemListener) {
        onMyClickListener=onClickListener
    }

    fun replaceComment(dataBean: GameCommentReplyListBean.CommentBean) {
        var index = -1
        // 查找需要替换评论在列表中的索引
        for (i in 0 until data.size) {
            // Only the first row with a matching id is replaced. If none matches, nothing changes.
            if (data[i].id==dataBean.id){
                index=i
                break
            }
        }

        // The data index is offset by the header count to get the adapter position to notify.
        if (index >= 0) {
            // 替换匹配的评论
            data[index] = dataBean

            // 通知适配器数据已更改，这将使RecyclerView刷新相应的项
            notifyItemChanged(headerLayoutCount + index)
        }
    }
}
