/*
 * Extends the shared floating settings popup for relay and race rooms, adding a chat tab and one
 * mike tab whose kind follows the concrete type of the hosting activity. On creation it opens the
 * race tab when the activity is a RaceRoomActivity and the relay tab otherwise. The update methods
 * use the same type check, so timer, mike list and score data go to the mike fragment that
 * onCreate opened. Fragments are built lazily the first time their tab is shown, added inside the
 * transaction handed in by the parent, and afterwards only re-shown. The chat fragment forwards
 * its button clicks back to the activity, and dismissAndClearChat drops it so the next chat tab
 * builds a fresh one.
 */
package com.valvavia.sly.android.dialog.room

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentTransaction
import app.listener.ClickListener
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.activity.room.RaceRoomActivity
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.dialog.FloatSetPopup
import com.valvavia.sly.android.fragment.RaceMikeFragment
import com.valvavia.sly.android.fragment.RelayMikeFragment
import com.valvavia.sly.android.fragment.RoomChatFragment
import com.valvavia.sly.android.sdk.bean.GameConfigInfo

/**
 * Keeps the activity as its concrete BaseRoomActivity and passes every popup setting unchanged to
 * FloatSetPopup; gameId has no default and must be given.
 */
class BaseRoomFloatSetPopup(
    baseRoomActivity: BaseRoomActivity,
    gameConfigInfo: GameConfigInfo?,
    supportHandle: Boolean = false,
    archiveType: Int = 0,
    identity: Int = 1,
    type: Int = 1,
    supplier: Int = 0,
    using: String? = "",
    standbyTime: Int? = 0,
    gameDuration: JsonObject? = null,
    isPortraitGame: Boolean = false,
    gameId: Long
) :
    FloatSetPopup(
        baseRoomActivity,
        gameConfigInfo,
        supportHandle,
        archiveType,
        identity,
        type,
        supplier,
        using,
        standbyTime,
        gameDuration,
        isPortraitGame,
        gameId
    ) {

    private val roomActivity: BaseRoomActivity = baseRoomActivity // context 本身就是activity

    /**
     * Tab indices for switchFragmentTab; TAB_RACE works out to 7, one above TAB_RELAY.
     */
    companion object {
        const val TAB_CHAT: Int = 5
        const val TAB_RELAY: Int = 6
        const val TAB_RACE: Int = TAB_RELAY + 1
    }

    /**
     * Null means the chat tab has not been built yet or was cleared by dismissAndClearChat, and
     * the next TAB_CHAT switch then builds a new one.
     */
    var mRoomChatFragment: RoomChatFragment? = null
    private var relayMikeFragment: RelayMikeFragment? = null
    private var raceMikeFragment: RaceMikeFragment? = null

    /**
     * Dismisses first, then drops the chat reference so a later chat tab rebuilds it with fresh
     * room info, messages and control state instead of re-showing the old instance.
     */
    fun dismissAndClearChat() {
        dismiss()
        mRoomChatFragment = null
    }

    /**
     * Goes to the race fragment in race rooms and to the relay fragment otherwise; if that tab has
     * not been built yet the call does nothing.
     */
    fun updateMikeTime(counter: Long) {
        if (roomActivity is RaceRoomActivity) {
            raceMikeFragment?.onRaceDetailLoaded(counter)
        } else {
            relayMikeFragment?.highlightUserVoice(counter)
        }
    }

    /**
     * Same routing as updateMikeTime; a null list, as onShow passes, is handed to the fragment
     * unchanged.
     */
    fun updateMikeList(timerData: MikeListBean? = null) {
        if (roomActivity is RaceRoomActivity) {
            raceMikeFragment?.updateMikeList(timerData)
        } else {
            relayMikeFragment?.updateMikeList(timerData)
        }
    }

    /**
     * Only race rooms get the score; elsewhere the pair is ignored, and a null pair is passed
     * through as is.
     */
    fun updateRaceScore(scoreList: Pair<Int, Int>?) {
        if (roomActivity is RaceRoomActivity) {
            raceMikeFragment?.updateScore(scoreList)
        }
    }

    /**
     * Lets the parent handle its own tabs first, then adds or shows this class's fragments in the
     * given transaction. A missing fragment is created, seeded from the activity's current state
     * and added under a fixed tag; an existing one is only shown, so its earlier state is kept.
     */
    override fun showFragmentForTab(tabIndex: Int, transaction: FragmentTransaction) {
        super.showFragmentForTab(tabIndex, transaction)
        when (tabIndex) {
            TAB_CHAT -> {
                val fragment = mRoomChatFragment
                if (fragment == null) {
                    mRoomChatFragment = RoomChatFragment.newInstance().apply {
                        // Seeds the new fragment from the activity: control visibility, click
                        // routing, room info for the current online room id (null when none is
                        // known), checked-change listener, control apply list and relay messages.
                        controlsVisible = roomActivity.isControlVisible()
                        mOnClickListener = object : ClickListener {
                            override fun onClick(v: View?) {
                                // Gift and recycle-control clicks dismiss the popup before calling
                                // the activity; the others leave it open. Return-control requests
                                // a seat in race rooms and returns control elsewhere, and the
                                // score and race-action buttons do nothing outside race rooms.
                                when (v?.id) {
                                    R.id.btn_more_v2 -> {
                                        roomActivity.clickMoreButton()
                                    }
                                    // 输入框
                                    R.id.input_tv_v2 -> {
                                        roomActivity.clickInputField()
                                    }
                                    // 申请控制
                                    R.id.btn_user_queue_v2 -> {
                                        roomActivity.clickUserQueueButton()
                                    }
                                    // 礼物按钮
                                    R.id.btn_gift_v2 -> {
                                        this@BaseRoomFloatSetPopup.dismiss()
                                        roomActivity.clickMainAnimation()
                                    }
                                    // 房间标题
                                    R.id.close_room -> {
                                        roomActivity.clickRoomHeader()
                                    }
                                    // 回收控制
                                    R.id.recycle_control -> {
                                        this@BaseRoomFloatSetPopup.dismiss()
                                        roomActivity.recycleControl()
                                    }
                                    R.id.return_control -> {
                                        if (roomActivity is RaceRoomActivity) {
                                            roomActivity.requestSelfSlot()
                                        } else {
                                            roomActivity.returnControl()
                                        }
                                    }
                                    R.id.change_score -> {
                                        if (roomActivity is RaceRoomActivity) {
                                            roomActivity.triggerScoreClick()
                                        }
                                    }
                                    R.id.race_action -> {
                                        if (roomActivity is RaceRoomActivity) {
                                            roomActivity.triggerRaceAction()
                                        }
                                    }
                                }
                            }

                        }
                        loadRoomInfo(GameFloatBallManager.getInstance().gameFloatBean?.onlineRoom?.ddRid)
                        mOnMyCheckedChangedListener = roomActivity.checkedChangedListener
                        updateControlApplyList(
                            roomActivity.seatCount,
                            roomActivity.controlApplyResponse?.data,
                            roomActivity.controlApplyCallback,
                        )
                        setMsgList(roomActivity.relayMsgs)
                        if (roomActivity is RaceRoomActivity) {
                            // Extra controls show only while the user has control and is not
                            // seated in the race; for example, holding control while seated gives
                            // false.
                            extraControlVisible = roomActivity.hasControl() && !roomActivity.isRaceSeated()
                            roomActivity.updateRaceInfoViews()
                        }
                    }
                    // Any fragment still registered under this tag in the activity's fragment
                    // manager is removed in the same transaction, so after commit only the new one
                    // carries the tag.
                    roomActivity.supportFragmentManager.findFragmentByTag("room_chat")?.let { transaction.remove(it) }
                    transaction.add(R.id.fragment_container, mRoomChatFragment!!, "room_chat")
                } else {
                    transaction.show(fragment)
                }
            }

            TAB_RELAY -> {
                val fragment = relayMikeFragment
                if (fragment == null) {
                    relayMikeFragment = RelayMikeFragment().apply {
                        mikeCount = roomActivity.seatCount
                        updateMikeList(roomActivity.getMikeList())
                    }
                    roomActivity.supportFragmentManager.findFragmentByTag("mike_relay")?.let { transaction.remove(it) }
                    transaction.add(
                        R.id.fragment_container_mike, relayMikeFragment!!, "mike_relay"
                    )
                } else {
                    transaction.show(fragment)
                }
            }

            TAB_RACE -> {
                val fragment = raceMikeFragment
                if (fragment == null) {
                    raceMikeFragment = RaceMikeFragment().apply {
                        // Only the record button is handled, and only in race rooms.
                        setMOnClickListener(object : ClickListener {
                            override fun onClick(v: View?) {
                                when (v?.id) {
                                    R.id.race_record -> {
                                        if (roomActivity is RaceRoomActivity)
                                            roomActivity.triggerRecordClick()
                                    }
                                }
                            }
                        })
                        setRoleCount(roomActivity.seatCount)
                        updateMikeList(roomActivity.getMikeList())
                        if (roomActivity is RaceRoomActivity) {
                            // No score is passed when raceDetail is null; a missing side counts 0.
                            val scoreList = roomActivity.raceDetail?.let { Pair(it.redScore ?: 0, it.blueScore ?: 0) }
                            setScore(scoreList)
                        }
                    }
                    // Same stale-tag removal as the chat tab, here in the mike container.
                    roomActivity.supportFragmentManager.findFragmentByTag("mike_race")?.let { transaction.remove(it) }
                    transaction.add(R.id.fragment_container_mike, raceMikeFragment!!, "mike_race")
                } else {
                    transaction.show(fragment)
                }
            }
        }
    }

    /**
     * Only the chat fragment is hidden here; the mike fragments live in their own container and
     * are not touched.
     */
    override fun hideAllFragments(transaction: FragmentTransaction) {
        super.hideAllFragments(transaction)
        mRoomChatFragment?.let { transaction.hide(it) }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // After the parent resets the control tabs, marks the room button selected, reveals
            // the chat container and switches to the chat tab; other views go to the parent.
            R.id.gp_room_fl -> {
                resetControlTabs()
                findViewById<FrameLayout>(R.id.gp_room_fl).isSelected = true
                findViewById<View>(R.id.fragment_container).visibility = View.VISIBLE
                switchFragmentTab(TAB_CHAT)
            }

            else -> {
                super.onClick(v)
            }
        }
    }

    /**
     * The mike container is made visible and the mike tab matching the activity type is opened
     * right after the parent setup.
     */
    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.fragment_container_mike).visibility = View.VISIBLE
        if (roomActivity is RaceRoomActivity) {
            switchFragmentTab(TAB_RACE)
        } else {
            switchFragmentTab(TAB_RELAY)
        }
    }

    /**
     * Each time the popup shows, the active mike fragment receives a null list.
     */
    override fun onShow() {
        super.onShow()
        updateMikeList(null)
    }

}
