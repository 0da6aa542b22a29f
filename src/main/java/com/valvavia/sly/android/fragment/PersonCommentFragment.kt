/*
 * Shows a paged list of game reviews, either those one user wrote or those the current user
 * collected, as chosen by the is_collection argument. loadComments sends list requests with
 * request id 0. showComments takes a list response and renders it: it builds the adapter on the
 * first non-empty page, replaces the data on later page-one loads and otherwise appends items it
 * does not already hold. Row actions either navigate or send collect, star or delete requests with
 * id 4105, and toggleCollect, removeComment and updateStarState patch the adapter locally. error
 * and end keep the load-more state, the empty view and the pull-to-refresh spinner in step with
 * each request.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.listener.CommentActionListener
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.CommentDetailActivity
import com.valvavia.sly.android.activity.CommentTestActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.adapter.GameDetailCommentListAdapter
import com.valvavia.sly.android.bean.comment.GameCommentListBean
import com.valvavia.sly.android.databinding.FragmentPersonCommentTestBinding
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.view.RecycleViewDivider
import com.lxj.xpopup.XPopup

class PersonCommentFragment : VbBaseFragment<FragmentPersonCommentTestBinding>() {
    /**
     * Read from the arguments in onCreate and passed unchanged to requestUserComments, which is
     * called only when isCollection is false.
     */
    private var userId: String? = null
    /**
     * Chooses the list request in loadComments and changes how the collect, remove and avatar
     * actions behave; it defaults to false when the argument is missing.
     */
    private var isCollection = false
    /**
     * Stays null until a first page with at least one item arrives, so every use goes through a
     * null-safe call.
     */
    private var adapter: GameDetailCommentListAdapter? = null
    /**
     * One-based page for the next list request; it is reset to 1 on reload and recomputed from the
     * adapter size on load-more.
     */
    private var page = 1
    private val pageSize = 20

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentPersonCommentTestBinding {
        return FragmentPersonCommentTestBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Used by the collect button and by removeComment in collection mode.
     */
    private fun sendCommentRequest(bean: GameCommentListBean.CommentBean) {
        HttpUtil.collectGameComment(this, bean.id, bean, 4105)
    }

    fun openCommentDetail(dataBean: GameCommentListBean.CommentBean) {
        val activity = activity as? SlyActivity ?: return
        CommentDetailActivity.start(activity, dataBean.id, 0)
    }

    /**
     * Only ever switches to the empty view and never shows the list again, so showComments has to
     * do that when data returns.
     */
    fun updateEmptyState() {
        if (adapter == null || adapter?.data?.isEmpty() == true) {
            binding?.recyclerView?.visibility = View.GONE
            binding?.emptyView?.visibility = View.VISIBLE
        }
    }

    /**
     * Request id 0 marks list loads, and error checks it to tell them apart from the 4105 action
     * requests.
     */
    fun loadComments() {
        if (isCollection) {
            HttpUtil.getCollectedComments(this, page, pageSize, 0)
        } else {
            HttpUtil.requestUserComments(this, userId, page, pageSize, 0)
        }
    }

    /**
     * Called on view setup and on pull-to-refresh; with page 1, showComments replaces the list
     * instead of appending.
     */
    fun reloadComments() {
        page = 1
        loadComments()
    }

    fun toggleCollect(bean: GameCommentListBean.CommentBean?) {
        if (bean == null) return
        // In collection mode the row is dropped and the empty view may appear; otherwise the row
        // stays and only its collected flag flips.
        if (isCollection) {// 移除
            adapter?.removeComment(bean)
            updateEmptyState()
        } else {
            // The flag flips first so the toast matches the new state: false becoming true shows
            // the collected message, and true becoming false shows the uncollected one.
            bean.collected = !bean.collected
            if (bean.collected) {
                showMessageWithIcon(
                    msg = "收藏成功",
                    resId = R.mipmap.icon_tips_success,
                )
            } else {
                showMessageWithIcon(
                    msg = "取消收藏成功",
                    resId = R.mipmap.icon_tips_success,
                )
            }
            adapter?.notifyCommentChanged(bean)
        }
    }

    fun removeComment(bean: GameCommentListBean.CommentBean?) {
        if (bean == null) return
        // Collection mode sends the collect request for this row rather than removing it here;
        // toggleCollect's collection branch does the local removal.
        if (isCollection) {// 移除
            sendCommentRequest(bean)
        } else {
            adapter?.removeComment(bean)
            updateEmptyState()
        }
    }

    /**
     * Toggles the like locally: a starred comment loses one from star_num and an unstarred one
     * gains one, so 5 becomes 6 and stared becomes true.
     */
    fun updateStarState(bean: GameCommentListBean.CommentBean?) {
        if (bean == null) return
        var isAdd = false
        if (bean.stared) {
            bean.star_num = bean.star_num - 1
            isAdd = false
        } else {
            bean.star_num = bean.star_num + 1
            isAdd = true
        }
        bean.stared = !bean.stared
        // Finds the comment by id and refreshes the first match, through the adapter's
        // updateStarState for an add or by replacing the item at its index for a removal;
        // forEachIndexed is inline, so the return exits the whole method.
        adapter?.data?.forEachIndexed { index, item ->
            if ((item as GameCommentListBean.CommentBean).id == bean.id) {
                if (isAdd) {
                    adapter?.updateStarState(bean)
                } else {
                    adapter?.setData(index, bean)
                }
                return
            }
        }
    }

    /**
     * Runs after every request, so the pull-to-refresh spinner stops whichever request ended.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        binding?.swipeRefreshLayout?.finishRefresh()
    }

    override fun error(t: Throwable?, requestId: Int) {
        // A failed load-more page (page above 1) reports the failure to the adapter's load-more
        // module.
        if (requestId == 0 && page > 1) {
            adapter?.loadMoreModule?.loadMoreFail()
        }
        // When a list request fails with error code 20130, the exception message goes into the
        // empty view and the base error handling is skipped.
        if (t is ApiException && requestId == 0) {
            if (t.errorCode == 20130) {
                binding?.recyclerView?.visibility = View.GONE
                binding?.emptyViewText?.text = t.message
                binding?.emptyView?.visibility = View.VISIBLE
                return
            }
        }
        super.error(t, requestId)
    }

    override fun initView() {
        // Turning off change animations stops item-changed updates, such as a new star count, from
        // cross-fading; the cast needs the animator to be a SimpleItemAnimator.
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(
                RecycleViewDivider(
                    it.context,
                    LinearLayoutManager.HORIZONTAL,
                    SizeUtils.dp2px(8f),
                    it.resources.getColor(R.color.my_fragment_bg)
                )
            )
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        reloadComments()
    }

    override fun initData() {
        // Pull-to-refresh restarts from page 1, and end stops the spinner afterwards.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            reloadComments()
        }
    }

    fun showComments(item: ResponseItem<GameCommentListBean>?) {
        // On a PersonalPageActivity whose isSelf is false, a missing response or a code other than
        // 0 shows the not-public text; any other host activity takes the normal path.
        if ((activity as? PersonalPageActivity)?.isSelf == false
            && !(item != null && item.code == 0)
        ) {
            binding?.emptyViewText?.text = "记录未公开，无法查看哦~"
            binding?.emptyViewText?.visibility = View.VISIBLE
        } else {
            if (isCollection) {
                binding?.emptyViewText?.text = "暂未收藏评测"
            } else {
                binding?.emptyViewText?.text = "暂无评测"
            }
            // Page 1 results replace everything, and later pages are appended.
            if (page == 1) {
                if (item?.data?.data.isNullOrEmpty()) {
                    binding?.recyclerView?.visibility = View.GONE
                    binding?.emptyView?.visibility = View.VISIBLE
                } else {
                    binding?.recyclerView?.visibility = View.VISIBLE
                    binding?.emptyView?.visibility = View.GONE
                    // The adapter and its listener are set up once, on the first non-empty page,
                    // and game info is shown only outside collection mode.
                    if (adapter == null) {
                        adapter = GameDetailCommentListAdapter(
                            R.layout.item_game_detail_comment_list,
                            item?.data?.data?.toMutableList(),
                            isShowGame = !isCollection,
                            isPersonMain = true,
                            isCollection = isCollection
                        ).apply {
                            setOnMyClickListener(object : CommentActionListener {
                                override fun onStarClick(dataBean: GameCommentListBean.CommentBean) {
                                    // Starring, opening comments and opening the game all need
                                    // game status 1; any other status, or a missing game, shows
                                    // the offline tip.
                                    if (dataBean.game?.status == 1) {
                                        HttpUtil.starComment(
                                            this@PersonCommentFragment,
                                            dataBean.id,
                                            dataBean,
                                            4105
                                        )
                                    } else {
                                        showOfflineTip()
                                    }
                                }

                                override fun onOpenDetail(dataBean: GameCommentListBean.CommentBean) {
                                    openCommentDetail(dataBean)
                                }

                                override fun onEditClick(dataBean: GameCommentListBean.CommentBean) {
                                    // A missing game id falls back to 0.
                                    CommentTestActivity.Navigator.start(
                                        activity as BaseActivity,
                                        dataBean.game?.id ?: 0
                                    )
                                }

                                override fun onCollectClick(dataBean: GameCommentListBean.CommentBean) {
                                    sendCommentRequest(dataBean)
                                }

                                override fun onCommentClick(dataBean: GameCommentListBean.CommentBean) {
                                    if (dataBean.game?.status == 1) {
                                        CommentDetailActivity.start(activity as BaseActivity, dataBean.id, 0)
                                    } else {
                                        showOfflineTip()
                                    }
                                }

                                override fun onAvatarClick(dataBean: GameCommentListBean.CommentBean) {
                                    // Avatar taps do nothing outside collection mode.
                                    if (isCollection) {
                                        PersonalPageActivity.Launcher.start(
                                            activity as BaseActivity,
                                            dataBean.user?.id.toString()
                                        )
                                    }
                                }

                                override fun onGameClick(dataBean: GameCommentListBean.CommentBean) {
                                    if (dataBean.game?.status == 1) {
                                        GameDetailActivity.start(
                                            activity as BaseActivity,
                                            dataBean.game?.id
                                        )
                                    } else {
                                        showOfflineTip()
                                    }
                                }

                                // The confirm dialog is stored on the activity's commonPopup, and
                                // DeleteConfirmListener sends the delete only for the OK button.
                                override fun onDeleteClick(dataBean: GameCommentListBean.CommentBean) {
                                    (activity as BaseActivity).commonPopup = CommonPopupV2(
                                        context = activity as BaseActivity,
                                        title = "删除评测",
                                        message = "删除评测后，会同时删除所有评论，确定删除评测吗？",
                                        cancelText = "取消",
                                        okText = "确定",
                                    )
                                    (activity as BaseActivity).commonPopup?.setClickListener(
                                        DeleteConfirmListener(this@PersonCommentFragment, dataBean))

                                    // Touching outside the dialog or pressing back cannot dismiss
                                    // it.
                                    XPopup.Builder(activity as BaseActivity)
                                        .dismissOnTouchOutside(false)
                                        .dismissOnBackPressed(false)
                                        .asCustom((activity as BaseActivity).commonPopup)
                                        .show()
                                }
                            })
                        }
                        binding?.recyclerView?.adapter = adapter
                    } else {
                        // A later page-1 load drops the end footer that load-more added and swaps
                        // in the new list.
                        item?.data?.data?.toMutableList()?.let {
                            adapter?.removeAllFooterView()
                            adapter?.setNewInstance(it)
                        }
                    }
                }
            } else {
                // Items whose id the adapter already holds are skipped, so pages that overlap add
                // nothing twice: if the adapter holds ids 1–20 and the response has 19–38, only
                // 21–38 are added.
                item?.data?.data?.also {
                    val newList = ArrayList<GameCommentListBean.CommentBean>()
                    for (index in it.indices) {
                        val hasObject = adapter?.data?.any { bean -> bean.id == it[index].id } == true
                        if (!hasObject) {
                            newList.add(it[index])
                        }
                    }
                    adapter?.addData(newList)
                }
                // Marks this page done even when the response carried no data.
                adapter?.loadMoreModule?.loadMoreComplete()
            }
            // Load-more is enabled only when the total exceeds one page, so a total of 15 with
            // pageSize 20 disables it.
            if (item?.data?.total ?: 0 > pageSize) {
                adapter?.loadMoreModule?.setOnLoadMoreListener {
                    // The listener captures this response's total; once the adapter holds that
                    // many items, load-more ends and the end footer is added instead of another
                    // request.
                    if ((adapter?.data?.size ?: 0) >= (item?.data?.total ?: 0)) {
                        adapter?.loadMoreModule?.loadMoreEnd(true)
                        adapter?.also { homeAdapter ->
                            homeAdapter.addFooterView(
                                LayoutInflater.from(requireActivity()).inflate(
                                    R.layout.footer_view_v2,
                                    binding?.recyclerView,
                                    false,
                                )
                            )
                        }
                        return@setOnLoadMoreListener
                    }
                    // The next page comes from the item count: 40 items gives 40/20+1 = 3, and 45
                    // items also gives 45/20+1 = 3.
                    page = (adapter?.data?.size ?: 0) / pageSize + 1
                    loadComments()
                }
            } else {
                adapter?.loadMoreModule?.isEnableLoadMore = false
            }
        }
    }

    /**
     * Shared by the star, comment and game actions when the game status is not 1.
     */
    private fun showOfflineTip() {
        showMessageWithIcon(msg = getString(R.string.collection_game_down), resId = 0)
    }

    /**
     * Fragment onCreate runs before the view exists, so loads started from view setup see these
     * values; a missing flag means not collection mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = arguments?.getString(USER_ID_KEY)
        isCollection = arguments?.getBoolean(COLLECTION_KEY, false) ?: false
    }

    companion object {
        const val USER_ID_KEY = "user_id"
        const val COLLECTION_KEY = "is_collection"

        /**
         * Both values go into the arguments bundle, which Android keeps when the fragment is
         * re-created, and onCreate reads them back.
         */
        fun newInstance(userId: String?, isCollection: Boolean = false) = PersonCommentFragment().apply {
            arguments = Bundle().apply {
                putString(USER_ID_KEY, userId)
                putBoolean(COLLECTION_KEY, isCollection)
            }
        }
    }
}
