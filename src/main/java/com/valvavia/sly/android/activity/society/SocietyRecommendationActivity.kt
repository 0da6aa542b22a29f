/*
 * Shows a list of recommended societies and a button that either opens the user's own society or
 * starts society creation. Loading and pull-to-refresh send a recommend-list request and, when a
 * login token exists, a my-society request and a growth-info request. The two nested callbacks
 * pass each result, or null on failure, to `updateData` together with its request code.
 * `updateData` uses that code to choose between rebuilding the list and updating the my-society
 * state. A tapped recommendation is held in the process-wide memory cache under
 * "recommend_societyNo" until the next my-society response decides which screen to open.
 */
package com.valvavia.sly.android.activity.society

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseView
import app.base.HttpRequester
import app.listener.ViewClickListener
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.activity.search.SimpleSearchActivity
import com.valvavia.sly.android.adapter.SearchSocietyAdapter
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.databinding.ActivitySocietyRecommendationBinding
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.event.LoginSuccessEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.BaseHttpCallback
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import okhttp3.ResponseBody
import retrofit2.Call

class SocietyRecommendationActivity : VbBaseActivity<ActivitySocietyRecommendationBinding>() {
    /**
     * Set only from non-null my-society responses in updateData, so a failed request keeps the
     * previous value.
     */
    var mySocietyBean:MySocietyBean? = null
    /**
     * Stays 0 until updateGrowthInfo stores a level, and the create paths pass it to
     * checkSocietyCreation.
     */
    var growthLevel = 0


