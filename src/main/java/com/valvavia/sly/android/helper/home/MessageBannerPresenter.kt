/*
 * Shows a top banner through the shared MsgFloatWindow for an incoming message and fills in who
 * sent it. showTopBanner first checks the user's notification settings with shouldShowBanner when
 * the message has a remote extension. It then either rebinds the views of the banner already
 * showing or inflates a new one, using bindSenderInfo for the sender and setTeamSenderName for
 * team messages. It finally installs a dismiss listener that hands the push data to push handling.
 * Society senders are resolved by a request whose response must be passed to updateSocietyViews.
 * Every async callback checks the released flag and weak view references, and release restores the
 * shared window state only where this presenter still owns it.
 */
package com.valvavia.sly.android.helper.home

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseView
import app.push.getAitList
import app.push.getTimestamp
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.R
import com.valvavia.sly.android.ait.AitMessageHelper
import com.valvavia.sly.android.bean.AitUser
import com.valvavia.sly.android.bean.NewMessageNotifyBean
import com.valvavia.sly.android.bean.nimmessage.FloatShowMessage
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.RemarkDBInfo
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.event.RefreshUserInfo
import com.valvavia.sly.android.helper.ChatFaceHelper
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.formatTimestamp
import com.valvavia.sly.android.view.msgnotify.MsgFloatWindow
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * MessageBannerPresenter
 *
 * Shows the top MsgFloatWindow banner for incoming NIM messages (P2P, Team,
 * system accounts and society notifications) and fills in the sender's
 * avatar and name.
 *
 * Call [release] once the host goes away.
 */
class MessageBannerPresenter(requestHost: BaseView) {

    companion object {
        const val TAG = "MessageBannerPresenter"
    }

    // ---- Internal state ------
    var requestHost: BaseView? = requestHost
    /**
     * Listener this presenter stored into the global MsgFloatWindow.dismissListener. It is kept so
     * release can check by identity whether the global listener is still this one and leave it
     * alone if another presenter has replaced it.
     */
    var onDismiss: ((View, MsgFloatWindow.WindowItem?) -> Boolean)? = null
    /**
     * Weak reference to MsgFloatWindow.currentItem as it was at the end of the last showTopBanner.
     * release removes the banner only while that same item is still current.
     */
    var floatWindowRef: WeakReference<MsgFloatWindow.WindowItem>? = null
    /**
     * Avatar and name targets for updateSocietyViews, set only on the non-P2P path of
     * bindSenderInfo. Each new society bind overwrites them, so a late response fills whichever
     * banner was bound most recently.
     */
    var avatarRef: WeakReference<ImageView>? = null
    var nameRef: WeakReference<TextView>? = null

    /**
     * Volatile because profile and network callbacks may run off the calling thread. Each of them
     * reads this flag before touching a view.
     */
    @Volatile
    private var released: Boolean = false

    /** Idempotent. Hides the banner if it is still the one shown by this presenter. */
    fun release() {
        // Repeated calls return here, which makes release idempotent.
        if (released) return
        released = true
        requestHost = null
        avatarRef = null
        nameRef = null
        if (onDismiss != null) {
            // If another presenter has set its own listener since then, its listener and its
            // banner are left untouched.
            if (MsgFloatWindow.dismissListener === onDismiss) {
                MsgFloatWindow.dismissListener = null
                if (floatWindowRef?.get() != null) {
                    // Both checks are needed: the weak item may have been collected, or the window
                    // may now show a different item.
                    if (MsgFloatWindow.currentItem === floatWindowRef?.get()) {
                        MsgFloatWindow.remove()
                        MsgFloatWindow.dismiss("TOP")
                    }
                }
            }
            // Cleared even when the global listener was not ours, so this presenter drops its
            // closure over the last message.
            onDismiss = null
        }
        floatWindowRef = null
    }

