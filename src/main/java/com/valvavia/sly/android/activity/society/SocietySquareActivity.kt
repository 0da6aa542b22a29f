/*
 * Hosts the society square: a tabbed pager of SocietySquareFragment pages, one per game tag, under
 * a header with ranking, recruiting, search, sorting and the user's own society. onDataPrepared
 * starts the requests, and the public callbacks onGameTagsLoaded, updateCreateButton and
 * onGrowthLevelLoaded take the response items and fill the tabs, mySociety and growthLevel. Click
 * handlers read that state, so the own-society entry acts as create until a society number is
 * stored. The sort popup writes sortType and pushes it to the visible fragment, while
 * SquareTabSelectListener reads it back to highlight the chosen row.
 */
package com.valvavia.sly.android.activity.society

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.listener.ViewClickListener
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.activity.search.SimpleSearchActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.GameTagBean
import com.valvavia.sly.android.bean.dssp.DsspSociety
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.databinding.ActivitySocietySquareBinding
import com.valvavia.sly.android.event.LoginSuccessEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.fragment.society.SocietySquareFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.lxj.xpopup.XPopup

class SocietySquareActivity : VbBaseActivity<ActivitySocietySquareBinding>() {
    /**
     * Makes onResume track the show event once per activity instance rather than on every resume.
     */
    private var hasReportedShow = false

    /**
     * Kept so the previous mediator can be detached before a reloaded tag list attaches a new one.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Null until updateCreateButton stores a response; the entry click and the button label both
     * treat a missing society number as having no society yet.
     */
    private var mySociety: MySocietyBean? = null

    /** The society of the current user, once loaded; its square entries open its main page. */
    @get:JvmName("societyNoValue") val societyNo: String? get() = mySociety?.societyInfoResult?.society?.societyNo

    /**
     * Labels for the sort popup; onSortSelected maps the chosen label back to a code by comparing
     * it with the hot and level strings.
     */
    private val mSortTypes: Array<String> by lazy {
        resources.getStringArray(R.array.society_square_sort)
    }

    /**
     * Starts as 1, the code onSortSelected gives the hot label; any label other than hot or level
     * becomes 0.
     */
    private var sortType = 1 // 热度

    /**
     * Used when a user without a society taps the entry; stays 0 until onGrowthLevelLoaded runs,
     * or if the response lacks growthLevel.
     */
    private var growthLevel = 0

    /**
     * Tag ids to hide, read once from a disk-cached comma-separated string; each piece goes
     * through JsonTextUtils.trimLines and is compared with a tag id turned into a string.
     */
    private val mTagBlackList: Set<String> by lazy {
        CacheDiskUtils.getInstance().getString("society_square_tag_blacklist", "")
            .split(",").map { JsonTextUtils.trimLines(it).toString() }.toSet()
    }

