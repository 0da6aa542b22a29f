/*
 * Passes recently played games to the game record list fragment.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.GamesPlayedRecentBean
import com.valvavia.sly.android.fragment.GameRecordListFragment

class GamesPlayedRecentCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<GamesPlayedRecentBean>>(target, requestCode) {
    override fun onSuccess(response:  ResponseItem<GamesPlayedRecentBean>?, callTarget: BaseView?) {
        // Because of the type check, a null or unrelated target ignores the response instead of
        // throwing.
        if(callTarget is GameRecordListFragment){
            callTarget.onRecordsLoaded(response)
        }
    }
}
