/*
 * Runs a paged community post list around a lazily built CommunityGroupPostAdapter. It sends
 * post-list, follow-list, praise, collect, follow and delete requests through HttpUtil, with
 * itself as the LoadingRequestListener. Its update methods take those responses and write the
 * changes back into adapter rows. The adapter's item callbacks check login before most actions and
 * report click analytics. reportPostShow sends one batched exposure event for posts not yet
 * reported. pageNum, groupId, sortType and blockedUserIds are shared between requests and updates,
 * and the EventBus registration made in init lasts until unregister.
 */
package com.valvavia.sly.android.adapter.community

import com.lxj.xpopup.XPopup

import com.valvavia.sly.android.activity.community.showReportPopup
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.util.Consumer
import app.listener.ClickListener
import app.listener.GroupDataCallback
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonObject
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.PublishDiscussActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.bean.community.group.CommunityGroupPostListBean
import com.valvavia.sly.android.bean.community.group.Data
import com.valvavia.sly.android.bean.dssp.DsspReportPost
import com.valvavia.sly.android.bean.nimmessage.ShieldListBean
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.RefreshFollowsAndFansEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import org.greenrobot.eventbus.EventBus

class TopicPostBase(): LoadingRequestListener {
    /**
     * A Handler with no Looper argument binds to the Looper of the thread that constructs this
     * object; it is used only to debounce follow-list refreshes.
     */
    private val handler = Handler()


    private val tag = TopicPostBase::class.java.simpleName

    /**
     * 1-based page index. updateGroupPostList treats 1 as a fresh list and any other value as an
     * append. Only the load-more listener increments it, and resetPageNum sets it back.
     */
    private var pageNum = 1
    private val pageSize = PAGE_SIZE_DEFAULT
    /**
     * Stays -1 until requestPosts is given a group id; requestPosts stores whatever it receives,
     * so later calls that use defaults reuse it.
     */
    private var groupId: Long = -1

    private var sortType = CommunityGroupActivity.SORT_REPLIED_AT
    /**
     * Selects the analytics page names in reportPostClick and reportPostShow (0, 1, 100) and the
     * empty-view text (1, 2, 3); 3 also makes updateCollectStatus remove rows instead of toggling
     * them.
     */
    private var tabType = 100


    /**
     * Ids that isBlocked compares against each post's user id as a string to fill followedUser;
     * updateShieldList replaces the list.
     */
    var blockedUserIds: List<String>? = AppUtil.followList

    /**
     * One Runnable instance is held so that removeCallbacks in onMessageEvent can cancel a run
     * that is still pending.
     */
    private val followRefreshTask = Runnable {
        refreshFollowList()
    }

