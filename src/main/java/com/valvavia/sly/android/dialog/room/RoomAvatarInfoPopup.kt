/*
 * Shows a room user's profile card as a bottom popup, together with a role-dependent menu and
 * action bar for moderation. `onCreate` binds the layout and fetches a profile, either the current
 * user's or `roomAvatarInfo.followerId`; only that fetch's callback stores the profile and runs
 * `initData`. `initData` fills the card through `bindData` and lays out owner, visitor or regular
 * mode. It also starts the intimate-relation request (code 1000, answered through
 * `updateData`/`error`) and the party game detail request. `updateActionButtons` builds
 * `menuItems` and toggles the bottom bar; it runs from `initData` and again from `doAfterShow`.
 * The public role flags, `currentUserStatus`, `mArgs` and `mLoc` are only read while these steps
 * run, so they take effect only if set before then.
 */
package com.valvavia.sly.android.dialog.room

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.base.HttpRequester
import base.RequestCallback
import app.listener.ClickListener
import app.listener.ItemClickCallback
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.bean.IntimateFriendsBean
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.bean.room.RoomUserStatusBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.controller.UserInfoBase
import com.valvavia.sly.android.databinding.PopupUserInfoBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfile3 as UserDBInfo
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.db.UserQueryCallback
import com.valvavia.sly.android.dialog.BaseBottomPopupView
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.widget.AnimViewWrapper
import com.lxj.xpopup.XPopup
import java.math.BigDecimal

/**
 * `isOnMike` is nullable and is only ever compared with `true`, so null behaves like "not on
 * mike". `mikeBean` is a var because `bindData` builds one from the profile when none is passed
 * in.
 */
