/*
 * Handles clicks on the share confirmation popup. For btn_ok with the NIM client logged in, it
 * builds a group card from the title, description, group avatar and group id, with type "group".
 * It sends that card as a custom team message to the activity's society. When not logged in, it
 * shows a toast and posts a DoNimLoginEvent carrying MainActivity instead, and nothing is sent.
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
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.event.nim.DoNimLoginEvent
import org.greenrobot.eventbus.EventBus

class ShareConfirmListener(

    private val activity: CommunityGroupActivity,

    private val url: String?,

    private val title: String?,

    private val group: CommunityGroup,

    private val description: String?

) : ViewClickListener() {

    override fun onViewClick(v: View?) {
        // Clicks from any other view id, or a null view, are ignored.
        when (v?.id) {
            R.id.btn_ok -> {
                if (NIMClient.getStatus() != StatusCode.LOGINED) {
                    //没有登录网易云信
                    LogUtils.d("CommunityGroupActivity -> onShareTeam NIMClient.getStatus() is not login")
                    activity.showToast(activity.getString(R.string.nim_not_login))
                    EventBus.getDefault().post(DoNimLoginEvent(MainActivity::class.java))
                    return
                }
                // The CardGiveBean only collects the fields. The attachment is built from the
                // bean, with postID turned into a string.
                val bean = CardGiveBean()
                bean.url = url
                bean.title = title
                bean.image = group.avatar
                bean.description = description
                bean.postID = group.id
                // The team id is the society number. It is null while society info is not loaded,
                // and the same lookup is repeated for the society argument of sendMessage.
                val toId = activity.getSocietyInfoOf()?.societyInfoResult?.society?.societyNo
                val attachment = ShareGameAttachment(
                    bean.title,
                    bean.description,
                    bean.image,
                    "${bean.postID}",
                    "group"
                )
                val msg = MessageBuilder.createCustomMessage(
                    toId, SessionTypeEnum.Team,
                    bean.title, attachment
                )
                // The final true is passed through to sendMessage unchanged.
                activity.sendMessage(
                    toId,
                    msg,
                    activity.getSocietyInfoOf(
                    )?.societyInfoResult?.society,
                    true
                )
            }
        }
    }

}
