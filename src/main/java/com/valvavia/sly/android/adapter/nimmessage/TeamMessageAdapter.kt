package com.valvavia.sly.android.adapter.nimmessage

import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.client.common.core.cache.UserInfoItem
import app.client.common.core.listener.OnItemViewClickListener
import app.client.common.core.util.AppHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.bean.society.SocietyMemberLevelBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.view.widget.Avatar
import listener.OnDataClickListener

/**
 * The messages of a team (society) chat. Rendering is the one-to-one chat's; on top of it each
 * incoming message shows its own sender's avatar and name, taken from the member list, the user
 * infos or a profile fetched later, and one position can be highlighted (a searched message).
 */
class TeamMessageAdapter(layoutResId: Int, data: List<IMMessage>) :
    P2PMessageAdapter(layoutResId, data, null, null) {

    private var fragment: SocietyChatFragment? = null
    private var teamId: String? = null
    private var avatarClickListener: OnItemViewClickListener<IMMessage>? = null
    private var linkActionListener: OnDataClickListener<String>? = null
    private var selfProfile: UserProfile3? = null
    private var highlightPosition = -1

    /** Avatar and name of the senders, by user id; later sources replace earlier ones. */
    private val senders = HashMap<Long, Pair<String?, String?>>()
    private val memberLevelMap = HashMap<Long, SocietyMemberLevelBean>()

    fun setFragment(fragment: SocietyChatFragment) {
        this.fragment = fragment
    }

    fun setTeamId(teamId: String?) {
        this.teamId = teamId
    }

    fun setOnAvatarClickListener(listener: OnItemViewClickListener<IMMessage>) {
        avatarClickListener = listener
    }

    fun setOnLinkActionListener(listener: OnDataClickListener<String>) {
        linkActionListener = listener
    }

    fun setSelfProfile(profile: UserProfile3?) {
        selfProfile = profile
        notifyDataSetChanged()
    }

    fun setHighlightPosition(position: Int) {
        highlightPosition = position
    }

    fun getMemberLevelMap(): MutableMap<Long, SocietyMemberLevelBean> = memberLevelMap

    fun setMembers(members: MutableList<SocietyMember>) = setMemberList(members)

    fun setMemberList(members: MutableList<SocietyMember>) {
        members.forEach { senders[it.userId] = Pair(it.userProfile.avatar, it.userProfile.displayName) }
        notifyDataSetChanged()
    }

    fun setUserInfos(infos: List<UserInfoItem>) {
        infos.forEach { senders[it.userId] = Pair(it.avatar, it.name) }
        notifyDataSetChanged()
    }

    fun updateUserInfo(userInfo: UserProfile3) {
        senders[userInfo.userid] = Pair(userInfo.avatar, userInfo.displayName)
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: IMMessage?) {
        super.convert(helper, item)
        if (item == null) return
        helper.itemView.setBackgroundColor(
            if (helper.bindingAdapterPosition == highlightPosition)
                ContextCompat.getColor(context, R.color.black_50) else 0
        )
        val incoming = item.isIncoming()
        val userId = AppHelper.accountToUserId(item.fromAccount)
        val avatarView = helper.getView<Avatar>(
            if (incoming) R.id.message_item_avater_left else R.id.message_item_avater_right
        )
        val sender = senders[userId]
        val avatar = if (incoming) sender?.first else selfProfile?.avatar
        if (!TextUtils.isEmpty(avatar)) {
            GlideImageLoader.getInstance().loadImage(
                context, avatar, avatarView.getView<View>(256) as ImageView, R.drawable.place_holder_avatar
            )
        } else if (incoming && sender == null) {
            // Not known yet: the fetched profile refreshes the list when it arrives; one already stored does once this
            // binding's layout is done (the list may not be told of changes while it lays out).
            loadUserProfile(userId, item)?.let { profile -> helper.itemView.post { updateUserInfo(profile) } }
        }
        helper.getView<TextView>(R.id.tv_nick_name).apply {
            visibility = if (incoming) View.VISIBLE else View.GONE
            text = sender?.second ?: ""
        }
        avatarView.setOnClickListener { avatarClickListener?.onItemViewClick(it, item) }
        if (item.msgType == MsgTypeEnum.text) {
            val matcher = Patterns.WEB_URL.matcher(item.content ?: "")
            val body = helper.getView<TextView>(R.id.tv_text_msg_body)
            if (matcher.find()) {
                val link = matcher.group()
                body.setOnClickListener { linkActionListener?.onItemClick(it, link) }
            } else {
                body.setOnClickListener(null)
            }
        }
    }
}
