package com.valvavia.sly.android.thirdgame.view.roomowner

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.controller.PartyGameResController
import com.valvavia.sly.android.databinding.ViewRoomCountDownBinding
import com.valvavia.sly.android.thirdgame.constant.ReadyViewType

/**
 * The ready bar of a room whose owner starts the game: invite, the main button (sit down and get
 * ready, ready or back, or the owner's start) and stand up. Every tap goes to the page.
 */
class SudRoomOwnerReadyModuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface RoomReadyCallback {
        /** The main button while sitting down, ready or cancel-ready shows. */
        fun onSitAndReadyClick()
        /** The stand-up button. */
        fun onReadyClick()
        fun onStartGameClick()
        fun onInviteClick()
        fun getSelfMicId(): Int
    }

    private val binding = ViewRoomCountDownBinding.inflate(LayoutInflater.from(context), this)
    private var callback: RoomReadyCallback? = null
    private var gameId: String? = null
    private var viewType = ReadyViewType.SIT_AND_READY

    init {
        orientation = VERTICAL
        binding.ivInvite.setOnClickListener { callback?.onInviteClick() }
        binding.ivReadyAction.setOnClickListener {
            when (viewType) {
                ReadyViewType.START_GAME -> callback?.onStartGameClick()
                ReadyViewType.SIT_AND_READY_UNABLE -> {}
                else -> callback?.onSitAndReadyClick()
            }
        }
        binding.ivStandUp.setOnClickListener { callback?.onReadyClick() }
        setReadyViewType(viewType)
    }

    fun setRoomReadyCallback(callback: RoomReadyCallback?) {
        this.callback = callback
    }

    /** The buttons' images are the game's own (its downloaded resources). */
    fun loadGameTheme(gameId: Long) {
        this.gameId = gameId.toString()
        binding.ivInvite.setImageURI(image(R.id.ic_room_party_game_invite))
        binding.ivStandUp.setImageURI(image(R.id.ic_room_party_game_standup))
        setReadyViewType(viewType)
    }

    private fun image(id: Int): Uri? = PartyGameResController.getImageFileByGameId(gameId, id)?.let { Uri.fromFile(it) }

    fun setReadyViewType(type: ReadyViewType) {
        viewType = type
        val (tip, button) = when (type) {
            ReadyViewType.SIT_AND_READY -> "玩家准备中..." to R.id.ic_room_party_game_sitdown
            ReadyViewType.READY -> "请准备游戏" to R.id.ic_room_party_game_prepare
            ReadyViewType.CANCEL_READY -> "等待其他玩家准备..." to R.id.ic_room_party_game_prepare_cancel
            ReadyViewType.SIT_AND_READY_UNABLE -> null to R.id.ic_room_party_game_sitdown_disable
            ReadyViewType.START_GAME -> "玩家准备中..." to R.id.ic_room_party_game_start
        }
        tip?.let { binding.tvTimerTip.text = it }
        binding.ivReadyAction.setImageURI(image(button))
        // Seated users (ready, cancel-ready, the owner's start) may stand up.
        binding.ivStandUp.visibility = if (type == ReadyViewType.SIT_AND_READY || type == ReadyViewType.SIT_AND_READY_UNABLE) GONE else VISIBLE
    }

    /** Back to the start of a round: ready again (seated) or sit down. */
    fun resetReadyState() {
        setReadyViewType(if ((callback?.getSelfMicId() ?: 0) > 0) ReadyViewType.READY else ReadyViewType.SIT_AND_READY)
    }

    /** The game shows over the room: the bar steps aside (keeping its place). */
    fun onGameShown() {
        visibility = INVISIBLE
    }

    fun onGameHidden() {
        visibility = VISIBLE
    }
}
