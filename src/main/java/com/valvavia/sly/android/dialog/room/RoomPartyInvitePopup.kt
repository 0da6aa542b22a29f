/*
 * Shows a four-tab invite popup for a room: recent playmates, friends, follows and fans lists are
 * built lazily as fragments, placed in a ViewPager2 and labelled through a TabLayoutMediator. Each
 * fragment gets its own copy of mArgs plus display flags, and reports back through this popup as
 * its CheckUpdateListener. When a list item's action button is clicked, the pager's current tab
 * picks which fragment's adapter to read. The user id at that position is stored, and only then is
 * the registered ClickListener notified, so it can read the user through getClickUserData. The
 * fragment order in adapter, the labels in tabItems and the branches in onItemChildClick must stay
 * aligned by index.
 */
package com.valvavia.sly.android.dialog.room

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.interfaces.XPopupCallback
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.room.PartyPlayMateBean
import com.valvavia.sly.android.dialog.BaseRoomListPopup
import com.valvavia.sly.android.fragment.ChooseFansListFragment
import com.valvavia.sly.android.fragment.ChooseFollowsListFragment
import com.valvavia.sly.android.fragment.room.RoomListFragment
import com.lxj.xpopup.XPopup
import app.listener.CheckUpdateListener
import app.listener.ClickListener

