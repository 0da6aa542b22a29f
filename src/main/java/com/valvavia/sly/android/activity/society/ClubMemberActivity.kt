/*
 * Shows a society's member list in either a normal browse mode or a transfer-owner mode, chosen by
 * an intent extra. onDataCleared reads the extras and sets the toolbar. onDataPrepared then loads
 * members, using the disk-cached sort label unless in transfer mode. updateSocietyMember builds a
 * fresh adapter and then calls loadRankList, whose MemberLevelCallback result arrives in
 * updateData. Header, sort and per-member menus all dispatch by their Chinese label text through
 * handleActionItem. The "current_sort_text" disk key is shared by the sort menu and
 * onDataPrepared. The "display_name" memory entry is written on a transfer-mode row click and read
 * once by showTransferConfirm's popup.
 */
package com.valvavia.sly.android.activity.society

import com.valvavia.sly.android.activity.community.showReportPopup
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.ClubMemberAdapter
import com.valvavia.sly.android.bean.AttachItemBean
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.bean.society.SocietyMemberLevelBean
import com.valvavia.sly.android.databinding.ActivityClubMemberBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.MyAttachListPopup
import com.valvavia.sly.android.dialog.room.RoomUserMutePopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.SocietyMemberKickEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.ShareUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastUtil
import com.lxj.xpopup.XPopup
import com.valvavia.sly.android.listener.ActionClickListener as ClickFastListener
import app.listener.ShareBoardListener
import app.base.HttpRequester
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus

/**
 * 社团成员列表页
 */
class ClubMemberActivity : VbBaseActivity<ActivityClubMemberBinding>() {
    companion object{
        const val EXTRA_SOCIETY_INFO="society_info"
        const val EXTRA_IS_MAKE_OVER_CLUB="is_make_over_club"
        /**
         * end() matches REQUEST_REFRESH to stop the pull-to-refresh animation; isLoadingEnable
         * shows loading for REQUEST_LOAD and REQUEST_TRANSFER, and most action requests pass the
         * literal -2, which equals REQUEST_LOAD.
         */
        const val REQUEST_REFRESH=257
        const val REQUEST_LOAD=-2
        const val REQUEST_TRANSFER=258

        /**
         * @param activity 当前页面
         * @param societyInfoBean 社团信息
         * @param isMakeOverClub true:转让社团到成员列表页 false:社团成员列表页
         */
        fun start(activity: Activity, societyInfoBean: SocietyInfoBean?, isMakeOverClub: Boolean = false){
            // onDataCleared reads these extras back, the society info with getSerializableExtra,
            // so the keys and the bean type must stay in step with it.
            Intent(activity, ClubMemberActivity::class.java).also {
                it.putExtra(EXTRA_SOCIETY_INFO,societyInfoBean)
                it.putExtra(EXTRA_IS_MAKE_OVER_CLUB,isMakeOverClub)
                activity.startActivity(it)
            }
        }

        private fun postKickEvent() {
            // The event names ClubSettingActivity as its target, so this activity's own
            // onMessageEvent, which only reacts to ClubMemberActivity, ignores it.
            EventBus.getDefault().post(SocietyMemberKickEvent(ClubSettingActivity::class.java))
        }
    }

    // 标题栏右侧布局
    internal var headerView: View? = null
    // 社团信息
    internal var societyInfo: SocietyInfoBean? = null
    // 社团成员信息
    private var members:List<SocietyMember>? = null
    // 是否转让社团
    private var makeOverClub: Boolean = false

    // 排序选项
    val sortTexts: Array<String> by lazy { arrayOf("默认", "按周活跃排序", "按总活跃排序") }

    override fun onStatusReset() {

        // headerView is set by onContentViewReady; while it is null the sort and more buttons are
        // simply left unwired.
        headerView?.apply {
            findViewById<ImageView>(R.id.item_img_01)?.setOnClickListener { v->
                onSortButtonClick(v)
            }

            findViewById<ImageView>(R.id.item_img_02)?.setOnClickListener { v->
               onMoreButtonClick(v)
            }
        }

        binding?.searchLayout?.setOnClickListener(SearchClickListener())

        binding?.refreshLayout?.setOnRefreshListener { kRefreshLayout ->
            onRefresh(kRefreshLayout)
        }
    }

