// Stand-in for the Cocos bridge's listener: what the game asks of its host page.
package bridge

import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.bean.room.RoomLoginInfo
import com.valvavia.sly.android.thirdgame.bean.ClickEventBean
import com.valvavia.sly.android.thirdgame.bean.DrawSaveBean
import com.valvavia.sly.android.thirdgame.bean.MallBuyBean
import com.valvavia.sly.android.thirdgame.bean.ShareActionBean

interface CocosBridgeListener {
    fun goBack()
    fun setRoomJoinTime(time: String?)
    fun onGameResReady()
    fun openRoomUserList()
    fun setLandscape(landscape: Boolean)
    fun dismissRoomPopups()
    fun updateMikeList(bean: MikeListBean?)
    fun changeVoiceState(state: Int)
    fun onShareAction(shareActionBean: ShareActionBean)
    fun asrOpen(open: Boolean)
    fun setOnlineAsrEnabled(enabled: Boolean)
    fun showPartyHome()
    fun minimizeGame()
    fun openP2PChat(userId: Long?)
    fun openRoomMenu()
    fun onMallBuy(mallBuyBean: MallBuyBean)
    fun onDrawSave(drawSaveBean: DrawSaveBean)
    fun sendMessage(message: String)
    fun openDrawGuessTopic()
    fun switchMic(openMic: Int)
    fun onGameAction(id: Long, type: Int)
    fun showArtGallery()
    fun loginChatRoom(info: RoomLoginInfo?)
    fun refreshRoomUser(userId: Long?)
    fun shareRoom()
    fun reportImage(path: String)
    fun logoutChatRoom()
    fun showRecharge(type: Int)
    fun openGameShop()
    fun changeSoftInputMode(mode: Int)
    fun openWorldChannel()
    fun onClickEvent(eventBean: ClickEventBean)
    fun openGiftPopup()
    fun sendLoginUserInfo()
    fun showWelfareCenter()
    fun switchPartyGame(ddRid: String)
    fun runOnGLThread(runnable: Runnable?)
}
