/*
 * Shows a two-page archive screen: a ViewPager2 with a club-archive page and a personal-archive
 * page, tied to a TabLayout through TabLayoutMediator. The page index arrives as an intent extra,
 * both on first launch and through onNewIntent. Page order is fixed by the adapter, and the casts
 * in onNewIntent and refreshArchiveFragment depend on that order. A RefreshClubArchiveEvent aimed
 * at this class reloads the first page.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.databinding.ActivityClubArchiveBinding
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.RefreshClubArchiveEvent
import com.valvavia.sly.android.fragment.ClubArchiveFragment
import com.valvavia.sly.android.fragment.MyArchiveFragment

import e.e.a.c.g_2
import e.k0.b.a.l.e_2

class ClubArchiveActivity : VbBaseActivity<ActivityClubArchiveBinding>() {
    companion object Launcher {
        private const val LOADING_REQUEST_ID: Int = -3
        private const val EXTRA_INDEX: String = "index"

        /**
         * Puts index in the extra read by setupViews and onNewIntent; the default 0 opens the club
         * archive page.
         */
        fun start(activity: Activity, index: Int = 0) {
            val intent = Intent(activity, ClubArchiveActivity::class.java)
                .apply {
                    putExtra(EXTRA_INDEX, index)
                }

            activity.startActivity(intent)
        }
    }

    override fun getRightViewLayoutId(): Int = R.layout.toolbar_right_view_03

    /**
     * Indexed by tab position in TabTextConfigurator, so it must have one entry per adapter
     * fragment.
     */
    private val mTabTexts: Array<String> by lazy {
        arrayOf("社团存档", "我的存档")
    }

    /**
     * Fragment order matters: position 0 is cast to ClubArchiveFragment and position 1 to
     * MyArchiveFragment elsewhere in this class.
     */
    private val mAdapter: MyViewPager2Adapter by lazy {
        MyViewPager2Adapter(this).apply {
            setFragments(
                arrayOf<Fragment>(
                    ClubArchiveFragment.FACTORY.create(),
                    MyArchiveFragment.FACTORY.create(),
                )
            )
        }
    }

    // Shared view shown as the custom view of the selected tab
    private val tabCustomView: View by lazy {
        LayoutInflater.from(this).inflate(R.layout.tab_custom_view, null)
    }

    class TabSelectedListener(
        val pager: ViewPager2,
        val activity: ClubArchiveActivity,
    ) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // The cast requires the root of tab_custom_view to be a TextView.
            activity.tabCustomView.let { view ->
                (view as TextView).let { textView ->
                    textView.text = tab?.text
                }
            }
            tab?.setCustomView(activity.tabCustomView)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // Clearing the custom view on the old tab lets the single shared view move to the
            // newly selected tab.
            tab?.setCustomView(null)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    class TabTextConfigurator(
        val pager: ViewPager2,
        val activity: ClubArchiveActivity,
    ) : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            tab.setText(activity.mTabTexts[position])
        }

    }

    // Consumes long clicks on tabs
    object LongClickBlocker : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean = true
    }

    override fun setupViews() {
        initTitleBar(
            resources.getString(R.string.archive_text),
            isShowLeftImageView = true, isShowRightText = true
        )
        binding?.viewPager?.let { pager ->
            pager.adapter = mAdapter
            binding?.tabLayout?.let { tabLayout ->
                tabLayout.addOnTabSelectedListener(TabSelectedListener(pager, this@ClubArchiveActivity))


                TabLayoutMediator(tabLayout, pager, TabTextConfigurator(pager, this@ClubArchiveActivity)).attach()
                // Tabs exist only after attach has filled the layout, so the long-click blocker is
                // set here.
                val tabCount = tabLayout.tabCount
                for (i in 0 until tabCount) {
                    tabLayout.getTabAt(i)?.view?.setOnLongClickListener(LongClickBlocker)
                }
            }
            // Jumps to the requested page without animation; a missing extra gives page 0.
            pager.setCurrentItem(intent?.getIntExtra(EXTRA_INDEX, 0) ?: 0, false)
        }
    }


    override fun bindRightView(rightView: View?) {
        rightView?.findViewById<ImageView?>(R.id.item_img)?.setOnClickListener(object :
            e_2 {
            override fun a(v: View?) {
                CommonPopupV2(
                    this@ClubArchiveActivity, "存档说明",
                    g_2.J("society_archive_explain"), "", "我知道了"
                ).showPopup()
            }
        })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): ActivityClubArchiveBinding =
        ActivityClubArchiveBinding.inflate(inflater, container, true)

    /**
     * Other event types reach only the superclass handler.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        when (messageEvent) {
            is RefreshClubArchiveEvent -> {
                // Refreshes only when the event names this activity class, so events aimed at
                // other screens are ignored.
                if (ClubArchiveActivity::class.java == messageEvent.activityClass) {
                    refreshArchiveFragment()
                }
            }
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val index = intent?.getIntExtra(EXTRA_INDEX, 0) ?: 0

        // Index 1 reloads MyArchiveFragment before switching pages, so the personal archive shows
        // fresh data.
        if (1 == index) {
            (mAdapter.getFragments()[1] as MyArchiveFragment).refreshData(false)
        }

        // Unlike setupViews, this switch is animated; any index other than 1 switches pages
        // without a refresh.
        binding?.viewPager?.setCurrentItem(index)
    }

    fun refreshArchiveFragment() {
        (mAdapter.getFragments()[0] as ClubArchiveFragment).refresh()
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        // Returns true only for LOADING_REQUEST_ID; every other request id returns false.
        return requestId == LOADING_REQUEST_ID
    }
}
