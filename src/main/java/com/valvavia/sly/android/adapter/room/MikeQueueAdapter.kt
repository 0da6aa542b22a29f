/*
 * Renders the room's mic queue. Each row shows its 1-based position, an avatar with frame, and the
 * nickname or remark colored by membership, plus a badge for profile status 1 or 3. The row's two
 * edit controls pass its item to the listener given to setOnMyClickListener, sharing one 1000 ms
 * debounce. They are hidden when the viewer is neither host nor room manager. findSelfPosition
 * finds the current user in the list, and removeItem drops a row through the base adapter.
 */
package com.valvavia.sly.android.adapter.room

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.listener.MikeQueueListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.room.RoomMikeQueueBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.PersonGrowthLevel

/**
 * @classDescription:麦序列表适配器
 */
class MikeQueueAdapter(
    layoutResId: Int,
    data: List<RoomMikeQueueBean>?,
    private val isHost: Boolean,
    private val roomManagerSelf: Boolean,
) :
    StBaseAdapter<RoomMikeQueueBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    /**
     * One timestamp is shared by both controls on every row. If a click at 0 ms is accepted, a
     * click on any control at 600 ms is ignored, and one at 1000 ms passes because 1000 - 0 is not
     * below 1000.
     */
    private var lastClickTime = 0L
    /**
     * Only one listener is kept, and setting another replaces it. With none set, accepted clicks
     * still update lastClickTime but do nothing else.
     */
    private var clickListener: MikeQueueListener? = null


    override fun convert(holder: BaseViewHolder, item: RoomMikeQueueBean) {

        // A missing profile or status counts as 0, so only status 1 or 3 makes the user
        // privileged.
        val isPrivilegedUser = (item.userProfile?.status ?: 0).let { it == 1 || it == 3 }

        holder.getViewOrNull<TextView>(R.id.user_status)?.apply {
            isVisible = isPrivilegedUser
            // Only status 3 gets the second label, and all other values share the first. The view
            // is hidden anyway unless the status is 1 or 3.
            text = when ((item.userProfile?.status ?: 0)) {
                1 -> "官方"
                3 -> "超管"
                else -> "官方"
            }
        }

        // 序号
        holder.getView<TextView>(R.id.tv_index).text =
            (holder.layoutPosition + 1).toString()

        // 用户头像
        val avatarView = holder.getViewOrNull<Avatar>(R.id.avatar)
        GlideImageLoader.getInstance().loadImage(
            context,
            item.avatar,
            avatarView?.getView(256) as ImageView?,
            R.drawable.place_holder_avatar
        )
        // Frame and status both come from the profile, and either may be null.
        avatarView?.loadFrame(
            item.userProfile?.avatarFrame, item.userProfile?.status
        )

        // 用户昵称
        item.nickname?.let {
            // A null userId is looked up as 0. A non-empty remark wins; otherwise the bean's
            // nickname is shown.
            val remarkDBInfo = RemarkDBManager.getInstance()
                ?.findByUserId(item.userId ?: 0L)
            SpanUtils.with(holder.getView<TextView>(R.id.tv_user_name))
                .append(if (!remarkDBInfo?.remark.isNullOrEmpty()) remarkDBInfo?.remark else item.nickname)
                .setForegroundColor(
                    AppUtil.getMemberColorForType(
                        context,
                        item.userProfile?.member,
                        if (isPrivilegedUser) 4 else 1,
                        R.color.white
                    )
                )
                .create()

        }
        // 是否是房主或者房管，否则不显示操作编辑
        if (!this.isHost && !this.roomManagerSelf) {
            // isHost and roomManagerSelf are fixed for the adapter's lifetime, so every row gets
            // the same choice and no row ever needs the panel shown again.
            holder.getView<LinearLayout>(R.id.ll_oper)
                .visibility = View.GONE
        }

        // 置顶操作
        holder.getView<Button>(R.id.btn_top)
            .setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - lastClickTime < 1000) {
                    return@setOnClickListener
                }
                lastClickTime = now
                clickListener?.onMikeQueueLeave(item)
            }
        // 移除
        holder.getView<ImageView>(R.id.iv_remove)
            .setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - lastClickTime < 1000) {
                    return@setOnClickListener
                }
                lastClickTime = now
                clickListener?.onMikeQueueJoin(item)
            }

        // These profile widgets are hidden on every row, whatever the item holds.
        holder.getViewOrNull<PersonGrowthLevel>(R.id.user_nameplate)?.isVisible = false
        holder.getViewOrNull<ImageView>(R.id.user_member)?.isVisible = false
        holder.getViewOrNull<ViewGroup>(R.id.user_society)?.isVisible = false
        holder.getViewOrNull<View>(R.id.user_badge)?.isVisible = false
        holder.getViewOrNull<ImageView>(R.id.iv_gender)?.isVisible = false
    }

    // 获取用户自己的位置
    fun findSelfPosition(): Int {
        // Returns -1 when data is null or empty, or when no row's userId equals the current user's
        // uid. Rows with a null userId are skipped. For example, ids [null, 7, 9] with uid 9 give
        // 2.
        val list = data ?: return -1
        if (list.isEmpty()) {
            return -1
        }
        for (i in list.indices) {
            val userId = list[i].userId ?: continue
            if (userId == AppUtil.getCurrentUser()?.uid!!) {
                return i
            }
        }
        return -1
    }

    fun removeItem(item: RoomMikeQueueBean) {
        // Delegates to the base adapter's remove, which takes the item out of data and updates the
        // list.
        remove(item)
    }

    fun setOnMyClickListener(onClickListener: MikeQueueListener) {
        this.clickListener = onClickListener
    }
}
