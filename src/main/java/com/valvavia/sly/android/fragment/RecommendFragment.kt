/*
 * Builds a scrolling home feed. One request fetches a list of sections, and the response handler
 * clears the content container and inflates one view per recognized section, in response order,
 * ending with a game-application entry. Some sections start follow-up requests for announcements,
 * live rooms or new-game reservations, and those responses fill views that were stored in fields
 * during the rebuild. The follow-up requests and the reserve action share id 101, which lets
 * error() tell them apart from the main list request, so only a failed main request swaps the feed
 * for a retry screen. Pull-to-refresh repeats the main request, and an EventBus subscription
 * reloads the reservation list when a reserve-status event names this fragment.
 */
package com.valvavia.sly.android.fragment

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.valvavia.sly.android.util.AppUtil as JumpHelper
import app.listener.ReserveClickListener as OnReserveClickListener
import listener.OnViewClickListener
import com.valvavia.sly.android.http.HttpUtil as RequestManager
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.IndexNewGameReserveActivity
import com.valvavia.sly.android.activity.IndexOperationSearchActivityV2
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.adapter.HomeBannerAdapter
import com.valvavia.sly.android.adapter.HomeCateFloorAdapter
import com.valvavia.sly.android.adapter.HomeMemberAreaAdapter
import com.valvavia.sly.android.adapter.HomeNewAdapter
import com.valvavia.sly.android.adapter.HomeNewGameReserveAdapter
import com.valvavia.sly.android.adapter.HomeRankNewAdapter
import com.valvavia.sly.android.adapter.HomeRecommendAdapter
import com.valvavia.sly.android.adapter.IndexRoomLiveListAdapter
import com.valvavia.sly.android.bean.MessageNoticesBean
import com.valvavia.sly.android.bean.NewGameReserveBean
import com.valvavia.sly.android.bean.RecommendBean
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.event.GameReserveStatusEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.MessageNewReadEvent
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_recommend.*
import me.relex.circleindicator.CircleIndicator2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import kotlin.math.ceil

/**
 * Every request call passes the fragment itself, and the public on...Response methods take the
 * matching response types; end and error are overridden to react to any request id.
 */
class RecommendFragment : BaseFragment() {
    /**
     * These views come from the most recent rebuild; the announcement, live-room and reservation
     * responses write into whatever they point to, and each rebuild replaces them. They stay null
     * until their section has been inflated, hence the safe calls wherever they are used.
     */
    var announcementLayout: LinearLayout? = null
    var reserveLayout: LinearLayout? = null
    var roomLiveLayout: LinearLayout? = null
    var reserveRecycler: RecyclerView? = null
    var roomLiveRecycler: RecyclerView? = null
    var announcementText: TextView? = null

    /**
     * Shared by every secondary request (announcements, room list, reservation list, reserve
     * action); the main list uses 0, so error() can leave the feed in place when one of these
     * fails.
     */
    private val requestId = 101

    override fun getLayoutId(): Int {
        return R.layout.fragment_recommend
    }

    /**
     * Registers with EventBus before the first load so a later reserve-status event can trigger a
     * reload.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        loadRecommendData()
    }

    /**
     * Passes 0 as the request id, which is what routes a failure of this request into the
     * retry-screen branch of error().
     */
    private fun loadRecommendData() {
        RequestManager.getRecommendList(this, 0)
    }

