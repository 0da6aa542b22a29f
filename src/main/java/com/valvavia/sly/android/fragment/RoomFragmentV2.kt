/*
 * Hosts a pager of either one page (relay rooms) or two (relay rooms, then party games), chosen by
 * SharedPreferenceUtil.isShowPartyFragment(). initView attaches the lazily built adapter, links it
 * to g through a TabLayoutMediator, then posts a tab selection by keyword. initListener sets the
 * visibility of g and e and turns off swiping. Selecting a tab updates the header and the keyword,
 * and click handlers forward to whichever child fragments exist. tabTitles and pagerAdapter read
 * the flag separately, so they agree only if it does not change between their first reads.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.listener.ViewClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.search.SearchActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.databinding.FragmentRoomV2Binding
import com.valvavia.sly.android.util.SharedPreferenceUtil

class RoomFragmentV2 : VbBaseFragment<FragmentRoomV2Binding>() {
    companion object {
        const val TAG13 = "RoomFragmentV2"

        fun createFragment(args: Bundle? = null): RoomFragmentV2 {
            return RoomFragmentV2().apply { this.arguments = args }
        }
    }
    /**
     * Last title applied; updateKeyword skips calls that repeat it.
     */
    private var keyword: String? = null

    /**
     * Both children are set only when pagerAdapter is first read, so before initView the ?. calls
     * on them do nothing; partyGameFragment stays null when the flag is off.
     */
    private var partyGameFragment: PartyGameFragment? = null
    private var relayRoomFragment: RelayRoomFragment? = null

    /**
     * Order must match the fragment order in pagerAdapter, because bindTabView, onTabSelected and
     * selectTabByTitle all map titles and pages by the same index.
     */
    private val tabTitles: Array<String> by lazy {
        if(SharedPreferenceUtil.isShowPartyFragment()) arrayOf(getString(R.string.tab_relay), getString(R.string.tab_party))
        else arrayOf(getString(R.string.tab_relay))
    }

    /**
     * First read happens in initView, which is where the child fragments get created.
     */
    private val pagerAdapter: MyViewPager2Adapter by lazy {
        if(SharedPreferenceUtil.isShowPartyFragment()) {
            partyGameFragment = PartyGameFragment.newInstance()
            relayRoomFragment = RelayRoomFragment.newInstance()
            MyViewPager2Adapter(activity as BaseActivity).apply {
                addFragments(
                    relayRoomFragment!!,
                    partyGameFragment!!,
                )
            }
        }else {
            relayRoomFragment = RelayRoomFragment.newInstance()
            MyViewPager2Adapter(activity as BaseActivity).apply {
                addFragments(
                    relayRoomFragment!!,
                )
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRoomV2Binding {
        return FragmentRoomV2Binding.inflate(inflater, container, attachToParent)
    }
    override fun initData() {
        binding?.b?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                relayRoomFragment?.joinOnlineGame()
            }
        })
        binding?.f?.setOnClickListener { view -> openSearch(view)}
        // Only the first tab's view gets this handler, which routes its clicks to
        // refreshCurrentTab.
        binding?.g?.getTabAt(0)?.view?.setOnClickListener{ view -> refreshCurrentTab(view)}
        binding?.e?.setOnClickListener(object : ViewClickListener() {

            override fun onViewClick(view: View?) {
                relayRoomFragment?.resetAppBarOffset()
            }

        })
        binding?.g?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateHeaderForTab(tab.position)
                // Titles line up with pages, so this also moves h to the same index: selecting tab
                // 1 sets keyword to the party title and h to item 1.
                updateKeyword(tabTitles[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun openSearch(view: View) {
        SearchActivity.launch(activity as BaseActivity)
    }

    /**
     * Position 0 resets the relay app bar, position 1 ends the party refresh, and any other
     * position does nothing.
     */
    private fun refreshCurrentTab(view: View) {
        if (binding?.g?.selectedTabPosition == 0) {
            relayRoomFragment?.resetAppBarOffset()
        }else if(binding?.g?.selectedTabPosition == 1){
            partyGameFragment?.finishRefresh()
        }
    }

    private fun updateKeyword(word: String?) {
        // TextUtils.equals counts two nulls as equal, so passing null when keyword is already null
        // changes nothing.
        if (!TextUtils.equals(keyword, word)) {
            keyword = word
            selectTabByTitle(word)
        }
    }

    /**
     * The word takes effect only if it equals one of tabTitles.
     */
    fun handleArguments(word: String?, args: Bundle? = null) {
        updateKeyword(word)
    }

    private fun selectTabByTitle(title: String? = keyword) {
        // Returns before tabTitles, which calls getString, is read while there is no context.
        if (TextUtils.isEmpty(title) || context == null) {
            return
        }
        // With the flag off the array holds only the relay title, so the party title gives -1 and
        // no page change happens.
        val index = tabTitles.indexOf(title)
        if (index >= 0) {
            // false jumps to the page without a smooth scroll.
            binding?.h?.setCurrentItem(index, false)
        }
    }

    /**
     * Positions other than 0 and 1 leave the header unchanged.
     */
    fun updateHeaderForTab(position: Int = 0) {
        if (position == 0) {
            binding?.b?.visibility = View.VISIBLE
            binding?.b?.setImageResource(R.mipmap.create_room_head)
            binding?.c?.setBackgroundResource(R.drawable.ic_room_fragment_bg)
        } else if (position == 1) {
            binding?.b?.setImageResource(R.mipmap.create_room_head_party)
            if(SharedPreferenceUtil.isShowPartyMyHome()){
                binding?.b?.visibility = View.VISIBLE
            }else{
                // INVISIBLE keeps b's layout space, so the header does not shift when it is
                // hidden.
                binding?.b?.visibility = View.INVISIBLE
            }
            binding?.c?.setBackgroundResource(R.drawable.ic_party_top_bg)
        }
    }
    override fun initView() {
        bindTabLayout(binding?.g)
        binding?.h?.let {
            it.adapter = pagerAdapter
            binding?.g?.let { tab ->
                TabLayoutMediator(tab, it) { tab, position ->
                    bindTabView(tab, position)
                }.attach()
            }
        }
        // Posting runs the selection after the current setup finishes, so a keyword set earlier
        // through handleArguments is applied once the pages exist.
        view?.post {
            applyCurrentKeyword()
        }
    }

    private fun bindTabView(tab: TabLayout.Tab, position: Int) {
        val tabView = createHeaderView()
        tabView.findViewById<TextView>(R.id.content)?.apply {
            text = tabTitles[position]
        }
        tab.customView = tabView
    }

    private fun applyCurrentKeyword() {
        selectTabByTitle()
    }

    override fun initListener() {
        super.initListener()
        // g appears only when there are two tabs, and e only when there is one.
        binding?.g?.visibility = if(SharedPreferenceUtil.isShowPartyFragment()) View.VISIBLE else View.GONE
        binding?.e?.visibility = if(SharedPreferenceUtil.isShowPartyFragment()) View.GONE else View.VISIBLE
        // Pages change only through tab selection or setCurrentItem, never by swiping.
        binding?.h?.setUserInputEnabled(false)
        // The header starts in the relay page's state.
        updateHeaderForTab(0)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The hidden flag is passed unchanged and only reaches the party page when it was created.
        partyGameFragment?.onUserVisibleChanged(hidden)
    }
}
