/*
 * Shows a user's intimacy header and a paged list of score changes. Arguments supply the user
 * fields, the shown score and the friendship id. initListener copies them into fields and views,
 * and requestData asks HttpUtil for page pageIndex of that friendship. Responses arrive in
 * updateData, which replaces the list on page 1 and appends on later pages. Pull-to-refresh resets
 * to page 1 and load-more advances pageIndex. error rolls pageIndex back so a failed page can be
 * asked for again.
 */
package com.valvavia.sly.android.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.IntimateValueDetailBean
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentIntimateValueDetailBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 密友圈 - 亲密值详情
 */
class IntimateValueDetailFragment :
    VbBaseFragment<FragmentIntimateValueDetailBinding>() {

    private var userId: String? = null
    private var userFriendshipId: String? = null
    /**
     * 1-based page number sent with each request; pages are taken as 20 rows, see onLoadMore.
     */
    private var pageIndex = 1
    /**
     * Filled from arguments in initListener and exposed through userProfile.
     */
    private val user by lazy { UserProfile() }
    val userProfile: UserProfile
        get() = user
    val adapter: StBaseAdapter<IntimateValueDetailBean.IntimateValue, BaseViewHolder>
        get() = mAdapter

    override fun initData() {
        super.initData()
        vb?.apply {
            swipeRefreshLayout.apply {
                setOnRefreshListener { onRefresh(it) }
            }
        }
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        vb?.apply {
            // Stops the pull-to-refresh indicator once a request ends.
            swipeRefreshLayout.finishRefresh()
        }
    }

    override fun error(t: Throwable?, requestId: Int) {
        super.error(t, requestId)
        // Runs the normal response path with no data. On page 1 this sets an empty list and the
        // empty view; on a later page it only completes the load-more.
        updateData<IntimateValueDetailBean>(null, requestId)
        if (requestId == 0 && pageIndex > 1) {
            // Undoes the advance made in onLoadMore, so the next load-more asks for the same
            // failed page again.
            pageIndex -= 1
        }
    }

    override fun factoryBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentIntimateValueDetailBinding =
        FragmentIntimateValueDetailBinding.inflate(inflater, container, attachToParent)

    override fun initView() {
        requestData()
    }

    override fun initListener() {
        tag = "IntimateValueDetail"
        arguments?.apply {
            userProfile.id = getLong("user_id")
            userProfile.avatar = getString("user_avatar")
            userProfile.displayName = getString("user_name") ?: ""
            // The score text shown in intimateValue comes from this key, while userFriendshipId is
            // what requestData sends.
            userId = getString("intimate_value")
            userFriendshipId = getString("userFriendshipId")

            //说明
            vb?.apply {
                description.apply {
                    text = getString("intimate_des")
                }
            }
        }

        vb?.apply {
            recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = mAdapter
            }
        }

        context?.apply {
            GlideImageLoader.getInstance().loadImage(
                this,
                userProfile.avatar, vb?.avatar, R.drawable.place_holder_avatar
            )
        }

        val user = RemarkDBManager.getInstance()?.findByUserId(userProfile.id)
        // A non-empty remark stored locally for this user id wins over the display name from the
        // arguments.
        val name = if (user?.remark.isNullOrEmpty()) {
            userProfile.displayName
        } else {
            user?.remark
        }

        vb?.apply {
            userName.apply { text = name }
            intimateValue.apply { text = userId }
        }
    }

    override fun requestData(requestCode: Int) {
        super.requestData(requestCode)
        HttpUtil.getIntimateValueDetail(this, userFriendshipId, pageIndex)
    }

    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super.updateData(response, requestCode)
        if (requestCode == 0) {
            val intimateValueDetail = (response?.data as? IntimateValueDetailBean)
            if (pageIndex == 1) {
                // The listener is set again on each first-page response and captures that
                // response. So totalRows for every later load-more comes from page 1.
                adapter.loadMoreModule.apply {
                    // 触发加载更多回调
                    setOnLoadMoreListener {
                        onLoadMore(intimateValueDetail)
                    }
                }
                adapter.setList(intimateValueDetail?.rows)
                (ActivityUtils.getTopActivity() as? BaseActivity)?.createEmptyView(
                    R.mipmap.gd_room_empty,
                    "暂无数据"
                )?.apply {
                    adapter.setEmptyView(this)
                }
            } else {
                intimateValueDetail?.rows?.let { adapter.addData(it) }
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        pageIndex = 1
        requestData()
    }

    private fun onLoadMore(intimateValueDetail: IntimateValueDetailBean?) {
        // Ends paging once the total fits in the pages loaded so far. With 45 rows, page 2 gives
        // 45 < 40, which is false, so it asks for page 3. Page 3 then gives 45 < 60 and ends. A
        // null response counts as 0 rows.
        if ((intimateValueDetail?.totalRows ?: 0) < pageIndex * 20) {
            adapter.loadMoreModule.loadMoreEnd(true)
        } else {
            pageIndex += 1
            requestData()
        }
    }

    override fun showLoading(duration: Long) {
        // Ignores the requested duration and always passes 750.
        super.showLoading(750)
    }


    private val mAdapter by lazy {
        object :
            StBaseAdapter<IntimateValueDetailBean.IntimateValue,
                    BaseViewHolder>(R.layout.item_view_intimate_value, null) {
            override fun convert(
                holder: BaseViewHolder,
                item: IntimateValueDetailBean.IntimateValue
            ) {
                holder.getViewOrNull<TextView>(R.id.name)?.apply {
                    text = item.typeName
                }
                holder.getViewOrNull<TextView>(R.id.date)?.apply {
                    text = item.createdAt
                }
                holder.getViewOrNull<TextView>(R.id.value)?.apply {
                    // Non-negative changes get a plus sign, so 5 shows as "+5", 0 as "+0" and -3
                    // as "-3".
                    text = if (item.affect >= 0) {
                        "+${item.affect}"
                    } else {
                        "${item.affect}"
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(bundle: Bundle? = null): IntimateValueDetailFragment =
            IntimateValueDetailFragment().apply {
                arguments = bundle
            }
    }
}
