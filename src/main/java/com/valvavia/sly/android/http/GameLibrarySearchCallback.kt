/*
 * Routes game library search results to one of five screens or popups. For three of them the
 * request code picks the handler: 65536 goes to an append or recommendation path, and any other
 * code goes to the regular search result path.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.SwitchGameSearchActivity
import com.valvavia.sly.android.activity.search.SearchActivity
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.dialog.RecommendMoreKeyPopup
import com.valvavia.sly.android.fragment.search.SearchAllResultFragment
import com.valvavia.sly.android.fragment.search.SearchGameResultFragment

/**
 * 游戏库搜索回调
 */
class GameLibrarySearchCallback(target: BaseView, val requestCode: Int) :
    BaseHttpCallback<ResponseItem<GameLibraryBean?>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<GameLibraryBean?>?, target: BaseView?) {
        when (target) {
            is SearchActivity -> {
                // For example, requestCode 65536 calls appendGameData without a code, while
                // requestCode 1 calls onSearchResult and passes the 1 along.
                if (65536 == requestCode) {
                    target.appendGameData(response.cast())
                } else {
                    target.onSearchResult(response.cast(), requestCode)
                }
            }
            is SwitchGameSearchActivity -> {
                target.onSearchResult(response.cast())
            }
            is SearchAllResultFragment -> {
                // Both search fragments share this split, and in either branch they also receive
                // the request code itself.
                if (65536 == requestCode) {
                    target.updateSearchRecommendation(response, requestCode)
                } else {
                    target.updateSearchData(response, requestCode)
                }
            }
            is SearchGameResultFragment -> {
                if ((65536 == requestCode)) {
                    target.updateSearchRecommendation(response, requestCode)
                } else {
                    target.updateSearchData(response, requestCode)
                }
            }
            is RecommendMoreKeyPopup -> {
                // The popup, like SwitchGameSearchActivity, ignores requestCode.
                target.showSearchGamePopup(response)
            }
            else -> {
            }
        }
    }
}
