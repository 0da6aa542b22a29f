/*
 * A full-screen in-game popup that mirrors a voice room: six seat avatars with names, roles and
 * mic indicators, a scrolling message list, a collapsible list of control requests, and audio,
 * microphone and dm toggles. Clicks and toggle changes are not acted on here; onClick and
 * onCheckedChanged pass them to the listeners given through setOnMyClickListener and
 * setOnMyCheckedChangedListener. The view binding only exists after onCreate, and every update
 * method goes through it with safe calls, so updates made before creation change no views.
 * updateMikeList stores the seat list, and showUserDress and updateAnimView later read it to find
 * which seats a user holds.
 */
package com.valvavia.sly.android.dialog

import app.listener.OnDismissListener
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.CheckedChangeListener
import app.listener.ClickListener
import app.listener.ItemClickListener

import app.listener.OnShowListener
import app.listener.MemberSelectListener
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.adapter.room.ControlRequestListAdapter
import com.valvavia.sly.android.adapter.room.RelayRoomMsgAdapterV2
import com.valvavia.sly.android.bean.room.ControlApplyListBean
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.bean.room.RelayMsg
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.PopupGameRoomInfoV2Binding
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.AnimViewWrapper
import com.valvavia.sly.android.view.widget.Avatar
import io.agora.rtc2.IRtcEngineEventHandler
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback

/**
 * 游戏内的房间信息弹窗
 */
