/*
 * Runs a one-to-one chat with a single peer through the NIM messaging SDK, plus a header and an
 * overflow menu driven by the peer's relation data. onInit parses the peer from the launch intent,
 * builds the session id from the peer id and the cached login account, requests the peer's
 * settings and fills the message list. When the SDK is not logged in, onInit posts a login request
 * and stops; onMessageEvent reruns the setup once NimLoginSuccessEvent arrives. Server replies
 * reach the public on...Success and on...Loaded callbacks, which update roomAvatarInfo and redraw
 * the header. onResume and onPause set and clear the SDK chatting account while the screen is in
 * front.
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
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import com.valvavia.sly.android.adapter.nimmessage.P2PMessageAdapter
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.nimmessage.P2PUserInfo
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.enum_.P2PMessageSubtype
import com.valvavia.sly.android.event.ActivityRoomEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.QuitActivityEvent
import com.valvavia.sly.android.event.nim.DoNimLoginEvent
import com.valvavia.sly.android.event.nim.NimLoginSuccessEvent
import com.valvavia.sly.android.util.AppUtil as AppHelper
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.http.ResponseItemV2
import listener.OnMessageClickListener
import com.valvavia.sly.android.http.HttpUtil as CommonPresenter
import com.valvavia.sly.android.util.SharedPreferenceUtil

import com.blankj.utilcode.util.CacheMemoryStaticUtils
import org.greenrobot.eventbus.EventBus
import com.valvavia.sly.android.activity.society.SocietyDetailActivity

/**
 * sessionId, sessionType, messageList, messageAdapter, lastMsgId and isLoading are not declared
 * here and come from BaseNimMessageActivity.
 */
class P2PMessageActivity : BaseNimMessageActivity() {
    /**
     * Peer parsed from the intent JSON in onInit. Later code dereferences it with !!, so the menu,
     * send and header paths rely on onInit having parsed it first.
     */
    private var userInfo: P2PUserInfo? = null
    /**
     * Stays null until onRoomInfoLoaded receives data, and every header and menu method returns
     * early while it is null. The block, shield and send-error callbacks edit its fields in place,
     * so the UI changes without a new request.
     */
    private var roomAvatarInfo: RoomAvatarInfoBean? = null
    /**
     * Set by setTeamId and compared against the user's own society number in
     * onSocietyResultLoaded.
     */
    private var teamId = ""

    /**
     * Removes the message from the SDK's local history and then from the adapter, so the list and
     * the stored history stay in step.
     */
    private fun deleteLocalMessage(messageItem: IMMessage) {
        NIMClient.getService(MsgService::class.java).deleteChattingHistory(messageItem, false)
        messageAdapter?.removeMessage(messageItem, true)
    }

    /**
     * Asks the server to delete the message for this side only. The local copy is removed only in
     * onSuccess, so after a failure or exception the message stays visible and the error is only
     * logged.
     */
    private fun deleteMessageSelf(b: IMMessage) {
        NIMClient.getService(MsgService::class.java).deleteMsgSelf(b, "")
            .setCallback(object : RequestCallback<Long?> {
                override fun onSuccess(param: Long?) {
                    LogUtils.d("P2PMessageActivity -> deleteMsgSelf: onSuccess")
                    deleteLocalMessage(b)
                }

                override fun onFailed(code: Int) {
                    LogUtils.d("P2PMessageActivity -> deleteMsgSelf: onFailed, code:$code")
                }

                override fun onException(exception: Throwable) {
                    LogUtils.d("P2PMessageActivity -> deleteMsgSelf: onException:$exception")
                }
            })
    }

