/*
 * Delivers a loaded game library to one of seven screens or popups, each with its own handler
 * name. Four of them also receive the request code, so a screen that issues several library
 * requests can tell the replies apart. A target of any other type gets nothing.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.ChooseGameActivity
import com.valvavia.sly.android.activity.ChoosePlatformGameActivity
import com.valvavia.sly.android.activity.GBMultiChooseGameAct
import com.valvavia.sly.android.activity.SwitchGameSearchActivity
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.dialog.InsertGameCardPopup
import com.valvavia.sly.android.dialog.StartRoomPopup
import com.valvavia.sly.android.fragment.SwitchGameTagFragment

/**
 * The request code is kept as a property, not only passed to the base class, because the success
 * handler forwards it to several targets.
 */
class GameLibraryCallback3(view: CallbackTarget, private val requestCode: Int) :
    JsonResponseCallback<ResponseItem<GameLibraryBean>>(view, requestCode) {

    override fun onSuccess(item: ResponseItem<GameLibraryBean>?, view: CallbackTarget?) {
        // The `when` picks the first branch whose type matches, so a target that is an instance of
        // two listed types is handled only by the earlier branch.
        when (view) {
            is ChooseGameActivity -> view.showGameList(item, requestCode)
            is StartRoomPopup -> view.onGameListLoaded(item)
            is SwitchGameTagFragment -> view.showGameList(item)
            is SwitchGameSearchActivity -> view.onSearchResult(item)
            is ChoosePlatformGameActivity -> view.onGameListResult(item, requestCode)
            is InsertGameCardPopup -> view.handleResponse(item, requestCode)
            is GBMultiChooseGameAct -> view.handleGameResponse(item, requestCode)
        }
    }
}