open class GameRoomInfoPopupV2(context: Context, private val isHost: Boolean, private val people: Int) :
    FullScreenPopupView(context),
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private var clickListener: ClickListener? = null
    private var checkedChangeListener: CheckedChangeListener? = null
    private var dismissListener: OnDismissListener? = null
    private var showListener: OnShowListener? = null
    /**
     * Built on the first non-empty updateControlRequests call and reused by every later call.
     */
    private var adapter: ControlRequestListAdapter? = null
    /**
     * Null until onCreate binds popupImplView.
     */
    private var binding: PopupGameRoomInfoV2Binding? = null

    /**
     * Seat list from the latest updateMikeList call, stored even when it is null or empty.
     */
    private var mikeListBean: MikeListBean? = null

    /**
     * Replaced in updateRoomMessage only when an incoming message that leads to a scroll has a
     * strictly greater time than the one held.
     */
    private var lastMessage: RelayMsg? = null

    /**
     * Keys are message type values and values are item layouts, with several keys sharing a
     * layout. The first access casts the popup's activity to BaseStartGameActivity, and onCreate
     * makes that first access.
     */
    private val roomMsgAdapter: RelayRoomMsgAdapterV2 by lazy {
        // 为RecyclerView添加Adapter
        val array = SparseIntArray()
        array.put(2, R.layout.room_msg_follow_item)//关注
        array.put(102, R.layout.room_msg_gift_item)//礼物
        array.put(101, R.layout.room_msg_notice_item)//通知
        array.put(0, R.layout.room_msg_item)//消息
        array.put(1, R.layout.room_msg_welcome_item)
        array.put(100, R.layout.room_msg_default_item)
        array.put(104, R.layout.room_msg_default_item)
        array.put(103, R.layout.room_msg_default_item)
        array.put(2005, R.layout.room_msg_tip_item)
        array.put(105, R.layout.item_room_red_packets_view)
        array.put(106, R.layout.room_msg_tip_item)
        RelayRoomMsgAdapterV2(array, null).apply {
            this.activity = this@GameRoomInfoPopupV2.activity as BaseStartGameActivity
            // The list reports a tap on a user in a message; the user's info is shown.
            setOnMyClickListener(object : MemberSelectListener {
                override fun onMemberSelected(userId: Long) {
                    this@apply.activity?.showUserInfo(userId)
                }
            })
        }
    }

    /**
     * Lazy, so the same instance is removed and re-added in onCreate and never stacks twice. Each
     * item gets 5dp above and below, so two neighbouring messages sit 10dp apart.
     */
    private val itemDecoration: RecyclerView.ItemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val spacing = SizeUtils.dp2px(5f)
                outRect.set(0, spacing, 0, spacing)
            }
        }
    }

    /**
     * The expanded list fills flMain except for 121dp. For example, with flMain at 800px and a
     * density of 2, the height is 800 - 242 = 558px.
     */
    private fun onExpandClick(view: View) {
        binding?.ivRoomRequestPullDown?.visibility = View.GONE
        binding?.ivRoomRequestPullUp?.visibility = View.VISIBLE

        val params = binding?.recyclerRequestList?.layoutParams
        params?.height = (binding?.flMain?.height ?: 0) - SizeUtils.dp2px(121f)
        binding?.recyclerRequestList?.layoutParams = params
    }

    /**
     * Goes back to 36dp, the same height updateControlRequests uses when the list has no positive
     * height yet.
     */
    private fun onCollapseClick(view: View) {
        binding?.ivRoomRequestPullDown?.visibility = View.VISIBLE
        binding?.ivRoomRequestPullUp?.visibility = View.GONE

        val params = binding?.recyclerRequestList?.layoutParams
        params?.height = SizeUtils.dp2px(36f)
        binding?.recyclerRequestList?.layoutParams = params
    }

    override fun getImplLayoutId() = R.layout.popup_game_room_info_v2
    /**
     * Only one of the recycle and return control buttons is visible, depending on isHost.
     */
    override fun onCreate() {
        super.onCreate()
        binding = PopupGameRoomInfoV2Binding.bind(popupImplView)
        if (isHost) {
            binding?.tvRecycleControl?.visibility = View.VISIBLE
            binding?.tvReturnControl?.visibility = View.GONE
        } else {
            binding?.tvRecycleControl?.visibility = View.GONE
            binding?.tvReturnControl?.visibility = View.VISIBLE
        }
        binding?.roomMsgContainer?.apply {
            setHasFixedSize(true)
            // Removing first keeps the spacing from doubling if onCreate runs again on the same
            // instance.
            removeItemDecoration(itemDecoration)
            addItemDecoration(itemDecoration)
            layoutManager = LinearLayoutManager(context)
            adapter = roomMsgAdapter
        }
        binding?.recyclerRequestList?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }

        // Each of these clicks and toggles goes to onClick or onCheckedChanged and is passed on to
        // the outside listeners.
        binding?.exitFullscreenTv?.setOnClickListener(this)
        binding?.tvRecycleControl?.setOnClickListener(this)
        binding?.tvReturnControl?.setOnClickListener(this)
        binding?.ciHeadP0?.setOnClickListener(this)
        binding?.ciHeadP1?.setOnClickListener(this)
        binding?.ciHeadP2?.setOnClickListener(this)
        binding?.ciHeadP3?.setOnClickListener(this)
        binding?.ciHeadP4?.setOnClickListener(this)
        binding?.ciHeadP5?.setOnClickListener(this)
        binding?.inputTv?.setOnClickListener(this)
        binding?.btnUserQueue?.setOnClickListener(this)
        binding?.toggleButtonRoomAudio?.setOnCheckedChangeListener(this)
        binding?.toggleButtonRoomMicrophone?.setOnCheckedChangeListener(this)
        binding?.toggleButtonRoomDm?.setOnCheckedChangeListener(this)
        binding?.btnShare?.setOnClickListener(this)
        binding?.btnGift?.setOnClickListener(this)
        // Expand and collapse are handled here and are not passed to clickListener.
        binding?.ivRoomRequestPullDown?.setOnClickListener(this::onExpandClick)
        binding?.ivRoomRequestPullUp?.setOnClickListener(this::onCollapseClick)
    }

    /**
     * The show listener fires before the popup appears, not after.
     */
    override fun beforeShow() {
        super.beforeShow()
        showListener?.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
        dismissListener?.onDismiss()
    }

    /**
     * Searches for the first message whose uuid equals msgId, removes it through the iterator, and
     * tells the adapter the index i it found. A null id or an id with no match changes nothing.
     */
    fun removeRoomMessage(msgId: String?) {
        if (msgId == null) {
            return
        }
        var i = 0
        val iterator = roomMsgAdapter.data.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.uuid == msgId) {
                iterator.remove()
                roomMsgAdapter.notifyItemRemoved(i)
                break
            }
            i++
        }
    }

    /**
     * Gathers the type-4 dress ids of every seat held by uid into a set, so a repeated id is kept
     * once. It passes them to the activity as a comma-joined string, so seats with dress ids 7 and
     * 9 give "7,9". A uid of 0 or less, no stored seat list, or no dress ids means no call is
     * made.
     */
    fun showUserDress(audioVolumeInfo: IRtcEngineEventHandler.AudioVolumeInfo, uid: Long) {
        mikeListBean?.let {
            if (uid > 0 && !it.mikeList.isNullOrEmpty()) {
                run {//包含自己的所有音量都需要查询
                    val dressList = mutableSetOf<Int>()
                    for (mike in it.mikeList!!) {
                        if (mike.userId == uid) {
                            mike.userProfile?.getDressIdByType(4)
                                ?.let { dressId ->
                                    dressList.add(dressId.toInt())
                                }
                        }
                    }
                    if (dressList.size > 0) {
                        (activity as? BaseStartGameActivity)?.run {
                            loadUserDress(
                                dressList.joinToString(","),
                                uid,
                                8226
                            )
                        }
                    }
                }

            }
        }
    }


    /**
     * Shows this popup in view mode, sliding in from the left while fading. The callback is
     * optional.
     */
    open fun showPopup(listener: XPopupCallback? = null) {
        XPopup.Builder(context)
            .setPopupCallback(listener)
            .popupAnimation(PopupAnimation.ScrollAlphaFromLeft)
            .isViewMode(true)
            .asCustom(this)
            .show()
    }

    fun setOnDismissListener(onDismissListener: OnDismissListener) {
        this.dismissListener = onDismissListener
    }

    fun setOnMyCheckedChangedListener(onCheckedChangedListener: CheckedChangeListener) {
        this.checkedChangeListener = onCheckedChangedListener
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.clickListener = onClickListener
    }

    fun setOnShowListener(onShowListener: OnShowListener) {
        this.showListener = onShowListener
    }

    /**
     * These setters change the toggles' checked state. Once onCreate has attached listeners, any
     * real change also reaches checkedChangeListener through onCheckedChanged.
     */
    fun setStatuses(microphone: Boolean, audio: Boolean, dm: Boolean) {
        setMicrophoneStatus(microphone)
        setAudioStatus(audio)
        setDMStatus(dm)
    }

    /**
     * A null or empty list hides the whole request block and returns, leaving the existing adapter
     * in place.
     */
    @Suppress("INVISIBLE_SETTER")
    fun updateControlRequests(
        dataList: MutableList<ControlApplyListBean>?,
        onOperateListener: ItemClickListener<Pair<ControlApplyListBean, Int>>?
    ) {
        if (dataList.isNullOrEmpty()) {
            binding?.llRequestList?.visibility = View.GONE
            return
        }
        binding?.llRequestList?.visibility = View.VISIBLE
        // With no layout params yet, it returns before any adapter is built or updated.
        val params = binding?.recyclerRequestList?.layoutParams ?: return
        // A height the user set with expand or collapse is kept; only a height of zero or less
        // becomes 36dp.
        if (params.height <= 0) {
            params.height = SizeUtils.dp2px(36f)
        }
        binding?.recyclerRequestList?.layoutParams = params

        // Only the first call attaches onOperateListener, and the listeners from later calls are
        // ignored. Later calls swap the data, redraw, and jump back to the top.
        var controlAdapter = adapter
        if (controlAdapter == null) {
            controlAdapter = ControlRequestListAdapter(
                R.layout.relay_room_control_list_item,
                dataList,
                people
            ).apply {
                // A 16dp Space footer leaves blank room below the last request.
                setFooterView(Space(this@GameRoomInfoPopupV2.context).apply {
                    minimumHeight = SizeUtils.dp2px(16f)
                })//加底部留白
                setOnOperateListener(onOperateListener)
            }
            binding?.recyclerRequestList?.adapter = controlAdapter
            adapter = controlAdapter
        } else {
            controlAdapter.setNewInstance(dataList)
            controlAdapter.notifyDataSetChanged()
            binding?.recyclerRequestList?.scrollToPosition(0)
        }
    }

    /**
     * The six lists of seat views are indexed by seat position 0 to 5. The want-to-play and
     * mic-disabled lists hold five views for positions 1 to 5, so they are read at position - 1
     * and seat 0 has neither. getOrNull makes an out-of-range position do nothing.
     */
    fun updateMikeList(mike: MikeListBean?) {
        this.mikeListBean = mike
        val ivHeadList = listOf<Avatar?>(
            binding?.ciHeadP0,
            binding?.ciHeadP1,
            binding?.ciHeadP2,
            binding?.ciHeadP3,
            binding?.ciHeadP4,
            binding?.ciHeadP5
        )
        val tvRoleList = listOf<TextView?>(
            binding?.tvRoleP0,
            binding?.tvRoleP1,
            binding?.tvRoleP2,
            binding?.tvRoleP3,
            binding?.tvRoleP4,
            binding?.tvRoleP5
        )
        val ivControlList = listOf<ImageView?>(
            binding?.ivControlP0,
            binding?.ivControlP1,
            binding?.ivControlP2,
            binding?.ivControlP3,
            binding?.ivControlP4,
            binding?.ivControlP5
        )
        val tvNameList = listOf<TextView?>(
            binding?.tvNameP0,
            binding?.tvNameP1,
            binding?.tvNameP2,
            binding?.tvNameP3,
            binding?.tvNameP4,
            binding?.tvNameP5
        )
        val ivWantList = listOf<ImageView?>(
            binding?.ivWantPlayP1,
            binding?.ivWantPlayP2,
            binding?.ivWantPlayP3,
            binding?.ivWantPlayP4,
            binding?.ivWantPlayP5
        )
        val ivMicDisableList = listOf<ImageView?>(
            binding?.ivMicrophoneDisableP1,
            binding?.ivMicrophoneDisableP2,
            binding?.ivMicrophoneDisableP3,
            binding?.ivMicrophoneDisableP4,
            binding?.ivMicrophoneDisableP5
        )
        // A null or empty seat list leaves every view as it was, though mikeListBean has already
        // been replaced.
        if (!mike?.mikeList.isNullOrEmpty()) {
            for (bean in mike?.mikeList!!) {
                // Each seat's indicators are first hidden, so only the branches below can show
                // them again for the current data.
                val position = bean.position
                tvRoleList.getOrNull(position)?.visibility = View.GONE
                ivControlList.getOrNull(position)?.visibility = View.GONE
                if (position > 0) {
                    ivWantList.getOrNull(position - 1)?.visibility = View.GONE
                    ivMicDisableList.getOrNull(position - 1)?.visibility = View.GONE
                }

                val userProfile = bean.userProfile
                // A seat with a userId is drawn as occupied; any other seat is drawn as empty or
                // locked in the else branch.
                if (bean.userId != null) {
                    val isMember = userProfile?.status == 1
                    ivHeadList.getOrNull(position)?.let {
                        // 256: 头像图片，512: 头像框
                        GlideImageLoader.instance.loadImage(
                            it.context,
                            bean.avatar,
                            it.getView<ImageView>(256)
                        )
                        //位置光圈
                        val viewFrame =
                            it.getView<View>(512)
                        val curTag = viewFrame?.tag
                        // The frame view's tag is compared with the profile's avatarFrame, so the
                        // frame only reloads when it changes. The empty-seat branch clears the
                        // tag, so the next person on that seat always reloads.
                        if (curTag != userProfile?.avatarFrame) {
                            it.loadFrame(userProfile?.avatarFrame, userProfile?.status, 0)
                        }
                        val color = it.resources.getColor(R.color.room_mike_head_bord_color)
                        // A seat with open voice (isOpenVoice == 1) gets no border width, and any
                        // other seat gets width 1 passed to SizeUtils.dp2px.
                        val width: Float = if (bean.isOpenVoice == 1) 0f else 1f
                        it.setBorder(color, SizeUtils.dp2px(width))
                    }
                    // The colour lookup passes 4 when the profile status is 1 and 1 otherwise,
                    // with room_mike_name as its fallback colour resource.
                    bean.nickname?.let {
                        SpanUtils.with(
                            tvNameList.getOrNull(position)
                        ).append(it).setForegroundColor(
                            AppUtil.getMemberColorForType(
                                context.applicationContext,
                                userProfile?.member,
                                if (isMember) 4 else 1,
                                R.color.room_mike_name
                            )
                        ).create()
                    }

                    // A type starting with "0" shows the want-to-play icon; at position 0 this
                    // reads index -1, so nothing is shown. Otherwise, with more than one player
                    // the role text appears, for example type "2" shows "2P". With one player the
                    // control icon appears instead.
                    bean.type?.let {
                        when {
                            it.startsWith("0") -> {
                                ivWantList.getOrNull(position - 1)?.visibility = View.VISIBLE
                            }
                            people > 1 -> {
                                tvRoleList.getOrNull(position)?.visibility = View.VISIBLE
                                tvRoleList.getOrNull(position)?.text = "${it}P"
                            }
                            else -> {
                                ivControlList.getOrNull(position)?.visibility = View.VISIBLE
                            }
                        }
                    }

                    // A voice-banned seat shows the mic-disabled icon. If the current user is on a
                    // mike, the microphone toggle is turned off, and that change is passed on
                    // through onCheckedChanged.
                    if (bean.isBanVoice == 1) {
                        ivMicDisableList.getOrNull(position - 1)?.visibility = View.VISIBLE
                        //是否关闭麦克风
                        val host = context as BaseRoomActivity
                        if (host.isOnMike(AppUtil.getCurrentUser()?.uid!!)) {
                            binding?.toggleButtonRoomMicrophone?.isChecked = false
                        }
                    }
                } else {
                    // An empty seat loses its border and frame and shows the lock image when
                    // status is 1, otherwise the empty-seat image.
                    ivHeadList.getOrNull(position)?.let {
                        it.setBorder(null, SizeUtils.dp2px(0f))
                        (it.getView<ImageView>(256))?.setImageResource(
                            if (bean.status == 1) R.mipmap.room_position_lock else R.mipmap.room_position_empty
                        )
                        (it.getView<View>(512))?.apply {
                            tag = null
                            visibility = View.INVISIBLE
                        }
                    }
                    // Empty seats are labelled by number, for example position 3 shows "3号位".
                    tvNameList.getOrNull(position)?.text = "${bean.position}号位"
                }
            }
        }
    }

    /**
     * For every seat held by uid, the wave view at that position is given to the activity's
     * messageHistory together with the seat's profile and a Bundle holding uid as agoraUid. Seats
     * whose view is not an AnimViewWrapper, and calls made before any seat list is stored, do
     * nothing.
     */
    fun updateAnimView(uid: Long) {
        val animViews = listOf(
            binding?.mikeWave0,
            binding?.mikeWave1,
            binding?.mikeWave2,
            binding?.mikeWave3,
            binding?.mikeWave4,
            binding?.mikeWave5
        )
        val mikeList = mikeListBean?.mikeList ?: return
        for (data in mikeList) {
            if (data.userId == uid) {
                val pos = data.position
                (animViews.getOrNull(pos) as? AnimViewWrapper)?.let { wrapper ->
                    (activity as? BaseRoomActivity)?.run {
                        val extData = Bundle().apply {
                            putLong("agoraUid", uid)
                        }
                        messageHistory(wrapper, data.userProfile, extData)
                    }
                }
            }
        }
    }

    /**
     * It only scrolls when there are at least two items, since a single item is already at the
     * top.
     */
    fun scrollToLastMessage() {
        val layoutManager =
            binding?.roomMsgContainer?.layoutManager as? LinearLayoutManager ?: return
        val i = roomMsgAdapter.itemCount - 1
        if (i > 0) {
            layoutManager.scrollToPositionWithOffset(i, 0)
        }
    }

    /**
     * isTop: 是否顶部插入
     */
    fun updateRoomMessage(relayMsg: RelayMsg, isTop: Boolean = false) {
        // Prepended messages without a positive time get one less than the current first message,
        // so first time 1000 gives 999. If the list is empty or the first item has no positive
        // time, the new message's time is overwritten with the current clock even if it already
        // had one.
        if (isTop) {
            val topItem = roomMsgAdapter.data.firstOrNull()
            val topItemTime = topItem?.time ?: 0
            if (topItemTime > 0) {
                if ((relayMsg.time ?: 0) <= 0) {
                    relayMsg.time = topItemTime - 1
                }
            } else {
                relayMsg.time = System.currentTimeMillis()
            }
            roomMsgAdapter.prependMessage(relayMsg)
        } else {
            // Appending mirrors this: with a last time of 1000, a message without a positive time
            // gets 1001.
            val curItem = roomMsgAdapter.data.lastOrNull()
            val curItemTime = curItem?.time ?: 0
            if (curItemTime > 0) {
                if ((relayMsg.time ?: 0) <= 0) {
                    relayMsg.time = curItemTime + 1
                }
            } else {
                relayMsg.time = System.currentTimeMillis()
            }
            roomMsgAdapter.addData(relayMsg)
        }

        val layoutManager =
            binding?.roomMsgContainer?.layoutManager as? LinearLayoutManager ?: return
        // After the insert, it decides whether the list follows to the newest item. With 20 items
        // (lastPosition 19), a last visible position of 19 or 18 leads to a scroll. A last visible
        // position of 10 on a list that can still scroll down returns early, so a user reading
        // older messages is not pulled to the bottom.
        val lastPosition = roomMsgAdapter.itemCount - 1
        val lastVisibilityItemPos = layoutManager.findLastVisibleItemPosition()
        val hide =
            lastVisibilityItemPos >= lastPosition || (roomMsgAdapter.recyclerView.canScrollVertically(
                1
            ) && lastPosition - 1 != lastVisibilityItemPos)
        val scrollToLastItem = lastPosition != lastVisibilityItemPos && hide
        if (scrollToLastItem) {
            return
        }
        val isHeadMessage =
            (relayMsg.time ?: 0) > (lastMessage?.time ?: 0)
        if (isHeadMessage) {//新的消息
            lastMessage = relayMsg
        }
        // The list is always scrolled to the last position here, whether or not lastMessage was
        // replaced.
        layoutManager.scrollToPositionWithOffset(lastPosition, 0)
    }

    /**
     * Replaces every message at once. Unlike updateRoomMessage, it assigns no times and does no
     * scrolling.
     */
    fun setRoomMessageData(data: MutableList<RelayMsg>?) {
        roomMsgAdapter.setList(data)
    }

    fun isHostUser(): Boolean {
        return isHost
    }

    fun setAudioStatus(audio: Boolean) {
        binding?.toggleButtonRoomAudio?.isChecked = audio
    }

    fun setMicrophoneStatus(microphone: Boolean) {
        binding?.toggleButtonRoomMicrophone?.isChecked = microphone
    }

    /**
     * Private, so the dm toggle is only set through setStatuses.
     */
    private fun setDMStatus(dm: Boolean) {
        binding?.toggleButtonRoomDm?.isChecked = dm
    }

    /**
     * v is the tapped view, so the listener tells buttons apart by their id.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        checkedChangeListener?.onCheckedChanged(buttonView, isChecked)
    }
}
