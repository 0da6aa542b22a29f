/*
 * Passes the list of SocietyArchiveBean items to GdArchiveFragment.updateSocietyArchives.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.game.SocietyArchiveBean
import com.valvavia.sly.android.fragment.game.GdArchiveFragment

class SocietyArchiveListCallback(view: CallbackTarget?, requestCode: Int) : JsonResponseCallback<ResponseItem<List<SocietyArchiveBean>>>(view, requestCode) {
    /**
     * The target must be a non-null GdArchiveFragment, or this unchecked cast throws.
     */
    override fun onSuccess(response: ResponseItem<List<SocietyArchiveBean>>?, target: CallbackTarget?) {
        (target as GdArchiveFragment).updateSocietyArchives(response)
    }

}
