/*
 * Runs party-game room actions one at a time. addRoomAction queues a Runnable, and runNextAction
 * posts the oldest one to the main-looper Handler. processRoomAction either starts the create flow
 * (authorization precheck, then level check, then room login through CreateRoomClickListener) or,
 * when a room is already known, sends the enter message straight away. The login and enter result
 * handlers store the room id, send the enter message, open a page on the top SlyActivity and
 * advance the queue. isRunning and currentRoomId are the shared state; the queue only advances
 * when a step calls runNextAction.
 */
package com.valvavia.sly.android.helper

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import app.listener.ItemClickListener

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.netease.nimlib.sdk.auth.LoginInfo
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.bean.room.RoomLoginInfo
import com.valvavia.sly.android.bean.room.RoomPartyEnterBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.NimMsgUtils
import com.valvavia.sly.android.util.LoadingRequestListener

import java.util.LinkedList

class PartyGameHelper : LoadingRequestListener {

    /**
     * True from the moment an action is posted until its flow calls reset or drains the queue;
     * addRoomAction only starts the queue while this is false. It is volatile because reset writes
     * it outside the lock.
     */
    @Volatile
    private var isRunning = false
    /**
     * FIFO of pending actions, touched only inside the synchronized methods.
     */
    private val actionQueue = LinkedList<Runnable>()
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Room joined by the current flow; null or empty sends processRoomAction down the create path.
     */
    @Volatile
    private var currentRoomId: String? = ""

    /**
     * Example: two calls while idle. The first is posted at once and sets isRunning; the second
     * waits in the queue until the first flow calls runNextAction.
     */
    @Synchronized
    fun addRoomAction(
        onCreateRoomNumber: String?, operatorUserId: String?, gameLevel: Int = 1
    ) {
        val runnable = Runnable {
            processRoomAction(operatorUserId, onCreateRoomNumber, gameLevel)
        }

        actionQueue.add(runnable)
        if (!isRunning) {
            runNextAction()
        }
    }

    // 依次在主线程执行队列中的操作，队列为空时复位状态
    @Synchronized
    fun runNextAction() {
        val runnable = actionQueue.pollFirst()
        if (runnable != null) {
            isRunning = true
            // Posted rather than run inline, so the action runs on the main thread after this lock
            // is released.
            handler.post(runnable)
        } else {
            isRunning = false
            // Clearing the room here means the next batch starts from the create path again,
            // unless the floating-ball room applies.
            currentRoomId = null
        }
    }

    private fun processRoomAction(
        operatorUserId: String?, onCreateRoomNumber: String?, gameLevel: Int
    ) {
        val onlineRoom = GameFloatBallManager.getInstance().gameFloatBean?.onlineRoom
        // An online floating-ball room of type 4 counts as an existing room even when
        // currentRoomId is empty.
        val gameFloatBallStatus = onlineRoom?.type == 4
        // 当前无房间时走创建流程，否则直接发送进入消息
        if ((currentRoomId.isNullOrEmpty() && !gameFloatBallStatus)) {
            // Creating needs an operator; without one the flow resets, and queued actions wait for
            // the next addRoomAction.
            if (!operatorUserId.isNullOrEmpty()) {
                when (gameLevel) {
                    else -> {
                        requestRoomPartyCreate(onCreateRoomNumber, operatorUserId, gameLevel)
                    }
                }
            } else {
                reset()
            }
        } else {
            // Prefers the room from this flow and falls back to the floating ball's ddRid.
            val ddRid = if (!currentRoomId.isNullOrEmpty()) {
                currentRoomId
            } else onlineRoom?.ddRid

            // Expects a LoginInfo cached under nim_login_account.
            val account = operatorUserId?.let {
                AppUtil.replaceLastUnderscoreSegment(
                    it,
                    (CacheMemoryStaticUtils.get("nim_login_account") as LoginInfo).account
                )
            }

            if (account != null && ddRid != null) {
                NimMsgUtils.sendPartyGameEnter(account, ddRid)
            }
            // This branch finishes synchronously, so the queue advances right away.
            runNextAction()
        }
    }

    fun requestRoomPartyCreate(
        onCreateRoomNumber: String?, operatorUserId: String?, gameLevel: Int
    ) {
        val callback = CreateRoomClickListener(onCreateRoomNumber, this, operatorUserId, gameLevel)
        fun checkTypeByLevel() {
            // first 为 true 时结束当前流程，否则继续创建
            val result =
                GameManager.instance().checkGameLevelLimit(1, onClickConfirm = callback)
            if (result.first) {
                reset()
            } else {
                callback.onClick(null, null)
            }
        }

        // checkTypeByLevel runs only from the precheck callback, so nothing proceeds unless that
        // callback fires.
        HttpUtilV2.preCheckAuthorizeWithCallback(
            this, 279
        ) {
            checkTypeByLevel()
        }
    }

