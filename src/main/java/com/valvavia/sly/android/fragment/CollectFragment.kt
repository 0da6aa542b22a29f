/*
 * Shows the user's collected games in a paged list; a tap opens a game and a long press offers to
 * remove it. Every load goes through requestPage with the current page. onListLoaded handles the
 * answers: on page 1 it creates the adapter or replaces its data, and on later pages it appends
 * only ids not yet shown. The loadingMore and refreshPending flags keep a reload that is asked for
 * during a next-page load from mixing with it. The reload waits, answers arriving meanwhile are
 * dropped, and end sends the page-1 request once the next-page request ends. Removal runs through
 * a popup, a delete request and onCancelResult.
 */
package com.valvavia.sly.android.fragment

import app.listener.ClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.MyCollectAdapter
import com.valvavia.sly.android.bean.CollectBean
import com.valvavia.sly.android.databinding.FragmentCollectBinding
import com.valvavia.sly.android.dialog.CommonCollectionCancelPopup
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CollectFragment : VbBaseFragment<FragmentCollectBinding>() {

    /**
     * Created on the first page-1 answer whose list is not empty, so after an empty answer it
     * stays null, and clicks, load-more and removal do nothing.
     */
    var adapter: MyCollectAdapter? = null
    /**
     * The last long-pressed item; onCancelResult removes exactly this item, so it must still be
     * set when the delete answer arrives.
     */
    var selectedItem: CollectBean.DataBean? = null
    var cancelPopup: CommonCollectionCancelPopup? = null
    /**
     * Reset to 1 on reload and recomputed from the shown item count on load-more.
     */
    var page = 1
    val pageSize = 20
    /**
     * Set when a next-page request starts and cleared when end reports request id 0.
     */
    private var loadingMore = false
    /**
     * Set when a reload is asked for while a next page is loading; while it is set, onListLoaded
     * ignores every answer.
     */
    private var refreshPending = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentCollectBinding.inflate(inflater, container, attachToParent)

    companion object {
        fun newInstance(): CollectFragment {
            return CollectFragment()
        }
    }

    override fun initData() {
        binding?.refreshLayout?.setOnRefreshListener {
            onRefresh(it)
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        reloadFirstPage()
    }


    private fun onItemLongClick(position: Int): Boolean {
        selectedItem = adapter?.data?.get(position)
        showCancelPopup()
        return true
    }

    private fun onLoadMore(it: ResponseItem<CollectBean?>?) {
        // The total comes from the answer captured when the listener was set, not from the latest
        // answer; for example, 40 shown of 40 ends the list and adds a footer.
        if ((adapter?.data?.size ?: 0) >= (it?.data?.total ?: 0)) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
            if (adapter != null) {
                val view1 = LayoutInflater.from(requireActivity())
                    .inflate(R.layout.footer_view_v2, binding?.recyclerView, false)
                adapter?.addFooterView(view1)
            }
        } else {
            // The page is derived from the shown count rather than incremented. With 45 shown and
            // pageSize 20 this gives 45/20+1 = 3, so a partly filled page is requested again, and
            // onListLoaded filters out its duplicates.
            page = (adapter?.data?.size ?: 0) / pageSize + 1
            loadingMore = true
            requestPage()
        }
    }

    private fun onItemClick(position: Int) {
        adapter?.data?.get(position)?.let {
            // Only games that are not deleted and have status 0 or 1 open; other taps are ignored.
            if (!it.deleted && (it.status == 1 || it.status == 0)) {
                (activity as? BaseActivity)?.routeTarget(1, Bundle().apply {
                    putInt("associated_type", it.associated_type)
                    putLong("gameId", it.id.toLong())
                })
            }
        }
    }

    /** The collected games were changed elsewhere: the list starts again from page 1. */
    fun refreshGameList() = reloadFirstPage()

    private fun reloadFirstPage() {
        page = 1
        // During a next-page load the reload is only recorded, and end sends it afterwards so the
        // two answers cannot interleave; page is already 1 for that deferred request.
        if (loadingMore) {
            refreshPending = true
            return
        }
        requestPage()
    }

    private fun updateEmptyView() {
        // Switches only to the empty view; the list is shown again only by a later non-empty
        // page-1 answer.
        if (adapter?.data?.isEmpty() == true) {
            binding?.run {
                recyclerView.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
            }
        }
    }


    ///// 取消收藏提示
    private fun cancelCollect() {
        selectedItem?.let {
            HttpUtil.requestDeleteCollectedGames(
                this,
                it.id.toString(),
                1
            )
        }
    }

    private fun showCancelPopup() {
        // The cast is unchecked, so the host activity must be a BaseActivity.
        cancelPopup = CommonCollectionCancelPopup(activity as BaseActivity)
        cancelPopup?.setOnMyClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                // Only the popup's cancel button leads to the delete request.
                if (v?.id == R.id.collection_cancel) {
                    cancelCollect()
                }
            }
        })
        XPopup.Builder((activity as BaseActivity))
            .dismissOnTouchOutside(true).dismissOnBackPressed(true)
            .asCustom(cancelPopup)
            .show()
    }


    fun onCancelResult(item: ResponseItem<JsonObject?>?) {
        // The answer is not inspected; the selected item is removed whenever this runs with a
        // selection.
        if (selectedItem != null) {
            adapter?.removeItem(selectedItem!!)
            selectedItem = null
            updateEmptyView()
        }
    }

    /** 收藏的游戏列表 */
    fun onListLoaded(item: ResponseItem<CollectBean?>?) {
        // Answers arriving while a deferred reload waits belong to the superseded load and are
        // dropped.
        if (refreshPending) return
        val rs = item?.data?.data
        if (page == 1) {
            // A null list is not counted as empty, so it takes the else branch and shows the list.
            if (rs?.isEmpty() == true) { // emptyView 显示
                binding?.run {
                    recyclerView.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                }
            } else { // recyclerView 显示
                binding?.run {
                    recyclerView.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                }
                if (adapter == null) {
                    adapter = MyCollectAdapter(R.layout.item_view_collect, rs)
                    adapter?.setOnItemClickListener { _, _, position ->
                        onItemClick(position)
                    }
                    adapter?.setOnItemLongClickListener { _, _, position ->
                        onItemLongClick(position)
                    }
                    binding?.recyclerView?.adapter = adapter
                } else {
                    item?.data?.data?.let {
                        // Footers left by an earlier end of the list are removed before the list
                        // is replaced.
                        adapter?.removeAllFooterView()
                        adapter?.setNewInstance(it as MutableList<CollectBean.DataBean>?)
                    }
                }
            }
        } else {
            item?.data?.data?.let { list ->
                val newRs = mutableListOf<CollectBean.DataBean>()
                // Ids already shown are skipped, which absorbs the overlap from re-requesting a
                // partly filled page.
                list.forEach { bean ->
                    adapter?.data?.firstOrNull { it.id == bean.id }.apply {
                        if (this == null) newRs.add(bean)
                    }
                }
                adapter?.addData(newRs)
            }
            adapter?.loadMoreModule?.loadMoreComplete()

        }
        // The load-more listener is set only when the total exceeds one page, and it captures this
        // answer for onLoadMore's comparison.
        if ((item?.data?.total ?: 0) > pageSize) {
            adapter?.loadMoreModule?.setOnLoadMoreListener {
                onLoadMore(item)
            }
        }
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // When a next-page load ends, any waiting reload is sent at once, and finishing the
        // refresh indicator is left to that reload's own end.
        if (requestId == 0 && loadingMore) {
            loadingMore = false
            if (refreshPending) {
                refreshPending = false
                requestPage()
                return
            }
        }
        binding?.run {
            refreshLayout.finishRefresh()
        }
    }

    override fun initView() {
        binding?.run {
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
        (binding?.recyclerView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // The first load uses the same guarded path as later reloads.
        reloadFirstPage()
    }

    /**
     * Only requests with id 1 show the loading indicator.
     */
    override fun isLoadingEnable(requestId: Int) = requestId == 1

    private fun requestPage() {
        HttpUtil.requestCollectedGames(this, page, pageSize, 0)
    }

}
