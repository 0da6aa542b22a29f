/*
 * Routes the official archive list to whichever of two target types requested it. A
 * GdArchiveFragment updates its list, and a GameHelp gets onOfficialArchives. Any other target
 * drops the response.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.game.OfficalBean
import com.valvavia.sly.android.common.game.GameHelp
import com.valvavia.sly.android.fragment.game.GdArchiveFragment

/**
 * 官方存档
 */
class OfficialListCallback(target: CallbackTarget?, code: Int) :
    BaseHttpCallback<ResponseItem<List<OfficalBean>>>(target, code) {
    override fun onSuccess(data: ResponseItem<List<OfficalBean>>?, target: CallbackTarget?) {
        if (target is GdArchiveFragment) {
            target.updateOfficalArchives(data)
        } else if (target is GameHelp) {
            target.onOfficialArchives(data)
        }
    }
}
