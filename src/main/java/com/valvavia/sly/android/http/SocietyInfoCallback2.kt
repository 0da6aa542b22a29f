/*
 * Spreads a society info response to seven possible screens. Before any dispatch, the society
 * inside the response is cached in UserInfoLoader, so the cache is filled even when no branch
 * matches. Most receivers get the response through cast(), TeamMessageActivity gets it converted
 * with toV2(), and ClubSettingActivity gets a ResponseItemV2 built field by field.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.PublishDiscussActivity
import com.valvavia.sly.android.activity.TeamMessageActivity
import com.valvavia.sly.android.activity.society.ClubNewEditActivity
import com.valvavia.sly.android.activity.society.ClubSettingActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.activity.society.SocietyNoticeListActivity
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.fragment.im.SocietyChatFragment

/**
 * 社团信息回调
 */
class SocietyInfoCallback2(target: BaseView, requestCode: Int)
    : BaseHttpCallback<ResponseItem<SocietyInfoBean?>?>(target, requestCode) {
    override fun onSuccess(
        response: ResponseItem<SocietyInfoBean?>?,
        target: BaseView?
    ) {
        // Skipped when the response, its data or its society is null.
        response?.data?.society?.let { society ->
            UserInfoLoader.getInstance().cacheSociety(society)
        }
        when(target) {
            is ClubSettingActivity -> {
                // A null response gives null; otherwise success maps to errcode 0 whatever r.code
                // holds, and a failure keeps its code, so a failed reply with code 403 yields
                // errcode 403.
                target.bindSocietyInfo(response?.let { r ->
                    ResponseItemV2<SocietyInfoBean>().apply {
                        errcode = if (r.isSuccess) 0 else r.code
                        errmsg = r.message
                        data = r.data
                    }
                })
            }
            is SocietyChatFragment -> {
                target.onSocietyInfoResult(response.cast())
            }
            is PublishDiscussActivity -> {
                // PublishDiscussActivity is the only receiver given the response uncast.
                target.onMemberTypeResult(response)
            }
            is SocietyNoticeListActivity -> {
                target.onSocietyInfoLoaded(response.cast())
            }
            is ClubNewEditActivity -> {
                target.updatePopupInfo(response.cast())
            }
            is TeamMessageActivity -> {
                target.handleSocietyInfoResponse(response.cast<SocietyInfoBean>().toV2())
            }
            is SocietyMainActivity -> {
                target.onSocietyInfoLoaded(response.cast())
            }
            else -> {}
        }
    }
}
