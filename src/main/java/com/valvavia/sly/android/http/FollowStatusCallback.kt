/*
 * Routes a follow result to whichever of seven screen or helper types made the request, then asks
 * over EventBus for the follow and fan lists to refresh. The type checks run in order and stop at
 * the first match, so a target that fits two types only reaches the earlier handler. Only
 * ContactsFragment also receives extra.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.event.RefreshFollowsAndFansEvent
import com.valvavia.sly.android.fragment.FollowsListFragment
import com.valvavia.sly.android.fragment.im.ContactsFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.helper.AvatarInfoPresenter
import org.greenrobot.eventbus.EventBus

/**
 * 关注结果分发给对应页面，并通知刷新关注/粉丝列表
 */
class FollowStatusCallback(target: BaseView, private val requestCode: Int, private val extra: String) : BaseHttpCallback<ResponseItem<Boolean>>(target, requestCode) {

    override fun onSuccess(item: ResponseItem<Boolean>?, target: BaseView?) {
        if (target is FollowsListFragment) {
            target.onSpecialFollowResult(item, requestCode)
        } else if (target is ContactsFragment) {
            target.handleSpecialFollowResult(item, requestCode, extra)
        } else if (target is BaseStartGameActivity) {
            target.onSpecialFollowResult(item, requestCode)
        } else if (target is SocietyChatFragment) {
            target.onSpecialFollowResult(item, requestCode)
        } else if (target is PersonalPageActivity) {
            target.onSpecialFollowResult(item, requestCode)
        } else if (target is AvatarInfoPresenter) {
            target.onSpecialFollowResponse(item, requestCode)
        } else if (target is com.valvavia.sly.android.activity.TeamMessageActivity) {
            // TeamMessageActivity gets the response converted by toV2() instead of item itself.
            target.handleFollowResponse(item.toV2(), requestCode)
        }

        // The event is posted after dispatch, even when no branch matched or target is null.
        EventBus.getDefault().post(RefreshFollowsAndFansEvent(ContactsFragment::class.java))
    }

}
