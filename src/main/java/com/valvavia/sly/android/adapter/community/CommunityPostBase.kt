/*
 * Backs a community post list: it builds a CommunityGroupPostAdapter lazily, sends list and action
 * requests through HttpUtil with itself as the LoadingRequestListener, and its public handler
 * methods apply the responses they receive to the adapter. Posts come from several sources: group
 * posts paged by pageNum, typed lists chosen by listType, keyword search, and a recommendation
 * feed. For that feed, ids are collected first into loadedPostIds and posts are then fetched in
 * batches of up to PAGE_SIZE ids. Taps on posts go through the adapter's callback to login checks,
 * navigation, star, collect, follow and delete requests, and analytics events. Share links keep
 * their share id, name, user id and chosen game in CacheMemoryStaticUtils across the zone games,
 * share info, follow and error steps, with request code 21 marking that flow. The object registers
 * on EventBus when it is built and stays registered until unregisterEventBus is called.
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
import androidx.core.util.Pair
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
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
import com.valvavia.sly.android.bean.Category
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.bean.community.group.CommunityGroupPostListBean
import com.valvavia.sly.android.bean.community.group.Data
import com.valvavia.sly.android.bean.community.post.TopicHotListBean
import com.valvavia.sly.android.bean.dssp.DsspReportPost
import com.valvavia.sly.android.bean.nimmessage.ShieldListBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.SaveVbToGamePopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.RefreshFollowsAndFansEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.sdk.bean.VbBean
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastUtil
import app.listener.ClickListener
import app.listener.GroupDataCallback
import app.listener.ViewClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

/**
 * error and end are its LoadingRequestListener overrides; both forward to resultCallback, and
 * error also shows toasts and resets the empty view.
 */
class CommunityPostBase : LoadingRequestListener {
    var typeId: Int? = null
    var subTypeId: Int? = null
    var tag: String? = null
    /**
     * Index into loadedPostIds of the next id not yet sent in a batch; loadNextPostBatch advances
     * it, and loadPostList with withRecommendId resets it to 0.
     */
    var idOffset = 0
    /**
     * Set by requestGroupPosts and not cleared anywhere in this class; while true, updateEmptyView
     * shows the fixed game-detail layout, and page-1 results go to resultCallback as Pair(null,
     * count) instead of installing a load-more listener.
     */
    var isSilentLoad = false
    /**
     * Receives several shapes: null from end and from refreshList when a login is needed,
     * Pair(null, count) after a silent first page, Pair(Throwable, requestCode) from error, and
     * Pair(call, requestCode) from notifyCallResult.
     */
    var resultCallback: Consumer<Any?>? = null
    protected val logTag = TAG
    /**
     * One-based page for paged lists; onLoadMoreResponse raises it by one per further page,
     * resetPageNum and requestGroupPosts set it back to 1, and onPostPageLoaded replaces the list
     * only when it is 1.
     */
    var pageNum = 1
    private val pageSize = PAGE_SIZE
    /**
     * Stays -1 until requestPostList, searchPosts or requestGroupPosts records a group; later
     * calls use the stored value as their default.
     */
    private var groupId: Long = -1
    private var sortType: String = CommunityGroupActivity.SORT_REPLIED_AT
    private var searchKeywords: String = ""
    /**
     * listType picks the empty-view text, the analytics model names and the extra requests: 0 also
     * loads topics and a section image, 1 needs a login, 3 removes posts on a successful collect
     * toggle, 101 is set by searchPosts, and 100 is the starting value.
     */
    private var listType: Int = 100
    /**
     * Never reassigned in this class, so it holds 100; refreshList sends it as its request code,
     * which lets onLoadMoreResponse route the next page back to refreshList and lets error keep
     * error 20130 silent for that request.
     */
    private var defaultListType: Int = 100
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this object must
     * be built on a thread that has one; it runs the delayed refreshRunnable.
     */
    private val handler = Handler()

