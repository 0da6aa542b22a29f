/*
 * Runs the end-of-game settlement UI: a wait popup while the result is pending, then a
 * game-specific result popup with chat and follow actions. The owner supplies the game id, game
 * code, room serial and callbacks through settleController. requestFollowStatus asks for the
 * shield list and the settlement, and onShieldListResult and onSettlementResult take the
 * responses. A main-looper Handler runs two timers: 15 seconds after the wait popup appears it
 * reports failure, and 30 seconds after a result popup appears it closes that popup. shieldList is
 * shared between the result popup and follow results, and settlementReceived blocks the wait popup
 * until resetSettlementReceived is called.
 */
package com.valvavia.sly.android.helper

import com.lxj.xpopup.XPopup

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.activity.im.P2PChatActivity
import com.valvavia.sly.android.bean.PartyGameSettlementBean
import com.valvavia.sly.android.bean.SettlementBean
import com.valvavia.sly.android.bean.nimmessage.ShieldListBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.thirdgame.bean.TeamMode
import com.valvavia.sly.android.thirdgame.dialog.BaseSettlePopup
import com.valvavia.sly.android.thirdgame.dialog.BilliardsGameSettlementPopup
import com.valvavia.sly.android.thirdgame.dialog.BubbleGameSettlementPopup
import com.valvavia.sly.android.thirdgame.dialog.FlightChessGameSettlementPopup
import com.valvavia.sly.android.thirdgame.dialog.FunExpungeSettlementPopup
import com.valvavia.sly.android.thirdgame.dialog.GoBangGameSettlementPopup
import com.valvavia.sly.android.thirdgame.dialog.LinkGameSettlementPopup
import com.valvavia.sly.android.thirdgame.dialog.NewSettleWaitPopup
import com.valvavia.sly.android.thirdgame.dialog.SettlementPopupCallback
import com.valvavia.sly.android.thirdgame.dialog.SharkGameSettlementPopup
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.FollowedListListener
import com.valvavia.sly.android.util.SettleTrackHelper
import com.valvavia.sly.android.util.ToastUtil

/**
 * Implements FollowedListListener so it can be passed to the HttpUtil calls; only error is
 * overridden here, and context builds every popup.
 */
class GameSettleHelper(var context: Context) : FollowedListListener {
    var settleController: GameSettleCallback? = null
    private var settlePopup: BaseSettlePopup? = null
    private var waitPopup: BasePopupView? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Ids from the shield-list response, handed to each result popup and extended after a
     * successful follow; it stays null until the first response arrives.
     */
    private var shieldList: MutableList<String>? = null
    /**
     * Set on every settlement response, whether it succeeded or failed.
     */
    private var settlementReceived = false //已收到结算结果后不再弹出等待弹窗

    private val settleTimeoutTask = Runnable { onSettleTimeout() }
    private val dismissPopupTask = Runnable { dismissPopupOnTimeout() }

    fun requestFollowStatus(openId: String?) {
        if (openId.isNullOrEmpty()) return
        requestSettlementInfo()
        // With no serial from the controller, any openId sends the request; otherwise only an
        // openId equal to the serial does, so serial "abc" with openId "xyz" sends nothing. The
        // shield list is requested in every case.
        if (settleController?.getSerialNo() == null) {
            sendFollowRequest(openId)
        } else if (openId == settleController?.getSerialNo()) {
            sendFollowRequest(openId)
        }
    }

    fun resetSettlementReceived() {
        settlementReceived = false
    }

    fun requestSettlementInfo() {
        HttpUtil.getShieldList(this, page = 1, pageSize = 500)
    }

    private fun sendFollowRequest(openId: String) {
        HttpUtil.getPartyGameSettlement(this, settleController?.getRoomSerial(), openId)
    }

    /**
     * Runs 15 seconds after the wait popup is shown, unless a successful settlement removes the
     * task first.
     */
    private fun onSettleTimeout() {
        settleController?.onSettleDismiss()
        dismissWaitPopup()
        ToastUtil.showError("结算失败，请重新开始游戏")
    }

