/*
 * Binds rows of a party friend list, each showing a friend's cached profile (avatar, gender,
 * badge, remark or display name), a live-game strip, a label icon and a post with title, summary,
 * image slots, optional vote and vb web pages and topic chips. Post images are not fetched during
 * binding: convert puts a loader Runnable in each slot's tag and queues a delayed message.
 * imageHandler then walks the visible rows and runs those loaders through loadPendingImages, while
 * a tag keyed by Int.MAX_VALUE records which loads have started. Binds and scrolls both queue
 * through sendDelayedMessage, which restarts the delay, so a burst collapses into one pass.
 */
package com.valvavia.sly.android.adapter.game

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.community.TopicGroupActivity
import com.valvavia.sly.android.adapter.community.PostListTopicAdapter
import com.valvavia.sly.android.ait.AitSpanUtils
import com.valvavia.sly.android.bean.community.group.TopicSimple
import com.valvavia.sly.android.bean.game.PartyFriendListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.util.WebViewJsBridge
import com.valvavia.sly.android.view.HorizontalRecyclerView
import com.valvavia.sly.android.view.RichEditor
import com.valvavia.sly.android.view.gifview.FaceSpanUtil
import com.valvavia.sly.android.view.widget.Avatar
import app.listener.ViewClickListener
import kotlin.math.roundToInt

/**
 * Rows are PartyFriendListRowBean items held in BaseQuickAdapter's data list and inflated from
 * item_view_party_friend_post; LoadMoreModule adds that library's load-more support.
 */