    /**
     * Built on first access, and that access also requests the follow list once (skipped without a
     * token). Each callback below that sends a request first calls promptLoginIfNeeded and stops
     * when it returns true.
     */
    val adapter: CommunityGroupPostAdapter by lazy {
        requestFollowList(false)
        CommunityGroupPostAdapter(R.layout.item_view_community_post, null)
            .apply {
                mOnPostClickListener = object : GroupDataCallback {
                    override fun onGroupItemClick(dataBean: Data) {
                        if (promptLoginIfNeeded())
                            return
                        // Opens the publish screen in editing mode for this post; discuss_group
                        // carries the target group (id 0 when the post has no target) and
                        // sub_group carries target_id, both with the post's type.
                        PublishDiscussActivity.start(
                            ActivityUtils.getTopActivity()!!,
                            groupId, dataBean.id,
                            title = dataBean.title,
                            bundle = Bundle().apply {
                                putSerializable("discuss_group", CommunityGroup().apply {
                                    id = dataBean.target?.id ?: 0L
                                    name = dataBean.target?.name
                                    type = dataBean.type
                                })
                                putSerializable("sub_group", CommunityGroup().apply {
                                    id = dataBean.target_id
                                    type = dataBean.type
                                })
                                putBoolean("editing", true)
                            })
                    }

                    override fun onGroupItemChildClick(dataBean: Data, position: Int, view: View?) {
                        if (promptLoginIfNeeded())
                            return
                        // Only a SlyActivity can host the report popup; with any other activity on
                        // top the tap does nothing.
                        val activity = ActivityUtils.getTopActivity() as? SlyActivity ?: return
                        activity.showReportPopup(4, dataBean.id.toString())
                    }

                    override fun onGroupItemLongClick(dataBean: Data) {
                        if (promptLoginIfNeeded())
                            return
                        PersonalPageActivity.start(
                            ActivityUtils.getTopActivity()!!,
                            dataBean.user?.id.toString()
                        )
                    }

                    override fun onGroupUrlClick(json: String) {
                        // The link payload is JSON read as a map; a null result stops here, and
                        // the handling moves to the top activity's UI thread.
                        val data: Map<*, *> = GsonUtils.fromJson(json, Map::class.java) ?: return
                        ActivityUtils.getTopActivity().runOnUiThread { handleZoneShare(data) }
                    }

                    override fun onGroupLinkClick(json: String) {
                        val data: Map<*, *> = GsonUtils.fromJson(json, Map::class.java) ?: return
                        ActivityUtils.getTopActivity().runOnUiThread { handleShareCode(data) }
                    }

                    private fun handleShareCode(data: Map<*, *>) {
                        if (promptLoginIfNeeded())
                            return
                        (data["shareId"] as String?)?.let {
                            HttpUtil.requestVbByShareId(this@CommunityPostBase, it.toInt())
                        }
                    }

                    private fun handleZoneShare(data: Map<*, *>) {
                        if (promptLoginIfNeeded())
                            return
                        // These values are recorded under keys that onZoneGamesLoaded,
                        // onFollowResponse and error read back with CacheMemoryStaticUtils.get.
                        CacheMemoryStaticUtils.put("get_share_id", data["shareId"])
                        CacheMemoryStaticUtils.put("share_vb_name", data["name"])
                        CacheMemoryStaticUtils.put("share_user_id", data["userId"])
                        (data["zoneId"] as String?)?.let {
                            HttpUtil.requestZoneGames(this@CommunityPostBase, it.toLong())
                        }
                    }

                    override fun onGroupDeleted(groupId: Long) {
                        // Opens the group screen for the given id; unlike the other actions, no
                        // login is checked.
                        CommunityGroupActivity.start(
                            ActivityUtils.getTopActivity()!!, groupId
                        )
                    }

                    override fun onGroupPraise(dataBean: Data, position: Int, view: View?) {
                        if (promptLoginIfNeeded())
                            return
                        // Only the request is sent here; the count and flag change in toggleStar.
                        // The click event is logged only when the post was not yet starred, so
                        // un-starring is not reported.
                        HttpUtil.starPost(this@CommunityPostBase, dataBean.id, dataBean)
                        if (!dataBean.stared) {
                            reportClickEvent(view, "点赞", dataBean, position)
                        }
                    }

                    override fun onGroupComment(dataBean: Data, position: Int, view: View?) {
                        val activity = ActivityUtils.getTopActivity()
                        // Opening the detail needs no login; the tap is logged before navigating.
                        reportClickEvent(view, "正文", dataBean, position)
                        PostDetailActivity.start(activity!!, dataBean.id)
                    }

                    override fun onGroupShare(dataBean: Data) {
                        if (promptLoginIfNeeded())
                            return
                        val activity = ActivityUtils.getTopActivity()!!
                        // Deletion asks for confirmation in a popup that ignores outside touches
                        // and the back key; only the btn_ok view sends deletePost.
                        val popup = CommonPopupV2(
                            activity,
                            "删除帖子", "删除帖子后，会同时删除所有评论，确定删除帖子吗？", "取消", "确定")
                        popup.setClickListener(object : ClickListener {
                            override fun onClick(view: View?) {
                                if (view != null && view.id == R.id.btn_ok) {
                                    HttpUtil.deletePost(this@CommunityPostBase, dataBean.id, dataBean)
                                }
                            }
                        })
                        XPopup.Builder(activity)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(popup)
                            .show()
                    }

                    override fun onGroupReport(dataBean: Data, position: Int, view: View?) {
                        if (promptLoginIfNeeded())
                            return
                        // The collected flag itself is flipped by onCollectResult, not here; the
                        // click is logged only when the post was not yet collected.
                        HttpUtil.collectPost(this@CommunityPostBase, dataBean.id, dataBean)
                        if (!dataBean.collected) {
                            reportClickEvent(view, "收藏", dataBean, position)
                        }
                    }

                    override fun onGroupMemberAction(
                        groupId: Long, dataBean: Data,
                        position: Int, view: View?
                    ) {
                        if (promptLoginIfNeeded())
                            return
                        // Request code and type follow the current state: followed posts send code
                        // 1 and type 2, others code 0 and type 1. onFollowResponse treats a code
                        // above 0 as an unfollow when it picks its toast.
                        HttpUtil.followUser(
                            this@CommunityPostBase,
                            if (dataBean.followedUser == true) 1 else 0,
                            groupId.toString(),
                            if (dataBean.followedUser == true) 2 else 1
                        )
                        if (dataBean.followedUser == true) {
                            reportClickEvent(view, "取消关注", dataBean, position)
                        } else {
                            reportClickEvent(view, "关注", dataBean, position)
                        }
                    }
                }
            }
    }
    /**
     * Starts as AppUtil.followList and is replaced by updateBlockedUsers; isUserBlocked checks ids
     * against it, and a null list treats every id as absent.
     */
    protected var blockedUserIds: List<String>? = AppUtil.followList

