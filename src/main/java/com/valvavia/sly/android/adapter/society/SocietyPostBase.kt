/*
 * Keeps a society or community post list in one SocietyPostAdapter and drives it from network
 * results. Load methods send HttpUtil requests with this object as the listener, and the update
 * methods merge each response into the adapter. The page, pageThresholds, groupId, sortType and
 * type fields are shared by all of these steps, so a load-more request repeats the last query for
 * the next page. Room cards are TITLE rows placed at positions worked out from the total post
 * count. The constructor registers with EventBus, so unregister() must be called when the owner is
 * done. PostItemListener turns clicks on rows into login prompts, navigation, requests and
 * analytics events.
 */
package com.valvavia.sly.android.adapter.society

import com.valvavia.sly.android.activity.community.showReportPopup
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.util.SparseIntArray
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
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.Category
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.bean.community.group.CommunityGroupPostListBean
import com.valvavia.sly.android.bean.community.group.Data
import com.valvavia.sly.android.bean.dssp.DsspReportPost
import com.valvavia.sly.android.bean.nimmessage.ShieldListBean
import com.valvavia.sly.android.bean.society.SocietyMemberLevelBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.dialog.SaveVbToGamePopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.RefreshFollowsAndFansEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.sdk.bean.VbBean
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import com.lxj.xpopup.XPopup
import app.listener.ClickListener
import app.listener.GroupDataCallback
import app.listener.ViewClickListener
import app.base.BaseView
import app.base.HttpRequester
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import org.greenrobot.eventbus.EventBus

class SocietyPostBase : LoadingRequestListener {
    /**
     * When false, error() shows no toast for an ApiException. It still forwards the error to
     * callback and still sets the empty view.
     */
    var showErrors = true

    /**
     * 1-based page index. resetPaging() puts it back to 1, and the load-more listener increments
     * it before each request. updatePostList replaces the list only while it is 1 and appends on
     * later pages.
     */
    var page = 1
    private val pageSize = PAGE_LIMIT
    /**
     * Holds -1 until loadPosts or loadCollectedPosts stores a group.
     * PostItemListener.onGroupItemClick passes it on as the category.
     */
    private var groupId : Long = -1
    private var sortType = SocietyMainActivity.defaultSortType()
    /**
     * Selects the request sent by loadData, the empty-view text in showEmptyView and the event
     * page name in reportDsspShow. In onCollectResult, 3 means a matching row is removed instead
     * of being toggled.
     */
    var type = 100
    private var extra: String? = null
    /**
     * Passed as the last argument of getUserPostList and used as the default show_pending of
     * loadCollectedPosts. updatePostList compares show_pending against this value to decide
     * whether load-more calls loadCollectedPosts or loadPosts.
     */
    var defaultPageSize = 100
    /**
     * Starts from AppUtil and is replaced by the rows of updateBlockList. isFollowed reads it when
     * notifyFollowChanged marks rows.
     */
    private var followedUserIds : List<String>? = AppUtil.getFollowedUserIds()
    private var loadCount = 0

    /**
     * The first access also starts a follow-list request, which is sent only when a token exists.
     * DEFAULT rows use the post layout and TITLE rows use the room-card layout. Row clicks go to a
     * PostItemListener that holds this object.
     */
    val adapter : SocietyPostAdapter by lazy {
        requestFollowList()

        val layouts = SparseIntArray()
        layouts.put(StBaseAdapter.Type.DEFAULT.ordinal, R.layout.item_view_community_post)
        layouts.put(StBaseAdapter.Type.TITLE.ordinal, R.layout.item_view_society_room)

        val adapter = SocietyPostAdapter(layouts, null)
        adapter.mOnPostClickListener = PostItemListener(this)
        adapter
    }

    var items: List<String> = ArrayList()

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, and
     * refreshRunnable runs there.
     */
    val handler = Handler()

    /**
     * A single shared instance, so that onMessageEvent can cancel a pending run before posting
     * again. It always bypasses the cache by calling requestFollowList(true).
     */
    private val refreshRunnable = Runnable {
        Log.i(tag, "onMessageEvent requestFollowList $this")
        requestFollowList(true)
    }

    /**
     * Registration starts with construction and lasts until unregister(). onMessageEvent is the
     * subscriber method that EventBus requires for this registration.
     */
    init {
        EventBus.getDefault().register(this)
    }

    val tag : String = SocietyPostBase::class.java.simpleName

    /**
     * Positions of the room cards before any offset is applied. They are computed once while the
     * list is empty, so they follow the total of the first page that arrives after resetPaging().
     */
    private val pageThresholds: MutableList<Int> = mutableListOf()

    /**
     * Gets null from end(), and also from loadData when no one is logged in. It gets Pair(error,
     * index) from error(), the string "updateGroupPostList" after each list update, and Pair(call,
     * funcType) from notifyCallback.
     */
    var callback: Consumer<Any>? = null

