/*
 * Delivers a game library response to one of three fragment types, each with its own handler.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.fragment.GameLibraryAllFragment
import com.valvavia.sly.android.fragment.GameTagFragment
import com.valvavia.sly.android.fragment.SwitchGameTagFragment

class GameLibraryCallback(target: BaseView, requestCode: Int) : BaseHttpCallback<ResponseItem<GameLibraryBean>>(target, requestCode) {

    override fun onSuccess(item: ResponseItem<GameLibraryBean>?, target: BaseView?) {
        // The checks run in order and the first match wins. Only GameLibraryAllFragment is also
        // given requestCode, the same value passed to the base class.
        if (target is GameTagFragment) {
            target.setData(item)
        } else if (target is SwitchGameTagFragment) {
            target.showGameList(item)
        } else if (target is GameLibraryAllFragment) {
            target.updateGameList(item, requestCode)
        }
    }

}
