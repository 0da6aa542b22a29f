/*
 * Shows a bottom sheet of room actions for a RoomDetailActivityV2, laid out as a grid of
 * icon-and-label cells. A lazily built list supplies four entries when the activity reports the
 * user as host and three otherwise, and onCreate sizes the grid to match that count. Clicks go
 * through a debounced listener, which matches the item's label against string resources to pick
 * the action and then closes the popup.
 */
package com.valvavia.sly.android.dialog

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import com.valvavia.sly.android.listener.ActionClickListener2
import com.valvavia.sly.android.util.AppUtil as UserManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BlackListActivity
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.XPopup

/**
 * The second constructor argument passed to BaseBottomPopupView is always true here.
 */
class RoomMoreOperationPopup(val hostActivity: RoomDetailActivityV2): BaseBottomPopupView(hostActivity, true) {

    companion object {
        const val TAG = "RoomMoreOperationPopup"
    }

    override fun getImplLayoutId() = R.layout.popup_room_more_operation

    /**
     * Only the icon is a constructor property, so equality compares icons alone; the label lives
     * in the inherited itemDes and is filled in after construction.
     */
    data class RoomOperation(@DrawableRes val icon: Int) : StBaseAdapter.AdapterItem()

    /**
     * Built on first access, so resources must be usable by then; the host list holds setting,
     * share, contact and blacklist, and the other list holds share, report and contact.
     */
    private val mData: List<RoomOperation> by lazy {
        val data = arrayListOf<RoomOperation>()
        if (hostActivity.isHost()) {
            RoomOperation(R.drawable.ic_room_setting).apply {
                itemDes = resources.getString(R.string.room_setting)
            }.also {
                data.add(it)
            }

            RoomOperation(R.drawable.ic_room_share).apply {
                itemDes = resources.getString(R.string.room_share)
            }.also {
                data.add(it)
            }

            RoomOperation(R.drawable.ic_room_contact).apply {
                itemDes = resources.getString(R.string.room_contact)
            }.also {
                data.add(it)
            }

            RoomOperation(R.drawable.ic_room_blacklist).apply {
                itemDes = resources.getString(R.string.room_blacklist)
            }.also {
                data.add(it)
            }
        }
        else {
            RoomOperation(R.drawable.ic_room_share).apply {
                itemDes = resources.getString(R.string.room_share)
            }.also {
                data.add(it)
            }

            RoomOperation(R.drawable.ic_room_report).apply {
                itemDes = resources.getString(R.string.room_report)
            }.also {
                data.add(it)
            }

            RoomOperation(R.drawable.ic_room_contact).apply {
                itemDes = resources.getString(R.string.room_contact)
            }.also {
                data.add(it)
            }
        }

        data
    }

    /**
     * The adapter reads mData when it is first created, so the item list is fixed for the life of
     * this popup.
     */
    private val mAdapter by lazy {
        object: StBaseAdapter<RoomOperation, BaseViewHolder>(R.layout.item_view_room_operation, mData) {
            override fun convert(holder: BaseViewHolder, item: RoomOperation) {
                // The view lookups allow null, so a row layout without the icon or label view is
                // skipped rather than crashing.
                holder.getViewOrNull<ImageView>(R.id.popup_room_op_icon)?.let {
                    it.setImageResource(item.icon)
                }

                holder.getViewOrNull<TextView>(R.id.popup_room_op_des)?.let {
                    it.text = item.itemDes
                }
            }
        }.apply {
            // The debounced listener keeps rapid repeated taps from firing the same action twice.
            setOnItemClickListener(object : StBaseAdapter.DebouncedItemClickListener() {
                override fun onDebouncedClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val item = adapter.getItemOrNull(position) as? RoomOperation
                    item?.let {
                        val itemDes = it.itemDes
                        // The action is chosen by comparing label text with string resources, so
                        // each of these strings must stay distinct; if two matched, the earlier
                        // branch would always win.
                        if (itemDes == resources.getString(R.string.room_setting)) {
                            hostActivity.showRoomEditPopup()
                        }
                        else if (itemDes == resources.getString(R.string.room_share)) {
                            hostActivity.requestMicControl()
                        }
                        else if (itemDes == resources.getString(R.string.room_contact)) {
                            UserManager.let { manager ->
                                manager.setSelectedMike(hostActivity, manager.getSelectedMike())
                            }
                        }
                        else if (itemDes == resources.getString(R.string.room_blacklist)) {
                            BlackListActivity.launch(hostActivity, true)
                        }
                        else if (itemDes == resources.getString(R.string.room_report)) {
                            // The report action opens a second popup, and its report button sends
                            // the chosen reportType and reportContent read from that popup at
                            // click time.
                            var d = ReportBottomPopup(hostActivity)
                            d.setOnMyClickListener(object: ActionClickListener2 {
                                override fun onClick(v: View?) {
                                    val id = v?.id
                                    // The button id comes from a different package's R class, so
                                    // the report layout has to use that same id.
                                    if (id != null && id == com.valvavia.iyoucloud.R.id.report_btn) {
                                        ApiUrls.reportRoom(hostActivity, hostActivity.getSearchKeyword(), d.reportType, 1, d.reportContent)
                                    }
                                }
                            })
                            XPopup.Builder(hostActivity).asCustom(d).show()
                        }
                        else {
                            Log.e(this@apply.getSimpleName2(), "unknown click on $itemDes")
                        }

                        // Runs after every branch, including the unknown-label log, so any tap
                        // closes this sheet.
                        dismissPopup()
                    }
                }
            })
        }
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<RecyclerView>(R.id.popup_room_operations)?.let {
            val isHost = hostActivity.isHost()
            // With 4 columns the grid gets 36dp of left padding and with 3 columns it gets 54dp,
            // which keeps the narrower set of cells roughly centred.
            it.setPadding(SizeUtils.dp2px(if (isHost) 36f else 54f), 0, 0, 0)
            it.layoutManager = GridLayoutManager(hostActivity, if (isHost) 4 else 3)
            it.adapter = mAdapter
        }
    }
}