    /**
     * Checks the user's notification settings; requests them when none are cached yet.
     */
    fun shouldShowBanner(
        pushPosition: Int,
        subPushPosition: Int,
    ): Boolean {
        // With no cached settings, a settings request is fired (if a host remains) and this banner
        // is suppressed. Every message that arrives before the settings exist is therefore not
        // shown.
        if (TextUtils.isEmpty(SharedPreferenceUtil.newMessageNotify)) {
            requestHost?.let {
                HttpUtil.requestNewMessageNotify(it)
            }
            return false
        }

        val newMessageNotifyBean = GsonUtils.fromJson(
            SharedPreferenceUtil.newMessageNotify,
            NewMessageNotifyBean::class.java
        )

        // Positions 100 and 101 are also gated by chatRemind. For example, pushPosition 100 with
        // chatRemind 0 returns false before bannerRemind is looked at.
        if ((pushPosition == 100 || pushPosition == 101) && (newMessageNotifyBean.chatRemind == 0)) {
            return false
        }

        // Banners need bannerRemind to be exactly 1; 0 or any other value hides them.
        if (newMessageNotifyBean.bannerRemind != 1) return false

        // Sub-positions 1 to 5 each map to one category switch, which hides the banner only when
        // it is exactly 0. Any other sub-position falls through to true.
        when (subPushPosition) {
            1 -> {
                if (newMessageNotifyBean.systemNotifyRemind == 0) return false
            }
            2 -> {
                if (newMessageNotifyBean.newFansRemind == 0) return false
            }
            3 -> {
                if (newMessageNotifyBean.commentMeRemind == 0) return false
            }
            4 -> {
                if (newMessageNotifyBean.aitMeRemind == 0) return false
            }
            5 -> {
                if (newMessageNotifyBean.receiveStarRemind == 0) return false
            }
        }

        return true
    }

    /**
     * Fills in the sender's avatar and name.
     *
     * - System accounts (10000–10005): fixed icon and name
     * - P2P users: profile lookup, a stored remark wins over the display name
     * - Others: society request, answered in [updateSocietyViews]
     */
    private fun bindSenderInfo(
        sessionId: String?,
        timestamp: Long,
        sessionType: SessionTypeEnum,
        iv_avater: ImageView,
        tv_name: TextView,
    ) {
        // A null or empty session id leaves the views untouched, so a reused banner keeps the
        // previous sender.
        if (TextUtils.isEmpty(sessionId)) return
        val accountId = AppUtil.getAccountId(sessionId!!)
        var remarkDBInfo: RemarkDBInfo? = null
        // A fresh token is stored in the name view's R.id.tv_name tag slot. A later bind on the
        // same reused view replaces it, so an older profile callback sees a mismatch and drops its
        // stale result.
        val bindToken = Any()
        tv_name.setTag(R.id.tv_name, bindToken)

        // The fixed accounts 10000 to 10005 are bound synchronously and return early. The token
        // has already been replaced, so any pending P2P callback for the previous sender is
        // discarded.
        when (accountId) {
            "10000" -> {
                // The avatar loads only when a top activity exists; otherwise the previous image
                // stays.
                ActivityUtils.getTopActivity()?.let {
                    GlideImageLoader.getInstance().loadImageRes(it, R.mipmap.round_message_service, iv_avater)
                }
                tv_name.text = tv_name.context.getString(R.string.system_notify)
                return
            }
            "10001" -> {
                ActivityUtils.getTopActivity()?.let {
                    GlideImageLoader.getInstance().loadImageRes(it, R.mipmap.round_message_lele, iv_avater)
                }
                tv_name.text = tv_name.context.getString(R.string.lele)
                return
            }
            "10002" -> {
                ActivityUtils.getTopActivity()?.let {
                    GlideImageLoader.getInstance().loadImageRes(it, R.mipmap.round_society_notify, iv_avater)
                }
                tv_name.text = tv_name.context.getString(R.string.society_notify)
                // Only account 10002 also posts RefreshUserInfo on the default EventBus.
                EventBus.getDefault().post(RefreshUserInfo())
                return
            }
            "10003" -> {
                ActivityUtils.getTopActivity()?.let {
                    GlideImageLoader.getInstance().loadImageRes(it, R.mipmap.round_message_announcement, iv_avater)
                }
                tv_name.text = tv_name.context.getString(R.string.system_announcement)
                return
            }
            "10004" -> {
                ActivityUtils.getTopActivity()?.let {
                    GlideImageLoader.getInstance().loadImageRes(it, R.mipmap.round_message_welfare, iv_avater)
                }
                tv_name.text = tv_name.context.getString(R.string.system_welfare)
                return
            }
            "10005" -> {
                ActivityUtils.getTopActivity()?.let {
                    GlideImageLoader.getInstance().loadImageRes(it, R.mipmap.round_message_report, iv_avater)
                }
                tv_name.text = tv_name.context.getString(R.string.system_report)
                return
            }
        }

        if (sessionType == SessionTypeEnum.P2P) {
            // An id that is not numeric falls back to user 0 for both the remark lookup and the
            // profile fetch.
            val info = RemarkDBManager.getInstance()?.findByUserId(accountId.toLongOrNull() ?: 0L)
            remarkDBInfo = info
            val ivRef = WeakReference(iv_avater)
            val tvRef = WeakReference(tv_name)
            // The remark is read once before the fetch and captured. Inside the callback, a
            // non-empty remark wins over the profile's displayName.
            val cachedRemark = remarkDBInfo
            UserProfileUtil.getInstance().fetchProfile(accountId.toLongOrNull() ?: 0L, timestamp) { info: UserProfile3 ->
                if (released) return@fetchProfile
                val iv = ivRef.get() ?: return@fetchProfile
                val tv = tvRef.get() ?: return@fetchProfile
                // The token check makes sure the view has not been rebound to a different sender
                // since this fetch started.
                if (tv.getTag(R.id.tv_name) !== bindToken) return@fetchProfile
                LogUtils.d("$TAG -> searchUserProfile 0, name:${info.displayName}")
                ActivityUtils.getTopActivity()?.let {
                    GlideImageLoader.getInstance().loadImage(it, info.avatar, iv)
                }
                tv.text = if (!cachedRemark?.remark.isNullOrEmpty()) {
                    cachedRemark?.remark
                } else {
                    info.displayName
                }
            }
        } else {
            // The society path has no token guard; the reply reaches these views later through
            // updateSocietyViews.
            avatarRef = WeakReference(iv_avater)
            nameRef = WeakReference(tv_name)
            requestHost?.let {
                HttpUtil.requestSocietyList(it, 0, accountId)
            }
        }
    }

