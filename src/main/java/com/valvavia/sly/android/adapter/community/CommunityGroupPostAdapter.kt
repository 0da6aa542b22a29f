/*
 * Binds community posts into list rows and sends every tap to the one GroupDataCallback held in
 * mOnPostClickListener. For each Data, convert fills in the author, counts, tags, title, summary
 * and an image area for one, two, or three or more images. Callbacks get the row's adapter
 * position minus headerLayoutCount. Flags and setters called by the hosting page decide which
 * tags, buttons and menu entries appear, so set them before binding or follow them with a refresh.
 * The more icon opens a PopupWindow from showMorePopup, and morePopup, popupShowing and two
 * timestamps are shared so a second tap closes that popup. loadImage sizes single images from
 * their decoded bitmap, onViewAttachedToWindow rechecks avatar frames, and refreshFollowWidgets
 * and updateStarredItem let the page update rows in place.
 */
package com.valvavia.sly.android.adapter.community

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.community.group.Data
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader
import com.valvavia.sly.android.listener.ActionClickListener
import app.listener.GroupDataCallback
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.JsonTextUtils as StringChecker
import com.valvavia.sly.android.util.AppUtil as UserManager
import com.valvavia.sly.android.view.widget.Avatar
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import kotlin.math.roundToInt

/**
 * Paged loading comes from LoadMoreModule. Every callback position subtracts headerLayoutCount
 * from bindingAdapterPosition, so it indexes data and not the adapter.
 */
