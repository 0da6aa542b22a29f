/*
 * Shows a game library page with two tabs, recommended and all games, each backed by a fragment
 * hosted in fl_container, plus a search button that opens the search page. currentTab holds the
 * chosen tab and currentFragment holds the fragment now shown. A tab click hides the current
 * fragment and shows or adds the target in one transaction, then restyles the tab labels.
 * Fragments are added under fixed tags, so after recreation the lazy fields and onDataCleared find
 * the restored ones instead of adding duplicates. The shown code only hides fragments and never
 * removes them, so each keeps its state between tab switches.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.search.SearchActivity
import com.valvavia.sly.android.databinding.ActivityGameLibraryBinding
import com.valvavia.sly.android.fragment.GameLibraryAllFragment
import com.valvavia.sly.android.fragment.GameLibraryRecommendFragment

/**
 * desc : 游戏库页面 - Tab切换显示推荐/全部游戏
 */
class GameLibraryActivity : ViewBindingBaseActivity<ActivityGameLibraryBinding>() {

    companion object {
        /**
         * Tab indices compared against currentTab; the TAG_ values are the fragment manager tags
         * used both for adding and for looking up restored fragments.
         */
        const val TAB_RECOMMEND = 0
        const val TAB_ALL = 1

        const val TAG_RECOMMEND = "recommend"
        const val TAG_ALL = "all"

        fun start(from: Activity) {
            val intent = Intent(from, GameLibraryActivity::class.java)
            from.startActivity(intent)
        }
    }

    private var currentTab = TAB_RECOMMEND
    /**
     * Null until the first transaction, so the first call hides nothing.
     */
    private var currentFragment: Fragment? = null

    /**
     * A recreated page takes back the fragment the fragment manager restored under its tag.
     */
    private val mRecommendFragment: GameLibraryRecommendFragment by lazy {
        supportFragmentManager.findFragmentByTag(TAG_RECOMMEND) as? GameLibraryRecommendFragment
            ?: GameLibraryRecommendFragment.newInstance()
    }

    /**
     * Lazy, so the all-games fragment is created only when its tab is first opened (or taken back
     * when the recreated page restored it).
     */
    private val mAllFragment: GameLibraryAllFragment by lazy {
        supportFragmentManager.findFragmentByTag(TAG_ALL) as? GameLibraryAllFragment
            ?: GameLibraryAllFragment.newInstance()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityGameLibraryBinding =
        ActivityGameLibraryBinding.inflate(inflater, container, true)

    override fun onStatusReset() {
        super.onStatusReset()
        // Back simply finishes the page; there is no tab history to walk back through.
        binding.ivBack.setOnClickListener { onBackClick() }
        binding.tabContainerRecommend.setOnClickListener { onRecommendTabClick() }
        binding.tabContainerAll.setOnClickListener { onAllTabClick() }
        // 设置搜索按钮点击事件
        binding.ivSearch.setOnClickListener { onSearchClick() }

    }

    /**
     * currentTab starts as TAB_RECOMMEND, so the recommend fragment is added first and
     * updateTabStyles matches it. A page recreated while its restored all-games fragment was
     * showing stays on that tab.
     */
    override fun onDataCleared() {
        initTitleBar("", immersiveStatusLight = false, softInputByAdjustPan = false)
        if (supportFragmentManager.findFragmentByTag(TAG_ALL)?.isHidden == false) currentTab = TAB_ALL
        // 默认显示推荐Tab
        if (currentTab == TAB_ALL) replaceFragment(mAllFragment, TAG_ALL) else replaceFragment(mRecommendFragment, TAG_RECOMMEND)
        updateTabStyles()
    }

    private fun onBackClick() {
        finish()
    }

    private fun onSearchClick() {
        SearchActivity.launch(this)
    }

    private fun onRecommendTabClick() {
        // Clicking the tab that is already selected does nothing, which avoids a transaction that
        // would hide and re-show the same fragment.
        if (currentTab != TAB_RECOMMEND) {
            currentTab = TAB_RECOMMEND
            switchFragment(mRecommendFragment, TAG_RECOMMEND)
            updateTabStyles()
        }
    }

    private fun onAllTabClick() {
        if (currentTab != TAB_ALL) {
            currentTab = TAB_ALL
            switchFragment(mAllFragment, TAG_ALL)
            updateTabStyles()
        }
    }

    /**
     * Hides currentFragment and shows the target in a single commit. A fragment that is already
     * added, including one restored under its tag, is shown rather than added a second time into
     * the container. Example: going from recommend to all for the first time hides recommend and
     * adds mAllFragment with TAG_ALL; switching back only hides all and shows recommend.
     */
    private fun switchFragment(fragment: Fragment, tag: String) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // 隐藏当前Fragment
        currentFragment?.let { transaction.hide(it) }

        // 显示或添加新的Fragment
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.fl_container, fragment, tag)
        }

        transaction.commit()
        currentFragment = fragment
    }

    /**
     * Runs the same hide, show-or-add and commit steps as switchFragment, and also records the
     * result in currentFragment; onDataCleared uses it to show the starting tab.
     */
    private fun replaceFragment(fragment: Fragment, tag: String) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // 隐藏当前Fragment
        currentFragment?.let { transaction.hide(it) }

        // 显示或添加新的Fragment
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.fl_container, fragment, tag)
        }

        transaction.commit()
        currentFragment = fragment
    }

    /**
     * The selected tab gets font_color_medium, fake bold text and a visible indicator. The other
     * gets font_color_hit, regular weight and an INVISIBLE indicator, which still takes up its
     * layout space so the tab row does not shift.
     */
    private fun updateTabStyles() {
        binding.apply {
            if (currentTab == TAB_RECOMMEND) {
                // 推荐Tab选中状态
                tvTabRecommend.setTextColor(resources.getColor(R.color.font_color_medium))
                tvTabRecommend.paint.isFakeBoldText = true
                vIndicatorRecommend.visibility = View.VISIBLE

                // 全部Tab未选中状态
                tvTabAll.setTextColor(resources.getColor(R.color.font_color_hit))
                tvTabAll.paint.isFakeBoldText = false
                vIndicatorAll.visibility = View.INVISIBLE
            } else {
                // 全部Tab选中状态
                tvTabAll.setTextColor(resources.getColor(R.color.font_color_medium))
                tvTabAll.paint.isFakeBoldText = true
                vIndicatorAll.visibility = View.VISIBLE

                // 推荐Tab未选中状态
                tvTabRecommend.setTextColor(resources.getColor(R.color.font_color_hit))
                tvTabRecommend.paint.isFakeBoldText = false
                vIndicatorRecommend.visibility = View.INVISIBLE
            }
        }
    }
}