    private fun showSettlementPopup(ranks: List<SettlementBean>?) {
        if (ranks == null) return

        // Users without a userId are dropped; if none remain, no popup is shown and no
        // auto-dismiss timer starts.
        val openIds = ranks.map { it.userId }.filterNotNull()
        if (openIds.isEmpty()) return
        val currentUser = AppUtil.getUser()
        // Decides what the popup's chat-or-follow action does: chat when the current user is among
        // the ranked players, follow otherwise.
        val isCurrentUserPlaying = currentUser != null && openIds.contains(currentUser.uid)
        // The popup is built only after profiles for all ranked users are loaded, so the game-code
        // lookup happens inside this callback.
        UserProfileUtil.getInstance().loadUserProfiles(openIds) {
            val popup = createSettlementPopup(ranks, isCurrentUserPlaying)
            popup?.let {
                settlePopup = popup
                XPopup.Builder(context)
                    .isViewMode(true)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(it).show()
                // Closes the popup after 30 seconds; cancelSettlement and resetSettlement remove
                // this timer.
                handler.postDelayed(dismissPopupTask, 30000)
            }
        }

    }

    fun showSettleWaitPopup() {
        // Skipped once a settlement response has been handled; the null check below stops repeated
        // calls from stacking popups or 15-second timers.
        if (settlementReceived) return
        if (waitPopup == null) {
            val popup = createSettleWaitPopup() ?: return
            waitPopup = popup
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(popup).show()
            handler.postDelayed(settleTimeoutTask, 15000)
        }
    }

    /**
     * Only the five listed game codes get a wait popup; any other code, or a missing id or code,
     * returns null, so nothing is shown and no timeout is posted.
     */
    private fun createSettleWaitPopup(): BasePopupView? {
        val gameId = settleController?.getGameId() ?: return null
        val gameCode = settleController?.getGameCode() ?: return null
        return when (gameCode) {
            "1734504890293981185", "1676069429630722049", "1664525565526667266", "1739914495960793090", "1468180338417074177" ->
                NewSettleWaitPopup(context, gameId)
            else -> null
        }
    }

    private fun createSettlementPopup(
        ranks: List<SettlementBean>,
        isCurrentUserPlaying: Boolean
    ): BaseSettlePopup? {
        val gameId = settleController?.getGameId() ?: return null
        val gameCode = settleController?.getGameCode() ?: return null
        var popup: BaseSettlePopup? = null
        // An unlisted code leaves popup null, so no callback is attached and showSettlementPopup
        // shows nothing.
        when (gameCode) {
            "shark" ->
                popup =
                    SharkGameSettlementPopup(context, gameId, ranks, shieldList, isCurrentUserPlaying)
            "PaoPaoLong" -> {
                // Team mode is passed only to this game's popup; it falls back to NONE when the
                // controller gives no value.
                val mode = settleController?.teamMode() ?: TeamMode.NONE
                popup = BubbleGameSettlementPopup(
                    context,
                    gameId,
                    mode,
                    ranks,
                    shieldList,
                    isCurrentUserPlaying
                )
            }
            "1664525565526667266" ->
                popup = FunExpungeSettlementPopup(
                    context,
                    gameId,
                    ranks,
                    shieldList,
                    isCurrentUserPlaying
                )
            "1676069429630722049" ->
                popup = GoBangGameSettlementPopup(
                    context,
                    gameId,
                    ranks,
                    shieldList,
                    isCurrentUserPlaying
                )
            "1734504890293981185" ->
                popup =
                    LinkGameSettlementPopup(context, gameId, ranks, shieldList, isCurrentUserPlaying)
            "1739914495960793090" ->
                popup = BilliardsGameSettlementPopup(
                    context,
                    gameId,
                    ranks,
                    shieldList,
                    isCurrentUserPlaying
                )
            "1468180338417074177" -> popup =
                FlightChessGameSettlementPopup(context, gameId, ranks, shieldList, isCurrentUserPlaying)
        }
        popup?.settlementPopupCallback = object : SettlementPopupCallback {
            override fun onUserClick(uid: Long) {
                settleController?.onAvatarClick(uid)
            }

            override fun onReset() {
                resetSettlement()
            }

            override fun onChatOrFollow(uid: Long, isCurrentUserPlaying: Boolean) {
                openChatOrFollow(uid, isCurrentUserPlaying)
            }

            override fun onClose() {
                // Closing dismisses the popup and also calls onSettleDismiss on the controller,
                // which onReset skips.
                popup?.dismiss()
                cancelSettlement()
            }

        }
        return popup
    }

