/*
 * Shows one community post with its replies and lets the reader act on it. When the screen opens
 * it requests the post detail, the post's pin status and the first sorted page of replies. It
 * renders the post body in a RichEditor web view, but only after the post data has arrived and the
 * page's JavaScript has called isReady. Those two can arrive in either order, so both
 * updatePostItemUI and the bridge's isReady call setHtml. Results come in through public methods
 * that take a ResponseItem, and the requestId constants let the loading hooks and error handler
 * tell requests apart. The key-sharing and society flows pass values from one step to the next
 * through CacheMemoryStaticUtils keys.
 */
package com.valvavia.sly.android.activity.community

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonObject
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.CommentInputActivity
import com.valvavia.sly.android.activity.MyCollectActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.PublishDiscussActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.adapter.GameDetailCommentReplyAdapter
import com.valvavia.sly.android.bean.Category
import com.valvavia.sly.android.bean.GameDetailBean
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.bean.community.post.PostItemBean
import com.valvavia.sly.android.bean.dssp.DsspPostDetail
import com.valvavia.sly.android.bean.dssp.DsspPostDetailReply
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityPostDetailBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.FirstCommentPopup
import com.valvavia.sly.android.dialog.SaveVbToGamePopup
import com.valvavia.sly.android.event.LoginSuccessEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.PersonDiscussRefreshEvent
import com.valvavia.sly.android.event.PostInfoEvent
import com.valvavia.sly.android.event.RefreshCommentDetailEvent
import com.valvavia.sly.android.event.ReplyDeleteEvent
import com.valvavia.sly.android.event.ScoreSuccessEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.sdk.bean.VbBean
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.ShareUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.util.WebViewJsBridge
import com.valvavia.sly.android.view.AppBarStateChangeListener
import com.valvavia.sly.android.view.RichEditor
import com.valvavia.sly.android.view.tagview.Tag
import com.valvavia.sly.android.view.widget.PersonGrowthLevel
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.launch
import listener.OnCommentClickListener
import listener.OnPopupButtonClickListener
import com.valvavia.sly.android.listener.ActionClickListener as OnSingleClickListener
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import com.lxj.xpopup.XPopup

/**
 * Holds the state of the post being viewed. The fields below are written by response handlers and
 * read back by click listeners, so most actions do nothing or return early until postItem has been
 * filled.
 */
class PostDetailActivity : VbBaseActivity<ActivityPostDetailBinding>() {
    /**
     * Starts at -1, becomes the intent's EXTRA_POST_ID (0 when the extra is missing) in
     * onDataPrepared, and changes again in onNewIntent. Every post and reply request uses it.
     */
    private var postId: Long = -1
    /**
     * Reply id taken from the intent. It goes with every sorted load from loadCommentsBySort;
     * load-more and reloadComments send the default 0 instead.
     */
    private var locReplyId: Long = 0
    /**
     * The latest post from a REQUEST_POST_DETAIL response. It stays null until one arrives, and
     * the toggle methods change its counters locally between fetches.
     */
    private var postItem: PostItemBean? = null
    /**
     * A second copy of the post, fetched only when the share button is tapped.
     * handleShareOrSociety builds the share link from it.
     */
    private var sharePostItem: PostItemBean? = null
    /**
     * One-based page number. loadCommentsBySort and reloadComments reset it to 1, and
     * showCommentList builds a new adapter on page 1 and appends on any later page.
     */
    private var page: Int = 1
    private var commentAdapter: GameDetailCommentReplyAdapter? = null
    /**
     * Nullable, and always compared with == true, so null counts as not following. This affects
     * the follow request arguments and the analytics follow_status.
     */
    private var isFollowing: Boolean? = false
    /**
     * Rebuilt on every updatePostItemUI call. It is null until the first post renders.
     */
    private var menuItems: MutableList<String>? = null
    /**
     * Set true by the bridge's isReady. It tells updatePostItemUI that setHtml can be called
     * directly.
     */
    private var htmlReady = false
    /**
     * Holds the image picked in the comment input screen. commentReplySubmit uploads only the
     * first entry, and the list is cleared before each new input and after each post.
     */
    private var selectedImages = ArrayList<String>()
    /**
     * Carries the society id from the bridge's openSociety to handleShareOrSociety with requestId
     * 2, which clears it afterwards.
     */
    private var societyNo = ""
    private var mySociety: MySocietyBean? = null
    /**
     * Last sort string sent with reply requests. It starts as a bare "created_at" with no
     * direction and keeps its old value if no sort button is checked.
     */
    private var sortOrder = SORT_CREATED_AT
    /**
     * Null until a getPostTopStatus result arrives. Only true makes the menu offer the unpin
     * label; false and null both offer the pin label.
     */
    private var isPinned: Boolean? = null
    /**
     * Size of the most recent reply page. A value below PAGE_SIZE tells onLoadMoreComments that no
     * pages are left.
     */
    private var lastPageCount = PAGE_SIZE

    /**
     * JavaScript bridge registered under the name "android" on the rich editor.
     * JavascriptInterface methods are called off the main thread, so each one moves its UI work
     * into runOnUiThread. Each one reads its JSON argument into a Map and returns quietly when
     * parsing yields null.
     */
    inner class PostDetailJsBridge(richEditor: RichEditor?) :
        WebViewJsBridge(this@PostDetailActivity, richEditor) {


        /**
         * Needs a token; otherwise it shows the login popup. The "shareId" value is read as a
         * String and converted with toInt before it is sent to getVirtualKey.
         */
        @JavascriptInterface
        fun useVirtualKey(param: String) {
            LogUtils.d(TAG, "useVirtualKey json=$param")
            // Gson parses a plain Map into string keys with numbers as Double, which is why ids
            // are expected as strings here.
            val map = GsonUtils.fromJson(param, Map::class.java) as Map<String, Any?>?
            if (map == null)
                return

            runOnUiThread {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    showLoginPopup()
                } else {
                    (map["shareId"] as String?)?.let {
                        HttpUtil.getVirtualKey(
                            this@PostDetailActivity,
                            it.toInt()
                        )
                    }
                }
            }
        }

