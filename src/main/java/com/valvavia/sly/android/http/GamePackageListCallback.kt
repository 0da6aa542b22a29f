/*
 * Delivers a list of game package info to whichever of four screens or views made the request,
 * matched by runtime type. Only MineGameInstallActivity receives the cast item; the popup, view
 * and fragment get the response item as is.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.MineGameInstallActivity
import com.valvavia.sly.android.bean.GamePackageInfo
import com.valvavia.sly.android.dialog.RecommendMobileGamePopup
import com.valvavia.sly.android.fragment.home.MobileGameAreaFragment
import com.valvavia.sly.android.view.RecommendMobileGameView

class GamePackageListCallback(target: CallbackTarget?, type: Int) : JsonResponseCallback<ResponseItem<List<GamePackageInfo>>>(target, type) {

    override fun onSuccess(item: ResponseItem<List<GamePackageInfo>>?, callbackTarget: CallbackTarget?) {
        // A target of any other type is skipped silently.
        when (callbackTarget) {
            is MineGameInstallActivity ->callbackTarget.onPackageInfoLoaded(item.cast())
            is RecommendMobileGamePopup -> callbackTarget.requestPackageInfoSuccess(item)
            is RecommendMobileGameView -> callbackTarget.onPackageInfoLoaded(item)
            is MobileGameAreaFragment -> callbackTarget.onPackageInfoLoaded(item)
        }
    }

}
