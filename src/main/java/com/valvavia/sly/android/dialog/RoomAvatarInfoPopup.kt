/*
 * Builds a bottom sheet that shows a room participant's profile card and, depending on the
 * viewer's role flags, moderation controls and an overflow menu for that participant. onCreate
 * binds the views and fills them from the constructor bean through updateUserInfo. It then picks
 * one of three layouts: owner, visitor, or everyone else. configureButtons builds the menu labels
 * and the bottom action row, in onCreate for the last case and again after showing for viewers who
 * are neither owner nor host. Wired views report to onClick, which forwards to the registered
 * listeners; menu picks return through handleMenuAction, so labels must match exactly in both
 * places.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.room.MikeListBean.MikeBean
import com.valvavia.sly.android.bean.room.RoomUserStatusBean
import com.valvavia.sly.android.controller.UserInfoBase
import com.valvavia.sly.android.view.widget.Avatar

import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader
import com.valvavia.sly.android.listener.ActionClickListener2
import app.listener.ItemClickListener
import com.valvavia.sly.android.util.JsonTextUtils as StringChecker
import com.valvavia.sly.android.util.AppUtil as UserManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener

/**
 * isOwner is checked first in onCreate, then isVisitor, so an owner who is also flagged as a
 * visitor gets the owner layout. A null data leaves the profile fields unfilled and skips the team
 * listener in onClick.
 */
