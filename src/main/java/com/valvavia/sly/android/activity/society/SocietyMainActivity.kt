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
import com.valvavia.sly.android.activity.CommonActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.activity.im.SocietyChatActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.bean.society.SocietyImpeachBean
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.bean.society.SocietyTaskBean
import com.valvavia.sly.android.databinding.ActivitySocietyMainBinding
import com.valvavia.sly.android.fragment.society.SocietyPostFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil

/**
 * 社团主页（自己所在的社团）：社团号、帖子列表（[SocietyPostFragment]），
 * 管理员列表决定当前用户是否为管理者；弹劾、任务、等级消息的结果留在页面上。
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

    /** The managers among the members: the owner (type 0) and the admins (1). */
    fun onManagersResponse(response: ResponseItem<List<SocietyMember>>?) {
        managers = response?.data?.filter { it.type == 0 || it.type == 1 } ?: emptyList()
    }

    fun onImpeachStartResponse(response: ResponseItem<SocietyImpeachBean>?, requestCode: Int) {
        impeach = response?.data
    }

    fun onImpeachSubmitResponse(response: ResponseItem<SocietyImpeachBean>?, requestCode: Int) {
        impeach = response?.data ?: impeach
    }

    fun onImpeachVoteResponse(response: ResponseItem<SocietyImpeachBean>?, requestCode: Int) {
        impeach = response?.data ?: impeach
    }

    fun onTaskResponse(response: ResponseItem<SocietyTaskBean>?) {
        tasks = response?.data
    }

    fun handleLevelMessage(data: ResponseItem<JsonObject>?) {
        levelMessage = data?.data
    }

    /** The result of today's sign-in. */
    var signResult: JsonObject? = null

    /** New goods in the society shop; 0 when none. */
    var goodsBadge = 0

    fun onSignResponse(response: ResponseItem<JsonObject>?, requestCode: Int) {
        signResult = response?.data
    }

    fun updateGoodsBadge(item: ResponseItem<Int?>?) {
        goodsBadge = item?.data ?: 0
    }

    /** The count of goods the user can convert in the society shop: the badge shows it (0 on failure). */
    fun onGoodsConvertibleResponse(item: ResponseItem<Int>?, type: Int) {
        goodsBadge = item?.data ?: 0
    }

    /** The society's info as the page holds it (plainest form: a stored value). */
    private var societyInfo: SocietyInfoBean? = null

    fun getSocietyInfo(): SocietyInfoBean? = societyInfo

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
