/*
 * Shows a paged list of applications for the society whose number arrives in the launching intent,
 * and lets the user approve or refuse each one. requestList and action send calls through ApiUrls,
 * tagging each with a request code: 0 for the first load and load-more, REFRESH_REQUEST for
 * pull-to-refresh and ACTION_REQUEST for approve or refuse. The base-class hooks end, error and
 * isLoadingEnable branch on that code. onApplyListLoaded and updateRowStatus apply results to the
 * shared adapter, and pageIndex decides whether a page rebuilds the adapter or is appended to it.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import com.valvavia.sly.android.util.AppUtil as UserManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.ApplyClubAdapter
import com.valvavia.sly.android.bean.society.ApplyListBean
import com.valvavia.sly.android.databinding.ActivityApplyClubBinding
import com.valvavia.sly.android.event.SocietyMemberKickEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.ResponseItemV2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import com.valvavia.sly.android.activity.society.ClubSettingActivity

/**
 * 用户申请列表
 */
class ApplyClubActivity : VbBaseActivity<ActivityApplyClubBinding>() {
    /**
     * The page being requested; 1 makes onApplyListLoaded rebuild the adapter, and it is raised
     * before a load-more and lowered again if that load fails.
     */
    private var pageIndex = 1
    /**
     * Replaced by a new instance every time a page-1 response arrives, so listeners are attached
     * to each new adapter.
     */
    private var adapter: ApplyClubAdapter? = null

    /**
     * The society number is read from the intent on every call, and the default code 0 is what
     * lets error() recognise a failed load-more.
     */
    private fun requestList(requestCode: Int = 0) {
        val socNo = this.intent.getStringExtra(EXTRA_SOCIETY_NO)
        ApiUrls.Companion.getSocietyApplyList(this, socNo, pageIndex, PAGE_SIZE, requestCode)
    }

    /**
     * Callers pass status 1 to approve and 2 to refuse, and oneWeek 1 only from the second refuse
     * option; the ACTION_REQUEST tag enables the loading indicator and the error handling for
     * actions.
     */
    private fun action(id: Int, status: Int, pos: Int, oneWeek: Int = 0) {
        ApiUrls.Companion.handleSocietyApply(this, id, status, pos, ACTION_REQUEST, oneWeek)
    }

