/*
 * Shows three pages of pinned content for one target id in a swipeable pager with a tab strip
 * above it. Each page is its own CommunityTopFragment, told apart only by the second argument, and
 * the tab labels are matched to pages by index.
 */
package com.valvavia.sly.android.activity.community

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.databinding.ActivityCommunityGroupTopBinding
import com.valvavia.sly.android.fragment.community.CommunityTopFragment

class CommunityGroupTopActivity : VbBaseActivity<ActivityCommunityGroupTopBinding>() {
    companion object {

        const val TARGET_ID_KEY = "target_id"

        /**
         * The id travels as an intent extra; the pages read it back with a default of 0 when it is
         * missing.
         */
        fun start(activity: Activity, targetId: Long) {
            val intent = Intent(activity, CommunityGroupTopActivity::class.java)
            intent.putExtra(TARGET_ID_KEY, targetId)
            activity.startActivity(intent)
        }
    }

    private var activityFragment: CommunityTopFragment? = null
    private var noticeFragment: CommunityTopFragment? = null
    private var featuredFragment: CommunityTopFragment? = null

    /**
     * Builds all three fragments on first access, in the same order as tabTexts, so page p gets
     * label p.
     */
    private val pagerAdapter by lazy {
        activityFragment = CommunityTopFragment.newInstance(intent.getLongExtra(TARGET_ID_KEY, 0), 1)
        noticeFragment = CommunityTopFragment.newInstance(intent.getLongExtra(TARGET_ID_KEY, 0), 2)
        featuredFragment = CommunityTopFragment.newInstance(intent.getLongExtra(TARGET_ID_KEY, 0), 3)
        MyViewPager2Adapter(this).apply {
            addFragments(activityFragment!!, noticeFragment!!, featuredFragment!!)
        }
    }

    private val tabTexts by lazy {
        arrayOf("活动", "公告", "精选")
    }

    /**
     * Writes the label only into the tab's custom view; when there is none, the safe calls leave
     * the tab unchanged.
     */
    private fun onTabConfigured(tab: TabLayout.Tab, p: Int) {
        tab.customView?.findViewById<TextView>(R.id.content)?.text = tabTexts[p]
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityCommunityGroupTopBinding {
        return ActivityCommunityGroupTopBinding.inflate(inflater, container, true)
    }

    override fun onDataPrepared() {
        initToolbar(resources.getString(R.string.lable_community_group_top), true, false, false)
        binding?.viewPager2?.adapter = pagerAdapter
        // With three pages, a limit of 3 keeps every page alive while the user swipes.
        binding?.viewPager2?.offscreenPageLimit = 3
        binding?.viewPager2?.let { viewPager2 ->
            binding?.tabLayout?.let {
                // Attaching the mediator creates one tab per page and calls onTabConfigured for
                // each position.
                TabLayoutMediator(it, viewPager2) { tab, p ->
                    onTabConfigured(tab, p)
                }.attach()
            }
        }
    }
}
