package com.valvavia.sly.android.activity.community

import app.listener.ShareBoardListener
import com.valvavia.sly.android.api.ShareGameAttachment
import com.valvavia.sly.android.bean.community.post.PostItemBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.dialog.ShareSocietyConfirmPopup
import com.valvavia.sly.android.http.HttpUtil
import kotlin.jvm.internal.Ref

/**
 * Keeps the Ref holders rather than their values, so every share reads the url, title and
 * description set after the board was built.
 */
class ShareOptionsCallback(private val url: Ref.ObjectRef<String>,
                           private val title: Ref.ObjectRef<String>,
                           private val postItem: PostItemBean,
                           private val description: Ref.ObjectRef<String>,
                           private val activity: PostDetailActivity):ShareBoardListener{
    override fun onShareSociety() {
        val societyName = PostDetailActivity.getMySociety(activity)?.societyInfoResult?.society?.name
        // Without a society name no popup is created, so sharing to a society then does nothing.
        val dialog = societyName?.let { ShareSocietyConfirmPopup(activity, "帖子", it) }
        dialog?.setOnMyClickListener(
            ShareTeamConfirmListener(
                activity,
                url,
                title,
                postItem,
                description
            ))
        dialog?.showPopup()
    }

    /**
     * Builds the same card as ShareTeamConfirmListener, but lets the user pick a friend in a
     * dialog instead of sending it to the team.
     */
    override fun onShareFriend() {
        val cardBean = CardGiveBean()
        cardBean.url = url.element
        cardBean.title = title.element
        cardBean.image = postItem.user?.avatar
        cardBean.description = description.element
        cardBean.postID = PostDetailActivity.getPostId(activity)
        val card = ShareGameAttachment(
            cardBean.title, cardBean.description, cardBean.image, cardBean.postID.toString(), "post")
        activity.showCardGiveDialog(cardBean,card)
    }

    override fun onShareCommunity() {
        HttpUtil.sharePostToCommunity(
            activity,
            PostDetailActivity.getPostId(
                activity
            ))
    }

    override fun onShareWorld() {
        super.onShareWorld()
    }
}
