/*
 * Runs the chat screen for a society's team session on the NetEase IM SDK. It loads society info,
 * members and the live-relay list over HTTP and filters each incoming message batch before it
 * reaches the list. It also drives the @-mention, unread-anchor and new-message tips over the
 * RecyclerView. initData builds the TeamMessageAdapter and calls initMessageList. That call
 * returns early until the IM client is logged in and createTime is known, so the list really
 * starts on the initData, onSocietyInfoResult or NimLoginSuccessEvent call that finds both true.
 * Result handlers fill shared fields (societyInfo, societyMembers, createTime, avatarInfo) that
 * sending, filtering, popups and level reminders then read. onResume and onPause set and clear the
 * SDK's chatting account, and onDestroy unregisters observers and clears this session's caches.
 */
package com.valvavia.sly.android.fragment.im

import com.valvavia.sly.android.activity.community.showReportPopup
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventbus.EventBusHub as EventBusUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.lxj.xpopup.XPopup
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.TeamChatSendGiftActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.im.P2PChatActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.adapter.SocietyRelayAdapter
import com.valvavia.sly.android.adapter.nimmessage.TeamMessageAdapter
import com.valvavia.sly.android.ait.AitMessageHelper
import com.valvavia.sly.android.api.PartyGameInviteAttachment
import com.valvavia.sly.android.api.PersonalCardAttachment
import com.valvavia.sly.android.api.TeamCustomAttachment
import com.valvavia.sly.android.bean.PermissionsBean
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.dssp.DsspReportSocietyInfo
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.bean.game.PartyGameLevelBean
import com.valvavia.sly.android.bean.nimmessage.P2PUserInfo
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.bean.society.SocietyMemberLevelBean
import com.valvavia.sly.android.bean.society.SocietyRelayBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentSocietyChatBinding
import com.valvavia.sly.android.db.UserProfile3 as UserProfileEntity
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.dialog.AitChooseSocietyMemberPopup
import com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.FollowsPopupView
import com.valvavia.sly.android.dialog.room.RoomAvatarInfoPopup
import com.valvavia.sly.android.event.DissolveOrExitSocietyEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.QuitActivityEvent
import com.valvavia.sly.android.event.RefreshMyRoomEvent
import com.valvavia.sly.android.event.nim.DoNimLoginEvent
import com.valvavia.sly.android.event.nim.NimLoginSuccessEvent
import com.valvavia.sly.android.event.nim.UpdateTeamShieldEvent
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.helper.AudioMessagePlayer
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.DsspReportUtil
import com.valvavia.sly.android.util.JsonTextUtils as EditTextUtil
import com.valvavia.sly.android.util.NimMsgUtils
import com.valvavia.sly.android.util.RequestSigner as ParamsUtil
import com.valvavia.sly.android.util.SentMessageCache
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.TeamMessageUtil
import com.valvavia.sly.android.util.ToastUtil
import com.valvavia.sly.android.util.UnreadAnchorHelper
import com.valvavia.sly.android.view.PartyGameCallback2
import events.ChatBackEvent
import ext.MessageExtUtil
import listener.OnActionClickListener
import listener.OnDataClickListener
import listener.OnMessageClickListener
import listener.OnViewClickListener
import app.base.HttpRequester
import app.listener.ClickListener
import app.listener.ViewClickListener
import com.valvavia.sly.android.activity.society.MemberLevelCallback
import com.valvavia.sly.android.util.PartyInviteUtils
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * @des im的聊天室
 */
class SocietyChatFragment : IMChatFragment<FragmentSocietyChatBinding>() {

    /**
     * Read from the arguments in initData. When true, checkAnchorTip clicks the @ tip itself and
     * jumps to the mention, instead of leaving the tip up and scheduling ResetInputTask after 3
     * seconds.
     */
    private var flagFromArguments: Boolean = false
    /**
     * Holds the last society info passed to onSocietyInfoResult and stays null until then. While
     * it is null, text sends, gift sends, the @ chooser, level reminders and the show report all
     * do nothing, and a send-failure code 20005 falls back to the plain error toast.
     */
    private var societyInfo: SocietyInfoBean? = null
    /**
     * Kept so that a new showAvatarInfo call can dismiss the previous popup, and so that follow
     * and relation results can rebind it while it is showing.
     */
    private var avatarInfoPopup: RoomAvatarInfoPopup? = null
    /**
     * Set by showAvatarInfo and replaced by onAvatarInfoResult, possibly with null. Its relation,
     * blackRelation, type and userProfile decide what onFollowClick, openP2PChat and the popup
     * rebinds do.
     */
    var avatarInfo: RoomAvatarInfoBean? = null
    /**
     * A value of 0 or less means unknown, and initMessageList and removeHistory both return early
     * while it stays there. onSocietyInfoResult sets it only while it is exactly 0. removeHistory
     * compares it against IMMessage.time.
     */
    private var createTime: Long = 0L//成员加入社团的时间
    /**
     * Replaced by each onSocietyMembers call, with null as well. getMemberType searches it and
     * falls back to 2 when it is null.
     */
    private var societyMembers: List<SocietyMember>? = null

    /**
     * Makes reportShowEvent send society_show at most once per fragment instance. It is set only
     * after societyInfo was non-null and the event went out.
     */
    private var hasReportedShow: Boolean = false


