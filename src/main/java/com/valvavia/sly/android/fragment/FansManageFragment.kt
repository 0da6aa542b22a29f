/*
 * Shows the user's own fan group header and a paged list of the fan groups they have joined, and
 * lets them edit their badge, wear or remove a badge, switch reminders, view members or leave a
 * group. Requests go through HttpUtil with this fragment passed in, and results return through
 * updateData or the public on...Result and on...Changed callbacks. Most successful actions set
 * pageNum back to 1 and reload. pageNum decides whether a response rebuilds the header and list or
 * is appended as a further page. position records which row's action button was tapped last, so
 * the menu that showFansGroupMenu opens later is anchored to that row.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.CommonActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.bean.FanTeamInfoBean
import com.valvavia.sly.android.bean.fans.FansTeamManageBean
import com.valvavia.sly.android.bean.fans.JoinedFansGroup
import com.valvavia.sly.android.bean.fans.MyFansGroup
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentFansManageBinding
import com.valvavia.sly.android.dialog.CommonInputPopup
import com.valvavia.sly.android.dialog.CommonPopupCenter
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.util.ViewUtils
import com.lxj.xpopup.XPopup
import app.listener.ClickListener
import app.listener.ViewClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 粉丝团管理：我加入的粉丝团列表及我的粉丝团徽章编辑
 * 继承 VbBaseFragment，ViewBinding
 */
class FansManageFragment : VbBaseFragment<FragmentFansManageBinding>() {

    /**
     * Header data from the latest first-page response. The member-list click and the badge dialog
     * read it, and its fansCard is changed in place after a successful edit.
     */
    private var myFansGroup: MyFansGroup? = null
    /**
     * Kept so the confirm handler, validateFansCard and submitFansCard all read from the same
     * dialog that showFansCardDialog created; it is replaced each time the dialog opens.
     */
    private var inputPopup: CommonInputPopup? = null
    /**
     * Page number starting at 1. At 1, a response replaces the header and the list; any larger
     * value appends rows.
     */
    private var pageNum = 1
    private val pageSize = 10
    /**
     * Adapter index of the row whose action button was tapped last. showFansGroupMenu reads and
     * anchors to this index, so it must still point at that row when the menu opens.
     */
    private var position = 0

    /**
     * Created on first use, which is when initListener attaches it to the RecyclerView. Only taps
     * on the avatar and on the action button reach the child listener below.
     */
    private val mAdapter by lazy {
        FansGroupAdapter().also {
            it.setHasStableIds(true)
            it.addChildClickViewIds(R.id.avatar, R.id.fans_group_action)
            it.setOnItemChildClickListener { _, view, position ->
                val row = it.getItemOrNull(position) as? JoinedFansGroup.Row ?: return@setOnItemChildClickListener
                when (view.id) {
                    R.id.avatar -> {
                        // Tapping the avatar enters the live room when ddRid is non-empty.
                        // Otherwise it opens the owner's personal page, with ownerId passed as a
                        // string.
                        if (!TextUtils.isEmpty(row.ddRid)) {
                            (activity as? BaseActivity)?.enterRoom("2", row.ddRid)
                        } else {
                            PersonalPageActivity.start(requireActivity(), row.ownerId.toString())
                        }
                    }
                    R.id.fans_group_action -> {
                        // this.position is the fragment field. The bare position is the tapped
                        // index supplied by the listener.
                        this.position = position
                        // Only the request for this owner is sent here. The menu itself opens
                        // later through showFansGroupMenu, which depends on the position stored
                        // just above.
                        HttpUtil.requestFansGroupAction(this, row.ownerId)
                    }
                    else -> {}
                }
            }
        }
    }

    companion object {
        /**
         * The bundle becomes the arguments as given; the default null leaves the arguments null.
         */
        fun newInstance(bundle: Bundle? = null): FansManageFragment {
            return FansManageFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentFansManageBinding {
        return FragmentFansManageBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initData() {
        super.initData()

        // A pull-to-refresh reloads from page 1. The indicator is stopped in end once the request
        // finishes.
        binding?.refreshLayout?.setOnRefreshListener { onRefresh(it) }
        binding?.fansCount?.setOnClickListener {
            // 跳转到粉丝团成员列表
            val activity = requireActivity()
            val bundle = Bundle().apply {
                putString("title", "我的粉丝团成员")
                putBoolean("isMySelf", true)
                putBoolean("isManage", true)
                // ownerId is added only after a first-page response has filled myFansGroup. Before
                // that, the member screen opens without an ownerId.
                myFansGroup?.ownerId?.let { putLong("ownerId", it) }
            }
            CommonActivity.start(activity, "FansGroupMember", bundle)
        }
        binding?.editFansCard?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                showFansCardDialog()
            }
        })
    }

