/*
 * Shows a two-tab pager of a user's follows and fans lists, where the user id comes in as an
 * intent extra and the fans tab can be opened first. initViews stores that id before it first
 * reads the lazy pager adapter, so both fragments are built with it. The adapter's initializer
 * also keeps the fragments in fields, which lets a matching refresh event reload both lists. The
 * more button opens a popup menu whose selection starts the blacklist screen, and the button is
 * hidden when the lists belong to someone else. One API error code on request 0 is dropped instead
 * of being passed to the base handler.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.RefreshFollowsAndFansEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.fragment.FansListFragment
import com.valvavia.sly.android.fragment.FollowsListFragment
import com.valvavia.sly.android.util.AppUtil as UserManager
import common.popup.dialog.DialogBuilder
import common.popup.dialog.listener.ItemSelectListener
import kotlinx.android.synthetic.main.activity_follows_and_fans.*

/**
 * 粉丝、关注 列表
 */
class FollowsAndFansActivity : BaseActivity() {
    // The followerId extra is written only when non-null, so without it getStringExtra returns
    // null and both fragments are created with a null id.
    companion object Launcher{
        /**
         * @param isFans true则打开粉丝界面，否则关注界面
         * @param followerId 被关注者的id
         */
        fun start(activity: Activity, isFans: Boolean = false, followerId: String? = null){
            val intent = Intent(activity, FollowsAndFansActivity::class.java)
            intent.putExtra("IS_FANS", isFans)
            if (null != followerId) {
                intent.putExtra("followerId", followerId)
            }
            activity.startActivity(intent)
        }
    }
    private var followsFragment: FollowsListFragment? = null // 关注列表
    private var fansFragment: FansListFragment? = null // 粉丝列表
    private var followerId: String? = null // 被关注者的id
    /**
     * ViewPager2适配器
     */
    private val pagerAdapter by lazy {
        // This runs on first access, which is the adapter assignment in initViews after followerId
        // has been read from the intent; touching pagerAdapter earlier would build both fragments
        // with a null id.
        val fls = FollowsListFragment.newInstance(followerId)
        followsFragment = fls
        val fas = FansListFragment.newInstance(followerId)
        fansFragment = fas
        MyViewPager2Adapter(this).apply {
            addFragments(
                fls, fas
            )
        }
    }

    /**
     * Tab数据
     */
    private val tabTitles by lazy {
        // Titles are looked up by tab position, so this order must match the addFragments order:
        // follows at 0, fans at 1.
        arrayOf(
            getString(R.string.title_follows),
            getString(R.string.title_fans))
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_follows_and_fans
    }

    override fun bindListeners() {
        iv_follows_back.setOnClickListener {
            onBackPressed()
            finish()
        }

        iv_more.setOnClickListener {
            DialogBuilder.PopupBuilder(this)
                .setFocusable(false)
                .setOutsideTouchable(true)
                .setAnchorView(iv_more)
                .setOffsetX(12)
                .setOffsetY(-10)
                .setItems(
                    moreMenuItems,
                    null,
                    object : ItemSelectListener {
                        override fun onItemSelected(position: Int, text: String) {
                            openBlackList(text)
                        }
                    },
                    R.layout.attach_room_list_view,
                    R.layout.attach_room_list_item_view
                )
                .show()
        }
    }

    //弹窗菜单内容
    private var moreMenuItems = arrayOf("")

    private fun openBlackList(des: String) {
        BlackListActivity.start(this)
    }

    override fun initViews() {
        followerId = intent.getStringExtra("followerId")
        setStatusBar()
        view_pager_follows.adapter = pagerAdapter
        // With only two pages, a limit of 2 lets the pager create both fragments ahead of time.
        view_pager_follows.offscreenPageLimit = 2
        TabLayoutMediator(
            tab_follows,
            view_pager_follows,
            TabLayoutMediator.TabConfigurationStrategy { tab, position -> tab.text = tabTitles[position] }).attach()
        // Index 1 is the fans page, because it was added second in the adapter.
        if (intent.getBooleanExtra("IS_FANS", false)) {//需要打开粉丝列表，执行如下操作
            tab_follows.getTabAt(1)?.select()
            view_pager_follows.currentItem = 1
        }

        if (!TextUtils.isEmpty(followerId)) { // 是别人的关注和粉丝，只可查看，不可编辑
            val user = UserManager.getUser()
            // A null user gives the string "null", which never equals a real id, so the menu is
            // hidden. For example, followerId "42" with a logged-in uid of 42 compares "42" to
            // "42", and the menu stays visible.
            if (followerId != user?.uid.toString()) {
                iv_more.visibility = View.GONE
            }
        }
    }

    override fun error(t: Throwable?, requestId: Int) {
        // 该错误码不做处理
        if (t is ApiException && requestId == 0 && t.errorCode == 140500) return

        super.error(t, requestId)
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        when (messageEvent) {
            is RefreshFollowsAndFansEvent -> {
                // The event names its target screen, so refresh events aimed at other activities
                // are ignored here; the safe calls skip fragments that have not been built yet.
                if (FollowsAndFansActivity::class.java == messageEvent.activityClass) {
                    LogUtils.d("FollowsAndFansActivity -> RefreshFollowsAndFansEvent")
                    followsFragment?.refresh()
                    fansFragment?.refresh()
                }
            }

        }
    }

}