    /**
     * Ids collected from recommend-id responses, in arrival order with repeats dropped;
     * loadNextPostBatch reads them from idOffset on.
     */
    private val loadedPostIds = mutableListOf<String>()
    /**
     * When false, error skips its toast but still notifies resultCallback and resets the empty
     * view.
     */
    var showErrorToast = true

    companion object {
        const val TAG = "CommunityPostBase"
        /**
         * Marks the first load of the recommend feed; onGroupPostsLoaded replaces the list for
         * this code and appends for any other.
         */
        const val REFRESH_REQUEST_CODE = 0x1111
        const val PAGE_SIZE = 20
        const val SEARCH_REQUEST_CODE = 257
    }

    init {
        // Because registration happens on construction, onMessageEvent can fire as soon as the
        // object exists; the default bus keeps this object until unregisterEventBus runs.
        EventBus.getDefault().register(this)
    }

    fun loadNextPostBatch(requestCode: Int = 0) {
        // The batch path is taken while at least one unread id remains past idOffset; with none
        // left it falls through to loadPostList. Up to PAGE_SIZE ids are joined with a
        // trailing comma, e.g. 45 ids at idOffset 40 gives "a,b,c,d,e," and leaves idOffset at 45.
        if (loadedPostIds.size > idOffset) {
            var ids = ""
            for (i in 0 until PAGE_SIZE) {
                if (idOffset < loadedPostIds.size) {
                    ids += loadedPostIds[idOffset] + ","
                    idOffset++
                } else
                    break
            }
            HttpUtil.requestRecommendPostList(this, ids, requestCode)
        } else {
            // No unread ids are left, so more recommendations are requested with the current
            // listType and tag, without clearing loadedPostIds.
            loadPostList(
                listType, tag, false)
        }
    }

    private fun onLoadMoreResponse(item: ResponseItem<CommunityGroupPostListBean>?, requestCode: Int) {
        // The total comes from the response that installed this listener in onPostPageLoaded. With
        // total 35: at pageNum 1, 20 < 35, so pageNum becomes 2 and that page is requested; at
        // pageNum 2, 40 >= 35, so loading ends and the end footer is added. A missing total counts
        // as 0 and ends at once.
        if (pageNum * PAGE_SIZE >= (item?.data?.total ?: 0)
        ) {
            LogUtils.d("$logTag -> updateGroupPostList loadMoreEnd")
            adapter.loadMoreModule.loadMoreEnd(true)
            ActivityUtils
                .getTopActivity()
                ?.also {
                    adapter.setFooterView(
                        LayoutInflater.from(it)
                            .inflate(R.layout.footer_view_v8, null, false))
                }
        } else {
            pageNum += 1
            // The next page is requested the same way the first was: through refreshList for
            // defaultListType, through searchPosts for SEARCH_REQUEST_CODE, otherwise as group
            // posts with the stored group, sort and type ids.
            when (requestCode) {
                defaultListType -> refreshList()
                SEARCH_REQUEST_CODE -> searchPosts(groupId, searchKeywords)
                else -> requestPostList()
            }
        }
    }

    /**
     * Kept as one instance so that removeCallbacks in onMessageEvent can cancel a pending run.
     */
    private val refreshRunnable = Runnable {
        Log.i(logTag, "onMessageEvent requestFollowList $this")
        requestFollowList(true)
    }

    fun requestPostList(groupId: Long = this.groupId, sortType: String = this.sortType,
                        loadPage: Int = 1, requestCode: Int = 0, typeId: Int? = this.typeId,
                        subTypeId: Int? = this.subTypeId) {
        LogUtils.d(TAG, "requestPostList, $groupId, $sortType, $loadPage, $typeId, $subTypeId, $requestCode")
        // The given values become the defaults for the next call, which is how onLoadMoreResponse
        // repeats the request with only pageNum changed.
        this.groupId = groupId
        this.sortType = sortType
        this.typeId = typeId
        this.subTypeId = subTypeId
        HttpUtil.requestGroupPostList(this, groupId,
            loadPage, sortType, pageNum, pageSize,
            requestCode, typeId = typeId, subTypeId = subTypeId)
    }

