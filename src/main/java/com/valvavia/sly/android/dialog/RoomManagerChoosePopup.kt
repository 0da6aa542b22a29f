/*
 * Shows a three-tab popup (online users, follows, fans) where the user picks people to make room
 * managers, then submits all their ids in one request. The three list fragments are built lazily
 * from copies of the popup's arguments plus the current manager list, and report selection changes
 * back through accept, onItemClick and onCheckUpdate. Each of those recomputes a combined count
 * and passes it to updateAddButton, which stores it in the button's tag, label and enabled state.
 * onClick checks that count against the limit in mParam, gathers ids with getCheckList and calls
 * updateRoomManagers; addRoomManagerCallback then refreshes the host and closes the popup on
 * success.
 */
package com.valvavia.sly.android.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.util.Consumer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.adapter.room.UserListAdapter
import com.valvavia.sly.android.event.RefreshRoomListPopupEvent
import com.valvavia.sly.android.fragment.ChooseFansListFragment
import com.valvavia.sly.android.fragment.ChooseFollowsListFragment
import com.valvavia.sly.android.fragment.room.RoomListFragment
import com.valvavia.sly.android.http.ResponseItemV2
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import app.listener.CheckUpdateListener
import com.valvavia.sly.android.util.ToastUtil
import com.valvavia.sly.android.util.LoadingRequestListener as LoadStateListener
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import org.greenrobot.eventbus.EventBus
class RoomManagerChoosePopup(
    private val hostActivity: BaseStartGameActivity,
    roomId: String, private val mParam: Pair<Int, Int>
) :
    BaseRoomListPopup(hostActivity, 2, roomId), LoadStateListener,
    CheckUpdateListener,
    Consumer<Int> {
    private var addButton: Button? = null
    /**
     * Built on first access, which happens in onCreate through pagerAdapter, so mRoomManagers must
     * be set before then for the fragment to receive it; its count listener is this popup's
     * accept.
     */
    private val userListFragment by lazy {
        RoomListFragment.newInstance(Bundle(mArgs).apply {
            putString("key", "在线用户")
            putBoolean("isSelectingUserList", true)
            putStringArrayList("roomManager", mRoomManagers)
        }).apply {
            setCheckCountListener(this@RoomManagerChoosePopup)
        }
    }
    private val followsFragment by lazy {
        ChooseFollowsListFragment.newInstance(Bundle(mArgs).apply {
            putBoolean("isSelectingUserList", true)
            putStringArrayList("roomManager", mRoomManagers)
        }).apply {
            setCheckUpdateListener(this@RoomManagerChoosePopup)
        }
    }
    private val fansFragment by lazy {
        ChooseFansListFragment.create(Bundle(mArgs).apply {
            putBoolean("isSelectingUserList", true)
            putStringArrayList("roomManager", mRoomManagers)
        }).apply {
            setCheckUpdateListener(this@RoomManagerChoosePopup)
        }
    }
    private val pagerAdapter by lazy {
        MyViewPager2Adapter(
            hostActivity
        ).apply {
            setFragments(userListFragment, followsFragment, fansFragment)
        }
    }
    /**
     * Index order matches the fragment order given to setFragments, so tab n labels page n; the
     * else branch is never reached for a size of three.
     */
    private val tabItems: Array<String> by lazy {
        Array(3) {
            when (it) {
                0 -> "在线"
                1 -> context.getString(R.string.title_follows)
                2 -> context.getString(R.string.title_fans)
                else -> ""
            }
        }
    }
    private var tabLayout: TabLayout? = null
    private var pager: ViewPager2? = null
    /**
     * Ids already managing the room, put into every fragment's arguments; read only when the
     * fragments are first built.
     */
    var mRoomManagers: ArrayList<String>? = null
    override fun addInnerContent() {
        super.addInnerContent()
        findViewById<View>(R.id.room_list_container)?.run {
            layoutParams?.apply {
                // Both layouts are 360dp wide; the tall one raises height from 360dp to 440dp.
                // Nothing changes if the container or its layout params are missing.
                if (BaseRoomListPopup.useTallLayout()) {
                    height = SizeUtils.dp2px(440f)
                    width = SizeUtils.dp2px(360f)
                } else {
                    height = SizeUtils.dp2px(360f)
                    width = SizeUtils.dp2px(360f)
                }
            }
        }
    }

    override fun onItemClick(position: Int) {
        // Flips the check flag of the follows row at position, treating a null flag as unchecked,
        // then redraws the whole list and recounts.
        followsFragment.getListAdapter()?.data?.let {
            it[position]?.check = !(it[position]?.check ?: false)
        }
        followsFragment.getListAdapter()?.notifyDataSetChanged()
        updateAddButton(followFansCheckedCount() + selectedCount)
    }

    override fun onCheckUpdate(position: Int) {
        // Same toggle as onItemClick, applied to the fans list.
        fansFragment.getListAdapter()?.data?.let {
            it[position]?.check = !(it[position]?.check ?: false)
        }
        fansFragment.getListAdapter()?.notifyDataSetChanged()
        updateAddButton(followFansCheckedCount() + selectedCount)
    }

    /**
     * 待添加为`管理员`的用户ID
     */
    fun getCheckList(): MutableSet<String> {
        // Ids from all three tabs go into one set, so a user checked in more than one tab is sent
        // once. The button count counts a user checked in both follows and fans once.
        var checklist =
            ((userListFragment.getUserListAdapter() as? UserListAdapter)?.getCheckedIds()
                ?: mutableSetOf())

        val followCheckList = followsFragment.getListAdapter()?.getCheckedList()
        val fansCheckList = fansFragment.getListAdapter()?.getCheckedList()
        if (followCheckList?.size ?: 0 > 0) {
            followCheckList?.forEach {
                it.userProfile?.let {
                    checklist.add(it.id.toString())
                }
            }
        }
        if (fansCheckList?.size ?: 0 > 0) {
            fansCheckList?.forEach {
                it.userProfile?.let {
                    checklist.add(it.id.toString())
                }
            }
        }
        return checklist
    }

    override fun onClick(v: View?) {
        if (v == addButton) {
            // Reads the count stored by updateAddButton; with mParam (2, 5), three selected gives
            // 5 and is allowed, while four gives 6 and shows the limit error.
            val targetCount = (v?.getTag(Int.MAX_VALUE)) as? Int ?: 0
            if (targetCount + mParam.first > mParam.second) {
                ToastUtil.showError("可设管理人员数超过上限")
            } else {
                val checklist = getCheckList()
                // An empty set sends nothing; otherwise "1" is passed as the op argument with the
                // ids joined by commas, e.g. 12,34.
                if (checklist.size > 0)
                    ApiUrls.updateRoomManagers(this, mRoomId, "1", checklist.joinToString(","))
            }

        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_room_manager_choose
    }

    override fun onCreate() {
        super.onCreate()
        tabLayout = findViewById(R.id.room_tab)
        pager = findViewById(R.id.room_pager)
        addButton = findViewById(R.id.room_manager_add)
        // The adapter is set before the mediator attaches, and only when both views were found.
        pager?.let {
            tabLayout?.apply {
                it.adapter = pagerAdapter
                TabLayoutMediator(this, it) { t, position ->
                    t.text = tabItems[position]
                }.attach()
            }
        }
        addButton?.apply {
            // Starts at zero so the button stays disabled until something is checked.
            updateAddButton(0)
            setOnClickListener(this@RoomManagerChoosePopup)
        }
    }

    /**
     * Count reported through accept by the online-users tab; added to the follows and fans count
     * for every button update.
     */
    private var selectedCount = 0
    override fun accept(t: Int?) {
        selectedCount = t ?: 0
        updateAddButton(selectedCount + followFansCheckedCount())
    }

    /**
     * Follows and fans entries are merged and de-duplicated by profile id, and entries without a
     * profile are not counted; one user checked in both lists plus one entry with no profile gives
     * 1.
     */
    private fun followFansCheckedCount(): Int =
        (followsFragment.getListAdapter()?.getCheckedList().orEmpty() +
            fansFragment.getListAdapter()?.getCheckedList().orEmpty())
            .mapNotNull { it.userProfile?.id?.toString() }.toSet().size

    private fun updateAddButton(maxCount: Int) {
        addButton?.run {
            // 已选人数记在tag中，点击时用于校验上限
            setTag(Int.MAX_VALUE, maxCount)
            text = resources.getString(R.string.room_manager_add, maxCount)
            // Disabled whenever mParam.first already exceeds mParam.second, whatever is selected.
            isEnabled = mParam.first <= mParam.second && maxCount > 0
        }
    }

    fun addRoomManagerCallback(data: ResponseItemV2<CacheMemoryStaticUtils>?, op: String) {
        // On failure nothing happens and the popup stays open; on success the host reloads its
        // manager list and other room list popups are told to refresh before this one dismisses.
        if (data?.isSuccess() == true) {
            hostActivity.requestRoomManagerList()
            EventBus.getDefault().post(RefreshRoomListPopupEvent(null, 1))
            ToastUtil.showSuccess(data.errmsg)
            dismiss()
        }
    }
}
