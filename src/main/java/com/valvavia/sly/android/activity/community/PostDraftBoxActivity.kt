/*
 * Shows the user's saved post drafts in a paged list and lets them open one, delete one or clear
 * all, then hands the chosen draft back to the calling screen. loadDrafts asks HttpUtil for the
 * page in pageNum, and the response arrives in onDraftListLoaded. That method builds the adapter
 * and its listeners on page 1 and appends rows on later pages. Deletions are requested through
 * HttpUtil.deleteDraft, while deleteDraft here applies a deletion to the list, the clear-all view
 * and a posted DraftDeleteEvent. returnSelectedDraft sets RESULT_OK with the loaded draft and
 * closes the screen.
 */
package com.valvavia.sly.android.activity.community

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.listener.ClickListener
import app.listener.ItemActionListener
import app.listener.ViewClickListener

import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.PublishDiscussActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.community.DraftListAdapter
import com.valvavia.sly.android.bean.community.post.DraftItemBean
import com.valvavia.sly.android.bean.community.post.DraftListBean
import com.valvavia.sly.android.databinding.ActivityPostDraftBoxBinding
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.event.DraftDeleteEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.view.RecycleViewDivider

import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus

/**
 * 草稿箱
 */
class PostDraftBoxActivity : VbBaseActivity<ActivityPostDraftBoxBinding>() {

    /**
     * Time of the last accepted row tap, so taps within 1000 ms of it are ignored.
     */
    private var lastClickTime: Long = 0
    private var adapter: DraftListAdapter? = null
    /**
     * The toolbar's right-side view passed to onContentViewReady, kept so its visibility can
     * follow whether any drafts are listed.
     */
    private var emptyView: View? = null

