/*
 * Shows the signed-in user's followed community groups in a list, loaded in one request and
 * replaced whole each time it returns. Tapping a row opens that group, and the row's action button
 * follows or unfollows it; a follow event from elsewhere makes the list reload. Choosing the
 * management entry from the header's more menu switches on edit mode, where rows can be dragged
 * and each new order is sent to the server. Header listeners are wired through headerView, so
 * onContentViewReady must have stored the header before onStatusReset runs, or the safe calls skip
 * the wiring without error.
 */
package com.valvavia.sly.android.activity.community

import androidx.core.util.Consumer
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ViewClickListener
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.activity.search.SimpleSearchActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.community.CommunityGroupSortAdapter
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.bean.community.group.CommunityGroupListBean
import com.valvavia.sly.android.databinding.ActivityCommunityGroupListBinding
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.community.CommunityGroupFollowEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.lxj.xpopup.XPopup

class CommunityGroupListActivity : VbBaseActivity<ActivityCommunityGroupListBinding>() {

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, CommunityGroupListActivity::class.java)
            activity.startActivity(intent)
        }

        const val TAG = "CommunityGroupList"
    }

    /**
     * Header view handed over in onContentViewReady; stays null until then, and every header
     * lookup below is a safe call on it.
     */
    private var headerView: View? = null

    /**
     * Current edit-mode state; only setEditMode changes it, and the item click listener reads it
     * to ignore taps while rows are being reordered.
     */
    private var isEditing: Boolean = false

    override fun onStatusReset() {

        binding?.stateContainer?.setOnRefreshListener {
            loadGroups()
        }

        // Left header icon opens the search screen with the "group" argument.
        headerView?.findViewById<View>(R.id.item_img_01)?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                SimpleSearchActivity.Launcher.start(this@CommunityGroupListActivity, "group")
            }
        })

        headerView?.findViewById<View>(R.id.item_img_02)?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // Right header icon drops down a menu anchored to the tapped view; the picked
                // entry's text goes to onMoreItemSelected.
                XPopup.Builder(this@CommunityGroupListActivity)
                    .hasShadowBg(false)
                    .isLightStatusBar(true)
                    .atView(view)
                    .offsetX(SizeUtils.dp2px(6f))
                    .offsetY(SizeUtils.dp2px(12f))
                    .asAttachList(moreItems,
                        null,
                        { _, s ->
                            onMoreItemSelected(s)
                        },
                        R.layout.attach_list_view,
                        R.layout.attach_group_sort_item_view)
                    .show()
            }
        })
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityCommunityGroupListBinding {
        return ActivityCommunityGroupListBinding.inflate(inflater, container, true)
    }

    /**
     * Takes no action unless the response exists and its code is 0. It then removes the first row
     * whose id equals toggle and stops, so a later duplicate id stays in the list.
     */
    fun removeGroupFromList(item: ResponseItem<JsonObject>?, toggle: Long) {
        if (item == null || item.code != 0)
            return
        for ((i , group) in adapter.data.withIndex()) {
            if ((group as CommunityGroup).id == toggle) {
                adapter.data.removeAt(i)
                adapter.notifyItemRemoved(i)
                return
            }
        }
    }

    /**
     * Only the success of item decides whether the toast shows; toggle and group are not read.
     */
    fun showUpdateResult(item: ResponseItem<JsonObject>?, toggle: Long, group: Long) {
        if (item == null || !item.isSuccess)
            return
        showToast("更新成功", R.mipmap.icon_tips_success)
    }

    private fun setEditMode(f: Boolean) {
        // Calling it with the current state does nothing, so repeated taps on the menu or done
        // button don't reattach the touch helper or redraw the list.
        if (isEditing != f) {
            isEditing = f
            adapter.editing = isEditing
            if (isEditing) {
                // Drag-to-reorder works only while the touch helper is attached; passing null
                // below detaches it again.
                adapter.touchHelper.attachToRecyclerView(binding?.recyclerView)
            } else {
                adapter.touchHelper.attachToRecyclerView(null)
            }
            headerView?.findViewById<View>(R.id.item_tv)?.apply {
                visibility = if (isEditing) View.VISIBLE else View.GONE
                // The done view's listener is set again on every state change; tapping it leaves
                // edit mode.
                setOnClickListener(object: ViewClickListener() {
                    override fun onViewClick(view: View?) {
                        setEditMode(false)
                    }
                })
            }
            headerView?.findViewById<View>(R.id.item_img_container)?.apply {
                visibility = if (isEditing) View.INVISIBLE else View.VISIBLE
            }
            // Load-more is turned off while editing and back on when editing ends.
            binding?.stateContainer?.setEnableLoadMore(!isEditing)
            // A full rebind lets every visible row pick up the new editing flag.
            adapter.notifyDataSetChanged()
        }
    }

    private fun onMoreItemSelected(text: String) {
        // The menu hands back display text, so the match is against the same string resource that
        // fills moreItems.
        if (text == getString(R.string.collect_manage)) {
            setEditMode(true)
        }
    }

    /**
     * Built on first use; only the group_action child view reports child clicks.
     */
    private val adapter by lazy {
        CommunityGroupSortAdapter(R.layout.item_view_community_group_sort, null).apply {
            addChildClickViewIds(R.id.group_action)
            setOnItemClickListener(itemClickListener)
            setOnItemChildClickListener(itemChildClickListener)
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent is CommunityGroupFollowEvent) {
            loadGroups()
        }
    }

    /**
     * Fetches a single page of followed groups; onGroupsLoaded replaces the whole list with the
     * result.
     */
    private fun loadGroups() =
        HttpUtil.getFollowedGroups(this, 1, 300)

    private fun updateGroupOrder(toggle: Long, group: Long) =
        HttpUtil.updateGroupSort(this, toggle, group)

    override fun end(requestId: Int) {
        super.end(requestId)
        // Stops the pull-to-refresh spinner after any request ends, including follow toggles and
        // sort updates.
        binding?.stateContainer?.finishRefresh()
    }

    fun onGroupsLoaded(item: ResponseItem<CommunityGroupListBean>?) {
        // Replaces the list rather than appending, so a reload after a follow change drops
        // unfollowed groups.
        adapter.setList(item?.data?.data)
    }

    override fun onDataCleared() {
        initToolbar("我的关注", true, false, true)
        binding?.recyclerView?.run {
            isSaveEnabled = false
            layoutManager = LinearLayoutManager(context)
            val emptyView = LayoutInflater.from(context)
                .inflate(R.layout.search_empty, null)
            if (null != emptyView)
                this@CommunityGroupListActivity.adapter.setEmptyView(emptyView)
            this@CommunityGroupListActivity.adapter.setEmptyView(createEmptyView(R.mipmap.gd_comment_empty, "暂无数据"))
            // Each drag result arrives as a pair of ints, which is widened to two longs and sent
            // as a sort update.
            this@CommunityGroupListActivity.adapter.orderChangeListener = Consumer {
                updateGroupOrder(it.first.toLong(), it.second.toLong())
            }
            adapter = this@CommunityGroupListActivity.adapter
        }
    }

    override fun onDataPrepared() {
        loadGroups()
    }

    override fun onContentViewReady(view: View?) {
        headerView = view
    }

    override fun getDefaultLayoutId(): Int {
        return R.layout.toolbar_right_view_group_followed
    }

    /**
     * While editing, taps are logged and ignored so a drag doesn't also open the group.
     * elementAtOrNull drops positions that no longer exist after a removal.
     */
    private val itemClickListener = object : StBaseAdapter.ItemClickListener() {
        override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (isEditing) {
                Log.i(className, "item click on editing")
                return
            }
            val item = adapter.data.elementAtOrNull(position) ?: return
            if (item is CommunityGroup) {
                CommunityGroupActivity.start(this@CommunityGroupListActivity, item.id)
            } else {
                Log.e("CommunityGroupFragment", "unknown type on mOnGroupItemClickListener")
            }
        }
    }

    private val itemChildClickListener = object : OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // With no stored token, the user is sent to log in and no request is made.
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                toLogin()
                return
            }
            val item = (adapter.data.elementAtOrNull(position) as? CommunityGroup) ?: return
            when (view.id) {
                R.id.group_action -> {
                    // A null followed flag counts as not followed.
                    HttpUtil.toggleGroupFollow(this@CommunityGroupListActivity, item.id, item.followed == true)
                }
            }
        }
    }

    /**
     * Lazy because getString needs the activity's resources; it holds exactly one entry.
     */
    private val moreItems by lazy {
        val items = arrayListOf<String>()
        items.add(getString(R.string.collect_manage))
        items.toTypedArray()
    }
}
