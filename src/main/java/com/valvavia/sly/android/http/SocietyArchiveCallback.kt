/*
 * Passes the archive rows from a response to GameHelp as a new mutable list; when the response,
 * data or rows is null, null is passed instead.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.bean.society.SocietyArchiveList
import com.valvavia.sly.android.common.game.GameHelp

import app.base.BaseView

/**
 * 获取存档列表
 */
class SocietyArchiveCallback(
    target: BaseView,
    type: Int
) : BaseHttpCallback<ResponseItem<SocietyArchiveList?>>(target, type) {
    override fun onSuccess(item: ResponseItem<SocietyArchiveList?>?, target: BaseView?) {
        if (target is GameHelp) {
            target.setShareArchiveList(item?.data?.rows?.toMutableList())
        }
    }
}
