/*
 * Shows a combined search page for one keyword, with games, rooms, societies, users and community
 * groups each in its own list, plus recommended games when there are few game results. A keyword
 * change either clears the page and refreshes recommendations or fires five search requests with
 * this fragment as the callback. Each response comes back through updateSearchData, which picks
 * the section by the runtime type of the payload. The first page of games sets gameCount and then
 * runs the recommendation logic, which decides whether the recommendation grids and the empty area
 * show. Follow changes to groups arrive either as EventBus events or as a request result, and both
 * edit groupAdapter's items in place.
 */
package com.valvavia.sly.android.fragment.search

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.search.SearchActivity
import com.valvavia.sly.android.adapter.HomeRecommendAdapter
import com.valvavia.sly.android.adapter.SearchGameAdapter
import com.valvavia.sly.android.adapter.SearchRoomAdapter
import com.valvavia.sly.android.adapter.SearchSocietyAdapter
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.community.CommunityGroupAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.SearchRoomBean
import com.valvavia.sly.android.bean.UserProfile2
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.bean.community.group.CommunityGroupListBean
import com.valvavia.sly.android.bean.search.UserListBean
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.bean.society.SocietyListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentSearchAllResultBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.community.CommunityGroupFollowEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecycleViewDivider
import com.valvavia.sly.android.view.widget.Avatar
import org.greenrobot.eventbus.EventBus
import kotlin.math.max
import kotlin.math.min

/**
 * 搜索首页
 */