    fun loadPostList(listType: Int = this.listType, tag: String? = this.tag, withRecommendId: Boolean = false,
                     requestCode:Int = -1) {
        this.listType = listType
        this.tag = tag
        // withRecommendId starts the feed over: collected ids and the offset are cleared, and the
        // id fetch uses REFRESH_REQUEST_CODE along with the caller's requestCode. Otherwise more
        // recommendations are fetched with code 0 and the existing ids are kept, so
        // onRecommendIdsResponse can drop repeats.
        if (withRecommendId) {
            loadedPostIds.clear()
            idOffset = 0
            HttpUtil.fetchRecommendPosts(this, REFRESH_REQUEST_CODE, requestCode)
        } else {
            HttpUtil.fetchMoreRecommendPosts(this, 0)
        }
    }

    fun refreshList(listType: Int = this.listType, tag: String? = this.tag) {
        this.listType = listType
        this.tag = tag
        // listType 1 is not requested without a token: the list empties, resultCallback gets null
        // and the empty view asks for a login.
        if (TextUtils.isEmpty(SharedPreferenceUtil.token) && this.listType == 1) {
            resultCallback?.accept(null)
            adapter.setList(null)
            updateEmptyView(null)
        } else {
            // The request code is defaultListType, which lets onLoadMoreResponse route the next
            // page back here.
            HttpUtil.requestPostListByType(this, this.listType, pageNum, pageSize, this.tag, requestCode = defaultListType)
        }
    }

    fun searchPosts(groupId: Long = this.groupId, searchKeywords: String = this.searchKeywords) {
        LogUtils.d(TAG, "requestSearchPostList, $groupId, $searchKeywords, $pageNum")
        // Switching listType to 101 gives search its own empty text and no analytics model.
        this.listType = 101
        this.groupId = groupId
        this.searchKeywords = searchKeywords
        HttpUtil.searchPosts(this, groupId, searchKeywords, pageNum, pageSize, SEARCH_REQUEST_CODE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent is RefreshFollowsAndFansEvent) {
            // Each event cancels a pending refresh and schedules one 100 ms later, so a burst of
            // events within that window causes a single requestFollowList(true).
            handler.removeCallbacks(refreshRunnable)
            handler.postDelayed(refreshRunnable, 100)
        }
    }

    fun onFollowResponse(item: ResponseItem<RoomAvatarInfoBean>?, requestCode: Int = 0) {
        // Code 21 means this follow was part of the share flow. The share info is fetched again
        // with the game id, share id and name recorded earlier by handleZoneShare and
        // onZoneGamesLoaded. A name that was not recorded goes as an empty one.
        if (requestCode == 21) {
            val shareId: Int = (CacheMemoryStaticUtils.get("get_share_id") as String?)?.toInt() ?: 0
            HttpUtil.requestShareInfo(
                this,
                CacheMemoryStaticUtils.get("share_game_id") as Long?,
                shareId, (CacheMemoryStaticUtils.get("share_vb_name") as String?) ?: "",
                requestCode
            )
        } else {
            ToastUtil.showSuccessTip(
                if (requestCode > 0)
                    "已取消关注"
                else
                    "已关注"
            )
            // Every post by the user in roomInfo.followerId is updated, not just the tapped one; a
            // relation above 1 counts as followed, so relation 2 gives true and 1 gives false.
            item?.data?.let { roomInfo ->
                adapter.data.forEachIndexed { index, dataBean ->
                    if (dataBean.user?.id == roomInfo.followerId) {
                        dataBean.followedUser = roomInfo.relation > 1
                        adapter.setData(index, dataBean)
                    }
                }
            }
        }
    }

    /**
     * Only btn_ok starts the game; the key name joins four parts with underscores, so mode 1,
     * configId 7 and version 3 give personal_1_7_3.
     */
    fun showVbSavedPopup(item: ResponseItem<VbBean>?, requestCode: Int, vkName: String) {
        ActivityUtils.getTopActivity()?.let {
            CommonPopupV2(it,
                "按键已保存", "${vkName}已保存到我的按键", "好的", "立即使用").apply {
                setClickListener(object : ViewClickListener() {
                    override fun onViewClick(view: View?) {
                        if (view?.id == R.id.btn_ok)
                            item?.data?.let {
                                GameManager.getInstance()
                                    .startGame(
                                        it.gameId,
                                        vkName = String.format("%s_%s_%s_%s", "personal", it.mode,
                                            it.configId, it.version)
                                    )
                            }
                    }
                })
            }.showPopup()
        }
    }

