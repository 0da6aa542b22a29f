/*
 * Shows a full-screen landscape panel that lists room actions as a four-column grid of
 * icon-and-label cells. The action list is built once and lazily, based on whether the host
 * activity reports isHost and on roomType, and is passed to RoomOperationAdapter for binding. A
 * tap looks the item up by position and dispatches on its label text to the matching host-activity
 * call or helper. It then records a click event through MiniGameTracker and dismisses the panel.
 * Callers should construct the panel, set roomType and then call showPopup, because the list is
 * fixed the first time the adapter is created in onCreate.
 */
package com.valvavia.sly.android.dialog.room

import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BlackListActivity
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.dialog.BaseFullScreenPopupView
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.MiniGameTracker
import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup

class RoomMoreOperationLandscapePopup (val hostActivity: BaseRoomActivity) :
    BaseFullScreenPopupView(hostActivity, true) {


    /**
     * Read only when mData is first built; the values 1 and 4 drop the room-setting entry for
     * hosts, and changing it after onCreate does not change the shown list.
     */
    var roomType = 0;

    override fun getImplLayoutId(): Int {
        return R.layout.popup_room_more_operation_h
    }

    /**
     * Hosts get up to five entries and everyone else gets four; for example, a host with roomType
     * 1 sees special effect, share, contact and blacklist, while roomType 0 adds room setting in
     * front. Each label comes from a string resource and also serves as the click key.
     */
    private val mData by lazy {
        mutableListOf<RoomOperation>().apply {
            if (hostActivity.isHost()) {
                if (roomType != 4 && roomType != 1) {
                    add(RoomOperation(R.drawable.ic_room_setting).apply {
                        itemDes = resources.getString(R.string.room_setting)
                    })
                }
                add(RoomOperation(R.drawable.ic_room_special_effect).apply {
                    itemDes = resources.getString(R.string.room_special_effect)
                })
                add(RoomOperation(R.drawable.ic_room_share).apply {
                    itemDes = resources.getString(R.string.room_share)
                })
                add(RoomOperation(R.drawable.ic_room_contact).apply {
                    itemDes = resources.getString(R.string.room_contact)
                })
                add(RoomOperation(R.drawable.ic_room_blacklist).apply {
                    itemDes = resources.getString(R.string.room_blacklist)
                })

            } else {
                add(RoomOperation(R.drawable.ic_room_special_effect).apply {
                    itemDes = resources.getString(R.string.room_special_effect)
                })
                add(RoomOperation(R.drawable.ic_room_share).apply {
                    itemDes = resources.getString(R.string.room_share)
                })
                add(RoomOperation(R.drawable.ic_room_report).apply {
                    itemDes = resources.getString(R.string.room_report)
                })
                add(RoomOperation(R.drawable.ic_room_contact).apply {
                    itemDes = resources.getString(R.string.room_contact)
                })
            }
        }

    }

    private val mAdapter by lazy {
        RoomOperationAdapter(mData).apply {
            setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // A position with no item returns early, so the panel stays open.
                    val clickData = adapter.getItemOrNull(position) as? RoomOperation ?: return
                    // The branches compare against the same string resources used to build mData,
                    // so each action's label must stay unique; if two resources resolved to
                    // identical text, the first matching branch would win.
                    when (clickData.itemDes) {
                        resources.getString(R.string.room_setting) -> {
                            hostActivity.showRoomEditPopup()
                            MiniGameTracker.trackClick(hostActivity,
                                null,
                                "接力房",
                                "更多功能",
                                "房间设置")
                        }
                        resources.getString(R.string.room_special_effect) -> {
                            hostActivity.showSpecialEffectPopup();
                            MiniGameTracker.trackClick(hostActivity,
                                null,
                                "接力房",
                                "更多功能",
                                "房间特效")
                        }
                        resources.getString(R.string.room_share) -> {
                            hostActivity.shareRoom();
                            MiniGameTracker.trackClick(hostActivity,
                                null,
                                "接力房",
                                "更多功能",
                                "分享")
                        }
                        resources.getString(R.string.room_report) -> {
                            MiniGameTracker.trackClick(hostActivity,
                                null,
                                "接力房",
                                "更多功能",
                                "举报")
                            // The game view is prepared before the report screen opens; when
                            // getReportId returns null, no report opens, but the tap is still
                            // tracked and the panel still dismisses.
                            hostActivity.getGameView()?.cloudGameView?.prepareReport()
                            hostActivity.getReportId()?.let { hostActivity.openReport(1, it, 1) }
                        }
                        resources.getString(R.string.room_blacklist) -> {
                            MiniGameTracker.trackClick(hostActivity,
                                null,
                                "接力房",
                                "更多功能",
                                "黑名单")
                            BlackListActivity.start(hostActivity, true)
                        }
                        resources.getString(R.string.room_contact) -> {
                            HttpUtil.contactCustomerService(hostActivity)
                            MiniGameTracker.trackClick(hostActivity,
                                null,
                                "接力房",
                                "更多功能",
                                "联系客服")
                        }
                        else -> Log.e(TAG, "unknown click on ${clickData.itemDes}")
                    }
                    // Runs after every branch, including the logged unknown case.
                    onDismiss2()
                }
            })
        }
    }

    override fun onCreate() {
        super.onCreate()

        val dialogRv = findViewById<RecyclerView>(R.id.popup_room_operations);
        dialogRv?.let {
            // 36 dp is converted to pixels so the left inset scales with screen density; the other
            // sides stay zero.
            val padding = SizeUtils.dp2px(36F);
            it.setPadding(padding,0,0,0)
            // 4 items per row
            it.layoutManager = GridLayoutManager(hostActivity, 4)
            // Reading mAdapter here is what first builds mData.
            it.adapter = mAdapter
        }

        // The close icon calls dismiss, whereas item taps go through onDismiss2.
        findViewById<View>(R.id.close_img).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Shows the panel in view mode without requesting focus, sliding in from the left with a fade.
     */
    fun showPopup() {
        XPopup.Builder(context)
            .popupAnimation(PopupAnimation.ScrollAlphaFromLeft)
            .isRequestFocus(false)
            .isViewMode(true)
            .asCustom(this)
            .show()
    }

    /**
     * Only icon is a constructor property, so the generated equals and hashCode compare icons
     * alone; the label is held in itemDes, which is set after construction.
     */
    data class RoomOperation(
        @DrawableRes val icon: Int
    ) : StBaseAdapter.AdapterItem()

    companion object {
        const val TAG = "RoomMoreOperationPopup"
    }
}
