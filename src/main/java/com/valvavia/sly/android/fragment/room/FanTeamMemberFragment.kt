/*
 * Shows a paged list of fan team members for an owner id taken from the fragment arguments, with a
 * footer describing the current user's own rank. requestFans sends the owner id, page and pageSize
 * to HttpUtil with this fragment as the receiver. handleFanList takes a response: on page 1 it
 * builds a fresh adapter and binds the footer, and on later pages it appends rows. Pull-to-refresh
 * resets page to 1, load-more raises it, and error lowers it again after a failed load-more.
 * Boolean argument flags hide the footer or turn off load-more.
 */
package com.valvavia.sly.android.fragment.room

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.FanTeamMemberListAdapter
import com.valvavia.sly.android.bean.FanTeamMemberBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentFanTeamMemberBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.Avatar
import app.listener.ItemClickCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
/**
 * 粉丝团成员-Fragment
 */

class FanTeamMemberFragment : VbBaseFragment<FragmentFanTeamMemberBinding>() {

    companion object {
        const val ownerIdKey = "owner_id"

        /**
         * The owner id is written into the caller's bundle when one is given, so extra flags such
         * as isMySelf and isManage travel with it; otherwise a new bundle is created.
         */
        fun newInstance(ownerId: Long, bundle: Bundle? = null): FanTeamMemberFragment {
            val fragment = FanTeamMemberFragment()
            fragment.arguments = bundle?.also {
                it.putLong(ownerIdKey, ownerId)
            } ?: Bundle().apply {
                this.putLong(ownerIdKey, ownerId)
            }
            return fragment
        }
    }

    /**
     * Stays 0 when the argument is missing, and requestFans sends this value as is.
     */
    private var ownerId: Long = 0
    private var adapter: FanTeamMemberListAdapter? = null
    private var itemClickListener: ItemClickCallback<FanTeamMemberBean.MemberBean>? = null
    /**
     * Page numbers start at 1; after a failed load-more, error rolls page back so the same page is
     * requested again.
     */
    private var page = 1
    private var pageSize = 20

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentFanTeamMemberBinding {
        return FragmentFanTeamMemberBinding.inflate(inflater, container, attachToRoot)
    }

    fun setItemClickListener(onClickListener: ItemClickCallback<FanTeamMemberBean.MemberBean>) {
        this.itemClickListener = onClickListener
    }

    fun requestFans() {
        HttpUtil.getFanTeamMembers(this, ownerId, page, pageSize)
    }

    /**
     * Setting page to 1 makes handleFanList rebuild the adapter instead of appending to it.
     */
    private fun onRefresh(it: RefreshLayout) {
        page = 1
        requestFans()
    }

    private fun onLoadMore(item: ResponseItem<FanTeamMemberBean>?) {
        // item is the page 1 response captured when the listener was set, so its totalRows is the
        // limit; with 20 rows loaded and totalRows 45, page becomes 2, and once 45 are loaded
        // loading ends. A missing totalRows counts as 0 and ends loading at once.
        if ((adapter?.data?.size ?: 0) >= (item?.data?.fans?.totalRows ?: 0)) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            page += 1
            requestFans()
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (itemClickListener != null) {
            // getOrNull returns null for a position outside the data, and then no callback is
            // made; the callback is given null for its view.
            val itemData = this.adapter?.data?.getOrNull(position)
            itemData?.let {
                itemClickListener?.onItemClick(null, it)
            }
        }
    }