    /**
     * On success it stores the room, sends the enter message, opens the room page and advances the
     * queue; a failed response or a missing operator or room resets instead.
     */
    fun onRoomLoginResult(data: ResponseItem<RoomLoginInfo>?, bundle: Bundle?) {
        if (data?.isSuccess == true) {
            val roomLoginInfo = data.data ?: return

            val operatorUserId = bundle?.getString("operatorUserId") ?: ""
            // getInt returns 0 for a missing key, so the default of 1 applies only when bundle
            // itself is null.
            val gameLevel = bundle?.getInt("gameLevel") ?: 1

            // An empty ddRid leaves currentRoomId empty, which takes the reset branch below.
            val roomId: String = roomLoginInfo.ddRid ?: ""
            currentRoomId = roomId ?: ""

            if (operatorUserId.isNotEmpty() && !currentRoomId.isNullOrEmpty()) {
                val account =
                    AppUtil.replaceLastUnderscoreSegment(
                        operatorUserId,
                        (CacheMemoryStaticUtils.get("nim_login_account") as LoginInfo).account
                    )

                if (account != null) {
                    NimMsgUtils.sendPartyGameEnter(account, currentRoomId!!)
                }

                val activity = ActivityUtils.getTopActivity()
                // The page opens only when the top activity is a SlyActivity, but the queue
                // advances either way.
                if (activity is SlyActivity) {
                    val bundle = Bundle().apply {
                        putString("login_room_ddid", roomLoginInfo.ddRid)
                        putInt("launch_mode", 32)
                        putBoolean("invite_play", true)
                        putInt("game_level", gameLevel)
                        putInt(
                            "associated_type",
                            roomLoginInfo.gameAssociatedType ?: 1
                        )
                        putString("game_code", roomLoginInfo.gameCode)
                        putLong("game_id", roomLoginInfo.gameId)
                        putString("login_info", GsonUtils.toJson(roomLoginInfo))
                    }
                    activity.openPage(100003, bundle)
                }

                runNextAction()
            } else {
                reset()
            }
        } else {
            reset()
        }
    }


    /**
     * Clears the flag and the room but keeps queued actions; they start when the next
     * addRoomAction finds isRunning false.
     */
    fun reset() {
        isRunning = false
        currentRoomId = null
    }

    /** A room login failed: the helper's flow ends. */
    fun resetState() = reset()


    /**
     * Takes the room from the response without a success check; an empty ddRid or missing operator
     * resets.
     */
    fun onRoomPartyEnterResult(
        response: ResponseItem<RoomPartyEnterBean>?,
        bundle: Bundle? = null
    ) {
        val operatorUserId = bundle?.getString("operatorUserId") ?: ""
        currentRoomId = response?.data?.ddRid ?: ""

        // A null bundle gives an empty operatorUserId, so putAll below is only reached with a
        // non-null bundle.
        if (operatorUserId.isNotEmpty() && !currentRoomId.isNullOrEmpty()) {
            val account =
                AppUtil.replaceLastUnderscoreSegment(
                    operatorUserId,
                    (CacheMemoryStaticUtils.get("nim_login_account") as LoginInfo).account
                )

            if (account != null) {
                NimMsgUtils.sendPartyGameEnter(account, currentRoomId!!)
            }

            val activity = ActivityUtils.getTopActivity()
            if (activity is SlyActivity) {
                val enterBundle = Bundle().apply {
                    putLong("game_id", response?.data?.gameId ?: 0L)
                    // Copied after game_id, so a caller entry with the same key replaces it.
                    putAll(bundle)
                }
                activity.openPage(100004, enterBundle)
            }
            runNextAction()
        } else {
            reset()
        }
    }


    fun onGameDetailResponse(response: ResponseItem<PartyGameDetailBean>?, bundle: Bundle? = null) =
        onPartyGameDetailResult(response, bundle)

    /**
     * Calls one of the two listeners directly with a null view: associated type 6 enters a party
     * room, any other value requests the plain game. Missing data gives an empty gameId.
     */
    fun onPartyGameDetailResult(response: ResponseItem<PartyGameDetailBean>?, bundle: Bundle? = null) {
        val gameId = response?.data?.gameId ?: ""
        val gameDetailBean = response?.data
        val requestParamListener = this

        val onPlayGameListener = object : ItemClickListener<Any?>() {
            override fun onClick(w: View?, data: Any?) {
                HttpUtil.requestPlayGame(requestParamListener, gameId.toString(), bundle = bundle)
            }
        }

        val onPlayRoomGameListener = object : ItemClickListener<Any?>() {
            override fun onClick(w: View?, data: Any?) {
                // game_detail is written first, so a caller entry of that name would overwrite it.
                HttpUtil.requestPartyGameEnter(requestParamListener, gameId.toString(), bundle = Bundle().apply {
                    putSerializable("game_detail", gameDetailBean)

                    if (bundle != null) {
                        putAll(bundle)
                    }
                })
            }
        }

        val associatedType = response?.data?.gameAssociatedType
        val isFromRoom = associatedType == 6
        if (isFromRoom) {
            onPlayRoomGameListener.onClick(null, null)
        } else {
            onPlayGameListener.onClick(null, null)
        }
    }

}
