/*
 * Routes share-board actions to the page that created the callback. Group-page actions need
 * groupActivity and group, and post-page actions need postActivity and postItem. Each handler
 * returns silently when its fields are null, and the public constructor that was used decides
 * which set is filled. Society shares open a ShareSocietyConfirmPopup whose OK is handled by a
 * confirm listener. Session and friend shares build a CardGiveBean plus a ShareGameAttachment for
 * the activity's card dialog.
 */
package com.valvavia.sly.android.activity.community

import app.listener.ShareBoardListener
import com.valvavia.sly.android.api.ShareGameAttachment
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.bean.community.post.PostItemBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.dialog.ShareSocietyConfirmPopup
import com.valvavia.sly.android.http.HttpUtil
import kotlin.jvm.internal.Ref

/**
 * The share board's extra targets, for a group page (group and its activity) or for a post's
 * detail page (post and its activity); each target answers only the options its page offers.
 */
class ShareOptionsCallback private constructor(
    private val url: String?,
    private val title: String?,
    private val description: String?,
    private val group: CommunityGroup?,
    private val groupActivity: CommunityGroupActivity?,
    private val postItem: PostItemBean?,
    private val postActivity: PostDetailActivity?
) : ShareBoardListener {

    /**
     * Group-page constructor: the post fields stay null, so onShareSociety, onShareFriend and
     * onShareCommunity do nothing.
     */
    constructor(url: String?, title: String?, group: CommunityGroup, description: String?, activity: CommunityGroupActivity) :
        this(url, title, description, group, activity, null, null)

    /**
     * Post-page constructor: the group fields stay null, so showSharePopup and shareToSession do
     * nothing.
     */
    constructor(url: String?, title: String?, postItem: PostItemBean, description: String?, activity: PostDetailActivity) :
        this(url, title, description, null, null, postItem, activity)

    /** The post's team listener reads the values through Ref holders. */
    private fun ref(value: String?) = Ref.ObjectRef<String>().also { it.element = value }

    override fun showSharePopup() {
        val activity = groupActivity ?: return
        val group = group ?: return
        val name = activity.getSocietyInfoOf()?.societyInfoResult?.society?.name
        // No popup is built when the society name is null, and the later safe calls then make the
        // whole action a no-op.
        var popup: ShareSocietyConfirmPopup? = null
        if (name != null)
            popup = ShareSocietyConfirmPopup(activity, "圈子", name)
        popup?.setOnMyClickListener(
            ShareConfirmListener(
                activity,
                url,
                title,
                group,
                description
            )
        )
        popup?.showPopup()
    }

    override fun shareToSession() {
        val activity = groupActivity ?: return
        val group = group ?: return
        val bean = CardGiveBean()
        bean.url = url
        bean.title = title
        bean.image = group.avatar
        bean.description = description
        // The group card carries the group id with type "group", while the post card in
        // onShareFriend uses the post id with type "post".
        bean.postID = group.id
        val attachment = ShareGameAttachment(
            bean.title,
            bean.description,
            bean.image,
            "${bean.postID}",
            "group"
        )
        activity.showCardGiveDialog(bean, attachment)
    }

    override fun onShareSociety() {
        val activity = postActivity ?: return
        val postItem = postItem ?: return
        val societyName = PostDetailActivity.getMySociety(activity)?.societyInfoResult?.society?.name
        // As with the group popup, a missing society name means no dialog is created and nothing
        // is shown.
        val dialog = societyName?.let { ShareSocietyConfirmPopup(activity, "帖子", it) }
        dialog?.setOnMyClickListener(
            ShareTeamConfirmListener(
                activity,
                ref(url),
                ref(title),
                postItem,
                ref(description)
            ))
        dialog?.showPopup()
    }

    override fun onShareFriend() {
        val activity = postActivity ?: return
        val postItem = postItem ?: return
        val cardBean = CardGiveBean()
        cardBean.url = url
        cardBean.title = title
        // Post cards use the author's avatar as the image, and the post id is read from the
        // activity rather than from postItem.
        cardBean.image = postItem.user?.avatar
        cardBean.description = description
        cardBean.postID = PostDetailActivity.getPostId(activity)
        val card = ShareGameAttachment(
            cardBean.title, cardBean.description, cardBean.image, cardBean.postID.toString(), "post")
        activity.showCardGiveDialog(cardBean,card)
    }

    override fun onShareCommunity() {
        // Only the activity is required here, and postItem is not checked.
        val activity = postActivity ?: return
        HttpUtil.sharePostToCommunity(
            activity,
            PostDetailActivity.getPostId(
                activity
            ))
    }

    /**
     * Keeps the default behaviour of ShareBoardListener.
     */
    override fun onShareWorld() {
        super.onShareWorld()
    }
}
