/*
 * Fetches popup settings for one game and shows at most one popup from them: a sign-in popup when
 * type 1 has sign items, otherwise a combined recommendation and guide popup built from types 2
 * and 3. The helper passes itself as the request listener; onPopupListResponse stores the list
 * and, when its flag is set, calls checkShowPopup, which fetches the server time before deciding.
 * Each type's last show time is kept in SharedPreferenceUtil and compared against its configured
 * interval in days, and the game's sign-in availability flag is updated along the way. The stored
 * list is cleared once a popup is shown.
 */
package com.valvavia.sly.android.helper

import android.app.Activity
import com.valvavia.sly.android.bean.GameGuidesBean
import com.valvavia.sly.android.bean.GamePopupListBean
import com.valvavia.sly.android.bean.GameVbsBean
import com.valvavia.sly.android.bean.RecommendShareVk
import com.valvavia.sly.android.dialog.GameRecommendPopup
import com.valvavia.sly.android.dialog.GameSignPopup
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.DateUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.lxj.xpopup.XPopup

class GamePopupListHelper(
    var activity: Activity,
    var gameId: Long
) :LoadingRequestListener {

    /**
     * Null until a response arrives and cleared after a popup is shown, so another showPopups call
     * without a new response only marks sign-in unavailable.
     */
    private var popupList: List<GamePopupListBean>? = null

    /**
     * Receives the popup's button type and the share data built from the clicked recommendation.
     */
    var recommendClickListener :((Int, RecommendShareVk)->Unit)? = null

    /**
     * Invoked only after a popup has been shown; every early return skips it.
     */
    var finishCallback :(()->Unit)? = null

    /**
     * 请求游戏弹窗信息
     */
    fun requestPopupList(types :String = "1,2,3",needCheck:Boolean = false){
        // The default asks for the three popup types that showPopups handles.
        HttpUtilV2.loadGamePopupList(this,gameId,types,needCheck)
    }

    /**
     * 检查并显示弹窗
     */
    fun checkShowPopup(needCheck: Boolean = true){
        // The decision waits for the server time so intervals are measured on the server clock,
        // not the device clock.
        HttpUtilV2.fetchServerTime(this){ serverTime ->
            showPopups(needCheck,serverTime)
        }
    }

    fun onPopupListResponse(item: ResponseItem<List<GamePopupListBean>>?, needCheck:Boolean){
        popupList = item?.data
        if (needCheck)
            // Passing false lets the sign-in popup skip its interval check right after loading;
            // recommendation and guide popups are still checked.
            checkShowPopup(false)
    }

    private fun showPopups(needCheck: Boolean = true, serverTime: Long) {
        val list = popupList
        if (list == null) {
            SharedPreferenceUtil.setGamePopupSignAvailable(gameId, false)
            return
        }
        // 按类型取出各自的第一个弹窗
        val showTypeOne = list.firstOrNull { bean -> bean.type == 1 }
        val showTypeTwo = list.firstOrNull { bean -> bean.type == 2 }
        val showTypeThree = list.firstOrNull { bean -> bean.type == 3 }
        // 展示优先级默认为 签到>推荐活动>攻略指点
        // 推荐活动和攻略指点：每个各展示一版，不存在取同类型多个活动
        if (showTypeOne != null && !showTypeOne.signs.isNullOrEmpty()) {
            // 签到已全部领取时不再展示
            val receivedCount = showTypeOne.signs?.count { sign -> sign.status == 2 } ?: 0
            // For example, three signs all with status 2 give 3 == 3, so sign-in is marked
            // unavailable and no popup of any type appears.
            if (receivedCount == (showTypeOne.signs?.size ?: 0)) {
                SharedPreferenceUtil.setGamePopupSignAvailable(gameId, false)
                return
            }
            // A failed interval check returns without touching the sign-in flag, without showing
            // the other types and without calling finishCallback.
            if (needCheck && !num(gameId, 1, showTypeOne.interval, serverTime)) {
                return
            }
            SharedPreferenceUtil.setGamePopupSignAvailable(gameId, true)
            val signPopup = GameSignPopup(activity, gameId, showTypeOne)
            XPopup.Builder(activity)
                .isViewMode(true)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(signPopup)
                .show()
        } else {
            SharedPreferenceUtil.setGamePopupSignAvailable(gameId, false)
            var recommendList :List<GameVbsBean>? = null
            var skillList :List<GameGuidesBean>? = null
            if (showTypeTwo != null && !showTypeTwo.vbs.isNullOrEmpty()) {
                recommendList = showTypeTwo.vbs
                // A passing check has already stored serverTime for this type; the popup follows
                // whenever either list survives its check.
                if (!num(gameId, 2, showTypeTwo.interval, serverTime))
                    recommendList = null
            }

            if (showTypeThree != null && !showTypeThree.guides.isNullOrEmpty()) {
                skillList = showTypeThree.guides
                if (!num(gameId, 3, showTypeThree.interval, serverTime))
                    skillList = null
            }

            if (recommendList == null && skillList == null){
                return
            }
            // Either list may be null; clicks map the item into RecommendShareVk, converting
            // gameId and target_id with toInt.
            val recommendPopup = GameRecommendPopup(activity,recommendList,skillList).apply {
                onRecommendButtonClick = { type, vbs ->
                    val recommendVk = RecommendShareVk(
                        gameId.toInt(),
                        vbs.get_method,
                        0,
                        vbs.mode,
                        vbs.title,
                        vbs.share,
                        vbs.target_id.toInt(),
                        "",
                        "",
                        vbs.user_id,
                        vbs.label
                    )
                    recommendClickListener?.invoke(type,recommendVk)
                }
            }
            XPopup.Builder(activity)
                .isViewMode(true)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(recommendPopup)
                .show()
        }
        // Clearing the list means showing again needs a fresh request.
        popupList = null
        finishCallback?.invoke()
    }

    /**
     * Returns true and saves serverTime as the last show time for this game and type when DateUtil
     * reports at least interval days between the stored time and serverTime; otherwise nothing is
     * saved and it returns false.
     */
    private fun num(gameId: Long, type :Int, interval: Int, serverTime: Long): Boolean {
        val lastTime = SharedPreferenceUtil.getGamePopupShowTime(gameId, type)
        return if (DateUtil.isAtLeastDaysApart(lastTime,serverTime,interval)){
            // 不在间隔天数内，记录下本次显示的时间信息
            SharedPreferenceUtil.saveGamePopupShowTime(gameId,type,serverTime)
            true
        }else
            false
    }


}
