/*
 * Finishes a follow or unfollow request by passing the response to whichever of many screens,
 * adapters or helpers started it, then sending chat tips about the followed user and telling
 * several screens to refresh. onSuccess runs three steps in a fixed order: view dispatch, then tip
 * messages chosen by followType, then EventBus broadcasts. onFailure lets the post-list views
 * react to the failed call. The constructor values are kept in the class itself because both
 * overrides read them after the request returns.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.ChatSettingActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.P2PMessageActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.RecentContactStrangerActivity
import com.valvavia.sly.android.activity.TeamMessageActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.adapter.community.CommunityPostBase
import com.valvavia.sly.android.adapter.community.TopicPostBase
import com.valvavia.sly.android.adapter.nimmessage.BaseMessageAdapter
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.common.game.GameHelp
import com.valvavia.sly.android.event.RefreshFollowsAndFansEvent
import com.valvavia.sly.android.event.SendMessageEvent
import com.valvavia.sly.android.event.UserInfoRequestEvent
import com.valvavia.sly.android.fragment.FollowsListFragment
import com.valvavia.sly.android.fragment.MessageCenterFragment
import com.valvavia.sly.android.fragment.MessageCenterNewFragment
import com.valvavia.sly.android.fragment.PostDetailFragment
import com.valvavia.sly.android.fragment.im.ContactsFragment
import com.valvavia.sly.android.fragment.im.P2PChatFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.helper.AvatarInfoPresenter
import com.valvavia.sly.android.util.NimMsgUtils
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

/**
 * target, requestCode, followerId and followType are stored here as well as passed to the base
 * class. Whenever a tip is sent, followerId must parse as a Long, or toLong throws
 * NumberFormatException.
 */
class RoomFollowOrNotCallback(
    private val target: BaseView?,
    private val requestCode: Int,
    private val followerId: String?,
    private val followType: Int
) :
    JsonResponseCallback<ResponseItem<RoomAvatarInfoBean?>?>(target, requestCode) {
    override fun onSuccess(t: ResponseItem<RoomAvatarInfoBean?>?, retainedObj: BaseView?) {
        // Each branch calls the matching view's own handler. Some handlers receive the raw
        // response, others receive it converted through cast() or toV2(), and several also get
        // requestCode. A null or unlisted view falls through to the empty branch.
        when (retainedObj) {
            is BaseStartGameActivity -> {
                retainedObj.onRoomFollowResult(t, requestCode)
            }
            is PersonalPageActivity -> {
                retainedObj.updatePersonInfo(t.cast())
            }
            is P2PChatFragment -> {
                retainedObj.onRoomAvatarInfoResult(t)
            }
            is P2PMessageActivity -> {
                retainedObj.onFollowSuccess(t.toV2())
            }
            is TeamMessageActivity -> {
                retainedObj.handleFollowResult(t.cast<RoomAvatarInfoBean>().toV2())
            }
            is ChatSettingActivity -> {
                retainedObj.onFollowResult(requestCode)
            }
            is FollowsListFragment -> {
                retainedObj.refreshFollowState(t.cast())
            }
            is ContactsFragment -> {
                retainedObj.handleFollowResult(t.cast(), requestCode, followerId)
            }
            is SocietyChatFragment -> {
                retainedObj.onAvatarInfoResult(t.cast())
            }
            is CommunityPostBase -> {
                retainedObj.onFollowResponse(t.cast(), requestCode)
            }
            is SocietyPostBase -> {
                retainedObj.onFollowResult(t.cast(), requestCode)
            }
            is TopicPostBase -> {
                retainedObj.updateFollowStatus(t.cast(), requestCode)
            }
            is PostDetailActivity -> {
                retainedObj.updateFollowState(t.cast(), requestCode)
            }
            is PostDetailFragment -> {
                retainedObj.onFollowResult(t, requestCode)
            }
            is BaseMessageAdapter -> {
                retainedObj.updateFollow(t.cast(), requestCode)
            }
            is GameHelp -> {
                // GameHelp gets only requestCode; the response is not passed on.
                retainedObj.shareRecommendVk(requestCode)
            }
            is AvatarInfoPresenter -> {
                retainedObj.onFollowResponse(t.cast())
            }
            else -> {}
        }
        // followType 1 sends a type-1 follow tip and, inside the callback given to
        // sendFollowCustomTip, may send a second message. followType 2 sends only a type-2 tip,
        // and any other value sends no tip. A null followerId skips both paths.
        if (followType == 1) {
            followerId?.let { id ->
                NimMsgUtils.sendFollowCustomTip(id.toLong(), 1) {
                    // relation 2: follow each other
                    if (t?.data?.relation == 2) {
                        // The result handed to this callback is posted to P2PChatFragment as a
                        // SendMessageEvent.
                        NimMsgUtils.sendLimitTipMessage(id.toLong()) {
                            EventBus.getDefault().post(
                                SendMessageEvent(
                                    P2PChatFragment::class.java,
                                    it
                                )
                            )
                        }
                    }
                }
            }
        } else if (followType == 2) {
            followerId?.let {
                NimMsgUtils.sendFollowCustomTip(it.toLong(), 2)
            }
        }
        // These broadcasts run after every success, whatever the view type or followType. They ask
        // the main screen for user info and ask each listed contact or message screen to refresh
        // its follows and fans.
        EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
        EventBus.getDefault().post(RefreshFollowsAndFansEvent(ContactsFragment::class.java))
        EventBus.getDefault()
            .post(RefreshFollowsAndFansEvent(MessageCenterNewFragment::class.java))
        EventBus.getDefault().post(RefreshFollowsAndFansEvent(MessageCenterFragment::class.java))
        EventBus.getDefault()
            .post(RefreshFollowsAndFansEvent(RecentContactStrangerActivity::class.java))
        EventBus.getDefault().post(RefreshFollowsAndFansEvent(P2PChatFragment::class.java))
    }

    /**
     * Runs the base failure handling first, then notifies the three post-list view types with the
     * failed call and requestCode. It checks the stored target because onFailure is given no view.
     * Every other target type is left alone.
     */
    override fun onFailure(call: Call<ResponseBody>?, e: Throwable?) {
        super.onFailure(call, e)
        when (target) {
            is CommunityPostBase -> {
                target.notifyCallResult(call, requestCode)
            }
            is SocietyPostBase -> {
                target.notifyCallback(call, requestCode)
            }
            is TopicPostBase -> {
                target.sendResult(call, requestCode)
            }
            else -> {}
        }
    }
}

