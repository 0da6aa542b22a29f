package com.valvavia.sly.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.event.ImPopupSwitchEvent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.databinding.PopupImBinding
import com.valvavia.sly.android.fragment.im.IMContainerFragment
import com.valvavia.sly.android.util.IMFloatController
import org.greenrobot.eventbus.EventBus

/**
 * IM 弹窗：底部弹出的消息页（最近会话）。show 打开弹窗，并把要显示的子界面和会话发给它的页面。
 * The context must be a FragmentActivity: the pages are its fragments.
 */
@SuppressLint("ViewConstructor")
class IMPopup(context: Context) : BottomPopupView(context) {

    /** 弹窗的子界面 */
    enum class Type { RECENT, P2P, CONTACTS, SOCIETY_CHAT, GROUP_CHAT }

    companion object {
        /** 最近显示的子界面，再次打开弹窗时沿用 */
        var currentType: Type = Type.RECENT

        fun show(activity: FragmentActivity, type: Type, sessionId: String? = null): IMPopup {
            currentType = type
            val popup = IMPopup(activity)
            XPopup.Builder(activity).asCustom(popup).show()
            EventBus.getDefault().post(ImPopupSwitchEvent(type, sessionId))
            return popup
        }
    }

    var mViewPager: ViewPager2? = null
    var mTabLayout: TabLayout? = null
    var mAdapter: MyViewPager2Adapter? = null

    /** Shows the unread counts of the float's chats on the tabs; registered when a tab is selected. */
    val mFloatController = FloatChangeListener(this)

    override fun getImplLayoutId(): Int = R.layout.popup_im

    override fun onCreate() {
        super.onCreate()
        val binding = PopupImBinding.bind(popupImplView)
        binding.imClose.setOnClickListener { dismiss() }
        mTabLayout = binding.tabIm
        mViewPager = binding.viewPagerIm
        binding.tabIm.addOnTabSelectedListener(TabSelectedListener(this))
        refreshTabs(false)
    }

    override fun onDismiss() {
        IMFloatController.instance.removeListener(mFloatController)
        super.onDismiss()
    }

    /** 重建页面和标签；[force] 为 true 时已有页面也重建 */
    fun refreshTabs(force: Boolean) {
        val pager = mViewPager ?: return
        val tabs = mTabLayout ?: return
        if (mAdapter != null && !force) return
        mAdapter = MyViewPager2Adapter(context as FragmentActivity).apply {
            addFragment(IMContainerFragment.newInstance())
        }
        pager.adapter = mAdapter
        // The tabs' custom view (popup_im's customViewLayoutResId) holds the title and the unread count.
        TabLayoutMediator(tabs, pager) { tab, _ -> tab.customView?.findViewById<TextView>(R.id.content)?.text = "消息" }.attach()
    }
}
