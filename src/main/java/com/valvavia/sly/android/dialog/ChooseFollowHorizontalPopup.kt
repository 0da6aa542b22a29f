/*
 * Shows a side drawer whose pager holds three user lists under friends, follows and fans tabs, and
 * lets a row's action button pick one user. The pager adapter is built lazily when onCreate first
 * reads it. Building it also creates the three list fragments and stores them in fields that the
 * row click handler later reads. A row click records that row's bean in clickUserData and then
 * fires the send button, whose click goes to the listener set by setOnMyClickListener. The
 * button's label and enabled state follow shareType and the count given to updateActionButton.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.listener.CheckUpdateListener
import app.listener.ClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.core.DrawerPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.databinding.PopupChooseFollowHorizontalBinding
import com.valvavia.sly.android.fragment.ChooseFansListFragment
import com.valvavia.sly.android.fragment.ChooseFollowsListFragment
import com.valvavia.sly.android.util.AppUtil

/**
 * 描述：横屏抽屉弹窗，从好友、关注、粉丝列表中选择用户进行分享、邀请或赠送
 */
class ChooseFollowHorizontalPopup(context: Context, val shareType: Int) :
    DrawerPopupView(context), View.OnClickListener, CheckUpdateListener {
    private var binding: PopupChooseFollowHorizontalBinding? = null
    private var fansFragment: ChooseFansListFragment? = null
    private var fansFragment2: ChooseFansListFragment? = null
    private var followsFragment: ChooseFollowsListFragment? = null
    private var myClickListener: ClickListener? = null
    /**
     * Worked out once: 1 in dark mode, 0 otherwise. It goes into every list's arguments and
     * decides the bottom bar colour.
     */
    private val darkTheme by lazy {
        if (AppUtil.isDarkMode()) 1 else 0
    }

    var clickUserData: RoomAvatarInfoBean? = null
        private set
    /**
     * Building this adapter also fills the three fragment fields, so they stay null until onCreate
     * reads it. The popup's context must be a FragmentActivity or the cast throws. Pages run
     * fansFragment, followsFragment, fansFragment2 to match tabTexts, so page 0 is the fans list
     * with listType 1 under the friends title.
     */
    private val adapter by lazy {
        val context = this.context as FragmentActivity
        Bundle().apply {
            putBoolean("showCheck", false)
            putBoolean("showAction", true)
            putInt("darkTheme", darkTheme)
        }.let {
            followsFragment = ChooseFollowsListFragment.newInstance(it)
            followsFragment?.selectedIds = actionTextList
            followsFragment?.setCheckUpdateListener(this)
        }

        Bundle().apply {
            putBoolean("showCheck", false)
            putBoolean("showAction", true)
            putInt("darkTheme", darkTheme)
        }.let {
            fansFragment2 = ChooseFansListFragment.create(it)
            fansFragment2?.selectedIds = actionTextList
            fansFragment2?.setCheckUpdateListener(this)
        }

        Bundle().apply {
            putBoolean("showCheck", false)
            putBoolean("showAction", true)
            putInt("darkTheme", darkTheme)
        }.let {
            fansFragment = ChooseFansListFragment.create(it)
            fansFragment?.listType = 1
            fansFragment?.selectedIds = actionTextList
            fansFragment?.setCheckUpdateListener(this)
        }
        MyViewPager2Adapter(context).apply {
            addFragments(
                fansFragment!!, followsFragment!!, fansFragment2!!
            )
        }

    }
    private val tabTexts by lazy {
        arrayOf(
            context.getString(R.string.title_friends),
            context.getString(R.string.title_follows),
            context.getString(R.string.title_fans)
        )
    }
    /**
     * shareType 2 or 3 picks the invite pair and any other value the share pair; each list
     * receives the chosen pair as selectedIds.
     */
    private val actionTextList by lazy {
        when (shareType) {
            2, 3 -> {
                listOf("邀请", "已邀请")
            }

            else -> {
                listOf("分享", "已分享")
            }
        }
    }

    /**
     * Only a tab that has a custom view with R.id.content gets its title, taken from tabTexts by
     * page position.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.customView?.findViewById<TextView>(R.id.content)?.text = tabTexts[position]
    }

    /**
     * Both list classes are named because the fans class backs two of the three pages.
     */
    override fun getInternalFragmentNames(): MutableList<String?> {
        // The pager's lists are added to the activity's fragment manager; they go with the popup.
        return arrayListOf(ChooseFansListFragment::class.java.simpleName, ChooseFollowsListFragment::class.java.simpleName)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        when (v?.id) {
            R.id.action_btn -> {
                // The visible page picks the fragment that produced the row, and position indexes
                // that fragment's adapter data. On any other page index, clickUserData keeps its
                // previous value.
                when (binding?.includeLayout?.followsViewPager?.currentItem) {
                    0 -> clickUserData = fansFragment?.adapter?.data?.get(position)

                    1 -> clickUserData = followsFragment?.adapter?.data?.get(position)

                    2 -> clickUserData = fansFragment2?.adapter?.data?.get(position)
                }
                // callOnClick runs the send button's listener even while the button is disabled,
                // so the pick always reaches onClick.
                binding?.includeLayout?.sendButton?.callOnClick()
            }
        }
    }

    fun setOnMyClickListener(listener: ClickListener) {
        myClickListener = listener
    }

    /**
     * Negative counts are ignored and count 0 disables the button. For example, shareType 4 with
     * count 3 enables it with the share label and (3), while shareType 1 keeps a fixed label
     * without the count.
     */
    fun updateActionButton(count: Int) {
        if (count < 0) return
        binding?.includeLayout?.sendButton?.apply {
            this.isEnabled = count > 0
            when (shareType) {
                1 -> {
                    this.text = "立即赠送"
                }

                4 -> {
                    this.text = "立即分享（$count）"
                }

                else -> {
                    this.text = "立即邀请（$count）"
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_choose_follow_horizontal
    }

    override fun onClick(v: View?) {
        myClickListener?.onClick(v)
    }

    override fun onCreate() {
        super.onCreate()
        binding = PopupChooseFollowHorizontalBinding.bind(popupImplView)
        if (darkTheme == 1) {
            binding?.includeLayout?.bottomSendLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.game_popup_bg_color
                )
            )
        }
        val viewpagger = binding?.includeLayout?.followsViewPager
        // The adapter must be set before attach, which needs it to build the tabs. The !! asserts
        // throw if the included layout lacks the tabs or the pager.
        viewpagger?.adapter = adapter
        TabLayoutMediator(
            binding?.includeLayout?.followsTabs!!,
            viewpagger!!
        ) { tab: TabLayout.Tab, position: Int ->
            configureTab(
                tab,
                position
            )
        }.attach()
        // The button starts disabled until a positive count is passed in.
        updateActionButton(0)
        binding?.includeLayout?.sendButton?.setOnClickListener(this)
    }

    override fun onCheckChanged(position: Int) {
    }

    /**
     * Keeps the interface's default handling when a list's checks are cleared.
     */
    override fun onCheckCleared(fragmentPosition: Int) {
        super.onCheckCleared(fragmentPosition)
    }

    override fun onCheckCountChanged(count: Int) {
    }
}
