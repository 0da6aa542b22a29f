/*
 * Shows a bottom sheet that holds one member-picker page in a ViewPager2, with the tab strip
 * hidden. When a member is tapped, the user id and display name go to onChooseListener and the
 * sheet closes. The close icon only dismisses the sheet. The member fragment and its callback are
 * created lazily when onCreate first reads mAdapter.
 */
package com.valvavia.sly.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.fragment.ChooseSocietyMemberFragment
import com.valvavia.sly.android.view.widget.TabLayout

@SuppressLint("ViewConstructor")
class AitChooseSocietyMemberPopup(context: Context,var societyNo: String) : BottomPopupView(context) {

    private val mViewPage by lazy { findViewById<ViewPager2>(R.id.view_pager) }
    private val mTabLayout by lazy { findViewById<TabLayout>(R.id.tab_layout) }
    private val mIvClose by lazy { findViewById<ImageView>(R.id.iv_close) }

    /**
     * This is built on first access, which happens when onCreate assigns the pager adapter, so
     * fragment stays null until then. The cast needs the popup's context to be a FragmentActivity,
     * or it throws ClassCastException.
     */
    private val mAdapter by lazy {
        val adapter = MyViewPager2Adapter(this.context as FragmentActivity)
        fragment = ChooseSocietyMemberFragment.newInstance(societyNo)
        fragment?.itemClickCallback = {
            onChooseListener?.invoke(it.userId,it.userProfile.displayName)
            dismiss()
        }
        adapter.addFragments(fragment!!)
        adapter
    }

    /**
     * Gets the chosen member's userId and displayName before the sheet dismisses. When it is null,
     * a pick only closes the sheet.
     */
    var onChooseListener: ((Long,String)->Unit)? = null

    private var fragment: ChooseSocietyMemberFragment? = null

    override fun onCreate() {
        super.onCreate()
        mViewPage.adapter = mAdapter
        // Only one page is ever added, so the tab strip has nothing to switch between.
        mTabLayout.visibility = GONE
        mIvClose.setOnClickListener {
            dismiss()
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_choose_ait
    }
}
