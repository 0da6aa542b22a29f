/*
 * Lets the user pick people from four tabs (online users, friends, follows, fans) and sends them
 * to the server as room managers in one request. Each tab is a lazily built fragment that gets a
 * copy of mArgs plus mRoomManagers and reports check changes back to this popup through listener
 * callbacks. Every callback rebuilds the merged pick set with getCheckList and passes its size to
 * updateAddButton, which stores the size as a tag on the add button. onClick reads that tag,
 * checks it against the limit in mParam, and then submits the joined ids with
 * HttpUtil.setRoomManagers.
 */
package com.valvavia.sly.android.dialog.room

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.listener.CheckUpdateListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.adapter.room.UserListAdapter
import com.valvavia.sly.android.dialog.BaseRoomListPopup
import com.valvavia.sly.android.event.RefreshRoomListPopupEvent
import com.valvavia.sly.android.fragment.ChooseFansListFragment
import com.valvavia.sly.android.fragment.ChooseFollowsListFragment
import com.valvavia.sly.android.fragment.room.RoomListFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastUtil
import org.greenrobot.eventbus.EventBus

/**
 * <p>
 * 房间管理员选择弹窗
 *
 * @see BaseRoomListPopup
 */
class RoomManagerChoosePopup(private val hostActivity: BaseStartGameActivity, roomId: String, private val mParam: Pair<Int, Int>) :
    BaseRoomListPopup(hostActivity, 2, roomId), CheckUpdateListener, LoadingRequestListener {

    private var roomTab: TabLayout? = null
    private var roomPager: ViewPager2? = null
    private var addManagerButton: Button? = null

    /**
     * Put into every tab's arguments as roomManager when the fragments are first built, which
     * happens when onCreate creates pagerAdapter, so it has to be assigned before onCreate.
     */
    var mRoomManagers: ArrayList<String>? = null
    private var checkedCount = 0

    /**
     * Bundle(mArgs) copies the base arguments, so the extra keys set here stay out of mArgs and
     * out of the other tabs' bundles.
     */
    private val userListFragment: RoomListFragment by lazy {
        val args = Bundle(mArgs)
        args.putString("key", "在线用户")
        args.putBoolean("isSelectingUserList", true)
        args.putStringArrayList("roomManager", mRoomManagers)
        RoomListFragment.newInstance(args).also {
            it.mCheckUpdateListener = this
        }
    }

    /**
     * Uses the same fragment class as fansFragment; the only difference between the two is
     * listType = 1, set here.
     */
    private val friendsFragment: ChooseFansListFragment by lazy {
        val args = Bundle(mArgs)
        args.putBoolean("isSelectingUserList", true)
        args.putStringArrayList("roomManager", mRoomManagers)
        args.putInt("darkTheme", 1)
        ChooseFansListFragment.create(args).also {
            it.listType = 1
            it.setCheckUpdateListener(this)
        }
    }

    private val followsFragment: ChooseFollowsListFragment by lazy {
        val args = Bundle(mArgs)
        args.putBoolean("isSelectingUserList", true)
        args.putStringArrayList("roomManager", mRoomManagers)
        args.putInt("darkTheme", 1)
        ChooseFollowsListFragment.newInstance(args).also {
            it.setCheckUpdateListener(this)
        }
    }

    private val fansFragment: ChooseFansListFragment by lazy {
        val args = Bundle(mArgs)
        args.putBoolean("isSelectingUserList", true)
        args.putStringArrayList("roomManager", mRoomManagers)
        args.putInt("darkTheme", 1)
        ChooseFansListFragment.create(args).also {
            it.setCheckUpdateListener(this)
        }
    }

    /**
     * Indexed by pager position in setTabTitle, so this order must match the order of addFragments
     * in pagerAdapter.
     */
    private val tabTitles by lazy {
        arrayOf(
            "在线",
            context.getString(R.string.title_friends),
            context.getString(R.string.title_follows),
            context.getString(R.string.title_fans)
        )
    }

    /**
     * The order of addFragments fixes the page positions 0 to 3: online, friends, follows, fans.
     * onCheckUpdate depends on friends being page 1.
     */
    private val pagerAdapter: MyViewPager2Adapter by lazy {
        MyViewPager2Adapter(hostActivity).apply {
            addFragments(userListFragment, friendsFragment, followsFragment, fansFragment)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_room_manager_choose
    }

    override fun onCreate() {
        super.onCreate()
        roomTab = findViewById(R.id.room_tab)
        roomPager = findViewById(R.id.room_pager)
        addManagerButton = findViewById(R.id.room_manager_add)
        // The adapter has to be set before TabLayoutMediator.attach, because attach throws when
        // the ViewPager2 has no adapter.
        roomTab?.let { tab ->
            roomPager?.let { pager ->
                pager.adapter = pagerAdapter
                TabLayoutMediator(tab, pager) { tabContent: TabLayout.Tab, position: Int ->
                    setTabTitle(tabContent, position)
                }.attach()
            }
        }
        // Starts at 0 picks, so the button label shows 0 and the button stays disabled until
        // something is checked.
        addManagerButton?.let { button ->
            updateAddButton(0)
            button.setOnClickListener(this)
        }
    }

    private fun setTabTitle(tabContent: TabLayout.Tab, position: Int) {
        // A title is set only when the tab has a custom view containing R.id.content; otherwise
        // the tab keeps no text.
        tabContent.customView?.findViewById<TextView?>(R.id.content)?.text = tabTitles[position]
    }

    /**
     * The size is stored under the tag key Int.MAX_VALUE so that onClick can read it back. The
     * button is enabled only when mParam.first does not exceed mParam.second and at least one user
     * is picked.
     */
    private fun updateAddButton(size: Int) {
        addManagerButton?.let { button ->
            button.setTag(Int.MAX_VALUE, size)
            button.text = button.resources.getString(R.string.room_manager_add, size)
            button.isEnabled = mParam.first <= mParam.second && size > 0
        }
    }

    override fun onClick(v: View?) {
        if (v == addManagerButton) {
            // Falls back to 0 if the tag was never set.
            val itemSize = v?.getTag(Int.MAX_VALUE) as? Int ?: 0
            // Example: with mParam (3, 5), picking 3 gives 6, which is over 5, so a toast is shown
            // and no request is sent; picking 2 gives 5 and goes ahead.
            val selectedCount = mParam.first + itemSize
            if (selectedCount > mParam.second) {
                ToastUtil.showUnusualTip("可设管理人员数超过上限")
                return
            }
            val checkList = getCheckList()
            if (checkList.isNotEmpty()) {
                // The ids are sent as one comma-separated string, and this popup is passed as the
                // request listener.
                HttpUtil.setRoomManagers(
                    this@RoomManagerChoosePopup,
                    mRoomId,
                    "1",
                    checkList.joinToString(",")
                )
            }
        }
    }

    /**
     * The set merges picks from the user, friends, follows and fans tabs, so a user checked in two tabs
     * counts once. Entries with a null userProfile are skipped.
     */
    fun getCheckList(): Set<String> {
        // 房间用户选择
        val userIds: MutableSet<String> =
            (userListFragment.getCurrentAdapter() as? UserListAdapter)?.getCheckedUserIds() ?: mutableSetOf()
        // These adapters can be null before a tab's fragment has built its list; a null adapter
        // adds nothing to the set.
        val followSelectedList = followsFragment.adapter?.selectedList
        val fansSelectedList = fansFragment.adapter?.selectedList
        val friendsSelectedList = friendsFragment.adapter?.selectedList
        // Profile ids are turned into strings, so the same person picked in another tab matches
        // the string already in the set.
        friendsSelectedList?.let {
            for (friendItem in it) {
                friendItem.userProfile?.let { userProfile ->
                    userIds+="${userProfile.id}"
                }
            }
        }
        followSelectedList?.let {
            if (it.isNotEmpty()) {
                for (followItem in it) {
                    followItem.userProfile?.let { userProfile ->
                        userIds+="${userProfile.id}"
                    }
                }
            }
        }

        fansSelectedList?.let {
            if (it.isNotEmpty()) {
                for (fansItem in it) {
                    fansItem.userProfile?.let { userProfile ->
                        userIds+="${userProfile.id}"
                    }
                }
            }
        }
        return userIds.toSet()
    }

    /**添加管理后的回调
     */
    fun onManagerAddResult(response: ResponseItem<JsonObject>?, op: String) {
        // A null or failed response does nothing, and the popup stays open.
        if (response != null && response.isSuccess()) {
            hostActivity.refreshRoomInfo()
            EventBus.getDefault().post(RefreshRoomListPopupEvent(null, 1))
            ToastUtil.showSuccessTip(response.errmsg)
            dismiss()
        }
    }

    /**
     * The reported count is not used for the label; the merged set is recounted so that a user
     * checked in two tabs counts once.
     */
    override fun onCheckedCountChanged(countChecked: Int) {
        checkedCount = countChecked
        updateAddButton(getCheckList().size)
    }

    override fun onCheckUpdate(listPosition: Int) {
        // Page 1 toggles the friends adapter; any other page toggles the fans adapter.
        val adapter = if (roomPager?.currentItem == 1) friendsFragment.adapter else fansFragment.adapter
        if (adapter != null) {
            adapter.toggleSelected(listPosition)
        }
        updateAddButton(getCheckList().size)
    }

    /**
     * Toggles a row in the follows tab, then recounts the merged selection.
     */
    override fun onItemClick(listPosition: Int) {
        val adapter = followsFragment.adapter
        if (adapter != null) {
            adapter.toggleSelected(listPosition)
        }
        updateAddButton(getCheckList().size)
    }

    override fun addInnerContent() {
        super.addInnerContent()
        val listContainer : View? = findViewById(R.id.room_list_container)
        listContainer?.let {
            val layoutParams = it.layoutParams
            // Sizes the list container: 360×498 dp when not in bottom mode, and 360×360 dp in
            // bottom mode. Nothing changes if the container or its layoutParams is null.
            layoutParams?.apply {
                //全屏和半屏的宽高处理
                if (!BaseRoomListPopup.isBottomMode()) {
                    this.height = com.blankj.utilcode.util.SizeUtils.dp2px(498f)
                    this.width = com.blankj.utilcode.util.SizeUtils.dp2px(360f)
                } else {
                    this.height = com.blankj.utilcode.util.SizeUtils.dp2px(360f)
                    this.width = com.blankj.utilcode.util.SizeUtils.dp2px(360f)
                }
            }
        }

    }

}
