/*
 * Shows a game's reviews inside the game detail screen: a header with the score summary, five
 * distribution bars, a rating prompt and sort buttons, followed by a paged list backed by
 * GameDetailCommentListAdapter. Requests go out through HttpUtil with this fragment passed in.
 * Their results are applied by onCommentListResponse, bindScoreInfo and updateSelfComment, which
 * fill the header and the adapter. page and sortKey are shared state: every list request reads
 * them, the page-1 response rebuilds the list and later pages append to it. Many paths cast the
 * host to GameDetailActivity and hand counts, the cached comment and navigation to it.
 */
package com.valvavia.sly.android.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.CommentDetailActivity
import com.valvavia.sly.android.activity.CommentTestActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.adapter.GameDetailCommentListAdapter
import com.valvavia.sly.android.bean.comment.GameCommentItemBean
import com.valvavia.sly.android.bean.comment.GameCommentListBean
import com.valvavia.sly.android.bean.comment.GameCommentScoreBean
import com.valvavia.sly.android.bean.comment.GameCommentSelfBean
import com.valvavia.sly.android.databinding.FragmentGameDetailCommentTestBinding
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecycleViewDivider
import com.lxj.xpopup.XPopup
import app.listener.ClickListener
import app.listener.CommentActionListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import per.wsj.library.AndRatingBar

class GameDetailCommentFragment : VbBaseFragment<FragmentGameDetailCommentTestBinding>() {
    private var commentAdapter: GameDetailCommentListAdapter? = null

    /**
     * One cached comment that is shared with the host activity. updateCollectedState sets it, and
     * updateCommentAction and updateCommentStar change its fields in place.
     */
    private var selfComment: GameCommentListBean.CommentBean? = null
    /**
     * Inflated once in initHeaderView and added to the adapter as its header on the first
     * non-empty page-1 response.
     */
    private var headerView: View? = null
    private var ratingLayout: RelativeLayout? = null
    private var ratingBar: AndRatingBar? = null
    private var sortTypeGroup: RadioGroup? = null
    private var scoreText: TextView? = null
    private var scoreFewText: TextView? = null
    private var scoreTotalText: TextView? = null

    private var scoreBar1: ProgressBar? = null
    private var scoreBar2: ProgressBar? = null
    private var scoreBar3: ProgressBar? = null
    private var scoreBar4: ProgressBar? = null
    private var scoreBar5: ProgressBar? = null

    private var timeSortRadio: RadioButton? = null
    private var typeSumText: TextView? = null
    private var sortTypeLayout: View? = null
    /**
     * Page number of the next list request. It is reset to 1 before any reload so that
     * onCommentListResponse takes its rebuild branch.
     */
    private var page: Int = 1
    private var totalCount: Int = 0
    /**
     * Written only by bindScoreInfo, from score_total.
     */
    private var totalScore: Int = 0

    /**
     * Sort field sent with each list request. It starts on the star sort, which is also the only
     * mode in which updateCollectedState replaces the cached comment.
     */
    private var sortKey: String = SORT_STAR_KEY