class SearchAllResultFragment : BaseSearchFragment<FragmentSearchAllResultBinding>() {
    /**
     * Size of the whole first-page game list, before it is cut to three rows;
     * updateSearchRecommendation compares it with the recommendation threshold.
     */
    private var gameCount: Int = 0
    /**
     * Lazy, so onKeywordChanged and updateSearchRecommendation can use it as soon as they are
     * first called; it is attached to list p in initView.
     */
    private val gameAdapter by lazy {
        SearchGameAdapter(R.layout.search_game_item_view, null, true).apply {
            setOnItemClickListener(gameClickListener)
        }
    }
    /**
     * This and the three adapters below stay null until their section first gets a non-empty
     * response, and a new adapter replaces the old one on every non-empty response.
     */
    private var roomAdapter: SearchRoomAdapter? = null
    private var societyAdapter: StBaseAdapter<Society, BaseViewHolder>? = null
    private var userAdapter: StBaseAdapter<UserProfile2, BaseViewHolder>? = null
    private var groupAdapter: StBaseAdapter<CommunityGroup, BaseViewHolder>? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        mainView: Boolean
    ): FragmentSearchAllResultBinding {
        return FragmentSearchAllResultBinding.inflate(inflater, container, mainView)
    }

    /**
     * Nothing shown here changes page, so every request asks for page 1 and the game branch's
     * load-more path is not reached from this fragment.
     */
    private var page = 1
    /**
     * Limits rooms, societies, users and groups to three rows each; games are requested 100 at a
     * time instead.
     */
    private var pageSize = 3

    /**
     * Sets up the seven lists, runs a first search with the current keyword, and only then
     * registers for EventBus so onMessageEvent can receive group follow events.
     */
    override fun initView() {
        binding?.p?.apply {
            // Stops the RecyclerView saving and restoring its own view state; the same is done for
            // every list here.
            isSaveEnabled = false
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(createLinearDivider())
            gameAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.search_empty, null))
            adapter = gameAdapter
        }
        binding?.t?.apply {
            isSaveEnabled = false
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(createLinearDivider())
        }
        binding?.u?.apply {
            isSaveEnabled = false
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(createLinearDivider())
        }
        binding?.v?.apply {
            isSaveEnabled = false
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(createLinearDivider())
        }
        binding?.q?.apply {
            isSaveEnabled = false
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(createLinearDivider())
        }
        // r and s are the two recommendation grids, two columns each; updateSearchRecommendation
        // sets their layout managers again when it fills them.
        binding?.r?.apply {
            setHasFixedSize(true)
            isSaveEnabled = false
            layoutManager = GridLayoutManager(context, 2)
        }
        binding?.s?.apply {
            setHasFixedSize(true)
            isSaveEnabled = false
            layoutManager = GridLayoutManager(context, 2)
        }
        onKeywordChanged(keyword)
        EventBus.getDefault().register(this)
    }

    /**
     * Each of the five headers switches the host activity to a tab from 1 to 5.
     */
    override fun initData() {
        binding?.b?.setOnClickListener { onTab1Clicked(it) }
        binding?.j?.setOnClickListener { onTab2Clicked(it) }
        binding?.l?.setOnClickListener { onTab3Clicked(it) }
        binding?.n?.setOnClickListener { onTab4Clicked(it) }
        binding?.d?.setOnClickListener { onTab5Clicked(it) }
    }

    /**
     * Responses can come back in any order, and each branch only touches its own section. For
     * games, 10 results on page 1 set gameCount to 10 while only the first three rows are shown.
     */
    override fun <T : Any?> updateSearchData(result: ResponseItem<T>?, code: Int) {
        when (val bean = result?.data) {
            is GameLibraryBean -> {
                if (page == 1) {
                    gameCount = bean.data?.size ?: 0
                    gameAdapter.setList(bean.data?.take(3)?.toMutableList())
                    requestSearchRecommendation()
                } else {
                    gameAdapter.loadMoreModule.loadMoreComplete()
                    bean.data?.let { gameAdapter.addData(it) }
                }
            }
            is SearchRoomBean -> {
                // An empty or missing room list hides the room section k; a non-empty one builds a
                // fresh adapter from the rows.
                if ((bean.data?.size ?: 0) <= 0) {
                    binding?.k?.visibility = View.GONE
                    roomAdapter?.setNewInstance(null)
                } else {
                    binding?.k?.visibility = View.VISIBLE
                    roomAdapter = SearchRoomAdapter(R.layout.search_room_item_view, bean.data?.toMutableList()).apply {
                        setOnItemClickListener(roomClickListener)
                    }
                    binding?.t?.adapter = roomAdapter
                }
            }
            is SocietyListBean -> {
                // Societies come in bean.rows, unlike the other sections, which read bean.data.
                if ((bean.rows?.size ?: 0) > 0) {
                    binding?.m?.visibility = View.VISIBLE
                    societyAdapter = SearchSocietyAdapter(
                        R.layout.item_view_society_search,
                        bean.rows
                    ).apply {
                        setOnItemClickListener(societyClickListener)
                    }
                    binding?.u?.adapter = societyAdapter
                } else {
                    binding?.m?.visibility = View.GONE
                    societyAdapter?.data?.clear()
                }
            }
            is UserListBean -> {
                if ((bean.data?.size ?: 0) > 0) {
                    binding?.o?.visibility = View.VISIBLE
                    // Users are drawn by an inline adapter that is limited to the first three
                    // profiles.
                    userAdapter =
                        object : StBaseAdapter<UserProfile2, BaseViewHolder>(
                            R.layout.item_view_follows_list_default,
                            bean.data?.take(3)?.toMutableList()
                        ) {
                            override fun convert(holder: BaseViewHolder, item: UserProfile2) {
                                holder.getViewOrNull<Avatar>(R.id.avatar)?.let {
                                    GlideImageLoader.getInstance().loadImage(
                                        it.context,
                                        item.avatar,
                                        it.getView<ImageView>(256),
                                        R.drawable.place_holder_avatar
                                    )
                                    it.loadFrame(item.avatar_frame, item.status)
                                }
                                holder.getViewOrNull<TextView>(R.id.iv_title)?.let {
                                    // Shows the locally stored remark for this user id, or
                                    // display_name when there is none; the text is null if the
                                    // manager instance is null.
                                    it.text = RemarkDBManager.getInstance()
                                        ?.getRemarkOrDefault(item.id,item.display_name)
                                }
                                holder.getViewOrNull<ImageView>(R.id.user_gender)?.let {
                                    // Gender 1 shows the male mark, 2 shows the female mark, and
                                    // any other value hides the icon.
                                    if (item.gender == 1) {
                                        //显示男
                                        it.visibility = View.VISIBLE
                                        it.setImageResource(R.drawable.ic_mark_men)
                                    } else if (item.gender == 2) {
                                        //显示女
                                        it.visibility = View.VISIBLE
                                        it.setImageResource(R.drawable.ic_mark_women)
                                    } else {
                                        //不显示性别
                                        it.visibility = View.GONE
                                    }
                                }
                                holder.getViewOrNull<TextView>(R.id.iv_content)?.let {
                                    it.text = "ID：${item.id?.toString()}"
                                }
                            }
                        }
                        userAdapter?.setOnItemClickListener(userClickListener)
                    binding?.v?.adapter = userAdapter
                } else {
                    binding?.o?.visibility = View.GONE
                    userAdapter?.data?.clear()
                }
            }
            is CommunityGroupListBean -> {
                // Elvis binds tighter than the comparison, so this reads as (size ?: 0) > 0.
                if (bean.data?.size ?: 0 > 0) {
                    binding?.e?.visibility = View.VISIBLE
                    groupAdapter = CommunityGroupAdapter(
                        R.layout.item_view_community_group_list,
                        bean.data,
                        actionVisible = true,
                        dividerSurface = RecycleViewDivider.Surface.CARD
                    ).apply {
                        // Clicks on the group_action view go to childClickListener; clicks on the
                        // rest of the row go to groupClickListener.
                        addChildClickViewIds(R.id.group_action)
                        setOnItemClickListener(groupClickListener)
                        setOnItemChildClickListener(childClickListener)
                    }
                    binding?.q?.adapter = groupAdapter
                } else {
                    binding?.e?.visibility = View.GONE
                    groupAdapter?.data?.clear()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Makes no request. Both branches pass a null result to updateSearchRecommendation, so its
     * game top-up adds nothing and only gameCount drives the threshold check; the branches differ
     * only in whether code is passed on.
     */
    override fun requestSearchRecommendation(code: Int) {
        if (TextUtils.isEmpty(keyword)) {
            updateSearchRecommendation<Any>(null)
        } else {
            updateSearchRecommendation<Any>(null, code)
        }
    }

    //更新搜索结果和推荐之后的展示逻辑
    fun updateEmptyState() {
        binding?.c?.visibility = View.VISIBLE
        val gameAdapter = binding?.p?.adapter as? BaseQuickAdapter<*, *>
        val roomAdapter = binding?.t?.adapter as? BaseQuickAdapter<*, *>
        val societyAdapter = binding?.u?.adapter as? BaseQuickAdapter<*, *>
        val socialAdapter = binding?.v?.adapter as? BaseQuickAdapter<*, *>
        val huoshanAdapter = binding?.q?.adapter as? BaseQuickAdapter<*, *>
        //非游戏搜索结果为空
        if (listOf(roomAdapter, societyAdapter, socialAdapter, huoshanAdapter).all {
                (it?.data?.size ?: 0) <= 0
            }) {
            binding?.c?.visibility = View.VISIBLE
            return
        }
        //存在结果，游戏结果为空
        if ((gameAdapter?.data?.size ?: 0) <= 0) {
            binding?.c?.visibility = View.GONE
        }
    }

    /**
     * When shown, the second recommendation group i appears only if grid s has items; hiding
     * always hides both groups.
     */
    fun setResultsVisible(visible: Boolean) {
        if (visible) {
            binding?.h?.visibility = View.VISIBLE
            val socialAdapter = binding?.s?.adapter as? BaseQuickAdapter<*, *>
            if ((socialAdapter?.data?.size ?: 0) > 0) {
                binding?.i?.visibility = View.VISIBLE
            }
        } else {
            binding?.h?.visibility = View.GONE
            binding?.i?.visibility = View.GONE
        }
    }

    /**
     * Tops the game list up to three rows from the result and counts every game the result
     * carried. With 1 game row and 5 results, addCount is min(3, max(0, 2)) = 2, so two are added
     * and updateCount is 5. When gameCount + updateCount is at or below the stored minimum,
     * recommendations show; otherwise they are hidden.
     */
    override fun <T : Any?> updateSearchRecommendation(result: ResponseItem<T>?, code: Int) {
        //追加一批游戏到主页（若主页不足3个）
        val updateCount = (result?.data as? GameLibraryBean)?.data?.let { data ->
            val addCount =
                min(3, max(0, 3 - gameAdapter.data.size))
            if (addCount > 0 && data.isNotEmpty()) {
                gameAdapter.addData(data.take(addCount))
            }
            data.size
        } ?: 0
        //游戏结果较少时显示推荐游戏
        if (gameCount + updateCount <= SharedPreferenceUtil.minNumOfGames) {
            //有游戏结果时显示游戏入口
            if (gameCount + updateCount == 0) {
                // The game header b is hidden only when there are no game results at all.
                binding?.b?.visibility = View.GONE
            } else {
                binding?.b?.visibility = View.VISIBLE
            }
            // If the activity is not a SearchActivity, or it has no recommendation groups, the
            // method returns here, so setResultsVisible and updateEmptyState are skipped.
            val act: SearchActivity = activity as? SearchActivity ?: return
            //获取推荐游戏分组
            val socialGames = act.recommendGames ?: return
            if (socialGames.isEmpty()) return
            //更新第一组推荐游戏
            binding?.f?.text = socialGames.keys.first()
            binding?.r?.apply {
                layoutManager =
                    GridLayoutManager(this@SearchAllResultFragment.context, 2)
                adapter =
                    HomeRecommendAdapter(R.layout.recommend_item_view, socialGames[socialGames.keys.first()]?.toMutableList()).apply { setOnItemClickListener(gameClickListener) }
            }
            //更新第二组推荐游戏
            binding?.g?.text = socialGames.keys.last()
            if (socialGames.size > 1) {
                //设置网格视图
                binding?.s?.apply {
                    layoutManager =
                        GridLayoutManager(this@SearchAllResultFragment.context, 2)
                    adapter =
                        HomeRecommendAdapter(R.layout.recommend_item_view, socialGames[socialGames.keys.last()]?.toMutableList()).apply { setOnItemClickListener(gameClickListener) }
                }
                //修改间隙
                val gap = SizeUtils.dp2px(8F)
                binding?.r?.setPadding(gap, 0, gap, 0)
                binding?.s?.setPadding(gap, 0, gap, 0)
            } else {
                binding?.s?.adapter = null
            }
            //显示推荐游戏
            setResultsVisible(true)
        } else {
            //显示游戏入口
            binding?.b?.visibility = View.VISIBLE
            //隐藏推荐游戏
            setResultsVisible(false)
        }
        //检查结果/推荐是否完全为空
        updateEmptyState()
    }

    /**
     * The stored keyword is updated first because requestSearchData reads keyword instead of the
     * argument. An empty keyword clears the games list, shows c and hides every section header. It
     * does not reset gameCount.
     */
    override fun onKeywordChanged(key: String?) {
        keyword = key
        binding?.h?.visibility = View.GONE
        binding?.i?.visibility = View.GONE
        if (TextUtils.isEmpty(key)) {
            //搜索关键词为空时清空搜索结果
            gameAdapter.setNewInstance(null)
            binding?.c?.visibility = View.VISIBLE
            binding?.b?.visibility = View.GONE
            binding?.k?.visibility = View.GONE
            binding?.m?.visibility = View.GONE
            binding?.o?.visibility = View.GONE
            binding?.e?.visibility = View.GONE
            //请求并更新推荐内容
            requestSearchRecommendation()
        } else {
            requestSearchData()
        }
    }

    /**
     * Sends five independent requests, all reporting back to this fragment. A null keyword sends
     * none.
     */
    override fun requestSearchData(code: Int) {
        keyword?.let {
            HttpUtil.searchGames(this, page, 100, it, showAll = true)       //获取游戏搜索结果
            HttpUtil.searchRooms(this, page, pageSize, it)        //获取房间搜索结果
            HttpUtil.searchSocieties(this, page, pageSize, it)    //获取公会搜索结果
            HttpUtil.searchUsers(this, it, page, pageSize)        //获取用户搜索结果
            HttpUtil.searchGroups(this, it, page = page, pageSize = pageSize)  //获取社区小组搜索结果
        }
    }

    /**
     * Copies the event's follow flag into the matching group and refreshes that row.
     * return@forEachIndexed only ends the current lambda call, so the loop still checks the
     * remaining groups.
     */
    override fun onMessageEvent(event: MessageEvent) {
        when(event){
            is CommunityGroupFollowEvent -> {
                groupAdapter?.data?.forEachIndexed { i, group ->
                    if(group.id==event.groupId){
                        group.followed=event.followed
                        groupAdapter?.setData(i, group)
                        return@forEachIndexed
                    }
                }
            }
        }
    }
    /**
     * Runs only when the response code is 0. It flips the followed flag of every group with this
     * id and moves follow_num by one in the same direction; an unfollowed group with 10 followers
     * becomes followed with 11.
     */
    fun updateGroupFollowState(result: ResponseItem<JsonObject>?, group: Long) {
        if(result?.code==0){
            groupAdapter?.data?.forEachIndexed { i, g ->
                if(g.id==group){
                    g.followed = g.followed != true
                    g.follow_num = if(g.followed ==true){ g.follow_num + 1 } else { g.follow_num - 1 }
                    groupAdapter?.notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * The tab handlers ignore the click when the host is not a SearchActivity.
     */
    private fun onTab1Clicked(v: View) {
        val act = (activity as? SearchActivity) ?: return
        act.setCurrentTab(1)
    }

    private fun onTab2Clicked(v: View) {
        val act = (activity as? SearchActivity) ?: return
        act.setCurrentTab(2)
    }

    private fun onTab3Clicked(v: View) {
        val act = (activity as? SearchActivity) ?: return
        act.setCurrentTab(3)
    }

    private fun onTab4Clicked(v: View) {
        val act = (activity as? SearchActivity) ?: return
        act.setCurrentTab(4)
    }

    private fun onTab5Clicked(v: View) {
        val act = (activity as? SearchActivity) ?: return
        act.setCurrentTab(5)
    }

    companion object {
        /**
         * Creates the fragment with no arguments; the keyword is supplied later through
         * onKeywordChanged.
         */
        fun buildInstance(): SearchAllResultFragment {
            return SearchAllResultFragment()
        }
    }
}
