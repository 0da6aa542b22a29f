/*
 * Supplies the fragment_ylw layout to BaseFragment; initData and onDestroyView add no work of
 * their own.
 */
package com.valvavia.sly.android.fragment

import com.valvavia.sly.android.R

class YLWFragment : BaseFragment() {


	companion object {
		fun newInstance(): YLWFragment {
			return YLWFragment()
		}
	}

	override val layoutResId: Int
		get() = R.layout.fragment_ylw

	override fun initData() {

	}

	override fun onDestroyView() {
		super.onDestroyView()

	}
}
