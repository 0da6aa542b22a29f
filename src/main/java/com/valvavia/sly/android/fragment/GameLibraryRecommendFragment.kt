/*
 * Loads the game tag list and shows one GameTagFragment page per tag in a ViewPager2, with a
 * matching custom tab above it. initView starts the tag request and passes this fragment.
 * handleTagResponse receives the result, puts an extra "全部分类" entry with id -1 in front and hands
 * the list to setupViewPager2. setupViewPager2 builds the adapter and the tabs and links them both
 * ways: picking a tab moves the pager, and swiping the pager selects the tab.
 */
package com.valvavia.sly.android.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.GameTagBean
import com.valvavia.sly.android.databinding.FragmentGameLibraryRecommendBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem

/**
 * 游戏库推荐页面的fragment。<br/>
 * 这里面会有分类标签（tab），滑动页面、点击对应的tab
 */
class GameLibraryRecommendFragment : ViewBindingBaseFragment<FragmentGameLibraryRecommendBinding>() {

    /**
     * Holds the list last given to setupViewPager2, including the prepended entry; it is assigned
     * only in handleTagResponse.
     */
    private var tagList: List<GameTagBean> = ArrayList()

    private var viewPagerAdapter: MyViewPager2Adapter? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        FragmentGameLibraryRecommendBinding.inflate(inflater, container, attachToRoot)

    private fun setupViewPager2(tags: List<GameTagBean>) {
        val fragments = MyViewPager2Adapter(this)

        tags.forEach { bean ->
            val gameTagFragment = GameTagFragment.newInstance(bean.id)
            fragments.addFragment(gameTagFragment)
        }

        viewPagerAdapter = fragments
        //设置viewPager的adapter
        mBinding.viewPager.adapter = viewPagerAdapter
        // Keeps one page on each side of the current page attached.
        mBinding.viewPager.offscreenPageLimit = 1
        //添加每一个tab
        val tabLayout = mBinding.tabLayout
        // Clears tabs from an earlier response so a repeated response does not append a second
        // set.
        tabLayout.removeAllTabs()
        tags.forEachIndexed { index, bean ->
            val tab = tabLayout.newTab()
            //填充自定义的tab
            val customTabView =
                LayoutInflater.from(requireContext()).inflate(R.layout.tab_layout_game_filter_tag, null)
            val contentTextView = customTabView.findViewById<TextView>(R.id.content)
            contentTextView?.text = bean.name
            tab.customView = customTabView
            // Only index 0 is selected on add, so the first tab starts selected, matching page 0.
            tabLayout.addTab(tab, index == 0)
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val position = it.position
                    // Passing false jumps straight to the page without animating through the pages
                    // in between.
                    mBinding.viewPager.setCurrentItem(position, false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        //设置viewpager的监听处理
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Selecting the tab here also fires onTabSelected, which then asks for the
                // position the pager is already showing.
                tabLayout.getTabAt(position)?.select()
            }
        })

    }

    override fun initView() {
        HttpUtil.requestGameTags(this, 0)
    }

    /**
     * 处理返回的游戏标签数据
     */
    fun handleTagResponse(response: ResponseItem<MutableList<GameTagBean>>?) {
        // A null response or null data returns without building any pages.
        val tags = response?.data ?: return
        // An empty list also returns, so the extra entry is never shown on its own.
        if (tags.isEmpty()) {
            return
        }
        // 第一个标签永远是全部
        val gameTagBean = GameTagBean()
        gameTagBean.name = "全部分类"
        gameTagBean.id = -1
        // Inserts into the response's own mutable list, so response.data changes too. For example,
        // 3 tags from the server give 4 pages, with the extra entry at position 0.
        tags.add(0, gameTagBean)
        tagList = tags
        setupViewPager2(tags)
    }

    companion object {
        fun newInstance(): GameLibraryRecommendFragment {
            return GameLibraryRecommendFragment()
        }
    }

}
