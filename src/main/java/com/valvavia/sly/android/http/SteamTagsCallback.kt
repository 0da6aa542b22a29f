/*
 * Passes the Steam tag list to GameLibraryAllFragment.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.bean.SteamTagsBean
import com.valvavia.sly.android.fragment.GameLibraryAllFragment
import com.valvavia.sly.android.http.bf.CallbackTarget

class SteamTagsCallback(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<List<SteamTagsBean>>>(target, requestCode) {
    override fun onSuccess(data: ResponseItem<List<SteamTagsBean>>?, target: CallbackTarget?) {
        // Any other target drops the result. The fragment receives the whole response item, not
        // just the list.
        if (target is GameLibraryAllFragment) {
            target.updateSteamTags(data)
        }
    }

}
