/*
 * Sends a society task response to one of two activities or a fragment, each through its own
 * update method, and ignores any other view.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.activity.society.SocietyPersonalHonorActivity
import com.valvavia.sly.android.bean.society.SocietyTaskBean
import com.valvavia.sly.android.fragment.society.SocietyTaskFragment

class SocietyTaskCallback(view: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<SocietyTaskBean>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<SocietyTaskBean>?, view: BaseView?) {
        // The first matching branch wins, and the response goes on unchanged, null included.
        when (view) {
            is SocietyMainActivity -> view.onTaskResponse(response)
            is SocietyPersonalHonorActivity -> view.updateTaskList(response)
            is SocietyTaskFragment -> view.showTasks(response)
        }
    }
}
