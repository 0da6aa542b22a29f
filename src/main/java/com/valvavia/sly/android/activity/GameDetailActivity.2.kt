package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.valvavia.sly.android.bean.GameDetailBean
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.game.LastArchiveBean
import com.valvavia.sly.android.databinding.ActivityGameDetailV3Binding
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.GDMarketFloatPopup
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil

class GameDetailActivity : VbBaseActivity<ActivityGameDetailV3Binding>() {
    var pageCount = 0
    var gameId = 0L
    var gameDetail: GameDetailBean? = null
    var lastArchive: LastArchiveBean? = null
    var marketFloatPopup: GDMarketFloatPopup? = null
    var currentTab = -1

    companion object {
        const val RETRY_LIMIT = 5
        /**
         * Single bit 18, value 262144.
         */
        const val FLAG_MASK = 1 shl 18

        /**
         * @param activity        上下文
         * @param id              游戏id
         * @param showFastIn      是否显示快速游戏进游戏按钮
         * @param others          扩展参数，key固定为：others
         * @param defaultTabIndex 默认打开tab
         */
        fun start(
            activity: Activity,
            id: Long?,
            showFastIn: Boolean = false,
            others: Bundle? = null,
            defaultTabIndex: Int = 0
        ) {
            val intent = Intent(activity, GameDetailActivity::class.java).apply {
                // Because id is nullable, this binds to the Serializable overload of putExtra, so
                // a null id is stored as a null extra rather than a long.
                putExtra("game_id", id)
                putExtra("show_fast_in", showFastIn)
                putExtra("tab_index", defaultTabIndex)
                others?.let {
                    putExtra("others", it)
                }
            }
            activity.startActivity(intent)
        }
    }

}

/**
 * 广告banner点击
 */
private fun GameDetailActivity.onBannerClick(data: Any, position: Int) {
    val sectionBean = data as SectionImageBean.SectionBean
    // Login is forced only for banners flagged need_login; an empty token means no logged-in user.
    if (sectionBean.need_login == true && TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
        startLogin()
    } else {
        MiniGameTracker.trackClick(
            this,
            binding?.marketAdBanner,
            "游戏详情页",
            "banner广告",
            "${gameId}"
        )
        AppUtil.openTarget(
            this,
            sectionBean.target_type?.toInt() ?: 0,
            sectionBean.title,
            sectionBean.target_value
        )
    }
}

private fun GameDetailActivity.onShowMarketFloat() {
    showMarketFloat()
}

/*** 相关推荐点击*/
private fun GameDetailActivity.onRelatedItemClick(
    data: List<GameLibraryBean.DataBean>,
    adapter: BaseQuickAdapter<*, *>,
    view: View,
    position: Int
) {
    val id = data[position].id
    // Type 2 items are routed elsewhere, and this page stays open beneath them.
    if (data[position].associated_type == 2) {
        routeTarget(1, Bundle().apply {
            putInt("associated_type", 2)
            putLong("gameId", id)
        })
    } else {
        // Reset before handing off to a fresh detail page, which opens on tab 0 by default;
        // finishing this one keeps detail pages from piling up on the back stack.
        currentTab = -1
        GameDetailActivity.Companion.start(this, id)
        finish()
    }
    // Runs after either branch and records this page's gameId, not the clicked item's id.
    MiniGameTracker.trackClick(
        null,
        null,
        "游戏详情页",
        "相关推荐",
        "${gameId}"
    )
}

/*** 关闭浮动弹窗*/
fun GameDetailActivity.dismissPopup() {
    marketFloatPopup?.dismiss()
}

fun GameDetailActivity.clickHiddenView() {
    // Fires the start-game layout's click listener without a touch; it does nothing while binding
    // is null.
    binding?.startGameLayout?.callOnClick()
}

fun GameDetailActivity.openH5Page() {
    openPage(
        "2",
        pendingId!!
    )
}

