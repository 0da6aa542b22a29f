/*
 * Runs a society (team) group chat screen on NetEase NIM, with a header of society details, a
 * strip of members' live rooms, a task popup, level-change tips and user-card popups. onResume and
 * pull-to-refresh fire ApiHelper requests that are handed the activity itself, and the public
 * methods taking a ResponseItemV2 update shared state (societyInfo, roomAvatarInfo, createTime,
 * the popups) and the views from such responses. Loading the message list needs both a logged-in
 * NIM client and a known member join time (createTime). initMessageList is therefore tried from
 * onInit, from the login-success event and from the first society info response, and it returns
 * early until both hold. Incoming and queried messages pass through preprocessMessages, which
 * drops and locally deletes messages from before the join time, custom team attachments and
 * notifications before they reach the adapter.
 */
package com.valvavia.sly.android.activity

import com.valvavia.sly.android.activity.community.showReportPopup
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.adapter.SocietyRelayAdapter
import com.valvavia.sly.android.adapter.SocietyTaskListAdapter
import com.valvavia.sly.android.adapter.nimmessage.TeamMessageAdapter
import com.valvavia.sly.android.api.TeamCustomAttachment
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.dssp.DsspReportSocietyInfo
import com.valvavia.sly.android.bean.nimmessage.P2PUserInfo
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.bean.society.SocietyRelayBean
import com.valvavia.sly.android.bean.society.SocietyTaskBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.FollowsPopupView
import com.valvavia.sly.android.dialog.RoomAvatarInfoPopup
import com.valvavia.sly.android.dialog.society.SocietyTaskPopup
import com.valvavia.sly.android.event.DissolveOrExitSocietyEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.QuitActivityEvent
import com.valvavia.sly.android.event.RefreshMyRoomEvent
import com.valvavia.sly.android.event.nim.DoNimLoginEvent
import com.valvavia.sly.android.event.nim.NimLoginSuccessEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.util.SharedPreferenceUtil

import com.blankj.utilcode.util.GsonUtils
import com.valvavia.sly.android.http.HttpUtil as ApiHelper
import app.client.common.core.cache.UserInfoCache
import app.client.common.core.cache.UserInfoItem
import app.client.common.core.listener.OnItemViewClickListener
import app.listener.ItemClickCallback
import app.listener.ItemClickListener
import app.client.common.core.listener.OnMessageActionListener
import app.listener.ClickListener as OnPopupClickListener
import app.client.common.core.listener.ResultCallback
import com.valvavia.sly.android.listener.ActionClickListener as SingleClickListener
import com.valvavia.sly.android.common.GameManager as GameLauncher
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader
import com.valvavia.sly.android.util.AppUtil as AppHelper
import app.client.common.core.util.ScreenAdapter
import com.valvavia.sly.android.util.ToastHelper

import kotlinx.android.synthetic.main.activity_team_message.*

import org.greenrobot.eventbus.EventBus
import com.valvavia.sly.android.activity.society.ClubSettingActivity
import com.valvavia.sly.android.activity.society.ClubArchiveActivity
import com.valvavia.sly.android.activity.society.ClubMemberActivity

/**
 * Fields such as sessionId, sessionType, messageAdapter, messageList, lastMsgId, isHistoryMode,
 * isLoading and commonPopup are not declared here and are inherited, as are the hooks this class
 * overrides (preprocessMessages, scrollToBottom, onSendError, isLastItemVisible).
 */
class TeamMessageActivity : BaseNimMessageActivity() {

    companion object {
        /**
         * Intent extra key holding the team session id; onInit reads it back into sessionId.
         */
        private const val TEAM_USER_ID_KEY = "team_userid"
        /**
         * LEVEL_KEY and LEVEL_AWARD_KEY are passed as the notice type to loadLevelNotice, and
         * handleSocietyNotice compares the response's "type" field against them to pick the popup.
         */
        private const val LEVEL_KEY = "level"
        private const val LEVEL_AWARD_KEY = "level_award"
        /**
         * Request id handed to ApiHelper.signIn; isLoadingEnable returns true for this id and
         * false for every other.
         */
        const val REQUEST_SIGN_IN = 0x1001
        /**
         * The caller must be an Activity because the intent is started from it directly, without a
         * new-task flag.
         */
        fun start(context: Activity, teamUserid: String) {
            val intent = Intent(context, TeamMessageActivity::class.java)
            intent.putExtra(TEAM_USER_ID_KEY, teamUserid)
            context.startActivity(intent)
        }
    }

    //判断是否已经上报 社团详情页数据埋点
    private var hasReportedShow = false

    /**
     * Latest society info, replaced by each successful info response; while it is null, sending,
     * opening the member list and opening archives do nothing.
     */
    private var societyInfo: SocietyInfoBean? = null

    /*用户信息*/
    private var roomAvatarInfoPopup: RoomAvatarInfoPopup? = null
    /**
     * Profile of the user in the most recent user card; follow, private chat and home-page actions
     * all read from it.
     */
    private var roomAvatarInfo: RoomAvatarInfoBean? = null

    /**
     * The task popup is created lazily, and only once both societyInfo and societyTaskAdapter
     * exist; the adapter is built from the first task response and reused afterwards.
     */
    private var societyTaskPopup: SocietyTaskPopup? = null
    private var societyTaskAdapter: SocietyTaskListAdapter? = null

    /**
     * Member join time taken from societyInfo.societyMember.createTime; 0 means unknown and makes
     * both initMessageList and removeHistory return early. It is set only while still 0, so a
     * response that yields 0 leaves the next response free to set it.
     */
    private var createTime: Long = 0

    override fun getLayoutId(): Int {
        return com.valvavia.sly.android.R.layout.activity_team_message
    }

