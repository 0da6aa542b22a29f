/*
 * Turns server scene-push responses into recommendation popups. `requestScenePush` passes this
 * helper to `HttpUtilV2.loadScenePush` as its `LoadingRequestListener`. `dispatchScenePush` takes
 * the returned list and picks the first item whose rule allows it, based on the last shown time
 * stored per scene code and item id. It then routes that item by code either to a centered game
 * popup or to a bottom popup that wraps a view built by `getViewContent`. `resultCallback` reports
 * the empty case and some exit-scene outcomes to the caller.
 */
package com.valvavia.sly.android.helper

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.valvavia.sly.android.bean.PushConfig
import com.valvavia.sly.android.bean.ScenePushBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.dialog.RecommendGamePopup
import com.valvavia.sly.android.dialog.RecommendMobileGamePopup
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.DateUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.MainThreadUtils
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.LeLeRecommendPopup
import com.valvavia.sly.android.view.RecommendCommunityView
import com.valvavia.sly.android.view.RecommendHotRoomView
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.RecommendMobileGameView
import com.lxj.xpopup.XPopup

class ScenePushHelper : LoadingRequestListener {


    /**
     * Receives (true, true) when the response is null or empty, or when an exit scene ends with
     * nothing shown. It receives (true, false) when an exit item with rule 1 is shown.
     */
    var resultCallback: ((Boolean, Boolean) -> Unit)? = null


    /**
     * Builds one of four recommendation views from the bean type and starts its load with the
     * parsed config. `contentView` is called only from the view's `canShowPopupCallback`, with the
     * view on true and null on false. If the bean matches no type, `contentView` is never called.
     * Only the mobile-game view gets no `gameId`.
     */
    fun getViewContent(context: Context, bean: ScenePushBean, gameId: Long? = null, contentView: (View?) -> Unit) {
        val pushConfig = GsonUtils.fromJson(bean.pushConfig, PushConfig::class.java)
        if (bean.isRoom()) {
            RecommendHotRoomView(context).apply {
                this.gameId = gameId
                loadRooms(pushConfig)
            }.apply {
                canShowPopupCallback = {
                    if (it)
                        contentView(this)
                    else
                        contentView(null)
                }
            }
        } else if (bean.isSociety()) {
            RecommendHotSocietyView(context).apply {
                this.gameId = gameId
                loadHotSocieties(pushConfig)
            }.apply {
                canShowPopupCallback = {
                    if (it)
                        contentView(this)
                    else
                        contentView(null)
                }
            }
        } else if (bean.isMobileGame()) {
            RecommendMobileGameView(context).apply {
                loadRecommendGames(pushConfig)
            }.apply {
                canShowPopupCallback = {
                    if (it)
                        contentView(this)
                    else
                        contentView(null)
                }
            }
        } else if (bean.isCommunity()) {
            RecommendCommunityView(context).apply {
                this.gameId = gameId
                loadPushList(pushConfig)
            }.apply {
                canShowPopupCallback = {
                    if (it)
                        contentView(this)
                    else
                        contentView(null)
                }
            }
        }
    }

    /**
     * 请求场景推送
     * @param code 场景编码
     * @param gameId 当前游戏id（有进入游戏）
     */
    fun pushScene(code: String, gameId: Long? = null) = requestScenePush(code, gameId)

    /**
     * `pushScene` forwards here unchanged, so both entry points behave identically.
     */
    fun requestScenePush(code: String, gameId: Long? = null) {
        HttpUtilV2.loadScenePush(this, gameId, code = code)
    }

    /**
     * 展示底部弹窗
     */
    fun showBottomRecommendPopup(bean: ScenePushBean, sceneCode: String, gameId: Long? = null) {
        // Without a top activity nothing is built, so the stored shown time still gets written by
        // the dispatcher.
        val activity = ActivityUtils.getTopActivity() ?: return
        getViewContent(activity, bean, gameId) {
            // Null means the view's load reported that it cannot be shown, so no popup is created.
            if (it == null) return@getViewContent
            LeLeRecommendPopup(activity, it, sceneCode).apply {
                XPopup.Builder(activity)
                    .isDestroyOnDismiss(true)
                    .hasBlurBg(false)
                    .asCustom(this)
                    .show()
            }
        }
    }