    fun onZoneGamesLoaded(item: ResponseItem<List<Category>>?) {
        if (item != null && !item.data.isNullOrEmpty()) {
            // Several games ask the user to pick one, while a single game goes straight on. Either
            // way the chosen id is stored under share_game_id for onFollowResponse, and share info
            // is requested with code 21, so that failure reaches the follow prompt in error.
            if ((item.data?.size ?: 0) > 1) {
                val activity = ActivityUtils.getTopActivity() ?: return
                val popup = SaveVbToGamePopup(activity, item.data)
                popup.setOnMyClickListener(object : ViewClickListener() {
                    override fun onViewClick(view: View?) {
                        if (view?.id == R.id.btn_ok) {
                            // With no game selected, the popup's confirm button has no effect.
                            popup.getSelectGame()?.let { selectGame ->
                                CacheMemoryStaticUtils.put("share_game_id", selectGame.id.toLong())
                                val shareId: Int = (CacheMemoryStaticUtils.get("get_share_id") as String?)?.toInt() ?: 0
                                HttpUtil.requestShareInfo(
                                    this@CommunityPostBase,
                                    selectGame.id.toLong(),
                                    shareId, (CacheMemoryStaticUtils.get("share_vb_name") as String?) ?: "",
                                    21
                                )
                            }
                        }
                    }
                })
                popup.showPopup()
            } else {
                item.data?.get(0)?.let { category ->
                    CacheMemoryStaticUtils.put("share_game_id", category.id.toLong())
                    val shareId: Int = (CacheMemoryStaticUtils.get("get_share_id") as String?)?.toInt() ?: 0
                    HttpUtil.requestShareInfo(
                        this,
                        category.id.toLong(),
                        shareId, (CacheMemoryStaticUtils.get("share_vb_name") as String?) ?: "",
                        21
                    )
                }
            }
        } else {
            // A null item or an empty list means no game can take the share, so only a toast is
            // shown.
            ToastUtil.showUnusualTip("该游戏不支持游玩～")
        }
    }

