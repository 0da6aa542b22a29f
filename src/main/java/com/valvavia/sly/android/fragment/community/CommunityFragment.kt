/*
 * Shows a two-tab community page in which a ViewPager2 holds two CommunityRecommendFragment pages
 * and TabLayoutMediator gives each tab a custom header view with its label. The adapter builds
 * both pages the first time it is read in initView, so recommendFragment and followFragment stay
 * null until then, and the refresh methods do nothing before that point. applyEvent wires the
 * search and publish buttons and adds click handlers to the tab views. A click on the tab that is
 * already selected scrolls that page to the top and refreshes it, and every tab click is tracked.
 */
package com.valvavia.sly.android.fragment.community

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.PublishDiscussActivity
import com.valvavia.sly.android.activity.search.SearchActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.databinding.FragmentCommunityBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil

class CommunityFragment : VbBaseFragment<FragmentCommunityBinding>() {
    /**
     * Set only as a side effect of the mAdapter lazy block, so it is null until the adapter is
     * first read.
     */
    var recommendFragment: CommunityRecommendFragment? = null

    var followFragment: CommunityRecommendFragment? = null

    /**
     * The "guide_first" argument falls back to -1 when there are no arguments or the key is
     * missing.
     */
    val mAdapter: MyViewPager2Adapter by lazy {
        recommendFragment = CommunityRecommendFragment.Factory.newInstance(
            guideFirst = arguments?.getInt("guide_first", -1) ?: -1
        )
        // The follow page is created with argument 1, which sets it apart from the recommend page.
        followFragment = CommunityRecommendFragment.Factory.newInstance(1)

        // Page order matters, because index 0 is recommend and index 1 is follow. The tab labels
        // and the tab click handlers rely on these same positions.
        MyViewPager2Adapter(activity as BaseActivity).apply {
            addFragments(recommendFragment!!, followFragment!!)
        }
    }

    /**
     * Indexed by tab position in configureTab, so it must have one entry per adapter page, two
     * here.
     */
    val mTabTexts: Array<String> by lazy {
        arrayOf(
            getString(R.string.recommend),
            getString(R.string.title_follows)
        )
    }

    companion object {
        const val TAG = "CommunityFragment"
        fun newInstance(bundle: Bundle? = null): CommunityFragment {
            val fragment = CommunityFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentCommunityBinding {
        return FragmentCommunityBinding.inflate(inflater, container, attachToRoot)
    }

    fun refreshFragments() {
        recommendFragment?.refreshData()
        followFragment?.refreshData()
    }

    override fun applyEvent() {
        binding?.search?.setOnClickListener(object : ViewClickListener(){
            override fun onViewClick(v: View?) {
                SearchActivity.launch(activity as BaseActivity)
            }

        })
        binding?.publish?.setOnClickListener(object : ViewClickListener(){
            override fun onViewClick(v: View?) {
                // With no stored token, this only closes the loading dialog, and the publish page
                // is not opened.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    closeLoadingDialog()
                } else {
                    // The publish page opens only through the callback, after the mute-status
                    // check has run.
                    HttpUtil.checkMuteStatusAction(this@CommunityFragment) {
                        PublishDiscussActivity.launch(activity as BaseActivity)
                    }
                }
            }

        })

        // Tabs exist only after the mediator in initView has attached. If getTabAt returns null,
        // the ?. calls skip setting that listener.
        binding?.tabLayout?.let { tabLayout ->
            tabLayout.getTabAt(0)?.view?.setOnClickListener {
                onRecommendTabClick(it)
            }
            tabLayout.getTabAt(1)?.view?.setOnClickListener {
                onFollowTabClick(it)
            }
        }
    }

    /**
     * The default -1 matches the fallback used when "guide_first" is absent. Setting it and then
     * refreshing reloads the recommend page with the new value.
     */
    fun setRecommendIndex(index: Int = -1){
        recommendFragment?.guideFirst = index
        recommendFragment?.refreshData()
    }

    override fun initView() {
        bindTabLayout(binding?.tabLayout)
        binding?.viewPager?.adapter = mAdapter
        binding?.tabLayout?.let {
            // Reaching this point means binding?.tabLayout was non-null, so binding is non-null
            // and binding!! cannot throw here.
            TabLayoutMediator(it, binding!!.viewPager) { tab: TabLayout.Tab, position: Int ->
                configureTab(tab, position)
            }.attach()
        }
    }

    private fun onRecommendTabClick(view: View) {
        // Refreshes only when the recommend tab is already the selected one, so switching in from
        // the follow tab just shows the page without reloading it.
        val shouldRefresh = binding?.tabLayout?.selectedTabPosition == 0
        if (shouldRefresh) {
            recommendFragment?.scrollToTopAndRefresh()
        }
        // The click is tracked whether or not a refresh happened.
        MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "社区", "推荐", "")
    }

    private fun onFollowTabClick(view: View) {
        // Same rule as the recommend tab, using position 1.
        val shouldRefresh = binding?.tabLayout?.selectedTabPosition == 1
        if (shouldRefresh) {
            followFragment?.scrollToTopAndRefresh()
        }
        MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "社区", "关注", "")
    }

    private fun configureTab(view: TabLayout.Tab, position: Int) {
        val tabView = createHeaderView()
        // If the header view has no R.id.content TextView, the label is skipped, but the custom
        // view is still set.
        tabView.findViewById<TextView>(R.id.content)?.text = mTabTexts[position]

        view.customView = tabView
    }

    fun refreshFollowFragment() {
        followFragment?.refreshData()
    }

    /**
     * Uses the fragment's own activity, which may be null, whereas the tab clicks use the top
     * activity.
     */
    fun reportPageView() {
        MiniGameTracker.trackClick(activity, null, "pto_main", "社区", "")
    }
}
