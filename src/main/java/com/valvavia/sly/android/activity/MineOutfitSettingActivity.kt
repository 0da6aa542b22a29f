/*
 * Hosts three outfit-setting pages in a tabbed ViewPager2 and reloads the visible page when an
 * avatar-border update event names this activity. The three lazily created fragments are shared by
 * the adapter and by onMessageEvent, so the page index, the setFragments order and tabTexts must
 * stay aligned: index 0 is avatarFragment, 1 businessCardFragment and 2 badgeFragment. initViews
 * builds the pager and links it to the tab bar, and activity results are forwarded to the avatar
 * fragment alone.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.event.Event
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.fragment.outfit.AvatarSettingFragment
import com.valvavia.sly.android.fragment.outfit.BadgeSettingFragment
import com.valvavia.sly.android.fragment.outfit.BaseOutfitFragment
import com.valvavia.sly.android.fragment.outfit.BusinessCardSettingFragment

class MineOutfitSettingActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_outfit_setting

    private val avatarFragment: AvatarSettingFragment by lazy {
        AvatarSettingFragment.newInstance()
    }

    private val businessCardFragment: BusinessCardSettingFragment by lazy {
        BusinessCardSettingFragment.newInstance()
    }

    private val badgeFragment: BadgeSettingFragment by lazy {
        BadgeSettingFragment.newInstance()
    }

    /**
     * Tab labels indexed by page position; the mediator reads tabTexts[i] for page i, so this
     * array needs one entry for each fragment passed to setFragments.
     */
    private val tabTexts: Array<String> by lazy {
        arrayOf("头像框", "名片卡", "徽章")
    }

    /**
     * Built on first use in initViews; because it takes the fragment fields above, the adapter and
     * the event handler below work on the same fragment instances.
     */
    private val adapter: MyViewPager2Adapter by lazy {
        MyViewPager2Adapter(this).also {
            it.setFragments(avatarFragment, businessCardFragment, badgeFragment)
        }
    }

    override fun initViews() {
        val viewPager = findViewById<ViewPager2>(R.id.view_pager)
        // With three pages, a limit of 2 keeps both other pages in range from any position (from
        // page 0, pages 1 and 2 are one and two steps away), so no page is torn down while
        // swiping.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = adapter
        // attach() must run after the adapter is set, since the mediator reads the adapter's item
        // count to create the tabs.
        TabLayoutMediator(findViewById(R.id.tab), viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, i ->
                tab.text = tabTexts[i]
            }).attach()
    }

    override fun initTitleBar() {
        super.initTitleBar()
        setupTitleBar(resources.getString(R.string.mine_setting_outfit), true, showRightIcon = false)
    }

    override fun initListeners() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach only the avatar fragment; the business-card and badge pages are never
        // passed them from here.
        avatarFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent) {
            is Event.AvatarBorderUpdateEvent -> {
                // Events carry a target activity class, and any other target is ignored, so an
                // update aimed at a different screen does not reload these lists.
                if (MineOutfitSettingActivity::class.java == messageEvent.activityClass) {
                    LogUtils.d("BaseActivity -> AvatarBorderUpdateEvent $this")
                    val pager = findViewById<ViewPager2>(R.id.view_pager)
                    // 刷新当前所在页的装扮列表
                    when (pager.currentItem) {
                        // Only the current page's fragment is asked to refresh; the two off-screen
                        // fragments are not touched by this event.
                        0 -> {
                            avatarFragment.refreshOutfits(BaseOutfitFragment.Type.AVATAR_FRAME,
                                65536,
                            )
                        }
                        1 -> {
                            businessCardFragment.refreshOutfits(BaseOutfitFragment.Type.BUSINESS,
                                65536,
                            )
                        }
                        2 -> {
                            badgeFragment.refreshOutfits(BaseOutfitFragment.Type.BADGE,
                                65536,
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {

        const val PAGE_NAME = "OutfitSetting"

        /**
         * Launches the screen with a plain intent that carries no extras.
         */
        fun start(activity: Activity) {
            val targetIntent = Intent(activity, MineOutfitSettingActivity::class.java)
            activity.startActivity(targetIntent)
        }
    }
}
