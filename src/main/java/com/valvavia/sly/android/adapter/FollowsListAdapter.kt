/*
 * Binds a follow or fan list that mixes user rows with title rows, telling them apart by comparing
 * itemType with StBaseAdapter.Type. A user row takes its profile from the UserProfileUtil cache by
 * followerId and closes any open swipe menu. It then fills the avatar, the name (a local remark
 * comes first), the intro or room location, gender, membership, growth level and the follow
 * button. A tap on the room location goes through onRoomViewClick, which drops repeated taps and
 * passes the item to the RoomClickListener set by setOnMyClickListener. followMode and roomEnabled
 * are public switches read during binding, so a change affects only rows bound after it.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import listener.RoomClickListener
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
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
import com.valvavia.sly.android.view.widget.SwipeMenuLayout
import de.hdodenhof.circleimageview.CircleImageView

class FollowsListAdapter : StBaseAdapter<RoomAvatarInfoBean, BaseViewHolder> {
    /**
     * Both constructors pass straight through to StBaseAdapter: one takes a layout map and the
     * other a single layout id.
     */
    constructor(layouts: SparseIntArray, data: MutableList<RoomAvatarInfoBean>?) : super(
        layouts,
        data
    )

    constructor(layoutResId: Int, data: MutableList<RoomAvatarInfoBean>?) : super(
        layoutResId,
        data
    )

    private var myClickListener: RoomClickListener? = null

    /**
     * Holds the time of the last accepted room tap. It is shared by all rows, so the one-second
     * gap applies across the whole list.
     */
    private var lastClickTime: Long = 0

    // 为 1 时隐藏关注按钮
    var followMode = 0

    // 关注列表是否开启了房间位置显示
    var roomEnabled: Boolean = true

    /**
     * A tap within 1000 ms of the last accepted one is dropped, so taps at 0 ms and 600 ms fire
     * once. The timestamp is updated even when no listener is set, and tracking happens only when
     * a listener exists and ddRid is non-empty.
     */
    private fun onRoomViewClick(data: RoomAvatarInfoBean, findViewById: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime < 1000) {
            return
        }
        lastClickTime = currentTimeMillis
        myClickListener?.also {
            it.onRoomClick(data)
            if (!TextUtils.isEmpty(data.ddRid)) {
                MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    "房间位置",
                    "关注/粉丝列表",
                    data.ddRid
                )
            }
        }
    }

    override fun convert(holder: BaseViewHolder, data: RoomAvatarInfoBean) {
        // 关注信息
        if (data.itemType == StBaseAdapter.Type.DEFAULT.ordinal) {
            val userProfile =
                UserProfileUtil.getInstance().getFromCache(data.followerId, ProfileVersion.ALL)

            val itemView = holder.itemView;
            // A reused swipe row may still be open from its previous item, so the menu is closed
            // before the row is rebound.
            if (itemView is SwipeMenuLayout) {
                itemView.closeMenu();
            }

            val avatar = holder.getViewOrNull<Avatar>(R.id.avatar)
            // 头像
            if(TextUtils.isEmpty(userProfile?.avatar)){
                val view = avatar?.getView<View>(256)
                if (view is CircleImageView) {
                    view.setImageResource(R.drawable.place_holder_avatar)
                }
            }else{
                GlideImageLoader.getInstance().loadImage(
                    context,
                    userProfile?.avatar,
                    avatar?.getView<ImageView>(256),
                    R.drawable.place_holder_avatar
                )
            }

            // Status 1 counts as online, and a missing profile counts as offline. Online state
            // also picks the name colour type (4 when online, 1 otherwise) and hides the member
            // and growth-level badges.
            val isOnline = userProfile?.status == 1
            holder.getViewOrNull<View>(R.id.user_status)?.visibility = if (isOnline) View.VISIBLE else View.GONE

            avatar?.loadFrame(userProfile?.avatarFrame, userProfile?.status)

            // 用户名
            holder.getView<TextView>(R.id.iv_title).text = ""
            // The title was cleared just above, so a profile without a display name shows no name
            // rather than a name left from an earlier item.
            userProfile?.displayName?.also {
                // 本地备注
                val remark = RemarkDBManager.getInstance()?.findByUserId(data.followerId)
                val displayName = if(TextUtils.isEmpty(remark?.remark)) it else remark?.remark!!
                SpanUtils.with(holder.getView<TextView>(R.id.iv_title))
                    .append(displayName)
                    .setForegroundColor(
                        AppUtil.getMemberColorForType(
                            context, userProfile?.member,
                            if (isOnline) 4 else 1,
                            R.color.font_color_medium
                        )
                    )
                    .create()
            }

            // 个人描述
            val contentView = holder.getView<TextView>(R.id.iv_content)
            // 性别
            val genderView = holder.getViewOrNull<ImageView>(R.id.user_gender)
            // 会员等级
            val memberView = holder.getViewOrNull<ImageView>(R.id.user_member)

            // Intro, gender, membership and room location are filled only for a profile that
            // passes isValid; for any other profile, all of them are hidden.
            if (userProfile?.isValid() == true) {
                contentView.visibility = View.VISIBLE
                contentView.text = userProfile.intro ?: ""

                when (userProfile.gender) {
                    1 -> {
                        genderView?.visibility = View.VISIBLE
                        genderView?.setImageResource(R.drawable.ic_mark_men)
                    }
                    2 -> {
                        genderView?.visibility = View.VISIBLE
                        genderView?.setImageResource(R.drawable.ic_mark_women)
                    }
                    else -> genderView?.visibility = View.GONE
                }

                val mbLevel = AppUtil.getVipLevel(userProfile.member, userProfile.memberFlag)

                // The member icon shows only for offline users with a VIP level above 0. For
                // example, an offline user at level 2 shows it at image level 2, while an online
                // user never shows it.
                memberView?.visibility = if (!isOnline && mbLevel > 0) View.VISIBLE else View.GONE
                memberView?.setImageLevel(mbLevel)

                val roomView = holder.getViewOrNull<LinearLayout>(R.id.iv_room_view)
                // The room block appears only when there is a ddRid or a positive gameId,
                // roomEnabled is true and the layout has the room view. It then takes the place of
                // the intro.
                if(!TextUtils.isEmpty(data.ddRid) || data.gameId > 0){
                    if (roomEnabled && roomView != null) {
                        roomView.visibility = View.VISIBLE
                        contentView.visibility = View.GONE
                        // Mode 32 shows only the bracketed game name; any other mode adds the room
                        // name after it.
                        val roomHeader = if (data.mode == 32) {
                            "「${data.gameName}」"
                        } else {
                            "「${data.gameName}」${data.roomName}"
                        }

                        val roomText = holder.getViewOrNull<TextView>(R.id.iv_room_name)
                        roomText?.text = roomHeader

                        val roomIcon = holder.getViewOrNull<LottieAnimationView>(R.id.iv_room_living)
                        if (roomIcon != null) {
                            // A ddRid picks the living-room animation, otherwise the game one; a
                            // repeatCount of -1 makes Lottie loop it without end.
                            if (!TextUtils.isEmpty(data.ddRid)) {
                                roomIcon.setAnimation(R.raw.lottie_living_room)
                            } else {
                                roomIcon.setAnimation(R.raw.lottie_living_game)
                            }
                            roomIcon.repeatCount = -1
                            roomIcon.playAnimation()
                        }

                        roomView.setOnClickListener {
                            onRoomViewClick(data, it)
                        }
                    } else {
                        roomView?.visibility = View.GONE
                    }
                }else{
                    roomView?.visibility = View.GONE
                }
            } else {
                contentView.visibility = View.GONE
                genderView?.visibility = View.GONE
                memberView?.visibility = View.GONE

                val roomView = holder.getViewOrNull<LinearLayout>(R.id.iv_room_view)
                roomView?.visibility = View.GONE
            }

            when {
                // Labels follow a priority: type 1 comes first, then relation 3. After those,
                // relation 0 and 1 give unselected labels and any other relation gives the
                // selected "已关注".
                data.type == 1 -> {
                    holder.getViewOrNull<TextView>(R.id.tv_follow_btn)?.also {
                        it.text = "特别关注"
                        it.isSelected = true
                    }
                }
                data.relation == 3 -> {
                    holder.getViewOrNull<TextView>(R.id.tv_follow_btn)?.also {
                        it.text = "互相关注"
                        it.isSelected = true
                    }
                }
                else -> {
                    holder.getViewOrNull<TextView>(R.id.tv_follow_btn)?.also{
                        when(data.relation){
                            0 -> {
                                it.text = "关注"
                                it.isSelected = false
                            }
                            1 -> {
                                it.text = "回关"
                                it.isSelected = false
                            }
                            else -> {
                                it.text = "已关注"
                                it.isSelected = true
                            }
                        }
                    }
                }
            }
            // The button is made INVISIBLE, keeping its space, when followMode is 1 or room
            // display is off. Otherwise it is made visible again, because rows are reused.
            if(followMode == 1 || !roomEnabled){
                holder.getViewOrNull<TextView>(R.id.tv_follow_btn)?.also {
                    it.visibility = View.INVISIBLE
                }
            }else{
                holder.getViewOrNull<TextView>(R.id.tv_follow_btn)?.also {
                    it.visibility = View.VISIBLE
                }
            }

            val level = holder.getViewOrNull<PersonGrowthLevel>(R.id.user_nameplate)
            // A missing profile counts as level -1, so the nameplate shows only for valid, offline
            // profiles with a growth level of 0 or more.
            if ((userProfile?.growthLevel ?: -1) >= 0 && !isOnline && userProfile?.isValid() == true) {
                level?.visibility = View.VISIBLE
                level?.setImageLevel(userProfile.growthLevel)
            } else {
                level?.visibility = View.GONE
            }
        } else if (data.itemType == StBaseAdapter.Type.TITLE.ordinal) {
            // A title row shows only itemDes as its section heading.
            val dataView = holder.getViewOrNull<TextView>(R.id.follows_title)
            dataView?.text = data.itemDes
        }
    }

    /**
     * Scans the list in order and returns the first index whose itemDes equals des, or -1 if there
     * is none; a null des matches the first item whose itemDes is null.
     */
    fun findPositionByDes(des: String?):Int{
        for (index in 0 until data.size) {
            if(data[index].itemDes == des){
                return index
            }
        }
        return -1;
    }

    /**
     * Replaces the single listener that onRoomViewClick calls.
     */
    fun setOnMyClickListener(onClickListener: RoomClickListener) {
        this.myClickListener = onClickListener
    }

}