    /**
     * The base handling runs first. Then one of three specific ApiException codes makes the
     * fragment leave through the host's back press. Any other code, or any throwable that is not
     * an ApiException, gets only the base handling.
     */
    override fun error(t: Throwable?, requestId: Int) {
        super.error(t, requestId)
        if (t is ApiException) {
            val e = t as ApiException
            if (e.errorCode == 140021 || e.errorCode == 140014 || e.errorCode == 140028) {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Returns true for requestId 4097 (LOADING_REQUEST_ID) and false for every other id, including
     * the 1 used for society info and members.
     */
    override fun isLoadingEnable(requestId: Int): Boolean {
        return requestId == LOADING_REQUEST_ID
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentSocietyChatBinding {
        return FragmentSocietyChatBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initView() {
        super.initView()
        setTag("SocietyChatFragment")
        // When isKeepOnSwitch is set, the root does not fit system windows and the more button is
        // hidden. In that mode the back button also posts ChatBackEvent rather than pressing back.
        binding?.root?.fitsSystemWindows = !isKeepOnSwitch
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the neighbouring
        // views keep their positions in both modes.
        binding?.ivMore?.visibility = if (isKeepOnSwitch) View.INVISIBLE else View.VISIBLE
        binding?.rvMessage?.let { it: RecyclerView ->
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context)
            // Each onScrolled callback calls scrollToAnchor. That call posts its own 100 ms
            // delayed check, so one scroll gesture queues one check per scroll step.
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    //滚动后检查未读定位消息和新消息提示
                    scrollToAnchor()
                }
            })
            // A second scroll listener. It receives both the list and this fragment.
            it.addOnScrollListener(ScrollStateListener(it, this))
        }

        binding?.rvRelay?.let { it: RecyclerView ->
            it.setHasFixedSize(true)
            // The relay list gets a vertical manager here, but onSocietyRelay later replaces it
            // with a horizontal one each time data arrives.
            it.layoutManager = LinearLayoutManager(it.context)
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun applyEvent() {
        binding?.ivBack?.setOnClickListener {
            if (isKeepOnSwitch) {
                // Posting ChatBackEvent lets whoever embeds the fragment handle back, instead of
                // finishing the host activity.
                EventBus.getDefault().post(ChatBackEvent())
            } else {
                activity?.onBackPressed()
            }
        }
        binding?.refreshLayout?.setOnRefreshListener {
            // Pull-to-refresh reloads society info and members, reloads the relay list and calls
            // onFetchMoreRequested, all on the same gesture.
            requestSocietyData()
            refreshRelay()
            onFetchMoreRequested()
        }
        //底部输入框
        binding?.chatInputView?.btnSend?.setOnClickListener {
            // Stores the trimmed text in the shared inputText field, which the check below and the
            // send call both read.
            inputText = EditTextUtil.trimText(binding?.chatInputView?.inputMessageEt?.text)?.toString()
            // Text that is empty after trimming gets a toast and stops here, so nothing is sent
            // and the input is left as it was.
            if (TextUtils.isEmpty(inputText)) {
                ToastUtil.showShort("\u4e0d\u80fd\u53d1\u9001\u7a7a\u767d\u5185\u5bb9")
                return@setOnClickListener
            }
            // Sending needs both a sessionId and loaded societyInfo. If either is missing, the
            // click does nothing and shows no message.
            if (sessionId != null) {
                societyInfo?.let { bean ->
                    val society = bean.society
                    // Tells onMessageSent to empty the input box once this message is sent. The
                    // face-invite path sets it to false so the typed text survives.
                    clearInputAfterSend = true
                    val text = inputText!!
                    sendTeamMessage(
                        text,
                        society,
                        aitList = binding?.chatInputView?.inputMessageEt?.getAitList()
                    )
                }
            }
        }
        // Keeps the send button enabled only when the trimmed text is non-empty. For example, "  "
        // disables it and " hi " enables it. Both branches evaluate the same condition.
        binding?.chatInputView?.inputMessageEt?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = binding?.chatInputView?.inputMessageEt?.text
                if (TextUtils.isEmpty(text.toString().trim())) {
                    binding?.chatInputView?.btnSend?.setEnabled(false)
                } else {
                    binding?.chatInputView?.btnSend?.setEnabled(
                        binding?.chatInputView?.inputMessageEt?.text.toString().trim().isNotEmpty()
                    )
                }
            }
        })
        binding?.chatInputView?.inputMessageEt?.setOnClickListener {
            DsspReportUtil.report(null, binding?.chatInputView?.inputMessageEt, "", "", "")
        }
        // The expand and collapse icons share clickListener, which decides what to do from the
        // relay bar's current width rather than from which icon was tapped.
        binding?.ivRelayExpand?.setOnClickListener(clickListener)
        binding?.ivRelayCollapse?.setOnClickListener(clickListener)
        binding?.btnJoinGame?.setOnClickListener { joinOnlineGame() }
        //键盘监听
        activity?.window?.let {
            // Any height above 0 scrolls to the bottom, so the newest message stays in view above
            // the keyboard. A height of 0 does nothing. onDestroy unregisters this listener.
            KeyboardUtils.registerSoftInputChangedListener(it) { height: Int ->
                if (height > 0) {
                    scrollToBottom()
                }
            }
        }
        binding?.ivMore?.setOnClickListener { showMoreClick() }

        // Typing the @ trigger hides the soft keyboard before the member chooser opens, so the two
        // do not overlap.
        binding?.chatInputView?.inputMessageEt?.onAitTriggerListener = {
            binding?.chatInputView?.inputMessageEt?.let { KeyboardUtils.hideSoftInput(it) }
            showAitChoosePopup()
        }

        activity?.let {
            binding?.chatInputView?.registerKeyboardListener(it)
        }
        // Tells the input view this is a team session. It must be set before the panels call back
        // into the callback below.
        binding?.chatInputView?.mSessionType = SessionTypeEnum.Team
        binding?.chatInputView?.mChatInputViewContact = (object : PartyGameCallback2 {
            // Type 0 opens the gift screen for this society and reports the action. Type 2 opens
            // the portrait chooser. Any other type does nothing.
            override fun onScoreChanged(type: Int) {
                if (type == 0) {
                    societyInfo?.society?.let { society ->
                        activity?.let {
                            TeamChatSendGiftActivity.start(it, society)
                        }
                    }
                    DsspReportUtil.report(null, null, "", "", "")
                } else if (type == 2) {
                    showPortraitChooser()
                }
            }

            override fun onInvite(faceName: String, faceUrl: String) {
                societyInfo?.society?.let {
                    // A face invite must not wipe text the user is still typing, so onMessageSent
                    // is told to leave the input alone.
                    clearInputAfterSend = false
                    sendTeamMessage(faceName, it, faceUrl)
                }
            }

            override fun onReadyChanged(open: Boolean) {
                if (open) scrollToBottom()
            }

            override fun onRoundChanged(height: Int) {
                if (height > 0) scrollToBottom()
            }

            override fun onGameEnd() {
                // Both callbacks only request permissions. onGameEnd uses response id 5, which
                // makes onPermissions toggle the game panel. onRoomClosed uses id 4, which toggles
                // the audio panel. In both cases the toggle happens only if the user is not
                // banned.
                HttpUtilV2.requestPermissions(this@SocietyChatFragment, 5)
            }

            override fun onRoomClosed() {
                HttpUtilV2.requestPermissions(this@SocietyChatFragment, 4)
            }

            override fun onDownloadComplete(file: File, duration: Long) {
                // A file that is missing sends nothing. Otherwise a team audio message is built
                // from the file and duration and sent together with an AudioFileDeleteAction for
                // the same file.
                if (file.exists()) {
                    sessionId?.let {
                        sendIMMessage(
                            TeamMessageUtil.createAudioMessage(
                                it,
                                SessionTypeEnum.Team,
                                file,
                                duration
                            ),
                            AudioFileDeleteAction(file)
                        )
                    }
                }
            }

            override fun onDetailLoaded(
                gameDetailBean: PartyGameDetailBean?,
                partyGameLevelBean: PartyGameLevelBean?
            ) {
                // An invite is created only when neither a game nor a room is running. The invite
                // message goes out in the callback, after the server accepted the invite.
                // Otherwise the user gets a toast and nothing is created.
                if (!GameFloatBallManager.getInstance().isGameRunning() &&
                    !GameFloatBallManager.getInstance().isRoomRunning()
                ) {
                    DsspReportUtil.report(ActivityUtils.getTopActivity(), null, "", "", "")
                    HttpUtil.createPartyGameInvite(
                        this@SocietyChatFragment,
                        gameDetailBean?.gameId?.toString(),
                        callback = {
                            //邀请创建成功后发送邀请消息
                            PartyGameInviteAction(gameDetailBean, partyGameLevelBean, this@SocietyChatFragment)()
                        }
                    )
                    return
                }
                showToast("\u5f53\u524d\u6709\u6e38\u620f/\u623f\u95f4\u6b63\u5728\u8fd0\u884c\uff0c\u8bf7\u9000\u51fa\u540e\u518d\u9080\u8bf7\uff01")
            }
        })
        //跳转到@位置
        binding?.tvAitTip?.setOnClickListener {
            // Looks up the stored @ message. If it is already in the adapter, the list scrolls
            // there and a refresh task runs for that index 300 ms later. Otherwise messages are
            // loaded around it. If no message matches the uuid, the tip stays and nothing is
            // cleared.
            val uuid = AitMessageHelper.getAitUuid(sessionId)
            val message = NimMsgUtils.queryMessageByUuid(uuid)
            if (message != null) {
                val index = AitMessageHelper.indexOfMessage(message, adapter)
                if (index != -1) {
                    binding?.rvMessage?.scrollToPosition(index)
                    binding?.rvMessage?.postDelayed(TeamAdapterRefreshTask(this@SocietyChatFragment, index), 300L)
                    scrollToAnchor()
                } else {
                    loadAroundAnchor(message, QueryDirectionEnum.QUERY_NEW)
                }
                // Both paths clear the @ state and hide the tip once the message was found.
                AitMessageHelper.notifyAitRefresh(sessionId)
                binding?.tvAitTip?.visibility = View.GONE
            }
        }
        //跳转到未读的第一条消息
        binding?.tvUnreadTip?.setOnClickListener {
            // Unlike the @ tip, this clears the unread anchor and hides the tip even when the
            // anchor message cannot be found.
            val uuid = UnreadAnchorHelper.getAnchorUuid(sessionId)
            val message = NimMsgUtils.queryMessageByUuid(uuid)
            if (message != null) {
                val index = AitMessageHelper.indexOfMessage(message, adapter)
                if (index != -1) {
                    binding?.rvMessage?.scrollToPosition(index)
                } else {
                    loadAroundAnchor(message, QueryDirectionEnum.QUERY_NEW)
                }
            }
            UnreadAnchorHelper.clear(sessionId)
            binding?.tvUnreadTip?.visibility = View.GONE
        }

        binding?.tvNewMessage?.setOnClickListener {
            scrollToBottom()
            binding?.tvNewMessage?.visibility = View.GONE
        }
    }