    override fun initListeners() {
        super.initListeners()
        // Resetting to page 1 makes the response rebuild the adapter instead of appending, and the
        // REFRESH_REQUEST tag lets end() stop the refresh animation.
        binding?.refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                requestList(REFRESH_REQUEST)
            }
        })
    }

    override fun initView() {
        this.initTitleBar(resources.getString(R.string.user_apply), true, false, true)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        requestList()
    }

    override fun end(requestCode: Int) {
        super.end(requestCode)
        // Only refresh requests own the pull-to-refresh animation, so other requests leave it
        // alone.
        if (requestCode == REFRESH_REQUEST) {
            binding?.refreshLayout?.finishRefresh()
        }
    }

    /**
     * A blocking loading indicator appears only for approve or refuse calls, not for list loads.
     */
    override fun isLoadingEnable(requestCode: Int): Boolean {
        return requestCode == ACTION_REQUEST
    }

    override fun error(e: Throwable?, requestCode: Int) {
        super.error(e, requestCode)
        // A failed load-more undoes its increment so the next attempt asks for the same page; for
        // example, a failure on page 3 sets pageIndex back to 2. A failed first load keeps
        // pageIndex at 1.
        if (requestCode == 0 && pageIndex > 1) {
            pageIndex--
            adapter?.loadMoreModule?.loadMoreFail()
        }
        if (requestCode == ACTION_REQUEST && e is ApiException) {
            // For these three codes the list is requested again at the current pageIndex, and the
            // first code also triggers the same two events that an approval sends.
            if (e.errorCode == 140022 || e.errorCode == 140023 || e.errorCode == 140024) {
                requestList()
                if (e.errorCode == 140022) {
                    EventBus.getDefault().post(SocietyMemberKickEvent(ClubMemberActivity::class.java))
                    Handler(Looper.getMainLooper()).postDelayed({
                        EventBus.getDefault().post(SocietyMemberKickEvent(ClubSettingActivity::class.java))
                    }, 1000)
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityApplyClubBinding {
        return ActivityApplyClubBinding.inflate(inflater, container, true)
    }

    /**
     * On page 1 this builds a new adapter with its load-more, button, footer and empty-view setup;
     * any later page appends its rows and marks the load-more as complete.
     */
    fun onApplyListLoaded(b: ResponseItemV2<ApplyListBean>?) {
        if (pageIndex == 1) {
            adapter = ApplyClubAdapter(R.layout.apply_club_item_view, b?.data?.rows?.toMutableList())
            adapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    // Paging stops once the loaded row count reaches totalRows from the first
                    // page's response, which this listener keeps. For example, 20 rows loaded with
                    // totalRows 45 requests page 2.
                    if ((adapter?.data?.size ?: 0) >= (b?.data?.totalRows ?: Int.MAX_VALUE)) {
                        adapter?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        pageIndex++
                        requestList()
                    }
                }
            })
            // Only these two views are registered, so the child-click listener fires only for
            // them.
            adapter?.addChildClickViewIds(R.id.refuse_tv, R.id.agree_tv)
            adapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    when (view.id) {
                        // Approval is sent immediately, while refusal first opens a bottom menu
                        // with three entries.
                        R.id.agree_tv -> action((adapter as ApplyClubAdapter).data[position].id, 1, position)
                        R.id.refuse_tv -> {
                            XPopup.Builder(this@ApplyClubActivity).enableShowWhenAppBackground(true)
                                    .i(null, arrayOf("拒绝", "7天不再接收该用户申请", "取消"), null, -1, true, object : com.lxj.xpopup.interfaces.OnSelectListener {
                                        override fun onSelect(index: Int, item: String?) {
                                            // The selection is matched by its text; the third
                                            // entry matches no branch, so it only closes the menu.
                                            when (item) {
                                                "拒绝" -> action((adapter as ApplyClubAdapter).data[position].id, 2, position)
                                                "7天不再接收该用户申请" -> action((adapter as ApplyClubAdapter).data[position].id, 2, position, 1)
                                            }
                                        }
                                    }, R.layout.bottom_list_view, R.layout.bottom_list_item_view)
                                    .show()
                        }
                    }
                }
            })
            val footView = LayoutInflater.from(this)
                    .inflate(R.layout.footer_view_v4, recycler_view, false)
            footView.findViewById<TextView>(com.valvavia.iyoucloud.R.id.empty_message).text = "已展示最近90天内的申请记录"
            adapter?.addFooterView(footView)
            adapter?.setEmptyView(this.createEmptyView(R.mipmap.empty_icon, "暂无申请记录"))
            binding?.recyclerView?.adapter = adapter
        } else {
            // Null rows skip the append, but the load-more is still marked complete so paging does
            // not stay stuck loading.
            b?.data?.rows?.let { adapter?.addData(it) }
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * Updates the row in place without refetching, recording the current user's uid as reviewer,
     * or 0 when there is no user.
     */
    fun updateRowStatus(status: Int, position: Int) {
        adapter?.data?.get(position)?.status = status
        adapter?.data?.get(position)?.reviewUserId = UserManager.Companion.getUser()?.uid ?: 0L
        adapter?.notifyItemChanged(position)
        if (status == 1) { // 假如是同意申请，则更新成员列表
            EventBus.getDefault().post(SocietyMemberKickEvent(ClubMemberActivity::class.java))
            // The second event is posted 1000 ms after the first, the same timing the error path
            // uses.
            Handler(Looper.getMainLooper()).postDelayed({
                EventBus.getDefault().post(SocietyMemberKickEvent(ClubSettingActivity::class.java))
            }, 1000)
        }
    }

    companion object Launcher {
        private const val PAGE_SIZE = 20
        private const val REFRESH_REQUEST = 257
        private const val ACTION_REQUEST = 258
        private const val EXTRA_SOCIETY_NO = "society_no"

        /**
         * socNo may be null; it is stored unchanged and passed straight to the list request.
         */
        fun launch(activity: Activity, socNo: String?) {
            val intent = Intent(activity, ApplyClubActivity::class.java)
            intent.putExtra(EXTRA_SOCIETY_NO, socNo)
            activity.startActivity(intent)
        }
    }
}
