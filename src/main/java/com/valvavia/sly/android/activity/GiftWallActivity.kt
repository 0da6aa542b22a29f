/*
 * Shows another user's or the caller's received gifts as a three-column grid that loads page by
 * page. The target user id arrives as an intent extra, and each request asks for the current page
 * with 20 items. onGiftWallLoaded takes each response: the first page replaces the grid and later
 * pages are appended. Paging stops once the adapter holds as many items as the response's total
 * reports. The page counter is the only state shared between requesting and receiving.
 */
package com.valvavia.sly.android.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GiftWallBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityRecyclerViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.view.SpacingDecoration

class GiftWallActivity : ViewBindingBaseActivity<ActivityRecyclerViewBinding>() {

    companion object {
        /**
         * Intent key for the target user id; a null id is stored as a null extra and is then
         * passed to the request unchanged.
         */
        const val EXTRA_TARGET_USER_ID = "TARGET_USER_ID"

        fun start(context: Context, targetUserId: String? = null) {
            val starter = Intent(context, GiftWallActivity::class.java)
                .putExtra(EXTRA_TARGET_USER_ID, targetUserId)

            context.startActivity(starter)
        }

    }

    private var targetUserId: String? = null
    /**
     * Built on first access, so the load-more listener and the RecyclerView both get the same
     * adapter instance.
     */
    private val mAdapter by lazy { initAdapter() }
    /**
     * One-based page number for the next request; it advances only after a response that does not
     * yet complete the list.
     */
    private var page = 1

    override fun onStatusReset() {
        binding.headerBarView.setOnBackClickListener { onBackPressed() }
    }

    override fun onDataPrepared() {
        targetUserId = intent.getStringExtra(EXTRA_TARGET_USER_ID)
        loadGifts()
    }

    override fun onDataCleared() {
        binding.headerBarView.setTexts("")
        binding.recyclerView.run {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(SpacingDecoration(SizeUtils.dp2px(14f), SizeUtils.dp2px(21f)))
            // Scrolling near the end requests the page currently held in page.
            mAdapter.loadMoreModule.setOnLoadMoreListener { loadGifts() }
            adapter = mAdapter
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup) =
        ActivityRecyclerViewBinding.inflate(inflater, container, true)


    private fun initAdapter(): BaseQuickAdapter<GiftWallBean.GiftWallItem, BaseViewHolder> {
        // Implementing LoadMoreModule is what makes loadMoreModule available on this adapter.
        return object : BaseQuickAdapter<GiftWallBean.GiftWallItem, BaseViewHolder>(R.layout.item_gift_wall_new),
            LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: GiftWallBean.GiftWallItem) {
                GlideImageLoader.getInstance().loadImage(context, item.gift_image, holder.getView<ImageView>(R.id.iv_image), 0)
                holder.setText(R.id.tv_name, item.gift_name)
                holder.setText(R.id.tv_count, "${item.total}")
            }
        }
    }

    private fun loadGifts() {
        HttpUtil.requestGiftWall(
            this,
            targetUserId,
            page,
            20
        )
    }

    fun onGiftWallLoaded(response: ResponseItem<GiftWallBean>?) {
        // A null response or null data gives a null list here.
        val list = response?.data?.data
        // On page 1 the list replaces any previous content; on later pages an empty or null list
        // leaves the data untouched.
        if (page == 1) {
            mAdapter.setList(list)
        } else if (!list.isNullOrEmpty()) {
            mAdapter.addData(list)
        }
        val loadMore = mAdapter.loadMoreModule
        // Stop loading more once the list holds every gift of the wall
        if (response?.data?.total == mAdapter.data.size) {
            // Passing true to loadMoreEnd marks the list as finished.
            loadMore.loadMoreEnd(true)
        } else {
            loadMore.loadMoreComplete()
            page++
        }
    }
}
