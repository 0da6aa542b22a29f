/*
 * Builds a combined search screen with four sections: games, rooms, societies and an "other" list.
 * Non-empty search text stores the key, fires three paged requests through the request helper with
 * the fragment itself, then calls loadRecommend. Each show method takes one response type, shows
 * or hides its section, installs a fresh adapter, and ends in updateEmptyState, which recomputes
 * the empty view from all four sections. Clicks share one 1000 ms throttle through lastClickTime.
 * A society click sets the joining flag and caches the clicked society number in memory;
 * openSocietyFromSearch later reads that number and clears the flag.
 */
package com.valvavia.sly.android.fragment

import app.common.tools.util.DensityUtils
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.search.SearchActivity
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.activity.TeamMessageActivity
import com.valvavia.sly.android.adapter.SearchGameAdapter
import com.valvavia.sly.android.adapter.SearchRoomAdapter
import com.valvavia.sly.android.adapter.SearchSocietyAdapter
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.SearchRoomBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.bean.society.SocietyListBean
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecycleViewDivider
import com.blankj.utilcode.util.CacheMemoryStaticUtils

import com.valvavia.sly.android.http.HttpUtil as SearchRequests
class SearchAllResultFragment : BaseSearchFragment() {
    private var gameAdapter: SearchGameAdapter?=null
    /**
     * True from an accepted society click until openSocietyFromSearch resets it; while true,
     * further society clicks are ignored, so only one own-society lookup runs at a time.
     */
    private var joining=false
    private var roomAdapter:SearchRoomAdapter?=null
    private var societyAdapter:StBaseAdapter<Society,BaseViewHolder>?=null
    /**
     * Every request here asks for page 1 with a page size of 3, so each section is a short
     * preview; the section header switches to the full tab.
     */
    private var page2 = 1
    private var pageSize = 3
    override fun getLayoutId():Int{
        return R.layout.fragment_search_all_result
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Toggles the "other" header and its list together; the header's visibility is one of the four
     * checks in updateEmptyState.
     */
    override fun setEmptyVisible(visiable: Boolean) {
        if (visiable){
            requireView().findViewById<LinearLayout>(R.id.iv_other_result_view).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycler_view_other).visibility = View.VISIBLE
        }else{
            requireView().findViewById<LinearLayout>(R.id.iv_other_result_view).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler_view_other).visibility = View.GONE
        }
    }
    /**
     * Headers map to tabs of the host SearchActivity: games 1, rooms 2, societies 3. The casts
     * throw if the host is any other activity.
     */
    override fun initListener() {
        requireView().findViewById<RelativeLayout>(R.id.iv_game_item_view).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                (activity as SearchActivity).setCurrentTab(1)
            }
        })
        requireView().findViewById<RelativeLayout>(R.id.iv_room_item_view).setOnClickListener {
            (activity as SearchActivity).setCurrentTab(2)
        }
        requireView().findViewById<RelativeLayout>(R.id.iv_society_item_view).setOnClickListener {
            (activity as SearchActivity).setCurrentTab(3)
        }

    }

    override fun initView() {
        // Turning off state saving stops the list restoring old saved state after recreation; the
        // adapters are rebuilt from fresh responses anyway.
        requireView().findViewById<RecyclerView>(R.id.recycler_view_game).isSaveEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recycler_view_game).apply {
            layoutManager = LinearLayoutManager(this@SearchAllResultFragment.context)
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view_room).isSaveEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recycler_view_room).apply {
            layoutManager = LinearLayoutManager(this@SearchAllResultFragment.context)
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view_society).isSaveEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recycler_view_society).apply {
            layoutManager = LinearLayoutManager(this@SearchAllResultFragment.context)
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view_other).isSaveEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recycler_view_other).apply {
            layoutManager = LinearLayoutManager(this@SearchAllResultFragment.context)
        }

        // One divider instance is shared by all four lists: a 0.5 dp line in the page background
        // colour.
        val divider = RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(0.5f), resources.getColor(R.color.my_fragment_bg))
        requireView().findViewById<RecyclerView>(R.id.recycler_view_game).addItemDecoration(divider)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_room).addItemDecoration(divider)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_society).addItemDecoration(divider)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_other).addItemDecoration(divider)
        // The "other" list uses the inherited adapter over dataList with the same game row layout
        // as the game section.
        adapter = SearchGameAdapter(R.layout.search_game_item_view,dataList,true)
        adapter?.setOnItemClickListener{_, _, position ->
            val currentTimeMillis = System.currentTimeMillis()
            // A click counts only if at least 1000 ms have passed since the last accepted click.
            // lastClickTime is shared with the game and room sections, so an accepted click at
            // t=5000 blocks clicks in every section until t=6000.
            if (currentTimeMillis - lastClickTime >= 1000) {
                // The keyboard is hidden before the detail screen opens; the game and room section
                // clicks do not do this.
                KeyboardUtils.hideSoftInput(activity!!)
                lastClickTime = currentTimeMillis
                (activity!! as BaseActivity).run {
                    GameDetailActivity.start(this, this@SearchAllResultFragment.adapter?.data?.get(position)?.id?.toLong())
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view_other).adapter = adapter
    }

    companion object {
        fun newInstance(): SearchAllResultFragment {
            return SearchAllResultFragment()
        }
    }
    /**
     * Null or empty text shows the empty view, hides every section and sends no request. Other
     * text leaves the current sections as they are until each response replaces them. Any
     * exception, such as requireView failing once the view is gone, is caught and printed.
     */
    override fun onSearchTextChanged(searchStr: String?) {
        try{
            if (searchStr.isNullOrEmpty()){
                requireView().findViewById<LinearLayout>(R.id.iv_search_empty_view).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.iv_game_result_view).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.iv_room_result_view).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.iv_society_result_view).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.iv_other_result_view).visibility = View.GONE
            }else{
                searchKey = searchStr
                SearchRequests.searchGames(this,page2,pageSize,searchStr,isSuggest = true)
                SearchRequests.searchRooms(this,page2,pageSize,searchStr)
                SearchRequests.searchSocieties(this,page2,pageSize,searchStr)
                loadRecommend()
            }
        }catch(e:java.lang.Exception){
            e.printStackTrace()
        }
    }

    /**
     * Returns early when the view is gone, because responses can arrive after it is destroyed. A
     * null response or list counts as size 0 and hides the section. Otherwise a new adapter is
     * built for each response.
     */
    fun showGameResults(response: ResponseItem<GameLibraryBean>?){
        if (view == null) return
        if ((response?.data?.data?.size?:0)==0){
            requireView().findViewById<LinearLayout>(R.id.iv_game_result_view).visibility = View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.iv_game_result_view).visibility = View.VISIBLE
            gameAdapter = SearchGameAdapter(R.layout.search_game_item_view,response?.data?.data,true)
            gameAdapter?.setOnItemClickListener{adapter, view, position ->
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime >= 1000) {
                    lastClickTime = currentTimeMillis
                    (activity!! as BaseActivity).run {
                        // The item is looked up at click time through the gameAdapter field, so it
                        // always reads the most recently installed adapter.
                        GameDetailActivity.start(this, gameAdapter?.data?.get(position)?.id?.toLong())
                    }

                }
            }
            requireView().findViewById<RecyclerView>(R.id.recycler_view_game).adapter = gameAdapter
        }
        updateEmptyState()
    }
    /**
     * Same pattern as the game section, but it reads the rows field. Clicks go through
     * SocietyItemClickListener instead of a throttled lambda.
     */
    fun showSocietyResults(response: ResponseItem<SocietyListBean>?){
        if (view == null) return
        if ((response?.data?.rows?.size?:0)>0){
            requireView().findViewById<LinearLayout>(R.id.iv_society_result_view).visibility = View.VISIBLE
            societyAdapter = SearchSocietyAdapter(R.layout.item_view_society_recommendation,response?.data?.rows).apply {
                setOnItemClickListener(SocietyItemClickListener(this,this@SearchAllResultFragment))
            }
            requireView().findViewById<RecyclerView>(R.id.recycler_view_society).adapter = societyAdapter
        }else{
            requireView().findViewById<LinearLayout>(R.id.iv_society_result_view).visibility = View.GONE
        }
        updateEmptyState()
    }
    // Opens the searched society as a team chat when it is the user's own society, otherwise its detail page.
    fun openSocietyFromSearch(response:ResponseItemV2<MySocietyBean>?,requestCode: Int = 0){
        // Cleared first, so another society click is accepted again whichever branch runs below.
        joining = false
        // Number cached by SocietyItemClickListener just before getMySociety was requested.
        val societySearchNo = CacheMemoryStaticUtils.get<String>("search_societyNo")
        val societyNo = response?.data?.societyInfoResult?.society?.societyNo
        // Team chat opens only when the user's own society number is non-empty and equals the
        // clicked one. Example: a user in society A who clicks A gets the chat; clicking B opens
        // B's detail page. The cached number is removed only on the detail path.
        if (!societyNo.isNullOrEmpty() && TextUtils.equals(societyNo, societySearchNo)) {
            (activity as BaseActivity).run {
                TeamMessageActivity.start(this, societyNo)
            }
        }else{
            (activity as? BaseActivity)?.run {
                SocietyDetailActivity.start(this,societySearchNo)
            }
            CacheMemoryStaticUtils.remove("search_societyNo")
        }
    }
    fun isJoining():Boolean{
        return joining
    }
    fun setJoining(isJoining:Boolean){
        joining = isJoining
    }
    /**
     * A nested class rather than inner, so it holds the adapter and fragment explicitly. Checks
     * run in order: fragment not attached ends here; no token goes to login; otherwise, unless a
     * lookup is already pending, it caches the society number, sets joining and requests the
     * user's own society.
     */
    class SocietyItemClickListener(private val societyAdapter: SearchSocietyAdapter,private val fragment:SearchAllResultFragment) : StBaseAdapter.ItemClickListener() {
        override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (fragment.activity==null){
                return
            }
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                fragment.gotoLogin()
                return
            }
            if (!fragment.isJoining()) {
                // Remember the clicked society, then load the user's own society to decide where to go.
                CacheMemoryStaticUtils.put("search_societyNo",
                    societyAdapter.data[position].societyNo)
                fragment.setJoining(true)
                // joining stays true until openSocietyFromSearch resets it, so repeated taps send
                // no further requests.
                SearchRequests.getMySociety(fragment)
            }
        }

    }
    /**
     * Without a token it shows the login prompt. Otherwise it posts enterRoom with "2" and the
     * room's dd_rid to the UI thread; runOnUiThread runs the code at once if already on it.
     * Nothing happens if the fragment has no activity.
     */
    fun openRoom(data: SearchRoomBean.DataBean){
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            (activity as BaseActivity).run {
                showLogin()
            }
        } else {
            activity?.runOnUiThread(Runnable {
                (activity as BaseActivity).run {
                    enterRoom("2", data.dd_rid)
                }
            })
        }
    }
    /**
     * Same show-or-hide pattern as games. toMutableList hands the adapter a new mutable copy of
     * the list.
     */
    fun showRoomResults(response: ResponseItem<SearchRoomBean>?){
        if (view == null) return
        if ((response?.data?.data?.size?:0)==0){
            requireView().findViewById<LinearLayout>(R.id.iv_room_result_view).visibility = View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.iv_room_result_view).visibility = View.VISIBLE
            roomAdapter = SearchRoomAdapter(R.layout.search_room_item_view,response?.data?.data?.toMutableList())
            roomAdapter?.setOnItemClickListener{adapter, view, position ->
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime >= 1000) {
                    lastClickTime = currentTimeMillis
                    // roomAdapter is read at click time, so the click uses whichever room adapter
                    // is current.
                    openRoom(roomAdapter!!.data[position])
                }
            }
            requireView().findViewById<RecyclerView>(R.id.recycler_view_room).adapter = roomAdapter
        }
        updateEmptyState()
    }

    /**
     * The empty view shows only when none of the four section containers is VISIBLE, where
     * INVISIBLE counts as hidden just like GONE. Example: games GONE and rooms VISIBLE hides the
     * empty view. Exceptions, such as when there is no view, are caught and printed.
     */
    override fun updateEmptyState(){
        try{
            if (requireView().findViewById<LinearLayout>(R.id.iv_room_result_view).visibility!=View.VISIBLE&&
                requireView().findViewById<LinearLayout>(R.id.iv_game_result_view).visibility!=View.VISIBLE&&
                requireView().findViewById<LinearLayout>(R.id.iv_other_result_view).visibility!=View.VISIBLE&&
                requireView().findViewById<LinearLayout>(R.id.iv_society_result_view).visibility!=View.VISIBLE){
                requireView().findViewById<LinearLayout>(R.id.iv_search_empty_view).visibility = View.VISIBLE
            }else{
                requireView().findViewById<LinearLayout>(R.id.iv_search_empty_view).visibility = View.GONE
            }
        }catch(e:Exception){
            e.printStackTrace()
        }
    }
}
