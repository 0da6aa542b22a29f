/*
 * Shows hot societies two at a time: once onHotSocietiesLoaded receives a list, it splits it into
 * pairs, looks up each pair's creator profiles, and then hands the filled pair to the adapter.
 * Each refresh click shows the next pair from the list already loaded, without fetching again. A
 * click on an item goes through the my-society request with code 2, and its answer decides which
 * society screen opens. The shared state is squareItemGroups, pageIndex, refreshing and mySociety,
 * which the callbacks below read and write back into this view.
 */
package com.valvavia.sly.android.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.valvavia.sly.android.adapter.SocietySquareAdapter
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.PushConfig
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.bean.society.SocietySquareItem
import com.valvavia.sly.android.databinding.ViewRecommendHotSocietyBinding
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import okhttp3.ResponseBody
import retrofit2.Call

class RecommendHotSocietyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VbFrameLayout<ViewRecommendHotSocietyBinding>(context, attrs) {

    /**
     * Pairs made by chunked(2), so the last group may hold one item. For example, 5 items become
     * groups of 2, 2 and 1.
     */
    private var squareItemGroups: List<List<SocietySquareItem>>? = null
    /**
     * Index of the group that fillUserInfo shows next. SocietyUserInfoCallback advances it after
     * each display and wraps it back to 0.
     */
    private var pageIndex = 0
    /**
     * Only the refresh click sets this to true, and nothing shown resets it, so after the first
     * refresh canShowPopupCallback is no longer invoked.
     */
    private var refreshing = false
    var gameId: Long? = null
    var canShowPopupCallback: ((canShow: Boolean) -> Unit)? = null
    /**
     * The setter copies existSociety into shared preferences, and a null bean stores false.
     */
    private var mySociety: MySocietyBean? = null
        set(value) {
            field = value
            SharedPreferenceUtil.setMySociety(value?.existSociety == true)
        }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        root: Boolean
    ): ViewRecommendHotSocietyBinding {
        return ViewRecommendHotSocietyBinding.inflate(inflater, container, root)
    }

    override fun initData() {
        initContentViews()
    }

    /**
     * The placeholder stays until onHotSocietiesLoaded gets a non-empty list.
     */
    fun initContentViews() {
        showPlaceHolder()
        viewBinding?.recyclerView?.run {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                SpacingDecoration(SizeUtils.dp2px(12f), 0, false)
            )
            val adapter = SocietySquareAdapter(true, true).apply {
                // A click needs a top activity that is a BaseActivity, and a non-empty token,
                // otherwise the login screen opens. The society number travels through the memory
                // cache because requestMySociety carries only a request code. Code 2 makes
                // onMySocietyLoaded navigate.
                setOnItemClickListener { _, _, i ->
                    val activity: Activity = ActivityUtils.getTopActivity()
                        ?: return@setOnItemClickListener
                    val baseActivity = activity as? BaseActivity
                        ?: return@setOnItemClickListener
                    val token = SharedPreferenceUtil.getToken()
                    if (TextUtils.isEmpty(token)) {
                        baseActivity.showLogin()
                        return@setOnItemClickListener
                    }
                    val item = getItem(i)
                    val societyNo = item.societyNo ?: return@setOnItemClickListener
                    CacheMemoryStaticUtils.put("hot_societyNo", societyNo)
                    requestMySociety(2)
                }
            }
            this.adapter = adapter
        }
        viewBinding?.tvRefresh?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // Refresh does not reload the list; fillUserInfo shows the next pair from
                // squareItemGroups.
                refreshing = true
                rotateRefreshIcon()
                fillUserInfo()
            }
        })
    }

    private fun rotateRefreshIcon() {
        viewBinding?.ivRefresh?.let {
            // The icon rotates to an absolute 360 degrees, so resetting it to 0 at the end is what
            // lets the next click animate again.
            it.animate()
                .rotation(360f) // 旋转角度
                .setDuration(800) // 动画时长
                .withEndAction {
                    it.rotation = 0f
                }
                .start()
        }
    }

    fun loadHotSocieties(pushConfig: PushConfig?) {
        // Resetting to 0 makes the first pair show once the new list arrives. Code 1 refreshes
        // mySociety without navigating.
        pageIndex = 0
        requestMySociety()
        HttpUtil.getHotSocietyList(
            this,
            20,
            pushConfig?.societyNos,
            gameId
        )
    }

    fun requestMySociety(request: Int = 1) {
        val token = SharedPreferenceUtil.getToken()
        // Without a token, nothing is requested and mySociety keeps its old value.
        if (TextUtils.isEmpty(token)) return
        val url: String = HttpUtil.buildApiUrl("/japi/social/society/mySociety")
        val params = HashMap<String, String>()
        Log.i("requestData", "onSuccess begin " + MySocietyBean::class.java.toString())
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, !TextUtils.isEmpty(token)),
            MySocietyResponseCallback(this, request, url)
        )
    }

    fun onHotSocietiesLoaded(data: ResponseItem<List<SocietySquareItem>>?) {
        // The popup callback gets true only when the list is non-empty, and only on loads before
        // any refresh click.
        if (!refreshing) {
            canShowPopupCallback?.invoke(
                !(data?.data.isNullOrEmpty())
            )
        }
        data?.data?.let {
            squareItemGroups = it.chunked(2)
            fillUserInfo()
        }
        // The refresh label shows even for an empty list, but the view as a whole is hidden when
        // the list is null or empty.
        viewBinding?.tvRefresh?.visibility = VISIBLE
        val canShow = !data?.data.isNullOrEmpty()
        if (canShow) {
            removePlaceHolder()
        }
        visibility = if (canShow) VISIBLE else GONE
    }

    private fun fillUserInfo() {
        squareItemGroups?.let {
            // Returns when no groups exist yet or pageIndex is past the end. Otherwise it requests
            // profiles for the creator ids of the current pair, as strings.
            if (pageIndex >= it.size) return
            val squareItems = it[pageIndex]
            UserInfoLoader.getInstance().loadUsersWithVersion(
                squareItems.map { item ->
                    item.createUser.toString()
                }.toMutableList(),
                SocietyUserInfoCallback(squareItems, this)
            )
        }
    }

    /**
     * The data is cast to MySocietyBean, so data of any other type sets mySociety to null.
     */
    fun <T> onMySocietyLoaded(myself: ResponseItem<T>?, request: Int) {
        if (request == 1) {
            mySociety = myself?.data as? MySocietyBean?
        } else if (request == 2) {
            mySociety = myself?.data as? MySocietyBean?
            val societyNo = CacheMemoryStaticUtils.get("hot_societyNo", "")
            // Returning here skips the remove below, so the cached number stays until the next
            // successful navigation.
            val activity = ActivityUtils.getTopActivity() ?: return
            // The society main screen opens only when the user's own society is the clicked one;
            // any other society opens the detail screen.
            if (mySociety?.existSociety == true
                && TextUtils.equals(
                    mySociety?.societyInfoResult?.society?.societyNo, societyNo
                )
            ) {
                SocietyMainActivity.launch(activity, societyNo)
            } else {
                SocietyDetailActivity.start(
                    activity,
                    societyNo
                )
            }
            CacheMemoryStaticUtils.remove("hot_societyNo")
        }
    }

    /**
     * The first branch whose type check matches wins. Because `is X?` also matches null, a null
     * target stops at the BaseSearchFragment branch, and its safe call then does nothing.
     */
    internal class MySocietyResponseCallback(
        private val owner: BaseView,
        private val request: Int,
        private val url: String
    ) : JsonResponseCallback<ResponseItem<MySocietyBean?>>(owner, request) {
        override fun onSuccess(data: ResponseItem<MySocietyBean?>?, target: BaseView?) {
            Log.i("requestData", "onSuccess after " + MySocietyBean::class.java.toString())
            if (target is VbBaseActivity<*>) {
                target.updateData(data, request)
            } else if (target is BaseSearchFragment<*>?) {
                target?.updateSearchRecommendation2(data, request)
            } else if (target is InsertSocietyCardPopup?) {
                target?.showRecommendations(data)
            } else if (target is HotSocietyView?) {
                target?.onMySocietyLoaded(data, request)
            } else if (target is SocietyPostBase?) {
                target?.updateMemberLevels(data, request)
            } else if (target is VbBaseFragment<*>?) {
                target?.updateData(data, request)
            } else if (target is SocietyChatFragment?) {
                target?.updateMemberLevels(data, request)
            } else if (target is RecommendHotSocietyView?) {
                target?.onMySocietyLoaded(data, request)
            } else if (target is LoadingRequestListener?) {
                target?.updateData(data, request)
            }
        }

        /**
         * On failure, only owners that match the activity, fragment or listener branches are told,
         * and they get null with the request code. Owners of other types get only the base
         * handling and the log line.
         */
        override fun onFailure(call: Call<ResponseBody>?, e: Throwable?) {
            super.onFailure(call, e)
            Log.i("requestData", "onFailure " + e?.message + ", url=" + url)
            if (owner is VbBaseActivity<*>) {
                (owner as VbBaseActivity<*>).updateData<Any?>(null, request)
            } else if (owner is BaseSearchFragment<*>?) {
                (owner as BaseSearchFragment<*>?)!!.updateSearchRecommendation2<Any?>(null, request)
            } else if (owner is VbBaseFragment<*>?) {
                (owner as VbBaseFragment<*>?)!!.updateData<Any?>(null, request)
            } else if (owner is LoadingRequestListener?) {
                (owner as LoadingRequestListener?)!!.updateData<Any?>(null, request)
            }
        }
    }

    internal class SocietyUserInfoCallback(
        private val items: List<SocietySquareItem>,
        private val view: RecommendHotSocietyView
    ) :
        EntityListCallback {
        public override fun onEntitiesLoaded(results: List<UserProfile3>) {
            // Each item is checked against every loaded profile, and an item with no matching
            // userid keeps its old avatar and name.
            items.forEach { item: SocietySquareItem ->
                results.forEach { user: UserProfile3 ->
                    if (item.createUser == user.userid) {
                        item.avatar = user.avatar
                        item.displayName = user.displayName
                    }
                }
            }
            val adapter = view.viewBinding?.recyclerView?.adapter as? SocietySquareAdapter
            adapter?.setList(items)
            // Move on to the next group, wrapping back to the first one
            var index = view.pageIndex
            // This relies on squareItemGroups being non-null, which holds because fillUserInfo
            // starts a lookup only after the groups are set.
            val size = view.squareItemGroups!!.size
            // With 3 groups, index 2 wraps to 0, while index 0 moves to 1.
            view.pageIndex = if (index == size - 1) {
                0
            } else {
                ++index
            }
        }

    }
}
