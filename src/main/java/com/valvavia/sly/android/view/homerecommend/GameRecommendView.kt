/*
 * Shows up to four recommendation sections as tabs over a ViewPager2 and advances through them on
 * a timer. requestData sends one batch request for the given section keys. Its callback keeps, in
 * request order, the sections that returned items, hides the view when none did, and either
 * rebuilds the pager adapter and tab mediator or tells the existing fragments to reload. Tab
 * titles start empty and are filled in when a HotRecommendRefreshEvent arrives over EventBus,
 * which is registered only while the view is attached. Auto-advance is a main-looper message loop
 * that updateCurrentVis(true) starts and updateCurrentVis(false) stops.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.SectionBatchBean
import com.valvavia.sly.android.bean.SectionBatchRequest
import com.valvavia.sly.android.databinding.GameRecommendViewBinding
import com.valvavia.sly.android.event.HotRecommendRefreshEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.fragment.home.HotRecommendFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.view.VbFrameLayout
import com.youth.banner.transformer.AlphaPageTransformer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class GameRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VbFrameLayout<GameRecommendViewBinding>(context, attrs) {
    private val TAG = "GameRecommendView"
    private var component: String? = null
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Maps section key to tab title. Insertion order is tab order: setupRunnable reads the j-th
     * key for the j-th tab, so entries must be added in the same order as the pager fragments.
     */
    private val mKeySections by lazy {
        linkedMapOf<String?, String?>()
    }

    companion object {
        /**
         * Wait between automatic page advances, also used as the delay before the first advance.
         */
        const val SCROLL_DELAY_MS = 5000L

        // 轮播
        const val MSG_SCROLL = 0x10000
    }

    /**
     * Created lazily on the main looper, so scroll messages always run on the UI thread.
     */
    private val scrollHandler by lazy {
        ScrollHandler(
            this, Looper.getMainLooper()
        )
    }
    
    /**
     * A single shared Runnable, so removeCallbacks can cancel a pending run before a new post.
     */
    private val setupRunnable by lazy {
        Runnable {
            // 按 mKeySections 同步 tab 标题
            viewBinding?.run {
                tabLayout?.run {
                    for (j in 0 until tabCount) {
                        this.getTabAt(j)?.run {
                            customView?.findViewById<TextView>(R.id.content)
                                ?.let {
                                    // If there are more tabs than keys, section is null and the
                                    // title becomes null.
                                    val section = mKeySections.keys.elementAtOrNull(j)
                                    val newTitle = mKeySections[section]
                                    // Only writes the text when it changed, which avoids needless
                                    // relayout of unchanged tabs.
                                    if (!TextUtils.equals(it.text, newTitle)) {
                                        Log.i(TAG, "tab section = $newTitle")
                                        it.text = newTitle
                                    }
                                }
                        }
                    }
                }
            }

            // 高度重设为自适应内容
            viewBinding?.content?.let {
                ViewUtils.setHeight(
                    it,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): GameRecommendViewBinding {
        return GameRecommendViewBinding.inflate(inflater, container, attachToParent)
    }

    override fun initData() {}

    /**
     * Each handled scroll message schedules the next one only while the view is visible, so the
     * loop stops on its own once the view is off screen.
     */
    private class ScrollHandler(private val gameView: GameRecommendView, looper: Looper) :
        Handler(looper) {

        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_SCROLL) {
                // Drops any other queued scroll messages so repeated updateCurrentVis(true) calls
                // do not stack into several advances at once.
                removeMessages(MSG_SCROLL)
                val rect = Rect()
                val parent = gameView.parent
                var view: View? = null
                if (parent is ViewGroup) {
                    view = parent
                }
                // When the parent is not a ViewGroup, rect stays empty, the check below fails, and
                // no further scroll is scheduled.
                view?.getHitRect(rect)
                // getLocalVisibleRect overwrites rect with the view's visible part and returns
                // false when none of it is on screen.
                if (gameView.isShown && !rect.isEmpty && gameView.getLocalVisibleRect(rect)) {
                    gameView.viewBinding?.run {
                        // Elvis binds before the comparison, so this reads (tabCount ?: 0) > 1; a
                        // single tab never scrolls.
                        if (viewPager != null && tabLayout?.tabCount ?: 0 > 1) {
                            // 可以轮播了，设置当前页的下一页
                            Log.i(gameView.mTag, "MSG_SCROLL curPos = ${gameView.viewBinding!!.tabLayout!!.selectedTabPosition}")
                            // Wraps to the first page after the last. Example: selected 2 of 3
                            // tabs gives (2 + 1) % 3 = 0.
                            viewPager!!.currentItem =
                                (gameView.viewBinding!!.tabLayout!!.selectedTabPosition + 1) % gameView.viewBinding!!.tabLayout!!.tabCount
                        }
                    }
                    // Re-arms the loop for the next advance five seconds later.
                    gameView.updateCurrentVis(true)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is tied to the window, so title events only reach attached views and the
        // bus drops its reference on detach.
        EventBus.getDefault()
            .register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault()
            .unregister(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent) {
            is HotRecommendRefreshEvent -> {
                // Events for sections this view did not keep are ignored.
                if (mKeySections.containsKey(messageEvent.section)) {
                    Log.i(TAG, "onMessageEvent section = ${messageEvent.section}, title = ${messageEvent.title}")
                    mKeySections[messageEvent.section] = messageEvent.title
                    // Cancels a pending sync first, so a burst of title events leads to one title
                    // sync and height reset.
                    removeCallbacks(setupRunnable)
                    post(setupRunnable)
                }
            }
        }
    }
    
    override fun updateCurrentVis(vis: Boolean) {
        if (vis) {
            scrollHandler.sendEmptyMessageDelayed(
                MSG_SCROLL,
                SCROLL_DELAY_MS
            )
        } else {
            // Passing null clears every message and callback on the handler, ending the scroll
            // loop.
            scrollHandler.removeCallbacksAndMessages(null)
        }
    }

    fun requestData(component: String, subSections: List<String>?) {
        this@GameRecommendView.component = component
        val list = arrayListOf<SectionBatchRequest>()
        // Snapshot of the keys before the response, later compared with the new keys to decide
        // whether the adapter must be rebuilt.
        val oldKeySections = mKeySections.keys.joinToString()
        // 请求所有模块
        subSections?.forEach {
            val request = SectionBatchRequest()
            request.section_key = it
            request.page = 1
            // Each section asks for the first page of six items.
            request.page_size = 6
            list.add(request)
        }
        // 请求 id 444 的错误在 error() 中忽略
        HttpUtil.postSectionBatch<SectionBatchBean>(this, list, 444) { item ->
            mKeySections.clear()
            subSections?.forEach {
                var bean = item?.data?.firstOrNull { one ->
                    one.sectionKey == it
                }
                // Sections with no data or an empty hybrids list get no tab.
                if (bean?.hybrids?.isNotEmpty() == true) {
                    // 添加 tab，标题由 HotRecommendRefreshEvent 更新
                    if (mKeySections.size < 4) {
                        Log.i(TAG, "section = $it, name = ${bean.name}. [${subSections.joinToString()}]")
                        mKeySections[it] = ""
                    } else {
                        // Once four sections are kept, every later section is skipped.
                        return@forEach
                    }
                }
            }
            Log.d(TAG, "requestData: filtered mKeySections=${mKeySections.keys.joinToString()}")
            // Hides the whole view when no section returned items; processing still continues
            // below.
            if (mKeySections.size <= 0) {
                visibility = GONE
            } else {
                visibility = VISIBLE
            }
            // The adapter needs a FragmentActivity; without one, only the visibility change takes
            // effect.
            val activity = ActivityUtils.getActivityByContext(context) as? FragmentActivity ?: return@postSectionBatch
            if (viewBinding?.tabLayout == null || viewBinding?.viewPager == null) return@postSectionBatch

            // Rebuilds when there is no adapter yet or the key list changed. Example: old "a, b"
            // against new "a, b, c" rebuilds, while an identical list reuses the pages.
            if (viewBinding?.viewPager?.adapter == null || !TextUtils.equals(
                    oldKeySections,
                    mKeySections.keys.joinToString()
                )
            ) {
                Log.i(TAG, "renew  adapter")

                // Keeps every section page alive. The floor of 1 avoids a limit of 0, which
                // ViewPager2 rejects, when no section was kept.
                viewBinding?.viewPager?.offscreenPageLimit = mKeySections.keys.size.coerceAtLeast(1)
                // 设置页面切换透明度动画
                viewBinding?.viewPager?.setPageTransformer(AlphaPageTransformer())
                viewBinding?.viewPager?.run {
                    val adapter = MyViewPager2Adapter(activity)
                    mKeySections.forEach {  (section, title) ->
                        val bundle = Bundle()
                        bundle.putString("key_component", component)
                        bundle.putString("key_section", section)
                        bundle.putString("statisticsCategory", statisticsCategory)
                        adapter.addFragment(
                            HotRecommendFragment.newInstance(bundle)
                        )
                    }
                    this.adapter = adapter
                }

                // Detaches the previous mediator so only the new one links the tabs to the new
                // adapter.
                tabMediator?.detach()
                tabMediator = TabLayoutMediator(
                    viewBinding!!.tabLayout!!, viewBinding!!.viewPager!!
                ) { _, _ -> }.also { it.attach() }
            } else {
                Log.i(TAG, "reuse adapter")
                //刷新
                ((viewBinding?.viewPager?.adapter) as? MyViewPager2Adapter)?.fragments?.forEach {
                    (it as? HotRecommendFragment)?.requestData()
                }
            }
        }
    }

    override fun error(exception: Throwable?, requestId: Int) {
        when (requestId) {
            // Failures of the batch request, tagged with this id, are dropped without error
            // handling; other request ids go to the superclass.
            444 -> {
                // 忽略推荐模块请求的错误
            }
            else -> {
                super.error(exception, requestId)
            }
        }
    }
}
