/*
 * A bottom-sheet popup lets the user pick up to three topics from a paged hot-topic list and shows
 * the picks as deletable tags. onCreate binds the layout, requests page 1 with this popup as the
 * LoadingRequestListener, and turns any topics already in mAddedList into tags. onDataLoaded
 * handles each page of results: it drops topics that are already picked, then builds or extends
 * the adapter. Picking a row moves it from the adapter into mAddedList and the tag view, and
 * clicking a tag moves it back. Both buttons pass a copy of mAddedList to the callback registered
 * with setOnMyClickListener.
 */
package com.valvavia.sly.android.dialog

import android.view.View
import android.widget.Space
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.interfaces.XPopupCallback
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.adapter.community.InsertTopicAdapter
import com.valvavia.sly.android.bean.community.post.TopicHotListBean
import com.valvavia.sly.android.databinding.PopupInsertTopicBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastUtil
import com.valvavia.sly.android.view.tagview.Tag
import app.listener.ItemClickCallback
import com.lxj.xpopup.XPopup

class InsertTopicPopup(hostAty: SlyActivity) : BottomPopupView(hostAty), View.OnClickListener,
    LoadingRequestListener {

    /**
     * Kept so show3 can build the XPopup against the host activity.
     */
    private val hostActivity: SlyActivity = hostAty

    val TAG: String? = InsertTopicPopup::class.simpleName

    private var binding: PopupInsertTopicBinding? = null

    /**
     * Page numbers start at 1. A page-1 response builds a new adapter and later pages are appended
     * to it. Only onLoadMore increments this.
     */
    private var page: Int = 1

    private var pageSize: Int = 20

    private var adapter: InsertTopicAdapter? = null

    /**
     * The picked topics, which seeding, filtering, picking, unpicking and the click callback all
     * share. initAddList reads it during onCreate, so it has to be assigned before the popup is
     * created.
     */
    var mAddedList: MutableList<TopicHotListBean.DataBean>? = null

    override fun getImplLayoutId(): Int = R.layout.popup_insert_topic

    override fun onCreate() {
        super.onCreate()
        // Every later init step goes through binding?, so binding must be set before those steps
        // run.
        binding = PopupInsertTopicBinding.bind(popupImplView)
        initRecyclerView()
        loadData()
        binding?.tvCancel?.setOnClickListener(this)
        binding?.tvConfirm?.setOnClickListener(this)
        // 设置删除模式
        binding?.topicTagListView?.deleteMode = true
        // 设置标签点击监听器
        binding?.topicTagListView?.setOnTagClickListener { view, tag ->
            onTagClicked(view, tag)
        }
        // Runs after the tag click listener is attached, so seeded tags can also be removed.
        initAddList()
    }

    /**
     * tvCancel and tvConfirm both arrive here, and the callback can only tell them apart by the
     * view passed in.
     */
    override fun onClick(view: View?) {
        if (null != myClickListener) {
            // A fresh list is handed out, so later picks or removals in the popup do not change
            // what the callback received.
            val list = mutableListOf<TopicHotListBean.DataBean>()
            mAddedList?.forEach {
                list.add(it)
            }
            myClickListener!!.onItemClick(view, list)
        }
    }

    /**
     * 显示已添加话题数量
     */
    private fun updateCountText() {
        // The "/3" matches the limit that onItemClick enforces.
        binding?.tvTopicCount?.text = "已添加话题（${mAddedList?.size ?: 0}/3）"
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerView() {
        binding?.topicList?.apply {
            isSaveEnabled = false
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * 初始化已添加话题的视图
     */
    private fun initAddList() {
        // With nothing seeded, the tag view and hint keep the visibility set in the layout.
        if (!mAddedList.isNullOrEmpty()) {
            LogUtils.d("$TAG -> initAddList")
            val list = mutableListOf<Tag>()
            mAddedList?.forEach {
                // The tag's id must equal the bean id, because onTagClicked matches picked topics
                // by that id.
                val tag = Tag().apply {
                    id = it.id
                    title = it.name
                }
                list.add(tag)
            }
            binding?.topicTagListView?.setTags(list)
            binding?.topicTagListView?.visibility = View.VISIBLE
            binding?.tvUnselectHint?.visibility = View.GONE
            updateCountText()
        }
    }

    /**
     * 设置数据
     */
    fun onDataLoaded(item: ResponseItem<TopicHotListBean>?) {
        // If the response, its data or its list is null, it is ignored, and no loadMoreComplete is
        // sent.
        item?.data?.data?.let { list ->
            // 去掉已经存在的话题
            if (!mAddedList.isNullOrEmpty()) {
                // Matches are gathered first and removed afterwards, so the list is not changed
                // while it is being iterated. For example, a page with ids 1, 2 and 3 and a picked
                // id 2 shows 1 and 3.
                val tempList = mutableListOf<TopicHotListBean.DataBean>()
                list.forEach { hotBean ->
                    mAddedList?.forEach {
                        if (hotBean.id == it.id) {
                            tempList.add(hotBean)
                        }
                    }
                }
                list.removeAll(tempList)
            }

            if (page == 1) {
                adapter = InsertTopicAdapter(R.layout.item_insert_topic_v2, list)
                // The listener is only set on page 1, so onLoadMore always compares against the
                // total from the first response.
                adapter?.loadMoreModule?.setOnLoadMoreListener {
                    onLoadMore(
                        item
                    )
                }
                adapter?.setOnItemClickListener { adapter, view, position ->
                    onItemClick(adapter, view, position)
                }
                adapter?.setEmptyView(
                    (context as BaseActivity).createEmptyView(
                        R.mipmap.gd_comment_empty,
                        "暂无话题"
                    )
                )
                // 底部留白
                adapter?.addFooterView(Space(context as BaseActivity).apply {
                    // Leaves a 20dp gap below the last row.
                    minimumHeight = SizeUtils.dp2px(20f)
                })
                binding?.topicList?.adapter = adapter
            } else {
                adapter?.addData(list)
                adapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    /**
     * 加载更多
     */
    private fun onLoadMore(item: ResponseItem<TopicHotListBean>?) {
        // Picked topics are taken out of the adapter and filtered from later pages, so they are
        // added back to the count. For example, 38 rows plus 2 picks gives 40; against a server
        // total of 45 another page is fetched.
        val total = adapter?.data?.size?.plus(mAddedList?.size ?: 0) ?: mAddedList?.size
        if (total == item?.data?.total) {
            // When the counts match, load-more stops and no further request is sent.
            adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            page++
            loadData()
        }
    }

    /**
     * 添加话题
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The limit is counted from the tags on screen, not from mAddedList.
        if ((binding?.topicTagListView?.tags?.size ?: 0) >= 3) {
            ToastUtil.showUnusualTip("最多只能插入3个话题!")
        } else {
            this.adapter?.let {
                // 添加到已选的列表
                val tag = Tag().apply {
                    id = it.getItem(position).id
                    title = it.getItem(position).name
                }
                binding?.topicTagListView?.addTag(tag)
                // 标记
                it.getItem(position).lastPosition = position
                it.getItem(position).check = true

                // 列表中的话题
                val removeData =
                    position.let { position -> this.adapter?.let { it.getItem(position) } }

                // 是否已在已添加的列表中
                var add = false
                // Compared by id so that a topic seeded from outside is not stored twice.
                mAddedList?.forEach { bean ->
                    if (removeData != null) {
                        if (bean.id == removeData.id) {
                            add = true
                        }
                    }
                }
                // 是否需要保存
                if (!add && removeData != null) {
                    mAddedList?.add(removeData)
                }

                // 从列表移除
                this.adapter?.data?.removeAt(position)
                // The row is removed only after its bean has been read and stored.
                this.adapter?.notifyItemRemoved(position)

                updateCountText()
            }
            binding?.topicTagListView?.visibility = View.VISIBLE
            binding?.tvUnselectHint?.visibility = View.GONE
        }
    }

    /**
     * 删除已添加的话题，并放回列表
     */
    private fun onTagClicked(view: View, tag: Tag) {
        // -1 means the tag was not found in mAddedList. The check below assumes real ids are
        // non-negative.
        var findId: Long = -1
        adapter?.let { adapter ->
            mAddedList?.forEachIndexed { index, dataBean ->
                if (dataBean.id == tag.id) {
                    findId = tag.id
                    // If the old index is still within the list, the topic goes back there;
                    // otherwise it is appended. For example, a topic picked at index 5 when only 4
                    // rows remain is put at index 4.
                    if (dataBean.lastPosition < adapter.data.size) {
                        this.adapter?.data?.add(dataBean.lastPosition, dataBean)
                        this.adapter?.notifyItemInserted(dataBean.lastPosition)
                    } else {
                        this.adapter?.data?.add(dataBean)
                        this.adapter?.notifyItemInserted((this.adapter?.data?.size ?: 1) - 1)
                    }
                    // Cleared so a later pick records a fresh position.
                    dataBean.lastPosition = 0
                    dataBean.check = false
                }
            }
            if (findId >= 0) {
                // Removed after the loop ends, because removing inside forEachIndexed would change
                // the list during iteration.
                mAddedList?.removeAll {
                    it.id == findId
                }
                updateCountText()
            }
        }
        // The tag is removed from the view even when there is no adapter to return the topic to.
        binding?.topicTagListView?.delete(tag)

        // Brings back the empty-selection hint once every pick is gone.
        if (mAddedList.isNullOrEmpty()) {
            binding?.tvUnselectHint?.visibility = View.VISIBLE
            binding?.topicTagListView?.visibility = View.GONE
        }
    }

    /**
     * 拉取热门话题
     */
    private fun loadData() {
        // Requests the current page with the fixed pageSize and type 0.
        HttpUtil.getTopicHotList(this, page, pageSize, type = 0)
    }

    private var myClickListener: ItemClickCallback<List<TopicHotListBean.DataBean>>? = null

    fun setOnMyClickListener(onClickListener: ItemClickCallback<List<TopicHotListBean.DataBean>>) {
        this.myClickListener = onClickListener
    }

    /**
     * The popup is configured to be destroyed on dismiss, to ignore outside taps, to disable
     * dragging and to not move up with the keyboard. It returns itself so the call can be chained.
     */
    fun show3(callback: XPopupCallback? = null): InsertTopicPopup {
        XPopup.Builder(hostActivity)
            .moveUpToKeyboard(false)
            .setPopupCallback(callback)
            .isDestroyOnDismiss(true)
            .isViewMode(true)
            .dismissOnTouchOutside(false)
            .enableDrag(false)
            .asCustom(this)
            .show()
        return this
    }
}
