/*
 * Sends a section-game response to one of many views, managers, popups and fragments, chosen by
 * the target's runtime type, each through its own handler. The type is also the request code and
 * goes only to the float-ball manager and the queue-exit popup. Wherever a tag is passed on, a
 * null tag becomes an empty string.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget

import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.dialog.GameSortQueueExitPopup
import com.valvavia.sly.android.fragment.PartyGameFragment
import com.valvavia.sly.android.fragment.home.HotRecommendFragment
import com.valvavia.sly.android.view.ChatPartyGamePanelView
import com.valvavia.sly.android.view.homerecommend.H5HotView
import com.valvavia.sly.android.view.homerecommend.H5RecommendView
import com.valvavia.sly.android.view.homerecommend.MemberAreaView

class SectionGameCallback(
    target: CallbackTarget,
    private val type: Int,
    private val tag: String?
) : JsonResponseCallback<ResponseItem<SectionGameBean>>(target, type) {

    override fun onSuccess(
        response: ResponseItem<SectionGameBean>?,
        target: CallbackTarget?
    ) {
        // For the queue-exit popup, the response is rebuilt as a list response that copies code
        // and msg, with data set to the section's games; a null response stays null rather than
        // becoming an empty item.
        when (target) {
            is MemberAreaView -> target.bindGames(response)
            is H5RecommendView -> target.bindData(response)
            is H5HotView -> target.updateData(response)
            is GameFloatBallManager -> target.updateMiniGameRecommend(tag ?: "", response, type)
            // The popup takes the section's games as its list.
            is GameSortQueueExitPopup -> target.updateMiniGameRecommendList(tag ?: "", response?.let { ResponseItem<List<SectionGameBean.Game>>().apply { code = it.code; msg = it.msg; data = it.data?.games } }, type)
            is GameManager -> target.onSelectSectionGames(response)
            is PartyGameFragment -> target.applyTabs(response)
            is ChatPartyGamePanelView -> target.updateGameList(response)
            is HotRecommendFragment -> target.showSectionGame(response, tag ?: "")
            else -> {}
        }
    }
}
