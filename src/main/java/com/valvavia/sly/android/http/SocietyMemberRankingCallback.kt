/*
 * Delivers a society member-level list either to SocietyMemberRankingActivity as a ranking or to
 * ChooseSocietyMemberFragment as levels, converting the response with cast() before each call;
 * other targets are ignored and the list itself is not touched here.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget

import com.valvavia.sly.android.activity.society.SocietyMemberRankingActivity
import com.valvavia.sly.android.bean.society.SocietyMemberLevelBean
import com.valvavia.sly.android.fragment.ChooseSocietyMemberFragment

class SocietyMemberRankingCallback(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<MutableList<SocietyMemberLevelBean>>>(target, requestCode) {

    override fun onSuccess(
        response: ResponseItem<MutableList<SocietyMemberLevelBean>>?,
        target: CallbackTarget?
    ) {
        when (target) {
            is SocietyMemberRankingActivity -> target.onRankingLoaded(response.cast())
            is ChooseSocietyMemberFragment -> target.onLevelsLoaded(response.cast())
        }
    }
}
