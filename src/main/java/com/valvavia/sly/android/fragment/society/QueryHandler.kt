/*
 * Runs on the looper it is given (the fragment passes the main looper) and serves two message
 * codes for SocietyPersonalRankingFragment. Code 1 sends the user ids queued in the fragment's
 * pendingUserIds to UserInfoLoader as one batch, and the profiles come back through
 * QueryResultCallback. Code 2 redraws the countdown to the end of the rank period and then posts
 * itself again one second later, so it keeps ticking until its messages are removed.
 */
package com.valvavia.sly.android.fragment.society

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.util.AppUtil
import kotlin.math.max

internal class QueryHandler(private val fragment: SocietyPersonalRankingFragment, looper: Looper) :
    Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            1 -> {
                // The set is copied before it is cleared, so ids queued after this point start the
                // next batch instead of riding in this one.
                val userIdsCopy = fragment.pendingUserIds.toList()
                fragment.pendingUserIds.clear()
                UserInfoLoader.getInstance().loadUsersWithVersion(
                    userIdsCopy,
                    QueryResultCallback(fragment)
                )
            }
            2 -> {
                // If obj is not a Long, this returns before the reschedule below, which stops the
                // tick chain.
                val milliseconds = msg.obj as? Long ?: return
                fragment.binding?.d?.text =
                    AppUtil.formatCountdown(
                        max(
                            0L, AppUtil.getRankPeriodEndTime(
                                milliseconds, if (TextUtils.equals(
                                        "",
                                        fragment.rankingType
                                    )
                                ) 1 else 2
                            )
                        )
                    )

                val message = obtainMessage(2)
                // The clock moves forward by one second per tick from the time the server sent,
                // not from the device clock; for example, 5000 becomes 6000 on the next tick.
                message.obj = milliseconds + 1000L
                sendMessageDelayed(message, 1000L)
            }
        }
    }
}
