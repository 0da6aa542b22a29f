/*
 * Shows a titled list of party rooms in a one-column grid, with buttons that open the full list or
 * a room search popup. initData builds the view, then requests the list, and updatePartyRoomList
 * fills the grid once owner profiles are fetched. The search flow and the data load pass this view
 * to the HttpUtil calls. updatePartySearch, handleEnterResult and handleApiError take a search
 * response, an entry response or an error and open the room, route onward, or show a dialog. Every
 * action resolves the current top activity through ActivityUtils instead of holding one.
 */
package com.valvavia.sly.android.view.partygametab

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import app.listener.ViewClickListener
import app.listener.ItemClickListener

import com.blankj.utilcode.util.ActivityUtils

import com.google.gson.internal.LinkedTreeMap
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.PartyRoomListActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.adapter.game.PartyRoomListAdapter
import com.valvavia.sly.android.bean.game.PartyRoomListBean
import com.valvavia.sly.android.bean.room.RoomPartyEnterBean
import com.valvavia.sly.android.bean.room.RoomPartySearchBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.databinding.PartyRoomListViewBinding
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.dialog.MinorPopup
import com.valvavia.sly.android.dialog.SearchPartyRoomPopup
import com.valvavia.sly.android.dialog.person.ContactCsPopup
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.VbFrameLayout

import kotlin.jvm.JvmOverloads

/**
 * 热门派对房列表
 */
class PartyRoomListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : VbFrameLayout<PartyRoomListViewBinding>(context, attrs) {
    override fun getViewBinding(inflate: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): PartyRoomListViewBinding = PartyRoomListViewBinding.inflate(inflate, parent, attachToRoot)

