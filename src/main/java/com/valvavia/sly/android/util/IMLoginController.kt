/*
 * Keeps a shared cache of chat sessions keyed by session ID, and runs callbacks once a chat room
 * session is logged in. sendActionAfterLogin reuses a cached logged-in session, or else starts a
 * chat room enter request. updateSession creates or patches cache entries and posts an
 * IMLoginEvent when any field changes. restoreSession, getSession and removeSession read or edit
 * the map directly, and everything goes through the single instance returned by getInstance.
 */
package com.valvavia.sly.android.util

import android.util.Log
import app.chat.CachedChatSession
import chatroom.ChatRoomEnterRequest
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.event.im.IMLoginEvent
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap

class IMLoginController {

	/**
	 * There is one entry per session ID, and a later put for the same ID replaces the earlier
	 * session.
	 */
	private val sessions: ConcurrentHashMap<String, CachedChatSession> = ConcurrentHashMap()

	fun sendActionAfterLogin(
		sessionId: String,
		sessionTypeEnum: SessionTypeEnum,
		account: String?,
		token: String?,
		action: ((session: CachedChatSession?) -> Unit)? = null,
		enterRoomSuccess: ((EnterChatRoomResultData) -> Unit)? = null,
		onFail: ((code: Int) -> Unit)? = null,
	) {
		getSession(sessionId)?.let {
			if (it.isLoggedIn()) {
				Log.i(TAG, "sendActionAfterLogin hasLogin")
				action?.invoke(it)
				// When no enterRoomSuccess callback was given, the elvis return leaves the method
				// here; otherwise that callback gets the cached login data if there is any.
				it.getLoginData()?.let(enterRoomSuccess ?: return)
				return
			}
		}
		// Only chat rooms can be entered; for any other session type the call is logged and no
		// callback runs, not even onFail.
		if (sessionTypeEnum == SessionTypeEnum.ChatRoom) {
			ChatRoomEnterRequest(sessionId, {
				// The session is looked up again when entry succeeds, so action gets whatever the
				// cache holds at that moment, which may be null.
				action?.invoke(getSession(sessionId))
				enterRoomSuccess?.invoke(it)
			}, onFail).enter(account, token)
		} else {
			Log.e(TAG, "sendActionAfterLogin: not support sessionTypeEnum:$sessionTypeEnum")
		}
	}

	/**
	 * 根据传入的值更新本地缓存的session，有变化时发送IMLoginEvent
	 * @param sessionId
	 * @param loginInfo 可选，进入聊天室的结果数据
	 * @see IMLoginEvent
	 */
	fun updateSession(
		sessionId: String?,
		sessionTypeEnum: SessionTypeEnum,
		loginInfo: EnterChatRoomResultData? = null,
		lastMsg: IMMessage? = null,
		unreadCount: Int = 0
	) {
		Log.i(TAG, "sync $sessionId , sessionTypeEnum:$sessionTypeEnum, loginInfo:$loginInfo, lastMsg:$lastMsg, unreadCount:$unreadCount")
		if (sessionId == null) return
		var isChange = false
		val session = sessions[sessionId]
		if (session == null) {
			sessions[sessionId] = CachedChatSession(
				sessionId, sessionTypeEnum, loginInfo, lastMsg, unreadCount
			)
			isChange = true
		} else {
			if (sessionTypeEnum != session.getSessionTypeValue()) {
				session.sessionType = sessionTypeEnum
				isChange = true
			}
			if (loginInfo != session.getLoginData()) {
				session.loginInfo = loginInfo
				isChange = true
			}
			// Messages are compared by uuid, so a new object with the same uuid counts as
			// unchanged, and null against null is also unchanged.
			if (lastMsg?.uuid != session.getLastMessage()?.uuid) {
				session.lastMsg = lastMsg
				isChange = true
			}
			if (unreadCount != session.getUnreadTotal()) {
				session.unreadCount = unreadCount
				isChange = true
			}
		}
		if (isChange) {
			EventBus.getDefault().post(IMLoginEvent(sessions[sessionId]))
		}
	}


	/**
	 * 将已有的session重新放入缓存
	 */
	fun restoreSession(key: CachedChatSession?) {
		Log.i(TAG, "sync $key")
		if (key == null) return
		// A session whose identifier is null is not stored.
		sessions[key.getSessionIdentifier() ?: return] = key
	}


	fun isLoggedIn(sessionId: String?): Boolean {
		return getSession(sessionId)?.isLoggedIn() == true
	}

	fun getSession(sessionId: String?): CachedChatSession? {
		if (sessionId == null) return null
		return sessions[sessionId]
	}


	fun removeSession(sessionId: String?) {
		if (sessionId == null) return
		sessions.remove(sessionId)
	}

	companion object {

		const val TAG = "IMLoginController"
		private val instance = IMLoginController()
		fun getInstance() = instance
	}


}
