package com.valvavia.sly.android.fragment.im

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.bean.JoinWorldChannelBean
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.databinding.FragmentWorldChannelChatBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem

/**
 * A game's world channel: joining it gives the chat room, whose messages the room message view
 * shows. Arguments: gameId, gameName.
 */
class WorldChatFragment : IMChatFragment<FragmentWorldChannelChatBinding>() {
    private var gameId = 0L

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        FragmentWorldChannelChatBinding.inflate(inflater, container, attachToRoot)

    override fun initView() {
        gameId = arguments?.getLong(KEY_GAME_ID) ?: 0L
        sessionType = SessionTypeEnum.ChatRoom
        binding?.channelName?.text = arguments?.getString(KEY_GAME_NAME)
        HttpUtilV2.joinWorldChannel(this, gameId, REQUEST_JOIN)
        HttpUtil.requestPartyGameDetail(this, gameId.toString())
    }

    /** The channel's chat room is entered once the server has given its id. */
    fun onJoinRoomResult(response: ResponseItem<JoinWorldChannelBean>?, requestCode: Int) {
        val roomId = response?.data?.ddRid
        if (roomId.isNullOrEmpty()) return
        sessionId = roomId
        binding?.roomMsgView?.enterRoom(roomId, null, binding?.channelName?.text?.toString())
    }

    fun updatePartyGameDetail(item: ResponseItem<PartyGameDetailBean>?) {
        item?.data?.gameName?.let { binding?.channelName?.text = it }
    }

    override fun appendMessage(msg: IMMessage) {
        binding?.roomMsgView?.processMessage(msg)
    }

    /** While the page is dragged away the soft keyboard goes down. */
    fun hideKeyboard(offset: Float) {
        if (offset <= 0f) return
        val input = binding?.chatInputView ?: return
        (input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(input.windowToken, 0)
    }

    companion object {
        const val KEY_GAME_ID = "gameId"
        const val KEY_GAME_NAME = "gameName"
        private const val REQUEST_JOIN = 1

        fun newInstance(args: Bundle?): WorldChatFragment = WorldChatFragment().apply { arguments = args }
    }
}
