/*
 * Shows two visit-record lists as pages of a ViewPager2 linked to a TabLayout, each page a
 * VisitRecordListFragment built with 1 or 2. Callers open it through start, which passes the page
 * to show as an extra. initData reads that extra only after the adapter is attached. Tab labels
 * come from a string array indexed by pager position.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.databinding.ActivityVisitRecordBinding
import com.valvavia.sly.android.fragment.mine.VisitRecordListFragment

class VisitRecordActivity : VbBaseActivity<ActivityVisitRecordBinding>() {

    /**
     * Built lazily on first access in initData; position 0 holds newInstance(1) and position 1
     * holds newInstance(2), matching the order of mTabTexts.
     */
    private val mAdapter by lazy {
        MyViewPager2Adapter(this).apply {
            addFragments(
                VisitRecordListFragment.newInstance(1),
                VisitRecordListFragment.newInstance(2)
            )
        }
    }

    private val mTabTexts by lazy {
        arrayOf(
            getString(R.string.visit_record_tab_visitor),
            getString(R.string.visit_record_tab_visited)
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityVisitRecordBinding =
        ActivityVisitRecordBinding.inflate(inflater, container, true)

    override fun initData() {
        initTitleBar(getString(R.string.mine_function_visit_record), true, showDivider = false)
        binding?.viewPagerVisit?.adapter = mAdapter
        // Falls back to page 0 when the extra is absent.
        binding?.viewPagerVisit?.currentItem = intent.getIntExtra(EXTRA_INDEX, 0)
        // The label is applied only when a tab already has a custom view containing R.id.content;
        // otherwise the callback leaves the tab untouched.
        TabLayoutMediator(
            binding?.tabVisit!!,
            binding?.viewPagerVisit!!
        ) { tab: TabLayout.Tab, position: Int ->
            tab.customView?.findViewById<TextView>(R.id.content)?.let {
                it.text = mTabTexts[position]
            }
        }.attach()
    }

    companion object {
        const val EXTRA_INDEX = "index"

        /**
         * index defaults to 0, which opens the first tab.
         */
        fun start(activity: Activity, index: Int = 0) {
            val intent = Intent(activity, VisitRecordActivity::class.java)
            intent.putExtra(EXTRA_INDEX, index)
            activity.startActivity(intent)
        }
    }
}