    /**
     * Built on first access, and that access also calls requestFollowList. Touching the adapter
     * from anywhere, including reportPostShow or an update method, therefore starts a follow-list
     * fetch when a token exists.
     */
    val adapter: CommunityGroupPostAdapter by lazy {
        requestFollowList()
        CommunityGroupPostAdapter(R.layout.item_view_community_post, null).apply {
            mOnPostClickListener = object : GroupDataCallback {
                override fun onGroupDeleted(id: Long) {
                    CommunityGroupActivity.start(ActivityUtils.getTopActivity(), id)
                }

                override fun onGroupItemClick(dataBean: Data) {
                    if (checkNeedLogin()) return@onGroupItemClick
                    // Opens the publish screen in edit mode for this post. The post's target goes
                    // in as the discuss group, with id 0 when target is null, and target_id goes
                    // in as the sub-group.
                    PublishDiscussActivity.start(
                        ActivityUtils.getTopActivity(),
                        groupId,
                        dataBean.id,
                        null,
                        dataBean.title,
                        Bundle().apply {
                            putSerializable(
                                "discuss_group",
                                CommunityGroup().apply {
                                    id = dataBean.target?.id ?: 0L
                                    name = dataBean.target?.name
                                }
                            )
                            putSerializable(
                                "sub_group",
                                CommunityGroup().apply {
                                    id = dataBean.target_id
                                }
                            )
                            putBoolean("editing", true)
                        })
                }

                override fun onGroupItemChildClick(dataBean: Data, i: Int, view: View?) {
                    if (checkNeedLogin()) return

                    (ActivityUtils.getTopActivity() as? SlyActivity)?.showReportPopup(2, "${dataBean.id}")

                }

                override fun onGroupItemLongClick(dataBean: Data) {
                    if (checkNeedLogin()) return

                    PersonalPageActivity.start(
                        ActivityUtils.getTopActivity(),
                        "${dataBean.user?.id}"
                    )
                }

                override fun onGroupPraise(dataBean: Data, i: Int, view: View?) {
                    if (checkNeedLogin()) return
                    // stared is read before the server answers, so the click is reported only when
                    // this tap praises a post that was not yet praised.
                    HttpUtil.requestPraise(this@TopicPostBase, dataBean.id, dataBean)
                    if (!dataBean.stared) {
                        reportPostClick(view, "点赞", dataBean, i)
                    }
                }

                // No login check here, so opening the post body also works for logged-out users.
                override fun onGroupComment(dataBean: Data, i: Int, view: View?) {
                    val activity = ActivityUtils.getTopActivity()
                    reportPostClick(view, "正文", dataBean, i)
                    //跳转到正文
                    PostDetailActivity.start(activity, dataBean.id)

                }

                override fun onGroupMemberAction(id: Long, dataBean: Data, i: Int, view: View?) {
                    if (checkNeedLogin()) return
                    // Both request arguments come from the current followedUser: followed gives
                    // (1, 2), and false or null gives (0, 1). The analytics event name is chosen
                    // the same way, before any response.
                    HttpUtil.saveRoomFollow(
                        this@TopicPostBase,
                        if (dataBean.followedUser == true) 1 else 0,
                        "$id",
                        if (dataBean.followedUser == true) 2 else 1
                    )
                    if (dataBean.followedUser == true) {
                        reportPostClick(view, "取消关注", dataBean, i)
                    } else {
                        reportPostClick(view, "关注", dataBean, i)
                    }
                }

                override fun onGroupShare(dataBean: Data) {
                    if (checkNeedLogin()) return
                    // Shows a confirm popup for deleting the post; the delete request is sent only
                    // when the clicked view is the OK button.
                    val d = CommonPopupV2(
                        ActivityUtils.getTopActivity(),
                        "删除帖子",
                        "删除帖子后，会同时删除所有评论，确定删除帖子吗？",
                        "取消",
                        "确定"
                    )
                    d.setClickListener(object : ClickListener {
                        override fun onClick(view: View?) {
                            if (view?.id == R.id.btn_ok) {
                                HttpUtil.requestDeletePost(this@TopicPostBase, dataBean.id, dataBean)
                            }
                        }
                    })
                    // The popup ignores touches outside it and back presses.
                    XPopup.Builder(ActivityUtils.getTopActivity()).dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(d).show()
                }

                override fun onGroupReport(dataBean: Data, i: Int, view: View?) {
                    if (checkNeedLogin()) return
                        // Sends the collect toggle and reports the click only when the post was
                        // not collected yet.
                        HttpUtil.requestCollect(this@TopicPostBase, dataBean.id, dataBean)
                    if (!dataBean.collected) {
                        reportPostClick(view, "收藏", dataBean, i)
                    }
                }

            }
        }
    }


    /**
     * Each instance stays subscribed to the default EventBus until unregister is called.
     */
    init {
        EventBus.getDefault().register(this)
    }


    override fun end(i: Int) {
        // Sends null, which tells a completed request apart from the Pair that error sends.
        resultCallback?.accept(null)
    }

