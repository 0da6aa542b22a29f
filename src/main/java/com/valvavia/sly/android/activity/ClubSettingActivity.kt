package com.valvavia.sly.android.activity

import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.netease.nimlib.sdk.RequestCallback
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.adapter.ClubMemberAdapter
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup
import com.valvavia.sly.android.event.nim.UpdateTeamShieldEvent
import shared.kit.base.app.listener.ActionClickListener
import shared.kit.base.app.util.UserManager
import e.z.b.b
import t.d.a.c_2

/**
 * 社团设置类
 */
class ClubSettingActivity {

    class MemberClickListener(
        private val adapter: ClubMemberAdapter,
        private val activity: ClubSettingActivity
    ) :
        OnItemClickListener {
        override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
            // Assumes every adapter item is a SocietyMember. Any other item type throws
            // ClassCastException here.
            PersonMainActivity.start(activity, (adapter.data[i] as SocietyMember).userId.toString())
        }
    }

    class InviteClickListener(
        private val members: List<RoomAvatarInfoBean>?,
        private val activity: ClubSettingActivity
    ) : ActionClickListener() {

        override fun onClick(v: View?) {
            val popup = ChooseFollowPortraitPopup(activity, 3, members)
            popup.setOnMyClickListener(object : ActionClickListener() {
                override fun onClick(view: View?) {
                    // Only the send button acts. A null checkList sends no invite.
                    if (view?.id == R.id.btn_send) {
                        popup.checkList?.apply {
                            val bean = CardGiveBean()
                            bean.setTitle("邀请您加入社团")
                            bean.setImage(activity.societyInfo?.society?.showAvatar)
                            bean.setDescription(
                                "玩家${UserManager.currentUser()?.display_name}邀请你加入「${activity.societyInfo?.society?.name}」"
                            )
                            bean.setSocietyNo(activity.societyInfo?.society?.societyNo)
                            activity.sendInviteCard(this, bean)
                        }
                    }
                }
            })
            b
                .b_2(activity)
                .Y(true)
                .d0(true)
                .O(false)
                .t(popup)
                .show()
        }
    }

    /**
     * An UpdateTeamShieldEvent for MessageCenterNewActivity is posted only on success. Failures
     * and exceptions are just logged, so listeners get no event for them.
     */
    class TeamMuteCallback : RequestCallback<Void?> {
        override fun onSuccess(param: Void?) {
            LogUtils.l("ClubSettingActivity -> setTeamMute: onSuccess")
            c_2.f().q(UpdateTeamShieldEvent(MessageCenterNewActivity::class.java))
        }

        override fun onFailed(code: Int) {
            LogUtils.l("ClubSettingActivity -> setTeamMute: onFailed：$code")
        }

        override fun onException(exception: Throwable?) {
            LogUtils.l("ClubSettingActivity -> setTeamMute: onException")
        }

    }
}