    /**
     * Shows the placeholder first; only a non-null rows list in updatePartyRoomList removes it.
     */
    fun initView() {
        showPlaceHolder()

        viewBinding?.recyclerView?.let {
            it.setHasFixedSize(true)
            // Nested scrolling is off, so the grid does not scroll on its own inside a scrolling
            // parent.
            it.isNestedScrollingEnabled = false
            // A span count of 1 gives one room per row.
            it.layoutManager = GridLayoutManager(it.context, 1)
        }

        viewBinding?.moreBtn?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                ActivityUtils.getTopActivity()?.let {
                    val bundle = Bundle()
                    // The title shown here, as set by setTitle, is passed on as the next screen's
                    // "title" extra.
                    bundle.putString("title", viewBinding?.titleTv?.text.toString())
                    PartyRoomListActivity.start(it, bundle)
                }

                // Tracking runs even when there is no top activity and nothing was opened.
                MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "派对主页", "热门派对房", "查看更多")
            }
        })

        viewBinding?.searchBtn?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                ActivityUtils.getTopActivity()?.let {
                    val searchRoomPopup = SearchPartyRoomPopup(it)
                    searchRoomPopup.mClickFastListener = object : ViewClickListener() {
                        override fun onViewClick(view: View?) {
                            // Only the popup's ok_tv click starts a search; other clicks in the
                            // popup do nothing here.
                            if (view?.id == R.id.ok_tv) {
                                searchRoomPopup.input?.let { input ->
                                    HttpUtil.requestRoomGameInfo(this@PartyRoomListView, input) { gameInfo ->
                                        if (gameInfo.gameAssociatedType == 6) {
                                            // For a game type of 6, the room is entered directly
                                            // after the authorization precheck with 279 passes;
                                            // any other type goes through searchPartyRoom, whose
                                            // result arrives at updatePartySearch.
                                            HttpUtilV2.preCheckAuthorizeWithCallback(this@PartyRoomListView, 279) {
                                                HttpUtil.enterPartyRoom(this@PartyRoomListView, input)
                                            }
                                        } else {
                                            HttpUtil.searchPartyRoom(this@PartyRoomListView, input)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    searchRoomPopup.showPopup()
                }

                MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "派对主页", "热门派对房", "搜索房间")
            }
        })
    }

    /**
     * When the response, its data or its rows are null, the grid is left as it is and the view is
     * hidden.
     */
    fun updatePartyRoomList(res: ResponseItem<PartyRoomListBean>?) {
        res?.data?.rows?.let { data ->
            removePlaceHolder()
            // Owner profiles for every room are fetched with a forced refresh before the adapter
            // is built, so rows can show the owner data. The V1 profile version is used when no
            // token is stored, and ALL otherwise.
            UserProfileUtil.getInstance().fetchProfiles(data.map { it.tempHownerId }.toMutableList(), forceRefresh = true, version = if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) ProfileVersion.V1 else ProfileVersion.ALL) {
                viewBinding?.recyclerView?.let {
                    // Each call builds a new adapter, which replaces the previous rows completely.
                    it.adapter = PartyRoomListAdapter(R.layout.item_party_room_list, data.toMutableList()).apply {
                        setOnItemClickListener { adapter, _, position ->
                            ActivityUtils.getTopActivity()?.let { activity ->
                                if (activity !is BaseActivity) return@let
                                // This reads the clicked row from the adapter and shadows the
                                // outer rows list.
                                val data = (adapter as PartyRoomListAdapter).data[position]
                                val gameId = data.gameId
                                val ddRid = data.ddRid
                                // Without a token the user is sent to login. Otherwise the game id
                                // is cached under "party_game_id" before joinRoom is called with
                                // "32" and the room's ddRid.
                                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                                    activity.goLogin()
                                } else {
                                    com.blankj.utilcode.util.CacheMemoryStaticUtils.put("party_game_id", gameId.toString())
                                    activity.joinRoom("32", ddRid)
                                }
                                // 派对主页-热门派对房-派对房号-点击
                                MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "派对主页", "热门派对房", ddRid)
                            }
                        }

                        // Only the avatar is registered for child clicks, so it opens the owner's
                        // page instead of joining the room.
                        addChildClickViewIds(R.id.avatar)
                        setOnItemChildClickListener { _, _, position ->
                            ActivityUtils.getTopActivity()?.let { activity ->
                                if (activity !is BaseActivity) return@let
                                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                                    activity.goLogin()
                                } else {
                                    // getOrNull returns null for a position outside the rows
                                    // instead of throwing.
                                    val data = this.data.getOrNull(position)
                                    PersonalPageActivity.Launcher.start(activity, data?.tempHownerId.toString())
                                }
                            }
                        }
                    }
                }
            }
        }

        // Visibility follows the row count. For example, an empty rows list removes the
        // placeholder, installs an empty adapter and then hides the view; null rows count as 0.
        val size = res?.data?.rows?.size ?: 0
        visibility = if (size <= 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * This does nothing unless the top activity is a SlyActivity and the response succeeded.
     */
    fun updatePartySearch(res: ResponseItem<RoomPartySearchBean>?, roomId: String, isOpenRoom: String? = null, isRing: Int) {
        val activity = ActivityUtils.getTopActivity()
        if (activity !is SlyActivity) return
        if (res?.isSuccess() == true) {
            activity.hideLoading()
            val gameFloatBean = GameFloatBallManager.getInstance().gameFloatBean
            // The room id of the floating ball's online room is compared with the searched roomId;
            // TextUtils.equals treats two nulls as equal.
            val floatBall = gameFloatBean?.onlineRoom?.ddRid
            // 不是当前游戏Room,且不是直接开房
            if (!TextUtils.equals(roomId, floatBall) && !TextUtils.equals(isOpenRoom, "1")) {
                HttpUtilV2.preCheckAuthorizeWithCallback(this, 279) {
                    val right = GameManager.getInstance().showGameDialog(3, listener = object : ItemClickListener<Any>() {
                        override fun onSuccess(view: View?, info: Any?) {
                            HttpUtil.searchPartyRoom(this@PartyRoomListView, roomId, isOpenRoom = "1")
                        }
                    })
                    // When the dialog call returns false as its first value, the room id from the
                    // response is joined at once.
                    if (!right.first) {
                        res?.data?.ddRid?.let {
                            (activity as? BaseActivity)?.joinRoom("32", it.toString())
                        }
                    }
                }
            } else {
                (activity as? BaseActivity)?.joinRoom("32", roomId, isRing = true)
            }
        }
    }

    fun handleApiError(e: Throwable?, roomId: String) {
        // Errors that are not an ApiException are dropped without any message.
        if (e !is ApiException) {
            return
        }
        when (e.errorCode) {
            20121, 130433 -> {
                (ActivityUtils.getTopActivity() as? BaseActivity)?.let {
                    val popup = ContactCsPopup(it, e.message)
                    popup.showDialog()
                }
            }

            20151 -> {
                // The remark comes from the error data only when that data is a LinkedTreeMap;
                // otherwise null is passed.
                MinorPopup(ActivityUtils.getTopActivity(), 0, e.message, (e.data as? LinkedTreeMap<*, *>)?.get("remark")?.toString()).showPopup()
            }

            20152 -> {
                MinorPopup(ActivityUtils.getTopActivity(), 0, e.message, (e.data as? LinkedTreeMap<*, *>)?.get("remark")?.toString()).showPopup()
            }

            20153 -> {
                MinorPopup(ActivityUtils.getTopActivity(), 0, e.message, (e.data as? LinkedTreeMap<*, *>)?.get("remark")?.toString()).showPopup()
            }

            20156, 20157 -> {
                (ActivityUtils.getTopActivity() as? SlyActivity)?.showFaceCertify(e.errorCode, "gameRoom")
            }

            130203,
            132163,
            -> {
                val bundle = Bundle()
                bundle.putString("errorContent", e.message)
                // Confirming this dialog repeats the search with isOpenRoom "1", the same path
                // that updatePartySearch takes on confirmation.
                GameManager.getInstance().showGameDialog(Int.MAX_VALUE, bundle = bundle, listener = object : ItemClickListener<Any>() {
                    override fun onSuccess(view: View?, info: Any?) {
                        HttpUtil.searchPartyRoom(this@PartyRoomListView, roomId, isOpenRoom = "1")
                    }
                })
            }

            else -> {
                // Unlisted codes show a toast, but only when the message is non-empty.
                if (!TextUtils.isEmpty(e.message)) {
                    ToastHelper.showUnusualTip(e.message)
                }
            }
        }
    }

    fun handleEnterResult(result: ResponseItem<RoomPartyEnterBean>?) {
        // The route runs only when the top activity is a SlyActivity, and it passes game id 0 when
        // the response or its data is null.
        val activity = ActivityUtils.getTopActivity() as? SlyActivity ?: return
        val bundle = Bundle()
        bundle.putLong("game_id", result?.data?.gameId ?: 0L)
        activity.routeTarget(100004, bundle)
    }

    override fun initData() {
        mTag = "PartyRoomListView"
        // initView must run before the load so that the placeholder, layout manager and buttons
        // exist before rows arrive.
        initView()
        loadPartyRooms()
    }

    fun loadPartyRooms() {
        // This requests the list with the fixed values 1 and 20, and nothing here asks for further
        // rows.
        HttpUtil.getPartyRoomList(this, 1, 20)
    }

    fun setTitle(title: String?) {
        // The more button later reads this text and passes it on as the title.
        viewBinding?.titleTv?.text = title
    }
}
