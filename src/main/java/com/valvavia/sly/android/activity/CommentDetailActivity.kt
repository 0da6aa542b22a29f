/*
 * Shows one game review or discussion, picked by the comment id and type extras, together with its
 * replies, and lets a signed-in user star, collect, edit, delete, report and reply. onDataPrepared
 * sends a detail request and a first reply-page request. handleDetailResponse caches the detail in
 * commentBean and redraws through updateUI2, which also rebuilds the overflow menu labels that
 * onMenuAction later matches. handleReplyResponse builds the reply adapter on page 1 and appends
 * later pages, while insertReply, onReplyAdded and onMessageEvent edit that adapter in place.
 * Changes that succeed are broadcast through EventBus so the game detail, personal page and
 * collection screens can refresh.
 */
package com.valvavia.sly.android.activity

import com.valvavia.sly.android.activity.community.showReportPopup
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ClickListener
import app.listener.CommentItemListener
import app.listener.ViewClickListener
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.valvavia.sly.android.adapter.GameDetailCommentReplyAdapter
import com.valvavia.sly.android.bean.comment.GameCommentItemBean
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityCommentDetailBinding
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.event.CommentTestDeleteEvent
import com.valvavia.sly.android.event.DiscussDeleteEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.PersonCommentRefreshEvent
import com.valvavia.sly.android.event.PersonDiscussRefreshEvent
import com.valvavia.sly.android.event.PublishDiscussSuccessEvent
import com.valvavia.sly.android.event.RefreshCommentDetailEvent
import com.valvavia.sly.android.event.RefreshCommentFragmentEvent
import com.valvavia.sly.android.event.RefreshDiscussFragmentEvent
import com.valvavia.sly.android.event.ReplyDeleteEvent
import com.valvavia.sly.android.event.ScoreSuccessEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.HtmlTextUtil
import com.valvavia.sly.android.R
import org.greenrobot.eventbus.EventBus

/**
 * Type 0 in EXTRA_COMMENT_TYPE selects the review layout, with a rating and plain text; any other
 * value selects the discussion layout, drawn as HTML in richEditor.
 */
class CommentDetailActivity : VbBaseActivity<ActivityCommentDetailBinding>() {

    /**
     * Game of the comment, taken from the detail response; it stays 0 until that arrives, so game
     * actions tapped earlier use 0.
     */
    private var gameId = 0L
    /**
     * Last loaded detail, replaced on each detail response; updateUI2 draws nothing while it is
     * null.
     */
    private var commentBean: GameCommentItemBean? = null
    /**
     * Null until a first page that has replies arrives; insertReply and onReplyAdded act only
     * through it.
     */
    private var replyAdapter: GameDetailCommentReplyAdapter? = null
    /**
     * 1-based page index read by fetchReplies; reloadData resets it to 1 and the load-more
     * listener advances it.
     */
    private var page = 1

    /**
     * Overflow labels rebuilt by updateUI2; onMenuAction matches these exact strings.
     */
    private var menuItems: Array<String>? = null
    /**
     * Reply id from EXTRA_LOC_REPLY_ID, passed only to the first reply fetch; 0 when the opener
     * gave none.
     */
    private var locReplyId: Long = 0

    /**
     * Requests the current page with a page size of 20, the same threshold handleReplyResponse
     * uses to decide whether load-more is needed. submitReplyId defaults to 0 and is non-zero only
     * on the first load.
     */
    fun fetchReplies(submitReplyId: Long = 0) {
        HttpUtil.getGameCommentReplyList(this, intent.getLongExtra(EXTRA_COMMENT_ID, 0), -1, page, 20, "top", 0, submitReplyId)
    }

