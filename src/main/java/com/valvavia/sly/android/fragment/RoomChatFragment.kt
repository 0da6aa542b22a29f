/*
 * Runs the room chat panel: a message list fed by addMsg, setMsgList and removeMsgByUuid, a
 * control-request list rebuilt by updateControlApplyList, a live-time clock, and rows of switches
 * and buttons. Taps and switch changes are not acted on here; onClick and onCheckedChanged pass
 * them to the two listener fields the host sets. addMsg only scrolls once initView has given the
 * message list a LinearLayoutManager. The control-request arguments are kept so onResume can
 * rebuild that list, and the clock timer lives from the first startLiveTimer until onDestroyView.
 */
package com.valvavia.sly.android.fragment

import android.graphics.Rect
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Space
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.CheckedChangeListener
import app.listener.ClickListener
import app.listener.ItemClickListener
import app.listener.MemberSelectListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.room.RaceRoomActivity
import com.valvavia.sly.android.adapter.room.ControlRequestListAdapter
import com.valvavia.sly.android.adapter.room.RelayRoomMsgAdapterV2
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.bean.room.ControlApplyListBean
import com.valvavia.sly.android.bean.room.RelayMsg
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.databinding.FragmentRoomChatBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.CommonUtil2
import java.util.Timer
import java.util.TimerTask

