/*
 * Binds a list of post records into RecyclerView rows of two kinds. One is a title row that hosts
 * a horizontal list of relay rooms. The other is a post row that shows the author, badges,
 * counters, images, embedded vote and vb web pages, and topic tags. Most user actions are
 * forwarded to the one GroupDataCallback in mOnPostClickListener, with the holder position reduced
 * by headerLayoutCount so it indexes the data list. The host supplies memberLevels, rooms and the
 * display flags, and the popup fields coordinate a single "more" menu across all rows. setList and
 * addData request member flags after the base adapter has stored the new items.
 */
package com.valvavia.sly.android.adapter.society

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.GroupDataCallback
import app.listener.ViewClickListener
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.community.TopicGroupActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.community.PostListTopicAdapter
import com.valvavia.sly.android.adapter.room.RoomRelayListAdapter
import com.valvavia.sly.android.ait.AitSpanUtils
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.bean.community.group.Data
import com.valvavia.sly.android.bean.community.group.User
import com.valvavia.sly.android.bean.society.SocietyMemberLevelBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.WebViewJsBridge
import com.valvavia.sly.android.view.HorizontalRecyclerView
import com.valvavia.sly.android.view.RichEditor
import com.valvavia.sly.android.view.gifview.FaceSpanUtil
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.SocietyPersonLevel
import app.common.tools.util.DensityUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * The incoming list is copied with toMutableList when it is non-null, so later changes to the
 * caller's list do not reach the adapter; a null list is passed through to the base adapter
 * unchanged.
 */
