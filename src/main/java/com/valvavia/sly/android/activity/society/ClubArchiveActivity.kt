/*
 * Hosts two archive pages in a ViewPager2 with tabs: the society archive fragment at index 0 and
 * the personal archive fragment at index 1. onDataPrepared wires the pager adapter, attaches the
 * tab mediator and jumps to the page given in EXTRA_INDEX. onNewIntent and RefreshClubArchiveEvent
 * later reach the fragments by those fixed indexes, so the order in addFragments and in tabTexts
 * must stay aligned.
 */
package com.valvavia.sly.android.activity.society

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.valvavia.sly.android.listener.ActionClickListener as OnSingleClickListener
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.databinding.ActivityClubArchiveBinding
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.RefreshClubArchiveEvent
import com.valvavia.sly.android.fragment.MyArchiveFragment
import com.valvavia.sly.android.fragment.society.ClubArchiveFragment

/**
 * 社团存档
 */
class ClubArchiveActivity : VbBaseActivity<ActivityClubArchiveBinding>() {
    companion object {
        /**
         * This is the only id that turns on the loading indicator in isLoadingEnable.
         */
        const val REQUEST_ARCHIVE = -3

        const val EXTRA_INDEX = "index"

        fun start(activity: Activity, index: Int = 0) {
            val intent = Intent(activity, ClubArchiveActivity::class.java)
            intent.putExtra(EXTRA_INDEX, index)
            activity.startActivity(intent)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityClubArchiveBinding {
        return ActivityClubArchiveBinding.inflate(inflater, container, true)
    }

    /**
     * The titles follow the same order as the fragments added to adapter.
     */
    private val tabTexts: Array<String> by lazy {
        arrayOf("社团存档", "我的存档")
    }

    private val adapter: MyViewPager2Adapter by lazy {
        MyViewPager2Adapter(this).also {
            it.addFragments(ClubArchiveFragment.newInstance(), MyArchiveFragment.newInstance())
        }
    }

    override fun onContentViewReady(contentView: View?) {
        contentView?.run {
            // The info image, if the content view has one, opens a popup whose text is read from
            // the disk cache under a fixed key.
            findViewById<ImageView>(R.id.item_img)?.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    CommonPopupV2(
                        this@ClubArchiveActivity, "存档说明",
                        CacheDiskStaticUtils.getString("society_archive_explain"),
                        "", getString(R.string.i_know)
                    ).showPopup()
                }
            })
        }
    }

    override fun onDataPrepared() {
        initTitleBar(
            resources.getString(R.string.archive_text),
            true, showRight = true
        )
        binding?.vp?.run {
            adapter = this@ClubArchiveActivity.adapter
            binding?.tabLayout?.let {
                TabLayoutMediator(it, this) { tab, position ->
                    setTabTitle(tab, position)
                }.attach()
                // This runs after attach, once the mediator has built the tabs, and false skips
                // the scroll animation.
                setCurrentItem(intent.getIntExtra(EXTRA_INDEX, 0), false)
                val size = it.tabCount
                // tabCount is read after attach, so each created tab gets a long-click handler.
                for (idx in 0 until size) {
                    val tabView: View? = it.getTabAt(idx)?.view
                    tabView?.setOnLongClickListener { consumeLongClick(it) }
                }
            }
        }
    }

    override fun getDefaultLayoutId(): Int {
        return R.layout.toolbar_right_view_03
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        when (requestId) {
            REQUEST_ARCHIVE -> return true
        }
        return false
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is RefreshClubArchiveEvent) {
            val event = messageEvent as RefreshClubArchiveEvent
            // Only events that name this activity class refresh the society archive tab.
            if (ClubArchiveActivity::class.java == event.activityClass) {
                refreshArchiveFragment()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val position: Int = intent?.getIntExtra(EXTRA_INDEX, 0) ?: 0
        // Index 1 refreshes the personal archive with false before switching pages; any other
        // value only switches, with animation.
        if (position == 1) {
            (adapter.getFragments()[1] as MyArchiveFragment).refreshData(false)
        }
        binding?.vp?.setCurrentItem(position)
    }

    /**
     * Returning true marks the long press as handled, so nothing else reacts to it.
     */
    private fun consumeLongClick(view: View): Boolean {
        return true
    }

    fun refreshArchiveFragment() {
        (adapter.getFragments()[0] as ClubArchiveFragment).refresh()
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        // The title is set only when the tab has a custom view that contains the content TextView.
        tab.customView?.let {
            val title: TextView? = it.findViewById<TextView>(R.id.content)
            title?.text = tabTexts[position]
        }
    }
}
