/*
 * Answers a request for a user's avatar card. The profile in the response is cached first, then
 * the response goes to the first of ten view types that matches, each through its own method. Some
 * targets also get the request code, the bundle or the tag saved at construction. The two
 * messaging activities get a converted form instead.
 */
package com.valvavia.sly.android.http

import android.os.Bundle
import app.base.BaseView
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.ChatSettingActivity
import com.valvavia.sly.android.activity.P2PMessageActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.TeamMessageActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.fragment.PostDetailFragment
import com.valvavia.sly.android.fragment.im.P2PChatFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.helper.AvatarInfoPresenter

class RoomAvatarInfoCallback(
    target: BaseView,
    private val requestCode: Int,
    private val bundle: Bundle,
    private val tag: String?
) : JsonResponseCallback<ResponseItem<RoomAvatarInfoBean>?>(target, requestCode) {

    override fun onSuccess(baseResponse: ResponseItem<RoomAvatarInfoBean>?, view: BaseView?) {
        // This runs for every view, even one that matches none of the types below, and before them, so that a card
        // opened with this answer reads the profile it brings. A null response or a missing userProfile skips the cache update.
        baseResponse?.data?.userProfile?.let { UserInfoLoader.getInstance().cacheUserProfile(it) }
        // Checks run top to bottom, so a view that is an instance of two listed types is served
        // only by the earlier one. Only BaseStartGameActivity gets requestCode. Only it and
        // AvatarInfoPresenter get the bundle, and tag goes to AvatarInfoPresenter alone.
        if (view is BaseStartGameActivity) {
            view.onAvatarInfoLoaded(baseResponse, requestCode, bundle)
        } else if (view is PersonalPageActivity) {
            view.updatePersonInfo(baseResponse)
        } else if (view is P2PChatFragment) {
            view.onUserAvatarInfoLoaded(baseResponse)
        } else if (view is SocietyChatFragment) {
            view.onAvatarInfo(baseResponse)
        } else if (view is PostDetailActivity) {
            view.updateFollowButtons(baseResponse)
        } else if (view is PostDetailFragment) {
            view.updateFollowButton(baseResponse)
        } else if (view is ChatSettingActivity) {
            view.onRoomInfoLoaded(baseResponse)
        } else if (view is AvatarInfoPresenter) {
            view.showAvatarInfoFromResponse(baseResponse, tag, bundle)
        } else if (view is P2PMessageActivity) {
            // Both message activities receive toV2() of the response. Here the response is first
            // cast to the nullable bean type.
            view.onRoomInfoLoaded(baseResponse.cast<RoomAvatarInfoBean?>().toV2())
        } else if (view is TeamMessageActivity) {
            view.showRoomAvatarResponse(baseResponse.toV2())
        }
    }
}
