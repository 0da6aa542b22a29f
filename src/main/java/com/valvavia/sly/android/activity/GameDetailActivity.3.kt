package com.valvavia.sly.android.activity

import android.text.TextUtils
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.viewpager2.widget.ViewPager2
import app.listener.ViewClickListener
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.databinding.ActivityGameDetailV3Binding
import com.valvavia.sly.android.dialog.GameChangelogPopup
import com.valvavia.sly.android.dialog.UploadGameUserPopup
import com.valvavia.sly.android.fragment.GameDetailRankingFragment
import com.valvavia.sly.android.fragment.GameDetailRoomListFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.lxj.xpopup.XPopup
import kotlin.math.abs

class GameDetailActivity : VbBaseActivity<ActivityGameDetailV3Binding>() {

    companion object {
        const val TAB_INDEX = "tab_index"
        const val INTENT_FLAGS = 524288
    }

    val roomRelayRows = mutableListOf<RoomRelayListBean.Rows>()
    val verticalListSnapHelper = LinearSnapHelper()

    var introFragment: Fragment? = null


    override fun onStatusReset() {
        super.onStatusReset()
        binding?.emptyBackImage?.setOnClickListener(this::onBackButtonClick)
        binding?.backImage?.setOnClickListener(this::onNavBackClick)
        binding?.shortcutImage?.setOnClickListener(this::showAddShortcutPopup)
        binding?.shareImage?.setOnClickListener(this::onShareClick)
        binding?.collectImage?.setOnClickListener(this::onCollectClick)
        binding?.startGameLayout?.setOnClickListener(object : ViewClickListener {
            override fun onViewClick(p0: View?) {
                startGame()
            }
        })
        binding?.startGameV2Layout?.setOnClickListener(object : ViewClickListener {
            override fun onViewClick(p0: View?) {
                // Goes through startGameLayout's listener so this button shares the same start
                // path.
                binding?.startGameLayout?.callOnClick()
            }
        })
        binding?.archiveLinear?.setOnClickListener(object : ViewClickListener {
            override fun onViewClick(p0: View?) {
                HttpUtil.getSocietyMembership(this@GameDetailActivity, 9)
            }

        })

        binding?.exitGameButton?.setOnClickListener(object : ViewClickListener {
            override fun onViewClick(p0: View?) {
                binding?.startGameLayout?.callOnClick()
            }

        })

        binding?.returnGameButton?.setOnClickListener(object : ViewClickListener {
            override fun onViewClick(p0: View?) {
                // Relaunches with isReturnGame set, and the page name tags where the launch came
                // from.
                GameManager.getInstance().launchGame(
                    getGameId(), isReturnGame = true, pageName = "游戏详细页-返回游戏"
                )
            }

        })

        binding?.uploadImage?.setOnClickListener(object : ViewClickListener {
            override fun onViewClick(p: View?) {
                // The popup is shown only when the adapted tip is non-null and non-empty.
                gameDetail?.source?.user?.tip?.let { AppUtil.adaptAppName(it) }?.let {
                    if (!TextUtils.isEmpty(it)) {
                        val popupView = UploadGameUserPopup(
                            this@GameDetailActivity, it
                        )
                        popupView.showAt(binding?.uploadImage!!)
                    }
                }
            }
        })


        // 监听AppBarLayout偏移
        binding?.appBarLayout?.apply {
            // Deferred with post so layoutParams is read after the bar is attached. The cast
            // requires the parent to be a CoordinatorLayout.
            post {
                val params = layoutParams as CoordinatorLayout.LayoutParams
                val behavior = AppBarLayout.Behavior()
                // Returning true lets the user drag the app bar itself, not only scroll it through
                // the content.
                behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        return true
                    }
                })
                params.behavior = behavior

            }
        }
        binding?.appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            // 计算滚动百分比
            val percent = abs(verticalOffset) / layout.totalScrollRange.toFloat()

            // Three bands: at most 10% scrolled counts as expanded, at least 90% as collapsed, and
            // anything between as partly collapsed. The collapsed band swaps in the short version
            // row, the title start button and the second tab strip.
            if (percent <= 0.1f) {
                binding?.versionsLayout?.animate()?.alpha(1f)?.setDuration(300)?.start()
                binding?.versionsLayout?.visibility = View.VISIBLE
                binding?.versionsShortLayout?.visibility = View.GONE
                binding?.titleStartButton?.visibility = View.GONE
                binding?.barExpandLayout?.visibility = View.VISIBLE
                binding?.detailTabsTwo?.visibility = View.GONE
            } else if (percent >= 0.9f) {
                binding?.versionsLayout?.animate()?.alpha(1f)?.setDuration(300)?.start()
                binding?.newAtEndLayout?.visibility = View.VISIBLE
                binding?.versionsLayout?.visibility = View.GONE
                binding?.versionsShortLayout?.visibility = View.VISIBLE
                binding?.titleStartButton?.visibility = View.VISIBLE
                binding?.detailTabsTwo?.visibility = View.VISIBLE
                binding?.barExpandLayout?.visibility = View.GONE
                binding?.accountHelpShortLayout?.animate()?.alpha(0f)?.setDuration(300)?.start()
                binding?.newAtEndLayout?.animate()?.alpha(0f)?.setDuration(300)?.start()
            } else {
                binding?.versionsLayout?.animate()?.alpha(1f)?.setDuration(300)?.start()
                binding?.versionsShortLayout?.visibility = View.GONE
                binding?.accountHelpShortLayout?.animate()?.alpha(1f)?.setDuration(300)?.start()
                binding?.newAtEndLayout?.animate()?.alpha(1f)?.setDuration(300)?.start()
                binding?.newAtEndLayout?.visibility = View.VISIBLE
                binding?.versionsLayout?.visibility = View.VISIBLE
                binding?.titleStartButton?.visibility = View.GONE
                binding?.barExpandLayout?.visibility = View.VISIBLE
                binding?.detailTabsTwo?.visibility = View.GONE
            }

        })
        binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})

        //设置TabLayout标签的点击事件
        binding?.detailTabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                LogUtils.l("OnTabSelectedListener -> onTabSelected,position:" + tab.position)
                // Mirroring the selection into the other strip fires that strip's listener too.
                // Its select() back onto this strip hits a tab that is already selected, so
                // TabLayout reports a reselection rather than a selection and the chain stops.
                if (currentTab != -1) {
                    binding?.detailTabsTwo?.getTabAt(tab.position)?.select()
                    switchTab(tab.position)
                    binding?.appBarLayout?.setExpanded(false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                LogUtils.l("OnTabSelectedListener -> onTabUnselected,position:" + tab.position)
                // Holds the position being left, not the new one. Until an unselect has happened,
                // the -1 check above keeps selections from switching pages.
                currentTab = tab.position
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                LogUtils.l("OnTabSelectedListener -> onTabReselected,position:" + tab.position)
                binding?.appBarLayout?.setExpanded(false)
            }
        })


        //设置TabLayout标签的点击事件
        binding?.detailTabsTwo?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                LogUtils.l("OnTabSelectedListener -> onTabSelected,position:" + tab.position)
                if (currentTab != -1) {
                    binding?.detailTabs?.getTabAt(tab.position)?.select()
                    switchTab(tab.position)
                    binding?.appBarLayout?.setExpanded(false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                LogUtils.l("OnTabSelectedListener -> onTabUnselected,position:" + tab.position)
                currentTab = tab.position
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                LogUtils.l("OnTabSelectedListener -> onTabReselected,position:" + tab.position)
                binding?.appBarLayout?.setExpanded(false)
            }
        })

        binding?.fabButton?.setOnClickListener(object : ViewClickListener {
            override fun onViewClick(p: View?) {
                // A missing or non-Boolean tag gives null. Null fails both the "== true" and the
                // "== false" checks below.
                val isExp = binding?.fabButton?.tag as? Boolean
                if (isExp == true) {
                    binding?.appBarLayout?.setExpanded(false)
                }
                // Pages 0 to 3 each map to a pair of actions. A true tag collapses the bar and
                // then refreshes the page. Any other tag runs the page's primary action.
                when (binding?.viewPager?.currentItem) {
                    3 -> {
                        if (isExp == true) {
                            refreshStrategy()
                        } else {
                            onStartGameClick()
                        }
                    }

                    2 -> {
                        if (isExp == true) {
                            refreshCommunity()
                        } else {
                            onWriteCommentClick()
                        }
                    }

                    1 -> {
                        if (null != rankingFragment && rankingFragment!!.isAdded) {
                            // My-society is requested only when the tag is explicitly false and
                            // the fragment reports society checked. Every other case, null tag
                            // included, refreshes the ranking.
                            if (isExp == false && (rankingFragment as GameDetailRankingFragment).isSocietyChecked())
                                (rankingFragment as GameDetailRankingFragment).requestMySociety()
                            else refreshRanking()
                        } else refreshRanking()
                    }

                    0 -> {
                        if (isExp == true) {
                            loadGameData()
                        } else {
                            createRoom()
                        }
                    }
                }
            }
        })

        binding?.titleStartButton?.setOnClickListener(object : ViewClickListener {
            override fun onViewClick(p: View?) {
                // Reservation takes precedence over maintenance when both flags are set.
                if (isReserveGame || isMaintaining) {
                    if (isReserveGame) {
                        reserveGame()
                    } else onMaintainClick()
                } else {
                    // Routing depends on the label text matching this literal exactly. Changing
                    // the button's wording without changing this string sends taps to start-game
                    // instead.
                    if (TextUtils.equals(binding?.titleStartButton?.text, "返回游戏")) {
                        binding?.returnGameButton?.callOnClick()
                    } else binding?.startGameLayout?.callOnClick()
                }
            }
        })

        binding?.reserveGameText?.setOnClickListener(object : ViewClickListener {
            override fun onViewClick(p0: View?) {
                reserveGame()
            }

        })
        binding?.maintainGameText?.setOnClickListener(object : ViewClickListener {
            override fun onViewClick(p0: View?) {
                onMaintainClick()
            }
        })
        binding?.maintainNoticeSwitch?.setOnCheckedChangeListener(::onFastInChecked)
        binding?.versionsLayout?.setOnClickListener(object : ViewClickListener {
            override fun onViewClick(p0: View?) {
                onVersionsClick()
            }
        })
        binding?.versionsShortLayout?.setOnClickListener(object : ViewClickListener {
            override fun onViewClick(p0: View?) {
                onVersionsClick()
            }
        })
        binding?.accountHelpLayout?.setOnClickListener(object : ViewClickListener {
            override fun onViewClick(p0: View?) {
                openAssistant()
            }
        })
        binding?.accountHelpShortLayout?.setOnClickListener(object : ViewClickListener {
            override fun onViewClick(p0: View?) {
                openAssistant()
            }
        })
        binding?.commentHeaderLayout?.setOnClickListener(object : ViewClickListener {
            override fun onViewClick(p0: View?) {
                onCommentHeaderClick()
            }
        })
        binding?.marketTitleImage?.setOnClickListener(object : ViewClickListener {
            override fun onViewClick(p0: View?) {
                // An empty token is treated as logged out, so the user is sent to login before the
                // market switch config is requested.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    toLogin()
                } else {
                    // Nothing happens when marketGameInfo is null.
                    marketGameInfo?.let {
                        requestThirdMarketSwitchConfig(it.url)
                    }
                }
            }

        })
        binding?.changelogLayout?.setOnClickListener(object : ViewClickListener {
            override fun onViewClick(p0: View?) {
                val popupView = GameChangelogPopup(this@GameDetailActivity, getGameId())
                // 创建弹窗并显示
                XPopup.Builder(this@GameDetailActivity)
                    .autoOpenSoftInput(false)
                    .autoFocusEditText(false)
                    .asCustom(popupView)
                    .show()
            }

        })

    }


    fun refreshRoomList(reload: Boolean) {

        // The room list is touched only while the fragment is attached and is a
        // GameDetailRoomListFragment.
        if (introFragment?.isAdded == true) {

            (introFragment as? GameDetailRoomListFragment)?.let {
                // Without reload, the adapter is cleared before loading, so the old rows are
                // dropped rather than kept.
                if (!reload) {
                    it.setAdapter(null)
                }
                it.loadRooms(reload)
            }


        }

        // Runs whether or not the room list was refreshed.
        requestGameCategory()
    }
}