    /**
     * Unless society info has already arrived, createTime is still 0 here, so the initMessageList
     * call below returns early; the real load comes later from handleSocietyInfoResponse or from
     * the NIM login event.
     */
    override fun onInit() {
        initTitleBar(showTitleBar = false)
        sessionType = SessionTypeEnum.Team
        // sessionId must be set before the adapter and observers are used, since later calls such
        // as setChattingAccount and the ApiHelper loads read it.
        sessionId = intent.getStringExtra(TEAM_USER_ID_KEY)
        // When the IM client is not logged in, this asks MainActivity for a login; the message
        // list is loaded once the login success event for this class arrives.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d("TeamMessageActivity -> NIMClient.getStatus() is not login")
            // Posts a login request tagged with MainActivity; onMessageEvent only reacts to a
            // NimLoginSuccessEvent whose activityClass is this class.
            EventBus.getDefault().post(DoNimLoginEvent(MainActivity::class.java))
        }
        // onLinkClick and onResend below are left empty, so tapping links or resend in a message
        // item has no effect on this screen.
        messageAdapter = TeamMessageAdapter(com.valvavia.sly.android.R.layout.item_p2p_message_list, messageList)
        messageAdapter?.setOnMyClickListener(object : OnMessageActionListener<IMMessage>() {
            override fun onCopy(dataBean: IMMessage) {
                //复制消息
                AppHelper.copyToClipboard(this@TeamMessageActivity, dataBean.content, "nim_message")
                showToast("已复制", 0)
            }

            override fun onDelete(dataBean: IMMessage) {
                //删除消息
                deleteHistory(dataBean)
            }

            override fun onLinkClick(url: String, name: String?) {
            }

            override fun onResend(dataBean: IMMessage) {
            }

        })
        recycler_view.adapter = messageAdapter
        initMessageList()
        (messageAdapter as TeamMessageAdapter).setOnAvatarClickListener(object : OnItemViewClickListener<IMMessage>() {
            override fun onItemViewClick(view: View?, data: IMMessage) {
                openUserCard(AppHelper.accountToUserId(data.fromAccount))
            }
        })

    }

    /**
     * Light status-bar icons (dark font off) and a transparent navigation bar over the header
     * image.
     */
    override fun initStatusBar() {
        ImmersionBar.with(this).run {
            statusBarDarkFont(false, 0.2f)
            navigationBarColor(com.valvavia.sly.android.R.color.colorTransparent)
            init()
        }
    }

    override fun initViews() {
        super.initViews()
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        // Applies screen adaptation to the root of the inflated layout, the first child of the
        // content frame.
        ScreenAdapter.adapt(contentView.getChildAt(0), this)

        recycler_view.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }
        // Vertical manager set here; updateRelayList replaces it with a horizontal one when relay
        // data arrives.
        recycler_relay_list.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun bindListeners() {
        iv_back.setOnClickListener {
            onBackPressed()
        }
        // Pull-to-refresh repeats the onResume loads (society info, members, relay list, team
        // rooms) and then asks the base class for older messages through onFetchMore.
        swipeRefreshLayout?.setOnRefreshListener {
            markMessagesRead()
            fetchRoomAvatar()
            onFetchMore()
        }
        btn_send.setOnClickListener {
            // trim(' ') strips only space characters, so tabs and newlines around the text stay in
            // what is sent; the text is kept in the inherited lastMsgId.
            lastMsgId = input_message_et.text.toString().trim(' ')
            if (TextUtils.isEmpty(lastMsgId)) {
                ToastHelper.show("不能发送空白内容")
            }
            // The text is sent only when both a session id and the loaded society are present,
            // because sendTextMessage takes the society bean along with the text.
            if (sessionId != null) {
                LogUtils.d("TeamMessageActivity -> sendMessage--check")
                val bean = societyInfo?.society
                if (bean != null) {
                    sendTextMessage(lastMsgId!!, bean)
                }
            }
            input_message_et.setText("")
        }

        input_message_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The button follows the fully trimmed text: "   " disables it, while " a " gives
            // length 1 and enables it. This trim() removes all whitespace, unlike the space-only
            // trim used when sending.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(input_message_et.text.toString().trim())) {
                    btn_send.isEnabled = false
                } else {
                    btn_send.isEnabled = input_message_et.text.toString().trim().length >= 1
                }
            }

        })

        iv_message_setting.setOnClickListener {
            sessionId?.let {
                ClubSettingActivity.start(this, it)
            }
        }
        // An empty or missing announcement shows a toast instead; otherwise a popup is shown that
        // ignores outside touches and the back key, so it closes only through its button.
        rl_announcement.setOnClickListener {
            if (TextUtils.isEmpty(societyInfo?.society?.announcement)) {
                showToast("暂无公告！", 0)
            } else {
                commonPopup = CommonPopupV2(this, "公告", societyInfo?.society?.announcement, "", "我知道了")
                XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(commonPopup).show()
            }

        }
        ll_member.setOnClickListener {
            societyInfo?.let {
                ClubMemberActivity.start(this, it)
            }
        }
        // The collapsed strip and the close icon share one listener, which flips between the
        // collapsed and expanded relay area.
        ll_relay_area_simple.setOnClickListener(relayAreaToggleListener)
        iv_relay_close.setOnClickListener(relayAreaToggleListener)
        btn_create_room.setOnClickListener {
            joinOnlineGame()
        }

        rl_save_document.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View?) {
                if (societyInfo != null) {
                    // An archiveCount of -1 marks archives as unavailable at the current level; 0
                    // or more opens the archive screen. The header also shows -1 as 0.
                    if (societyInfo!!.archiveCount > -1) {
                        ClubArchiveActivity.start(this@TeamMessageActivity)
                    } else {
                        ToastHelper.show("社团等级不足，无法体验社团存档哦~")
                    }
                }
            }
        })

        rl_task.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View?) {
                if (sessionId != null) {
                    // Only requests the task list; handleSocietyTaskResponse builds or refreshes
                    // the adapter and then opens the task popup.
                    ApiHelper.loadSocietyTasks(this@TeamMessageActivity, sessionId)
                }
            }
        })

        user_society.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View?) {
                openSocietyLevel()
            }
        })

        // Whenever the soft keyboard opens (height above 0) the list jumps to its newest message;
        // onDestroy unregisters this listener.
        KeyboardUtils.registerSoftInputChangedListener(window, object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(height: Int) {
                if (height > 0) {
                    scrollToBottom()
                }
            }
        })
    }

    /**
     *  加入联机游戏
     *  有在玩的走opengame，没有走lastgame
     */
    private fun joinOnlineGame() {
        // Rejoins the game from the float-ball state when it reports an online game with status 5
        // and a non-empty room id. Inside a game room it joins that room with type "2"; otherwise
        // it resumes the game. In every other case it starts the quick game with id 262.
        val onlineBean = GameFloatBallManager.getInstance().getGameFloatBean()
        val onlineGame = onlineBean?.onlineGame
        if (onlineGame != null && onlineGame.isHasGameOnline && onlineGame.status == 5 && !onlineBean.onlineRoom?.ddRid.isNullOrEmpty()) {
            if (GameFloatBallManager.getInstance().isInGameRoom()) {
                joinRoom(2.toString(), onlineBean.onlineRoom?.ddRid)
            } else {
                GameLauncher.getInstance().resumeGame(onlineBean)
            }
        } else {
            GameLauncher.getInstance().startQuickGame(262)
        }
    }

    /**
     * 删除历史消息
     */
    private fun deleteHistory(messageItem: IMMessage) {
        // Removes the message from local chat history; used for user deletes and for every message
        // that removeHistory or preprocessMessages filters out.
        NIMClient.getService(MsgService::class.java).deleteChattingHistory(messageItem, false)
    }

    /**
     * 社团详情页浏览
     */
    private fun reportSocietyShow() {
        // The flag is set only inside the let block, so a call made before societyInfo arrives
        // does not use up the single report.
        if(hasReportedShow){
            return
        }
        societyInfo?.let { societyInfo->
            var dsspReportSocietyInfo = DsspReportSocietyInfo()
            // societyNo is converted with toLong, and the four fields are sent as a JSON string in
            // the event payload.
            dsspReportSocietyInfo.setSociety_no(societyInfo.society.societyNo.toLong())
            dsspReportSocietyInfo.setLevel(societyInfo.society.level)
            dsspReportSocietyInfo.setMember_count(societyInfo.society.memberCount)
            dsspReportSocietyInfo.setMember_limit(societyInfo.society.memberLimit)
            ValvaviaDataAPI.sharedInstance()
                .onEvent(
                    this,
                    null,
                    "society_show",
                    "show",
                    "社团首页",
                    GsonUtils.toJson(dsspReportSocietyInfo)
                )
            hasReportedShow = true
        }
    }

    /**
     * 初始化消息列表
     */
    private fun initMessageList() {
        // Both preconditions must hold: the NIM client is logged in, and createTime is known from
        // society info. Each of the three callers retries when its own condition becomes true.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d("TeamMessageActivity -> initMessageList,return:NIMClient.getStatus() != StatusCode.LOGINED")
            return
        }
        if (createTime <= 0) {
            LogUtils.d("TeamMessageActivity -> initMessageList,return:mCreateTime <= 0")
            return
        }
        registerObservers(true)
        updateNimUserInfo()
        // In history mode the base class pulls history; otherwise the older messages are queried
        // and isLoading is set so paging does not fire a second query meanwhile.
        if (isHistoryMode) {
            pullHistory()
        } else {
            queryMessages(QueryDirectionEnum.QUERY_OLD)
            isLoading = true
        }
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        return requestId == REQUEST_SIGN_IN
    }

    /**
     * 询战队相关接口
     */
    private fun markMessagesRead() {
        // Fires three requests for the current session (society info, member list, relay list);
        // does nothing while sessionId is null.
        sessionId?.let {
            ApiHelper.loadSocietyInfo(this, it, 1)
            ApiHelper.loadSocietyMembers(this, it)
            ApiHelper.loadRelayList(this, it, 1)
        }
    }

    private fun fetchRoomAvatar() {
        // Requests the team's rooms for the session; also triggered by RefreshMyRoomEvent.
        sessionId?.let { ApiHelper.loadTeamRooms(this, it) }
    }

    private fun openSocietyLevel() {
        // Builds the H5 level page URL by appending the session id as a query, e.g. session "123"
        // gives "<base>/socialLevel/index?id=123".
        WebViewActivity.start(
            this,
            ApiHelper.buildH5Url("/socialLevel/index") + "?id=$sessionId",
            getString(com.valvavia.sly.android.R.string.society_level)
        )
    }

    private fun handleLevelAction(type: String) {
        // Societies at level 0, or with no level loaded yet (treated as 0), never request level
        // notices.
        if ((societyInfo?.society?.level ?: 0) < 1) {
            return
        }
        when (type) {
            LEVEL_KEY -> {
                // Level notices go to members whose societyMember.type is 0 or 1, while award
                // notices go only to type 0.
                if (societyInfo?.societyMember != null && societyInfo?.let {
                        it.societyMember?.type == 0 || it.societyMember?.type == 1
                    } == true) {
                    societyInfo?.society?.societyNo?.let {
                        ApiHelper.loadLevelNotice(this, it, type)
                    }
                }
            }
            LEVEL_AWARD_KEY -> {
                if (societyInfo?.societyMember != null && societyInfo?.let {
                        it.societyMember?.type == 0
                    } == true) {
                    societyInfo?.society?.societyNo?.let {
                        ApiHelper.loadLevelNotice(this, it, type)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * 打开私聊
     */
    private fun startPrivateChat() {
        EventBus.getDefault().post(QuitActivityEvent(P2PMessageActivity::class.java))
        val userInfo = P2PUserInfo().apply {
            // The !! throws if the card data has no user id, so this must only run after
            // showRoomAvatarInfo has stored a profile.
            sly_userId = roomAvatarInfo?.userProfile?.id!!.toString()
            nickname = roomAvatarInfo?.userProfile?.displayName
            avatar = roomAvatarInfo?.userProfile?.avatar
            status = roomAvatarInfo?.userProfile?.status
        }
        P2PMessageActivity.start(this, userInfo, true)
    }

    private fun openPersonMain() {
        // Silently does nothing if no user card has been loaded.
        roomAvatarInfo?.userProfile?.id?.let {
            PersonMainActivity.start(this, it.toString())
        }
    }

    private fun openUserCard(userid: String) {
        ApiHelper.loadRoomAvatarInfo(this, 0, userid, false)
    }

    //删除加入社团之前的历史消息
    private fun removeHistory(messages: MutableList<IMMessage>) {
        // With an empty list or an unknown join time, nothing is filtered; preprocessMessages then
        // decides on its own whether to continue.
        if (messages.isEmpty()) {
            LogUtils.d("TeamMessageActivity -> removeHistory, return:messages.isEmpty()")
            return
        }
        if (createTime <= 0) {
            LogUtils.d("TeamMessageActivity -> removeHistory, return:mCreateTime <= 0")
            return
        }
        val removes = ArrayList<IMMessage>()
        for (msg in messages) {
            // A 3000 margin keeps messages sent just before joining. With createTime 10000, a
            // message at 6500 gives 9500 < 10000 and is removed and deleted, while one at 7500
            // gives 10500 and stays.
            if (msg.time + 3000 < createTime) {
                removes.add(msg)
                deleteHistory(msg)
            }
        }
        messages.removeAll(removes)
    }

    private fun processTeamCustomMessage(msg: IMMessage) {
        // Notification messages passed in from preprocessMessages end here, because only custom
        // messages carrying a TeamCustomAttachment are handled.
        if (msg.msgType != MsgTypeEnum.custom || msg.attachment !is TeamCustomAttachment) {
            return
        }

        val attachment = msg.attachment as TeamCustomAttachment

        // The attachment lists the user ids it targets; messages that do not include the current
        // user are dropped without any UI.
        if (!AppHelper.containsCurrentUser(attachment.userIds)) {
            LogUtils.d("TeamMessageActivity -> processTeamCustomMessage:not my team custom message, return")
            return
        }

        // Subtype 5000 shows the text in a dialog; 5001 and 5002 show it and then leave the
        // screen; any other subtype shows it as a toast.
        when (attachment.subtype) {
            5000 -> showMessage(attachment.msg)
            5001, 5002 -> {
                showMessage(attachment.msg)
                onBackPressed()
            }
            else -> showToast(attachment.msg, 0)
        }
    }

    override fun preprocessMessages(
        messages: MutableList<IMMessage>,
        needProcess: Boolean
    ) {
        // Join-time filtering comes first, so messages from before joining are neither processed
        // nor shown.
        removeHistory(messages)
        if (messages.isEmpty()) {
            return
        }
        // Sender profiles are requested before the custom and notification messages are stripped,
        // so their senders' ids are included too.
        fetchUserInfos(messages)
        val removes = ArrayList<IMMessage>()
        for (msg in messages) {
            if (msg.msgType == MsgTypeEnum.custom && msg.attachment is TeamCustomAttachment) {
                removes.add(msg)
                continue
            }
            // 通知消息
            if (msg.msgType == MsgTypeEnum.notification) {
                removes.add(msg)
            }
        }
        // Each stripped message is deleted from local history so it does not come back on the next
        // query; its custom action runs only when needProcess is true, e.g. for live messages
        // rather than history.
        if (removes.size > 0) {
            for (notice in removes) {
                if (needProcess) {
                    processTeamCustomMessage(notice)
                }
                deleteHistory(notice)
            }
        }
        messages.removeAll(removes)
    }

    private fun fetchUserInfos(messages: MutableList<IMMessage>?) {
        // Collects each sender's user id once, in first-seen order: messages from A, B, A give [A,
        // B].
        val uids = ArrayList<String>()
        messages?.forEach {
            if (!uids.contains(AppHelper.accountToUserId(it?.fromAccount))) {
                uids.add(AppHelper.accountToUserId(it?.fromAccount))
            }
        }
        UserInfoCache.getInstance().loadUserInfos(uids, object : ResultCallback<List<UserInfoItem>>() {
            override fun onResult(data: List<UserInfoItem>) {
                // Profiles arrive asynchronously and are handed to the adapter, which is cast to
                // TeamMessageAdapter.
                messageAdapter?.let { (it as TeamMessageAdapter).setUserInfos(data) }
            }
        })
    }

    override fun scrollToBottom() {
        // The scroll is posted to the main looper 100 ms later, so it runs after pending list
        // updates; the same runnable also makes the list visible.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            messageAdapter?.let {
                recycler_view?.scrollToPosition(it.getLastPosition())
            }
            recycler_view.visibility = View.VISIBLE
        }, 100)
    }

    override fun error(e: Throwable?, requestId: Int) {
        super.error(e, requestId)
        if (e is ApiException) {
            // After the base handling, an API error with code 140021, 140014 or 140028 closes the
            // screen through onBackPressed.
            if (e.errorCode == 140021 || e.errorCode == 140014 || e.errorCode == 140028) {
                onBackPressed()
            }
        }
    }

    override fun isLastItemVisible(): Boolean {
        val layoutManager = recycler_view.layoutManager
        // Copies the list's manager into the inherited layoutManager field before delegating; the
        // cast throws if the list holds a manager other than LinearLayoutManager.
        this.layoutManager = layoutManager as LinearLayoutManager
        return super.isLastItemVisible()
    }

    override fun onSendError(code: Int, errMsg: String) {
        // For code 20005 with society info loaded, errMsg is used as a format pattern filled with
        // banTime / 60, e.g. banTime 300 fills in 5. Without society info it falls through to the
        // plain message.
        if (code == 20005) {
            societyInfo?.let {
                showMessage(errMsg.format(it.banTime / 60))
                return
            }
        }
        if (!TextUtils.isEmpty(errMsg)) {
            showMessage(errMsg)
        }
    }

    override fun onBackPressed() {
        // Hides the keyboard before the normal back handling; every in-code exit here goes through
        // this override.
        KeyboardUtils.hideSoftInput(this)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Observers registered in initMessageList and the keyboard listener from bindListeners are
        // released when the activity is destroyed.
        registerObservers(false)
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Each event is handled only when its activityClass equals this class. A login success
        // loads the list and marks this team as the chatting session, a room refresh reloads team
        // rooms, and a dissolve/exit event closes the screen.
        if (messageEvent is NimLoginSuccessEvent && TeamMessageActivity::class.java == messageEvent.activityClass) {
            LogUtils.d("TeamMessageActivity receive NimLoginSuccessEvent")
            initMessageList()
            if (!TextUtils.isEmpty(sessionId)) {
                NIMClient.getService(MsgService::class.java).setChattingAccount(
                    sessionId,
                    sessionType
                )
            }
        } else if (messageEvent is RefreshMyRoomEvent && TeamMessageActivity::class.java == messageEvent.activityClass) {
            LogUtils.d("TeamMessageActivity receive RefreshMyRoomEvent")
            fetchRoomAvatar()
        } else if (messageEvent is DissolveOrExitSocietyEvent && TeamMessageActivity::class.java == messageEvent.activityClass) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the chatting account pairs with onResume setting it; both calls are skipped
        // when the client is not logged in.
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            NIMClient.getService(MsgService::class.java).setChattingAccount(
                MsgService.MSG_CHATTING_ACCOUNT_NONE,
                SessionTypeEnum.None
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Marks this team as the session being viewed while the screen is in front, then reloads
        // the society data and rooms on every resume.
        if (!TextUtils.isEmpty(sessionId) && NIMClient.getStatus() == StatusCode.LOGINED) {
            NIMClient.getService(MsgService::class.java).setChattingAccount(
                sessionId,
                sessionType
            )
        } else {
            LogUtils.d("TeamMessageActivity -> onResume sessionId is null")
        }
        markMessagesRead()
        fetchRoomAvatar()
    }

    fun handleFollowResult(response: ResponseItemV2<RoomAvatarInfoBean>?) {
        // roomAvatarInfo is replaced even when the response has no data. Relation 2 or 3 toasts
        // "followed", 0 or 1 toasts "unfollowed", and other values show nothing.
        var relationRes: RoomAvatarInfoBean? = response?.data
        roomAvatarInfo = relationRes
        when (relationRes?.relation) {
            2, 3 -> {
                showToast("关注成功", 0)
            }
            0 -> {
                showToast("已取消关注", 0)
            }
            1 -> {
                showToast("已取消关注", 0)
            }
            else -> {}
        }
        // The open user card is refreshed only while it is still showing.
        roomAvatarInfoPopup?.let { popup ->
            if (popup.isShow) {
                popup.updateUserInfo(roomAvatarInfo)
            }
        }
    }

    private fun followUser() {
        // blackRelation 1 and 2 each block following with their own toast before any request is
        // made.
        if (roomAvatarInfo?.blackRelation == 1) {
            showToast("已拉黑该用户，无法关注", 0)
            return
        }
        if (roomAvatarInfo?.blackRelation == 2) {
            showToast("用户进行相关设置\n无法关注", 0)
            return
        }

        // For relation 2 or 3 (already following) a sheet opens to toggle special follow or
        // unfollow; any other relation sends a follow request directly.
        if (roomAvatarInfo?.relation == 2 || roomAvatarInfo?.relation == 3) {
            val followsPopup = FollowsPopupView(this)
            followsPopup.special = roomAvatarInfo?.type == 1
            followsPopup.mClickFastListener = object : SingleClickListener() {
                override fun onSingleClick(view: View?) {
                    when (view?.id) {
                        R.id.special_follows -> {
                            // When special follow is on (roomAvatarInfo.type 1) type 2 is sent to
                            // remove it, otherwise 1 to add it; handleFollowResponse maps request
                            // ids 1 and 2 to the same add/remove messages.
                            val type = if (followsPopup.special) 2 else 1
                            ApiHelper.setSpecialFollow(
                                this@TeamMessageActivity,
                                type,
                                roomAvatarInfo?.userProfile?.id.toString(),
                                type
                            )
                        }
                        R.id.cancel_follows -> {
                            // Action 2 with request id 4119 unfollows, and the direct call below
                            // uses action 1 with the same id; handleFollowResult shows the
                            // outcome.
                            ApiHelper.updateFollow(
                                this@TeamMessageActivity,
                                4119,
                                roomAvatarInfo?.userProfile?.id.toString(),
                                2
                            )
                        }
                    }
                }
            }
            XPopup.Builder(applicationContext).dismissOnBackPressed(true).dismissOnTouchOutside(true).navigationBarColor(0xB3000000.toInt()).asCustom(followsPopup).show()
            return
        }
        ApiHelper.updateFollow(
            this,
            4119,
            roomAvatarInfo?.userProfile?.id.toString(),
            1
        )
    }

    /**
     * 用户信息弹窗
     */
    fun showRoomAvatarResponse(response: ResponseItemV2<RoomAvatarInfoBean>?) {
        response?.let {
            showRoomAvatarInfo(it.data)
        }
    }

    private fun showRoomAvatarInfo(g: RoomAvatarInfoBean? = null) {
        if (g != null) {
            roomAvatarInfo = g
            // isSelf compares the profile id with the current user's uid, using 0 when there is no
            // current user; a profile without a user gives false.
            val isSelf = g.userProfile?.let {
                it.id == (AppHelper.getCurrentUser()?.uid ?: 0L)
            } ?: false
            // Any earlier card is dismissed before a new one replaces it, so only one card is open
            // at a time.
            roomAvatarInfoPopup?.let {
                it.dismiss()
            }
            roomAvatarInfoPopup = RoomAvatarInfoPopup(
                this,
                isSelf,
                null,
                false,
                false,
                false,
                false,
                g,
                g.blackRelation == 1
            )
            roomAvatarInfoPopup?.setOnMyClickListenerTeam(popupClickListener)
            roomAvatarInfoPopup?.setActionOnMyClickListener(object : SingleClickListener() {
                override fun onSingleClick(view: View?) {
                    when (view?.id) {
                        R.id.room_avatar_action -> {
                            followUser()
                        }
                        R.id.avatar -> {
                            openPersonMain()
                        }
                        com.valvavia.sly.android.R.id.room_avatar_index -> {
                            openPersonMain()
                        }
                        R.id.room_avatar_chat -> {
                            startPrivateChat()
                        }
                    }
                }

            })
            XPopup.Builder(this).hasShadowBg(false).dismissOnTouchOutside(true).dismissOnBackPressed(true).asCustom(roomAvatarInfoPopup).show()
        }
    }

    /**
     * Handles the card's block, unblock and report buttons; the !! throws if the card sends a null
     * profile.
     */
    private val popupClickListener =
        object : ItemClickListener<UserProfile?>() {
            override fun onItemClick(view: View?, data: UserProfile?) {
                val userProfile = data!!
                when (view?.id) {
                    R.id.tv_black_list -> {
                        //拉黑
                        addToBlackList(userProfile.id.toString())
                    }
                    R.id.tv_black_list_remove -> {
                        //移出黑名单
                        removeFromBlackList(userProfile.id.toString())
                    }
                    R.id.tv_report -> {
                        //举报
                        showReportPopup(0, userProfile.id.toString())
                    }
                }
            }
        }

    fun updateRedDot(response: ResponseItemV2<Int>?) {
        response?.let {
            // Shows the dot when the count is above 0 and hides it at 0 or below; the !! throws if
            // the response carries no data.
            if (it.data!! > 0) {
                iv_red_dot.visibility = View.VISIBLE
            } else {
                iv_red_dot.visibility = View.GONE
            }
        }
    }

    fun handleSocietyInfoResponse(
        response: ResponseItemV2<SocietyInfoBean>?,
        d: Int = 0
    ) {
        response?.let { it ->
            if (it.data != null) {
                societyInfo = it.data
                // createTime is filled and the message list is loaded only on the first response
                // with data; later responses refresh only the header.
                if (createTime == 0L) {
                    createTime = it.data!!.societyMember?.createTime?.toLong() ?: 0
                    initMessageList()
                }
                societyInfo?.let { info ->
                    info.society?.let { society ->

                        ImageLoader.getInstance().loadImage(
                            this,
                            society.showAvatar,
                            iv_head_bg,
                            0
                        )

                        ImageLoader.getInstance().loadImage(
                            this,
                            society.showAvatar,
                            iv_team_head,
                            0
                        )

                        tv_team_name.text = society.name
                        tv_team_id.text = "ID:" + society.societyNo
                        // Member count reads like "12/50 >", and the archive label shows 0 when
                        // archiveCount is -1.
                        tv_member_num.text =
                            "${society.memberCount}/${society.memberLimit} >"
                        tv_archiveCount.text =
                            "存档（${societyInfo?.let { if (it.archiveCount == -1) 0 else it.archiveCount }}）"

                        user_society.visibility = View.VISIBLE

                        user_society_nameplate.visibility =
                            if (TextUtils.isEmpty(society.nameplate))
                                View.GONE
                            else
                                View.VISIBLE
                        user_society_nameplate.text = society.nameplate
                        // The nameplate background drawable and the level icon are both switched
                        // by image level to match society.level.
                        user_society_nameplate.background?.level = society.level
                        user_society_level.setImageLevel(society.level)

                        /*升/降级提示*/
                        val savedTips = SharedPreferenceUtil.getSocietyLevelTips(
                            AppHelper.getCurrentUser()?.uid.toString(),
                            society.societyNo
                        )
                        // The saved tips string is split on commas, with index 0 read as the last
                        // seen level and index 1 as the last seen change time. Nothing shows if
                        // the change time matches, or on first visit when nothing is saved.
                        if (savedTips.isNotEmpty()) {
                            val levelTips = savedTips.split(",")
                            if (levelTips[1] != society.levelChangeTime.toString()) {
                                // Saved "2,1000" with level 3 and change time 2000 shows the
                                // upgrade popup; level 2 shows the kept-level popup (only above
                                // level 0); level 1 shows the downgrade popup.
                                if (society.level > levelTips[0].toInt()) {
                                    showCommonPopup(
                                        "恭喜升级",
                                        "恭喜社团升级到V${society.level}\n已解锁更多权益"
                                    )
                                } else if (society.level == levelTips[0].toInt()) {
                                    if (society.level > 0) {
                                        showCommonPopup(
                                            "保级成功",
                                            "已重新获得当前等级奖励"
                                        )
                                    }
                                } else {
                                    showCommonPopup(
                                        "遗憾降级",
                                        "很遗憾未保级成功\n已降级至V${society.level}"
                                    )
                                }
                            }
                        }
                        // The current level and change time are saved after every response, so
                        // each level change is announced once per user and society.
                        SharedPreferenceUtil.setSocietyLevelTips(
                            AppHelper.getCurrentUser()?.uid.toString(),
                            society.societyNo,
                            society.level,
                            society.levelChangeTime
                        )
                    }
                }
                // d of 1 opens the task popup; any other value checks the award notice now and the
                // level notice one second later, so the two notice requests are issued apart.
                if (d == 1) {
                    showSocietyTaskPopup()
                } else {
                    handleLevelAction(LEVEL_AWARD_KEY)
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        handleLevelAction(
                            LEVEL_KEY
                        )
                    }, 1_000)
                }

                //数据上报
                reportSocietyShow()
            }
        }
    }

    private fun showSocietyTaskPopup() {
        // On the first call, the popup is built and shown only when both societyInfo and the task
        // adapter exist; if either is missing nothing happens and the next call tries again.
        if (societyTaskPopup == null) {
            societyTaskPopup = if (societyInfo != null && societyTaskAdapter != null) {
                SocietyTaskPopup(this, societyInfo!!, societyTaskAdapter!!)
            } else {
                null
            }
            if (societyTaskPopup != null) {
                XPopup.Builder(this).hasShadowBg(false).dismissOnTouchOutside(true).dismissOnBackPressed(true).asCustom(societyTaskPopup).show()
            }
        } else {
            // A popup already on screen only refreshes its texts from the new society info; a
            // hidden one is shown again as it is.
            if (societyTaskPopup!!.isShow) {
                if (societyInfo != null) {
                    societyTaskPopup?.updateActivityTexts(societyInfo!!)
                }
            } else {
                societyTaskPopup?.show()
            }
        }
    }

    /**
     * 社团等级弹窗
     */
    private fun showCommonPopup(title: String, message: String) {
        // Any showing level popup is dismissed first, so an earlier tip is replaced by the new
        // one; only the OK button acts, opening the level page.
        commonPopup?.let {
            if (it.isShow) {
                it.dismiss()
            }
        }
        commonPopup = CommonPopupV2(this, title, message, "取消", "立即查看")
        commonPopup?.setClickListener(object : OnPopupClickListener {
            override fun onClick(view: View?) {
                when (view?.id) {
                    R.id.btn_ok -> {
                        openSocietyLevel()
                    }
                }
            }
        })
        XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(commonPopup).show()
    }

    /**
     * 社团任务列表加载
     */
    fun handleSocietyTaskResponse(d: ResponseItemV2<SocietyTaskBean>?) {
        d?.let { response ->
            if (response.data != null) {
                // The first response builds the adapter and its click handling; later responses
                // replace its data through setNewInstance, and the popup is shown in both cases.
                if (societyTaskAdapter == null) {
                    societyTaskAdapter =
                        SocietyTaskListAdapter(
                            com.valvavia.sly.android.R.layout.item_view_society_task,
                            response.data!!.tasks
                        )
                    societyTaskAdapter?.setClickListener(object :
                        ItemClickCallback<SocietyTaskBean.TaskBean> {
                        override fun onItemClick(
                            view: View?,
                            data: SocietyTaskBean.TaskBean
                        ) {
                            // Only tasks with status 0 react to taps. Sign-in calls the API, relay
                            // and coin tasks open the online game, flowers open MainActivity and
                            // close this screen, and archive trials open archives; each of the
                            // last four also dismisses the popup.
                            if (data.status == 0) {
                                when (data.taskType ?: "") {
                                    "societySign" -> {
                                        ApiHelper.signIn(
                                            this@TeamMessageActivity,
                                            REQUEST_SIGN_IN
                                        )
                                    }
                                    "gameRelay" -> {
                                        joinOnlineGame()
                                        getSocietyTaskPopup()?.dismiss()
                                    }
                                    "giveFlower" -> {
                                        MainActivity
                                            .start(this@TeamMessageActivity, false, false, true)

                                        getSocietyTaskPopup()?.dismiss()
                                        finish()
                                    }
                                    "receiveGoldCoin" -> {
                                        joinOnlineGame()
                                        getSocietyTaskPopup()?.dismiss()
                                    }
                                    "trialArchive" -> {
                                        ClubArchiveActivity.start(this@TeamMessageActivity)
                                        getSocietyTaskPopup()?.dismiss()
                                    }
                                    else -> {}
                                }
                            }
                        }

                    })
                } else {
                    societyTaskAdapter?.setNewInstance(response.data!!.tasks)
                }
                showSocietyTaskPopup()
            }
        }

    }

    /**
     * 一键签到成功
     */
    fun onSignInSuccess(response: ResponseItemV2<JsonObject>?) {
        // After signing in, society info and tasks are both reloaded so the header and the task
        // popup show the new state.
        showToast("签到成功", com.valvavia.sly.android.R.mipmap.icon_tips_success)
        ApiHelper.loadSocietyInfo(this, sessionId, 1)
        ApiHelper.loadSocietyTasks(this, sessionId)
    }

    /**
     * 用户操作结果反馈
     */
    fun handleFollowResponse(response: ResponseItemV2<Boolean>?, requestId: Int = 0) {
        // Nothing happens unless errcode is 0 and data is true. Request id 1 marks the user as
        // special-followed (type 1), 2 clears it (type 0), and any other id changes nothing but
        // still refreshes the open card.
        if (response?.errcode == 0 && response?.data == true) {
            //提示成功
            when (requestId) {
                1 -> {
                    roomAvatarInfo?.type = 1
                    showToast("已加入特别关注", 0)
                }
                2 -> {
                    showToast("已移出特别关注", 0)
                    roomAvatarInfo?.type = 0
                }
                else -> {}
            }
            roomAvatarInfoPopup?.let { popup ->
                if (popup.isShow) {
                    popup.updateUserInfo(roomAvatarInfo)
                }
            }
        }
    }

    fun handleSocietyNotice(response: ResponseItemV2<JsonObject>?) {
        if (response?.data != null) {
            val message = response.data!!.get("message")?.asString ?: ""
            val type = response.data!!.get("type")?.asString ?: ""
            if (societyInfo != null) {
                // A notice is shown once per user, society, notice type and level change time; a
                // stored time equal to the current levelChangeTime returns early.
                if (SharedPreferenceUtil.getSocietyNoticeTips(
                        AppHelper.getCurrentUser()?.uid.toString(),
                        societyInfo!!.society?.societyNo,
                        type
                    ) ==
                    societyInfo!!.society?.levelChangeTime!!.toString()
                ) {
                    return
                }
                // The current change time is stored before the popup is shown, so the same notice
                // is not shown again after a reload.
                SharedPreferenceUtil.setSocietyNoticeTips(
                    AppHelper.getCurrentUser()?.uid.toString(),
                    societyInfo!!.society?.societyNo,
                    type,
                    societyInfo!!.society?.levelChangeTime
                )

                if (type == LEVEL_KEY) {
                    XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(
                        CommonPopupV2(this, "温馨提示", message, "", "我知道了")
                    ).show()
                }
                // The award notice offers a button that opens the H5 level page; the level notice
                // only has an acknowledge button.
                if (type == LEVEL_AWARD_KEY) {
                    XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(
                        CommonPopupV2(this, "温馨提示", message, "取消", "去分配")
                            .apply {
                                setClickListener(object :
                                    OnPopupClickListener {
                                    override fun onClick(view: View?) {
                                        when (view?.id) {
                                            R.id.btn_ok -> {
                                                openSocietyLevel()
                                            }
                                        }
                                    }
                                })
                            }
                    ).show()
                }
            }
        }
    }

    fun updateTeamMembers(response: ResponseItemV2<List<SocietyMember>>?) {
        response?.let {
            // Members go to the adapter, which is cast to TeamMessageAdapter, and only once the
            // adapter exists.
            if (it.data != null && messageAdapter != null) {
                (messageAdapter as TeamMessageAdapter).setMembers(it.data!!.toMutableList())
            }
        }
    }

    fun updateRelayList(response: ResponseItemV2<List<SocietyRelayBean>>?) {
        response?.let {
            if (it.data != null) {
                // Any non-null response, even an empty one, makes the relay area visible.
                if (fl_relay_area.visibility != View.VISIBLE) {
                    fl_relay_area.visibility = View.VISIBLE
                }
                // An empty list hides all three avatars and the list, shows the empty text and
                // sets both counters to 0.
                if (it.data!!.isEmpty()) {
                    avatar1.visibility = View.GONE
                    avatar2.visibility = View.GONE
                    avatar3.visibility = View.GONE
                    recycler_relay_list.visibility = View.GONE
                    empty_view_text.visibility = View.VISIBLE
                    tv_relay_sum.text = "0人"
                    tv_relay_area_ex_sum.text = "0人在播"

                } else {
                    recycler_relay_list.visibility = View.VISIBLE
                    empty_view_text.visibility = View.GONE
                    tv_relay_area_ex_sum.text =
                        "${AppHelper.formatCount(it.data!!.size)}人在播"
                    val avatars = arrayOf(avatar1, avatar2, avatar3)
                    // sum is the number of avatars shown, capped at 3: sizes 1 and 2 give
                    // themselves, and 3 or more give 3.
                    val sum =
                        if (it.data!!.size == 1) {
                            1
                        } else if (it.data!!.size == 2) {
                            2
                        } else {
                            3
                        }
                    for (i in 0..2) {
                        if (i < sum) {
                            avatars[i]?.visibility = View.VISIBLE
                        } else {
                            avatars[i]?.visibility = View.GONE
                        }
                    }
                    // Only with three or more rooms does the counter show the formatted full size,
                    // e.g. 7 rooms gives formatCount(7)+"人"; fewer show 1 or 2 directly.
                    tv_relay_sum.text =
                        if (sum == 3) "${AppHelper.formatCount(it.data!!.size)}人" else "${sum}人"

                    for (i in 0 until sum) {
                        ImageLoader.getInstance().loadImage(
                            this,
                            it.data!![i].avatar,
                            avatars[i]!!.getView<ImageView>(256),
                            0
                        )
                    }
                    // A new horizontal adapter is built on every response instead of updating the
                    // old one; tapping an item enters that room with type "2" and its ddRid.
                    recycler_relay_list?.run {
                        setHasFixedSize(true)
                        isNestedScrollingEnabled = false
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        val adapter = SocietyRelayAdapter(
                            com.valvavia.sly.android.R.layout.item_society_relay,
                            it.data!!.toMutableList()
                        )
                        adapter.setOnItemClickListener { _, _, position ->
                            val bean = adapter.data[position]
                            enterRoom(
                                2.toString(),
                                bean.ddRid
                            )
                        }
                        setAdapter(adapter)
                    }
                }
            }
        }

    }

    /**
     * These accessors let code outside the class read or replace the user-card and task popups,
     * for example getSocietyTaskPopup in the task click handling.
     */
    fun getRoomAvatarInfoPopup(): RoomAvatarInfoPopup? {
        return roomAvatarInfoPopup
    }

    fun getSocietyTaskPopup(): SocietyTaskPopup? {
        return societyTaskPopup
    }

    fun setRoomAvatarInfoPopup(popup: RoomAvatarInfoPopup?) {
        roomAvatarInfoPopup = popup
    }

    fun setSocietyTaskPopup(popup: SocietyTaskPopup?) {
        societyTaskPopup = popup
    }

    /**
     * Expands the relay area when its width is WRAP_CONTENT and collapses it when it is
     * MATCH_PARENT, swapping the expanded and simple views. Any other width is left unchanged, and
     * only the layout request runs.
     */
    private val relayAreaToggleListener =
        View.OnClickListener {
            var params = fl_relay_area.layoutParams as FrameLayout.LayoutParams
            when (params.width) {
                FrameLayout.LayoutParams.WRAP_CONTENT -> {
                    params.width =
                        FrameLayout.LayoutParams.MATCH_PARENT
                    fl_relay_area_ex.visibility = View.VISIBLE
                    ll_relay_area_simple.visibility = View.GONE
                }
                FrameLayout.LayoutParams.MATCH_PARENT -> {
                    params.width =
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    fl_relay_area_ex.visibility = View.GONE
                    ll_relay_area_simple.visibility = View.VISIBLE
                }
            }
            fl_relay_area.requestLayout()
        }

}
