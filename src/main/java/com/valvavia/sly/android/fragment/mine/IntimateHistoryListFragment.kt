/*
 * Shows one paged list of friendship requests, received or sent, chosen by the index read from
 * arguments. initView starts the first load. requestData fetches the current page, 10 rows at a
 * time, through IntimateHistoryListCallback with code 0, and updateData replaces the list on page
 * 1 or appends to it on later pages. The row buttons send reject, agree and cancel requests under
 * codes 1, 2 and 3. Their replies post IntimateFriendEvent, which every registered list handles by
 * going back to page 1 and reloading, and pull-to-refresh does the same.
 */
package com.valvavia.sly.android.fragment.mine

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.HttpRequester
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.bean.IntimateHistoryBean
import com.valvavia.sly.android.databinding.FragmentIntimateHistoryListBinding
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.event.IntimateFriendEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IntimateHistoryListFragment : VbBaseFragment<FragmentIntimateHistoryListBinding>() {

    /**
     * The page is 1-based. Load-more raises it, while refresh and events reset it to 1. updateData
     * reads it to choose between replacing and appending.
     */
    private var page: Int = 1

    // 0 lists received requests, any other value lists sent requests
    var index: Int = 0

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentIntimateHistoryListBinding {
        return FragmentIntimateHistoryListBinding.inflate(inflater, container, attachToParent)
    }

    override fun initListener() {
        setTag("IntimateHistoryList")

        // A missing bundle or key gives 0, the received list, and any non-zero value passes
        // through unchanged.
        index = arguments?.getInt(ARG_INDEX).takeIf { it != 0 } ?: 0

        val recyclerView = binding?.recyclerView
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            recyclerView.setHasFixedSize(true)
            // mAdapter is lazy, so this first access builds it along with its click handlers.
            recyclerView.adapter = mAdapter
        }

        // The fragment registers here and unregisters in onDestroy, so events only arrive between
        // those two calls.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        // All other MessageEvent types are ignored.
        if (messageEvent is IntimateFriendEvent) {
            page = 1
            requestData()
        }
    }

    override fun requestData(requestCode: Int) {
        super.requestData(requestCode)

        // Index 0 reads the received-requests endpoint and any other value reads the sent-requests
        // endpoint.
        val url = if (index == 0)
            HttpUtil.buildMainUrl("/api/v3/user/friendship/rec/list")
        else
            HttpUtil.buildMainUrl("/api/v3/user/friendship/send/list")

        val params = HashMap<String, String>()
        Log.i("requestData2", "onSuccess begin ${IntimateHistoryBean::class.java}")

        // The callback always gets code 0, whatever requestCode is passed, so every list response
        // lands in updateData's 0 branch.
        HttpRequester.get(
            url,
            if (page != 0) RequestSigner.addCommonParamsWithPage(params, true, page, 10) else RequestSigner.addCommonParamsOptional(params, true),
            IntimateHistoryListCallback(this, 0)
        )
    }

    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super.updateData(response, requestCode)

        // Code 0 is a list page. Codes 1, 2 and 3 are the reject, agree and cancel actions.
        when (requestCode) {
            0 -> {
                val data = response?.data as? IntimateHistoryBean
                if (page == 1) {
                    // The listener captures the page-1 data, so the total it checks comes from the
                    // first response while page keeps rising. With total 25, the first load-more
                    // finds 25 < 10 false and loads page 2. The next finds 25 < 20 false and loads
                    // page 3. The one after that finds 25 < 30 true and ends. A null total counts
                    // as 0 and ends at once.
                    mAdapter.loadMoreModule.setOnLoadMoreListener {
                        if ((data?.total ?: 0) < page*10) {
                            mAdapter.loadMoreModule.loadMoreEnd(true)
                        } else {
                            page++
                            requestData()
                        }
                    }

                    // Null data clears the list.
                    mAdapter.setList(data?.data)
                    val baseActivity = ActivityUtils.getTopActivity() as? BaseActivity
                    // An empty view is set only when the top activity is a BaseActivity.
                    baseActivity?.createEmptyView(
                        R.mipmap.gd_room_empty,
                        "暂无数据"
                    )?.let {
                        mAdapter.setEmptyView(it)
                    }
                } else {
                    data?.data?.let { mAdapter.addData(it) }
                    // A null page, from a failure or an empty body, undoes the increment so the
                    // next load-more asks for the same page, and loading is still marked complete.
                    if (data == null) page--
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            // After any action succeeds, the event makes every registered list, this one included,
            // reload from page 1.
            1, 2, 3 -> EventBus.getDefault().post(IntimateFriendEvent())
        }
    }

    override fun initData() {
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            page = 1
            requestData()
        }
    }

    override fun initView() {
        requestData()
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // Stops the pull-to-refresh indicator after each request ends.
        binding?.swipeRefreshLayout?.finishRefresh()
    }

    override fun showLoading(loadingDelay: Long) {
        // The requested delay is replaced by a fixed 750.
        super.showLoading(750)
    }

    override fun error(e: Throwable?, requestId: Int) {
        super.error(e, requestId)

        // The error goes through updateData with null, so paging rolls back as it does for an
        // empty response.
        updateData<Any>(null, requestId)
    }

    private val mAdapter: IntimateHistoryAdapter by lazy {
        IntimateHistoryAdapter(this@IntimateHistoryListFragment).apply {
            setFooterView(LayoutInflater.from(this@IntimateHistoryListFragment.context).inflate(R.layout.item_view_footer_show, null))
            // Only these child ids reach the listener below.
            addChildClickViewIds(R.id.avatar, R.id.intimate_reject, R.id.intimate_agree, R.id.intimate_cancel)
            setOnItemChildClickListener { _, view, position ->
                val bean = data.getOrNull(position) ?: return@setOnItemChildClickListener
                when (view.id) {
                    R.id.avatar -> {
                        (ActivityUtils.getTopActivity() as? BaseActivity)?.let {
                            // The uid comes from user if present, otherwise from ship_user, and a
                            // missing uid passes null.
                            PersonalPageActivity.start(it, (bean.user ?: bean.ship_user)?.uid?.toString())
                        }
                    }
                    R.id.intimate_reject -> {
                        val url = HttpUtil.buildMainUrl("/api/v3/user/friendship/apply/approve")
                        // Reject and agree hit the same endpoint and differ only in the approve
                        // flag and the callback code, 1 here and 2 for agree.
                        val params = hashMapOf("id" to (bean.id?.toString() ?: ""), "approve" to false.toString())
                        Log.i("requestData", "onSuccess begin ${Any::class.java}")
                        HttpRequester.post(url, RequestSigner.addCommonParamsOptional(params, !TextUtils.isEmpty(SharedPreferenceUtil.token)), RejectRequestCallback(this@IntimateHistoryListFragment, 1, url))
                    }
                    R.id.intimate_agree -> {
                        val url = HttpUtil.buildMainUrl("/api/v3/user/friendship/apply/approve")
                        val params = hashMapOf("id" to (bean.id?.toString() ?: ""), "approve" to true.toString())
                        Log.i("requestData", "onSuccess begin ${Any::class.java}")
                        HttpRequester.post(url, RequestSigner.addCommonParamsOptional(params, !TextUtils.isEmpty(SharedPreferenceUtil.token)), AgreeRequestCallback(this@IntimateHistoryListFragment, 2, url))
                    }
                    R.id.intimate_cancel -> {
                        // Cancel asks for confirmation first, and the request is sent only when
                        // CancelClickListener sees the OK button.
                        val popup = CommonPopupV2(ActivityUtils.getTopActivity(), "取消邀请", "确定要放弃邀请Ta成为你的密友吗？", "取消", "确定")
                        popup.setClickListener(CancelClickListener(this@IntimateHistoryListFragment, bean))
                        popup.showPopup()
                    }
                }
            }
        }
    }



    companion object {
        const val ARG_INDEX = "index"

        /**
         * If args is given it replaces the whole bundle and index is not stored, so initListener
         * reads ARG_INDEX from args, which is 0 when absent.
         */
        fun newInstance(index: Int, args: Bundle? = null) = IntimateHistoryListFragment().apply {
            arguments = args ?: Bundle().apply {
                putInt(ARG_INDEX, index)
            }
        }
    }
}
