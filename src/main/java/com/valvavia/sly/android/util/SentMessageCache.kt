package com.valvavia.sly.android.util

import com.netease.nimlib.sdk.msg.model.IMMessage

/** The messages sent from this device per session, so a list refresh can tell them from received ones. */
object SentMessageCache {

    private val messages = HashMap<String, MutableList<IMMessage>>()

    @Synchronized
    fun addMessages(list: List<IMMessage>) {
        list.forEach { messages.getOrPut(it.sessionId ?: "") { mutableListOf() }.add(it) }
    }

    @Synchronized
    fun getMessages(sessionId: String?): List<IMMessage> = messages[sessionId ?: ""]?.toList() ?: emptyList()

    @Synchronized
    fun clear(sessionId: String?) {
        messages.remove(sessionId ?: "")
    }
}