    override fun onContentViewReady(rightView: View?) {
        headerView = rightView
    }

    /**
     * 点击排序按钮
     */
    private fun onSortButtonClick(v: View?) {
        showSortMenu(v)
    }

    /**
     * 点击右边三个点
     */
    private fun onMoreButtonClick(v: View?) {
        // Without society info the more menu does not open.
        val info: SocietyInfoBean = societyInfo ?: return

        // Per showMemberActionMenu's labels, type 2 is an ordinary member and gets only the invite
        // entry; others also see the apply entry, emphasized while the red dot set by
        // updateApplyBadge is visible.
        val attachItemBeans = if (info.memberType == 2) {
            mutableListOf(AttachItemBean("邀请好友"))
        } else {
            val emphasize = headerView?.findViewById<View>(R.id.red_dot)?.visibility == View.VISIBLE
            mutableListOf(AttachItemBean("用户申请", emphasize), AttachItemBean("邀请好友"))
        }

        MyAttachListPopup(this, attachItemBeans) { index, data ->
            onMoreItemSelected(index, data)
        }.showAt(v)
    }

    /**
     * 点击了三个点弹出框第几个
     */
    private fun onMoreItemSelected(index: Int, data: String) {
        // The index is ignored and the label text drives dispatch, so the popup labels must match
        // handleActionItem's branches exactly.
        handleActionItem(data)
    }

