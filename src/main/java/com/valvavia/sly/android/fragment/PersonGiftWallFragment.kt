/*
 * Shows a user's received gifts in a three-column grid, fetched page by page (20 per page) through
 * HttpUtil with request code 0 and this fragment as the callback target. Results arrive in
 * setGiftWallData, failures in error and completion in end. The shared pageIndex decides whether a
 * response replaces the list (page 1) or is appended, and error rolls it back. A refresh or the
 * first view setup resets to page 1.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.GiftWallBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentPersonGiftwallBinding
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem

class PersonGiftWallFragment :
    VbBaseFragment<FragmentPersonGiftwallBinding>() {

    private var userId: String? = null
    private var pageIndex = 1
    private val pageSize = 20

    private val mAdapter by lazy {
        object : StBaseAdapter<GiftWallBean.GiftWallItem, BaseViewHolder>(R.layout.item_gift_wall, null) {
            override fun convert(holder: BaseViewHolder, item: GiftWallBean.GiftWallItem) {
                GlideImageLoader.getInstance().loadImage(
                    context,
                    item.gift_image,
                    holder.getView<ImageView>(R.id.gift_img),
                    0
                )
                holder.setText(R.id.gift_name, item.gift_name)
                holder.setText(R.id.gift_total, "x" + item.total)
            }
        }.apply {
            setHasStableIds(true)
            // 底部占位 view
            val footer = Space(this@PersonGiftWallFragment.context)
            // An 84dp blank footer keeps the last grid row clear of whatever overlaps the bottom
            // of the screen.
            footer.minimumHeight = SizeUtils.dp2px(84f)
            setFooterView(footer)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentPersonGiftwallBinding {
        return FragmentPersonGiftwallBinding.inflate(inflater, parent, attachToParent)
    }

    override fun initView() {
        binding?.rvContent?.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 3)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        resetAndRequest()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept in arguments by newInstance, so the id comes back after the fragment is re-created.
        userId = arguments?.getString(ARG_USER_ID)
    }

    override fun initData() {
        binding?.refreshLayout?.setOnRefreshListener {
            resetAndRequest()
        }
    }

    private fun resetAndRequest() {
        pageIndex = 1
        requestGiftWall()
    }

    private fun requestGiftWall() {
        // Request code 0 is the value error checks for the special server code.
        HttpUtil.requestGiftWall(this, userId, pageIndex, pageSize, 0)
    }

    fun setGiftWallData(data: ResponseItem<GiftWallBean>?) {
        // On another user's page, any non-zero response code clears the list and shows the
        // not-public tip. On the user's own page the code is ignored and the data path runs.
        if (activity is PersonalPageActivity && !(activity as PersonalPageActivity).isSelf && data?.code != 0) {
            mAdapter.setList(null)
            binding?.tvEmptyTip?.text = "记录未公开，无法查看哦~"
        } else {
            binding?.tvEmptyTip?.text = "暂未收到礼物"
            if (pageIndex == 1) {
                // A null body makes total null, not 0, so it takes the else branch. setList(null)
                // then empties the list and showEmptyIfNeeded hides the grid.
                if (data?.data?.total == 0) {
                    binding?.rvContent?.visibility = View.GONE
                    binding?.emptyView?.visibility = View.VISIBLE
                } else {
                    binding?.rvContent?.visibility = View.VISIBLE
                    binding?.emptyView?.visibility = View.GONE
                    if (binding?.rvContent?.adapter == null) {
                        binding?.rvContent?.adapter = mAdapter
                    }
                    mAdapter.setList(data?.data?.data)
                    // Registered again on every first-page load, so the check uses the total from
                    // the latest refresh. Example with total 45: 1*20<45 loads page 2, 2*20<45
                    // loads page 3, and 3*20=60≥45 ends loading.
                    mAdapter.loadMoreModule.setOnLoadMoreListener {
                        if (pageIndex * pageSize < (data?.data?.total ?: 0)) {
                            pageIndex++
                            requestGiftWall()
                        } else {
                            mAdapter.loadMoreModule.loadMoreEnd(true)
                        }
                    }
                }
            } else {
                // Pages after the first only append. Visibility and the load-more listener stay as
                // page 1 set them.
                mAdapter.loadMoreModule.loadMoreComplete()
                data?.data?.data?.let { mAdapter.addData(it) }
            }
        }
        // Runs after every branch, so an empty adapter always ends with the empty view shown.
        showEmptyIfNeeded()
    }

    private fun showEmptyIfNeeded() {
        val data = mAdapter.data
        if (!data.isNullOrEmpty()) return
        binding?.rvContent?.visibility = View.GONE
        binding?.emptyView?.visibility = View.VISIBLE
    }

    override fun end(requestCode: Int) {
        super.end(requestCode)
        // Stops the pull-to-refresh spinner for both the first load and later page requests.
        binding?.refreshLayout?.finishRefresh()
    }

    override fun error(exception: Throwable?, requestCode: Int) {
        if (pageIndex > 1) {
            // Undoes the increment from the load-more listener, so a retry asks for the same page
            // again.
            pageIndex--
            mAdapter.loadMoreModule.loadMoreFail()
        }
        // This one server error code hides the grid and shows the server's message in the tip
        // instead of the base handling.
        if (exception is ApiException && requestCode == 0 && exception.errorCode == 20130) {
            binding?.rvContent?.visibility = View.GONE
            binding?.tvEmptyTip?.text = exception.message
        } else {
            super.error(exception, requestCode)
        }
    }

    companion object {
        const val ARG_USER_ID = "user_id"

        /**
         * The userId is put in the arguments Bundle rather than a field, because the framework
         * restores arguments when it re-creates the fragment.
         */
        fun newInstance(userId: String?): PersonGiftWallFragment {
            val fragment = PersonGiftWallFragment()
            val args = Bundle()
            args.putString(ARG_USER_ID, userId)
            fragment.arguments = args
            return fragment
        }
    }
}
