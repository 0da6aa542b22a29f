/*
 * Passes a loaded notice to the society notice detail screen.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.society.SocietyNoticeDetailActivity
import com.valvavia.sly.android.bean.society.NoticeBean

class SocietyNoticeDetailCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<NoticeBean>>(target, requestCode) {
    override fun onSuccess(
        response: ResponseItem<NoticeBean>,
        target: BaseView?
    ) {
        // Only a SocietyNoticeDetailActivity target receives the notice. Null or other targets
        // leave it unused.
        if (target is SocietyNoticeDetailActivity) {
            response?.let { target.updateNoticeDetail(it) }
        }
    }
}
