/*
 * Shows a two-tab ranking screen: a ViewPager2 holds one SocietyRankingContainerFragment per entry
 * of mTabTexts, and a TabLayoutMediator labels each tab from the same array by position.
 * onDataPrepared builds the pager and tabs, onStatusReset wires the back and explanation buttons,
 * and handleAction maps text commands to other screens.
 */
package com.valvavia.sly.android.activity.society

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.CommonActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.databinding.ActivitySocietyRankingBinding
import com.valvavia.sly.android.fragment.society.SocietyRankingContainerFragment

class SocietyRankingActivity : VbBaseActivity<ActivitySocietyRankingBinding>() {


    /**
     * Tab labels, in page order; each entry is passed to newInstance for its page and also read by
     * configureTab, so the two stay paired by index.
     */
    private val mTabTexts: Array<String> by lazy { arrayOf("个人榜", "社团榜") }

    override fun onDataPrepared() {
        setStatusBarActionResId(
            android.R.color.transparent,
            android.R.color.transparent,
            false,
            false
        )

        binding?.viewPager?.let { viewPager ->
            viewPager.offscreenPageLimit = 2
            viewPager.adapter = MyViewPager2Adapter(this).apply {
                addFragments(*mTabTexts.map { SocietyRankingContainerFragment.newInstance(it) }.toTypedArray<Fragment>())
            }
            binding?.viewPagerIndicator?.let {
                // binding is non-null here because this runs inside the binding?.let chain;
                // attach() makes one tab per adapter page and calls configureTab for each.
                TabLayoutMediator(it, binding!!.viewPager, this::configureTab).attach()
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivitySocietyRankingBinding {
        return ActivitySocietyRankingBinding.inflate(inflater, container, true)
    }

    override fun onStatusReset() {
        binding?.run {
            backBtn?.setOnClickListener(this@SocietyRankingActivity::onBackClick)
            action?.setOnClickListener(this@SocietyRankingActivity::onExplainClick)
        }
    }

    private fun onBackClick(view:View){
       onBackPressed()
    }

    private fun onExplainClick(view: View){
        CommonActivity.start(this, "SocietyRankExplanation", Bundle().apply {
            putString("title", "榜单说明")
        })
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Only a tab that already carries a custom view with an R.id.content TextView gets a
        // label; any other tab is left without text.
        tab.customView?.findViewById<TextView>(R.id.content)?.let {
            it.text = mTabTexts[position]
        }
    }


    /**
     * 根据传入的文字执行对应的操作
     */
    fun handleAction(action: String) {
        // Any string other than the two cases does nothing; the second case opens the same
        // explanation screen, with the same title, as onExplainClick.
        when (action) {
            //全部社团
            "全部社团" -> {
                //社团推荐页
                SocietyRecommendationActivity.start(this)
            }

            // 榜单说明
            "榜单说明" -> {
                CommonActivity.start(this, "SocietyRankExplanation", Bundle().apply {
                    putString("title", "榜单说明")
                })
            }
        }
    }

    companion object {
        const val TAG = "SocietyRanking"

        fun start(activity: Activity) {
            val intent = Intent(activity, SocietyRankingActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
