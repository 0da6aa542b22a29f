/*
 * Shows a right-side drawer with two swipeable pages, a game guide and a virtual key page, each
 * built for the given game and given a back-reference to this popup. onCreate links the ViewPager2
 * to the tab strip through TabLayoutMediator. The settings image reports a click to
 * mOnGameToolClickListener and then closes the drawer. showPopup hands the drawer to XPopup, which
 * inflates getImplLayoutId and then calls onCreate.
 */
package com.valvavia.sly.android.dialog

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.fragment.GameGuideFragment
import com.valvavia.sly.android.fragment.MyVirtualKeyFragment
import com.valvavia.sly.android.sdk.bean.VbBean
import com.lxj.xpopup.XPopup
import app.listener.ViewClickListener

class GameToolPopup(
    activity: BaseStartGameActivity, gameId: Long, configId: Long? = null, supportHandle: Boolean = false
) : DrawerPopupView(activity) {

    /**
     * Indexed by page position: 0 is the guide page and 1 is the key page.
     */
    private val tabTexts by lazy { arrayOf("攻略", "按键") }

    /**
     * Built lazily on first use in onCreate, so both fragments are created once per popup
     * instance.
     */
    private val adapter by lazy {
        val adapter = MyViewPager2Adapter(activity)
        adapter.addFragments(GameGuideFragment.createFragment(gameId).apply { gameToolPopup = this@GameToolPopup },
            MyVirtualKeyFragment.newInstance(gameId, configId, supportHandle).apply { toolPopup = this@GameToolPopup })
        adapter
    }

    var mOnGameToolClickListener: GameToolClickListener? = null

    /**
     * The tab stays untitled when it has no custom view or that view has no R.id.content text
     * view.
     */
    private fun setTabText(tab: TabLayout.Tab, i: Int) {
        val customView = tab.customView
        val textView = customView?.findViewById<TextView?>(R.id.content)
        textView?.text = tabTexts[i]
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<ViewPager2>(R.id.view_pager).apply {
            // A limit of 2 covers both pages, so the off-screen fragment stays alive while tabs
            // are switched.
            offscreenPageLimit = 2
            // The qualifier is needed because inside apply a bare adapter would mean the
            // ViewPager2's own property.
            adapter = this@GameToolPopup.adapter
        }.let { viewPager ->
            TabLayoutMediator(findViewById(R.id.tab_layout), viewPager) { tab, position ->
                setTabText(tab, position)
            }.attach()
        }

        findViewById<View>(R.id.set_img).setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                mOnGameToolClickListener?.onSetImageClick()
                dismiss()
            }
        })
    }

    fun showPopup() {
        XPopup.Builder(getActivity()).popupPosition(PopupPosition.Right)//右边
            .hasStatusBar(false)
            .hasNavigationBar(false).asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_game_tool
    }

    interface GameToolClickListener {
        fun onTabSelected(position: Int)

        fun onGameSelected(gameId: Long)

        fun onVbAdded(vb: VbBean)

        fun onVbSelected(vb: VbBean)

        fun onSetImageClick()
    }
}