class RoomAvatarInfoPopup(
    val hostActivity: SlyActivity,
    private val isOwner: Boolean,
    private var mikeBean: MikeListBean.MikeBean?,
    private val isOnMike: Boolean?,
    private val isHost: Boolean,
    private val isVisitor: Boolean,
    private val isFullScreen: Boolean,
    private val roomAvatarInfo: RoomAvatarInfoBean?,
    private val isBlack: Boolean,
    private val isFromRoom: Boolean
) : BaseBottomPopupView(hostActivity, false),
    LoadingRequestListener {

    /**
     * When this is true and `isFromRoom` is set, `bindData` shows the "超管" label; it never hides
     * that label again.
     */
    var currentUserIsRoomSuper = false
    /**
     * Room status of the shown user; `updateActionButtons` reads `isBanVoice`, `isOnline`,
     * `isControl`, `userId` and `isBanMsg` from it. When it is null, the offline check does not
     * fire and the mic label falls to "解麦", since `null == 0` is false.
     */
    var currentUserStatus: RoomUserStatusBean? = null
    /**
     * Only the values 5 and 6 are checked; 5 counts as the party type (see
     * `isPartyAssociatedType`) and also selects the detailed win/loss text.
     */
    var associatedType: Int? = null

    var gameCode: String? = null

    /**
     * Read both in `bindData` (fan-owner badge) and in `updateActionButtons`, where true hides the
     * bottom bar and drops a leading "踢出" from the menu.
     */
    var currentUserIsHost = false

    /**
     * `onClick` forwards every click to each of the three listeners below that is set, each with
     * its own payload.
     */
    private var onMyClickListener: ItemClickCallback<MikeListBean.MikeBean>? = null

    private var onMyClickListenerTeam: ItemClickCallback<UserDBInfo>? = null

    private var actionOnMyClickListener: ClickListener? = null

    /**
     * Rebuilt on each `updateActionButtons` call; while it is still null, tapping the "more"
     * button shows nothing.
     */
    private var menuItems: MutableList<String>? = null

    private var binding: PopupUserInfoBinding? = null
    /**
     * Keys read: `societyMemberMark` (default 2), `isSocietyHostSelf`, `isSocietyManagerSelf` and
     * `gameId`.
     */
    var mArgs: Bundle? = null
    /**
     * Bit field; only the bit with value 2 is tested, to let race judges use the control switch.
     * For example, `mLoc = 3` gives `3 and 2 = 2`, so it passes; `mLoc = 1` gives 0, so it fails.
     */
    var mLoc: Long = 0

    /**
     * Lazy so that it is created with the activity on first use; `onCreate` binds it to this
     * popup's views before any profile is set.
     */
    private val mUserInfoBase by lazy { UserInfoBase(hostActivity) }
    /**
     * Null until the profile fetch in `onCreate` returns, so every read of it is null-safe.
     */
    private var userInfo: UserDBInfo? = null

    private var partyGameDetail: PartyGameDetailBean? = null

    /**
     * Mode and role flags read by `initData` and `updateActionButtons`; `roomPk` hides the bottom
     * bar for managers, and `roomParty` enables game stats and the party-only button layouts.
     */
    var roomPk: Boolean = false
    var roomRace: Boolean = false
    var roomParty = false
    var roomRaceJudge: Boolean = false

    var currentUserIsJudge: Boolean = false
    var mRoomDDID: String? = null

    var roomManager: Boolean = false
    var roomSuper: Boolean = false

    fun setOnMyClickListener(onClickListener: ItemClickCallback<MikeListBean.MikeBean>) {
        onMyClickListener = onClickListener
    }

    fun setOnMyClickListenerTeam(onClickListener: ItemClickCallback<UserDBInfo>) {
        onMyClickListenerTeam = onClickListener
    }

    fun setActionOnMyClickListener(onClickListener: ClickListener) {
        actionOnMyClickListener = onClickListener
    }

    /**
     * 获取关系的回调
     */
    class UpdateCallback(
        private val popup: RoomAvatarInfoPopup?,
        private val requestCode: Int,
        private val url: String
    ) : RequestCallback<IntimateFriendsBean> {
        /**
         * The popup reference is nullable; with a null popup the result is dropped. `requestCode`
         * lets `updateData` and `error` tell this request apart.
         */
        override fun onSuccess(response: ResponseItem<IntimateFriendsBean>?) {
            popup?.updateData(response, requestCode)
        }

        override fun onError(e: Throwable?) {
            popup?.error(e, requestCode)
        }
    }

    /**
     * 头像标识获取的回调
     */
    class ShipIconBinder(
        private val bean: IntimateFriendsBean?,
        private val list: List<Int>,
        private val popup: RoomAvatarInfoPopup?
    ) : UserQueryCallback {
        /**
         * Pairs `users[i]` with view id `list[i]` by position, skipping missing users or views. It
         * bails out if the popup's binding is gone or the bean has no ships, leaving the row in
         * the INVISIBLE state set by `updateData`.
         */
        override fun onResult(users: List<UserDBInfo>?) {
            val root = popup?.binding?.relation0?.root ?: return
            if (bean?.ships.isNullOrEmpty()) return
            root.visibility = View.VISIBLE
            list.forEachIndexed { index, id ->
                val user = users?.getOrNull(index) ?: return@forEachIndexed
                val iv = root.findViewById<ImageView>(id) ?: return@forEachIndexed
                GlideImageLoader.getInstance().loadInto(root.context, user.avatar, iv)
            }
        }
    }

    class MuteClickListener(
        private val popup: RoomUserMutePopup?
    ) : View.OnClickListener {
        /**
         * Closing action for a mute popup: any click just dismisses it.
         */
        override fun onClick(v: View?) {
            popup?.dismiss()
        }
    }

    /**
     * Calls the `LoadingRequestListener` default first, then handles only code 1000, the relation
     * list. Other codes get no extra handling here.
     */
    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super<LoadingRequestListener>.updateData(response, requestCode)
        if (requestCode == 1000) {
            val allRelations = response?.data as? IntimateFriendsBean
            // Only one avatar slot exists, which matches the `limit` of 1 sent with the request.
            val needIvs = mutableListOf(R.id.relation_0)
            //allRelations中存储的是关系表的查询结果（null或多条记录）;

            binding?.relation0?.root?.visibility = View.INVISIBLE
            val players1 = ArrayList<String>()
            allRelations?.ships?.forEach { relation ->
                val userId = relation.shipUserId ?: 0L
                if (userId > 0) {
                    players1.add(userId.toString())
                }
            }
            UserInfoLoader.getInstance().loadUsers(players1, com.valvavia.sly.android.dialog.room.ShipIconBinder(allRelations, needIvs, this), true)
        }
    }


    private fun runInitData() {
        initData()
    }

    private fun setUserInfo(arg: UserDBInfo?) {
        userInfo = arg
    }

    /**
     * Run from `doAfterShow` so the menu and bar are rebuilt once the popup is on screen.
     */
    private fun runDeferredInit() {
        updateActionButtons()
    }

    /**
     * The position is ignored; routing is by the menu text alone.
     */
    private fun onActionMenuItemSelected(position: Int, text: String?) {
        handleMenuAction(text!!)
    }

    /**
     * Blacklist and report entries click the matching views, so the click goes through `onClick`.
     * The listeners then see those view ids and the popup dismisses. Kick, mute and unmute act
     * directly. Any other text does nothing.
     */
    fun handleMenuAction(text: String) {
        when (text) {
            "拉黑" -> binding?.tvBlackList?.callOnClick()
            "移出黑名单" -> binding?.tvBlackListRemove?.callOnClick()
            "举报" -> binding?.tvReport?.callOnClick()
            "踢出" -> {
                onMyClickListener?.let {
                    // A throwaway view carries the kick request: its id is `room_user_kickout` and
                    // its tag under key `Int.MAX_VALUE` holds the user id. The `MikeBean` passed
                    // is empty, so the receiver must take the id from the tag.
                    val view = View(context)
                    view.id = R.id.room_user_kickout
                    view.setTag(Int.MAX_VALUE, userInfo?.userid)
                    it.onItemClick(view, MikeListBean.MikeBean())
                }
                // Dismisses even when no listener is set.
                dismiss()
            }
            "禁言" -> {
                // The mute popup gets the user id and display name as a pair; this popup closes
                // once it is shown.
                val roomUserMutePopup = RoomUserMutePopup(
                    hostActivity,
                    Pair(userInfo?.userid, userInfo?.displayName)
                )
                roomUserMutePopup.mClickFastListener = com.valvavia.sly.android.dialog.room.MuteClickListener(roomUserMutePopup)
                roomUserMutePopup.showPopup()
                dismiss()
            }
            "取消禁言" -> {
                userInfo?.let {
                    // When `userInfo` is null no request is sent, but the popup still closes.
                    HttpUtil.unmuteUser(hostActivity, it.userid, null, 0)
                }
                dismiss()
            }
        }
    }

    /**
     * The three branches choose `menuItems` and the base bar state. The later blocks then override
     * visibility in order (offline/host, control switch, message ban, owner/party), so the last
     * matching block wins and they must stay after the branches.
     */
    fun updateActionButtons() {
        // Status 3 in a room collapses everything to "举报" with no bar. A missing status counts as
        // 0.
        menuItems = if (isFromRoom && 3 == (userInfo?.status ?: 0)) {
            binding?.roomAvatarBottomView?.visibility = GONE
            mutableListOf("举报")
        } else if (roomSuper || isHost || ((roomManager || roomRaceJudge) && !currentUserIsHost)) {
            // With `isBlack` set, the menu offers unblacklisting instead of blacklisting and the
            // bar stays hidden.
            if (isBlack) {
                binding?.roomAvatarBottomView?.visibility = GONE
                mutableListOf("踢出", "移出黑名单", "举报")
            } else {
                binding?.roomAvatarBottomView?.visibility = if (roomPk) GONE else VISIBLE

                // A race-room manager without the judge role loses the remove-mike button and its
                // spacer.
                if (roomRace && roomManager && !roomRaceJudge) {
                    binding?.tvRemoveMike?.visibility = GONE
                    binding?.tvRemoveMikeSpace?.visibility = GONE
                }

                // On mike: the remove button reads "移除裁判" for a judge, otherwise "移麦". The mic
                // toggle reads "禁麦" only when `isBanVoice` is 0, and "解麦" for any other value,
                // including a null status.
                if (isOnMike == true) {
                    binding?.tvRemoveMike?.text = if (currentUserIsJudge) "移除裁判" else "移麦"
                    binding?.tvDisableMike?.visibility = VISIBLE
                    binding?.tvDisableMikeSpace?.visibility = VISIBLE
                    val isBanAudio = currentUserStatus?.isBanVoice == 0
                    binding?.tvDisableMike?.text = if (isBanAudio) "禁麦" else "解麦"
                } else {
                    // Off mike, the same button invites onto the mic and the mic toggle is hidden.
                    binding?.tvRemoveMike?.text = "抱麦"
                    binding?.tvDisableMike?.visibility = GONE
                    binding?.tvDisableMikeSpace?.visibility = GONE
                }
                // The avatar child looked up with key 4096 is shown only when `isBanVoice` is 1.
                binding?.avatar?.getView<View>(4096)
                    ?.visibility = if (currentUserStatus?.isBanVoice == 1) VISIBLE else GONE
                binding?.tvRemoveMike?.setOnClickListener(this@RoomAvatarInfoPopup)
                binding?.tvDisableMike?.setOnClickListener(this@RoomAvatarInfoPopup)
                binding?.tvDisableSendMsg?.setOnClickListener(this@RoomAvatarInfoPopup)
                binding?.tvChangeSwitch?.setOnClickListener(this@RoomAvatarInfoPopup)

                mutableListOf("踢出", "拉黑", "举报")
            }
        } else {
            // Users without room power never see the bar; their menu depends on `roomAvatarInfo`
            // and the society mark in `mArgs`.
            binding?.roomAvatarBottomView?.visibility = GONE
            if (roomAvatarInfo == null) {
                mutableListOf( "举报")
            } else {
                // Mark 0 and any other value give the same blacklist-toggle plus report list. When
                // `mArgs` is null, `getInt` yields null, no `==` check matches, and the final
                // `else` applies. `blackRelation` 1 swaps "拉黑" for "移出黑名单".
                if (mArgs?.getInt("societyMemberMark", 2) == 0) {
                    val leaveItem=if (roomAvatarInfo.blackRelation != 1) "拉黑" else "移出黑名单"
                    mutableListOf(leaveItem, "举报")
                } else if (mArgs?.getInt("societyMemberMark", 2) == 1) {
                    // For mark 1, a society host also gets a mute toggle first;
                    // `societyMuteStatus` 1 turns it into "取消禁言".
                    val isSocietyHostSelf = mArgs?.getBoolean("isSocietyHostSelf") ?: false
                    if (isSocietyHostSelf) {
                        val temp1=if (roomAvatarInfo.societyMuteStatus == 1) "取消禁言" else "禁言"
                        val temp2=if (roomAvatarInfo.blackRelation != 1) "拉黑" else "移出黑名单"
                        mutableListOf(temp1, temp2, "举报")
                    } else {
                        val temp2=if (roomAvatarInfo.blackRelation != 1) "拉黑" else "移出黑名单"
                        mutableListOf(temp2, "举报")
                    }
                } else if (mArgs?.getInt("societyMemberMark", 2) == 2) {
                    // Mark 2 mirrors mark 1, keyed on `isSocietyManagerSelf` instead.
                    val isSocietyManagerSelf = mArgs?.getBoolean("isSocietyManagerSelf") ?: false
                    if (isSocietyManagerSelf) {
                        val temp1=if (roomAvatarInfo.societyMuteStatus == 1) "取消禁言" else "禁言"
                        val temp2=if (roomAvatarInfo.blackRelation != 1) "拉黑" else "移出黑名单"
                        mutableListOf(temp1, temp2, "举报")
                    } else {
                        val temp2=if (roomAvatarInfo.blackRelation != 1) "拉黑" else "移出黑名单"
                        mutableListOf(temp2, "举报")
                    }
                } else {
                    val temp2=if (roomAvatarInfo.blackRelation != 1) "拉黑" else "移出黑名单"
                    mutableListOf(temp2, "举报")
                }
            }
        }

        // Unless `roomSuper` is set, an offline user or `currentUserIsHost` hides the bar and
        // drops a leading kick entry. For example, with `isOnline = 0`, `[踢出, 拉黑, 举报]` becomes
        // `[拉黑, 举报]`. A null status is not treated as offline.
        if (!roomSuper && ((currentUserStatus != null && currentUserStatus?.isOnline != 1) || currentUserIsHost)) {
            binding?.roomAvatarBottomView?.visibility = GONE
            if (TextUtils.equals(menuItems?.getOrNull(0), "踢出")) {
                menuItems?.removeAt(0)
            }
        }

        // Logic for isControl and isBanMsg
        if (isOnMike == true && (isHost || (roomRace && roomRaceJudge && (mLoc and 2L) == 2L))) {
            if (currentUserStatus?.userId == mikeBean?.userId && currentUserStatus?.isControl == 1) {
                binding?.tvChangeSwitch?.text = "回收控制"
            } else {
                binding?.tvChangeSwitch?.text = "移交控制"
            }
            binding?.tvChangeSwitch?.visibility =
                if (GameFloatBallManager.getInstance().isGameOnAndroid()) VISIBLE else GONE
            binding?.tvDisableSendMsgSpace?.visibility = VISIBLE
        } else {
            binding?.tvChangeSwitch?.visibility = GONE
            binding?.tvDisableSendMsgSpace?.visibility = GONE
        }

        if (currentUserStatus?.isBanMsg == 1) {
            binding?.tvDisableSendMsg?.text = "取消禁言"
        } else {
            binding?.tvDisableSendMsg?.text = "禁言"
        }

        // The owner never gets the bar. In a party room, host or super sees only the invite button
        // for an off-mike user when `associatedType` is not 5, and only the remove-mike button for
        // an on-mike user.
        if (isOwner) {
            binding?.roomAvatarBottomView?.visibility = GONE
        } else if (isOnMike != true) {
            if (roomParty && (isHost || roomSuper)) {
                if (!isPartyAssociatedType()) {
                    binding?.roomAvatarBottomView?.visibility = VISIBLE
                    binding?.tvRemoveMike?.visibility = GONE
                    binding?.tvRemoveMikeSpace?.visibility = GONE
                    binding?.tvDisableMike?.visibility = GONE
                    binding?.tvDisableMikeSpace?.visibility = GONE
                    binding?.tvDisableSendMsg?.visibility = GONE
                    binding?.tvDisableSendMsgSpace?.visibility = GONE
                    binding?.tvChangeSwitch?.visibility = GONE
                    binding?.tvRoomPartyInvite?.visibility = VISIBLE
                    binding?.tvRoomPartyInvite?.setOnClickListener(this@RoomAvatarInfoPopup)
                }
            }
        } else {
            if (roomParty && (isHost || roomSuper)) {
                binding?.roomAvatarBottomView?.visibility = VISIBLE
                binding?.tvRemoveMike?.visibility = VISIBLE
                binding?.tvRemoveMikeSpace?.visibility = VISIBLE
                binding?.tvDisableMike?.visibility = GONE
                binding?.tvDisableMikeSpace?.visibility = GONE
                binding?.tvDisableSendMsg?.visibility = GONE
                binding?.tvDisableSendMsgSpace?.visibility = GONE
                binding?.tvChangeSwitch?.visibility = GONE
                binding?.tvBlackList?.visibility = GONE
                binding?.tvBlackListRemove?.visibility = GONE
                binding?.tvReport?.visibility = GONE
                binding?.tvRoomPartyInvite?.visibility = GONE
                binding?.tvRemoveMike?.setOnClickListener(this@RoomAvatarInfoPopup)
            }
        }
    }

    /**
     * Returns at once when `roomAvatarInfo` is null, so no field below is touched then. `initData`
     * passes `isOnline = false`, which skips the second profile fetch; with true, the fetched
     * profile replaces `userInfo` but the views below are not redrawn from it.
     */
    fun bindData(roomAvatarInfo: RoomAvatarInfoBean?, isOnline: Boolean = true) {
        roomAvatarInfo ?: return

        // Builds a bean from the profile when none was given, so `onClick`, the relation request
        // and `onIntimateClick` have a user id to work with.
        if (mikeBean == null) {
            val mikeBean1 = MikeListBean.MikeBean()
            mikeBean1.avatar = userInfo?.avatar
            mikeBean1.nickname = userInfo?.displayName
            mikeBean1.userId = userInfo?.userid
            this.mikeBean = mikeBean1
        }
        mUserInfoBase.setDbUser(userInfo)

        if (isOnline) {
            userInfo?.let {
                // A fetched profile is always saved to the database.
                UserProfileUtil.getInstance().fetchProfile(
                    it.userid,
                ) { userDBInfo: UserDBInfo ->
                    setUserInfo(userDBInfo)
                    mUserInfoBase.setDbUser(userDBInfo)
                }
            }
        }

        // Status 1 hides the fan-owner badge, the fan card and the avatar frame; a missing status
        // counts as 0.
        val id = (userInfo)?.status ?: 0


        binding?.firstLine?.userStatus?.apply {
            if (currentUserIsRoomSuper && isFromRoom) {
                visibility = View.VISIBLE
                text = "超管"
            }
        }

        binding?.secondLine?.userFanOwner?.visibility =
            if (!currentUserIsHost || id == 1) View.GONE else View.VISIBLE

        // The fan card shows only when `fansCard` is non-empty, `currentUserIsHost` is false and
        // the status is not 1. The level, after `AppUtil.clampMaxCount`, sets the drawable level
        // of both the card background and the icon.
        binding?.secondLine?.userFanLevel?.apply {
            if (roomAvatarInfo.fansCard.isNullOrEmpty()
                || currentUserIsHost
                || id == 1
            ) {
                root.visibility = View.GONE
            } else {
                root.visibility = View.VISIBLE
                val level = AppUtil.clampMaxCount(roomAvatarInfo.level)
                fansCardName?.apply {
                    text = roomAvatarInfo.fansCard
                    background.level = level
                }
                fansCardIcon?.setImageLevel(level)
            }
        }

        val loader = GlideImageLoader.getInstance()

        // Avatar children are looked up by key: 256 is the avatar image and 512 is the frame
        // wrapper.
        val content1 = binding?.avatar?.getView<View>(256) as ImageView?
        loader.loadImage(context, userInfo?.avatar, content1, R.drawable.place_holder_avatar)
        val content2 = binding?.avatar?.getView<View>(512) as AnimViewWrapper?
        if (content2 != null) {
            val avatarFrame = (userInfo)?.avatarFrame
            // A blank or null frame, or status 1, keeps the frame INVISIBLE, so the layout keeps
            // its space.
            if (JsonTextUtils.isBlankOrNull(avatarFrame) || id == 1) {
                content2.visibility = INVISIBLE
            } else {
                content2.visibility = VISIBLE
                loader.loadImage(content2, content2.context, avatarFrame, 0, 4)
            }
        }

        binding?.roomInfoUserId?.text = "ID: " + userInfo?.userid
        binding?.firstLine?.roomCardUserId?.text = "ID: " + userInfo?.userid

        // A missing or zero age hides the age row and its divider; the constellation is only
        // filled when an age is shown.
        val age = userInfo?.age ?: 0
        if (age > 0) {
            binding?.roomAvatarAgeView?.visibility = VISIBLE
            binding?.roomAvatarAge?.text = "${age}岁"
            binding?.roomAvatarConstellation?.text = userInfo?.constellation
        } else {
            binding?.userInfoDivider?.visibility = GONE
            binding?.roomAvatarAgeView?.visibility = GONE
        }


        binding?.roomAvatarFans?.text = "粉丝 ${userInfo?.fancs}"
        binding?.roomAvatarLike?.text = "关注 ${userInfo?.follows}"
        binding?.roomAvatarMessage?.text = userInfo?.intro ?: ""

        // Follow button: relation 0 or any black relation (1 or 2) shows "＋关注". Relation 1, 2 and
        // 3 map to follow back, followed and mutual. Any other value leaves the previous text.
        // `isActivated` marks the followed states.
        when {
            roomAvatarInfo.relation == 0 || roomAvatarInfo.blackRelation == 1 || roomAvatarInfo.blackRelation == 2 -> {
                binding?.roomAvatarAction?.text = "＋关注"
                binding?.roomAvatarAction?.isActivated = false
            }
            roomAvatarInfo.relation == 1 -> {
                binding?.roomAvatarAction?.text = "回关"
                binding?.roomAvatarAction?.isActivated = false
            }
            roomAvatarInfo.relation == 2 -> {
                binding?.roomAvatarAction?.text = "已关注"
                binding?.roomAvatarAction?.isActivated = true
            }
            roomAvatarInfo.relation == 3 -> {
                binding?.roomAvatarAction?.text = "互相关注"
                binding?.roomAvatarAction?.isActivated = true
            }
        }

        // Type 1 overrides whatever the relation chose.
        if (roomAvatarInfo.type == 1) {
            binding?.roomAvatarAction?.text = "特别关注"
            binding?.roomAvatarAction?.isActivated = true
        }

        val member: String? = (userInfo)?.member
        val bizCard = userInfo?.bizCard ?: ""

        // Card priority: an explicit `bizCard` first, then the exclusive card image for the member
        // level, otherwise the view is hidden with its background cleared.
        val memberImage = AppUtil.getExclusiveCardImage(context, member)
        if (!bizCard.isEmpty()) {
            binding?.roomAvatarBusinessCard?.visibility = VISIBLE
            GlideImageLoader.getInstance().loadInto(context, bizCard, binding?.roomAvatarBusinessCard as? ImageView)
        } else if (memberImage != null) {
            binding?.roomAvatarBusinessCard?.visibility = VISIBLE
            GlideImageLoader.getInstance().loadInto(context, memberImage, binding?.roomAvatarBusinessCard as? ImageView)
        } else {
            binding?.roomAvatarBusinessCard?.visibility = GONE
            binding?.roomAvatarBusinessCard?.background = null
        }
        // Visibilities changed above, so the layout is requested again.
        requestLayout()
    }

    /**
     * Only sends the request when `mArgs` carries a `gameId`; this popup is passed as the request
     * listener.
     */
    fun requestGameDetail() {
        val gameId = mArgs?.getString("gameId")
        if (gameId != null) {
            HttpUtil.requestPartyGameDetail(this, gameId)
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateGameStats() {
        // Only party rooms with `gameDuration` data are handled. The rate is rounded half-up to
        // two decimals before scaling. For example, 2 wins in 3 plays gives 0.6667, rounded to
        // 0.67, shown as 67%; with 0 plays the rate is 0%.
        if (roomParty) {
            val gameDuration = roomAvatarInfo?.gameDuration
            if (gameDuration != null) {
                binding?.firstLine?.roomCardUserId?.visibility = View.VISIBLE
                binding?.roomAvatarInfoView?.visibility = View.GONE
                // Returns silently when the layout has no game-times view.
                val tvGameTimes = binding?.tvGameTimes ?: return
                // Visible only for associated types 5 and 6; for other types the text below is
                // still set on the hidden view.
                tvGameTimes.visibility = if (isAssociatedTypeFive() || isAssociatedTypeSix()) View.VISIBLE else View.GONE

                val winCount = gameDuration.partyWinCount
                val playCount = gameDuration.partyPlayCount
                val rate = if (playCount > 0) {
                    BigDecimal((winCount * 1.0f / playCount).toDouble())
                        .setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()
                } else 0f
                val winRate = (rate * 100).toInt()

                // Type 5 shows "胜 2/3    胜率 67%" with the win count coloured; other types show
                // only "胜率：67%".
                if (isAssociatedTypeFive()) {
                    SpanUtils.with(tvGameTimes)
                        .append("胜 ").append(winCount.toString())
                        .setForegroundColor(Color.parseColor("#FF6775"))
                        .append("/${playCount}    胜率 $winRate%")
                        .create()
                } else {
                    tvGameTimes.text = "胜率：$winRate%"
                }
            }
        }
    }

    /**
     * Keeps the detail, then recomputes the stats, which are still taken from `roomAvatarInfo`.
     */
    fun onGameDetailLoaded(item: ResponseItem<PartyGameDetailBean>?) {
        partyGameDetail = item?.data
        updateGameStats()
    }


    override fun doAfterShow() {
        super.doAfterShow()
        // Posting defers the rebuild until after the current main-thread work. It then runs with
        // whatever flags and status have been set by that point, even for the owner or visitor
        // modes that `initData` did not rebuild.
        post { runDeferredInit() }
    }

    /**
     * A failed relation request (code 1000) just hides the relation row; other failures go to the
     * `LoadingRequestListener` default.
     */
    override fun error(e: Throwable?, requestCode: Int) {
        if (requestCode == 1000) {
            binding?.relation0?.root?.visibility = View.INVISIBLE
        } else {
            super<LoadingRequestListener>.error(e, requestCode)
        }
    }

    /**
     * The mike listener is called only when `mikeBean` exists, and the team listener only when
     * `userInfo` exists. The popup closes after every click except the follow button, which stays
     * open to show the new state.
     */
    override fun onClick(v: View?) {
        onMyClickListener?.let { listener ->
            mikeBean?.let { bean ->
                listener.onItemClick(v, bean)
            }
        }

        onMyClickListenerTeam?.let { listener ->
            userInfo?.let { info ->
                listener.onItemClick(v, info)
            }
        }

        actionOnMyClickListener?.onClick(v)
        if (v?.id != R.id.room_avatar_action) {
            dismiss()
        }
    }

    /**
     * The user id is the current user's for the owner, else `followerId`, falling back to 0.
     * Nothing is filled in until the fetch callback runs `initData`.
     */
    override fun onCreate() {
        super.onCreate()
        binding = PopupUserInfoBinding.bind(popupImplView)
        mUserInfoBase.bindViews(this)

        val userId = if (isOwner) {
            AppUtil.getCurrentUser()?.uid ?: 0L
        } else {
            roomAvatarInfo?.followerId ?: 0L
        }

        UserProfileUtil.getInstance().fetchProfile(
            userId
        ) { arg ->
            setUserInfo(arg)
            runInitData()
        }

    }

    @SuppressLint("SetTextI18n")
    fun initData() {

        LogUtils.d("$this -> initData, $isOwner, $isOnMike, $isHost, $isVisitor, $isBlack, $isFromRoom")
        // Passes false so that `bindData` does not fetch the profile a second time.
        bindData(roomAvatarInfo, false)
        // Full-screen rooms pin the card frame to 360 dp wide.
        if (isFullScreen) {
            val lp = binding?.roomAvatarFrame?.layoutParams
            lp?.width = SizeUtils.dp2px(360f)
            binding?.roomAvatarFrame?.layoutParams = lp
        }

        // Owner mode hides every action: menu, chat, follow, gift and the bar.
        if (isOwner) {
            binding?.roomAvatarBottomView?.visibility = GONE
            binding?.roomInfoMore?.visibility = GONE
            binding?.roomAvatarInfoView?.visibility = VISIBLE
            binding?.roomAvatarChat?.visibility = GONE
            binding?.roomAvatarAction?.visibility = GONE
            binding?.roomAvatarGift?.visibility = GONE
        } else if (isVisitor) {
            binding?.roomAvatarInfoView?.visibility = GONE
            binding?.roomAvatarMessage?.text = "游客"
            binding?.roomInfoMore?.visibility = GONE
            binding?.avatar?.getView<View>(512)?.visibility = INVISIBLE

            (binding?.avatar?.getView<View>(256) as ImageView?)
                ?.setImageResource(R.mipmap.room_visitor_avatar)

            val remark = RemarkDBManager.getInstance()?.findByUserId(mikeBean?.userId ?: 0L)?.remark
            if (!remark.isNullOrEmpty()) {
                binding?.firstLine?.userDisplayName?.text = remark
            } else {
                binding?.firstLine?.userDisplayName?.text = mikeBean?.nickname
            }
            binding?.roomInfoUserId?.text = "ID: ${mikeBean?.userId}"

            // `&&` binds tighter than `||`, so this reads `isHost || ((roomManager ||
            // roomRaceJudge) && !currentUserIsHost)`. Visitors then get the bar with only the
            // control switch wired.
            if (isHost || (roomManager || roomRaceJudge) && !currentUserIsHost) {
                binding?.roomAvatarBottomView?.visibility = if (roomPk) GONE else VISIBLE
                binding?.tvRemoveMike?.visibility = GONE
                binding?.tvRemoveMikeSpace?.visibility = GONE
                binding?.tvDisableMike?.visibility = GONE
                binding?.tvDisableMikeSpace?.visibility = GONE
                binding?.tvDisableSendMsg?.visibility = GONE
                binding?.tvDisableSendMsgSpace?.visibility = GONE
                binding?.tvChangeSwitch?.setOnClickListener(this@RoomAvatarInfoPopup)
            } else {
                binding?.roomAvatarBottomView?.visibility = GONE
            }
        } else {
            binding?.roomInfoMore?.visibility = VISIBLE
            binding?.tvBlackList?.setOnClickListener(this@RoomAvatarInfoPopup)
            binding?.tvBlackListRemove?.setOnClickListener(this@RoomAvatarInfoPopup)
            binding?.tvReport?.setOnClickListener(this@RoomAvatarInfoPopup)

            // For regular users, the info view and the ID line show only when the profile is
            // valid.
            if (userInfo?.isValid == true) {
                binding?.roomAvatarInfoView?.visibility = VISIBLE
                binding?.roomInfoUserId?.visibility = VISIBLE
            } else {
                binding?.roomAvatarInfoView?.visibility = GONE
                binding?.roomInfoUserId?.visibility = GONE
            }
            updateActionButtons()
        }

        // Party rooms with game data replace the info view with the play-time line.
        if (roomParty) {
            roomAvatarInfo?.gameDuration?.let { gameDuration ->
                binding?.firstLine?.roomCardUserId?.visibility = View.VISIBLE
                binding?.roomAvatarInfoView?.visibility = GONE
                binding?.gameView?.visibility = VISIBLE
                binding?.tvGameTime?.text = "游玩时长：${AppUtil.formatMinutesOrHours(gameDuration.partyPlayTime.toInt())}"
            }
        }

        binding?.roomInfoMore?.setOnClickListener { view ->
            showActionMenu(view)
        }

        // 关注操作
        binding?.roomAvatarAction?.setOnClickListener(this@RoomAvatarInfoPopup)

        // Visitors cannot open chat, send gifts or tap the avatar.
        if (!isVisitor) {
            binding?.roomAvatarChat?.setOnClickListener(this@RoomAvatarInfoPopup)
            binding?.roomAvatarGift?.setOnClickListener(this@RoomAvatarInfoPopup)
            binding?.avatar?.setOnClickListener(this@RoomAvatarInfoPopup)
        }

        binding?.roomAvatarFrame?.setOnClickListener { view ->
            onCloseClick(view)
        }

        binding?.relation0?.root?.setOnClickListener { view ->
            onIntimateClick(view)
        }

        //获取亲密关系的摘要信息
        val relationParams = ArrayMap<String, String?>()
        // `shipUserId` is added only when `mikeBean` has a user id; `limit` is always 1.
        val shipUserid = mikeBean?.userId?.toString()
        if(!TextUtils.isEmpty(shipUserid)){
            relationParams.put("shipUserId",shipUserid)
        }
        relationParams.put("limit","1")

        // Copied into a HashMap because that is the type passed to `RequestSigner`.
        var allRelationParams:HashMap<String,String?> = HashMap()
        allRelationParams.putAll(relationParams)

        var url = "/japi/social/ship/list"
        url = HttpUtil.buildApiUrl(url)

        Log.i("requestData", "onSuccess begin " + IntimateFriendsBean::class.java)
        // The optional common params are added according to whether a token is stored. Code 1000
        // routes the reply through `UpdateCallback` to `updateData` or `error`.
        HttpRequester.request(url, RequestSigner.addCommonParamsOptional(allRelationParams, !TextUtils.isEmpty(SharedPreferenceUtil.getToken())), UpdateCallback(this@RoomAvatarInfoPopup, 1000, url));

        // Posted so that the content view has been measured before its height is copied.
        binding?.userInfoContent?.post {
            syncPopupLayoutHeight()
        }
        // Hides the control switch whenever no game is running on Android, even if the steps above
        // made it visible.
        if (!GameFloatBallManager.getInstance().isGameOnAndroid()) {
            binding?.tvChangeSwitch?.visibility = GONE
        }
        requestGameDetail()
    }

    // 背景图与内容区域保持相同的高度和上边距
    private fun syncPopupLayoutHeight() {
        // Copies the content's measured height and top margin onto the background view's layout
        // params, then reapplies them.
        binding?.userInfoBackground?.visibility = View.VISIBLE

        val layoutParams = binding?.userInfoBackground?.layoutParams as? ViewGroup.MarginLayoutParams

        binding?.userInfoContent?.height?.let { height -> layoutParams?.height = height }

        val targetLayoutParams = binding?.userInfoContent?.layoutParams as? ViewGroup.MarginLayoutParams

        targetLayoutParams?.let { layoutParams?.topMargin = it.topMargin }
        binding?.userInfoBackground?.layoutParams = layoutParams
    }

    private fun showActionMenu(view: View) {
        // Does nothing while `menuItems` is null. The list is anchored to the "more" button,
        // shifted 12 px down and 10 px left, and a pick goes through `onActionMenuItemSelected`.
        menuItems?.let {
            val items = it.toTypedArray()
            val anchor = binding?.roomInfoMore
            XPopup.Builder(context).hasShadowBg(false).atView(anchor)
                .offsetY(12)
                .offsetX(-10)
                .asAttachList(items, null, { position, text ->
                    onActionMenuItemSelected(
                        position,
                        text
                    )
                }, R.layout.attach_room_list_view, R.layout.attach_room_list_item_view).show()
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The title and `userSelf` flag depend on whether `mikeBean` is the current user; the bundle
     * is handed to `hostActivity.routeTarget` with code 6.
     */
    private fun onIntimateClick(view: View) {
        val args = Bundle()
        val isSelf = mikeBean?.userId == AppUtil.getCurrentUser()?.uid
        val title = if (isSelf) "我的亲密好友" else "Ta的亲密好友"
        args.putString("title", title)
        args.putString("userId", mikeBean?.userId?.toString())
        args.putBoolean("userSelf", isSelf)

        hostActivity.routeTarget(6, args)
    }

    fun isAssociatedTypeSix(): Boolean {
        return associatedType == 6
    }

    /**
     * The party check is the same test as associated type 5.
     */
    fun isPartyAssociatedType(): Boolean {
        return isAssociatedTypeFive()
    }

    fun isAssociatedTypeFive(): Boolean {
        return associatedType == 5
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_user_info
    }

    /**
     * These overrides explicitly pick the `LoadingRequestListener` implementations for the request
     * life-cycle hooks.
     */
    override fun start(requestCode: Int) {
        super<LoadingRequestListener>.start(requestCode)
    }

    override fun end(requestCode: Int) {
        super<LoadingRequestListener>.end(requestCode)
    }

    override fun isLoadingEnable(requestCode: Int): Boolean {
        return super<LoadingRequestListener>.isLoadingEnable(requestCode)
    }

    override fun requestData(requestCode: Int) {
        super<LoadingRequestListener>.requestData(requestCode)
    }


}
