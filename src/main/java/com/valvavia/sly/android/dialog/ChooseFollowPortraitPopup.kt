/*
 * Bottom popup for picking people from tabbed friends, follows and fans lists so the user can
 * gift, invite, invite society members or share. onCreate binds the layout and sets the pager
 * adapter, which lazily builds the list fragments and registers the popup as their
 * CheckUpdateListener. It then links the tabs and sets up the send button. Row action taps and
 * item selections store the chosen user in clickUserData, then click the send button
 * programmatically. That click goes to the listener set through setOnMyClickListener, which can
 * read clickUserData. Type 5 shows only the friends tab and hides the send bar.
 */
package com.valvavia.sly.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.listener.CheckUpdateListener
import app.listener.ClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.databinding.PopupChooseFollowPortraitBinding
import com.valvavia.sly.android.fragment.ChooseFansListFragment
import com.valvavia.sly.android.fragment.ChooseFollowsListFragment
import com.valvavia.sly.android.util.AppUtil

/**
 * 选人入口弹窗（赠送/分享/邀约）
 */
@SuppressLint("ViewConstructor", "SetTextI18n")
class ChooseFollowPortraitPopup constructor(
    context: Context,
    /**
     * 弹窗类型，取值见伴生对象中的 TYPE_* 常量
     */
    private val shareType: Int,
    /**
     * 社团成员列表，类型为 3 时传给各个列表
     */
    societyMemberList: List<SocietyMember> = ArrayList()
) : BottomPopupView(context), View.OnClickListener,
    CheckUpdateListener {
    /**
     * Evaluates to 1 in dark mode and 0 otherwise, read once on first access. It is passed to
     * every list as "darkTheme" and decides the send bar background.
     */
    private val mDarkTheme: Int by lazy { if (AppUtil.instance.isDarkMode) 1 else 0 }

    /**
     * Stays null until onCreate binds popupImplView, so every view access uses ?. and does nothing
     * before then.
     */
    private var binding: PopupChooseFollowPortraitBinding? = null
    private var onClickListener: ClickListener? = null

    /**
     * 关注列表专用，只支持单选
     */
    private var followsFragment: ChooseFollowsListFragment? = null

    /**
     * 粉丝列表
     */
    private var fansFragment: ChooseFansListFragment? = null

    /**
     * 好友列表
     */
    private var friendsFragment: ChooseFansListFragment? = null
    /**
     * First read in onCreate when it is assigned to the pager, so the fragments are created at
     * that point. The context is cast to FragmentActivity, so the popup must be built with an
     * activity context or the cast throws. showCheck is always false, and every list receives
     * mActionTextList through selectedIds.
     */
    private val mAdapter by lazy {
        val mFragmentManage = this.context as FragmentActivity
        //关注列表专用，只支持单选
        if (shareType == 5) {
            followsFragment =
                ChooseFollowsListFragment.newInstance(Bundle().apply {
                    putBoolean("showCheck", false)
                    putBoolean("showAction", false)
                    putInt("darkTheme", mDarkTheme)
                }).apply {
                    selectedIds = mActionTextList
                }
        } else {
            followsFragment = ChooseFollowsListFragment.newInstance(Bundle().apply {
                putBoolean("showCheck", false)
                putBoolean("showAction", true)
                putInt("darkTheme", mDarkTheme)
            }).apply {
                selectedIds = mActionTextList
            }
        }
        followsFragment?.setCheckUpdateListener(this@ChooseFollowPortraitPopup)
        // Only the society invite type passes the member list to the lists.
        if (shareType == 3) {
            followsFragment?.setSocietyMembers(societyMemberList)
        }

        //粉丝列表专用，只支持单选
        if (shareType == 5) {
            fansFragment =
                ChooseFansListFragment.create(Bundle().apply {
                    putBoolean("showCheck", false)
                    putBoolean("showAction", false)
                    putInt("darkTheme", mDarkTheme)
                }).apply {
                    selectedIds = mActionTextList
                }
        } else {
            fansFragment = ChooseFansListFragment.create(Bundle().apply {
                putBoolean("showCheck", false)
                putBoolean("showAction", true)
                putInt("darkTheme", mDarkTheme)
            }).apply {
                selectedIds = mActionTextList
            }
        }
        fansFragment?.setCheckUpdateListener(this@ChooseFollowPortraitPopup)
        if (shareType == 3) {
            fansFragment?.setSocietyMembers(societyMemberList)
        }

        //好友列表专用，只支持单选
        if (shareType == 5) {
            friendsFragment =
                ChooseFansListFragment.create(Bundle().apply {
                    putBoolean("showCheck", false)
                    putBoolean("showAction", false)
                    putInt("darkTheme", mDarkTheme)
                }).apply {
                    // The same fragment class serves both the fans and the friends lists; listType
                    // = 1 marks this instance as the friends list.
                    listType = 1
                    selectedIds = mActionTextList
                }
        } else {
            friendsFragment = ChooseFansListFragment.create(Bundle().apply {
                putBoolean("showCheck", false)
                putBoolean("showAction", true)
                putInt("darkTheme", mDarkTheme)
            }).apply {
                listType = 1
                selectedIds = mActionTextList
            }
        }
        friendsFragment?.setCheckUpdateListener(this@ChooseFollowPortraitPopup)

        if (shareType == 3) {
            friendsFragment?.setSocietyMembers(societyMemberList)
        }

        // Page order fixes the currentItem indexes used by the click handlers: 0 friends, 1
        // follows, 2 fans. All three fields are assigned just above, so the !! operands are
        // non-null here. For type 5 the follows and fans fragments are created but never added.
        MyViewPager2Adapter(mFragmentManage).apply {
            if (shareType == 5) {
                addFragments(friendsFragment!!)

            } else {
                addFragments(
                    friendsFragment!!,
                    followsFragment!!,
                    fansFragment!!
                )
            }
        }
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Must match the adapter's page count and order, because TabLayoutMediator indexes it by page
     * position.
     */
    private val mTabTexts: Array<String> by lazy {
        if (shareType == 5) {
            arrayOf(
                context.getString(R.string.title_friends)
            )
        } else {
            arrayOf(
                context.getString(R.string.title_friends),
                context.getString(R.string.title_follows),
                context.getString(R.string.title_fans)
            )
        }
    }

    /**
     * Types 2 and 3 use invite labels; every other type, including 1 and 5, uses share labels.
     */
    private val mActionTextList: List<String> by lazy {
        if (shareType == 2 || shareType == 3) {
            listOf<String>("邀请", "已邀请")
        } else {
            listOf<String>("分享", "已分享")
        }
    }

    /**
     * For a tap on a row's action_btn, reads the row at position from the list on the current page
     * and stores it. For example, on page 1, tapping row 3 takes item 3 of the follows adapter.
     * Any other page index leaves the previous clickUserData unchanged. The send button is clicked
     * in every case.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view?.id == R.id.action_btn) {
            when (binding?.includeLayout?.followsViewPager?.currentItem) {
                0 -> clickUserData =
                    friendsFragment?.adapter?.data?.get(position) as RoomAvatarInfoBean?
                1 -> clickUserData =
                    followsFragment?.adapter?.data?.get(position) as RoomAvatarInfoBean?
                2 -> clickUserData =
                    fansFragment?.adapter?.data?.get(position) as RoomAvatarInfoBean?
            }
            binding?.includeLayout?.sendButton?.callOnClick()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before any binding use below; until then binding is null and the view calls are
        // skipped.
        binding = PopupChooseFollowPortraitBinding.bind(popupImplView)

        if (mDarkTheme == 1) {
            binding?.includeLayout?.bottomSendLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.game_popup_bg_color
                )
            )
        }

        // Assigning the adapter triggers the lazy creation of mAdapter and its fragments.
        binding?.includeLayout?.followsViewPager?.adapter = mAdapter
        binding?.includeLayout?.let { includeLayout ->
            val viewPager = includeLayout.followsViewPager
            val tabs = includeLayout.followsTabs
            if (viewPager != null && tabs != null) {
                // The label is set only when the tab already has a custom view containing a
                // content TextView; otherwise the tab gets no text.
                TabLayoutMediator(
                    tabs,
                    viewPager
                ) { tab, position ->
                    tab.customView?.findViewById<TextView>(R.id.content)?.text = mTabTexts[position]
                }.attach()
            }
        }
        // Starts with the button disabled and a count of 0 in its label.
        updateActionButton(0)
        binding?.includeLayout?.sendButton?.setOnClickListener(this)

        //仅好友列表时隐藏底部发送栏
        if (shareType == 5) {
            binding?.includeLayout?.bottomSendLayout?.visibility = View.GONE
        }
    }

    /**
     * Negative counts are ignored. The button is enabled only when the count is above 0. For
     * example, type 4 with a count of 2 shows "立即分享（2）" and is enabled. Type 1 leaves the count
     * out of its text, and types 2, 3 and 5 get the invite label.
     */
    fun updateActionButton(checkCount: Int) {
        if (checkCount < 0) return
        binding?.includeLayout?.sendButton?.isEnabled = checkCount > 0
        binding?.includeLayout?.sendButton?.text = when (shareType) {
            1 -> "立即赠送"
            4 -> "立即分享（${checkCount}）"
            else -> "立即邀请（${checkCount}）"
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_choose_follow_portrait
    }

    override fun getInternalFragmentNames(): List<String>? {
        // The pager's lists are added to the activity's fragment manager; they go with the popup.
        return arrayListOf(ChooseFansListFragment::class.java.simpleName, ChooseFollowsListFragment::class.java.simpleName)
    }

    //当前处理点击的用户
    var clickUserData: RoomAvatarInfoBean? = null
        /**
         * Written only by the selection handlers in this class, just before the send click, so the
         * listener sees the latest pick.
         */
        private set

    /**
     * If no listener has been set, the send click does nothing.
     */
    override fun onClick(view: View?) {
        onClickListener?.onClick(view)
    }

    //关注列表
    override fun onFollowItemSelected(position: Int) {
        // Only type 5 reacts here; for other types a follows selection is ignored.
        if (shareType == 5) {
            clickUserData =
                followsFragment?.adapter?.data?.get(position) as RoomAvatarInfoBean?
            binding?.includeLayout?.sendButton?.callOnClick()
        }
    }

    //粉丝 好友列表
    override fun onFanItemSelected(position: Int) {
        if (shareType == 5) {
            // Index 1 is not handled because follows selections come through onFollowItemSelected.
            // Under type 5 only page 0 exists, so in practice the friends list is the one read.
            when (binding?.includeLayout?.followsViewPager?.currentItem) {
                0 -> clickUserData =
                    friendsFragment?.adapter?.data?.get(position) as RoomAvatarInfoBean?
                2 -> clickUserData =
                    fansFragment?.adapter?.data?.get(position) as RoomAvatarInfoBean?
            }
            binding?.includeLayout?.sendButton?.callOnClick()
        }
    }

    /**
     * These values match the bare numbers that shareType is compared against throughout the class.
     */
    companion object {
        //1、赠送 2、邀请 3、社团成员邀请 4、分享 5、仅好友列表
        const val TYPE_GIFT = 1
        const val TYPE_INVITE = 2
        const val TYPE_SOCIETY_INVITE = 3
        const val TYPE_SHARE = 4
        const val TYPE_FRIENDS_ONLY = 5

    }
}
