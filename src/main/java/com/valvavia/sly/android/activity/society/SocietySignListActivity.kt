/*
 * Lists sign-in status for one society in two tabs, with one SocietySignListFragment per type in
 * mTabType, labelled from mTabTexts by position. Each fragment's countListener calls
 * refreshTabTitles, which rebuilds every tab label with buildTabTitle and reads that page's count
 * back from its fragment through the adapter. configureTab sets plain labels when the tabs are
 * attached, so counts show only after a fragment reports one.
 */
package com.valvavia.sly.android.activity.society

import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.databinding.ActivitySocietySignListBinding
import com.valvavia.sly.android.fragment.society.SocietySignListFragment

class SocietySignListActivity : VbBaseActivity<ActivitySocietySignListBinding>() {

    var societyNo = ""
    /**
     * Type codes passed to newInstance; entry i here pairs with label i in mTabTexts, because
     * pages and titles are matched only by position.
     */
    private val mTabType: Array<Int> by lazy { arrayOf(0, 1) }
    private val mTabTexts: Array<String> by lazy { arrayOf("未签到", "已签到") }
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivitySocietySignListBinding {
        return ActivitySocietySignListBinding.inflate(inflater, container, true)
    }

    override fun onDataPrepared() {
        // A missing extra, or a null passed to start, leaves societyNo as an empty string, and
        // that value is handed to every fragment.
        societyNo = intent.getStringExtra(EXTRA_SOCIETY_NO) ?: ""
        binding?.viewPager?.let { viewPager ->
            viewPager.offscreenPageLimit = 2
            viewPager.adapter = MyViewPager2Adapter(this).apply {
                addFragments(
                    *mTabType
                        .map { SocietySignListFragment.newInstance(societyNo, it) }
                        .onEach { tab ->
                            tab.countListener = Consumer { refreshTabTitles() }
                        }
                        .toTypedArray<Fragment>()
                )
            }
            binding?.viewPagerIndicator?.let {
                TabLayoutMediator(it, binding!!.viewPager, this::configureTab).attach()
            }
        }
    }

    override fun onDataCleared() {
        super.onDataCleared()
        initTitleBar(this.resources.getString(R.string.society_sign_list), true, false, true)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.customView?.findViewById<TextView>(R.id.content)?.let {
            it.text = mTabTexts[position]
        }
    }

    /**
     * 在标题后追加对应页面的数量，超过 99 显示为 99+
     */
    private fun buildTabTitle(
        baseTitle: CharSequence,
        position: Int
    ): CharSequence {
        return SpannableStringBuilder(baseTitle).apply {
            // Falls back to 0 when the adapter is not a MyViewPager2Adapter, the position has no
            // fragment, or the fragment there is of another type.
            val count = ((binding
                ?.viewPager
                ?.adapter as? MyViewPager2Adapter)
                ?.getFragments()
                ?.getOrNull(position) as? SocietySignListFragment)
                ?.count
                ?: 0
            // Full-width brackets are appended: a count of 5 gives the label followed by （5）, and
            // a count of 150 gives （99+）.
            append(if (count > 99) "（99+）" else "（$count）")
        }
    }

    private fun refreshTabTitles() {
        // Runs zero times when the indicator is absent; index is used both for mTabTexts and for
        // the fragment lookup, so the tab count must not exceed the two labels.
        repeat(binding?.viewPagerIndicator?.tabCount ?: 0) { index ->
            binding
                ?.viewPagerIndicator
                ?.getTabAt(index)
                ?.customView
                ?.findViewById<TextView>(R.id.content)
                ?.let {
                    it.text = buildTabTitle(
                        mTabTexts[index],
                        index
                    )
                }
        }
    }

    companion object {
        const val EXTRA_SOCIETY_NO = "societyNo"

        fun start(activity: Activity, societyNo: String?) {
            activity.startActivity(Intent(activity, SocietySignListActivity::class.java).apply {
                putExtra(EXTRA_SOCIETY_NO, societyNo)
            })
        }
    }
}
