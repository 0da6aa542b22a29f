/*
 * Hosts the room message list and the bottom input controls. The lazily built adapter maps message
 * type keys to layouts and sends admin and user taps to the host activity. initView attaches the
 * adapter with spacing, and initData wires the input, toggles and gift button to this fragment,
 * which forwards each click and check change to the public listeners. Messages come in as a whole
 * list through setMsgList or one at a time through addMsg. addMsg fills in missing timestamps and
 * follows the newest message unless the user has scrolled back.
 */
package com.valvavia.sly.android.fragment.room

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.adapter.room.RelayRoomMsgAdapterV2
import com.valvavia.sly.android.bean.room.RelayMsg
import com.valvavia.sly.android.databinding.FragmentPartRoomInfoBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import app.listener.CheckedChangeListener
import app.listener.ClickListener
import app.listener.RoomMsgActionListener

/**
 * 房间消息fragment
 */
class PartRoomInfoFragment : VbBaseFragment<FragmentPartRoomInfoBinding>(),
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    var mOnClickListener: ClickListener? = null
    var mOnMyCheckedChangedListener: CheckedChangeListener? = null

    /**
     * Built on first use, so it captures whatever activity the fragment is attached to at that
     * moment. If that is not a BaseStartGameActivity, the admin and user actions do nothing. Keys
     * 100, 103 and 104 share the default layout, and keys 2005 and 106 share the tip layout.
     */
    private val roomMsgAdapter by lazy {
        RelayRoomMsgAdapterV2(
            SparseIntArray().apply {
                put(2, R.layout.room_msg_follow_item)
                put(102, R.layout.room_msg_gift_item)
                put(101, R.layout.room_msg_notice_item)
                put(0, R.layout.room_msg_item)
                put(1, R.layout.room_msg_welcome_item)
                put(100, R.layout.room_msg_default_item)
                put(104, R.layout.room_msg_default_item)
                put(103, R.layout.room_msg_default_item)
                put(2005, R.layout.room_msg_tip_item)
                put(105, R.layout.item_room_red_packets_view)
                put(106, R.layout.room_msg_tip_item)
            },
            null
        ).apply {
            this.activity = this@PartRoomInfoFragment.activity as? BaseStartGameActivity
            setOnMyClickListener(object : RoomMsgActionListener() {
                override fun onAdminAction(uid: Long) {
                    activity?.handleAdminAction()
                }

                override fun onUserAction(uid: Long) {
                    activity?.showUserInfo(uid)
                }
            })
        }
    }
    private val itemDecoration by lazy { RoomInfoItemDecoration() }

    private var latestMsg: RelayMsg? = null

    companion object {
        fun newInstance(): PartRoomInfoFragment {
            return PartRoomInfoFragment()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        FragmentPartRoomInfoBinding.inflate(inflater, container, attachToParent)

    override fun initView() {
        binding?.roomMsgContainerV2?.apply {
            setHasFixedSize(true)
            // Removing before adding keeps a single copy of the shared decoration if initView runs
            // again on the same list, instead of stacking the spacing.
            removeItemDecoration(itemDecoration)
            addItemDecoration(itemDecoration)
            layoutManager = LinearLayoutManager(context)
            adapter = roomMsgAdapter
        }
    }

    override fun initData() {
        binding?.inputTvV2?.setOnClickListener(this)
        //音效
        binding?.toggleButtonRoomAudioV2?.setOnCheckedChangeListener(this)
        binding?.toggleButtonRoomMicrophoneV2?.setOnCheckedChangeListener(this)
        //私信
        binding?.toggleButtonRoomDmV2?.setOnCheckedChangeListener(this)
        //礼物
        binding?.btnGiftV2?.setOnClickListener(this)
    }

    /**
     * Setting isChecked fires onCheckedChanged when the state changes, so these setters also reach
     * mOnMyCheckedChangedListener once initData has run.
     */
    fun setAudioToggle(isCheck: Boolean) {
        binding?.toggleButtonRoomAudioV2?.isChecked = isCheck
    }
    fun setNoticeToggle(isCheck: Boolean) {
        binding?.toggleButtonRoomDmV2?.isChecked = isCheck
    }
    /**
     * Tip maps to the Microphone toggle and notice maps to the Dm toggle.
     */
    fun setTipToggle(isCheck: Boolean) {
        binding?.toggleButtonRoomMicrophoneV2?.isChecked = isCheck
    }
    fun setToggleStates(tipChecked: Boolean, audioChecked: Boolean, noticeChecked: Boolean) {
        setTipToggle(tipChecked)
        setAudioToggle(audioChecked)
        setNoticeToggle(noticeChecked)
    }

    fun setMsgList(list: MutableList<RelayMsg>?) {
        roomMsgAdapter.setList(list)
    }

    fun addMsg(msg: RelayMsg, isHis: Boolean = false) {
        // History messages go to the front. A message without a positive time gets one less than
        // the first message's time, e.g. a first message at 5000 gives 4999, so the order by time
        // holds.
        if (isHis) {
            val lastOne = roomMsgAdapter.data.firstOrNull()?.time ?: 0L
            if (lastOne > 0) {
                if ((msg.time ?: 0L) <= 0) {
                    msg.time = lastOne - 1
                }
            } else {
                // With an empty list, or a first message without a positive time, the message's
                // own time is replaced by the current clock even if it already had one.
                msg.time = System.currentTimeMillis()
            }
            roomMsgAdapter.prependMessage(msg)
        } else {
            // Live messages without a positive time get one more than the last message's time,
            // e.g. 5000 gives 5001.
            val lastOne = roomMsgAdapter.data.lastOrNull()?.time ?: 0L
            if (lastOne > 0) {
                if ((msg.time ?: 0L) <= 0) {
                    msg.time = lastOne + 1
                }
            } else {
                // As with history, an empty list or a timeless last message means the current
                // clock replaces the message's time.
                msg.time = System.currentTimeMillis()
            }
            roomMsgAdapter.addData(msg)
        }
        // Without a LinearLayoutManager the message is still added, but no scrolling happens.
        val manager = binding?.roomMsgContainerV2?.layoutManager as? LinearLayoutManager ?: return
        val sum = roomMsgAdapter.itemCount - 1
        val scrollLastIndex = manager.findLastVisibleItemPosition()
        // sum is the new last index. With 10 items (sum 9), a last visible position of 8 or 9
        // scrolls to the end. A last visible position of 5 with room below keeps the current
        // position. A last visible position of 5 with no room to scroll down still scrolls to the
        // end.
        val keepPosition = (scrollLastIndex >= sum || (
                roomMsgAdapter.recyclerView.canScrollVertically(1) && sum - 1 != scrollLastIndex
                )) && sum != scrollLastIndex
        if (!keepPosition) {
            // latestMsg changes only when the list follows the new message, and only to a message
            // with a later time.
            if ((msg.time ?: 0L) > (latestMsg?.time ?: 0L)) {
                latestMsg = msg
            }
            manager.scrollToPositionWithOffset(sum, 0)
        }
    }

    fun removeMsgByUuid(uuid: String?) {
        if (uuid == null) return
        var position = 0
        // Only the first match is removed, and the loop stops right away, so the changed list is
        // not iterated again. notifyItemRemoved uses the counted index.
        for (message in roomMsgAdapter.data) {
            if (message.uuid == uuid) {
                roomMsgAdapter.data.remove(message)
                roomMsgAdapter.notifyItemRemoved(position)
                break
            }
            position++
        }
    }

    fun scrollToEnd() {
        val manager = binding?.roomMsgContainerV2?.layoutManager as? LinearLayoutManager ?: return
        val sum = roomMsgAdapter.itemCount - 1
        // sum > 0 needs at least two items, so with zero or one item nothing scrolls.
        if (sum > 0) manager.scrollToPositionWithOffset(sum, 0)
    }

    /**
     * The listeners tell the buttons apart by the view passed in.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        mOnMyCheckedChangedListener?.onCheckedChanged(buttonView, isChecked)
    }

    override fun onClick(v: View?) {
        mOnClickListener?.onClick(v)
    }
}
