package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.HomeRankListBean
import com.valvavia.sly.android.view.homerecommend.GameListView

/** The first games of a ranking, for the home card that shows them. */
class GameRankListCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<List<HomeRankListBean>>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<List<HomeRankListBean>>?, target: BaseView?) {
        if (target is GameListView) target.showRankList(response)
    }
}