/*** 返回*/
fun GameDetailActivity.onBackButtonClick(view: View) {
    onBackPressed()
}

/*** 返回*/
fun GameDetailActivity.onNavBackClick(view: View) {
    onBackPressed()
}

/*** 创建快捷方式*/
fun GameDetailActivity.showAddShortcutPopup(view: View) {
    val popup = CommonPopupV2(this, "添加到手机桌面", "添加游戏图标到手机桌面，下次可快速进入游戏哦~", "取消", "立即添加")
    popup.setClickListener(ShortcutClickListener(this, popup))
    popup.showPopup()
}

fun GameDetailActivity.onRefreshRequested() {
    tryStartFastGame()
}


/**
 * 构建分享
 */
private fun GameDetailActivity.onShareClick(view: View) {
    MiniGameTracker.trackClick(
        this,
        view,
        "游戏详情页",
        "分享",
        ""
    )
    // Sharing requires a logged-in user.
    if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
        startLogin()
    } else {
        requestGameInfo()
    }
}

/*** 切换到最后一页，已在最后一页时收起AppBar*/
private fun GameDetailActivity.toggleAppBarOrPage() {
    // With no pages nothing happens; with pageCount 3, the first call jumps to index 2 and the
    // next collapses the AppBar.
    if (pageCount > 0) {
        if (binding?.viewPager?.currentItem == pageCount - 1) {
            binding?.appBarLayout?.setExpanded(false)
        } else {
            binding?.viewPager?.currentItem = pageCount - 1
        }
    }
}

/**
 * 收藏
 */
private fun GameDetailActivity.onCollectClick(view: View) {
    MiniGameTracker.trackClick(
        this,
        view,
        "游戏详情页",
        "收藏",
        "${gameId}"
    )
    if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
        startLogin()
    } else {
        // Chooses add or remove from the cached collected flag, so that flag decides the request
        // sent.
        if (gameDetail?.collected == true)
            HttpUtil.requestDeleteCollectedGames(this, "${gameDetail?.id}", 0)
        else HttpUtil.requestCollectGame(this, "${gameDetail?.id}", 0)
    }
}

/**
 * 设置AppBar拖动行为
 */
private fun GameDetailActivity.setupAppBarBehavior() {
    // The Behavior exists only when the AppBar sits in a CoordinatorLayout; reloadData runs either
    // way.
    val params = binding?.appBarLayout?.layoutParams as? CoordinatorLayout.LayoutParams
    val behavior = params?.behavior
    if (behavior != null) {
        (behavior as AppBarLayout.Behavior).setDragCallback(AlwaysDragCallback())
    }
    reloadData()
}

private fun GameDetailActivity.hideTabsIfNeeded() {
    refreshTabs()
}

private fun GameDetailActivity.onErrorRetry() {
    updateGamePreviewDetails()
}

/**
 * 快捷键popup点击事件。
 */
private class ShortcutClickListener(
    private val activity: GameDetailActivity,
    private val popup: CommonPopupV2
) : CommonPopupV2.PopupClickListener {
    override fun onLeftClick(v: View) {
        MiniGameTracker.trackClick(
            activity,
            v,
            "游戏详情页",
            "添加手机桌面弹窗_取消",
            "${activity.gameId}"
        )
        popup.dismiss()
    }

    override fun onRightClick(v: View) {
        MiniGameTracker.trackClick(
            activity,
            v,
            "游戏详情页",
            "添加手机桌面弹窗_立即添加",
            "${activity.gameId}"
        )
        val gameDetailBean = activity.gameDetail
        // A shortcut is created only once the detail has loaded.
        if (gameDetailBean != null) {
            AppUtil.createShortcut(activity, gameDetailBean, gameDetailBean.id)
        }
    }

    override fun onCenterClick(v: View?) {
    }
}
/**
 * 始终允许拖动AppBar
 */
private class AlwaysDragCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return true
    }
}