    private fun onRefresh(it: RefreshLayout) {
        // Pull-to-refresh always reloads in default order, ignoring the cached sort, and uses
        // REQUEST_REFRESH so end() can stop the spinner.
        loadMembers(0, REQUEST_REFRESH)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityClubMemberBinding {
        return ActivityClubMemberBinding.inflate(inflater, container, true)
    }

    /**
     * 点击排序弹出框第几个
     */
    private fun onSortItemSelected(index: Int, data: String) {
        // The label text is stored, not its index; showSortMenu and onDataPrepared map it back
        // through sortTexts, so renaming an entry makes old cached values fall back to default.
        CacheDiskStaticUtils.put("current_sort_text", data)
        handleActionItem(data)
    }

    /**
     * 用户申请\邀请好友\取消副团长\设为副团长\禁言\踢出\排序 等点击事件处理 action表示点击了哪一项
     */
    fun handleActionItem(action: String, memberUserId: Long = 0, memberName: String = "") {
        // Labels with no branch, such as "取消", do nothing; header and sort menus call this with
        // memberUserId 0 and an empty name.
        when (action) {
            "用户申请" -> {
                // 去除申请中小红点
                headerView?.findViewById<View>(R.id.red_dot)?.visibility = View.GONE
                ApplyClubActivity.start(this, societyInfo?.society?.societyNo)
            }
            "设为副团长" -> {
                setDeputy(memberUserId, 1)
            }
            "取消副团长" -> {
                setDeputy(memberUserId, 2)
            }
            "禁言" -> {
                val popup = RoomUserMutePopup(this, memberUserId to memberName)
                popup.mClickFastListener = (object : ClickFastListener() {
                    override fun onClickFast(v: View?) {
                        if (v?.id == R.id.room_user_mute_ok) {
                            // 禁言
                            val userData = v.getTag(Int.MAX_VALUE) as? String
                            userData?.split(",")?.let {
                                val userId = it.getOrNull(0) ?: return
                                val duration = it.getOrNull(1) ?: return
                                // Non-numeric parts become null, and muteMember skips a null or
                                // non-positive user id.
                                muteMember(userId.toLongOrNull(), duration.toLongOrNull())
                            }
                        }
                    }
                })
                popup.showPopup()
            }
            "取消禁言" -> {
                // Unmute sends mute 0 with no time; showMuteResult reads 0 as the unmuted case.
                muteMember(memberUserId, null, 0)
            }
            "踢出" -> {
                val popup = CommonPopupV2(
                    this,
                    "踢出用户",
                    "踢出后该用户在社团内的活跃值和荣誉点会被清空，是否确认踢出  $memberName",
                    "取消",
                    "立即踢出"
                )

                popup.setClickListener(object : ClickFastListener() {
                    override fun onClickFast(v: View?) {
                        when (v?.id) {
                            R.id.btn_ok -> {
                                // Only the confirm button kicks; any other id does nothing here.
                                kickMember(memberUserId)
                            }
                        }
                    }
                })
                popup.showPopup()
            }
            "邀请好友" -> {
                societyInfo?.society?.societyNo?.let {
                    // Request id 0 is not in isLoadingEnable, so no loading indicator shows for
                    // the share-link request.
                    HttpUtil.requestSocietyShareLinks(this, it, 0)
                }
            }
            "举报" -> {
                showReportPopup(0, memberUserId.toString())
            }
            "按周活跃排序" -> {
                // 按周活跃
                loadMembers(1, -2)
            }
            "按总活跃排序" -> {
                // 按总活跃
                loadMembers(2, -2)
            }
            "默认" -> {
                loadMembers(0, -2)
            }
        }
    }

    /**
     * 点击排序
     */
    fun showSortMenu(v: View?) {
        // If the cached text is not in sortTexts, indexOf gives -1 and no row is highlighted.
        val selectedIndex = CacheDiskStaticUtils.getString("current_sort_text", sortTexts[0]).let {
            sortTexts.indexOf(it)
        }

        val view = XPopup.Builder(this)
            .hasShadowBg(false)
            .isLightStatusBar(true)
            .atView(v)
            .offsetX(-SizeUtils.dp2px(10f))
            .asAttachList(sortTexts, null,
                { index, text ->
                    onSortItemSelected(index, text)
                },
                R.layout.attach_room_list_view, R.layout.attach_room_list_item_view)
            .show()

        // A popup that is already laid out is colored at once; otherwise SortHighlightListener
        // colors it after its first layout pass, the selected row orange and the rest white.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            view.findViewById<RecyclerView>(R.id.recyclerView)?.children?.forEachIndexed { index, view ->
                view.findViewById<TextView>(R.id.tv_text).apply {
                    if (selectedIndex == index) {
                        setTextColor(Color.parseColor("#F56F28"))
                    } else {
                        setTextColor(Color.WHITE)
                    }
                }
            }
        } else {
            view.addOnLayoutChangeListener(SortHighlightListener(selectedIndex))
        }
    }

    override fun onDataCleared() {
        super.onDataCleared()
        // A missing extra leaves societyInfo null, and later calls then pass a null societyNo.
        societyInfo = intent.getSerializableExtra(EXTRA_SOCIETY_INFO) as SocietyInfoBean?
        makeOverClub = intent.getBooleanExtra(EXTRA_IS_MAKE_OVER_CLUB, false)
        initToolbar(
            resources.getString(if (makeOverClub) R.string.make_over_club else R.string.club_member),
            true,
            hideToolbar=true)
    }

    override fun error(throwable: Throwable?, requestId: Int) {
        // 转让社团条件不足
        if (requestId == REQUEST_TRANSFER && throwable is ApiException && throwable.errorCode == 140019) {
            CommonPopupV2(
                    this,
                    "抱歉，无法转让社团给Ta哦~",
                    "成为团长条件（满足其一）：\n1. 个人成长值等级达到V3\n2. 标准会员或高级会员用户",
                    "", getString(R.string.i_know),
            ).showPopup()
        } else {
            super.error(throwable, requestId)
        }
    }

    /**
     * 禁言
     */
    private fun muteMember(targetUserId: Long?, muteTime: Long?, mute: Int? = null) {
        // A null or non-positive id sends no request and gives no feedback.
        val userId = targetUserId ?: 0
        if (userId > 0) {
            HttpUtil.banSocietyMessage(this, userId, muteTime, mute, -2)
        }
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // Only the refresh request has an animation to stop.
        when (requestId) {
            REQUEST_REFRESH -> {
                binding?.refreshLayout?.finishRefresh()
            }
        }
    }

    /**
     * 踢出成员
     */
    private fun kickMember(targetUserId: Long) {
        HttpUtil.kickSocietyMember(this, targetUserId, -2)
    }

    /**
     * 设置副团长
     * @param memberUserId 成员id
     * @param state 1:设置为副团长 2:取消副团长
     */
    private fun setDeputy(memberUserId: Long, state: Int) {
        HttpUtil.requestSetSocietyManager(this, societyInfo?.society?.societyNo, memberUserId, state, -2)
    }

    /**
     * 加载社团成员列表
     * @param orderBy 0排序默认 1按周活跃排序 2按总活跃排序
     */
    private fun loadMembers(orderBy: Int, id: Int) {
        // The mode flag is 2 in transfer mode and 0 otherwise, and the request id decides loading
        // and end handling.
        HttpUtil.getSocietyMemberList(
            this,
            societyInfo?.society?.societyNo,
            if (makeOverClub) 2 else 0,
            orderBy,
            id
        )
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        // The initial load (0) and pull-to-refresh (257) run without the loading indicator.
        return requestId == REQUEST_LOAD || requestId == REQUEST_TRANSFER
    }

    override fun getDefaultLayoutId(): Int {
        return when {
            // Transfer mode asks for no right-hand toolbar layout.
            makeOverClub -> 0
            else -> R.layout.toolbar_right_view_01
        }
    }

    override fun onDataPrepared() {
        // Transfer mode always loads in default order and never requests the apply count.
        if (makeOverClub) {
            loadMembers(0, 0)
        } else {
            // 当前选中排序项
            val currentSortText = CacheDiskStaticUtils.getString("current_sort_text", sortTexts[0])

            // The cached label maps to an order code; for example "按周活跃排序" gives 1, and any
            // unknown text gives 0.
            val selectedIndex = when (currentSortText) {
                // 按周活跃
                sortTexts[1] -> {
                    1
                }
                // 按总活跃
                sortTexts[2] -> {
                    2
                }
                // 默认
                else->0
            }
            loadMembers(selectedIndex, 0)
            // 获取用户申请数
            val info: SocietyInfoBean? = this.societyInfo ?: return
            // 普通成员不请求申请数
            if (info?.memberType != 2) HttpUtil.requestSocietyApplyCount(this, info?.society?.societyNo)
        }
    }

    private fun getMemberName(adapter: ClubMemberAdapter, position: Int): String {
        // A non-empty remark from the local remark database replaces the profile display name.
        var memberName = adapter.data[position].userProfile.displayName
        RemarkDBManager.getInstance()?.findByUserId(adapter.data[position].userId)?.let {
            if (!it.remark.isNullOrEmpty()) {
                memberName = it.remark!!
            }
        }
        return memberName
    }

    /**
     * 成员点击处理
     */
    private fun showMemberActionMenu(memberName: String, memberUserId: Long, memberLevel: Int, isMute: Boolean) {
        // The viewer's memberType picks the menu and defaults to 2, the narrowest menu, when info
        // is missing; memberLevel is the target's type. For example, an owner (0) viewing a muted
        // type-2 member gets 设为副团长, 取消禁言, 举报, 踢出, 取消.
        val memberType = societyInfo?.memberType ?: 2
        val items: Array<String>
        val muteStr = if (!isMute) "禁言" else "取消禁言"
        when (memberType) {
            // 普通成员
            2 -> {
                items = arrayOf("举报", "取消")
            }
            // 副团长
            1 -> {
                items = when (memberLevel) {
                    0 -> {
                        arrayOf("举报", "取消")
                    }
                    else -> {
                        arrayOf(muteStr, "举报", "踢出", "取消")
                    }
                }
            }
            // 团长
            0 -> {
                items = when (memberLevel) {
                    1 -> {
                        arrayOf("取消副团长", muteStr, "举报", "踢出", "取消")
                    }
                    2 -> {
                        arrayOf("设为副团长", muteStr, "举报", "踢出", "取消")
                    }
                    else -> {
                        arrayOf("举报", "取消")
                    }
                }
            }
            else -> {
                items = arrayOf("举报", "取消")
            }
        }

        // The chosen label goes back to handleActionItem with the member's id and name.
        XPopup.Builder(this)
            .isLightStatusBar(true).asCenterList(memberName, items, null, -1,
                { _, s -> handleActionItem(s, memberUserId, memberName) },
                R.layout.bottom_list_view, R.layout.bottom_list_item_view)
            .show()
    }

    /**
     * 转让社团
     */
    private fun transferOwner(memberUserId: Long) {
        // REQUEST_TRANSFER lets error() catch code 140019 and turns on the loading indicator.
        HttpUtil.checkSocietyCreator(this, societyInfo?.society?.societyNo,memberUserId, REQUEST_TRANSFER)
    }

    override fun <T> updateData(response: ResponseItem<T>?, requestId: Int) {
        // Rank results are ignored until updateSocietyMember has installed the adapter. The level
        // map is cleared first, so a failure delivered as null leaves no levels.
        val adapter = binding?.recyclerView?.adapter as? ClubMemberAdapter ?: return
        adapter.mSocietyMemberLevels.clear()
        (response?.data as? MutableList<SocietyMemberLevelBean>)?.forEach { memberLevel ->
            adapter.mSocietyMemberLevels.put(memberLevel.userId, memberLevel)
        }
        adapter.refreshHonorLevels()
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)

        if (messageEvent is SocietyMemberKickEvent) {
            // Only events addressed to this class reload the list, in default order with no
            // loading indicator.
            if (ClubMemberActivity::class.java == messageEvent.activityClass) {
                loadMembers(0, 0)
            }
        }
    }

    /**
     * 踢出成功之后的处理
     */
    fun refreshMembersDelayed() {
        // The list reloads now, and the kick event is posted from the main looper 1000 ms later.
        loadMembers(0, 0)
        Handler(Looper.getMainLooper()).postDelayed({
            // 抛消息
            postKickEvent()
        }, 1000)
    }

    /**
     * 转让点击事件
     */
    fun showTransferConfirm(targetUserId: Long) {
        val popup = object : CommonPopupV2(this,
            "转让社团",
            "",
            "放弃",
            "立即转让", true) {
            // The target's name is read from the "display_name" memory cache and removed at once
            // so it is not reused; if it is absent, an empty name is shown.
            override fun applySpan(messageTv: TextView) {
                super.applySpan(messageTv)
                val str = CacheMemoryStaticUtils.get("display_name") as String?
                CacheMemoryStaticUtils.remove("display_name")
                SpanUtils.with(messageTv).append("转让社团给 ")
                    .append(str ?: "").setForegroundColor(Color.parseColor("#F56F28"))
                    .append("，转让成功后，你将不再拥有团长权限，确认转让吗？")
                    .create()
            }
        }

        popup.setClickListener(object : ClickFastListener() {
            override fun onClickFast(v: View?) {
                when (v?.id) {
                    R.id.btn_ok -> {
                        // On confirm, phone-code verification starts with the target userId and
                        // societyNo in a bundle, and this page finishes.
                        val bundle = Bundle()
                        val phone = AppUtil.getCurrentUser()?.cellphone
                        bundle.putLong("userId", targetUserId)
                        bundle.putString("societyNo", societyInfo?.society?.societyNo)
                        SocietyCheckPhoneCodeActivity.start(this@ClubMemberActivity, "转让社团", phone, bundle)
                        finish()
                    }
                }
            }
        })
        popup.showPopup()
    }

    /**
     * 成员列表点击事件：更多按钮弹出操作菜单；转让模式下点击成员检查能否转让，否则进入个人主页
     */
    fun ClubMemberAdapter.attachViewEvent() {
        // Child clicks come from more_img, registered in updateSocietyMember; tapping your own row
        // is ignored, and type and isMute == 1 feed the action menu.
        setOnItemChildClickListener { adapter, view, position ->
            // 排除自己
            if (AppUtil.getCurrentUser()?.uid == data[position].userId) return@setOnItemChildClickListener
            val memberName = getMemberName(this, position)
            showMemberActionMenu(memberName, data[position].userId, data[position].type,
                data[position].isMute == 1)
        }
        setOnItemClickListener { adapter, view, position ->
            if (makeOverClub) {
                // The name is cached for showTransferConfirm's message before the transfer check
                // is sent.
                CacheMemoryStaticUtils.put("display_name", getMemberName(this, position))
                transferOwner(data[position].userId)
            } else {
                // 进入个人主页
                PersonalPageActivity.start(this@ClubMemberActivity, data[position].userId.toString())
            }
        }
    }

    /**
     * 成员列表加载成功
     */
    fun updateSocietyMember(item: ResponseItem<List<SocietyMember>>?) {
        item?.data?.let { data ->
            members = data
            // Every successful load replaces the layout manager and adapter, so the level map
            // stays empty until loadRankList answers.
            binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
            binding?.recyclerView?.setHasFixedSize(true)

            // The viewer's own entry decides showJoinDuration, which is true only for types 0 and
            // 1.
            val mySocietyType = data.asSequence().filter { AppUtil.getCurrentUser()?.uid == it.userId }.firstOrNull()
            ClubMemberAdapter(R.layout.club_member_item_view, data.toMutableList(), makeOverClub = makeOverClub).apply {
                // 只有团长和副团长能看到
                this.showJoinDuration = mySocietyType?.type == 0 || mySocietyType?.type == 1
                attachViewEvent()
                addChildClickViewIds(R.id.more_img)
            }.also {
                binding?.recyclerView?.adapter = it
            }
        }
        // The rank request is sent even when the member response had no data, but it is skipped
        // when there is no societyNo.
        loadRankList(societyInfo?.society?.societyNo)
    }

    /**
     * 禁言结果提示并刷新
     */
    fun showMuteResult(item: ResponseItem<JsonObject>?, mute: Int?, requestId: Int) {
        // A null mute, from the mute popup, or any non-zero value reads as muted. onDataPrepared
        // then reloads with the cached sort and re-requests the apply count.
        ToastUtil.show(if (mute == null || mute != 0) "已禁言" else "已取消禁言")
        onDataPrepared()
    }

    /**
     * 刷新并提示结果
     * state: 1设为副团长 2取消副团长
     */
    fun showDeputyResult(state: Int) {
        // Reloads in default order, not the cached sort.
        loadMembers(0, 0)
        ToastUtil.show(if (state == 1) "副团长设置成功" else "已取消副团长")
    }

    /**
     * 有用户申请时显示红点
     */
    fun updateApplyBadge(item: ResponseItem<Int>?) {
        item ?: return
        // Null data counts as zero and hides the badge.
        val count = item.data ?: 0
        headerView?.findViewById<View>(R.id.red_dot)?.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /**
     * 分享社团
     */
    fun shareSociety(parseResponseItem: ResponseItem<JsonObject>?) {
        // The data must be a JsonObject whose links, title, description and avatar fields are
        // strings; choosing private message opens the invite popup.
        val map = parseResponseItem?.data as JsonObject
        ShareUtil.shareWebPage(this,
            map.get("links").asString,
            map.get("title").asString,
            map.get("description").asString,
            map.get("avatar").asString,
            object : ShareBoardListener {
                override fun onPrivateMessage() {
                    showInvitePopup()
                }
            },
            false,
            "分享到")
    }

    /**
     * InviteClickListener calls this to send the invite card to the chosen users.
     */
    fun sendCardMessage(users: List<RoomAvatarInfoBean>, bean: CardGiveBean) = sendSocietyInviteCard(this, users, bean)

    private fun showInvitePopup() {
        // The invite popup opens only after members have loaded, and it lists those loaded
        // members.
        members?.let {
            ChooseFollowPortraitPopup(this,3, it).apply {
                setOnMyClickListener(InviteClickListener(this, this@ClubMemberActivity))
            }.run {
                XPopup.Builder(this@ClubMemberActivity)
                    .isDestroyOnDismiss(true)
                    .isViewMode(true)
                    .hasBlurBg(false)
                    .isRequestFocus(false)
                    .asCustom(this)
                    .show()
            }
        }
    }


    /**
     * 加载成员等级排行
     */
    private fun loadRankList(societyNo: String?) {
        societyNo ?: return
        // The single societyNo parameter is copied into a HashMap, common signing parameters are
        // added, and the flag tells whether a login token exists; the result comes back under
        // request id 0.
        val requestUrl = HttpUtil.buildApiUrl("/japi/social/society/member/rankList")
        val params = ArrayMap<String, String>(1)
        params.put("societyNo", societyNo)
        val resultMap = HashMap<String,String>()
        resultMap.putAll(params)
        Log.i("requestData", "onSuccess begin ${List::class.java.toString()}")
        val requestMap = RequestSigner.addCommonParamsOptional(resultMap, !SharedPreferenceUtil.getToken().isNullOrEmpty())

        HttpRequester.request<Any>(requestUrl, requestMap,
            MemberLevelCallback(this, 0, requestUrl))
    }
}
