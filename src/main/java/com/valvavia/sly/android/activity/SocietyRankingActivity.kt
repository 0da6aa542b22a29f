/*
 * Shows the society ranking as two tab pages in a ViewPager2. Each page is a
 * SocietyRankingFragment built from one entry of mTabTexts, and TabLayoutMediator labels the tabs
 * from the same array. initData sets up the title bar, the pager and the tabs. initListener
 * attaches a popup to the tv_menu_right view; the popup's text comes from g_2.J, with a built-in
 * fallback.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.databinding.ActivitySocietyRankingBinding
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.fragment.SocietyRankingFragment
import com.valvavia.sly.android.view.widget.DrawableText

import e.e.a.c.g_2
import com.valvavia.sly.android.listener.ActionClickListener
import com.lxj.xpopup.XPopup

class SocietyRankingActivity : VbBaseActivity<ActivitySocietyRankingBinding>() {
    /**
     * The order of this array sets both the page order and the tab labels, because the fragments
     * and the mediator both index into it.
     */
    private  val mTabTexts: Array<String> by lazy{ arrayOf("周榜", "月榜") }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivitySocietyRankingBinding = ActivitySocietyRankingBinding.inflate(inflater,container,true)

    override fun initListener() {
        findViewById<DrawableText>(R.id.tv_menu_right).setOnClickListener(object : ActionClickListener() {
            override fun onActionClick(v: View?) {
                // TextUtils.isEmpty treats a null or empty result as missing, and in that case the
                // fixed two-line description is shown instead.
                val desc = g_2.J("rankingExplain")
                Log.i(TAG, "rankingExplain=$desc")
                val description: String
                if (TextUtils.isEmpty(desc)) {
                    description = "1.社团排行榜按照社团活跃值进行排名\n2.榜单仅展示前50名社团"
                } else {
                    description = desc
                }
                val popup = CommonPopupV2(
                    this@SocietyRankingActivity, "社团排行说明", description, null, "我知道了"
                )
                XPopup.Builder(this@SocietyRankingActivity).asCustom(popup).show()
            }
        })
    }

    override fun initData() {
        initTitleBar(resources.getString(R.string.society_ranking),true,false,true,
            R.drawable.ic_explanation_black,false)

        viewBinding()?.viewPager?.apply {
            // With only two pages, a limit of 2 keeps both fragments alive while the user swipes
            // between them.
            offscreenPageLimit = 2
            adapter = MyViewPager2Adapter(this@SocietyRankingActivity).apply {
                setFragments(mTabTexts.map<String, Fragment> {
                    SocietyRankingFragment.newInstance(it)
                }.toTypedArray())
            }
        }
        viewBinding()?.tabLayout?.let{
            // The !! assumes viewPager exists whenever tabLayout does. The tab at position i is
            // labelled with mTabTexts[i].
            TabLayoutMediator(it, viewBinding()!!.viewPager
            ) { tab_message, position -> tab_message.text = mTabTexts[position]}.attach()
        }
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        // Request id 1 runs without the loading state; every other request id keeps it.
        return requestId != 1
    }

    companion object LAUNCHER {
        const val TAG = "SocietyRanking"

        fun start(context: Activity) {
            val intent = Intent(context, SocietyRankingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