    fun onGroupPostsLoaded(item: ResponseItem<CommunityGroupPostListBean>?, requestCode: Int = 0) {
        val data = item?.data?.data
        updateFollowState(data)
        // REFRESH_REQUEST_CODE results replace the list; other codes are later batches, appended
        // after dropping ids already shown.
        if (requestCode == REFRESH_REQUEST_CODE) {
            updateEmptyView(item?.code)
            adapter.removeAllFooterView()
            // Load-more is installed only when more ids exist than the first batch took: 45
            // collected ids leave 25 for loadNextPostBatch, while 15 need no listener.
            if (loadedPostIds.size > PAGE_SIZE)
                adapter.loadMoreModule.setOnLoadMoreListener {
                    LogUtils.d("$logTag -> updateGroupPostDataListByIds loadMoreModule")
                    loadNextPostBatch(0)
                }
            adapter.setList(item?.data?.data)
            // The recommend tab (listType 0) also asks for hot topics and the section image; both
            // use code 8337, whose ApiException failures error ignores.
            if (listType == 0) {
                HttpUtil.getRecommendTopicList(this, 2, 8337)
                HttpUtil.getSectionImage(this, "community_recommend_lele", 8337)
            }
        } else {
            // Posts whose id already appears in the adapter are dropped, so overlapping batches
            // add nothing twice; each check scans the whole adapter list.
            item?.data?.data?.toMutableList()
                ?.filter {
                    adapter.data.forEach { exit ->
                        if (exit.id == it.id) {
                            Log.i(logTag, "filter existed")
                            return@filter false
                        }
                    }
                    return@filter true
                }?.let {
                    LogUtils.d("$logTag -> updateGroupPostDataListByIds addSize:${it.size}")
                    adapter.addData(it)
                }
            // Ends the load-more state even when nothing new was added.
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    private fun updateEmptyView(responseCode: Int? = null) {
        // Silent loads use one fixed layout and ignore listType and responseCode.
        if (isSilentLoad) {
            ActivityUtils.getTopActivity()?.also {
                adapter.setEmptyView(
                    LayoutInflater.from(it)
                        .inflate(R.layout.empty_view_game_detail_community, null, false)
                )
            }
        } else {
            var text = "暂无帖子"
            var btnText: String? = null
            var type = 1
            val activity = ActivityUtils.getTopActivity() as? BaseActivity
            when (listType) {
                1 -> {
                    if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
                        text = "登录后可查看关注的圈子"
                        btnText = "立即登录"
                    } else {
                        text = "暂无关注的帖子"
                    }
                }
                3 -> {
                    text = "暂未收藏帖子"
                    type = 2
                }
                2 -> {
                    // On another user's personal page, any code other than 0, including null,
                    // shows the not-public text; on one's own page or in any other activity the
                    // normal empty text is used.
                    text =
                        if ((activity as? PersonalPageActivity)?.isSelf == false &&
                            (responseCode == null ||
                                responseCode != 0)
                        )
                            "记录未公开，无法查看哦~"
                        else
                            "暂无帖子"
                    type = 2
                }
                101 ->
                    text = "没有搜到相关帖子内容"
                else -> {
                    text = "暂无用户发帖\n快来跟大家聊聊吧~"
                }
            }
            // A top activity that is not a BaseActivity gets no empty view; the button's click
            // listener opens the login.
            activity?.let { ctx ->
                ctx.createEmptyView(R.mipmap.gd_comment_empty, text,
                    btnText, object : ViewClickListener() {
                        override fun onViewClick(view: View?) {
                            ctx.go2Login()
                        }
                    }, type)?.let { adapter.setEmptyView(it) }
            }
        }
    }

    fun onPostPageLoaded(item: ResponseItem<CommunityGroupPostListBean>?, requestCode: Int = 0) {
        LogUtils.d("$logTag -> updateGroupPostList response=${item?.data?.data?.size}")
        val data = item?.data?.data
        updateFollowState(data)
        updateEmptyView(item?.code)
        // Page 1 replaces the list and sets up load-more; later pages are appended with duplicate
        // filtering.
        if (pageNum == 1) {
            adapter.removeAllFooterView()
            // Silent loads report the page size to resultCallback and get no load-more listener,
            // so they stay at one page.
            if (isSilentLoad)
                resultCallback?.accept(
                    Pair(
                        null,
                        item?.data?.data?.size ?: 0
                    )
                )
            else
                adapter.loadMoreModule.setOnLoadMoreListener {
                    onLoadMoreResponse(item, requestCode)
                }
            // Tokens are passed on only when present; a response without them leaves the adapter's
            // previous tokens in place.
            item?.data?.tokens?.let { adapter.setTokens(it) }
            adapter.setList(item?.data?.data)
            if (listType == 0) {
                HttpUtil.getRecommendTopicList(this, 2, 8337)
                // Here the section image uses code 8338 rather than 8337; error ignores
                // ApiException failures for both codes.
                HttpUtil.getSectionImage(this, "community_recommend_lele", 8338)
            }
        } else {
            item?.data?.data?.toMutableList()
                ?.filter {
                    adapter.data.forEach { exit ->
                        if (exit.id == it.id) {
                            Log.i(logTag, "filter existed")
                            return@filter false
                        }
                    }
                    return@filter true
                }?.let {
                    adapter.addData(it)
                }
            adapter.loadMoreModule.loadMoreComplete()
        }
    }


    /**
     * The recommendation is attached to the first post, whose adapter position is offset by the
     * header count, so one header puts it at 1. With an empty list the data is dropped.
     */
    fun updateRecommend(item: ResponseItem<SectionImageBean>?) {
        val data = item?.data
        if (data != null && adapter.data.size > 0) {
            adapter.data[0].leleRecommend = data
            adapter.notifyItemChanged(adapter.headerLayoutCount)
        }
    }

    /**
     * Placed the same way as in updateRecommend: the topic list rides on the first post.
     */
    fun updateHotTopic(item: ResponseItem<TopicHotListBean>?) {
        val data = item?.data
        if (data != null && adapter.data.size > 0) {
            adapter.data[0].hotTopic = data.data
            adapter.notifyItemChanged(adapter.headerLayoutCount)
        }
    }

    /**
     * rows replace the id list. A positive itemData reapplies the flag to every post; otherwise
     * only posts whose followedUser is still null are updated. Null rows leave everything as it
     * was.
     */
    fun updateBlockedUsers(item: ResponseItem<ShieldListBean>?, itemData: Int = 0) {
        val rows = item?.data?.rows
        if (rows != null) {
            blockedUserIds = rows
            updateFollowState(adapter.data, itemData > 0)
        }
    }

    fun onCollectResult(item: ResponseItem<JsonObject>?, itemData: Data?) {
        if (itemData != null) {
            // Only code 0 counts as success; in listType 3 the post is removed from the list
            // instead of having its flag flipped.
            if (item != null && item.code == 0) {
                if (listType == 3)
                    adapter.remove(itemData)
                else {
                    itemData.collected = !itemData.collected
                    if (itemData.collected)
                        ToastUtil.showSuccessTip("收藏成功")
                    else
                        ToastUtil.showSuccessTip("取消收藏成功")
                    // Only the first row with the same id is replaced, and the method returns
                    // there.
                    adapter.data.forEachIndexed { index, dataBean ->
                        if (dataBean.id == itemData.id) {
                            adapter.setData(index, itemData)
                            return
                        }
                    }
                }
            }
        }
    }

    fun removePost(itemData: Data?) {
        if (itemData != null)
            adapter.remove(itemData)
    }

    /**
     * Incoming ids already in loadedPostIds are dropped. New ids start the next batch; with none
     * new and posts shown, load-more ends with the footer; with none new and no posts, the empty
     * view is shown. A null item or null data changes nothing.
     */
    fun onRecommendIdsResponse(item: ResponseItem<List<String>>?, requestCode: Int) {
        if (item != null && item.data != null) {
            var filteredSize = 0
            item.data?.toMutableList()
                ?.filter {
                    loadedPostIds.forEach { exit ->
                        if (exit == it) {
                            Log.i(logTag, "filter existed")
                            return@filter false
                        }
                    }
                    return@filter true
                }?.also {
                    filteredSize = it.size
                    LogUtils.d("$logTag -> updatePostRecommendIDList addSize:${it.size}")
                    loadedPostIds.addAll(it)
                }
            if (filteredSize > 0)
                loadNextPostBatch(requestCode)
            else if (adapter.data.size > 0) {
                adapter.loadMoreModule.loadMoreEnd(true)
                ActivityUtils
                    .getTopActivity()
                    ?.also {
                        adapter.setFooterView(
                            LayoutInflater.from(it)
                                .inflate(R.layout.footer_view_v8, null, false))
                    }
            } else {
                updateEmptyView(item.code)
                adapter.setList(null)
            }
        }
    }

    fun toggleStar(itemData: Data?) {
        if (itemData != null) {
            val starState: Int
            // Count and flag change locally: a starred post with 10 stars drops to 9 and is
            // redrawn with setData, while an unstarred one rises to 11 and goes through
            // updateStarredItem. The passed object is changed even when no row matches.
            if (itemData.stared) {
                itemData.star_num = itemData.star_num - 1
                starState = 0
            } else {
                itemData.star_num = itemData.star_num + 1
                starState = 1
            }
            itemData.stared = !itemData.stared
            adapter.data.forEachIndexed { index, dataBean ->
                if (dataBean.id == itemData.id) {
                    if (starState == 1)
                        adapter.updateStarredItem(itemData)
                    if (starState == 0)
                        adapter.setData(index, itemData)
                    return
                }
            }
        }
    }

    fun openVbInGame(item: ResponseItem<VbBean>?) {
        // A null item or null data shows the deleted-key toast; otherwise the game starts with the
        // same key-name format as showVbSavedPopup.
        item?.data.let {
            it?.let {
                GameManager.getInstance()
                    .startGame(
                        it.gameId,
                        vkName = String.format("%s_%s_%s_%s", "personal", it.mode,
                            it.configId, it.version)
                    )
            } ?: ToastUtil.showUnusualTip("该按键已删除")
        }
    }

    /**
     * Loads a silent preview of a group: page 1 with 10 posts sorted by star count, using i as the
     * request code. isSilentLoad stays true afterwards.
     */
    fun requestGroupPosts(subGroupId: Long, i: Int = 0) {
        this.groupId = subGroupId
        isSilentLoad = true
        pageNum = 1
        HttpUtil.requestGroupPostList(
            this, subGroupId, 1,
            CommunityGroupActivity.SORT_STAR_NUM, pageNum, 10, i
        )
    }

    private fun promptLoginIfNeeded(): Boolean {
        if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            // Login is opened only when a BaseActivity or GameDetailActivity is on top, but the
            // method returns true for any activity once the token is empty, so callers stop either
            // way.
            when (val activity = ActivityUtils.getTopActivity()) {
                is BaseActivity -> activity.go2Login()
                is GameDetailActivity -> activity.go2Login()
            }
            return true
        }
        return false
    }

