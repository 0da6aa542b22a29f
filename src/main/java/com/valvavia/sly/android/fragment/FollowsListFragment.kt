/*
 * Shows a user's follow relationships in two stacked lists, and lets each row open a chat, a
 * profile, a room or game, or change the follow. When followerId is empty or is the current
 * user's, requestData fetches two lists under request ids 1 and 2, using the bitmask 3. For anyone
 * else it fetches one list under id 0 into the lower view and drops rows whose profile isn't
 * valid. Responses arrive in updateData, which builds a fresh adapter on page 1 and appends rows
 * on later pages. Load-more callbacks bump followsPage or fansPage and request again; onResume and
 * pull-to-refresh both go through reload, which first resets both pages.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import listener.OnMyClickListener
import listener.RoomClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.im.P2PChatActivity
import com.valvavia.sly.android.adapter.FollowsListAdapter
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.RoomFollowFanListBean
import com.valvavia.sly.android.bean.nimmessage.P2PUserInfo
import com.valvavia.sly.android.databinding.FragmentFollowsRecyclerViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
class FollowsListFragment : VbBaseFragment<FragmentFollowsRecyclerViewBinding>() {

    /**
     * Rows per request; the load-more checks compare page times this value against totalRows.
     */
    val pageSize = 20

    /**
     * Read from arguments in initView; null, empty or the current user's uid selects the own-lists
     * mode, any other value the single id 0 list.
     */
    var followerId: String? = null

    /**
     * Shared by both lists' row taps, so a tap in one list within 1000 ms of an accepted tap in
     * the other is also ignored.
     */
    var lastClickTime: Long = 0

    var followsAdapter: FollowsListAdapter? = null
    /**
     * Holds the id 0 list or the id 2 list, whichever mode is active; both modes page it with
     * fansPage.
     */
    var fansAdapter: FollowsListAdapter? = null

    /**
     * Pages start at 1; updateData treats page 1 as replacing the adapter and any higher page as
     * appending to it.
     */
    var followsPage = 1
    var fansPage = 1

    /**
     * Lets onResume load only on the first resume; later loads come from pull-to-refresh.
     */
    var needsRefresh = true

    companion object {

        const val TAG = "FollowsListFragment"

        /**
         * With a null followerId the bundle stays empty, so initView reads null and the fragment
         * shows the current user's own lists.
         */
        fun newInstance(followerId: String? = null) = FollowsListFragment().apply {
            arguments = Bundle().apply {
                followerId?.apply {
                    putString("followerId", this)
                }
            }
        }
    }

    /**
     * Pull-to-refresh always restarts every list from page 1 through reload.
     */
    override fun initData() {
        super.initData()
        // 下拉刷新
        binding?.refreshLayout?.setOnRefreshListener {
            onRefresh(it)
        }
    }

    /**
     * Runs after each finished request, so the refresh indicator stops as soon as either of the
     * two requests ends.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        binding?.refreshLayout?.finishRefresh()
    }

    /**
     * Both recycler views get their layout manager here, before updateData attaches any adapter.
     */
    override fun initListener() {
        binding?.followsRecyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }

        binding?.fansRecyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * For the own lists requestCode is a bitmask: bit 1 asks for page followsPage of list "1"
     * under id 1, bit 2 asks for page fansPage of list "2" under id 2, and 3 asks for both. In
     * another user's mode the code is ignored and one id 0 request is made with fansPage.
     */
    override fun requestData(requestCode: Int) {

        // Without a login token no request is made, so the lists keep what they already show.
        if (SharedPreferenceUtil.token.isNullOrEmpty()) {

            return
        }

        if (!followerId.isNullOrEmpty()
                && followerId != AppUtil.getCurrentUser()?.uid.toString()) {

            HttpUtil.getOtherFollowList(this, 0, fansPage, pageSize, 1, followerId)

            return
        }

        Log.i(TAG, "requestData requestId = $requestCode")

        if ((requestCode and 1) == 1) {

            HttpUtil.getFollowList(this, 1, followsPage, pageSize, "1")
        }

        if ((requestCode and 2) == 2) {

            HttpUtil.getFollowList(this, 2, fansPage, pageSize, "2")
        }
    }

    /**
     * Both pages go back to 1 so the responses rebuild their adapters instead of appending.
     */
    private fun reload() {

        followsPage = 1
        fansPage = 1

        requestData(3)
    }

    /**
     * Shows the placeholder only when neither list is visible; hideFollowers picks the "records
     * not public" text when true and the "not following anyone yet" text when false.
     */
    private fun updateEmptyView(hideFollowers: Boolean = false) {

        if (!(binding?.fansRecyclerView?.isVisible == true || binding?.followsRecyclerView?.isVisible == true)) {

            binding?.emptyView?.visibility = View.VISIBLE
            binding?.emptyImage?.setImageResource(R.mipmap.follows_fans_no_data)
            binding?.emptyText?.text = if (hideFollowers) "记录未公开，无法查看哦~" else "暂未关注他人"
            binding?.emptyAction?.visibility = View.GONE
        } else {

            binding?.emptyView?.visibility = View.GONE
        }
        Log.i(TAG, "updateEmptyView ${binding?.emptyView?.visibility}")
    }

    /**
     * Routes each response by request id; the safe cast gives null for any other payload, and
     * every use below is null-safe.
     */
    override fun <T> updateData(response: ResponseItem<T>?, requestId: Int) {
        super.updateData(response, requestId)

        val dataBean = response?.data as? RoomFollowFanListBean

        // Stops once the host activity is destroyed, before any view is touched.
        if (activity?.isDestroyed == true) {

            return
        }

        // True only when viewing someone else; it decides the row filter, whether rows enable
        // rooms, and the empty message.
        var hideFollowers = true

        if (followerId.isNullOrEmpty() // 访问自己
                || followerId == AppUtil.getCurrentUser()?.uid.toString()) { // 访问自己

            hideFollowers = false
        }

        // Lets the final empty view say the records are hidden when another user's list failed to
        // load.
        val responseOk = response != null && response.errcode == 0

        when (requestId) {
            0 -> { // 所有粉丝（特别关注和普通关注）

                // On page 1 the upper section and the lower title are hidden, leaving only the
                // single lower list.
                if (fansPage == 1) {

                    binding?.followsTitle?.visibility = View.GONE
                    binding?.followsRecyclerView?.visibility = View.GONE

                    binding?.fansTitle?.visibility = View.GONE

                    // In this mode hideFollowers is true, so only rows with userProfile.valid true
                    // survive; 20 rows with 3 invalid leave 17. The same filter runs on appended
                    // pages.
                    val filterFansRows = dataBean?.rows?.filter {

                        !hideFollowers || it.userProfile?.valid == true
                    }?.toMutableList()

                    // 显示最新的粉丝列表
                    binding?.fansRecyclerView?.visibility = if ((filterFansRows?.size ?: 0) <= 0) View.GONE else View.VISIBLE

                    // This list uses the default row layout and always gets a load-more listener,
                    // unlike ids 1 and 2, which add one only when totalRows exceeds pageSize.
                    fansAdapter = FollowsListAdapter(R.layout.item_view_follows_list_default, filterFansRows).apply {
                        roomEnabled = !hideFollowers
                        // The page-1 bean is captured, so later load-more checks keep using its
                        // totalRows.
                        loadMoreModule?.setOnLoadMoreListener {
                            onAllFansLoadMore(dataBean)
                        }
                        setOnItemClickListener { adapter, view, position ->
                            onFansItemClick(adapter, view, position)
                        }
                        addChildClickViewIds(R.id.avatar)
                        setOnItemChildClickListener { adapter, view, position ->
                            onFansChildClick(adapter, view, position)
                        }
                        setOnMyClickListener(itemListener)
                    }

                    binding?.fansRecyclerView?.adapter = fansAdapter
                } else {

                    fansAdapter?.loadMoreModule?.loadMoreComplete()

                    dataBean?.rows?.filter {

                        !hideFollowers || it.userProfile?.valid == true
                    }?.let { fansAdapter?.addData(it) }
                }
            }
            1 -> { // 特别关注

                if (followsPage == 1) {

                    // 没有特别关注内容则不显示特别关注列表
                    if (dataBean?.rows?.isEmpty() == true) {

                        // An empty first page hides only this section, calls updateEmptyView with
                        // its default false, and returns early, skipping the final updateEmptyView
                        // call.
                        binding?.followsTitle?.visibility = View.GONE
                        binding?.followsRecyclerView?.visibility = View.GONE

                        updateEmptyView()
                        return
                    }

                    binding?.followsTitle?.visibility = View.VISIBLE
                    binding?.followsRecyclerView?.visibility = View.VISIBLE

                    // The own lists use item_view_follows_list rows.
                    followsAdapter = FollowsListAdapter(R.layout.item_view_follows_list, dataBean?.rows)

                    // With totalRows 15 and pageSize 20 no listener is set, so this list never
                    // asks for more.
                    if ((dataBean?.totalRows ?: 0) > pageSize) {

                        followsAdapter?.loadMoreModule?.setOnLoadMoreListener {
                            onFollowsLoadMore(dataBean)
                        }
                    }

                    followsAdapter?.setOnItemClickListener { adapter, view, position ->
                        onFollowsItemClick(adapter, view, position)
                    }

                    followsAdapter?.addChildClickViewIds(R.id.avatar)
                    followsAdapter?.setOnItemChildClickListener { adapter, view, position ->
                        onFollowsChildClick(adapter, view, position)
                    }

                    followsAdapter?.setOnMyClickListener(itemListener)

                    binding?.followsRecyclerView?.adapter = followsAdapter
                } else {

                    // Rows are appended before loadMoreComplete, so the footer resets after the
                    // new items are in.
                    dataBean?.rows?.apply { followsAdapter?.addData(this) }

                    followsAdapter?.loadMoreModule?.loadMoreComplete()
                }
            }
            2 -> { // 普通关注（粉丝）

                if (fansPage == 1) {

                    // 没有粉丝则不显示列表
                    if (dataBean?.rows?.isEmpty() == true) {

                        binding?.fansTitle?.visibility = View.GONE
                        binding?.fansRecyclerView?.visibility = View.GONE

                        updateEmptyView()
                        return
                    }

                    binding?.fansTitle?.visibility = View.VISIBLE
                    binding?.fansRecyclerView?.visibility = View.VISIBLE

                    // Same wiring as the id 1 list, but into the lower view and paged with
                    // fansPage.
                    fansAdapter = FollowsListAdapter(R.layout.item_view_follows_list, dataBean?.rows)

                    if ((dataBean?.totalRows ?: 0) > pageSize) {

                        fansAdapter?.loadMoreModule?.setOnLoadMoreListener {
                            onFansLoadMore(dataBean)
                        }
                    }

                    fansAdapter?.setOnItemClickListener { adapter, view, position ->
                        onFansItemClick(adapter, view, position)
                    }

                    fansAdapter?.addChildClickViewIds(R.id.avatar)
                    fansAdapter?.setOnItemChildClickListener { adapter, view, position ->
                        onFansChildClick(adapter, view, position)
                    }

                    fansAdapter?.setOnMyClickListener(itemListener)

                    binding?.fansRecyclerView?.adapter = fansAdapter
                } else {

                    dataBean?.rows?.apply { fansAdapter?.addData(this) }

                    fansAdapter?.loadMoreModule?.loadMoreComplete()
                }
            }
        }

        // Reached for every id except an empty first page of 1 or 2; for the own lists
        // hideFollowers is false, so the message is the "not following" one.
        updateEmptyView(hideFollowers && !responseOk)
    }

    // 特别关注
    fun onSpecialFollowResult(item: ResponseItem<Boolean>?, requestId: Int = 0) {

        // Shows a toast only when the call succeeded with data true; requestId 1 means added to
        // the special list, 2 means removed, and any other id shows nothing.
        if (item?.errcode == 0 && item.data == true) {

            if (requestId == 1) {

                showMessageWithIcon("已加入特别关注", 0)
            } else if (requestId == 2) {

                showMessageWithIcon("已移出特别关注", 0)
            }
        }
    }

    // 取关
    fun refreshFollowState(item: ResponseItem<RoomAvatarInfoBean?>?, type: Int = 0) {

        // Shows the unfollow toast only for errcode 0 with non-null data; the type parameter is
        // not read.
        item?.apply {
            if (0 == errcode) {
                data?.apply {
                    showMessageWithIcon("已取消关注", 0)
                }
            }
        }
    }

    /**
     * Failures of ids 1 and 2 go to the base handler. An id 0 failure on page 2 or later rolls
     * fansPage back, so the next load-more asks for the same page, and marks the footer failed. An
     * id 0 failure on page 1 is dropped here.
     */
    override fun error(t: Throwable?, requestId: Int) {
        if (requestId != 0) {
            super.error(t, requestId)
        } else if (fansPage > 1) {
            fansPage--
            fansAdapter?.loadMoreModule?.loadMoreFail()
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {

        reload()
    }

    private fun onFollowsLoadMore(dataBean: RoomFollowFanListBean?) {

        // With totalRows 45, page 1 gives 20 < 45, so page 2 is requested; 40 < 45 requests page
        // 3; then 60 ≥ 45 ends loading with loadMoreEnd(true).
        if (followsPage * pageSize >= (dataBean?.totalRows ?: 0)) {

            followsAdapter?.loadMoreModule?.loadMoreEnd(true)
        } else {

            followsPage++
            requestData(1)
        }
    }

    private fun onFollowsItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        val clickTime = System.currentTimeMillis()
        // Taps within 1000 ms of the last accepted tap are ignored and leave lastClickTime
        // unchanged.
        if (clickTime - lastClickTime < 1000) {

        } else {

            lastClickTime = clickTime

            // Builds the chat partner from the row's profile id, displayName, avatar and status,
            // then opens a one-to-one chat.
            followsAdapter!!.data[position].apply {

                val p2PUserInfo = P2PUserInfo()
                p2PUserInfo.sly_userId = this.userProfile?.id!!.toString()
                p2PUserInfo.nickname = this.userProfile?.displayName
                p2PUserInfo.avatar = this.userProfile?.avatar
                p2PUserInfo.status = this.userProfile?.status

                P2PChatActivity.Launcher.start(requireActivity(), p2PUserInfo)
            }
        }
    }

    private fun onFollowsChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // The avatar opens the personal page keyed by the row's followerId, not the profile id
        // used for chat.
        PersonalPageActivity.Launcher.start(activity as BaseActivity, followsAdapter!!.data[position].followerId.toString())
    }

    /**
     * Same end check as onFollowsLoadMore, but it requests the next fansPage under id 0.
     */
    private fun onAllFansLoadMore(dataBean: RoomFollowFanListBean?) {

        if (fansPage * pageSize >= (dataBean?.totalRows ?: 0)) {

            fansAdapter?.loadMoreModule?.loadMoreEnd(true)
        } else {

            fansPage++
            requestData(0)
        }
    }

    /**
     * The id 2 counterpart, requesting the next fansPage under id 2.
     */
    private fun onFansLoadMore(dataBean: RoomFollowFanListBean?) {

        if (fansPage * pageSize >= (dataBean?.totalRows ?: 0)) {

            fansAdapter?.loadMoreModule?.loadMoreEnd(true)
        } else {

            fansPage++
            requestData(2)
        }
    }

    private fun onFansItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        val clickTime = System.currentTimeMillis()
        if (clickTime - lastClickTime < 1000) {

        } else {

            lastClickTime = clickTime

            fansAdapter!!.data[position].apply {

                val p2PUserInfo = P2PUserInfo()
                p2PUserInfo.sly_userId = this.userProfile?.id!!.toString()
                p2PUserInfo.nickname = this.userProfile?.displayName
                p2PUserInfo.avatar = this.userProfile?.avatar
                p2PUserInfo.status = this.userProfile?.status

                P2PChatActivity.Launcher.start(requireActivity(), p2PUserInfo)
            }
        }
    }

    private fun onFansChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        PersonalPageActivity.Launcher.start(activity as BaseActivity, fansAdapter!!.data[position].followerId.toString())
    }

    /**
     * Handed to every adapter through setOnMyClickListener, so the row buttons in all lists act on
     * the row's RoomAvatarInfoBean through these callbacks.
     */
    private val itemListener = object : OnMyClickListener, RoomClickListener {
        // The list reports a tap on a row's room; it opens that room (or game) as the enter button does.
        override fun onRoomClick(dataBean: RoomAvatarInfoBean) = onEnterClick(dataBean)

        override fun onSpecialFollowClick(dataBean: RoomAvatarInfoBean) {

            // 加入/移除特别关注
            val newType = if (dataBean.type == 1) 2 else 1

            // Type 1 flips to 2 and any other value flips to 1. newType is sent as both the
            // request id and the new type, matching the 1/2 ids that onSpecialFollowResult turns
            // into messages.
            HttpUtil.saveFollowType(this@FollowsListFragment, newType, dataBean.followerId.toString(), newType)
        }

        override fun onEnterClick(dataBean: RoomAvatarInfoBean) {

            // 跳转到指定房间或游戏
            if (dataBean.ddRid.isNullOrEmpty().not()) {

                // A non-empty ddRid takes priority over gameId, and the followed user's name and
                // id are stored before entering the room; with no ddRid and a gameId of 0 or less,
                // the tap does nothing.
                SharedPreferenceUtil.setFollowsNickNameCurrent(dataBean.userProfile?.displayName)
                SharedPreferenceUtil.setFollowsIdCurrent(dataBean.followerId.toString())

                (activity as BaseActivity).enterRoom("2", dataBean.ddRid)
            } else if (dataBean.gameId > 0) {

                GameDetailActivity.start(activity as BaseActivity, dataBean.gameId)
            }
        }

        override fun onUnfollowClick(dataBean: RoomAvatarInfoBean) {
            // Sent with request id 0 and type 2 for the row's followerId.
            HttpUtil.cancelFollow(this@FollowsListFragment, 0, dataBean.followerId.toString(), 2)
        }

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentFollowsRecyclerViewBinding = FragmentFollowsRecyclerViewBinding.inflate(inflater, container, attachToRoot)

    /**
     * followerId comes only from the arguments set by newInstance.
     */
    override fun initView() {

        followerId = arguments?.getString("followerId")
    }

    override fun onResume() {
        super.onResume()

        // Runs reload once; needsRefresh is then cleared, so returning from a chat or profile does
        // not reload.
        if (needsRefresh) {

            reload()
            needsRefresh = false
        }
    }

}
