/*
 * Loads a ranking list through HttpUtil and shows it in a RecyclerView backed by a
 * GameRankAdapter. The arguments set rank_type, page_size and category_id for the request and
 * refresh_enable for the footer spacer and load-more. initView sends the first request and
 * pull-to-refresh repeats it. The response lands in updateData, which replaces the list, and end
 * stops the refresh animation. Row taps go to GameRankItemClickListener and start-button taps to
 * GameRankChildClickListener.
 */
package com.valvavia.sly.android.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.bean.HomeRankListBean
import com.valvavia.sly.android.databinding.FragmentGameRankBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem

class GameRankFragment : VbBaseFragment<FragmentGameRankBinding>() {

    companion object {
        fun newInstance(bundle: Bundle? = null) = GameRankFragment().apply {
            bundle?.let { arguments = it }
        }
    }

    /**
     * Being lazy, the adapter reads arguments and context on first use rather than when the
     * fragment is constructed; refresh_enable adds an 84dp empty footer.
     */
    val mAdapter by lazy {
        GameRankAdapter().apply {
            arguments?.let {
                if (it.getBoolean("refresh_enable")) {
                    val footer = Space(this@GameRankFragment.context)
                    footer.minimumHeight = SizeUtils.dp2px(84F)
                    setFooterView(footer)
                }
            }
            addChildClickViewIds(R.id.game_start)
            setOnItemChildClickListener(GameRankChildClickListener())
            setOnItemClickListener(GameRankItemClickListener(this@GameRankFragment))
        }
    }

    override fun initView() {
        requestData()
    }

    override fun requestData(requestCode: Int) {
        // Without arguments the request uses rank type 3 and 5 items. page_size below 5 is raised
        // to 5, and an absent page_size reads as 0 and also becomes 5. An absent category_id is
        // sent as "0" when arguments exist and as null when they don't.
        val rankType = arguments?.getInt("rank_type") ?: 3
        val count = arguments?.let { it.getInt("page_size").coerceAtLeast(5) } ?: 5
        HttpUtil.getRankList(this, rankType, count, arguments?.getInt("category_id")?.toString())
    }

    override fun initListener() {
        super.initListener()
        setTag("GameRankFragment")
        binding?.swipeRefreshLayout?.apply {
            setEnableLoadMore(arguments?.getBoolean("refresh_enable") ?: false)
            setOnRefreshListener {
                requestData()
            }
        }
        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) = FragmentGameRankBinding.inflate(inflater, container, attachToRoot)

    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        (response?.data as? MutableList<HomeRankListBean>).let {
            mAdapter.setList(it)
        }
        // The empty view is built only when the top activity is a BaseActivity, and it is set
        // again on every response.
        ActivityUtils.getTopActivity()?.let {
            if (it is BaseActivity) {
                it.createEmptyView(R.mipmap.gd_comment_empty, "暂无数据")?.let {
                    mAdapter.setEmptyView(it)
                }
            }
        }
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        binding?.swipeRefreshLayout?.finishRefresh()
    }
}
