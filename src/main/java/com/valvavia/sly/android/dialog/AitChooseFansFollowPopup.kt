/*
 * Bottom popup for picking a user from three tabs: friends, follows and fans. Each tab is a list
 * fragment in a ViewPager2, and TabLayoutMediator binds the tab titles. The fragments report taps
 * through the CheckUpdateListener callbacks. The popup then looks up the tapped row's followerId
 * in the profile cache, hands userid and displayName to onChooseListener and dismisses. The
 * fragments are created only when onCreate first reads mAdapter, so the select callbacks return
 * early if they run before that.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.listener.CheckUpdateListener
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.fragment.ChooseFansListFragment
import com.valvavia.sly.android.fragment.ChooseFollowsListFragment
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.TabLayout

class AitChooseFansFollowPopup constructor(context: Context) : BottomPopupView(context), CheckUpdateListener {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_choose_ait
    }

    /**
     * Gives 1 in dark mode and 0 otherwise; every fragment receives this value under "darkTheme".
     */
    private val mDarkTheme: Int by lazy {
        if (AppUtil.isDarkMode()) 1 else 0
    }

    private val mViewPage: ViewPager2 by lazy {
        findViewById(R.id.view_pager)
    }
    private val mTabLayout: TabLayout by lazy {
        findViewById(R.id.tab_layout)
    }

    private val mIvClose: ImageView by lazy {
        findViewById(R.id.iv_close)
    }

    /**
     * The order must match the fragment order in mAdapter: index 0 is friends, 1 is follows, 2 is
     * fans.
     */
    private val mTabTexts by lazy {
        arrayOf(
            context.getString(R.string.title_friends),
            context.getString(R.string.title_follows),
            context.getString(R.string.title_fans)
        )
    }

    /**
     * Never invoked when the cached profile is missing, so a tap on such a row does nothing.
     */
    var onChooseListener: ((userId: Long?, userName: String) -> Unit)? = null


    /**
     * Tabs without a custom view or a content TextView are left without a title.
     */
    private fun bindTabText(tab: com.google.android.material.tabs.TabLayout.Tab, position: Int) {
        tab.customView?.findViewById<TextView?>(R.id.content)?.also { textView ->
            textView.text = mTabTexts[position]
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }


   /**
    * These fields stay null until mAdapter is first read.
    */
   private var friendsFragment: ChooseFansListFragment? = null
    private var followsFragment: ChooseFollowsListFragment? = null
   private var fansFragment: ChooseFansListFragment? = null

    private val mAdapter: MyViewPager2Adapter by lazy {
        // The cast throws if the popup was built with a context that is not a FragmentActivity.
        val activity = this.context as FragmentActivity
        friendsFragment = ChooseFansListFragment.create(Bundle().apply {
            putBoolean("showCheck", false)
            putInt("darkTheme", mDarkTheme)
        }).apply {
            // listType 1 is the only thing that sets this instance apart from the fans fragment,
            // which is created with the same bundle values.
            listType = 1
        }
        followsFragment =
            ChooseFollowsListFragment.newInstance(Bundle().apply {
                putBoolean("showCheck", false)
                putInt("darkTheme", mDarkTheme)
            })

        fansFragment =
            ChooseFansListFragment.create(Bundle().apply {
                putBoolean("showCheck", false)
                putInt("darkTheme", mDarkTheme)
            })
        // All three fragments report taps back to this popup.
        followsFragment?.setCheckUpdateListener(this)
        fansFragment?.setCheckUpdateListener(this)
        friendsFragment?.setCheckUpdateListener(this)
        MyViewPager2Adapter(activity).apply {
            addFragments(friendsFragment!!, followsFragment!!, fansFragment!!)
        }
    }

    /**
     * Page 0 reads from the friends fragment, and every other page reads from the fans fragment.
     * For example, tapping row 3 on page 2 reads fansFragment.adapter.data[3]. A null fragment,
     * adapter, data list or row returns without a choice.
     */
    override fun selectFanItem(position: Int) {
        val fanInfo = if (mViewPage.currentItem == 0) {
            val roomAvatarInfoBean = (friendsFragment ?: return).adapter?.data?.get(position) as RoomAvatarInfoBean? ?: return
            roomAvatarInfoBean

        } else {
            val roomAvatarInfoBean =
                (fansFragment ?: return).adapter?.data?.get(position) as RoomAvatarInfoBean?
                    ?: return
            roomAvatarInfoBean
        }
        // Only the cache is consulted. On a miss the method returns and the popup stays open.
        val profile = UserProfileUtil.getInstance()
            .getFromCache(fanInfo.followerId, ProfileVersion.ALL) ?: return
        onChooseListener?.invoke(profile.userid, profile.displayName)
        dismiss()
    }

    /**
     * Reads only from the follows fragment, whichever page is showing.
     */
    override fun selectFollowItem(position: Int) {
        val followInfo =
            followsFragment?.adapter?.data?.get(position) as RoomAvatarInfoBean? ?: return
        val profile = UserProfileUtil.getInstance()
            .getFromCache(followInfo.followerId, ProfileVersion.ALL) ?: return
        onChooseListener?.invoke(profile.userid, profile.displayName)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // Assigning the adapter here triggers the lazy creation of all three fragments.
        mViewPage.adapter = mAdapter
        TabLayoutMediator(mTabLayout, mViewPage) { tab, position ->
            bindTabText(tab, position)
        }.attach()
        mIvClose.setOnClickListener(::onCloseClick)

    }
}
