package com.valvavia.sly.android.activity.room

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.room.RoomRaceDetailBean
import com.valvavia.sly.android.databinding.ActivityRoomRaceBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil

/**
 * Race room: two teams of two (seats 2-3 red, 4-5 blue) play against each other while the host
 * keeps the score. The race detail holds the score and the race status (5 while the game runs).
 */
class RaceRoomActivity : BaseRoomActivity() {

    var raceDetail: RoomRaceDetailBean? = null
        private set

    private var binding: ActivityRoomRaceBinding? = null

    /** Re-reads the race status every [REFRESH_DELAY] ms while the race runs. */
    private val raceHandler by lazy { RaceHandler(this, Looper.getMainLooper()) }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityRoomRaceBinding =
        ActivityRoomRaceBinding.inflate(inflater, container, true).also { binding = it }

    override fun onDestroy() {
        super.onDestroy()
        raceHandler.removeMessages(1)
    }

    fun getRoomSerial(): String? = raceDetail?.roomSerial

    /** Only the host starts a race. */
    fun canStartRace(): Boolean = isHost()

    /** The host and the user the host handed control to hold the game control. */
    fun hasControl(): Boolean {
        val uid = AppUtil.getUser()?.uid ?: return false
        return isHost() || mikeListBean?.tempHownerId == uid
    }

    /** Whether the current user sits on one of the four race seats. */
    fun isRaceSeated(): Boolean {
        val uid = AppUtil.getUser()?.uid ?: return false
        return mikeListBean?.mikeList?.any { it.userId == uid && it.position in RACE_SEATS } == true
    }

    /** A free race seat is asked for; a taken one is left to its user. */
    fun onMikeSeatClick(position: Int) {
        val seat = mikeListBean?.mikeList?.firstOrNull { it.position == position }
        if (seat?.userId == null && !isRaceSeated()) requestSelfSlot()
    }

    fun requestSelfSlot() {
        HttpUtil.mikeUpOrDown(this, getRoomDDID(), 2)
    }

    /** The host changes the score: the score popup, whose confirm submits it (ScoreSubmitClickListener). */
    fun triggerScoreClick() {
        if (!canStartRace()) return
        val popup = com.valvavia.sly.android.dialog.room.RoomRaceScorePopup(this)
        popup.mClickFastListener = ScoreSubmitClickListener(this, popup)
        popup.showWithCallback()
    }

    /** Shows the running race's result; with none running it only redraws the score (no request here starts a race). */
    fun triggerRaceAction() {
        if (raceDetail?.status == RACING) showRaceResult() else refreshRaceStatus()
    }

    /** The race info popup [popup] tells whether a score may be entered now; the room's race action follows. */
    fun updateActionButton(popup: View, actionEnable: Boolean) {
        findViewById<View>(R.id.race_action)?.isEnabled = actionEnable
    }

    fun triggerRecordClick() {
        binding?.roomRaceResult?.visibility = View.VISIBLE
    }

    fun refreshRaceStatus() {
        updateRaceInfoViews()
        raceHandler.removeMessages(1)
        if (raceDetail?.status == RACING) raceHandler.sendEmptyMessageDelayed(1, REFRESH_DELAY)
    }

    fun updateRaceInfoViews() {
        val red = (raceDetail?.redScore ?: 0).toString()
        val blue = (raceDetail?.blueScore ?: 0).toString()
        binding?.roomRaceRedScoreLandscape?.text = red
        binding?.roomRaceBlueScoreLandscape?.text = blue
    }

    private fun showRaceResult() {
        val red = raceDetail?.redScore ?: 0
        val blue = raceDetail?.blueScore ?: 0
        binding?.roomRaceResultText?.text = "$red:$blue"
        binding?.roomRaceResult?.visibility = View.VISIBLE
        binding?.roomRaceResultClose?.setOnClickListener { binding?.roomRaceResult?.visibility = View.GONE }
    }

    fun onRaceDetailLoaded(response: ResponseItem<RoomRaceDetailBean>?, type: Int) {
        if (response?.code == 0) {
            raceDetail = response.data
            refreshRaceStatus()
        } else if (response != null) {
            showToast(response.msg)
        }
    }

    fun onRaceNoticeResult(item: ResponseItem<JsonObject>?, noticeFlag: Boolean, requestCode: Int) =
        onRaceReply(item)

    fun onRaceScoreResult(item: ResponseItem<JsonObject>?, tag: Int) = onRaceReply(item)

    fun onRaceStatusResult(item: ResponseItem<JsonObject?>?, type: Int) {
        if (item?.code == 0) raceDetail?.status = type
        onRaceReply(item)
    }

    fun onRaceSwitchResult(item: ResponseItem<JsonObject>?, switchType: Int) = onRaceReply(item)

    fun onRaceRoleResult(item: ResponseItem<JsonObject>?, role: Int) = onRaceReply(item)

    /** A reply that changed the race: the views follow, an error is shown. */
    private fun onRaceReply(item: ResponseItem<*>?) {
        when {
            item == null -> return
            item.code == 0 -> refreshRaceStatus()
            else -> showToast(item.msg)
        }
    }

    companion object {
        private val RACE_SEATS = 2..5
        private const val RACING = 5
        private const val REFRESH_DELAY = 5000L
    }
}
