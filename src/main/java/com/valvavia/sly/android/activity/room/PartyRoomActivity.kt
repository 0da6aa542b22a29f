package com.valvavia.sly.android.activity.room

import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.LiveEndCountBean
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.bean.game.PartyGameLevelBean
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem

/**
 * Party room: the players of a party game sit on the seats while the others watch. The room
 * holds the party game's detail and levels and the room info.
 */
class PartyRoomActivity : BaseRoomActivity() {

    var partyGameDetail: PartyGameDetailBean? = null
        private set

    var partyGameLevels: List<PartyGameLevelBean> = emptyList()
        private set

    /** The counts of the room when it was left. */
    var liveEndCount: LiveEndCountBean? = null
        private set

    override fun getLayoutResId(): Int = R.layout.activity_room_party

    fun getMikeCount(): Int = seatCount

    /** A free seat is asked for; a taken seat shows its user's tag to the seat's own click. */
    fun onMikeAvatarClick(view: View, index: Int) {
        val seat = mikeListBean?.mikeList?.firstOrNull { it.position == index }
        if (seat?.userId == null) {
            if (!isSelfOnMike()) HttpUtil.mikeUpOrDown(this, getRoomDDID(), 2)
        } else {
            view.tag = seat.userId
        }
    }

    fun onPartyDetailLoaded(item: ResponseItem<PartyGameDetailBean>?, requestCode: Int) {
        if (!isOk(item)) return
        partyGameDetail = item?.data
        findViewById<TextView>(R.id.rd_game_name_tv)?.text = partyGameDetail?.gameName
    }

    fun onPartyGameLevelsLoaded(item: ResponseItem<List<PartyGameLevelBean>>?, requestCode: Int) {
        if (isOk(item)) partyGameLevels = item?.data.orEmpty()
    }

    /** The room was left: the counts are kept and the screen closes. */
    fun handleRoomResult(item: ResponseItem<LiveEndCountBean>?, requestCode: Int) {
        if (!isOk(item)) return
        liveEndCount = item?.data
        finish()
    }

    fun onPartyRoomResponse(item: ResponseItem<JsonObject>?, requestCode: Int) = isOk(item)

    fun onPartyUpdateResult(item: ResponseItem<JsonObject>?, operationType: Int) = isOk(item)

    fun onPartyGameResult(item: ResponseItem<JsonObject>?, requestCode: Int) = isOk(item)

    fun onPartyOperationResult(item: ResponseItem<JsonObject>?, operationType: Int) = isOk(item)

    override fun handleRoomResponse(item: ResponseItem<JsonObject>?, posId: Int) = isOk(item)

    fun handlePartyRoomResponse(item: ResponseItem<JsonObject>?, requestCode: Int) = isOk(item)

    /** The user leaves the seat (stands up: [mode] 2); [mode] 0 also leaves the room. */
    fun leaveSeat(mode: Int) {
        if (isSelfOnMike()) HttpUtil.mikeUpOrDown(this, getRoomDDID(), 3)
        if (mode == 0) leaveRoom()
    }

    /** A failed reply is shown; a missing one (failed request) was already reported. */
    private fun isOk(item: ResponseItem<*>?): Boolean {
        if (item == null) return false
        if (item.code != 0) {
            showToast(item.msg)
            return false
        }
        return true
    }
}
