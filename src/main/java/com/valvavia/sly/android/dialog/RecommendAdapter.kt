/*
 * Binds the cards of the recommendation list in FastInBottomPopup, where each RecommendItem wraps
 * a target of one of three kinds. A RoomRelayListBean.Rows becomes a room card with a muted,
 * looping preview video, thumbnail, room name, lock and mode icons and up to six avatars. A
 * MiniGameBean or SectionGameBean.Game becomes a game card with its logo, name and two fixed tags.
 * Every bind first sets the card's horizontal margins from its position, then dispatches on the
 * target's type, so one adapter serves mixed lists.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.signature.ObjectKey
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Priority
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.TagAdapter
import com.valvavia.sly.android.bean.MiniGameBean
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.view.player.VideoPlayer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import videocache.VideoCacheProxy
import com.shuyu.gsyvideoplayer.GSYVideoManager

internal class RecommendAdapter(
    private val context: Context,
    bottomMargin: SparseIntArray,
    list: MutableList<FastInBottomPopup.RecommendItem>,
) :
    StBaseAdapter<FastInBottomPopup.RecommendItem, BaseViewHolder>(bottomMargin, list) {

    /**
     * Head slots for other members, keyed by fill order; its five entries cap how many member
     * avatars a room card shows, and slot p0 is kept for the room's own avatar.
     */
    val avatarIdMap = mapOf(
        0 to R.id.ci_head_p1,
        1 to R.id.ci_head_p2,
        2 to R.id.ci_head_p3,
        3 to R.id.ci_head_p4,
        4 to R.id.ci_head_p5
    )

    @Override
    override fun convert(holder: BaseViewHolder, dataWrapper: FastInBottomPopup.RecommendItem) {
        // Margins are reset on every bind because item views are recycled. With 5 items, position
        // 0 gets start 12 and end 8, position 4 gets start 0 and end 12, and the rest get 0 and 8,
        // each passed through SizeUtils.dp2px. A single item gets 12 on both sides.
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        if (holder.adapterPosition == 0) {
            layoutParams.marginStart = SizeUtils.dp2px(12f)
        } else {
            layoutParams.marginStart = 0
        }
        if (holder.adapterPosition == (itemCount - 1)) {
            layoutParams.marginEnd = SizeUtils.dp2px(12f)
        } else {
            layoutParams.marginEnd = SizeUtils.dp2px(8f)
        }
        // Assigning the params back is what makes the view pick up the changed margins.
        holder.itemView.layoutParams = layoutParams
        // A target of any other type, or null, matches no branch, so only the margins change and
        // the views keep content from the holder's previous binding.
        val data: Any? = dataWrapper.target
        when (data) {
            is RoomRelayListBean.Rows -> {
                Log.d(
                    "FastInBottomPopup",
                    "RoomRelayWithMikeBean ${data.mikeList?.size}, Video=${data.cdnUrl}, ${data.gameSrc}"
                )
                updateViewHolder(holder, data)
            }

            is MiniGameBean -> {
                Log.d("FastInBottomPopup", "mRecommendAdapter updateMiniGame")
                // The background is looked up with getViewOrNull, so layouts without
                // st_mini_game_bg still bind, while getView for the icon requires that view to
                // exist; both views load the same logo.
                GlideImageLoader.getInstance()
                    .loadImage(context, data.logo, holder.getViewOrNull(R.id.st_mini_game_bg), priority = Priority.HIGH)
                GlideImageLoader.getInstance().loadImage(context, data.logo, holder.getView(R.id.st_game_icon))
                holder.setText(R.id.st_game_name, data.name)
                // The tag list is optional; when present it gets a new horizontal
                // LinearLayoutManager and TagAdapter on every bind, always holding the same two
                // fixed labels rather than anything from the bean.
                val mGameTagRv = holder.getViewOrNull<RecyclerView>(R.id.st_game_tags)
                if (mGameTagRv != null) {
                    mGameTagRv.visibility = View.VISIBLE
                    mGameTagRv.setHasFixedSize(true)
                    val linearLayoutManager = LinearLayoutManager(context)
                    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    mGameTagRv.layoutManager = linearLayoutManager
                    mGameTagRv.adapter = TagAdapter(
                        R.layout.tag_item_view_room,
                        mutableListOf("免排队", "免费"),
                        R.drawable.tag_bg_shape_mini_game,
                        mGameTagRv.resources.getColor(R.color.font_color_hit_mini_game)
                    )
                }
            }

            is SectionGameBean.Game -> {
                // Same binding as the MiniGameBean branch, reading logo and name from the section
                // game instead; the log text is shared too.
                Log.d("FastInBottomPopup", "mRecommendAdapter updateMiniGame")
                GlideImageLoader.getInstance()
                    .loadImage(context, data.logo, holder.getViewOrNull(R.id.st_mini_game_bg), priority = Priority.HIGH)
                GlideImageLoader.getInstance().loadImage(context, data.logo, holder.getView(R.id.st_game_icon))
                holder.setText(R.id.st_game_name, data.name)
                val mGameTagRv = holder.getViewOrNull<RecyclerView>(R.id.st_game_tags)
                if (mGameTagRv != null) {
                    mGameTagRv.visibility = View.VISIBLE
                    mGameTagRv.setHasFixedSize(true)
                    val linearLayoutManager = LinearLayoutManager(context)
                    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    mGameTagRv.layoutManager = linearLayoutManager
                    mGameTagRv.adapter = TagAdapter(
                        R.layout.tag_item_view_room,
                        mutableListOf("免排队", "免费"),
                        R.drawable.tag_bg_shape_mini_game,
                        mGameTagRv.resources.getColor(R.color.font_color_hit_mini_game)
                    )
                }
            }
        }
    }

    /**
     * Fills a room card from one row; most steps set or hide views explicitly because the holder
     * may still show an earlier room.
     */
    private fun updateViewHolder(holder: BaseViewHolder, data: RoomRelayListBean.Rows) {
        val videoView = holder.getView<VideoPlayer>(R.id.video_player)

        val avatar = data.gameSrc
        // When gameSrc is null, a blank placeholder thumbnail replaces the one from any previous
        // binding.
        if (avatar != null) {
            // A new rounded, center-cropped thumbnail view is built on each bind and handed to the
            // player, with a white_10 color shown while loading, on error and when the model is
            // null.
            val thumbImageView = RoundedImageView(context)
            thumbImageView.cornerRadius =
                context.resources.getDimensionPixelSize(R.dimen.game_detail_border_radius).toFloat()
            thumbImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val defaultIcon = ColorDrawable(context.resources.getColor(R.color.white_10))
            // The signature key is the current elapsed time, so each bind gets a new cache key and
            // Glide does not reuse an earlier load of the same image.
            Glide.with(context).load(avatar)
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .fallback(defaultIcon)
                .priority(Priority.HIGH)
                .signature(ObjectKey(SystemClock.elapsedRealtime()))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(thumbImageView)
            videoView.setThumbImageView(thumbImageView)
        } else {
            val emptyThumb = ImageView(context)
            emptyThumb.setImageDrawable(ColorDrawable(context.resources.getColor(R.color.white_10)))
            videoView.setThumbImageView(emptyThumb)
        }
        // Without a cdnUrl the player is not set up again in this bind, but the settings below are
        // still applied.
        val mPlayUrl = data.cdnUrl
        if (mPlayUrl != null) {
            // Video cache goes into a folder named for today's date in yyyy-MM-dd form, under
            // rooms in the proxy's cache directory, so each day's previews share one folder.
            val cacheSubDir = File(
                File(VideoCacheProxy.getCacheDir(context.applicationContext), "rooms"),
                SimpleDateFormat("yyyy-MM-dd").format(Date())
            )
            videoView.setUp(
                mPlayUrl,
                true,
                cacheSubDir,
                ""
            )
            // Muting is set on the shared GSYVideoManager instance, not on this player alone.
            GSYVideoManager.instance().setNeedMute(true)

        }
        videoView.setNeedShowWifiTip(false)
        videoView.mDisableTouch = true
        videoView.mNotAutoReleaseAfterComplete = true
        // The thumbnail is made visible on each bind; RecommendVideoCallback later hides it after
        // an automatic completion and shows it after a completion.
        videoView.thumbImageViewLayout?.visibility = View.VISIBLE
        videoView.refreshState()
        videoView.setLooping(true)
        // A new callback bound to this player replaces the one set by any earlier bind.
        videoView.setVideoAllCallBack(RecommendVideoCallback(videoView))
        holder.setText(R.id.item_name, data.roomName)
        // The lock view is optional in the layout; it shows only when hasPwd is exactly 1, and any
        // other value hides it.
        holder.getViewOrNull<View>(R.id.item_lock)?.let {
            it.visibility = if (data.hasPwd == 1) View.VISIBLE else View.GONE
        }
        GlideImageLoader.getInstance().loadImage(context, data.avatar, holder.getView(R.id.ci_head_p0))
        // gameMode 4 picks the help icon, and any other value the relay icon.
        holder.setImageResource(
            R.id.room_mode_img,
            if (data.gameMode == 4) R.drawable.icon_room_help else R.drawable.icon_room_relay
        )
        // Other members' avatars fill the head slots in order.
        var index = 0
        // Skips members without an avatar and the room's own userId, and fills slots in order. For
        // example, with [self, A without avatar, B, C], B goes to ci_head_p1 and C to ci_head_p2.
        // Members beyond the fifth qualifying one are ignored, and unused slots are hidden.
        data.mikeList?.forEach { userInfo ->
            if (!TextUtils.isEmpty(userInfo.avatar) && !TextUtils.equals(
                    data.userId,
                    userInfo.userId
                ) && avatarIdMap[index] != null
            ) {
                val resId = avatarIdMap[index]!!
                val avatarView = holder.getView<ImageView>(resId)
                avatarView.visibility = View.VISIBLE
                GlideImageLoader.getInstance().loadImage(context, userInfo.avatar, avatarView)
                // index advances only for a filled slot, so skipped members leave no gaps.
                index++
            }
        }
        // Remaining slots are hidden so a recycled card cannot keep avatars from a longer list;
        // with two filled, p3 to p5 are hidden, and with a null mikeList all five are.
        for (i in index until avatarIdMap.size) {
            holder.getView<ImageView>(avatarIdMap[i]!!).visibility = View.GONE
        }
    }
}
