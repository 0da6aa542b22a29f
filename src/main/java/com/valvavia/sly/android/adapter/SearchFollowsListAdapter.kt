/*
 * Binds RoomAvatarInfoBean rows for a follows list, looking up each row's profile in the
 * UserProfileUtil cache by followerId on every bind. Selection lives in selectedMap, keyed by
 * followerId, so it survives rebinding: toggleSelected and clearSelected change it and redraw, and
 * convert reads it to pick the checkbox drawable. Tapping a room area goes through the
 * onRoomViewClick debounce to the listener from setOnMyClickListener. onViewAttachedToWindow
 * reloads the avatar frame each time a row comes back on screen.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import listener.RoomClickListener
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.PersonGrowthLevel

class SearchFollowsListAdapter : BaseQuickAdapter<RoomAvatarInfoBean, BaseViewHolder>, LoadMoreModule {
    /**
     * Null until setOnMyClickListener is called; until then room taps are still debounced but do
     * nothing.
     */
    private var clickListener: RoomClickListener? = null
    /**
     * One timestamp shared by all rows, so a room tap on any row within 1000 ms of the last
     * accepted tap is dropped.
     */
    private var lastClickTime: Long = 0
    val showCheckBox: Boolean
    val showActionBtn: Boolean
    /**
     * When it has at least two entries, entry 0 labels rows whose localEnable is true and entry 1
     * labels the rest.
     */
    val actionTextList: List<String>?
    private val selectedMap = HashMap<Long, RoomAvatarInfoBean>()

    /**
     * A value of 1 selects the transparent background, bg2 button and white name default; any
     * other value uses the white background and day button. Setting it does not redraw, so rows
     * change only on their next bind.
     */
    var listStyle = 0
    /**
     * Keyed by followerId, so two rows for the same follower count once.
     */
    val selectedCount: Int
        get() = selectedMap.size
    /**
     * Returns a new list on each read, in HashMap order, which need not match list order.
     */
    val selectedList: List<RoomAvatarInfoBean>
        get() = selectedMap.values.toList()
    fun clearSelected() {
        selectedMap.clear()
        notifyDataSetChanged()
    }
    /**
     * position indexes data directly with no header offset subtracted, and an out-of-range value
     * throws. The second call for the same follower removes the entry, so calls alternate select
     * and deselect.
     */
    fun toggleSelected(position: Int) {
        val bean = data[position]
        if (selectedMap.containsKey(bean.followerId)) {
            selectedMap.remove(bean.followerId)
        } else {
            selectedMap[bean.followerId] = bean
        }
        notifyItemChanged(position)

    }

    /**
     * data is copied with toMutableList, so later adapter edits do not touch the caller's list;
     * null stays null.
     */
    constructor(
        layoutResId: Int,
        data: List<RoomAvatarInfoBean>?,
        isShowCheckBox: Boolean = true,
        isShowActionBtn: Boolean = false,
        actionTextList: List<String>?
    ) : super(layoutResId, data?.toMutableList()) {
        this.showCheckBox = isShowCheckBox
        this.showActionBtn = isShowActionBtn
        this.actionTextList = actionTextList
    }

    /**
     * asset is null on a cache miss; the name then stays blank, and the intro, gender, member
     * badge, room area and growth level are hidden.
     */
    override fun convert(holder: BaseViewHolder, data: RoomAvatarInfoBean) {
        val asset = UserProfileUtil.instance.getFromCache(data.followerId, ProfileVersion.ALL)
        var enable = data.available
        if (showCheckBox) {
            holder.getView<ImageView>(R.id.iv_check_box).visibility = View.VISIBLE
            if (selectedMap.containsKey(data.followerId)) {
                holder.getView<ImageView>(R.id.iv_check_box).setImageDrawable(context.getDrawable(R.drawable.icon_checkbox_s))
            } else {
                holder.getView<ImageView>(R.id.iv_check_box).setImageDrawable(context.getDrawable(R.drawable.icon_checkbox_n))
            }
            // Runs after the selected or unselected icon is set, so the disabled icon wins. For
            // example, a selected society member shows the disabled icon at alpha 0.5. A null
            // asset alone does not disable the row.
            if (data.isSocietyMember || (asset != null && !asset.isValid) || !data.available) {
                holder.getView<ImageView>(R.id.iv_check_box).setImageDrawable(context.getDrawable(R.drawable.icon_checkbox_d))
                enable = false
            }
            // Alpha and enabled state are only set in checkbox mode.
            holder.itemView.alpha = if (enable) 1f else 0.5f
            holder.itemView.isEnabled = enable
        } else {
            holder.getView<ImageView>(R.id.iv_check_box).visibility = View.GONE
        }
        holder.itemView.setBackgroundResource(if (listStyle == 1) R.color.transparent else R.color.white)
        val actionBtn = holder.getViewOrNull<TextView>(R.id.action_btn)
        actionBtn?.apply {
            visibility = if (showActionBtn) View.VISIBLE else View.GONE
            setBackgroundResource(
                if (listStyle == 1)
                    R.drawable.shape_person_other_btn_bg2
                else
                    R.drawable.shape_person_other_btn_bg2_day
            )
            // Enabled needs localEnable and non-membership, but the label depends on localEnable
            // alone.
            isEnabled = data.localEnable && !data.isSocietyMember
            // Without two entries, the built-in share and shared labels are used.
            if (!actionTextList.isNullOrEmpty() && actionTextList.size >= 2) {
                text = if (data.localEnable) actionTextList[0] else actionTextList[1]
            } else {
                text = if (data.localEnable) "分享" else "已分享"
            }
        }
        //在线状态
        val isOnline = asset != null && asset.status == 1
        //是否在线
        holder.getViewOrNull<View>(R.id.user_status)?.visibility = if (isOnline) View.VISIBLE else View.GONE


        //头像,默认
        holder.getViewOrNull<Avatar>(R.id.avatar)?.getView<ImageView>(256)
            ?.setImageDrawable(context.getDrawable(R.drawable.place_holder_avatar))
        //头像
        GlideImageLoader.getInstance().loadImage(
            context, asset?.avatar, holder.getViewOrNull<Avatar>(R.id.avatar)?.getView<ImageView>(
                256
            ), R.drawable.place_holder_avatar
        )
        //头像框
        holder.getViewOrNull<Avatar>(R.id.avatar)?.loadFrame(
            asset?.avatarFrame, asset?.status
        )
        //昵称(有备注时显示备注)
        holder.getView<TextView>(R.id.iv_title).text = ""
        // If asset or displayName is null, the title keeps the empty text set just above.
        if (asset != null){
            val displayName = asset.displayName
            if (displayName != null) {
                // A non-empty remark replaces displayName. If getInstance returns null, dbInfo is
                // null and displayName is used.
                val dbInfo = RemarkDBManager.getInstance()?.findByUserId(data.followerId)
                val result = if(TextUtils.isEmpty(dbInfo?.remark)) {
                    displayName
                } else {
                    dbInfo?.remark
                }
                // The colour level argument is 4 when the status equals 1 and 1 otherwise; the
                // fallback colour follows listStyle.
                val color = AppUtil.getMemberColorForType(
                    context, asset.member, if (isOnline) 4 else 1,
                    if (listStyle == 1) R.color.white else R.color.font_color_medium
                )
                SpanUtils.with(holder.getView<TextView>(R.id.iv_title))
                    .append(result)
                    .setForegroundColor(color)
                    .create()
            }
        }

        //简介
        val contentView = holder.getView<TextView>(R.id.iv_content)
        //性别
        if (asset != null && asset.isValid){
            contentView.visibility = View.VISIBLE
            // This intro is hidden again below when the room area is shown.
            contentView.text = asset.intro ?: ""
            val gender = holder.getViewOrNull<ImageView>(R.id.user_gender)
            if (asset.gender == 1) {
                gender?.visibility = View.VISIBLE
                gender?.setImageResource(R.drawable.ic_mark_men)
            } else if (asset.gender == 2) {
                gender?.visibility = View.VISIBLE
                gender?.setImageResource(R.drawable.ic_mark_women)
            } else {
                gender?.visibility = View.GONE
            }

            //会员等级标记
            val vipLevel = AppUtil.getVipLevel(asset.member ?: "", asset.memberFlag)
            val memberView = holder.getViewOrNull<ImageView>(R.id.user_member)
            // The badge is hidden whenever the row counts as online, even when vipLevel is above
            // 0.
            memberView?.visibility = if (!isOnline && vipLevel > 0) View.VISIBLE else View.GONE
            memberView?.setImageLevel(vipLevel)
            // A row shows a room when ddRid is non-empty or gameId is positive.
            val showRoom = !TextUtils.isEmpty(data.ddRid) || data.gameId > 0
            val roomView = holder.getViewOrNull<LinearLayout>(R.id.iv_room_view)
            // If the layout has no room view, the intro stays visible.
            if (!showRoom || roomView == null) {
                roomView?.visibility = View.GONE
            } else {
                roomView.visibility = View.VISIBLE
                //房间
                contentView.visibility = View.GONE
                var roomName: CharSequence
                // Mode 32 shows only 「roomName」. Other modes prefix the game name, for example
                // gameName A and roomName B give 「A」B.
                if (data.mode == 32) {
                    roomName = StringBuilder()
                        .append("「")
                        .append(data.roomName)
                        .append("」")
                        .toString()
                } else {
                    roomName = StringBuilder()
                        .append("「")
                        .append(data.gameName)
                        .append("」")
                        .append(data.roomName)
                        .toString()
                }
                holder.getViewOrNull<TextView>(R.id.iv_room_name)?.text = roomName
                val lottieView = holder.getViewOrNull<LottieAnimationView>(R.id.iv_room_living)
                lottieView?.apply {
                    // A non-empty ddRid picks the room animation; otherwise the row is here only
                    // through gameId and gets the game animation, looped forever.
                    if (!TextUtils.isEmpty(data.ddRid)) {
                        this.setAnimation(R.raw.lottie_living_room)
                    } else {
                        this.setAnimation(R.raw.lottie_living_game)
                    }
                    this.repeatCount = LottieDrawable.INFINITE
                    this.playAnimation()
                }

                //点击房间
                roomView.setOnClickListener {
                    // The listener is replaced on every bind, so it always holds this bind's item.
                    onRoomViewClick(data, it)
                }
            }
        } else {
            //资料无效时不显示简介
            contentView.visibility = View.GONE
            holder.getViewOrNull<ImageView>(R.id.user_gender)?.visibility = View.GONE
            holder.getViewOrNull<ImageView>(R.id.user_member)?.visibility = View.GONE
            //房间
            val roomView = holder.getViewOrNull<LinearLayout>(R.id.iv_room_view)
            roomView?.visibility = View.GONE
        }

        //成长等级标记
        val levelView = holder.getViewOrNull<PersonGrowthLevel>(R.id.user_nameplate)
        val level = asset?.growthLevel ?: -1
        // Level -1 covers a null asset or a null growthLevel. The isValid check catches a cached
        // profile marked invalid.
        if (level < 0 || isOnline || (asset?.isValid == false)) {
            levelView?.visibility = View.GONE
        } else {
            levelView?.visibility = View.VISIBLE
            levelView?.setImageLevel(level)
        }
    }

    //房间点击, 1秒内不重复处理
    private fun onRoomViewClick(item: RoomAvatarInfoBean, it: View?) {
        val time = System.currentTimeMillis()
        // Uses wall-clock time: a tap within 1000 ms of the last accepted one returns early
        // without updating lastClickTime.
        if (time - lastClickTime < 1000) {
            return
        }
        lastClickTime = time
        clickListener?.run {
            onRoomClick(item)
            // Tracking is sent only for ddRid rooms, after the listener call, and is skipped when
            // no listener is set.
            if(!TextUtils.isEmpty(item.ddRid)){
                //房间位置点击上报
                MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "房间位置","关注/粉丝列表",item.ddRid);
            }
        }
    }


    fun setOnMyClickListener(clickListener: RoomClickListener) {
        this.clickListener = clickListener
    }

    /**
     * Reloads the frame with an extra argument of 8 when a row reattaches. Subtracting
     * headerLayoutCount maps the adapter position to a data index, and getOrNull skips headers,
     * footers and NO_POSITION, since they give indices outside data.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // 重新加载头像框
        val avatar = holder.getViewOrNull<Avatar>(R.id.avatar)
        avatar?.also {
            val item = data.getOrNull(holder.bindingAdapterPosition - headerLayoutCount)
            item?.also {
                val asset = UserProfileUtil.instance.getFromCache(it.followerId, ProfileVersion.ALL)
                avatar.loadFrame(
                    asset?.avatarFrame, asset?.status, 8
                )
            }
        }
    }
}
