package com.valvavia.sly.android.activity.community

import app.listener.ShareBoardListener
import com.valvavia.sly.android.api.ShareGameAttachment
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.dialog.ShareSocietyConfirmPopup

class ShareOptionsCallback(

    private val url: String?,

    private val title: String?,

    private val group: CommunityGroup,

    private val description: String?,

    private val activity: CommunityGroupActivity

) : ShareBoardListener {

    override fun showSharePopup() {
        val name = activity.getSocietyInfoOf()?.societyInfoResult?.society?.name
        var popup: ShareSocietyConfirmPopup? = null
        // Without a society name no popup is built, and tapping this share option then does
        // nothing.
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

    /**
     * Builds the same card and attachment as ShareConfirmListener, but hands them to
     * showCardGiveDialog instead of sending to the society team.
     */
    override fun shareToSession() {
        val bean = CardGiveBean()
        bean.url = url
        bean.title = title
        bean.image = group.avatar
        bean.description = description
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

}
