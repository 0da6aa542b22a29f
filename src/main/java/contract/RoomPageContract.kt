package contract

import app.base.BaseView
import channel.WorldChannelJoinListener
import com.valvavia.sly.android.bean.JoinWorldChannelBean
import com.valvavia.sly.android.http.HttpRequestHelper
import com.valvavia.sly.android.http.ResponseItem

/**
 * What the game and party room pages offer the room's parts; each page overrides what it has (nothing calls
 * these through the contract yet, so a member without a request is in its plainest form: no room, nothing done).
 */
interface RoomPageContract : WorldChannelJoinListener {
    /** The room's id. */
    fun getRoomId(): String? = null

    /** Records that the user opened the game [gameId] of [gameType] (0: a game of the library). */
    fun requestGameRecord(gameId: Long, gameType: Int = 0) {}

    /** Joins the world channel of the game [gameId] (the page is the request's owner); the answer reaches [onJoinWorldChannel]. */
    fun requestJoinWorldChannel(gameId: Long) = HttpRequestHelper.joinWorldChannel(this as BaseView, gameId)

    fun onJoinWorldChannel(item: ResponseItem<JoinWorldChannelBean>?, requestCode: Int) {}

    override fun onJoinResult(response: ResponseItem<JoinWorldChannelBean>?, requestCode: Int) = onJoinWorldChannel(response, requestCode)

    fun joinWorldChannel(gameId: Long) = requestJoinWorldChannel(gameId)

    /** Follows the user [followUserId] from the room ([optType] 1) or ends the follow (2); a page without the request does nothing. */
    fun follow(followUserId: Long, optType: Int) {}
}
