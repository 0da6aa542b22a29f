/*
 * Sends a post as a custom card message to the user's society team chat when the confirm button is
 * clicked. Url, title and description arrive as Ref.ObjectRef holders, so the listener reads their
 * current element at click time, not the value they had when the listener was built. If the NIM
 * client is not logged in, it shows a toast, posts a login event for MainActivity and stops
 * without sending.
 */
package com.valvavia.sly.android.activity.community

import android.view.View
import app.listener.ViewClickListener
import com.blankj.utilcode.util.LogUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.api.ShareGameAttachment
import com.valvavia.sly.android.bean.community.post.PostItemBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.event.nim.DoNimLoginEvent
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

class ShareTeamConfirmListener(private val activity: PostDetailActivity,
        private val url: Ref.ObjectRef<String>,
        private val title: Ref.ObjectRef<String>,
        private val postItem: PostItemBean,
        private val description: Ref.ObjectRef<String>) : ViewClickListener() {
    override fun onViewClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.btn_ok -> {
                if (NIMClient.getStatus() != StatusCode.LOGINED) {
                    LogUtils.d("PostDetailActivity -> onShareTeam NIMClient.getStatus() is not login")
                    activity.showToast(activity.getString(R.string.nim_not_login))
                    EventBus.getDefault().post(DoNimLoginEvent(MainActivity::class.java))
                    return
                }
                // The card's image is the post author's avatar, and its id is the post id read
                // from the activity.
                val cardBean = CardGiveBean()
                cardBean.url = url.element
                cardBean.title = title.element
                cardBean.image = postItem.user?.avatar
                cardBean.description = description.element
                val postID = PostDetailActivity.getPostId(activity)
                cardBean.postID = postID
                val card = ShareGameAttachment(
                    cardBean.title, cardBean.description, cardBean.image, cardBean.postID.toString(), "post")
                // The society number serves as the team session id; if the society lookup yields
                // null, groupNo is null and is still passed on.
                val groupNo = PostDetailActivity.getMySociety(activity)?.societyInfoResult?.society?.societyNo
                val message = MessageBuilder.createCustomMessage(
                    groupNo,
                    SessionTypeEnum.Team, cardBean.title, card)
                // The society is looked up a second time here and passed as the session object
                // alongside the message.
                val session = PostDetailActivity.getMySociety(activity)?.societyInfoResult?.society
                activity.sendMessage(groupNo, message, session, true)
            }
        }
    }
}