    /** Prefixes the team sender's name and marks messages that mention the current user. */
    @SuppressLint("SetTextI18n")
    private fun setTeamSenderName(tv_msg_content: TextView, fromAccount: String?, aitList: String?) {
        val accountId = AppUtil.getAccountId(fromAccount!!)
        val ref = WeakReference(tv_msg_content)
        // The text is captured by reference so the callback can tell whether the content view was
        // rewritten in the meantime.
        val baseText = tv_msg_content.text
        UserProfileUtil.getInstance().fetchProfile(accountId.toLong(), version = ProfileVersion.V1) { info: UserProfile3 ->
            if (released) return@fetchProfile
            val tv = ref.get() ?: return@fetchProfile
            // Prefixes only while the view still holds the text it had at
            // call time.
            if (tv.text !== baseText) return@fetchProfile
            // For example, the text "hi" with displayName "A" becomes "A: hi".
            tv.text = "${info.displayName}: ${tv.text}"
            val aitUsers: List<AitUser>? = AitMessageHelper.parseAitUsers(aitList)
            // A mention matches when its userID equals the current user's uid as a string. With no
            // current user, the compared value is the string "null".
            val targetAitUser: AitUser? = aitUsers?.find {
                it.userID == AppUtil.getCurrentUser()?.uid.toString()
            }
            if (targetAitUser != null) {
                // Called after the name prefix, so the tag ends up first: "[有人@我]A: hi".
                prependAtMeTag(tv)
            }
        }
    }

