/*
 * Shows four RechargeRecordsFragment pages, created with indexes 0 to 3, in a swipeable pager, and
 * links a tab strip whose labels come from mTabTexts by page position.
 */
package com.valvavia.sly.android.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter

class CosumeFragment : BaseFragment() {
	/**
	 * Built lazily on first use in initData, when requireActivity can succeed.
	 */
	private val mAdapter by lazy {
		MyViewPager2Adapter(requireActivity()).apply {
			addFragments(*
				arrayOf<Fragment>(
					RechargeRecordsFragment.newInstance(0),
					RechargeRecordsFragment.newInstance(1),
					RechargeRecordsFragment.newInstance(2),
					RechargeRecordsFragment.newInstance(3)
				)
			)
		}
	}
	/**
	 * Must match the page count and order in mAdapter.
	 */
	private val mTabTexts by lazy { arrayOf("充值记录", "时长消耗", "时长获取", "兑换记录") }

	companion object {
		fun newInstance(): CosumeFragment {
			return CosumeFragment()
		}
	}

	override val layoutResId: Int
		get() = R.layout.fragment_cosume

	override fun initData() {
		requireView().findViewById<ViewPager2>(R.id.view_pager).adapter = mAdapter
		// Attached after the adapter is set, which the mediator requires.
		TabLayoutMediator(
			requireView().findViewById<TabLayout>(R.id.tab),
			requireView().findViewById<ViewPager2>(R.id.view_pager)
		) { tab, position ->
			tab.text = mTabTexts[position]
		}.attach()
	}

	override fun onDestroyView() {
		super.onDestroyView()

	}
}
