/*
 * Shows a hot-post ranking three posts at a time and rotates to the next three every five seconds
 * while the view is on screen. requestData asks HttpUtil for up to nine posts, and updateData
 * stores the result and shows the first slice, or hides the view when nothing came back. It then
 * schedules a delayed message on a main-looper handler. Each time the message fires and the view
 * is visible, the offset advances, the adapter gets the new slice and another check is scheduled.
 * Detaching the view cancels all pending messages.
 */
package com.valvavia.sly.android.view.homerecommend

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.CommonActivity2
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.community.HotPostAdapter
import com.valvavia.sly.android.bean.community.post.HotPostBean
import com.valvavia.sly.android.databinding.HotPostViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.VbFrameLayout

class HotPostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VbFrameLayout<HotPostViewBinding>(context, attrs) {

    companion object {
        /**
         * Number of posts requested per load; the list shows them in slices of three.
         */
        const val PAGE_SIZE = 9
        const val REFRESH_INTERVAL_MS = 5 * 1000L
        const val MSG_CHECK_VISIBLE = 0x10000
    }

    private var posts: List<HotPostBean>? = null


    /**
     * Created lazily on the main looper; as an inner class it reads and updates this view's offset
     * and posts.
     */
    private val mH: Handler by lazy { HotPostHandler(Looper.getMainLooper()) }

    private inner class HotPostHandler(looper: Looper) : Handler(looper) {
        /**
         * 定时去判断是否显示
         */
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_CHECK_VISIBLE) {
                // Attach and updateData can each queue a check, so pending duplicates are dropped
                // here and only one rotation chain continues.
                removeMessages(MSG_CHECK_VISIBLE)
                val visible: Boolean
                val rect = Rect()
                (parent as? ViewGroup)?.getHitRect(rect)
                // getLocalVisibleRect overwrites the parent hit rect and returns true only if part
                // of this view is actually on screen.
                visible = isShown && !rect.isEmpty && getLocalVisibleRect(rect)
                // When the view is not visible, nothing is rescheduled, so rotation stays stopped
                // until attach or updateData queues a new check.
                if (visible) {
                    Log.i(mTag, "vis to see see")
                    offset += 3
                    // Wraps past the end: with 9 posts the offset goes 0, 3, 6, then 9 becomes 0;
                    // with 7 posts it goes 0, 3, 6, 0. Null posts compare against PAGE_SIZE.
                    offset = if (offset >= posts?.size ?: PAGE_SIZE) {
                        0
                    } else {
                        offset
                    }
                    Log.i(mTag, "r $offset")
                    refreshList()
                    updateCurrentVis(true)
                }
            }
        }
    }

    /**
     * Index of the first post in the visible slice; it moves in steps of three.
     */
    var offset = 0
    private val mAdapter: HotPostAdapter by lazy {
        HotPostAdapter(R.layout.item_view_hot_post, null).apply {
            setOnItemClickListener(HotPostItemClickListener(this, this@HotPostView))
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToRoot: Boolean
    ) = HotPostViewBinding.inflate(inflater, container, attachToRoot)

    override fun initData() {
        mTag = "HotPostView"
        viewBinding?.recyclerView?.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        viewBinding?.tvTitle?.setOnClickListener {
            onMoreClick(it)
        }
        requestData()
    }

    /**
     * 请求数据
     */
    fun requestData(requestCode: Int = 0) {
        Log.i(mTag, "requestData LIMIT_SIZE=$PAGE_SIZE, requestCode=$requestCode")
        HttpUtil.getHotRankList(this, PAGE_SIZE.toLong(), requestCode)
    }

    private fun onMoreClick(view: View) {
        // Requires the view's context to be an Activity, otherwise the cast throws.
        CommonActivity2.launch(context as Activity, "HotPostList")

        AppUtil.reportDsspTarget(
            statisticsCategory,
            "post_rank_${viewBinding?.tvTitle?.text}",
            "查看更多",
        )
    }


    private fun sliceList(
        list: List<HotPostBean>?,
        start: Int,
        end: Int
    ): List<HotPostBean>? {
        // Returns null for empty input, an empty range, or a range lying wholly outside the list.
        if (list.isNullOrEmpty() || start >= end || start >= list.size || end <= 0) {
            return null
        }
        val startIndex = if (start < 0) 0 else start
        // Clamps to the list size, e.g. size 7 with range 6..9 yields the single post at index 6.
        val endIndex = if (end > list.size) list.size else end
        if (startIndex >= endIndex) {
            return null
        }
        return list.subList(startIndex, endIndex)
    }


    private fun refreshList() {
        if (viewBinding?.recyclerView?.adapter == null) {
            // The adapter is attached on the first refresh rather than in initData.
            viewBinding?.recyclerView?.adapter = mAdapter
        }
        // Rank styling applies only to the first slice.
        mAdapter.rankMode = offset < 3
        mAdapter.rankOffset = offset
        // A null slice leaves the adapter showing its previous list.
        sliceList(posts, offset, offset + 3)?.let { list ->
            mAdapter.setList(list)
        }
    }


    fun updateData(item: ResponseItem<List<HotPostBean>>?, requestCode: Int = 0) {
        Log.i(mTag, "updateData requestCode=$requestCode")
        posts = item?.data
        // A null or empty response hides the whole view, and no rotation is scheduled.
        if ((posts?.size ?: 0) > 0) {
            visibility = VISIBLE
            refreshList()
            updateCurrentVis(true)
        } else {
            visibility = GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateCurrentVis(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        updateCurrentVis(false)

    }

    /**
     * 设置标题
     */
    fun setTitle(title: String?) {
        // A null or empty title keeps the current one.
        if (TextUtils.isEmpty(title)) {
            return
        }
        viewBinding?.tvTitle?.text = title
    }


    override fun updateCurrentVis(vis: Boolean) {
        if (vis) {
            mH.sendEmptyMessageDelayed(MSG_CHECK_VISIBLE, REFRESH_INTERVAL_MS)
        } else {
            // Clears every pending message, which stops rotation while the view is detached.
            mH.removeCallbacksAndMessages(null)
        }
    }


    private class HotPostItemClickListener(
        private val listAdapter: HotPostAdapter,
        private val hotPostView: HotPostView
    ) : StBaseAdapter.ItemClickListener() {

        override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // A click is ignored when there is no top activity to start the detail screen from.
            val activity = ActivityUtils.getTopActivity() ?: return
            val homeRecommendPost = listAdapter.data.getOrNull(position)
            // Items without a post_id do nothing and are not reported.
            val postId = homeRecommendPost?.post_id?.toLong() ?: return

            PostDetailActivity.start(activity, postId)

            AppUtil.reportDsspTarget(
                hotPostView.statisticsCategory,
                "post_rank_${hotPostView.viewBinding?.tvTitle?.text}",
                postId.toString(),
                "post",
            )

        }
    }

}
