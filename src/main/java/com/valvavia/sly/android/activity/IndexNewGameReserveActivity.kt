/*
 * Shows games open for reservation, loaded page by page and grouped under release-date headings.
 * onDataPrepared sets up the list and asks for page 1. The answer reaches onReserveDataLoaded:
 * page 1 builds a new adapter with a footer and a load-more listener, and later pages add their
 * rows to reserveBeans and regroup the whole list. page is shared state, since it is both the page
 * asked for and the check on each answer. Pull-to-refresh, a GameReserveStatusEvent and
 * showBookedSuccessPopup all set page back to 1 and load again, which rebuilds the adapter.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import app.listener.ReserveClickListener

import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.HomeReserveHeaderAdapter
import com.valvavia.sly.android.bean.NewGameReserveBean
import com.valvavia.sly.android.bean.NewGameReserveBean.ReserveBean
import com.valvavia.sly.android.databinding.ActivityIndexNewGameReserveBinding
import com.valvavia.sly.android.event.GameReserveStatusEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil

class IndexNewGameReserveActivity : VbBaseActivity<ActivityIndexNewGameReserveBinding>() {
    private var adapter: HomeReserveHeaderAdapter? = null
    /**
     * Every row loaded so far. Page 1 replaces it with that page's list, and later pages append to
     * it.
     */
    private var reserveBeans: MutableList<ReserveBean>? = null
    private var page: Int = 1
    private var pageSize: Int = 20

    override fun onStatusReset() {
        super.onStatusReset()
        binding?.refreshLayout?.setOnRefreshListener {
            page = 1
            requestReserveList()
        }

        binding?.backView?.setOnClickListener {
            onBackPressed()
        }
    }


    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, IndexNewGameReserveActivity::class.java))
        }
    }

    /**
     * Returns null for a null or empty list. Dates are first gathered into an insertion-ordered
     * set, and then the whole list is scanned once per date. For example, rows dated A, B, A give
     * group A with rows 1 and 3, then group B with row 2.
     */
    fun groupByReserveTime(list: MutableList<ReserveBean>?): MutableList<NewGameReserveBean>? {
        if (list.isNullOrEmpty()) return null
        val data = mutableListOf<NewGameReserveBean>()
        val setTime = mutableSetOf<String>()
        list.forEach {
            setTime.add(AppUtil.formatReleaseDate(it.reserveTime))
        }
        setTime.forEach {
            NewGameReserveBean().apply {
                reserveHeadTime = it
                rows = mutableListOf()
            }.let {
                list.forEach { item ->
                    if (AppUtil.formatReleaseDate(item.reserveTime) == it.reserveHeadTime) {
                        it.rows?.add(item)
                    }
                }
                data.add(it)
            }
        }
        return data
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityIndexNewGameReserveBinding {
        return ActivityIndexNewGameReserveBinding.inflate(inflater, container, true)
    }

    override fun onDataPrepared() {
        binding?.recyclerView?.layoutManager = GridLayoutManager(this, 1)
        binding?.titleView?.text = resources.getString(R.string.lable_title_new_game_reserve)


        requestReserveList()
    }

    /**
     * Runs when a request finishes, so the pull-to-refresh spinner stops whether or not data came
     * back.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        binding?.refreshLayout?.finishRefresh()
    }

    /**
     * Asks for the current page at pageSize rows, so page must be set before this call.
     */
    fun requestReserveList()=HttpUtil.getNewGameReserveList(this,page,pageSize)

    override fun setupViews() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false, 0.2f)
            fitsSystemWindows(false)
            init()
        }
    }


    fun onReserveDataLoaded(item: ResponseItem<NewGameReserveBean>?, answerPage: Int) {
        // The answer for a page other than the one last asked for (a second refresh after a reserve) is dropped.
        if (answerPage != page) return
        if (page == 1) {
            adapter = HomeReserveHeaderAdapter(R.layout.item_reserve_header_view,
                groupByReserveTime(item.run {
                    // The first page's row list becomes reserveBeans itself, and later pages add
                    // to that same list.
                    reserveBeans = item?.data?.rows
                    return@run reserveBeans
                })).apply {
                this.loadMoreModule.setOnLoadMoreListener {
                    // item is the page-1 answer, so its totalPage is the limit for all later
                    // pages. Once page reaches it, loading more stops. Otherwise the next page is
                    // requested.
                    if (page == item?.data?.totalPage) {
                        adapter?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        page++
                        requestReserveList()
                    }
                }
            }
            val footerView = LayoutInflater.from(this).inflate(R.layout.game_apply_reserve_view,null)
            footerView?.apply {
                setOnClickListener {
                    // An empty token means no user is logged in, so the login screen is shown
                    // instead.
                    if (TextUtils.isEmpty(SharedPreferenceUtil.token)){
                        this@IndexNewGameReserveActivity.toLogin()
                        return@setOnClickListener
                    }
                    WebViewActivity.launch(this@IndexNewGameReserveActivity, HttpUtil.toH5Url("/contact/gameApply"), "")
                }
            }
            adapter?.addFooterView(footerView)

            binding?.recyclerView?.adapter = adapter
            adapter?.setOnMyClickListener(clickListener)
        } else {
            // The full list is regrouped and set again, so a date that spans two pages ends up
            // under one heading.
            item?.data?.rows?.let {
                reserveBeans?.addAll(it)
                adapter?.setList(groupByReserveTime(reserveBeans))
            }
            // Marks loading done even when the page had no rows.
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }


    //订阅、取消订阅
    private val clickListener: ReserveClickListener = object : ReserveClickListener {
        override fun onReserveClick(dataBean: ReserveBean) {

            // Reserving needs a login token.
            if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
                this@IndexNewGameReserveActivity.toLogin()
                return
            }
            // The list reloads from page 1 through showBookedSuccessPopup or a
            // GameReserveStatusEvent.
            HttpUtil.reserveGame(this@IndexNewGameReserveActivity, dataBean.id)

        }

        override fun onItemClick(dataBean: ReserveBean) {
            GameDetailActivity.start(this@IndexNewGameReserveActivity, dataBean.id)
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if(messageEvent is GameReserveStatusEvent){
            // Going back to page 1 makes the next answer rebuild the adapter with fresh
            // reservation states.
            page = 1
            requestReserveList()
        }
    }

    override fun showBookedSuccessPopup(){
       // Same reload as the event path.
       page = 1
       requestReserveList()
    }

}