    /**
     * Personal requests need a token, so a logged-out user only gets the tag list;
     * LoginSuccessEvent calls this again to fetch the rest.
     */
    override fun onDataPrepared() {
        super.onDataPrepared()
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            HttpUtil.getMySocietyInfo(this)
            HttpUtil.getGrowthInfo(this)
        }
        requestData()
    }

    override fun requestData(requestCode: Int) {
        super.requestData(requestCode)
        // The tags fetched here become the pager tabs in onGameTagsLoaded.
        HttpUtil.getGameTags(this)
    }

    override fun onStatusReset() {
        super.onStatusReset()
        binding?.back?.setOnClickListener(::onBackClick)
        binding?.ranking?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                SocietyRankingActivity.start(this@SocietySquareActivity)
                MiniGameTracker.trackEvent(this@SocietySquareActivity, view, "pto_square", "click", "社团排行", null)
            }
        })

        binding?.mySocietyEntry?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // An empty or missing society number means the user has none, so the tap offers
                // creation gated on growthLevel instead of opening a page.
                val societyNo = mySociety?.societyInfoResult?.society?.societyNo
                if (TextUtils.isEmpty(societyNo)) {
                    checkSocietyCreation(growthLevel)
                    MiniGameTracker.trackEvent(this@SocietySquareActivity, view, "pto_square", "click", "创建社团", null)
                } else {
                    SocietyMainActivity.start(this@SocietySquareActivity, societyNo)
                    // The society number is serialised with Gson into the tracking event's extra
                    // parameters.
                    val dsspSociety = DsspSociety().apply {
                        mySociety?.societyInfoResult?.society?.societyNo?.let {
                            society_no = it
                        }
                    }
                    val extParams = GsonUtils.toJson(dsspSociety)
                    MiniGameTracker.trackEvent(this@SocietySquareActivity, view, "pto_square", "click", "我的社团", extParams)
                }
            }
        })
        binding?.startRequest?.setOnClickListener(::onStartRequestClick)
        binding?.recruit?.setOnClickListener(::onRecruitClick)
        binding?.search?.setOnClickListener(::onSearchClick)
        binding?.sort?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                val popupView = XPopup.Builder(this@SocietySquareActivity)
                    .hasShadowBg(false)
                    .isLightStatusBar(true)
                    .atView(view)
                    .offsetX(SizeUtils.dp2px(6f))
                    .asAttachList(mSortTypes, null, ::onSortItemSelected, R.layout.attach_square_list_view, R.layout.attach_square_list_item_view)
                    .show()
                // The popup may not be laid out right after show(), so the highlight runs now if
                // layout is done and otherwise waits for the first layout pass.
                val selectListener = SquareTabSelectListener(this@SocietySquareActivity)
                // Mark the current sort item as soon as the popup list is laid out
                if (ViewCompat.isLaidOut(popupView) && !popupView.isLayoutRequested) {
                    selectListener.markSelectedItem(popupView)
                } else {
                    popupView.addOnLayoutChangeListener(selectListener)
                }
            }

            private fun onSortItemSelected(position: Int, text: String?) {
                onSortSelected(text!!)
            }
        })
    }


    private fun onStartRequestClick(view: View) {
        requestData(1004)
    }

    private fun onRecruitClick(view: View) {
        SocietyRecruitActivity.start(this)
    }

    private fun onSearchClick(view: View) {
        SimpleSearchActivity.Launcher.start(this, "society")
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivitySocietySquareBinding {
        // Inflates straight into the container, since attachToParent is true.
        return ActivitySocietySquareBinding.inflate(inflater, container, true)
    }

    override fun setupViews() {
        setupStatusBar(R.color.transparent, isBlackFont = false, isLandscape = false)
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is LoginSuccessEvent) {
            // Reruns the full start-up load so society and growth info are fetched now that a
            // token exists.
            onDataPrepared()
        }
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // Hides the loading indicator whenever any request finishes, whatever its id.
        hideLoading()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with a successful result is handled: a returned societyNo extra
        // opens that society's main page, and a missing extra does nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    data?.getStringExtra("societyNo")?.also {
                        SocietyMainActivity.start(this, it)
                    }
                }
            }
        }
    }

    private fun onSortSelected(text: String?) {
        // Example: the level label gives 2, the hot label 1, and any other label 0.
        sortType = when (text) {
            resources.getString(R.string.society_square_sort_hot) -> 1
            resources.getString(R.string.society_square_sort_level) -> 2
            else -> 0
        }

        // Only the fragment under the selected tab is told the new order; other pages keep theirs,
        // and with a different adapter type only sortType changes.
        val adapter = binding?.viewPager?.adapter
        if (adapter is MyViewPager2Adapter) {
            val fragments = adapter.fragments
            val index = binding?.tabLayout?.selectedTabPosition ?: 0
            // getOrNull and the type check turn an out-of-range index or a different fragment type
            // into a no-op.
            fragments.getOrNull(index).let {
                if (it is SocietySquareFragment) {
                    it
                } else {
                    null
                }
            }?.changeOrderType(sortType)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches society info on resume only when the preference says the user has no society
        // and a result was already stored.
        if (!SharedPreferenceUtil.isMySociety() && mySociety != null) {
            HttpUtil.getMySocietyInfo(this)
        }
        if (!hasReportedShow) {
            hasReportedShow = true
            MiniGameTracker.trackEvent(this, null, "pto_square", "show", "社团广场", null)
        }
    }

    fun onGameTagsLoaded(ri: ResponseItem<MutableList<GameTagBean>>?) {
        // Hands the response to the base class with code 0 first, then stops if there is no data.
        super.updateData(ri, 0)
        val data = ri?.data ?: return
        val titles = mutableListOf<String>()
        val fragments = mutableListOf<SocietySquareFragment>()
        // The first tab always exists and uses an empty tag, so the pager has a page even when
        // every tag is filtered out.
        titles.add("全部")
        fragments.add(SocietySquareFragment.newInstance(""))
        data.forEach {
            // Example: tags (3, A), (5, blank name) and (7, B) with 7 blacklisted give the tabs 全部
            // and A.
            if (!JsonTextUtils.isBlankOrNull(it.name) && !mTagBlackList.contains(it.id.toString())) {
                titles.add(it.name ?: "")
                fragments.add(SocietySquareFragment.newInstance(it.name))
            }
        }
        binding?.viewPager?.let { viewpager ->
            val adapter = MyViewPager2Adapter(this@SocietySquareActivity).apply {
                addFragments(*fragments.toTypedArray())
            }
            viewpager.adapter = adapter
            binding?.tabLayout?.let { tabLayout ->
                tabMediator?.detach()
                tabMediator = TabLayoutMediator(tabLayout, viewpager) { tab, position ->
                    bindTabTitle(tab, titles, position)
                }.also { it.attach() }
            }
        }
    }

    /**
     * Returns the same value as the societyNo property, whose getter has a JvmName so both can
     * exist.
     */
    fun getSocietyNo(): String? {
        return mySociety?.societyInfoResult?.society?.societyNo
    }

    fun updateCreateButton(ri: ResponseItem<MySocietyBean>?) {
        // A null response clears the stored society, so the entry falls back to the create label.
        mySociety = ri?.data
        binding?.mySocietyEntry?.apply {
            text = if (TextUtils.isEmpty(mySociety?.societyInfoResult?.society?.societyNo)) {
                "创建社团"
            } else {
                "我的社团"
            }
        }
    }

    fun onGrowthLevelLoaded(ri: ResponseItem<JsonObject>?) {
        // A missing body or missing growthLevel key yields 0.
        growthLevel = ri?.data?.get("growthLevel")?.asInt ?: 0
    }

    companion object {

        fun start(context: Activity) {
            context.startActivity(Intent(context, SocietySquareActivity::class.java))
        }

        /**
         * Declared inside the class's companion so SquareTabSelectListener can read the private
         * sortType.
         */
        fun SocietySquareActivity.getSortType(): Int {
            return this.sortType
        }

        private fun bindTabTitle(tab_message: TabLayout.Tab, titles: MutableList<String>, position: Int) {
            // Sets a title only when the tab has a custom view containing R.id.content; a position
            // past the titles gives null text.
            val customView = tab_message.customView
            customView?.findViewById<TextView>(R.id.content)?.let {
                it.text = titles.getOrNull(position)
            }
        }
    }
}