    /**
     * Level beans keyed by userId. Entries build up over repeated updateMemberLevels calls, and a
     * newer bean for the same user replaces the older one.
     */
    val membersLevel : MutableMap<Long, SocietyMemberLevelBean> by lazy {
        mutableMapOf()
    }

    /**
     * Omitted arguments reuse the last type and extra, so a call with no arguments repeats the
     * previous query at the current page. Type 1 with no stored token sends no request. It clears
     * the list and shows the login empty view instead.
     */
    fun loadData(type: Int = this.type, extra: String? = this.extra) {
        this.type = type
        this.extra = extra
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken()) && this.type == 1) {
            callback?.accept(null)
            adapter.setList(null)
            showEmptyView()
        } else {
            HttpUtil.getUserPostList(this, this.type, page, pageSize, this.extra, 4, defaultPageSize)
        }
    }

    /**
     * Stores groupId and sortType so that the load-more listener can call loadPosts() with no
     * arguments and keep the same group and order. The current page is sent with the request.
     */
    fun loadPosts(groupId: Long = this.groupId, sortType: String = this.sortType, source: Int = 4, show_pending: Int = 0) {
        this.groupId = groupId
        this.sortType = sortType
        HttpUtil.requestPostPage(this, groupId, source, sortType, page, pageSize, show_pending)
    }

    /**
     * Same as loadPosts but with the trailing true flag on requestPostPage. show_pending defaults
     * to defaultPageSize, which is the value updatePostList uses to recognise this list.
     */
    fun loadCollectedPosts(groupId: Long = this.groupId, sortType: String = this.sortType, source: Int = 4, show_pending: Int = this.defaultPageSize) {
        this.groupId = groupId
        this.sortType = sortType
        HttpUtil.requestPostPage(this, groupId, source, sortType, page, pageSize, show_pending, true)
    }

    /**
     * A null societyNo sends nothing. The signer is told to add the optional common params only
     * when a token exists. The result comes back through RankListCallback with index 0, and
     * because the target is this object it reaches updateMemberLevels.
     */
    fun requestRankList(societyNo: String?) {
        if (societyNo == null)
            return
        val url = HttpUtil.buildApiUrl("/japi/social/society/member/rankList")
        val map = ArrayMap<String, String>(1)
        map["societyNo"] = societyNo
        val p = HashMap<String, String?>()
        p.putAll(map)
        Log.i("requestData", "onSuccess begin ${List::class.java}")
        val b = !TextUtils.isEmpty(SharedPreferenceUtil.getToken())
        HttpRequester.request<Any>(url, RequestSigner.addCommonParamsOptional(p, b), RankListCallback(this, 0, url))
    }

    /**
     * Call this before reloading from the first page so that room-card positions are recomputed
     * from the new total.
     */
    fun resetPaging() {
        page = 1
        pageThresholds.clear()
    }

    /**
     * Applies one page of posts in a fixed order: compute the thresholds, strip the old room
     * cards, mark follow state and set the empty view. It then replaces the list on page 1 or
     * appends new rows on later pages, and finally inserts the room cards again at their shifted
     * positions.
     */
    @Suppress("UNCHECKED_CAST")
    fun updatePostList(source: ResponseItem<CommunityGroupPostListBean>?, show_pending: Int = 0) {
        if (pageThresholds.isEmpty()) {
            // positions of the room cards, derived from the total post count
            var totalSize = source?.data?.total ?: 0
            // For example, a total of 45 gives [2, 10, 20, 40], with the loop stopping once 5
            // remain. A total of 15 gives [2, 10], a total of 5 gives [2], and 0 or 1 gives no
            // cards.
            if (totalSize >= 2) {
                if (totalSize < 10) {
                    pageThresholds.add(2)
                } else if (totalSize < 20) {
                    pageThresholds.add(2)
                    pageThresholds.add(10)
                } else {
                    pageThresholds.add(2)
                    pageThresholds.add(10)
                    var step = 1
                    while (totalSize >= 20) {
                        pageThresholds.add(step * 20)
                        totalSize -= 20
                        step++
                    }
                }
            }
        }
        // Removing the cards first stops old TITLE rows from shifting positions, or being counted
        // in the duplicate check, when new rows are merged in.
        removeTitleItems()

        val dataList: List<Data>? = source?.data?.data
        notifyFollowChanged(dataList)

        // Set on every update. The code argument lets type 2 choose between the private-record
        // text and the no-posts text.
        showEmptyView(source?.code)

        // The load-more listener is installed only on page 1, and its closure keeps that page's
        // source. For example, with a page size of 20 and a total of 35: on page 2, 40 > 35, so
        // loading ends and the footer is shown. On page 1, 20 > 35 is false, so page 2 is
        // requested.
        if (page == 1) {
            adapter.removeAllFooterView()
            adapter.loadMoreModule.setOnLoadMoreListener {
                val currentCount = page * pageSize
                val total = source?.data?.total ?: 0
                if (currentCount > total) {
                    Log.d(tag, "updateGroupPostList loadMoreEnd")
                    adapter.loadMoreModule.loadMoreEnd(true)
                    ActivityUtils.getTopActivity()?.let {
                        val footer = LayoutInflater.from(it).inflate(R.layout.footer_view_v8, null, false)
                        adapter.setFooterView(footer)
                    }
                } else {
                    page ++

                    if (show_pending == defaultPageSize) {
                        loadCollectedPosts()
                    } else {
                        // A TITLE row appended here counts among the rows that removeTitleItems
                        // strips at the start of the next updatePostList call.
                        if ((adapter.rooms?.size ?: 0) > 0) {
                            var adapterItem = Data()
                            adapterItem.t = StBaseAdapter.Type.TITLE.ordinal
                            adapter.addData(adapterItem)
                        }
                        loadPosts()
                    }
                }
            }
            Log.i(tag, "updateGroupPostList ${source?.data?.data}")
            adapter.setList(dataList)
        } else {
            // Later pages drop any post whose id is already in the adapter, which keeps
            // overlapping pages from showing a row twice. loadMoreComplete is called even when
            // nothing new is added.
            source?.data?.data?.let { list ->
                val prepared = mutableListOf<Data>()
                for (obj in list) {
                    var existed = false
                    for (data in adapter.data) {
                        if (data?.id == obj.id) {
                            Log.i(tag, "filter existed")
                            existed = true
                            break
                        }
                    }
                    if (!existed) {
                        prepared.add(obj)
                    }
                }
                adapter.addData(prepared)
            }
            adapter.loadMoreModule.loadMoreComplete()
        }
        callback?.accept("updateGroupPostList")
        // Each threshold is moved by the number of earlier thresholds, because each card inserted
        // before it shifts the rows down by one. For example, [2, 10, 20] becomes indexes 2, 11
        // and 22. The offset still grows when insertRoomCard skips a card.
        var i = 0
        pageThresholds.forEach {
            insertRoomCard(it + i)
            i ++
        }
    }

    /**
     * An index of -1 strips all cards and rebuilds them. Here withIndex gives the position as
     * index and the threshold as i, so the same index-plus-offset rule applies. Any other value
     * inserts one card at that position.
     */
    fun insertRoomCard(insertIndex: Int) {
        if (insertIndex == -1) {
            removeTitleItems()
            for ((index, i) in pageThresholds.withIndex()) {
                insertRoomCard(index + i)
            }
        } else {
            // A card is skipped when the index is past the end of the list, or when the adapter
            // has no rooms. An index equal to the size is allowed and appends the card.
            val disableRoomCard = adapter.data.size < insertIndex || (adapter.rooms?.size ?: 0) < 1
            Log.i(tag, "insertRoomCard index=$insertIndex, disableRoomCard=$disableRoomCard, rooms=${adapter.rooms?.size}")
            if (!disableRoomCard) {
                var adapterItem = Data()
                adapterItem.t = StBaseAdapter.Type.TITLE.ordinal
                adapter.addData(insertIndex, adapterItem)
            }
        }
    }

    /**
     * A null response, data or rows leaves everything unchanged. Otherwise rows become the
     * followed id list. A show_pending above 0 remarks every row, while 0 only fills rows whose
     * followedUser is still null.
     */
    fun updateBlockList(response: ResponseItem<ShieldListBean>?, show_pending: Int = 0) {
        if (response == null || response.data == null || response.data.rows == null) {
            return
        }

        followedUserIds = response.data.rows

        notifyFollowChanged(adapter.data, show_pending > 0)
    }

    /**
     * Acts only on code 0. On the collected list (type 3) the row is removed. On other lists the
     * local collected flag is flipped, a toast matching the new state is shown and the first row
     * with the same id is rewritten.
     */
    @Suppress("UNCHECKED_CAST")
    fun onCollectResult(response: ResponseItem<JsonObject>?, data: Data?) {
        if (data == null || response == null || response.code != 0)
            return

        if (type == 3) {
            adapter.remove(data)
        } else {
            data.collected = !data.collected

            // 通知
            ActivityUtils.getTopActivity().let {
                var activity = it as? BaseActivity
                if (data.collected) {
                    activity?.showToast("收藏成功", R.mipmap.icon_tips_success)
                } else {
                    activity?.showToast("取消收藏成功", R.mipmap.icon_tips_success)
                }
            }

            // refresh item
            var index = 0
            for (obj in adapter.data) {
                if (obj?.id == data.id) {
                    adapter.setData(index, data)
                    break
                }
                index++
            }
        }
    }

    /**
     * Flips stared and moves star_num by one, so 5 with stared true becomes 4 with stared false.
     * Adding a star plays the animation on the matching row. Removing one rewrites the row with
     * setData.
     */
    fun onStarToggle(data: Data?) {
        if (data == null) {
            return
        }
        val starAdded = if (data.stared) {
            data.star_num --
            false
        } else {
            data.star_num ++
            true
        }
        data.stared = !data.stared

        // refresh item
        var index = 0
        for (obj in adapter.data) {
            if (obj?.id == data.id) {
                if (starAdded) {
                    adapter.playStarAnimation(data)
                } else {
                    adapter.setData(index, data)
                }
                break
            }
            index++
        }
    }

    /**
     * Null data means the key no longer exists, so a tip is shown. Otherwise the game starts with
     * an entry code shaped like personal_<mode>_<configId>_<version>.
     */
    @Suppress("UNCHECKED_CAST")
    fun launchVbGame(item: ResponseItem<VbBean>?) {
        val bean = item?.data
        if (bean == null) {
            ToastHelper.showUnusualTip("该按键已删除")
        } else {
            val stId = String.format("%s_%s_%s_%s", "personal", bean.mode, bean.configId, bean.version)
            GameManager.getInstance().launchGame(bean.gameId, channelEntryCode = stId)
        }
    }

    /**
     * Accepts only list data, and any other payload returns without change. Beans are stored by
     * userId, and the adapter then gets a new HashMap copy, so later changes to membersLevel reach
     * it only on the next call.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> updateMemberLevels(response: ResponseItem<T>?, funcType: Int) {
        val data: Any? = response?.data
        val levelBeans = if (data is MutableList<*>) {
            data as MutableList<SocietyMemberLevelBean>
        } else {
            null
        } ?: return

        for (bean in levelBeans) {
            membersLevel[bean.userId] = bean
        }
        adapter.memberLevels = HashMap<Long?, SocietyMemberLevelBean?>(membersLevel)
    }

    /**
     * Sends the result to the first branch whose type matches the target. SocietyPostBase also
     * implements LoadingRequestListener, so its branch has to stay above the final one, or member
     * levels would go to updateData.
     */
    private class RankListCallback(
        private val requestTarget: BaseView,
        private val requestIndex: Int,
        private val url: String
    ) : JsonResponseCallback<ResponseItem<List<SocietyMemberLevelBean>>>(requestTarget, requestIndex) {
        override fun onSuccess(data: ResponseItem<List<SocietyMemberLevelBean>>?, target: BaseView?) {
            Log.i("requestData", "onSuccess after ${List::class.java}")
            if (target is VbBaseActivity<*>) {
                target.updateData(data, requestIndex)
            } else if (target is BaseSearchFragment<*>) {
                target.updateSearchRecommendation2(data, requestIndex)
            } else if (target is InsertSocietyCardPopup) {
                target.showRecommendations(data)
            } else if (target is HotSocietyView) {
                target.onMySocietyLoaded(data, requestIndex)
            } else if (target is SocietyPostBase) {
                target.updateMemberLevels(data, requestIndex)
            } else if (target is VbBaseFragment<*>) {
                target.updateData(data, requestIndex)
            } else if (target is SocietyChatFragment) {
                target.updateMemberLevels(data, requestIndex)
            } else if (target is RecommendHotSocietyView) {
                target.onMySocietyLoaded(data, requestIndex)
            } else if (target is LoadingRequestListener) {
                target.updateData(data, requestIndex)
            }
        }

        /**
         * Failures go to requestTarget with null data. Only four kinds of target are handled here,
         * and a SocietyPostBase reaches the LoadingRequestListener branch because no earlier
         * branch matches it.
         */
        override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
            super.onFailure(call, t)
            Log.i("requestData", "onFailure ${t?.message}, url=$url")
            if (requestTarget is VbBaseActivity<*>) {
                requestTarget.updateData<Any>(null, requestIndex)
            } else if (requestTarget is BaseSearchFragment<*>) {
                requestTarget.updateSearchRecommendation2<Any>(null, requestIndex)
            } else if (requestTarget is VbBaseFragment<*>) {
                requestTarget.updateData<Any>(null, requestIndex)
            } else if (requestTarget is LoadingRequestListener) {
                requestTarget.updateData<Any>(null, requestIndex)
            }
        }
    }

    /**
     * Only an ApiException message is shown to the user. The error and its index always go to
     * callback, and the empty view is always set.
     */
    override fun error(e: Throwable?, index: Int) {
        if (showErrors && e is ApiException) {
            ToastHelper.showUnusualTip(e.message)
        }
        callback?.accept(Pair(e, index))
        showEmptyView()
    }

    /**
     * Tells callback that a request finished by passing null.
     */
    override fun end(funcType: Int) {
        callback?.accept(null)
    }

    /**
     * A show_pending above 0 selects the unfollow text. Every row by that user is updated with no
     * early break, because one user can have several posts in the list. A relation above 1 counts
     * as followed.
     */
    fun onFollowResult(response: ResponseItem<RoomAvatarInfoBean>?, show_pending: Int = 0) {
        if (response == null || response.code != 0)
            return

        ToastHelper.showSuccessTip(if (show_pending > 0) "已取消关注" else "已关注")

        val followerBean = response.data
        if (followerBean != null) {
            // refresh item
            var index = 0
            for (obj in adapter.data) {
                if (obj?.user?.id == followerBean.followerId) {
                    obj.followedUser = followerBean.relation > 1
                    adapter.setData(index, obj)
                }
                index++
            }
        }
    }

    /**
     * Shows a confirmation that names the saved key. Its confirm button launches the game through
     * VbPopupClickListener.
     */
    fun showSavedVbPopup(item: ResponseItem<VbBean>?, index: Int, vkName: String) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val saveVbPopup = CommonPopupV2(activity, "按键已保存", "${vkName}已保存到我的按键", "好的", "立即使用")
        saveVbPopup.setClickListener(VbPopupClickListener(item))
        saveVbPopup.showPopup()
    }

    class VbPopupClickListener(private val item: ResponseItem<VbBean>?) : ViewClickListener() {
        /**
         * Only btn_ok acts, and it starts the game with the same personal_ entry code as
         * launchVbGame. A null bean does nothing.
         */
        override fun onViewClick(v: View?) {
            when (v?.id) {
                R.id.btn_ok -> {
                    val bean: VbBean? = item?.data
                    if (bean != null) {
                        val stId = String.format("%s_%s_%s_%s", "personal", bean.mode, bean.configId, bean.version)
                        GameManager.getInstance().launchGame(bean.gameId, channelEntryCode = stId)
                    }
                }
            }
        }
    }

    /**
     * No categories shows a tip, several open a picker, and exactly one is used directly. The
     * share id and name come from the memory cache that onGroupLinkClick fills, and a missing
     * share id becomes 0.
     */
    fun handleShareGame(item: ResponseItem<List<Category>>?) {
        val categories = item?.data
        if (categories == null || categories.isEmpty()) {
            ToastHelper.showUnusualTip("该游戏不支持游玩～")
        } else if (categories.size > 1) {
            val activity = ActivityUtils.getTopActivity() ?: return
            val popup = SaveVbToGamePopup(activity, item.data)
            popup.setOnMyClickListener(SaveGameClickListener(popup, this))
            popup.showPopup()
        } else {
            val category = categories[0]
            if (category != null) {
                // The chosen game id is cached before the share-info request is sent.
                CacheMemoryStaticUtils.put("share_game_id", category.id.toLong())
                val shareId = (CacheMemoryStaticUtils.get("get_share_id") as String?)?.toInt() ?: 0
                val vbName = CacheMemoryStaticUtils.get("share_vb_name") as String?
                HttpUtil.requestShareInfo(this, category.id.toLong(), shareId, vbName ?: "", 21)
            }
        }
    }

    class SaveGameClickListener(private val popup: SaveVbToGamePopup, private val base: SocietyPostBase) : ViewClickListener() {
        /**
         * Confirming without a selected game does nothing. Otherwise it caches the game id and
         * requests share info the same way as the single-category branch of handleShareGame.
         */
        override fun onViewClick(v: View?) {
            when (v?.id) {
                R.id.btn_ok -> {
                    popup.getSelectGame()?.let { game ->
                        CacheMemoryStaticUtils.put("share_game_id", game.id.toLong())
                        val shareId = (CacheMemoryStaticUtils.get("get_share_id") as String?)?.toInt() ?: 0
                        val vbName = CacheMemoryStaticUtils.get("share_vb_name") as String?
                        HttpUtil.requestShareInfo(base, game.id.toLong(), shareId, vbName ?: "", 21)
                    }
                }
            }
        }
    }

    /**
     * Returns early for null row data. Otherwise it reports a click event under the "社团" page with
     * the post's view, like and reply counts, follow state and list position.
     */
    private fun reportPostClick(view: View?,  elementName: String, rowData: Data?, adapterPosition: Int) {
        if (rowData == null || TextUtils.isEmpty("社团"))
            return

        val rank = DsspReportPost()
        rank.post_id = rowData.id
        rank.pv_num = rowData.view_num
        rank.like_num = rowData.star_num
        rank.reply_num = rowData.reply_num
        rank.follow_status = if (rowData.followedUser == true) "已关注" else "未关注"
        rank.rank_no = adapterPosition
        rank.location = 1

        val activity = ActivityUtils.getTopActivity()

        reportEvent(activity, view, "社团", "click", elementName, rank)
    }

    /**
     * The post is serialised to JSON with Gson and sent as the event payload.
     */
    private fun reportEvent(activity: Activity, view: View?, pageName: String, eventId: String, elementName: String, post: DsspReportPost?) {
        val data = GsonUtils.toJson(post)
        ValvaviaDataAPI.sharedInstance().onEvent(activity, view, pageName, eventId, elementName, data)
    }

    /**
     * Only types 0, 1 and 100 have a page name, so other types report nothing. Every row from 0 up
     * to the visible row that has not yet been reported is sent, and then flagged with has_report,
     * so each row is sent once. For example, with one header, position 4 covers rows 0 to 3.
     */
    fun reportDsspShow(adapterPosition: Int) {
        val pageName: String = when (type) {
            0 -> {
                "post_show_rec" //帖子推荐
            }
            1 -> {
                "post_show_focus" //帖子关注
            }
            100 -> {
                "post_show_zone" //帖子广场
            }
            else -> {
                ""
            }
        }
        if (!TextUtils.isEmpty(pageName)) {
            val list: MutableList<DsspReportPost?> = ArrayList()

            val index = adapterPosition - this.adapter.headerLayoutCount
            val rows: MutableList<Data?>? = adapter.data as MutableList<Data?>?
            if (rows != null) {
                // A position past the data, such as the footer, reports nothing.
                if (index >= rows.size) {
                    LogUtils.d("CommunityPostBase dsspReportShow --> out of range")
                    return
                }
                // only rows up to the visible position that were not reported yet
                for (i in rows.indices) {
                    if (i <= index) {
                        val user = rows[i]
                        if (!user!!.has_report) {
                            val rank = DsspReportPost()
                            rank.post_id = rows[i]!!.id
                            rank.pv_num = rows[i]!!.view_num
                            rank.like_num = rows[i]!!.star_num
                            rank.reply_num = rows[i]!!.reply_num
                            rank.follow_status = if (rows[i]!!.followedUser == true) "已关注" else "未关注"
                            rank.rank_no = i
                            rank.location = 1
                            list.add(rank)
                            rows[i]!!.has_report = true
                        }
                    }
                }
            }
            if (list.size > 0) {
                LogUtils.d("CommunityPostBase dsspReportShow --> count:" + list.size)
                val jsonPost = GsonUtils.toJson(list)
                ValvaviaDataAPI.sharedInstance().onEvent(
                    ActivityUtils.getTopActivity(), null, pageName, "show", "帖子曝光", jsonPost
                )
            }
        }
    }

    /**
     * Null is ignored.
     */
    fun removePost(data: Data?) {
        if (data != null) {
            adapter.remove(data)
        }
    }

    /**
     * Does nothing unless the top activity is a BaseActivity. Type 1 asks for login when there is
     * no token. On another user's personal page, type 2 shows the private-record text for any code
     * other than 0, including null. Type 3 uses view type 2, and all other types use view type 1.
     */
    fun showEmptyView(code: Int? = null) {
        val activity = ActivityUtils.getTopActivity()
        val baseActivity: BaseActivity? = activity as? BaseActivity
        if (baseActivity == null)
            return

        var retryText: String? = null
        val tip : String
        val viewType : Int
        when (type) {
            1 -> {
                // 关注页
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    tip = "登录后可查看关注的圈子"
                    retryText = "立即登录"
                } else {
                    tip = "暂无关注的帖子"
                }
                viewType = 1
            }
            2 -> {
                val personalPageActivity = baseActivity as? PersonalPageActivity
                tip = if (personalPageActivity != null && !personalPageActivity.isSelf && (code == null || code != 0)) {
                    "记录未公开，无法查看哦~"
                } else {
                    "暂无帖子"
                }
                viewType = 1
            }
            3 -> {
                // 收藏的帖子
                tip = "暂未收藏帖子"
                viewType = 2
            }
            else -> {
                tip = "暂无用户发帖\n快来跟大家聊聊吧~"
                viewType = 1
            }
        }

        val emptyView = baseActivity.createEmptyView(
            R.mipmap.gd_comment_empty, tip,
            retryText, EmptyRetryListener(baseActivity), viewType
        )
        if (emptyView != null) {
            adapter.setEmptyView(emptyView)
        }
    }

    /**
     * The same listener is passed for every type, and a click always opens the login popup. Only
     * type 1 without a token supplies retry text.
     */
    private class EmptyRetryListener(private val activity: BaseActivity) : ViewClickListener() {
        override fun onViewClick(v: View?) {
            activity.showLoginPopup()
        }
    }

    /**
     * Iterates over a copy because adapter.remove changes adapter.data during the loop.
     */
    fun removeTitleItems() {
        ArrayList(adapter.data).forEach {
            if (it?.t == StBaseAdapter.Type.TITLE.ordinal) {
                adapter.remove(it)
            }
        }
    }

    /**
     * With no token nothing is requested. ignoreCache is sent as 1 or 0, along with page 1 and a
     * size of 500.
     */
    fun requestFollowList(ignoreCache: Boolean = false) {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            HttpUtil.requestFollowUidList(this, if (ignoreCache) 1 else 0, 1, 500)
        }
    }

    /**
     * Compares ids as strings, so callers convert numeric user ids with toString first.
     */
    fun isFollowed(userId: String?): Boolean {
        return followedUserIds != null && userId != null && followedUserIds!!.contains(userId)
    }

    /**
     * The condition groups as (data != null && followedUser == null) || refresh. Normally only
     * unmarked rows are set, but refresh remarks every row, which is why data is accessed with
     * safe calls. The follow widget is refreshed either way.
     */
    fun notifyFollowChanged(dataList: List<Data?>?, refresh: Boolean = false) {
        var i = 0
        dataList?.let { list ->
            for (data in list) {
                if (data != null && data.followedUser == null || refresh) {
                    i ++
                    val userId : String? = data?.user?.id?.toString()
                    data?.followedUser = isFollowed(userId)
                }
            }
        }
        Log.i(tag, "notifyDataFollowChanged size = $i")
        adapter.refreshFollowWidget(false)
    }

    // prompts for login when no token is stored; returns true in that case
    private fun checkLogin(): Boolean {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            val activity = ActivityUtils.getTopActivity()
            if (activity is BaseActivity) {
                activity.showLoginPopup()
            } else if (activity is GameDetailActivity) {
                (activity as BaseActivity).showLoginPopup()
            }
            return true
        }
        return false
    }

    /**
     * Ends the EventBus registration made in init.
     */
    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Debounces refresh events. Several RefreshFollowsAndFansEvents within 100 ms lead to one
     * uncached follow-list request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent is RefreshFollowsAndFansEvent) {
            handler.removeCallbacks(refreshRunnable)
            handler.postDelayed(refreshRunnable, 100)
        }
    }

    /**
     * Passes the call and its function type to callback as a Pair.
     */
    fun notifyCallback(call: Call<ResponseBody>?, funcType: Int) {
        callback?.accept(Pair(call, funcType))
    }

    companion object {
        const val TAG = "CommunityPostBase"
        /**
         * Sets pageSize, and with it the load-more arithmetic in updatePostList.
         */
        const val PAGE_LIMIT = 20
        const val NOTIFY_CODE = 0x1111
    }

    /**
     * Row actions all look up the current top activity, and most of them require a stored token
     * before acting. Analytics clicks are reported through base.
     */
    class PostItemListener(private val base: SocietyPostBase) : GroupDataCallback {
        /**
         * A long press opens the poster's personal page, or asks for login first.
         */
        override fun onGroupItemLongClick(dataBean: Data) {
            val activity = ActivityUtils.getTopActivity() as? BaseActivity
            if (activity == null) {
                return
            }
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                activity.showLoginPopup()
                return
            }
            PersonalPageActivity.start(activity, dataBean.user?.id.toString())
        }

        /**
         * The like event is reported only when stared is still false, meaning a star is being
         * added, judged by the state read at click time.
         */
        override fun onGroupPraise(dataBean: Data, adapterPosition: Int, v: View?) {
            val activity = ActivityUtils.getTopActivity() as? BaseActivity
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                activity?.showLoginPopup()
            } else {
                HttpUtil.togglePraise(base, dataBean.id, dataBean)
                if (!dataBean.stared) {
                    base.reportPostClick(v, "点赞", dataBean, adapterPosition)
                }
            }
        }

        /**
         * Opens the publish screen in editing mode for this post. The bundle carries the target
         * group, using 0 when there is no target, and the sub-group id.
         */
        override fun onGroupItemClick(dataBean: Data) {
            val activity = ActivityUtils.getTopActivity() as? BaseActivity
            if (activity == null) {
                return
            }
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                activity.showLoginPopup()
                return
            }

            val category = base.groupId
            val postId = dataBean.id
            val postTitle = dataBean.title
            val extra = Bundle()
            val gg = CommunityGroup()
            gg.id = dataBean.target?.id ?: 0L
            gg.name = dataBean.target?.name
            extra.putSerializable("discuss_group", gg)
            val ss = CommunityGroup()
            ss.id = dataBean.target_id
            extra.putSerializable("sub_group", ss)
            extra.putBoolean("editing", true)
            PublishDiscussActivity.start(activity, category, postId, title = postTitle, bundle = extra)
        }

        /**
         * Needs no login. Reports the click, caches the society-manager check for the detail
         * screen (null outside SocietyMainActivity), then opens the post detail.
         */
        override fun onGroupComment(dataBean: Data, adapterPosition: Int, v: View?) {
            val activity = ActivityUtils.getTopActivity() as? BaseActivity
            if (activity == null)
                return

            base.reportPostClick(v, "普通帖点击", dataBean, adapterPosition)
            CacheMemoryStaticUtils.put("society_manager_on_post", (activity as? SocietyMainActivity)?.checkSocietyManager())

            PostDetailActivity.start(activity, dataBean.id)
        }

        /**
         * Already followed sends 1 and action 2, and not followed sends 0 and action 1. The
         * reported event name follows the same state.
         */
        override fun onGroupMemberAction(userId: Long, rowData: Data, adapterPosition: Int, v: View?) {
            val activity = ActivityUtils.getTopActivity() as? BaseActivity
            if (activity == null)
                return
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                activity.showLoginPopup()
            } else {
                val followed = rowData.followedUser == true
                HttpUtil.buildFollowUrl(
                    base, if (followed) 1 else 0,
                    userId.toString(),
                    if (followed) 2 else 1
                )
                if (followed) {
                    base.reportPostClick(v, "取消关注", rowData, adapterPosition)
                } else {
                    base.reportPostClick(v, "关注", rowData, adapterPosition)
                }
            }
        }

        /**
         * Asks for confirmation before deleting the post. Outside touches and the back key cannot
         * dismiss the dialog, so one of its buttons has to be pressed.
         */
        override fun onGroupShare(dataBean: Data) {
            val activity = ActivityUtils.getTopActivity() as? BaseActivity
            if (activity == null)
                return
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                activity.showLoginPopup()
                return
            }
            val deletePopup = CommonPopupV2(
                activity, "删除帖子",
                "删除帖子后，会同时删除所有评论，确定删除帖子吗？",
                "取消", "确定")
            deletePopup.setClickListener(DeletePostListener(base, dataBean))
            XPopup.Builder(activity).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(deletePopup).show()
        }

        /**
         * Sends a collect toggle. The collect event is reported only when the post is not yet
         * collected.
         */
        override fun onGroupReport(dataBean: Data, adapterPosition: Int, v: View?) {
            val activity = ActivityUtils.getTopActivity() as? BaseActivity
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                activity?.showLoginPopup()
            } else {
                HttpUtil.toggleCollect(base, dataBean.id, dataBean)
                if (!dataBean.collected) {
                    base.reportPostClick(v, "收藏", dataBean, adapterPosition)
                }
            }
        }

        /**
         * Opens the report popup with kind 2 and the post id as a string.
         */
        override fun onGroupItemChildClick(dataBean: Data, adapter: Int, v: View?) {
            val activity = ActivityUtils.getTopActivity() as? BaseActivity
            if (activity == null)
                return

            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                activity.showLoginPopup()
            } else {
                activity.showReportPopup(2, dataBean.id.toString())
            }
        }

        /**
         * Opens the screen of the given group.
         */
        override fun onGroupDeleted(groupId: Long) {
            val activity = ActivityUtils.getTopActivity() as? BaseActivity
            if (activity == null)
                return

            CommunityGroupActivity.start(activity, groupId)
        }

        /**
         * Routes to target 1000 with the id passed as the personalUid string.
         */
        override fun onGroupJoined(groupId: Long) {
            val activity = ActivityUtils.getTopActivity() as? BaseActivity
            if (activity == null)
                return

            val exports = Bundle()
            exports.putString("personalUid", groupId.toString())
            activity.routeTarget(1000, exports)
        }

        /**
         * A payload that does not parse returns early. The share id, name and user id are cached
         * for handleShareGame, and a zoneId, when present, starts the zone-games request. All of
         * this runs on the UI thread after the login check.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onGroupLinkClick(json: String) {
            val params = GsonUtils.fromJson(json, Map::class.java) as Map<String, Any?>? ?: return
            val activity = ActivityUtils.getTopActivity()
            activity.runOnUiThread {
                if (base.checkLogin()) return@runOnUiThread
                CacheMemoryStaticUtils.put("get_share_id", params["shareId"])
                CacheMemoryStaticUtils.put("share_vb_name", params["name"])
                CacheMemoryStaticUtils.put("share_user_id", params["userId"])
                val zoneId = params["zoneId"] as String?
                if (zoneId != null) {
                    HttpUtil.requestZoneGames(base, zoneId.toLong())
                }
            }
        }

        /**
         * After the login check, a present shareId string is parsed to an Int and used to request
         * the shared posts.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onGroupUrlClick(json: String) {
            val params = GsonUtils.fromJson(json, Map::class.java) as Map<String, Any?>? ?: return
            val activity = ActivityUtils.getTopActivity()
            activity.runOnUiThread {
                if (base.checkLogin()) return@runOnUiThread
                val shareId = params["shareId"] as String?
                shareId?.let {
                    HttpUtil.requestSharePosts(base, it.toInt())
                }
            }
        }
    }

    /**
     * 删除帖子确认点击事件
     */
    class DeletePostListener(private val base: SocietyPostBase, private val data: Data) : ClickListener {
        /**
         * Only the confirm button deletes the post. The row data is passed along with the id.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.btn_ok -> {
                    HttpUtil.deletePost(base, this.data.id, data)
                }
            }
        }
    }
}