    /**
     * Setting pageNum to 1 makes updateData treat the response as a full reload, not an appended
     * page.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        requestData()
    }

    /**
     * Only the label s chooses the action. The bundle carries the row's ownerId, its desc as the
     * title, and isManage for both the member screen and the requests.
     */
    private fun onFansGroupMenuSelected(row: JoinedFansGroup.Row, opt: Int, s: String) {
        val bundle = Bundle().apply {
            putLong("ownerId", row.ownerId)
            putString("title", row.desc)
            putBoolean("isManage", true)
        }
        handleMenuOption(s, bundle)
    }

    /**
     * Chooses an action by matching the exact menu label, so these strings must stay identical to
     * those built in showFansGroupMenu; an unmatched label does nothing. Wearing sends 1,1 and
     * removing sends 0,0 for the owner. The reminder labels are compared against string resources
     * and send 0 to close and 1 to open. A null bundle skips every network action.
     */
    fun handleMenuOption(opt: String, bundle: Bundle?) {
        if (opt == "佩戴徽章") {
            if (bundle != null) {
                val ownerId = bundle.getLong("ownerId")
                HttpUtil.wearFansCard(this, ownerId, 1, 1)
            }
        } else if (opt == "取消佩戴") {
            if (bundle != null) {
                val ownerId = bundle.getLong("ownerId")
                HttpUtil.wearFansCard(this, ownerId, 0, 0)
            }
        } else if (opt == "查看团成员") {
            val activity = requireActivity()
            CommonActivity.start(
                activity,
                "FansGroupMember",
                bundle
            )
        } else if (opt == "退出粉丝团") {
            val activity = requireActivity()
            val centerPopup = CommonPopupCenter(
                activity,
                "退出粉丝团",
                "退出粉丝团后，你在团内的亲密值会被清空，是否确定退出粉丝团？",
                "取消",
                "立即退出"
            )
            // The quit request is sent only when the dialog's confirm button is pressed; the
            // listener receives the same bundle.
            centerPopup.setOnMyClickListener(QuitFansGroupListener(bundle,this))
            val activityActiv = requireActivity()
            // Outside taps and the back key don't close this dialog, so only its own buttons can
            // dismiss it.
            XPopup.Builder(activityActiv)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(centerPopup)
                .show()
        } else if (opt == context?.getString(R.string.str_close_remind)) {
            if (bundle != null) {
                val ownerId = bundle.getLong("ownerId")
                HttpUtil.setRemindState(this, ownerId, 0)
            }
        } else if (opt == context?.getString(R.string.str_open_remind)) {
            if (bundle != null) {
                val ownerId = bundle.getLong("ownerId")
                HttpUtil.setRemindState(this, ownerId, 1)
            }
        }
    }

