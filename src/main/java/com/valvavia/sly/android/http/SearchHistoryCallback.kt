/*
 * Hands the hot-word string list to the search screen.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.activity.search.SearchActivity
import com.valvavia.sly.android.http.bf.CallbackTarget

class SearchHistoryCallback(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<List<String>>>(target, requestCode) {
    /**
     * The cast throws unless target is a non-null SearchActivity, so this callback must only be
     * built with that activity.
     */
    override fun onSuccess(data: ResponseItem<List<String>>?, target: CallbackTarget?) {
        (target as SearchActivity).onHotWordsLoaded(data)
    }

}