class RoomPartyInvitePopup(
    val hostActivity: BaseActivity,
    roomId: String
) : BaseRoomListPopup(hostActivity, 8, roomId), CheckUpdateListener {

    /**
     * The two labels are handed as selectedIds to the friends, follows and fans fragments.
     */
    private val actionTextList by lazy { listOf("邀请", "已邀请") }

    private val userListFragment: RoomListFragment
            by lazy {
                // Copying mArgs into a new Bundle keeps the keys added here out of the shared
                // arguments and out of the other fragments.
                val arguments = Bundle(mArgs).apply {
                    putString("key", "最近玩友")
                    putBoolean("showAction", true)
                }
                RoomListFragment.newInstance(arguments).apply {
                    setCheckUpdateListener(this@RoomPartyInvitePopup)
                }
            }

    private val followsFragment
            by lazy {
                val bundle = Bundle(mArgs).apply {
                    putBoolean("showCheck", false)
                    putInt("darkTheme", 1)
                    putBoolean("showAction", true)
                }
                ChooseFollowsListFragment.newInstance(bundle).apply {
setCheckUpdateListener(this@RoomPartyInvitePopup)
                    selectedIds = actionTextList
                }
            }
    private val fansFragment
            by lazy {
                val bundle = Bundle(mArgs).apply {
                    putBoolean("showCheck", false)
                    putInt("darkTheme", 1)
                    putBoolean("showAction", true)
                }
                ChooseFansListFragment.create(bundle).apply {
setCheckUpdateListener(this@RoomPartyInvitePopup)
                    selectedIds = actionTextList
                }
            }

    private val friendsFragment
            by lazy {
                val bundle = Bundle(mArgs).apply {
                    putBoolean("showCheck", false)
                    putInt("darkTheme", 1)
                    putBoolean("showAction", true)
                }
                // The friends tab reuses the fans fragment class and differs from the fans tab
                // only by listType = 1.
                ChooseFansListFragment.create(bundle).apply {
setCheckUpdateListener(this@RoomPartyInvitePopup)
                    selectedIds = actionTextList
                    listType = 1
                }
            }

    /**
     * The order here fixes pager positions 0 to 3: recent, friends, follows, fans.
     */
    private val adapter by lazy {
        MyViewPager2Adapter(hostActivity).apply {
            addFragments(
                userListFragment, friendsFragment, followsFragment, fansFragment
            )
        }
    }

    private val tabItems by lazy {
        arrayOf(
            "最近玩友",
            context.getString(R.string.title_friends),
            context.getString(R.string.title_follows),
            context.getString(R.string.title_fans)
        )
    }

    /**
     * Stays 0 when a click cannot be resolved to a user, and keeps the last stored id between
     * clicks.
     */
    private var clickedUserId: Long = 0

    private fun updateTabText(tab: TabLayout.Tab, position: Int) {
        // Only tabs with a custom view holding R.id.content get a label; other tabs are left
        // without text.
        val tabText = tab.customView?.findViewById<TextView>(R.id.content)
        tabText?.text = tabItems[position]
    }

    /**
     * Returns this popup, so the caller can keep it and later call getClickUserData or
     * setOnMyClickListener on it.
     */
    fun showNow(callback: XPopupCallback? = null) = apply {
        LogUtils.d("RoomPartyInvitePopup", "showNow")
        XPopup.Builder(hostActivity)
            .setPopupCallback(callback)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_room_party_invite
    }

    override fun addInnerContent() {
        super.addInnerContent()
        val roomListContainer = findViewById<View>(R.id.room_list_container)
        // Bottom mode gives a full-width list area 498dp tall; otherwise the area is a fixed 360dp
        // by 360dp square.
        roomListContainer?.layoutParams?.let { lp ->
            if (BaseRoomListPopup.isBottomMode()) {
                lp.height = SizeUtils.dp2px(498f)
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                lp.height = SizeUtils.dp2px(360f)
                lp.width = SizeUtils.dp2px(360f)
            }
        }
    }

    private var clickListener: ClickListener? = null


    override fun onCreate() {
        super.onCreate()
        this.tabLayout = findViewById(R.id.room_tab)
        this.viewPager = findViewById(R.id.room_pager)
        tabLayout?.addOnTabSelectedListener(TabSelectedListener())
        // The adapter is set before the mediator is attached, because the mediator builds its tabs
        // from the pager's adapter; if either view is missing, no pages or tabs are set up.
        if (tabLayout != null && viewPager != null) {
            viewPager?.adapter = adapter
            TabLayoutMediator(tabLayout!!, viewPager!!) { tab, position ->
                updateTabText(tab, position)
            }.attach()
        }
    }

    /**
     * Only the id is filled in; it is whatever the most recent action-button click stored, or 0.
     */
    fun getClickUserData() = RoomAvatarInfoBean().apply {
        userProfile = UserProfile().apply {
            id = clickedUserId
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        val viewId = view?.id
        if (viewId == R.id.action_btn) {
            // Remember the user behind the clicked action button on the current tab
            val currentItem = viewPager?.currentItem
            // If the pager is missing or on an unexpected index, no branch runs and the earlier id
            // is kept, yet the listener below still fires.
            when (currentItem) {
                0 -> {
                    val currentAdapter = userListFragment.currentAdapter
                    // On the recent tab the item must be a PartyPlayMateBean; any other type, or a
                    // missing adapter, yields 0.
                    clickedUserId =
                        (currentAdapter?.takeIf { it.data != null }
                            ?.let { it.data[position] } as? PartyPlayMateBean)?.userId ?: 0L
                }
                1 -> {
                    // let is called without a safe call, so it also runs when the lookup gives
                    // null, which sets the id to 0.
                    friendsFragment.adapter?.takeIf { it.data != null }?.data?.get(position).let {
                        clickedUserId = it?.userProfile?.id ?: 0L
                    }
                }
                2 -> {
                    followsFragment.adapter?.takeIf { it.data != null }?.data?.get(position).let {
                        clickedUserId = it?.userProfile?.id ?: 0L
                    }
                }
                3 -> {
                    fansFragment.adapter?.takeIf { it.data != null }?.data?.get(position).let {
                        clickedUserId = it?.userProfile?.id ?: 0L
                    }
                }
            }
            // The listener fires only after clickedUserId is set, so a getClickUserData call
            // inside onClick sees this click's user.
            clickListener?.onClick(view)
        }
    }

    private var tabLayout: TabLayout? = null

    private var viewPager: ViewPager2? = null

    fun setOnMyClickListener(onClickListener: ClickListener) {
        clickListener = onClickListener
    }

    class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {}

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        /**
         * A selected tab gets a 12dp left padding; onTabUnselected leaves it in place.
         */
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.view?.setPadding(SizeUtils.dp2px(12f), 0, 0, 0)
        }
    }
}