    /**
     * A toast appears only for ApiException and only while showErrorToast is true. The callback
     * still gets the Pair of throwable and request code, and the empty view is rebuilt with a null
     * code.
     */
    override fun error(th: Throwable?, i: Int) {
        if (showErrorToast && th is ApiException) {
            ToastHelper.showUnusualTip(th.message)
        }
        resultCallback?.accept(androidx.core.util.Pair(th,i))
        updateEmptyView()
    }


    /**
     * Uses the stored groupId, which is -1 if requestPosts has not run yet.
     */
    fun openGroup(){
        CommunityGroupActivity.start(
            ActivityUtils.getTopActivity(),
            groupId
        )
        MiniGameTracker.trackClick(
            ActivityUtils.getTopActivity(),
            null,
            "游戏详情页",
            "圈子",
            groupId.toString()
        )

    }

    /**
     * An unknown tabType gives an empty page name; that case and a null dataBean both return
     * without reporting. rankNo is the index the adapter callback passes in.
     */
    private fun reportPostClick(view: View?, eventName: String, dataBean: Data?, rankNo: Int) {
        val page =
            when (tabType) {
                0 -> "post_list_rec"
                1 -> "post_list_focus"
                100 -> "post_list_zone"
                else -> ""
            }
        if (TextUtils.isEmpty(page) || dataBean == null) return

        val postReport = DsspReportPost().apply {
            post_id = dataBean.id
            pv_num = dataBean.view_num
            like_num = dataBean.star_num
            reply_num = dataBean.reply_num
            follow_status = if (dataBean.followedUser == true) "已关注" else "未关注"
            rank_no = rankNo
        }

        reportDsspEvent(ActivityUtils.getTopActivity(), view, page, "click", eventName, postReport)

    }

    /**
     * The bean is serialized to a JSON string with Gson and passed as the event payload.
     */
    protected fun reportDsspEvent(
        context: Activity,
        view: View?,
        page: String,
        trigger: String,
        eventName: String,
        bean: DsspReportPost
    ) {
        ValvaviaDataAPI.sharedInstance()
            .onEvent(
                context,
                view,
                page,
                trigger,
                eventName,
                GsonUtils.toJson(bean)
            )

    }

    /**
     * Reports every unreported post from the top of the list down to the visible one. position
     * counts header rows: with one header and position 3, p is 2, so posts 0 to 2 without
     * has_report go into one event. A negative p breaks out at index 0, so nothing is sent.
     */
    fun reportPostShow(position: Int) {
        val page =
            when (tabType) {
                0 -> "post_show_rec"
                1 -> "post_show_focus"
                100 -> "post_show_zone"
                else -> ""
            }
        if (TextUtils.isEmpty(page)) return

        val postList = ArrayList<DsspReportPost>()
        val p = position - adapter.headerLayoutCount
        val data = adapter.data
        // A position past the loaded data is logged and skipped.
        if (p >= data.size) {
            LogUtils.d("CommunityPostBase dsspReportShow --> out of range")
            return
        }

        for (i in data.indices) {
            if (i > p) {
                break
            }
            if (!data[i].has_report) {
                // The flag is set on the Data object itself, so a post is reported once for as
                // long as that object stays in the list.
                data[i].has_report = true
                val postReport = DsspReportPost().apply {
                    post_id = data[i].id
                    pv_num = data[i].view_num
                    like_num = data[i].star_num
                    reply_num = data[i].reply_num
                    follow_status = if (data[i].followedUser == true) "已关注" else "未关注"
                    // rank_no is the index in the data list, so header rows are not counted.
                    rank_no = i
                }
                postList.add(postReport)
            }
        }

        if (postList.size > 0) {
            LogUtils.d("CommunityPostBase dsspReportShow --> count:${postList.size}")
            ValvaviaDataAPI.sharedInstance()
                .onEvent(
                    ActivityUtils.getTopActivity(),
                    null,
                    page,
                    "show",
                    "帖子曝光",
                    GsonUtils.toJson(postList)
                )

        }
    }

