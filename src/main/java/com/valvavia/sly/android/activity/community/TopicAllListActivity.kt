/*
 * Shows a paged list of topics with a sort selector and opens a topic's group screen when an item
 * is tapped. onDataCleared sets up the RecyclerView, onDataPrepared requests the first page with
 * the sort code read from the sort label, and onStatusReset wires the back button and the sort
 * popup. onTopicListLoaded takes a page response: page 1 builds a new adapter, later pages are
 * appended. pageIndex is the shared paging state; choosing a sort resets it to 1 and load-more
 * requests increment it.
 */
package com.valvavia.sly.android.activity.community

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.community.InsertTopicAdapter
import com.valvavia.sly.android.bean.community.post.TopicHotListBean
import com.valvavia.sly.android.databinding.ActivityTopicAllBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.lxj.xpopup.XPopup

class TopicAllListActivity : VbBaseActivity<ActivityTopicAllBinding>() {

    /**
     * One-based page number sent with each request; its value decides whether onTopicListLoaded
     * rebuilds the adapter or appends to it.
     */
    private var pageIndex = 1
    private var pageSize = 20
    /**
     * Replaced with a new instance on every page-1 response, so any load-more listener on a
     * previous adapter is dropped with it.
     */
    private var adapter: InsertTopicAdapter? = null
    /**
     * Lazy, so the array is read only when the popup first opens; its entries are compared by text
     * against the sort label, both to mark the selected row and in getSortType.
     */
    private val sortOptions by lazy {
        resources.getStringArray(R.array.topic_sort)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityTopicAllBinding {
        // Inflates with attachToRoot true, so the layout is added to the given container.
        return ActivityTopicAllBinding.inflate(inflater, container, true)
    }

    override fun setupViews() {
        setStatusBar(R.color.transparent, fitsSystemWindows = false, isDarkFont = false)
    }

    override fun onStatusReset() {
        super.onStatusReset()
        binding?.run {
            ivBackPress.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    this@TopicAllListActivity.onBackPressed()
                }
            })
            topicSort?.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    // view is the popup returned by show(); the layout checks below run against
                    // it.
                    val view = v.let {
                        XPopup.Builder(this@TopicAllListActivity)
                            .hasShadowBg(false)
                            .isLightStatusBar(false)
                            .atView(it)
                            .offsetX(SizeUtils.dp2px(6f))
                            .offsetY(SizeUtils.dp2px(12f))
                            .asAttachList(
                                sortOptions,
                                null,
                                { _, text ->
                                    onSortSelected(text)
                                },
                                R.layout.attach_list_view,
                                R.layout.attach_group_list_item_view
                            ).show()
                    }
                    // Once the popup list is laid out, mark the current sort option as selected
                    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                        // Level 1 shows the label's open state while the popup is up, and every
                        // path below returns it to 0 once the popup is gone.
                        binding?.topicSort?.setRightLevel(1)
                        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
                        recyclerView?.children?.forEach {
                            val textView = it.findViewById<TextView>(R.id.tv_text)
                            textView.isSelected = TextUtils.equals(textView.text, binding?.topicSort?.text)
                        }
                        // If the popup is already detached, no detach event will follow, so the
                        // level is reset at once instead of waiting for one.
                        if (ViewCompat.isAttachedToWindow(view)) {
                            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(v: View) {
                                }

                                override fun onViewDetachedFromWindow(v: View) {
                                    view.removeOnAttachStateChangeListener(this)
                                    binding?.topicSort?.setRightLevel(0)
                                }
                            })
                        } else {
                            binding?.topicSort?.setRightLevel(0)
                        }
                    } else {
                        // The popup is not laid out yet, so the same marking runs after its first
                        // layout; the listener removes itself so it runs only once.
                        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                view.removeOnLayoutChangeListener(this)
                                binding?.topicSort?.setRightLevel(1)
                                val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
                                recyclerView?.children?.forEach {
                                    val textView = it.findViewById<TextView>(R.id.tv_text)
                                    textView.isSelected =
                                        TextUtils.equals(textView.text, binding?.topicSort?.text)
                                }
                                if (ViewCompat.isAttachedToWindow(view)) {
                                    view.addOnAttachStateChangeListener(object :
                                        View.OnAttachStateChangeListener {
                                        override fun onViewAttachedToWindow(v: View) {
                                        }

                                        override fun onViewDetachedFromWindow(v: View) {
                                            view.removeOnAttachStateChangeListener(this)
                                            binding?.topicSort?.setRightLevel(0)
                                        }
                                    })
                                } else {
                                    binding?.topicSort?.setRightLevel(0)
                                }
                            }
                        })
                    }
                }
            })
        }
    }

    override fun onDataCleared() {
        super.onDataCleared()
        initRecyclerView()
    }

    override fun onDataPrepared() {
        loadTopics(getSortType())
    }

    private fun initRecyclerView() {
        binding?.run {
            recyclerView?.run {
                // Turning off state saving keeps the RecyclerView from restoring scroll state into
                // an adapter that is rebuilt on each first-page load.
                isSaveEnabled = false
                layoutManager = LinearLayoutManager(context)
            }
        }
    }

    /**
     * Maps the label text to the request's sort code: the hot string gives 0, the time string
     * gives 1, and any other text, including null, falls back to 0.
     */
    private fun getSortType(): Int {
        return when (binding?.topicSort?.text) {
            getString(R.string.topic_sort_hot) -> {
                0
            }
            getString(R.string.topic_sort_time) -> {
                1
            }
            else -> 0
        }
    }

    private fun onSortSelected(text: String) {
        binding?.topicSort?.text = text
        binding?.topicSort?.setRightLevel(0)
        // Resetting to 1 sends the next response down the rebuild branch, replacing the old list
        // instead of appending to it.
        pageIndex = 1
        loadTopics(getSortType())
    }

    private fun loadTopics(type: Int = 0) {
        HttpUtil.getTopicList(this, pageIndex, pageSize, sortType = type)
    }

    /**
     * A response with null data, or a null list, is ignored. On page 1 the load-more listener is
     * set only when total exceeds pageSize: with total 45 and pageSize 20 it is set, while with
     * total 20 the single page is all there is.
     */
    fun onTopicListLoaded(it: ResponseItem<TopicHotListBean>?) {
        if (it?.data?.data != null) {
            it.data?.data?.let { list ->
                if (pageIndex == 1) {
                    binding?.topicCount?.text = it.data?.total.toString()
                    adapter = InsertTopicAdapter(R.layout.item_insert_topic_v2, it.data?.data)
                    if ((it.data?.total ?: 0) > pageSize) {
                        // The it here is the page-1 response, not a list element, because the
                        // enclosing lambda names its parameter list.
                        adapter?.loadMoreModule?.setOnLoadMoreListener { onLoadMoreRequested(it) }
                    }
                    adapter?.setOnItemClickListener { _, _, position ->
                        onTopicClicked(position)
                    }
                    // Shown by the adapter when the first page comes back with no items.
                    adapter?.setEmptyView(createEmptyView(R.mipmap.gd_comment_empty, "暂无话题"))
                    binding?.recyclerView?.adapter = adapter
                } else {
                    // Later pages are appended even when empty, and an empty page then ends
                    // load-more and adds the end footer.
                    adapter?.addData(list)
                    if (list.isEmpty()) {
                        adapter?.loadMoreModule?.loadMoreEnd(true)
                        // The footer is inflated from whatever activity is on top and with no
                        // parent, so no layout params from the RecyclerView apply.
                        ActivityUtils.getTopActivity()?.let { it1 ->
                            adapter?.setFooterView(
                                LayoutInflater.from(it1).inflate(R.layout.footer_view_v5, null, false)
                            )
                        }
                    } else {
                        adapter?.loadMoreModule?.loadMoreComplete()
                    }
                }
            }
        }
    }

    private fun onLoadMoreRequested(it: ResponseItem<TopicHotListBean>?) {
        // The response compared here is the first-page one captured when the listener was set, so
        // the total is the count reported with page 1. Paging stops when the loaded size
        // reaches that total, or when a later page comes back empty.
        if ((adapter?.data?.size ?: 0) >= (it?.data?.total ?: Int.MAX_VALUE)) {
            // Example with total 45 and pageSize 20: after pages 1 and 2 the size is 40, so page 3
            // is requested; once 45 items are loaded the next request ends here. A null total
            // compares against Int.MAX_VALUE, so only an empty page stops paging.
            adapter?.loadMoreModule?.loadMoreEnd(true)
            ActivityUtils.getTopActivity()?.let { it1 ->
                adapter?.setFooterView(
                    LayoutInflater.from(it1).inflate(R.layout.footer_view_v5, null, false)
                )
            }
        } else {
            // Incremented before the request so loadTopics sends the next page number, with the
            // sort read again from the label.
            pageIndex++
            loadTopics(getSortType())
        }
    }

    private fun onTopicClicked(position: Int) {
        // Position indexes the adapter's data list, which holds every page loaded so far.
        adapter?.data?.get(position)?.let {
            TopicGroupActivity.start(this@TopicAllListActivity, it.id)
        }
    }

    companion object {
        /**
         * Starts the screen with no extras; sort and page always begin at the defaults.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, TopicAllListActivity::class.java))
        }
    }
}
