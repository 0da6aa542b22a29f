/*
 * Uses an integer reply to update a badge on one of two society screens: SocietyMainActivity gets
 * the reply as delivered, while ClubMemberActivity gets it through cast().
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.activity.society.ClubMemberActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import app.base.BaseView

class SocietyMainCallback(view: BaseView, requestCode: Int) :
    BaseHttpCallback<ResponseItem<Int?>>(view, requestCode) {
    override fun onSuccess(item: ResponseItem<Int?>?, baseView: BaseView?) {
        if (baseView is SocietyMainActivity) {
            baseView.updateGoodsBadge(item)
        } else if (baseView is ClubMemberActivity) {
            baseView.updateApplyBadge(item.cast())
        }
    }
}