    fun handleFanList(item: ResponseItem<FanTeamMemberBean>?) {
        val nullList = item?.data?.fans?.rows
        // Page 1 replaces the whole list, covering both the first load and a refresh.
        if (page == 1) {
            //空页面
            if (nullList?.isEmpty() == true) {
                binding?.emptyLayout?.visibility = View.VISIBLE
                binding?.recyclerView?.visibility = View.GONE
            } else {
                binding?.emptyLayout?.visibility = View.GONE
                binding?.recyclerView?.visibility = View.VISIBLE
                // A new adapter is built on each page 1 response, so the load-more and click
                // listeners and the footer are set again each time.
                adapter = FanTeamMemberListAdapter(R.layout.item_view_fan_team_member, nullList)
                adapter?.loadMoreModule?.setOnLoadMoreListener {
                    onLoadMore(item)
                }
                adapter?.setOnItemClickListener { a, v, p ->
                    onItemClick(a, v, p)
                }
                binding?.recyclerView?.adapter = adapter
                val currentUser = item?.data?.currentUser
                if (currentUser != null) {
                    bindCurrentUser(currentUser)
                }
            }
        } else {
            // Later pages append their rows and then mark the load-more finished so it can fire
            // again.
            nullList?.let {
                adapter?.addData(it)
            }
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    fun bindCurrentUser(currentUser: FanTeamMemberBean.MemberBean) {
        binding?.footer?.let {
            val footer = it
            // A ranking of 7 shows "07", 42 shows "42", and 100 or more shows "99+".
            footer.myRanking.text = if (currentUser.ranking > 99) "99+" else String.format("%02d", currentUser.ranking)
            val user = currentUser.userProfile
            footer.tvUserName.text = user?.displayName
            with(ActivityUtils.getTopActivity()) {
                // The avatar image is only loaded when a top activity exists to act as the Glide
                // context.
                if (this != null) {
                    GlideImageLoader.getInstance().loadImage(this, user?.avatar, footer.avatar.getView<View>(256) as ImageView)
                }
            }

            footer.avatar.loadFrame(user?.avatarFrame, user?.status)
            // Gender 1 and 2 choose an icon; any other value, or a null profile, hides it.
            when (user?.gender) {
                1 -> {
                    footer.ivGender.visibility = View.VISIBLE
                    footer.ivGender.setImageResource(R.drawable.ic_mark_men)
                }
                2 -> {
                    footer.ivGender.visibility = View.VISIBLE
                    footer.ivGender.setImageResource(R.drawable.ic_mark_women)
                }
                else -> footer.ivGender.visibility = View.GONE
            }
            val nameplate = footer.userFanLevel
            // An empty or null fansCard hides the nameplate with INVISIBLE, which keeps its space
            // in the layout.
            if (TextUtils.isEmpty(currentUser.fansCard)) {
                nameplate.root.visibility = View.INVISIBLE
            } else {
                nameplate.root.visibility = View.VISIBLE
                // The clamped level drives both the name background and the icon through drawable
                // levels.
                val level = AppUtil.clampMaxCount(currentUser.level)
                nameplate.fansCardName.text = currentUser.fansCard
                nameplate.fansCardName.background.level = level
                nameplate.fansCardIcon.setImageLevel(level)
            }
            footer.tvScore.text = currentUser.value.toString()
        }
    }

    override fun initView() {
        requestFans()
    }

    override fun initData() {
        super.initData()
        binding?.refreshLayout?.setOnRefreshListener {
            onRefresh(it)
        }
    }

    override fun initListener() {
        super.initListener()
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.recyclerView?.setHasFixedSize(true)
        // These flags come from the bundle passed to newInstance; if isManage is missing,
        // load-more is turned off.
        if (arguments?.getBoolean("isMySelf") == true) {
            binding?.footer?.root?.visibility = View.GONE
        }
        if (arguments?.getBoolean("isManage") != true) {
            binding?.refreshLayout?.setEnableLoadMore(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.ownerId = this.arguments?.getLong(ownerIdKey) ?: 0
    }

    override fun error(t: Throwable?, requestId: Int) {
        super.error(t, requestId)
        // A failed first page leaves page at 1; only a failed load-more rolls the counter back.
        if (page > 1) {
            page -= 1
            adapter?.loadMoreModule?.loadMoreFail()
        }
        binding?.refreshLayout?.finishRefresh()
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        binding?.refreshLayout?.finishRefresh()
    }
}
