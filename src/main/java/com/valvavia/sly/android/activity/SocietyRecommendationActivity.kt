/*
 * Shows a list of recommended societies and a button that opens either the user's own society chat
 * or society creation. Loading sends two separate requests, one for the recommended list and one
 * for the user's society. The nested callback classes hand each reply back to updateData, keyed by
 * request code. The list request also asks for growth info when a token exists, and
 * updateGrowthInfo stores the level later passed to createSociety. Tapping a list item stores its
 * societyNo under the in-memory cache key recommend_societyNo and requests the user's society
 * again, so the my-society branch decides which page to open and then clears the key.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.listener.ActionClickListener
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import com.framework.common.base.network.ResponseCallback
import com.valvavia.sly.android.util.RequestSigner as RequestParams
import app.base.HttpRequester as HttpClient
import app.base.BaseView as RequestView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.search.SimpleSearchActivity
import com.valvavia.sly.android.adapter.SearchSocietyAdapter
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.databinding.ActivitySocietyRecommendationBinding
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.event.LoginSuccessEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.widget.DrawableText

import com.blankj.utilcode.util.CacheMemoryStaticUtils
import r.d0

import x.d_2

import java.util.HashMap

class SocietyRecommendationActivity : VbBaseActivity<ActivitySocietyRecommendationBinding>() {

    /**
     * Routes the recommended-list reply by the runtime type of the view. Successes use the view
     * handed to onSuccess, while failures use requestView from the constructor. The popup branch
     * gets the raw response through onResponse, with no request code.
     */
    class SocietyListCallback(
        private val requestCode: Int, private val requestView: RequestView,
        activity: RequestView, requestId: Int
    ) : ResponseCallback<ResponseItemV2<MutableList<Society>>?>(activity, requestId) {
        /**
         * Each target gets the same requestCode that started the request, which is how updateData
         * tells a first load (0x30000) from a pull-to-refresh.
         */
        override fun onSuccess(response: ResponseItemV2<MutableList<Society>>?, activity: RequestView?) {
            Log.i("requestData", "onSuccess after " + List::class.java)
            if (activity is VbBaseActivity<*>) {
                activity.updateData(response, requestCode)
            } else if (activity is BaseSearchFragment) {
                activity.updateData(response, requestCode)
            } else if (activity is InsertSocietyCardPopup) {
                activity.onResponse(response)
            }
        }

        /**
         * Failures go back through the view passed to the constructor with a null response and the
         * same code. updateData must therefore handle null: the list container is hidden, and the
         * my-society branch keeps its last state.
         */
        override fun onFailure(call: d_2<d0?>?, throwable: Throwable?) {
            super.onFailure(call, throwable)
            if (requestView is VbBaseActivity<*>) {
                requestView.updateData<Any>(null, requestCode)
            } else if (requestView is BaseSearchFragment) {
                requestView.updateData(null, requestCode)
            }
        }
    }

    /**
     * Same routing as SocietyListCallback, but for the user's own society. The requestCode
     * (0x60000, REQUEST_JOIN_SOCIETY or REQUEST_SELECT_SOCIETY) tells updateData which navigation
     * rule to apply.
     */
    class MySocietyCallback(
        private val requestCode: Int, private val requestView: RequestView,
        activity: RequestView, requestId: Int
    ) : ResponseCallback<ResponseItemV2<MySocietyBean>?>(activity, requestId) {

        override fun onSuccess(response: ResponseItemV2<MySocietyBean>?, activity: RequestView?) {
            Log.i("requestData", "onSuccess after " + MySocietyBean::class.java)
            if (activity is VbBaseActivity<*>) {
                activity.updateData(response, requestCode)
            } else if (activity is BaseSearchFragment) {
                activity.updateData(response, requestCode)
            } else if (activity is InsertSocietyCardPopup) {
                activity.onResponse(response)
            }
        }

        /**
         * On failure the my-society branch of updateData receives null, which only drops any
         * pending recommend_societyNo, so a failed item tap opens no page.
         */
        override fun onFailure(call: d_2<d0?>?, throwable: Throwable?) {
            super.onFailure(call, throwable)
            if (requestView is VbBaseActivity<*>) {
                requestView.updateData<Any>(null, requestCode)
            } else if (requestView is BaseSearchFragment) {
                requestView.updateData(null, requestCode)
            }
        }
    }

    /**
     * Last reply for the user's society. The button handler reads its societyNo to open the chat
     * page, so it stays null until a my-society request succeeds.
     */
    private var mySociety: MySocietyBean? = null
    /**
     * Filled by updateGrowthInfo and passed to createSociety. It stays 0 when logged out, because
     * openCreateSociety then never asks for it.
     */
    private var growthLevel = 0

    companion object LAUNCHER {
        const val TAG = "SocietyRecommendation"

        /**
         * Request codes shared between the requests, end(), isLoadingEnable and updateData.
         * 0x30000 and REQUEST_REFRESH both mean the recommended list, while 0x60000 and the two
         * 0x6000x codes mean the user's society.
         */
        private const val REQUEST_REFRESH = 0x30001
        private const val REQUEST_JOIN_SOCIETY = 0x60001
        private const val REQUEST_SELECT_SOCIETY = 0x60002

        fun start(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    SocietyRecommendationActivity::class.java
                )
            )
        }

    }

    override fun initListeners() {
        // Right-hand title icon opens the general search screen with the "society" type.
        findViewById<DrawableText>(R.id.tv_menu_right).setOnClickListener(object : ActionClickListener() {
            override fun onViewClick(v: View?) {
                SimpleSearchActivity.start(this@SocietyRecommendationActivity, "society")
            }
        })
        viewBinding?.tvRanking?.setOnClickListener(object : ActionClickListener() {
            override fun onViewClick(v: View?) {
                SocietyRankingActivity.LAUNCHER.start(this@SocietyRecommendationActivity)
            }
        })
        viewBinding?.btnSociety?.setOnClickListener(object : ActionClickListener() {
            override fun onViewClick(v: View?) {
                // The button's own text picks the action, so the text that initView and updateData
                // set is what decides between opening the chat and creating a society.
                if (TextUtils.equals(resources.getString(R.string.society_my), viewBinding?.btnSociety?.text)) {
                    Log.i(TAG, "societyNo = ${mySociety?.societyInfoResult?.society?.societyNo}")

                    // Nothing happens when no society has loaded yet, because the whole chain is
                    // null-safe.
                    mySociety?.societyInfoResult?.society?.societyNo?.let { societyNo ->
                        TeamMessageActivity.start(this@SocietyRecommendationActivity, societyNo)
                    }
                } else {
                    createSociety(growthLevel)
                }
            }
        })

        // Refresh reloads both the list and the user's society. Only the list request carries
        // REQUEST_REFRESH, so end() stops the refresh spinner when that call completes.
        viewBinding?.refreshLayout?.setOnRefreshListener {
            requestRecommendedSocieties(REQUEST_REFRESH)
            requestMySociety()
        }
    }

    override fun initView() {
        super.initView()
        val sharedPreferenceUtil = SharedPreferenceUtil
        // With no token, the stored joined flag is reset, so a logged-out user sees the create
        // button.
        if (TextUtils.isEmpty(sharedPreferenceUtil.getToken()))
            sharedPreferenceUtil.setSocietyJoined(false)

        initTitleBar(
            resources.getString(R.string.society),
            true,
            showRightIcon = true,
            rightIconRes = R.mipmap.ic_society_search
        )
        // The first label comes from the cached flag and is corrected once the my-society reply
        // arrives.
        viewBinding?.btnSociety?.text = resources.getString(
            if (sharedPreferenceUtil.isSocietyJoined()) R.string.society_my else R.string.society_create
        )
        viewBinding?.rvSociety?.let {
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * Called once a request finishes. Only the refresh code stops the pull-to-refresh animation.
     */
    override fun end(requestCode: Int) {
        super.end(requestCode)

        if (requestCode == REQUEST_REFRESH) {
            viewBinding?.refreshLayout?.finishRefresh()
        }
    }

    /**
     * The first load uses 0x30000 rather than REQUEST_REFRESH, so isLoadingEnable shows the
     * loading state and end() leaves the refresh layout alone.
     */
    override fun loadData() {
        requestMySociety()

        // 0x30000：加载推荐社团列表
        requestRecommendedSocieties(0x30000)
    }

    /**
     * 加载推荐社团列表
     * @param requestCode 0x30000 加载 / REQUEST_REFRESH 下拉刷新
     */
    override fun requestRecommendedSocieties(requestCode: Int) {
        val url = ApiUrls.getUrl("/japi/social/society/recommend")
        // No extra parameters are sent. The token flag passed to RequestParams.build marks whether
        // the request is built for a logged-in user.
        val params = HashMap<String, String>()
        Log.i("requestData", "onSuccess begin " + List::class.java)
        HttpClient.request(
            url,
            RequestParams.build(
                params, !TextUtils.isEmpty(
                    SharedPreferenceUtil.getToken()
                )
            ),
            SocietyListCallback(
                requestCode,
                this,
                this,
                requestCode
            )
        )

        // Every list load, including refresh and the footer's "more", also refreshes the growth
        // level under the same request code.
        openCreateSociety(requestCode)
    }

    /**
     * The growth request only goes out with a token. Its reply is expected to arrive through
     * updateGrowthInfo.
     */
    private fun openCreateSociety(requestCode: Int = 0) {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            ApiUrls.requestGrowthInfo(this, requestCode)
        }
    }

    /**
     * 是否加载中
     */
    override fun isLoadingEnable(requestCode: Int): Boolean {
        // Beyond the base rule, a loading state shows for the first list load and for item taps. A
        // refresh shows none unless the base class asks for one.
        return super.isLoadingEnable(requestCode) || requestCode == 0x30000 ||
                requestCode == REQUEST_SELECT_SOCIETY
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> updateData(response: ResponseItemV2<T>?, requestCode: Int) {
        Log.d(TAG, "updateData ${getRequestLabel(requestCode)}： ${response?.errcode}")
        when (requestCode) {
            // 推荐社团列表
            0x30000, REQUEST_REFRESH -> {
                // A failed request arrives here as null, so list is null, the container becomes
                // GONE and an adapter with no items is still attached.
                val list = response?.data as? MutableList<Society>
                viewBinding?.flSocietyList?.visibility = if ((list?.size ?: 0) > 0) View.VISIBLE else View.GONE

                // The lambda parameter named viewBinding is the RecyclerView itself, and a fresh
                // adapter replaces the old one on every reply.
                viewBinding?.rvSociety?.let { viewBinding ->
                    val adapter = SearchSocietyAdapter(R.layout.item_view_society_recommendation, list)
                    adapter.setOnItemClickListener(object : StBaseAdapter.DebouncedItemClickListener() {
                        override fun onDebouncedClick(
                            adapter: BaseQuickAdapter<*, *>,
                            view: View, position: Int
                        ) {
                            // A logged-out tap sends the user to login instead of selecting.
                            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                                goLogin()
                            } else {
                                // The chosen societyNo is parked in the static memory cache. Then
                                // the my-society reply, tagged REQUEST_SELECT_SOCIETY, decides
                                // where to go.
                                list?.get(position)?.societyNo?.let {
                                    CacheMemoryStaticUtils.put("recommend_societyNo", it)
                                    requestMySociety(REQUEST_SELECT_SOCIETY)
                                }
                            }

                        }
                    })

                    // The footer reloads the list with the first-load code, which brings back the
                    // loading state and rebuilds the adapter.
                    val moreView: View = LayoutInflater.from(this).inflate(R.layout.footer_more, null)
                    moreView.setOnClickListener(object : ActionClickListener() {
                        override fun onViewClick(v: View?) {
                            requestRecommendedSocieties(0x30000)
                        }
                    })
                    adapter.addFooterView(moreView)
                    // Shown when the list is empty. Its button creates a society with the current
                    // growthLevel, which may still be 0 if growth info has not arrived.
                    adapter.setEmptyView(createEmptyView(
                        R.mipmap.gd_comment_empty,
                        "暂无社团\n快来创建社团吧~",
                        "创建社团"
                        , object : ActionClickListener() {
                            override fun onViewClick(v: View?) {
                                createSociety(growthLevel)
                            }
                        }
                    ))
                    viewBinding.adapter = adapter
                }
            }

            // 我的社团
            0x60000, REQUEST_JOIN_SOCIETY, REQUEST_SELECT_SOCIETY -> {
                // A null reply comes from a failed request or one with no response. It drops any
                // pending selection and keeps the button text and mySociety unchanged.
                if (response == null) {
                    CacheMemoryStaticUtils.remove("recommend_societyNo")
                    return
                }
                mySociety = response?.data as? MySocietyBean

                // The pending tap is read with an empty default, so isEmpty below means no item
                // was tapped.
                val recommendSocietyNo = CacheMemoryStaticUtils.get("recommend_societyNo", "")

                // The stored flag follows each successful reply, so the next initView label
                // matches the last known state.
                SharedPreferenceUtil.setSocietyJoined(mySociety?.existSociety == true)
                if (mySociety?.existSociety == true) {
                    viewBinding?.btnSociety?.text = resources.getString(R.string.society_my)

                    //已有社团
                    val societyNo = mySociety?.societyInfoResult?.society?.societyNo
                    if (societyNo == null) return
                    // Example: the user belongs to society "A" and taps "A", so the chat opens. If
                    // they tap "B", neither branch runs, control falls through, and the detail
                    // page for "B" opens below.
                    if (!TextUtils.isEmpty(recommendSocietyNo) && TextUtils.equals(
                            societyNo,
                            recommendSocietyNo
                        )
                    ) {
                        TeamMessageActivity.start(this, societyNo)
                        CacheMemoryStaticUtils.remove("recommend_societyNo")
                        return
                    } else if (REQUEST_JOIN_SOCIETY == requestCode) {
                        TeamMessageActivity.start(this, societyNo)
                        finish()
                        return
                    }

                } else {//没有社团
                    viewBinding?.btnSociety?.text = resources.getString(R.string.society_create)
                }
                // For REQUEST_JOIN_SOCIETY without a society, the user stays here. For any other
                // code, a pending tap opens the detail page for the tapped society.
                if (REQUEST_JOIN_SOCIETY == requestCode) {
                    Log.i(TAG, "stay on when no society")
                } else if (!TextUtils.isEmpty(recommendSocietyNo)) {
                    SocietyDetailActivity.LAUNCHER.start(this, recommendSocietyNo)
                }
                // Cleared on every non-null reply, so a stale selection cannot trigger navigation
                // on a later plain refresh.
                CacheMemoryStaticUtils.remove("recommend_societyNo")
            }
            else -> {
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The cache is static and outlives the activity, so an unresolved tap is dropped here.
        CacheMemoryStaticUtils.remove("recommend_societyNo")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            Log.i(TAG, "onActivityResult $data")
            when (requestCode) {
                // Request code 1 with RESULT_OK and a "societyNo" extra opens that society's chat.
                // Any other result is ignored.
                1 -> //社团
                    data?.getStringExtra("societyNo")?.let {
                        TeamMessageActivity.start(this, it)
                    }
                else -> {
                }
            }
        }
    }

    /**
     * 请求我的社团
     * @param requestCode 为 REQUEST_JOIN_SOCIETY 时，若已有社团则进入社团消息页并关闭当前页
     */
    private fun requestMySociety(requestCode: Int = 0x60000) {
        // Without a token nothing is requested, so mySociety and the button text keep their
        // current values.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) return

        val url = ApiUrls.getUrl("/japi/social/society/mySociety")
        val params = HashMap<String, String>()
        Log.i("requestData", "onSuccess begin " + MySocietyBean::class.java)
        HttpClient.request(
            url, RequestParams.build(
                params, !TextUtils.isEmpty(
                    SharedPreferenceUtil.getToken()
                )
            ),
            MySocietyCallback(
                requestCode,
                this,
                this,
                requestCode
            )
        )
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Only a login that names MainActivity applies here. The society state is requested again
        // before the screen closes.
        if (messageEvent is LoginSuccessEvent && messageEvent.activityClass == MainActivity::class.java) {
            requestMySociety()
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so the button and joined flag catch up with changes
        // made on other pages.
        requestMySociety()
    }

    /**
     * 更新成长等级
     */
    fun updateGrowthInfo(response: ResponseItemV2<e.p.c.k_2>?, requestCode: Int) {
        // The level becomes 0 whenever the response, its data or any later step of the chain is
        // null.
        growthLevel = response?.data?.D("growthLevel")?.j() ?: 0
        Log.i(TAG, "updateGrowthInfo mCurrentGrowthLevel=$growthLevel")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): ActivitySocietyRecommendationBinding {
        return ActivitySocietyRecommendationBinding.inflate(inflater, container, true)
    }
}
