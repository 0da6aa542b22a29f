/*
 * Hands a recruit sign-up list response, unchanged and possibly null, to SocietyRecruitActivity;
 * responses for other targets are dropped, and this class adds no failure handling.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.activity.society.SocietyRecruitActivity
import com.valvavia.sly.android.bean.society.SocietyRecruitsListBean

import app.base.BaseView

/**
 * 招募-获取报名列表
 */
class SocietyRecruitCallback2(
    target: BaseView,
    type: Int
) : BaseHttpCallback<ResponseItem<SocietyRecruitsListBean?>>(target, type) {
    override fun onSuccess(item: ResponseItem<SocietyRecruitsListBean?>?, target: BaseView?) {
        if (target is SocietyRecruitActivity) {
            target.onRecruitsLoaded(item)
        }
    }
}
