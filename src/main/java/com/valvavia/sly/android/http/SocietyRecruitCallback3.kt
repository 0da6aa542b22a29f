/*
 * Passes a recruit list response, uncast, to SocietyRecruitActivity; other views ignore it.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.society.SocietyRecruitActivity
import com.valvavia.sly.android.bean.society.MySocietyRecruitsBean

/**
 * 我的招募列表回调
 */
class SocietyRecruitCallback3(
    val target: BaseView,
    val requestCode: Int
) :
    BaseHttpCallback<ResponseItem<MySocietyRecruitsBean?>>(target, requestCode) {
    /**
     * The target parameter here shadows the constructor property of the same name, so the view
     * matched is the one passed to onSuccess.
     */
    override fun onSuccess(
        response: ResponseItem<MySocietyRecruitsBean?>?,
        target: BaseView?
    ) {
        when (target) {
            is SocietyRecruitActivity -> {
                target.onMySocietyRecruitsLoaded(response)
            }

            else -> {}
        }
    }
}