    /**
     * 未读定位消息可见时关闭提示，列表到底时清空新消息
     */
    fun scrollToAnchor() {
        // The 100 ms delay lets the list finish laying out, so visibility checks see positions
        // after the scroll. The unread tip is closed only when the anchor message is in the
        // adapter and on screen.
        binding?.rvMessage?.postDelayed({
            val uuid = UnreadAnchorHelper.getAnchorUuid(sessionId)
            // Without an adapter, the whole check is skipped, including the at-bottom clearing
            // below.
            val adapter = adapter ?: return@postDelayed
            for (message in adapter.data) {
                if (message == null || message.uuid != uuid) {
                    continue
                }
                if (!AitMessageHelper.isMessageVisible(message, binding?.rvMessage)) {
                    continue
                }
                binding?.tvUnreadTip?.visibility = View.GONE
                UnreadAnchorHelper.clear(sessionId)
                break
            }
            // Reaching the bottom counts every pending new message as seen. The pill is hidden and
            // newUnreadMessages is emptied.
            if (isAtBottom()) {
                binding?.tvNewMessage?.visibility = View.GONE
                newUnreadMessages.clear()
            }
        }, 100L)
    }

    fun initMessageList() {
        // This method may be called several times. Each call that passes both checks registers
        // observers and resets the list before loading again.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d("SocietyChatFragment -> initMessageList,return:NIMClient.getStatus() != StatusCode.LOGINED")
            return
        }
        if (createTime <= 0L) {
            LogUtils.d("SocietyChatFragment -> initMessageList,return:mCreateTime <= 0")
            return
        }
        registerObservers(true)
        resetMessageList()
        // With an unread anchor, messages are loaded around it. Otherwise older local messages are
        // loaded and autoScroll is set.
        if (hasAnchorMessage()) {
            loadAnchorMessages()
        } else {
            loadFromLocal(QueryDirectionEnum.QUERY_OLD)
            autoScroll = true
        }
    }

    override fun scrollToBottom() {
        val adapter = adapter
        // Scrolls only when the adapter reports a last position of 0 or more, so an empty list
        // does not scroll.
        if (adapter != null && adapter.getLastPosition() >= 0) {
            binding?.rvMessage?.scrollToPosition(adapter.getLastPosition())
        }
        //列表不可见时延迟显示
        if (binding?.rvMessage?.visibility != View.VISIBLE) {
            binding?.rvMessage?.postDelayed({
                binding?.rvMessage?.visibility = View.VISIBLE
                checkAnchorTip()
                updateUnreadTip()
            }, 100L)
        }
    }

    override fun onMessagesAppended(messages: List<IMMessage>, isInputOpen: Boolean) {
        // Every appended message counts toward the new-message pill until scrollToAnchor finds the
        // list at the bottom.
        newUnreadMessages.addAll(messages)
        //是否有at
        binding?.tvAitTip?.visibility = if (AitMessageHelper.isAitMe(messages)) View.VISIBLE else View.GONE
        // An @ that mentions me takes priority. The new-message pill is hidden, and ResetInputTask
        // is posted for 3 seconds later. Without a mention, the pill count is refreshed instead.
        if (binding?.tvAitTip?.visibility == View.VISIBLE) {
            binding?.tvNewMessage?.visibility = View.GONE
            binding?.tvAitTip?.postDelayed(ResetInputTask(this), 3000L)
        } else {
            updateNewMessageCount()
        }
    }

    private fun checkAnchorTip() {
        // Runs after 100 ms. If a stored @ uuid exists and its message is found, the tip shows
        // only while that message is off screen. If the message is visible, the @ state is cleared
        // and the pill updated. If the uuid is set but no message matches, nothing changes.
        binding?.rvMessage?.postDelayed({
            val targetId: String = AitMessageHelper.getAitUuid(sessionId)
            if (targetId.isNotEmpty()) {
                //指定@那条消息
                val message: IMMessage? = NimMsgUtils.queryMessageByUuid(targetId)
                if (message != null) {
                    val visible = AitMessageHelper.isMessageVisible(message, binding?.rvMessage)
                    binding?.tvAitTip?.visibility = if (!visible) View.VISIBLE else View.GONE
                    if (binding?.tvAitTip?.visibility == View.VISIBLE) {
                        // Opening with the argument flag set jumps straight to the mention by
                        // clicking the tip. Otherwise the tip stays and ResetInputTask runs 3
                        // seconds later.
                        if (flagFromArguments) {
                            binding?.tvAitTip?.performClick()
                        } else {
                            binding?.tvAitTip?.postDelayed(ResetInputTask(this@SocietyChatFragment), 3000L)
                        }
                    } else {
                        AitMessageHelper.notifyAitRefresh(sessionId)
                        updateNewMessageCount()
                    }
                }
            } else {
                binding?.tvAitTip?.visibility = View.GONE
                updateNewMessageCount()
            }
        }, 100L)
    }

    /**
     * 刷新新消息提示
     */
    fun updateNewMessageCount() {
        // The pill is visible exactly while newUnreadMessages is non-empty. Its text is built from
        // AppUtil.formatUnreadCount of the list size.
        binding?.tvNewMessage?.visibility = if (newUnreadMessages.isNotEmpty()) View.VISIBLE else View.GONE
        binding?.tvNewMessage?.let {
            val text = String.format(
                "",
                AppUtil.formatUnreadCount(newUnreadMessages.size)
            )
            it.text = text
        }
    }

    /**
     * 更新未读消息提示
     */
    private fun updateUnreadTip() {
        // Runs after 100 ms, like checkAnchorTip. The unread tip shows only while the anchor
        // message exists and is off screen, and an empty anchor hides it. The count text is set
        // from UnreadAnchorHelper whether or not the tip is visible.
        binding?.rvMessage?.postDelayed({
            val anchor = UnreadAnchorHelper.getAnchorUuid(sessionId)
            if (anchor.isNotEmpty()) {
                val message: IMMessage? = NimMsgUtils.queryMessageByUuid(anchor)
                message?.let {
                    val visible = AitMessageHelper.isMessageVisible(it, binding?.rvMessage)
                    binding?.tvUnreadTip?.visibility = if (!visible) View.VISIBLE else View.GONE
                }
            } else {
                binding?.tvUnreadTip?.visibility = View.GONE
            }
            val unreadMsgNum = UnreadAnchorHelper.getUnreadCount(sessionId)
            binding?.tvUnreadTip?.let {
                it.text = String.format(
                    "",
                    AppUtil.formatUnreadCount(unreadMsgNum)
                )
            }
        }, 100L)
    }

    private fun showPortraitChooser() {
        // Does nothing once detached. The chooser is built with 5, and SendProfileClickListener
        // receives both the popup and this fragment to handle the choice.
        if (activity == null) return
        val popup = ChooseFollowPortraitPopup(requireActivity(), 5)
        popup.setOnMyClickListener(SendProfileClickListener(popup, this))
        XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .isViewMode(true).isRequestFocus(false)
            .hasBlurBg(false).asCustom(popup).show()
    }

    fun joinOnlineGame() {
        // Resume applies only when an online game exists, has status 5 and has a non-empty ddRid.
        // A running game resumes its room through BaseActivity. Otherwise the game itself is
        // resumed. Every other case starts a quick game with pageEvent 262.
        val gameFloatBean = GameFloatBallManager.getInstance().gameFloatBean
        if (gameFloatBean?.onlineGame?.isHasGameOnline == true) {
            if (gameFloatBean.onlineGame?.status == 5 && !TextUtils.isEmpty(gameFloatBean.onlineRoom?.ddRid)) {
                // When a game is running but the host is not a BaseActivity, the method returns
                // without resuming anything and without starting a quick game.
                if (GameFloatBallManager.getInstance().isGameRunning()) {
                    (activity as? BaseActivity)?.resumeRoom(
                        "2",
                        gameFloatBean.onlineRoom?.ddRid
                    )
                    return
                }
                GameManager.getInstance().resumeGame(gameFloatBean)
                return
            }
        }
        GameManager.getInstance().startQuickGame(pageEvent = 262)
    }

    fun reportShowEvent() {
        // onSocietyInfoResult calls this on every response, but the flag limits the report to one
        // per fragment.
        if (hasReportedShow) return
        val bean = societyInfo
        if (bean != null) {
            val info = DsspReportSocietyInfo()
            // The society number is converted with toLong, and the level and member counts are
            // copied over. The bean is serialized with Gson and sent as the event's JSON payload.
            info.setSociety_no(bean.society.societyNo.toLong())
            info.setLevel(bean.society.level)
            info.setMember_count(bean.society.memberCount)
            info.setMember_limit(bean.society.memberLimit)
            val json = GsonUtils.toJson(info)
            ValvaviaDataAPI.sharedInstance()
                .onEvent(activity, null, "society_show", "show", "", json)
            hasReportedShow = true
        }
    }

    override fun onResume() {
        super.onResume()
        // The session is registered as the chatting account only when sessionId is non-empty and
        // the client is logged in. A later login success registers it again. onPause clears it.
        if (!TextUtils.isEmpty(sessionId) && NIMClient.getStatus() == StatusCode.LOGINED) {
            NIMClient.getService(MsgService::class.java)
                .setChattingAccount(sessionId, sessionType)
        }
        // Every resume reloads society info, members and the relay list, so changes made on other
        // screens appear on return.
        requestSocietyData()
        refreshRelay()
    }

    /**
     * 请求社团信息和成员
     */
    fun requestSocietyData() {
        if (sessionId != null) {
            // Info and members are requested together, both with request id 1, and the relay list
            // separately. Nothing is requested before initData has set sessionId.
            HttpUtil.requestSocietyInfo(this, sessionId, 1)
            HttpUtil.requestSocietyMembers(this, sessionId, 1)
        }
    }

    /**
     * 请求社团在播列表
     */
    fun refreshRelay() {
        if (sessionId != null) {
            HttpUtil.requestSocietyRelay(this, sessionId)
        }
    }

    override fun onPause() {
        super.onPause()
        // Resets the chatting account to MSG_CHATTING_ACCOUNT_NONE with SessionTypeEnum.None,
        // undoing what onResume set. This runs only while the client is logged in.
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            NIMClient.getService(MsgService::class.java)
                .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None)
        }
    }


    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the screen stops, so it is not left open over the next
        // screen.
        activity?.let { KeyboardUtils.hideSoftInput(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registrations made in initMessageList and applyEvent, clears this session's
        // unread anchor and sent-message cache, and stops any audio playing.
        registerObservers(false)
        activity?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
        UnreadAnchorHelper.clear(sessionId)
        AudioMessagePlayer.getInstance().stopPlayback()
        SentMessageCache.clear(sessionId)
    }

    override fun isAtBottom(): Boolean {
        // Points the base class's layoutManager at the list's current manager before the base
        // check reads it.
        layoutManager = binding?.rvMessage?.layoutManager as? LinearLayoutManager
        return super.isAtBottom()
    }

    override fun onMessageSent(message: IMMessage) {
        // The input is emptied and its watcher reset only when the send path asked for it. Text
        // sends ask for it, face invites do not.
        if (clearInputAfterSend) {
            binding?.chatInputView?.inputMessageEt?.setText("")
            binding?.chatInputView?.inputMessageEt?.resetWatcher()
        }
        // The current user's profile is pushed to the adapter before the message is cached and
        // passed to the base class, so the sent row can show the user's own details.
        val user = AppUtil.getUser()
        user?.let {
            val userProfile = UserProfileUtil.getInstance().fromUser(it)
            (adapter as? TeamMessageAdapter)?.setSelfProfile(userProfile)
        }
        SentMessageCache.addMessages(mutableListOf(message))
        super.onMessageSent(message)
    }

    /** A recalled text goes back into the input box to be edited and sent again. */
    private fun reEditMessage(message: IMMessage) {
        // Does nothing without an input view. Null content becomes empty text, and the cursor goes
        // after the last character. For example, "hello" puts the selection at 5.
        val input = binding?.chatInputView?.inputMessageEt ?: return
        input.updateText(message.content ?: "")
        input.setSelection(input.text?.length ?: 0)
        binding?.chatInputView?.showKeyboard()
    }

    override fun onSendFailed(code: Int, errMsg: String) {
        // For code 20005, errMsg is used as a format string with banTime divided by 60 using
        // integer division. For example, a banTime of 150 fills in 2. Without societyInfo the code
        // falls through to the plain toast, and an empty errMsg shows nothing.
        if (code == 20005) {
            val societyInfoTemp = societyInfo
            if (societyInfoTemp != null) {
                //被禁言
                val s = String.format(errMsg, societyInfoTemp.banTime / 60)
                showToast(s)
                return
            }
        }
        if (!TextUtils.isEmpty(errMsg)) {
            showToast(errMsg)
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Each branch acts only when the event's activityClass is this fragment's class, so events
        // aimed at other screens are ignored. A login success restarts the list and sets the
        // chatting account.
        if (messageEvent is NimLoginSuccessEvent && SocietyChatFragment::class.java == messageEvent.activityClass) {
            LogUtils.d("SocietyChatFragment receive NimLoginSuccessEvent")
            initMessageList()
            if (!TextUtils.isEmpty(sessionId)) {
                NIMClient.getService(MsgService::class.java)
                    .setChattingAccount(sessionId, sessionType)
            }
        } else if (messageEvent is RefreshMyRoomEvent && SocietyChatFragment::class.java == messageEvent.activityClass) {
            LogUtils.d("SocietyChatFragment receive RefreshMyRoomEvent")
            refreshRelay()
        } else if (messageEvent is DissolveOrExitSocietyEvent && SocietyChatFragment::class.java == messageEvent.activityClass) {
            activity?.onBackPressed()
        } else if (messageEvent is UpdateTeamShieldEvent && SocietyChatFragment::class.java == messageEvent.activityClass) {
            updateMuteShow()
        }
    }

    fun processTeamCustomMessage(removeMessage: IMMessage) {
        // Only custom messages with a TeamCustomAttachment are handled. Notification messages that
        // reach this method return here.
        if (!(removeMessage.msgType == MsgTypeEnum.custom
                && removeMessage.attachment is TeamCustomAttachment)
        ) return
        //圈子的自定义消息类型
        val attachment = removeMessage.attachment as TeamCustomAttachment

        // Messages whose userIds do not include the current user are ignored, so only team notices
        // meant for this user show toasts or close the screen.
        if (!AppUtil.isContainsMe(attachment.userIds)) {
            LogUtils.d("SocietyChatFragment -> processTeamCustomMessage:not my team custom message, return")
            return
        }
        // Subtype 5000 only shows a toast. 5001 and 5002 show the toast and then leave the screen.
        // Any other subtype shows the toast with a second argument of 0.
        when (attachment.subtype) {
            5000 -> showToast(attachment.msg)
            5001, 5002 -> {
                showToast(attachment.msg)
                activity?.onBackPressed()
            }
            else -> showToast(attachment.msg, 0)
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onScrollToAnchor(anchor: IMMessage) {
        // Nothing happens without an adapter. The list jumps to position 0. When the anchor
        // carries @ info in its remote extension, ScrollTeamAdapterTask also runs 300 ms later.
        // The tips are then re-checked.
        adapter?.let {
            binding?.rvMessage?.scrollToPosition(0)
            if (MessageExtUtil.getAitInfo(anchor.remoteExtension).isNotEmpty()) {
                binding?.rvMessage?.postDelayed(ScrollTeamAdapterTask(it), 300L)
            }
            scrollToAnchor()
        }
    }

    /**
     * 移除没必要加载的历史信息
     */
    fun removeHistory(messages: MutableList<IMMessage>) {
        // Filters the caller's list in place and also removes each dropped message from the
        // adapter by uuid. An empty list or an unknown createTime leaves everything as it is.
        if (messages.isEmpty()) {
            LogUtils.d("SocietyChatFragment -> removeHistory, return:messages.isEmpty()")
            return
        }
        if (createTime <= 0L) {
            LogUtils.d("SocietyChatFragment -> removeHistory, return:mCreateTime <= 0")
            return
        }
        val removeMessages = ArrayList<IMMessage>()
        for (tmpMessage in messages) {
            //发送失败或加入社团之前的消息都移除
            if (tmpMessage.status != MsgStatusEnum.fail && tmpMessage.time + 3000 >= createTime) {
                continue
            }
            removeMessages.add(tmpMessage)
            removeMessage(tmpMessage.uuid)
        }
        messages.removeAll(removeMessages)
    }

    fun searchUserProfile(messages: List<IMMessage>) {
        // Calls fetchProfile once per message, including repeated messages from the same sender.
        // Each call passes the message uuid and a level mapping from the remote extension, which
        // is 0 when there is no extension.
        for (message in messages) {
            val userId: Long = AppUtil.getUserIdByAccount(message.fromAccount).toLong()
            val levelMapping: Long = message.remoteExtension?.let { MessageExtUtil.getLevelMapping(it) } ?: 0L
            UserProfileUtil.getInstance().fetchProfile(
                userId, levelMapping, message.uuid,
                callback = SearchUserProfileAction(userId, this)
            )
        }
    }

    override fun onMessagesReceived(messages: MutableList<IMMessage>, isIncoming: Boolean) {
        // History filtering comes first. If nothing is left, no profiles are fetched and no custom
        // handling runs.
        removeHistory(messages)
        if (messages.isEmpty()) {
            return
        }

        // Profiles are fetched before custom and notification messages are removed below, so those
        // senders are looked up too.
        searchUserProfile(messages)

        val customMessages = ArrayList<IMMessage>()

        // Collects custom messages with a TeamCustomAttachment and all notification messages. They
        // are handled separately and never stay in the caller's list.
        for (tmpMessage in messages) {
            if (tmpMessage.msgType == MsgTypeEnum.custom
                && tmpMessage.attachment is TeamCustomAttachment
            ) {
                customMessages.add(tmpMessage)
                continue
            }
            if (tmpMessage.msgType == MsgTypeEnum.notification) {
                customMessages.add(tmpMessage)
            }
        }


        if (customMessages.size > 0) {
            for (removeMessage in customMessages) {
                // Only incoming batches trigger toasts or exits. Every collected message is
                // removed from the adapter and then from the caller's list, whether incoming or
                // not.
                if (isIncoming) {
                    processTeamCustomMessage(removeMessage)
                }
                removeMessage(removeMessage.uuid)
            }
        }
        messages.removeAll(customMessages)
    }

    fun getMemberType(userId: Long?): Int {
        // Returns the type of the first member whose userId matches. It returns 2 when the member
        // list is null, when userId is null or when no member matches. showAvatarInfo reads 0 as
        // host and 0 or 1 as manager, so 2 is neither.
        val members = societyMembers
        if (members != null) {
            for (member in members) {
                if (userId == null || member.userId != userId) {
                    continue
                }
                return member.type
            }
        }
        return 2
    }

    fun onMoreMenuSelected(s: String) {
        // Each case first matches the string's hashCode and then confirms with equals. The first
        // case opens the society main page, the second mutes the team and the third unmutes it.
        // Each case then reports the chosen text.
        when (s.hashCode()) {
            1118121934 -> if (s == "") {
                activity?.let { SocietyMainActivity.start(it, sessionId) }
                DsspReportUtil.report(null, binding?.chatInputView?.inputMessageEt, "", "", s)
            }
            737663797 -> if (s == "") {
                sessionId?.let { TeamMessageUtil.setMessageMute(it, true) }
                DsspReportUtil.report(null, binding?.chatInputView?.inputMessageEt, "", "", s)
            }
            667087552 -> if (s == "") {
                sessionId?.let { TeamMessageUtil.setMessageMute(it, false) }
                DsspReportUtil.report(null, binding?.chatInputView?.inputMessageEt, "", "", s)
            }
        }
    }

    private fun openSocietyLevel() {
        activity?.let {
            // The level page URL is the H5 path with the sessionId appended, opened in a
            // WebViewActivity titled with the society_level string.
            WebViewActivity.start(
                it,
                HttpUtil.getH5Url("/society/level") + "" + sessionId,
                getString(R.string.society_level)
            )
        }
    }

    private fun openP2PChat() {
        // First posts QuitActivityEvent for P2PChatFragment, then starts a P2P chat built from
        // avatarInfo's profile. It expects avatarInfo.userProfile.id to be set.
        EventBus.getDefault().post(QuitActivityEvent(P2PChatFragment::class.java))
        val info = P2PUserInfo()
        val userId = avatarInfo?.userProfile?.id
        info.sly_userId = userId!!.toString()
        info.nickname = avatarInfo?.userProfile?.displayName
        info.avatar = avatarInfo?.userProfile?.avatar
        info.status = avatarInfo?.userProfile?.status
        activity?.let { P2PChatActivity.start(it, info) }
    }

    /**
     * 更新免打扰图标
     */
    fun updateMuteShow() {
        // The mute icon shows when the team exists and its notify type is anything other than All.
        // It is hidden when the team is not found. Nothing is done while the client is not logged
        // in.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d("SocietyChatFragment -> updateMuteShow:NIMClient.getStatus() is not login")
            return
        }
        val team = NIMClient.getService(TeamService::class.java).queryTeamBlock(sessionId)
        binding?.ivMute?.visibility =
            if (team != null && team.messageNotifyType != TeamMessageNotifyTypeEnum.All) View.VISIBLE else View.GONE
    }

    private fun showAitChoosePopup() {
        if (activity == null) return
        // Without a society number there is no one to choose from, so no popup opens. The choice
        // is handled by ShowAitChoosePopupAction, which receives the popup and this fragment.
        val societyNo = societyInfo?.society?.societyNo ?: return
        val popupView = AitChooseSocietyMemberPopup(requireActivity(), societyNo)
        popupView.onChooseListener = ShowAitChoosePopupAction(popupView, this)
        XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .isViewMode(true)
            .isRequestFocus(false)
            .autoFocusEditText(false)
            .hasBlurBg(false).asCustom(popupView).show()
    }

    fun showMoreClick() {
        if (activity == null) return
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d("SocietyChatFragment -> showMoreClick:NIMClient.getStatus() is not login")
            return
        }
        val team = NIMClient.getService(TeamService::class.java).queryTeamBlock(sessionId)
        // Uses the same test as updateMuteShow to pick between two item arrays, so the menu
        // follows the current notify setting. The chosen text goes to onMoreMenuSelected.
        val items = if (team != null && team.messageNotifyType != TeamMessageNotifyTypeEnum.All) {
            arrayOf("", "")
        } else {
            arrayOf("", "")
        }
        XPopup.Builder(requireActivity()).isLightStatusBar(true).hasShadowBg(false)
            .atView(binding?.ivMore).offsetX(12).offsetY(12)
            .asAttachList(
                items, null, { _, text -> onMoreMenuSelected(text!!) },
                R.layout.attach_room_list_view, R.layout.attach_room_list_item_view
            ).show()
    }

    fun <T> updateMemberLevels(item: ResponseItem<T>?, requestId: Int) {
        val adapter = adapter as? TeamMessageAdapter ?: return
        // The adapter's level map is cleared and rebuilt from the response list, keyed by userId.
        // A null item or data that is not a list leaves the map empty. Any adapter that is not a
        // TeamMessageAdapter is skipped.
        adapter.getMemberLevelMap().clear()
        (item?.data as? MutableList<*>)?.forEach {
            val bean = it as SocietyMemberLevelBean
            adapter.getMemberLevelMap().put(bean.userId, bean)
        }
        // A full refresh, because any row can show a member level.
        adapter.notifyDataSetChanged()
    }

    fun onSocietyRelay(item: ResponseItem<List<SocietyRelayBean>?>?) {
        // A null response leaves the relay bar exactly as it was. Any non-null list, even an empty
        // one, makes the bar visible.
        val data = item?.data ?: return
        binding?.layoutRelay?.visibility = View.VISIBLE
        // An empty list hides all three avatars and the relay list, shows the empty layout, clears
        // both texts and stops.
        if (data.isEmpty()) {
            binding?.avatarRelay1?.visibility = View.GONE
            binding?.avatarRelay2?.visibility = View.GONE
            binding?.avatarRelay3?.visibility = View.GONE
            binding?.rvRelay?.visibility = View.GONE
            binding?.layoutRelayEmpty?.visibility = View.VISIBLE
            binding?.tvRelayMore?.text = ""
            binding?.tvRelayCount?.text = ""
            return
        }
        binding?.rvRelay?.visibility = View.VISIBLE
        binding?.layoutRelayEmpty?.visibility = View.GONE
        binding?.tvRelayCount?.text = AppUtil.formatCount(data.size) + ""
        // One or two entries show that many avatars. Three or more show the first three avatars
        // plus the formatted count in tvRelayMore. Items past the third appear only in the
        // horizontal list.
        if (data.size == 1) {
            binding?.avatarRelay1?.visibility = View.VISIBLE
            binding?.avatarRelay2?.visibility = View.GONE
            binding?.avatarRelay3?.visibility = View.GONE
            binding?.tvRelayMore?.text = ""
            context?.let { ctx ->
                GlideImageLoader.getInstance().loadImage(
                    ctx, data[0].avatar,
                    binding?.avatarRelay1?.getView<View>(256) as ImageView?,
                    R.drawable.place_holder_avatar
                )
            }
        } else if (data.size == 2) {
            binding?.avatarRelay1?.visibility = View.VISIBLE
            binding?.avatarRelay2?.visibility = View.VISIBLE
            binding?.avatarRelay3?.visibility = View.GONE
            binding?.tvRelayMore?.text = ""
            context?.let { ctx ->
                GlideImageLoader.getInstance().loadImage(
                    ctx, data[0].avatar,
                    binding?.avatarRelay1?.getView<View>(256) as ImageView?,
                    R.drawable.place_holder_avatar
                )
            }
            context?.let { ctx ->
                GlideImageLoader.getInstance().loadImage(
                    ctx, data[1].avatar,
                    binding?.avatarRelay2?.getView<View>(256) as ImageView?,
                    R.drawable.place_holder_avatar
                )
            }
        } else {
            binding?.avatarRelay1?.visibility = View.VISIBLE
            binding?.avatarRelay2?.visibility = View.VISIBLE
            binding?.avatarRelay3?.visibility = View.VISIBLE
            binding?.tvRelayMore?.text = AppUtil.formatCount(data.size) + ""
            context?.let { ctx ->
                GlideImageLoader.getInstance().loadImage(
                    ctx, data[0].avatar,
                    binding?.avatarRelay1?.getView<View>(256) as ImageView?,
                    R.drawable.place_holder_avatar
                )
            }
            context?.let { ctx ->
                GlideImageLoader.getInstance().loadImage(
                    ctx, data[1].avatar,
                    binding?.avatarRelay2?.getView<View>(256) as ImageView?,
                    R.drawable.place_holder_avatar
                )
            }
            context?.let { ctx ->
                GlideImageLoader.getInstance().loadImage(
                    ctx, data[2].avatar,
                    binding?.avatarRelay3?.getView<View>(256) as ImageView?,
                    R.drawable.place_holder_avatar
                )
            }
        }
        // The horizontal manager and a new adapter holding every entry are set on each call. A tap
        // enters that entry's room with type "2" and reports its ddRid.
        binding?.rvRelay?.let { rv ->
            rv.setHasFixedSize(true)
            rv.isNestedScrollingEnabled = false
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = SocietyRelayAdapter(R.layout.item_society_relay, data.toMutableList())
            adapter.setOnItemClickListener { adapter1, _, position ->
                val bean = (adapter1 as SocietyRelayAdapter).data[position]
                (activity as? BaseActivity)?.enterRoom("2", bean.ddRid)
                DsspReportUtil.report(
                    ActivityUtils.getTopActivity(), null, "",
                    "\u793e\u56e2\u7fa4\u804a-\u9876\u90e8x\u4eba\u5728\u64ad", bean.ddRid.orEmpty()
                )
            }
            rv.adapter = adapter
        }
    }

    fun onSpecialFollowResult(item: ResponseItem<Boolean>?, type: Int = 0) {
        // Only code 0 with data true counts as success. Type 1 sets avatarInfo.type to 1, and type
        // 2 sets it to 0. The default type 0 changes nothing but still rebinds a showing popup.
        if (item != null && item.code == 0 && item.data == true) {
            if (type == 1) {
                avatarInfo?.type = 1
                showToast("\u5df2\u52a0\u5165\u7279\u522b\u5173\u6ce8", 0)
            } else if (type == 2) {
                showToast("\u5df2\u79fb\u51fa\u7279\u522b\u5173\u6ce8", 0)
                avatarInfo?.type = 0
            }
            if (avatarInfoPopup?.isShow == true) {
                avatarInfoPopup?.bindData(avatarInfo)
            }
        }
    }

    private fun onFollowClick() {
        // blackRelation 1 and 2 each block following with their own toast. They are checked before
        // the relation test.
        if (avatarInfo?.blackRelation == 1) {
            showToast("\u5df2\u62c9\u9ed1\u8be5\u7528\u6237\uff0c\u65e0\u6cd5\u5173\u6ce8", 0)
            return
        }
        if (avatarInfo?.blackRelation == 2) {
            showToast("\u7528\u6237\u8fdb\u884c\u76f8\u5173\u8bbe\u7f6e\n\u65e0\u6cd5\u5173\u6ce8", 0)
            return
        }
        // Any relation other than 2 or 3 sends a follow request directly with request id 4119. For
        // relations 2 and 3, the follows popup opens, marked special when type is 1.
        if (avatarInfo?.relation != 2 && avatarInfo?.relation != 3) {
            HttpUtil.followUser(this, 4119, avatarInfo?.userProfile?.id.toString(), 1)
            return
        }
        if (activity == null) return
        val view = FollowsPopupView(requireActivity())
        view.special = avatarInfo?.type == 1
        view.mClickFastListener = FollowButtonClickListener(view, this)
        XPopup.Builder(requireActivity()).dismissOnBackPressed(true).dismissOnTouchOutside(true).shadowBgColor(-1291845632).asCustom(view).show()
    }

    private fun requestAction(url: String?, societyNo: String?) {
        // Reached from link taps in the adapter. It requests the tapped URL with request id 0 and
        // passes the sessionId under societyNo.
        HttpUtil.requestUrl(
            this, 0, url, false,
            Bundle().apply { putString("societyNo", societyNo) }
        )
    }

    fun sendPersonalCard(profile: UserProfile?) {
        // A null profile sends nothing, and a null avatar becomes an empty string. The card goes
        // out as a team custom message whose text ends with the nickname.
        if (profile == null) return
        val attachment = PersonalCardAttachment(
            profile.id, profile.displayName,
            profile.avatar ?: "", profile.gender
        )
        val content = "" + attachment.nickName
        val message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.Team, content, attachment)
        sendIMMessage(message)
    }

    fun requestMemberLevels(societyNo: String?) {
        // A null society number skips the request. Common parameters are added with a flag set
        // when a token is stored. The result goes to MemberLevelCallback with this fragment, 0 and
        // the URL.
        if (societyNo == null) return
        val url: String = HttpUtil.getJavaApiUrl("/japi/social/society/member/rankList")
        val params = ArrayMap<String, Any>(1)
        params["societyNo"] = societyNo
        val postData = HashMap<String, Any>()
        postData.putAll(params)
        Log.i("requestData", "onSuccess begin " + List::class.java.toString())
        HttpRequester.request<Any>(
            url,
            ParamsUtil.addCommonParamsOptional(postData, !TextUtils.isEmpty(SharedPreferenceUtil.getToken())),
            MemberLevelCallback(this, 0, url)
        )
    }

    fun onSocietyMembers(result: ResponseItem<List<SocietyMember>>?) {
        // The stored list is replaced even when the data is null. The adapter gets a copy only
        // when both the data and the adapter exist.
        societyMembers = result?.data
        val data = result?.data
        if (data != null && adapter != null) {
            (adapter as TeamMessageAdapter).setMemberList(data.toMutableList())
        }
    }

    fun onSocietyInfoResult(result: ResponseItem<SocietyInfoBean>?) {
        // Responses without data change nothing. Otherwise societyInfo is replaced before any of
        // the steps below read it.
        val data = result?.data ?: return
        societyInfo = data

        // Only the first response with a usable member createTime starts the list. If the member
        // or its createTime is missing, the value stays 0 and a later response tries again.
        if (createTime == 0L) {
            createTime = data.societyMember?.createTime?.toLong() ?: 0L
            initMessageList()
        }
        societyInfo?.society?.let { society ->
            binding?.tvTitle?.text = society.name
            //比较等级
            val oldSociety: CharSequence = SharedPreferenceUtil.getSocietyLevel(
                AppUtil.getUser()?.uid.toString(),
                society.societyNo
            )
            // The saved value is split on commas into level and change time. A popup appears only
            // when the change time differs. A higher level shows the upgrade popup, an equal level
            // above 0 shows the regained popup and a lower level shows the downgrade popup. For
            // example, saved "3,500" with level 4 and change time 600 shows the upgrade popup.
            if (oldSociety.isNotEmpty()) {
                val list = oldSociety.split(",")
                if (list[1] != society.levelChangeTime.toString()) {
                    if (society.level > list[0].toInt()) {
                        showLevelChangePopup(
                            "",
                            "\u606d\u559c\u793e\u56e2\u5347\u7ea7\u5230V" + society.level
                                    + "\n\u5df2\u89e3\u9501\u66f4\u591a\u6743\u76ca"
                        )
                    } else if (society.level == list[0].toInt()) {
                        if (society.level > 0) {
                            showLevelChangePopup(
                                "",
                                "\u5df2\u91cd\u65b0\u83b7\u5f97\u5f53\u524d\u7b49\u7ea7\u5956\u52b1"
                            )
                        }
                    } else {
                        showLevelChangePopup(
                            "",
                            "\u5f88\u9057\u61be\u672a\u4fdd\u7ea7\u6210\u529f\n\u5df2\u964d\u7ea7\u81f3V"
                                    + society.level
                        )
                    }
                }
            }
            // The current level and change time are saved after the comparison, so the same change
            // does not show a popup twice.
            SharedPreferenceUtil.setSocietyLevel(
                AppUtil.getUser()?.uid.toString(), society.societyNo,
                society.level, society.levelChangeTime
            )
        }
        // The award reminder is requested at once and the level reminder one second later on the
        // main looper. Both are filtered in requestLevelRemind by level and member type.
        requestLevelRemind(LEVEL_AWARD_KEY)
        Handler(Looper.getMainLooper()).postDelayed({ requestLevelRemind(LEVEL_KEY) }, 1000L)
        reportShowEvent()
    }


    override fun initData() {
        sessionType = SessionTypeEnum.Team
        // The team id comes from the TEAM_USERID argument and is read before anything else uses
        // sessionId.
        sessionId = arguments?.getString(TEAM_USERID)
        flagFromArguments = arguments?.getBoolean(EXTRA_FLAG, false) ?: false

        // When the client is not logged in, the user sees a toast and a login is requested.
        // initMessageList below then returns early until a login success event arrives.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            showToast(getString(R.string.nim_not_login))
            EventBus.getDefault().post(DoNimLoginEvent(MainActivity::class.java))
        }

        requestMemberLevels(sessionId)

        // The adapter wraps the shared messages list and gets this fragment and the team id before
        // it is attached to the RecyclerView.
        val teamMessageAdapter = TeamMessageAdapter(R.layout.item_p2p_message_list, messages)
        teamMessageAdapter.setFragment(this)
        adapter = teamMessageAdapter
        teamMessageAdapter.setTeamId(sessionId)
        adapter?.setOnMyClickListener(object : OnMessageClickListener<IMMessage> {
            // Agree and refuse each send their reply through NimMsgUtils. They then post
            // EVENT_REFRESH_INVITE_PARTY_GAME with the message uuid and an action tag so invite
            // rows can update, and report.
            override fun onAgreeInvite(dataBean: IMMessage) {
                NimMsgUtils.sendPartyGameAgree(dataBean.fromAccount, dataBean)
                EventBusUtil.post(EventMessage("EVENT_REFRESH_INVITE_PARTY_GAME", Pair(dataBean.uuid, "partyGameAgree")))
                DsspReportUtil.report(ActivityUtils.getTopActivity(), null, "", "", "")
            }

            override fun onCopy(dataBean: IMMessage) {
                activity?.let { AppUtil.copyText(it, dataBean.content, "nim_message") }
                showToast("", 0)
            }

            override fun onRemove(dataBean: IMMessage) {
                removeMessage(dataBean.uuid)
            }

            override fun onInviteAgain(dataBean: IMMessage) {
                // Uses the same running check as a new invite. The invite message is sent again
                // only after the server created the invite.
                if (!GameFloatBallManager.getInstance().isGameRunning()
                    && !GameFloatBallManager.getInstance().isRoomRunning()
                ) {
                    val gameData = dataBean.attachment as PartyGameInviteAttachment
                    HttpUtil.createPartyGameInvite(
                        this@SocietyChatFragment,
                        gameData.gameId,
                        callback = {
                            //重新发送邀请消息
                            InviteAgainAction(gameData, this@SocietyChatFragment)()
                        }
                    )
                    DsspReportUtil.report(ActivityUtils.getTopActivity(), null, "", "", "")
                    return
                }
                showToast("\u5f53\u524d\u6709\u6e38\u620f/\u623f\u95f4\u6b63\u5728\u8fd0\u884c\uff0c\u8bf7\u9000\u51fa\u540e\u518d\u9080\u8bf7\uff5e")
            }

            override fun onPersonalCardClick(dataBean: IMMessage) {
                // Taps on messages without a personal card attachment are ignored.
                val personalCardAttachment = dataBean.attachment as? PersonalCardAttachment ?: return
                openPersonalPage(personalCardAttachment.userId.toString())
            }

            override fun onRefuseInvite(dataBean: IMMessage) {
                NimMsgUtils.sendPartyGameRefuse(dataBean.fromAccount, dataBean)
                EventBusUtil.post(EventMessage("EVENT_REFRESH_INVITE_PARTY_GAME", Pair(dataBean.uuid, "partyGameRefuse")))
                DsspReportUtil.report(ActivityUtils.getTopActivity(), null, "", "", "")
            }

            override fun onReEdit(dataBean: IMMessage) {
                reEditMessage(dataBean)
            }

            override fun onUrlClick(url: String, text: String?) {}

            override fun onLongClick(dataBean: IMMessage) {}
        })

        binding?.rvMessage?.setOnTouchListener { _, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // A tap on the list hides the keyboard and any open input panel.
                if (binding?.chatInputView?.isKeyboardShown() == true) {
                    binding?.chatInputView?.inputMessageEt?.let { KeyboardUtils.hideSoftInput(it) }
                }
                if (binding?.chatInputView?.isPanelVisible() == true) {
                    binding?.chatInputView?.hidePanel()
                }
            }
            // Returning false leaves the event unconsumed, so the list still scrolls and its items
            // still get clicks.
            false
        }
        binding?.rvMessage?.adapter = adapter
        // Without an item animator, rows are not animated when the list changes.
        binding?.rvMessage?.itemAnimator = null
        initMessageList()
        (adapter as TeamMessageAdapter).setOnLinkActionListener(object : OnDataClickListener<String> {
            override fun onItemClick(view: View?, data: String) {
                requestAction(data, sessionId)
            }
        })
        updateMuteShow()
    }



    fun onSocietyOperation(response: ResponseItem<JsonObject>?, integer: Int?, responseId: Int) {
        // A null integer counts as not 0 and gets the first text.
        ToastUtil.showCenter(if (integer != 0) "" else "")
    }

    fun showAvatarInfo(bean: RoomAvatarInfoBean? = null) {
        // A null bean, or a host that is not a SlyActivity, shows nothing and leaves avatarInfo
        // unchanged.
        if (bean == null) return
        val activity = activity as? SlyActivity ?: return

        avatarInfo = bean
        // The popup is in self mode when the profile id equals the current uid, which is 0 when
        // there is no user.
        val isMy = bean.userProfile?.let { it.id == (AppUtil.getUser()?.uid ?: 0L) } ?: false
        avatarInfoPopup?.dismiss()
        val popup = RoomAvatarInfoPopup(
            activity, isMy, null, false, false, false, false, bean, bean.blackRelation == 1, false
        )
        avatarInfoPopup = popup

        // The popup receives the society number, the target's member type and whether the current
        // user is host (type 0) or manager (type 0 or 1). Both types come from getMemberType.
        val args = Bundle()
        args.putString("societyNo", sessionId.toString())
        args.putInt("societyMemberMark", getMemberType(bean.userProfile?.id))
        val myType = getMemberType(AppUtil.getUser()?.uid)
        args.putBoolean("isSocietyHostSelf", myType == 0)
        args.putBoolean("isSocietyManagerSelf", myType == 0 || myType == 1)
        popup.mArgs = args

        avatarInfoPopup?.setOnMyClickListenerTeam(memberActionListener)
        avatarInfoPopup?.setActionOnMyClickListener(object : OnActionClickListener {
            // Follow, avatar and chat taps are routed back here. The follow and chat handlers read
            // avatarInfo, which is set just above.
            override fun onActionClick(view: View?) {
                when (view?.id) {
                    R.id.room_avatar_action -> onFollowClick()
                    R.id.avatar, R.id.room_avatar_index -> openPersonalPage(
                        avatarInfo?.userProfile?.id.toString()
                    )
                    R.id.room_avatar_chat -> openP2PChat()
                }
            }
        })
        XPopup.Builder(requireActivity()).hasShadowBg(false)
            .isLightStatusBar(true).dismissOnTouchOutside(true).dismissOnBackPressed(true).asCustom(avatarInfoPopup).show()
    }

    fun onAvatarInfo(response: ResponseItem<RoomAvatarInfoBean>?) {
        // A null response shows nothing, and a response with null data is also dropped by
        // showAvatarInfo.
        if (response != null) {
            showAvatarInfo(response.data)
        }
    }

    fun onAvatarInfoResult(response: ResponseItem<RoomAvatarInfoBean>?) {
        // avatarInfo is replaced with the new data, even with null. Relations 0 to 3 each get a
        // toast, and a showing popup is rebound to the new value.
        avatarInfo = response?.data
        if (avatarInfo?.relation == 2) {
            showToast("", 0)
        } else if (avatarInfo?.relation == 3) {
            showToast("", 0)
        } else if (avatarInfo?.relation == 0) {
            showToast("", 0)
        } else if (avatarInfo?.relation == 1) {
            showToast("", 0)
        }
        if (avatarInfoPopup?.isShow == true) {
            avatarInfoPopup?.bindData(avatarInfo)
        }
    }

    fun onLevelRemind(result: ResponseItem<JsonObject>?) {
        val data = result?.data ?: return
        val message = data.get("message")?.asString ?: ""
        val currentType = data.get("type")?.asString ?: ""
        //同一次等级变化只提醒一次
        val bean = societyInfo ?: return
        if (SharedPreferenceUtil.getSocietyNotice(
                AppUtil.getUser()?.uid.toString(),
                bean.society.societyNo,
                currentType
            ) == bean.society.levelChangeTime.toString()
        ) {
            return
        }

        // The notice is saved only once the fragment is attached. A response that arrives while
        // detached does not mark the reminder as shown.
        if (activity == null) return
        SharedPreferenceUtil.setSocietyNotice(
            AppUtil.getUser()?.uid.toString(),
            bean.society.societyNo,
            currentType,
            bean.society.levelChangeTime
        )
        // The level reminder gets a single confirm button. The award reminder's confirm opens the
        // level page. Any other type is saved but shows nothing. Neither popup closes on back or
        // an outside tap.
        if (currentType == LEVEL_KEY) {
            val popup = CommonPopupV2(requireActivity(), "", message, "", getString(R.string.i_know))
            XPopup.Builder(requireActivity())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(popup)
                .show()
        }
        if (currentType == LEVEL_AWARD_KEY) {
            val popup = CommonPopupV2(requireActivity(), "", message, "", "")
            popup.setClickListener(ConfirmAltClickListener { openSocietyLevel() })
            XPopup.Builder(requireActivity())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(popup)
                .show()
        }
    }

    fun showLevelChangePopup(title: String, content: String) {
        // Does nothing when detached. The popup can only close through its buttons, and confirming
        // opens the level page.
        if (activity == null) return
        val popup = CommonPopupV2(requireActivity(), title, content, "", "")
        popup.setClickListener(ConfirmClickListener { openSocietyLevel() })
        XPopup.Builder(requireActivity())
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(popup)
            .show()
    }

    fun requestLevelRemind(type: String) {
        val level = societyInfo?.society?.level ?: 0
        // A missing level counts as 0, so societies below level 1 never get either reminder.
        if (level < 1) return
        when (type) {
            LEVEL_KEY -> {
                // Level reminders are requested only for member types 0 and 1. Award reminders are
                // requested only for type 0.
                if ((societyInfo?.societyMember != null && societyInfo?.societyMember!!.type == 0)
                    || (societyInfo?.societyMember != null && societyInfo?.societyMember!!.type == 1)) {
                    //圈主或管理查看升级
                    societyInfo?.society?.societyNo?.let {
                        HttpUtil.requestLevelRemind(this, it, type)
                    }
                }
            }
            LEVEL_AWARD_KEY -> {
                if (societyInfo?.societyMember != null && societyInfo?.societyMember!!.type == 0) {
                    //圈主奖励提醒
                    societyInfo?.society?.societyNo?.let {
                        HttpUtil.requestLevelRemind(this, it, type)
                    }
                }
            }
        }

    }

    fun onPermissions(response: ResponseItem<PermissionsBean>?, responseId: Int) {
        // Response id 4 toggles the audio panel and id 5 toggles the game panel. A banned status
        // of 1 shows a toast instead. Any other id is ignored.
        when (responseId) {
            4 -> {
                //如果用户被封禁，禁止发语音
                if (response?.data?.myBannedStatus == 1) {
                    showToast(getString(R.string.str_banned_voice))
                    return
                }
                binding?.chatInputView?.toggleAudioPanel()
            }
            5 -> {
                //如果用户被封禁，禁止邀请
                if (response?.data?.myBannedStatus == 1) {
                    showToast(getString(R.string.str_banned_invite_game))
                    return
                }
                binding?.chatInputView?.toggleGamePanel()
            }
        }
    }

    companion object {
        /**
         * Argument key for the team id, read by initData.
         */
        const val TEAM_USERID = "team_userid"
        const val EXTRA_FLAG = ""
        const val LEVEL_KEY = "level"
        const val LEVEL_AWARD_KEY = "level_award"
        /**
         * The one request id for which isLoadingEnable returns true.
         */
        const val LOADING_REQUEST_ID: Int = 4097

        fun newInstance(bundle: Bundle? = null): SocietyChatFragment {
            val fragment = SocietyChatFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Packs the team id and flag into the arguments that initData reads.
         */
        fun newTeamInstance(teamUserId: String, flag: Boolean = false): SocietyChatFragment {
            val args = Bundle()
            args.putString(TEAM_USERID, teamUserId)
            args.putBoolean(EXTRA_FLAG, flag)
            return newInstance(args)
        }
    }

    /**
     * The relay bar's current width is the toggle state. WRAP_CONTENT expands to full width, shows
     * the detail and reports. MATCH_PARENT collapses. Any other width is left as it is and only
     * re-laid out.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener {
        //展开或收起顶部在播列表
        val params = binding?.layoutRelay?.layoutParams as FrameLayout.LayoutParams
        when (params.width) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding?.layoutRelayDetail?.visibility = View.VISIBLE
                binding?.ivRelayExpand?.visibility = View.GONE
                DsspReportUtil.report(null, binding?.chatInputView?.inputMessageEt, "", "", "")
            }
            ViewGroup.LayoutParams.MATCH_PARENT -> {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                binding?.layoutRelayDetail?.visibility = View.GONE
                binding?.ivRelayExpand?.visibility = View.VISIBLE
            }
        }
        // Changing the params alone does not re-measure the view, so this applies the new width.
        binding?.layoutRelay?.requestLayout()
    }

    /**
     * Passed to the avatar popup for team member actions. Each action needs the host to be a
     * BaseActivity and does nothing otherwise. The user id is passed as a string.
     */
    private val memberActionListener: OnDataClickListener<UserProfileEntity> = object : OnDataClickListener<UserProfileEntity> {

        override fun onItemClick(view: View?, data: UserProfileEntity) {
            when (view?.id) {
                R.id.tv_black_list -> (activity as? BaseActivity)?.addToBlackList(data.userid.toString())//拉黑
                R.id.tv_black_list_remove -> (activity as? BaseActivity)?.removeFromBlackList(data.userid.toString())//取消拉黑
                R.id.tv_report -> (activity as? BaseActivity)?.showReportPopup(0, data.userid.toString())//举报
            }
        }
    }


}
