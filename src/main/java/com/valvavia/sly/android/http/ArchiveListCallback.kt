/*
 * Routes a successful archive-list response to the screen that asked for it: a ChooseGameActivity
 * target gets the cast list in its archive chooser, and any other target is ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.ChooseGameActivity
import com.valvavia.sly.android.bean.society.ArchiveBean

import java.util.ArrayList

class ArchiveListCallback(target: CallbackTarget?, type: Int) : JsonResponseCallback<ResponseItem<ArrayList<ArchiveBean>?>?>(target, type) {

    override fun onSuccess(item: ResponseItem<ArrayList<ArchiveBean>?>?, callbackTarget: CallbackTarget?) {
        when (callbackTarget) {
            is ChooseGameActivity -> callbackTarget.openArchiveChooser(item.cast())
        }
    }

}
