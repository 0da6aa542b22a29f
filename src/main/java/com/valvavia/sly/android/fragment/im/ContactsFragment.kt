/*
 * Hosts a tabbed contacts screen whose ViewPager2 pages are friends, follows and fans lists on the
 * user's own page, or only follows and fans on another user's page. A lazily built adapter creates
 * the child list fragments and gives each a back-reference to this fragment, so popup actions and
 * request results handled here can update those lists directly. initView reads followerId from the
 * arguments before the adapter is first touched, then attaches the tab mediator and selects the
 * starting tab. initListener registers with EventBus and onDestroyView unregisters. A sort index
 * per tab is kept here so the sort popup can highlight the current choice.
 */
package com.valvavia.sly.android.fragment.im

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.event.ImNotifyEvent
import app.listener.ViewClickListener
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.AddFriendsActivity
import com.valvavia.sly.android.activity.BlackListActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.databinding.FragmentContactsBinding
import com.valvavia.sly.android.dialog.FollowRemarkPopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.RefreshFollowsAndFansEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.fragment.FansListFragment
import com.valvavia.sly.android.fragment.FollowsListFragment2
import com.valvavia.sly.android.fragment.FriendsFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class ContactsFragment: IMFragment<FragmentContactsBinding>() {

    /**
     * Read from the "followerId" argument in initView; null or empty means the logged-in user's
     * own page, as isSelfPage decides.
     */
    var followerId: String? = null

    // Friends tab is only shown on the user's own page
    private val mAdapter by lazy {
        // Evaluated on first access, so followerId must already be set; if it were still null
        // here, isSelfPage would return true and the three-tab layout would be built.
        if (isSelfPage()) {
            friendsFragment = FriendsFragment.newInstance(followerId)
            // Each child gets isKeepOnSwitch copied from this fragment and a reference back to it.
            friendsFragment!!.isKeepOnSwitch = isKeepOnSwitch
            friendsFragment!!.contactsFragment = this
            followsFragment = FollowsListFragment2.newInstance(followerId)
            followsFragment!!.isKeepOnSwitch = isKeepOnSwitch
            followsFragment!!.contactsFragment = this
            fansFragment = FansListFragment.newInstance(followerId)
            fansFragment!!.isKeepOnSwitch = isKeepOnSwitch
            fansFragment!!.contactsFragment = this
            MyViewPager2Adapter(this).apply {
                // Page order fixes tab positions on the own page: friends 0, follows 1, fans 2.
                // mTabTexts must list titles in the same order.
                addFragments(friendsFragment!!, followsFragment!!, fansFragment!!)
            }
        }else{
            followsFragment = FollowsListFragment2.newInstance(followerId)
            followsFragment!!.isKeepOnSwitch = isKeepOnSwitch
            followsFragment!!.contactsFragment = this
            fansFragment = FansListFragment.newInstance(followerId)
            fansFragment!!.isKeepOnSwitch = isKeepOnSwitch
            fansFragment!!.contactsFragment = this
            MyViewPager2Adapter(this).apply {
                // Two pages on another user's page: follows at 0 and fans at 1, matching the
                // two-element mTabTexts.
                addFragments(followsFragment!!, fansFragment!!)
            }
        }
    }
    /**
     * These three are assigned only inside the mAdapter initializer; friendsFragment stays null on
     * another user's page, so every use goes through a safe call.
     */
    var friendsFragment: FriendsFragment? = null
    var followsFragment: FollowsListFragment2? = null
    var fansFragment: FansListFragment? = null
    /**
     * Indexed by page position in the tab mediator, so its length and order must match the
     * adapter's pages.
     */
    private val mTabTexts by lazy{
        if (isSelfPage()) arrayOf(getString(R.string.title_friends), getString(R.string.title_follows), getString(R.string.title_fans))
        else arrayOf(getString(R.string.title_follows), getString(R.string.title_fans))
    }
    /**
     * Set in onResume and cleared in onStop, so it is still true while the fragment is only
     * paused; onMessageEvent reads it.
     */
    private var isResumed = false

    companion object {
        val tabIndexKey = "tab_index"

        /**
         * followerId is put into the bundle only when uId is non-null, so a null uId produces the
         * own page.
         */
        fun newInstance(tabIndex: Int = 0, uId: String? = null): ContactsFragment {
            return newInstanceWithArgs(Bundle().apply {
                putInt(tabIndexKey, tabIndex)
                uId?.apply {
                    putString("followerId", uId)
                }
            })
        }

        /**
         * Arguments are attached before the fragment is added, so initView and refreshTabs can
         * read them.
         */
        fun newInstanceWithArgs(bundle: Bundle? = null): ContactsFragment = ContactsFragment().apply {
            arguments = bundle
        }
    }

    /**
     * When new arguments arrive, the requested tab is selected again and the fans list reloads;
     * follows and friends are left as they are.
     */
    override fun applyArguments(arguments: Bundle?) {
        super.applyArguments(arguments)
        refreshTabs()
        fansFragment?.reloadData()
    }

    override fun error(throwable: Throwable?, what: Int) {
        // An ApiException on request code 0 with error code 140500 is dropped without reaching the
        // base handler; every other error is passed on.
        if (throwable is ApiException && what == 0) {
            if (throwable.errorCode == 140500) {
                return
            }
        }
        super.error(throwable, what)
    }

    override fun initData() {
        binding?.backView?.setOnClickListener {
            // In keep-on-switch mode the back button posts ImNotifyEvent instead of leaving the
            // activity.
            if (isKeepOnSwitch) {
                EventBus.getDefault().post(ImNotifyEvent())
            } else {
                activity?.onBackPressed()
            }
        }
        binding?.moreView?.setOnClickListener {
            activity ?: return@setOnClickListener
            // Attach list anchored at moreView and shifted 8dp; openBlacklist ignores the text, so
            // any entry opens the blacklist screen.
            XPopup.Builder(requireActivity()).hasShadowBg(false).isLightStatusBar(true).apply {
                atView(binding?.moreView).offsetX(SizeUtils.dp2px(8f)).asAttachList(blacklistItems,
                    null, { position, text ->
                        openBlacklist(text)
                    },
                    R.layout.attach_room_list_view,
                    R.layout.attach_room_list_item_view).show()
            }
        }
        binding?.sortView?.setOnClickListener { showSortMenu(it) }
        binding?.addFriendsView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                activity?.let { AddFriendsActivity.start(it) }
            }
        })
    }

    override fun initView() {
        // Must run before mAdapter is read a few steps below, since the adapter picks its pages
        // from followerId.
        followerId = arguments?.getString("followerId")
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Sorting is offered on the own page, except on the first tab
                binding?.sortView?.isVisible = isSelfPage() && binding?.viewPager?.currentItem != 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // First access to mAdapter, which creates the child fragments.
        binding?.viewPager?.adapter = mAdapter
        if (binding?.tabLayout != null && binding?.viewPager != null) {
            // Tab titles come from mTabTexts, but the text is set only when the tab already has a
            // custom view containing R.id.content.
            TabLayoutMediator(binding?.tabLayout!!, binding?.viewPager!!,
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    tab.customView?.findViewById<TextView>(R.id.content)?.text =
                        mTabTexts[position]
                }).attach()
        }
        // Runs after the mediator has created the tabs, so getTabAt can find the requested one.
        refreshTabs()
    }

    override fun initListener() {
        super.initListener()
        setTag("ContactsFragment")
        // Paired with the matching call on EventBus.getDefault() in onDestroyView.
        EventBus.getDefault().register(this)
        // Add-friends and more buttons are hidden in keep-on-switch mode.
        binding?.addFriendsView?.isVisible = !isKeepOnSwitch
        binding?.moreView?.isVisible = !isKeepOnSwitch
    }
    var blacklistItems: Array<String> = arrayOf("黑名单")
    private fun refreshTabs() {
        if (!isSelfPage()) {
            binding?.moreView?.isVisible = false
        }
        // Falls back to 1 when no index is stored, although newInstance always stores one,
        // defaulting to 0. Example: newInstance(2) on the own page opens the fans tab.
        val tabIndex = arguments?.getInt(tabIndexKey, 1) ?: 1
        binding?.run {
            // Both the tab and the pager are set; passing false to setCurrentItem makes the jump
            // without a scroll animation.
            tabLayout?.getTabAt(tabIndex)?.select()
            viewPager?.setCurrentItem(tabIndex, false)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        FragmentContactsBinding.inflate(inflater, container, attachToRoot)

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; only a RefreshFollowsAndFansEvent whose activityClass is
     * ContactsFragment triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent is RefreshFollowsAndFansEvent) {
            if (ContactsFragment::class.java == messageEvent.activityClass) {
                // Lists are only reloaded while this page is not in the foreground
                if (!isResumed) {
                    followsFragment?.reload()
                    fansFragment?.reloadData()
                    friendsFragment?.refreshList()
                }
            }
        }
    }
    override fun onPause() {
        super.onPause()
        // The soft keyboard is hidden whenever this fragment pauses.
        activity?.let {
            KeyboardUtils.hideSoftInput(it)
        }
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onStop() {
        super.onStop()
        isResumed = false
    }

    /**
     * The menu depends on item.type: type 1 gets the remove-special-follow entry, and any other
     * type gets the add entry.
     */
    fun showItemMenu(item: RoomAvatarInfoBean) {
        activity ?: return
        XPopup.Builder(requireActivity())
            .isLightStatusBar(true)
            .run {
                val items = if (item.type == 1) mSpecialMenuItem else mNormalMenuItem
                val view = asCenterList(null, items, null,
                    -1,
                    { position, text ->
                        onActionMenuItemClick(text, item)
                    },
                    R.layout.bottom_list_view_with_cancel,
                    R.layout.bottom_list_item_view
                ).show()
                // The cancel row is wired once the popup view is laid out. If it is not laid out
                // yet, a one-shot layout listener does the wiring, and it removes itself first so
                // later layouts don't attach it again.
                if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                    view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                        view.dismiss()
                    }
                } else {
                    view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            v.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                                view.dismiss()
                            }
                        }
                    })
                }
            }
    }

    private val mSpecialMenuItem by lazy {
        arrayOf(
            getString(R.string.str_remove_special_follow),
            getString(R.string.str_set_remarks),
            getString(R.string.str_cancel_follow)
        )
    }
    private val mNormalMenuItem by lazy {
        arrayOf(
            getString(R.string.str_add_special_follow),
            getString(R.string.str_set_remarks),
            getString(R.string.str_cancel_follow)
        )
    }

    /**
     * Dispatches by comparing the clicked text with the same string resources used to build the
     * menus, so those labels must stay distinct.
     */
    fun onActionMenuItemClick(text: String, item: RoomAvatarInfoBean) {
        when (text) {
            getString(R.string.str_remove_special_follow) -> {
                // Removal sends 2 in both numeric slots; the add case below sends 1, matching the
                // 1 and 2 types in handleSpecialFollowResult.
                HttpUtil.saveFollowType(this, 2, item.followerId.toString(), 2)
            }
            getString(R.string.str_add_special_follow) -> {
                HttpUtil.saveFollowType(this, 1, item.followerId.toString(), 1)
            }
            getString(R.string.str_set_remarks) -> {
                activity?.let { activity ->
                    FollowRemarkPopup(activity, item.userProfile?.id ?: 0).apply {
                        onSureClickListener = { remarkText ->
                            HttpUtil.updateRemark(this@ContactsFragment, item.followerId, remarkText)
                        }
                    }.let {
                        // The popup is destroyed on dismiss and closes on an outside touch or the
                        // back key.
                        XPopup.Builder(activity)
                            .isDestroyOnDismiss(true)
                            .dismissOnTouchOutside(true)
                            .dismissOnBackPressed(true)
                            .asCustom(it)
                            .show()
                    }
                }
            }
            getString(R.string.str_cancel_follow) -> {
                // Unfollow; 2 matches the cancel-follow case in handleFollowResult.
                HttpUtil.saveRoomFollow(this, 2, item.followerId.toString(), 2)
            }
        }
    }

    fun showSortMenu(anchor: View) {
        activity ?: return
        val fragments = mAdapter.fragments
        // Captured once when the menu opens, so the click handler acts on the tab that was visible
        // at that moment.
        val items = fragments.getOrNull(binding?.viewPager?.currentItem ?: 0)
        val view = XPopup.Builder(requireActivity())
            .hasShadowBg(false)
            .isLightStatusBar(true)
            .atView(anchor)
            .asAttachList(getSortOptions(),
                null,
                { position, _ ->
                    when (items) {
                        is FriendsFragment -> {
                            // The chosen position is stored in that tab's sort index, then that
                            // child is asked to re-sort by the same position.
                            friendsSortIndex = position
                            friendsFragment?.setPage(position)
                        }
                        is FansListFragment -> {
                            fansSortIndex = position
                            fansFragment?.setFilterType(position)
                        }
                        else -> {
                            // Reached by any page that is not friends or fans, which is the
                            // follows page.
                            followsSortIndex = position
                            followsFragment?.reloadWithSort(position)
                        }
                    }
                },
                R.layout.attach_room_list_view,
                R.layout.attach_room_list_item_view
            ).show()
        // Highlight the sort option currently chosen for the visible tab
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView ?: return
            // Rows are matched to sort indices by child position. Example: with fansSortIndex 1 on
            // the fans tab, the second row is highlighted and the first turns white.
            for ((index, item) in recyclerView.children.withIndex()) {
                val tv = item.findViewById<TextView>(R.id.tv_text)
                val isSelect = when (items) {
                    is FriendsFragment -> friendsSortIndex == index
                    is FansListFragment -> fansSortIndex == index
                    else -> followsSortIndex == index
                }
                if (isSelect) {
                    tv.setTextColor(Color.parseColor("#F56F28"))
                }else {
                    tv.setTextColor(Color.WHITE)
                }
            }
        }else {
            // Same highlighting, done after the first layout; the listener removes itself so it
            // runs only once.
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    val recyclerView = v.findViewById<RecyclerView>(R.id.recyclerView) ?: return
                    for ((index, item) in recyclerView.children.withIndex()) {
                        val tv = item.findViewById<TextView>(R.id.tv_text)
                        val isSelect = when (items) {
                            is FriendsFragment -> friendsSortIndex == index
                            is FansListFragment -> fansSortIndex == index
                            else -> followsSortIndex == index
                        }
                        if (isSelect) {
                            tv.setTextColor(Color.parseColor("#F56F28"))
                        }else {
                            tv.setTextColor(Color.WHITE)
                        }
                    }
                }
            })
        }
    }

    private fun getSortOptions(): Array<String>? {
        // Labels depend on the fragment type at the current pager position, and the result is null
        // only when that position has no fragment. The label at position 0 corresponds to index 0
        // passed to setPage, setFilterType or reloadWithSort.
        val fragments = mAdapter.fragments
        val items = fragments.getOrNull(binding?.viewPager?.currentItem ?: 0)
        return items?.let {
            when(it) {
                is FriendsFragment -> {
                    arrayOf("最新好友", "最早好友")
                }
                is FansListFragment -> {
                    arrayOf("最新粉丝","最早粉丝")
                }
                else -> {
                    arrayOf("最新关注","最早关注")
                }
            }
        }
    }

    /**
     * Each tab's sort index starts at 0, the first option, and lives only in this fragment
     * instance.
     */
    var friendsSortIndex = 0
    var followsSortIndex = 0
    var fansSortIndex = 0

    fun openBlacklist(text: String) {
        // The text argument is not used; any entry opens the same screen.
        activity?.let { BlackListActivity.start(it) }
    }

    // True when no followerId is given or it belongs to the logged-in user
    fun isSelfPage(): Boolean {
        // Example: followerId "42" with current uid 42 gives true, and with uid 7 gives false; a
        // null or empty followerId gives true without checking the current user.
        if (!TextUtils.isEmpty(followerId)) {
            if (followerId != AppUtil.getCurrentUser()?.uid.toString()) {
                return false
            }
        }
        return true
    }

    fun handleFollowResult(result: ResponseItem<RoomAvatarInfoBean>?, type: Int = 0, targetId: String?) {
        // Acts only on code 0 with non-null data. Type 1 or 2 picks the toast, and the follows and
        // fans lists get the new relation, which counts as followed only for type 1. A null
        // targetId becomes 0.
        if (result?.code == 0 && result.data != null) {
            when(type) {
                1 -> {
                    showMessageWithIcon("关注成功", 0)
                }
                2 -> {
                    showMessageWithIcon("已取消关注", 0)
                }
            }
            followsFragment?.updateRelation(targetId?.toLong() ?: 0, type == 1)
            fansFragment?.updateFollowRelation(targetId?.toLong() ?: 0, type == 1)
        }
    }

    fun updateRemark(uid: Long, remarkText: String) {
        // The follows and fans lists are patched in place, while the friends list is reloaded in
        // full.
        followsFragment?.updateRemark(uid, remarkText)
        fansFragment?.updateRemark(uid, remarkText)
        friendsFragment?.reloadList()
    }

    fun handleSpecialFollowResult(result: ResponseItem<Boolean>?, type: Int = 0, targetId: String?) {
        // Same pattern as handleFollowResult, except data must be exactly true; it updates the
        // special-follow flag instead of the relation.
        if (result?.code == 0 && result.data == true) {
            when(type) {
                1 -> {
                    showMessageWithIcon("已加入特别关注", 0)
                }
                2 -> {
                    showMessageWithIcon("已移出特别关注", 0)
                }
            }
            followsFragment?.updateType(targetId?.toLong() ?: 0, type == 1)
            fansFragment?.updateUserType(targetId?.toLong() ?: 0, type == 1)
        }
    }

}