    /**
     * Returns early when not logged in; onMessageEvent calls it again after a login succeeds.
     */
    private fun initMessageList() {
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d("P2PMessageActivity ->initMessageList return")
            return
        }
        updateNimUserInfo()
        registerObservers(true)
        // History mode pulls from the server. Otherwise older local messages are queried, and
        // isLoading is set so a further fetch is not started while this one runs.
        if (isHistoryMode) {
            pullHistory()
        } else {
            queryMessages(QueryDirectionEnum.QUERY_OLD)
            isLoading = true
        }
    }

    /**
     * Dispatches on the label text, so each case must match a label built in showMoreMenu exactly.
     * Unknown labels do nothing. The shield, block and follow requests report back through the
     * on...Success methods below.
     */
    private fun handleMenuItem(text: String) {
        when (text) {
            "举报" -> showReportPopup(0, userInfo!!.sly_userId)
            "取消屏蔽" -> CommonPresenter.cancelShield(this, 0, userInfo!!.sly_userId)
            "屏蔽消息" -> CommonPresenter.shield(this, 0, userInfo!!.sly_userId)
            "拉黑" -> addToBlacklist(userInfo!!.sly_userId)
            "移出黑名单" -> removeFromBlacklist(userInfo!!.sly_userId)
            "查看主页" -> PersonMainActivity.start(this, userInfo!!.sly_userId)
            else -> {
            }
        }
    }

    /**
     * Requests the peer's relation data again. onRemoveBlackSuccess relies on it to redraw the
     * header instead of editing fields locally.
     */
    private fun loadPeerSetting() {
        CommonPresenter.requestRoomAvatarInfo(this, 0, userInfo!!.sly_userId, true)
    }

    private fun showMoreMenu() {
        if (roomAvatarInfo == null) {
            return
        }

        // Only relation 2 or 3 gets a shield toggle, and shieldRelation 1 picks the cancel label.
        // Example: relation 3, shieldRelation 1, blackRelation 0 gives view profile, cancel
        // shield, block, report. relation 1 with blackRelation 1 gives view profile, remove from
        // blacklist, report.
        var menuItemArray = if (roomAvatarInfo!!.relation == 2 || roomAvatarInfo!!.relation == 3) {
            if (roomAvatarInfo!!.shieldRelation == 1) {
                arrayOf(
                    "查看主页",
                    "取消屏蔽",
                    if (roomAvatarInfo!!.blackRelation != 1) "拉黑" else "移出黑名单",
                    "举报"
                )
            } else {
                arrayOf(
                    "查看主页",
                    "屏蔽消息",
                    if (roomAvatarInfo!!.blackRelation != 1) "拉黑" else "移出黑名单",
                    "举报"
                )
            }
        } else {
            arrayOf(
                "查看主页",
                if (roomAvatarInfo!!.blackRelation != 1) "拉黑" else "移出黑名单",
                "举报"
            )
        }
        // The popup is anchored to the nav "more" icon and shifted 12 px on each axis. A tapped
        // row passes its label to handleMenuItem, and the index is ignored.
        XPopup.Builder(this)
            .enableShowWhenAppBackground(true)
            .hasShadowBg(false)
            .atView(findViewById<View>(R.id.iv_message_nav_more))
            .offsetX(12)
            .offsetY(12)
            .asAttachList(menuItemArray,
                null
                ,  { i, item ->
                    handleMenuItem(item)

                }, R.layout.attach_room_list_view, R.layout.attach_room_list_item_view).show()
    }

    /**
     * The tag is visible only when shieldRelation is exactly 1; any other value hides it.
     */
    private fun updateShieldTag() {
        if (roomAvatarInfo == null) {
            LogUtils.d("P2PMessageActivity -> updateShieldTag userCardInfo is null, return")
            return
        }
        val avatarInfoBean = roomAvatarInfo
        val shieldTag: ImageView = findViewById(R.id.iv_message_shield_tag)
        if (avatarInfoBean!!.shieldRelation == 1) {
            shieldTag.visibility = View.VISIBLE
        } else {
            shieldTag.visibility = View.GONE
        }
    }

    /**
     * Redraws the header from roomAvatarInfo. The label written into tv_head_func here is read
     * back by its click listener to choose the action.
     */
    private fun updateHeadFunc() {
        if (roomAvatarInfo == null) {
            LogUtils.d("P2PMessageActivity -> userCardInfo is null, return")
            return
        }
        val avatarInfoBean = roomAvatarInfo
        // The current game row shows only when gameName is non-empty.
        if (TextUtils.isEmpty(avatarInfoBean!!.gameName)) {
            findViewById<TextView>(R.id.tv_current_game).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_current_game).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_current_game).text = avatarInfoBean.gameName
        }
        // relation 1 offers a follow-back button. relation 2 or 3 shows the follow-into-room
        // button only when ddRid is set. Every other relation offers a plain follow button.
        if (avatarInfoBean.relation == 1) {
            findViewById<LinearLayout>(R.id.ll_head_func).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_head_func_hint).text = "Ta关注你了，赶紧回关吧~"
            findViewById<TextView>(R.id.tv_head_func).text = "回关"
        } else if (avatarInfoBean.relation == 2 || avatarInfoBean.relation == 3) {
            if (TextUtils.isEmpty(avatarInfoBean.ddRid)) {
                findViewById<LinearLayout>(R.id.ll_head_func).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.ll_head_func).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_head_func_hint).text = "你关注的Ta正在房间接力哦~"
                findViewById<TextView>(R.id.tv_head_func).text = "跟随"
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_head_func).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_head_func_hint).text = "你还未关注Ta~"
            findViewById<TextView>(R.id.tv_head_func).text = "关注"
        }
        // Any non-zero blackRelation hides the game row and the header action, overriding the
        // choices above. Example: blackRelation 2, set after send error 20004, hides both even
        // when relation is 1.
        if (avatarInfoBean.blackRelation != 0) {
            findViewById<TextView>(R.id.tv_current_game).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_head_func).visibility = View.GONE
        }
        val userProfile = avatarInfoBean.userProfile
        // An invalid profile swaps the input bar for the invalid-user label, so nothing can be
        // typed. A null userProfile here throws.
        if (!userProfile!!.valid) {
            findViewById<LinearLayout>(R.id.ll_edit).visibility = View.GONE
            findViewById<TextView>(R.id.tv_user_invalid).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_edit).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_user_invalid).visibility = View.GONE
        }
        updateShieldTag()
    }

    /**
     * Listeners are attached once the views exist. Several of them read state that onInit and
     * onRoomInfoLoaded fill in later.
     */
    override fun initListeners() {
        val ivBack = findViewById<ImageView>(R.id.iv_back)
        ivBack.setOnClickListener { onBackPressed() }
        val swipeRefreshLayout = findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)
        // Pulling down loads older messages through onFetchMore.
        swipeRefreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                onFetchMore()
            }
        })
        findViewById<ImageView>(R.id.iv_message_nav_more).setOnClickListener {
            showMoreMenu()
        }
        val btnSend = findViewById<Button>(R.id.btn_send)
        btnSend.setOnClickListener(View.OnClickListener {
            // The text is kept in lastMsgId so onSendError can store the same text as a failed
            // local message. Only space characters are trimmed from its ends.
            lastMsgId = findViewById<EditText>(R.id.input_message_et).text.toString().trim(' ')
            if (TextUtils.isEmpty(lastMsgId)) {
                ToastHelper.show("不能发送空白内容")
                return@OnClickListener
            }
            // Sends only when the peer id is known. The input is cleared below either way.
            if (userInfo != null && userInfo!!.sly_userId != null) {
                //将消息封装成IM消息，并通过IM通道发送出去
                LogUtils.d("P2PMessageActivity -> sendMessage--check")
                val text = lastMsgId
                if (text != null) {
                    sendTextMessage(text, null)
                }
            }
            findViewById<EditText>(R.id.input_message_et).setText("")
        })
        val input_message_et = findViewById<EditText>(R.id.input_message_et)
        input_message_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The send button is enabled only when the text has a non-whitespace character.
            // Example: "  " disables it and " a" enables it.
            override fun afterTextChanged(s: Editable?) {
                val input_message = findViewById<EditText>(R.id.input_message_et).text.toString()
                if (TextUtils.isEmpty(input_message.trim())) {
                    btnSend.isEnabled = false
                } else {
                    btnSend.isEnabled =
                        (findViewById<EditText>(R.id.input_message_et).text.toString()
                            .trim()
                            .length >= 1)
                }
            }
        })
        // The action depends on the label set by updateHeadFunc. The room-follow label saves the
        // followed user's name and id to preferences, then joins room ddRid with "2". The follow
        // and follow-back labels send a follow request for followerId. Any other text does
        // nothing.
        findViewById<TextView>(R.id.tv_head_func).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (findViewById<TextView>(R.id.tv_head_func).text == "跟随") {
                    SharedPreferenceUtil.setFollowUserName(roomAvatarInfo!!.userProfile?.displayName)
                    SharedPreferenceUtil.setFollowUserId(roomAvatarInfo!!.followerId.toString())
                    this@P2PMessageActivity.joinRoom("2", roomAvatarInfo!!.ddRid)
                } else if (findViewById<TextView>(R.id.tv_head_func)
                        .text == "关注" || findViewById<TextView>(R.id.tv_head_func).text == "回关"
                ) {
                    CommonPresenter.follow(
                        this@P2PMessageActivity,
                        0,
                        roomAvatarInfo?.followerId.toString(),
                        1
                    )
                }
            }
        })
        // A positive keyboard height means the keyboard opened, so the list is scrolled to the
        // last message.
        KeyboardUtils.registerSoftInputChangedListener(window, object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(i: Int) {
                if (i > 0) {
                    scrollToBottom()
                }
            }
        })
    }

    override fun onInit() {
        initTitleBar()
        // The peer comes from the JSON that start() puts into the intent.
        userInfo = GsonUtils.fromJson(intent.getStringExtra(EXTRA_P2P_USERINFO), P2PUserInfo::class.java)


        // Returns before sessionId is set, which leaves it empty. onMessageEvent uses that empty
        // value to decide that the whole of onInit must run again after login.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d("P2PMessageActivity -> NIMClient.getStatus() is not login")
            showToast(getString(R.string.nim_not_login))
            EventBus.getDefault().post(DoNimLoginEvent(MainActivity::class.java))
            return
        }
        // The session id is built from the peer id and the cached login account. An empty account
        // string is used when the cache holds no LoginInfo.
        val loginInfo = CacheMemoryStaticUtils.get("nim_login_account") as LoginInfo?
        sessionId = AppHelper.getP2PSessionId(userInfo!!.sly_userId, loginInfo?.account ?: "")
        // The header request is started before the list is built. Its reply redraws the header
        // independently of message loading.
        loadPeerSetting()
        val messages = messageList
        // The adapter gets the peer avatar and the current user's avatar so each bubble can show
        // the sender's picture.
        messageAdapter = P2PMessageAdapter(
            R.layout.item_p2p_message_list, messages, userInfo!!.avatar,
            AppHelper.getUser()?.avatar
        )
        messageAdapter?.setOnMyClickListener(object : OnMessageClickListener<IMMessage> {
            // Deleting here removes only the local copy; deleteMessageSelf, which also asks the
            // server, is not used.
            override fun onDeleteClick(dataBean: IMMessage) {
                deleteLocalMessage(dataBean)
            }

            override fun onMessageClick(dataBean: IMMessage) {
            }

            override fun onCopyClick(dataBean: IMMessage) {
                // 复制
                AppHelper.copyToClipboard(this@P2PMessageActivity, dataBean.content, "p2p_message")
                showToast("已复制", 0)
            }

            override fun onLinkClick(url: String, name: String?) {}
        })
        messageAdapter?.setOnItemClickListener(object : OnItemClickListener {
            // Tapping any message hides the keyboard if it is showing.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (KeyboardUtils.isSoftInputVisible(this@P2PMessageActivity)) {
                    KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.input_message_et))
                }
            }
        })
        val rView = findViewById<RecyclerView>(R.id.recycler_view)
        rView.adapter = messageAdapter
        // The adapter is attached before loading, so queried messages have a list to go into.
        initMessageList()
        // A status of 1 colours the nickname and shows the status label; any other value leaves
        // both as they are.
        val isSpError = userInfo!!.status == 1
        if (!TextUtils.isEmpty(userInfo!!.nickname)) {
            findViewById<TextView>(R.id.tv_nick_name).text = userInfo!!.nickname
            if (isSpError) {
                findViewById<TextView>(R.id.tv_nick_name)
                    .setTextColor(resources.getColor(R.color.special_user_color))
            }
        }
        findViewById<TextView>(R.id.user_status).visibility =
            if ((isSpError)) View.VISIBLE else View.GONE
    }

    override fun initImmersionBar() {
        val bar = ImmersionBar.with(this)
        bar.statusBarDarkFont(true, 0.2f)
        bar.navigationBarColor(R.color.colorTransparent)
        bar.init()
    }

    /**
     * The base setup runs first, then a vertical LinearLayoutManager is installed, which
     * isLastItemVisible casts back to.
     */
    override fun initRecyclerView() {
        super.initRecyclerView()
        val manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = manager
    }

    /**
     * The id is stored before the society request goes out, because onSocietyResultLoaded compares
     * the reply against it.
     */
    fun setTeamId(teamID: String) {
        teamId = teamID
        CommonPresenter.requestMySociety(this, 0)
    }

    /**
     * Creates a text message locally and marks it failed with a subtype that records the reason,
     * so it shows as not delivered. Unread counting is switched off for it. It is saved only to
     * local history, never sent, and then appended to the list through addSentMessage.
     */
    fun saveMessageToLocal2(text: String?, subtype: P2PMessageSubtype) {
        LogUtils.d("P2PMessageActivity -> saveMessageToLocalV2 ")
        val textMessage = createTextMessage(text)
        // 设置消息的发送状态为发送失败
        textMessage.status = MsgStatusEnum.fail
        textMessage.subtype = subtype.value
        val config = CustomMessageConfig()
        config.enableUnreadCount = false
        textMessage.config = config
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(textMessage, false)
        addSentMessage(textMessage)
    }

    /**
     * A null response keeps the old info but still redraws. A response whose data is null clears
     * roomAvatarInfo, and updateHeadFunc then logs and returns without changing the header.
     */
    fun onRoomInfoLoaded(data: ResponseItemV2<RoomAvatarInfoBean?>?) {
        if (data != null) {
            roomAvatarInfo = data.data
        }
        updateHeadFunc()
    }

    /**
     * Sets blackRelation locally so the redraw hides the game row and the header action without a
     * new request.
     */
    fun onBlackSuccess() {
        showToast("拉黑成功", 0)
        roomAvatarInfo?.blackRelation = 1
        updateHeadFunc()
    }

    /**
     * Unblocking refetches the full relation data instead of guessing the restored fields.
     */
    fun onRemoveBlackSuccess() {
        showToast("已移出黑名单", 0)
        loadPeerSetting()
    }

    /**
     * The follow reply carries fresh relation data and is handled like a normal load, so the
     * header button changes to match the new relation.
     */
    fun onFollowSuccess(data: ResponseItemV2<RoomAvatarInfoBean?>?) {
        showToast("关注成功", 0)
        onRoomInfoLoaded(data)
    }

    /**
     * Opens the team chat when the user's own society number equals teamId. Otherwise it opens the
     * society detail page for teamId, if one is set. A null field on the way returns without
     * opening anything. Example: existSociety true, societyNo "A", teamId "B" opens the detail
     * page for "B".
     */
    fun onSocietyResultLoaded(data: ResponseItemV2<MySocietyBean?>?) {
        val mySocietyBean = data?.data
        if (mySocietyBean?.existSociety == true) {
            val societyInfoResult = mySocietyBean.societyInfoResult ?: return
            val society = societyInfoResult.society ?: return
            val sid = society.societyNo ?: return
            if (sid == teamId) {
                TeamMessageActivity.start(this, sid)
                return
            }
        }
        if (!TextUtils.isEmpty(teamId)) {
            SocietyDetailActivity.start(this, teamId)
        }
    }

    /**
     * Flips shieldRelation locally and refreshes only the tag, since shielding does not change the
     * header action.
     */
    fun onShieldSuccess() {
        showToast("消息屏蔽成功", 0)
        roomAvatarInfo?.shieldRelation = 1
        updateShieldTag()
    }

    fun onCancelShieldSuccess() {
        showToast("取消屏蔽成功", 0)
        roomAvatarInfo?.shieldRelation = 0
        updateShieldTag()
    }

    /**
     * The scroll runs on the main thread after a 100 ms delay. The list is made visible in the
     * same step, even when there is no adapter.
     */
    override fun scrollToBottom() {
        Handler(Looper.getMainLooper()).postDelayed({
            val messageAdapter = messageAdapter
            if (messageAdapter != null) {
                val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
                recyclerView?.scrollToPosition(messageAdapter.getLastPosition())
            }
            val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView?.visibility = View.VISIBLE
        }, 100)
    }

    /**
     * Stores the current layout manager in the inherited field before the base check uses it.
     */
    override fun isLastItemVisible(): Boolean {
        val layoutManager =
            findViewById<RecyclerView>(R.id.recycler_view).layoutManager as LinearLayoutManager
        this.layoutManager = layoutManager
        return super.isLastItemVisible()
    }

    override fun onBackPressed() {
        // When the chat was opened from a room, an ActivityRoomEvent naming RoomDetailActivityV2
        // is posted before closing.
        if (getIntent().getBooleanExtra(EXTRA_IS_FROM_ROOM, false)) {
            EventBus.getDefault().post(ActivityRoomEvent(RoomDetailActivityV2::class.java))
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the observers registered in initMessageList so the SDK stops calling back into a
        // destroyed screen.
        registerObservers(false)
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Both event types are handled only when their activityClass is this class, so events
        // meant for other screens are ignored.
        if (messageEvent is NimLoginSuccessEvent) {
            if (this.javaClass == messageEvent.activityClass) {
                LogUtils.d("P2PMessageActivity receive NimLoginSuccessEvent")
                // Reruns setup that onInit skipped while logged out. The chatting account
                // is set here too, because onResume may already have run without a login.
                if (TextUtils.isEmpty(sessionId)) {
                    onInit()
                } else {
                    initMessageList()
                }
                if (!TextUtils.isEmpty(sessionId)) {
                    NIMClient.getService(MsgService::class.java)
                        .setChattingAccount(sessionId, sessionType)
                }
            }
        } else if (messageEvent is QuitActivityEvent) {
            if (this.javaClass == messageEvent.activityClass) {
                LogUtils.d("P2PMessageActivity --> QuitActivityEvent")
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears the chatting account only while logged in, and onResume sets it again on return.
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            NIMClient.getService(MsgService::class.java)
                .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None)
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped while sessionId is still empty, that is, before a logged-in onInit has run.
        if (!TextUtils.isEmpty(sessionId) && NIMClient.getStatus() == StatusCode.LOGINED) {
            NIMClient.getService(MsgService::class.java).setChattingAccount(sessionId, sessionType)
        } else {
            LogUtils.d("P2PMessageActivity -> onResume sessionId is null")
        }
    }

    /**
     * Codes 20002, 20003 and 20004 store the unsent text as a failed local message with the
     * subtype chosen for each code. 20003 and 20004 also set blackRelation to 1 and 2 and redraw
     * the header, which hides its action. Other codes only show errMsg, and only when it is
     * non-empty.
     */
    override fun onSendError(code: Int, errMsg: String) {
        if (code == 20002) {
            if (lastMsgId != null) {
                saveMessageToLocal2(lastMsgId, P2PMessageSubtype.HE_REJECT_ME)
            }
        } else if (code == 20003) {
            roomAvatarInfo?.blackRelation = 1
            updateHeadFunc()
            if (lastMsgId != null) {
                saveMessageToLocal2(lastMsgId, P2PMessageSubtype.I_BLACK_HIM)
            }
        } else if (code == 20004) {
            roomAvatarInfo?.blackRelation = 2
            updateHeadFunc()
            if (lastMsgId != null) {
                saveMessageToLocal2(lastMsgId, P2PMessageSubtype.HE_BLACK_ME)
            }
        } else if (!TextUtils.isEmpty(errMsg)) {
            showToast(errMsg)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_p2p_message
    }

    companion object {
        private const val EXTRA_P2P_USERINFO = "p2p_userinfo"
        private const val EXTRA_IS_FROM_ROOM = "is_from_room"
        /**
         * The peer is passed as JSON, which onInit parses back. isFromRoom defaults to false and
         * decides whether onBackPressed posts the room event.
         */
        fun start(context: Activity, dataBean: P2PUserInfo, isFromRoom: Boolean = false) {
            val intent = Intent(context, P2PMessageActivity::class.java)
            intent.putExtra(EXTRA_P2P_USERINFO, GsonUtils.toJson(dataBean))
            intent.putExtra(EXTRA_IS_FROM_ROOM, isFromRoom)
            context.startActivity(intent)
        }
    }
}