    /**
     * The pageNum parameter is separate from the field; a value above 0 picks the unfollow toast.
     * Only code 0 is applied, and every row whose user id equals followerId is updated, so several
     * posts by one user all change. relation above 1 counts as followed.
     */
    fun updateFollowStatus(info: ResponseItem<RoomAvatarInfoBean>?, pageNum: Int = 0) {
        if (info?.code == 0) {
            ToastHelper.showSuccessTip(if (pageNum > 0) "已取消关注" else "已关注")
            info.data?.let { follow ->
                adapter.data.forEachIndexed { index, data ->
                    if (data.user?.id == follow.followerId) {
                        data.followedUser = follow.relation > 1
                        adapter.setData(index, data)
                    }
                }
            }
        }
    }


    fun updateGroupPostList(postBean: ResponseItem<CommunityGroupPostListBean>?, pageNum: Int = 0) {
        // Branching below reads the field this.pageNum, not the pageNum parameter.
        val postList = postBean?.data?.data
        // followedUser is filled on the incoming posts before they reach the adapter, and the
        // empty view is rebuilt with the response code.
        notifyDataFollowChanged(postList)
        updateEmptyView(postBean?.code)
        if (this.pageNum == 1) {
            // On the first page all footers are cleared. Then either the check-more footer is
            // added, only when at least one post came back, or the load-more listener is set.
            // Finally setList replaces the whole list.
            adapter.removeAllFooterView()
            if (showCheckMoreFooter) {
                if((postBean?.data?.data?.size ?: 0) > 0){
                    ActivityUtils.getTopActivity()?.let {
                        // The footer opens the group screen through onCheckMoreClick.
                        val footView = LayoutInflater.from(it).inflate(R.layout.footer_view_check_post_more, null, false )
                        adapter.setFooterView(footView)
                        footView.setOnClickListener(object : ViewClickListener() {
                            override fun onViewClick(view: View?) {
                                onCheckMoreClick()
                            }
                        })

                    }
                }
            }else {
                adapter.loadMoreModule.setOnLoadMoreListener {
                    val totalNum = (postBean?.data?.total ?: 0)
                    // The total comes from the first-page response, because this listener is only
                    // set while pageNum is 1. With pageSize 20 and a total of 35, page 2 gives 40
                    // >= 35 and loading ends. With a total of 40, 40 >= 40 also ends loading
                    // after page 2.
                    if (this@TopicPostBase.pageNum * this@TopicPostBase.pageSize >= totalNum) {
                        LogUtils.d("$tag -> updateGroupPostList loadMoreEnd")
                        adapter.loadMoreModule.loadMoreEnd(true)
                        ActivityUtils.getTopActivity()?.let {
                            val footView = LayoutInflater.from(it).inflate(R.layout.footer_view_v8, null, false )
                            adapter.setFooterView(footView)
                        }
                    } else {
                        // Increments before requesting, so requestPosts asks for the next page.
                        this@TopicPostBase.pageNum++
                        requestPosts()
                    }
                }
            }
            adapter.setList(postBean?.data?.data)
        } else {
            // Each incoming post is compared by id with every loaded row, and a post whose id is
            // already present is skipped. loadMoreComplete runs even when the response carries no
            // posts.
            postBean?.data?.data?.let { posts ->
                val newList = ArrayList<Data>()
                posts.forEach { post ->
                    var existed = false
                    arcFor@ for (data in adapter.data) {
                        if (data.id == post.id) {
                            existed = true
                            Log.i(tag, "filter existed")
                            break@arcFor
                        }
                    }
                    if (!existed) {
                        newList.add(post)
                    }
                }
                adapter.addData(newList)
            }
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    private fun onCheckMoreClick(){
        openGroup()
    }


    /**
     * The list is replaced only when rows is non-null. A followStatus above 0 recomputes
     * followedUser for every row; otherwise only rows whose followedUser is null are filled.
     */
    fun updateShieldList(blockList: ResponseItem<ShieldListBean>?, followStatus: Int = 0) {
        blockList?.data?.let { it ->
            it.rows?.let {
                blockedUserIds = it
                notifyDataFollowChanged(adapter.data, followStatus > 0)
            }
        }
    }

    /**
     * Acts only on code 0 with a non-null data. With tabType 3 the row is removed. In other tabs
     * collected is flipped locally, a toast appears, and the first row with the same id is
     * rewritten.
     */
    fun updateCollectStatus(res: ResponseItem<JsonObject>?, data: Data?) {
        data?.let {
            if (res?.code == 0) {
                if (tabType == 3) {
                    adapter.remove(it)
                } else {
                    data.collected = !data.collected
                    if (data.collected) {
                        ToastHelper.showSuccessTip("收藏成功")
                    } else {
                        ToastHelper.showSuccessTip("取消收藏成功")
                    }
                    adapter.data.forEachIndexed { index, st ->
                        if (st.id == data.id) {
                            adapter.setData(index, data)
                            // forEachIndexed is inline, so this return leaves updateCollectStatus
                            // itself after the first match.
                            return
                        }
                    }
                }
            }
        }
    }


    fun removeItem(data: Data?) {
        if (data == null) return
        adapter.remove(data)
    }

    /**
     * Toggles praise locally: stared false with star_num 5 becomes true with 6, and true with 6
     * goes back to false with 5. The first row with the same id is then redrawn, through
     * updateStarredItem for a new praise and through setData for a removed one.
     */
    fun updateStarStatus(data: Data?) {
        if (data == null) return
        val stared = data.stared
        if (stared) {
            data.star_num--
        } else {
            data.star_num++
        }
        data.stared = !data.stared
        adapter.data.forEachIndexed { index, st ->
            if (st.id == data.id) {
                if (!stared) {
                    adapter.updateStarredItem(data)
                } else {
                    adapter.setData(index, data)
                }
                return
            }

        }
    }


    /**
     * Runs on the main thread. Several refresh events within 100 ms collapse into one
     * requestFollowList(true), because each event cancels the pending run before posting a new
     * one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event is RefreshFollowsAndFansEvent) {
            handler.removeCallbacks(followRefreshTask)
            handler.postDelayed(followRefreshTask, 100)
        }
    }

    private fun refreshFollowList() {
        Log.i(tag, "onMessageEvent requestFollowList $this")
        requestFollowList(true)
    }

    /**
     * @return true:检测到未登录,需要执行其它操作
     */
    private fun checkNeedLogin(): Boolean {
        // An empty token means logged out. A login prompt is shown only when the top activity
        // matches one of the two types, but the method returns true either way, so callers stop.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            //检测到未登录
            when (ActivityUtils.getTopActivity()) {
                is BaseActivity -> {
                    (ActivityUtils.getTopActivity() as BaseActivity).judgeAndLogin()
                }
                is GameDetailActivity -> {
                    (ActivityUtils.getTopActivity() as BaseActivity).judgeAndLogin()
                }
            }
            return true
        }
        return false
    }

    /**
     * With showCheckMoreFooter set, a fixed layout is used as the empty view whatever tabType and
     * code are.
     */
    fun updateEmptyView(code:Int?=null) {
        if(showCheckMoreFooter){
            ActivityUtils.getTopActivity()?.let {
                val footView = LayoutInflater.from(it).inflate(R.layout.empty_view_game_detail_community, null, false )
                adapter.setEmptyView(footView)
            }
        }else{
            val activity = ActivityUtils.getTopActivity() as? BaseActivity
            val btnText: String?
            val text = when (tabType) {
                1 -> {
                    // Only tab 1 while logged out gets a button text, so only that empty view
                    // offers login.
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                        btnText = "立即登录"
                        "登录后可查看关注的圈子"
                    } else {
                        btnText = null
                        "暂无关注的帖子"
                    }
                }
                2 -> {
                    btnText = null
                    // Tab 2 shows the not-public text only when the top activity is a
                    // PersonalPageActivity whose isSelf is false and code is not 0. A call from
                    // error passes a null code, so another user's page gets that text.
                    if ((activity as? PersonalPageActivity)?.isSelf != false || code == 0) "暂无帖子" else "记录未公开，无法查看哦~"
                }
                3 -> {
                    btnText = null
                    "暂未收藏帖子"
                }
                else -> {
                    btnText = null
                    "暂无用户发帖\n快来跟大家聊聊吧~"
                }
            }
            // No empty view is set when the top activity is not a BaseActivity. The click listener
            // always calls judgeAndLogin, and the last argument is 2 for tabs 2 and 3 and 1
            // otherwise.
            activity?.let {
                it.createEmptyView(
                    R.mipmap.gd_comment_empty,
                    text,
                    btnText,
                    object : ViewClickListener() {
                        override fun onViewClick(view: View?) {
                            it.judgeAndLogin()
                        }
                    },
                    if (tabType == 2 || tabType == 3) 2 else 1
                )?.also { emptyView ->
                    adapter.setEmptyView(emptyView)
                }
            }
        }

    }