    /**
     * A 1-based page index sent with each list request, raised by one in the load-more listener.
     */
    private var pageNum = 1
    private var pageSize = 20

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup
    ): ActivityPostDraftBoxBinding = ActivityPostDraftBoxBinding.inflate(inflater, container, true)

    fun initRecyclerView() {
        binding?.recyclerView?.also {
            it.isSaveEnabled = false
            it.layoutManager = LinearLayoutManager(it.context)
            val itemDecoration = RecycleViewDivider.createForPage(it.context)
            // No divider is drawn under the last row.
            itemDecoration.setSkipLast(true)
            it.addItemDecoration(itemDecoration)
        }
    }

    /**
     * Sets the toolbar title, then starts loading the page in pageNum.
     */
    override fun onDataPrepared() {
        initToolbar(resources.getString(R.string.lable_post_draft_box), true, false, true)
        loadDrafts()
    }

    override fun onDataCleared() {
        super.onDataCleared()
        initRecyclerView()
    }

    override fun onContentViewReady(contentView: View?) {
        emptyView = contentView
        // Stays hidden until a loaded page shows there are drafts.
        emptyView?.visibility = View.GONE
        contentView?.findViewById<TextView>(R.id.item_tv)?.apply {
            setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    commonPopup = CommonPopupV2(
                        this@PostDraftBoxActivity,
                        "温馨提示",
                        "清空草稿后不可恢复，确定要清空吗？",
                        "取消",
                        "清空草稿"
                    )
                    commonPopup?.setClickListener(object : ClickListener {
                        override fun onClick(view: View?) {
                            // Only the confirm button clears; handle 1 means delete all, so the
                            // null item is not used.
                            if (view?.id == R.id.btn_ok) {
                                HttpUtil.deleteDraft(this@PostDraftBoxActivity, null, 1)
                            }
                        }
                    })

                    // The dialog can be closed only through its buttons.
                    XPopup.PopupBuilder(this@PostDraftBoxActivity)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(commonPopup)
                        .show()
                }
            })
        }
    }

    fun onDraftListLoaded(item: ResponseItem<DraftListBean>?) {
        // A missing response or list leaves the screen and load-more state unchanged.
        if (item?.data == null || item.data?.data == null) {
            return
        }

        val dataList = item.data!!.data
        if ((dataList?.size ?: 0) > 0 || (pageNum > 1 && (adapter?.data?.size ?: 0) > 0)) {
            // The clear-all view is shown while the current page returned a draft or drafts are still listed.
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }

        // The first page builds a fresh adapter and wires its listeners, while later pages only
        // append.
        if (pageNum == 1) {
            adapter = DraftListAdapter(R.layout.item_view_post_draft_list, dataList)
            // Load-more is enabled only when the total exceeds one page, e.g. a total of 35 with
            // pageSize 20 enables it, but a total of 20 does not.
            if ((item.data?.total ?: 0) > pageSize) {
                adapter?.loadMoreModule?.setOnLoadMoreListener {
                    // Compares against the total from the first page's response: with 35, 20
                    // loaded rows request page 2, and after its 15 rows, 35 ≥ 35 ends loading.
                    if ((adapter?.data?.size ?: 0) >= (item.data?.total ?: Int.MAX_VALUE)) {
                        adapter?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        pageNum += 1
                        loadDrafts()
                    }
                }
            }

            adapter?.setOnItemClickListener { _, _, position ->
                val currentTime = System.currentTimeMillis()
                // Drops taps made less than 1000 ms after the last accepted one, so a double tap
                // sends one detail request.
                if (currentTime - lastClickTime >= 1000) {
                    lastClickTime = currentTime

                    val id = ((adapter as DraftListAdapter).data[position] as DraftListBean.DataBean).id
                    HttpUtil.requestDraftDetail(this, id)
                }
            }

            adapter?.setOnMyClickListener(object :
                ItemActionListener<DraftListBean.DataBean> {
                override fun onDeleteClick(dataBean: DraftListBean.DataBean) {
                    // Handle 0 requests deletion of this single draft.
                    HttpUtil.deleteDraft(this@PostDraftBoxActivity, dataBean, 0)
                }
            })

            // The adapter shows this view when its data list is empty.
            createEmptyView(R.mipmap.gd_comment_empty, "暂无草稿", null, null, 2)?.apply {
                adapter?.setEmptyView(this)
            }

            adapter?.apply {
                // Adds a 20 dp spacer after the last row.
                addFooterView(Space(this@PostDraftBoxActivity).apply {
                    minimumHeight = SizeUtils.dp2px(20f)
                })
            }

            binding?.recyclerView?.adapter = adapter

        } else {
            dataList?.apply {
                adapter?.addData(this)
            }
            // An empty later page marks the end of the list; otherwise the load-more footer is
            // reset for the next request.
            if ((dataList?.size ?: 0) == 0) {
                adapter?.loadMoreModule?.loadMoreEnd(true)
            } else {
                adapter?.loadMoreModule?.loadMoreComplete();
            }
        }
    }

    /**
     * @param item 要删除的草稿项，deleteHandle不为0（清空所有）时此字段无效
     * @param deleteHandle 0/1括号内是具体意义（单个删除/全部删除）
     */
    fun deleteDraft(item: DraftListBean.DataBean?, deleteHandle: Int = 0) {
        // A single delete posts the draft's id, removes its row and hides clear-all once no rows
        // remain.
        if (deleteHandle == 0) {
            if (item != null) {
                EventBus.getDefault().post(DraftDeleteEvent(PublishDiscussActivity::class.java, item.id))

                adapter?.remove(item)

                if(adapter?.data?.size == 0){
                    emptyView?.visibility = View.GONE
                }
            }
        } else {
            // Clear-all posts 0 in place of a draft id.
            EventBus.getDefault().post(DraftDeleteEvent(PublishDiscussActivity::class.java, 0))

            // The backing list is cleared directly, so a full refresh must follow.
            adapter?.data?.clear()
            adapter?.notifyDataSetChanged()
            emptyView?.visibility = View.GONE
        }

    }

    /**
     * 加载当前页的草稿列表，由onDraftListLoaded()回调
     */
    fun loadDrafts() {
        HttpUtil.requestDraftList(this, pageNum, pageSize, 0)
    }

    /**
     * 标题栏右侧的“清空”按钮布局
     */
    override fun getToolbarRightLayoutId(): Int = R.layout.toolbar_right_view_clean_all

    fun returnSelectedDraft(draftItem: ResponseItem<DraftItemBean>?) {
        // A null draft keeps the screen open and sets no result.
        if (draftItem?.data != null) {
            // The caller reads the draft from the "draft" extra.
            setResult(Activity.RESULT_OK, Intent().putExtra("draft", draftItem.data))
            onBackPressed()
        }
    }

    /**
     * 给其他页面调用的入口：拉起一个表示草稿箱页面
     */
    companion object {
        /**
         * Starts this screen for a result, which arrives with requestCode once a draft is chosen.
         */
        fun startForResult(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, PostDraftBoxActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