    /**
     * 中心区域推荐弹窗
     */
    fun showCenterRecommendPopup(bean: ScenePushBean) {
        val activity = ActivityUtils.getTopActivity() ?: return
        // A centered popup is skipped while the float ball reports an online game or a non-empty
        // online room id.
        val gameFloatBean = GameFloatBallManager.getInstance().gameFloatBean
        if (gameFloatBean?.onlineGame?.isHasGameOnline == true ||
            !TextUtils.isEmpty(gameFloatBean?.onlineRoom?.ddRid)
        ) {
            return
        }
        // `canShowPopupCallback` is assigned inside `apply` before the request runs, so the load
        // result can reach it. Beans that are neither game nor mobile game show nothing here.
        if (bean.isGame()) {
            RecommendGamePopup(activity, bean).apply {
                canShowPopupCallback = {
                    if (it) {
                        XPopup.Builder(activity)
                            .isDestroyOnDismiss(true)
                            .asCustom(this)
                            .show()
                    }
                }
            }.requestGamePushList()

        } else if (bean.isMobileGame()) {
            RecommendMobileGamePopup(activity, bean).apply {
                canShowPopupCallback = {
                    if (it) {
                        XPopup.Builder(activity)
                            .isDestroyOnDismiss(true)
                            .asCustom(this)
                            .show()
                    }
                }
            }.requestGameList()

        }
    }

    /**
     * 分发场景推送数据
     */
    fun dispatchScenePush(bean: ResponseItem<List<ScenePushBean>>?, code: String, gameId: Long?) {
        val data = bean?.data
        if (data.isNullOrEmpty()) {
            resultCallback?.invoke(true, true)
            return
        }
        // Safe to assert non-null here, because a non-empty `data` implies `bean` was non-null.
        val ts = bean!!.ts
        // `ts` is treated as seconds, so ts = 100 gives 100000 ms. Zero falls back to the device
        // clock.
        val currentTimeMillis = if (ts == 0L) System.currentTimeMillis() else ts * 1000L
        var hasChanced = false
        // Items are checked in order, and the `return` below leaves `dispatchScenePush` entirely.
        // At most one item is shown per response.
        data.forEachIndexed { index, scenePushBean ->
            val canShow = DateUtil.isAtLeastDaysApart(
                SharedPreferenceUtil.getScenePushTime(code, scenePushBean.id),
                currentTimeMillis, scenePushBean.rule
            )
            // Records that at least one exit item was held back by its interval.
            if (code == APP_EXIT && !canShow) {
                hasChanced = true
            }
            // Rule 0 shows regardless of the stored time.
            if (scenePushBean.rule == 0 || canShow) {
                when (code) {
                    APP_NOT_START_GAME -> {
                        if (scenePushBean.pushDelay == null || scenePushBean.pushDelay == 0) {
                            showCenterRecommendPopup(scenePushBean)
                        } else {
                            // `pushDelay` is in minutes, so a delay of 2 posts the popup after
                            // 120000 ms.
                            MainThreadUtils.postDelayed({
                                showCenterRecommendPopup(scenePushBean)
                            }, scenePushBean.pushDelay!! * 60 * 1000L)
                        }
                    }
                    APP_EXIT, GAME_START_PAY_EXIT -> {
                        showBottomRecommendPopup(scenePushBean, code, gameId)
                        if (code == APP_EXIT && scenePushBean.rule == 1) {
                            resultCallback?.invoke(true, false)
                        }
                    }
                }
                // The time is stored at dispatch, even for delayed popups, unlisted codes, or
                // popups whose view later refuses to show.
                SharedPreferenceUtil.setScenePushTime(code, scenePushBean.id, currentTimeMillis)
                return
            } else if (index == data.size - 1 && hasChanced) {
                resultCallback?.invoke(true, true)
            }
        }
    }


    /**
     * Scene codes compared in `dispatchScenePush`. Any other code shows nothing but still records
     * a shown time.
     */
    companion object {
        /** 启动就退出游戏页面*/
        const val APP_NOT_START_GAME = "appNotStartGame"

        /** 退出*/
        const val APP_EXIT = "appExit"

        /** 游戏中付费退出*/
        const val GAME_START_PAY_EXIT = "gameStartPayExit"
    }
}
