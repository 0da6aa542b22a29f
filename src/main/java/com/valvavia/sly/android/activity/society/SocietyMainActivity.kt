package com.valvavia.sly.android.activity.society

import com.valvavia.sly.android.util.ShareUtil
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.R
import com.lxj.xpopup.XPopup
import com.valvavia.sly.android.activity.CommonActivity
import com.valvavia.sly.android.activity.PublishDiscussActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.activity.im.SocietyChatActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.bean.society.SocietyImpeachBean
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.bean.society.SocietyTaskBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivitySocietyMainBinding
import com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.dialog.society.SocietyImpeachPopup
import app.listener.ViewClickListener
import com.valvavia.sly.android.fragment.society.SocietyPostFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.http.cast
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ToastHelper

/**
 * 社团主页（自己所在的社团）：社团信息（名称、成员、存档、排名、公告）、今日签到、帖子列表（[SocietyPostFragment]），
 * 管理员列表决定当前用户是否为管理者并显示其头像；社团持有的弹劾显示其按钮与弹窗，商城有可兑换商品时显示角标，
 * 帖子排序改变帖子顺序，等级变化提醒团长与管理员。
 */
class SocietyMainActivity : VbBaseActivity<ActivitySocietyMainBinding>() {

    companion object {
        const val EXTRA_SOCIETY_NO = "societyNo"

        /** 帖子默认按更新时间排序。 */
        fun defaultSortType(): String = "updated_at"

        fun start(context: Context?, societyNo: String?) {
            context ?: return
            context.startActivity(Intent(context, SocietyMainActivity::class.java).putExtra(EXTRA_SOCIETY_NO, societyNo))
        }

        fun launch(activity: Activity, societyNo: String?) = start(activity, societyNo)

        val NAVIGATOR = Navigator
    }

    object Navigator {
        fun start(activity: Activity, societyNo: String?) = SocietyMainActivity.start(activity, societyNo)
        fun navigate(activity: Activity, societyNo: String?) = SocietyMainActivity.start(activity, societyNo)
        fun navigateTo(activity: Activity, societyNo: String?) = SocietyMainActivity.start(activity, societyNo)
    }

    var societyNo: String? = null
    var managers: List<SocietyMember> = emptyList()
    var impeach: SocietyImpeachBean? = null
    var tasks: SocietyTaskBean? = null
    var levelMessage: JsonObject? = null

    private val pagerAdapter by lazy { MyViewPager2Adapter(this) }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivitySocietyMainBinding =
        ActivitySocietyMainBinding.inflate(inflater, container, true)

