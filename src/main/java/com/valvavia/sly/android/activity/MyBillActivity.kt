/*
 * Shows three record lists (purchases, play and gifts) as ViewPager2 pages under a TabLayout.
 * start passes a page index and a sub index in extras; only the gift fragment receives the sub
 * index. onDataPrepared sets the adapter, selects the starting page and attaches a
 * TabLayoutMediator that labels each tab from tabTitles by position, so the titles must stay in
 * the same order as the fragments.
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
import com.valvavia.sly.android.databinding.ActivityMyBillBinding
import com.valvavia.sly.android.fragment.GamePlayRecordsFragment
import com.valvavia.sly.android.fragment.GiftRecordFragment
import com.valvavia.sly.android.fragment.OrderRecordsFragment

class MyBillActivity : VbBaseActivity<ActivityMyBillBinding>() {

    companion object {
        const val EXTRA_INDEX = "index"
        const val EXTRA_SUB_INDEX = "sub_index"

        /**
         * Both indexes default to 0, which opens the purchase page.
         */
        fun start(activity: Activity, index: Int = 0, subIndex: Int = 0) {
            Intent(activity, MyBillActivity::class.java).apply {
                putExtra(EXTRA_INDEX, index)
                putExtra(EXTRA_SUB_INDEX, subIndex)
            }.let {
                activity.startActivity(it)
            }
        }
    }

    /**
     * Position i labels fragment i in the adapter.
     */
    private val tabTitles: Array<String> by lazy {
        arrayOf(
            resources.getString(R.string.buy_record),
            "游玩记录",
            "礼物记录",
        )
    }

    /**
     * Built on first use in onDataPrepared; the sub index falls back to 0 when the extra is
     * absent.
     */
    private val adapter: MyViewPager2Adapter by lazy {
        MyViewPager2Adapter(this).apply {
            addFragments(
                OrderRecordsFragment.newInstance(), GamePlayRecordsFragment.newInstance(), GiftRecordFragment.newInstance(
                    intent.getIntExtra(
                        EXTRA_SUB_INDEX, 0
                    )
                )
            )
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityMyBillBinding {
        return ActivityMyBillBinding.inflate(
            inflater,
            container,
            true
        )
    }

    override fun onDataPrepared() {
        initTitleBar(resources.getString(R.string.title_activity_my_bill), true, false, true)
        with(binding?.viewPager) {
            this?.adapter = this@MyBillActivity.adapter
            // Set after the adapter, so that the page for the index exists when it is selected.
            this?.setCurrentItem(intent.getIntExtra(EXTRA_INDEX, 0))
        }
        // Both bindings are force-unwrapped here. The title goes into the tab's custom view under
        // R.id.content, so a tab with no custom view gets no text.
        TabLayoutMediator(binding?.tab!!, binding?.viewPager!!) { tab: TabLayout.Tab, position: Int ->
            tab.customView?.findViewById<TextView>(R.id.content)?.text = tabTitles[position]
        }.attach()
    }
}