class RoomChatFragment : VbBaseFragment<FragmentRoomChatBinding>(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    companion object {
        fun newInstance(): RoomChatFragment {
            return RoomChatFragment()
        }
    }

    /**
     * Set by the host; onCheckedChanged and onClick forward to these, and events are dropped while
     * they are null.
     */
    var mOnMyCheckedChangedListener: CheckedChangeListener? = null
    var mOnClickListener: ClickListener? = null

    private var latestMsg: RelayMsg? = null
    /**
     * Read only in initView, so a change afterwards shows only when initView runs again.
     */
    var controlsVisible:Boolean=false
    var extraControlVisible:Boolean=false
    /**
     * Milliseconds between server time and the room's open time, set by startLiveTimer and raised
     * by 1000 on each clock tick.
     */
    private var timeOffset=0L
    private var clockTimer:Timer?=null
    /**
     * Built on first use, so it reads the activity attached at that moment; if that is not a
     * BaseStartGameActivity the adapter's activity is null and member taps do nothing.
     */
    private val roomMsgAdapter: RelayRoomMsgAdapterV2 by lazy {
        // 消息类型 -> 布局
        val multiTypeDelegate = SparseIntArray().apply {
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
        }

        RelayRoomMsgAdapterV2(multiTypeDelegate, null).apply {
            this.activity = this@RoomChatFragment.activity as? BaseStartGameActivity
            // The list reports a tap on a user in a message; the room page acts on that user.
            setOnMyClickListener(object : MemberSelectListener {
                override fun onMemberSelected(userId: Long) {
                    this@apply.activity?.handleRoomActionWithId(userId)
                }
            })
        }
    }

    /**
     * A single instance gives each message 5dp above and below, so neighbouring messages sit 10dp
     * apart.
     */
    private val itemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val offset = SizeUtils.dp2px(5f)
                outRect.set(0, offset, 0, offset)
            }
        }
    }


    /**
     * Shows j instead of i and sets n's height to g's height less 121dp; on a 3x screen with g at
     * 800px, 121dp is 363px and n becomes 437px.
     */
    fun collapseRoomPanel(view: View) {
        binding?.i?.visibility = View.GONE
        binding?.j?.visibility = View.VISIBLE
        val container = binding?.n?.layoutParams
        container?.apply {
            val destHeight=(binding?.g?.height ?: 0)-SizeUtils.dp2px(121f)
            height=destHeight
        }
        // Assigning layoutParams back makes n request a new layout with the changed height.
        binding?.n?.layoutParams=container
    }

    /**
     * The reverse of collapseRoomPanel: i shown, j hidden, and n held at a fixed 36dp.
     */
    fun expandRoomPanel(view: View) {
        binding?.i?.visibility = View.VISIBLE
        binding?.j?.visibility = View.GONE
        val container = binding?.n?.layoutParams
        container?.apply {
            height=SizeUtils.dp2px(36f)
        }
        binding?.n?.layoutParams=container
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRoomChatBinding {
        return FragmentRoomChatBinding.inflate(inflater, container, attachToParent);
    }

    fun removeMsgByUuid(uuid: String?) {
        if (uuid == null) return
        // 使用迭代器来避免并发修改异常
        val iterator = roomMsgAdapter.data.iterator()
        var index = 0
        // index is the position of the message checked, and the loop stops at the first match, so
        // at most one message is removed and told to the list; a uuid that matches none tells it
        // nothing.
        while (iterator.hasNext()) {
            val msgRelay = iterator.next()
            if (msgRelay?.uuid == uuid) {
                iterator.remove()
                roomMsgAdapter.notifyItemRemoved(index)
                break // 只移除一条
            }
            index++
        }

    }


    /**
     * Every clickable view reports to this fragment and s, u and t report check changes, all
     * passed on to the host's listeners; only i and j toggle the panel here.
     */
    override fun initData() {
        binding?.f?.setOnClickListener(this)
        binding?.m?.setOnClickListener(this)
        binding?.o?.setOnClickListener(this)
        binding?.e?.setOnClickListener(this)
        binding?.l?.setOnClickListener(this)
        binding?.h?.setOnClickListener(this)
        binding?.c?.setOnClickListener(this)
        binding?.d?.setOnClickListener(this)
        binding?.s?.setOnCheckedChangeListener(this)
        binding?.u?.setOnCheckedChangeListener(this)
        binding?.t?.setOnCheckedChangeListener(this)
        binding?.b?.setOnClickListener(this)
        binding?.i?.setOnClickListener { collapseRoomPanel(it) }
        binding?.j?.setOnClickListener { expandRoomPanel(it) }
    }

    /**
     * 控制申请列表缓存，onResume 时用于本地刷新
     */
    private var controlApplyList: List<ControlApplyListBean>? = null
    /**
     * -1 means updateControlApplyList has never been called; after the first call onResume
     * refreshes with whatever was saved, a null list included.
     */
    private var controlApplyPosition: Int = -1
    private var controlApplyCallback: ItemClickListener<Pair<ControlApplyListBean, Int>>? = null

    /**
     * Saves its arguments for onResume, then for a non-empty list shows k and puts a fresh
     * ControlRequestListAdapter on n, built from a copy of the list; an empty or null list only
     * hides k and leaves n's old adapter in place.
     */
    fun updateControlApplyList(
        position: Int,
        list: List<ControlApplyListBean>?,
        callback: ItemClickListener<Pair<ControlApplyListBean, Int>>?
    ) {
        LogUtils.d("RoomChatFragment","updateControlApplyList ${list?.size}")
        controlApplyList = list
        controlApplyPosition = position
        controlApplyCallback = callback
        if (list.isNullOrEmpty().not()) {
            binding?.k?.visibility = View.VISIBLE
            val container = binding?.n?.layoutParams
            // n is raised to 36dp only when it has no positive height yet, so a height set by
            // collapseRoomPanel or expandRoomPanel is kept.
            if ((container?.height ?: 0) <= 0) {
                container?.height = SizeUtils.dp2px(36f)
            }
            binding?.n?.layoutParams = container
            binding?.n?.apply {
                val adapter = ControlRequestListAdapter(
                    R.layout.relay_room_control_list_item,
                    controlApplyList?.toMutableList(),
                    controlApplyPosition
                )
                //加个底部高度，撑高
                this@RoomChatFragment.context?.apply {
                    // Skipped when the fragment has no context, so the list then has no footer.
                    val emptyView = Space(this)
                    emptyView.minimumHeight = SizeUtils.dp2px(16f)
                    adapter.setFooterView(emptyView)
                }
                adapter.setOnOperateListener(controlApplyCallback)
                this.adapter = adapter
            }

            // Each rebuild starts the list back at its first row.
            binding?.n?.scrollToPosition(0)
        } else {
            binding?.k?.visibility = View.GONE
        }
    }


    /**
     * lastPos is itemCount - 1, so with 5 messages it jumps to row 4 with that row's top at the
     * list's top; with fewer than two messages nothing moves.
     */
    fun scrollToBottom() {
        binding?.q?.let { rv ->
            (rv.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                val lastPos = roomMsgAdapter.itemCount - 1
                if (lastPos > 0)
                    layoutManager.scrollToPositionWithOffset(lastPos, 0)
            }
        }
    }

    /**
     * Picks the buttons by host type: in a RaceRoomActivity, o and f follow the two flags and l
     * follows canStartRace; elsewhere m and d show with controlsVisible and o only without it.
     */
    override fun initView() {
        if (activity is RaceRoomActivity) {
            binding?.o?.visibility = if (extraControlVisible) View.VISIBLE else View.GONE
            binding?.f?.visibility = if (controlsVisible) View.VISIBLE else View.GONE
            binding?.m?.visibility = View.GONE
            binding?.e?.visibility = View.GONE
            binding?.l?.visibility =
                if ((activity as RaceRoomActivity).canStartRace()) View.VISIBLE else View.GONE
            binding?.d?.visibility = View.GONE
        } else {
            // Giving control up is a guest's who holds it, as on the room page.
            binding?.f?.visibility = if (controlsVisible && (activity as? com.valvavia.sly.android.activity.room.BaseRoomActivity)?.holdsControl() == true) View.VISIBLE else View.GONE
            binding?.m?.visibility = if (controlsVisible) View.VISIBLE else View.GONE
            binding?.o?.visibility = if (!controlsVisible) View.VISIBLE else View.GONE
            binding?.d?.visibility = if (!controlsVisible) View.GONE else View.VISIBLE
            binding?.e?.visibility = View.GONE
            binding?.l?.visibility = View.GONE
        }

        binding?.q?.apply {
            setHasFixedSize(true)
            // Removing first keeps a repeated initView from adding the same decoration twice.
            removeItemDecoration(itemDecoration)
            addItemDecoration(itemDecoration)
            layoutManager = LinearLayoutManager(context)
            adapter = roomMsgAdapter
        }

        binding?.n?.apply {
            setHasFixedSize(true)
            // n gets its adapter later, from updateControlApplyList.
            layoutManager = LinearLayoutManager(context)
        }

        // 读取已保存的开关状态（麦克风默认关，声音与弹幕默认开）
        val micOpen = CacheMemoryStaticUtils.get("open_microphone", false) as Boolean
        val audioOpen = CacheMemoryStaticUtils.get("open_audio", true) as Boolean
        val dmOpen =  CacheMemoryStaticUtils.get("open_dm", true) as Boolean
        // 应用开关状态
        applySwitchStates(micOpen, audioOpen, dmOpen)
    }

    /**
     * Setting isChecked calls onCheckedChanged when the state changes, so once initData has
     * registered the listeners, restoring these states also reaches mOnMyCheckedChangedListener.
     */
    fun applySwitchStates(micOpen: Boolean, audioOpen: Boolean, dmOpen: Boolean) {
        setMicSwitch(micOpen)
        setAudioSwitch(audioOpen)
        setDmSwitch(dmOpen)
    }


    /**
     * Cancelling stops the timer thread posting to a destroyed view; nulling the field lets a
     * later startLiveTimer create a new timer.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if(clockTimer!=null){
            clockTimer?.cancel()
            clockTimer=null
        }
    }

    /**
     * The rebuild puts a new adapter on n from the saved arguments, so the list reflects any
     * change made while the fragment was paused.
     */
    override fun onResume() {
        super.onResume()
        if (controlApplyPosition != -1) {//仅在已有缓存时刷新
            updateControlApplyList(controlApplyPosition, controlApplyList, controlApplyCallback)
        }
    }

    /**
     * Start is the room's openTime, or now when that is null or empty; server time is ts in
     * seconds times 1000, or now when ts is 0. Opened at 10:00:00 with ts at 10:05:00, the offset
     * is 300000 ms.
     */
    fun startLiveTimer(response: ResponseItem<GameRoomBean>) {
        val start=response.data?.room?.openTime?.let { date->
            if(TextUtils.isEmpty(date)){
                CommonUtil2.formatTimestamp(System.currentTimeMillis())
            }else{
                date
            }
        }?:CommonUtil2.formatTimestamp(System.currentTimeMillis())
        val start2 = CommonUtil2.parseDateTime(start)
        val server=if(response.ts==0L){
            System.currentTimeMillis()
        }else{
            response.ts*1000
        }
        timeOffset=server-start2
        // Only the first call starts a timer; later calls just reset timeOffset, which the running
        // timer keeps counting from.
        if(clockTimer==null){
            clockTimer= Timer().apply {
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        // Timer runs on its own thread, so the increment and text update are
                        // posted to the view's thread. The first tick fires at once, so the shown
                        // time starts one second past the offset.
                        binding?.p?.post {
                            timeOffset+=1000
                            binding?.p?.text="直播时间："+CommonUtil2.formatDuration(timeOffset)
                        }
                    }
                }, 0, 1000)
            }
        }

    }

    /**
     * 添加接受消息
     * @param msg 消息
     */
    fun addMsg(msg: RelayMsg, insertTop: Boolean = false) {
        // A message without a positive time is stamped next to its neighbour so time order matches
        // list order: with the first message at 5000 a top insert gets 4999, and with the last at
        // 5000 an appended one gets 5001. If that end message has no positive time, or the list is
        // empty, the new message gets the current time, replacing its own.
        roomMsgAdapter.apply {
            if (insertTop) {
                // 插入到头部时，设置 time < 头部第一条的 time
                val firstMsgTime = data.firstOrNull()?.time ?: 0L

                if (firstMsgTime > 0 && (msg.time
                        ?: 0L) <= 0
                ) {
                    msg.time = firstMsgTime - 1
                } else if (firstMsgTime <= 0) {
                    msg.time = System.currentTimeMillis()
                }
                prependMessage(msg)
            } else {
                // 添加到尾部时，设置 time > 尾部最后一条的 time
                val lastMsgTime = data.lastOrNull()?.time ?: 0L

                if (lastMsgTime > 0 && (msg.time ?: 0L) <= 0) {
                    msg.time = lastMsgTime + 1
                } else if (lastMsgTime <= 0) {
                    msg.time = System.currentTimeMillis()
                }
                addData(msg)
            }
        }

        // Scrolling is skipped until initView has set a LinearLayoutManager.
        val layoutManager = binding?.q?.layoutManager as? LinearLayoutManager ?: return
        val adapter = roomMsgAdapter
        val lastIndex = adapter.itemCount - 1
        // Positions are read after the insert, so lastIndex already counts the new message: with
        // 20 messages lastIndex is 19, and a last visible row of 18 counts as at the bottom.
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // 最后可见项在最后一项之前时：
        // 列表已无法继续向下滚动，或最后可见项正好是倒数第二项，视为处于底部
        val isAtBottom = lastVisible < lastIndex &&
                (!adapter.recyclerView.canScrollVertically(1) ||
                        lastIndex - 1 == lastVisible)

        // 添加额外判断：如果当前可见的正好是最后一项，也认为应该滚动
        if (isAtBottom || lastIndex == lastVisible) {
            val messageTime = msg.time ?: 0L
            val currentLatestTime = latestMsg?.time ?: 0L
            // latestMsg only moves forward in time, and only when the list follows the new message
            // to the bottom.
            if(messageTime>currentLatestTime) {
                latestMsg = msg
            }
            layoutManager.scrollToPositionWithOffset(lastIndex, 0)
        }
    }

    /**
     * 更新比赛状态
     */
    fun updateRaceButton(isRacing: Boolean) {
        // Acts only in a RaceRoomActivity. l's activated state and label follow isRacing, its
        // visibility follows canStartRace, and it is enabled only when the float-ball manager
        // reports a game on Android whose online status is 5; a missing bean or status leaves it
        // disabled.
        if (activity is RaceRoomActivity) {
            binding?.e?.visibility = if (isRacing) View.VISIBLE else View.GONE
            binding?.l?.apply {
                isActivated = isRacing
                visibility = if ((activity as RaceRoomActivity).canStartRace()) View.VISIBLE else View.GONE
                val canRace = GameFloatBallManager.Companion.getInstance().let {
                    if (it.isGameOnAndroid()) {
                        val value = it.getGameFloatBean()?.onlineGame?.status?.toInt() == 5
                        value
                    } else {
                        false
                    }
                }
                isEnabled = canRace
                text= if (isRacing) "结束对局" else "开始比赛"
            }
        }
    }

    /**
     * A null live does nothing; otherwise the request is made with this fragment and the live
     * value.
     */
    fun loadRoomInfo(live: String?) {
        live?.let {
            HttpUtil.requestRoomLoginInfo(this, it)
        }
    }

    /**
     * 更新消息
     */
    fun setMsgList(list: MutableList<RelayMsg>?) {
        // Replaces the whole list without touching latestMsg.
        roomMsgAdapter.setList(list)
    }

    /**
     * Each setter drives one switch: u for microphone, s for audio, t for dm.
     */
    fun setMicSwitch(microphone: Boolean){
        binding?.u?.isChecked=microphone
    }
    fun setAudioSwitch(audio:Boolean){
        binding?.s?.isChecked=audio
    }
    fun setDmSwitch(dm:Boolean){
        binding?.t?.isChecked=dm
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        mOnMyCheckedChangedListener?.onCheckedChanged(buttonView,isChecked)
    }

    override fun onClick(v: View?) {
        mOnClickListener?.onClick(v)
    }
}
