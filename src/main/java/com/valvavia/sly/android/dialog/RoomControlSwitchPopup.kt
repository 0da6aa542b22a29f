/*
 * Shows a centered popup for choosing which room users get game control, listing them in a
 * horizontal RecyclerView. The caller sets target and controlType, then calls showDialog; onCreate
 * reads both while filling the list and preselects its first user. Selection lives in each
 * RoomControlUser's isSelected flag, which RoomItemClickListener flips and userIds collects from
 * controlList. Confirming packs the target id and the selected ids into a tag on the ok button,
 * hands that view to mClickFastListener and dismisses.
 */
package com.valvavia.sly.android.dialog

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.adapter.StBaseAdapter

import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.XPopup
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader
import lib.common.base.core.model.RoomControlUser
import com.valvavia.sly.android.util.ToastUtil

//切换游戏操作权限
class RoomControlSwitchPopup(
    val hostActivity: BaseStartGameActivity,
    val type: Int = 1,
    val controlList: List<RoomControlUser>?
) :
    BaseCenterPopupView(hostActivity, false) {

    /**
     * Read only in onCreate: first goes into the confirmation tag and second becomes the target
     * label, so assign it before the views are built.
     */
    var target: Pair<Long, String>? = null
    /**
     * Only consulted when type is 1; equals on a null value returns false, so null keeps every
     * user.
     */
    var controlType: String? = null
    private var roomUsers: RecyclerView? = null

    fun showDialog() {
        XPopup.Builder(hostActivity)
            .animationDuration(200)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        // Type 1 uses the _1 layout, paired with the single selection that RoomItemClickListener
        // enforces for type 1.
        return if (type == 1) R.layout.dialog_room_control_switch_1 else R.layout.dialog_room_control_switch
    }

    override fun getMaxWidth(): Int {
        return SizeUtils.dp2px(288F)
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.room_game_control_hint)?.also {
            // The hint is formatted with an empty argument, so its placeholder renders as nothing.
            it.text = it.resources.getString(R.string.room_game_control_hint, "")
        }
        findViewById<TextView>(R.id.room_user_target)?.apply {
            this.text = target?.second
        }
        roomUsers = findViewById(R.id.room_users)
        roomUsers?.let {
            it.layoutManager = LinearLayoutManager(
                hostActivity,
                RecyclerView.HORIZONTAL,
                false
            )
            it.setHasFixedSize(true)
            // Example: type 1, controlType "2" and roles [1, 2, 3] leave the role 2 and 3 users;
            // the filtered copy holds the same objects, so flags set through it show up in
            // controlList and userIds.
            val list = (if (type == 1) {
                // "1": only users whose role is 1, "2": only users whose role is above 1
                controlList?.filter {
                    if (controlType.equals("1")) {
                        it.playerRole == 1
                    } else {
                        if (controlType.equals("2")) {
                            it.playerRole > 1
                        } else {
                            true
                        }
                    }
                }?.toMutableList()
            } else {
                // Other types show controlList itself; in both cases the first shown user starts
                // selected, so ok can confirm without a tap.
                controlList
            }).also { list ->
                list?.getOrNull(0)?.isSelected = true
            }
            val adapter = object : StBaseAdapter<RoomControlUser, BaseViewHolder>(
                R.layout.item_view_room_control,
                list
            ) {
                override fun convert(holder: BaseViewHolder, item: RoomControlUser) {
                    holder.getViewOrNull<TextView>(R.id.room_control_user_role)?.also {
                        // Example: role 2 with playerCount 3 shows a "2P" badge, role 1 with
                        // playerCount 1 shows only the controller icon, and role 0 hides the
                        // badge.
                        if (item.playerRole > 0) {
                            if (item.playerCount > 1) {
                                it.setBackgroundResource(R.drawable.shape_room_game_role)
                                it.text = "${item.playerRole}P"
                            } else {
                                it.setBackgroundResource(R.drawable.st_ic_game_controller)
                                it.text = ""
                            }
                            it.visibility = View.VISIBLE
                        } else {
                            it.visibility = View.GONE
                        }
                    }
                    holder.getViewOrNull<ImageView>(R.id.room_control_selected_mark)?.also {
                        it.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                    }
                    holder.getViewOrNull<ImageView>(R.id.room_control_user_avatar)?.also {
                        ImageLoader.instance.loadImage(
                            hostActivity,
                            item.avatar,
                            it
                        )
                    }
                    holder.getViewOrNull<TextView>(R.id.room_control_user_name)?.also {
                        it.text = item.nickname
                    }
                }
            }
            // The listener receives the typed adapter and this popup so it can read type and
            // refresh the ok button.
            adapter.setOnItemClickListener(RoomItemClickListener(adapter, this))
            it.adapter = adapter
        }
        findViewById<Button>(R.id.room_control_cancel)?.also {
            it.setOnClickListener {
                dismiss()
            }
        }
        findViewById<Button>(R.id.room_control_ok)?.also {
            it.setOnClickListener { view ->
                val list = userIds
                if (list.isEmpty()) {
                    ToastUtil.show("请最少选中一个玩家")
                } else {
                    // Example: target first 7 with selected ids 3 and 5 gives the tag "7:3,5",
                    // stored under key Int.MAX_VALUE.
                    view.setTag(Int.MAX_VALUE, "${target?.first}:${list.joinToString(",")}")
                    mClickFastListener?.onClick(view)
                    dismiss()
                }
            }
        }
    }

    // Ids of the selected users in the full control list
    internal val userIds: List<Long>
        get() {
            // Users filtered out of the shown list still count here if their flag is set.
            return mutableListOf<Long>().also {
                controlList?.forEach { controlUser ->
                    if (controlUser.isSelected) {
                        it.add(controlUser.userId)
                    }
                }
            }
        }
}