    fun requestFollowList(showToast: Boolean = false) {
        // Skipped while logged out. showToast becomes 1 or 0 in the request, which asks for page 1
        // with up to 500 ids.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            HttpUtil.requestFollowUidList(this, if (showToast) 1 else 0, 1, 500)
        }
    }

    /**
     * Parameters default to the stored groupId and sortType, and the values used are stored. The
     * current pageNum is sent, so a fresh load needs resetPageNum first.
     */
    fun requestPosts(groupId: Long = this.groupId, sortType: String = this.sortType, type: Int = 1, followStatus: Int = 0) {
        this.groupId = groupId
        this.sortType = sortType
        HttpUtil.requestTopicPostList(
            this,
            groupId,
            sortType,
            pageNum,
            pageSize,
            followStatus
        )
    }

    fun resetPageNum() {
        pageNum = 1
    }


    /**
     * Only rows whose followedUser is null are filled, so a row already set to false stays false
     * unless disableCache is true. Null entries are skipped unless disableCache is true, and then
     * the safe calls do nothing. The adapter's follow widgets are refreshed in every case.
     */
    fun notifyDataFollowChanged(dataList: List<Data?>?, disableCache: Boolean = false) {
        var count = 0
        dataList?.forEach { data ->
            if ((data != null && data.followedUser == null) || disableCache) {
                count++
                data?.followedUser = isBlocked(data?.user?.id?.toString())
            }

        }
        Log.i(tag, "notifyDataFollowChanged size = $count")
        adapter.refreshFollowWidgets(false)
    }

    private fun isBlocked(id: String?): Boolean {
        // Exact string match; a null list or a null id gives false.
        return blockedUserIds?.any { it == id } ?: false
    }

    /**
     * Needed to end the registration made in init.
     */
    fun unregister() {
        EventBus.getDefault()
            .unregister(this)
    }

    fun sendResult(error: Call<okhttp3.ResponseBody>?, code: Int) {
        // Sends a Pair of the Call and code, which is the third payload shape resultCallback
        // receives.
        resultCallback?.accept(androidx.core.util.Pair(error, code))
    }



    companion object {
        const val TAG = "CommunityPostBase"
        const val FLAG_DEFAULT = 4369
        const val PAGE_SIZE_DEFAULT = 20

    }
    /**
     * Receives null from end, Pair(Throwable, Int) from error, or Pair(Call, Int) from sendResult.
     */
    var resultCallback: Consumer<Any>? = null
    /**
     * When true, the first page gets a check-more footer instead of load-more paging, and the
     * empty view uses a fixed layout.
     */
    var showCheckMoreFooter = false
    /**
     * Only gates the error toast; resultCallback is called whatever this is set to.
     */
    var showErrorToast = true



}
