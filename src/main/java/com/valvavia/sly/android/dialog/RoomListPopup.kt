/*
 * Shows a room's member lists in an XPopup as tabs, each tab backed by a RoomListFragment paged
 * through a ViewPager2. The tab names come from the list type and the user's role, and the same
 * list builds the fragments, so the two line up by position. Each tab title carries that
 * fragment's totalCount and is rebuilt by refreshTab or refreshTabs. A static weak reference
 * tracks the popup on screen, so showRoomList can dismiss it before showing a new one.
 */
package com.valvavia.sly.android.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.XPopup
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.fragment.room.RoomListFragment
import java.lang.ref.WeakReference
import java.util.ArrayList

class RoomListPopup(
    hostActivity: BaseStartGameActivity,
    listType: Int,
    roomId: String
) : BaseRoomListPopup(hostActivity, listType, roomId) {

    var mTab: TabLayout? = null
    var mPager: ViewPager2? = null
    /**
     * Built on first read from mTabItems, one fragment per name, in order. Each fragment gets a
     * copy of mArgs plus that name under "key", and shares mClickFastListener.
     */
    val mAdapter: MyViewPager2Adapter by lazy {
        MyViewPager2Adapter(mHostActivity).apply {
            mTabItems.forEach {
                val fragment = RoomListFragment
                    .newInstance(Bundle(mArgs).apply {
                        putString("key", it)
                    })
                fragment.mClickListener = mClickFastListener
                addFragment(fragment)
            }
        }
    }

    /**
     * Rebuilt on every read, and the branches are checked in order. For example, a host user in
     * bottom mode gets three tabs, while a room manager there gets two. formatTabTitle indexes
     * this list and mAdapter.fragments by the same position.
     */
    val mTabItems: List<String>
        get() = ArrayList<String>().apply {
            if (isListTypeOne()) {
                add("在线用户")
            } else if (isHostUser() && BaseRoomListPopup.isBottomMode()) {
                add("排麦")
                add("房管")
                add("禁言")
            } else if (isRoomManager && BaseRoomListPopup.isBottomMode()) {
                add("排麦")
                add("禁言")
            } else {
                add("排麦")
            }
        }

    override fun getImplLayoutId(): Int =
        if (isListTypeOne()) R.layout.popup_room_user_list else R.layout.popup_room_list

    override fun onCreate() {
        super.onCreate()
        mTab = findViewById(R.id.room_tab)
        mPager = findViewById(R.id.room_pager)

        // Both views must exist, or no adapter or mediator is set up.
        if (mTab != null && mPager != null) {
            mPager?.adapter = mAdapter
            // There are at most three tabs, so a limit of 3 keeps every tab's fragment alive while
            // paging.
            mPager?.offscreenPageLimit = 3
            // For each tab, this forces its TextView children to one line and sets the title with
            // its count.
            TabLayoutMediator(mTab!!, mPager!!) { tab, position ->
                tab.view.children.forEach {
                    if (it is TextView) {
                        it.isSingleLine = true
                        it.maxLines = 1
                    }
                }
                tab.text = formatTabTitle(mTabItems[position], position)
            }.attach()
        }
        findViewById<View>(R.id.room_explanation)?.run {
            isVisible = isListTypeOne()
            setOnClickListener(this@RoomListPopup)
        }
        findViewById<View>(R.id.room_manager)?.run {
            isVisible = isListTypeOne() && isHostUser()
            setOnClickListener(this@RoomListPopup)
        }
        findViewById<View>(R.id.tv_guest_cancel_mike_queue)?.run {
            // This uses mShowTab because no tab is selected yet. The listener below uses the live
            // selection.
            isVisible = !isListTypeOne() && !isHostUser() && mShowTab == 0
            setOnClickListener(this@RoomListPopup)
        }
        findViewById<View>(R.id.tv_guest_cancel_mike_queue_space)?.run {
            isVisible = !isListTypeOne() && !isHostUser() && mShowTab == 0
        }
        mTab?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val isVisible = !isListTypeOne() && !isHostUser() && mTab?.selectedTabPosition == 0
                findViewById<View>(R.id.tv_guest_cancel_mike_queue)?.isVisible = isVisible
                findViewById<View>(R.id.tv_guest_cancel_mike_queue_space)?.isVisible = isVisible
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Posted to the message queue, so mShowTab is selected after onCreate has returned.
        // getTabAt gives null for a position out of range.
        post {
            mTab?.apply {
                selectTab(getTabAt(mShowTab))
            }
        }
    }

    /**
     * The name is drawn at 18dp in color_333333, followed by a space and the count at 12dp in
     * color_666666. The count comes from the fragment at the same position, or 0 if there is none.
     * Counts above 99 are capped, so a count of 150 under "排麦" shows "排麦 99+", and a count of 0
     * shows "排麦 0".
     */
    private fun formatTabTitle(text: CharSequence, position: Int): CharSequence =
        SpannableStringBuilder(text).apply {
            setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_333333)),
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(18, true),
                0,
                text.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val count = (mAdapter.fragments.getOrNull(position) as? RoomListFragment)?.totalCount ?: 0
            when {
                count == 0 -> {
                    append(" $count")
                }
                count > 99 -> {
                    append(" 99+")
                }
                else -> {
                    append(" $count")
                }
            }
            setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_666666)),
                text.length,
                length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(12, true),
                text.length,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

    /**
     * With force, every tab is retitled and the fragments are reloaded in order. Without it, only
     * the selected tab is refreshed, or tab 0 if mTab is null.
     */
    fun refreshTabs(force: Boolean = false) {
        if (force) {
            repeat(mTab?.tabCount ?: 0) {
                mTab?.getTabAt(it)?.apply {
                    view.children.forEach {
                        if (it is TextView) {
                            it.isSingleLine = true
                            it.maxLines = 1
                        }
                    }
                    text = formatTabTitle(mTabItems[it], it)
                }
            }
            mAdapter.fragments.forEach {
                val fragment = it as? RoomListFragment
                // The return leaves refreshTabs as a whole. Once the popup is showing and the
                // "在线用户" fragment is reached, no later fragment is reloaded.
                if (isShow() && fragment?.mKey == "在线用户") {
                    return
                }
                fragment?.loadTab(mArgs)
            }
        } else {
            refreshTab(mTab?.selectedTabPosition ?: 0)
        }
    }

    fun refreshTab(tab: Int = 0) {
        // With 3 tabs, tab 3 returns here. If mTab is null, the Int.MAX_VALUE fallback lets the
        // call through: the title step is skipped, but the fragment can still reload.
        if (tab >= (mTab?.tabCount ?: Int.MAX_VALUE)) {
            return
        }
        mTab?.getTabAt(tab)?.apply {
            view.children.forEach {
                if (it is TextView) {
                    it.isSingleLine = true
                    it.maxLines = 1
                }
            }
            text = formatTabTitle(mTabItems[tab], tab)
        }
        (mAdapter.fragments.getOrNull(tab) as? RoomListFragment)?.run {
            // The "在线用户" fragment is only reloaded while the popup is not showing.
            if (!isShow() || mKey != "在线用户") {
                loadTab(this@RoomListPopup.mArgs)
            }
        }
    }

    // Dismisses the list popup currently on screen, then shows this one
    fun showRoomList() {
        popupRef?.get()?.dismiss()
        // In bottom mode the popup keeps the status bar; otherwise it opens in view mode.
        XPopup.Builder(mHostActivity)
            .hasStatusBar(BaseRoomListPopup.isBottomMode())
            .isViewMode(!BaseRoomListPopup.isBottomMode())
            .asCustom(this)
            .show()
    }

    override fun addInnerContent() {
        super.addInnerContent()
        // Bottom mode gives the container full width at 420dp high; side mode gives it 360dp wide
        // at full height. The existing layoutParams object is changed in place.
        findViewById<View>(R.id.room_list_container)?.run {
            layoutParams?.apply {
                if (BaseRoomListPopup.isBottomMode()) {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = SizeUtils.dp2px(420F)
                } else {
                    width = SizeUtils.dp2px(360F)
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Cleared here so showRoomList has nothing to dismiss once this popup is gone.
        popupRef = null
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Set only after the show completes, so a popup still opening is not yet tracked.
        popupRef = WeakReference(this)
    }

    companion object {
        const val TAG = "RoomListPopup"

        /**
         * Shared by all instances. Because the reference is weak, this static field does not keep
         * a dismissed popup in memory.
         */
        var popupRef: WeakReference<RoomListPopup>? = null
    }
}