    /**
     * Besides reloading the feed, a pull posts a read-state event for MainActivity, refreshes the
     * float ball and, only when a token is stored, refreshes the user info through the host
     * activity.
     */
    override fun setupRefresh() {
        swipeRefreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                loadRecommendData()
                EventBus.getDefault().post(MessageNewReadEvent(MainActivity::class.java))
                GameFloatBallManager.getInstance().refresh()
                if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    RequestManager.refreshUserInfo(
                        activity as BaseActivity, 0
                    )
                }
            }
        })
    }

    /**
     * Runs for every request id, so the refresh spinner stops as soon as any request ends, not
     * only the main list.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        swipeRefreshLayout?.finishRefresh()
    }

    override fun error(e: Throwable?, requestId: Int) {
        super.error(e, requestId)
        LogUtils.d("RecommendFragment -> error")
        // Only a failure with an id other than 101 (the main list) hides the feed; failures of the
        // follow-up requests leave the current sections showing.
        if(requestId != this.requestId) {
            swipeRefreshLayout?.visibility = View.GONE
            if (no_network_ll != null) {
                no_network_ll.visibility = View.VISIBLE
                // Clears any earlier status view before adding the new one, so repeated failures
                // still show a single retry view filling the frame.
                no_network_ll.removeAllViews()
                no_network_ll.addView(
                    (activity as BaseActivity).createStatusView(R.mipmap.no_network,
                        resources.getString(R.string.load_error_text), "点击重试", object : OnViewClickListener {
                            // Retry reruns only the main list request; onRecommendResponse makes
                            // the feed visible again and hides this view when it arrives.
                            override fun onClick(view: View?) {
                                loadRecommendData()
                            }
                        }), FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
    }

    /**
     * Delivered on the main thread; only a GameReserveStatusEvent whose activityClass is this
     * fragment's class matters, and it reloads the reservation list through loadRoomRelayList
     * without rebuilding the rest of the feed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent) {
            is GameReserveStatusEvent -> {
                if (RecommendFragment::class.java == messageEvent.activityClass) {
                    loadRoomRelayList()
                }
            }
        }
    }


    /**
     * Rebuilds the feed from scratch: the detach check stops work once the fragment is detached,
     * then the container is emptied and sections are appended in the order the response lists
     * them.
     */
    fun onRecommendResponse(response: ResponseItem<MutableList<RecommendBean>>?) {
        if (isDetached) {
            return
        }
        // Reverses the error state that error() sets for a failed main request.
        swipeRefreshLayout?.visibility = View.VISIBLE
        no_network_ll.visibility = View.GONE
        content_ll.removeAllViews()
        // Each item is tested against every branch below, not just the first match, so one item
        // can produce more than one section.
        response?.data?.forEach {
            //hot_recommend
            if (it.section_key == "hot_recommend" && it.images != null && it.images!!.isNotEmpty()) {
                addBannerSection(it.images!!, it.section_key)
                addAnnouncementSection()
            }
            //hot_game
            if (it.section_key == "hot_game" && it.games != null && it.games!!.isNotEmpty()) {
                // A game section with a null name is skipped entirely, because the title is needed
                // for its header and its more link.
                it.name?.let { name ->
                    addRecommendSection(
                        it.games!!,
                        R.mipmap.icon_home_hot,
                        name,
                        it.section_key
                    )
                }
            }
            //会员专区
            if (it.section_key == "member_area" && it.games != null && it.games!!.isNotEmpty()) {
                it.name?.let { name ->
                    addMemberAreaSection(
                        it.games!!,
                        R.drawable.icon_member_area,
                        name,
                        it.section_key
                    )
                }
            }
            //new_game
            if (it.section_key == "new_game") {
                if (it.games != null && it.games!!.isNotEmpty()) {
                    it.name?.let { name ->
                        addNewGameSection(
                            it.games!!,
                            R.mipmap.icon_home_new,
                            name,
                            it.section_key
                        )
                    }
                }
                // The live-room section follows the new-game list whenever the new_game key
                // appears, even with no games; its own response decides what it shows.
                addRoomLiveSection()
            }
            //top_rank
            if (it.section_key == "top_rank") {
                if (it.games != null && it.games!!.isNotEmpty()) {
                    it.name?.let { name ->
                        addRankSection(
                            it.games!!,
                            R.mipmap.icon_home_rank,
                            name,
                            it.section_key
                        )
                    }
                }
                // Likewise the reservation section follows the ranking whenever the top_rank key
                // appears, games or not.
                addReserveSection()
            }
            //cate_floor
            if (it.position == 1 && it.games != null && it.games!!.isNotEmpty()) {
                it.name?.let { name ->
                    addCateFloorSection(
                        it.games!!, R.drawable.line_shape, name, it.section_key
                    )
                }
            }
        }
        // The application entry is appended even when the response or its data is null, so the
        // container is never left empty after this callback.
        addGameApplySection()
    }

    /**
     * Login is checked at click time, not when the view is built, so logging in later takes effect
     * without a rebuild.
     */
    private fun addGameApplySection() {
        val view = LayoutInflater.from(activity).inflate(R.layout.game_apply_view, null)
        view.setOnClickListener {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                toLogin()
            } else {
                WebViewActivity.start(requireActivity(),
                    RequestManager.buildUrl("/contact/gameApply"),
                    "申请游戏"
                )
            }
        }
        content_ll.addView(view, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ).also {
            // Centered horizontally, with equal 30 dp margins above and below.
            it.gravity = Gravity.CENTER_HORIZONTAL
            it.topMargin = SizeUtils.dp2px(30f)
            it.bottomMargin = it.topMargin
        })
    }

    /**
     * Two-column grid of one category's games, with the header icon hidden and the category name
     * as title. A tap opens the game's detail and, when key is non-null, reports the click with
     * the game id as a string.
     */
    private fun addCateFloorSection(
        games: List<RecommendBean.GamesBean>?,
        icon: Int,
        title: String,
        key: String?
    ) {
        val view = LayoutInflater.from(activity).inflate(R.layout.home_recommend_view, null)
        view.findViewById<ImageView>(R.id.item_icon).visibility = View.GONE
        view.findViewById<TextView>(R.id.item_name).text = title
        val recyclerView = view.findViewById<RecyclerView>(com.valvavia.iyoucloud.R.id.recycler_view)
        recyclerView.setHasFixedSize(true)
        // Disables nested scrolling on the embedded list, as every embedded list in this fragment
        // does.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        val adapter = HomeCateFloorAdapter(R.layout.recommend_item_view, games?.toMutableList())
        // The lambda's adapter parameter shadows the outer val, hence the cast; i indexes that
        // adapter's current data.
        adapter.setOnItemClickListener { adapter, _, i ->
            activity?.let {
                GameDetailActivity.start(
                    it,
                    (adapter as HomeCateFloorAdapter).data[i].id
                )
            }
            key?.let {
                JumpHelper.reportClick(
                    activity, it, (adapter as HomeCateFloorAdapter).data[i].id.toString()
                )
            }
        }
        recyclerView.adapter = adapter
        // The more link opens the search screen with this section's key and title.
        view.findViewById<TextView>(R.id.item_more)
            .setOnClickListener {
                IndexOperationSearchActivityV2.start(
                    activity as BaseActivity,
                    key,
                    title
                )
            }
        content_ll.addView(view)
    }

    /**
     * Stores the section's recycler and inner container in fields so onNewGameReserveResponse can
     * fill them; the request is sent only after the view is in content_ll.
     */
    private fun addReserveSection() {
        val view = LayoutInflater.from(activity).inflate(R.layout.home_room_live_view, null)
        view.findViewById<ImageView>(R.id.item_icon).setImageResource(R.mipmap.icon_home_reserve)
        view.findViewById<TextView>(R.id.item_name).text = resources.getString(R.string.lable_title_new_game_reserve)
        reserveRecycler = view.findViewById(com.valvavia.iyoucloud.R.id.recycler_view)
        reserveLayout = view.findViewById(R.id.home_room_live_show)
        view.findViewById<TextView>(R.id.item_more).setOnClickListener {
            IndexNewGameReserveActivity.start(activity as BaseActivity)
        }
        view.visibility = View.GONE
        content_ll.addView(view)
        // loadRoomRelayList sends the new-game reservation list request, with arguments 1 and 6
        // under id 101.
        loadRoomRelayList()
    }

    /**
     * Uses the same layout as the reservation section, but fills roomLiveRecycler and
     * roomLiveLayout and then requests the room list; the more link opens MainActivity with toRoom
     * set.
     */
    fun addRoomLiveSection() {
        val view = LayoutInflater.from(activity).inflate(R.layout.home_room_live_view, null)
        view.findViewById<ImageView>(R.id.item_icon).setImageResource(R.mipmap.icon_home_room_live)
        view.findViewById<TextView>(R.id.item_name).text = resources.getString(R.string.tab_room)
        roomLiveRecycler = view.findViewById(com.valvavia.iyoucloud.R.id.recycler_view)
        roomLiveLayout = view.findViewById(R.id.home_room_live_show)
        view.findViewById<TextView>(R.id.item_more).setOnClickListener {
            MainActivity.start(
                this@RecommendFragment.activity as BaseActivity,
                toRoom = true
            )
        }
        content_ll.addView(view)
        loadRoomLive()
    }

    /**
     * Requests the room relay list under id 101, so its failure never replaces the feed.
     */
    fun loadRoomLive() {
        RequestManager.getRoomRelayList(this,requestId)
    }

    /**
     * Requests the new-game reservation list with arguments 1 and 6 under id 101; also reached
     * from the reserve-status event.
     */
    fun loadRoomRelayList() {
        RequestManager.getNewGameReserveList(this, 1, 6, requestId)
    }

    /**
     * Only an explicitly empty row list hides the container; a null response, data or rows falls
     * to the else branch and hands the adapter a null list. Rows with hasPwd equal to 1 are
     * filtered out only for display; the emptiness test looks at the unfiltered rows.
     */
    fun onRoomRelayResponse(response: ResponseItemV2<RoomRelayListBean>?) {
        if (response?.data?.rows?.isEmpty() == true) {
            roomLiveLayout?.visibility = View.GONE
        }else{
            roomLiveLayout?.visibility = View.VISIBLE
            // The layout manager and adapter are recreated on each response, replacing any list
            // shown earlier.
            roomLiveRecycler?.run {
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                val adapter = IndexRoomLiveListAdapter(
                    R.layout.item_index_room_live_list,
                    response?.data?.rows?.filter { rowsBean -> rowsBean.hasPwd != 1 }?.toMutableList())
                adapter.setOnItemClickListener { adapter, _, i ->
                    joinRoom(
                        (adapter as IndexRoomLiveListAdapter).data[i]
                    )
                }
                this.adapter = adapter
            }
        }
    }

    /**
     * Without a stored token this opens login and stops; otherwise it enters the room with "2" and
     * the row's ddRid, posted to the UI thread.
     */
    private fun joinRoom(bean: RoomRelayListBean.Rows) {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            (activity as BaseActivity).toLogin()
            return
        }
        activity?.runOnUiThread {
            (activity as BaseActivity).enterRoom(
                "2",
                bean.ddRid
            )
        }
    }

    /**
     * Horizontal list of new games; a tap opens the game's detail and reports the click under key
     * when key is non-null.
     */
    private fun addNewGameSection(
        games: List<RecommendBean.GamesBean>,
        icon: Int,
        title: String,
        key: String?
    ) {
        val view = LayoutInflater.from(activity).inflate(R.layout.home_new_view, null)
        view.findViewById<ImageView>(R.id.item_icon).setImageResource(icon)
        view.findViewById<TextView>(R.id.item_name).text = title
        view.findViewById<RecyclerView>(com.valvavia.iyoucloud.R.id.recycler_view).run {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = HomeNewAdapter(R.layout.new_item_view, games.toMutableList())
            adapter.setOnItemClickListener { adapter, _, i ->
                activity?.let {
                    GameDetailActivity.start(it, (adapter as HomeNewAdapter).data[i].id)
                }
                key?.let {
                    JumpHelper.reportClick(
                        activity, it, (adapter as HomeNewAdapter).data[i].id.toString()
                    )
                }
            }
            this.adapter = adapter
        }
        view.findViewById<TextView>(R.id.item_more)
            .setOnClickListener {
                IndexOperationSearchActivityV2.start(
                    activity as BaseActivity,
                    key,
                    title
                )
            }
        content_ll.addView(view)
    }

    /**
     * Two-column grid with the section icon shown; taps, click reports and the more link work as
     * in the category floor.
     */
    private fun addRecommendSection(
        games: List<RecommendBean.GamesBean>,
        icon: Int,
        title: String,
        key: String?
    ) {
        val view = LayoutInflater.from(activity).inflate(R.layout.home_recommend_view, null)
        view.findViewById<ImageView>(R.id.item_icon).setImageResource(icon)
        view.findViewById<TextView>(R.id.item_name).text = title
        val recyclerView = view.findViewById<RecyclerView>(com.valvavia.iyoucloud.R.id.recycler_view)
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        val adapter = HomeRecommendAdapter(R.layout.recommend_item_view, games.toMutableList())
        adapter.setOnItemClickListener { adapter, _, i ->
            activity?.let {
                GameDetailActivity.start(
                    it,
                    (adapter as HomeRecommendAdapter).data[i].id
                )
            }
            key?.let {
                JumpHelper.reportClick(
                    activity, it, (adapter as HomeRecommendAdapter).data[i].id.toString()
                )
            }
        }
        recyclerView.adapter = adapter
        view.findViewById<TextView>(R.id.item_more).setOnClickListener {
            IndexOperationSearchActivityV2.start(
                activity as BaseActivity,
                key,
                title
            )
        }
        content_ll.addView(view)
    }

    /**
     * Horizontal member-area list with its own item layout; apart from that it matches the
     * new-game section.
     */
    private fun addMemberAreaSection(
        games: List<RecommendBean.GamesBean>,
        icon: Int,
        title: String,
        key: String?
    ) {
        val view = LayoutInflater.from(activity).inflate(R.layout.home_new_view, null)
        view.findViewById<ImageView>(R.id.item_icon).setImageResource(icon)
        view.findViewById<TextView>(R.id.item_name).text = title
        view.findViewById<RecyclerView>(com.valvavia.iyoucloud.R.id.recycler_view).run {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = HomeMemberAreaAdapter(R.layout.member_area_item_view, games.toMutableList())
            adapter.setOnItemClickListener { adapter, _, i ->
                activity?.let {
                    GameDetailActivity.start(
                        it,
                        (adapter as HomeMemberAreaAdapter).data[i].id
                    )
                }
                key?.let {
                    JumpHelper.reportClick(
                        activity, it, (adapter as HomeMemberAreaAdapter).data[i].id.toString()
                    )
                }
            }
            this.adapter = adapter
        }
        view.findViewById<TextView>(R.id.item_more).setOnClickListener {
            IndexOperationSearchActivityV2.start(
                activity as BaseActivity,
                key,
                title
            )
        }
        content_ll.addView(view)
    }

    /**
     * One instance serves every reservation adapter. Without a token it opens login; otherwise it
     * sends the reserve request under id 101, so a failure there does not trigger the retry
     * screen.
     */
    private val reserveClickListener = object : OnReserveClickListener {
        override fun onReserveClick(dataBean: NewGameReserveBean.ReserveBean) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                toLogin()
            } else {
                RequestManager.reserveGame(this@RecommendFragment, dataBean.id, requestId)
            }
        }

    }

    /**
     * Same visibility rule as onRoomRelayResponse: only an explicitly empty row list hides the
     * container, but here the rows are passed on unfiltered.
     */
    fun onNewGameReserveResponse(response: ResponseItemV2<NewGameReserveBean>?) {
        if (response?.data?.rows?.isEmpty() == true) {
            reserveLayout?.visibility = View.GONE
        }else{
            reserveLayout?.visibility = View.VISIBLE
            reserveRecycler?.run {
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                val adapter = HomeNewGameReserveAdapter(R.layout.item_new_game_reserve_view,
                    response?.data?.rows)
                // Tapping a card opens its game detail, while the reserve button inside the card
                // goes through reserveClickListener.
                adapter.setOnItemClickListener { adapter, _, i ->
                    activity?.let {
                        GameDetailActivity.start(it, (adapter as HomeNewGameReserveAdapter).data[i].id)
                    }
                }
                adapter.setOnMyClickListener(reserveClickListener)
                this.adapter = adapter
            }
        }
    }

    /**
     * Turns the ranking into horizontal pages of at most five games each, shown one page per
     * swipe.
     */
    private fun addRankSection(
        rankGames: List<RecommendBean.GamesBean>,
        icon: Int,
        title: String,
        key: String?
    ) {
        val view = LayoutInflater.from(activity).inflate(R.layout.home_hot_view, null)
        view.findViewById<ImageView>(R.id.item_icon).setImageResource(icon)
        view.findViewById<TextView>(R.id.item_name).text = title
        // Split the ranking into pages of five games each
        val totalList = mutableListOf<MutableList<RecommendBean.GamesBean>>()
        // Float division then ceil: for example, 12 games give ceil(2.4) = 3 pages.
        val pageCount = ceil((rankGames.size.toFloat() / 5)).toInt()
        for (i in 0 until pageCount) {
            val list = mutableListOf<RecommendBean.GamesBean>()
            // Takes the smaller of 5 and the games left: with 12 games the pages get 5, 5 and 2,
            // reading indices 0–4, 5–9 and 10–11.
            for (j in 0 until if (rankGames.size - i * 5 > 5) 5 else rankGames.size - i * 5) {
                list.add(rankGames[j + i * 5])
            }
            totalList.add(list)
        }
        val recyclerView = view.findViewById<RecyclerView>(com.valvavia.iyoucloud.R.id.recycler_view)
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter receives pages rather than single games, together with the activity and the
        // section key.
        val adapter = HomeRankNewAdapter(R.layout.rank_item_view, totalList.toMutableList(), activity, key)
        recyclerView.adapter = adapter
        // PagerSnapHelper makes each fling settle on exactly one page.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
        // The indicator uses the snap helper to find the current page, and the registered observer
        // keeps its dot count in step with adapter data changes.
        view.findViewById<CircleIndicator2>(R.id.indicator).attachToRecyclerView(recyclerView,snapHelper)
        recyclerView.adapter?.registerAdapterDataObserver(
            view.findViewById<CircleIndicator2>(R.id.indicator).adapterDataObserver
        )
        view.findViewById<TextView>(R.id.item_more).setOnClickListener {
            IndexOperationSearchActivityV2.start(
                activity as BaseActivity,
                key,
                title
            )
        }
        content_ll.addView(view)
    }

    /**
     * Image carousel whose title text follows the current page; a tap either asks for login or
     * jumps to the image's target.
     */
    private fun addBannerSection(images: List<RecommendBean.ImagesBean>, key: String?) {
        val view = LayoutInflater.from(activity).inflate(R.layout.home_banner_view, null)
        view.findViewById<Banner<Any, HomeBannerAdapter>>(com.valvavia.iyoucloud.R.id.banner).run {
            // Ties the banner to this fragment's lifecycle.
            addBannerLifecycleObserver(this@RecommendFragment)
            setAdapter(HomeBannerAdapter(images))
            setIndicator(RectangleIndicator(activity))
            val title = view.findViewById<TextView>(R.id.banner_title)
            // images is never empty here because the caller checks it first, so index 0 exists.
            title.text = images[0].title
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // position indexes images directly, keeping the title in step with the page being
                // shown.
                override fun onPageSelected(position: Int) {
                    title.text = images[position].title
                }

            })
            setOnBannerListener(object : OnBannerListener<Any> {
                override fun OnBannerClick(data: Any?, position: Int) {
                    // The cast holds because the adapter was built from these images. A page that
                    // needs login without a stored token sends the user to login; otherwise it
                    // jumps with target_type, title, target_value and the section key.
                    val item = (data as RecommendBean.ImagesBean)
                    if (item.need_login && TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                        (activity as BaseActivity).toLogin()
                    } else {
                        JumpHelper.jump(
                            activity,
                            item.target_type,
                            item.title,
                            item.target_value,
                            key
                        )
                    }
                }
            })
            // Height follows a 336:190 ratio of the usable screen width
            val width = ScreenUtils.getScreenWidth().coerceAtMost(ScreenUtils.getScreenHeight()) - marginEnd - marginStart
            // The width is the shorter screen side minus the banner's own margins, and integer
            // math truncates: for example, 1080 px with no margins gives 1080 × 190 / 336 = 610
            // px.
            val height = width * 190 / 336
            layoutParams.height = height
            // Assigning layoutParams back to the view makes it apply the new height through a
            // layout request.
            layoutParams = layoutParams
        }
        content_ll.addView(view)
    }

    /**
     * Stores the bar's container and text in fields for onAnnouncementResponse; the close icon
     * hides the bar only until the next rebuild inflates a fresh one.
     */
    private fun addAnnouncementSection() {
        val view = LayoutInflater.from(activity).inflate(R.layout.home_announcement_view, null)
        val announcementCloseIcon = view.findViewById<ImageView>(R.id.iv_announcement_close)
        announcementLayout = view.findViewById(R.id.iv_announcement_view)
        announcementText = view.findViewById(R.id.iv_announcement_text)
        announcementCloseIcon.setOnClickListener {
            announcementLayout?.visibility = View.GONE
        }
        content_ll.addView(view)
        loadAnnouncements()
    }

    private fun loadAnnouncements() {
        RequestManager.getMessageNotices(this,requestId)
    }

    /**
     * A null or empty result returns without touching the bar. Notices are joined into one string,
     * each followed by ten spaces, so "A" and "B" give "A          B          ".
     */
    fun onAnnouncementResponse(response: ResponseItemV2<List<MessageNoticesBean>>?) {
        if (response == null || response.data == null || response.data!!.isEmpty()) {
            return
        }
        var contentText = ""
        response?.data?.forEach {
            contentText += it.content + "          "
        }
        showAnnouncement(contentText)
    }


    /**
     * Shows the bar and selects the text, because a TextView's marquee scrolls only while it is
     * selected.
     */
    private fun showAnnouncement(content: String?) {
        announcementLayout?.visibility = View.VISIBLE
        announcementText?.text = content
        announcementText?.isSelected = true
    }

    /**
     * Forwards to the host activity's loading indicator.
     */
    fun hideLoading() {
        (activity as BaseActivity).hideLoading()
    }

    /**
     * createInstance is just a no-argument constructor call, with no arguments bundle.
     */
    companion object {
        fun createInstance(): RecommendFragment {
            return RecommendFragment()
        }
    }
}
