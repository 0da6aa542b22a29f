/*
 * Shows a guard ranking list for one user: a podium for ranks 1 to 3, a paged list for the rest,
 * and a header for either the viewer or the target user. initView reads the target id and fills
 * the header, then asks for page 1. handleRankResponse routes page 1 to the podium and the list,
 * and later pages to the adapter's end. currentPage is the shared state: refresh resets it,
 * load-more raises it, and error rolls it back. end and error, overrides that take a request id,
 * stop the refresh indicator.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.appbar.AppBarLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.im.P2PChatActivity
import com.valvavia.sly.android.adapter.GuardRankListAdapter
import com.valvavia.sly.android.bean.GuardianBean
import com.valvavia.sly.android.bean.GuardianRankListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentGuardRankBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import app.listener.ViewClickListener

class GuardRankFragment : VbBaseFragment<FragmentGuardRankBinding>() {

    /**
     * newInstance stores the id even when it is null; a null id makes initView show the current
     * user's own header.
     */
    companion object {

        const val TARGET_USER_ID = "TARGET_UER_ID"

        fun newInstance(userId: String? = null): GuardRankFragment {
            val fragment = GuardRankFragment()
            val bundle = Bundle()
            bundle.putString(TARGET_USER_ID, userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read from arguments in initView; null, or equal to the current user's uid, means the
     * viewer's own ranking.
     */
    var targetId: String? = null

    /**
     * Built on first access, so initListener and the response handler share one adapter instance.
     */
    val mAdapter: GuardRankListAdapter by lazy {
        GuardRankListAdapter()
    }

    /**
     * The 1-based page last requested; handleRankResponse compares it with 1 to tell a fresh load
     * from a load-more append.
     */
    private var currentPage = 1

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentGuardRankBinding =
        FragmentGuardRankBinding.inflate(inflater, container, attachToRoot)

    override fun initData() {
        // Pull-to-refresh restarts at page 1, so the next response rebuilds the podium and
        // replaces the list instead of appending.
        binding?.refreshLayout?.setOnRefreshListener {
            currentPage = 1
            loadRankList()
        }
        // Only acts when a target id exists; it opens a one-to-one chat with that target user.
        binding?.ruleButton?.setOnClickListener {
            targetId?.also { uidStr ->
                P2PChatActivity.startWithUserId(requireActivity(), uidStr)
            }

        }
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        binding?.refreshLayout?.finishRefresh()
    }

    /**
     * A failed load-more undoes its page increment, so a retry asks for the same page: failing on
     * page 3 sets currentPage back to 2, and the next load-more asks for 3 again. A failed first
     * page only stops the refresh.
     */
    override fun error(t: Throwable?, requestId: Int) {
        super.error(t, requestId)
        binding?.refreshLayout?.finishRefresh()
        if (currentPage > 1) {
            currentPage--
            mAdapter.loadMoreModule.loadMoreFail()
        }
    }

    override fun initView() {
        targetId = arguments?.getString(TARGET_USER_ID)
        val selfUser = AppUtil.getCurrentUser()
        // The uid is turned into a string for the comparison, because targetId is a string.
        if (null != targetId && targetId != selfUser?.uid?.toString()) {
            binding?.targetLayout?.visibility = View.VISIBLE
            // When the profile arrives, it fills the avatar and name, shows the guard-value text
            // and pads the list; handleRankResponse may later set the real value.
            UserProfileUtil.getInstance().fetchProfile(targetId?.toLong() ?: 0L) { profileAb ->
                GlideImageLoader.getInstance()
                    .loadImage(requireContext(), profileAb.avatar, binding?.selfAvatar)
                val remark =
                    RemarkDBManager.getInstance()
                        ?.getRemarkOrDefault(profileAb.userid, profileAb.displayName)
                // A stored remark wins; the display name is used only when the remark lookup gives
                // null.
                binding?.selfName?.text = remark ?: profileAb.displayName
                binding?.guardValueText?.visibility = View.VISIBLE
                binding?.guardValueText?.text =
                    "对Ta的守护值：${0}"
                binding?.recyclerView?.also {
                    // Sets the list's bottom padding to 68dp and keeps the other three sides as
                    // they are.
                    val padding = SizeUtils.dp2px(68f)
                    it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, padding)
                }
            }
        } else {
            GlideImageLoader.getInstance()
                .loadImage(requireContext(), selfUser?.avatar, binding?.selfAvatar)
            binding?.selfName?.text = selfUser?.display_name
        }

        // Runs in both branches; the request uses targetId, which may be null.
        loadRankList()
    }

    override fun initListener() {
        binding?.recyclerView?.adapter = mAdapter
        // Only taps on the avatar child view open a page; other child views are ignored.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.avatar) {
                openUserPage(mAdapter.getItem(position))
            }
        }
        // Raises the page before the request; error lowers it again if the request fails.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            currentPage++
            loadRankList()
        }
    }

    private fun loadRankList() {
        HttpUtilV2.getGuardRankList(this, targetId, currentPage)
    }

    /**
     * Returns a fixed answer for every drag attempt, so the app bar can be set to always or never
     * drag.
     */
    private class FixedDragCallback(private val draggable: Boolean) :
        AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = draggable
    }

    /**
     * Does nothing unless the app bar's CoordinatorLayout behavior is an AppBarLayout.Behavior;
     * each call installs a new callback in place of the old one.
     */
    private fun setAppBarDraggable(appBarLayout: AppBarLayout?, draggable: Boolean = true) {
        (appBarLayout?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
            if (it is AppBarLayout.Behavior) {
                it.setDragCallback(FixedDragCallback(draggable))
            }
        }
    }

    /**
     * Podium slots are filled by each row's ranking field, not by its index in the list, so rows
     * ranked above 3 are skipped here. The empty view shows when data is null or empty. Containers
     * are only made visible here, never hidden again.
     */
    private fun showRankings(data: List<GuardianBean>?) {
        binding?.emptyView?.visibility = if ((data?.size ?: 0) > 0) View.GONE else View.VISIBLE
        data?.forEach { guardianBean ->
            if (guardianBean.ranking == 1) {
                binding?.rank1Container?.visibility = View.VISIBLE
                activity?.also {
                    GlideImageLoader.getInstance()
                        .loadImage(
                            it,
                            guardianBean.userProfile?.avatar,
                            binding?.rank1Avatar?.getView<View>(256) as ImageView?,
                            R.drawable.place_holder_avatar
                        )
                }
                binding?.rank1Avatar?.setOnClickListener(object : ViewClickListener() {
                    override fun onViewClick(v: View?) {
                        openUserPage(guardianBean)
                    }
                })
                binding?.rank1Name?.text = RemarkDBManager.getInstance()
                    ?.getRemarkOrDefault(
                        guardianBean.userId,
                        guardianBean.userProfile?.displayName
                    )
                binding?.rank1GuardCount?.text =
                    AppUtil.formatCountAbbrev(guardianBean.guards)
                // The count label is hidden when guards is zero or less.
                binding?.rank1GuardCount?.visibility =
                    if (guardianBean.guards > 0) View.VISIBLE else View.GONE
                AppUtil.updateRankAnimationIfPresent(
                    binding?.rank1AnimA,
                    binding?.rank1AnimB,
                    binding?.rank1Badge,
                    guardianBean.ddRid
                )

            }
            if (guardianBean.ranking == 2) {
                binding?.rank2Container?.visibility = View.VISIBLE
                activity?.also {
                    GlideImageLoader.getInstance()
                        .loadImage(
                            it,
                            guardianBean.userProfile?.avatar,
                            binding?.rank2Avatar?.getView<View>(256) as ImageView?,
                            R.drawable.place_holder_avatar
                        )
                }
                binding?.rank2Avatar?.setOnClickListener(object : ViewClickListener() {
                    override fun onViewClick(v: View?) {
                        openUserPage(guardianBean)
                    }
                })
                binding?.rank2Name?.text = RemarkDBManager.getInstance()
                    ?.getRemarkOrDefault(
                        guardianBean.userId,
                        guardianBean.userProfile?.displayName,
                    )
                binding?.rank2GuardCount?.text = AppUtil.formatCountAbbrev(guardianBean.guards)
                binding?.rank2GuardCount?.visibility =
                    if (guardianBean.guards > 0) View.VISIBLE else View.GONE
                AppUtil.updateRankAnimationIfPresent(
                    binding?.rank2AnimA,
                    binding?.rank2AnimB,
                    binding?.rank2Badge,
                    guardianBean.ddRid
                )
            }
            if (guardianBean.ranking == 3) {
                binding?.rank3Container?.visibility = View.VISIBLE
                activity?.also {
                    GlideImageLoader.getInstance()
                        .loadImage(
                            it,
                            guardianBean.userProfile?.avatar,
                            binding?.rank3Avatar?.getView<View>(256) as ImageView?,
                            R.drawable.place_holder_avatar
                        )
                }
                binding?.rank3Avatar?.setOnClickListener(object : ViewClickListener() {
                    override fun onViewClick(v: View?) {
                        openUserPage(guardianBean)
                    }
                })
                binding?.rank3Name?.text = RemarkDBManager.getInstance()
                    ?.getRemarkOrDefault(
                        guardianBean.userId,
                        guardianBean.userProfile?.displayName,
                    )
                binding?.rank3GuardCount?.text = AppUtil.formatCountAbbrev(guardianBean.guards)
                binding?.rank3GuardCount?.visibility =
                    if (guardianBean.guards > 0) View.VISIBLE else View.GONE
                AppUtil.updateRankAnimationIfPresent(
                    binding?.rank3AnimA,
                    binding?.rank3AnimB,
                    binding?.rank3Badge,
                    guardianBean.ddRid
                )
            }

        }
    }

    /**
     * Rows with a non-empty ddRid enter that room with the argument "2"; rows without one open the
     * personal page. The activity type checks run in order, and the first match wins.
     */
    private fun openUserPage(guardian: GuardianBean) {
        val activity = this.activity ?: return
        if (!TextUtils.isEmpty(guardian.ddRid)) {
            if (activity is BaseStartGameActivity) {
                activity.enterGameRoom("2", guardian.ddRid)
            } else if (activity is BaseActivity) {
                activity.enterRoom("2", guardian.ddRid)
            }
        } else {
            PersonalPageActivity.start(activity, guardian.userId.toString())
        }
    }


    /**
     * The current user's own row sets the guard-value text, but only when it appears in this
     * page's rows.
     */
    fun handleRankResponse(item: ResponseItem<GuardianRankListBean>?) {
        item?.data?.rows?.firstOrNull {
            it.userId == AppUtil.getCurrentUser()?.uid
        }?.also {

            binding?.guardValueText?.text =
                String.format("对Ta的守护值：%s", AppUtil.formatCountAbbrev(it.guards))
        }

        val rankingSize = item?.data?.rows?.size ?: 0

        // On page 1 with 10 rows, showRankings gets all 10 and fills the podium from rankings 1 to
        // 3; subList(3, 10) gives the adapter the last 7 rows. With 3 rows or fewer, the list is
        // hidden and the app bar cannot be dragged.
        if (currentPage == 1) {
            showRankings(item?.data?.rows)
            if (rankingSize > 3) {
                // 显示
                setAppBarDraggable(binding?.appBarLayout, true)
                mAdapter.setList(item?.data?.rows?.subList(3, rankingSize))
                binding?.recyclerView?.visibility = View.VISIBLE
            } else {
                setAppBarDraggable(binding?.appBarLayout, false)
                // 隐藏
                binding?.recyclerView?.visibility = View.GONE
            }

        } else {
            // Later pages append every row, because the podium comes only from page 1.
            item?.data?.rows?.also {
                mAdapter.addData(it)
            }
        }
        // Load-more ends only when totalPage equals currentPage exactly; otherwise the module
        // stays ready for another page.
        if (item?.data?.totalPage == currentPage) {
            mAdapter.loadMoreModule.loadMoreEnd(true)
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }
    }
}
