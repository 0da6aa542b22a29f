/*
 * Runs the room screen: it handles server results for the seat list, for seat up/down requests,
 * for control-apply lists and for failed requests, and redraws six seat slots in two parallel view
 * sets (ids with and without the ht_ prefix). Each new intent passes through processExtraData.
 * That method may first rebuild a cached game connection, then rebinds the room identifier and
 * login info, and re-enters the room once the activity is at least started. The request-control
 * button acts on its current label text, so whatever sets that label decides what a tap does. Host
 * flag, seat membership, player count, adapters and popups are read through accessors inherited
 * from BaseRoomActivity. actionStart packs the extras that processExtraData reads back.
 */
package com.valvavia.sly.android.activity.room

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.adapter.room.ControlRequestListAdapter
import com.valvavia.sly.android.bean.ConnectDetail
import com.valvavia.sly.android.bean.room.ControlApplyListBean
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityRoomDetailV2Binding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.dialog.MinorPopup
import com.valvavia.sly.android.dialog.RealNameAuthPopup
import com.valvavia.sly.android.dialog.YouthPayPopup
import com.valvavia.sly.android.dialog.person.ContactCsPopup
import com.valvavia.sly.android.dialog.room.BaseRoomFloatSetPopup
import com.valvavia.sly.android.dialog.room.RoomDetailGuidePopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.MousePointerGuideEvent
import com.valvavia.sly.android.event.NoticeH5PayEvent
import com.valvavia.sly.android.event.RefreshRealNameAuthEvent
import com.valvavia.sly.android.event.RefreshRoomListPopupEvent
import com.valvavia.sly.android.event.RefreshStartGameButtonEvent
import com.valvavia.sly.android.event.society.ShowTimeUpPopupEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AgoraManager
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.ControlApplyNoticeView
import com.valvavia.sly.android.view.game.SlyGameView
import com.valvavia.sly.android.view.widget.AnimViewWrapper
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.DrawableText
import org.greenrobot.eventbus.EventBus

class RoomDetailActivityV2 : BaseRoomActivity() {

    /** The furthest chat position seen while the user scrolls after sending (MessageScrollListener keeps it). */
    var maxVisibleIndexBeforeSend = 0

    /**
     * Brings the audio engine's role in line with seat membership for guests only; hosts fall
     * through with no change. A seated user whose AgoraManager type is not "host" goes through
     * toggleMicrophone3(false). An unseated user still typed "host" has the microphone closed. The
     * uid!! throws when no user is logged in.
     */
    fun changeRole() {
        LogUtils.d(getLogTag() + " -> changeRole enter")
        if (!isHost()) {
            if (isOnMike(AppUtil.getUser()?.uid!!)) {
                if (AgoraManager.getInstance().getType() != "host") {
                    toggleMicrophone3(false)
                }
            } else {
                if (AgoraManager.getInstance().getType() == "host") {
                    AgoraManager.getInstance().closeMicrophone()
                }
            }
        }
    }

    /**
     * Reacts to the result of a seat up/down request by its errcode. On success, type 2 calls
     * onRequestMikeSuccess, type 3 refreshes the game status, and any other type does nothing.
     * Every popup is attached to the current top activity, not necessarily this one.
     */
    override fun updateMikeUpOrDown(item: ResponseItem<JsonObject>?, type: Int, i1: Int) {
        LogUtils.d(
            getLogTag() + " -> updateMikeUpOrDown: " + type
        )

        // A null item gives a null errcode, which matches no numeric branch, so it reaches the
        // else branch and shows the unusual tip with a null errmsg.
        when (item?.errcode) {
            0 -> {
                when (type) {
                    2 -> onRequestMikeSuccess()
                    3 -> refreshGameStatus()
                }
            }
            20150 -> {
                RealNameAuthPopup(ActivityUtils.getTopActivity()).showPopup()
            }
            // The popup text comes from the "msg" and "remark" fields of the response data; a
            // missing field is passed as null.
            20151, 20152, 20153 -> {
                MinorPopup(
                    ActivityUtils.getTopActivity(),
                    0,
                    item?.data?.get("msg")?.asString, item?.data?.get("remark")?.asString
                ).showPopup()
            }
            // Face certification starts with the "gameRelay" scene. Nothing happens when the top
            // activity is not a SlyActivity.
            20157, 20156 -> {
                (ActivityUtils.getTopActivity() as? SlyActivity)?.showFaceCertify(
                    item?.errcode ?: 0,
                    "gameRelay"
                )
            }
            20107 -> item?.message?.let { showMessagePopup(it) }
            else -> ToastHelper.showUnusualTip(item?.errmsg)
        }
    }