    /**
     * 请求关注列表
     */
    fun requestFollowList(update: Boolean = false) {
        if (TextUtils.isEmpty(SharedPreferenceUtil.token))
            return
        // The first argument is 1 when called from the debounced event handler with update true,
        // and 0 on the adapter's first access; the list is asked for as page 1 with up to 500
        // entries.
        HttpUtil.requestFollowUidList(this, if (update) 1 else 0, 1, 500)
    }

    fun resetPageNum() {
        pageNum = 1
    }

    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    fun notifyCallResult(call: retrofit2.Call<okhttp3.ResponseBody>?, requestCode: Int) {
        // resultCallback must tell this Pair from the one sent by error by the type of its first
        // value.
        resultCallback?.accept(
            Pair(
                call,
                requestCode
            )
        )
    }

    override fun error(e: Throwable?, requestCode: Int) {
        if (e is ApiException) {
            // ApiException failures of the recommend extras (8337, 8338) are silent: no toast, no
            // callback and no empty-view change.
            if (requestCode == 8337
                || requestCode == 8338)
                return
            else if (requestCode == 21 &&
                e.errorCode == 130602) {
                ActivityUtils.getTopActivity()?.let {
                    CommonPopupV2(it,
                        "温馨提示", "获取按键需关注该用户，是否立即关注",
                        "下次再说", "立即关注").apply {
                        setClickListener(object : ViewClickListener() {
                            override fun onViewClick(view: View?) {
                                if (view?.id == R.id.btn_ok) {
                                    HttpUtil.followUser(this@CommunityPostBase, requestCode,
                                        CacheMemoryStaticUtils.get("share_user_id") as String?, 1)
                                }
                            }
                        })
                    }.showPopup()
                }
                return
            }
        }
        // Errors that are not an ApiException show no toast, and error 20130 on the
        // defaultListType request is also kept silent. Every error that reaches this point
        // notifies resultCallback and resets the empty view.
        if (showErrorToast && e is ApiException && (requestCode != defaultListType ||
                e.errorCode != 20130))
            ToastUtil.showUnusualTip(e.message)
        resultCallback?.accept(Pair(e, requestCode))
        updateEmptyView(null)
    }

