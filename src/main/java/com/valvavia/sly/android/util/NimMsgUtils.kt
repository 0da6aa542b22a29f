/*
 * Wraps the NIM MsgService for one-to-one chat. It looks up, updates, deletes and clears local
 * messages, and sends custom notifications about follow changes and party-game invites. Most entry
 * points first check NimClientManager readiness, and some also require LOGINED status; otherwise
 * they return quietly with nothing, 0 or null. Every outgoing notification follows one path: a
 * CustomNotificationBean gets one payload plus a type string, Gson turns it into JSON, and
 * sendCustomNotification2 sends it. The P2P session id comes from
 * AppUtil.replaceLastUnderscoreSegment, given the peer's user id and the login account cached in
 * memory under "nim_login_account".
 */
package com.valvavia.sly.android.util

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.api.P2PCustomAttachment
import com.valvavia.sly.android.api.PartyGameInviteAttachment
import com.valvavia.sly.android.bean.CustomNotificationBean
import com.valvavia.sly.android.bean.FollowChangeBean
import com.valvavia.sly.android.bean.PartyGameEnterBean
import com.valvavia.sly.android.bean.PartyGameExpireBean
import com.valvavia.sly.android.bean.PartyGameInviteBean
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.event.RefreshFollowsAndFansEvent
import com.valvavia.sly.android.event.nim.DoNimLoginEvent
import com.valvavia.sly.android.fragment.im.P2PChatFragment
import de.NimClientManager
import org.greenrobot.eventbus.EventBus

/**
 * Holds no state; all functions sit in the companion, so callers use them without an instance.
 */
