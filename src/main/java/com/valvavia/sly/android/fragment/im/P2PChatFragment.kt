package com.valvavia.sly.android.fragment.im

import com.valvavia.sly.android.bean.ShipValueBean
import com.valvavia.sly.android.activity.ChatSettingActivity
import com.valvavia.sly.android.activity.TeamChatSendGiftActivity
import com.valvavia.sly.android.bean.PermissionsBean
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import android.text.TextUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.nimmessage.P2PMessageAdapter
import com.valvavia.sly.android.databinding.FragmentP2pChatBinding
import com.valvavia.sly.android.util.AppUtil as AppHelper
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.sdk.listener.OnMyClickListener
import com.lxj.xpopup.XPopup
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.api.PartyGameInviteAttachment
import com.valvavia.sly.android.api.PersonalCardAttachment
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.bean.game.PartyGameLevelBean
import com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.sdk.popup.GamePopup
import com.valvavia.sly.android.util.TeamMessageUtil
import com.valvavia.sly.android.view.ChatMoreActionPanelView
import com.valvavia.sly.android.view.PartyGameCallback2
import listener.OnMessageClickListener
import eventbus.EventBusHub
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.util.NimMsgUtils
import com.valvavia.sly.android.util.PartyInviteUtils
import java.io.File
/**
 * 单聊页：参数 user_id（对方用户 id）、nickname、avatar；
 * 读取本地消息，收到的新消息追加到列表，输入框发送文本消息。
 */
class P2PChatFragment : IMChatFragment<FragmentP2pChatBinding>() {

    companion object {
        const val KEY_USER_ID = "user_id"

        fun newInstance(userId: String, extras: Bundle? = null): P2PChatFragment = P2PChatFragment().apply {
            arguments = Bundle(extras ?: Bundle()).apply { putString(KEY_USER_ID, userId) }
        }
    }

    var userId: String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentP2pChatBinding =
        FragmentP2pChatBinding.inflate(inflater, container, attachToRoot)

    override fun applyArguments(arguments: Bundle?) {
        super.applyArguments(arguments)
        userId = arguments?.getString(KEY_USER_ID)
        val loginInfo = CacheMemoryStaticUtils.get("nim_login_account") as LoginInfo?
        sessionId = AppHelper.getP2PSessionId(userId ?: "", loginInfo?.account ?: "")
        sessionType = SessionTypeEnum.P2P
        binding?.tvNickName?.text = arguments?.getString("nickname")
    }

    override fun initView() {
        applyArguments(arguments)
        val binding = binding ?: return
        binding.ivBack.setOnClickListener { activity?.finish() }
        binding.ivMessageNavMore.setOnClickListener { activity?.let { ChatSettingActivity.start(it, userId) } }
        adapter = P2PMessageAdapter(
            R.layout.item_p2p_message_list, messages, arguments?.getString("avatar"), AppHelper.getUser()?.avatar
        )
        // An invite row is open while it is the session's latest invite (PartyInviteUtils keeps its uuid by session).
        adapter?.extraTag = sessionId
        layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(ChatScrollListener(binding.recyclerView, this))
        adapter?.setOnMyClickListener(object : OnMessageClickListener<IMMessage> {
            /** The invite's status button: enabled only as 再次邀请. */
            override fun onStatus(dataBean: IMMessage) {
                val invite = dataBean.attachment as? PartyGameInviteAttachment ?: return
                HttpUtil.createPartyGameInvite(this@P2PChatFragment, invite.gameId) { InviteResendAction(invite, this@P2PChatFragment)() }
            }

            /** Agreeing or refusing tells the inviter (who opens the game room on an agree) and marks the invite. */
            override fun onAgreeInvite(dataBean: IMMessage) {
                NimMsgUtils.sendPartyGameAgree(dataBean.fromAccount, dataBean)
                EventBusHub.post(EventMessage("EVENT_REFRESH_INVITE_PARTY_GAME", Pair(dataBean.uuid, "partyGameAgree")))
            }

            override fun onRefuseInvite(dataBean: IMMessage) {
                NimMsgUtils.sendPartyGameRefuse(dataBean.fromAccount, dataBean)
                EventBusHub.post(EventMessage("EVENT_REFRESH_INVITE_PARTY_GAME", Pair(dataBean.uuid, "partyGameRefuse")))
            }
        })
        binding.tvHeadFunc.setOnClickListener {
            val roomId = avatarInfo?.ddRid
            if ((avatarInfo?.relation == 2 || avatarInfo?.relation == 3) && !roomId.isNullOrEmpty()) {
                HttpUtilV2.loadSelfOnlineRoom(this, EnterRoomResponseCallback(this, roomId))
            } else HttpUtil.followUser(this, 0, userId, 1)
        }
        binding.chatInputView.mSessionType = SessionTypeEnum.P2P
        binding.chatInputView.mChatInputViewContact = chatInputContact
        binding.chatInputView.btnSend.setOnClickListener {
            val text = binding.chatInputView.inputMessageEt.text?.toString()?.trim()
            if (!text.isNullOrEmpty()) {
                sendTextMessage(text, null)
                binding.chatInputView.inputMessageEt.setText("")
            }
        }
        registerObservers(true)
        loadFromLocal(QueryDirectionEnum.QUERY_OLD)
    }