    /** 编辑粉丝团徽章弹窗 */
    private fun showFansCardDialog() {
        val activity = requireActivity()
        // The dialog is prefilled with the current badge text, which is null until a first-page
        // response has loaded the header.
        inputPopup = CommonInputPopup(
            activity,
            "修改粉丝团徽章",
            myFansGroup?.fansCard,
            true,
            "粉丝徽章每7天可修改1次"
        )
        inputPopup?.setOnMyClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                // Only btn_ok is handled. If validation fails, setShouldDismiss(false) keeps the
                // dialog open so the text can be corrected. On success, dismissal is allowed and
                // the update is sent.
                if (v?.id == R.id.btn_ok) {
                    if (validateFansCard()) {
                        inputPopup?.setShouldDismiss(true)
                        submitFansCard()
                    } else {
                        inputPopup?.setShouldDismiss(false)
                    }
                }
            }
        })
        val activityActiv = requireActivity()
        XPopup.Builder(activityActiv)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(inputPopup)
            .show()
    }

    /** 在当前点击的粉丝团条目上弹出操作菜单 */
    fun showFansGroupMenu(isRemindOn: Boolean) {
        // Returns without showing anything when the row's action view isn't currently bound, for
        // example when it has scrolled off screen.
        val anchor = mAdapter.getViewByPosition(position, R.id.fans_group_action) ?: return
        val item = mAdapter.getItem(position)
        // The reminder entry offers the opposite of the current state: close when reminders are
        // on, open when they are off. Its text must match the resources that handleMenuOption
        // compares against.
        val remindOption = if (isRemindOn) {
            context?.getString(R.string.str_close_remind)
        } else {
            context?.getString(R.string.str_open_remind)
        }
        // The list is attached to the row's action button and shifted 40dp right and 12dp up. The
        // first entry switches between removing and wearing, depending on the item's isWear.
        XPopup.Builder(requireActivity())
            .hasShadowBg(false)
            .isLightStatusBar(true)
            .atView(anchor)
            .offsetX(SizeUtils.dp2px(40.0f))
            .offsetY(-SizeUtils.dp2px(12.0f))
            .asAttachList(
                arrayOf(
                    if (item.isWear == 1) "取消佩戴" else "佩戴徽章",
                    remindOption,
                    "查看团成员",
                    "退出粉丝团"
                ),
                null,
                { i, s -> onFansGroupMenuSelected(item, i, s) },
                R.layout.attach_room_list_view,
                R.layout.attach_room_list_item_view
            )
            .show()
    }

    /**
     * First rejects text that is empty after trimming, then rejects text that sanitizeText would
     * change. Only input already equal to its sanitized form passes; for example, "   " fails the
     * first check.
     */
    private fun validateFansCard(): Boolean {
        val text = inputPopup?.getMessagetext()
        if (TextUtils.isEmpty(text?.trim())) {
            ToastHelper.showUnusualTip("请输入昵称")
            return false
        }
        if (!TextUtils.equals(text, JsonTextUtils.sanitizeText(text))) {
            ToastHelper.showUnusualTip("昵称包含无效字符")
            return false
        }
        return true
    }

    private fun submitFansCard() {
        // The text is sent exactly as typed, with any leading or trailing spaces, because
        // validation only checked that the trimmed text wasn't empty.
        val fansCard = inputPopup?.getMessagetext() ?: return
        HttpUtil.updateFansCard(this, fansCard)
    }

    override fun initView() {
        // The first load runs here while pageNum still holds its initial value of 1.
        requestData()
    }

    override fun requestData(requestCode: Int) {
        super.requestData(requestCode)
        // Every request asks for the current pageNum and pageSize, so callers must set pageNum
        // before calling this.
        HttpUtil.getFansGroupMembers(this, pageNum, pageSize)
    }

    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super.updateData(response, requestCode)
        // A failed response, or data of another type, gives a null bean. On page 1 the list is
        // then cleared by setList(null), and the empty view shows because total falls to 0.
        val bean = response?.data as? FansTeamManageBean

        if (pageNum == 1) {
            // 首页加载
            val group = bean?.myFansGroup
            // Header fields change only when the response includes myFansGroup; otherwise the
            // previous header stays on screen.
            if (group != null) {
                myFansGroup = group

                // 更新头像
                val avatarView = binding?.avatar?.getView<View>(256) as ImageView?
                avatarView?.let { iv ->
                    context?.let { ctx ->
                        GlideImageLoader.getInstance().loadImage(
                            ctx, group.avatar, iv, R.drawable.place_holder_avatar
                        )
                    }
                }

                // 更新信息
                binding?.fansCount?.text = "团成员：${AppUtil.formatWanCount(group.fansCnt)} 人"
                binding?.fansCard?.text = group.fansCard
                // An isReviewing value of 1 shows the under-review label; any other value hides
                // it.
                binding?.fansCardReviewing?.visibility = if (group.isReviewing == 1) View.VISIBLE else View.GONE

                // 已加入的粉丝团数量
                binding?.joinedCount?.text = bean?.joinedFansGroup?.totalRows.toString()

                // 是否开通粉丝团
                if (group.hasFansGroup == 1) {
                    // With hasFansGroup equal to 1, the edit button, the android.R.id.text1 view
                    // and the badge text are shown; any other value hides all three.
                    binding?.editFansCard?.visibility = View.VISIBLE
                    binding?.root?.findViewById<View>(android.R.id.text1)?.visibility = View.VISIBLE
                    binding?.fansCard?.visibility = View.VISIBLE
                } else {
                    binding?.editFansCard?.visibility = View.GONE
                    binding?.root?.findViewById<View>(android.R.id.text1)?.visibility = View.GONE
                    binding?.fansCard?.visibility = View.GONE
                }
            }

            val list = bean?.joinedFansGroup?.rows
            mAdapter.setList(list)

            // 检查是否需要加载更多
            val total = bean?.joinedFansGroup?.totalRows ?: 0
            // By default the list is shown and the empty view hidden. The branch below reverses
            // this when there are no rows.
            binding?.recyclerView?.visibility = View.VISIBLE
            binding?.emptyView?.root?.visibility = View.GONE

            if (total <= 0) {
                binding?.recyclerView?.visibility = View.GONE
                binding?.emptyView?.root?.let { emptyRoot ->
                    emptyRoot.visibility = View.VISIBLE
                    emptyRoot.findViewById<View>(R.id.empty_btn)?.setOnClickListener {
                        // 跳转首页
                        val activity = requireActivity()
                        MainActivity.start(activity)
                    }
                    ViewUtils.setMinSizeRatio(
                        emptyRoot, 0.87777776f, ViewUtils.minSize, 0.71202534f
                    )
                }
            } else if (total > pageSize) {
                // The load-more listener is attached only when the total is more than one page,
                // and it keeps the totalRows from this first-page response. Example with 25 rows:
                // 1*10 >= 25 is false, so page 2 loads; 2*10 >= 25 is false, so page 3 loads; 3*10
                // >= 25 is true, so loading ends.
                mAdapter.loadMoreModule.setOnLoadMoreListener {
                    if (pageNum * pageSize >= (bean?.joinedFansGroup?.totalRows ?: 0)) {
                        mAdapter.loadMoreModule.loadMoreEnd(true)
                    } else {
                        pageNum++
                        requestData()
                    }
                }
            }
        } else {
            // 加载更多
            bean?.joinedFansGroup?.rows?.let { mAdapter.addData(it) }
            // After appending, loadMoreComplete lets the module trigger again. It also runs when
            // the page had no rows.
            mAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun initListener() {
        super.initListener()
        setTag("FansManage")
        binding?.recyclerView?.run {
            // The fixed-size flag is set before the layout manager and adapter are attached.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
        }
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // Stops the pull-to-refresh animation when any request ends, including load-more and
        // action requests, whatever the result.
        binding?.refreshLayout?.finishRefresh()
    }

    /**
     * state only selects the toast text. On success, page 1 reloads so the worn tag and the menu
     * label follow the server; a failure does nothing.
     */
    fun onWearBadgeResult(data: ResponseItem<JsonObject>?, state: Int) {
        if (data != null && data.isSuccess()) {
            ToastHelper.showSuccessTip(if (state == 1) "佩戴徽章成功" else "已取消佩戴")
            pageNum = 1
            requestData()
        }
    }

    /** 退出粉丝团、设置提醒等操作成功后刷新列表 */
    fun onFansGroupChanged(data: ResponseItem<JsonObject>?, state: Int) {
        // state is not read. Any successful change reloads from page 1, which also rebuilds the
        // header.
        if (data != null && data.isSuccess()) {
            pageNum = 1
            requestData()
        }
    }

    /**
     * The badge text shown is the fansCard passed in by the caller, not a value from the response,
     * and the default null would clear it. The review label follows isReviewing from the response.
     * On failure, a toast appears only when the response has a non-empty message.
     */
    fun onFansCardUpdated(data: ResponseItem<FanTeamInfoBean>?, fansCard: String? = null) {
        val isSuccessful = data?.isSuccess() == true
        if (isSuccessful) {
            myFansGroup?.fansCard = fansCard
            binding?.fansCard?.text = fansCard
            binding?.fansCardReviewing?.visibility = if (data?.data?.isReviewing == 1) View.VISIBLE else View.GONE
        } else {
            if (!TextUtils.isEmpty(data?.message)) {
                ToastHelper.showUnusualTip(data?.message)
            }
        }
    }
}
