/*
 * Lists a society's notices page by page and lets permitted members create new ones.
 * onDataPrepared requests the society info and the first page. onSocietyInfoLoaded decides from
 * the permission flag whether the create button and the empty-view action appear, and
 * onNoticeListLoaded replaces or appends rows while advancing page. Pull-to-refresh, a returned
 * RESULT_UPDATED result and the notice-list event all reload through the refresh layout, which
 * resets page to 1 first. Tapping a notice marks it read locally and opens its detail screen.
 */
package com.valvavia.sly.android.activity.society

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyNoticeListAdapter
import com.valvavia.sly.android.bean.society.NoticeBean
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import com.valvavia.sly.android.bean.society.SocietyNoticeListBean
import com.valvavia.sly.android.databinding.ActivitySocietyNoticeBinding
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem

class SocietyNoticeListActivity : VbBaseActivity<ActivitySocietyNoticeBinding>() {

    companion object {
        const val EXTRA_SOCIETY_NO = "society_no"

        fun start(context: Context,societyNo: String?){
            val intent = Intent(context, SocietyNoticeListActivity::class.java)
            intent.putExtra(EXTRA_SOCIETY_NO,societyNo)
            context.startActivity(intent)
        }

        /**
         * A result code that, when returned to launcher, triggers a reload.
         */
        const val RESULT_UPDATED = 1
    }

    /**
     * The next page to request, starting at 1. It advances only after a page arrives and more rows
     * remain.
     */
    private var page = 1
    private var pageSize = 20

    private val mAdapter by lazy {
        SocietyNoticeListAdapter()
    }

    private val mSocietyNo by lazy {
        // A missing extra becomes an empty society number, which is still sent in requests.
        intent.getStringExtra(EXTRA_SOCIETY_NO) ?: ""
    }

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) {
            onCreateResult(it)
        }

    private fun onCreateResult(it: ActivityResult){
        // Any other result code, including a cancel, leaves the list as is.
        if (it.resultCode == RESULT_UPDATED){
            binding?.refreshLayout?.autoRefresh()
        }
    }

    override fun onStatusReset() {
        binding?.btnBack?.setOnClickListener {       //back
            finish()
        }
        binding?.btnCreate?.setOnClickListener {       //create
            // The same arguments are used by the empty-view action below, so both entry points
            // open the same editor.
            launcher.launch(
                ClubNewEditActivity.LAUNCHER.createIntent(
                    this,
                    mSocietyNo,
                    1
                )
            )
        }
        binding?.refreshLayout?.setOnRefreshListener{
            refresh()
        }
    }

    private var societyInfo: SocietyInfoBean? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivitySocietyNoticeBinding {
        return ActivitySocietyNoticeBinding.inflate(inflater, container, true)
    }

    fun refresh(){
        page = 1
        loadNotices()
    }

    fun onNoticeListLoaded(response: ResponseItem<SocietyNoticeListBean>){
        // Page 1 replaces the rows so a refresh drops stale notices; later pages append.
        if (page == 1){
            mAdapter.setList(response.data?.rows)
        } else {
            response.data?.rows?.let { mAdapter.addData(it) }
        }

        // Paging ends when the adapter holds totalRows items. With totalRows 45 and pageSize 20,
        // page becomes 2 after page 1 (20 rows) and 3 after page 2 (40 rows). After page 3 the
        // adapter holds 45 rows and load-more ends.
        if (response.data?.totalRows == mAdapter.data.size){
            mAdapter.loadMoreModule.loadMoreEnd(true)
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
            page ++
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onSocietyInfoLoaded(item: ResponseItem<SocietyInfoBean>?) {
        item ?: return
        val b = item.data ?: return

        this.societyInfo = b
        // Only the value 1 grants permission; any other value hides creation.
        val hasAuth = b.hasAnnouncementPermission == 1

        binding?.btnCreate?.visibility = if (hasAuth) View.VISIBLE else View.GONE

        mAdapter.setEmptyView(
            createEmptyView(
                R.drawable.ic_notice_empty,
                "暂无公告",
                if (hasAuth)"创建公告" else null,
                object : ViewClickListener() {
                    override fun onViewClick(view: View?) {
                        launcher.launch(ClubNewEditActivity.LAUNCHER.createIntent(this@SocietyNoticeListActivity,
                            mSocietyNo,1))
                    }
                },
                2
            )
        )

        // The adapter flag is set for member types 0 and 1 only, and the full redraw below applies
        // it to rows already shown.
        mAdapter.confirmVisible = societyInfo?.memberType == 0 || societyInfo?.memberType == 1
        mAdapter.notifyDataSetChanged()
    }

    override fun onDataPrepared() {
        // Society info and the first page are requested back to back, and nothing here orders
        // their responses.
        HttpUtil.getSocietyInfo(this,mSocietyNo,
            type = 1)  //Society info

        loadNotices()
    }

    fun loadNotices() {
        HttpUtil.getSocietyNoticeList(this,mSocietyNo,page,
            pageSize)
    }

    override fun onDataCleared() {
        mAdapter.setOnItemClickListener { _, _, position ->
           (mAdapter.data[position] as NoticeBean).isRead = 1//设置为已读
            mAdapter.notifyItemChanged(position)
            SocietyNoticeDetailActivity.startActivity(this,mAdapter.getItem(position).id)
        }
        // Uses the page already advanced in onNoticeListLoaded, so each load-more asks for the
        // next page.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loadNotices()
        }
        binding?.recyclerView?.adapter = mAdapter
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // Stops the refresh indicator after any request, including the society info one.
        binding?.refreshLayout?.finishRefresh()
    }

    override fun onEventMessage(eventMessage: EventMessage) {
        // Only this exact code reloads from page 1; other codes are ignored.
        if (eventMessage.code == "EVENT_UPDATE_NOTICE_LIST") {
            binding?.refreshLayout?.autoRefresh()
        }
    }

}
