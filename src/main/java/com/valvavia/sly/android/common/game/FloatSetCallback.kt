/*
 * Implements the game helper callback for the in-game floating settings panel, turning each panel
 * request into an action on the shared GameHelp. Those actions are popups over its activity, HTTP
 * requests keyed by its room id, or calls on the cloud game view. Calls that reach the game view
 * go through null-safe chains, so a missing view turns them into no-ops. The hook and archive-load
 * handlers store their popup in help.popupView before showing it. Listeners attached to popups
 * receive the same helper, so their results flow back through it.
 */
package com.valvavia.sly.android.common.game

import android.view.View
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SelectVkActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import com.valvavia.sly.android.bean.RecommendShareVk
import com.valvavia.sly.android.bean.society.RowX
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.dialog.GameBoosterPopup
import com.valvavia.sly.android.dialog.GamePopup
import com.valvavia.sly.android.dialog.ModifyPopup
import com.valvavia.sly.android.dialog.MyKeyListPopup
import com.valvavia.sly.android.dialog.PostDetailPopup
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.sdk.bean.CustomKeyBean
import com.valvavia.sly.android.sdk.bean.GameConfigInfo
import com.valvavia.sly.android.sdk.bean.VbBean
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listener.GameHelpCallback
import org.json.JSONObject
import com.lxj.xpopup.XPopup

/**
 * 悬浮窗设置的回调类
 */
