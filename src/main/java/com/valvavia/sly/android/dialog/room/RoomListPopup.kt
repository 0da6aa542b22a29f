/*
 * Shows a room's member lists as a popup with one tab per list, each tab backed by a
 * RoomListFragment inside a ViewPager2. The tab set depends on room type, list type and the
 * viewer's role, which the base class exposes. mTabItems decides the tabs, the lazy mAdapter
 * builds one fragment per tab, and onCreate binds the tabs to the pager. Tab labels carry a count
 * read from each fragment's totalCount, and refresh and refreshTab rewrite those labels and reload
 * the fragments. A static weak reference tracks the popup on screen, so showPopup can close it
 * before showing a new one.
 */
package com.valvavia.sly.android.dialog.room

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.dialog.BaseRoomListPopup
import com.valvavia.sly.android.fragment.room.RoomListFragment
import com.lxj.xpopup.XPopup
import java.lang.ref.WeakReference

class RoomListPopup(hostActivity: BaseActivity, listType: Int, roomId: String) :
    BaseRoomListPopup(hostActivity, listType, roomId) {

    var mTab: TabLayout? = null
    var mPager: ViewPager2? = null
    /**
     * Read only when mAdapter is first built, so it must be set before onCreate runs. Later
     * changes do not reach fragments that already exist.
     */
    var mAvatarClickListener: ((Long) -> Unit)? = null

    /**
     * Built on first access, with one fragment per entry of mTabItems at that moment, so the
     * fragment order matches the tab order. Each fragment gets its own copy of mArgs plus its tab
     * key and the room type.
     */
    val mAdapter: MyViewPager2Adapter by lazy {
        val a = MyViewPager2Adapter(mHostActivity)
        mTabItems.forEach {
            val bundle = Bundle(mArgs)
            bundle.putString("key", it)
            bundle.putInt("roomType", mRoomType)
            val fragment = RoomListFragment.newInstance(bundle)
            fragment.mClickListener = mClickFastListener
            fragment.memberClickCallback = mAvatarClickListener
            a.addFragment(fragment)
        }
        a
    }

    /**
     * Recomputed on every read from the current role and room flags. Room type 4 and list type one
     * each give a single tab. A host in bottom mode outside PK or race gets three tabs, and in PK
     * or race gets two. A manager gets two or one in the same cases. Everyone else gets one.
     */
    val mTabItems: List<String>
        get() {
            val items = mutableListOf<String>()
            if (mRoomType == 4) {
                items.add("\u65c1\u89c2\u5e2d")
            } else {
                if (isListTypeOne()) {
                    items.add("\u5728\u7ebf\u7528\u6237")
                } else {
                    if (isHostUser() && (isBottomMode() || isRoomPk || isRoomRace)) {
                        if (!isRoomPk && !isRoomRace) {
                            items.add("\u6392\u9ea6")
                        }
                        items.add("\u623f\u7ba1")
                        items.add("\u7981\u8a00")
                    } else if (isRoomManager && (isBottomMode() || isRoomPk || isRoomRace)) {
                        if (!isRoomPk && !isRoomRace) {
                            items.add("\u6392\u9ea6")
                        }
                        items.add("\u7981\u8a00")
                    } else {
                        items.add("\u6392\u9ea6")
                    }
                }
            }
            return items
        }

    /**
     * A count of -1 gives " --", 150 gives " 99+" and 7 gives " 7". The leading space separates
     * the count from the tab label.
     */
    fun formatCount(count: Int): String {
        return if (count == -1) {
            " --"
        } else {
            if (count > 99) " 99+" else " $count"
        }
    }

    /**
     * The label is white at 18sp. For list type one the count goes to the separate user_count view
     * and is left out of the title. Otherwise it is appended at 12sp, so "AB" with 120 members
     * becomes "AB 99+" with characters 2 to 6 smaller.
     */
    fun buildTitle(str: CharSequence, position: Int): CharSequence {
        val spanStr = SpannableStringBuilder(str)
        spanStr.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.white)), 0, str.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spanStr.setSpan(
            AbsoluteSizeSpan(18, true),
            0,
            str.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // A missing or unexpected fragment at this position counts as 0.
        val fragment = mAdapter.fragments.getOrNull(position) as? RoomListFragment
        val count = fragment?.totalCount ?: 0
        val countStr = formatCount(count)
        if (isListTypeOne()) {
            val countTxt = findViewById<TextView>(R.id.user_count)
            countTxt?.text = countStr

        } else {
            spanStr.append(countStr)
            spanStr.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.white)),
                str.length,
                spanStr.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spanStr.setSpan(
                AbsoluteSizeSpan(12, true),
                str.length,
                spanStr.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }


        return spanStr
    }


    override fun onCreate() {
        super.onCreate()
        mTab = findViewById<TabLayout>(R.id.room_tab)
        mPager = findViewById<ViewPager2>(R.id.room_pager)
        // Nothing is wired unless both the tab layout and the pager exist in the inflated layout.
        mTab?.let { tab ->
            mPager?.let {
                it.adapter = mAdapter
                // Keeps up to three pages on each side of the current one alive, so their loaded
                // lists and counts stay available for the labels.
                it.offscreenPageLimit = 3
                // The mediator fills each tab's custom view with its label and the cached count.
                // For list type one, the per-tab count is hidden and shown in user_count instead.
                TabLayoutMediator(tab, it) { tabContent, position ->
                    tabContent.customView?.findViewById<TextView>(R.id.content)?.text =
                        mTabItems[position]

                    //cache列表的数量
                    val fragment = mAdapter.fragments.getOrNull(position) as? RoomListFragment
                    val count = fragment?.totalCount ?: 0
                    val countStr = formatCount(count)
                    tabContent.customView?.findViewById<TextView>(R.id.contentDes)?.text =
                        countStr
                    if (isListTypeOne()) {
                        tabContent.customView?.findViewById<TextView>(R.id.contentDes)?.visibility =
                            View.GONE
                        val countTxt = findViewById<TextView>(R.id.user_count)
                        countTxt?.text = countStr
                    }
                }.attach()
            }
        }

        // The explanation entry appears only on the single-list layout for room type 0.
        findViewById<View>(R.id.room_explanation)?.apply {
            visibility =
                if (isListTypeOne() && mRoomType == 0) View.VISIBLE else View.GONE
            setOnClickListener(this@RoomListPopup)
        }
        findViewById<View>(R.id.room_manager)?.apply {
            visibility =
                if (isListTypeOne() && isHostUser() && mRoomType != 4) View.VISIBLE else View.GONE
            setOnClickListener(this@RoomListPopup)
        }
        // The cancel-queue button and its spacer are shown to a guest only on a tabbed list of
        // room type 0 whose initial tab is 0. onTabSelected keeps this rule as tabs change.
        findViewById<View>(R.id.tv_guest_cancel_mike_queue)?.apply {
            visibility =
                if (!isListTypeOne() && !isHostUser() && mShowTab == 0 && mRoomType == 0) View.VISIBLE else View.GONE
            setOnClickListener(this@RoomListPopup)
        }
        findViewById<View>(R.id.tv_guest_cancel_mike_queue_space)?.apply {
            visibility =
                if (!isListTypeOne() && !isHostUser() && mShowTab == 0 && mRoomType == 0) View.VISIBLE else View.GONE
        }

        mTab?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // When show is true the button is hidden. The button is visible only to a guest on
                // tab 0 of a tabbed room-type-0 list.
                val show =
                    isListTypeOne() || isHostUser() || (mTab?.selectedTabPosition != 0 || mRoomType != 0)
                findViewById<View>(R.id.tv_guest_cancel_mike_queue)?.apply {
                    visibility =
                        if (show) View.GONE else View.VISIBLE
                }
                findViewById<View>(R.id.tv_guest_cancel_mike_queue_space)?.apply {
                    visibility =
                        if (show) View.GONE else View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // Posted so the selection runs after the tabs have been created by the mediator. Otherwise
        // getTabAt would find no tab to select.
        post {
            mTab?.selectTab(mTab?.getTabAt(mShowTab))
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Records this instance as the one on screen. The reference is shared by all instances
        // through the companion object.
        popupRef = WeakReference(this)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        popupRef = null
    }

    /**
     * The list-type-one layout holds the single list with the user_count view. The other layout
     * holds the tabbed lists.
     */
    override fun getImplLayoutId(): Int =
        if (isListTypeOne()) R.layout.popup_room_user_list else R.layout.popup_room_list

    fun showPopup() {
        // Dismisses whichever popup is recorded as showing before showing this one, so at most one
        // tracked popup is on screen.
        popupRef?.get()?.let {
            //已有显示中popup,dismiss
            it.dismiss()
        }
        // Drag-to-close is enabled only in bottom mode. The blurred background is used only in the
        // other mode.
        XPopup.Builder(mHostActivity)
            .isViewMode(true)
            .shadowBgColor(resources.getColor(R.color.black_60))
            .enableDrag(isBottomMode())
            .hasBlurBg(!isBottomMode())
            .asCustom(this)
            .show()
    }

    /**
     * With resetMemberList false, only the selected tab is refreshed. With true, every tab label
     * and count is rewritten and each fragment reloads in order.
     */
    fun refresh(resetMemberList: Boolean = false) {
        if (resetMemberList) {
            for (i in 0 until (mTab?.tabCount ?: 0)) {
                mTab?.getTabAt(i)?.let { tabContent ->
                    tabContent.customView?.findViewById<TextView>(R.id.content)?.text =
                        mTabItems[tabContent.position]
                    val fragment = mAdapter.fragments.getOrNull(i) as? RoomListFragment
                    val count = fragment?.totalCount ?: 0
                    val countStr = formatCount(count)
                    tabContent.customView?.findViewById<TextView>(R.id.contentDes)?.text =
                        countStr

                    if (isListTypeOne()) {
                        tabContent.customView?.findViewById<TextView>(R.id.contentDes)?.visibility =
                            View.GONE
                        val countTxt = findViewById<TextView>(R.id.user_count)
                        countTxt?.text = countStr
                    }
                }
            }
            // While the popup is showing, reaching the fragment whose key matches the compared
            // string returns from refresh. Fragments after it in the list are not reloaded.
            mAdapter.fragments.forEach {
                val fragment = it as? RoomListFragment
                // The online user list is not reloaded while the popup is showing
                if (isShow() && fragment?.mKey == "\u5728\u7ebf\u7528\u6237") {
                    return
                }
                fragment?.loadTab(mArgs)
            }
        } else {
            refreshTab(mTab?.selectedTabPosition ?: 0)
        }
    }

    fun refreshTab(pos: Int = 0) {
        // Out-of-range positions are ignored. When the tab layout is null the limit becomes
        // Int.MAX_VALUE, so the fragment below can still reload.
        if (pos >= (mTab?.tabCount ?: Int.MAX_VALUE)) return

        mTab?.getTabAt(pos)?.let { tabContent ->
            tabContent.customView?.findViewById<TextView>(R.id.content)?.text =
                mTabItems[tabContent.position]
            val fragment = mAdapter.fragments.getOrNull(pos) as? RoomListFragment
            val count = fragment?.totalCount ?: 0
            val countStr = formatCount(count)
            tabContent.customView?.findViewById<TextView>(R.id.contentDes)?.text =
                countStr

            if (isListTypeOne()) {
                tabContent.customView?.findViewById<TextView>(R.id.contentDes)?.visibility =
                    View.GONE
                val countTxt = findViewById<TextView>(R.id.user_count)
                countTxt?.text = countStr
            }
        }
        val fragment = mAdapter.fragments.getOrNull(pos) as? RoomListFragment
        // While the popup is showing, the fragment with the compared key keeps its list. In every
        // other case the fragment reloads with mArgs.
        if (!isShow() || fragment?.mKey != "\u5728\u7ebf\u7528\u6237") {
            fragment?.loadTab(mArgs)
        }
    }

    /**
     * Sizes the container after the base class adds the content. Bottom mode uses 498dp of height
     * at full width, and the other mode uses 360dp of width at full height.
     */
    override fun addInnerContent() {
        super.addInnerContent()
        val container: View? = findViewById(R.id.room_list_container)
        container?.let {
            var params = container.layoutParams
            params?.let {
                if (isBottomMode()) {
                    params.height = SizeUtils.dp2px(498f)
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    params.width = SizeUtils.dp2px(360f)
                }
            }
        }
    }

    companion object {
        const val TAG = "RoomListPopup"
        // The popup currently on screen, if any
        private var popupRef: WeakReference<RoomListPopup>? = null

        fun getPopup(): WeakReference<RoomListPopup>? {
            return popupRef
        }

        /**
         * Replaces the tracked popup directly, which changes which popup a later showPopup will
         * dismiss.
         */
        fun setPopup(ref: WeakReference<RoomListPopup>?) {
            popupRef = ref
        }
    }
}