class NimMsgUtils {
    companion object {

        /**
         * A null bean or a null session string returns before anything is posted. Otherwise the
         * refresh event is posted whatever the subtype, and only subtype 1 also resets the stored
         * send count for that session to 0.
         */
        fun handleFollowChange(bean: FollowChangeBean?) {
            if (bean == null) return
            // When no LoginInfo is cached, an empty account is passed in its place.
            val sessionString = AppUtil.replaceLastUnderscoreSegment(bean.userId.toString(),(CacheMemoryStaticUtils.get("nim_login_account") as LoginInfo?)?.account ?: "")
            if (sessionString == null){
                return
            }
            if (bean.subtype == 1){
                SharedPreferenceUtil.setMsgSendCount(sessionString,0)
            }
            EventBus.getDefault().post(RefreshFollowsAndFansEvent(P2PChatFragment::class.java))
        }

        /**
         * This is a blocking query on the calling thread. A null or empty uuid returns null
         * without touching the SDK. Unlike getMessageByUuid, it does no readiness check.
         */
        fun queryMessageByUuid(uuid: String?): IMMessage? {
            if (uuid.isNullOrEmpty()) return null
            return NIMClient.getService(MsgService::class.java).queryMessageListByUuidBlock(listOf(uuid))?.firstOrNull()
        }

        fun clearChatHistory(sessionId: String?){
            // Both checks must pass or nothing happens, and the caller is given no result to tell
            // which case occurred.
            if (NimClientManager.getInstance().isReady()){
                if (NIMClient.getStatus() == StatusCode.LOGINED) {
                    NIMClient.getService(MsgService::class.java).clearChattingHistory(sessionId, SessionTypeEnum.P2P)
                }
            }
        }

        fun getUnreadCount(sessionId: String?,sessionType: SessionTypeEnum): Int {
            // The result is the unread count on the recent-contact record, or 0 when there is no
            // record.
            if (NimClientManager.getInstance().isReady()){
                if (NIMClient.getStatus() == StatusCode.LOGINED) {
                    val recentContacts = NIMClient.getService(MsgService::class.java).queryRecentContact(sessionId, sessionType)
                    return recentContacts?.unreadCount ?: 0
                }else{
                    // When the SDK is ready but not logged in, this asks MainActivity to log in
                    // and still returns 0. A caller sees 0 until it queries again after the login.
                    EventBus.getDefault().post(DoNimLoginEvent(MainActivity::class.java))
                }
            }
            return 0
        }

        fun getMessageByUuid(uuid: String): IMMessage?{
            if (NimClientManager.getInstance().isReady()){
                val uuidList = listOf(uuid)
                val messages = NIMClient.getService(MsgService::class.java).queryMessageListByUuidBlock(uuidList)
                // The result is the first match of a blocking lookup, or null when the SDK is not
                // ready or nothing matches.
                if (messages != null && messages.size >= 1){
                    return messages[0]
                }
            }
            return null
        }

        fun deleteMessage(message: IMMessage){
            if (NimClientManager.getInstance().isReady()){
                // Removes the message from local history only.
                NIMClient.getService(MsgService::class.java).deleteChattingHistory(message)
            }
        }

        // Inserts a local tip message once per session while the other side has not followed or replied yet
        fun sendLimitTipMessage(toUserId: Long, callback: ((IMMessage) -> Unit)? = null) {
            val sessionString = AppUtil.replaceLastUnderscoreSegment(toUserId.toString(),(CacheMemoryStaticUtils.get("nim_login_account") as LoginInfo?)?.account ?: "")
            // The inserted-tip flag is checked first, so once a tip has been stored it is never
            // added again. A true canSendMsg means no limit applies, so no tip is shown.
            if (SharedPreferenceUtil.isInsertLimitTip(sessionString)){
                return
            }
            if (SharedPreferenceUtil.canSendMsg(sessionString)){
                return
            }
            if (sessionString == null){
                return
            }
            // Subtype 3 marks the attachment as this limit tip. Its text says at most 3 messages
            // can be sent before the other side follows or replies.
            val attachment = P2PCustomAttachment(
                msg = "对方关注或回复你之前，你最多可发3条消息",
                subtype = 3
            )
            // The text content is empty because the attachment carries everything shown.
            val message = MessageBuilder.createCustomMessage(
                sessionString,
                SessionTypeEnum.P2P,
                "", attachment
            )
            // The flag is set only inside the success callback, after the caller's callback runs.
            // A failed save leaves the flag false, so the next call tries again.
            saveMessage(message,false){
                callback?.invoke(it)
                SharedPreferenceUtil.setInsertLimitTip(sessionString, true)
            }
        }

        fun sendFollowCustomTip(toUserId: Long, subtype: Int,callback: ((IMMessage?) -> Unit)? = null){
            // Everything in the block waits for the peer's profile, so the bean can carry the
            // peer's display name.
            UserProfileUtil.getInstance().fetchProfile(toUserId, version = ProfileVersion.V1){
                val sessionString = AppUtil.replaceLastUnderscoreSegment(toUserId.toString(),
                    (CacheMemoryStaticUtils.get("nim_login_account") as LoginInfo?)?.account ?: ""
                )
                if (sessionString == null) return@fetchProfile
                // Without a current user, the sender uid falls back to 0 and the name to "".
                val selfUid = AppUtil.mUser?.uid ?: 0L
                val selfName = AppUtil.mUser?.display_name ?: ""
                // The callback fires with null before the notification is sent. It reports only
                // that the profile arrived, not whether sending worked.
                callback?.invoke(null)
                val bean = FollowChangeBean(selfUid,selfName,toUserId,it.displayName,subtype = subtype)
                sendFollowChange(sessionString,bean)
            }
        }

        private fun sendFollowChange(toAccount:String?, bean: FollowChangeBean){
            val customNotificationBean = CustomNotificationBean()
            customNotificationBean.followChange = bean
            customNotificationBean.type = "followChange"
            val notificationContent = GsonUtils.toJson(customNotificationBean)
            sendCustomNotification2(toAccount,notificationContent)
        }

        /**
         * If the SDK is not ready, the notification is dropped without any signal.
         */
        private fun sendCustomNotification2(toAccount: String?,content: String?,sessionTypeEnum: SessionTypeEnum = SessionTypeEnum.P2P){
            if (NimClientManager.getInstance().isReady()){
                val customNotification = CustomNotification()
                customNotification.sessionId = toAccount
                customNotification.sessionType = sessionTypeEnum
                customNotification.content = content
                // Setting this to false lets the notification reach receivers who are offline as
                // well. Push and unread counting are both off, so it raises no alert and no badge.
                customNotification.isSendToOnlineUserOnly = false
                val config = CustomNotificationConfig().apply {
                    enablePush = false
                    enableUnreadCount = false
                }
                customNotification.config = config
                NIMClient.getService(MsgService::class.java).sendCustomNotification(customNotification)
            }
        }

        fun sendPartyGameEnter(sessionId: String, ddRid: String){
            val partyGameEnterBean = CustomNotificationBean()
            // The payload carries only ddRid, under the "partyGameEnter" type.
            partyGameEnterBean.partyGameEnter = PartyGameEnterBean(ddRid)
            partyGameEnterBean.type = "partyGameEnter"
            val content = GsonUtils.toJson(partyGameEnterBean)
            sendCustomNotification2(sessionId,content)
        }

        /**
         * Saves the message locally without sending it. The callback runs only on code 200; any
         * other code or an exception is ignored. When the SDK is not ready, the callback never
         * fires.
         */
        private fun saveMessage(message: IMMessage, isEncrypt: Boolean = false, callback: ((IMMessage) -> Unit)? = null) {
            if (NimClientManager.getInstance().isReady()) {
                NIMClient.getService(MsgService::class.java)
                    .saveMessageToLocal(message, isEncrypt)
                    .setCallback(object : RequestCallbackWrapper<Void>() {
                        override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                            if (code == 200){
                                callback?.invoke(message)
                            }
                        }

                    })
            }
        }

