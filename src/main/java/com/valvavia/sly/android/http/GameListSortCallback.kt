/*
 * Routes a mini game list response to the float ball manager or the sort queue exit popup, tagged
 * with the joined ids and the request type; on failure only the popup is told, with a null list.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.dialog.GameSortQueueExitPopup

import app.base.BaseView
import app.base.FailureAwareCallback

import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 获取游戏列表
 */
class GameListSortCallback(
    private val owner: BaseView,
    private val type: Int,
    private val ids: Array<String>
) :
    FailureAwareCallback<ResponseItem<MutableList<SectionGameBean.Game?>>>(owner, type) {
    override fun onSuccess(
        item: ResponseItem<MutableList<SectionGameBean.Game?>>?,
        target: BaseView?
    ) {
        if (target is GameFloatBallManager) {
            // joinToString uses the default ", " separator, so ids ["3", "7"] arrive as "3, 7";
            // the popup branch below builds the same string.
            target.updateMiniGameRecommendList(ids.joinToString(), item.cast(), type)
        } else if (target is GameSortQueueExitPopup) {
            target.updateMiniGameRecommendList(ids.joinToString(), item.cast(), type)
        }
    }

    /**
     * After the base failure handling, the popup gets the same update with a null list, so its
     * update runs on both outcomes; the float ball manager gets nothing here.
     */
    override fun onFailure(call: Call<ResponseBody>?, e: Throwable?) {
        super.onFailure(call, e)
        if (owner is GameSortQueueExitPopup) {
            owner.updateMiniGameRecommendList(ids.joinToString(), null, type)
        }
    }
}
