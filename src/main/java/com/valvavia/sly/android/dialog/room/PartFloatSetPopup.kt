/*
 * Adapts the shared floating settings popup to party rooms, using its own layout with a room-info
 * tab and a mike tab. On creation it hides the parent's header, file-loading and standby sections,
 * shows the room and exit buttons, fills the room id line and opens the mike tab. The room-info
 * fragment is built on first use from the activity's messages and cached toggle states, and its
 * clicks are forwarded to the activity. Other clicks copy the room id, leave the seat, close or
 * trigger repair, and anything else falls through to the parent.
 */
package com.valvavia.sly.android.dialog.room

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import app.listener.ViewClickListener
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.room.PartyRoomActivity
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.dialog.FloatSetPopup
import com.valvavia.sly.android.fragment.PartMikeFragment
import com.valvavia.sly.android.fragment.room.PartRoomInfoFragment
import com.valvavia.sly.android.sdk.bean.GameConfigInfo
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ToastUtil

class PartFloatSetPopup(
    partyRoomActivity: PartyRoomActivity,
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
        partyRoomActivity,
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
        gameId,
    ) {

    /**
     * Kept as the concrete PartyRoomActivity, which the click and fragment setup code calls into.
     */
    private val roomActivity: PartyRoomActivity = partyRoomActivity

    /**
     * Tab indices passed to switchFragmentTab: 4 for room info, 7 for the mike list.
     */
    companion object {
        const val TAB_ROOM_INFO = 4
        const val TAB_MIKE = 7
    }

    var mPartRoomInfoFragment: PartRoomInfoFragment? = null
    var mPartMikeFragment: PartMikeFragment? = null

    /**
     * Replaces the parent layout, so every id that onCreate looks up without a safe call, such as
     * top_header_ll, must exist in popup_set_part.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.popup_set_part
    }

    /**
     * Shows the online room id from GameFloatBallManager and registers the popup as click listener
     * on the copy, stand-up, close and repair views; safe calls skip any view the layout lacks.
     */
    fun refreshRoomIdText() {
        findViewById<TextView>(R.id.room_id_tv_party)?.text =
            "房间ID：${GameFloatBallManager.getInstance().gameFloatBean?.onlineRoom?.ddRid}"
        findViewById<View>(R.id.copy_id_img)?.setOnClickListener(this)
        findViewById<View>(R.id.stand_up_tv)?.setOnClickListener(this)
        findViewById<View>(R.id.party_close_img)?.setOnClickListener(this)

        findViewById<View>(R.id.fp_repair_tv_part)?.setOnClickListener(this)
    }

    /**
     * Parent tabs are handled first. Each tab's fragment is built once, seeded from the activity
     * and added under a fixed tag after any stale fragment with that tag is removed; later
     * switches only show it again.
     */
    override fun showFragmentForTab(tabIndex: Int, transaction: FragmentTransaction) {
        super.showFragmentForTab(tabIndex, transaction)
        when (tabIndex) {
            TAB_ROOM_INFO -> {
                val fragment = mPartRoomInfoFragment
                if (fragment == null) {
                    mPartRoomInfoFragment = PartRoomInfoFragment.newInstance().apply {
                        mOnClickListener = object : ViewClickListener() {
                            override fun onViewClick(v: View?) {
                                when (v?.id) {
                                    // 输入框
                                    R.id.input_tv_v2 -> {
                                        roomActivity.clickInputField()
                                    }
                                    // 礼物按钮
                                    R.id.btn_gift_v2 -> {
                                        this@PartFloatSetPopup.dismiss()
                                        roomActivity.clickMainAnimation()
                                    }
                                }
                            }
                        }
                        // Cache entries that are absent fall back to false, true and true
                        // respectively.
                        mOnMyCheckedChangedListener = roomActivity.checkedChangedListener
                        setMsgList(roomActivity.relayMsgs)
                        setToggleStates(
                            CacheMemoryStaticUtils.get("open_microphone", false),
                            CacheMemoryStaticUtils.get("open_audio", true),
                            CacheMemoryStaticUtils.get("open_dm", true)
                        )
                    }
                    roomActivity.supportFragmentManager.findFragmentByTag("room_info")?.let { transaction.remove(it) }
                    transaction.add(R.id.fragment_container, mPartRoomInfoFragment!!, "room_info")
                } else {
                    transaction.show(fragment)
                }
            }

            TAB_MIKE -> {
                val fragment = mPartMikeFragment
                if (fragment == null) {
                    mPartMikeFragment = PartMikeFragment().apply {
                        // Seat count goes into index and the current mike list is loaded before
                        // the fragment is added.
                        index = roomActivity.seatCount
                        updateMikeList(roomActivity.getMikeList())
                    }
                    roomActivity.supportFragmentManager.findFragmentByTag("mike_part")?.let { transaction.remove(it) }
                    transaction.add(
                        R.id.fragment_container_mike, mPartMikeFragment!!, "mike_part"
                    )
                } else {
                    transaction.show(fragment)
                }
            }
        }
    }

    /**
     * Only the room-info fragment is hidden; the mike fragment sits in its own container and is
     * not hidden here.
     */
    override fun hideAllFragments(transaction: FragmentTransaction) {
        super.hideAllFragments(transaction)
        mPartRoomInfoFragment?.let { transaction.hide(it) }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Copies the room id, or an empty string when no online room is known, and shows the
            // copied toast either way.
            R.id.copy_id_img -> {
                AppUtil.copyToClipboard(
                    context,
                    GameFloatBallManager.getInstance().gameFloatBean?.onlineRoom?.ddRid ?: "",
                    "copy_room_id"
                )
                ToastUtil.showSuccessTip("已复制到剪切板")
            }

            // Stand-up leaves the seat and closes the popup, whereas the exit button below calls
            // leaveSeat with a different argument and leaves the popup open.
            R.id.stand_up_tv -> {
                roomActivity?.leaveSeat(2)
                dismiss()
            }

            R.id.party_close_img -> {
                dismiss()
            }

            R.id.gp_room_fl -> {
                resetControlTabs()
                findViewById<FrameLayout>(R.id.gp_room_fl).isSelected = true
                findViewById<View>(R.id.fragment_container).visibility = View.VISIBLE
                switchFragmentTab(TAB_ROOM_INFO)
            }

            R.id.gp_exit_fl -> {
                roomActivity?.leaveSeat(0)
            }

            // Forwards to the parent's repair view by invoking its click listener; nothing happens
            // if that view is absent.
            R.id.fp_repair_tv_part -> {
                findViewById<View>(R.id.fp_repair_tv)?.callOnClick()
            }

            else -> {
                super.onClick(v)
            }
        }
    }

    /**
     * Room info waits until the room button is clicked, while the mike container is shown and
     * TAB_MIKE opened at once.
     */
    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.top_header_ll).visibility = View.INVISIBLE
        findViewById<View>(R.id.gp_load_file_fl).visibility = View.GONE
        findViewById<View>(R.id.standby_ll).visibility = View.GONE
        findViewById<View>(R.id.gp_room_fl).visibility = View.VISIBLE
        findViewById<View>(R.id.gp_exit_fl).visibility = View.VISIBLE
        refreshRoomIdText()
        findViewById<View>(R.id.fragment_container_mike).visibility = View.VISIBLE
        switchFragmentTab(TAB_MIKE)
    }
}
