/*
 * Opens a game record page whose ViewPager2 holds a single GameRecordListFragment, created with
 * PAGE_SIZE and a true flag. The pager uses a lazily built MyViewPager2Adapter tied to this
 * activity's fragment manager and lifecycle. onDataCleared sets the title and then builds the
 * pager.
 */
package com.valvavia.sly.android.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.databinding.ActivityGameRecordBinding
import com.valvavia.sly.android.fragment.GameRecordListFragment

/**
 * Description : 游戏记录列表页面
 */
class GameRecordActivity : VbBaseActivity<ActivityGameRecordBinding>() {
    companion object {
        private const val PAGE_SIZE = 20

        fun start(context: Context) {
            val intent = Intent(context, GameRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityGameRecordBinding =
        ActivityGameRecordBinding.inflate(inflater, container, true)

    private val mAdapter: MyViewPager2Adapter by lazy {
        MyViewPager2Adapter(supportFragmentManager, lifecycle)
    }

    override fun onDataCleared() {
        initTitleBar("游戏记录", immersiveStatusLight = true)
        setupViewPager()
    }

    private fun setupViewPager() {
        // Each call adds one more fragment to the same adapter, so this method must run only once
        // per page to keep a single page.
        mAdapter.addFragment(GameRecordListFragment.newInstance(PAGE_SIZE, true))
        binding?.viewPager?.adapter = mAdapter
        // Keeps one page on each side of the current one alive; with the single page added here it
        // keeps nothing extra.
        binding?.viewPager?.offscreenPageLimit = 1
    }
}
