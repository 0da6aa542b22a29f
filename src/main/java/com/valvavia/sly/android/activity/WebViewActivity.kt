package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ShareBoardListener
import app.listener.ViewClickListener
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.R
import com.valvavia.sly.android.api.ShareGameAttachment
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup
import com.valvavia.sly.android.dialog.ShareSocietyConfirmPopup
import com.valvavia.sly.android.event.nim.DoNimLoginEvent
import com.valvavia.sly.android.util.AppUtil
import kotlin.jvm.internal.Ref
import yr.c_2

class WebViewActivity {

    /**
     * Confirm-button handler of the society share popup. It sends the card as a custom Team
     * message to the society's session. The card is read through the Ref at click time, so a later
     * reassignment of its element is what gets sent.
     */
    class TeamShareClickListener(context: WebViewActivity, cardShare: Ref.ObjectRef<CardGiveBean>, jumpUrl: String, my: MySocietyBean?) : ViewClickListener() {

        override fun onClick(v: View?) {
            if (v?.id == R.id.btn_ok) {
                // Without a NIM login nothing is sent. The user gets a toast, a DoNimLoginEvent is
                // posted, and the user has to press again after logging in.
                if (NIMClient.getStatus() != StatusCode.LOGINED) {
                    LogUtils.l("${mContext.className} -> onShareTeam NIMClient.getStatus() is not login")
                    mContext.showToast(mContext.getString(R.string.nim_not_login))
                    //發送自定義事件 DoNimLoginEvent
                    c_2.f().q(DoNimLoginEvent(MainActivity::class.java))
                    return
                }

                val attachment = ShareGameAttachment(mCardShare.element.title, mCardShare.element.description, mCardShare.element.image, "", "activity")
                attachment.jump_url = mJumpUrl
                attachment.showTitle = mCardShare.element.showTitle

                // societyNo may be null when the society info is absent. It is passed on unchanged
                // as the session id.
                val sessionId = mMySociety?.societyInfoResult?.society?.societyNo
                val message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.Team, mCardShare.element.title, attachment)
                mContext.sendShareTextToNIMServer(sessionId, message, mMySociety?.societyInfoResult?.society, true)
            }
        }

        private val mContext = context
        private val mCardShare = cardShare
        private val mJumpUrl = jumpUrl
        private val mMySociety = my
    }

    class ShareHandler(cardShare: Ref.ObjectRef<CardGiveBean>, jumpUrl: String, context: WebViewActivity, my: MySocietyBean) : ShareBoardListener {

        override fun showSharePopup() {
            // The popup is built and shown only when the society name is non-null. Otherwise the
            // null chain skips both the listener and showPopup.
            mMySociety.societyInfoResult?.society?.name?.let {
                ShareSocietyConfirmPopup(mContext, "活动", it)
            }?.apply {
                setOnMyClickListener(TeamShareClickListener(mContext, mCardShare, mJumpUrl, mMySociety))
            }?.showPopup()
        }

        /**
         * Builds the same attachment as the team share, but hands it to shareCard instead of
         * sending it to a session.
         */
        override fun shareDirectly() {
            val attachment = ShareGameAttachment(mCardShare.element.title, mCardShare.element.description, mCardShare.element.image, "", "activity")
            attachment.jump_url = mJumpUrl
            attachment.showTitle = mCardShare.element.showTitle
            mContext.shareCard(mCardShare.element, attachment)
        }

        override fun onDismiss() {

        }

        private val mCardShare = cardShare
        private val mJumpUrl = jumpUrl
        private val mMySociety = my
        private val mContext = context
    }

    class InviteClickListener(popup: ChooseFollowPortraitPopup, inviteCode: String, context: WebViewActivity) : ViewClickListener() {
        override fun onClick(v: View?) {
            if (v?.id == R.id.btn_send) {
                // Nothing happens unless a user is selected in the popup.
                val clickUserData = mPopup.getClickUserData()
                if (clickUserData != null) {
                    val jsData = HashMap<String, String>()
                    jsData["inviteCode"] = inviteCode
                    // If the profile or its id is null, toString() yields the text "null".
                    jsData["invitedUserIds"] = clickUserData.userProfile?.id.toString()
                    // The JSON is embedded inside single quotes in the JS call. With no agentWeb
                    // the JS call is skipped, but the invite card is still sent.
                    mContext.agentWeb?.jsAccessEntrace?.quickCallJs("inviteJoinSocietySuccess('${GsonUtils.toJson(jsData)}')")
                    mContext.batchSendShareRoom(listOf(clickUserData), CardGiveBean()?.apply {
                        title = "邀请您加入社团"
                        image = mContext.getMySociety()?.societyInfoResult?.society?.showAvatar
                        description = "玩家${AppUtil.getCurrentUser()?.display_name}邀请你加入「${mContext.getMySociety()?.societyInfoResult?.society?.name}」"
                        societyNo = mContext.getMySociety()?.societyInfoResult?.society?.societyNo
                        // Inside apply a bare inviteCode resolves to the bean's own property, so
                        // the qualifier is needed to read the listener's value.
                        inviteCode = this@InviteClickListener.inviteCode
                    })
                }
            }
        }

        private val mPopup = popup
        private val mContext = context
        private val inviteCode = inviteCode
    }
}