    companion object {
        const val SORT_TIME_KEY = "updated_at"
        const val SORT_STAR_KEY = "star_num"
        const val SORT_SCORE_KEY = "score"
        const val PAGE_SIZE = 20

        const val MODE_NORMAL = 0

        const val MODE_SELF = 1

        fun newInstance(): GameDetailCommentFragment {
            return GameDetailCommentFragment()
        }

        fun getPageSize(): Int {
            return PAGE_SIZE
        }

        fun getSortTimeKey(): String {
            return SORT_TIME_KEY
        }

        fun getSortStarKey(): String {
            return SORT_STAR_KEY
        }

        fun getSortScoreKey(): String {
            return SORT_SCORE_KEY
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentGameDetailCommentTestBinding {
        return FragmentGameDetailCommentTestBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initData() {
        getBinding()?.refreshLayout?.setOnRefreshListener { onRefresh(it) }
        sortTypeGroup?.setOnCheckedChangeListener { group, checkedId ->
            onSortTypeChecked(
                group,
                checkedId
            )
        }
        sortTypeGroup?.setOnCheckedChangeListener { group, checkedId ->
            onSortTypeSelected(
                group,
                checkedId
            )
        }
        getBinding()?.btnWriteComment?.setOnClickListener { onWriteCommentClick(it) }
        ratingBar?.setOnRatingChangeListener { ratingBar, rating, fromUser ->
            onRatingChanged(
                ratingBar,
                rating,
                fromUser
            )
        }
    }

    override fun initView() {
        // The divider is 8dp thick and uses the list background colour.
        getBinding()?.recyclerView?.layoutManager = LinearLayoutManager(context)
        val divider = RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, SizeUtils.dp2px(8f),
            resources.getColor(R.color.gd_room_list_bg)
        )
        getBinding()?.recyclerView?.addItemDecoration(divider)
        (getBinding()?.recyclerView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        initHeaderView()
        // The header views must exist before the first load, because the response handlers write
        // into them.
        refreshAll()
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // Runs after every request ends, so a pull-to-refresh spinner stops whichever request
        // finishes.
        getBinding()?.refreshLayout?.finishRefresh()
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        LogUtils.d("GameDetailCommentFragment --> isLoadingEnable:$requestId")
        // Logs the request id and answers false for every request.
        return false
    }

    fun initHeaderView() {
        headerView = LayoutInflater.from(activity)
            .inflate(R.layout.gd_comment_header_layout, getBinding()?.recyclerView, false)
        sortTypeGroup = headerView?.findViewById(R.id.rg_type)
        scoreText = headerView?.findViewById(R.id.tv_score)
        scoreFewText = headerView?.findViewById(R.id.tv_score_few)
        scoreTotalText = headerView?.findViewById(R.id.tv_score_total)
        timeSortRadio = headerView?.findViewById(R.id.rb_type_time)
        typeSumText = headerView?.findViewById(R.id.tv_type_sum)
        sortTypeLayout = headerView?.findViewById(R.id.ll_sort_type)

        scoreBar1 = headerView?.findViewById(R.id.pb1)
        scoreBar2 = headerView?.findViewById(R.id.pb2)
        scoreBar3 = headerView?.findViewById(R.id.pb3)
        scoreBar4 = headerView?.findViewById(R.id.pb4)
        scoreBar5 = headerView?.findViewById(R.id.pb5)

        ratingBar = headerView?.findViewById(R.id.ratingBar)
        ratingLayout = headerView?.findViewById(R.id.rl_rating)
        // The sort bar starts visible. An empty page-1 response hides it again.
        sortTypeLayout?.visibility = View.VISIBLE

        ratingBar?.setOnRatingChangeListener { ratingBar, rating, fromUser ->
            onHeaderRatingChanged(
                ratingBar,
                rating,
                fromUser
            )
        }
    }

    fun refreshAll() {
        // Falls back to game id 0 when the host is not a GameDetailActivity. The list request in
        // loadComments is skipped entirely in that case.
        HttpUtil.requestGameCommentScore(this, (activity as? GameDetailActivity)?.gameId ?: 0L, 2)
        page = 1
        loadComments()
    }

    fun loadSelfComment() {
        // Hard cast: it throws ClassCastException if the host is not a GameDetailActivity.
        HttpUtil.checkGameComment(this, (activity as GameDetailActivity).gameId, 2)
    }

    fun reloadOnEvent(commentId: Long) {
        // Performs the same full reload of the score summary and the first list page as
        // refreshAll.
        refreshAll()
    }

    private fun onRefresh(it: RefreshLayout) {
        page = 1
        // If the time sort is already checked, the list reloads directly. Otherwise checking the
        // radio fires the group's change listener, which sets the time key and loads. Either way a
        // refresh ends on time sort with page 1.
        if (timeSortRadio!!.isChecked) {
            loadComments()
        } else {
            timeSortRadio!!.isChecked = true
        }
        if (timeSortRadio!!.isChecked) {
            loadComments()
        } else {
            timeSortRadio!!.isChecked = true
        }
        if (activity != null) {
            val activity = activity as GameDetailActivity
            // The score summary is requested again alongside the list.
            HttpUtil.requestGameCommentScore(this, activity.gameId.toLong(),2)
        }

    }

    fun loadComments() {
        (activity as? GameDetailActivity)?.let {
            HttpUtil.getGameCommentList(
                this, it.gameId.toLong(), MODE_NORMAL,
                sortKey, page, PAGE_SIZE,2
            )
        }
    }

    fun onCommentListResponse(item: ResponseItem<GameCommentListBean>?) {
        if (page == 1) {
            // A missing total counts as 0.
            totalCount = item?.data?.total ?: 0
            val list = item?.data?.data
            // Runs before updateCommentCount so that the activity receives the cached comment
            // already synced with this page.
            updateCollectedState(list)
            (activity as? GameDetailActivity)?.updateCommentCount(totalCount, selfComment)
            // Only a present but empty list counts as empty. A null list takes the else branch and
            // ends up with an empty adapter.
            val listEmpty = item?.data?.data?.isEmpty() == true
            if (listEmpty) {
                //暂无评测界面
                getBinding()?.recyclerView?.visibility = View.GONE
                sortTypeLayout?.visibility = View.GONE
                getBinding()?.emptyLayout?.visibility = View.VISIBLE
            } else {
                typeSumText?.text = "评测（$totalCount）"
                getBinding()?.recyclerView?.visibility = View.VISIBLE
                getBinding()?.emptyLayout?.visibility = View.GONE
                sortTypeLayout?.visibility = View.VISIBLE
                if (commentAdapter == null) {
                    // First load: builds the adapter and attaches the header once, so later
                    // reloads keep the same header instance.
                    var newData = item?.data?.data?.toMutableList()
                    commentAdapter = GameDetailCommentListAdapter(
                        R.layout.item_game_detail_comment_list, newData
                    )
                    setupAdapterListener()
                    headerView?.let { commentAdapter?.addHeaderView(it) }
                } else {
                    // A reload drops the end-of-list footer from the previous paging run and
                    // clears the old load-more listener before it decides again.
                    commentAdapter?.removeAllFooterView()
                    commentAdapter!!.setNewInstance(item?.data?.data?.toMutableList() ?: mutableListOf())
                    commentAdapter?.loadMoreModule?.setOnLoadMoreListener(null)
                }
                // Load-more is only wired when the total exceeds one page. For example, total 45 >
                // 20 attaches it, while total 20 leaves the list unpaged.
                if ((item?.data?.total ?: 0) > PAGE_SIZE) {
                    // The lambda captures this page-1 response, so every later load-more check
                    // compares against its total.
                    commentAdapter?.loadMoreModule?.setOnLoadMoreListener { onLoadMoreResponse(item) }
                }
                getBinding()?.recyclerView?.adapter = commentAdapter
            }
            //如果已经登录
            if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                HttpUtil.getSelfGameComments(
                    this,
                    (activity as? GameDetailActivity)?.gameId ?: 0L,2
                )
            }
        } else {
            // Pages after the first are appended, and the load-more spinner is released.
            item?.data?.data?.let { commentAdapter?.addData(it) }
            commentAdapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    private fun onLoadMoreResponse(item: ResponseItem<GameCommentListBean>?) {
        // Paging stops once the adapter's list reaches the page-1 total. With total 45, pages of
        // 20, 20 and 5 bring the size to 40 and then 45, at which point loadMoreEnd runs and a
        // footer is added.
        if (commentAdapter?.data?.size == item?.data?.total) {
            commentAdapter?.loadMoreModule?.loadMoreEnd(true)
            activity?.let { activity ->
                commentAdapter?.addFooterView(
                    LayoutInflater.from(activity)
                        .inflate(
                            R.layout.footer_view_v8,
                            getBinding()?.recyclerView,
                            false
                        )
                )
            }
        } else {
            // Otherwise the next page is requested with the current sort key.
            page++
            loadComments()
        }
    }

    private fun onSortTypeChecked(group: RadioGroup?, checkedId: Int) {
        page = 1
        sortKey = when (checkedId) {
            R.id.rb_type_hot -> {
                SORT_STAR_KEY
            }
            R.id.rb_type_time -> {
                SORT_TIME_KEY
            }
            R.id.rb_type_score -> {
                SORT_SCORE_KEY
            }
            else -> {
                // An unknown radio id keeps the current key, but the list is still reloaded from
                // page 1.
                sortKey
            }
        }
        loadComments()
    }

    private fun onSortTypeSelected(group: RadioGroup?, checkedId: Int) {
        page = 1
        // Maps the hot, time and score radios to the star, time and score keys, then restarts
        // paging at page 1.
        sortKey = when (checkedId) {
            R.id.rb_type_hot -> {
                SORT_STAR_KEY
            }
            R.id.rb_type_time -> {
                SORT_TIME_KEY
            }
            R.id.rb_type_score -> {
                SORT_SCORE_KEY
            }
            else -> {
                sortKey
            }
        }
        loadComments()
    }

    private fun onWriteCommentClick(view: View) {
        (activity as? GameDetailActivity)?.onWriteCommentClick()
    }

    fun updateSelfComment(item: ResponseItem<GameCommentSelfBean>?) {
        // The rating prompt is shown by default. It is hidden, and its stars cleared, only when
        // the response carries content for the user's own review.
        this.ratingLayout?.visibility = View.VISIBLE
        val selfCommentList = item?.data?.content
        if (item != null && selfCommentList != null) {
            this.ratingLayout?.visibility = View.GONE
            this.ratingBar?.rating = 0f
        }
    }

    private fun onRatingChanged(ratingBar: AndRatingBar?, rating: Float, fromUser: Boolean) {
        // Only a rating made by the user's touch opens the write flow, so programmatic resets such
        // as the one in onResume do not.
        if (fromUser) {
            (activity as? GameDetailActivity)?.onWriteCommentClick()
        }
    }

    private fun onHeaderRatingChanged(ratingBar: AndRatingBar?, rating: Float, fromUser: Boolean) {
        if (fromUser) {
            (activity as? GameDetailActivity)?.onWriteCommentClick()
        }
    }

    fun bindScoreInfo(scoreInfo: ResponseItem<GameCommentScoreBean>?) {
        // score_total is asserted non-null, so a response without data throws NullPointerException
        // here.
        totalScore = scoreInfo?.data?.score_total!!
        renderScoreBars(scoreInfo)
        renderScoreBarsIfReady(scoreInfo)
    }

    //评分不足10人或低于6分时不显示分数
    fun renderScoreBars(scoreInfo: ResponseItem<GameCommentScoreBean>?) {
        // Example: with 12 ratings and a score of 7.25 the text reads "7.3". With 9 ratings, or
        // with a score of 5.9, the text is hidden and scoreFewText is shown instead.
        if (scoreInfo?.data?.score_total!! >= 10 && !(scoreInfo?.data?.score!! < 6f)) {
            scoreText?.visibility = View.VISIBLE
            scoreFewText?.visibility = View.GONE
            scoreText?.text = String.format("%.1f", scoreInfo?.data?.score)
        } else {
            scoreText?.visibility = View.GONE
            scoreFewText?.visibility = View.VISIBLE
        }
        scoreTotalText?.text = "${scoreInfo?.data?.score_total}人评测"
        val bars = listOf(scoreBar1, scoreBar2, scoreBar3, scoreBar4, scoreBar5)
        // Every bar is cleared first, so a star level absent from game_score_counts shows 0.
        for (bar in bars) {
            bar!!.progress = 0
        }
        val scoreCounts = scoreInfo?.data?.game_score_counts
        if (scoreCounts != null && scoreCounts.size > 0) {
            for (scoreBean in scoreCounts) {
                // score is used as a 1-based index, so only values 1 to 5 are valid. Score 1 fills
                // scoreBar1 and score 5 fills scoreBar5.
                val bar = bars[scoreBean.score - 1]!!
                // Progress is the percentage of all ratings. For example, 3 of 12 gives 3 / 12 *
                // 100 = 25, truncated to an int.
                bar.progress = (scoreBean.total.toFloat() / scoreInfo?.data?.score_total!! * 100).toInt()
            }
        }
    }

    fun renderScoreBarsIfReady(scoreInfo: ResponseItem<GameCommentScoreBean>?) {
        // Applies the same rendering as renderScoreBars, but only once the header views have been
        // inflated.
        if (headerView != null && scoreText != null) {
            if (scoreInfo?.data?.score_total!! >= 10 && !(scoreInfo?.data?.score!! < 6f)) {
                scoreText?.visibility = View.VISIBLE
                scoreFewText?.visibility = View.GONE
                scoreText?.text = String.format("%.1f", scoreInfo?.data?.score)
            } else {
                scoreText?.visibility = View.GONE
                scoreFewText?.visibility = View.VISIBLE
            }
            scoreTotalText?.text = "${scoreInfo?.data?.score_total}人评测"
            val bars = listOf(scoreBar1, scoreBar2, scoreBar3, scoreBar4, scoreBar5)
            for (bar in bars) {
                bar!!.progress = 0
            }
            val scoreCounts = scoreInfo?.data?.game_score_counts
            if (scoreCounts != null && scoreCounts.size > 0) {
                for (scoreBean in scoreCounts) {
                    val bar = bars[scoreBean.score - 1]!!
                    bar.progress = (scoreBean.total.toFloat() / scoreInfo?.data?.score_total!! * 100).toInt()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d("GameDetailRoomListFragment--> onResume()")
        // Clears the header stars each time the screen resumes, so the prompt starts empty after
        // coming back from the write screen.
        ratingBar?.setRating(0f)
        ratingBar?.setRating(0f)
    }

    fun reloadAfterReply(dataBean: GameCommentListBean.CommentBean) {
        refreshAll()
    }

    fun openCommentTest(it: ResponseItem<JsonObject>?) {
        // With the empty layout showing, a missing rating bar is sent as 0. Otherwise nothing is
        // opened unless the rating bar exists, and its current rating is passed to the write
        // screen.
        if (getBinding()?.emptyLayout?.visibility == View.VISIBLE) {
            CommentTestActivity.start(
                activity as GameDetailActivity,
                (activity as GameDetailActivity).gameId,
                ratingBar?.rating ?: 0f
            )
        } else {
            if (ratingBar != null) {
                CommentTestActivity.start(
                    activity as GameDetailActivity,
                    (activity as GameDetailActivity).gameId,
                    ratingBar!!.rating
                )
            }
        }
    }

    fun sendCommentAction(dataBean: GameCommentListBean.CommentBean, type: Int) {
        // Without a token the user is sent to login. Otherwise the star request carries the
        // comment and the caller's type, which onStarClick sets to 7.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            (activity as GameDetailActivity).toLogin()
        } else {
            HttpUtil.starComment(this, dataBean.id, dataBean, type)
        }
    }

    fun showDeleteConfirm(dataBean: GameCommentListBean.CommentBean) {
        if (activity != null) {
            // Deleting requires login. The popup is stored on the activity before its click
            // listener is set, so the listener attaches to this new popup.
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                (activity as GameDetailActivity).toLogin()
                return
            } else {
                (activity as GameDetailActivity).setCommonPopup(
                    CommonPopupV2(
                        (activity as GameDetailActivity),
                        "删除评测", "删除评测后，会同时删除所有评论，确定删除评测吗？",
                        "取消", "确定"
                    )
                )
                (activity as GameDetailActivity).commonPopup?.setClickListener(object :
                    ClickListener {
                    override fun onClick(view: View?) {
                        // Only the OK button triggers deletion. Any other view id just lets the
                        // popup handle the click.
                        if (view?.id == R.id.btn_ok) {//删除
                            HttpUtil.deleteGameComment(
                                this@GameDetailCommentFragment,
                                dataBean.id,
                                dataBean,2
                            )
                        }
                    }

                })
                // Touching outside or pressing back does not close the popup, so one of its
                // buttons must be used.
                XPopup.Builder(activity as GameDetailActivity)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom((activity as GameDetailActivity).commonPopup)
                    .show()
            }
        }
    }

    fun onCollectClick(dataBean: GameCommentListBean.CommentBean) {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            (activity as GameDetailActivity).toLogin()
        } else {
            HttpUtil.collectGameComment(this, dataBean.id, dataBean,2)
        }
    }

    fun onCollectedResult(dataBean: GameCommentListBean.CommentBean) {
        // Flips the collected flag on the matching adapter row and shows a toast for the new
        // state. The cached comment is updated afterwards through updateCommentAction with
        // isCollected true.
        val selfComment = commentAdapter?.data?.firstOrNull { dataBean.id == it.id }
        if (selfComment != null) {
            selfComment.collected = !selfComment.collected
            if (selfComment.collected) {
                showToast("收藏成功", R.mipmap.icon_tips_success)
            } else {
                showToast("取消收藏成功", R.mipmap.icon_tips_success)
            }
            //更新数据
            commentAdapter?.notifyCommentChanged(selfComment)
        }
        updateCommentAction(dataBean.id, true)
    }

    fun openCommentDetail(dataBean: GameCommentListBean.CommentBean) {
        // Returns silently when the host is not a SlyActivity.
        val activity = activity as? SlyActivity ?: return
        CommentDetailActivity.start(activity, dataBean.id, 0)
    }

    /**
     *  热门排序时缓存列表中第一条 self 为 false 的评测，其它排序时只同步缓存评测的收藏状态
     */
    fun updateCollectedState(list: List<GameCommentListBean.CommentBean>? = null) {
        // Example: under the star sort, a page whose first two items have self true and false
        // caches the second one. Under any other sort the cache keeps its object and only copies
        // collected from a same-id item on this page.
        if (sortKey == SORT_STAR_KEY) {
            selfComment = list?.firstOrNull { !it.self }
        } else {
            val selfComment = selfComment
            if (selfComment != null && list != null) {
                val comment = list.firstOrNull { selfComment.id == it.id }
                if (comment != null) {
                    selfComment.collected = comment.collected
                }
            }
        }
    }

    fun setupAdapterListener() {
        commentAdapter?.setOnMyClickListener(object : CommentActionListener {
            override fun onStarClick(dataBean: GameCommentListBean.CommentBean) {
                //点赞
                sendCommentAction(dataBean, 7)
            }

            override fun onCommentClick(dataBean: GameCommentListBean.CommentBean) {
                // Opening the comment detail requires login, whereas onDetail below opens it
                // without a token check.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    (activity as? GameDetailActivity)?.toLogin()
                } else {
                    openCommentDetail(dataBean)
                }
            }

            override fun onEditClick(dataBean: GameCommentListBean.CommentBean) {
                //编辑点评
                if (activity != null) {
                    //进入编辑
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                        (activity as GameDetailActivity).toLogin()
                    } else {
                        // Editing opens the write screen with only the game id, with no rating
                        // passed.
                        CommentTestActivity.start(
                            (activity as GameDetailActivity),
                            (activity as GameDetailActivity).gameId
                        )
                    }
                }
            }

            override fun onCollectClick(dataBean: GameCommentListBean.CommentBean) {
                //收藏
                this@GameDetailCommentFragment.onCollectClick(dataBean)
            }

            override fun onDetail(dataBean: GameCommentListBean.CommentBean) {
                if (activity != null) {
                    //进入评论详情
                    CommentDetailActivity.start(activity as GameDetailActivity, dataBean.id, 0)
                }
            }

            override fun onAvatarClick(dataBean: GameCommentListBean.CommentBean) {
                //用户名称
                if (activity != null) {
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                        (activity as GameDetailActivity).toLogin()
                    } else {
                        PersonalPageActivity.start(
                            activity as GameDetailActivity,
                            dataBean?.user?.id?.toString() ?: "null"
                        )
                    }
                }
            }

            override fun onDeleteClick(dataBean: GameCommentListBean.CommentBean) {
                showDeleteConfirm(dataBean)
            }

        })
    }

    /**
     *  将点赞、收藏操作同步到缓存的评测，并通知详情页刷新
     */
    fun updateCommentAction(
        commentId: Long,
        isCollected: Boolean = false,
        type: Int = 3
    ) {
        val selfComment = selfComment
        // Only acts when the cached comment has the given id. Under the star sort its fields are
        // left untouched, and only the choice of activity callback depends on its state.
        if (selfComment != null && selfComment.id == commentId) {
            if (sortKey != SORT_STAR_KEY) {
                if (isCollected) {
                    // A collect action flips the cached flag and asks the activity to refresh its
                    // list copy.
                    selfComment.collected = !selfComment.collected
                    (activity as? GameDetailActivity)?.updateCommentList(selfComment)
                } else {
                    //修改自己的评测
                    val canShow = if (!selfComment.stared) {
                        selfComment.star_num++//加点赞个数
                        true
                    } else {
                        selfComment.star_num--//减点赞个数
                        false
                    }
                    selfComment.stared = !selfComment.stared
                    if (type == 3 && canShow)
                        (activity as? GameDetailActivity)?.showFirstCommentData(selfComment)
                    else
                        (activity as? GameDetailActivity)?.updateCommentList(selfComment)
                }
            } else {
                if (!isCollected && type == 3 && selfComment.stared)
                    (activity as? GameDetailActivity)?.showFirstCommentData(selfComment)
                else
                    (activity as? GameDetailActivity)?.updateCommentList(selfComment)
            }
        }
    }

    /**
     *  同步缓存评测的点赞、收藏和回复数据
     */
    fun updateCommentStar(threadId: Long, starInfo: GameCommentItemBean) {
        val selfComment = selfComment
        // Copies all four counters from the parsed event onto the cached comment, but only when
        // its id matches threadId.
        if (selfComment != null && selfComment.id == threadId) {
            selfComment.stared = starInfo.stared
            selfComment.star_num = starInfo.star_num
            selfComment.collected = starInfo.collected
            selfComment.reply_num = starInfo.reply_num
            (activity as? GameDetailActivity)?.showHotComment(selfComment)
        }
    }

    fun onCommentStarEvent(comment: String, threadId: Long) {
        // Parses the JSON event into a GameCommentItemBean. The non-null assertions throw if
        // parsing yields null.
        val starInfo = GsonUtils.fromJson(comment, GameCommentItemBean::class.java)
        // The adapter row is updated first, then the cached comment.
        commentAdapter?.updateCommentState(starInfo!!, threadId)
        updateCommentStar(threadId, starInfo!!)
    }

    //点赞或取消点赞对应的增加或取消点赞
    fun updateStarState(
        b: GameCommentListBean.CommentBean?,
        type: Int = 7
    ) {
        // Toggles the matching adapter row. Example: stared true with star_num 5 becomes false
        // with 4, and isAdd becomes false.
        if (b == null) return
        var isAdd = true
        val dataBean = commentAdapter?.data?.firstOrNull {
            b.id == it.id
        }
        if (dataBean != null) {
            isAdd = if (dataBean.stared) {
                dataBean.star_num--
                false
            } else {
                dataBean.star_num++
                true
            }
            dataBean.stared = !dataBean.stared
            // The labelled run lets the return stop the loop at the first row with the same id.
            run breaking@{
                commentAdapter?.data?.forEachIndexed { index, starInfo ->
                    if (starInfo.id == dataBean.id) {
                        // A new star with type 7 goes through the adapter's own updateStarState.
                        // Any other case replaces the row at its index with setData.
                        if (type == 7 && isAdd) {
                            commentAdapter?.updateStarState(dataBean)
                        } else {
                            commentAdapter?.setData(index, dataBean)
                        }
                        return@breaking
                    }
                }
            }
        }
        // Always runs, even when no adapter row matched, so the cached comment is toggled by id as
        // well.
        updateCommentAction(b.id, type = type)
    }

}