    override fun onBindListener() {
        findViewById<View>(R.id.tv_menu_right).setOnClickListener(object :ViewClickListener(){
            override fun onViewClick(p0: View?) {
                SimpleSearchActivity.start(this@SocietyRecommendationActivity, "society")
            }
        })
        binding?.rankingEntry?.setOnClickListener(object :ViewClickListener() {
            override fun onViewClick(p0: View?) {
                SocietyRankingActivity.start(this@SocietyRecommendationActivity)
            }

        })
        binding?.btnSociety?.setOnClickListener(object :ViewClickListener() {
            override fun onViewClick(p0: View?) {
                // Which branch runs depends on the button's current label, so the text set in
                // onDataCleared and updateData is the state here. For example, a "create" label
                // leads to checkSocietyCreation(growthLevel).
                if (TextUtils.equals(resources.getString(R.string.society_my), binding?.btnSociety?.text)) {
                    if(isLoggingEnabled) Log.i(className,"societyNo = ${mySocietyBean?.societyInfoResult?.society?.societyNo}")
                    // If no my-society response has arrived yet, or it has no society number, the
                    // tap does nothing.
                    mySocietyBean?.societyInfoResult?.society?.societyNo?.let {
                        SocietyMainActivity.NAVIGATOR.start(this@SocietyRecommendationActivity, it)
                    }
                } else { // 创建社团将判定等级
                    checkSocietyCreation(growthLevel)
                }

            }
        })
        // The refresh uses REQUEST_RECOMMEND_REFRESH so that end() stops the refresh animation
        // only for this request. The my-society reload uses its default code.
        binding?.refreshLayout?.setOnRefreshListener {
            requestData(REQUEST_RECOMMEND_REFRESH)
            refreshMySociety()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivitySocietyRecommendationBinding {
        return ActivitySocietyRecommendationBinding.inflate(inflater, container, true)
    }

    /**
     * Does nothing without a login token, so a logged-out user keeps the button label from
     * onDataCleared. The default code leads to the shared my-society branch of updateData. An item
     * tap passes REQUEST_SOCIETY_JOIN instead.
     */
    private fun refreshMySociety(requestCode: Int = 393216) {
        if(!TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            val url = HttpUtil.buildApiUrl("/japi/social/society/mySociety")
            val map: Map<String?, String?> = HashMap()
            Log.i(
                "requestData", "onSuccess begin " +
                        MySocietyBean::class.java
            )
            // Sends the common parameters with an otherwise empty map, and MySocietyCallback
            // returns the result to updateData under the same code.
            HttpRequester.request<Any>(
                url,
                RequestSigner.addCommonParamsOptional(map,!TextUtils.isEmpty(SharedPreferenceUtil.token)),
                MySocietyCallback(this, requestCode, url)
            )
        }
    }

    /**
     * A null response, null data or a missing field all give 0. For example, data
     * {"growthLevel":3} gives 3.
     */
    fun updateGrowthInfo(responseBody: ResponseItem<JsonObject>?, requestCode: Int) {
        growthLevel = if(responseBody!=null) {
             responseBody.data?.get("growthLevel")?.asInt?:0
        }else {
            0
        }
        Log.i(className,"updateGrowthInfo mCurrentGrowthLevel=${growthLevel}")
    }

    override fun onDataPrepared() {
        refreshMySociety()
        // This code is one of the two handled by the list branch of updateData, and
        // isLoadingEnable enables the loading indicator for it.
        requestData(196608)
    }

    override fun onDataCleared() {
        super.onDataCleared()
        // Clearing the flag when logged out makes the button label below read "create".
        if(TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            SharedPreferenceUtil.setIsMySociety(false)
        }
        initTitleBar(resources.getString(R.string.society), true, false, true, R.mipmap.search_tab_icon, false)
        binding?.apply {
            // The starting label comes from the stored flag, and later my-society responses
            // replace it.
            btnSociety?.text = resources.getString(if(!SharedPreferenceUtil.isMySociety()) R.string.society_create else R.string.society_my)
            rvSociety.apply {
                // The list is configured once here, while updateData only swaps in a new adapter.
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(this@SocietyRecommendationActivity, LinearLayoutManager.VERTICAL, false)
            }
        }
    }
    override fun end(requestId: Int) {
        super.end(requestId)
        // Only the pull-to-refresh code finishes the refresh animation. Every other code is
        // handled by super.end alone.
        when (requestId) {
            REQUEST_RECOMMEND_REFRESH -> {
                binding?.refreshLayout?.finishRefresh()
            }

            else -> {}
        }
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        // Adds the initial-load code and the join check to whatever the base class enables.
        // REQUEST_RECOMMEND_REFRESH gets a loading indicator only if the base returns true.
        return super.isLoadingEnable(requestId) or (requestId == 196608) or (REQUEST_SOCIETY_JOIN == requestId)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            Log.i(className,"onActivityResult $data")
            // Only request code 1 with a "societyNo" extra opens a society. Any other result is
            // ignored.
            when (requestCode) {
                1 -> {
                    if (data != null) {
                        val societyNo = data.getStringExtra("societyNo")
                        if (societyNo != null) {
                            SocietyMainActivity.NAVIGATOR.start(this, societyNo)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The memory cache is process-wide, so a pending tapped number would otherwise outlive
        // this screen.
        CacheMemoryStaticUtils.remove("recommend_societyNo")
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)

        when (messageEvent) {
            is LoginSuccessEvent -> {
                // Reloads the my-society state now that a token exists, then leaves through the
                // back path.
                refreshMySociety()
                onBackPressed()
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the button reflects changes made on screens opened from here.
        refreshMySociety()
    }


    /**
     * Sends the recommend list with the given code, and requestRecommend sends the growth-info
     * request under the same code.
     */
    override fun requestData(requestCode: Int) {
        val url = HttpUtil.buildApiUrl("/japi/social/society/recommend")
        val map: Map<String?, String?> = HashMap()
        Log.i(
            "requestData", "onSuccess begin " +
                    List::class.java
        )
        HttpRequester.request<Any>(
            url,
            RequestSigner.addCommonParamsOptional(map,!TextUtils.isEmpty(SharedPreferenceUtil.token)),
            RecommendListCallback(this, requestCode, url)
        )
        requestRecommend(requestCode)
    }

    /**
     * Formats the code in hex for logs, for example 196609 becomes "0x30001".
     */
    private fun describeRequest(requestCode: Int): String = "0x${Integer.toHexString(requestCode)}"

    override fun <T> updateData(item: ResponseItem<T>?, requestCode: Int) {
        if(isLoggingEnabled) Log.d(className, "updateData ${describeRequest(requestCode)}： ${item?.code}")
        // Codes not listed in either branch pass through with no effect.
        when(requestCode){
            REQUEST_RECOMMEND_REFRESH,
            196608-> {
                // A null item or data that is not a list gives a null list, which hides the header
                // below.
                val recommendList = item?.data as? MutableList<Society>

                // The header is shown only when at least one society is present, so null or 0
                // items give GONE.
                binding?.recommendHeader?.visibility = if((recommendList?.size?:0)> 0) View.VISIBLE else View.GONE
                binding?.rvSociety?.apply {
                    // A new adapter is built for each response, so the footer, listeners and empty
                    // view are attached fresh each time and never pile up.
                    val iAdapter = SearchSocietyAdapter(R.layout.item_view_society_recommendation, recommendList)
                    iAdapter.let { adapter ->
                        adapter.setOnItemClickListener(object :
                            StBaseAdapter.ItemClickListener() {
                            override fun onItemClick(
                                adapter: BaseQuickAdapter<*, *>,
                                view: View,
                                position: Int
                            ) {
                                // A logged-out tap asks for login and leaves the cache untouched.
                                if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
                                    requireLogin()
                                    return
                                }
                                recommendList?.let {
                                    it.get(position)?.societyNo?.let { societyNo ->
                                        CacheMemoryStaticUtils.put("recommend_societyNo", societyNo)
                                        refreshMySociety(REQUEST_SOCIETY_JOIN)
                                    }
                                }

                            }
                        })
                        val footView = LayoutInflater.from(this@SocietyRecommendationActivity).inflate(R.layout.footer_more, null)
                        footView.setOnClickListener(object : ViewClickListener() {
                            override fun onViewClick(v : View?) {
                                // The footer resends the initial-load request, which replaces the
                                // list with a new adapter rather than appending to it.
                                requestData(196608)
                            }
                        })
                        adapter.addFooterView(footView)
                        // The empty view's create button uses the same growth-level check as the
                        // society button.
                        adapter.setEmptyView(createEmptyView(R.mipmap.gd_comment_empty, "暂无社团\n快来创建社团吧~","创建社团", object :ViewClickListener(){
                            override fun onViewClick(v: View?) {
                                checkSocietyCreation(growthLevel)
                            }
                        }))
                    }

                    adapter = iAdapter
                }

            }
            // The three "my society" codes share this branch and differ only in what happens after
            // the button is updated. A failed request arrives here with null and leaves the bean,
            // flag and button as they were.
            393216,
            REQUEST_SOCIETY_CHECK,
            REQUEST_SOCIETY_JOIN -> {
                // If the response holds data of another type, the bean becomes null, and then the
                // flag and label switch to "create".
                if (item != null) mySocietyBean = item.data as? MySocietyBean?
                val recommendSocietyNo = CacheMemoryStaticUtils.get("recommend_societyNo", "")
                if (item != null) SharedPreferenceUtil.setIsMySociety(mySocietyBean?.existSociety == true)
                if(mySocietyBean?.existSociety == true) {
                    binding?.btnSociety?.text = resources.getString(R.string.society_my)
                    // A society without a number returns here, before the cache removal at the end
                    // of the branch.
                    val societyNo = mySocietyBean!!.societyInfoResult?.society?.societyNo ?: return
                    // If the tapped society is the user's own, it opens directly. For example, own
                    // "A1" and cached "A1" open the main page and clear the cache.
                    if(!TextUtils.isEmpty(recommendSocietyNo) && TextUtils.equals(societyNo,recommendSocietyNo)) {
                        SocietyMainActivity.NAVIGATOR.start(this@SocietyRecommendationActivity, societyNo)
                        CacheMemoryStaticUtils.remove("recommend_societyNo")
                        return
                    }
                    // The check code opens the user's society and closes this screen.
                    if(REQUEST_SOCIETY_CHECK == requestCode) {
                        SocietyMainActivity.NAVIGATOR.start(this@SocietyRecommendationActivity, societyNo)
                        finish()
                        return
                    }
                } else if (item != null) {
                    binding?.btnSociety?.text = resources.getString(R.string.society_create)
                }
                // Apart from the check code, any code reaching here with a cached number opens
                // that society's detail page. For example, own "A1" and tapped "B2" open the
                // detail page for "B2". This also happens for the default code used by onResume.
                if(REQUEST_SOCIETY_CHECK == requestCode) {
                    Log.i(className,"stay on when no society")
                } else {
                    if(!TextUtils.isEmpty(recommendSocietyNo)) {
                        SocietyDetailActivity.start(this, recommendSocietyNo.toString())
                    }
                }
                // Every path that reaches this line clears the key, so one tap leads to at most
                // one navigation.
                CacheMemoryStaticUtils.remove("recommend_societyNo")
            }
        }
    }

    /**
     * Logged-in only. The default code 0 applies when no code is given.
     */
    fun requestRecommend(requestCode: Int = 0) {
        if(!TextUtils.isEmpty(SharedPreferenceUtil.token))
            HttpUtil.requestGrowthInfo(this, requestCode)
    }

    /**
     * Sends a success to the first target type that matches, in the order written. VbBaseActivity
     * is checked first, so this screen receives results through updateData. On failure only four
     * target types get a null result, and any other type gets only super.onFailure.
     */
    class RecommendListCallback(target: BaseView, requestCode: Int, url: String?) : BaseHttpCallback<ResponseItem<List<Society?>?>>(target, requestCode) {
        /**
         * Kept as fields because onFailure receives no target or request code of its own.
         */
        val target: BaseView
        val requestCode: Int
        private val url: String?
        override fun onSuccess(item: ResponseItem<List<Society?>?>?, target: BaseView?) {
            Log.i("requestData", "onSuccess after " + List::class.java)
            if (target is VbBaseActivity<*>) {
                target.updateData(item, requestCode)
            }else if (target is BaseSearchFragment<*>) {
                target.updateSearchRecommendation2(item, requestCode)
            } else if (target is InsertSocietyCardPopup) {
                target.showRecommendations(item)
            } else if (target is HotSocietyView) {
                target.onMySocietyLoaded(item, requestCode)
            } else if (target is SocietyPostBase) {
                target.updateMemberLevels(item, requestCode)
            } else if (target is VbBaseFragment<*>) {
                target.updateData(item, requestCode)
            } else if (target is SocietyChatFragment) {
                target.updateMemberLevels(item, requestCode)
            }else if(target is RecommendHotSocietyView) {
                target.onMySocietyLoaded(item, requestCode)
            }else if(target is LoadingRequestListener) {
                target.updateData(item, requestCode)
            }
        }

        /**
         * Passing null lets updateData treat a failure as a missing response. The my-society state
         * stays as it was, and the list header is hidden.
         */
        override fun onFailure(call: Call<ResponseBody?>?, t: Throwable?) {
            super.onFailure(call, t)
            Log.i(
                "requestData",
                "onFailure " + t?.message + ", url=" + url
            )
            if (target is VbBaseActivity<*>) {
                target.updateData<Any>(null, requestCode)
            }else if (target is BaseSearchFragment<*>) {
                target.updateSearchRecommendation2<Any>(null, requestCode)
            }else if (target is VbBaseFragment<*>) {
                target.updateData<Any>(null, requestCode)
            }
            else if(target is LoadingRequestListener) {
                target.updateData<Any>(null, requestCode)
            }
        }

        init {
            this.target = target
            this.requestCode = requestCode
            this.url = url
        }
    }

    /**
     * Uses the same dispatch chain as RecommendListCallback, typed for the my-society bean. This
     * screen therefore receives it through updateData.
     */
    class MySocietyCallback(target: BaseView, requestCode: Int, url: String?) : BaseHttpCallback<ResponseItem<MySocietyBean?>?>(target, requestCode) {
        val target: BaseView
        private val url: String?
        val requestCode: Int
        override fun onSuccess(item: ResponseItem<MySocietyBean?>?, target: BaseView?) {
            Log.i("requestData", "onSuccess after " + MySocietyBean::class.java)
            if (target is VbBaseActivity<*>) {
                target.updateData(item, requestCode)
            }else if (target is BaseSearchFragment<*>) {
                target.updateSearchRecommendation2(item, requestCode)
            } else if (target is InsertSocietyCardPopup) {
                target.showRecommendations(item)
            } else if (target is HotSocietyView) {
                target.onMySocietyLoaded(item, requestCode)
            } else if (target is SocietyPostBase) {
                target.updateMemberLevels(item, requestCode)
            } else if (target is VbBaseFragment<*>) {
                target.updateData(item, requestCode)
            }else if (target is SocietyChatFragment) {
                target.updateMemberLevels(item, requestCode)
            }else if(target is RecommendHotSocietyView) {
                target.onMySocietyLoaded(item, requestCode)
            }else if(target is LoadingRequestListener) {
                target.updateData(item, requestCode)
            }
        }

        /**
         * Failure handling matches RecommendListCallback: only the four listed target types
         * receive a null result.
         */
        override fun onFailure(call: Call<ResponseBody?>?, t: Throwable?) {
            super.onFailure(call, t)
            Log.i(
                "requestData",
                "onFailure " + t?.message + ", url=" + url
            )
            if (target is VbBaseActivity<*>) {
                target.updateData<Any>(null, requestCode)
            }else if (target is BaseSearchFragment<*>) {
                target.updateSearchRecommendation2<Any>(null, requestCode)
            }else if (target is VbBaseFragment<*>) {
                target.updateData<Any>(null, requestCode)
            }
            else if(target is LoadingRequestListener) {
                target.updateData<Any>(null, requestCode)
            }
        }

        init {
            this.target = target
            this.requestCode = requestCode
            this.url = url
        }
    }

    /**
     * updateData groups REQUEST_SOCIETY_CHECK and REQUEST_SOCIETY_JOIN with 393216, and
     * REQUEST_RECOMMEND_REFRESH with 196608. The code alone selects the branch.
     */
    companion object {
        const val TAG = "SocietyRecommendation"
        const val REQUEST_SOCIETY_CHECK: Int = 393217
        const val REQUEST_SOCIETY_JOIN: Int = 393218
        const val REQUEST_RECOMMEND_REFRESH = 196609

        /**
         * Starts the screen with no extras, so all of its state comes from the requests made after
         * it opens.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, SocietyRecommendationActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
