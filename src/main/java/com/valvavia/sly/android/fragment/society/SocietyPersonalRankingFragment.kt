/*
 * Shows one society personal ranking, chosen by the key argument, with a countdown to the end of
 * the period and a separate row for the current user. requestData asks HttpUtil for the ranking,
 * and updateData takes the response. updateData fills the adapter, binds the user row, restarts
 * the QueryHandler countdown and queues ids whose profiles are missing from userInfoMap.
 * QueryHandler loads those ids 100 ms later, and QueryResultCallback stores the profiles and
 * rebinds both views.
 */
package com.valvavia.sly.android.fragment.society

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.bean.society.SocietyPersonalRanking
import com.valvavia.sly.android.bean.society.SocietyPersonalRankingBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentSocietyPersonalRankingBinding
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
class SocietyPersonalRankingFragment :
    VbBaseFragment<FragmentSocietyPersonalRankingBinding>() {

    /**
     * This is read from the key argument in initListener. It selects the argument that requestData
     * sends and the period used by the countdown.
     */
    internal var rankingType: String? = null

    /**
     * Holds the last ranking response. It is null before the first load or when the data is not a
     * SocietyPersonalRankingBean. QueryResultCallback reads it again to rebind the user row.
     */
    internal var rankingData: SocietyPersonalRankingBean? = null

    /**
     * This is true while a my-society request started by a row tap is pending.
     * RankingItemClickListener sets it and handleSocietyInfo clears it.
     */
    var requesting = false

    companion object {
        const val TAG = "SocietyRanking"

        const val ARG_KEY = "key"

        const val PLACEHOLDER_TEXT = ""
        const val PLACEHOLDER_INTRO = ""

        /**
         * The key is kept in the arguments Bundle, so it survives the fragment being re-created;
         * initListener reads it back.
         */
        fun newInstance(key: String): SocietyPersonalRankingFragment {
            val fragment = SocietyPersonalRankingFragment()
            val args = Bundle()
            args.putString(ARG_KEY, key)
            fragment.arguments = args
            return fragment
        }
    }

    // Gives the query handler access to the view binding
    internal val viewBinding: FragmentSocietyPersonalRankingBinding?
        get() = binding

    /**
     * A pull-to-refresh reloads with request id 1, and end() calls finishRefresh when a request
     * ends.
     */
    private fun onPullRefresh(refreshLayout: RefreshLayout) {
        requestData(1)
    }

    /**
     * Opens the society from the current user's row, and does nothing when that row or its society
     * number is missing.
     */
    private fun openMySociety(v: View) {
        val societyNo = rankingData?.userRanking?.society?.societyNo
        if (!TextUtils.isEmpty(societyNo)) {
            SocietyMainActivity.start(activity as BaseActivity, societyNo!!)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentSocietyPersonalRankingBinding {
        return FragmentSocietyPersonalRankingBinding.inflate(
            inflater, container, attachToRoot
        )
    }

    /**
     * Handles the reply to the my-society request started by a row tap. If the user's own society
     * number equals the one cached for the tapped row, the society main screen opens. Otherwise
     * the detail screen opens for the cached number and the cache entry is removed. For example,
     * with own society 12, tapping 12 opens the main screen, while tapping 15 opens the detail
     * screen for 15.
     */
    fun handleSocietyInfo(responseItem: ResponseItem<MySocietyBean?>?, requestId: Int = 0) {
        // The flag is cleared first, so the next tap works whatever this reply holds.
        requesting = false
        val key = CacheMemoryStaticUtils.get<String?>("personal_ranking_societyNo")
        val societyNo =
            responseItem?.data?.societyInfoResult?.society?.societyNo
        if (!TextUtils.isEmpty(societyNo) && TextUtils.equals(societyNo, key)) {
            SocietyMainActivity.start(activity as BaseActivity, societyNo!!)
        } else {
            (activity as? BaseActivity)?.let {
                SocietyDetailActivity.start(it, key)
            }
            CacheMemoryStaticUtils.remove("personal_ranking_societyNo")
        }
    }

    /**
     * Registers the refresh and click listeners; the work is done in onPullRefresh and
     * openMySociety.
     */
    override fun initData() {
        binding?.f?.setOnRefreshListener { refreshLayout -> onPullRefresh(refreshLayout) }
        binding?.b?.setOnClickListener { v -> openMySociety(v) }
    }

    /**
     * Draws the current user's own ranking row outside the list, from the response's userRanking
     * and the profile in userInfoMap. It runs again after profiles load, because the profile may
     * be absent on the first call. A null ranking, or one without a society number, hides the row
     * and binds nothing.
     */
    internal fun bindUserRanking(rankings: SocietyPersonalRanking?) {
        if (rankings == null || TextUtils.isEmpty(rankings.society?.societyNo)) {
            binding?.b?.visibility = View.GONE
            return
        }
        binding?.b?.let {
            it.visibility = View.VISIBLE
            val userInfo = userInfoMap[rankings.userId]
            GlideImageLoader.getInstance().loadImage(
                it.context,
                userInfo?.avatar,
                it.findViewById<ImageView>(R.id.society_person_avatar)
            )
            it.findViewById<TextView?>(R.id.user_display_name)?.text = userInfo?.displayName
            it.findViewById<View?>(R.id.society_self_flag)?.let { flag ->
                flag.visibility = if (rankings.userId == AppUtil.getCurrentUser()?.uid) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            it.findViewById<ImageView?>(R.id.user_gender)?.let { gender ->
                when (userInfo?.gender) {
                    1 -> {
                        gender.visibility = View.VISIBLE
                        gender.setImageResource(R.drawable.ic_mark_men)
                    }
                    2 -> {
                        gender.visibility = View.VISIBLE
                        gender.setImageResource(R.drawable.ic_mark_women)
                    }
                    else -> {
                        gender.visibility = View.GONE
                    }
                }
            }
            // Only ranks 1 to 50 are shown as numbers; a missing rank (-1) or a rank above 50
            // shows the placeholder text. The size is reset to 18dp on every call, so an earlier
            // out-of-range bind does not leave it at 14dp. For example, rank 7 shows "7" at 18dp,
            // and rank 51 shows the placeholder at 14dp.
            val sort: Int = rankings.rank ?: -1
            it.findViewById<TextView?>(R.id.society_person_sort)?.let { sortTv ->
                sortTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                val text = if (sort in 1..50) {
                    sort.toString()
                } else {
                    sortTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    PLACEHOLDER_TEXT
                }
                sortTv.text = text
            }
            it.findViewById<ViewGroup?>(R.id.user_society)?.let { societyLayout ->
                val level = rankings.society?.level ?: 0
                societyLayout.visibility = View.VISIBLE

                societyLayout.findViewById<TextView?>(R.id.user_society_nameplate)?.let { textView ->
                    textView.visibility = if (TextUtils.isEmpty(rankings.society?.nameplate)) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    val shadowColor = textView.resources.getStringArray(R.array.ic_society_level_shadow_color)
                        .getOrNull(level)
                    var colorInt: Int? = null
                    // If the entry is missing or cannot be read, the catch leaves colorInt null
                    // and no shadow is set.
                    try {
                        colorInt = Color.parseColor(shadowColor)
                    } catch (e: java.lang.Exception) {
                    }
                    if (colorInt != null) {
                        textView.setShadowLayer(1f, 0f, 0.5f, colorInt)
                    }
                    textView.text = rankings.society?.nameplate
                    textView.background?.setLevel(level)
                }

                societyLayout.findViewById<ImageView?>(R.id.user_society_level)?.let { img ->
                    img.setImageLevel(level)
                    img.visibility = if (level >= 0) View.VISIBLE else View.GONE
                }
            }
            it.findViewById<TextView?>(R.id.society_name)?.let { nameTv ->
                nameTv.text = rankings.society?.name
                // The name width is 10 ems without nameplate text and 6 with it. This row decides
                // from the nameplate text itself, while the list rows check the view's visibility.
                nameTv.maxEms = if (TextUtils.isEmpty(rankings.society?.nameplate)) 10 else 6
            }
            it.findViewById<TextView?>(R.id.society_intro)?.let { txt ->
                val text = if (TextUtils.equals(
                        PLACEHOLDER_INTRO,
                        rankingType
                    )
                ) {
                    PLACEHOLDER_TEXT
                } else {
                    PLACEHOLDER_TEXT
                }
                // The activity value is appended to the prefix, or 0 when activeVal is null.
                txt.text = text + (rankings.activeVal ?: 0)
            }
        }
    }

    /**
     * Stops the pull-to-refresh indicator once a request ends.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        binding?.f?.finishRefresh()
    }

    /**
     * rankingType is read here from the arguments. requestData only logs an error if rankingType
     * matches neither key constant.
     */
    override fun initListener() {
        super.initListener()
        setTag("SocietyPersonalRanking")
        rankingType = arguments?.getString(ARG_KEY)
        binding?.e?.text = StringBuilder().run {
            append('本')
            append(if (TextUtils.equals(PLACEHOLDER_INTRO, rankingType)) PLACEHOLDER_TEXT else PLACEHOLDER_TEXT)
            append(PLACEHOLDER_TEXT)
            toString()
        }
        binding?.c?.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            // The adapter is first accessed here, which creates it along with its click handlers,
            // empty view and footer.
            it.adapter = adapter
        }
    }

    /**
     * Defers to the host activity; when the host is not a BaseActivity, loading is reported as
     * disabled.
     */
    override fun isLoadingEnable(requestId: Int): Boolean {
        return (activity as? BaseActivity)?.isLoadingEnable(requestId) ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes pending profile loads and the self-rescheduling countdown. Without this, the
        // main-looper handler would keep ticking after the view is gone.
        queryHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Turns rankingType into the argument "1" or "2" for the ranking request and passes the
     * request id on. Any other value only logs.
     */
    override fun requestData(requestId: Int) {
        when (rankingType) {
            PLACEHOLDER_TEXT -> HttpUtil.requestSocietyPersonalRanking(this, "1", requestId)
            PLACEHOLDER_INTRO -> HttpUtil.requestSocietyPersonalRanking(this, "2", requestId)
            else -> Log.e(TAG, "error on $rankingType, requestCode=$requestId")
        }
    }

    override fun <T> updateData(responseItem: ResponseItem<T>?, requestId: Int) {
        super.updateData(responseItem, requestId)
        // A wrong type or missing data gives null, which empties the list and hides the user row.
        rankingData = responseItem?.data as? SocietyPersonalRankingBean
        Log.e(TAG, "updateData $rankingType, requestCode=$requestId.... ${rankingData?.currentTime}")
        adapter.setList(rankingData?.rankings)
        bindUserRanking(rankingData?.userRanking)
        // The old countdown is removed before a new one starts, so only one per-second chain runs.
        // It starts from the response's currentTime, or 0 when that is absent.
        queryHandler.removeMessages(2)
        queryHandler.sendMessage(queryHandler.obtainMessage(2).apply {
            obj = rankingData?.currentTime ?: 0L
        })
        // Queues ids above 0 that have no profile in userInfoMap; a stored null counts as missing.
        // Because pendingUserIds is a set, a user listed twice is queued once.
        rankingData?.rankings?.forEach {
            if (it.userId > 0 && userInfoMap[it.userId] == null) {
                pendingUserIds.add(it.userId.toString())
            }
        }
        rankingData?.userRanking?.let {
            if (it.userId > 0 && userInfoMap[it.userId] == null) {
                pendingUserIds.add(it.userId.toString())
            }
        }
        // Restarting the 100 ms delay means responses that arrive close together lead to a single
        // load of the whole pending set.
        if (pendingUserIds.isNotEmpty()) {
            queryHandler.removeMessages(1)
            queryHandler.sendEmptyMessageDelayed(1, 100)
        }
    }

    /**
     * Holds the ids still waiting for a profile load, as strings; QueryHandler copies and clears
     * it.
     */
    internal val pendingUserIds = mutableSetOf<String>()

    /**
     * Created on first use and bound to the main looper, so its messages, including view updates,
     * run on the UI thread.
     */
    private val queryHandler: QueryHandler by lazy {
        QueryHandler(this, Looper.getMainLooper())
    }

    /**
     * Profiles by user id, filled by QueryResultCallback and read by the adapter and
     * bindUserRanking. Nothing here clears it, so a profile loaded once is not asked for again.
     */
    internal var userInfoMap = mutableMapOf<Long, UserProfile3?>()

    override fun initView() {
        requestData()
    }

    /**
     * Created on first use with the rankings present at that moment, which are null if no response
     * has arrived yet. updateData replaces the list later through setList.
     */
    internal val adapter by lazy {
        RankingAdapter(this, rankingData?.rankings).apply {
            setOnItemClickListener(
                RankingItemClickListener(
                    this@SocietyPersonalRankingFragment,
                    this
                )
            )
            addChildClickViewIds(R.id.society_person_avatar)
            // An avatar tap opens that user's personal page, or the login screen when there is no
            // token. It uses the top activity, not the fragment's host, and does nothing if that
            // activity is not a BaseActivity.
            setOnItemChildClickListener { _, _, position ->
                val activity = ActivityUtils.getTopActivity()
                if (activity !is BaseActivity) return@setOnItemChildClickListener
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    activity.goLogin()
                } else {
                    val itemData = data.getOrNull(position)
                    PersonalPageActivity.start(activity, itemData?.userId.toString())
                }
            }
            (this@SocietyPersonalRankingFragment.activity as? BaseActivity)?.let {
                // The empty view is set only when the host is a BaseActivity and createEmptyView
                // returns a view.
                val emptyView = it.createEmptyView(
                    R.mipmap.gd_comment_empty,
                    PLACEHOLDER_TEXT
                )
                emptyView?.let { v -> setEmptyView(v) }
            }
            // Adds a blank footer 84dp high below the last row.
            addFooterView(Space(this@SocietyPersonalRankingFragment.context).apply {
                minimumHeight = SizeUtils.dp2px(84f)
            })
        }
    }
}