    /**
     * 通知退出游戏并清空结算数据，取消弹窗自动关闭的计时
     */
    fun cancelSettlement() {
        settleController?.onSettleDismiss()
        settleController?.clearSettleData()
        handler.removeCallbacks(dismissPopupTask)
    }

    /**
     * 清空结算数据，取消弹窗自动关闭的计时
     */
    fun resetSettlement() {
        settleController?.clearSettleData()
        handler.removeCallbacks(dismissPopupTask)
    }

    private fun dismissPopupOnTimeout() {
        dismissSettlePopup()
    }

    /**
     * Also reached from the 30-second timer; clearing the field lets the next result popup take
     * its place.
     */
    fun dismissSettlePopup() {
        settlePopup?.dismiss()
        settlePopup = null
    }

    private fun dismissWaitPopup() {
        waitPopup?.dismiss()
        waitPopup = null
    }

    private fun openChatOrFollow(uid: Long, isGamePlaying: Boolean) {
        // Players open a private chat with the tapped user, while onlookers send a follow request;
        // both branches log a click with the game id, or an empty string when there is no
        // controller.
        if (isGamePlaying) {
            val context = ActivityUtils.getTopActivity()
            P2PChatActivity.start(context, uid.toString())
            SettleTrackHelper.trackClick(
                ActivityUtils.getTopActivity(),
                null,
                "结算页",
                settleController?.getGameId() ?: "",
                "随乐游私聊"
            )
        } else {
            HttpUtil.followUser(this, targetId = uid.toString(), followType = 1)
            SettleTrackHelper.trackClick(
                ActivityUtils.getTopActivity(),
                null,
                "结算页",
                settleController?.getGameId() ?: "",
                "随乐游关注"
            )
        }
    }

    /**
     * clearSettlement runs first because it still needs the controller; the handler then drops
     * every pending task, including both timers.
     */
    fun release() {
        clearSettlement()
        handler.removeCallbacksAndMessages(null)
        settleController = null
    }

    fun clearSettlement() {
        dismissWaitPopup()
        dismissSettlePopup()
        settleController?.clearSettleData()
    }


    override fun error(throwable: Throwable?, code: Int) {
        val e = throwable
        // Only ApiException messages are shown; any other error passes without a message.
        if (e is ApiException)
            ToastUtil.showMessage(e.message)
    }

    fun onFollowResult(resultCode: Int, openId: String?) {
        // Only code 1 counts as success; the id is added locally so the open popup refreshes
        // without fetching the list again. If shieldList is still null, nothing is added and the
        // popup receives null.
        if (resultCode == 1) {
            if (!openId.isNullOrEmpty()) shieldList?.add(openId)
            settlePopup?.updateFollowedList(shieldList)
            ToastUtil.showSuccess("关注成功")
        }
    }

    fun onShieldListResult(list: ResponseItem<ShieldListBean>?) {
        // Replaces the whole list; a null response or missing rows sets it to null.
        shieldList = list?.data?.rows?.toMutableList()
        settlePopup?.updateFollowedList(shieldList)
    }

    fun onSettlementResult(resultObject: ResponseItem<PartyGameSettlementBean>?) {
        settlementReceived = true
        // On success, the wait timeout is cancelled, the wait popup is replaced by the result
        // popup and the float ball is marked settled. Code 132171 only closes the wait popup and
        // leaves its timeout posted, while any other failure leaves both in place.
        if (resultObject?.isSuccess == true) {
            handler.removeCallbacks(settleTimeoutTask)
            dismissWaitPopup()
            showSettlementPopup(resultObject.data?.ranks)
            GameFloatBallManager.getInstance().updateFloatBall(settled = true)
        } else if (resultObject?.code == 132171) {
            dismissWaitPopup()
        }
    }
}