    /** The relation to the partner, from the avatar info or a follow change. */
    fun onUserAvatarInfoLoaded(item: ResponseItem<RoomAvatarInfoBean>?) = showHeadFunc(item?.data)

    fun onRoomAvatarInfoResult(item: ResponseItem<RoomAvatarInfoBean?>?) = showHeadFunc(item?.data)

    /**
     * The head bar: the partner's current game, and by relation 1 following back, 2 or 3
     * (following) joining the partner's room while there is one, anything else following.
     */
    private fun showHeadFunc(info: RoomAvatarInfoBean?) {
        info ?: return
        avatarInfo = info
        val binding = binding ?: return
        binding.tvCurrentGame.visibility = if (TextUtils.isEmpty(info.gameName)) View.GONE else View.VISIBLE
        binding.tvCurrentGame.text = info.gameName
        val (hint, action) = when (info.relation) {
            1 -> "Ta关注你了，赶紧回关吧~" to "回关"
            2, 3 -> if (TextUtils.isEmpty(info.ddRid)) null to null else "你关注的Ta正在房间接力哦~" to "跟随"
            else -> "你还未关注Ta~" to "关注"
        }
        binding.llHeadFunc.visibility = if (action == null) View.GONE else View.VISIBLE
        binding.tvHeadFuncHint.text = hint
        binding.tvHeadFunc.text = action
    }

    /** The friendship value bar shows while there is a friendship value with the partner. */
    fun showShipValue(item: ResponseItem<ShipValueBean>?, requestCode: Int) {
        binding?.friendshipValueFl?.visibility = if (item?.data != null) View.VISIBLE else View.GONE
    }

    /** A banned user may neither record voice (4) nor invite to a game (5). */
    fun checkBanned(response: ResponseItem<PermissionsBean>?, flag: Int) {
        val banned = response?.data?.myBannedStatus == 1
        when (flag) {
            4 -> if (banned) showToast(getString(R.string.str_banned_voice)) else binding?.chatInputView?.toggleAudioPanel()
            5 -> if (banned) showToast(getString(R.string.str_banned_invite_game)) else binding?.chatInputView?.toggleGamePanel()
        }
    }

    /** The own society (request type 0), kept for inviting the partner to it. */
    var mySociety: MySocietyBean? = null

    /** The society of any other request type, i.e. the partner's. */
    var partnerSociety: MySocietyBean? = null

    fun onMySocietyLoaded(item: ResponseItem<MySocietyBean?>?) {
        mySociety = item?.data
    }

    fun onSocietyItemLoaded(item: ResponseItem<MySocietyBean?>?) {
        partnerSociety = item?.data
    }

    /** Claims the card [cardId] another user shared in this chat. */
    fun claimCard(cardId: String) {
        HttpUtil.claimCard(this, cardId)
    }

    /** A society share card: the society's page (the team id is its society number), with the card's invite code. */
    fun joinTeam(teamId: String?, inviteCode: String?) {
        activity?.let { SocietyDetailActivity.start(it, teamId, inviteCode) }
    }

    override fun onDestroy() {
        registerObservers(false)
        super.onDestroy()
    }

    /** The partner's avatar info the head bar shows; "跟随" joins its room. */
    private var avatarInfo: RoomAvatarInfoBean? = null

