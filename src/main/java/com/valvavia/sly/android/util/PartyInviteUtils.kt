/*
 * Tags party-game invite messages with a local inviteGameStatus flag, remembers the last invite
 * seen in each session, and later expires or updates that flag. processInviteMessages writes the
 * flag into each invite's local extension and stores the message through NimMsgUtils. It then
 * saves the last invite's uuid, keyed by session, in SharedPreferenceUtil. expireInvite reads that
 * uuid back and, for an invite the current user sent, flips the flag from 1 to 0 and sends an
 * expire command. The builders turn game detail and level beans into the invite payload and its
 * preview text.
 */
package com.valvavia.sly.android.util

import com.blankj.utilcode.util.ActivityUtils
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.api.PartyGameInviteAttachment
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.bean.game.PartyGameLevelBean

/**
 * 游戏邀请辅助
 */
class PartyInviteUtils {
    /**
     * Every member lives in the companion, so callers use PartyInviteUtils.method() without an
     * instance.
     */
    companion object {

        /**
         *处理消息列表
         */
        fun checkInviteMessages(messages: List<IMMessage>) = processInviteMessages(messages)

        /** Sent or shared messages: their invites are recorded as [processInviteMessages] does. */
        fun addMessages(messages: List<IMMessage>) = processInviteMessages(messages)

        /**
         * Does the same work as processInviteMessages under another entry name.
         */
        fun saveMessages(messages: List<IMMessage>) = processInviteMessages(messages)

        /** The helpers, under the name some callers reach them by. */
        val helper: Companion get() = this

        fun processInviteMessages(messages: List<IMMessage>) {
            var lastInviteMsg: IMMessage? = null
            for (message in messages) {
                // Only custom messages whose attachment is a PartyGameInviteAttachment are
                // touched; every other message passes through unchanged.
                if (message.msgType == MsgTypeEnum.custom && message.attachment != null && message.attachment is PartyGameInviteAttachment) {
                    val attachment = message.attachment as PartyGameInviteAttachment
                    //关联类型为6或没有gameCode的邀请状态记为1，有gameCode的记为0
                    when {
                        // The order of the branches matters. associatedType 6 gives 1 even when a
                        // gameCode is present; otherwise a non-empty gameCode gives 0 and an empty
                        // one gives 1. Each branch replaces the whole local extension with a new
                        // map, dropping any other keys it held.
                        attachment.associatedType == 6 -> {
                            val map = HashMap<String, Any>()
                            map["inviteGameStatus"] = 1
                            message.localExtension = map
                        }
                        attachment.gameCode.isNotEmpty() -> {
                            val map = HashMap<String, Any>()
                            map["inviteGameStatus"] = 0
                            message.localExtension = map
                        }
                        else -> {
                            val map = HashMap<String, Any>()
                            map["inviteGameStatus"] = 1
                            message.localExtension = map
                        }
                    }
                    NimMsgUtils.updateMessage(message)
                }
            }
            //记录其中最新一条邀请消息的uuid
            for (i in messages.indices.reversed()) {
                if (messages[i].msgType == MsgTypeEnum.custom && messages[i].attachment is PartyGameInviteAttachment) {
                    lastInviteMsg = messages[i]
                    break
                }
            }
            if (lastInviteMsg != null) {
                SharedPreferenceUtil.savePartyGameInviteMessageUuid(
                    lastInviteMsg.sessionId,
                    lastInviteMsg.uuid
                )
            }

        }

        /**
         * 组装自定义消息
         */
        fun buildInviteAttachment(
            mPartyGameDetailBean: PartyGameDetailBean?,
            mPartyGameLevelBean: PartyGameLevelBean?
        ): PartyGameInviteAttachment {

            // Null beans give empty strings and an associatedType of 1, so an attachment is always
            // built. gameId and level are converted to strings.
            val gameId = mPartyGameDetailBean?.gameId?.toString() ?: ""
            val gameName = mPartyGameDetailBean?.gameName ?: ""
            val gameLogo = mPartyGameDetailBean?.gameLogo ?: ""
            val gameLevel = mPartyGameLevelBean?.level?.toString() ?: ""
            val levelName = mPartyGameLevelBean?.name ?: ""
            val associatedType =
                mPartyGameDetailBean?.gameAssociatedType
                    ?: 1
            val gameCode = mPartyGameDetailBean?.gameCode ?: ""

            return PartyGameInviteAttachment(
                gameId,
                gameName,
                gameLogo,
                gameLevel,
                levelName,
                associatedType,
                gameCode
            )

        }

        /**
         * 前台展示文案
         */
        fun buildInviteText(mPartyGameInviteAttachment: PartyGameInviteAttachment): String {
            val hasLevel = mPartyGameInviteAttachment.gameLevel.isNotEmpty()
            // The check looks at gameLevel, but the text shows levelName. For example, gameName X,
            // gameLevel 2 and levelName Easy end in X-Easy; an empty gameLevel shows X alone.
            return if (hasLevel)
                "[\u6e38\u620f] \u9080\u4f60\u4e00\u8d77\u73a9 ${mPartyGameInviteAttachment.gameName}-${mPartyGameInviteAttachment.levelName}" else
                "[\u6e38\u620f] \u9080\u4f60\u4e00\u8d77\u73a9 ${mPartyGameInviteAttachment.gameName}"
        }

        /**
         * 展示标题
         */
        fun buildInviteTitle(mPartyGameInviteAttachment: PartyGameInviteAttachment): String {
            val hasLevel = mPartyGameInviteAttachment.gameLevel.isNotEmpty()
            return if (hasLevel)
                "${mPartyGameInviteAttachment.gameName}-${mPartyGameInviteAttachment.levelName}" else
                mPartyGameInviteAttachment.gameName
        }

        fun getInviteUuid(sessionId: String?): String? = loadSavedInviteUuid(sessionId)

        fun loadSavedInviteUuid(sessionId: String?): String? {
            // A null or empty session returns null without reading preferences.
            return if (sessionId.isNullOrEmpty()) null else SharedPreferenceUtil.getPartyGameInviteMessageUuid(
                sessionId
            )
        }

        /**
         * 使上次邀请消息过期
         */
        fun expireInvite(sessionId: String?) {
            if (sessionId.isNullOrEmpty()) {
                return
            }
            val savedInviteUuid = loadSavedInviteUuid(sessionId) ?: return
            //获取保存的邀请消息
            val mIMMessage = NimMsgUtils.getMessageByUuid(savedInviteUuid) ?: return
            //判断是否是自己发出的Message
            if (AppUtil.getAccountId(mIMMessage.fromAccount) != (AppUtil.getCurrentUser()?.uid?.toString()
                    ?: "")
            ) {
                // This return is reached when the stored invite was not sent by the current user,
                // so invites from other people are never expired here.
                return
            }
            //判断邀请状态
            val localExtension = mIMMessage.localExtension ?: hashMapOf()
            // Only a stored value equal to the Int 1 triggers expiry. The local update, the expire
            // command and the tracking event therefore happen once per invite, until something
            // sets the value back to 1.
            if (localExtension["inviteGameStatus"] == 1) {
                localExtension["inviteGameStatus"] = 0
                mIMMessage.localExtension = localExtension
                //更新本地邀请消息
                NimMsgUtils.updateMessage(mIMMessage)
                //发送游戏使过期命令
                NimMsgUtils.sendPartyGameExpire(sessionId, mIMMessage)
                //埋点
                MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    "\u6d3e\u5bf9\u7ea6\u73a9",
                    "\u9080\u8bf7",
                    "\u8fc7\u671f"
                )
            }
        }
        /**
         * 更新邀请消息状态
         */
        fun updateInviteStatus(
            uuid: String,
            @InviteGameStatus status: Int
        ) {
            //更新本地邀请消息本地状态
            val imMessage = NimMsgUtils.getMessageByUuid(uuid) ?: return
            // Unlike processInviteMessages, this keeps the other keys in the local extension and
            // overwrites only inviteGameStatus. An unknown uuid returns above without any change.
            val hashMap = imMessage.localExtension ?: hashMapOf()
            hashMap["inviteGameStatus"] = status
            imMessage.localExtension = hashMap
            NimMsgUtils.updateMessage(imMessage)
        }
    }
}
