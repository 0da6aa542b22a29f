package com.valvavia.sly.android.adapter.nimmessage

import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import com.valvavia.sly.android.db.UserProfile3 as ContactInfo
import app.listener.ItemActionListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.nimmessage.RecentContactEx
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.Avatar

/**
 * The recent conversations: the contact's (or society's) name and avatar, the last message, its
 * time and the unread count. Names come from the profiles handed in; a long press offers the
 * row's removal to the listener. source: 1 for the message center, 2 elsewhere.
 */
class RecentContactAdapter(layoutResId: Int, val source: Int, data: MutableList<RecentContactEx>?) :
    BaseQuickAdapter<RecentContactEx, BaseViewHolder>(layoutResId, data) {

    /** Name and avatar by account number (user id or society number). */
    private val profiles = HashMap<String, Pair<String?, String?>>()
    private var actionListener: ItemActionListener<RecentContactEx>? = null
    private val handler = Handler(Looper.getMainLooper())
    private val refreshTask = Runnable { notifyDataSetChanged() }

    fun setOnMyClickListener(listener: ItemActionListener<RecentContactEx>) {
        actionListener = listener
    }

    fun addMembers(members: MutableList<UserProfile3>) {
        members.forEach { profiles[it.userid.toString()] = Pair(it.displayName, it.avatar) }
    }

    fun updateContactInfos(infos: List<ContactInfo>) {
        infos.forEach { profiles[it.userid.toString()] = Pair(it.displayName, it.avatar) }
        scheduleRefresh()
    }

    /** Many profile updates in a row end in one redraw. */
    fun scheduleRefresh() {
        handler.removeCallbacks(refreshTask)
        handler.postDelayed(refreshTask, REFRESH_DELAY_MS)
    }

    override fun convert(holder: BaseViewHolder, item: RecentContactEx) {
        val contact = item.recentContact
        // A system session (notices) shows the server's name, latest title and unread count.
        val system = item.sysRecentContact
        val profile = profiles[AppUtil.getAccountId(contact.contactId)]
        holder.setText(R.id.tv_name, system?.name ?: profile?.first ?: contact.fromNick ?: "")
        val avatar = holder.getView<Avatar>(R.id.avatar).getView<View>(256) as ImageView
        GlideImageLoader.getInstance().loadImage(context, profile?.second, avatar, R.drawable.place_holder_avatar)
        // A team row shows who wrote the last message before it.
        val sender = if (contact.sessionType == SessionTypeEnum.Team)
            profiles[AppUtil.getAccountId(contact.fromAccount)]?.first else null
        holder.setText(R.id.tv_content, system?.lastMsgTitle ?: if (sender.isNullOrEmpty()) contact.content else "$sender：${contact.content}")
        holder.setText(R.id.tv_last_time, if (contact.time > 0) DateUtils.getRelativeTimeSpanString(contact.time) else "")
        val unread = system?.unReadCount ?: contact.unreadCount
        holder.setText(R.id.tv_message_new, if (unread > 99) "99+" else unread.toString())
        holder.getView<View>(R.id.tv_message_new).visibility = if (unread > 0) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.iv_message_shield_tag).visibility = if (item.isShield) View.VISIBLE else View.GONE
        holder.itemView.setOnLongClickListener {
            actionListener?.onItemClick(item)
            true
        }
    }

    companion object {
        private const val REFRESH_DELAY_MS = 300L
    }
}