class SocietyPostAdapter(
    layouts: SparseIntArray,
    data: List<Data>?
) : StBaseAdapter<Data, BaseViewHolder>(layouts, data?.toMutableList()) {
    /**
     * While true, onAvatarClick ignores avatar taps.
     */
    var manageMode = false
    /**
     * The game footer is shown only when this is true and the post's target has a name; otherwise
     * the footer is made INVISIBLE.
     */
    var showGame: Boolean = true
    /**
     * The top tag is visible only when this is true and item.top equals 1.
     */
    var showTop: Boolean = false
    /**
     * The elite tag is shown only when this is true and item.flag is 2 or 3; flag 2 and flag 3
     * select different icons.
     */
    var showElite: Boolean = false
    /**
     * iv_self is visible only when this is true and item.self is set.
     */
    var showSelf: Boolean = true
    /**
     * Receives the forwarded row and popup actions; while it is null, those taps do nothing.
     */
    var mOnPostClickListener: GroupDataCallback? = null
    /**
     * Holds the currently open "more" popup, or null when none is open; showMorePopup replaces it
     * and dismissMorePopup clears it.
     */
    private var morePopup: PopupWindow? = null
    /**
     * Set by the popup's dismiss listener and compared with tapTime in onMoreClick to detect a tap
     * that arrives right after a dismissal.
     */
    private var lastTapTime: Long = 0
    private var tapTime: Long = 0
    /**
     * True between showAtLocation and dismissal; onMoreClick reads it to decide between closing
     * the menu and opening it.
     */
    var popupShowing = false
    /**
     * Used for the landscape case in setImageRatio: the height is the width times 0.5.
     */
    val widthRatio = 1f / 2f
    /**
     * Used for the square case in setImageRatio: each side is the screen width times this
     * fraction.
     */
    val heightRatio = 0.61333334f
    /**
     * Keyed by user id. Setting it rebinds every row, because any post row may show a level or a
     * medal from this map.
     */
    var memberLevels: Map<Long?, SocietyMemberLevelBean?>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Read only when the title row is bound, so a new value shows up only after that row is
     * rebound.
     */
    var rooms: List<RoomRelayListBean.Rows>? = null

    /**
     * Dispatches on itemType. TITLE rows build the relay room list; all other rows are post rows,
     * and they split again on item.valid.
     */
    override fun convert(holder: BaseViewHolder, item: Data) {
        if (item.itemType == StBaseAdapter.Type.TITLE.ordinal) {
            val liveMoreView = holder.getViewOrNull<View>(R.id.society_room_all)
            liveMoreView?.setOnClickListener(ShowLiveMoreClickListener())

            val rvLiveRelay = holder.getViewOrNull<RecyclerView>(R.id.society_rooms)
            if (rvLiveRelay != null) {
                // A new layout manager and RoomRelayListAdapter are created on every bind of the
                // title row, so they are not reused across rebinds.
                rvLiveRelay.setHasFixedSize(true)
                rvLiveRelay.setLayoutManager(
                    LinearLayoutManager(
                        rvLiveRelay.getContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                )
                val roomRelayListAdapter = RoomRelayListAdapter(
                    R.layout.item_view_society_room_relay,
                    rooms
                )
                // The empty view is attached only when the top activity is a BaseActivity;
                // otherwise the room list has no empty view.
                val currentActivity =
                    ActivityUtils.getTopActivity() as? BaseActivity
                currentActivity?.createEmptyView(
                    R.mipmap.search_empty_icon,
                    "暂时没有内容，稍后再来看看吧~"
                )?.let { emptyView ->
                    roomRelayListAdapter.setEmptyView(emptyView)
                }
                roomRelayListAdapter.setOnItemClickListener(RelayRoomClickListener(roomRelayListAdapter))
                rvLiveRelay.setAdapter(roomRelayListAdapter)
            }
        } else {
            val user = item.user
            // A null user or any status other than 1 leaves deleteAccount false. When it is true,
            // the level, the medal and the VIP mark are hidden and the name gets color type 4.
            val deleteAccount = (user?.status == 1)

            holder.getViewOrNull<View>(R.id.user_status)
                ?.setVisibility(
                    if (deleteAccount) VISIBLE else GONE
                )

            // A post whose user id is null still performs the lookup, because the map key type is
            // Long?.
            val level: SocietyMemberLevelBean? =
                memberLevels?.get(item.user?.id)
            holder.getViewOrNull<SocietyPersonLevel>(R.id.society_honor_level)
                ?.let { levelView ->
                    levelView.visibility = if (level != null && !deleteAccount)
                        VISIBLE
                    else
                        GONE
                    // Level 0 and an empty name are passed when there is no entry for the user;
                    // the view is hidden in that case anyway.
                    levelView.setLevel(
                        level?.level ?: 0,
                        level?.levelName ?: ""
                    )
                    // A tap on the level forwards the author's id to onGroupJoined; it does
                    // nothing when the user or the id is null.
                    levelView.setOnClickListener { v ->
                        val user = item.user
                        user?.id?.let { userId ->
                            this.mOnPostClickListener?.onGroupJoined(userId)
                        }
                    }
                }
            holder.getViewOrNull<ImageView>(R.id.society_interact_mark)
                ?.let { markView ->
                    if (!level?.medalIcon.isNullOrEmpty() && !deleteAccount) {
                        markView.visibility = VISIBLE
                        GlideImageLoader.getInstance()
                            .loadImageWithStrategy(
                                markView.getContext(),
                                level?.medalIcon,
                                markView,
                                diskCacheStrategy = DiskCacheStrategy.RESOURCE
                            )
                    } else {
                        markView.visibility = GONE
                    }
                }

            // Comparing with Boolean.FALSE means that only an explicit false takes this branch. A
            // null valid is bound as a normal post.
            if (java.lang.Boolean.FALSE == item.valid) {
                val ivContentView = holder.getViewOrNull<View>(R.id.iv_content_view)
                ivContentView?.setVisibility(GONE)
                val ivDeleteView = holder.getViewOrNull<View>(R.id.iv_delete_view)
                ivDeleteView?.setVisibility(VISIBLE)
                val ivDeleteViewDelete =
                    holder.getViewOrNull<TextView>(R.id.iv_delete_view_delete)
                if (ivDeleteViewDelete != null) {
                    ivDeleteViewDelete.setVisibility(VISIBLE)
                    // In an invalid post, only the delete text gets a click handler here. It
                    // forwards to onGroupReport.
                    ivDeleteViewDelete.setOnClickListener(object : ViewClickListener() {
                        public override fun onViewClick(v: View?) {
                            mOnPostClickListener?.onGroupReport(
                                item,
                                holder.getBindingAdapterPosition() - headerLayoutCount,
                                v
                            )
                        }
                    })
                }
            } else {
                // A tap anywhere on a valid row forwards to onGroupComment; the title, the summary
                // and the single image forward the same way.
                holder.itemView.setOnClickListener(object : ViewClickListener() {
                    public override fun onViewClick(v: View?) {
                        mOnPostClickListener?.onGroupComment(
                            item,
                            holder.getBindingAdapterPosition() - headerLayoutCount,
                            v
                        )
                    }
                })
                val ivDeleteViewDelete =
                    holder.getViewOrNull<TextView>(R.id.iv_delete_view_delete)
                // The delete views hidden and the content view shown here undo the invalid-post
                // state that a recycled holder may still carry.
                ivDeleteViewDelete?.setVisibility(GONE)
                val ivContentView = holder.getViewOrNull<View>(R.id.iv_content_view)
                ivContentView?.setVisibility(VISIBLE)
                val ivDeleteView = holder.getViewOrNull<View>(R.id.iv_delete_view)
                ivDeleteView?.setVisibility(GONE)

                if (showElite && ((item.flag == 2) || (item.flag == 3))) {
                    holder.getViewOrNull<View>(R.id.iv_elite)?.setVisibility(VISIBLE)
                    // Flag 2 selects the cream tag and flag 3 selects the high-quality tag; the
                    // outer condition has already ruled out other flags.
                    if (item.flag == 2) {
                        val ivElite = holder.getViewOrNull<ImageView>(R.id.iv_elite)
                        ivElite?.setImageResource(R.mipmap.iv_comment_cream_tag)
                    } else {
                        val ivElite = holder.getViewOrNull<ImageView>(R.id.iv_elite)
                        ivElite?.setImageResource(R.mipmap.iv_comment_high_quality_tag)
                    }
                } else {
                    holder.getViewOrNull<View>(R.id.iv_elite)?.setVisibility(GONE)
                }
                val ivTopTag = holder.getViewOrNull<ImageView>(R.id.iv_top_tag)
                ivTopTag?.setVisibility(
                    if (showTop && item.top == 1) VISIBLE else GONE
                )


                val avatar = holder.getViewOrNull<Avatar>(R.id.avatar)
                if (avatar != null) {
                    // The inner ImageView is fetched from the Avatar by passing 256 to getView;
                    // when it is absent, only the frame below is loaded.
                    val ivAvatar = avatar.getView<View>(256) as ImageView?
                    if (ivAvatar != null) {
                        // Clearing the drawable first stops a recycled row from showing the
                        // previous author's picture until the new load completes.
                        ivAvatar.setImageDrawable(null)
                        GlideImageLoader.getInstance().loadImageWithStrategy(
                            context,
                            item.user?.avatar,
                            ivAvatar,
                            R.drawable.place_holder_avatar
                        )
                    }
                }
                avatar?.loadFrame(
                    item.user?.avatar_frame,
                    item.user?.status
                )

                // A nickname of null leaves the name view untouched. The remark lookup runs only
                // when RemarkDBManager has an instance, and a null result keeps the nickname.
                item.user?.nickname?.let { nickname ->
                    var nickName = nickname
                    val remarkManager = RemarkDBManager.getInstance()
                    if (remarkManager != null) {
                        val remarksName = remarkManager.getRemarkOrDefault(
                            item.user?.id,
                            nickname
                        )
                        if (remarksName != null) {
                            nickName = remarksName
                        }
                    }
                    // The color comes from member_using, with type 4 for deleted accounts and type
                    // 1 otherwise; color_333333 is passed as the fallback.
                    SpanUtils
                        .with(holder.getViewOrNull<TextView>(R.id.tv_user_name))
                        .append(nickName)
                        .setForegroundColor(
                            AppUtil.getMemberColorForType(
                                context,
                                item.user?.member_using,
                                if (deleteAccount)
                                    4
                                else
                                    1,
                                R.color.color_333333
                            )
                        )
                        .create()
                }

                val ivMember = holder.getViewOrNull<ImageView>(R.id.user_member)
                if (ivMember != null) {
                    // memberFlag defaults to 0 when it is null. The returned level picks the
                    // drawable level of the VIP icon, and the icon is hidden for level 0 or below
                    // and for deleted accounts.
                    val level = AppUtil.getVipLevel(
                        item.user?.member_using, item.user?.memberFlag ?: 0
                    )
                    ivMember.setImageLevel(level)
                    ivMember.setVisibility(
                        if (level > 0 && !deleteAccount) VISIBLE else GONE
                    )
                }

                val ivSelf = holder.getViewOrNull<ImageView>(R.id.iv_self)
                ivSelf?.setVisibility(
                    if (showSelf && item.self) VISIBLE else GONE
                )

                val tvCreateTime = holder.getViewOrNull<TextView>(R.id.tv_create_time)
                tvCreateTime?.setText(
                    AppUtil.formatRelativeTime(item.updated_at)
                )

                // The follow button gets the same header-adjusted position as the other callbacks.
                holder.getViewOrNull<TextView>(R.id.group_person_follow)?.let {
                    bindFollowButton(it, item, holder.getBindingAdapterPosition() - headerLayoutCount)
                }

                // The view, reply and star counts all go through formatCountAbbrev.
                // playStarAnimation writes the raw number instead.
                val tvViewNum = holder.getViewOrNull<TextView>(R.id.tv_view)
                if (tvViewNum != null) {
                    tvViewNum.setText(
                        AppUtil.formatCountAbbrev(item.view_num)
                    )
                }
                val tvComment = holder.getViewOrNull<TextView>(R.id.tv_comment_reply_num)
                if (tvComment != null) {
                    tvComment.setText(
                        AppUtil.formatCountAbbrev(item.reply_num)
                    )
                    // A tap on the reply count takes the same onGroupComment path as a tap on the
                    // row.
                    tvComment.setOnClickListener { v ->
                        onCommentReplyClick(item, holder, v)
                    }
                }

                val vgStar = holder.getViewOrNull<LinearLayout>(R.id.vg_star)
                if (vgStar != null) {
                    vgStar.setOnClickListener(object : ViewClickListener() {
                        public override fun onViewClick(v: View?) {
                            mOnPostClickListener?.onGroupPraise(
                                item, holder.getBindingAdapterPosition() - headerLayoutCount, v
                            )
                        }
                    })
                }

                val tvStatus = holder.getViewOrNull<TextView>(R.id.tv_star_num)
                if (tvStatus != null) {
                    tvStatus.setText(
                        AppUtil.formatCountAbbrev(item.star_num)
                    )
                }

                // Starred posts get a fixed orange count and the filled icon, and other posts get
                // color_959AA5 and the gray icon. Both branches run on every bind, so the color of
                // a recycled row cannot leak into the next post.
                if (item.stared) {
                    val tvStatus = holder.getViewOrNull<TextView>(R.id.tv_star_num)
                    tvStatus?.setTextColor(Color.parseColor("#F56F28"))
                    val ivStauts = holder.getViewOrNull<ImageView>(R.id.iv_star_status)
                    ivStauts?.setImageResource(R.mipmap.gd_comment_stared_tag)
                } else {
                    val tvStatus = holder.getViewOrNull<TextView>(R.id.tv_star_num)
                    tvStatus?.setTextColor(
                        ContextCompat.getColor(context, R.color.color_959AA5)
                    )
                    val ivStauts = holder.getViewOrNull<ImageView>(R.id.iv_star_status)
                    ivStauts?.setImageResource(R.mipmap.gd_comment_star_tag_gray)
                }

                val ivMoreOper = holder.getViewOrNull<ImageView>(R.id.iv_more_oper)
                ivMoreOper?.setOnClickListener { v ->
                    onMoreClick(holder, item, v)
                }

                holder.getViewOrNull<Avatar>(R.id.avatar)?.setOnClickListener { v ->
                    onAvatarClick(item, v)
                }

                // Both the target name and showGame must hold. The else branch uses INVISIBLE
                // rather than GONE, so the footer keeps its space in the row.
                if (item.target?.name != null && showGame) {
                    val gameLayout = holder.getViewOrNull<LinearLayout>(R.id.tv_bottom_game_view)
                    if (gameLayout != null) {
                        gameLayout.setVisibility(VISIBLE)
                    }
                    val tvBottomGame = holder.getViewOrNull<TextView>(R.id.tv_bottom_game_name)
                    if (tvBottomGame != null) {
                        // For example, a target name of X becomes 《X》, and that same string is
                        // used for the text and the content description.
                        val gameName = "《" + item.target?.name + "》"
                        tvBottomGame.setText(gameName)
                        tvBottomGame.setContentDescription(gameName)
                        // OneShotPreDrawListener runs the runnable once, just before the next
                        // draw, when the text view has been measured, and then removes itself.
                        OneShotPreDrawListener.add(
                            tvBottomGame, TextTruncateRunnable(
                                tvBottomGame, tvBottomGame, gameName, this
                            )
                        )
                        // The target id is forwarded to onGroupDeleted, with 0 sent when the id is
                        // null.
                        tvBottomGame.setOnClickListener(object : ViewClickListener() {
                            public override fun onViewClick(v: View?) {
                                mOnPostClickListener?.onGroupDeleted(
                                    item.target?.id ?: 0L
                                )
                            }
                        })
                    }
                } else {
                    val gameLayout = holder.getViewOrNull<LinearLayout>(R.id.tv_bottom_game_view)
                    if (gameLayout != null) {
                        gameLayout.setVisibility(INVISIBLE)
                    }
                }

                val tvBottomTitle = holder.getViewOrNull<TextView>(R.id.tv_title)
                if (tvBottomTitle != null) {
                    // A null title is bound as an empty string. Visibility is decided from the raw
                    // title, not from the trimmed text.
                    tvBottomTitle.setText(
                        JsonTextUtils.trimLines(item.title ?: "")
                    )
                    tvBottomTitle.setVisibility(
                        if (TextUtils.isEmpty(item.title)) View.GONE else View.VISIBLE
                    )
                    tvBottomTitle.setOnClickListener(object : ViewClickListener() {
                        public override fun onViewClick(v: View?) {
                            mOnPostClickListener?.onGroupComment(
                                item, holder.getBindingAdapterPosition() - headerLayoutCount, v
                            )
                        }
                    })
                }

                val tvBottomComment = holder.getViewOrNull<TextView>(R.id.tv_comment)
                if (tvBottomComment != null) {
                    // The summary is rendered in three passes: links first, then mention spans,
                    // then GIF faces. The GIF callback re-parses mentions when the text contains
                    // any, and otherwise it only invalidates the view so the loaded frames are
                    // drawn.
                    AppUtil.renderSummaryWithLinks(
                        tvBottomComment,
                        JsonTextUtils.trimLines(item.summ ?: "") as String
                    )
                    AitSpanUtils.parseAitText(tvBottomComment)
                    val faceSpanUtil = FaceSpanUtil
                    faceSpanUtil.parseGifText(
                        tvBottomComment,
                        faceSpanUtil.getFaceSizeSmall(),
                        object : FaceSpanUtil.ParseGifTextCallback {
                            public override fun onGifLoaded() {
                                if (!AitSpanUtils.hasMention(
                                        tvBottomComment.getText().toString()
                                    )
                                ) {
                                    tvBottomComment.invalidate()
                                } else {
                                    AitSpanUtils.parseAitText(tvBottomComment)
                                }
                            }
                        })

                    tvBottomComment.setOnClickListener(object : ViewClickListener() {
                        public override fun onViewClick(v: View?) {
                            mOnPostClickListener?.onGroupComment(
                                item, holder.getBindingAdapterPosition() - headerLayoutCount, v
                            )
                        }
                    })
                }

                // The image area is laid out by count: one image uses the single view, two use the
                // double layout, and three or more use the three-view layout. A null or empty list
                // hides the whole area.
                val images = item.images
                if (images != null) {
                    val videos = item.videos
                    val hasVideo = (videos != null && videos.isNotEmpty())
                    val imageCount = images.size
                    if (imageCount > 0) {
                        holder.getViewOrNull<FrameLayout>(R.id.fl_image_area)?.let {
                            it.visibility = VISIBLE
                        }
                        // In the single-image case, loadImage sets the view size from the bitmap's
                        // orientation before the visible image is loaded.
                        if (imageCount == 1) {
                            holder.getViewOrNull<View>(R.id.fl_single_one)?.let {
                                it.visibility = View.VISIBLE
                            }
                            holder.getViewOrNull<View>(R.id.iv_single_one)?.let {
                                it.visibility = View.VISIBLE
                            }
                            // The play icon is shown only over a single image, and only when the
                            // post has at least one video.
                            holder.getViewOrNull<ImageView>(R.id.iv_video_play)?.let {
                                it.visibility = if (hasVideo) VISIBLE else GONE
                            }
                            holder.getViewOrNull<LinearLayout>(R.id.ll_double)?.let {
                                it.visibility = View.GONE
                            }
                            holder.getViewOrNull<View>(R.id.ll_three)?.let {
                                it.visibility = View.GONE
                            }
                            holder.getViewOrNull<View>(R.id.iv_single_one)?.let { ivSingle ->
                                ivSingle.visibility = View.VISIBLE
                                ivSingle.setOnClickListener(object : ViewClickListener() {
                                    public override fun onViewClick(v: View?) {
                                        mOnPostClickListener?.onGroupComment(
                                            item, holder.getBindingAdapterPosition() - headerLayoutCount, v
                                        )
                                    }
                                })
                            }
                            // A null first URL skips the load. The click listener is still set,
                            // and it receives the whole image list.
                            holder.getViewOrNull<ImageView>(R.id.iv_single_one)?.let { ivSingleOne ->
                                images[0]?.let { url ->
                                    loadImage(context, url, ivSingleOne)
                                }
                                ivSingleOne.setOnClickListener(
                                    PostImageDefaultClickListener(
                                        images
                                    )
                                )
                            }
                        } else if (imageCount == 2) {
                            holder.getViewOrNull<View>(R.id.fl_single_one)?.let {
                                it.visibility = View.GONE
                            }
                            holder.getViewOrNull<View>(R.id.iv_single_one)?.let {
                                it.visibility = View.GONE
                            }
                            holder.getViewOrNull<LinearLayout>(R.id.ll_double)?.let {
                                it.visibility = View.VISIBLE
                            }
                            holder.getViewOrNull<View>(R.id.ll_three)?.let {
                                it.visibility = View.GONE
                            }
                            val doubleLeft = holder.getViewOrNull<ImageView>(R.id.iv_double_left)
                            if (doubleLeft != null) {
                                // The placeholder is set before the Glide load, so a recycled view
                                // shows the default picture while the new one loads.
                                doubleLeft.setImageResource(R.drawable.ic_community_default_v2)
                                GlideImageLoader.getInstance().loadImage(
                                    context, images[0], doubleLeft, R.drawable.ic_community_default_v2
                                )
                                doubleLeft.setOnClickListener(PostImagePreviewClickListener(images))
                            }
                            val doubleRight =
                                holder.getViewOrNull<ImageView>(R.id.iv_double_right)
                            if (doubleRight != null) {
                                doubleRight.setImageResource(R.drawable.ic_community_default_v2)
                                GlideImageLoader.getInstance().loadImage(
                                    context, images[1], doubleRight, R.drawable.ic_community_default_v2
                                )
                                doubleRight.setOnClickListener(
                                    PostImageSecondPreviewClickListener(
                                        images
                                    )
                                )
                            }
                        } else {
                            holder.getViewOrNull<View>(R.id.fl_single_one)?.let {
                                it.visibility = View.GONE
                            }
                            holder.getViewOrNull<View>(R.id.iv_single_one)?.let {
                                it.visibility = View.GONE
                            }
                            holder.getViewOrNull<LinearLayout>(R.id.ll_double)?.let {
                                it.visibility = View.GONE
                            }
                            holder.getViewOrNull<View>(R.id.ll_three)?.let {
                                it.visibility = View.VISIBLE
                            }
                            val threeLeft = holder.getViewOrNull<ImageView>(R.id.iv_three_left)
                            if (threeLeft != null) {
                                // The three loads are deferred to each view's next pre-draw pass,
                                // when the view has been measured.
                                OneShotPreDrawListener.add(
                                    threeLeft, PostFirstImageLoader(threeLeft, images)
                                )
                                threeLeft.setOnClickListener(
                                    PostImageFirstClickListener(
                                        images
                                    )
                                )
                            }
                            val threeTop = holder.getViewOrNull<ImageView>(R.id.iv_three_top)
                            if (threeTop != null) {
                                OneShotPreDrawListener.add(
                                    threeTop, PostSecondImageLoader(threeTop, images)
                                )
                                threeTop.setOnClickListener(
                                    PostImageSecondClickListener(
                                        images
                                    )
                                )
                            }
                            val threeDown = holder.getViewOrNull<ImageView>(R.id.iv_three_down)
                            if (threeDown != null) {
                                OneShotPreDrawListener.add(
                                    threeDown, PostThirdImageLoader(threeDown, images)
                                )
                                threeDown.setOnClickListener(
                                    PostImageThirdClickListener(
                                        images
                                    )
                                )
                            }
                            // With more than three images, the total count is shown on the grid.
                            // For example, five images show 5, while exactly three images hide the
                            // label.
                            if (images.size > 3) {
                                val itemSum = holder.getViewOrNull<TextView>(R.id.item_sum)
                                if (itemSum != null) {
                                    itemSum.setText(images.size.toString())
                                    itemSum.setVisibility(View.VISIBLE)
                                }
                            } else {
                                val itemSum = holder.getViewOrNull<TextView>(R.id.item_sum)
                                itemSum?.setVisibility(View.GONE)
                            }
                        }
                    } else {
                        holder.getViewOrNull<FrameLayout>(R.id.fl_image_area)?.let {
                            it.visibility = GONE
                        }
                    }
                } else {
                    holder.getViewOrNull<FrameLayout>(R.id.fl_image_area)?.visibility = GONE
                }

                val flVoteArea = holder.getViewOrNull<FrameLayout>(R.id.fl_vote_area)
                val ivVoteArea = holder.getViewOrNull<ImageView>(R.id.iv_vote_area)
                // When there is a vote, the frame and its cover image are shown, and the web view
                // stays hidden until the page reports that it has finished loading. The bridge
                // then reveals the web view and hides the cover 50 ms later.
                if (item.vote_id != null) {
                    LogUtils.d(logTag + " -> item.vote_id != null,voteID:" + item.vote_id)
                    flVoteArea?.visibility = VISIBLE
                    ivVoteArea?.visibility = View.VISIBLE
                    val richEditor = holder.getViewOrNull<RichEditor>(R.id.rich_Editor)
                    richEditor?.visibility = View.GONE
                    // The bridge from an earlier bind of this recycled view is removed before a
                    // new one is registered under the same name.
                    richEditor?.removeJavascriptInterface("android")
                    if (richEditor != null) {
                        // The adapter's context must be a SlyActivity, because the cast throws
                        // ClassCastException for any other context.
                        val voteAreaBridge = WebViewBridge(
                            context as SlyActivity, richEditor, ivVoteArea
                        )
                        richEditor.addJavascriptInterface(voteAreaBridge, "android")
                    }
                    LogUtils.d(logTag + " -> setLoadURL")
                    // The URL is the vote base URL followed by the vote id and the post id as a
                    // query. For example, vote_id 12 and id 34 give the base URL followed by
                    // 12?postId=34.
                    richEditor?.setLoadURL(
                        HttpUtil.getArticleVoteUrl() + item.vote_id + "?postId=" + item.id
                    )
                } else {
                    flVoteArea?.visibility = View.GONE
                }

                val flVbArea = holder.getViewOrNull<FrameLayout>(R.id.fl_vb_area)
                val ivVbArea = holder.getViewOrNull<ImageView>(R.id.iv_vb_area)
                // This follows the same pattern as the vote area, using its own frame, cover and
                // web view, and the URL also carries target_id as zoneId.
                if (item.vb_id != null) {
                    LogUtils.d(logTag + " -> item.vb_id != null,vbId:" + item.vb_id)
                    flVbArea?.visibility = View.VISIBLE
                    ivVbArea?.visibility = View.VISIBLE
                    val richEditor = holder.getViewOrNull<RichEditor>(R.id.rich_editor_vb)
                    richEditor?.visibility = View.GONE
                    richEditor?.removeJavascriptInterface("android")
                    if (richEditor != null) {
                        val vbAreaBridge = WebViewBridge(
                            context as SlyActivity, richEditor, ivVbArea
                        )
                        richEditor.addJavascriptInterface(vbAreaBridge, "android")
                    }
                    LogUtils.d(logTag + " -> setLoadURL")
                    richEditor?.setLoadURL(
                        HttpUtil.buildMainUrl("/commonh5/article/vb/") +
                            item.vb_id + "?postId=" + item.id + "&zoneId=" + item.target_id
                    )
                } else {
                    flVbArea?.visibility = View.GONE
                }

                // A null or empty topic list hides fl_topics. Otherwise a new PostListTopicAdapter
                // is built from a copy of the topics on every bind.
                val topics = item.topics
                if (topics != null && topics.isNotEmpty()) {
                    val flTopics = holder.getViewOrNull<FrameLayout>(R.id.fl_topics)
                    if (flTopics != null) {
                        flTopics.visibility = View.VISIBLE
                    }
                    val hrvTopics = holder.getViewOrNull<HorizontalRecyclerView>(R.id.hrv_topics)
                    if (hrvTopics != null) {
                        hrvTopics.visibility = View.VISIBLE
                        // With saving disabled, the nested list does not save or restore its own
                        // view state, so a recycled row does not restore another post's scroll
                        // position.
                        hrvTopics.setSaveEnabled(false)
                        hrvTopics.setLayoutManager(
                            LinearLayoutManager(
                                hrvTopics.getContext(),
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                        )
                        val adapter = PostListTopicAdapter(
                            R.layout.topic_tag_v2,
                            topics.toMutableList()
                        )
                        adapter.setOnItemClickListener { a, v, p ->
                            onTopicClick(hrvTopics, a, v, p)
                        }
                        hrvTopics.setAdapter(adapter)
                    }
                } else {
                    holder.getViewOrNull<FrameLayout>(R.id.fl_topics)?.let {
                        it.visibility = GONE
                    }
                }
            }
        }
    }

    private fun onCommentReplyClick(
        item: Data,
        holder: BaseViewHolder,
        v: View
    ) {
        // The reply count tap uses the same header-adjusted position as the other row callbacks.
        mOnPostClickListener?.onGroupComment(
            item, holder.getBindingAdapterPosition() - headerLayoutCount, v
        )
    }

    /**
     * The avatar frame is reloaded each time a row is attached, with an extra argument of 8 that
     * convert does not pass. getOrNull gives a null item for a position outside data, such as
     * NO_POSITION, so the frame is then loaded with null values.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val ivAvatar = holder.getViewOrNull<Avatar>(R.id.avatar)
        if (ivAvatar != null) {
            val data = data
            val position = holder.getBindingAdapterPosition() - headerLayoutCount
            val item = data.getOrNull(position)
            ivAvatar.loadFrame(
                item?.user?.avatar_frame,
                item?.user?.status,
                8
            )
        }
    }

    override fun setList(list: Collection<Data>?) {
        super.setList(list)
        // Member flags are requested for the whole new list after the base adapter has replaced
        // its data.
        fillMemberFlags(list)
    }

    override fun addData(newData: Collection<Data>) {
        super.addData(newData)
        // Only the appended items are sent, so rows that are already loaded do not trigger a
        // second request.
        fillMemberFlags(newData)
    }

    /**
     * Type 0 is landscape: the width is screenWidth minus twice SizeUtils.dp2px(13f), and the height
     * is half of that. Type 1 is portrait: with screenWidth 1080, the width is round(604.8) = 605
     * and the height is round(806.67) = 807. Any other type is a square: 1080 × 0.61333334 rounds
     * to 662 for both sides.
     */
    private fun setImageRatio(
        view: ImageView,
        type: Int = 0
    ) {
        val screenWidth = ScreenUtils.getAppScreenWidth()
        val lp = view.getLayoutParams()
        when (type) {
            0 -> {
                lp.width = screenWidth - SizeUtils.dp2px(13f) * 2
                lp.height = DensityUtils.roundToInt(lp.width * widthRatio)
            }

            1 -> {
                lp.width = DensityUtils.roundToInt(screenWidth * 0.56f)
                lp.height = DensityUtils.roundToInt(lp.width * 4f / 3f)
            }

            else -> {
                lp.height = DensityUtils.roundToInt(screenWidth * heightRatio)
                lp.width = lp.height
            }
        }
        view.setLayoutParams(lp)
    }

    private fun onAvatarClick(item: Data, v: View) {
        if (!manageMode && item.user?.valid == true) {
            mOnPostClickListener?.onGroupItemLongClick(item)
        }
    }

    /**
     * Authors whose id is null or not above 0 are skipped, and the request is not sent when no
     * author is left. Ids are not de-duplicated, so two posts by one author put that id in the
     * list twice. The filtered users and this adapter go to MemberFlagsUpdater along with the
     * request.
     */
    fun fillMemberFlags(list: Collection<Data>?) {
        if (list == null) return
        val needLogin = list.mapNotNull { it.user }
            .filter { (it.id ?: 0L) > 0L }
            .toMutableList()
        if (needLogin.isEmpty()) return
        UserProfileUtil.getInstance().getMemberFlags(
            needLogin.mapNotNull { it.id }.toMutableList(),
            MemberFlagsUpdater(needLogin, this)
        )
    }

    fun loadImage(
        context: Context,
        path: String,
        imageView: ImageView
    ) {
        // The load is skipped when the context is an Activity that is finishing or destroyed.
        // Other contexts pass straight through.
        if (context is Activity) {
            val activity = context
            if (activity.isFinishing || activity.isDestroyed) return
        }
        imageView.setImageResource(R.drawable.ic_community_default_v2)
        // The bitmap is decoded only to read its orientation. The picture actually shown comes
        // from the reload posted below, which runs after the new layout params have been set. A
        // recycled view's earlier decode is cleared so its late result does not size and fill the
        // view for another post.
        (imageView.getTag(R.id.iv_single_one) as? CustomTarget<*>)?.let { Glide.with(context).clear(it) }
        // The decode target is stored in the view's tag under R.id.iv_single_one. That tag is what
        // the clear call above looks up on the next bind.
        Glide.with(context)
            .asBitmap()
            .load(path)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Width greater than height selects type 0, narrower than tall selects type 1,
                    // and equal sides select type 2. For example, a 1200 × 800 bitmap selects the
                    // landscape size.
                    if (resource.width > resource.height) {
                        setImageRatio(imageView, 0)
                    } else if (resource.width < resource.height) {
                        setImageRatio(imageView, 1)
                    } else {
                        setImageRatio(imageView, 2)
                    }
                    // The reload is posted to the view's queue, so it runs after the new layout
                    // params have been applied.
                    imageView.post {
                        reloadImage(context, path, imageView)
                    }
                }

                // The decoded bitmap is never placed in a view, so this target has nothing to
                // release when it is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            }).also { imageView.setTag(R.id.iv_single_one, it) }
    }

    /**
     * This second load is the one the user sees; it goes through GlideImageLoader with the default
     * community placeholder.
     */
    private fun reloadImage(
        context: Context,
        path: String,
        imageView: ImageView
    ) {
        GlideImageLoader.getInstance().loadImage(
            context, path, imageView, R.drawable.ic_community_default_v2
        )
    }

    /**
     * A null button returns at once. The text and the selected state follow followedUser, with
     * null treated as not followed, and the listener receives this adapter and the given position.
     */
    fun bindFollowButton(
        followBtn: TextView?,
        item: Data,
        position: Int
    ) {
        if (followBtn == null) return
        followBtn.visibility = GONE
        followBtn.text = if (item.followedUser == true) "已关注" else "+ 关注"
        followBtn.isSelected = (item.followedUser == true)
        followBtn.setOnClickListener(
            UserClickListener(item, this, position)
        )
    }

    /**
     * true rebinds every row. false walks data and rebinds only the follow button of each row,
     * using the header-adjusted adapter position for the view lookup and the plain data index for
     * the listener.
     */
    fun refreshFollowWidget(
        followed: Boolean = false
    ) {
        Log.i(logTag, "refreshFollowWidget followed = $followed")

        if (followed) {
            notifyDataSetChanged()
        } else {
            data.forEachIndexed { index, item ->
                val followBtn = getViewByPosition(headerLayoutCount + index, R.id.group_person_follow)
                bindFollowButton(
                    followBtn as? TextView, item, index
                )
            }
        }
    }

    /**
     * Only the first post whose id matches is updated, and the return inside the loop stops the
     * walk. A null item does nothing.
     */
    fun playStarAnimation(item: Data?) {
        if (item == null) return
        data.forEachIndexed { index, data ->
            if (data.id == item.id) {
                Log.i(logTag, "playStarAnimation:" + (headerLayoutCount + index))
                val view = getViewByPosition(headerLayoutCount + index, R.id.lav_star)
                val lavStar = view as LottieAnimationView?
                val view1 = getViewByPosition(
                    headerLayoutCount + index, R.id.iv_star_status
                )
                val ivStarStatus = view1 as ImageView?
                val view2 = getViewByPosition(
                    headerLayoutCount + index, R.id.tv_star_num
                )
                val tvStarNum = view2 as TextView?
                if (tvStarNum != null) {
                    // The count and the orange color are written into the visible row at once,
                    // ahead of the rebind that setData triggers.
                    tvStarNum.setText(item.star_num.toString())
                }
                if (tvStarNum != null) {
                    tvStarNum.setTextColor(Color.parseColor("#F56F28"))
                }
                // The full rebind waits 1000 ms so the animation can play before binding resets
                // the star icon. Without the animation view (row not laid out) the rebind runs at
                // once.
                lavStar?.let { animView ->
                    animView.postDelayed({
                        // The index is searched again when the delay ends, because the list may
                        // have changed within the 1000 ms. If the post is gone, nothing is
                        // rebound.
                        val current = this@SocietyPostAdapter.data.indexOfFirst { it.id == item.id }
                        if (current >= 0) {
                            setData(current, item)
                        }
                    }, 1000L)
                } ?: setData(index, item)
                // This is called even when the views are null; the lookups above return null for
                // rows that are not laid out.
                AppUtil.playLottieThenShowImage(lavStar, ivStarStatus)
                return
            }
        }
    }

    private fun onMoreClick(
        holder: BaseViewHolder,
        item: Data,
        v: View
    ) {
        // For example, a popup dismissed at 1000 ms followed by a tap at 1100 ms gives a gap of
        // 100 ms. popupShowing flips from false to true, and the tap closes instead of reopening.
        tapTime = System.currentTimeMillis()
        // A tap right after the popup was dismissed toggles the showing state
        if ((tapTime - lastTapTime) < 200) {
            popupShowing = !popupShowing
        }
        if (popupShowing) {
            dismissMorePopup()
            return
        }
        // The popup is anchored to the row's more button looked up again from the holder, not to
        // the clicked view.
        val targetView = holder.getViewOrNull<View>(R.id.iv_more_oper)
        showMorePopup(targetView, item, holder.getBindingAdapterPosition() - headerLayoutCount)
    }

    fun showMorePopup(
        view: View?,
        data: Data,
        position: Int
    ) {
        // A new content view and a new PopupWindow are built on every call, and a null anchor
        // returns before any of that is done.
        if (view == null) return
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(R.layout.popup_gd_comment_more, null)
        val tvCollect = contentView.findViewById<TextView>(R.id.tv_collect)
        val tvUncollect = contentView.findViewById<TextView>(R.id.tv_uncollect)
        val tvEdit = contentView.findViewById<TextView>(R.id.tv_edit)
        val tvDelete = contentView.findViewById<TextView>(R.id.tv_delete)
        val tvReport = contentView.findViewById<TextView>(R.id.tv_report)
        // On own posts, report is hidden and delete is shown; on other posts, edit and delete are
        // hidden.
        if (data.self) {
            tvReport.visibility = GONE
            tvDelete.visibility = VISIBLE
        } else {
            tvEdit.visibility = GONE
            tvDelete.visibility = GONE
        }
        // A collected post, or one with valid == false, keeps only the uncollect entry. So an
        // invalid post that is not collected still shows uncollect.
        if (data.collected || data.valid == false) {
            tvCollect.visibility = GONE
        } else {
            tvUncollect.visibility = GONE
        }

        tvCollect.setOnClickListener { v1 ->
            onCollectClick(data, position, v1)
        }
        tvUncollect.setOnClickListener { v1 ->
            onUncollectClick(data, position, v1)
        }
        tvEdit.setOnClickListener { v1 ->
            onEditClick(data, v1)
        }
        tvDelete.setOnClickListener { v1 ->
            onDeleteClick(data, v1)
        }
        tvReport.setOnClickListener { v1 ->
            onReportClick(data, position, v1)
        }

        val location = IntArray(2)
        view.getLocationOnScreen(location)

        // Assigning here replaces the earlier reference without dismissing the earlier popup.
        morePopup = PopupWindow(context)
        morePopup?.setContentView(contentView)
        // Width is SizeUtils.dp2px(96f) for collected posts and SizeUtils.dp2px(68f) otherwise.
        if (data.collected) {
            morePopup?.setWidth(SizeUtils.dp2px(96f))
        } else {
            morePopup?.setWidth(SizeUtils.dp2px(68f))
        }

        // Own posts get the taller popup for their three visible entries. Others get
        // SizeUtils.dp2px(48f * 2f) for two entries.
        if (data.self) {
            morePopup?.setHeight(SizeUtils.dp2px(138f))
        } else {
            morePopup?.setHeight(SizeUtils.dp2px(48f * 2f))
        }
        // With the popup not focusable but touchable outside, a tap outside dismisses it. The
        // transparent ColorDrawable(0) sets the background that the popup is drawn over.
        morePopup?.setFocusable(false)
        morePopup?.setOutsideTouchable(true)
        morePopup?.setBackgroundDrawable(ColorDrawable(0))

        LogUtils.d("<performMorePopupClick> yPos before:" + location[1])
        var yPos = location[1]
        val screenBottom = ScreenUtils.getAppScreenHeight()
        val popupHeight = morePopup?.height ?: 0
        // When the popup would run past screenBottom minus SizeUtils.dp2px(48f), it opens above the
        // anchor. For example, with an anchor at y = 1900, a 300 px popup and a limit of 2100,
        // 2200 > 2100, so yPos becomes 1600.
        if (yPos + popupHeight > (screenBottom - SizeUtils.dp2px(48f))) {
            morePopup?.setAnimationStyle(R.style.bottom_right_animation)
            yPos = location[1] - popupHeight
        } else {
            morePopup?.setAnimationStyle(R.style.top_right_animation)
            // Below the anchor, the popup starts three quarters of the way down it. For example,
            // an anchor 40 px tall at y = 500 gives yPos 530.
            yPos = location[1] + (view.height * 3) / 4
        }
        LogUtils.d("<performMorePopupClick> yPos after:" + yPos)
        // The dismiss time recorded here is what onMoreClick measures its 200 ms window against.
        morePopup?.setOnDismissListener {
            lastTapTime = System.currentTimeMillis()
            popupShowing = false
        }

        // With Gravity.RIGHT, the x value is an offset from the right edge. For example, an anchor
        // 48 px wide places the popup 48 px in from that edge.
        morePopup?.showAtLocation(view, Gravity.TOP or Gravity.RIGHT, (view.width * 1.0).toInt(), yPos)
        popupShowing = true
    }

    private fun onCollectClick(
        data: Data,
        position: Int,
        v: View
    ) {
        // Each popup action first dismisses the popup, which also resets popupShowing, and then
        // forwards the action; this one goes to onGroupReport.
        dismissMorePopup()
        mOnPostClickListener?.onGroupReport(data, position, v)
    }

    private fun onUncollectClick(
        data: Data,
        position: Int,
        v: View
    ) {
        // This entry reaches the same onGroupReport callback as the collect entry, with the same
        // arguments.
        dismissMorePopup()
        mOnPostClickListener?.onGroupReport(data, position, v)
    }

    private fun onEditClick(
        data: Data,
        v: View
    ) {
        dismissMorePopup()
        // The edit entry forwards only the post to onGroupItemClick, with no position.
        mOnPostClickListener?.onGroupItemClick(data)
    }

    private fun onDeleteClick(
        data: Data,
        v: View
    ) {
        dismissMorePopup()
        // The delete entry forwards only the post to onGroupShare.
        mOnPostClickListener?.onGroupShare(data)
    }

    private fun onReportClick(
        data: Data,
        position: Int,
        v: View
    ) {
        dismissMorePopup()
        // The report entry forwards the post, the position and the tapped view to
        // onGroupItemChildClick.
        mOnPostClickListener?.onGroupItemChildClick(data, position, v)
    }

    /**
     * When no popup is open, this only resets popupShowing.
     */
    fun dismissMorePopup() {
        if (morePopup != null) {
            morePopup?.dismiss()
            morePopup = null
        }
        popupShowing = false
    }

    private fun onTopicClick(
        hrvTopics: HorizontalRecyclerView,
        adapter: BaseQuickAdapter<*, *>,
        v: View,
        position: Int
    ) {
        // The adapter is cast to PostListTopicAdapter and indexed by the tapped position. A null
        // topic id skips the launch, and the list's context must be a BaseActivity for the cast.
        val item = (adapter as PostListTopicAdapter).data[position]
        val topicId = item.id?.toLong()
        topicId?.let {
            TopicGroupActivity.LAUNCHER.start(hrvTopics.getContext() as BaseActivity, topicId)
        }
    }

    companion object {
        /**
         * The bridge's logs use this tag, while the row binding logs through logTag.
         */
        const val TAG = "CommunityGroupPostAdapter"
    }

    inner class WebViewBridge(
        val hostActivity: SlyActivity,
        private val richEditor: RichEditor?,
        val voteArea: View?
    ) : WebViewJsBridge(hostActivity, richEditor) {

        @JavascriptInterface
        fun onPageLoadFinish() {
            // The adapter's context must be an Activity; the cast throws ClassCastException
            // otherwise.
            val activity = this@SocietyPostAdapter.context as Activity
            activity.runOnUiThread {
                LogUtils.d(this@SocietyPostAdapter.logTag + " -> onPageLoadFinish")
                // Only a finish that arrives while the web view is hidden reveals it and, 50 ms
                // later, hides the cover view; later finishes change nothing.
                if (editor?.visibility == View.GONE) {
                    editor?.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed({
                        hideVoteArea()
                    }, 50L)
                }
            }
        }

        @JavascriptInterface
        fun getVirtualKey(json: String) {
            LogUtils.d(TAG, "getVirtualKey json=$json")
            // The raw JSON is forwarded unparsed, and the call runs on the WebView's JavaScript
            // thread rather than the main thread.
            mOnPostClickListener?.onGroupLinkClick(json)
        }

        @JavascriptInterface
        fun showBigImagePreview(json: String) {
            LogUtils.d(TAG, "showBigImagePreview json=$json")
            // Without a top activity the preview is skipped. The top activity must also be a
            // FragmentActivity for the viewer call.
            val activity = ActivityUtils.getTopActivity() ?: return
            activity.runOnUiThread {
                val map = GsonUtils.fromJson(json, MutableMap::class.java)
                if (map != null) {
                    // The "url" value must be a string or be absent; any other type fails the
                    // cast. A missing key or unparseable JSON shows nothing.
                    val url = map["url"] as String?
                    if (url != null) {
                        AppUtil.showImageViewer(
                            activity as FragmentActivity,
                            null,
                            0,
                            mutableListOf(url)
                        )
                    }
                }
            }
        }

        @JavascriptInterface
        fun useVirtualKey(json: String) {
            LogUtils.d(TAG, "useVirtualKey json=$json")
            // Like getVirtualKey, this passes the raw JSON to the listener from the JavaScript
            // thread.
            mOnPostClickListener?.onGroupUrlClick(json)
        }

        private fun hideVoteArea() {
            // Hides the cover view that this bridge was built with, which is the vote cover or the
            // vb cover depending on where the bridge was created.
            voteArea?.visibility = View.GONE
        }
    }
}