class PartyFriendListPostAdapter :
    BaseQuickAdapter<PartyFriendListBean.PartyFriendListRowBean, BaseViewHolder>(
        R.layout.item_view_party_friend_post, null
    ), LoadMoreModule {
    /**
     * Prefix for the LogUtils messages written here and in WebBridge.
     */
    val tag = PartyFriendListPostAdapter::class.java.getSimpleName()

    /**
     * Vertical band that an image's hit rect must overlap before the visibility-checked loaders
     * start a load; only its top and bottom are read, and as a public var it can be replaced from
     * outside.
     */
    var visibleRect = Rect(0, 0, ViewUtils.minSize, ViewUtils.maxSize)

    /**
     * Two message codes for imageHandler: imageLoadMsg is queued after every bind and headLoadMsg
     * after scrolling, and both lead to the same pass over the visible rows.
     */
    private val imageLoadMsg = 0x1
    private val headLoadMsg = 0x2

    /**
     * Built with Handler(), so it is bound to the looper of the thread that constructs the
     * adapter, and handleMessage runs on that thread.
     */
    private val imageHandler = object : Handler() {

        override fun handleMessage(msg: Message) {

            if ((msg.what == imageLoadMsg) || (msg.what == headLoadMsg)) {
                Log.i("CGPostAdapter___", "MSG_IMAGE_LOAD ${msg.what}")

                // Nothing happens unless the list uses a LinearLayoutManager, since the visible
                // positions are read from it.
                recyclerView.layoutManager.let {
                    (it as? LinearLayoutManager) ?: return@let null
                }?.let { layoutManager ->
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    // On an empty list both finders return RecyclerView.NO_POSITION (-1), so the
                    // loop runs once for -1, findViewByPosition yields null and nothing is loaded.
                    for (index in first..last) {
                        layoutManager.findViewByPosition(index)?.let {
                            loadPendingImages(
                                it, when (msg.what) {
                                    imageLoadMsg -> "MSG_IMAGE_LOAD";headLoadMsg -> "MSG_IMAGE_LOAD_HEAD"; else -> ""
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Each time dy differs from the previous call, a scroll pass is queued 200 ms out with the
     * delay restarted; a steady scroll that repeats the same dy does not push the pass back, so it
     * can still fire mid-scroll.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (scrollOffset != dy) {
                sendDelayedMessage(headLoadMsg, 200, true)
                scrollOffset = dy
            }
        }
    }

    /**
     * Last dy seen by scrollListener; starting at Int.MIN_VALUE makes the first onScrolled, even
     * with dy 0, schedule a pass.
     */
    private var scrollOffset = Int.MIN_VALUE


    /**
     * The scroll listener is active only while the adapter is attached; onDetachedFromRecyclerView
     * removes it again.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        // Dropping every queued message stops a pass from running against the list after
        // detaching.
        imageHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * The six image slots loadPendingImages searches in each row; a slot counts only when convert
     * has put a Runnable in its tag.
     */
    val imageIds by lazy {
        arrayOf(
            R.id.iv_single_one, R.id.iv_double_left, R.id.iv_double_right,
            R.id.iv_three_left, R.id.iv_three_top, R.id.iv_three_down
        )
    }
    /**
     * Height-to-width ratio used by type 0 in adjustImageSize.
     */
    val singleImageRatio = 0.5f
    /**
     * Fraction of minSize used as the side of the square in adjustImageSize; with minSize 1080 the
     * side is 662.
     */
    val multiImageRatio = 0.61333334f

    /**
     * type 0 is for wider-than-tall bitmaps: the width fills minSize less twice SizeUtils.dp2px(13F), and
     * the height is half of it. type 1 is for taller ones: with minSize 1080 the width is 605 and
     * the height is 605 * 4 / 3 rounded, 807. Any other type gives a square.
     */
    fun adjustImageSize(imageView: ImageView, type: Int = 0) {
        val minSize = ViewUtils.minSize
        val layoutParams = imageView.layoutParams
        when (type) {
            0 -> {
                // The 13 dp margin is taken from both sides; at density 3 that is 39 px each, so
                // minSize 1080 gives width 1002 and height 501.
                layoutParams.width = minSize - SizeUtils.dp2px(13F) * 2
                layoutParams.height = (layoutParams.width * singleImageRatio).roundToInt()
            }

            1 -> {
                layoutParams.width = (minSize * 0.56F).roundToInt()
                layoutParams.height = (layoutParams.width * 4.0F / 3.0F).roundToInt()
            }

            else -> {
                // Square case, reached for bitmaps whose width equals their height; minSize 1080
                // gives 662 by 662.
                layoutParams.width = (minSize * multiImageRatio).roundToInt()
                layoutParams.height = layoutParams.width
            }
        }
        // Assigning layoutParams back is what makes the view lay out again at the new size.
        imageView.layoutParams = layoutParams
    }

    /**
     * Returns true when hitRectView's hit rect is non-empty and overlaps rect vertically, edges
     * included; horizontal positions are ignored, and a null view, null rect or empty rect gives
     * false. getHitRect reports the view in its parent's coordinates, so for slots nested in a
     * container the test uses their position inside that container. Example: a hit rect spanning
     * 2000..2400 against a rect spanning 0..1920 fails because 2000 is greater than 1920.
     */
    fun isViewInRect(
        view: View?, rect: Rect?, hitRectView: View? = view
    ): Boolean {
        if (hitRectView == null || rect == null || rect.isEmpty) {
            return false
        }

        val viewRect = Rect()
        hitRectView.getHitRect(viewRect)
        return !viewRect.isEmpty && ((viewRect.top <= rect.bottom && viewRect.bottom >= rect.top) || (viewRect.bottom >= rect.top) && (viewRect.top <= rect.bottom))
    }

    /**
     * Each part of the row is set both ways, shown or hidden, because holders are reused and would
     * otherwise keep the previous row's state; the last step queues an image pass.
     */
    override fun convert(holder: BaseViewHolder, dataBean: PartyFriendListBean.PartyFriendListRowBean) {
        val userProfileUtil = UserProfileUtil.instance
        // Only the cached profile is read. If it is missing, the avatar shows the placeholder
        // without a frame and the gender, badge and name views are cleared in this bind.
        var userProfile = userProfileUtil.getFromCache(dataBean.userId, ProfileVersion.ALL)

        // A profile status of 1 counts as online, and an online user's badge stays hidden.
        userProfile?.let { profile ->
            val online = profile.status == 1
            val imageView =
                holder.getViewOrNull<Avatar>(R.id.avatar)
            // The avatar URL loads into the view that Avatar.getView(256) returns, with the avatar
            // placeholder shown meanwhile.
            GlideImageLoader.instance.displayImage(
                context,
                profile.avatar,
                imageView?.getView<View>(256) as ImageView?,
                R.drawable.place_holder_avatar
            )

            imageView?.loadFrame(profile.avatarFrame, profile.status)
            val genderView = holder.getViewOrNull<ImageView>(R.id.iv_gender)
            genderView?.let {
                // Gender 1 shows the men mark and 2 the women mark; any other value hides the
                // icon.
                when (profile.gender) {
                    1    -> {
                        genderView.visibility = View.VISIBLE
                        genderView.setImageResource(R.drawable.ic_mark_men)
                    }

                    2    -> {
                        genderView.visibility = View.VISIBLE
                        genderView.setImageResource(R.drawable.ic_mark_women)
                    }

                    else -> genderView.visibility = View.GONE
                }
            }

            val badgeUrl = profile.badge
            // The badge shows only when its URL is non-empty and the user is not online.
            if (TextUtils.isEmpty(badgeUrl) || online) {
                holder.getViewOrNull<ImageView>(R.id.user_badge)?.visibility =
                    View.GONE
            } else {
                holder.getViewOrNull<ImageView>(R.id.user_badge)?.visibility =
                    View.VISIBLE
                GlideImageLoader.instance.loadImage(
                    context,
                    badgeUrl,
                    holder.getViewOrNull<ImageView>(R.id.user_badge),
                    0
                )
            }
        }

        if (userProfile == null) {
            holder.getViewOrNull<Avatar>(R.id.avatar)?.let { avatar ->
                GlideImageLoader.instance
                    .loadImage(context, null, avatar.getView(256), R.drawable.place_holder_avatar)
                avatar.loadFrame(null)
            }
            holder.getViewOrNull<ImageView>(R.id.iv_gender)?.visibility = View.GONE
            holder.getViewOrNull<ImageView>(R.id.user_badge)?.visibility = View.GONE
            holder.getViewOrNull<TextView>(R.id.tv_user_name)?.text = ""
        }

        // A non-empty remark stored for this userId wins over displayName, so displayName A with
        // remark B shows B, and an empty or absent remark shows A. When displayName is null the
        // block returns at once and the name view is not written in this bind.
        userProfile?.run {
            displayName ?: return@run
            var titleName = displayName
            val remark = RemarkDBManager.getInstance()?.findByUserId(dataBean.userId)
            if (!remark?.remark.isNullOrEmpty()) {
                titleName = remark?.remark
            }
            holder.getViewOrNull<TextView>(R.id.tv_user_name)?.text = titleName
        }

        // The live strip needs both a non-empty ddRid and a non-empty gamingName; otherwise it
        // becomes INVISIBLE, which keeps its space in the layout, unlike GONE.
        if (TextUtils.isEmpty(dataBean.ddRid).not() && !TextUtils.isEmpty(dataBean.gamingName)) {
            holder.getViewOrNull<LinearLayout>(R.id.ll_living)?.visibility =
                View.VISIBLE
            holder.getViewOrNull<LottieAnimationView>(R.id.party_room_living)?.let {
                // The Lottie animation is started in a loop through AppUtil on every bind that
                // shows the strip.
                AppUtil.playLottieLoop(it)
            }
            holder.getViewOrNull<TextView>(R.id.tv_game_name)?.text =
                "${dataBean.gamingName}"
        } else {
            holder.getViewOrNull<LinearLayout>(R.id.ll_living)?.visibility =
                View.INVISIBLE
        }

        // The label icon shows only for a non-empty labelImgUrl.
        if (!TextUtils.isEmpty(dataBean.labelImgUrl)) {
            holder.getViewOrNull<ImageView>(R.id.iv_label)?.visibility =
                View.VISIBLE
            GlideImageLoader.instance.displayImage(
                context,
                dataBean.labelImgUrl,
                holder.getViewOrNull<ImageView>(R.id.iv_label)
            )
        } else {
            holder.getViewOrNull<ImageView>(R.id.iv_label)?.visibility =
                View.GONE
        }

        // Post area
        dataBean.postBean?.let { post ->
            holder.getViewOrNull<TextView>(R.id.tv_title)?.visibility = View.VISIBLE
            // Visibility is decided from the raw title, so a null or empty title hides the view
            // even though trimmed text was just written.
            holder.getViewOrNull<TextView>(R.id.tv_title)?.let { titleView ->
                titleView.text = JsonTextUtils.trimLines(post.title ?: "")
                titleView.visibility =
                    if (TextUtils.isEmpty(post.title)) View.GONE else View.VISIBLE
            }

            // The summary goes through three passes in order: link rendering, AitSpanUtils spans,
            // then GIF faces; truncation waits for the last pass's callback so it works on the
            // final spanned text.
            holder.getViewOrNull<TextView>(R.id.tv_comment)?.let { commentView ->
                val summText = JsonTextUtils.trimLines(post.summ ?: "")
                AppUtil.renderSummaryWithLinks(commentView, summText as String)

                AitSpanUtils.parseAitText(commentView)

                FaceSpanUtil.parseGifText(commentView, FaceSpanUtil.faceSizeSmall) {
                    // doOnPreDraw defers the check until the view has been laid out, when
                    // lineCount and layout reflect the current text.
                    commentView.doOnPreDraw {
                        // Truncation is done by hand: text past the last allowed line is cut and
                        // "..." is placed according to the view's ellipsize mode.
                        if (commentView.lineCount > commentView.maxLines) {
                            val endPosition =
                                commentView.layout.getLineEnd(commentView.maxLines - 1)
                            val spannedText = commentView.text
                            // Two characters before the end of the last allowed line are dropped
                            // to make room for the suffix; if that line ends at offset 120,
                            // characters 0 to 117 are kept.
                            val i = endPosition - 2
                            var subSequence: CharSequence
                            var appendSuffix: String
                            // If the cut point is invalid, for example negative when the line ends
                            // before offset 2, subSequence throws and the full text is kept with
                            // no suffix.
                            try {
                                subSequence = spannedText.subSequence(0, i)
                                appendSuffix = "..."
                            } catch (e: Exception) {
                                subSequence = commentView.text
                                appendSuffix = ""
                            }

                            val ellipsize = commentView.ellipsize
                            // START puts "..." before the kept text; MIDDLE splits it at half its
                            // length, so 118 kept characters become 59, "...", 59; any other mode,
                            // including none, appends "..." at the end.
                            if (ellipsize === TextUtils.TruncateAt.START) {
                                commentView.text = appendSuffix
                                commentView.append(subSequence)
                            } else if (ellipsize === TextUtils.TruncateAt.MIDDLE) {
                                commentView.text =
                                    subSequence.subSequence(0, subSequence.length / 2)
                                commentView.append(appendSuffix)
                                commentView.append(
                                    subSequence.subSequence(
                                        subSequence.length / 2, subSequence.length
                                    )
                                )
                            } else {
                                commentView.text = subSequence
                                commentView.append(appendSuffix)
                            }
                        }
                    }
                }
            }

            val images = post.images
            // A null or empty list hides the whole image area and the count label.
            if (!images.isNullOrEmpty()) {
                holder.getViewOrNull<FrameLayout>(R.id.fl_image_area)?.visibility =
                    View.VISIBLE

                // One image uses the single slot, two use the pair, and three or more use the
                // three-slot layout, which shows only the first three URLs.
                when (images.size) {
                    1    -> {
                        holder.getViewOrNull<LinearLayout>(R.id.ll_double)?.visibility =
                            View.GONE
                        holder.getViewOrNull<View>(R.id.ll_three)?.visibility =
                            View.GONE
                        holder.getViewOrNull<ImageView>(R.id.iv_single_one)?.let { imageView ->
                            imageView.visibility = View.VISIBLE
                            // resetImage restores the placeholder and clears the started mark, so
                            // the pass queued at the end of convert loads this row's image rather
                            // than keeping a recycled one.
                            resetImage(imageView)
                            // The tag Runnable is what loadPendingImages runs later; the single
                            // slot loads through loadImage, which skips the visibility test and
                            // resizes the view to the bitmap's shape.
                            imageView.tag = Runnable { loadSingleImage(images, imageView) }
                            // A tap opens the image viewer on the full list from the current top
                            // activity.
                            imageView.setOnClickListener(object : ViewClickListener() {
                                override fun onViewClick(v: View?) {
                                    val activity = ActivityUtils.getTopActivity() ?: return
                                    AppUtil.showImageViewer(activity as FragmentActivity, v as ImageView, images = images)
                                }
                            })
                        }
                    }

                    2    -> {
                        holder.getViewOrNull<View>(R.id.iv_single_one)?.visibility =
                            View.GONE
                        holder.getViewOrNull<LinearLayout>(R.id.ll_double)?.visibility =
                            View.VISIBLE
                        holder.getViewOrNull<View>(R.id.ll_three)?.visibility =
                            View.GONE
                        holder.getViewOrNull<ImageView>(R.id.iv_double_left)?.let { imageView ->
                            resetImage(imageView)
                            // Slot and viewer index match: the left slot loads and opens index 0,
                            // the right one index 1.
                            imageView.tag = Runnable { loadDoubleLeftImage(imageView, images) }
                            imageView.setOnClickListener(object : ViewClickListener() {
                                override fun onViewClick(v: View?) {
                                    val activity = ActivityUtils.getTopActivity() ?: return
                                    AppUtil.showImageViewer(activity as FragmentActivity, v as ImageView, 0, images)
                                }
                            })
                        }
                        holder.getViewOrNull<ImageView>(R.id.iv_double_right)?.let { imageView ->
                            resetImage(imageView)
                            imageView.tag = Runnable { loadDoubleRightImage(imageView, images) }
                            imageView.setOnClickListener(object : ViewClickListener() {
                                override fun onViewClick(v: View?) {
                                    val activity = ActivityUtils.getTopActivity() ?: return
                                    AppUtil.showImageViewer(activity as FragmentActivity, v as ImageView, 1, images)
                                }
                            })
                        }
                    }

                    else -> {
                        holder.getViewOrNull<View>(R.id.iv_single_one)?.visibility =
                            View.GONE
                        holder.getViewOrNull<LinearLayout>(R.id.ll_double)?.visibility =
                            View.GONE
                        holder.getViewOrNull<View>(R.id.ll_three)?.visibility =
                            View.VISIBLE

                        holder.getViewOrNull<ImageView>(R.id.iv_three_left)?.let { imageView ->
                            resetImage(imageView)
                            // The three slots map left, top and down to indexes 0, 1 and 2, both
                            // for loading and for the viewer's start position.
                            imageView.tag = Runnable { loadThreeLeftImage(imageView, images) }
                            imageView.setOnClickListener(object : ViewClickListener() {
                                override fun onViewClick(v: View?) {
                                    val activity = ActivityUtils.getTopActivity() ?: return
                                    AppUtil.showImageViewer(activity as FragmentActivity, v as ImageView, 0, images)
                                }
                            })
                        }
                        holder.getViewOrNull<ImageView>(R.id.iv_three_top)?.let { imageView ->
                            resetImage(imageView)
                            imageView.tag = Runnable { loadThreeTopImage(imageView, images) }
                            imageView.setOnClickListener(object : ViewClickListener() {
                                override fun onViewClick(v: View?) {
                                    val activity = ActivityUtils.getTopActivity() ?: return
                                    AppUtil.showImageViewer(activity as FragmentActivity, v as ImageView, 1, images)
                                }
                            })
                        }
                        holder.getViewOrNull<ImageView>(R.id.iv_three_down)?.let { imageView ->
                            resetImage(imageView)
                            imageView.tag = Runnable { loadThreeDownImage(imageView, images) }
                            imageView.setOnClickListener(object : ViewClickListener() {
                                override fun onViewClick(v: View?) {
                                    val activity = ActivityUtils.getTopActivity() ?: return
                                    AppUtil.showImageViewer(activity as FragmentActivity, v as ImageView, 2, images)
                                }
                            })
                        }
                    }
                }

                // The count label shows the total only when there are more images than slots; five
                // images show "5" over the first three.
                if (images.size > 3) {
                    holder.getViewOrNull<TextView>(R.id.item_sum)?.let { numberView ->
                        numberView.text = images.size.toString()
                        numberView.visibility = View.VISIBLE
                    }
                } else {
                    holder.getViewOrNull<TextView>(R.id.item_sum)?.visibility = View.GONE

                }
            } else {
                holder.getViewOrNull<FrameLayout>(R.id.fl_image_area)?.visibility =
                    View.GONE
                holder.getViewOrNull<TextView>(R.id.item_sum)?.visibility = View.GONE
            }

            val voteArea = holder.getViewOrNull<FrameLayout>(R.id.fl_vote_area)
            val voteImg = holder.getViewOrNull<ImageView>(R.id.iv_vote_area)
            // With a vote id, the frame and its placeholder image show while the RichEditor stays
            // GONE; WebBridge.onPageLoadFinish later reveals the editor and hides the placeholder.
            if (post.vote_id != null) {
                LogUtils.d("$tag -> item.vote_id != null,voteID:${post.vote_id}")
                voteArea?.visibility = View.VISIBLE
                voteImg?.visibility = View.VISIBLE

                val editor = holder.getViewOrNull<RichEditor>(R.id.rich_Editor)
                editor?.visibility = View.GONE

                // The old "android" interface is removed first so a reused editor gets a bridge
                // tied to this row's placeholder image.
                editor?.removeJavascriptInterface("android")

                editor?.addJavascriptInterface(
                    WebBridge(
                        context as SlyActivity,
                        editor,
                        voteImg
                    ), "android"
                )

                LogUtils.d("$tag -> setLoadURL")

                // The page address is articleVoteUrl followed by the vote id and a postId query.
                editor?.setLoadURL(HttpUtil.articleVoteUrl() + post.vote_id + "?postId=" + post.id)

            } else {
                voteArea?.visibility = View.GONE
            }

            val vbArea = holder.getViewOrNull<FrameLayout>(R.id.fl_vb_area)
            val vbImg = holder.getViewOrNull<ImageView>(R.id.iv_vb_area)
            // Same flow as the vote area, using the vb editor and its placeholder image.
            if (post.vb_id != null) {
                LogUtils.d("$tag -> item.vb_id != null,vbId:${post.vb_id}")
                vbArea?.visibility = View.VISIBLE
                vbImg?.visibility = View.VISIBLE

                val richEditorVb = holder.getViewOrNull<RichEditor>(R.id.rich_editor_vb)
                richEditorVb?.visibility = View.GONE
                richEditorVb?.removeJavascriptInterface("android")

                richEditorVb?.addJavascriptInterface(
                    WebBridge(
                        context as SlyActivity,
                        richEditorVb,
                        vbImg
                    ), "android"
                )
                LogUtils.d("$tag -> setLoadURL")
                // The vb page path adds the vb id, then postId and zoneId queries, with zoneId
                // taken from target_id.
                richEditorVb?.setLoadURL(HttpUtil.buildMainUrl("/commonh5/article/vb/") + post.vb_id + "?postId=" + post.id + "&zoneId=" + post.target_id)

            } else {
                vbArea?.visibility = View.GONE
            }

            val hasTopics = !post.topics.isNullOrEmpty()
            if (hasTopics) {
                holder.getViewOrNull<FrameLayout>(R.id.fl_topics)?.visibility =
                    View.VISIBLE
                holder.getViewOrNull<HorizontalRecyclerView>(R.id.hrv_topics)
                    ?.let { hrvTopics ->
                        hrvTopics.visibility = View.VISIBLE
                        // With state saving off, the nested topic list does not save or restore
                        // its own view state along with the hierarchy.
                        hrvTopics.isSaveEnabled = false
                        // A new horizontal layout manager and a new topic adapter are built on
                        // every bind, over a copy of the post's topics.
                        hrvTopics.layoutManager =
                            LinearLayoutManager(
                                hrvTopics.context,
                                RecyclerView.HORIZONTAL,
                                false
                            )
                        val topicAdapter =
                            PostListTopicAdapter(
                                R.layout.topic_tag_v2,
                                post.topics!!.toMutableList()
                            )
                        topicAdapter.setOnItemClickListener { adapter, view, position ->
                            onTopicClick(hrvTopics, adapter, view, position)
                        }
                        hrvTopics.adapter = topicAdapter
                    }
            } else {
                holder.getViewOrNull<FrameLayout>(R.id.fl_topics)?.visibility =
                    View.GONE
            }

        } ?: {
            // Runs when the let block yields null, as for a row without a post: the summary shows
            // the party_post_is_null string and the title, image, vote, vb and topic areas are
            // hidden.
            holder.getViewOrNull<TextView>(R.id.tv_comment)?.text =
                context.getString(R.string.party_post_is_null)
            holder.getViewOrNull<FrameLayout>(R.id.fl_image_area)?.visibility =
                View.GONE
            holder.getViewOrNull<TextView>(R.id.tv_title)?.visibility = View.GONE
            holder.getViewOrNull<FrameLayout>(R.id.fl_vote_area)?.visibility =
                View.GONE
            holder.getViewOrNull<FrameLayout>(R.id.fl_vb_area)?.visibility = View.GONE
            holder.getViewOrNull<FrameLayout>(R.id.fl_topics)?.visibility = View.GONE
        }()

        Log.e("CGPostAdapter___", "MSG_IMAGE_LOAD ")
        // Reset is true, so each bind pushes the pass back; binding many rows in one layout gives
        // a single pass 50 ms after the last bind.
        sendDelayedMessage(imageLoadMsg, 50, true)
    }

    /**
     * With reset true, any queued message of the same code is dropped and a new one sent, so calls
     * at 0, 20 and 40 ms with a 50 ms delay leave one message due at 90 ms. With reset false, an
     * already queued message is kept and the call sends nothing. Synchronized on the adapter, so
     * concurrent callers do not interleave the remove and the send.
     */
    @Synchronized
    fun sendDelayedMessage(what: Int, delayMills: Long = 0, reset: Boolean = true) {
        if (reset) {
            imageHandler.removeMessages(what)
        } else if (imageHandler.hasMessages(what)) {
            return
        }
        imageHandler.sendEmptyMessageDelayed(what, delayMills)
    }

    /**
     * For each slot in the row that holds a loader: if it is not marked started, any queued scroll
     * pass is cancelled and the loader runs; if it is marked, the mark is cleared instead. Tracing
     * one slot: after bind it is unmarked, so the first pass runs the loader, which marks it when
     * the slot is inside visibleRect; the next pass clears the mark, and the pass after that runs
     * the loader again. A loader whose slot fails the visibility test leaves no mark and runs on
     * every pass.
     */
    fun loadPendingImages(viewRoot: View?, s: Any?) {
        imageIds.forEach {
            viewRoot?.findViewById<ImageView>(it)?.let { itt ->
                (itt.tag as? Runnable)?.let { loader ->
                    // The Int.MAX_VALUE tag marks an image whose load has already been started
                    if (itt.getTag(Int.MAX_VALUE) != true) {
                        imageHandler.removeMessages(headLoadMsg)
                        loader.run()
                    } else {
                        itt.setTag(Int.MAX_VALUE, null)
                    }
                }
            }
        }
    }

    /**
     * Looks up the tapped topic in the chip adapter's data and, when its id is non-null, opens
     * TopicGroupActivity for that id from the chip list's context, cast to BaseActivity.
     */
    private fun onTopicClick(
        recyclerView: HorizontalRecyclerView,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        ((adapter as PostListTopicAdapter).data[position] as TopicSimple).let { topic ->
            topic.id?.toLong()?.let {
                TopicGroupActivity.LAUNCHER.start(
                    recyclerView.context as BaseActivity, it
                )
            }
        }
    }


    /**
     * The three-slot loaders share one pattern: load only when the slot is inside visibleRect, set
     * the started mark first, and show the default community drawable until the image arrives;
     * this one reads index 2, which the three-or-more branch provides.
     */
    private fun loadThreeDownImage(itt: ImageView, it: List<String>) {
        if (isViewInRect(itt, visibleRect)) {
            itt.setTag(Int.MAX_VALUE, true)
            GlideImageLoader.instance.loadImage(
                itt.context,
                it[2],
                itt,
                R.drawable.ic_community_default_v2
            )
        }
    }

    /**
     * Top slot of the three-slot layout, reading index 1.
     */
    private fun loadThreeTopImage(itt: ImageView, it: List<String>) {
        if (isViewInRect(itt, visibleRect)) {
            itt.setTag(Int.MAX_VALUE, true)
            GlideImageLoader.instance.loadImage(
                itt.context,
                it[1],
                itt,
                R.drawable.ic_community_default_v2
            )
        }
    }

    private fun loadThreeLeftImage(itt: ImageView, it: List<String>) {
        if (isViewInRect(itt, visibleRect)) {
            itt.setTag(Int.MAX_VALUE, true)
            GlideImageLoader.instance.loadImage(
                itt.context,
                it[0],
                itt,
                R.drawable.ic_community_default_v2
            )
        }
    }

    /**
     * Undoes a previous row's image and started mark, so the slot counts as pending again.
     */
    fun resetImage(view: ImageView?) {
        view?.let {
            it.setImageResource(R.drawable.ic_community_default_v2)
            it.setTag(Int.MAX_VALUE, null)
        }
    }

    /**
     * The pair loaders follow the three-slot pattern but pass the adapter's context instead of the
     * view's; this one reads index 1.
     */
    private fun loadDoubleRightImage(itt: ImageView, it: List<String>) {
        if (isViewInRect(itt, visibleRect)) {
            itt.setTag(Int.MAX_VALUE, true)
            GlideImageLoader.instance.loadImage(
                context,
                it[1],
                itt,
                R.drawable.ic_community_default_v2
            )
        }
    }

    private fun loadDoubleLeftImage(itt: ImageView, it: List<String>) {
        if (isViewInRect(itt, visibleRect)) {
            itt.setTag(Int.MAX_VALUE, true)
            GlideImageLoader.instance.loadImage(
                context,
                it[0],
                itt,
                R.drawable.ic_community_default_v2
            )
        }
    }

    /**
     * Index 0 exists because only the one-image branch sets this loader.
     */
    private fun loadSingleImage(it: List<String>, itt: ImageView) {
        loadImage(context, it[0], itt)
    }

    /**
     * Returns early for a finishing or destroyed Activity, where Glide.with would fail. A null or
     * blank URL starts nothing and leaves the mark unset, so every later pass calls this again.
     */
    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) return
        }
        if (!JsonTextUtils.isBlankOrNull(url)) {
            imageView.setTag(Int.MAX_VALUE, true)
            // Clearing first cancels any earlier request on this view, and the earlier bitmap
            // target kept in its tag, before the new target is attached.
            Glide.with(context).clear(imageView)
            (imageView.getTag(R.id.iv_single_one) as? CustomTarget<*>)?.let { Glide.with(context).clear(it) }
            // DATA caches the fetched source data on disk. The no-argument CustomTarget requests
            // the original size, and the target is kept in the view's tag under R.id.iv_single_one
            // so the next call can clear it.
            Glide.with(context).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The bitmap's shape picks the layout: 1200 by 800 is wider, type 0; 800
                        // by 1200 is taller, type 1; 1000 by 1000 is square, type 2.
                        if (resource.width > resource.height) {
                            adjustImageSize(imageView, 0)
                        } else if (resource.width < resource.height) {
                            adjustImageSize(imageView, 1)
                        } else {
                            adjustImageSize(imageView, 2)
                        }
                        imageView.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                }).also { imageView.setTag(R.id.iv_single_one, it) }
        }
    }


    /**
     * JavaScript bridge added under the name "android" to a row's RichEditor; it keeps that editor
     * and the placeholder image to hide once the page has loaded.
     */
    inner class WebBridge(
        val hostActivity: SlyActivity,
        richEditor: RichEditor?,
        iv_vote_area: View?
    ) : WebViewJsBridge(
        hostActivity, richEditor
    ) {

        /**
         * editor returns webView, the RichEditor passed to the constructor.
         */
        override val editor: RichEditor?
            get() = webView

        private val webView: RichEditor? = richEditor
        /**
         * Holds the placeholder image view passed in, iv_vote_area or iv_vb_area, not the
         * surrounding frame.
         */
        val voteArea: View? = iv_vote_area


        @JavascriptInterface
        fun getVirtualKey(json: String) {
            LogUtils.d("CommunityGroupPostAdapter", "getVirtualKey json=$json")

        }

        @JavascriptInterface
        fun showBigImagePreview(json: String) {
            LogUtils.d("CommunityGroupPostAdapter", "showBigImagePreview json=$json")
            val activity = ActivityUtils.getTopActivity() ?: return
            activity.runOnUiThread { openImagePreview(json, activity) }
        }

        private fun openImagePreview(json: String, activity: Activity) {
            // The message must parse to a map with a string "url"; a null parse result or a
            // missing url opens nothing, and otherwise the viewer gets a one-image list.
            val jsonObject = GsonUtils.fromJson(json, Map::class.java) ?: return
            val url = jsonObject["url"] as String?
            url ?: return
            AppUtil.showImageViewer(activity as FragmentActivity, images = listOf(url))
        }

        @JavascriptInterface
        fun useVirtualKey(json: String) {
            LogUtils.d("CommunityGroupPostAdapter", "useVirtualKey json=$json")

        }

        /**
         * Unlike showBigImagePreview, this posts to the adapter's own context, cast to Activity,
         * rather than the top activity.
         */
        @JavascriptInterface
        fun onPageLoadFinish() {
            (context as Activity).runOnUiThread {
                LogUtils.d("$tag -> onPageLoadFinish")
                // Reveal the web content, then hide the placeholder image shortly after.
                if (editor?.visibility == View.GONE) {
                    editor?.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed({ hideVoteArea() }, 50)
                }
            }
        }

        /**
         * Hides only the placeholder image; the frame around it stays as convert set it.
         */
        private fun hideVoteArea() {
            voteArea?.visibility = View.GONE
        }
    }

}