    /** The input bar's panels: audio and game check the ban first (4, 5), the more panel's card picks a followed user, the gift button (0) opens the gift page. */
    private val chatInputContact = object : PartyGameCallback2 {
        /** A face from the face panels: its name as the text, its image url in the extension. */
        override fun onInvite(inviterUuid: String, inviterName: String) = sendTeamMessage(inviterUuid, null, inviterName)
        override fun onDetailLoaded(detail: PartyGameDetailBean?, level: PartyGameLevelBean?) {
            HttpUtil.createPartyGameInvite(this@P2PChatFragment, detail?.gameId?.toString()) { GameInviteSendAction(detail, level, this@P2PChatFragment)() }
        }
        override fun onDownloadComplete(folder: File, version: Long) {
            val session = sessionId ?: return
            if (folder.exists()) sendIMMessage(TeamMessageUtil.createAudioMessage(session, SessionTypeEnum.P2P, folder, version), AudioRecordSuccessDeleteAction(folder))
        }
        override fun onReadyChanged(ready: Boolean) {}
        override fun onRoundChanged(round: Int) {}
        override fun onScoreChanged(score: Int) {
            if (score == ChatMoreActionPanelView.ACTION_KIND_2) showPortraitChooser()
            else if (score == ChatMoreActionPanelView.ACTION_KIND_0) showGiftPage()
        }
        override fun onGameEnd() = HttpUtilV2.requestPermissions(this@P2PChatFragment, 5, userId)
        override fun onRoomClosed() = HttpUtilV2.requestPermissions(this@P2PChatFragment, 4, userId)
    }

    private fun showPortraitChooser() {
        val activity = activity ?: return
        val popup = ChooseFollowPortraitPopup(activity, 5)
        popup.setOnMyClickListener(PortraitSendClickListener(popup, this))
        XPopup.Builder(activity).isDestroyOnDismiss(true).isViewMode(true).isRequestFocus(false).hasBlurBg(false).asCustom(popup).show()
    }

    /** The gift page for the partner (no society): a gift sent there comes back to this chat (SendGiftEvent). */
    private fun showGiftPage() {
        val activity = activity ?: return
        val partner = UserProfile().apply {
            id = userId?.toLongOrNull() ?: return
            displayName = arguments?.getString("nickname") ?: ""
            avatar = arguments?.getString("avatar")
        }
        TeamChatSendGiftActivity.start(activity, null, partner)
    }

    /** Sends [profile]'s card to the partner; nothing when no user was picked. */
    fun sendUserCard(profile: UserProfile?) {
        val session = sessionId ?: return
        profile ?: return
        val attachment = PersonalCardAttachment(profile.id, profile.displayName, profile.avatar ?: "", profile.gender)
        sendIMMessage(MessageBuilder.createCustomMessage(session, SessionTypeEnum.P2P, attachment.nickName, attachment))
    }

    /** Asks before leaving the room (and the game played in it, [playingGame]) the user is in; a yes runs [next]. */
    fun showExitRoomDialog(playingGame: Boolean, next: () -> Unit) {
        val activity = activity ?: return
        val message = if (playingGame) "你正在游戏中，确定退出当前房间吗？" else "确定退出当前房间吗？"
        val popup = GamePopup(activity, "提示", message, "取消", "确定")
        popup.setOnMyClickListener(object : OnMyClickListener {
            override fun onClick(view: View?) {
                if (view?.id == R.id.ok_tv) next()
            }
        })
        popup.showPopup()
    }

    /** An invite sent (a new one or 再次邀请) is kept open, as the session's latest, while the partner answers. */
    override fun onMessageSent(message: IMMessage) = PartyInviteUtils.addMessages(listOf(message))

    /** The list shows its latest message (a message arriving or sent while the list is at its bottom). */
    override fun scrollToBottom() {
        adapter?.getLastPosition()?.takeIf { it >= 0 }?.let { binding?.recyclerView?.scrollToPosition(it) }
    }

    /** Scrolling settled: at the bottom the unread tip below goes. */
    fun onScrollIdle() {
        if (isAtBottom()) binding?.tvBottomUnreadMsgTip?.visibility = View.GONE
    }

    /** A chat request answered: a refusal shows the backend's text. */
    fun onChatRequestResult(response: ResponseItem<com.google.gson.JsonObject>?) {
        if (response != null && !response.isSuccess()) showToast(response.msg)
    }
}