class RoomAvatarInfoPopup(
    val hostActivity: Activity, 
    private val isOwner: Boolean, 
    private var mikeBean: MikeBean?, 
    private val isOnMike: Boolean?, 
    private val isHost: Boolean, 
    private val isVisitor: Boolean, 
    private val isFullScreen: Boolean, 
    private val data: RoomAvatarInfoBean?, 
    private val isBlack: Boolean
) : BaseBottomPopupView(hostActivity, false) {
    /**
     * Read by onCreate's visitor branch and by configureButtons; when true, configureButtons hides
     * the bottom row and drops a leading "踢出" entry from the menu.
     */
    var currentUserIsHost: Boolean = false
    /**
     * A null value skips the online check in configureButtons; its userId and isControl are
     * compared with mikeBean to decide whether the switch button shows.
     */
    var currentUserStatus: RoomUserStatusBean? = null

    /**
     * Stays null until configureButtons runs; the more icon's click reads it at tap time, so it
     * gets the latest list.
     */
    private var menuItems: MutableList<String>? = null

    /**
     * Receives mikeBean on ordinary clicks, and an empty MikeBean with a tagged view for the kick
     * menu entry.
     */
    private var onMyClickListener: ItemClickListener<MikeBean?>? = null
    private var onMyClickListenerTeam: ItemClickListener<UserProfile?>? = null
    private var actionOnMyClickListener: ActionClickListener2? = null

    /**
     * Lazy, so it is first built when onCreate calls bindViews, after the popup has its activity.
     */
    private val mUserInfoBase: UserInfoBase by lazy { UserInfoBase(this.hostActivity) }
    /**
     * With isHost and currentUserIsHost, this decides control: a non-host viewer gets the
     * moderation row only when this is true and currentUserIsHost is false.
     */
    private var roomManager = false

    override fun getImplLayoutId(): Int {
        return R.layout.popup_user_info
    }

    fun setRoomManager(manager: Boolean) {
        this.roomManager = manager
    }

    fun isRoomManager(): Boolean {
        return this.roomManager
    }

    /**
     * Shows the background image and matches it to the content block's height and top margin so it
     * sits behind that block. The height is read from the current layout, so it is 0 if the
     * content has not been laid out yet.
     */
    override fun beforeShow() {
        super.beforeShow()
        val imageView = findViewById<ImageView?>(R.id.user_info_background)
        if (imageView != null) {
            imageView.visibility = View.VISIBLE
        }
        val imageView2 = findViewById<ImageView?>(R.id.user_info_background)
        val layoutParams = imageView2?.layoutParams as? ViewGroup.MarginLayoutParams

        // Ensure we check if infoContent is not null before accessing height
        val infoContent = findViewById<LinearLayout?>(R.id.user_info_content)
        if (infoContent != null && layoutParams != null) {
            layoutParams.height = infoContent.height
        }

        val linearLayout2 = findViewById<LinearLayout?>(R.id.user_info_content)
        val layoutParams2 = linearLayout2?.layoutParams as? ViewGroup.MarginLayoutParams

        if (layoutParams2 != null && layoutParams != null) {
            layoutParams.topMargin = layoutParams2.topMargin
        }

        val imageView3 = findViewById<ImageView?>(R.id.user_info_background)
        // Assigning the params back, rather than only mutating them, is what makes the view lay
        // out again with the new size.
        imageView3?.layoutParams = layoutParams
    }

    /**
     * Re-runs configureButtons on the view's message queue, after the show completes, so role
     * fields set after onCreate are applied. Owners and hosts are skipped.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        if (!this.isOwner && !this.isHost) {
            post(object : Runnable {
                override fun run() {
                    configureButtons()
                }
            })
        }
    }

    /**
     * A null bean is ignored. When mikeBean is missing, one is built from the profile's avatar,
     * display name and id, so the click listeners have a target; a mikeBean that already exists is
     * kept across later calls.
     */
    fun updateUserInfo(roomAvatarInfoBean: RoomAvatarInfoBean?) {
        if (roomAvatarInfoBean != null) {
            if (this.mikeBean == null) {
                val mikeBean = MikeBean()
                var profile = roomAvatarInfoBean.userProfile
                mikeBean.avatar = profile?.avatar
                profile = roomAvatarInfoBean.userProfile
                mikeBean.nickname = profile?.displayName
                profile = roomAvatarInfoBean.userProfile
                mikeBean.userId = profile?.id
                this.mikeBean = mikeBean
            }
            this.mUserInfoBase.setProfile(roomAvatarInfoBean.userProfile)

            // A status of 1 shows the status label and, below, hides the avatar frame.
            val isOffline = roomAvatarInfoBean.userProfile?.status == 1
            
            findViewById<TextView>(R.id.user_status).visibility = if (isOffline) View.VISIBLE else View.GONE

            val imageLoader = ImageLoader.Companion
            val imageLoaderInstance = imageLoader.getInstance()
            val context = context
            val profile2 = roomAvatarInfoBean.userProfile
            val avatarView = findViewById<Avatar>(R.id.avatar)

            val avatarImageView = avatarView.getView<View>(0x0100) as ImageView?

            imageLoaderInstance.loadImage(context, profile2?.avatar, avatarImageView, 0)

            val frameView = findViewById<Avatar>(R.id.avatar).getView<View>(0x0200) as ImageView?
            if (frameView != null) {
                val avatarFrame = roomAvatarInfoBean.userProfile?.avatarFrame
                // The frame shows only for a non-empty frame URL on a user who is not in status 1;
                // otherwise it is hidden, so a frame from an earlier call does not linger.
                if (!StringChecker.isEmpty(avatarFrame) && !isOffline) {
                    frameView.visibility = View.VISIBLE
                    imageLoader.getInstance().loadImage(frameView.context, avatarFrame, frameView, 0)
                } else {
                    frameView.visibility = View.GONE
                }
            }

            // A null id is printed into the template as the text "null".
            findViewById<TextView>(R.id.room_info_user_id).text = "ID: ${roomAvatarInfoBean.userProfile?.id}"

            // A null age counts as 0. For example, age 23 shows "23岁" with the constellation,
            // while 0 or below hides both the age block and the divider.
            val age = roomAvatarInfoBean.userProfile?.age ?: 0
            if (age > 0) {
                findViewById<LinearLayout>(R.id.room_avatar_age_view).visibility = View.VISIBLE
                findViewById<TextView>(R.id.room_avatar_age).text = "${age}岁"
                findViewById<TextView>(R.id.room_avatar_constellation).text = roomAvatarInfoBean.userProfile?.constellation
            } else {
                findViewById<View>(R.id.user_info_divider).visibility = View.GONE
                findViewById<LinearLayout>(R.id.room_avatar_age_view).visibility = View.GONE
            }

            findViewById<TextView>(R.id.room_avatar_fans).text = "粉丝 ${roomAvatarInfoBean.userProfile?.fancs}"
            findViewById<TextView>(R.id.room_avatar_like).text = "关注 ${roomAvatarInfoBean.userProfile?.follows}"
            findViewById<TextView>(R.id.room_avatar_message).text = roomAvatarInfoBean.userProfile?.intro

            // relation 0, or blackRelation 1 or 2, gives the inactive follow prompt; relation 1 is
            // inactive "回关"; 2 and 3 are activated; any other relation leaves the text as it was.
            if (roomAvatarInfoBean.relation == 0 || roomAvatarInfoBean.blackRelation == 1 || roomAvatarInfoBean.blackRelation == 2) {
                val actionView = findViewById<TextView>(R.id.room_avatar_action)
                actionView.text = "＋关注"
                actionView.isActivated = false
            } else if (roomAvatarInfoBean.relation == 1) {
                findViewById<TextView>(R.id.room_avatar_action).text = "回关"
                findViewById<TextView>(R.id.room_avatar_action).isActivated = false
            } else if (roomAvatarInfoBean.relation == 2) {
                findViewById<TextView>(R.id.room_avatar_action).text = "已关注"
                findViewById<TextView>(R.id.room_avatar_action).isActivated = true
            } else if (roomAvatarInfoBean.relation == 3) {
                findViewById<TextView>(R.id.room_avatar_action).text = "互相关注"
                findViewById<TextView>(R.id.room_avatar_action).isActivated = true
            }

            // Runs after the relation checks, so type 1 overrides them; for example, relation 0
            // with type 1 ends as an activated "特别关注".
            if (roomAvatarInfoBean.type == 1) {
                findViewById<TextView>(R.id.room_avatar_action).text = "特别关注"
                findViewById<TextView>(R.id.room_avatar_action).isActivated = true
            }

            // The card background is chosen in order: the bizCard image URL first, then the
            // member-card drawable, else the view is hidden and its background cleared. The member
            // card is looked up even when bizCard wins.
            val member = UserManager.getMemberCard(this.context, roomAvatarInfoBean.userProfile?.member)
            val bizCard = roomAvatarInfoBean.userProfile?.bizCard
            if (!TextUtils.isEmpty(bizCard)) {
                findViewById<View?>(R.id.room_avatar_business_card)?.visibility = View.VISIBLE
                imageLoader.getInstance().loadBackground(this.context, bizCard, findViewById<View?>(R.id.room_avatar_business_card))
            } else if (member != null) {
                findViewById<View?>(R.id.room_avatar_business_card)?.visibility = View.VISIBLE
                findViewById<View?>(R.id.room_avatar_business_card)?.background = member
            } else {
                findViewById<View?>(R.id.room_avatar_business_card)?.visibility = View.GONE
                findViewById<View?>(R.id.room_avatar_business_card)?.background = null
            }
            requestLayout()
        }
    }

    /**
     * Forwards the same view to each listener that is set, in order: the mike listener with
     * mikeBean, the team listener with data's profile, then the action listener. The sheet then
     * closes unless the clicked view carries the follow-button id checked here, so a follow tap
     * leaves the card open.
     */
    override fun onClick(view: View?) {
        val listener = this.onMyClickListener
        if (listener != null && this.mikeBean != null && listener != null) {
            listener.onItemClick(view, this.mikeBean!!)
        }
        if (this.onMyClickListenerTeam != null && this.data?.userProfile != null) {
            val listenerTeam = this.onMyClickListenerTeam
            if (listenerTeam != null) {
                val profile = this.data?.userProfile
                listenerTeam.onItemClick(view, profile!!)
            }
        }
        val actionListener = this.actionOnMyClickListener
        if (actionListener != null) {
            actionListener.onClick(view)
        }
        if (view == null || view.id != com.valvavia.iyoucloud.R.id.room_avatar_action) {
            dismiss()
        }
    }

    /**
     * bindViews runs before updateUserInfo, and the role branches run after it, so the visitor
     * branch overrides the message text, avatar image, name and id that updateUserInfo wrote.
     */
    override fun onCreate() {
        super.onCreate()
        this.mUserInfoBase.bindViews(this)
        updateUserInfo(this.data)
        // The width is fixed at 360dp, converted to pixels for the current screen density.
        if (this.isFullScreen) {
            val frameLayout = findViewById<FrameLayout>(R.id.room_avatar_view)
            val layoutParams = frameLayout.layoutParams
            layoutParams.width = SizeUtils.dp2px(360.0f)
            findViewById<FrameLayout>(R.id.room_avatar_view).layoutParams = layoutParams
        }
        // Owners see only the info block: no action row, more icon, chat or follow button.
        if (this.isOwner) {
            findViewById<LinearLayout>(R.id.room_avatar_bottom_view).visibility = View.GONE
            findViewById<ImageView>(R.id.room_info_more).visibility = View.GONE
            findViewById<LinearLayout>(R.id.room_avatar_info_view).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.room_avatar_chat).visibility = View.GONE
            findViewById<TextView>(R.id.room_avatar_action).visibility = View.GONE
        } else if (this.isVisitor) {
            findViewById<LinearLayout>(R.id.room_avatar_info_view).visibility = View.GONE
            findViewById<TextView>(R.id.room_avatar_message).text = "游客"
            findViewById<ImageView>(R.id.room_info_more).visibility = View.GONE
            val imageView = findViewById<Avatar>(R.id.avatar).getView<View>(0x0200) as ImageView?
            if (imageView != null) {
                imageView.visibility = View.INVISIBLE
            }
            val imageView2 = findViewById<Avatar>(R.id.avatar).getView<View>(0x0100) as ImageView?
            if (imageView2 != null) {
                imageView2.setImageResource(R.mipmap.room_visitor_avatar)
            }
            findViewById<TextView>(R.id.user_display_name).text = this.mikeBean?.nickname
            findViewById<TextView>(R.id.room_info_user_id).text = "ID: ${this.mikeBean?.userId}"
            // This is the same test as isBlackAndControl in configureButtons. When it fails, the
            // row shows with only the switch button wired and the mic and message buttons hidden.
            if (!this.isHost && (!this.roomManager || this.currentUserIsHost)) {
                findViewById<LinearLayout>(R.id.room_avatar_bottom_view).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.room_avatar_bottom_view).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_remove_mike).visibility = View.GONE
                findViewById<View>(R.id.tv_remove_mike_space).visibility = View.GONE
                findViewById<TextView>(R.id.tv_disable_mike).visibility = View.GONE
                findViewById<View>(R.id.tv_disable_mike_space).visibility = View.GONE
                findViewById<TextView>(R.id.tv_disable_send_msg).visibility = View.GONE
                findViewById<View>(R.id.tv_disable_send_msg_space).visibility = View.GONE
                findViewById<TextView>(R.id.tv_change_switch).setOnClickListener(this)
            }
        } else {
            findViewById<ImageView>(R.id.room_info_more).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_black_list).setOnClickListener(this)
            findViewById<TextView>(R.id.tv_black_list_remove).setOnClickListener(this)
            findViewById<TextView>(R.id.tv_report).setOnClickListener(this)

            if (this.data?.userProfile?.valid == true) {
                findViewById<LinearLayout>(R.id.room_avatar_info_view).visibility = View.VISIBLE
                findViewById<TextView>(R.id.room_info_user_id).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.room_avatar_info_view).visibility = View.GONE
                findViewById<TextView>(R.id.room_info_user_id).visibility = View.GONE
            }
            configureButtons()
        }
        // Anchors an attach list to the more icon with fixed offsets; the chosen label goes to
        // handleMenuAction.
        findViewById<ImageView>(R.id.room_info_more).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                XPopup.Builder(context)
                    .hasShadowBg(false)
                    .atView(findViewById<ImageView>(R.id.room_info_more))
                    .offsetX(12)
                    .offsetY(-10)
                    .asAttachList(menuItems?.toTypedArray(), null, object : OnSelectListener { 
                        override fun onSelect(position: Int, value: String) {
                            handleMenuAction(value)
                        }
                    }, R.layout.attach_room_list_view, R.layout.attach_room_list_item_view).show()
            }
        })
        
        // The follow button is wired for every role; chat and the avatar are wired for
        // non-visitors only.
        findViewById<TextView>(R.id.room_avatar_action).setOnClickListener(this)
        if (!this.isVisitor) {
            findViewById<ImageView>(R.id.room_avatar_chat).setOnClickListener(this)
            findViewById<Avatar>(R.id.avatar).setOnClickListener(this)
        }
        // Tapping the outer frame closes the sheet without notifying any listener.
        findViewById<FrameLayout>(R.id.room_avatar_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@RoomAvatarInfoPopup.dismiss()
            }
        })
    }

    /**
     * Takes one of three branches. With no control, the menu is a block toggle plus report, or
     * report alone when data is null, and the row is hidden. For a blacklisted target it is kick,
     * unblock and report, with the row hidden. Otherwise it is kick, block and report, with the
     * full row. Two later passes adjust the row, the menu and the switch button.
     */
    private fun configureButtons() {
        val removeBlackText = "移出黑名单"
        val reportText = "举报"
        val isBlackAndControl = !this.isHost && (!this.roomManager || this.currentUserIsHost)

        if (isBlackAndControl) {
            if (this.data == null) {
                this.menuItems = mutableListOf(reportText)
            } else {
                val menuList = mutableListOf<String?>()
                // Only blackRelation 1 offers "移出黑名单" here, while updateUserInfo treats 1 and 2
                // alike for the follow button.
                menuList.add(if (this.data.blackRelation == 1) removeBlackText else "拉黑") 
                menuList.add(reportText)
                this.menuItems = menuList.filterNotNull().toMutableList()
            }
            findViewById<LinearLayout>(R.id.room_avatar_bottom_view).visibility = View.GONE
        } else if (this.isBlack) {
            this.menuItems = mutableListOf("踢出", removeBlackText, reportText)
            findViewById<LinearLayout>(R.id.room_avatar_bottom_view).visibility = View.GONE
        } else {
            this.menuItems = mutableListOf("踢出", "拉黑", reportText)
            findViewById<LinearLayout>(R.id.room_avatar_bottom_view).visibility = View.VISIBLE
            
            // A target on the mic gets "移麦" and a ban toggle whose label follows isBanVoice (0
            // gives "禁麦"); a target off the mic gets "抱麦" and no ban button.
            if (isOnMike == true) {
                findViewById<TextView>(R.id.tv_remove_mike).text = "移麦"
                findViewById<TextView>(R.id.tv_disable_mike).visibility = View.VISIBLE
                findViewById<View>(R.id.tv_disable_mike_space).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_disable_mike).text = if (this.mikeBean?.isBanVoice == 0) "禁麦" else "解麦"
            } else {
                findViewById<TextView>(R.id.tv_remove_mike).text = "抱麦"
                findViewById<TextView>(R.id.tv_disable_mike).visibility = View.GONE
                findViewById<View>(R.id.tv_disable_mike_space).visibility = View.GONE
            }
            // The avatar's badge view shows only when isBanVoice is 1.
            findViewById<Avatar>(R.id.avatar).getView<View>(0x1000)?.visibility =
                if (this.mikeBean?.isBanVoice == 1) View.VISIBLE else View.GONE
            
            findViewById<TextView>(R.id.tv_remove_mike).setOnClickListener(this)
            findViewById<TextView>(R.id.tv_disable_mike).setOnClickListener(this)
            findViewById<TextView>(R.id.tv_disable_send_msg).setOnClickListener(this)
            findViewById<TextView>(R.id.tv_change_switch).setOnClickListener(this)
        }

        // An offline viewer or a host viewer loses the row, and a leading "踢出" is removed. For
        // example, [踢出, 移出黑名单, 举报] becomes [移出黑名单, 举报]; lists that start with another label stay
        // unchanged.
        if ((this.currentUserStatus != null && this.currentUserStatus?.isOnline != 1) || this.currentUserIsHost) {
            findViewById<LinearLayout>(R.id.room_avatar_bottom_view).visibility = View.GONE
            if (TextUtils.equals(this.menuItems?.getOrNull(0), "踢出")) {
                this.menuItems?.removeAt(0)
            }
        }

        // The switch button shows only when isOnMike is true and isHost is true, and the target is
        // not the current user who already has control (isControl 1).
        if ((this.currentUserStatus?.userId == this.mikeBean?.userId && this.currentUserStatus?.isControl == 1) ||
            !(this.isOnMike == true && this.isHost)) {
            findViewById<TextView>(R.id.tv_change_switch).visibility = View.GONE
            findViewById<View>(R.id.tv_disable_send_msg_space).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_change_switch).visibility = View.VISIBLE
            findViewById<View>(R.id.tv_disable_send_msg_space).visibility = View.VISIBLE
        }
    }

    /**
     * Labels must match those built in configureButtons; an unknown label does nothing. Kick
     * passes an empty MikeBean with a throwaway view whose id is room_user_kickout and whose tag
     * Int.MAX_VALUE holds the profile id, then closes the sheet even when no listener is set. The
     * other entries click hidden views that report back through onClick.
     */
    private fun handleMenuAction(value: String) {
        when (value) {
            "踢出" -> {
                val clickListener = onMyClickListener
                if (clickListener != null) {
                    val view = View(context).apply {
                        id = R.id.room_user_kickout
                        setTag(Int.MAX_VALUE, data?.userProfile?.id)
                    }
                    clickListener.onItemClick(view, MikeBean())
                }
                dismiss()
            }
            "移出黑名单" -> findViewById<TextView>(R.id.tv_black_list_remove).callOnClick()
            "拉黑" -> findViewById<TextView>(R.id.tv_black_list).callOnClick()
            "举报" -> findViewById<TextView>(R.id.tv_report).callOnClick()
        }
    }

    /**
     * Each setter keeps one listener, and a later call replaces the earlier one; set them before
     * the sheet is shown so no early click is missed.
     */
    fun setOnMyClickListener(onClickListener: ItemClickListener<MikeBean?>) {
        this.onMyClickListener = onClickListener
    }

    fun setOnMyClickListenerTeam(onClickListener: ItemClickListener<UserProfile?>) {
        this.onMyClickListenerTeam = onClickListener
    }

    fun setActionOnMyClickListener(onClickListener: ActionClickListener2) {
        this.actionOnMyClickListener = onClickListener
    }
}
