/*
 * A centered popup for choosing which players receive game control in a room. onCreate fills a
 * horizontal list from controlList, preselects its first entry, and wires item taps plus the
 * cancel and OK buttons. Selection lives in the isSelected flags of the shared UserSelectionItem
 * objects, and getUserIds reads those flags back. When type is 1, at most one player stays
 * selected. On OK, the target id and the selected ids are packed into a string tag on the button
 * and passed to mClickFastListener. target and controlType are read in onCreate, so set them
 * before the popup is shown.
 */
package com.valvavia.sly.android.dialog.room

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.dialog.BaseCenterPopupView
import com.valvavia.sly.android.util.ToastUtil

/**
 * 房间内游戏控制权切换
 */
class RoomControlSwitchPopup(
    val hostActivity: BaseStartGameActivity,
    val type: Int = 1,
    val controlList: List<UserSelectionItem>?
) : BaseCenterPopupView(hostActivity, false) {


    //切换到 【key:userId,value:useName】
    var target: Pair<Long, String>? = null

    //当前控制人
    var controlType: String? = null

    private var userRecyclerView: RecyclerView? = null

    /**
     * Collects the userId of every selected item in controlList order, or returns an empty list
     * when controlList is null; the filtered list holds the same item objects, so its selections
     * show up here too.
     */
    private fun getUserIds(): MutableList<Long> {
        val ids = mutableListOf<Long>()
        controlList?.forEach {
            if (it.isSelected) {
                ids.add(it.userId)
            }
        }
        return ids
    }

    /**
     * Any type other than 1 falls back to the multi-player layout.
     */
    override fun getImplLayoutId(): Int {
        return if (type == 1) {
            R.layout.dialog_room_control_switch_1
        } else {
            R.layout.dialog_room_control_switch
        }
    }

    override fun getMaxWidth(): Int {
        return SizeUtils.dp2px(288f)
    }

    override fun onCreate() {
        super.onCreate()
        // The hint string's format argument is filled with an empty string.
        findViewById<TextView>(R.id.room_game_control_hint)?.let {
            it.text = it.resources.getString(
                R.string.room_game_control_hint, ""
            )
        }

        findViewById<TextView>(R.id.room_user_target)?.let {
            it.text = target?.second
        }

        userRecyclerView = findViewById<RecyclerView>(R.id.room_users)?.apply {
            layoutManager = LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            // type == 1 时按当前控制类型筛选可选玩家
            val users = if (type == 1) controlList?.filter {
                if (TextUtils.equals("1", controlType)) {
                    it.handleKey == 1
                } else if (TextUtils.equals("2", controlType)) {
                    it.handleKey > 1
                } else {
                    true
                }
            }?.toMutableList() else controlList

            //默认选中第一个
            users?.getOrNull(0)?.isSelected = true

            adapter = object : StBaseAdapter<UserSelectionItem, BaseViewHolder>(
                R.layout.item_view_room_control,
                users
            ) {
                override fun convert(holder: BaseViewHolder, item: UserSelectionItem) {
                    // A handleKey above 0 shows a badge: with handleCount above 1 it reads like
                    // "2P" for handleKey 2, otherwise a controller icon with no text; a handleKey
                    // of 0 or less hides the badge.
                    holder.getViewOrNull<TextView>(R.id.room_control_user_role)?.let { roleView ->
                        if (item.handleKey > 0) {
                            if (item.handleCount > 1) {
                                roleView.setBackgroundResource(R.drawable.shape_room_game_role)
                                roleView.text = "${item.handleKey}P"
                            } else {
                                roleView.setBackgroundResource(R.drawable.st_ic_game_controller)
                                roleView.text = ""
                            }
                            roleView.visibility = View.VISIBLE
                        } else {
                            roleView.visibility = View.GONE
                        }
                    }
                    holder.getViewOrNull<ImageView>(R.id.room_control_selected_mark)?.visibility =
                        if (item.isSelected) View.VISIBLE else View.GONE
                    holder.getViewOrNull<ImageView>(R.id.room_control_user_avatar)?.let { avatarView ->
                        GlideImageLoader.instance.loadImage(hostActivity, item.avatar, avatarView)
                    }
                    holder.getViewOrNull<TextView>(R.id.room_control_user_name)?.text = item.userName
                }
            }.apply {
                setOnItemClickListener { _, view, position -> handleItemClick(this, view, position) }
            }
        }


        findViewById<Button>(R.id.room_control_cancel)?.setOnClickListener { onCancelClick(it) }
        findViewById<Button>(R.id.room_control_ok)?.setOnClickListener { onOkClick(it) }
    }

    private fun handleItemClick(adapter: StBaseAdapter<UserSelectionItem, BaseViewHolder>, view: View, position: Int) {
        // With one or no candidates the preselected player cannot be toggled off, so OK always has
        // someone to send.
        if (type == 1 && (adapter.data?.size ?: 0) <= 1) {
            //没有玩家可以转移时，return
            return
        }
        adapter.getItemOrNull(position)?.let { item ->
            item.isSelected = !item.isSelected
            if (type == 1) {
                adapter.data
                    ?.forEach {
                        if (it != item) {
                            it.isSelected = false
                        }
                    }
            }
            // A full refresh is used because clearing other items can change any row's selected
            // mark.
            adapter.notifyDataSetChanged()
            findViewById<Button>(R.id.room_control_ok)?.isEnabled = getUserIds().size > 0
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onOkClick(view: View) {
        val users = getUserIds()
        if (users.size == 0) {
            ToastUtil.showUnusualTip("请最少选中一个玩家")
            return
        }
        // The tag under key Int.MAX_VALUE reads "targetId:id1,id2"; for example, target 42 with
        // players 7 and 9 selected gives "42:7,9", and a null target gives "null:7,9".
        view.setTag(Int.MAX_VALUE, "${target?.first}:${users.joinToString(",")}")
        // The listener, if one is set, receives the tagged OK view before the popup closes.
        mClickFastListener?.onClick(view)
        dismiss()
    }

    /**
     * Shows this popup through XPopup with a 200 ms animation.
     */
    fun showPopup() {
        XPopup.Builder(hostActivity)
            .animationDuration(200)
            .asCustom(this)
            .show()
    }
}
