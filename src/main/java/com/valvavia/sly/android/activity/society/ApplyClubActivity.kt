/*
 * Shows a paged list of applications to join a society and lets a reviewer accept or refuse each
 * one. requestList sends the society number from the launch intent and the current page to
 * HttpUtil. renderList builds a fresh adapter when page is 1 and appends rows otherwise, and the
 * load-more hook raises page and requests again. Agree and refuse taps go through requestOperate
 * with the row's data position, and updateStatus rewrites that row. Accepted applications and some
 * operate errors post SocietyMemberKickEvent to the member and setting screens.
 */
package com.valvavia.sly.android.activity.society

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.ApplyClubAdapter
import com.valvavia.sly.android.bean.society.ApplyListBean
import com.valvavia.sly.android.databinding.ActivityApplyClubBinding
import com.valvavia.sly.android.event.SocietyMemberKickEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus

class ApplyClubActivity : VbBaseActivity<ActivityApplyClubBinding>() {
    /**
     * Page sent to the server, starting at 1; it is reset to 1 before each full reload, and
     * renderList reads it to choose between rebuilding and appending.
     */
    private var page: Int = 1

    private var adapter: ApplyClubAdapter? = null

    companion object {
        const val EXTRA_SOCIETY_NO = "society_no"

        /**
         * Only REQUEST_LIST stops the pull-to-refresh animation in end, and only REQUEST_OPERATE
         * shows the loading indicator; the first load and load-more pages use id 0 and get
         * neither.
         */
        const val REQUEST_LIST = 0x101
        const val REQUEST_OPERATE = 0x102

        const val PAGE_SIZE = 20

        fun start(activity: Activity, societyNo: String?) {
            val intent = Intent(activity, ApplyClubActivity::class.java)
            intent.putExtra(EXTRA_SOCIETY_NO, societyNo)
            activity.startActivity(intent)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityApplyClubBinding {
        return ActivityApplyClubBinding.inflate(inflater, container, true)
    }

    override fun onDataPrepared() {
        initTitleBar(resources.getString(R.string.user_apply), true, showRight = true)

        binding?.rv?.layoutManager = LinearLayoutManager(this)
        requestList(0)
    }

    override fun onStatusReset() {
        super.onStatusReset()
        // Pull-to-refresh restarts from page 1 so that renderList builds a new adapter instead of
        // appending.
        binding?.refreshLayout?.setOnRefreshListener {
            page = 1
            requestList(REQUEST_LIST)
        }
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        if (requestId == REQUEST_LIST)
            binding?.refreshLayout?.finishRefresh()
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        return when (requestId) {
            REQUEST_OPERATE -> true
            else -> false
        }
    }

    override fun error(t: Throwable?, requestId: Int) {
        super.error(t, requestId)
        // Only operate failures that carry an ApiException get handling beyond the base class.
        if (requestId == REQUEST_OPERATE && t is ApiException) {
            val te = t
            val errorCode = te.errorCode
            // These three codes request the list again from the first page; 140022 also
            // notifies the member screen at once and the setting screen one second later.
            if (errorCode == 140022 || errorCode == 140023 || errorCode == 140024) {
                page = 1
                requestList(0)
                if (errorCode == 140022) {
                    EventBus.getDefault().post(SocietyMemberKickEvent(ClubMemberActivity::class.java))
                    Handler(Looper.getMainLooper()).postDelayed({ postSettingKick() }, 1000L)
                }
            }
        }
    }

    fun renderList(item: ResponseItem<ApplyListBean>?) {
        if (page == 1) {
            // Each page-1 render replaces the adapter, so all listeners, the footer and the empty
            // view are set up again on it.
            adapter = ApplyClubAdapter(R.layout.apply_club_item_view, item?.data?.rows?.toMutableList())
            // The listener keeps this first-page item, so onLoadMore compares against the
            // totalRows of page 1 on every later page.
            adapter?.loadMoreModule?.setOnLoadMoreListener { onLoadMore(item) }
            adapter?.addChildClickViewIds(R.id.refuse_tv, R.id.agree_tv)
            adapter?.setOnItemChildClickListener { baseAdapter, view, i ->
                onChildClick(
                    baseAdapter,
                    view,
                    i
                )
            }
            adapter?.setOnItemClickListener { baseAdapter, view, i ->
                onItemClick(
                    baseAdapter,
                    view,
                    i
                )
            }

            var footerView = LayoutInflater.from(this)
                    .inflate(R.layout.footer_view_v4, binding?.rv, false)
            var message = footerView.findViewById<TextView>(R.id.empty_message)
            message.text = "已展示最近90天内的申请记录"
            adapter?.addFooterView(footerView)

            adapter?.setEmptyView(createEmptyView(R.mipmap.empty_icon, "暂无申请记录"))

            binding?.rv?.setAdapter(adapter)
        } else {
            // Later pages are appended to the existing adapter, and the load is marked complete
            // even when the row list is null.
            item?.data?.rows?.let { adapter?.addData(it) }
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    private fun onLoadMore(item: ResponseItem<ApplyListBean>?) {
        // When the loaded row count reaches the total, loading ends; otherwise the next page is
        // requested.
        if ((adapter?.data?.size ?: 0) >= (item?.data?.totalRows ?: Int.MAX_VALUE)) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            page++
            requestList(0)
        }
    }

    /**
     * @param position 注意此postion值是在 data 中的位置
     */
    private fun onChildClick(adapter1: BaseQuickAdapter<*, *>, viewxx: View, position: Int) {
        val id = viewxx.id
        if (id == R.id.refuse_tv) {
            // Refuse opens a three-option list. onRefuseChoice matches the chosen text, and the
            // last option does nothing.
            XPopup.Builder(this)
                    .isLightStatusBar(true)
                    .asCenterList(null, arrayOf("拒绝", "7天不再接收该用户申请", "取消"), null,
                            -1, { position1: Int, text: String? ->
                        onRefuseChoice(adapter1, position, position1, text)
                    }, R.layout.bottom_list_view, R.layout.bottom_list_item_view)
                    .show()
        } else if (id == R.id.agree_tv) {
            val row = (adapter1 as ApplyClubAdapter).data[position]
            // Agree sends operate 1 without a block, and the row's position is passed along with
            // the request.
            requestOperate(row.id, 1, position, 0)
        }
    }

    private fun onRefuseChoice(adapter1: BaseQuickAdapter<*, *>, position: Int, position1: Int, text: String?) {
        // Both refuse options send operate 2, and only the second sets block to 1. Matching uses
        // the exact option strings, so they must stay identical to those in onChildClick.
        if ("拒绝" == text) {
            val row = (adapter1 as ApplyClubAdapter).data[position]
            requestOperate(row.id, 2, position, 0)
        } else if ("7天不再接收该用户申请" == text) {
            val row = (adapter1 as ApplyClubAdapter).data[position]
            requestOperate(row.id, 2, position, 1)
        }
    }

    private fun onItemClick(adapter1: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from the adapter field, not from adapter1, and opens the applicant's personal page
        // by userId.
        val item1 = adapter?.data?.get(position)
        if (item1 != null) {
            val userId = item1.userId
            PersonalPageActivity.start(this, userId.toString())
        }
    }

    fun updateStatus(status: Int, position: Int) {
        // Marks the row as reviewed by the current user, or by 0 when there is none, and redraws
        // only that row.
        adapter?.data?.get(position)?.status = status
        adapter?.data?.get(position)?.reviewUserId = AppUtil.getCurrentUser()?.uid ?: 0L
        adapter?.notifyItemChanged(position)

        // Status 1 notifies the member screen at once and the setting screen one second later on
        // the main looper.
        if (status == 1) {
            EventBus.getDefault().post(SocietyMemberKickEvent(ClubMemberActivity::class.java))
            Handler(Looper.getMainLooper()).postDelayed(Runnable { postSettingKickDelayed() }, 1000)
        }
    }

    private fun postSettingKick() {
        EventBus.getDefault().post(SocietyMemberKickEvent(ClubSettingActivity::class.java))
    }

    private fun postSettingKickDelayed() {
        EventBus.getDefault().post(SocietyMemberKickEvent(ClubSettingActivity::class.java))
    }

    fun requestList(requestId: Int = 0) {
        // Reads the society number from the launch intent on each call and sends it with the
        // current page and PAGE_SIZE.
        HttpUtil.requestSocietyApplyList(this, intent.getStringExtra(EXTRA_SOCIETY_NO), page, PAGE_SIZE, requestId)
    }

    fun requestOperate(id: Int, operate: Int, position: Int, block: Int = 0) {
        HttpUtil.reviewSocietyApply(this, id, operate, position, REQUEST_OPERATE, block)
    }
}
