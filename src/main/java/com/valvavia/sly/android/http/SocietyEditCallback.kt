/*
 * Finishes a club settings edit by updating or closing the requesting view with the resultCode and
 * message given at construction. A SocietyEditSuccessEvent is then broadcast. ClubSettingActivity
 * is updated in place, while the edit, condition and join-mode screens finish with the result.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.society.ClubConditionActivity
import com.valvavia.sly.android.activity.society.ClubEditActivity
import com.valvavia.sly.android.activity.society.ClubJoinModeActivity
import com.valvavia.sly.android.activity.society.ClubSettingActivity
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.event.SocietyEditSuccessEvent
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.greenrobot.eventbus.EventBus

class SocietyEditCallback(
    target: BaseView?,
    requestCode: Int,
    private val resultCode: Int,
    private val message: String
) :
    JsonResponseCallback<ResponseItem<Society?>?>(target, requestCode) {
    override fun onSuccess(t: ResponseItem<Society?>?, retainedObj: BaseView?) {
        when (retainedObj) {
            is ClubSettingActivity -> {
                retainedObj.onUpdateResult(resultCode, message)
            }
            is ClubEditActivity -> {
                // Only when resultCode is 259 is the returned nameplate status saved to shared
                // preferences. A null anywhere in t?.data?.nameplateStatus stores 0.
                if (resultCode == 259) {
                    val clubNameplateStatus = t?.data?.nameplateStatus ?: 0
                    SharedPreferenceUtil.setClubNameplateEditStatus(clubNameplateStatus)
                }
                retainedObj.finishWithResult(resultCode, message)
            }
            is ClubConditionActivity -> {
                retainedObj.finishWithResult(resultCode, message)
            }
            is ClubJoinModeActivity -> {
                retainedObj.finishWithResult(resultCode, message)
            }
            else -> {}
        }
        // Posted after the when block, so listeners hear of the edit even when the view is null or
        // of an unmatched type.
        EventBus.getDefault().post(SocietyEditSuccessEvent())
    }
}