    override fun setupViews() {
        super.setupViews()
        // Read here: the views below show it and hand it on (onExtraDataReceived runs after this).
        societyNo = intent.getStringExtra(EXTRA_SOCIETY_NO)
        val binding = binding ?: return
        binding.societyId.text = societyNo
        binding.societyBack.setOnClickListener { finish() }
        val posts = SocietyPostFragment.newInstance(Bundle().apply {
            putString("societyNo", societyNo)
            putString("tab", this@SocietyMainActivity.getString(R.string.society_post_all))
        })
        pagerAdapter.addFragment(posts)
        // The posts load as their page is selected (the first one as it shows), in the default order.
        binding.viewPager.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = posts.loadPosts(null, true)
        })
        binding.viewPager.adapter = pagerAdapter
        // The society's life and running: its entries open their pages; its managers decide who may pin its posts.
        val args = Bundle().apply { putString("societyNo", societyNo) }
        binding.societyTask.setOnClickListener { CommonActivity.LAUNCHER.start(this, CommonActivity.SOCIETY_TASK_PAGE, args) }
        binding.societyActivity.setOnClickListener { CommonActivity.LAUNCHER.start(this, CommonActivity.SOCIETY_ACTIVITIES_PAGE, args) }
        binding.societySignedContainer.setOnClickListener { SocietySignListActivity.start(this, societyNo) }
        binding.societyHonor.setOnClickListener { SocietyHonorActivity.start(this, societyNo) }
        binding.societyAnnouncement.root.setOnClickListener { SocietyNoticeListActivity.start(this, societyNo) }
        binding.societySetting.setOnClickListener { societyNo?.let { ClubSettingActivity.start(this, it) } }
        HttpUtil.getSocietyMembers(this, societyNo)
        // The society's group chat: its IM team is the society number; the badge shows its unread count.
        binding.societyChat.setOnClickListener { SocietyChatActivity.start(this, societyNo) }
        // The society's info and today's sign-in show on the page; its members, rank, archives, games and shop
        // open their pages, the invite sends its card, the float publishes a post in it.
        HttpUtil.requestSocietyInfo(this, societyNo)
        HttpUtil.requestSocietyTasks(this, societyNo)
        binding.societySign.setOnClickListener { HttpUtil.requestSocietyTaskSign(this, 1) }
        binding.societyMembers.setOnClickListener { societyInfo?.let { ClubMemberActivity.start(this, it) } }
        binding.societyRankContainer.setOnClickListener { SocietyRankingActivity.start(this) }
        binding.societyArchive.setOnClickListener {
            // An archive count of -1: the society's level does not reach the archives yet.
            val count = societyInfo?.archiveCount ?: return@setOnClickListener
            if (count > -1) ClubArchiveActivity.start(this) else ToastHelper.show("社团等级不足，无法体验社团存档哦~")
        }
        binding.societyGame.setOnClickListener { SocietyHotGameActivity.start(this, societyNo) }
        binding.societyShop.setOnClickListener { WebViewActivity.start(this, HttpUtil.getH5Url("/society/honors")) }
        binding.inviteMember.setOnClickListener {
            val popup = ChooseFollowPortraitPopup(this, ChooseFollowPortraitPopup.TYPE_SOCIETY_INVITE, members)
            popup.setOnMyClickListener(SocietyInviteClickListener(popup, this))
            XPopup.Builder(this).asCustom(popup).show()
        }
        binding.groupFloat.setOnClickListener { PublishDiscussActivity.start(this, societyNo?.toLongOrNull() ?: 0L) }
        // The shop's badge: goods the user can convert; the impeachment the society holds: its button opens its popup.
        HttpUtil.requestSocietyGoodsConvertible(this, societyNo)
        HttpUtil.requestSocietyImpeach(this, societyNo)
        binding.societyImpeach.setOnClickListener { showImpeachPopup() }
        // The post sort: its popup marks the current order (SocietyMainLayoutChangeListener); a pick reloads the posts in it.
        val sorts = mapOf(getString(R.string.group_post_sort_time) to "updated_at", getString(R.string.group_post_sort_hot) to "star_num",
            getString(R.string.group_post_sort_reply) to "replied_at")
        binding.societyPostSort.setOnClickListener { view ->
            XPopup.Builder(this).hasShadowBg(false).atView(view).asAttachList(sorts.keys.toTypedArray(), null, { _, text ->
                binding.societyPostSort.text = text
                binding.societyPostSort.setRightLevel(0)
                posts.loadPosts(sorts[text], true)
            }, R.layout.attach_list_view, R.layout.attach_group_list_item_view).show()
                .addOnLayoutChangeListener(SocietyMainLayoutChangeListener(this))
        }
    }

    override fun onResume() {
        super.onResume()
        val unread = societyNo?.let { NIMClient.getService(MsgService::class.java).queryRecentContact(it, SessionTypeEnum.Team) }?.unreadCount ?: 0
        binding?.societyChatUnread?.text = AppUtil.formatUnreadCount(unread)
        binding?.societyChatUnread?.visibility = if (unread > 0) View.VISIBLE else View.GONE
    }

    /** 当前用户是否在管理员列表中。 */
    fun checkSocietyManager(): Boolean {
        val uid = AppUtil.getCurrentUser()?.uid ?: return false
        return managers.any { it.userId.toString() == uid.toString() }
    }

    /** The society's members (the invite popup leaves them out); the managers among them: the owner (type 0) and the admins (1). */
    var members: List<SocietyMember> = emptyList()

    fun onManagersResponse(response: ResponseItem<List<SocietyMember>>?) {
        members = response?.data ?: emptyList()
        managers = members.filter { it.type == 0 || it.type == 1 }
        // Their avatars, up to six.
        val binding = binding ?: return
        listOf(binding.societyManager0, binding.societyManager1, binding.societyManager2, binding.societyManager3,
            binding.societyManager4, binding.societyManager5).forEachIndexed { i, view ->
            view.visibility = if (i < managers.size) View.VISIBLE else View.GONE
            managers.getOrNull(i)?.let { GlideImageLoader.getInstance().loadAvatar(this, it.userProfile.avatar, view, R.drawable.place_holder_avatar) }
        }
    }

    /** The impeachment popup while it shows. */
    private var impeachPopup: SocietyImpeachPopup? = null

    /** The popup's stage: 0 the impeachment may be started, 1 its vote runs, 2 it took effect. */
    private fun impeachType(bean: SocietyImpeachBean) = when {
        bean.latencyClosingTime > 0 -> 2
        bean.voteClosingTime > 0 -> 1
        else -> 0
    }

    /** The impeachment's popup: its send starts it, its red and blue bars vote for and against. */
    private fun showImpeachPopup() {
        val bean = impeach ?: return
        val args = Bundle().apply {
            putString("societyAvatar", societyInfo?.society?.showAvatar)
            societyInfo?.society?.createUser?.let { putLong("societyCreateUser", it) }
        }
        val popup = SocietyImpeachPopup(this, bean, impeachType(bean), args)
        popup.mClickFastListener = object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                when (v?.id) {
                    R.id.society_impeach_send -> HttpUtil.requestSocietyImpeachSubmit(this@SocietyMainActivity, societyNo)
                    R.id.society_impeach_progress_red -> HttpUtil.requestSocietyImpeachVote(this@SocietyMainActivity, bean.applyId, 1)
                    R.id.society_impeach_progress_blue -> HttpUtil.requestSocietyImpeachVote(this@SocietyMainActivity, bean.applyId, 0)
                }
            }
        }
        impeachPopup = popup.showPopup()
    }

    /** The impeachment the society holds: its button shows while there is one. */
    fun onImpeachStartResponse(response: ResponseItem<SocietyImpeachBean>?, requestCode: Int) {
        impeach = response?.data
        binding?.societyImpeach?.visibility = if (impeach == null) View.GONE else View.VISIBLE
    }

    /** Started: the popup shows again at its vote. */
    fun onImpeachSubmitResponse(response: ResponseItem<SocietyImpeachBean>?, requestCode: Int) {
        impeach = response?.data ?: impeach
        if (response?.data != null) { impeachPopup?.dismiss(); showImpeachPopup() }
    }

    fun onImpeachVoteResponse(response: ResponseItem<SocietyImpeachBean>?, requestCode: Int) {
        impeach = response?.data ?: impeach
        impeach?.let { impeachPopup?.setupImpeachProgress(impeachType(it), it) }
    }

    /** Today's sign-in, as the task list's sign task tells it: 0 open (a tap signs in), 2 signed, 99 fully signed. */
    fun onTaskResponse(response: ResponseItem<SocietyTaskBean>?) {
        tasks = response?.data
        val sign = tasks?.tasks?.firstOrNull { it.taskType == "societySign" }
        binding?.societySign?.visibility = if (sign == null) View.GONE else View.VISIBLE
        binding?.societySign?.text = when (sign?.status) { 0 -> "签到"; 99 -> "已满签"; else -> "已签到" }
        binding?.societySign?.isEnabled = sign?.status == 0
    }

    /** The society's level notice, for its owner and admins: it shows in a popup. */
    fun handleLevelMessage(data: ResponseItem<JsonObject>?) {
        levelMessage = data?.data
        val message = levelMessage?.get("message")?.asString ?: return
        XPopup.Builder(this).asCustom(CommonPopupV2(this, "", message, "", getString(R.string.i_know))).show()
    }

    /** The result of today's sign-in. */
    var signResult: JsonObject? = null

    /** New goods in the society shop; 0 when none. */
    var goodsBadge = 0

    /** Signed in: the page says so and asks for the tasks again, whose sign task now shows it. */
    fun onSignResponse(response: ResponseItem<JsonObject>?, requestCode: Int) {
        signResult = response?.data
        showToast("签到成功", R.mipmap.icon_tips_success)
        HttpUtil.requestSocietyTasks(this, societyNo)
    }

    fun updateGoodsBadge(item: ResponseItem<Int?>?) {
        goodsBadge = item?.data ?: 0
        binding?.societyGoodsNew?.visibility = if (goodsBadge > 0) View.VISIBLE else View.GONE
    }

    /** The count of goods the user can convert in the society shop: the badge shows while there are any (0 on failure). */
    fun onGoodsConvertibleResponse(item: ResponseItem<Int>?, type: Int) = updateGoodsBadge(item.cast())

    /** The society's info as the page holds it. */
    private var societyInfo: SocietyInfoBean? = null

    fun getSocietyInfo(): SocietyInfoBean? = societyInfo

    /** The society's info: its name, avatar, nameplate, members, archives, games, rank this week (1 to 50) and announcement. */
    fun onSocietyInfoLoaded(response: ResponseItem<SocietyInfoBean>?) {
        val info = response?.data ?: return
        societyInfo = info
        val binding = binding ?: return
        val society = info.society
        binding.societyName.text = society.name
        binding.societyNameCollapsed.text = society.name
        GlideImageLoader.getInstance().loadImage(this, society.showAvatar, binding.societyAvatar)
        binding.userSociety.userSocietyNameplate.visibility = if (society.nameplate.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.userSociety.userSocietyNameplate.text = society.nameplate
        binding.userSociety.userSocietyLevel.setImageLevel(society.level)
        binding.societyMembers.text = society.memberCount.toString()
        binding.societyArchive.text = "存档（${if (info.archiveCount == -1) 0 else info.archiveCount}）"
        binding.societyGame.text = info.gameCount.toString()
        binding.societyRank.text = info.weekRanking?.takeIf { it in 1..50 }?.toString() ?: ""
        binding.societyAnnouncement.ivAnnouncementText.text = society.announcement
        // Its owner and admins hear of its level change, as its chat asks for it.
        if (society.level >= 1 && info.societyMember?.type in listOf(0, 1)) HttpUtil.requestLevelRemind(this, society.societyNo, SocietyChatFragment.LEVEL_KEY)
    }

    /** The invite card to the users picked in the invite popup. */
    fun batchSendShareRoom(users: List<RoomAvatarInfoBean>, bean: CardGiveBean) = sendSocietyInviteCard(this, users, bean)

    /** The society's share page (links, title, description, avatar of the answer) to the share board. */
    fun showShareDialog(item: ResponseItem<JsonObject>?) {
        val map = item?.data ?: return
        ShareUtil.shareWebPage(
            this, map.get("links").asString, map.get("title").asString, map.get("description").asString,
            map.get("avatar").asString, null, false, "分享到"
        )
    }
}
