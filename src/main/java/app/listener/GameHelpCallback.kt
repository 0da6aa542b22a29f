package app.listener

import com.valvavia.sly.android.bean.RecommendShareVk
import com.valvavia.sly.android.bean.society.RowX
import com.valvavia.sly.android.sdk.bean.CustomKeyBean
import com.valvavia.sly.android.sdk.bean.GameConfigInfo
import com.valvavia.sly.android.sdk.bean.VbBean

/**
 * What the in-game tool panel (FloatSetPopup) asks of the game screen: its tabs' actions (keys,
 * boosters, archives, hook mode, scale, mic, shares, the room). FloatSetCallback answers them
 * through the screen's GameHelp.
 */
interface GameHelpCallback {
    fun onResume()
    fun refreshFloatSet()
    fun onRoomIdChanged()
    fun onGamePopupListSet(currentMills: Long)
    fun showVbList(vbList: List<VbBean>?)
    fun showModifyPopup()
    fun shareGame(rowX: RowX)
    fun openBoosterSelect()
    fun openVkSelect()
    fun openWebView(uri: String)
    fun closeRoom()
    fun createRoom(roomName: String, roomNotice: String, roomPassword: String, limitedSeat: Boolean, humanCount: Int)
    fun onArchiveSaved(score: Long)
    fun sendCurrentArchive()
    fun onSceneChanged(userId: String?, sceneMode: Int)
    fun shareRecommend(tabIndex: Int, bean: RecommendShareVk)
    fun showPostDetail(postId: Int)
    fun loadShareList()
    fun setMicVisible(show: Boolean)
    fun onMicEnabledChanged(micEnabled: Boolean)
    fun onKeyTransparencyChanged(value: Int)
    fun setMicVisibleDelay(show: Boolean)
    fun setScreenScale(scaleType: Int)
    fun toggleHook(hookModel: Int, hookVipExpire: Int, leftTime: Int, uptimeMin: Int)
    fun confirmLoadArchive(archiveId: String, confirmType: Int)
    fun sendConnect(type: Int)
    fun sendAction(type: Int)
    fun applyCustomKey(customKeyBean: CustomKeyBean)
    fun requestSocietyInfo()
    fun onGameConfigChanged(currentGameConfig: GameConfigInfo?)
    fun applyGameConfig(currentGameConfig: GameConfigInfo?)
    fun loadArchiveData()
    fun reportGameExit()
    fun restartGame(delay: Int)
    fun connectRelay(shareNo: Long, relayId: Int, relayTaskId: Int, relayName: String, mapId: String?, skipAutoStart: Boolean, openSource: Int)
}