    /**
     * Acts only when a ConnectDetail is cached in memory under "room_connect_detail". It tears
     * down the play video view, releases and then resets the cloud player, disconnects the game
     * view and resets game state, all before applying the cached detail. The old session is
     * therefore closed before the new one opens.
     */
    fun reconnectRoom() {
        // 重新连接游戏
        (CacheMemoryStaticUtils.get("room_connect_detail") as? ConnectDetail)?.let {
            // Hides the web container and switches to immersive mode before the game view is
            // rebuilt.
            findViewById<FrameLayout>(R.id.web_container)?.visibility = View.GONE
            setImmersiveMode(true)

            getPlayVideoView()?.disconnect()
            getGameView()?.cloudGameView?.releasePlayer()
            getGameView()?.cloudGameView?.resetPlayer()
            getGameView()?.disconnect()
            resetGameState()
            applyConnectDetail(it)
            // Removes the cache entry after applying it, so a later intent does not reconnect with
            // the same detail again.
            CacheMemoryStaticUtils.remove("room_connect_detail")
        }
    }

    override fun getGameView(): SlyGameView? = findViewById(R.id.sly_game_view)

    /**
     * Calls reconnectRoom first, so a pending game connection is restored before room data
     * changes. The room counts as changed only when the new id differs under TextUtils.equals,
     * which treats two nulls as equal. For example, current "A" and new "B" rebinds to "B" and
     * passes true; the same id passes false, yet enterRoom is still called.
     */
    override fun processExtraData(bundle: Bundle?) {
        super.processExtraData(bundle)
        reconnectRoom()

        val newRoomDDID = intent.getStringExtra("login_room_ddid")
        var isRoomChanged = false
        if (!TextUtils.equals(newRoomDDID, getRoomDDID())) {
            setRoomDDID(newRoomDDID)
            bindRoomDDID(newRoomDDID)
            isRoomChanged = true
        }
        setLaunchMode(intent.getIntExtra("launch_mode", 0))

        val loginInfoJson = intent.getStringExtra("login_info")
        // login_info holds the JSON string that actionStart wrote with toString(). A missing extra
        // gives null login info; JSON that is not an object makes asJsonObject throw.
        val loginInfo = loginInfoJson?.let { JsonParser.parseString(it).asJsonObject }
        setLoginInfo(loginInfo)

        Log.i(
            getLogTag(),
            "processExtraData ${getRoomDDID()}," + "$isRoomChanged, ${lifecycle.currentState}"
        )
        // Reattaches the message adapter to the chat list each time extras are processed.
        findViewById<RecyclerView>(R.id.room_msg_container)?.adapter = getRoomMessageAdapter()
        // enterRoom runs here only once the lifecycle is at least STARTED; before that, this
        // method never calls it.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            enterRoom(isRoomChanged)
        }
    }

    /**
     * Redraws the ht_-prefixed seat views from the seat list and returns at once for hosts. Seat
     * position indexes the six-entry head, role and control lists directly. The five-entry
     * want-play and mic-disable lists leave out seat 0.
     */
    override fun updateMikeList(item: ResponseItem<MikeListBean>?) {
        LogUtils.d(getLogTag() + " -> updateMikeListHT")

        if (isHost()) {
            LogUtils.d(getLogTag() + " -> updateMikeListHT, isHost return")
            return
        }

        // Each lookup uses !!, so a layout missing any of these views throws before any seat is
        // drawn.
        val mHeadMicIMG = listOf(
            findViewById<Avatar>(R.id.ht_ci_head_p0)!!,
            findViewById<Avatar>(R.id.ht_ci_head_p1)!!,
            findViewById<Avatar>(R.id.ht_ci_head_p2)!!,
            findViewById<Avatar>(R.id.ht_ci_head_p3)!!,
            findViewById<Avatar>(R.id.ht_ci_head_p4)!!,
            findViewById<Avatar>(R.id.ht_ci_head_p5)!!,
        )
        val mTVRole = listOf(
            findViewById<TextView>(R.id.ht_tv_role_p0)!!,
            findViewById<TextView>(R.id.ht_tv_role_p1)!!,
            findViewById<TextView>(R.id.ht_tv_role_p2)!!,
            findViewById<TextView>(R.id.ht_tv_role_p3)!!,
            findViewById<TextView>(R.id.ht_tv_role_p4)!!,
            findViewById<TextView>(R.id.ht_tv_role_p5)!!,
        )

        val mIconControl = listOf(
            findViewById<ImageView>(R.id.ht_iv_control_p0)!!,
            findViewById<ImageView>(R.id.ht_iv_control_p1)!!,
            findViewById<ImageView>(R.id.ht_iv_control_p2)!!,
            findViewById<ImageView>(R.id.ht_iv_control_p3)!!,
            findViewById<ImageView>(R.id.ht_iv_control_p4)!!,
            findViewById<ImageView>(R.id.ht_iv_control_p5)!!,
        )
        // These icons exist only for positions 1 to 5, so position 3 uses index 2 here.
        val mIconWantPlay = listOf(
            findViewById<ImageView>(R.id.ht_iv_want_play_p1)!!,
            findViewById<ImageView>(R.id.ht_iv_want_play_p2)!!,
            findViewById<ImageView>(R.id.ht_iv_want_play_p3)!!,
            findViewById<ImageView>(R.id.ht_iv_want_play_p4)!!,
            findViewById<ImageView>(R.id.ht_iv_want_play_p5)!!,
        )
        val mIconMicDisable = listOf(
            findViewById<ImageView>(R.id.ht_iv_microphone_disable_p1)!!,
            findViewById<ImageView>(R.id.ht_iv_microphone_disable_p2)!!,
            findViewById<ImageView>(R.id.ht_iv_microphone_disable_p3)!!,
            findViewById<ImageView>(R.id.ht_iv_microphone_disable_p4)!!,
            findViewById<ImageView>(R.id.ht_iv_microphone_disable_p5)!!,
        )

        item?.let {
            it.data?.mikeList?.run {
                if (size > 0) {
                    // Each seat first has its role, control, want-play and mic icons hidden, then
                    // shown again from the data. Icons from an earlier refresh therefore do not
                    // remain on a seat whose state changed.
                    it.data?.mikeList!!.forEach { mike ->

                        mTVRole[mike.position].visibility = View.GONE

                        mIconControl[mike.position].visibility = View.GONE

                        if (mike.position > 0) {
                            mIconWantPlay[mike.position - 1].visibility = View.GONE
                            mIconMicDisable[mike.position - 1].visibility = View.GONE
                        }

                        if (mike.userId != null) {

                            updateSeat(mike.position)

                            // 256: 头像图片, 512: 头像框
                            mHeadMicIMG.getOrNull(mike.position)?.run {
                                GlideImageLoader.getInstance().loadImage(
                                    this@RoomDetailActivityV2,
                                    mike.avatar,
                                    getView<View>(256) as ImageView?
                                )
                                // The frame is reloaded only when the frame view's tag differs
                                // from the new avatarFrame. This skips a reload when the same
                                // frame arrives again.
                                if (getView<View>(512)?.tag != mike.userProfile?.avatarFrame) {
                                    loadFrame(
                                        mike.userProfile?.avatarFrame,
                                        mike.userProfile?.status,
                                        0
                                    )
                                }
                                mike.isOpenVoice
                                setBorder(null, SizeUtils.dp2px(0f))
                            }

                            // A type starting with "0" shows the want-play icon. Any other type
                            // shows a role label when more than one player is allowed: type "2"
                            // shows "2P". With a single player it shows the control icon instead.
                            mike.type?.let {
                                if (it.startsWith("0")) {
                                    mIconWantPlay[mike.position - 1].visibility = View.VISIBLE
                                } else {
                                    if (getPlayerCount() > 1) {
                                        mTVRole[mike.position].visibility = View.VISIBLE
                                        mTVRole[mike.position].text = it + "P"
                                    } else {
                                        mIconControl[mike.position].visibility = View.VISIBLE
                                    }
                                }
                            }

                            // getOrNull returns null for position 0, since index -1 is out of
                            // range, so a ban on seat 0 shows no icon.
                            if (mike.isBanVoice == 1) {
                                mIconMicDisable.getOrNull(mike.position - 1)?.visibility =
                                    View.VISIBLE
                            }
                        } else {

                            // An empty seat with status 1 shows the lock image and any other
                            // status shows the empty image. The frame tag is cleared, so the next
                            // occupant's frame compares against null and gets loaded.
                            mHeadMicIMG.getOrNull(mike.position)?.run {
                                setBorder(null, SizeUtils.dp2px(0f))
                                (getView<View>(256) as ImageView?)?.setImageResource(
                                    if (mike.status == 1) R.mipmap.ht_room_position_lock
                                    else R.mipmap.ht_room_position_empty
                                )

                                getView<View>(512)?.run {
                                    tag = null
                                    visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs for hosts and guests alike. It first syncs the microphone toggle, the guest role and
     * the room controls, then redraws the unprefixed seat views. Compared with updateMikeList, it
     * also draws names, voice borders, banned-mic handling and empty-seat labels.
     */
    override fun updateMikeListPortrait(item: ResponseItem<MikeListBean>?) {
        LogUtils.d(
            getLogTag() + " -> updateMikeListPortrait"
        )

        updateMicrophoneToggle()
        if (!isHost()) {
            changeRole()
        }

        updateRoomControlsVisibility()

        // Deferred to the root view's message queue, so the guide reads view positions after this
        // update has run.
        getRootContainer().post {
            showGuidePopup()
        }

        val mHeadMicIMG = listOf(
            findViewById<Avatar>(R.id.ci_head_p0)!!,
            findViewById<Avatar>(R.id.ci_head_p1)!!,
            findViewById<Avatar>(R.id.ci_head_p2)!!,
            findViewById<Avatar>(R.id.ci_head_p3)!!,
            findViewById<Avatar>(R.id.ci_head_p4)!!,
            findViewById<Avatar>(R.id.ci_head_p5)!!,
        )
        val mTVRole = listOf(
            findViewById<TextView>(R.id.tv_role_p0)!!,
            findViewById<TextView>(R.id.tv_role_p1)!!,
            findViewById<TextView>(R.id.tv_role_p2)!!,
            findViewById<TextView>(R.id.tv_role_p3)!!,
            findViewById<TextView>(R.id.tv_role_p4)!!,
            findViewById<TextView>(R.id.tv_role_p5)!!,
        )

        val mIconControl = listOf(
            findViewById<ImageView>(R.id.iv_control_p0)!!,
            findViewById<ImageView>(R.id.iv_control_p1)!!,
            findViewById<ImageView>(R.id.iv_control_p2)!!,
            findViewById<ImageView>(R.id.iv_control_p3)!!,
            findViewById<ImageView>(R.id.iv_control_p4)!!,
            findViewById<ImageView>(R.id.iv_control_p5)!!,
        )
        val mTextName = listOf(
            findViewById<TextView>(R.id.tv_name_p0)!!,
            findViewById<TextView>(R.id.tv_name_p1)!!,
            findViewById<TextView>(R.id.tv_name_p2)!!,
            findViewById<TextView>(R.id.tv_name_p3)!!,
            findViewById<TextView>(R.id.tv_name_p4)!!,
            findViewById<TextView>(R.id.tv_name_p5)!!,
        )
        val mIconWantPlay = listOf(
            findViewById<ImageView>(R.id.iv_want_play_p1)!!,
            findViewById<ImageView>(R.id.iv_want_play_p2)!!,
            findViewById<ImageView>(R.id.iv_want_play_p3)!!,
            findViewById<ImageView>(R.id.iv_want_play_p4)!!,
            findViewById<ImageView>(R.id.iv_want_play_p5)!!,
        )
        val mIconMicDisable = listOf(
            findViewById<ImageView>(R.id.iv_microphone_disable_p1)!!,
            findViewById<ImageView>(R.id.iv_microphone_disable_p2)!!,
            findViewById<ImageView>(R.id.iv_microphone_disable_p3)!!,
            findViewById<ImageView>(R.id.iv_microphone_disable_p4)!!,
            findViewById<ImageView>(R.id.iv_microphone_disable_p5)!!,
        )

        item?.let {
            it.data?.mikeList?.run {
                if (size > 0) {
                    it.data?.mikeList!!.forEach { mike ->

                        mTVRole[mike.position].visibility = View.GONE
                        mIconControl[mike.position].visibility = View.GONE

                        if (mike.position > 0) {
                            mIconWantPlay[mike.position - 1].visibility = View.GONE
                            mIconMicDisable[mike.position - 1].visibility = View.GONE
                        }
                        if (mike.userId != null) {
                            // Online status 1 picks name colour variant 4; any other status,
                            // including a missing profile, picks variant 1.
                            val isOnline = mike.userProfile?.status == 1

                            updateSeat(mike.position)
                            // 256: 头像图片, 512: 头像框
                            mHeadMicIMG.getOrNull(mike.position)?.run {
                                GlideImageLoader.getInstance().loadImage(
                                    this@RoomDetailActivityV2,
                                    mike.avatar,
                                    getView<View>(256) as ImageView?
                                )
                                if (getView<View>(512)?.tag != mike.userProfile?.avatarFrame) {
                                    loadFrame(
                                        mike.userProfile?.avatarFrame,
                                        mike.userProfile?.status,
                                        0
                                    )
                                }

                                // The border width is 0 when isOpenVoice is 1 and 1dp otherwise,
                                // so the coloured ring appears only on seats whose voice is not
                                // open.
                                val isOpenVoice =
                                    resources.getColor(R.color.room_mike_head_bord_color)
                                setBorder(
                                    isOpenVoice,
                                    SizeUtils.dp2px(if (mike.isOpenVoice == 1) 0f else 1f)
                                )
                            }

                            mike.nickname?.let {
                                var nickname = it
                                // Looks up a remark by userId, using 0L when the id is null. A
                                // non-empty remark replaces the nickname shown on the seat.
                                val info = RemarkDBManager.getInstance()?.findByUserId(mike.userId ?: 0L)
                                // 有备注时显示备注，否则显示昵称
                                if (!info?.remark.isNullOrEmpty()) {
                                    nickname = info?.remark!!
                                }
                                SpanUtils.with(mTextName[mike.position])
                                    .append(nickname)
                                    .setForegroundColor(
                                        AppUtil.getMemberNameColor(
                                            applicationContext,
                                            mike.userProfile?.member,
                                            if (isOnline) 4 else 1,
                                            R.color.room_mike_name
                                        )
                                    ).create()
                            }

                            mike.type?.let {
                                if (it.startsWith("0")) {
                                    mIconWantPlay[mike.position - 1].visibility = View.VISIBLE
                                } else {
                                    if (getPlayerCount() > 1) {
                                        mTVRole[mike.position].visibility = View.VISIBLE
                                        mTVRole[mike.position].text = it + "P"
                                    } else {
                                        mIconControl[mike.position].visibility = View.VISIBLE
                                    }
                                }
                            }

                            if (mike.isBanVoice == 1) {
                                mIconMicDisable.getOrNull(mike.position - 1)?.visibility =
                                    View.VISIBLE
                                // When the current user is also banned, the local microphone is
                                // forced off on top of showing the icon.
                                if (isMikeBanned(AppUtil.getUser()?.uid!!)) {
                                    setMicrophoneOpen(false)
                                }
                            }
                        } else {

                            mHeadMicIMG.getOrNull(mike.position)?.run {
                                setBorder(null, SizeUtils.dp2px(0f))
                                (getView<View>(256) as ImageView?)?.setImageResource(
                                    if (mike.status == 1) R.mipmap.room_position_lock
                                    else R.mipmap.room_position_empty
                                )

                                getView<View>(512)?.run {
                                    tag = null
                                    visibility = View.INVISIBLE
                                }
                            }
                            // An empty seat is labelled with its position, so position 2 shows
                            // "2号位". Its speaking animation view is hidden.
                            mTextName.getOrNull(mike.position)?.text = "${mike.position}号位"
                            (getMikeAnimViews()?.getOrNull(mike.position) as? AnimViewWrapper)?.visibility =
                                View.GONE
                        }
                    }
                }
            }
        }
        // onMikeListUpdated gets the list whenever it is non-null, including an empty list that
        // skipped the drawing loop.
        item?.data?.mikeList?.also {
            onMikeListUpdated(it)
        }
    }

    /**
     * The pull-down arrow expands the request list to fl_main's height minus 121dp. With fl_main
     * at 1800px and density 3 (121dp = 363px), the list becomes 1437px tall. The pull-up arrow
     * collapses it to 36dp. The two arrows swap visibility so only one shows at a time.
     */
    override fun initRoomViews() {
        super.initRoomViews()

        findViewById<ImageView>(R.id.iv_room_request_pull_down)!!.setOnClickListener {
            findViewById<ImageView>(R.id.iv_room_request_pull_down)!!.visibility = View.GONE
            findViewById<ImageView>(R.id.iv_room_request_pull_up)!!.visibility = View.VISIBLE
            val params = findViewById<RecyclerView>(R.id.recycler_request_list)!!.layoutParams
            params.height = findViewById<FrameLayout>(R.id.fl_main)!!.height - SizeUtils.dp2px(121F)
            findViewById<RecyclerView>(R.id.recycler_request_list)!!.layoutParams = params
        }

        findViewById<ImageView>(R.id.iv_room_request_pull_up)!!.setOnClickListener {
            findViewById<ImageView>(R.id.iv_room_request_pull_down)!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_room_request_pull_up)!!.visibility = View.GONE
            val params = findViewById<RecyclerView>(R.id.recycler_request_list)!!.layoutParams
            params.height = SizeUtils.dp2px(36F)
            findViewById<RecyclerView>(R.id.recycler_request_list)!!.layoutParams = params
        }

        // All twelve avatars, in both view sets, get the listener returned by
        // getAvatarClickListener.
        findViewById<Avatar>(R.id.ci_head_p0)!!.setOnClickListener(getAvatarClickListener())
        findViewById<Avatar>(R.id.ci_head_p1)!!.setOnClickListener(getAvatarClickListener())
        findViewById<Avatar>(R.id.ci_head_p2)!!.setOnClickListener(getAvatarClickListener())
        findViewById<Avatar>(R.id.ci_head_p3)!!.setOnClickListener(getAvatarClickListener())
        findViewById<Avatar>(R.id.ci_head_p4)!!.setOnClickListener(getAvatarClickListener())
        findViewById<Avatar>(R.id.ci_head_p5)!!.setOnClickListener(getAvatarClickListener())
        findViewById<Avatar>(R.id.ht_ci_head_p0)!!.setOnClickListener(getAvatarClickListener())
        findViewById<Avatar>(R.id.ht_ci_head_p1)!!.setOnClickListener(getAvatarClickListener())
        findViewById<Avatar>(R.id.ht_ci_head_p2)!!.setOnClickListener(getAvatarClickListener())
        findViewById<Avatar>(R.id.ht_ci_head_p3)!!.setOnClickListener(getAvatarClickListener())
        findViewById<Avatar>(R.id.ht_ci_head_p4)!!.setOnClickListener(getAvatarClickListener())
        findViewById<Avatar>(R.id.ht_ci_head_p5)!!.setOnClickListener(getAvatarClickListener())
        // Hosts go to onHostControlClick. Guests act on the button's label compared with string
        // resources, so changing those strings or the label changes what the tap does.
        findViewById<FrameLayout>(R.id.request_control)!!.setOnClickListener {
            if (isHost()) {
                onHostControlClick()
                return@setOnClickListener
            }
            when (val text = findViewById<DrawableText>(R.id.btn_request_control)!!.text) {
                // 申请接力
                resources.getString(R.string.relay_room_guest_request_microphone_and_relay) -> {
                    MiniGameTracker.trackClick(this, null, "接力房", "我要一起玩", "")
                    // A seated guest sends a control apply with the room serial and 0. An unseated
                    // guest asks for a seat with mikeUpOrDown type 2, the same type that
                    // updateMikeUpOrDown sends to onRequestMikeSuccess.
                    if (isOnMike(AppUtil.getUser()?.uid!!)) {
                        HttpUtil.requestControlApply(
                            this@RoomDetailActivityV2,
                            getGameRoomBean()?.room?.roomSerial,
                            0
                        )
                        return@setOnClickListener
                    }
                    HttpUtil.mikeUpOrDown(
                        this,
                        getRoomDDID(),
                        2
                    )
                }
                // 释放接力
                resources.getString(R.string.relay_room_guest_release_control) -> {
                    releaseControl()
                }
                resources.getString(R.string.guest_request_mike_queue) -> {
                    HttpUtil.requestMikeQueue(
                        this@RoomDetailActivityV2,
                        getRoomDDID(),
                        1
                    )
                }
                else -> {
                    // A queue label containing both "排麦" and "位" triggers requestRoomStatus(4119,
                    // true). Any other unmatched label is only logged.
                    if (text != null && text.contains("排麦") && text.contains("位")) {
                        requestRoomStatus(4119, true)
                        return@setOnClickListener
                    }
                    LogUtils.d(getLogTag() + " -> findView<DrawableText>(R.id.btn_request_control) onclick: undefine:" + findViewById<DrawableText>(R.id.btn_request_control)!!.text)
                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Hosts open the game detail screen for getGameId; guests go to the base game-name
        // listener.
        findViewById<TextView>(R.id.rd_game_name_tv)?.setOnClickListener {
            if (isHost()) {
                GameDetailActivity.start(
                    this, getGameId()
                )
            } else {
                getGameNameClickListener().onClick(it)
            }
        }
    }

    /**
     * After base handling, four event types are forwarded to gameHelp; while gameHelp is null they
     * are dropped.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        when (messageEvent) {
            // 实名认证
            is RefreshRealNameAuthEvent -> {
                gameHelp?.checkRealNameAuth()
            }
            // H5内购
            is NoticeH5PayEvent -> {
                gameHelp?.checkH5Pay()
            }
            is MousePointerGuideEvent -> gameHelp?.showMouseGuide()
            is ShowTimeUpPopupEvent -> gameHelp?.showTimeUpPopup(messageEvent.duration)
        }
    }

    override fun onStop() {
        super.onStop()
        // Posts a start-button refresh event, keyed by BaseActivity's class with true, every time
        // this activity stops.
        EventBus.getDefault().post(RefreshStartGameButtonEvent(BaseActivity::class.java, true))
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityRoomDetailV2Binding {
        // The third argument attaches the inflated layout to the container that the base class
        // supplies.
        return ActivityRoomDetailV2Binding.inflate(inflater, container, true)
    }

    /**
     * 话筒状态改变回调
     * @param open 是否需要开启话筒
     */
    override fun toggleMicrophone3(open: Boolean) {
        LogUtils.d(
            getLogTag() + " -> toggleMicrophone: " + open
        )
        // Only opening is checked against the ban; closing always passes through. A banned user
        // gets a toast. The microphone is then turned off, on the UI thread, in the activity, the
        // room info popup and the float chat fragment, and the method returns without reaching the
        // base toggle.
        if (open) {
            LogUtils.d(getLogTag() + " -> toggleMicrophone: open")
            // 如果是开话筒，需要判断是否被禁麦
            if (isMikeBanned(AppUtil.getUser()?.uid!!)) {
                showToast("你已被禁麦")
                runOnUiThread {
                    setMicrophoneOpen(false)
                    getGameRoomInfoPopup()?.setMicrophoneStatus(
                        false
                    )
                    (gameHelp?.getFloatSetPopup() as? BaseRoomFloatSetPopup)?.mRoomChatFragment?.setMicSwitch(
                        false
                    )
                }
                return
            }
        } else {
            LogUtils.d(getLogTag() + " -> toggleMicrophone: close")
        }
        // Every path that does not return above ends in the base toggleMicrophone with the
        // requested state.
        super.toggleMicrophone(open)
    }

    /**
     * Routes failures by request code. Codes 257, 258 and 260 handle the error here and never call
     * super.error. Code 259 calls it only for unhandled API codes or non-API throwables, and every
     * other code always calls it.
     */
    override fun error(t: Throwable?, requestCode: Int) {
        when (requestCode) {
            // Clears the treasure data, cancels its timer, sets "is_refresh_free_gift" in the
            // memory cache, then asks for the treasure again.
            257 -> {
                mAGETREASURE = null
                getTreasureTimer()?.run {
                    cancel()
                }
                CacheMemoryStaticUtils.put("is_refresh_free_gift", true)
                refreshTreasure()
            }
            258 -> {
                // Error code 20107 shows its message and keeps the user in the room. Any other
                // failure records the time and leaves the room.
                if (t is ApiException && t.errorCode == 20107) {
                    t.message?.let { showMessagePopup(it) }
                    return
                }

                nTimeStamp = System.currentTimeMillis()
                leaveRoom()
            }
            259 -> {
                when (t) {
                    is ApiException -> {
                        when (t.errorCode) {
                            20110 -> {
                                onOpenVoiceRejected()
                            }
                            20121 -> {
                                ContactCsPopup(this@RoomDetailActivityV2, t.message).showDialog()
                            }
                            20156, 20157 -> {
                                (ActivityUtils.getTopActivity() as? SlyActivity)?.showFaceCertify(
                                    t.errorCode,
                                    "recharge"
                                )
                            }
                            20150 -> {
                                RealNameAuthPopup(ActivityUtils.getTopActivity()).showPopup()
                            }
                            20151, 20152, 20153 -> {
                                YouthPayPopup(
                                    ActivityUtils.getTopActivity(),
                                    t.message,
                                ).showPopup()
                            }
                            else -> {
                                super.error(t, requestCode)
                            }
                        }
                    }
                    else -> {
                        super.error(t, requestCode)
                    }
                }
            }
            260 -> {
                findViewById<FrameLayout>(R.id.room_host_society)!!.visibility = View.GONE
            }
            else -> {
                // Error code 130412 first posts a room-list popup refresh with null and 0, then
                // still goes to the base handler.
                if (t is ApiException &&
                    t.errorCode == 130412
                ) {
                    EventBus.getDefault().post(
                        RefreshRoomListPopupEvent(
                            null, 0
                        )
                    )
                }

                super.error(t, requestCode)
            }
        }
    }

    /**
     * Returns early while the cloud game is connected. The disk flag "RoomDetailGuidePopup"
     * defaults to true, and a missing or non-Boolean value also counts as true. Mode 1 is for
     * hosts, 2 for seated guests and 3 for unseated guests. The old popup is dismissed before the
     * new one is stored, so only one is on screen.
     */
    override fun showGuidePopup() {
        if (getGameView()?.cloudGameView?.isConnected() == true) {
            return
        }
        val showGuide = CacheDiskStaticUtils.getSerializable("RoomDetailGuidePopup", true) as? Boolean
        if (showGuide ?: true) {
            // 引导高亮区域
            val rects = ArrayList<Rect>()
            // The location array is reused, but each Rect is built right after its own
            // getLocationOnScreen call. A view at (40,100) sized 200x80 gives
            // Rect(40,100,240,180). Views that are not found add no rectangle.
            val location = IntArray(2)
            findViewById<View>(R.id.room_header_people_container)?.let {
                it.getLocationOnScreen(location)
                rects.add(Rect(location[0], location[1], it.width + location[0], location[1] + it.height))
            }
            findViewById<FrameLayout>(R.id.request_control)?.let {
                it.getLocationOnScreen(location)
                rects.add(Rect(location[0], location[1], it.width + location[0], location[1] + it.height))
            }
            findViewById<ImageButton>(R.id.btn_more)?.let {
                it.getLocationOnScreen(location)
                rects.add(Rect(location[0], location[1], it.width + location[0], location[1] + it.height))
            }
            findViewById<ImageButton>(R.id.btn_user_queue)?.let {
                it.getLocationOnScreen(location)
                rects.add(Rect(location[0], location[1], it.width + location[0], location[1] + it.height))
            }
            getGuidePopup()?.dismiss()
            setGuidePopup(
                RoomDetailGuidePopup(
                    this,
                    Pair(if (!isHost()) (if (isSelfOnMike()) 2 else 3) else 1, rects)
                )
            )
            getGuidePopup()?.showPopup()
        }
    }

    /**
     * The loading indicator is turned off for every request id.
     */
    override fun isLoadingEnable(requestId: Int) = false

    override fun onRoomPrepared() {
        super.onRoomPrepared()
        (findViewById<ViewStub>(R.id.room_mid_action_stub))?.inflate()
    }

    override fun onRoleChanged(role: Int) {
    }

    override fun onSeatStateChanged(state: Int) {
    }

    override fun initViews() {
        super.initViews()
        // Registers TAG as this screen's simple name after the base views are set up.
        setSimpleName(TAG)
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
    override fun updateControlRequestList(item: ResponseItem<List<ControlApplyListBean>>?) {
        // The response is stored and pushed to the room info popup and the float chat fragment
        // before the inline list is redrawn, so all three show the same data.
        controlApplyResponse = item
        getGameRoomInfoPopup()?.updateControlRequests(item?.data?.toMutableList(), controlApplyCallback)
        (gameHelp?.getFloatSetPopup() as? BaseRoomFloatSetPopup)?.mRoomChatFragment?.updateControlApplyList(
            getPlayerCount(),
            item?.data,
            controlApplyCallback
        )

        // A null or empty list falls through to the hide at the end. A non-empty list shows the
        // panel and returns before that hide.
        if (item != null && (item.data?.size ?: 0) > 0) {
            findViewById<LinearLayout>(R.id.ll_request_list)!!.visibility = View.VISIBLE
            val params = findViewById<RecyclerView>(R.id.recycler_request_list)!!.layoutParams
            // A height of 0 or less, which includes MATCH_PARENT and WRAP_CONTENT, becomes 36dp. A
            // height set by the pull arrows is kept.
            if (params.height <= 0) {
                params.height = SizeUtils.dp2px(36F)
            }
            findViewById<RecyclerView>(R.id.recycler_request_list)!!.layoutParams = params
            // The first time, the adapter is created with a 16dp Space footer and the apply
            // callback. Later calls replace its list, redraw it and scroll back to the top.
            if (getControlRequestAdapter() == null) { // 第一次显示列表
                val adapter = ControlRequestListAdapter(
                    R.layout.relay_room_control_list_item,
                    item.data,
                    getPlayerCount(),
                )
                adapter.setFooterView(Space(this@RoomDetailActivityV2).apply {
                    minimumHeight = SizeUtils.dp2px(16F)
                })
                adapter.setOnOperateListener(controlApplyCallback)
                findViewById<RecyclerView>(R.id.recycler_request_list)!!.adapter = adapter
                setControlRequestAdapter(adapter)
            } else {
                // data is non-null here because the size check above passed.
                getControlRequestAdapter()!!.setList(item.data!!)
                getControlRequestAdapter()!!.notifyDataSetChanged()
                findViewById<RecyclerView>(R.id.recycler_request_list)!!.scrollToPosition(0)
            }
            val firstItem = item.data!![0]
            // A notice for the first applicant appears only while the cloud game is connected, the
            // entry's status is 0 and surplusTime is above 0. It is skipped while the room info
            // popup is showing.
            if (getGameView()?.cloudGameView?.isConnected() == true &&
                firstItem.status == 0 &&
                firstItem.surplusTime > 0
            ) {
                if (getGameRoomInfoPopup()?.isShow == true) {
                    return // 房间信息弹窗已显示时不再提示
                }
                ControlApplyNoticeView(
                    this@RoomDetailActivityV2,
                    "${RemarkDBManager.getInstance()?.getRemarkOrDefault(firstItem.userId?.toLongOrNull(), firstItem.nickname)} 申请一起玩",
                    getPlayerCount(),
                    firstItem
                ).show(controlApplyCallback)
            }
            return
        }
        findViewById<LinearLayout>(R.id.ll_request_list)!!.visibility = View.GONE
    }

    companion object {
        const val TAG = "RoomDetailActivityV2"

        /**
         * Builds the intent extras that processExtraData and the base class read. loginInfo is
         * stored as a JSON string, or null when absent, and gameImage and gameName default to
         * empty strings.
         */
        fun actionStart(
            activity: Activity, loginRoomDDID: String?, loginInfo: JsonObject? = null,
            launchMode: Int = 0, gameId: Long = 0L, gameImage: String? = "", gameName: String? = "",
            isSwitchGame: Boolean = false, recreate: Boolean = false
        ) {
            LogUtils.d("RoomDetailActivityV2 -> actionStart loginRoomDDID:$loginRoomDDID, launchMode:$launchMode, gameId:$gameId, gameName:$gameName,recreate:$recreate")
            loginInfo?.run {
                LogUtils.d("RoomDetailActivityV2 -> actionStart,loginInfo:$this")
            }
            val intent = Intent(activity, RoomDetailActivityV2::class.java).apply {
                putExtra("login_room_ddid", loginRoomDDID)
                putExtra("login_info", loginInfo?.toString())
                putExtra("launch_mode", launchMode)
                putExtra("game_id", gameId)
                putExtra("game_image", gameImage)
                putExtra("is_switch_game", isSwitchGame)
                putExtra("game_name", gameName)
                // With recreate, the intent's flags are set to FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK.
                if (recreate) flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            activity.startActivity(intent)
        }
    }
}
