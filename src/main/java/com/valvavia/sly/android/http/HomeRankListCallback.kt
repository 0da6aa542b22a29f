/*
 * Hands the game ranking list to a GameRankFragment along with the request code; any other view,
 * including null, is ignored.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.HomeRankListBean
import com.valvavia.sly.android.fragment.home.GameRankFragment

/**
 * 游戏排行榜回调
 */
class HomeRankListCallback(target: BaseView?, requestCode: Int) :
    BaseHttpCallback<ResponseItem<MutableList<HomeRankListBean>>?>(target, requestCode) {
    override fun onSuccess(
        response: ResponseItem<MutableList<HomeRankListBean>>?,
        target: BaseView?
    ) {
        if (target is GameRankFragment) {
            // requestCode here is the inherited one, since the constructor parameter is not
            // declared as a property.
            target.updateData(response, requestCode)
        }
    }
}
