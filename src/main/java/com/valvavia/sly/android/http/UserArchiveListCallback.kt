/*
 * Feeds the user's archive list into the target's updateMyArchives.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.game.LastArchiveBean
import com.valvavia.sly.android.fragment.game.GdArchiveFragment

/**
 * 上次存档
 */
class UserArchiveListCallback(target: CallbackTarget?, code: Int) :
    BaseHttpCallback<ResponseItem<List<LastArchiveBean.UserArchive>>>(target, code) {
    /**
     * Unchecked cast: any target other than GdArchiveFragment, including null, throws.
     */
    override fun onSuccess(data: ResponseItem<List<LastArchiveBean.UserArchive>>?, target: CallbackTarget?) {
        (target as GdArchiveFragment).updateMyArchives(data)
    }
}