    override fun end(requestCode: Int) {
        // Sends null whatever the request code is.
        resultCallback?.accept(null)
    }

    private fun reportClickEvent(view: View?, action: String?, itemData: Data?, position: Int) {
        if (itemData == null)
            return
        // Only listType 0, 1 and 100 have a model; the other lists log no click.
        val model: String = when (listType) {
            0 -> "post_list_rec"
            1 -> "post_list_focus"
            100 -> "post_list_zone"
            else -> ""
        }
        if (!TextUtils.isEmpty(model)) {
            val reportPost = DsspReportPost()
            reportPost.post_id = itemData.id
            reportPost.pv_num = itemData.view_num
            reportPost.like_num = itemData.star_num
            reportPost.reply_num = itemData.reply_num
            // The follow status is sent as the text 已关注 when followedUser is true, and 未关注
            // otherwise, including when it is null.
            reportPost.follow_status = if (itemData.followedUser == true) "已关注" else "未关注"
            // rank_no is the position passed in by the adapter callback.
            reportPost.rank_no = position
            val topActivity = ActivityUtils.getTopActivity()
            reportDsspEvent(topActivity, view, model, "click", action, reportPost)
        }
    }

    private fun reportDsspEvent(
        activity: Activity,
        view: View?,
        model: String,
        action: String,
        description: String?,
        reportPost: DsspReportPost
    ) {
        // The post is serialized to JSON and sent to the analytics SDK with the model, action and
        // description.
        val json = GsonUtils.toJson(reportPost)
        ValvaviaDataAPI.sharedInstance().onEvent(
            activity, view, model, action, description,
            json
        )
    }

    fun reportPostShow(position: Int) {
        val model = when (listType) {
            0 -> "post_show_rec"
            1 -> "post_show_focus"
            100 -> "post_show_zone"
            else -> ""
        }
        if (!TextUtils.isEmpty(model)) {
            val listFooter: MutableList<DsspReportPost> =
                ArrayList()
            // position is the adapter position of the last visible row; subtracting the headers
            // gives the data index, so position 5 with one header covers posts 0 to 4.
            val lastVisibleIndex = position - adapter.headerLayoutCount
            val dataList: MutableList<Data> = adapter.data
            // A position past the data, such as the footer row, reports nothing.
            if (lastVisibleIndex >= dataList.size) {
                LogUtils.d("CommunityPostBase dsspReportShow --> out of range")
                return
            }
            for (i in dataList.indices) {
                if (i <= lastVisibleIndex) {
                    // has_report stays on the Data object, so each post is reported once while it
                    // stays in the list; all newly seen posts go out together in one event.
                    if (!(dataList[i].has_report)) {
                        val reportFooter = DsspReportPost()
                        reportFooter.post_id = dataList[i].id
                        reportFooter.pv_num = dataList[i].view_num
                        reportFooter.like_num = dataList[i].star_num
                        reportFooter.reply_num = dataList[i].reply_num
                        reportFooter.follow_status = if (dataList[i].followedUser == true) "已关注" else "未关注"
                        reportFooter.rank_no = i
                        listFooter.add(reportFooter)
                        dataList[i].has_report = true
                    }
                }
            }
            if (listFooter.size > 0) {
                LogUtils.d("CommunityPostBase dsspReportShow --> count:" + listFooter.size)
                val json: String = GsonUtils.toJson(listFooter)
                ValvaviaDataAPI.sharedInstance().onEvent(
                    ActivityUtils.getTopActivity(), null, model, "show",
                    "帖子曝光",
                    json
                )
            }
        }
    }


    /**
     * 更新关注状态
     * @param updateFriends 为 true 时更新列表中全部帖子
     */
    private fun updateFollowState(list: List<Data>?, updateFriends: Boolean = false) {
        var userList: MutableList<Data>? = null
        // Without updateFriends, only posts whose followedUser is still null are set; with it, all
        // posts are set. The widgets are refreshed either way, even for a null list.
        if (list != null && !updateFriends) {
            userList = list.filter { it.followedUser == null }.toMutableList()
        } else if (updateFriends) {
            userList = list?.toMutableList()
        }
        // followedUser becomes true when the author's id is in blockedUserIds.
        userList?.forEach { it.followedUser = isUserBlocked(it.user?.id?.toString()) }
        Log.i(logTag, "notifyDataFollowChanged size = ${userList?.size ?: 0}")
        adapter.refreshFollowWidgets(false)
    }

    fun isUserBlocked(userId: String?): Boolean {
        // A null list gives false.
        return blockedUserIds?.contains(userId) ?: false
    }
}
