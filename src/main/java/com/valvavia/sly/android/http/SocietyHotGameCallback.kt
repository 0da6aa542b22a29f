/*
 * Passes the hot game list response to SocietyHotGameActivity. The safe cast makes a null or
 * different target a no-op rather than a crash, and the item may itself be null when it reaches
 * updateList.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.society.SocietyHotGameActivity
import com.valvavia.sly.android.bean.society.SocietyHotGameBean

/**
 * 热门游戏列表
 */
class SocietyHotGameCallback(target: CallbackTarget?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<List<SocietyHotGameBean>>>(target, requestCode) {

    override fun onSuccess(item: ResponseItem<List<SocietyHotGameBean>>?, target: CallbackTarget?) {
        (target as? SocietyHotGameActivity)?.updateList(item)
    }
}
