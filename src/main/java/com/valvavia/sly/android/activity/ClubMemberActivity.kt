/*
 * Shows a society's member list and lets the viewer sort it, manage members, invite friends,
 * report users or hand over the society. Two modes are chosen by an intent extra. Transfer mode
 * has no toolbar icons and makes a row tap request a transfer. Normal mode restores a sort choice
 * saved in SPStaticUtils under "current_sort_text" and fetches the application count. Requests go
 * through ApiUrls with this activity passed in and a request id; the public methods redraw the
 * list, red dot and toasts, and end, error and isLoadingEnable branch on that id. The tapped
 * member's name is kept in the memory cache under "display_name" between the row tap and the
 * transfer dialog.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.adapter.ClubMemberAdapter
import com.valvavia.sly.android.bean.AttachItemBean
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.databinding.ActivityClubMemberBinding
import com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.MyAttachListPopup
import com.valvavia.sly.android.dialog.MyAttachListPopupV2
import com.valvavia.sly.android.dialog.ReportBottomPopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.SocietyMemberKickEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.listener.ActionClickListener
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import com.valvavia.sly.android.util.ToastUtil
import com.valvavia.sly.android.util.AppUtil as UserManager
class ClubMemberActivity : VbBaseActivity<ActivityClubMemberBinding>() {
    private var societyInfo: SocietyInfoBean? = null //社团信息
    private var rightView: View? = null //标题栏右侧view
    /**
     * Kept from the last showMembers call; the invite popup needs it, so inviting does nothing
     * until a list has loaded.
     */
    private var members: List<SocietyMember>? = null //成员列表
    private var makeOverClub = false //是否是移交社团

    /**
     * The position of each text is its sort code (0, 1, 2) in initData, and handleMenuAction
     * matches the same literals, so a changed text must be changed in both places.
     */
    private val sortTexts = arrayOf("默认", "按周活跃排序", "按总活跃排序") //排序方式

    override fun createBinding(
        inflater: LayoutInflater,
        rootView: ViewGroup
    ): ActivityClubMemberBinding {
        // Inflates with attachToParent true, so the layout is added straight into the rootView
        // given by the base class.
        return ActivityClubMemberBinding.inflate(inflater, rootView, true)
    }

    override fun onRightViewCreated(view: View?) {
        rightView = view
    }

    override fun getRightLayoutId(): Int {
        // Returning 0 gives no right view, so rightView stays null in transfer mode and
        // initListener attaches no sort or menu listeners.
        return if (makeOverClub) 0 else com.valvavia.sly.android.R.layout.toolbar_right_view_01
    }

    override fun initData() {
        // The nullable cast gives null when the extra is absent, and every later access to the
        // society number then passes null.
        societyInfo = intent.getSerializableExtra(EXTRA_SOCIETY_INFO) as SocietyInfoBean?

        makeOverClub = intent.getBooleanExtra(EXTRA_IS_MAKE_OVER_CLUB, false)

        initToolBar(
            if (makeOverClub) resources.getString(com.valvavia.sly.android.R.string.make_over_club) else resources.getString(
                com.valvavia.sly.android.R.string.club_member
            ), true, showLine = true
        )

        // Transfer mode ignores the saved sort, always loads with sort 0 and never fetches the
        // application count.
        if (makeOverClub) {
            loadMembers()
        } else {
            // Maps the saved text back to a code: "按周活跃排序" gives 1, and any unrecognised text
            // falls to 0, as a missing value does.
            val tSort = SPStaticUtils.getString("current_sort_text", sortTexts[0])
            val sort: Int = when {
                TextUtils.equals(tSort, sortTexts[0]) -> {
                    0
                }
                TextUtils.equals(tSort, sortTexts[1]) -> {
                    1
                }
                TextUtils.equals(tSort, sortTexts[2]) -> {
                    2
                }
                else -> {
                    0
                }
            }
            loadMembers(sort)

            //memberType为2时没有用户申请入口，不请求
            if (societyInfo != null && (societyInfo as SocietyInfoBean).memberType != 2) {
                ApiUrls.getSocietyApplyCount(
                    this,
                    (societyInfo as SocietyInfoBean).society.societyNo
                )
            }
        }
    }

    /**
     * @param sort 0-默认，1-周排序，2-总排序
     */
    private fun loadMembers(
        sort: Int = 0,
        requestId: Int = 0
    ) {
        // The third argument is 2 in transfer mode and 0 otherwise. With the default requestId 0,
        // isLoadingEnable returns false and end() skips finishRefresh.
        ApiUrls.getSocietyMemberList(
            this,
            societyInfo?.society?.societyNo,
            if (makeOverClub) 2 else 0,
            sort,
            requestId
        )
    }

    /**
     * handleMenuAction passes 1 to set and 2 to cancel; DEFAULT_REQUEST_ID makes the call show the
     * loading indicator.
     */
    private fun setViceLeader(userId: Long, operationType: Int) {
        ApiUrls.setSocietyViceLeader(
            this,
            societyInfo?.society?.societyNo,
            userId,
            operationType,
            DEFAULT_REQUEST_ID
        )
    }

    /**
     * Runs at once, with no confirmation step, unlike kicking.
     */
    private fun muteMember(userId: Long) {
        ApiUrls.muteSocietyMember(this, userId, DEFAULT_REQUEST_ID)
    }

    /**
     * Only reached from the confirm button of the kick popup in handleMenuAction.
     */
    private fun kickMember(userId: Long) {
        ApiUrls.kickSocietyMember(this, userId, DEFAULT_REQUEST_ID)
    }

    /**
     * Request ids tell callbacks apart: 258 marks a transfer, 257 a pull-to-refresh, and -2 a user
     * action that shows loading.
     */
    companion object {
        private const val TRANSFER_REQUEST_ID = 258
        private const val REFRESH_REQUEST_ID = 257
        private const val DEFAULT_REQUEST_ID = -2
        private const val EXTRA_SOCIETY_INFO = "society_info"
        private const val EXTRA_IS_MAKE_OVER_CLUB = "is_make_over_club"
        /**
         * The whole SocietyInfoBean is put as an extra and read back with getSerializableExtra, so
         * it must stay Serializable.
         */
        fun start(
            activity: Activity,
            societyNo: SocietyInfoBean?,
            isMakeOverClub: Boolean = false
        ) {
            activity.startActivity(
                Intent(
                    activity,
                    ClubMemberActivity::class.java
                ).putExtra(EXTRA_SOCIETY_INFO, societyNo)
                    .putExtra(EXTRA_IS_MAKE_OVER_CLUB, isMakeOverClub)
            )
        }
    }

    /**
     * Listeners are attached only if onRightViewCreated has already stored a view; otherwise both
     * icons stay inert.
     */
    override fun initListener() {
        rightView?.findViewById<ImageView>(com.valvavia.sly.android.R.id.item_img_01)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {

                    // Each item is marked selected if it equals the stored sort text; with nothing
                    // stored, the default "默认" is selected.
                    val list: MutableList<AttachItemBean> = mutableListOf(
                        AttachItemBean(
                            sortTexts[0],
                            isSelected = TextUtils.equals(
                                sortTexts[0],
                                SPStaticUtils.getString("current_sort_text", sortTexts[0])
                            )
                        ),
                        AttachItemBean(
                            sortTexts[1],
                            isSelected = TextUtils.equals(
                                sortTexts[1],
                                SPStaticUtils.getString("current_sort_text", sortTexts[0])
                            )
                        ),
                        AttachItemBean(
                            sortTexts[2],
                            isSelected = TextUtils.equals(
                                sortTexts[2],
                                SPStaticUtils.getString("current_sort_text", sortTexts[0])
                            )
                        )
                    )
                    val popup = MyAttachListPopupV2(
                        this@ClubMemberActivity,
                        list,
                        object : OnSelectListener {
                            override fun onSelect(selectIndex: Int, selectItem: String) {
                                // Saves before reloading so that the next initData and the next
                                // popup reflect this choice.
                                SPStaticUtils.put("current_sort_text", selectItem)
                                handleMenuAction(selectItem)
                            }
                        },
                    )
                    popup.showAt(view)
                }
            })

        rightView?.findViewById<ImageView>(com.valvavia.sly.android.R.id.item_img_02)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (societyInfo != null) {
                        // memberType 2 gets only the invite item; other roles also get the
                        // application entry, with its flag set when the red dot is currently
                        // visible.
                        val list: MutableList<AttachItemBean> = if ((societyInfo!!.memberType == 2)) {
                            mutableListOf(AttachItemBean("邀请好友"))
                        } else {
                            mutableListOf(
                                AttachItemBean(
                                    "用户申请",
                                    rightView?.findViewById<View>(com.valvavia.sly.android.R.id.red_dot)?.visibility == View.VISIBLE
                                ),
                                AttachItemBean("邀请好友")
                            )

                        }
                        val a1 = object : OnSelectListener {
                            override fun onSelect(selectIndex: Int, selectItem: String) {
                                handleMenuAction(selectItem)
                            }
                        }

                        val attachPopup : MyAttachListPopup = MyAttachListPopup(
                            this@ClubMemberActivity,
                            list,
                            a1
                        )
                        attachPopup.showAt(view)
                    }
                }
            })

        binding?.searchTv?.setOnClickListener(object : ActionClickListener() {
            override fun onActionClick(view: View?) {
                ToastUtil.show("搜索")
            }
        })

        binding?.refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            // Uses REFRESH_REQUEST_ID so no loading dialog appears and end() stops the refresh
            // animation.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                //下拉不管什么排序都是默认排序
                loadMembers(0, REFRESH_REQUEST_ID)
            }
        })
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        // Only user actions (-2) and transfers (258) show loading; the plain loads (0) and the
        // pull refresh (257) do not.
        return requestId == DEFAULT_REQUEST_ID
                || requestId == TRANSFER_REQUEST_ID
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // Only the pull-refresh request owns the refresh animation, so other requests leave it
        // alone.
        if (requestId == REFRESH_REQUEST_ID) {
            binding?.refreshLayout?.finishRefresh()
        }
    }

    override fun error(throwable: Throwable?, requestId: Int) {
        // A transfer rejected with error code 140019 shows a popup listing the leader
        // requirements; every other failure goes to the base handler.
        if (requestId == TRANSFER_REQUEST_ID && throwable is ApiException && throwable.errorCode == 140019) {
            CommonPopupV2(
                this,
                "抱歉，无法转让社团给Ta哦~",
                "成为团长条件（满足其一）：\n1. 个人成长值等级达到V3\n2. 标准会员或高级会员用户",
                "",
                "我知道了"
            ).showPopup()
        } else {
            super.error(throwable, requestId)
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Reloads only for events aimed at this class; KickEventRunnable targets
        // ClubSettingActivity, so its posts do not reload this screen.
        if (messageEvent is SocietyMemberKickEvent) {
            if (ClubMemberActivity::class.java == messageEvent.activityClass) {
                loadMembers()
            }
        }
    }

    /**
     * Reloads here at once, then posts the kick event to ClubSettingActivity on the main looper.
     */
    fun refreshAfterKick() {
        loadMembers()
        //延时1秒发送踢出事件
        Handler(Looper.getMainLooper()).postDelayed(
            KickEventRunnable,
            1000
        )
    }


    fun onViceLeaderChanged(operationType: Int) {
        loadMembers()
        // Only 1 counts as set; any other type shows the cancelled message.
        ToastUtil.show(
            if ((operationType == 1)) "副团长设置成功" else "已取消副团长"
        )
    }

    /**
     * TRANSFER_REQUEST_ID shows loading and lets error() catch the ineligible-leader code.
     */
    private fun transferClub(newLeaderId: Long) {
        ApiUrls.transferSociety(
            this,
            societyInfo?.society?.societyNo,
            newLeaderId,
            TRANSFER_REQUEST_ID
        )
    }


    fun updateRedDot (dotCountResponse: ResponseItemV2<Int>?) {
        // A null response leaves the dot unchanged; null data counts as 0, so data 3 shows the dot
        // and 0 or null hides it.
        if (dotCountResponse !=null) {
            if ((dotCountResponse.data ?: 0) > 0) {
                rightView?.findViewById<View>(com.valvavia.sly.android.R.id.red_dot)?.visibility = View.VISIBLE
            } else {
                rightView?.findViewById<View>(com.valvavia.sly.android.R.id.red_dot)?.visibility = View.GONE
            }
        }
    }

    fun showMembers (societyMemberListResponse: ResponseItemV2<List<SocietyMember>>?) {
        // Null data keeps the current list. Otherwise each call replaces the layout manager and
        // the adapter, which gets its own mutable copy of the data.
        if (societyMemberListResponse?.data != null) {
            members =  societyMemberListResponse?.data
            binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
            binding?.recyclerView?.setHasFixedSize(true)
            val adapter = ClubMemberAdapter(
                com.valvavia.sly.android.R.layout.club_member_item_view, (
                        (societyMemberListResponse?.data)
                            ?. toMutableList ()),
                isMakeOverClub = makeOverClub
            )
            // Only taps on the more icon open the member menu; taps on the row go to the item
            // listener below.
            adapter.addChildClickViewIds(com.valvavia.sly.android.R.id.more_img)
            adapter.setOnItemChildClickListener { _, _, position ->
                //先判断是不是自己
                val user = UserManager.currentUser()
                // Tapping the more icon on your own row does nothing.
                if (user != null && user.uid == adapter.data[position] .userId) {
                    return@setOnItemChildClickListener
                }
                showMemberMenu(
                    adapter.data[position].userProfile.displayName,
                    adapter.data[position].userId,
                    adapter.data[position].type
                )
            }

            adapter.setOnItemClickListener { _, _, position ->
                if (makeOverClub) {
                    // Caches the name for showTransferClubDialog, which reads and removes it, then
                    // requests the transfer.
                    CacheMemoryStaticUtils.put("display_name", adapter.data[position]
                        .userProfile.displayName)
                    transferClub(adapter.data[position].userId)
                } else {
                    PersonMainActivity.start(
                        this@ClubMemberActivity,
                        adapter.data[position].userId.toString()
                    )
                }
            }

            binding?.recyclerView?.adapter = adapter
        }
    }

    private fun showMemberMenu(name: String, userId: Long, type: Int) {
        // Menus depend on the viewer's memberType (null counts as 2) and the target's type. A
        // viewer with 0 sees vice-leader actions on type 1 or 2 targets; a viewer with 1 can only
        // report type 0 targets.
        val items: Array<String> = when (societyInfo?.memberType ?: 2) {
            0 -> when (type) {
                1 -> arrayOf("取消副团长", "禁言", "举报", "踢出", "取消")
                2 -> arrayOf("设为副团长", "禁言", "举报", "踢出", "取消")
                else -> arrayOf("举报", "取消")
            }
            1 -> if (type == 0) {
                arrayOf("举报", "取消")
            } else {
                arrayOf("禁言", "举报", "踢出", "取消")
            }
            2 -> arrayOf("举报", "取消")
            else -> arrayOf("举报", "取消")
        }
        val showMemberMenuListener = object : OnSelectListener {
            override fun onSelect(selectIndex: Int, selectItem: String) {
                handleMenuAction(selectItem, userId, name)
            }
        }

        // -1 leaves no row pre-checked. The "取消" item matches no branch in handleMenuAction, so it
        // only closes the list.
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asBottomList(
                name, items, null, -1, true,
                showMemberMenuListener, com.valvavia.sly.android.R.layout.bottom_list_view,
                com.valvavia.sly.android.R.layout.bottom_list_item_view
            )
            .show()
    }

    /**
     * Handles items from all three menus by their visible text; the userId and name defaults
     * matter only for the toolbar items, and unmatched text does nothing.
     */
    private fun handleMenuAction(
        item: String,
        userId: Long = 0L,
        name: String = ""
    ) {
        when (item) {
            "设为副团长" -> setViceLeader(userId, 1)
            "取消副团长" -> setViceLeader(userId, 2)
            "默认" -> loadMembers(0, DEFAULT_REQUEST_ID)
            "按周活跃排序" -> loadMembers(1, DEFAULT_REQUEST_ID)
            "按总活跃排序" -> loadMembers(2, DEFAULT_REQUEST_ID)
            "用户申请" -> {
                // Hides the dot as soon as the applications page is opened, before any new count
                // arrives.
                rightView?.findViewById<View>(com.valvavia.sly.android.R.id.red_dot)?.visibility = View.GONE
                //跳转用户申请页面
                ApplyClubActivity.start(
                   this,
                    societyInfo?.society?.societyNo
                )
            }
            "邀请好友" -> {
                if (members != null) {
                    //显示好友列表
                    val chooseFollowPortraitPopup = ChooseFollowPortraitPopup( this,  3,  members!!)
                    chooseFollowPortraitPopup.setOnMyClickListener (object : ActionClickListener () {
                        override fun onActionClick(v: View?) {
                            if (v?.id == R.id.btn_send) {
                                val selectList: List<RoomAvatarInfoBean>? =
                                    chooseFollowPortraitPopup.getCheckList()
                                // Builds one card from the society's avatar, name and number plus
                                // the current user's display name, and hands it to sendCard with
                                // the chosen recipients.
                                if (selectList != null) {
                                    val bean = CardGiveBean()
                                    bean.title = "邀请您加入社团"
                                    bean.image = societyInfo?.society?.showAvatar
                                    bean.description =
                                        "玩家${UserManager.currentUser()?.display_name}邀请你加入「${societyInfo?.society?.name}」"
                                    bean.societyNo = societyInfo?.society?.societyNo
                                    sendCard(selectList, bean)
                                }
                            }
                        }
                    }
                    )
                    XPopup.Builder(this)
                        .hasShadowBg(true)
                        .moveUpToKeyboard(true)
                        .enableDrag(false)
                        .asCustom(chooseFollowPortraitPopup)
                        .show()
                }
            }
            "踢出" -> {
                // Kicking needs confirmation; the member's name appears in the message and only
                // the btn_ok button sends the request.
                val kickMemberPopup = CommonPopupV2(
                    this,
                    "踢出用户",
                    "踢出后该用户在社团内的活跃值会被清空，是否确认踢出  $name",
                    "取消",
                    "立即踢出"
                )
                kickMemberPopup.setOnMyClickListener (object : ActionClickListener () {
                    override fun onActionClick(v: View?) {
                        if (v?.id == R.id.btn_ok) {
                            kickMember(userId)
                        }
                    }
                }
                )
                kickMemberPopup.showPopup()
            }
            "禁言" -> muteMember(userId)
            "举报" -> {
                // The report is filed against the member's userId as a string, with the type and
                // text taken from the popup.
                val reportPopup = ReportBottomPopup(this)
                reportPopup.setOnMyClickListener (object : ActionClickListener () {
                    override fun onActionClick(v: View?) {
                        if (v?.id == R.id.report_btn) {
                            ApiUrls.report(
                                this@ClubMemberActivity,
                                null,
                                reportPopup.getReportType(),
                                0,
                                reportPopup.getReportContent(),
                                userId.toString()
                            )
                        }
                    }
                }
                )
                XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .asCustom(reportPopup)
                    .show()
            }
        }
    }

    /**
     * The message uses the name cached by the row tap and removes it on reading, so a second
     * dialog without a new tap shows an empty name. On confirm it opens phone verification with
     * userId and societyNo in a Bundle, then closes this screen.
     */
    fun showTransferClubDialog(userId: Long) {
        class MakeOverClubPopup : CommonPopupV2(
            this@ClubMemberActivity,
            "转让社团",
            "",
            "放弃",
            "立即转让",
            true
        ) {
            override fun initMessageView(messageTv: TextView) {
                super.initMessageView(messageTv)
                val ss = CacheMemoryStaticUtils.get<String>("display_name")
                CacheMemoryStaticUtils.remove("display_name")
                SpanUtils.with(messageTv)
                    .append("转让社团给 ")
                    .append(ss ?: "")
                    .setForegroundColor(Color.parseColor("#F56F28"))
                    .append("，转让成功后，你将不再拥有团长权限，确认转让吗？").create()
            }

        }
        val popup = MakeOverClubPopup()
        popup.setOnMyClickListener (object : ActionClickListener () {
            override fun onActionClick(v: View?) {
                if (v?.id == R.id.btn_ok) {
                    val user = UserManager.currentUser()
                    val phone = user?.cellphone
                    val b = Bundle()
                    b.putLong("userId", userId)
                    b.putString("societyNo", societyInfo?.society?.societyNo)
                    SocietyCheckPhoneCodeActivity.start(
                        this@ClubMemberActivity,
                        "转让社团",
                        phone,
                        b
                    )
                    // Finishes so that the user does not come back to a member list that the
                    // transfer may have changed.
                    finish()
                }
            }
        }
        )
        popup.showPopup()
    }
}
