/*
 * Static helpers for team messages that list the current user in their remote extension. isAitMe
 * stores the first matching message's uuid per session in shared preferences, getAitUuid reads it
 * back, and notifyAitRefresh clears it and posts a refresh event for the message center.
 * isMessageVisible uses indexOfMessage to test whether a message's adapter position falls inside
 * the visible range.
 */
package com.valvavia.sly.android.ait

import app.push.getAitList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.adapter.nimmessage.BaseMessageAdapter
import com.valvavia.sly.android.bean.AitUser
import com.valvavia.sly.android.event.MessageRefreshEvent
import com.valvavia.sly.android.fragment.MessageCenterNewFragment
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.greenrobot.eventbus.EventBus

class AitMessageHelper {
    companion object {

        /**
         * Scans in order, skipping non-team sessions, and returns true at the first message whose
         * parsed list has an entry whose userID equals the current user's uid as text.
         */
        fun isAitMe(messages: List<IMMessage>): Boolean {
            for (message in messages) {
                if (message.sessionType != SessionTypeEnum.Team) continue

                val json = message.remoteExtension.getAitList()
                if (json.isNotEmpty()) {
                    val type = object : TypeToken<List<AitUser>>() {}.type
                    val aitUsers = GsonUtils.fromJson<List<AitUser>>(json, type)
                    val me = aitUsers?.find { it.userID == AppUtil.currentUser?.uid.toString() }
                    if (me != null) {
                        // Only the first message that mentions the current user is remembered per session
                        val aitUuid = getAitUuid(message.sessionId)
                        // Once a uuid is stored, later matches still return true but leave it
                        // unchanged until notifyAitRefresh clears it.
                        if (aitUuid.isEmpty()) {
                            SharedPreferenceUtil.saveFirstAitMessageUuid(
                                message.sessionId,
                                message.uuid
                            )
                        }
                        return true
                    }
                }
            }
            return false
        }

        fun notifyAitRefresh(sessionId: String?) {
            if (sessionId.isNullOrEmpty()) return
            // Clearing before posting means the next matching message in this session stores a
            // fresh uuid.
            SharedPreferenceUtil.clearFirstAitMessageUuid(sessionId)
            EventBus.getDefault().post(MessageRefreshEvent(MessageCenterNewFragment::class.java))
        }

        fun indexOfMessage(
            message: IMMessage?,
            adapter: BaseMessageAdapter?
        ): Int {
            if (adapter == null) return -1

            // Linear scan that returns the first position whose uuid equals the message's, so the
            // cost grows with the adapter's data size.
            for ((index, msg) in adapter.data.withIndex()) {
                if (msg?.uuid == message?.uuid) {
                    return index
                }
            }

            return -1
        }

        fun parseAitUsers(json: String?): MutableList<AitUser>? {
            // Null or empty text yields null, not an empty list.
            if (json == null || json.isEmpty()) return null

            val type = object : TypeToken<List<AitUser>>() {}.type
            return GsonUtils.fromJson<MutableList<AitUser>>(json, type)
        }

        fun getAitUuid(sessionId: String?): String {
            // An empty string means nothing is stored, which isAitMe takes as leave to write.
            if (sessionId.isNullOrEmpty()) return ""

            return SharedPreferenceUtil.getFirstAitMessageUuid(sessionId)
        }

        fun isMessageVisible(message: IMMessage?, recyclerView: RecyclerView?): Boolean {
            if (recyclerView == null) return false

            val layoutManager = recyclerView.layoutManager
            // Any other layout or adapter cannot report a position range, so the message counts as
            // not visible.
            if (layoutManager !is LinearLayoutManager) return false

            val adapter = recyclerView.adapter
            if (adapter !is BaseMessageAdapter) return false

            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val index = indexOfMessage(message, adapter)
            // Inclusive range check: visible positions 3..8 with index 5 give true, and an
            // unmatched index of -1 gives false.
            return firstVisibleItemPosition <= index && index <= lastVisibleItemPosition
        }
    }


}
