/*
 * A rounded vertical card that inflates a layout holding a "more" row, an empty placeholder and a
 * ViewPager2, and hosts a single GameRecordListFragment in that pager. The fragment reports
 * through hasDataCallback whether it has records, and the card switches between the pager and the
 * placeholder. Clicking "more" opens GameRecordActivity. The pager is built only when the context
 * is a FragmentActivity; otherwise listFragment stays null and refreshList does nothing.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.GameRecordActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.fragment.GameRecordListFragment

/**
 * 局记录View
 */
class GameRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 对外暴露刷新入口
    fun refreshList() {
        // Hands off to the fragment; this does nothing when the pager was never set up.
        listFragment?.refresh()
    }

    companion object {
        /**
         * Passed to GameRecordListFragment.newInstance as the number of records the card lists.
         */
        const val pageSize = 5
    }

    private var moreView: View? = null
    private var emptyView: View? = null
    /**
     * A non-null val, so it must be assigned in init from the inflated layout before init() reads
     * it.
     */
    private val viewPager: ViewPager2

    private var listFragment: GameRecordListFragment? = null

    private var pagerAdapter: MyViewPager2Adapter? = null


    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.shape_my_white_corner_bg)
        // attachToRoot is true, so the layout's children become direct children of this
        // LinearLayout, and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_game_record_view, this, true)

        // 初始化视图组件
        moreView = findViewById(R.id.ll_more)
        emptyView = findViewById(R.id.ll_empty)
        viewPager = findViewById(R.id.view_pager)

        // Runs after the lookups above, because init() uses moreView and viewPager.
        init()
    }

    /**
     * 获取FragmentManager
     */
    private fun getFragmentManager(): FragmentManager? {
        // This is a safe cast, so a context that is not itself a FragmentActivity yields null and
        // the pager is skipped.
        val activity = context as? FragmentActivity
        return activity?.supportFragmentManager
    }

    /**
     * 配置ViewPager2和Adapter
     */
    private fun setupViewPager(fragmentManager: FragmentManager) {
        val activity = context as? FragmentActivity ?: return
        val lifecycle = activity.lifecycle

        // 使用 MyViewPager2Adapter，并传入 FragmentManager 和 Lifecycle
        pagerAdapter = MyViewPager2Adapter(fragmentManager, lifecycle)

        // 创建 Fragment 实例
        listFragment = GameRecordListFragment.newInstance(pageSize)

        // 将实例添加到自定义的 Adapter 中
        pagerAdapter?.addFragment(listFragment!!)

        // 根据是否有数据切换列表与空视图
        listFragment?.hasDataCallback = { hasData ->
            if(hasData){
                viewPager.visibility = View.VISIBLE
                emptyView?.visibility = View.GONE
                moreView?.visibility = View.VISIBLE
            }else{
                viewPager.visibility = View.GONE
                emptyView?.visibility = View.VISIBLE
                moreView?.visibility = View.GONE
            }
            visibility = View.VISIBLE
        }

        // ViewPager2 绑定 Adapter
        viewPager.adapter = pagerAdapter
        // 预加载 Fragment 实例
        viewPager.offscreenPageLimit = 1
    }

    /**
     * Each call builds a new adapter and fragment and replaces listFragment, and it sets the click
     * listener again.
     */
    fun init() {
        // 更多按钮点击事件
        moreView?.setOnClickListener {
            // 点击更多跳转页面
            GameRecordActivity.start(context)
        }

        // 获取并设置 ViewPager2
        getFragmentManager()?.let { fragmentManager ->
            setupViewPager(fragmentManager)
        }

    }

}