        fun sendPartyGameAgree(sessionId: String, message: IMMessage){

            // The cast throws ClassCastException if the message carries a different attachment
            // type.
            val attachment: PartyGameInviteAttachment = message.attachment as PartyGameInviteAttachment

            val uid = AppUtil.mUser?.uid?.toString() ?: ""

            // A blank gameLevel becomes 1; for example, "3" parses to 3. A non-numeric value makes
            // parseInt throw NumberFormatException.
            val level: Int = if (JsonTextUtils.isBlankOrNull(attachment.gameLevel)){
                1
            }else{
                Integer.parseInt(attachment.gameLevel)
            }

            val partyGameInviteBean = CustomNotificationBean()
            // The invite message's uuid ties this reply to the original invite.
            partyGameInviteBean.partyGameInvite = PartyGameInviteBean(message.uuid,attachment.gameId,level,uid)
            partyGameInviteBean.type = "partyGameAgree"
            val content = GsonUtils.toJson(partyGameInviteBean)
            sendCustomNotification2(sessionId,content)
        }

        fun sendPartyGameRefuse(sessionId: String, message: IMMessage){
            val attachment: PartyGameInviteAttachment = message.attachment as PartyGameInviteAttachment

            val uid = AppUtil.mUser?.uid?.toString() ?: ""

            // This differs from the agree path only here and in the type string: a blank gameLevel
            // becomes 0, not 1.
            val level: Int = if (JsonTextUtils.isBlankOrNull(attachment.gameLevel)){
                0
            }else{
                Integer.parseInt(attachment.gameLevel)
            }

            val partyGameInviteBean = CustomNotificationBean()
            partyGameInviteBean.partyGameInvite = PartyGameInviteBean(message.uuid,attachment.gameId,level,uid)
            partyGameInviteBean.type = "partyGameRefuse"
            val content = GsonUtils.toJson(partyGameInviteBean)
            sendCustomNotification2(sessionId,content)
        }

        fun sendPartyGameExpire(sessionId: String, message: IMMessage){

            val partyGameExpireBean = CustomNotificationBean()
            // Only the uuid of the expired invite is sent.
            partyGameExpireBean.partyGameExpire = PartyGameExpireBean(message.uuid)
            partyGameExpireBean.type = "partyGameExpire"
            val content = GsonUtils.toJson(partyGameExpireBean)
            // Unlike the other senders, this one passes the invite message's own session type
            // instead of the P2P default.
            sendCustomNotification2(sessionId,content,message.sessionType)
        }

        fun updateMessage(message: IMMessage){
            if (NimClientManager.getInstance().isReady()){
                // Writes the message's current fields back to local storage; it does nothing when
                // the SDK is not ready.
                NIMClient.getService(MsgService::class.java).updateIMMessage(message)
            }
        }

        // The same steps under the names the chat pages call them by.
        fun clearLocalMsg(sessionId: String?) = clearChatHistory(sessionId)

        fun updateLocalPartyGameInviteMsg(message: IMMessage) = updateMessage(message)

        /**
         * This is the same call as updateLocalPartyGameInviteMsg. Either one persists whatever
         * status the caller has already set on the message.
         */
        fun saveInviteStatus(message: IMMessage) = updateMessage(message)

        fun agreePartyGame(sessionId: String, message: IMMessage) = sendPartyGameAgree(sessionId, message)

        fun refusePartyGame(sessionId: String, message: IMMessage) = sendPartyGameRefuse(sessionId, message)



    }
}
