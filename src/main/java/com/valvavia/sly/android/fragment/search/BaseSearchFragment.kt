/*
 * Base for search result fragments: subclasses override the empty hooks to fetch results for a
 * keyword, load more pages and render server responses. The base class supplies shared click
 * listeners that send taps on games, rooms, societies, users and groups to the matching screens. A
 * society tap takes two steps: the tapped society number is put in a static memory cache, the
 * user's own society is requested, and updateMySociety compares the two to choose a screen.
 * isRequesting blocks repeated society taps until updateMySociety runs. Most listeners check the
 * stored token first and, when it is empty, only dismiss loading or go to login.
 */
package com.valvavia.sly.android.fragment.search

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.RecommendBean
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.bean.SearchRoomBean
import com.valvavia.sly.android.bean.UserProfile2
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecycleViewDivider
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseSearchFragment<VB : ViewBinding> : VbBaseFragment<VB>() {

    companion object {
        const val TAG = "BaseSearchFragment"
    }

    var keyword: String? = null

    /**
     * Volatile, so a write on one thread is seen by reads on others; the base class never reads or
     * sets it, so subclasses decide what it means.
     */
    @Volatile
    var isLoading = false

    /**
     * 无限滑动加载
     */
    open fun requestSearchData(loadTimes: Int = 0) {
    }

    /**
     * 关键词修改时重新拉取数据
     * **/
    open fun onKeywordChanged(keyword: String?) {
    }

    /**
     * 服务端解析数据
     */
    open fun <T> updateSearchData(it: ResponseItem<T>?, itemType: Int = 0) {
    }

    /**
     * 服务端解析数据
     */
    open fun <T> updateSearchData2(it: ResponseItem<T>?, itemType: Int = 0) {
    }

    /**
     * 服务端解析数据
     */
    open fun <T> updateSearchRecommendation2(
        it: ResponseItem<T>?,
        itemType: Int = 0
    ) {
    }

    /**
     * 服务端解析数据
     */
    open fun <T> updateSearchRecommendation(
        it: ResponseItem<T>?,
        itemType: Int = 0
    ) {
    }

    /**
     * 展示推荐
     */
    open fun requestSearchRecommendation(itemType: Int = 0) {
    }
    /**
     * Both game bean types are handled the same way: route target 1 gets associated_type and
     * gameId in a Bundle, and then the click is tracked. If the host is not a BaseActivity,
     * routing is skipped but tracking still runs; other item types are ignored.
     */
    val gameClickListener = object : StBaseAdapter.ItemClickListener() {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = adapter.getItemOrNull(position)
            if (item is GameLibraryBean.DataBean) {
                val aty = activity as? BaseActivity?
                aty?.routeTarget(1, Bundle().also {
                    it.putInt("associated_type", item.associated_type)
                    it.putLong("gameId", item.id)
                })

                MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    "搜索",
                    "游戏点击",
                    item.id.toString()
                )
            } else if (item is RecommendBean.GamesBean) {
                val aty = activity as? BaseActivity?
                aty?.routeTarget(1, Bundle().also {
                    it.putInt("associated_type", item.associated_type)
                    it.putLong("gameId", item.id)
                })
                MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    "搜索",
                    "游戏点击",
                    item.id.toString()
                )
            }
        }
    }

    val roomClickListener = object : StBaseAdapter.ItemClickListener() {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // getOrNull gives null for an out-of-range position, so a stale click position ends
            // quietly.
            val item = adapter.data.getOrNull(position) ?: return
            val aty = activity as? BaseActivity? ?: return
            // With no stored token the user is sent to login instead of into the room.
            if (SharedPreferenceUtil.getToken().isNullOrEmpty()) {
                aty.goLogin()
            } else {
                // Item types other than these two yield "", which the check below rejects, so
                // nothing opens.
                val roomId = when (item) {
                    is SearchRoomBean.DataBean -> {
                        item.dd_rid
                    }

                    is RoomRelayListBean.Rows -> {
                        item.ddRid
                    }

                    else -> ""
                }
                if (!roomId.isNullOrEmpty()) {
                    // Room entry is posted to the UI thread of the host activity.
                    aty.runOnUiThread {
                        aty.enterRoom("2", roomId)
                    }
                }
            }
        }
    }
    /**
     * Set when a society lookup starts and cleared only in updateMySociety; while it is true,
     * further society taps do nothing.
     */
    var isRequesting = false

    val societyClickListener = object : StBaseAdapter.ItemClickListener() {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            activity ?: return
            if (SharedPreferenceUtil.getToken().isNullOrEmpty()) {
                dismissLoading()
            } else if (!isRequesting) {
                adapter ?: return
                // The tapped item is read as a Society; a null item or a null society number ends
                // the tap with no request.
                val item = adapter.data.getOrNull(position) as Society? ?: return
                val socNo = item.societyNo ?: return
                // updateMySociety reads this entry back to learn which society was tapped, because
                // the lookup itself only returns the user's own society.
                CacheMemoryStaticUtils.put("search_societyNo", socNo)
                isRequesting = true
                // The response for this lookup carries MySocietyBean, the type that
                // updateMySociety takes.
                HttpUtil.requestMySociety(this@BaseSearchFragment)
            }
        }
    }

    val userClickListener = object : StBaseAdapter.ItemClickListener() {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val activity = activity ?: return
            val item = adapter.data.getOrNull(position) ?: return
            if (SharedPreferenceUtil.getToken().isNullOrEmpty()) {
                dismissLoading()
            } else if (item is UserProfile2) {
                PersonalPageActivity.start(activity, item.id.toString())
            } else {
                Log.e(TAG, "unknown type on mOnUserItemClickListener")
            }
        }
    }

    /**
     * Example: the tapped society is "S1". If the user's own society is also "S1", the main
     * society screen opens. If the user's own society is "S2" or missing, the detail screen opens
     * for "S1" and the cache entry is removed. The entry is kept only in the matching case.
     */
    fun updateMySociety(item: ResponseItem<MySocietyBean>?, itemType: Int = 0) {
        isRequesting = false

        val targetSocietyNo = CacheMemoryStaticUtils.get("search_societyNo") as String?
        val mySocietyNo = item?.data?.societyInfoResult?.society?.societyNo
        // An empty or missing own society number never counts as a match, even if the cached value
        // is also null.
        if (!mySocietyNo.isNullOrEmpty() && mySocietyNo == targetSocietyNo) {
            val aty = activity as BaseActivity
            SocietyMainActivity.start(aty, mySocietyNo)
        } else {
            (activity as? BaseActivity?)?.also {
                SocietyDetailActivity.start(it, targetSocietyNo)
            }
            CacheMemoryStaticUtils.remove("search_societyNo")
        }
    }

    /**
     * Opens the group page by id for CommunityGroup items; any other item type is only logged.
     */
    val groupClickListener = object : StBaseAdapter.ItemClickListener() {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val activity = activity ?: return
            val item = adapter.data.getOrNull(position) ?: return
            if (item is CommunityGroup) {
                CommunityGroupActivity.start(activity, item.id)
            } else {
                Log.e(TAG, "unknown type on mOnGroupItemClickListener")
            }
        }
    }

    /**
     * Handles taps on child views; only the group_action view of a CommunityGroup item does
     * anything.
     */
    val childClickListener = object : OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            activity ?: return
            if (SharedPreferenceUtil.getToken().isNullOrEmpty()) {
                dismissLoading()
            } else {
                val item = adapter.data.getOrNull(position) as? CommunityGroup ?: return
                val viewId = view.id
                if (viewId == R.id.group_action) {
                    // Sends the group's current followed state, with a null value counted as
                    // false.
                    HttpUtil.followGroup(this@BaseSearchFragment, item.id, item.followed == true)
                }
            }
        }
    }

    /**
     * Delivered on the main thread; this base version does nothing, so subclasses override it to
     * react to events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(messageEvent: MessageEvent) {
    }


    /**
     * Card-style divider for linear lists; no divider is drawn after the last item.
     */
    fun createLinearDivider(): RecycleViewDivider {
        return RecycleViewDivider.createForCard(requireContext()).apply {
            setSkipLast(true)
        }
    }

    /**
     * Page-style divider for grids; it also skips the last item.
     */
    fun createGridDivider(): RecycleViewDivider {
        return RecycleViewDivider.createForPage(requireContext()).apply {
            setSkipLast(true)
        }
    }
}