    /** @Me tag prefix, highlighted. */
    @SuppressLint("SetTextI18n")
    private fun prependAtMeTag(tv_msg_content: TextView) {
        // Concatenating onto a String yields plain text, so any spans already on the view's text
        // are not carried over.
        tv_msg_content.text = "[有人@我]" + tv_msg_content.text
        val spannableString = SpannableStringBuilder(tv_msg_content.text)
        val styleSpan = ForegroundColorSpan(Color.parseColor("#F56F28"))
        // Range 0 to 6 covers exactly the six characters of the tag, so only the tag is coloured.
        spannableString.setSpan(styleSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        tv_msg_content.text = spannableString
    }

    /**
     * Shows the top banner (MsgFloatWindow), or refreshes the one already showing.
     *
     * A non-empty [overrideContent] replaces the message text.
     */
    fun showTopBanner(
        fMessage: FloatShowMessage,
        overrideContent: String?,
    ) {
        // A released presenter shows nothing and installs no listener.
        if (released) return
        val content = fMessage.f_content
        // Messages older than 60,000 ms get a relative date. Anything newer shows "现在"; for
        // example, a message 30 s old shows "现在" and one 2 minutes old shows a relative time.
        val msgTimeDifference = System.currentTimeMillis() - fMessage.f_time
        val msgTime =
            if (msgTimeDifference > 1000 * 60) AppUtil.formatRelativeDateTime(formatTimestamp(fMessage.f_time)) else "现在"
        // Only messages with a remote extension are gated by settings; messages without one skip
        // the settings check entirely.
        if (fMessage.f_remoteExtension != null) {
            val pushData = AppUtil.buildPushDataBean(fMessage.f_remoteExtension!!)
            val shouldShow = shouldShowBanner(pushData.pushPosition, pushData.subPushPosition)
            if (!shouldShow) return
        }

        // Empty content returns even when overrideContent is provided, so the override alone never
        // produces a banner.
        if (TextUtils.isEmpty(content)) {
            LogUtils.d("$TAG -> showTopGravityWindow content is empty,return")
            return
        }

        // Passed to bindSenderInfo as the timestamp for the P2P profile fetch; 0 when there is no
        // extension.
        val longTime = fMessage.f_remoteExtension?.let { getTimestamp(it) } ?: 0L

        // If a banner is already showing, its view is rebound in place rather than a second banner
        // being created, and autoHide is then called on it.
        if (MsgFloatWindow.isShowing) {
            LogUtils.d("$TAG -> showTopGravityWindow MsgFloatWindow.isShowing:true")
            MsgFloatWindow.remove()
            val currentItem = MsgFloatWindow.currentItem
            val itemView = currentItem?.view
            if (itemView != null) {
                val sessionId = fMessage.f_sessionId
                val sessionType = fMessage.f_sessionType
                val iv_avatar: ImageView = itemView.findViewById(R.id.iv_avater)
                val tv_name: TextView = itemView.findViewById(R.id.tv_name)
                bindSenderInfo(sessionId, longTime, sessionType, iv_avatar, tv_name)
                // Override text replaces the message, so the team sender prefix and the @ tag are
                // skipped.
                if (TextUtils.isEmpty(overrideContent)) {
                    val tv_msg_content: TextView =
                        itemView.findViewById(R.id.tv_msg_content)
                    tv_msg_content.text = content?.let {
                        ChatFaceHelper.normalizeFaceText(
                            it
                        )
                    }
                    // Only team messages get the sender-name prefix, which is added asynchronously
                    // after the profile fetch.
                    if (fMessage.f_sessionType == SessionTypeEnum.Team) {
                        val aitList = getAitList(fMessage.f_remoteExtension)
                        setTeamSenderName(tv_msg_content, fMessage.f_fromAccount, aitList)
                    }
                } else {
                    val tv_msg_content: TextView =
                        itemView.findViewById(R.id.tv_msg_content)
                    tv_msg_content.text = overrideContent
                }
                val tv_msg_time: TextView = itemView.findViewById(R.id.tv_msg_time)
                tv_msg_time.text = msgTime
            }
            MsgFloatWindow.autoHide()
        } else {
            LogUtils.d("$TAG -> showTopGravityWindow MsgFloatWindow.isShowing:false")
            // Without a top activity no banner is shown, but the dismiss listener below is still
            // installed.
            val oActivity: Activity? = ActivityUtils.getTopActivity()
            if (oActivity != null) {
                val view =
                    LayoutInflater.from(oActivity).inflate(R.layout.msg_float_window, null)
                val sessionId = fMessage.f_sessionId
                val sessionType = fMessage.f_sessionType
                val iv_avatar: ImageView = view.findViewById(R.id.iv_avater)
                val tv_name: TextView = view.findViewById(R.id.tv_name)
                bindSenderInfo(sessionId, longTime, sessionType, iv_avatar, tv_name)
                if (TextUtils.isEmpty(overrideContent)) {
                    val tv_msg_content: TextView = view.findViewById(R.id.tv_msg_content)
                    tv_msg_content.text = content?.let {
                        ChatFaceHelper.normalizeFaceText(
                            it
                        )
                    }
                    if (fMessage.f_sessionType == SessionTypeEnum.Team) {
                        val aitList = getAitList(fMessage.f_remoteExtension)
                        setTeamSenderName(tv_msg_content, fMessage.f_fromAccount, aitList)
                    }
                } else {
                    val tv_msg_content: TextView = view.findViewById(R.id.tv_msg_content)
                    tv_msg_content.text = overrideContent
                }
                val tv_msg_time: TextView = view.findViewById(R.id.tv_msg_time)
                tv_msg_time.text = msgTime
                val item = MsgFloatWindow.WindowItem(view)
                item.width = ScreenUtils.getAppScreenWidth()
                // The height is a quarter of the screen width; for example, a width of 1080 gives
                // a height of 270.
                item.height = (item.width * 0.25f).toInt()
                LogUtils.d("$TAG -> showTopGravityWindow MsgFloatWindow.width:${item.width}, MsgFloatWindow.height:${item.height}")
                MsgFloatWindow.show(oActivity, "TOP", item, 18, duration = 5000L)
            }
        }

        // Installed on both paths, replacing the previous listener and capturing this message.
        // When invoked, it dismisses the banner, caches this message's push data under a fixed
        // key, and clears the session's unread count. It returns true.
        onDismiss = { _: View, _: MsgFloatWindow.WindowItem? ->
            MsgFloatWindow.dismiss("TOP")
            CacheMemoryStaticUtils.put(
                "CATCH_NIM_OFFLINE_MESSAGE_BODY",
                fMessage.f_remoteExtension?.let { AppUtil.buildPushDataBean(it) }
            )
            ActivityUtils.getTopActivity()?.let {
                // The push data cached just above is handled here with the "float" source.
                AppUtil.handleNimPushMessage(it, "float")
            }
            NIMClient.getService(MsgService::class.java)
                .clearUnreadCount(fMessage.f_sessionId, fMessage.f_sessionType)
            true
        }
        // The global listener and floatWindowRef are set together, so release can later match both
        // the listener and the item.
        MsgFloatWindow.dismissListener = onDismiss
        floatWindowRef = MsgFloatWindow.currentItem?.let { WeakReference(it) }
    }

    /** Updates banner views after requestSocietyList network response. */
    fun updateSocietyViews(response: ResponseItem<List<Society>>?) {
        if (released) return
        // A null response, null data or an empty list changes nothing.
        if (response?.data != null && (response.data?.size ?: 0) > 0) {
            // Every society is cached through UserInfoLoader and written to the same pair of
            // views, so the last entry in the list is what remains displayed.
            response.data?.forEach { society ->
                val userProfile = UserInfoLoader.getInstance().cacheSociety(society)
                val iv = avatarRef?.get()
                if (iv != null) {
                    ActivityUtils.getTopActivity()?.let {
                        GlideImageLoader.getInstance().loadImage(it, userProfile.avatar, iv)
                    }
                }
                // As on the P2P path, a non-empty stored remark takes priority over the society's
                // displayName.
                val info = RemarkDBManager.getInstance()?.findByUserId(userProfile.userid)
                nameRef?.get()?.let { tv ->
                    tv.text = if (!info?.remark.isNullOrEmpty()) {
                        info?.remark
                    } else {
                        userProfile.displayName
                    }
                }
            }
        }
    }
}
