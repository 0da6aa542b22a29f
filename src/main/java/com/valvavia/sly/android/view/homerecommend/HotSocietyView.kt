/*
 * Shows a list of hot societies two at a time and lets the user step through the rest with a "换一批"
 * button, filling in each creator's avatar and display name before a page appears. initData
 * prepares the list and placeholder, asks for the hot list, and loads the user's own society.
 * onListLoaded splits the response into two-item pages. fillUserInfo loads the creators of the
 * current page, and UserInfoFiller shows that page and then advances pageIndex. Tapping an item
 * reloads the user's society with type 2, and onMySocietyLoaded then picks which society screen to
 * open.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseView
import app.base.HttpRequester
import app.listener.EntityListCallback
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.activity.society.SocietySquareActivity
import com.valvavia.sly.android.adapter.SocietySquareAdapter
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.bean.society.SocietySquareItem
import com.valvavia.sly.android.databinding.HotSocietyViewBinding
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.SpacingDecoration
import com.valvavia.sly.android.view.VbFrameLayout
import okhttp3.ResponseBody
import retrofit2.Call

class HotSocietyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VbFrameLayout<HotSocietyViewBinding>(context, attrs) {

    /**
     * Latest own-society result. Its existSociety flag and society number decide whether a tapped
     * society opens the main screen or the detail screen.
     */
    private var mySociety: MySocietyBean? = null
    /**
     * Pages of at most two items each. It stays null until a list response with data arrives.
     */
    private var groupedItems: List<List<SocietySquareItem>>? = null
    /**
     * Index of the page the next fillUserInfo call will show. Only UserInfoFiller moves it
     * forward, after the page is on screen.
     */
    private var pageIndex: Int = 0 //换一批 页面索引

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): HotSocietyViewBinding = HotSocietyViewBinding.inflate(inflater, container, attachToParent)

    /**
     * Views and the placeholder are set up before either request starts, so the responses always
     * find a ready adapter.
     */
    override fun initData() {
        initViews()
        refresh()
        loadMySociety()
    }

    fun setMySocietyBean(mySocietyBean: MySocietyBean?) {
        this.mySociety = mySocietyBean
        // The stored flag is true only when a result exists and its existSociety is true. A null
        // bean stores false.
        SharedPreferenceUtil.setIsMySociety(mySociety != null && mySociety?.existSociety == true)
    }

    private fun initViews() {
        mTag = "HotSocietyView"

        showPlaceHolder()
        viewBinding?.apply {
            recyclerView.apply {
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                addItemDecoration(
                    SpacingDecoration(
                        SizeUtils.dp2px(12f),
                        0,
                        false,
                    )
                )

                val adapter = SocietySquareAdapter(true, true)
                // The tap is handled only when the top activity is a BaseActivity. Without a token
                // it opens login instead of loading anything.
                adapter.setOnItemClickListener { _, _, position ->
                    val activity = ActivityUtils.getTopActivity() ?: return@setOnItemClickListener
                    if (activity !is BaseActivity) return@setOnItemClickListener

                    if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                        activity.goToLogin()
                        return@setOnItemClickListener
                    }

                    val societyNo = adapter.getItem(position).societyNo?: return@setOnItemClickListener

                    // The society number goes through the in-memory cache because the callback
                    // only carries the response and type. onMySocietyLoaded reads this key and
                    // then removes it.
                    CacheMemoryStaticUtils.put("hot_societyNo", societyNo)
                    // Type 2 makes the callback navigate once the membership data is fresh, so the
                    // choice between screens uses up-to-date data.
                    loadMySociety(type = 2)
                    AppUtil.reportEvent(
                        statisticsCategory,
                        "hot_society_${viewBinding?.hotSociety?.text}",
                        societyNo,
                        "society"
                    )
                }
                this.adapter = adapter
            }

            // This shows the next page of the list that is already loaded. It issues no new list
            // request.
            refreshTv.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    animateRefresh()
                    fillUserInfo()
                    MiniGameTracker.trackClick(
                        ActivityUtils.getTopActivity(),
                        null,
                        statisticsCategory,
                        "热门社团换一批_${viewBinding?.hotSociety?.text}",
                        ""
                    )
                }
            })

            ivMore.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    val activity = ActivityUtils.getTopActivity() ?: return
                    SocietySquareActivity.start(activity)
                    AppUtil.reportEvent(statisticsCategory, "hot_society_${viewBinding?.hotSociety?.text}", "查看更多")
                }
            })
        }
    }

    fun loadMySociety(type: Int = 1) {
        // Without a login token nothing is requested, so neither type 1 nor type 2 is ever
        // delivered.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) return
        val url = HttpUtil.buildApiUrl("/japi/social/society/mySociety")
        val params = HashMap<String?, String?>()
        Log.i("requestData", "onSuccess begin " + MySocietyBean::class.java)

        HttpRequester.request<ResponseItem<MySocietyBean?>?>(
            url,
            RequestSigner.addCommonParamsOptional(params, !TextUtils.isEmpty(SharedPreferenceUtil.getToken())),
            MySocietyCallback(this, type, url)
        )
    }

    /**
     * Routes the result by the runtime type of the view. The when takes the first branch that
     * matches, so a view of more than one listed type gets only the earlier branch.
     */
    class MySocietyCallback(val requestView: BaseView, val type:Int, val url:String): JsonResponseCallback<ResponseItem<MySocietyBean?>>(requestView,type){

        /**
         * The failure path passes null with the same type, but only to the four view kinds listed
         * here.
         */
        override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
            super.onFailure(call, t)
            Log.i("requestData", "onFailure ${t?.message}, url=$url")
            when (requestView) {
                is VbBaseActivity<*> -> {
                    requestView.updateData<Any>(null, type)
                }

                is BaseSearchFragment<*> -> {
                    requestView.updateSearchRecommendation2<Any>(null, type)
                }

                is VbBaseFragment<*> -> {
                    requestView.updateData<Any>(null, type)
                }

                is LoadingRequestListener -> {
                    (requestView as LoadingRequestListener).updateData<Any>(null, type)
                }
            }
        }

        /**
         * This dispatches on the target passed to onSuccess, not on requestView.
         */
        override fun onSuccess(response: ResponseItem<MySocietyBean?>?, target:BaseView?) {
            Log.i("requestData", "onSuccess after " + MySocietyBean::class.java)
            when (target) {
                is VbBaseActivity<*> -> {
                    target.updateData(response, type)
                }

                is BaseSearchFragment<*> -> {
                    target.updateSearchRecommendation2(response, type)
                }
                is InsertSocietyCardPopup->{
                    target.showRecommendations(response)
                }
                is HotSocietyView->{
                    target.onMySocietyLoaded(response,type)
                }
                is SocietyPostBase->{
                    target.updateMemberLevels(response,type)
                }
                is VbBaseFragment<*>->{
                    target.updateData(response, type)
                }
                is SocietyChatFragment->{
                    target.updateMemberLevels(response,type)
                }
                is RecommendHotSocietyView->{
                    target.onMySocietyLoaded(response,this.type)
                }
                is LoadingRequestListener->{
                    (target as LoadingRequestListener).updateData(response, type)
                }
            }
        }

    }

    fun fillUserInfo() {
        // Returns when nothing is loaded yet or the index is out of range, so the adapter keeps
        // its current content.
        if (groupedItems == null || pageIndex >= groupedItems!!.size)
            return
        val list = groupedItems!![pageIndex]
        // The creator ids of one page, at most two entries, are loaded together.
        val userList = list.map { it.createUser.toString() }.toList()
        UserInfoLoader.get().loadUsersWithVersion(userList, UserInfoFiller(list, this)) // 异步加载所有用户信息
    }

    class UserInfoFiller(val list: List<SocietySquareItem>, val view: HotSocietyView) :
        EntityListCallback {

        /**
         * Every item is matched against every loaded profile by creator id. Items without a
         * matching profile keep their old avatar and name.
         */
        override fun onEntitiesLoaded(userInfoList: List<UserProfile3>) {
            list.forEach { item ->
                userInfoList.forEach { userInfo ->
                    if (item.createUser == userInfo.userid) {
                        item.avatar = userInfo.avatar
                        item.displayName = userInfo.displayName
                    }
                }
            }
            (view.viewBinding?.recyclerView?.adapter as? SocietySquareAdapter)?.setList(list)
            // The index wraps around after the last page. With 30 items there are 15 pages, so
            // after page 14 is shown the next press shows page 0.
            if (view.pageIndex == view.groupedItems!!.size - 1) {
                view.pageIndex = 0
            } else {
                view.pageIndex += 1
            }
        }
    }

    fun refresh() {
        // Starts again from the first page. The request asks for a count of 30.
        pageIndex = 0
        HttpUtil.getHotSocietyList(this, 30)
    }

    private fun animateRefresh() {
        viewBinding?.ivRefresh?.apply {
            // The icon turns to 360 degrees and is then set back to 0. Without the reset, the next
            // animate() call would already be at its target and would not turn.
            animate().rotation(360f).setDuration(800).withEndAction {
                resetRotation(this)
            }.start()
        }
    }

    private fun resetRotation(imageView: AppCompatImageView) {
        imageView.rotation = 0f
    }

    fun onListLoaded(itemResponse: ResponseItem<List<SocietySquareItem>?>?) {
        if (itemResponse?.data != null) {
            // Null entries are dropped before the items are split into pairs. Five items give
            // [[a,b],[c,d],[e]], so the last page can hold one item.
            groupedItems = itemResponse.data?.filterNotNull()?.chunked(2)
            // The first page is shown as soon as the list arrives.
            fillUserInfo()
        }

        viewBinding?.refreshTv?.visibility = View.VISIBLE
        // Null or empty data hides the whole view. If data is null, groupedItems keeps the pages
        // from the previous load.
        if (itemResponse?.data.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            removePlaceHolder()
            visibility = View.VISIBLE
        }
    }

    /**
     * Type 1 only stores the result. Type 2 stores it and also opens a society screen. Any other
     * type is ignored.
     */
    fun<T> onMySocietyLoaded(result: ResponseItem<T>?, type:Int) {
        when (type) {
            1 -> {
                setMySocietyBean(result?.data as? MySocietyBean)
            }

            2 -> {// type=2->点击任一社团
                setMySocietyBean(result?.data as? MySocietyBean)
                // Falls back to an empty society number when nothing was cached.
                val societyNo = CacheMemoryStaticUtils.get("hot_societyNo", "")
                val activity = ActivityUtils.getTopActivity() ?: return

                // The main screen opens only when the user's own society has the same number as
                // the tapped one. Every other case opens the detail screen.
                if (mySociety != null && mySociety?.existSociety == true
                    && TextUtils.equals(mySociety?.societyInfoResult?.society?.societyNo, societyNo)) {
                    SocietyMainActivity.start(activity, societyNo)
                } else {
                    SocietyDetailActivity.start(activity, societyNo)
                }
                // Clears the cached number so a later type 2 load does not reuse it.
                CacheMemoryStaticUtils.remove("hot_societyNo")
            }
        }
    }

    fun setTitle(title:String?){
        viewBinding?.hotSociety?.text=title
    }

}