        /**
         * First step of saving a shared key into a game. It caches the share id, key name and
         * sharer id, then asks for the game categories of the post's target_id.
         * showSaveVbToGamePopup and updateFollowState read the same cache keys later. Nothing
         * happens if postItem is still null.
         */
        @JavascriptInterface
        fun getVirtualKey(param: String) {
            LogUtils.d(TAG, "getVirtualKey json=$param")
            val map = GsonUtils.fromJson(param, Map::class.java) as Map<String, Any?>?
            if (map == null)
                return

            runOnUiThread {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    showLoginPopup()
                } else {
                    postItem?.let {
                        CacheMemoryStaticUtils.put(
                            "get_share_id",
                            map["shareId"]
                        )
                        CacheMemoryStaticUtils.put(
                            "share_vb_name",
                            map["name"]
                        )
                        CacheMemoryStaticUtils.put(
                            "share_user_id",
                            map["userId"]
                        )
                        HttpUtil.getVbGameCategories(
                            this@PostDetailActivity,
                            it.target_id
                        )
                    }
                }
            }

        }

        /**
         * Opens the given user's personal page. Unlike the other bridge calls, it does not check
         * the login token.
         */
        @JavascriptInterface
        fun openPersonMain(param: String) {
            val map = GsonUtils.fromJson(param, Map::class.java) as Map<String, Any?>?
            if (map == null)
                return
            runOnUiThread {
                PersonalPageActivity.start(
                    this@PostDetailActivity,
                    map["userId"] as String?
                )
            }
        }

        /**
         * Stores the society id and asks for the user's own society with request id 2.
         * handleShareOrSociety then opens the society main screen when it is the user's own
         * society, and the detail screen otherwise.
         */
        @JavascriptInterface
        fun openSociety(param: String) {
            val map = GsonUtils.fromJson(param, Map::class.java) as Map<String, Any?>?
            if (map == null)
                return
            LogUtils.d(simpleName + " -> openSociety json:" + param)
            runOnUiThread {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    showLoginPopup()
                } else {
                    (map["societyId"] as String?)?.let {
                        societyNo = it
                        HttpUtil.getMySociety(this@PostDetailActivity, 2)
                    }
                }
            }
        }

        /**
         * The page's half of the readiness handshake. It marks the HTML as ready, which hides the
         * spinner, and injects the body now if the post has already arrived. If it has not,
         * updatePostItemUI injects it once the post arrives.
         */
        @JavascriptInterface
        fun isReady() {
            LogUtils.d(simpleName + " -> isReady")
            runOnUiThread {
                setHtmlReady(true)
                if (postItem != null) {
                    LogUtils.d(simpleName + " -> isReady, setHtml")
                    configureWebView()
                    binding?.richEditor?.setHtml(postItem?.content)
                }
            }
        }

        /**
         * Parses on the UI thread, so a null map ends only the posted block through
         * return@runOnUiThread. It previews just the one image url it was given.
         */
        @JavascriptInterface
        fun showBigImagePreview(param: String) {
            runOnUiThread {
                val map = GsonUtils.fromJson(param, Map::class.java) as Map<String, Any?>?
                if (map == null)
                    return@runOnUiThread

                (map["url"] as String?)?.let {
                    AppUtil.previewImages(
                        this@PostDetailActivity,
                        imageUrls = mutableListOf(it)
                    )
                }
            }
        }


    }

    /**
     * Wires every click, refresh, sort and scroll listener on the bound views. Most actions first
     * check for a login token and show the login popup when it is empty.
     */
    @RequiresApi(23)
    override fun onStatusReset() {
        // Pull-to-refresh fetches the post again and reloads reply page 1 with the current sort.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            reloadComments()
        }
        binding?.backImg?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                onBackPressed()
            }
        })
        binding?.emptyBackImg?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                binding?.backImg?.callOnClick()
            }
        })
        // Clears any earlier image choice before opening the comment input, so an old picture is
        // not attached to the new comment.
        binding?.tvSaySomething?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    showLoginPopup()
                } else {
                    selectedImages.clear()
                    CommentInputActivity.start(this@PostDetailActivity, showImage = true)
                }
            }
        })
        // Jumps to the comment area. It collapses the app bar by setting the behavior offset to
        // minus rlCommentTop's top, then scrolls the list to its first item. For example, a
        // comment header 600 px from the top of the bar gives an offset of -600.
        binding?.tvReplyNum?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (binding?.appbarLayout != null && binding?.rlCommentTop != null) {
                    val params =
                        binding?.appbarLayout!!.layoutParams as CoordinatorLayout.LayoutParams
                    val behavior = params.behavior
                    if (behavior is AppBarLayout.Behavior) {
                        behavior.setTopAndBottomOffset(-binding?.rlCommentTop!!.top)
                    }

                    binding?.recyclerView?.scrollToPosition(0)
                }
            }
        })

        // Analytics are reported only when the post is not yet starred. The star request is sent
        // either way, and the local count and icon change later in toggleStar.
        binding?.vgStar?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    showLoginPopup()
                } else {
                    postItem?.let {
                        if (!it.stared) {
                            reportPostClick(
                                binding?.tvStarNum,
                                "点赞"
                            )
                        }
                    }
                    HttpUtil.starPost(
                        this@PostDetailActivity,
                        postId
                    )
                }
            }
        })

        // Same flow as collectAction in the overflow menu. Analytics are reported only when
        // collecting, and the request goes out for both collect and uncollect.
        binding?.tvCollectNum?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    showLoginPopup()
                } else if (postItem != null) {
                    if (!postItem!!.collected) {
                        reportPostClick(
                            binding?.tvCollectNum,
                            "收藏"
                        )
                    }
                    HttpUtil.collectPost(
                        this@PostDetailActivity,
                        postId
                    )
                }
            }
        })

        // Only posts with status 1 can be shared. Before sharing, the post detail is fetched again
        // under REQUEST_COMMENT_SUBMIT, which shows the spinner. handlePostResponse then stores it
        // as sharePostItem and asks for the user's society before the share sheet opens.
        binding?.tvShareNum?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    showLoginPopup()
                } else if (postItem != null) {
                    if (postItem!!.status != 1) {
                        showToast("该帖子暂不支持分享！")
                        return
                    }
                    if (postItem != null) {
                        reportPostClick(
                            binding?.tvShareNum,
                            "转发"
                        )
                    }

                    HttpUtil.getPostDetail(
                        this@PostDetailActivity,
                        postId, REQUEST_COMMENT_SUBMIT
                    )
                }
            }
        })

        // The analytics label depends on the current follow state. The request passes 1 and 2 when
        // already following and 0 and 1 otherwise; updateFollowState later treats a requestId
        // above 0 as an unfollow. A null isFollowing takes the follow path.
        binding?.btnPersonFollow?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    showLoginPopup()
                } else {
                    if (isFollowing == true) {
                        reportPostClick(
                            binding?.btnPersonFollow,
                            "取消关注"
                        )
                    } else {
                        reportPostClick(
                            binding?.btnPersonFollow,
                            "关注"
                        )
                    }
                    HttpUtil.followUser(
                        this@PostDetailActivity,
                        if (isFollowing == true) 1 else 0,
                        postItem?.user?.id.toString(),
                        if (isFollowing == true) 2 else 1
                    )
                }
            }
        })
        // The collapsed-header button only triggers the full follow button, so both share one
        // flow.
        binding?.btnPersonFollowHead?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                binding?.btnPersonFollow?.callOnClick()
            }
        })
        // Shows menuItems as an attached list. The chosen text goes to handleMenuAction, which
        // matches on the exact same label strings, so a label changed in updatePostItemUI must
        // also change there.
        binding?.ivMoreOper?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                XPopup.Builder(this@PostDetailActivity)
                    .hasShadowBg(false)
                    .atView(binding?.ivMoreOper)
                    .isViewMode(true)
                    .asAttachList(menuItems?.toTypedArray(), null, { _, text ->
                        handleMenuAction(text!!)
                    }, R.layout.attach_list_view, R.layout.attach_list_item_view)
                    .show()
            }
        })
        binding?.avatar?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    showLoginPopup()
                    return
                }
                reportPostClick(binding?.avatar, "用户头像")
                PersonalPageActivity.start(
                    this@PostDetailActivity,
                    postItem?.user?.id.toString()
                )
            }
        })
        // The avatar in the collapsed header behaves exactly like the main avatar.
        binding?.avatarHide?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                binding?.avatar?.callOnClick()
            }
        })
        // The analytics event is sent before the target check, so it is reported even when the
        // post has no group to open.
        binding?.llZone?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    showLoginPopup()
                    return
                }
                reportPostClick(binding?.avatar, "来自圈子")
                val group = postItem?.target ?: return
                CommunityGroupActivity.start(this@PostDetailActivity, group.id)
            }
        })

        // Any sort change reloads page 1. When the post has more than PAGE_SIZE replies, the load
        // uses REQUEST_COMMENT_SORT, which shows a spinner; otherwise it uses the silent list id.
        // For example, 25 replies shows the spinner and 20 does not.
        binding?.rgSort?.setOnCheckedChangeListener { _, _ ->
            if ((postItem?.reply_num ?: 0) > PAGE_SIZE) {
                loadCommentsBySort(REQUEST_COMMENT_SORT)
            } else {
                loadCommentsBySort()
            }
        }

        // Swaps the group title for a compact author header as the app bar collapses.
        binding?.appbarLayout?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {

            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarStateChangeListener.State?) {
            }

            // An offset of 0 means fully expanded, so the title shows and the compact header
            // hides. Past the user-info block's height the two swap. Offsets in between change
            // nothing, so the last state stays: with a 180 px block, -50 keeps the current state
            // and -200 shows the compact header.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                super.onOffsetChanged(appBarLayout, i)
                if (binding == null) {
                    return
                }
                if (i == 0) {
                    binding?.tvPostTitle?.visibility = View.VISIBLE
                    binding?.llHeadHide?.visibility = View.GONE

                } else if (abs(i) > binding?.flUserInfo?.height!!) {
                    binding?.tvPostTitle?.visibility = View.GONE
                    binding?.llHeadHide?.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Runs the setup in order. It sets up the list, reads the post and reply ids from the intent,
     * and registers the bridge before loading the editor URL so the page can call isReady. Then it
     * starts the data requests.
     */
    override fun onDataPrepared() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        // With no item animator, notifyDataSetChanged and setData redraw rows without change
        // animations.
        binding?.recyclerView?.itemAnimator = null
        postId = intent?.getLongExtra(EXTRA_POST_ID, 0) ?: 0
        locReplyId = intent.getLongExtra(EXTRA_LOC_REPLY_ID, 0)
        binding?.richEditor?.addJavascriptInterface(
            PostDetailJsBridge(binding?.richEditor),
            "android"
        )
        binding?.richEditor?.setLoadURL(HttpUtil.getPostEditorUrl())
        loadPostData()
    }

    /**
     * Starts three independent requests: post detail, pin status and the first reply page. Their
     * handlers do not depend on which one returns first.
     */
    private fun loadPostData() {
        loadReplies()
        HttpUtil.getPostTopStatus(
            this,
            postId, REQUEST_PIN
        )
        loadCommentsBySort()
    }

    /**
     * Despite its name, it fetches the post detail under REQUEST_POST_DETAIL. It is called again
     * after deletes, edits and scores so the counts refresh.
     */
    private fun loadReplies() {
        HttpUtil.getPostDetail(
            this,
            postId, REQUEST_POST_DETAIL
        )
    }

    /**
     * Resets to page 1 and turns the checked radio button into a sort string: the "热门" button
     * gives "star_num", "最早" gives "created_at ASC" and "最新" gives "created_at DESC". A click is
     * reported only when the button isPressed, so a check set by code sends no analytics.
     */
    private fun loadCommentsBySort(requestId: Int = REQUEST_COMMENT_LIST) {
        page = 1
        if (binding?.rgSort?.checkedRadioButtonId == R.id.rb_post_type_score) {//热门
            sortOrder = SORT_STAR_NUM
            if (binding?.rbPostTypeScore?.isPressed == true) {
                MiniGameTracker.reportClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    "社区",
                    "热门",
                    ""
                )
            }
        } else if (binding?.rgSort?.checkedRadioButtonId == R.id.rb_post_type_early) {//最早
            sortOrder = "$SORT_CREATED_AT ASC"
            if (binding?.rbPostTypeEarly?.isPressed == true) {
                MiniGameTracker.reportClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    "社区",
                    "最早",
                    ""
                )
            }
        } else if (binding?.rgSort?.checkedRadioButtonId == R.id.rb_post_type_newest) {//最新
            sortOrder = "$SORT_CREATED_AT DESC"
            if (binding?.rbPostTypeNewest?.isPressed == true) {
                MiniGameTracker.reportClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    "社区",
                    "最新",
                    ""
                )
            }
        }
        // Each sorted first page carries the intent's locReplyId.
        requestReplies(locReplyId, sortOrder, false, requestId)
    }

    /**
     * Shared reply request. Every default matches a plain next-page load, which is how
     * onLoadMoreComments and reloadComments call it. The page comes from the field, so callers set
     * page first.
     */
    private fun requestReplies(
        locReplyId: Long = 0,
        sort: String = sortOrder,
        isShowOnlyMaster: Boolean = false,
        requestId: Int = REQUEST_COMMENT_LIST
    ) {
        HttpUtil.getPostReplyList(
            this,
            postId,
            -1,
            page,
            PAGE_SIZE,
            sort,
            isShowOnlyMaster,
            "top",
            requestId,
            locReplyId
        )
    }

    /**
     * Hides the spinner on readiness. The post-detail spinner is enabled only while htmlReady is
     * false, so this is what clears it when the HTML arrives last.
     */
    private fun setHtmlReady(ready: Boolean) {
        htmlReady = ready
        if (ready) {
            hideLoading()
        }
    }

    /**
     * Called before every setHtml. It makes the editor read-only, fixes its font, background and
     * padding, and sends image taps to onImageClick.
     */
    private fun configureWebView() {
        binding?.richEditor?.setEditorFontSize(16)
        binding?.richEditor?.setEditorBackgroundColor(this.resources.getColor(R.color.colorPrimary))
        binding?.richEditor?.setPadding(0, 10, 0, 10)
        binding?.richEditor?.settings?.allowFileAccess = true
        binding?.richEditor?.settings?.allowFileAccessFromFileURLs = true
        binding?.richEditor?.settings?.javaScriptEnabled = true
        binding?.richEditor?.setInputEnabled(false)
        binding?.richEditor?.setImageClickListener {
            onImageClick(it)
        }
    }

    /**
     * Opens the post's full image list at the tapped image. A url not in the list opens at index
     * 0, and a post with no images opens nothing.
     */
    private fun onImageClick(url: String?) {
        val images = postItem?.images
        if (!images.isNullOrEmpty()) {
            val index = images.indexOf(url)
            AppUtil.previewImages(
                this@PostDetailActivity,
                null,
                if (index < 0) 0 else index,
                images
            )
        }
    }

    /**
     * Starts the loaded game. For associated_type 2 it also reports an event whose "value" is an
     * object holding game_code (the id as a Long) and turnover. JSONObject.put can throw
     * JSONException, which is why the method declares it.
     */
    @Throws(JSONException::class)
    override fun onGameDetailLoaded(item: ResponseItem<GameDetailBean>?) {
        val data = item?.data ?: return
        GameManager.getInstance().startGame(
            data.id,
            data.associated_type
        )
        if (data.associated_type == 2) {
            val dssp = JSONObject()
            dssp.put("category", "小游戏")
            dssp.put("action", "click")
            dssp.put("label", "小游戏搜索启动")

            val json = JSONObject()
            json.put("game_code", data.id.toLong())
            json.put(
                "turnover",
                MiniGameTracker.getTurnover(data.id)
            )
            dssp.put("value", json)
            MiniGameTracker.reportEvent(json = dssp)
        }
    }

    /**
     * Central render of the post header, body, counters, tags and overflow menu from postItem. It
     * is called after every change to postItem or isPinned, so it must stay safe to run many
     * times. It returns at once while postItem is null.
     */
    fun updatePostItemUI() {
        if (postItem == null) {
            LogUtils.d("PostDetailActivity-->updatePostItemUI,mPostItemBean is null, return")
            return
        }
        // When the author's status is 1, the nickname color is computed with 4 instead of 1,
        // userStatus shows, and the growth level and member badge stay hidden.
        val isMember = postItem?.user?.status == 1
        var color =
            AppUtil.getNicknameColor(
                this,
                postItem?.user?.member_using,
                if (isMember) 4 else 1,
                if (AppUtil.isDarkMode()) R.color.white else R.color.color_333333
            )
        binding?.userStatus?.visibility = if (isMember) View.VISIBLE else View.GONE
        binding?.avatar?.let { avatar ->
            GlideImageLoader.getInstance().loadImage(
                this@PostDetailActivity,
                postItem?.user?.avatar,
                avatar.getView<View>(256) as ImageView,
                R.drawable.place_holder_avatar
            )
            avatar.loadFrame(postItem?.user?.avatar_frame, postItem?.user?.status)
        }
        // Shows the local remark for the author when RemarkDBManager returns one; otherwise it
        // shows the server nickname, colored with the same color.
        postItem?.user?.nickname?.let { name ->
            var nickName = name
            val remarkDBManager = RemarkDBManager.getInstance()
            if (remarkDBManager != null) {
                val remark = remarkDBManager.getRemarkOrDefault(
                    postItem?.user?.id,
                    nickName
                )
                if (remark != null) {
                    nickName = remark
                }
            }
            SpanUtils.with(binding?.tvUserName).append(nickName).setForegroundColor(color)
                .create()
        }

        val levelIcon = findViewById<PersonGrowthLevel>(R.id.user_nameplate)
        val growthLevel = postItem?.user?.growth_level ?: -1
        // The growth level shows only when growth_level is at least 0, a nameplate is set and the
        // status is not 1. A missing growth_level becomes -1 and hides it.
        val showGrowthLevel =
            growthLevel >= 0 && !TextUtils.isEmpty(postItem?.user?.nameplate)
                    && !isMember
        if (showGrowthLevel) {
            levelIcon?.visibility = View.VISIBLE
            levelIcon?.setImageLevel(growthLevel)
        } else {
            levelIcon?.visibility = View.GONE
        }
        // Refreshed here as well as in fillMemberFlag's callback, because the member flag may
        // arrive before or after the post renders.
        updateMemberBadge()
        GlideImageLoader.getInstance().loadImage(
            this,
            postItem?.user?.avatar,
            binding?.avatarHide?.getView<View>(256) as ImageView?,
            R.drawable.place_holder_avatar
        )

        // Repeats the remark lookup for the nickname in the collapsed header.
        postItem?.user?.nickname?.let { name ->
            var nickName = name
            val remarkDBManager = RemarkDBManager.getInstance()
            if (remarkDBManager != null) {
                val remark = remarkDBManager.getRemarkOrDefault(
                    postItem?.user?.id,
                    nickName
                )
                if (remark != null) {
                    nickName = remark
                }
            }
            SpanUtils.with(binding?.tvUserNameHide).append(nickName).setForegroundColor(color)
                .create()
        }
        // On the reader's own post, and on posts whose author has valid == false, the follow
        // buttons become INVISIBLE rather than GONE, so the layout keeps their space. A null valid
        // counts as a valid account.
        if (postItem?.self!!) {
            binding?.ivSelf?.visibility = View.VISIBLE
            binding?.btnPersonFollow?.visibility = View.INVISIBLE
            binding?.btnPersonFollowHead?.visibility = View.INVISIBLE
        } else {
            binding?.ivSelf?.visibility = View.GONE
            val isDeletedAccount = postItem?.user?.valid == false
            if (isDeletedAccount) {
                binding?.btnPersonFollow?.visibility = View.INVISIBLE
                binding?.btnPersonFollowHead?.visibility = View.INVISIBLE
            } else {
                binding?.btnPersonFollow?.visibility = View.VISIBLE
                binding?.btnPersonFollowHead?.visibility = View.VISIBLE
            }

        }

        // Flag 2 shows the cream tag, 4 the guide tag and 3 the high-quality tag. Any other flag
        // hides the tag.
        if (postItem?.flag == 2 || postItem?.flag == 3 || postItem?.flag == 4) {
            binding?.ivCreamTag?.visibility = View.VISIBLE
            if (postItem?.flag == 2) {
                binding?.ivCreamTag?.setImageResource(R.mipmap.iv_comment_cream_tag)
            } else if (postItem?.flag == 4) {
                binding?.ivCreamTag?.setImageResource(R.mipmap.iv_comment_guide_tag)
            } else {
                binding?.ivCreamTag?.setImageResource(R.mipmap.iv_comment_high_quality_tag)
            }
        } else {
            binding?.ivCreamTag?.visibility = View.GONE
        }
        if (postItem?.top == 1) {
            binding?.ivTopTag?.visibility = View.VISIBLE
        } else {
            binding?.ivTopTag?.visibility = View.GONE
        }

        if (TextUtils.isEmpty(postItem?.title)) {
            binding?.tvTitle?.visibility = View.GONE
        } else {
            binding?.tvTitle?.visibility = View.VISIBLE
            binding?.tvTitle?.text = postItem?.title
        }
        // The post's half of the readiness handshake. If the page is not ready yet, the bridge's
        // isReady injects the body later.
        if (htmlReady) {
            LogUtils.d("PostDetailActivity -> sethtml")
            configureWebView()
            binding?.richEditor?.setHtml(postItem?.content)
        }
        // Builds the time line. For example, different created and updated times give
        // "发布于<created>  更新于<updated>". When only updated_at is set, just the update part shows.
        // The region is appended only when some time text exists; otherwise the old text stays.
        var timeStr = ""
        if (!TextUtils.isEmpty(postItem?.created_at))
            timeStr = "发布于" + AppUtil.formatTime(postItem?.created_at)

        if (!TextUtils.isEmpty(postItem?.updated_at) && postItem?.created_at != postItem?.updated_at) {
            timeStr = if (TextUtils.isEmpty(timeStr)) {
                timeStr + "更新于" + AppUtil.formatTime(postItem?.updated_at)
            } else {
                timeStr + "  " + "更新于" + AppUtil.formatTime(postItem?.updated_at)
            }
        }
        if (!TextUtils.isEmpty(timeStr)) {
            binding?.tvCreateTime?.text = timeStr + AppUtil.formatRegion(postItem?.region)
        }
        binding?.tvView?.text = postItem?.view_num.toString()
        // Negative counts leave the previous text on screen instead of showing a number.
        val replyCount = postItem?.reply_num!!
        if (replyCount >= 0)
            binding?.tvReplyNum?.text = AppUtil.formatCount(
                replyCount
            )

        val starCount = postItem?.star_num!!
        if (starCount >= 0) {
            binding?.tvStarNum?.text = AppUtil.formatCount(
                starCount
            )
        }

        val collectNum = postItem?.collect_num!!
        if (collectNum >= 0) {
            binding?.tvCollectNum?.text = AppUtil.formatCount(
                collectNum
            )
        }

        val shareNum = postItem?.share_num!!
        if (shareNum >= 0) {
            binding?.tvShareNum?.text = AppUtil.formatCount(
                shareNum
            )
        }
        if (postItem?.stared == true) {
            binding?.tvStarNum?.setTextColor(resources.getColor(R.color.colorAccent))
            binding?.ivStarStatus?.setImageResource(R.mipmap.gd_comment_stared_tag)
        } else {
            binding?.tvStarNum?.setTextColor(resources.getColor(R.color.color_333333))
            binding?.ivStarStatus?.setImageResource(R.drawable.post_star)
        }
        if (postItem?.collected == true) {
            binding?.tvCollectNum?.setTextColor(resources.getColor(R.color.colorAccent))
            binding?.tvCollectNum?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.post_collected,
                0,
                0
            )
        } else {
            binding?.tvCollectNum?.setTextColor(resources.getColor(R.color.color_333333))
            binding?.tvCollectNum?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.post_collect, 0, 0)
        }
        // A post without a target leaves llZone and the title unchanged rather than hiding them.
        if (postItem?.target != null) {
            binding?.llZone?.visibility = View.VISIBLE
            binding?.tvPostTitle?.text = postItem?.target?.name
            binding?.tvZoneName?.text = "《${postItem?.target?.name}》"
        }

        // Own posts get collect, edit and delete. Other posts get collect and report. The collect
        // label flips with the collected state.
        menuItems = if (postItem?.self!!) {
            if (postItem?.collected!!) {
                mutableListOf("取消收藏", "编辑", "删除")
            } else {
                mutableListOf("收藏", "编辑", "删除")
            }
        } else {
            if (postItem?.collected!!) {
                mutableListOf("取消收藏", "举报")
            } else {
                mutableListOf("收藏", "举报")
            }
        }

        // The pin or unpin entry goes first, and only when the "society_manager_on_post" cache
        // flag is true.
        if (isSocietyOnPostEnabled() == true) {
            if (isPinned == true) {
                menuItems?.add(0, "取消置顶")
            } else {
                menuItems?.add(0, "置顶")
            }
        }

        initTopicTags()
    }

    /**
     * Converts the post's topics into Tag views. A tap opens TopicGroupActivity with the topic id,
     * and the view is hidden when there are no topics.
     */
    private fun initTopicTags() {
        if (!postItem?.topics.isNullOrEmpty()) {
            LogUtils.d("$simpleName -> initAddList")
            val data = ArrayList<Tag>()
            postItem?.topics!!.forEach {
                val tag = Tag()
                tag.id = it.id
                tag.title = it.name
                data.add(tag)
            }
            binding?.topicTagListView?.setTags(data)
            binding?.topicTagListView?.setOnTagClickListener { view, tag ->
                onTopicTagClick(view, tag)
            }
            binding?.topicTagListView?.visibility = View.VISIBLE
        } else {
            binding?.topicTagListView?.visibility = View.GONE
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityPostDetailBinding {
        // Inflates the layout straight into the container with attachToParent set to true.
        return ActivityPostDetailBinding.inflate(inflater, container, true)
    }

    /**
     * The spinner is enabled only for sort reloads, comment submit or share fetches, and the post
     * detail while the HTML is not ready yet. For example, REQUEST_COMMENT_LIST never shows a
     * spinner, and a post-detail refresh after isReady stays silent.
     */
    override fun isLoadingEnable(requestId: Int): Boolean {
        return requestId == REQUEST_COMMENT_SORT || requestId == REQUEST_COMMENT_SUBMIT || (requestId == REQUEST_POST_DETAIL && !htmlReady)
    }

    /**
     * The base end is skipped for the post detail, whose spinner is cleared through setHtmlReady
     * and hideLoading instead. The pull-to-refresh indicator is finished for every request.
     */
    override fun end(requestId: Int) {
        if (requestId != REQUEST_POST_DETAIL) {
            super.end(requestId)
        }
        binding?.swipeRefreshLayout?.finishRefresh()
    }

    /**
     * Clears the spinner only for requests that were allowed to show one, and only while the
     * activity is not finishing.
     */
    private fun endRequest(requestId: Int) {
        if (isLoadingEnable(requestId) && !isFinishing) {
            LogUtils.d("PostDetailActivity-->end($requestId)")
            hideLoading()
            endLoading(requestId)
        }
    }

    /**
     * Reads the boolean "result" from the pin-status response and re-renders, which rebuilds the
     * pin entry in the menu. It then posts PostInfoEvent. A null data or JSON-null result changes
     * nothing.
     */
    fun handleTopStatus(item: ResponseItem<JsonObject>?) {
        if (item?.data == null || item.data!!["result"].isJsonNull) return
        isPinned = item.data!!["result"].asBoolean
        updatePostItemUI()
        EventBus.getDefault().post(PostInfoEvent())
    }

    /**
     * An ApiException with code 20107 is handled the same way for every request: the submit
     * spinner ends and the server message shows as tips. No further error handling runs.
     */
    override fun error(throwable: Throwable?, requestId: Int) {
        if (throwable is ApiException && throwable.errorCode == 20107) {
            endRequest(REQUEST_COMMENT_SUBMIT)
            val message = throwable.message
            if (message != null) {
                showTips(message)
            }
            return
        }

        when (requestId) {
            // A failed post load shows the empty view, whose back button leaves the screen.
            REQUEST_POST_DETAIL -> showErrorView(true)
            // Pin-status failures are ignored; the menu just keeps its last pin state.
            REQUEST_PIN -> {}
            REQUEST_SAVE_VB -> {
                // For code 130602 while saving a key, it offers to follow the sharer. Confirming
                // sends followUser with the cached "share_user_id", and updateFollowState then
                // continues the save for REQUEST_SAVE_VB.
                if (throwable is ApiException && throwable.errorCode == 130602) {
                    val popup = CommonPopupV2(
                        this, "温馨提示",
                        "获取按键需关注该用户，是否立即关注",
                        "下次再说", "立即关注"
                    )
                    popup.setClickListener(object : OnSingleClickListener() {
                        override fun onSingleClick(v: View?) {
                            if (v?.id == R.id.btn_ok) {
                                HttpUtil.followUser(
                                    this@PostDetailActivity,
                                    requestId,
                                    CacheMemoryStaticUtils.get<String>("share_user_id"),
                                    1
                                )
                            }
                        }
                    })
                    popup.showPopup()
                } else {
                    super.error(throwable, requestId)
                }
            }

            else -> {
                // Other failures end the submit spinner before the base error handling, so a
                // failed comment post does not leave it on screen.
                endRequest(REQUEST_COMMENT_SUBMIT)
                super.error(throwable, requestId)
            }
        }
    }

    /**
     * Toggles the empty view. With no argument it hides the view, which is how handlePostResponse
     * clears an earlier error.
     */
    private fun showErrorView(show: Boolean = false) {
        binding?.detailEmpty?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Shows the spinner only when isLoadingEnable allows it. While the post itself loads, the list
     * is hidden as well; endLoading or hideLoading shows it again.
     */
    override fun startLoading(requestId: Int) {
        if (isLoadingEnable(requestId) && !isFinishing) {
            if (requestId == REQUEST_POST_DETAIL) {
                showLoading()
                runOnUiThread { binding?.swipeRefreshLayout?.visibility = View.INVISIBLE }
            } else {
                showLoading()
            }
        }
    }

    /**
     * Shows the list again, which startLoading may have hidden for the post detail.
     */
    override fun endLoading(requestId: Int) {
        super.endLoading(requestId)
        runOnUiThread { binding?.swipeRefreshLayout?.visibility = View.VISIBLE }
    }

    /**
     * Overridden for the same reason as endLoading. setHtmlReady reaches this path, so the list
     * reappears once the HTML is ready.
     */
    override fun hideLoading() {
        super.hideLoading()
        runOnUiThread { binding?.swipeRefreshLayout?.visibility = View.VISIBLE }
    }

    /**
     * One post-detail endpoint serves two flows, told apart by requestId. REQUEST_COMMENT_SUBMIT
     * is the share flow, and REQUEST_POST_DETAIL is the normal render.
     */
    fun handlePostResponse(item: ResponseItem<PostItemBean>?, requestId: Int) {
        when (requestId) {
            REQUEST_COMMENT_SUBMIT -> {
                if (item?.data != null) {
                    sharePostItem = item.data
                    // Request id 0 makes handleShareOrSociety open the share sheet instead of a
                    // society screen.
                    HttpUtil.getMySociety(this@PostDetailActivity, 0)
                }
            }

            REQUEST_POST_DETAIL -> {
                // Clears any earlier error first. A response with null data leaves the previous
                // post on screen.
                showErrorView()
                if (item?.data != null) {
                    binding?.ivMoreOper?.visibility = View.VISIBLE
                    postItem = item.data
                    // Starts the member-flag and follow-relation lookups before rendering, then
                    // renders with the data already at hand. Each lookup updates its own views
                    // when it answers.
                    fillMemberFlag()
                    loadAuthorProfile()
                    updatePostItemUI()
                }
            }
        }
    }

    /**
     * Skips authors whose id is not positive. The lookup writes memberFlag onto the same user
     * object that updatePostItemUI reads.
     */
    private fun fillMemberFlag() {
        val user = postItem?.user ?: return
        if (user.id <= 0L) {
            return
        }
        // Looks up the author's profile to fill in the member flag, then refreshes the badge
        UserProfileUtil.getInstance().getMemberFlags(listOf(user.id)) { flags ->
            flags[user.id]?.let {
                user.memberFlag = it
                // The callback moves to the main thread before it touches views.
                runOnUiThread { updateMemberBadge() }
            }
        }
    }

    /**
     * The level comes from member_using and memberFlag, with 0 when the flag is unknown. The badge
     * shows only for a positive level on an author whose status is not 1.
     */
    private fun updateMemberBadge() {
        val isMember = postItem?.user?.status == 1
        val level = AppUtil.getMemberLevel(
            postItem?.user?.member_using,
            postItem?.user?.memberFlag ?: 0,
        )
        binding?.userMember?.visibility =
            if (isMember || level <= 0) View.GONE else View.VISIBLE
        binding?.userMember?.setImageLevel(level)
    }

    /**
     * Applies one page of replies. Page 1 builds a new adapter with its empty view, click handlers
     * and load-more or footer. Later pages append to it. A response with no list is ignored, and
     * lastPageCount is updated before either branch.
     */
    fun showCommentList(
        item: ResponseItem<GameCommentReplyListBean>?,
        sort: String = ""
    ) {
        if (item?.data?.data == null) return
        lastPageCount = item.data?.data?.size ?: 0
        // For the "star_num" sort, the adapter uses the floor numbers sent by the server.
        val isTopGroup = sort == SORT_STAR_NUM

        if (page == 1) {
            commentAdapter = GameDetailCommentReplyAdapter(
                R.layout.item_comment_reply_list,
                item.data?.data?.toMutableList(),
                postId,
                this,
                mIsPost = true,
                isUseServerFloor = isTopGroup
            )

            // For descending sorts, the adapter's floorCount starts at the total. For example, 45
            // replies gives a floorCount of 45; onCommentPosted raises it by one per new top
            // comment.
            if (sort.contains("DESC"))
                commentAdapter!!.floorCount = (
                    item.data?.total ?: 0
                )
            commentAdapter!!.setEmptyView(
                createEmptyView(
                    R.mipmap.gd_comment_empty,
                    "快来评论抢沙发吧~",
                    emptyType = 2
                )
            )
            // Every comment action needs a login token.
            commentAdapter!!.setOnMyClickListener(object : OnCommentClickListener() {
                // The reply hint uses the remark looked up with the nickname as its default.
                override fun onReplyClick(dataBean: GameCommentReplyListBean.CommentBean) {
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                        showLoginPopup()
                    } else {
                        val remarkDBManager = RemarkDBManager.getInstance()
                        var remark: String? = null
                        if (remarkDBManager != null) {
                            remark = remarkDBManager.getRemarkOrDefault(
                                dataBean.user?.id,
                                dataBean.user?.nickname
                            )
                        }

                        CommentInputActivity.start(
                            this@PostDetailActivity,
                            replyId = dataBean.id,
                            hint = "回复 $remark："
                        )
                    }
                }

                override fun onReportClick(dataBean: GameCommentReplyListBean.CommentBean) {
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                        showLoginPopup()
                    } else {
                        reportComment(dataBean)
                    }
                }

                override fun onAvatarClick(dataBean: GameCommentReplyListBean.CommentBean) {
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                        showLoginPopup()
                    } else {
                        PersonalPageActivity.start(
                            this@PostDetailActivity,
                            dataBean.user?.id.toString()
                        )
                    }
                }

                override fun onStarClick(dataBean: GameCommentReplyListBean.CommentBean) {
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                        showLoginPopup()
                    } else {
                        HttpUtil.starComment(
                            this@PostDetailActivity,
                            dataBean.id,
                            dataBean,
                            true
                        )
                    }
                }

                override fun onDeleteClick(dataBean: GameCommentReplyListBean.CommentBean) {
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                        showLoginPopup()
                    } else {
                        setCommonPopup(
                            CommonPopupV2(
                                this@PostDetailActivity,
                                "删除评论",
                                "确定要删除评论吗？",
                                "取消",
                                "确定"
                            )
                        )

                        // Confirming the delete is handled by CommentDeleteClickListener for this
                        // comment. The popup cannot be closed with back or an outside tap.
                        getCommonPopup()?.setClickListener(CommentDeleteClickListener(this@PostDetailActivity, dataBean))
                        XPopup.Builder(this@PostDetailActivity)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(getCommonPopup())
                            .show()
                    }
                }
            })
            // More than PAGE_SIZE replies turns on load-more. Between 1 and PAGE_SIZE replies
            // shows a footer right away. Zero replies leaves only the empty view. The load-more
            // lambda keeps this first page's response, so its total is the one checked later.
            if ((item.data?.total ?: 0) > PAGE_SIZE) {
                commentAdapter?.loadMoreModule?.setOnLoadMoreListener { onLoadMoreComments(item) }
            } else if ((item.data?.total ?: 0) > 0) {
                commentAdapter?.let {
                    val footerView =
                        LayoutInflater.from(this).inflate(
                            R.layout.footer_view_v8,
                            binding?.recyclerView,
                            false
                        )
                    it.addFooterView(footerView)
                }
            }

            binding?.recyclerView?.adapter = commentAdapter
        } else {
            // Later pages are appended, and the load-more state is closed so the next scroll can
            // trigger again.
            item.data?.data?.let {
                commentAdapter?.addData(it)
            }
            commentAdapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * Stops when the loaded count reaches the total or the last page came back short, then marks
     * the end and adds the footer. For example, with 45 replies, pages 2 and 3 are requested; page
     * 3 returns 5, and the next trigger ends. A missing total becomes Int.MAX_VALUE, so only a
     * short page can end it.
     */
    private fun onLoadMoreComments(item: ResponseItem<GameCommentReplyListBean>?) {
        if ((commentAdapter?.data?.size ?: 0) >= (item?.data?.total ?: Int.MAX_VALUE) || lastPageCount < PAGE_SIZE) {
            commentAdapter?.loadMoreModule?.loadMoreEnd(true)
            commentAdapter?.let {
                val footerView =
                    LayoutInflater.from(this).inflate(R.layout.footer_view_v8, binding?.recyclerView, false)
                it.addFooterView(footerView)
            }
        } else {
            page += 1
            requestReplies()
        }
    }

    /**
     * Comments are reported with type 5; openReportPage reports posts with type 4.
     */
    private fun reportComment(dataBean: GameCommentReplyListBean.CommentBean) {
        showReportPopup(
            5,
            dataBean.id.toString()
        )
    }

    /**
     * Updates the list after a reply is posted. An empty or missing list is reloaded from the
     * server, and the first-comment popup shows when first_reply is 1. Otherwise the new item is
     * inserted locally. It goes in as a nested reply when locReplyId is 0 or more, and as a new
     * top comment under the default -1.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onCommentPosted(
        item: ResponseItem<GameCommentReplyListBean.CommentBean>?,
        locReplyId: Long = -1
    ) {
        selectedImages.clear()
        endRequest(REQUEST_COMMENT_SUBMIT)
        if (commentAdapter == null || // 空状态
            commentAdapter!!.data == null ||
            commentAdapter!!.data.isEmpty()
        ) {
            //  空状态，重新加载评论数据
            reloadComments()
            if (item?.data?.first_reply == 1) {
                FirstCommentPopup(this).showPopup()
            }
        } else if (item?.data != null) {
            val posted = item.data!!
            // 已有评论，只刷新评论列表
            if (locReplyId >= 0) {
                val commentBean =
                    commentAdapter?.data?.first { it.id == locReplyId }
                val reply = GameCommentReplyListBean.ReplyItemBean()
                reply.id = posted.id
                reply.content = posted.content
                reply.replied_user = posted.replied_user
                reply.self = posted.self
                reply.user = posted.user
                if (commentBean?.replies == null) {
                    val replies = GameCommentReplyListBean.ReplysBean()
                    replies.total = 1
                    replies.data = mutableListOf(reply)
                    commentBean?.replies = replies
                } else {
                    commentBean.replies?.total = commentBean.replies?.total?.plus(1) ?: 1
                    commentBean.replies?.data?.add(0, reply)
                    if ((commentBean.replies?.data?.size ?: 0) > 3) {
                        commentBean.replies?.data?.removeLast()
                    }
                }
                commentAdapter?.notifyDataSetChanged()
            } else {
                // 添加新评论到列表顶部
                commentAdapter?.data?.add(0, posted)
                // 更新评论数量
                commentAdapter?.let {
                    // A floorCount of 0 means floors are not counted down, so it only grows when
                    // it was set for a descending sort.
                    if (it.floorCount > 0) {
                        it.floorCount = it.floorCount + 1
                    }
                }
                commentAdapter?.notifyDataSetChanged()
                // 滚动到评论区域
                Handler(Looper.getMainLooper()).postDelayed({
                    binding?.tvReplyNum?.callOnClick()
                }, 100)
            }

            // Reports the send with the new reply's id in the payload.
            reportReplyClick(binding?.avatar, "发送评论", posted.id)
        }
    }

    /**
     * Flips the comment's star state and count locally. Starring calls updateStarState; unstarring
     * replaces the row through setData. The return ends the whole method at the first matching id.
     */
    fun toggleCommentStar(item: GameCommentReplyListBean.CommentBean?) {
        if (item == null)
            return
        var isStar = 0
        if (item.stared) {
            item.star_num = (item.star_num - 1)
        } else {
            item.star_num = (item.star_num + 1)
            isStar = 1
        }
        item.stared = (!item.stared)
        commentAdapter?.let { adapter ->
            adapter.data?.forEachIndexed { index, commentBean ->
                if (commentBean.id == item.id) {
                    if (isStar == 1) {
                        adapter.updateStarState(item)
                    } else {
                        adapter.setData(index, item)
                    }
                    return
                }
            }
        }
    }

    /**
     * Removes the comment locally and fetches the post again so its reply count refreshes.
     */
    fun onCommentDeleted(bean: GameCommentReplyListBean.CommentBean) {
        commentAdapter?.removeComment(bean)
        loadReplies()
    }

    /**
     * Flips the post's star state locally. The animation plays only when starring, and the
     * re-render updates the count and icon.
     */
    fun toggleStar() {
        if (postItem != null) {
            if (postItem!!.stared)
                postItem!!.star_num--
            else {
                postItem!!.star_num++
                binding?.lavStar?.let {
                    AppUtil.playStarAnimation(it, binding?.ivStarStatus)
                }
            }
            postItem!!.stared = !postItem!!.stared
            updatePostItemUI()
        }
    }

    /**
     * Flips the collected state and count, shows the matching toast and re-renders. The refresh
     * events for the personal page and the collection list are posted even when postItem is null.
     */
    fun toggleCollect() {
        if (postItem != null) {
            if (postItem!!.collected)
                postItem!!.collect_num = postItem!!.collect_num - 1
            else {
                postItem!!.collect_num = postItem!!.collect_num + 1
            }
            postItem!!.collected = !postItem!!.collected

            if (postItem!!.collected) {
                showTipsToast(
                    "收藏成功",
                    R.mipmap.icon_tips_success
                )
            } else {
                showTipsToast(
                    "取消收藏成功",
                    R.mipmap.icon_tips_success
                )
            }

            updatePostItemUI()
        }
        EventBus.getDefault().post(PersonDiscussRefreshEvent(PersonalPageActivity::class.java))
        EventBus.getDefault().post(PersonDiscussRefreshEvent(MyCollectActivity::class.java))
    }

    /**
     * Tells the personal page and collection screens to refresh, then leaves this screen.
     */
    fun onPostDeleted() {
        EventBus.getDefault().post(PersonDiscussRefreshEvent(PersonalPageActivity::class.java))
        EventBus.getDefault().post(PersonDiscussRefreshEvent(MyCollectActivity::class.java))
        onBackPressed()
    }

    fun increaseShareCount() {
        if (postItem != null) {
            postItem!!.share_num = postItem!!.share_num + 1
        }
        updatePostItemUI()
    }

    /**
     * Under REQUEST_SAVE_VB, this continues the key save after the follow from the 130602 popup,
     * using the cached share id, key name and game id. Otherwise it shows a toast, where a
     * requestId above 0 means unfollow, and sets both buttons from the relation: above 1 counts as
     * following, so 2 means followed and 0 or 1 does not.
     */
    fun updateFollowState(item: ResponseItem<RoomAvatarInfoBean>?, requestId: Int = 0) {
        if (requestId == REQUEST_SAVE_VB) {
            val shareId = CacheMemoryStaticUtils.get<String>("get_share_id")?.toInt() ?: 0
            val vkName = CacheMemoryStaticUtils.get<String>("share_vb_name")
            val gameId = CacheMemoryStaticUtils.get<Long>("share_game_id")
            HttpUtil.saveVbToGame(this, gameId, shareId, vkName ?: "", requestId)
        } else {
            ToastHelper.showSuccess(if (requestId > 0) "已取消关注" else "已关注")
            item?.data?.let { data ->
                if (data.relation > 1) {
                    isFollowing = true
                    binding?.btnPersonFollow?.text = "已关注"
                    binding?.btnPersonFollowHead?.text = "已关注"
                    binding?.btnPersonFollow?.isSelected = true
                    binding?.btnPersonFollowHead?.isSelected = true
                } else {
                    isFollowing = false
                    binding?.btnPersonFollow?.text = resources.getString(R.string.add_follow)
                    binding?.btnPersonFollowHead?.text = resources.getString(R.string.add_follow)
                    binding?.btnPersonFollow?.isSelected = false
                    binding?.btnPersonFollowHead?.isSelected = false
                }
            }
        }
    }

    /**
     * Same relation rule as updateFollowState, without a toast. It sets each of the two buttons on
     * its own, and both set isFollowing to the same value.
     */
    fun updateFollowButtons(item: ResponseItem<RoomAvatarInfoBean>?) {
        if (item != null && item.data != null) {
            if (item.data!!.relation > 1) {
                isFollowing = true
                binding?.btnPersonFollow?.text = "已关注"
                binding?.btnPersonFollow?.isSelected = true
            } else {
                isFollowing = false
                binding?.btnPersonFollow?.text = resources.getString(R.string.add_follow)
                binding?.btnPersonFollow?.isSelected = false
            }

            if (item.data!!.relation > 1) {
                isFollowing = true
                binding?.btnPersonFollowHead?.text = "已关注"
                binding?.btnPersonFollowHead?.isSelected = true
            } else {
                isFollowing = false
                binding?.btnPersonFollowHead?.text = resources.getString(R.string.add_follow)
                binding?.btnPersonFollowHead?.isSelected = false
            }
        }
    }

    /**
     * requestId 2 comes from the bridge's openSociety and picks between the society main and
     * detail screens. Any other id is the share flow: it builds
     * "<domain>?action=post&postid=<postId>", uses a stock title when the post has none, and tells
     * the share sheet whether the user has a society. A missing cached domain gives an empty
     * prefix.
     */
    fun handleShareOrSociety(item: ResponseItem<MySocietyBean>?, requestId: Int) {
        mySociety = item?.data
        val hasSociety = mySociety?.existSociety == true
        if (requestId == 2) {
            if (hasSociety && mySociety?.societyInfoResult?.society?.societyNo == societyNo) {
                SocietyMainActivity.start(this@PostDetailActivity, societyNo)
            } else {
                SocietyDetailActivity.start(this@PostDetailActivity, societyNo)
            }
            societyNo = ""
        } else {
            sharePostItem?.let {
                val domain = CacheMemoryStaticUtils.get("CATCH_SHARE_PAGE_MOBLIELAND", "")
                val logoUrl = it.user?.avatar
                val summ = it.summ
                val link = "$domain?action=post&postid=${postId}"
                var title = if (TextUtils.isEmpty(it.title)) {
                    "发现一个有趣的帖子，一起来看看吧！"
                } else {
                    it.title
                }
                ShareUtil.shareWebPage(
                    this@PostDetailActivity,
                    link,
                    title,
                    summ,
                    logoUrl,
                    ShareOptionsCallback(
                        link,
                        title,
                        it,
                        summ,
                        this@PostDetailActivity
                    ),
                    hasSociety,
                    "分享到"
                )
            }
        }
    }

    /**
     * Starts the key's game with a name of the form personal_<mode>_<configId>_<version>. For
     * example, mode 1, config 5 and version 3 give "personal_1_5_3". A null key shows the
     * deleted-key toast instead.
     */
    fun launchVbPersonal(item: ResponseItem<VbBean>?) {
        var data = item?.data
        if (data == null) {
            ToastHelper.show("该按键已删除")
            return
        }

        val vkName = String.format("personal_%s_%s_%s", data.mode, data.configId, data.version)
        GameManager.getInstance().startGame(
            data.gameId,
            vkName = vkName
        )
    }

    /**
     * Fetches the follow relation with the author only when logged in. LoginSuccessEvent runs it
     * again after a login.
     */
    private fun loadAuthorProfile() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) return

        postItem?.let {
            HttpUtil.getUserRelation(
                this,
                1,
                it.user!!.id.toString()
            )
        }
    }

    /**
     * Request code 65537 carries the comment input result. A positive RESULT_REPLY_ID replies to
     * that comment; 0 or a missing id posts a top-level reply through the -1 default. An empty
     * RESULT_IMAGE attaches nothing.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != RESULT_OK)
            return
        when (requestCode) {
            // 回复帖子或评论
            65537 -> {
                val content = data?.getStringExtra("RESULT_TEXT")
                val image = data?.getStringExtra("RESULT_IMAGE")
                selectedImages.clear()
                if (image?.isNotEmpty() == true)
                    selectedImages.add(image)

                val replyID =
                    data?.getLongExtra("RESULT_REPLY_ID", 0) ?: 0
                if (replyID > 0)
                    commentReplySubmit(postId, content, replyID)
                else commentReplySubmit(postId, content)
            }
        }
    }

    // 发送评论
    private fun commentReplySubmit(postID: Long, text: String?, replyId: Long = -1) {
        // Rejects empty or whitespace-only text with a toast before any request starts. The start
        // call turns on the submit spinner, which endRequest clears on success or error.
        val trim = text?.trim()?.trim()
        if (TextUtils.isEmpty(trim)) {
            showToast("请输入内容")
            return
        }
        start(REQUEST_COMMENT_SUBMIT)
        // Only the first selected image is uploaded. The compression runs in lifecycleScope, so it
        // is cancelled if the activity is destroyed first.
        if (selectedImages.size > 0) { // 帖子发表图片
            val file = File(selectedImages[0])
            // The limit is 1.5 MiB, or 1,572,864 bytes. For example, a 2,000,000-byte photo is
            // compressed with the default settings before upload.
            if (file.length() > 1024 * 1024 * 1.5) {
                LogUtils.d("processUploadImage--> before compress:${file.length()}")
                lifecycleScope.launch {
                    val compressedImageFile =
                        Compressor.compress(
                            this@PostDetailActivity,
                            file
                        ) {
                            default()
                        }
                    LogUtils.d("processUploadImage--> after compress:${compressedImageFile.length()}")
                    text?.trim()?.trim()?.let {
                        HttpUtil.submitPostReply(
                            this@PostDetailActivity,
                            bid = postID,
                            content = it,
                            replyId = replyId,
                            file = compressedImageFile,
                        )
                    }
                }
            } else if (file.extension == "webp") {
                LogUtils.d("processUploadImage--> webp, format to jpeg")
                LogUtils.d("processUploadImage--> webp before compress:${file.length()}")
                lifecycleScope.launch {
                    val compressedImageFile =
                        Compressor.compress(
                            this@PostDetailActivity,
                            file
                        ) {
                            default(format = Bitmap.CompressFormat.JPEG)
                        }
                    LogUtils.d("processUploadImage--> webp after compress:${compressedImageFile.length()}")
                    text?.trim()?.trim()?.let {
                        HttpUtil.submitPostReply(
                            this@PostDetailActivity,
                            bid = postID,
                            content = it,
                            replyId = replyId,
                            file = compressedImageFile
                        )
                    }
                }
            } else {
                text?.trim()?.trim()?.let {
                    HttpUtil.submitPostReply(
                        this,
                        bid = postID,
                        content = it,
                        replyId = replyId,
                        file = file,
                    )
                }
            }
        } else {
            text?.trim()?.trim()?.let {
                HttpUtil.submitPostReply(
                    this,
                    bid = postID,
                    content = it,
                    replyId = replyId,
                )
            }
        }
    }

    /**
     * Reacts only to reply-delete, comment-refresh and score events aimed at this class, plus any
     * login. Each reply or score change fetches the post again for fresh counts.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is ReplyDeleteEvent && PostDetailActivity::class.java == messageEvent.activityClass) {
            commentAdapter?.removeCommentById(messageEvent.replyID)
            loadReplies()
        } else if (messageEvent is RefreshCommentDetailEvent && PostDetailActivity::class.java == messageEvent.activityClass) {
            loadReplies()
            val commentItem: GameCommentReplyListBean.CommentBean? =
                GsonUtils.fromJson(messageEvent.commentBean, GameCommentReplyListBean.CommentBean::class.java)
            if (commentAdapter != null) {
                commentAdapter!!.replaceComment(commentItem!!)
            }
        } else if (messageEvent is ScoreSuccessEvent && PostDetailActivity::class.java == messageEvent.activityClass) {
            loadReplies()
        } else if (messageEvent is LoginSuccessEvent) {
            loadAuthorProfile()
        }
    }

    /**
     * Adopts the new intent so later intent reads match it. Data reloads only when the post id
     * differs. The web view and its ready flag are kept, and locReplyId is not read again.
     */
    override fun onNewIntent(intent: Intent?) {
        LogUtils.d("PostDetailActivity-->onNewIntent")
        super.onNewIntent(intent)
        setIntent(intent)
        val id = intent?.getLongExtra(EXTRA_POST_ID, 0) ?: 0
        if (postId != id) {
            postId = id
            loadPostData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pin-menu flag so a later screen does not inherit it.
        CacheMemoryStaticUtils.remove("society_manager_on_post")
    }

    /**
     * Reads the cached flag that adds the pin entry to the menu. It is false when the flag is
     * absent.
     */
    private fun isSocietyOnPostEnabled(): Boolean? {
        return CacheMemoryStaticUtils.get("society_manager_on_post", false)
    }

    /**
     * Response code 0 means success. Pin status is then fetched again so handleTopStatus updates
     * isPinned and the menu, and a toast matching the action shows.
     */
    fun handlePinResult(item: ResponseItem<JsonObject>?, pinOrUnpin: Boolean) {
        if (item?.code == 0) {
            HttpUtil.getPostTopStatus(
                this,
                postId, REQUEST_PIN
            )
            showTipsToast(
                if (pinOrUnpin) "置顶成功" else "取消置顶成功",
                R.mipmap.icon_tips_success
            )
        }
    }

    /**
     * Confirms the saved key. VbLaunchClickListener handles the "立即使用" choice with the saved key.
     */
    fun showCollectedVbDialog(
        item: ResponseItem<VbBean>?,
        requestId: Int,
        vkName: String
    ) {
        val popup = CommonPopupV2(
            this, "按键已保存",
            vkName + "已保存到我的按键",
            "好的", "立即使用"
        )
        popup.setClickListener(VbLaunchClickListener(item))
        popup.showPopup()
    }

    /**
     * An empty category list shows the not-supported toast. More than one category opens a picker.
     * Exactly one is saved directly after caching its id as "share_game_id"; a missing cached
     * share id becomes 0.
     */
    fun showSaveVbToGamePopup(item: ResponseItem<List<Category>>?) {
        if (item?.data.isNullOrEmpty()) {
            ToastHelper.show(getString(R.string.game_not_support))
        } else if ((item?.data?.size ?: 0) > 1) {
            SaveVbToGamePopup(this, item?.data).apply {
                setOnMyClickListener(SaveVbClickListener(this, this@PostDetailActivity))
            }.showPopup()
        } else {
            item?.data?.get(0)?.let { category ->
                CacheMemoryStaticUtils.put("share_game_id", category.id.toLong())
                val shareId = CacheMemoryStaticUtils.get<String>("get_share_id")?.toInt() ?: 0
                val vkName = CacheMemoryStaticUtils.get<String>("share_vb_name")
                HttpUtil.saveVbToGame(
                    this@PostDetailActivity,
                    category.id.toLong(), shareId, vkName ?: "", REQUEST_SAVE_VB
                )
            }
        }
    }

    private fun onTopicTagClick(view: View?, tag: Tag) {
        TopicGroupActivity.start(
            this,
            tag.id
        )
    }

    /**
     * Reports the whole post with type 4.
     */
    private fun openReportPage() {
        showReportPopup(
            4,
            postId.toString()
        )
    }

    /**
     * Same flow as the collect counter's listener, reached from the menu's collect and uncollect
     * labels.
     */
    private fun collectAction() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            showLoginPopup()
        } else if (postItem != null) {
            if (!postItem!!.collected) {
                reportPostClick(
                    binding?.tvCollectNum,
                    "收藏"
                )
            }
            HttpUtil.collectPost(
                this@PostDetailActivity,
                postId
            )
        }
    }

    /**
     * Dispatches on the exact menu label text; labels it does not know are ignored. Each branch
     * checks the login token again.
     */
    private fun handleMenuAction(text: String) {
        when (text) {
            "取消收藏" -> collectAction()
            "收藏" -> collectAction()
            "举报" -> {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    showLoginPopup()
                } else {
                    openReportPage()
                }
            }

            "编辑" -> {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    showLoginPopup()
                } else {
                    // The group id is target.id, or target_id when there is no target. The sub
                    // group always uses target_id, or 0 when it is missing.
                    val groupId = postItem?.target?.id ?: postItem?.target_id
                    if (groupId != null) {
                        val group = CommunityGroup()
                        group.id = groupId
                        group.name = postItem?.target?.name
                        val bundle = Bundle().apply {
                            putSerializable("discuss_group", group)
                            putSerializable("sub_group", CommunityGroup().apply {
                                id = postItem?.target_id ?: 0L
                            })
                            putBoolean("editing", true)
                        }
                        PublishDiscussActivity.start(
                            this,
                            groupId,
                            postId,
                            postItem?.content,
                            postItem?.title,
                            bundle
                        )
                    }
                }
            }

            "删除" -> {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    showLoginPopup()
                } else {
                    setCommonPopup(
                        CommonPopupV2(
                            this@PostDetailActivity,
                            "删除帖子",
                            "删除帖子后，会同时删除所有评论，确定删除帖子吗？",
                            "取消",
                            "确定"
                        )
                    )
                    // Only the OK button deletes. deletePost gets null as its last argument.
                    getCommonPopup()?.setClickListener(object : OnPopupButtonClickListener() {
                        override fun onClick(v: View?) {
                            if (v?.id == R.id.btn_ok) {
                                HttpUtil.deletePost(
                                    this@PostDetailActivity,
                                    postId, null
                                )
                            }
                        }
                    })
                    XPopup.Builder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(getCommonPopup())
                        .show()

                }
            }

            "置顶", "取消置顶" -> {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    showLoginPopup()
                } else {
                    // A title is needed only to pin, not to unpin.
                    val top = TextUtils.equals("置顶", text)
                    if (top && TextUtils.isEmpty(postItem?.title)) {
                        showToast("标题为空无法置顶")
                    } else {
                        HttpUtil.setPostTop(
                            this,
                            postId, top
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches the post again and reloads page 1 with the current sort, without the intent's
     * locReplyId.
     */
    fun reloadComments() {
        loadReplies()
        page = 1
        requestReplies()
    }

    /**
     * Static accessors give code outside this class read access to private state and to the badge
     * refresh.
     */
    companion object {
        fun updateMemberBadgeStatic(activity: PostDetailActivity) = activity.updateMemberBadge()

        fun getMySociety(activity: PostDetailActivity): MySocietyBean? = activity.mySociety

        fun getPostId(activity: PostDetailActivity): Long = activity.postId

        /**
         * The only launch helper shown. It puts the post id and the reply id to locate, which
         * defaults to 0, into the intent.
         */
        fun start(context: Context, postId: Long, locReplyId: Long = 0) {
            val intent = Intent(context, PostDetailActivity::class.java)
            intent.putExtra(EXTRA_POST_ID, postId)
            intent.putExtra(EXTRA_LOC_REPLY_ID, locReplyId)
            context.startActivity(intent)
        }

        /**
         * Distinct ids let isLoadingEnable, end, error and the response handlers tell requests
         * apart.
         */
        private const val REQUEST_POST_DETAIL = 16
        private const val REQUEST_COMMENT_SUBMIT = 17
        private const val REQUEST_COMMENT_SORT = 18
        private const val REQUEST_PIN = 19
        private const val REQUEST_COMMENT_LIST = 20
        private const val REQUEST_SAVE_VB = 21
        private const val TAG = "PostDetailActivity"
        /**
         * Page size for reply requests, and the threshold for load-more and the sort spinner.
         */
        private const val PAGE_SIZE = 20
        private const val PAGE_SIZE_SMALL = 17

        const val EXTRA_POST_ID = "postID"
        private const val EXTRA_LOC_REPLY_ID = "loc_reply_id"

        val SORT_UPDATED_AT = "updated_at"
        /**
         * Used bare as the first default sort, and with " ASC" or " DESC" appended by the sort
         * buttons.
         */
        val SORT_CREATED_AT = "created_at"
        val SORT_STAR_NUM = "star_num"
    }

    /**
     * Builds an analytics payload from the post's current counters, the follow state and the new
     * reply id, serializes it with Gson, and sends it under the "post_content" category with the
     * "click" action.
     */
    private fun reportReplyClick(view: View?, label: String, replyId: Long) {
        LogUtils.d("PostDetailActivity-->dsspReportV2")
        postItem?.let { postBean ->
            if (!TextUtils.isEmpty("post_content")) {
                val postData = DsspPostDetailReply().apply {
                    post_id = postBean.id
                    pv_num = postBean.view_num
                    like_num = postBean.star_num
                    reply_num = postBean.reply_num
                    follow_status = if (isFollowing == true) "已关注" else "未关注"
                    comment_id = replyId
                }

                val data = GsonUtils.toJson(postData)
                dsspEvent(
                    ActivityUtils.getTopActivity(), view, "post_content", "click",
                    label, data
                )
            }
        }
    }

    /**
     * Same payload as reportReplyClick but without a comment id. The counts are read before any
     * toggle changes them.
     */
    private fun reportPostClick(view: View?, label: String) {
        postItem?.let { postBean ->
            if (!TextUtils.isEmpty("post_content")) {

                val postData = DsspPostDetail().apply {
                    post_id = postBean.id
                    pv_num = postBean.view_num
                    like_num = postBean.star_num
                    reply_num = postBean.reply_num
                    follow_status = if (isFollowing == true) "已关注" else "未关注"
                }

                val data = GsonUtils.toJson(postData)

                dsspEvent(
                    ActivityUtils.getTopActivity(), view, "post_content",
                    "click", label, data
                )
            }
        }
    }

    /**
     * Forwards every analytics event unchanged to the analytics SDK's shared instance.
     */
    private fun dsspEvent(
        topActivity: Activity?,
        view: View?,
        label: String,
        param1: String,
        label1: String,
        data: String?,
    ) {
        ValvaviaDataAPI.sharedInstance().onEvent(topActivity, view, label, param1, label1, data)
    }
}