    /**
     * Sets light status bar icons, fits the content below the system bars and lets the layout
     * follow the keyboard.
     */
    override fun setupViews() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false, 0.2f)
            fitsSystemWindows(true)
            keyboardEnable(true)
            init()
        }
    }

    override fun getInflateBinding(inflater: LayoutInflater, viewGroup: ViewGroup): ActivityCommentDetailBinding {
        return ActivityCommentDetailBinding.inflate(inflater, viewGroup, true)
    }

    /**
     * Wires every fixed click handler. The star layout and the useful button send the same helpful
     * request and differ only in the last argument, 0 or 1, which matches the type
     * refreshStarState uses to choose its animation.
     */
    override fun onStatusReset() {
        //点击返回
        binding?.viewBack?.setOnClickListener {
            onBackPressed()
        }

        //查看游戏详情或开始游戏
        binding?.tvGameAction?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // Status 0 only opens the game page; any other status needs a token before the
                // launch. While commentBean is still null this check is false, so the launch
                // branch runs with gameId 0.
                if (commentBean?.game_status == 0) {
                    GameDetailActivity.start(this@CommentDetailActivity, gameId)
                } else {
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                        this@CommentDetailActivity.navigateToLogin()
                    } else {
                        GameManager.getInstance().launchGame(gameId)
                    }
                }
            }
        })

        // Only a signed-in user reaches the input screen; without a token the login page opens
        // instead.
        binding?.tvInput?.setOnClickListener {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                navigateToLogin()
            } else {
                CommentInputActivity.start(this)
            }
        }

        binding?.layoutStar?.root?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    this@CommentDetailActivity.navigateToLogin()
                } else {
                    HttpUtil.operateGameCommentHelpful(this@CommentDetailActivity, intent.getLongExtra(EXTRA_COMMENT_ID, 0), null, 0)
                }
            }
        })

        binding?.layoutUseful?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    this@CommentDetailActivity.navigateToLogin()
                } else {
                    HttpUtil.operateGameCommentHelpful(this@CommentDetailActivity, intent.getLongExtra(EXTRA_COMMENT_ID, 0), null, 1)
                }
            }
        })

        // Shows menuItems anchored to the more icon and routes the chosen label string to
        // onMenuAction, so a label renamed in updateUI2 must be renamed there too.
        binding?.ivMore?.setOnClickListener {
            XPopup.Builder(this)
                .hasShadowBg(false).atView(binding?.ivMore)
                .asAttachList(
                    menuItems, null,
                    { _, text ->
                        onMenuAction(text!!)
                    }, R.layout.attach_list_view, R.layout.attach_list_item_view
                ).show()
        }

        // Pull-to-refresh reloads both the detail and the first reply page; end() stops the
        // spinner.
        binding?.refreshLayout?.setOnRefreshListener {
            reloadData()
        }

        //用户信息点击
        binding?.avatar?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    this@CommentDetailActivity.navigateToLogin()
                } else {
                    PersonalPageActivity.start(this@CommentDetailActivity, commentBean?.user?.id.toString())
                }
            }
        })
    }

    /**
     * Order matters here: the layout manager is set before any adapter arrives, locReplyId is read
     * before the first reply fetch uses it, and the editor is configured and made read-only before
     * its page URL loads.
     */
    override fun onDataPrepared() {
        binding?.rvReply?.layoutManager = LinearLayoutManager(this)
        locReplyId = intent.getLongExtra(EXTRA_LOC_REPLY_ID, 0)
        showLoading()
        updateTitleByType()
        setupEditor()
        binding?.richEditor?.setLoadURL(HttpUtil.getEditorUrl())

        HttpUtil.getGameCommentDetail(this, intent.getLongExtra(EXTRA_COMMENT_ID, 0))
        fetchReplies(locReplyId)
    }

    /**
     * Unlike onDataPrepared, it drops locReplyId and restarts paging at page 1; the page-1
     * response then rebuilds the adapter.
     */
    fun reloadData() {
        HttpUtil.getGameCommentDetail(this, intent.getLongExtra(EXTRA_COMMENT_ID, 0))
        page = 1
        fetchReplies()
    }

    /**
     * Type 0 hides richEditor and shows the text and rating. Other types show richEditor and make
     * the rating INVISIBLE, which keeps its space in the layout.
     */
    fun updateTitleByType() {
        var type = intent.getIntExtra(EXTRA_COMMENT_TYPE, 0)

        if (type == 0) {
            binding?.tvContent?.visibility = View.VISIBLE
            binding?.ratingBar?.visibility = View.VISIBLE
            binding?.richEditor?.visibility = View.GONE

            binding?.tvTitle?.setText(resources.getString(R.string.lable_title_comment_detail))
        } else {
            binding?.tvContent?.visibility = View.GONE
            binding?.richEditor?.visibility = View.VISIBLE
            binding?.ratingBar?.visibility = View.INVISIBLE
            binding?.tvTitle?.text = "讨论详情"
        }

    }

    /**
     * Prepares richEditor as a read-only HTML display for discussions: input disabled, JavaScript
     * on for the editor page, cross-access from file URLs off while plain file access stays on.
     */
    fun setupEditor() {
        binding?.richEditor?.setEditorFontSize(16)
        binding?.richEditor?.setEditorBackgroundColor(resources.getColor(R.color.colorPrimary))
        binding?.richEditor?.setPadding(10, 10, 10, 10)
        binding?.richEditor?.settings?.allowFileAccess = true
        binding?.richEditor?.settings?.allowFileAccessFromFileURLs = false
        binding?.richEditor?.settings?.allowUniversalAccessFromFileURLs = false
        binding?.richEditor?.settings?.javaScriptEnabled = true
        binding?.richEditor?.setInputEnabled(false)
    }

    /**
     * Dispatches on the displayed label, not a position. 收藏 and 取消收藏 send the same collect
     * request; onCollectSuccess flips the local collected flag to know which one happened. 编辑 acts
     * only for type 0 and opens the review editor for gameId.
     */
    fun onMenuAction(text: String) {
        when (text) {
            "举报" -> {//举报
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    navigateToLogin()
                } else {
                    reportComment()
                }
            }

            "删除" -> { //删除，操作

                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    navigateToLogin()
                } else {
                    // The confirm text differs by type, but both lead to the same delete request
                    // for EXTRA_COMMENT_ID.
                    if (intent?.getIntExtra(EXTRA_COMMENT_TYPE, 0) == 0) {
                        commonPopup = CommonPopupV2(
                            this,
                            "删除评测",
                            "删除评测后，会同时删除所有评论，确定删除评测吗？",
                            "取消",
                            "确定"
                        )
                    } else {
                        commonPopup = CommonPopupV2(
                            this,
                            "删除讨论",
                            "删除讨论后，会同时删除所有评论，确定删除讨论吗？",
                            "取消",
                            "确定"
                        )
                    }
                    // Only btn_ok sends the delete; any other view id does nothing here.
                    commonPopup?.setClickListener(object : ClickListener {
                        override fun onClick(view: View?) {
                            when (view?.id) {
                                R.id.btn_ok -> {
                                    HttpUtil.deleteGameCommentOrDiscuss(
                                        this@CommentDetailActivity,
                                        intent.getLongExtra(EXTRA_COMMENT_ID, 0L),
                                        null
                                    )
                                }

                                else -> {

                                }
                            }
                        }
                    })
                    // Outside taps and the back key cannot dismiss this dialog, so the user has to
                    // pick one of its buttons.
                    XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(commonPopup)
                        .show()
                }
            }

            "收藏" -> { //收藏，操作
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    navigateToLogin()
                } else {
                    HttpUtil.collectGameComment(this, intent.getLongExtra(EXTRA_COMMENT_ID, 0), null)
                }
            }

            "编辑" -> {//编辑
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    navigateToLogin()
                } else {
                    if (intent?.getIntExtra(EXTRA_COMMENT_TYPE, 0) == 0) {
                        CommentTestActivity.start(this, gameId)
                    }
                }
            }

            "取消收藏" -> { //取消收藏，操作
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    navigateToLogin()
                } else {
                    HttpUtil.collectGameComment(this, intent.getLongExtra(EXTRA_COMMENT_ID, 0), null)
                }
            }
        }
    }

    /**
     * 举报评论
     */
    fun reportComment() {
        // Report type 2 is used for the main comment; openReplyPage uses 3 for a reply.
        showReportPopup(2, intent.getLongExtra(EXTRA_COMMENT_ID, 0).toString())
    }

    /**
     * Tells the game detail page to drop this id and the personal and collection pages to reload,
     * using review or discussion events by type. It then leaves the page, because its content is
     * gone.
     */
    fun onDeleteSuccess() {
        if (intent?.getIntExtra(EXTRA_COMMENT_TYPE, 0) == 0) {
            EventBus.getDefault().post(CommentTestDeleteEvent(GameDetailActivity::class.java, intent?.getLongExtra(EXTRA_COMMENT_ID, 0L) ?: 0L))
            EventBus.getDefault().post(PersonCommentRefreshEvent(PersonalPageActivity::class.java))
            EventBus.getDefault().post(PersonCommentRefreshEvent(MyCollectActivity::class.java))
        } else {
            EventBus.getDefault().post(DiscussDeleteEvent(GameDetailActivity::class.java, intent?.getLongExtra(EXTRA_COMMENT_ID, 0L) ?: 0L))
            EventBus.getDefault().post(PersonDiscussRefreshEvent(PersonalPageActivity::class.java))
            EventBus.getDefault().post(PersonDiscussRefreshEvent(MyCollectActivity::class.java))
        }
        onBackPressed()
    }

    /**
     * Updates the reply object before the adapter: a starred reply loses one star, an unstarred
     * one gains one, then the flag flips. For example, star_num 5 with stared false becomes 6 with
     * stared true, and the matching row gets updateStarState; unstarring goes through setData at
     * that position instead. If no row has the same id, only the passed object changes.
     */
    fun onToggleStarReplySuccess(replyBean: GameCommentReplyListBean.CommentBean?) {
        if (replyBean == null) return
        var isAdd = true
        if (replyBean.stared) {
            isAdd = false
            replyBean.star_num = replyBean.star_num - 1
        } else {
            replyBean.star_num = replyBean.star_num + 1
        }
        replyBean.stared = !replyBean.stared
        val list = replyAdapter?.data
        list ?: return
        for (i in list.indices) {
            if (list[i].id == replyBean.id) {
                if (isAdd) {
                    replyAdapter?.updateStarState(replyBean)
                } else {
                    replyAdapter?.setData(i, replyBean)
                }
                break
            }
        }
    }

    /**
     * Flips the cached flag first, so the toast and the menu rebuilt by updateUI2 show the new
     * state.
     */
    fun onCollectSuccess() {
        commentBean?.collected = !commentBean?.collected!!
        if (commentBean?.collected!!) {
            showToast("收藏成功", R.mipmap.icon_tips_success)
        } else {
            showToast("取消收藏成功", R.mipmap.icon_tips_success)
        }
        updateUI2()

        // Review and discussion changes are announced to the same three screens with different
        // event types.
        if (intent?.getIntExtra(EXTRA_COMMENT_TYPE, 0) == 0) {
            EventBus.getDefault().post(ScoreSuccessEvent(GameDetailActivity::class.java))
            EventBus.getDefault().post(PersonCommentRefreshEvent(PersonalPageActivity::class.java))
            EventBus.getDefault().post(PersonCommentRefreshEvent(MyCollectActivity::class.java))
        } else {
            EventBus.getDefault().post(PublishDiscussSuccessEvent(GameDetailActivity::class.java))
            EventBus.getDefault().post(PersonDiscussRefreshEvent(PersonalPageActivity::class.java))
            EventBus.getDefault().post(PersonDiscussRefreshEvent(MyCollectActivity::class.java))
        }
    }

    /**
     * Each branch handles only events addressed to this class and then returns, so one event
     * triggers at most one branch. Here the detail re-fetch passes 1 as a third argument, unlike
     * the load paths.
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        if (event is ReplyDeleteEvent && CommentDetailActivity::class.java == event.activityClass) {
            // Removes the row locally, then re-fetches the detail so the count in tvReplyNum
            // catches up.
            replyAdapter?.removeCommentById(event.replyID)
            HttpUtil.getGameCommentDetail(this, intent.getLongExtra(EXTRA_COMMENT_ID, 0), 1)//更新回复计数
            return
        }

        if (event is RefreshCommentDetailEvent && CommentDetailActivity::class.java == event.activityClass) {
            //刷新comment_detail的comment数据
            HttpUtil.getGameCommentDetail(this, intent.getLongExtra(EXTRA_COMMENT_ID, 0), 1)

            // The event carries the reply as JSON; it is parsed and passed to replaceComment for
            // the existing row.
            var item = GsonUtils.fromJson(event.commentBean, GameCommentReplyListBean.CommentBean::class.java)
            if (replyAdapter != null) {
                replyAdapter!!.replaceComment(item!!)
            }
            return
        }

        if (event is ScoreSuccessEvent && CommentDetailActivity::class.java == event.activityClass) {
            HttpUtil.getGameCommentDetail(this, intent.getLongExtra(EXTRA_COMMENT_ID, 0), 1)//更新回复计数
            return
        }
    }

    /**
     * Removes the given reply from the adapter, switches to the empty view when no rows remain,
     * and re-fetches the detail for fresh counts.
     */
    fun onReplyAdded(commentBean: GameCommentReplyListBean.CommentBean) {
        replyAdapter?.removeComment(commentBean)
        val position = replyAdapter?.data?.size ?: 0
        //列表为空时隐藏列表，展示空页面
        if (position <= 0) {
            binding?.rvReply?.visibility = View.GONE
            binding?.layoutEmpty?.visibility = View.VISIBLE
        }

        //刷新评论详情
        HttpUtil.getGameCommentDetail(this, intent.getLongExtra(EXTRA_COMMENT_ID, 0))
    }

    /**
     * replyId -1 means a top-level reply, which goes to position 0. A non-negative id nests the
     * new reply under the row with that id: its total grows by one and the new item goes first in
     * a preview list capped at three. For example, total 5 with 3 previews becomes total 6, and
     * the last preview is dropped. When no row matches, nothing is attached and the list just
     * redraws. With an empty or missing adapter the whole page reloads, because only a non-empty
     * first page creates the adapter.
     */
    fun insertReply(item: ResponseItem<GameCommentReplyListBean.CommentBean>?, replyId: Long = -1) {
        if (replyAdapter?.data?.isNotEmpty() == true) {
            // A response without data leaves the list untouched.
            val reply = item?.data ?: return
            if (replyId >= 0) {
                //插入到被回复评论的回复列表
                val target = replyAdapter?.data?.firstOrNull { it.id == replyId }
                // Copies the id, content, both users and the self flag into the nested item type.
                val replyItem = GameCommentReplyListBean.ReplyItemBean()
                replyItem.id = reply.id
                replyItem.content = reply.content
                replyItem.replied_user = reply.replied_user
                replyItem.self = reply.self
                replyItem.user = reply.user
                if (target?.replies == null) {
                    val replies = GameCommentReplyListBean.ReplysBean()
                    replies.total = 1
                    replies.data = mutableListOf(replyItem)
                    target?.replies = replies
                } else {
                    target.replies?.total = (target.replies?.total ?: 0) + 1
                    target.replies?.data?.add(0, replyItem)
                    //最多保留3条回复
                    if ((target.replies?.data?.size ?: 0) > 3) {
                        target.replies?.data?.removeLast()
                    }
                }
                replyAdapter?.notifyDataSetChanged()
            } else {
                replyAdapter?.data?.add(0, reply)
                replyAdapter?.notifyDataSetChanged()
            }
        } else {
            reloadData()
        }
    }

    /**
     * 举报回复
     */
    fun openReplyPage(dataBean: GameCommentReplyListBean.CommentBean) {
        showReportPopup(3, dataBean.id.toString())
    }

    /**
     * Caches the detail, requests the member flag, takes gameId from it and redraws. It then sends
     * the same bean as JSON to the game detail page and asks the personal and collection pages to
     * reload. A null body changes nothing, and the more icon stays as it was.
     */
    fun handleDetailResponse(response: ResponseItem<GameCommentItemBean>?, from: Int = 0) {
        if (response?.data != null) {
            binding?.ivMore?.visibility = View.VISIBLE
            commentBean = response.data
            // Runs before updateUI2, so the badge is drawn now with the current memberFlag and
            // drawn again when the profile callback stores a new one.
            fillMemberFlag()
            gameId = response?.data?.game_id!!
            updateUI2()
            if (intent?.getIntExtra(EXTRA_COMMENT_TYPE, 0) == 0) {
                var json = GsonUtils.toJson(commentBean)
                val commentId = intent?.getLongExtra(EXTRA_COMMENT_ID, 0L)

                EventBus.getDefault().post(RefreshCommentFragmentEvent(GameDetailActivity::class.java, json, commentId ?: 0L))
                EventBus.getDefault().post(PersonCommentRefreshEvent(PersonalPageActivity::class.java))
                EventBus.getDefault().post(PersonCommentRefreshEvent(MyCollectActivity::class.java))
            } else {
                var json = GsonUtils.toJson(commentBean)
                val commentId = intent?.getLongExtra(EXTRA_COMMENT_ID, 0L)

                EventBus.getDefault().post(RefreshDiscussFragmentEvent(GameDetailActivity::class.java, json, commentId ?: 0L))
                EventBus.getDefault().post(PersonDiscussRefreshEvent(PersonalPageActivity::class.java))
                EventBus.getDefault().post(PersonDiscussRefreshEvent(MyCollectActivity::class.java))
            }
        }
    }

    /**
     * Page 1 replaces the adapter with a new one over that page, or shows the empty view when the
     * list is empty. A null list is not counted as empty here and gives an adapter with no data.
     * Later pages are appended and the load is marked complete. Exceptions are printed and
     * swallowed, so a failed render leaves the previous state on screen.
     */
    fun handleReplyResponse(response: ResponseItem<GameCommentReplyListBean>?) {
        try {
            if (page == 1) {
                if (response?.data?.data?.isEmpty() == true) {
                    binding?.rvReply?.visibility = View.GONE
                    binding?.layoutEmpty?.visibility = View.VISIBLE
                } else {
                    binding?.rvReply?.visibility = View.VISIBLE
                    binding?.layoutEmpty?.visibility = View.GONE

                    var dataList = response?.data?.data?.toMutableList()
                    val commentId = intent?.getLongExtra(EXTRA_COMMENT_ID, 0L)

                    replyAdapter = GameDetailCommentReplyAdapter(
                        R.layout.item_comment_reply_list,
                        dataList,
                        commentId ?: 0L, this
                    )
                    // Every row action needs a token; delete asks for confirmation and then
                    // deletes the reply along with the parent comment id.
                    replyAdapter!!.setOnMyClickListener(object : CommentItemListener {

                        override fun onStarClick(dataBean: GameCommentReplyListBean.CommentBean) {
                            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                                this@CommentDetailActivity.navigateToLogin()
                            } else {
                                HttpUtil.operateGameCommentReplyHelpful(this@CommentDetailActivity, dataBean.id, dataBean)
                            }
                        }

                        override fun onReportClick(dataBean: GameCommentReplyListBean.CommentBean) {
                            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                                this@CommentDetailActivity.navigateToLogin()
                            } else {
                                openReplyPage(dataBean)
                            }
                        }

                        override fun onDeleteClick(dataBean: GameCommentReplyListBean.CommentBean) {
                            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                                this@CommentDetailActivity.navigateToLogin()
                            } else {
                                commonPopup = CommonPopupV2(this@CommentDetailActivity, "删除评论", "确定要删除评论吗？", "取消", "确定")
                                commonPopup?.setClickListener(object : ClickListener {
                                    override fun onClick(view: View?) {
                                        if (view?.id == R.id.btn_ok) {
                                            HttpUtil.deleteGameCommentReply(
                                                this@CommentDetailActivity,
                                                intent.getLongExtra(EXTRA_COMMENT_ID, 0),
                                                dataBean.id,
                                                null,
                                                1
                                            )
                                        }
                                    }
                                })
                                XPopup.Builder(this@CommentDetailActivity)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .asCustom(commonPopup)
                                    .show()
                            }
                        }

                        override fun onReplyClick(dataBean: GameCommentReplyListBean.CommentBean) {
                            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                                this@CommentDetailActivity.navigateToLogin()
                            } else {
                                // The prefix uses the locally stored remark name of the replied
                                // user; the reply id tells the input screen which row is being
                                // answered.
                                val remark = RemarkDBManager.getInstance()?.getRemarkName(dataBean.user?.id, dataBean.user?.nickname)
                                CommentInputActivity.start(this@CommentDetailActivity, 0, dataBean.id, "回复 $remark：")
                            }
                        }

                        override fun onAvatarClick(dataBean: GameCommentReplyListBean.CommentBean) {
                            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                                this@CommentDetailActivity.navigateToLogin()
                            } else {
                                PersonalPageActivity.start(this@CommentDetailActivity, dataBean.user?.id.toString())
                            }
                        }

                    })

                    // Load-more is attached only when the total is more than one page of 20. For
                    // example, a total of 20 fits on page 1, so no listener is set.
                    val totalCount = response?.data?.total ?: 0
                    if (totalCount > 20) {//ItemCount大于PAGE_SIZE
                        replyAdapter?.loadMoreModule?.setOnLoadMoreListener {
                            // Compares the adapter size with the total from the first page's
                            // response, which this closure keeps. If they are equal, everything is
                            // loaded, so loading ends and a footer is added. Otherwise the next
                            // page is requested, and its response lands in the else branch below.
                            val loadedCount = replyAdapter?.data?.size
                            val totalCount = response?.data?.total
                            if (loadedCount == totalCount) {
                                replyAdapter?.loadMoreModule?.loadMoreEnd(true)

                                val footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_v2, binding?.rvReply, false)
                                replyAdapter?.addFooterView(footerView)
                            } else {
                                page++
                                fetchReplies()
                            }

                        }
                    }
                    binding?.rvReply?.adapter = replyAdapter
                }
            } else {
                val dataList = response?.data?.data
                if (dataList != null) {
                    replyAdapter?.addData(dataList)
                }

                replyAdapter?.loadMoreModule?.loadMoreComplete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Stops the pull-to-refresh indicator whenever any request ends, including ones a refresh did
     * not start.
     */
    override fun end(method: Int) {
        super.end(method)
        binding?.refreshLayout?.finishRefresh()
    }

    /**
     * An ApiException with code 20107 is shown as a message popup instead of the base handling; if
     * it has no message, nothing is shown. Every other error, including non-API ones, goes to the
     * base class.
     */
    override fun error(e: Throwable?, method: Int) {
        var handled = false
        if (e is ApiException) {
            if (e?.errorCode == 20107) {
                e?.message?.let {
                    showMessagePopup(it)
                }
                handled = true
            }
        }
        if (!handled) {
            super.error(e, method)
        }

    }

    /**
     * Trims whitespace and rejects empty text with a toast before sending; null also counts as
     * empty for TextUtils.isEmpty. replyId -1 posts a top-level reply, and a positive id answers
     * that reply.
     */
    fun submitReply(commentId: Long, content: String?, replyId: Long = -1) {
        val trimContent = content?.trim()?.trimEnd()
        if (TextUtils.isEmpty(trimContent)) {
            showToast("请输入内容")
            return
        }
        content?.trim()?.trimEnd()?.let {
            HttpUtil.replyGameComment(this, commentId, it, replyId)
        }
    }

    /**
     * Re-fetches the detail and, if the cached bean is not yet starred, plays the star animation
     * on the control chosen by type: 0 is the star layout and 1 is the useful button. Any other
     * type plays nothing.
     */
    fun refreshStarState(type: Int = 0) {
        //"最有用" 星星
        HttpUtil.getGameCommentDetail(this, intent.getLongExtra(EXTRA_COMMENT_ID, 0))
        if (commentBean?.stared == false) {
            var starAnimView: LottieAnimationView? = null
            var sourceAnimView: ImageView? = null
            when (type) {
                0 -> {
                    starAnimView = binding?.layoutStar?.lottieStar
                    sourceAnimView = binding?.layoutStar?.ivStar
                    starAnimView?.let { AppUtil.playStarAnimation(it, sourceAnimView) }
                }

                1 -> {
                    starAnimView = binding?.lottieUseful
                    sourceAnimView = binding?.ivUseful
                    starAnimView?.let { AppUtil.playStarAnimation(it, sourceAnimView) }
                }
            }
        }
    }

    /**
     * Redraws everything derived from commentBean and rebuilds menuItems; nothing is drawn while
     * commentBean is null.
     */
    @SuppressLint("ResourceAsColor")
    fun updateUI2() {
        if (commentBean == null) {
            LogUtils.d("CommentDetailActivity-->updateGameCommentItemUI,mGameCommentItemBean is null, return")
            return
        }
        // Status 1 shows ivStatus, hides the badge in refreshMemberBadge and changes the name
        // color argument from 1 to 4.
        val isMale = commentBean?.user?.status == 1
        binding?.ivStatus?.visibility = if (isMale) View.VISIBLE else View.GONE

        GlideImageLoader.getInstance().loadImage(
            this,
            commentBean?.user?.avatar,
            binding?.avatar?.getView<ImageView>(256),
            R.drawable.place_holder_avatar
        )
        binding?.avatar?.loadFrame(commentBean?.user?.avatarFrame, commentBean?.user?.status)
        if (commentBean?.user != null && commentBean?.user?.nickname != null) {
            //从remark数据库获取备注或昵称
            var remark = RemarkDBManager.getInstance()?.getRemarkName(commentBean?.user?.id, commentBean?.user?.nickname)
            if (remark == null) {
                remark = commentBean?.user?.nickname
            }
            SpanUtils.with(binding?.tvNickname).append(remark).setForegroundColor(
                AppUtil.getMemberNameColor(
                    this@CommentDetailActivity,
                    commentBean?.user?.member,
                    if (isMale) 4 else 1, R.color.color_333333
                )
            ).create()
        }

        //填充会员标识
        refreshMemberBadge()

        if (commentBean?.self!!) {
            binding?.ivSelf?.visibility = View.VISIBLE
        } else {
            binding?.ivSelf?.visibility = View.GONE
        }
        if (commentBean?.flag == 2) {
            binding?.ivFlag?.visibility = View.VISIBLE
        } else {
            binding?.ivFlag?.visibility = View.GONE
        }
        if (commentBean?.top == 1) {
            binding?.ivTop?.visibility = View.VISIBLE
        } else {
            binding?.ivTop?.visibility = View.GONE
        }


        //update play time
        if (intent?.getIntExtra(EXTRA_COMMENT_TYPE, 0) == 0) {
            // Only reviews show play time; a negative value hides it but keeps its space.
            if (commentBean?.play_time!! >= 0) {
                binding?.tvPlayTime?.text = AppUtil.formatPlayTime(commentBean?.play_time!!)
                binding?.tvPlayTime?.visibility = View.VISIBLE
            } else {
                binding?.tvPlayTime?.visibility = View.INVISIBLE
            }
        } else {
            binding?.tvPlayTime?.visibility = View.GONE
        }

        //更新时间，地区

        binding?.tvTimeRegion?.text = AppUtil.formatUpdateTime(commentBean?.updated_at) + AppUtil.formatRegion(commentBean?.region)


        if (intent?.getIntExtra(EXTRA_COMMENT_TYPE, 0) == 0) {
            binding?.tvContent?.text = HtmlTextUtil.parseContent(commentBean?.content)
        } else {
            commentBean?.content?.let {
                binding?.richEditor?.setHtml(it)
            }
        }

        // The score fills the rating bar for both types, though discussions keep that bar
        // invisible.
        binding?.ratingBar?.rating = commentBean?.score!!.toFloat()

        binding?.layoutStar?.tvStarNum?.text = (AppUtil.formatStarNum(commentBean?.star_num!!))

        if (commentBean?.stared!!) {
            binding?.layoutStar?.tvStarNum?.setTextColor(getResources().getColor(R.color.colorAccent))
            binding?.layoutStar?.ivStar?.setImageResource(R.mipmap.gd_comment_stared_tag)

            binding?.tvUseful?.setTextColor(resources.getColor(R.color.colorAccent))
            binding?.ivUseful?.setImageResource(R.mipmap.gd_comment_stared_tag)
            binding?.ivUseful?.imageTintList = null
        } else {
            binding?.layoutStar?.tvStarNum?.setTextColor(getResources().getColor(R.color.comment_test_gray))
            binding?.layoutStar?.ivStar?.setImageResource(R.mipmap.gd_comment_star_tag_gray)

            binding?.tvUseful?.setTextColor(resources.getColor(R.color.color_333333))
            binding?.ivUseful?.setImageResource(R.drawable.gd_comment_star_tag_black)
            binding?.ivUseful?.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.color_959AA5))
        }

        // Your own content offers edit and delete, and someone else's offers report. The first
        // entry follows the collected state; for example, your own collected review gives 取消收藏,
        // 编辑, 删除.
        val isOwnComment = commentBean?.self!!
        val isCollected = commentBean?.collected!!
        menuItems = if (isOwnComment) {
            if (isCollected) {
                arrayOf("取消收藏", "编辑", "删除")
            } else {
                arrayOf("收藏", "编辑", "删除")
            }
        } else {
            if (isCollected) {
                arrayOf("取消收藏", "举报")
            } else {
                arrayOf("收藏", "举报")
            }
        }

        binding?.tvReplyNum?.text = "评论 " + commentBean?.reply_num.toString()


        //游戏面板数据
        GlideImageLoader.getInstance().loadImage(this, commentBean?.game_logo, binding?.ivGameLogo)
        binding?.tvGameName?.text = commentBean?.game_name

        if (commentBean?.game_status == 0) {
            binding?.tvGameAction?.text = resources.getString(R.string.search_check)
            binding?.tvGameAction?.setTextColor(resources.getColor(R.color.colorAccent))
            binding?.tvGameAction?.setBackgroundResource(R.drawable.bg_shape_stroke_24)
            binding?.layoutGameScore?.visibility = View.GONE
        } else {
            binding?.tvGameAction?.text = resources.getString(R.string.search_play)
            binding?.tvGameAction?.setTextColor(resources.getColor(R.color.white))
            binding?.tvGameAction?.setBackgroundResource(R.drawable.bg_button_sign_shape)
            binding?.layoutGameScore?.visibility = View.VISIBLE
            // Fewer than 10 ratings, or a score under 6.0, shows placeholder text instead of the
            // number; for example, 12 ratings at 7.46 show 7.5.
            if (commentBean?.game_score_total!! < 10 || commentBean?.game_score!! < 6.0f) {
                binding?.tvGameScore?.text = "评测较少"
            } else {
                binding?.tvGameScore?.text = String.format("%.1f", commentBean?.game_score)
            }
        }

        // vip and hvip/vvip set their icon and return from updateUI2, so this block must stay
        // last. Any other or missing value falls through and hides the icon.
        commentBean?.game_member_type?.let {
            when(it) {
                "vip" -> {
                    binding?.ivGameMember?.visibility = View.VISIBLE
                    binding?.ivGameMember?.setImageResource(R.drawable.icon_vip_42)
                    return
                }
                "hvip", "vvip" -> {
                    binding?.ivGameMember?.visibility = View.VISIBLE
                    binding?.ivGameMember?.setImageResource(R.drawable.icon_vvip_42)
                    return
                }
            }
        }
        binding?.ivGameMember?.visibility = View.GONE
    }

    /**
     * The badge level comes from the member value and memberFlag. The badge is hidden for status 1
     * or for a level of 0 or below, and the level is applied either way.
     */
    internal fun refreshMemberBadge() {
        val isMale = commentBean?.user?.status == 1

        val level = AppUtil.getMemberLevel(commentBean?.user?.member, commentBean?.user?.memberFlag ?: 0)
        binding?.memberSvga?.visibility = if (isMale || level <= 0) View.GONE else View.VISIBLE
        binding?.memberSvga?.setImageLevel(level)
    }

    /**
     * 填充会员标记
     */
    fun fillMemberFlag() {
        // Skips when there is no user or the id is not positive. Otherwise it fetches the profile,
        // stores its memberFlag (0 when none comes back) and redraws only the badge.
        val item = commentBean ?: return
        val user  = item.user ?: return
        if (user.id <= 0) {
            return
        }

        val userIDs = listOf(user.id)
        UserProfileUtil.getInstance().fetchProfiles(userIDs.toMutableList()) {
            user.memberFlag = it.firstOrNull()?.memberFlag ?: 0
            refreshMemberBadge()
        }
    }

    /**
     * With RESULT_OK and request code 65537, the result carries the typed text. A positive
     * RESULT_REPLY_ID answers that reply; a missing or 0 id falls back to submitReply's default of
     * -1, a top-level reply.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                65537 -> {
                    val content = data?.getStringExtra("RESULT_TEXT")
                    val replyId = data?.getLongExtra("RESULT_REPLY_ID", 0) ?: 0
                    if (replyId > 0) {
                        submitReply(intent.getLongExtra(EXTRA_COMMENT_ID, 0), content, replyId)
                    } else {
                        submitReply(intent.getLongExtra(EXTRA_COMMENT_ID, 0), content)
                    }
                }
            }
        }
    }

    companion object {
        const val EXTRA_COMMENT_TYPE = "comment_type"
        const val EXTRA_COMMENT_ID = "comment_id"
        const val EXTRA_LOC_REPLY_ID = "loc_reply_id"
        const val PAGE_SIZE = 20

        /**
         * Puts the comment id, the type and the reply id to focus on into the intent; the reply id
         * defaults to 0, meaning no focus.
         */
        fun start(activity: Activity, commentId: Long, commentType: Int, locReplyID: Long = 0) {
            val intent = Intent(activity, CommentDetailActivity::class.java)
            intent.putExtra(EXTRA_COMMENT_ID, commentId)
            intent.putExtra(EXTRA_COMMENT_TYPE, commentType)
            intent.putExtra(EXTRA_LOC_REPLY_ID, locReplyID)
            activity.startActivity(intent)
        }

        /** Opened from a message row, which also names the comment's game; the page reads the game from the comment. */
        fun start(activity: Activity, commentId: Long, commentType: Int, gameId: Long, locReplyID: Long) =
            start(activity, commentId, commentType, locReplyID)
    }
}