class FloatSetCallback(
    private val help: GameHelp,
    private val initialTab: Int?
) :
    GameHelpCallback {

    override fun onResume() {
        help.resumeGame()
    }

    override fun refreshFloatSet() {
        // Each of these three panel updates does nothing when no settings panel exists; the
        // activity icon shows only when the popup sign is available for this room.
        help.getFloatSetPopup()?.updateShowTab(initialTab)
        help.getFloatSetPopup()?.initBoosterView()
        help.getFloatSetPopup()?.setActivityIconVisible(
            SharedPreferenceUtil.isGamePopupSignAvailable(help.roomId)
        )
    }

    override fun onRoomIdChanged() {
        help.setRoomId(help.roomId)
    }

    override fun onGamePopupListSet(currentMills: Long) {
        help.popupListHelper.requestPopupList("1", true)
    }

    override fun showVbList(vbList: List<VbBean>?) {
        // A null or empty list shows nothing and instead requests the key list for the room.
        if (!vbList.isNullOrEmpty()) {
            // Derives the selected key from currentUseKey split on underscores: "personal_a_42"
            // gives 42, "std_1" gives -1 and "std_5" gives -2. A null anywhere in the chain leaves
            // current null.
            val current = help.activity.getGameView()
                ?.cloudGameView
                ?.gameConfigInfo
                ?.currentUseKey
                ?.split("_")
                ?.let {
                    when {
                        it[0].startsWith("personal") -> it[2].toLong()
                        it[1].toInt() == 1 -> -1L
                        else -> -2L
                    }
                }

            // Gamepad support falls back to false when connect details or their info are absent.
            MyKeyListPopup(
                help.activity,
                vbList.toMutableList(),
                current,
                help.connectDetail?.connectInfo?.supportGamePad ?: false
            ).also {
                it.setOnMyClickListener(AddKeyClickListener(vbList, help, it, this))
                it.setOnItemClickListener(VbSelectListener(help))
                it.showPopup()
            }
        } else {
            HttpUtil.requestVbList(help, help.roomId, 273)
        }
    }

    override fun showModifyPopup() {
        // Outside touches do not dismiss this popup, and it is kept rather than destroyed when
        // dismissed.
        ModifyPopup(help.activity).also {
            it.setOnMyClickListener(GameToolClickListener(help))
            XPopup.Builder(help.activity)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(false)
                .asCustom(it)
                .show()
        }
    }

    override fun shareGame(rowX: RowX) {
        HttpUtil.requestShareGame(help, rowX.gameId, rowX.shareNo)
    }

    override fun openBoosterSelect() {
        // Nothing is shown when the room has no booster list.
        AppUtil.getGameBoosterList(help.roomId)?.let { list ->
            LogUtils.e(
                "GameHelp",
                "onOpenSelectGameBooster:${GsonUtils.toJson(list.distinctBy { it.areaId })}"
            )
            // Groups nodes by area: the first entry for each areaId becomes the area header, and
            // its nodeList is set to every entry with that id, itself included. Example: entries
            // A1, A2 and B1 in areas A, A and B give two headers, A holding [A1, A2] and B holding
            // [B1]. The headers are mutated in place, so entries in the original list carry the
            // nodeList too.
            val areaList = list.distinctBy { it.areaId }.map {
                val areaIndex = it.areaId
                val nodeList = list.filter { item ->
                    areaIndex == item.areaId
                }
                LogUtils.e(
                    "GameHelp",
                    "onOpenSelectGameBooster:${GsonUtils.toJson(nodeList)}"
                )
                it.nodeList = nodeList
                it
            }
            // The first entry marked as in use is passed as the current selection, or null if none
            // is.
            GameBoosterPopup(
                help.activity,
                ArrayList(areaList),
                list.find { it.using }
            ).also {
                it.setOnMyClickListener(BoosterClickListener(help, it))
                it.showPopup()
            }
        }
    }

    override fun openVkSelect() {
        // Does nothing when the connect details or their zone id are missing.
        help.connectDetail?.zoneId?.let {
            SelectVkActivity.LAUNCHER.start(
                help.activity, it, help.roomId
            )
        }
    }

    override fun openWebView(uri: String) {
        // The room id and isPage=1 are appended with a leading "&", so the given uri is expected
        // to already hold a query string.
        WebViewActivity.startWebView(
            help.activity,
            HttpUtil.toCommonH5Url("$uri&gameId=${help.roomId}&isPage=1"),
            fitsSystemWindows = 1
        )
    }

    override fun closeRoom() {
        // In the room detail screen, closing is delegated to a simulated click on its header
        // action view; on other screens a confirmation popup asks first.
        if (help.activity is RoomDetailActivityV2) {
            // 点击关闭按钮
            help.activity.findViewById<View>(R.id.room_header_action)?.performClick()
        } else {
            GamePopup(
                help.activity,
                "关闭房间",
                help.activity.resources.getString(R.string.close_room_message),
                "再玩一会",
                "立即关闭"
            ).also {
                it.setOnMyClickListener(OkClickListener(help))
                XPopup.Builder(help.activity).asCustom(it).show()
            }
        }
    }

    override fun createRoom(
        roomName: String,
        roomNotice: String,
        roomPassword: String,
        limitedSeat: Boolean,
        humanCount: Int
    ) {
        help.sendRoomModeRequest(roomName, roomNotice, roomPassword, limitedSeat, humanCount)
    }

    override fun onArchiveSaved(score: Long) {
        // The archive is saved with the given score before the settings panel is dismissed.
        help.activity.getGameView()?.cloudGameView?.saveArchive(score)
        help.getFloatSetPopup()?.dismiss()
    }

    override fun sendCurrentArchive() {
        // A null userId is sent as an empty string.
        help.activity.getGameView()?.cloudGameView
            ?.sendArchiveCommand(userId = help.userId ?: "")
    }

    override fun onSceneChanged(userId: String?, sceneMode: Int) {
        // The user and scene mode are stored on the helper first. Scene mode 3 uploads a scene
        // image, and any other mode asks the game view to send the archive.
        help.userId = userId
        help.sceneMode = sceneMode
        if (sceneMode == 3) {
            HttpUtilV2.uploadSceneImage(help, help.roomId)
        } else {
            help.activity.getGameView()?.cloudGameView
                ?.sendArchiveCommand(userId = help.userId ?: "")
        }
    }

    override fun shareRecommend(
        tabIndex: Int, bean: RecommendShareVk
    ) {
        // Tab 1 caches the bean in memory under a fixed key before requesting its share config.
        // Tab 2 shows the recommend share directly, and tab 3 requests share info for the room.
        // Any other tab is ignored.
        when (tabIndex) {
            1 -> {
                CacheMemoryStaticUtils.put("key_try_out_vk", bean)

                HttpUtil.requestShareConfig(help, bean.shareId, 274)
            }

            2 -> help.showRecommendShare(bean, 275)

            3 -> HttpUtil.requestShareInfo(help, help.roomId, bean.shareId)
        }
    }

    override fun showPostDetail(postId: Int) {
        // The popup takes the post id widened to Long, while its listener keeps the Int.
        PostDetailPopup(help.activity, postId.toLong()).also {
            it.setOnMyClickListener(FloatWindowClickListener(help, postId))
            it.showPopup()
        }
    }

    override fun loadShareList() {
        HttpUtil.requestShareList(help, help.roomId, -1)
    }

    override fun setMicVisible(show: Boolean) {
        help.activity.getGameView()?.gameNetworkDelayView?.setMicVisible(show)
    }

    /**
     * Mic enable changes are not acted on here.
     */
    override fun onMicEnabledChanged(micEnabled: Boolean) {
    }

    override fun onKeyTransparencyChanged(value: Int) {
        help.activity.getGameView()?.cloudGameView?.onKeyTransparencyChanged(value)
    }

    override fun setMicVisibleDelay(show: Boolean) {
        // Visibility goes through setExtraVisible on the delay view, not setMicVisible.
        help.activity.getGameView()?.gameNetworkDelayView?.setExtraVisible(show)
    }

    override fun setScreenScale(scaleType: Int) {
        // A scale type the panel treats as full screen needs a new connect request carrying the
        // current serial. Other types are applied locally by marking the selection in the panel
        // and resizing the game view.
        if (help.getFloatSetPopup()?.isFullScreenScale(scaleType) == true) {
            help.sendConnectRequestAlt(scaleType, 277, help.onlineInfo?.serial)
        } else {
            help.getFloatSetPopup()?.selectScaleType(scaleType)
            help.activity.getGameView()?.cloudGameView?.setScreenScaleType(scaleType)
        }
    }

    override fun toggleHook(
        hookModel: Int, hookVipExpire: Int, leftTime: Int, uptimeMin: Int
    ) {
        // Only hookModel 0 is gated: with no time left it shows the membership tip, and with under
        // 30 minutes of uptime it shows the duration tip. Any other hookModel skips both checks.
        // Example: hookModel 0, leftTime 5 and uptimeMin 20 shows the duration tip and returns.
        if (hookModel == 0 && leftTime == 0) {
            help.showHookTip("挂机模式为会员特权\n开通即可享受")
            return
        } else if (hookModel == 0 && uptimeMin < 30) {
            help.showHookDurationTip()
            return
        }
        // hookModel 1 picks the end wording, and every other value picks the start wording.
        val title = if (hookModel == 1) {
            "结束挂机模式"
        } else {
            "开启挂机模式"
        }
        val confirmStr = if (hookModel == 1) {
            "结束挂机"
        } else {
            "开启挂机"
        }
        // The stored popup is cast to GamePopup to attach the confirm listener, so
        // OpenOrEndHookPopup has to be a GamePopup or the cast throws.
        help.popupView = OpenOrEndHookPopup(hookModel, hookVipExpire, help.activity, title, confirmStr)
        ((help.popupView) as GamePopup).setOnMyClickListener(
            ConfirmModeClickListener(hookModel, help, hookVipExpire))
        XPopup.Builder(help.activity).dismissOnTouchOutside(false)
            .isDestroyOnDismiss(false).asCustom(help.popupView).show()
    }

    override fun confirmLoadArchive(archiveId: String, confirmType: Int) {
        // confirmType 1 selects the reload wording for both the title and the restart warning; any
        // other value selects the load wording.
        val dialogTitle = if (confirmType == 1) {
            "重载存档"
        } else {
            "载入存档"
        }
        val content = String.format(
            "游戏将重新启动，确定%s吗？", if (confirmType == 1) {
                "重载"
            } else {
                "载入"
            }
        )
        help.popupView = GamePopup(
            help.activity, dialogTitle, content, "取消", "确定"
        )
        ((help.popupView) as GamePopup).setOnMyClickListener(
            ConfirmUrlClickListener(help, archiveId))
        XPopup.Builder(help.activity).dismissOnTouchOutside(false)
            .isDestroyOnDismiss(false).asCustom(help.popupView).show()
    }

    override fun sendConnect(type: Int) {
        help.sendConnectRequest(type, 263, help.onlineInfo?.serial)
    }

    override fun sendAction(type: Int) {
        help.sendActionRequest(type, 264, help.onlineInfo?.serial)
    }

    override fun applyCustomKey(customKeyBean: CustomKeyBean) {
        help.applyCustomKey(customKeyBean)
    }

    override fun requestSocietyInfo() {
        HttpUtil.getSocietyMembership(help, 309)
    }

    override fun onGameConfigChanged(currentGameConfig: GameConfigInfo?) {
        help.activity.getGameView()?.cloudGameView?.dismiss(currentGameConfig)
    }

    override fun applyGameConfig(currentGameConfig: GameConfigInfo?) {
        help.applyGameConfig(currentGameConfig)
    }

    override fun loadArchiveData() {
        // Loading is skipped only when archiveType is 0; with no connect details it still
        // proceeds.
        help.connectDetail?.let {
            if (it.archiveType == 0) {
                return
            }
        }
        // Runs on the main dispatcher in a fresh scope created for each call.
        CoroutineScope(Dispatchers.Main).launch {
            help.loadArchiveData()
        }
    }

    override fun reportGameExit() {
        GameManager.instance().logEvent("in_game_exit_game")
    }

    override fun restartGame(delay: Int) {
        // Reconnect start is signalled with an empty JSON object before the game view retries
        // starting the game with this helper.
        help.onReconnectGameStart(JSONObject())
        help.activity.getGameView()?.cloudGameView?.retryStartGame(help)
    }

    override fun connectRelay(
        shareNo: Long,
        relayId: Int,
        relayTaskId: Int,
        relayName: String,
        mapId: String?,
        skipAutoStart: Boolean,
        openSource: Int
    ) {
        help.sendGameRequest(
            shareNo, relayId, relayTaskId, relayName,
            mapId, skipAutoStart, openSource, 310
        )
    }
}