class CommunityGroupPostAdapter(layoutResId: Int, data: MutableList<Data>?) : StBaseAdapter<Data, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    /**
     * Each call goes through ?., so while this is null, taps on rows and popup entries do nothing.
     */
    var mOnPostClickListener: GroupDataCallback? = null
    /**
     * When true, bindFollowButton hides the follow button, and avatar taps stop calling
     * onGroupItemLongClick.
     */
    var hideFollowButton: Boolean = false
    /**
     * The top and elite tags need both their page flag and the item value: top == 1 for
     * iv_top_tag, flag == 2 for iv_elite. Both are hidden by default.
     */
    var showTopTag: Boolean = false
    var showEliteTag: Boolean = false
    /**
     * When false, or when item.target.name is null, the bottom target chip is made INVISIBLE
     * rather than GONE, so its space stays.
     */
    var showGameTag: Boolean = true
    /**
     * Gates iv_self, which shows only for posts where item.self is true.
     */
    var showSelfTag: Boolean = true
    /** Pages switch these from their defaults: the more icon shows, padding, delete and report don't. */
    private var dotViewShown = true
    private var layoutPadding = false
    private var deleteShown = false
    private var reportShown = false

    /**
     * These setters only store flags. Rows already on screen keep their old look until they are
     * rebound.
     */
    fun supportDotView(support: Boolean) { dotViewShown = support }
    fun supportLayoutPadding(support: Boolean) { layoutPadding = support }
    fun supportDelete(support: Boolean) { deleteShown = support }
    fun setReportShow(show: Boolean) { reportShown = show }

    /** Set by the personal page's post tab. */
    private var personalPage = false
    /** When set, the follow button of a followed author doesn't unfollow. */
    private var disableUnfollow = false

    /** The words a circle search matched (from its answer), set before the rows are bound. */
    var searchTokens: List<String> = emptyList()
        private set

    fun setTokens(tokens: List<String>) { searchTokens = tokens }

    fun setPersonalPage(personal: Boolean) { personalPage = personal }
    fun isPersonalPage(): Boolean = personalPage
    fun setDisableUnfollow(disable: Boolean) { disableUnfollow = disable }
    /**
     * Points to the newest popup only, and is replaced on every showMorePopup call, so closePopup
     * dismisses that one.
     */
    private var morePopup: PopupWindow? = null
    /**
     * Public and flipped by showMorePopup, the dismiss listener and closePopup. The more icon's
     * click handler reads it to choose between opening and closing.
     */
    var popupShowing: Boolean = false
    /**
     * Both values are milliseconds from System.currentTimeMillis. The more icon compares them
     * against a 200 ms window.
     */
    private var lastClickTime: Long = 0L
    private var dismissTime: Long = 0L

    // 单张宽图的高度:宽度
    val landscapeAspectRatio = 0.5f
    // 单张方图的边长占屏幕宽度的比例
    val portraitAspectRatio = 0.61333334f

    /**
     * Builds a new popup for one row. It picks which of collect, uncollect, edit, delete and
     * report to show, sizes the window to match, places it below or above the anchor, and stores
     * it in morePopup. It returns at once when the anchor is null, which happens when the row has
     * no iv_more_oper view.
     */
    private fun showMorePopup(viewIn: View?, item: Data, position: Int) {
        viewIn ?: return
        // Inflated with no parent, so the layout root's own size is ignored. The width and height
        // set on the window below decide the popup's size.
        val popupView = LayoutInflater.from(context).inflate(R.layout.popup_gd_comment_more, null);
        val tvCollect = popupView.findViewById<TextView>(R.id.tv_collect)
        val tvUncollect = popupView.findViewById<TextView>(R.id.tv_uncollect)
        val tvEdit = popupView.findViewById<TextView>(R.id.tv_edit)
        val tvDelete = popupView.findViewById<TextView>(R.id.tv_delete)
        val tvReport = popupView.findViewById<TextView>(com.valvavia.iyoucloud.R.id.tv_report)
        // On the row author's own posts, report is always hidden, and edit stays only when target
        // is non-null with status 1. On other posts, edit and delete are both hidden.
        if (item.self) {
            tvReport.visibility = View.GONE
            if (item.target == null || item.target?.status != 1) {
                // 仅 target 状态为 1 时可编辑
                tvEdit.visibility = View.GONE
            }
        } else {
            tvEdit.visibility = View.GONE
            tvDelete.visibility = View.GONE
        }
        // The page flags run after the ownership rules. They can only hide more entries; they
        // never bring back one that ownership hid.
        if (!deleteShown) tvDelete.visibility = View.GONE
        if (!reportShown) tvReport.visibility = View.GONE
        // A null valid counts as online. Only an explicit false, or a collected post, switches the
        // popup to the uncollect entry.
        if (!item.collected && item.valid != false) {
            // 默认显示收藏
            tvUncollect.visibility = View.GONE
        } else {
            // 已收藏或者帖子下线，显示取消收藏
            tvCollect.visibility = View.GONE
        }

        // Each entry closes the popup before calling back. Collect and uncollect make the same
        // onGroupReport call, and only the view argument differs between them.
        tvCollect.setOnClickListener {
            closePopup()
            mOnPostClickListener?.onGroupReport(item, position, it)
        }
        tvUncollect.setOnClickListener {
            closePopup()
            mOnPostClickListener?.onGroupReport(item, position, it)
        }

        // Edit goes to onGroupItemClick, delete to onGroupShare, and report to
        // onGroupItemChildClick. Edit and delete pass only the item; report also passes position
        // and view.
        tvEdit.setOnClickListener {
            closePopup()
            mOnPostClickListener?.onGroupItemClick(item)
        }

        tvDelete.setOnClickListener {
            closePopup()
            mOnPostClickListener?.onGroupShare(item)
        }

        tvReport.setOnClickListener {
            closePopup()
            mOnPostClickListener?.onGroupItemChildClick(item, position, it)
        }

        // Screen coordinates of the anchor. Index 1 is its top y, used below to decide whether the
        // popup fits under it.
        val viewLocation = IntArray(2)
        viewIn.getLocationOnScreen(viewLocation)

        // A fresh window on every call. Any earlier one is no longer referenced by morePopup once
        // this assignment runs.
        val popup = PopupWindow(context);
        morePopup = popup
        popup.contentView = popupView
        // A collected or offline post shows the longer uncollect label, so the window is wider.
        if (item.collected || item.valid == false) {
            popup.width = SizeUtils.dp2px(96f)
        } else {
            popup.width = SizeUtils.dp2px(68f)
        }
        // The height follows the visible entries: 138 dp when edit is shown, otherwise 96 dp. This
        // condition mirrors the edit-visibility check above, so change both together or the fixed
        // height will not match the entries.
        if (item.self) {
            if (item.target != null && item.target?.status == 1) {
                popup.height = SizeUtils.dp2px(138f)
            } else {
                popup.height = SizeUtils.dp2px(96f)
            }
        } else {
            popup.height = SizeUtils.dp2px(96f)
        }
        // Not focusable but outside-touchable. A touch outside dismisses the window and still
        // reaches the views below, including the more icon, which is why a dismiss arrives just
        // before that icon's click.
        popup.isFocusable = false
        popup.isOutsideTouchable = true
        // A transparent background, so only the inflated layout's own background is drawn.
        popup.setBackgroundDrawable(ColorDrawable(0x00000000))

        var yPos = 0
        LogUtils.d("<performMorePopupClick> yPos before:" + viewLocation[1])

        // Opens upward when the popup's bottom would fall within 48 dp of the screen bottom.
        // Example at density 3 on a 2340 px screen: anchor top 2100 + height 288 = 2388 > 2340 -
        // 144 = 2196, so yPos = 2100 - 288 = 1812. An anchor at 600 opens below, at 600 plus three
        // quarters of its height.
        if (viewLocation[1] + popup.height > ScreenUtils.getAppScreenHeight() - SizeUtils.dp2px(48f)) {
            popup.animationStyle = R.style.bottom_right_animation
            yPos = viewLocation[1] - popup.height
        } else {
            popup.animationStyle = R.style.top_right_animation
            yPos = viewLocation[1] + viewIn.height * 3 / 4
        }
        LogUtils.d("<performMorePopupClick> yPos after:" + yPos)

        // Runs on every dismiss, whether from closePopup or an outside touch. The recorded time
        // feeds the 200 ms check in the more icon's click handler.
        popup.setOnDismissListener {
            dismissTime = System.currentTimeMillis()
            popupShowing = false
        }

        // With RIGHT gravity, x is measured inward from the screen's right edge, here by the
        // anchor's width. y is measured from the top.
        popup.showAtLocation(
            viewIn,
            Gravity.TOP or Gravity.RIGHT,
            (viewIn.width * 1.0f).toInt(),
            yPos
        );
        // Set after showing. The dismiss listener and closePopup clear it again.
        popupShowing = true
    }

    /**
     * Binds one row. Positions for callbacks are read when a view is tapped, not when it is bound,
     * so they stay correct after rows are inserted above. An offline post (valid == false) binds
     * only the offline layer and its delete action. Other posts rebind every content view and set
     * each visibility both ways, because holders are reused across posts.
     */
    override fun convert(holder: BaseViewHolder, item: Data) {
        // Only left and right padding change; top and bottom keep the layout's values. margin_12
        // applies after supportLayoutPadding(true).
        val padding = if (layoutPadding) holder.itemView.resources.getDimensionPixelSize(R.dimen.margin_12) else 0
        holder.itemView.setPadding(padding, holder.itemView.paddingTop, padding, holder.itemView.paddingBottom)
        // An author status of 1 marks the author as deleted. It shows user_status, and later it
        // hides the frame and medal and changes the flag passed to getNameColor.
        val isDeleted = item.user?.status == 1
        holder.getViewOrNull<View>(com.valvavia.iyoucloud.R.id.user_status)?.visibility =
            if (isDeleted) View.VISIBLE else View.GONE
        if (item.valid == false) {
            // 帖子下线，显示帖子下线状态
            holder.getViewOrNull<View>(com.valvavia.iyoucloud.R.id.iv_content_view)?.visibility =
                View.GONE
            holder.getViewOrNull<View>(R.id.iv_delete_view)?.visibility = View.VISIBLE
            // On an offline post the delete action calls onGroupReport, the same callback the
            // popup's collect and uncollect entries use.
            holder.getViewOrNull<TextView>(R.id.iv_delete_view_delete)?.let {
                it.visibility = View.VISIBLE
                it.setOnClickListener(object : ActionClickListener() {
                    override fun onActionClick(view: View?) {
                        mOnPostClickListener?.onGroupReport(
                            item,
                            holder.bindingAdapterPosition - headerLayoutCount,
                            view
                        )
                    }
                })
            }
        } else {
            // 帖子正常，显示帖子正常状态
            holder.itemView.setOnClickListener(object : ActionClickListener() {
                override fun onActionClick(view: View?) {
                    mOnPostClickListener?.onGroupComment(
                        item,
                        holder.bindingAdapterPosition - headerLayoutCount,
                        view
                    )
                }
            })
            // The offline layer and its delete action are hidden here, so a holder reused from an
            // offline post shows content again.
            holder.getViewOrNull<TextView>(R.id.iv_delete_view_delete)?.visibility = View.GONE
            holder.getViewOrNull<View>(com.valvavia.iyoucloud.R.id.iv_content_view)?.visibility =
                View.VISIBLE
            holder.getViewOrNull<View>(R.id.iv_delete_view)?.visibility = View.GONE

            holder.getViewOrNull<View>(R.id.iv_elite)?.visibility =
                if (showEliteTag && item.flag == 2) View.VISIBLE else View.GONE
            holder.getViewOrNull<ImageView>(com.valvavia.iyoucloud.R.id.iv_top_tag)?.visibility =
                if (showTopTag && item.top == 1) View.VISIBLE else View.GONE

            // Index 1 of the Avatar receives the author picture through loadAvatar, and index 2
            // receives the frame below.
            holder.getViewOrNull<Avatar>(com.valvavia.iyoucloud.R.id.avatar)?.getImageView(1)?.apply {
                ImageLoader.instance.loadAvatar(this@CommunityGroupPostAdapter.context, item.user?.avatar, this)
            }

            // Runs only when avatar_frame is non-null. Any old drawable is cleared first, and the
            // frame is shown only for a non-empty URL and an author who is not deleted.
            item.user?.avatar_frame?.let { newAvatarFrame ->
                holder.getViewOrNull<Avatar>(com.valvavia.iyoucloud.R.id.avatar)?.getImageView(2)
                    ?.apply {
                        // 清除旧图片，换成新图片
                        setImageDrawable(null)
                        if (!TextUtils.isEmpty(newAvatarFrame) && !isDeleted) {
                            this.visibility = View.VISIBLE
                            // The tag records the frame URL just loaded. onViewAttachedToWindow
                            // compares against it to decide whether to load again.
                            this.tag = newAvatarFrame
                            ImageLoader.instance.load(this.context, newAvatarFrame, this, 0)
                        } else {
                            this.visibility = View.INVISIBLE
                        }
                    }
            }

            // The colour comes from UserManager.getNameColor, given member_using, a flag chosen by
            // isDeleted, and color_333333.
            item.user?.nickname?.let { name ->
                val nameView =
                    holder.getViewOrNull<TextView>(com.valvavia.iyoucloud.R.id.tv_user_name)
                SpanUtils.with(nameView)
                    .append(name)
                    .setForegroundColor(
                        UserManager.getNameColor(
                            context,
                            item.user?.member_using,
                            if (isDeleted) 0x04 else 0x01,
                            R.color.color_333333
                        )
                    )
                    .create()
            }

            // 勋章
            val memberView =
                holder.getViewOrNull<ImageView>(com.valvavia.iyoucloud.R.id.user_member)
            // The medal's drawable level comes from getMemberLevel, with memberFlag defaulting to
            // 0. The medal is hidden when member_using is empty or the author is deleted.
            memberView?.apply {
                this.setImageLevel(
                    UserManager.getMemberLevel(item.user?.member_using, item.user?.memberFlag ?: 0))
                this.visibility = if (TextUtils.isEmpty(item.user?.member_using) || isDeleted) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            holder.getViewOrNull<ImageView>(com.valvavia.iyoucloud.R.id.iv_self)
                ?.visibility = if (showSelfTag && item.self) View.VISIBLE else View.GONE

            // Shows updated_at, formatted by UserManager.formatTime.
            holder.getViewOrNull<TextView>(com.valvavia.iyoucloud.R.id.tv_create_time)?.apply {
                this.text = UserManager.formatTime(
                    item.updated_at
                )
            }
            // Uses the same bindFollowButton that refreshFollowWidgets calls, so a full bind and a
            // follow-only refresh produce the same button state.
            holder.getViewOrNull<TextView>(R.id.group_person_follow)?.apply {
                bindFollowButton(this, item, holder.bindingAdapterPosition - headerLayoutCount)
            }

            holder.getViewOrNull<TextView>(R.id.tv_view)?.apply {
                this.text = UserManager.formatNumber(item.view_num)
            }

            // Both the reply count and the whole row open the post through onGroupComment.
            holder.getViewOrNull<TextView>(R.id.tv_comment_reply_num)?.apply {
                this.text = UserManager.formatNumber(item.reply_num)
                this.setOnClickListener {
                    mOnPostClickListener?.onGroupComment(
                        item,
                        holder.bindingAdapterPosition - headerLayoutCount,
                        it
                    )
                }
            }
            // Tapping the star count calls onGroupPraise. The row does not change its own star
            // state; the page sends updates through updateStarredItem.
            holder.getViewOrNull<TextView>(com.valvavia.iyoucloud.R.id.tv_comment_star_num)?.apply {
                this.text = UserManager.formatNumber(item.star_num)
                this.setOnClickListener(object : ActionClickListener() {
                    override fun onActionClick(view: View?) {
                        mOnPostClickListener?.onGroupPraise(
                            item,
                            holder.bindingAdapterPosition - headerLayoutCount,
                            view
                        )
                    }
                })
            }

            // Icon and text colour follow item.stared. Both branches set both, so a reused holder
            // never keeps the other state.
            if (item.stared) {
                holder.getViewOrNull<TextView>(com.valvavia.iyoucloud.R.id.tv_comment_star_num)?.let {
                    it.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.gd_comment_stared_tag,
                        0,
                        0,
                        0
                    )
                    it.setTextColor(Color.parseColor("#F56F28"))
                }
            } else {
                holder.getViewOrNull<TextView>(com.valvavia.iyoucloud.R.id.tv_comment_star_num)?.let {
                    it.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.gd_comment_star_tag_gray,
                        0,
                        0,
                        0
                    )
                    it.setTextColor(Color.parseColor("#959AA5"))
                }
            }

            // Hidden entirely when supportDotView(false) was called; the click handler is still
            // attached.
            holder.getViewOrNull<ImageView>(com.valvavia.iyoucloud.R.id.iv_more_oper)?.apply {
                visibility = if (dotViewShown) View.VISIBLE else View.GONE
                this.setOnClickListener {
                    lastClickTime = System.currentTimeMillis()
                    // A dismiss less than 200 ms before this tap means this same tap closed the
                    // popup. popupShowing, already cleared by the dismiss, is flipped back to true
                    // so the branch below closes again instead of reopening. Example: dismiss at
                    // 1000 ms, click at 1080 ms, 80 < 200, so closePopup runs.
                    if (lastClickTime - dismissTime < 200) {
                        // popup的窗口消失如果是点击引起，是先dismiss，后click的
                        // 此处用showing，利用这个时序进行判断是否进行二次弹出窗口
                        popupShowing = !popupShowing
                    }
                    if (popupShowing) {
                        closePopup()
                    } else {
                        // The anchor is looked up from the holder at click time, and its current
                        // screen position places the popup.
                        showMorePopup(
                            holder.getViewOrNull<View>(com.valvavia.iyoucloud.R.id.iv_more_oper),
                            item,
                            holder.bindingAdapterPosition - headerLayoutCount
                        )
                    }
                }
            }

            // Avatar taps reach onGroupItemLongClick only when follow buttons are not hidden and
            // the author's valid is exactly true. A null valid blocks the call.
            holder.getViewOrNull<Avatar>(com.valvavia.iyoucloud.R.id.avatar)?.apply {
                this.setOnClickListener {
                    if (!hideFollowButton && item.user?.valid == true) {
                        mOnPostClickListener?.onGroupItemLongClick(item)
                    }
                }
            }

            if (item.target?.name != null && showGameTag) {
                holder.getViewOrNull<LinearLayout>(R.id.tv_bottom_game_view)?.visibility =
                    View.VISIBLE
                holder.getViewOrNull<TextView>(R.id.tv_bottom_game_name)?.apply {
                    // Wrapped in 《 》. contentDescription keeps the full name even when the visible
                    // text is shortened below.
                    val gameName = "《${item.target?.name}》"
                    this.text = gameName
                    this.contentDescription = gameName

                    // Runs once, just before the next draw, when layout has given the view a
                    // width.
                    this.doOnPreDraw {
                        // 文本超出控件宽度时截断，并以 "...》" 结尾
                        val textWidth = paint.measureText(gameName)
                        val maxWidth = this.width
                        val size = gameName.length
                        val widths = FloatArray(size)
                        // Shortens only when the text is wider than the view and the view has a
                        // width. A width of 0 leaves the text unchanged.
                        if (textWidth > maxWidth && maxWidth > 0) {
                            paint.getTextWidths(gameName, widths)
                            var count = 0
                            // Starts with a reserve of the widest character plus "..." to make
                            // room for the ending, then adds character widths until the total
                            // passes the view width. Example: 10 px per character, "..." 15 px,
                            // width 100: the reserve is 25, seven characters reach 95, the eighth
                            // makes 105, so count = 7 and the first 6 characters are kept. With
                            // count 1 or less the text is left alone.
                            var autoFillWidth = widths.maxOrNull() ?: 0f
                            autoFillWidth += paint.measureText("...")
                            for (i in widths.indices) {
                                autoFillWidth += widths[i]
                                if (autoFillWidth > maxWidth) {
                                    if (count > 1) {
                                        this.text = "${gameName.subSequence(0, count - 1)}...》"
                                    }
                                    break
                                }
                                count++
                            }
                        }
                    }

                    // Passes the target's id, or 0 when the target or its id is null.
                    this.setOnClickListener(object : ActionClickListener() {
                        override fun onActionClick(view: View?) {
                            mOnPostClickListener?.onGroupDeleted(item.target?.id ?: 0L)
                        }
                    })
                }
            } else {
                // INVISIBLE rather than GONE, so the chip's space stays whether or not a target is
                // shown.
                holder.getViewOrNull<LinearLayout>(R.id.tv_bottom_game_view)?.visibility =
                    View.INVISIBLE
            }

            // Text goes through StringChecker.filter. Visibility uses the raw title, so a null or
            // empty title hides the view.
            holder.getViewOrNull<TextView>(R.id.tv_title)?.let {
                it.text = StringChecker.filter(item.title ?: "")
                it.visibility = if (TextUtils.isEmpty(item.title)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                it.setOnClickListener(object : ActionClickListener() {
                    override fun onActionClick(view: View?) {
                        mOnPostClickListener?.onGroupComment(
                            item,
                            holder.bindingAdapterPosition - headerLayoutCount,
                            view
                        )
                    }
                })
            }

            // The summary is always visible and opens the post on tap, like the title.
            holder.getViewOrNull<TextView>(com.valvavia.iyoucloud.R.id.tv_comment)?.let {
                it.text = StringChecker.filter(item.summary ?: "")
                it.setOnClickListener(object : ActionClickListener() {
                    override fun onActionClick(view: View?) {
                        mOnPostClickListener?.onGroupComment(
                            item,
                            holder.bindingAdapterPosition - headerLayoutCount,
                            view
                        )
                    }
                })
            }
            // Starts hidden so a null images list leaves the area hidden. The branches below show
            // it only for a non-empty list.
            holder.getViewOrNull<FrameLayout>(R.id.fl_image_area)?.visibility = View.GONE
            item.images?.let { images ->
                if (images.isEmpty()) {
                    holder.getViewOrNull<FrameLayout>(R.id.fl_image_area)?.visibility = View.GONE
                } else {
                    holder.getViewOrNull<FrameLayout>(R.id.fl_image_area)?.visibility = View.VISIBLE
                    // One image uses the single view, two use the double row, and three or more
                    // use the three-cell grid. item_sum shows the total only above three.
                    if (images.size == 1) {
                        // 只显示single区间
                        holder.getViewOrNull<View>(R.id.iv_single_one)?.visibility = View.VISIBLE

                        holder.getViewOrNull<LinearLayout>(R.id.ll_double)?.visibility = View.GONE
                        holder.getViewOrNull<LinearLayout>(R.id.ll_three)?.visibility = View.GONE

                        // 显示原始图片view
                        holder.getViewOrNull<View>(R.id.iv_single_one)?.let {
                            it.visibility = View.VISIBLE
                            it.setOnClickListener(object : ActionClickListener() {
                                override fun onActionClick(view: View?) {
                                    mOnPostClickListener?.onGroupComment(
                                        item,
                                        holder.bindingAdapterPosition - headerLayoutCount,
                                        view
                                    )
                                }
                            })
                        }

                        holder.getViewOrNull<ImageView>(R.id.iv_single_one)?.let { imageView ->
                            images[0]?.let { path ->
                                loadImage(context, path, imageView)
                            }
                            // Replaces the listener set just above on the same view, so a tap
                            // previews the image instead of opening the post.
                            imageView.setOnClickListener(object : ActionClickListener() {
                                override fun onActionClick(view: View?) {
                                    // The preview needs the top activity cast to FragmentActivity.
                                    // With no top activity, the tap does nothing.
                                    val topActivity = ActivityUtils.getTopActivity() ?: return
                                    // 需要将fragment传递进去做viewPage使用，如果需要做evoking切换效果，是要传递view的
                                    UserManager.previewImages(
                                        topActivity as FragmentActivity, view as ImageView, imageUrls = images
                                    )
                                }
                            })
                        }
                    } else if (images.size == 2) {
                        holder.getViewOrNull<View>(R.id.iv_single_one)?.visibility = View.GONE
                        holder.getViewOrNull<LinearLayout>(R.id.ll_double)?.visibility =
                            View.VISIBLE
                        holder.getViewOrNull<LinearLayout>(R.id.ll_three)?.visibility = View.GONE

                        // Each side loads its own path with ic_community_default as the
                        // placeholder. It passes its index, 0 or 1, so the preview opens on the
                        // tapped image.
                        holder.getViewOrNull<ImageView>(R.id.iv_double_left)?.apply {
                            ImageLoader.instance.load(
                                this@CommunityGroupPostAdapter.context, images[0], this,
                                R.drawable.ic_community_default
                            )
                            this.setOnClickListener(object : ActionClickListener() {
                                override fun onActionClick(view: View?) {
                                    val topActivity = ActivityUtils.getTopActivity() ?: return
                                    // 需要将fragment传递进去做viewPage使用，如果需要做evoking切换效果，是要传递view的
                                    UserManager.previewImages(
                                        topActivity as FragmentActivity, view as ImageView, 0, images
                                    )
                                }
                            })
                        }
                        holder.getViewOrNull<ImageView>(R.id.iv_double_right)?.apply {
                            ImageLoader.instance.load(
                                this@CommunityGroupPostAdapter.context, images[1], this,
                                R.drawable.ic_community_default
                            )
                            this.setOnClickListener(object : ActionClickListener() {
                                override fun onActionClick(view: View?) {
                                    val topActivity = ActivityUtils.getTopActivity() ?: return
                                    // 需要将fragment传递进去做viewPage使用，如果需要做evoking切换效果，是要传递view的
                                    UserManager.previewImages(
                                        topActivity as FragmentActivity, view as ImageView, 1, images
                                    )
                                }
                            })
                        }
                    } else {
                        holder.getViewOrNull<View>(R.id.iv_single_one)?.visibility = View.GONE
                        holder.getViewOrNull<LinearLayout>(R.id.ll_double)?.visibility = View.GONE
                        holder.getViewOrNull<LinearLayout>(R.id.ll_three)?.visibility =
                            View.VISIBLE

                        // Each grid cell becomes square after layout: its height is set to the
                        // measured width, and the load is posted so it runs at the new size.
                        // Example: measured width 300 with params.width MATCH_PARENT gives height
                        // 300. A view whose params already equal the measured width is left
                        // unchanged.
                        holder.getViewOrNull<ImageView>(R.id.iv_three_left)?.apply {
                            this.doOnPreDraw {
                                // 宽度确定后，将高度设为与宽度相同
                                var maxWidth = this.measuredWidth
                                val params = this.layoutParams
                                if (maxWidth > 0 && maxWidth != params.width) {
                                    params.height = maxWidth
                                    this.layoutParams = params
                                }
                                this.post {
                                    ImageLoader.instance.load(
                                        context, images[0], this, R.drawable.ic_community_default
                                    )
                                }
                            }
                            this.setOnClickListener(object : ActionClickListener() {
                                override fun onActionClick(view: View?) {
                                    val topActivity = ActivityUtils.getTopActivity() ?: return
                                    // 需要将fragment传递进去做viewPage使用，如果需要做evoking切换效果，是要传递view的
                                    UserManager.previewImages(
                                        topActivity as FragmentActivity, view as ImageView, 0, images
                                    )
                                }
                            })
                        }

                        // Same square-cell sizing as the left cell, loading the second image and
                        // previewing at index 1.
                        holder.getViewOrNull<ImageView>(R.id.iv_three_top)?.apply {
                            this.doOnPreDraw {
                                // 宽度确定后，将高度设为与宽度相同
                                var maxWidth = this.measuredWidth
                                val params = this.layoutParams
                                if (maxWidth > 0 && maxWidth != params.width) {
                                    params.height = maxWidth
                                    this.layoutParams = params
                                }
                                this.post {
                                    ImageLoader.instance.load(
                                        context, images[1], this, R.drawable.ic_community_default
                                    )
                                }
                            }
                            this.setOnClickListener(object : ActionClickListener() {
                                override fun onActionClick(view: View?) {
                                    val topActivity = ActivityUtils.getTopActivity() ?: return
                                    // 需要将fragment传递进去做viewPage使用，如果需要做evoking切换效果，是要传递view的
                                    UserManager.previewImages(
                                        topActivity as FragmentActivity, view as ImageView, 1, images
                                    )
                                }
                            })
                        }

                        // Same square-cell sizing, for the third image at index 2. Images beyond
                        // the third are never loaded into the grid, but the preview still receives
                        // the full list.
                        holder.getViewOrNull<ImageView>(R.id.iv_three_down)?.apply {
                            this.doOnPreDraw {
                                // 宽度确定后，将高度设为与宽度相同
                                var maxWidth = this.measuredWidth
                                val params = this.layoutParams
                                if (maxWidth > 0 && maxWidth != params.width) {
                                    params.height = maxWidth
                                    this.layoutParams = params
                                }
                                this.post {
                                    ImageLoader.instance.load(
                                        context, images[2], this, R.drawable.ic_community_default
                                    )
                                }
                            }
                            this.setOnClickListener(object : ActionClickListener() {
                                override fun onActionClick(view: View?) {
                                    val topActivity = ActivityUtils.getTopActivity() ?: return
                                    // 需要将fragment传递进去做viewPage使用，如果需要做evoking切换效果，是要传递view的
                                    UserManager.previewImages(
                                        topActivity as FragmentActivity, view as ImageView, 2, images
                                    )
                                }
                            })
                        }

                        // Only lists longer than three show the count, as the plain total: 5
                        // images shows "5". With exactly three images the count is hidden.
                        if (images.size > 3) {
                            holder.getViewOrNull<TextView>(R.id.item_sum)?.apply {
                                this.text = images.size.toString()
                                this.visibility = View.VISIBLE
                            }
                        } else {
                            holder.getViewOrNull<TextView>(R.id.item_sum)?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * 适用于单图片的显示
     * 根据图片的宽高关系调整显示尺寸：
     * 宽图、高图、方图分别使用不同的宽高
     */
    private fun resizeImage(imageView: ImageView, type: Int = 0) {
        // Type 0 is wide, 1 is tall and 2 is square, as chosen in loadImage. Type 1 example on
        // 1080 px: width = round(604.8) = 605, height = round(605 * 4 / 3) = round(806.67) = 807.
        val phoneWidth = ScreenUtils.getAppScreenWidth()
        val params = imageView.layoutParams
        if (type == 0) {
            params.width = phoneWidth - SizeUtils.dp2px(13f) * 2
            params.height = (params.width * landscapeAspectRatio).roundToInt()
        } else if (type == 1) {
            params.width = (phoneWidth * 0.56f).roundToInt()
            params.height = (params.width * 4f / 3).roundToInt()
        } else {
            params.width = (phoneWidth * portraitAspectRatio).roundToInt()
            params.height = params.width
        }
        imageView.layoutParams = params
    }

    /**
     * Returns without loading for a finishing or destroyed Activity, because Glide refuses to
     * start a load for a destroyed activity. The measuring target is stored under the
     * R.id.iv_single_one tag key, so the next call on the same view can find and clear it.
     */
    fun loadImage(context: Context, path: String, imageView: ImageView) {
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) {
                return
            }
        }
        // The first load only decodes the bitmap to read its aspect ratio and size the view. The
        // image itself is then loaded by ImageLoader. A recycled view's earlier load is cleared
        // so its late bitmap does not size and fill the view for another post.
        (imageView.getTag(R.id.iv_single_one) as? CustomTarget<*>)?.let { Glide.with(context).clear(it) }
        Glide.with(context)
            .asBitmap()
            .load(path)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    imageView.run {
                        // Wider than tall picks type 0, taller picks type 1, equal sides pick type
                        // 2. For example, 1200x800 is wide and 800x1200 is tall.
                        if (resource.width > resource.height) {
                            // 横向排版
                            resizeImage(this, 0)
                        } else if (resource.width < resource.height) {
                            resizeImage(this, 1)
                        } else {
                            resizeImage(this, 2)
                        }
                        // Posted so the new layout params apply first. The placeholder resource is
                        // set before the real load starts.
                        post {
                            setImageResource(R.drawable.ic_community_default)
                            ImageLoader.instance.load(
                                context, path, this, R.drawable.ic_community_default
                            )
                        }
                    }
                }

                // Nothing to release: the decoded bitmap is only measured and never set on a view.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            }).also { imageView.setTag(R.id.iv_single_one, it) }
    }

    /**
     * Rechecks the avatar frame when a row comes back on screen. Visibility follows the current
     * item's frame and author status. The frame reloads only when the tag differs from the URL; a
     * matching tag is cleared instead, so the next attach of that row reloads it.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.getViewOrNull<Avatar>(com.valvavia.iyoucloud.R.id.avatar)?.getImageView(2)?.apply {
            // getOrNull returns null for a negative index, for example NO_POSITION (-1) minus the
            // headers. A null item hides the frame.
            val item = this@CommunityGroupPostAdapter.data.getOrNull(holder.bindingAdapterPosition - headerLayoutCount)
            val avatarFrame = item?.user?.avatar_frame
            this.visibility = if (!StringChecker.isEmpty(avatarFrame) && !(item?.user?.status == 1)) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            // 如果bindView设置了setTag，此处取到的就是上次的url，TextUtils.equals比较而已
            if (!TextUtils.equals(this.tag as? String, avatarFrame)) {
                this.setImageDrawable(null)
                this.tag = avatarFrame
                ImageLoader.instance.load(this@CommunityGroupPostAdapter.context, avatarFrame, this, 0)
            } else {
                this.tag = null
            }
        }
    }

    /**
     * Only an explicit followedUser == true counts as followed, setting the label and the selected
     * state. The button is hidden for the author's own posts, when hideFollowButton is set, or
     * when the author's valid is false.
     */
    private fun bindFollowButton(followTv: TextView?, item: Data, position: Int) {
        followTv?.apply {
            this.visibility = if (hideFollowButton || item.self || item.user?.valid == false) {
                View.GONE
            } else {
                View.VISIBLE
            }
            this.text = if (item.followedUser == true) "已关注" else "+ 关注"
            this.isSelected = item.followedUser == true
            this.setOnClickListener(object : ActionClickListener() {
                override fun onActionClick(view: View?) {
                    // With disableUnfollow set, taps on an author already followed do nothing.
                    // Otherwise the author id, if present, goes to onGroupMemberAction.
                    if (disableUnfollow && item.followedUser == true) return
                    item.user?.id
                        ?.apply {
                            // Unlike the other callbacks, this position was fixed when the button
                            // was bound or refreshed, not read at tap time.
                            mOnPostClickListener?.onGroupMemberAction(this.toLong(), item, position, view)
                        }
                }
            })
        }
    }

    /**
     * With no popup open, this only clears popupShowing. Dismissing an open popup also fires its
     * dismiss listener, which records dismissTime.
     */
    private fun closePopup() {
        morePopup?.dismiss()
        morePopup = null
        popupShowing = false
    }

    /** Puts the starred post in place of the row with its id and redraws that row. */
    fun updateStarredItem(item: Data) {
        // Matches by id. When no row has that id, nothing changes.
        val index = data.indexOfFirst { it.id == item.id }
        if (index >= 0) setData(index, item)
    }

    /**
     *  followed 为 true 时整表刷新，否则只重新绑定各条目的关注按钮
     */
    fun refreshFollowWidgets(followed: Boolean = false) {
        Log.i(logTag, "refreshFollowWidget followed = $followed")
        // After a follow, every row is rebound. Otherwise only follow buttons are rebound in
        // place; getViewByPosition returns null for rows not on screen, so bindFollowButton does
        // nothing for them, and they update when next bound.
        if (followed) {
            notifyDataSetChanged()
        } else {
            this@CommunityGroupPostAdapter.data.forEachIndexed { index, item ->
                bindFollowButton(
                    getViewByPosition(index + headerLayoutCount, R.id.group_person_follow) as? TextView,
                    item,
                    index
                )
            }
        }
    }

    companion object {
        const val TAG = "CommunityGroupPostAdapter"
    }

}
