/*
 * Shows a bottom popup of room actions as a four-column grid. Which actions appear depends on
 * whether the host activity reports the user as room host, and on roomType. The list and its
 * adapter are both built lazily, and onCreate is the first code that touches the adapter, so
 * roomType must be set before the popup is created; later changes are ignored. A tap finds the
 * item by its label, runs the matching action on the host activity, records a click through
 * MiniGameTracker and then dismisses the popup. The popup height is fixed per role instead of
 * being measured from the grid.
 */
package com.valvavia.sly.android.dialog.room

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BlackListActivity
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.dialog.BaseBottomPopupView
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.MiniGameTracker

class RoomMoreOperationPopup(val hostActivity: BaseRoomActivity) : BaseBottomPopupView(hostActivity, true) {
    companion object {
        const val TAG = "RoomMoreOperationPopup"
    }

    /**
     * This is read only once, when mData is first built. For hosts, the values 4 and 1 leave out
     * the room settings entry.
     */
    var roomType = 0

    /**
     * A host gets five entries, or four when roomType is 4 or 1; everyone else gets four. Labels
     * are read from resources at build time, and the click handler later matches on those same
     * labels, so each label string must stay distinct.
     */
    private val mData by lazy {
        mutableListOf<RoomOperation>().apply {
            if (hostActivity.isRoomHost()) {
                // Room types 4 and 1 offer no room settings
                if (roomType != 4 && roomType != 1) {
                    add(RoomOperation(R.drawable.ic_room_setting).apply { itemDes = resources.getString(R.string.room_setting) })
                }

                add(RoomOperation(R.drawable.ic_room_special_effect).apply { itemDes = resources.getString(R.string.room_special_effect) })
                add(RoomOperation(R.drawable.ic_room_share).apply { itemDes = resources.getString(R.string.room_share) })
                add(RoomOperation(R.drawable.ic_room_contact).apply { itemDes = resources.getString(R.string.room_contact) })
                add(RoomOperation(R.drawable.ic_room_blacklist).apply { itemDes = resources.getString(R.string.room_blacklist) })
            } else {
                add(RoomOperation(R.drawable.ic_room_special_effect).apply { itemDes = resources.getString(R.string.room_special_effect) })
                add(RoomOperation(R.drawable.ic_room_share).apply { itemDes = resources.getString(R.string.room_share) })
                add(RoomOperation(R.drawable.ic_room_report).apply { itemDes = resources.getString(R.string.room_report) })
                add(RoomOperation(R.drawable.ic_room_contact).apply { itemDes = resources.getString(R.string.room_contact) })
            }
        }
    }

    private val mAdapter by lazy {
        object : StBaseAdapter<RoomOperation, BaseViewHolder>(R.layout.item_view_room_operation, mData) {
            override fun convert(holder: BaseViewHolder, item: RoomOperation) {
                // Views missing from the item layout are skipped silently through getViewOrNull
                // instead of throwing.
                holder.getViewOrNull<ImageView>(R.id.popup_room_op_icon)?.setImageResource(item.icon)
                holder.getViewOrNull<TextView>(R.id.popup_room_op_des)?.text = item.itemDes
            }
        }.apply {
            setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                    // An out-of-range position or an item of another type ends the handler early,
                    // and the popup is not dismissed.
                    val operation = adapter.getItemOrNull(i) as? RoomOperation ?: return

                    // Branches are compared as strings from top to bottom. If two resource strings
                    // ever resolved to the same text, only the first matching branch would run.
                    when (operation.itemDes) {
                        resources.getString(R.string.room_setting) -> {
                            hostActivity.showRoomEditPopup()

                            MiniGameTracker.trackClick(
                                hostActivity,
                                null,
                                "接力房",
                                "更多功能",
                                "房间设置"
                            )

                        }
                        resources.getString(R.string.room_share) -> {
                            hostActivity.shareRoom()

                            MiniGameTracker.trackClick(
                                hostActivity,
                                null,
                                "接力房",
                                "更多功能",
                                "分享"
                            )
                        }
                        resources.getString(R.string.room_contact) -> {
                            HttpUtil.openCustomerService(hostActivity)

                            MiniGameTracker.trackClick(
                                hostActivity,
                                null,
                                "接力房",
                                "更多功能",
                                "联系客服"
                            )
                        }
                        resources.getString(R.string.room_blacklist) -> {
                            // The click is recorded before the blacklist screen is started, unlike
                            // most branches, which act first and track afterwards.
                            MiniGameTracker.trackClick(
                                hostActivity,
                                null,
                                "接力房",
                                "更多功能",
                                "黑名单"
                            )

                            BlackListActivity.start(hostActivity, true)
                        }
                        resources.getString(R.string.room_report) -> {
                            MiniGameTracker.trackClick(
                                hostActivity,
                                null,
                                "接力房",
                                "更多功能",
                                "举报"
                            )

                            // With no room id the report screen is not opened, but the popup is
                            // still dismissed below.
                            hostActivity.getRoomId()?.let { room ->
                                hostActivity.openReport(1, room, 1)
                            }
                        }
                        resources.getString(R.string.room_special_effect) -> {
                            hostActivity.showSpecialEffectPopup()

                            MiniGameTracker.trackClick(
                                hostActivity,
                                null,
                                "接力房",
                                "更多功能",
                                "房间特效"
                            )
                        }
                        else -> {
                            // this@apply refers to the adapter, so its logTag is used here, not
                            // the popup's TAG.
                            Log.e(this@apply.logTag, "unknown click on ${operation.itemDes}")
                        }
                    }

                    // This runs for every label that reaches the when block, including unknown
                    // ones, so each such tap closes the popup.
                    dismiss()
                }
            })
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_room_more_operation
    }

    override fun onCreate() {
        super.onCreate()

        // With four columns, a five-entry host list wraps onto a second row, which the taller host
        // height leaves room for. The 36dp padding is applied on the left only.
        findViewById<RecyclerView>(R.id.popup_room_operations)?.apply {
            setPadding(SizeUtils.dp2px(36f), 0, 0, 0)
            layoutManager = GridLayoutManager(hostActivity, 4)
            adapter = mAdapter
        }
    }

    override fun getPopupHeight(): Int {
        // Heights are fixed at 230dp for hosts and 160dp for everyone else. At a density of 2, the
        // host case returns about 460 px.
        val height = SizeUtils.dp2px(if (hostActivity.isRoomHost()) { 230f } else { 160f })
        LogUtils.d("$TAG -> height:$height")
        return height
    }

    /**
     * itemDes is not a constructor parameter, so the generated equals and hashCode compare only
     * icon, and two operations with the same drawable count as equal.
     */
    data class RoomOperation(@DrawableRes val icon: Int) : StBaseAdapter.AdapterItem()
}
