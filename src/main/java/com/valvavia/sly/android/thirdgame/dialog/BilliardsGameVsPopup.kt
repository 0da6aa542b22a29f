/*
 * Shows an animated versus screen for a billiards game, with a red team list and a blue team list.
 * onCreate sizes three SimpleDraweeView layers and starts an effect file on each through AnimUtil.
 * It keeps those views in fields so beforeDismiss can release their controllers. Each team list
 * gets its adapter, is filled 264 ms later from the constructor list, and fades out between 2640
 * ms and 3000 ms. The adapters and every effect file are keyed by the same gameId.
 */
package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameVsBean
import com.valvavia.sly.android.extend.setViewSize
import com.valvavia.sly.android.thirdgame.adapter.BilliardsGameVsBlueAdapter
import com.valvavia.sly.android.thirdgame.adapter.BilliardsGameVsRedAdapter
import com.valvavia.sly.android.thirdgame.utils.GameResourceUtil
import com.valvavia.sly.android.util.AnimUtil
import com.valvavia.sly.android.util.FollowedListListener

/**
 * redTeam and blueTeam may be null or empty; in either case that RecyclerView gets no items but
 * still runs its fade.
 */
class BilliardsGameVsPopup(context: Context, private var gameId: String, private var redTeam: List<GameVsBean>?, private var blueTeam: List<GameVsBean>?) : CenterPopupView(context), FollowedListListener {

    /**
     * Lazy, so each adapter is built from gameId the first time onCreate touches it.
     */
    private val blueTeamAdapter by lazy { BilliardsGameVsBlueAdapter(gameId) }

    private val redTeamAdapter by lazy { BilliardsGameVsRedAdapter(gameId) }

    // Views already looked up by id
    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the view from viewCache, or looks it up with findViewById and stores it; an id that
     * is not found is not cached, so it is looked up again on every call.
     */
    fun findCachedView(viewId: Int): View? {
        var cacheView = viewCache[viewId]
        if (cacheView == null) {
            findViewById<View>(viewId)?.let {
                cacheView = it
                viewCache[viewId] = it
            }
        }
        return cacheView
    }

    /**
     * Lets the popup be as wide as the app screen width reported by ScreenUtils.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getAppScreenWidth()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_billiards_game_vs
    }

    /**
     * Set in onCreate and read only by beforeDismiss; if it is still null there, its release is
     * skipped.
     */
    private var redBgView: SimpleDraweeView? = null

    private var blueBgView: SimpleDraweeView? = null

    private var vsEffectView: SimpleDraweeView? = null

    /**
     * After the base dismissal step, releases the AnimUtil controller of each effect view that was
     * captured in onCreate.
     */
    override fun beforeDismiss() {
        super.beforeDismiss()
        vsEffectView?.apply {
            AnimUtil.releaseController(this)
        }
        redBgView?.apply {
            AnimUtil.releaseController(this)
        }
        blueBgView?.apply {
            AnimUtil.releaseController(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        redTeamAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        blueTeamAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        findViewById<SimpleDraweeView>(R.id.iv_red_bg).apply {
            setViewSize(305, 167)
            // The file is looked up by gameId and a fixed resource name, and the Bundle passes
            // loopCount 1 to AnimUtil.playFromFile.
            AnimUtil.playFromFile(this, GameResourceUtil.getResourceFile(gameId, "yellow_effect"), bundle = Bundle().apply {
                putInt("loopCount", 1)
            })
            redBgView = this
        }
        findViewById<SimpleDraweeView>(R.id.iv_blue_bg).apply {
            setViewSize(305, 167)
            AnimUtil.playFromFile(this, GameResourceUtil.getResourceFile(gameId, "blue_effect"), bundle = Bundle().apply {
                putInt("loopCount", 1)
            })
            blueBgView = this
        }
        findViewById<SimpleDraweeView>(R.id.iv_vs).apply {
            setViewSize(335, 254)
            AnimUtil.playFromFile(this, GameResourceUtil.getResourceFile(gameId, "vs_effect"), bundle = Bundle().apply {
                putInt("loopCount", 1)
            })
            vsEffectView = this
        }
        findViewById<RecyclerView>(R.id.rlv_team_red).apply {
            adapter = redTeamAdapter
            // The null-safe comparison treats a null list like an empty one, so neither schedules
            // an add.
            if (redTeam?.isNotEmpty() == true) {
                // Items are added one by one 264 ms after onCreate, through the adapter that was
                // given AlphaIn above.
                postDelayed({
                    for (indexedBean in redTeam!!.withIndex()) {
                        redTeamAdapter.addData(indexedBean.value)
                    }
                }, 264L)
            }
            // Fades the list to transparent over 360 ms after a 2640 ms delay, so it is fully
            // hidden 3000 ms after onCreate.
            animate().alpha(0f).setDuration(360L).setStartDelay(2640L).start()
        }
        findViewById<RecyclerView>(R.id.rlv_team_blue).apply {
            adapter = blueTeamAdapter
            if (blueTeam?.isNotEmpty() == true) {
                postDelayed({
                    for (indexedBean in blueTeam!!.withIndex()) {
                        blueTeamAdapter.addData(indexedBean.value)
                    }
                }, 264L)
            }
            animate().alpha(0f).setDuration(360L).setStartDelay(2640L).start()
        }
    }

}
