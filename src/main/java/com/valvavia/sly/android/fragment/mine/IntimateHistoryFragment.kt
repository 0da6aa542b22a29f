/*
 * Hosts two history pages in a ViewPager2, one for each entry of mTabTexts, and links them to a
 * TabLayout. All the wiring happens in initListener. Each tab index becomes an
 * IntimateHistoryListFragment created with that index. TabLayoutMediator then labels each tab from
 * the same array, so page order and tab labels share one index.
 */
package com.valvavia.sly.android.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.databinding.FragmentIntimateHistoryBinding
import com.valvavia.sly.android.fragment.VbBaseFragment

/**
 * 密友圈 - 历史记录
 */
class IntimateHistoryFragment :
    VbBaseFragment<FragmentIntimateHistoryBinding>() {

    /**
     * Its size sets the number of pages and tabs. Index 0 is the received list and index 1 the
     * sent list, matching the index passed to each list fragment.
     */
    private val mTabTexts by lazy { arrayOf("我收到的", "我发出的") }

    override fun factoryBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentIntimateHistoryBinding =
        FragmentIntimateHistoryBinding.inflate(inflater, container, attachToParent)

    override fun initView() {

    }


    override fun initListener() {
        vb?.apply {
            viewPager.apply {
                // Equals the page count, so both list fragments stay alive when switching tabs.
                offscreenPageLimit = 2
                adapter = MyViewPager2Adapter(this@IntimateHistoryFragment).apply {
                    val list = arrayListOf<Fragment>()
                    mTabTexts.forEachIndexed { index, _ ->
                        list += IntimateHistoryListFragment.newInstance(index)
                    }
                    addFragments(* list.toTypedArray())
                }
            }
            vb?.apply {
                TabLayoutMediator(
                    tab, viewPager,
                    object : TabLayoutMediator.TabConfigurationStrategy {
                        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                            tab.setTabText(position)
                        }
                    }
                ).attach()
            }
        }
    }


    /**
     * 修改tab 文字
     */
    private fun TabLayout.Tab.setTabText(index: Int) {
        // Sets text only when the tab carries a custom view with a content TextView; otherwise the
        // tab is left as it is.
        customView?.apply {
            findViewById<TextView>(R.id.content)?.apply {
                text = mTabTexts[index]
            }
        }
    }

    companion object {
        fun newInstance(bundle: Bundle? = null): IntimateHistoryFragment =
            IntimateHistoryFragment().apply {
                arguments = bundle
            }
    }
}
