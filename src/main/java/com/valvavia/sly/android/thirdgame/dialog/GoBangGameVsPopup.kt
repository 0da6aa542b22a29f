/*
 * Shows a full-width popup for a game's team matchup: an effect file plays in the center while the
 * red and blue team lists fill in on their sides and then slide away. onCreate runs the whole
 * sequence with delayed posts and view animations. beforeDismiss releases the effect through the
 * view that onCreate stored. Both adapters and the effect file lookup use the same gameId.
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
import com.valvavia.sly.android.thirdgame.adapter.GoBangGameVsBlueAdapter
import com.valvavia.sly.android.thirdgame.adapter.GoBangGameVsRedAdapter
import com.valvavia.sly.android.thirdgame.utils.GameResourceUtil
import com.valvavia.sly.android.util.AnimUtil
import com.valvavia.sly.android.util.FollowedListListener

class GoBangGameVsPopup(
    context: Context,
    private var gameId: String,
    private var redTeam: List<GameVsBean>?,
    private var blueTeam: List<GameVsBean>?
) : CenterPopupView(context),
    FollowedListListener {
    /**
     * Set only in onCreate; until then it is null and beforeDismiss skips the release.
     */
    private var vsImageView: SimpleDraweeView? = null

    private val mRedTeamAdapter by lazy {
        GoBangGameVsRedAdapter(gameId)
    }

    private val mBlueTeamAdapter by lazy {
        GoBangGameVsBlueAdapter(gameId)
    }

    override fun getImplLayoutId(): Int = R.layout.popup_go_bang_game_vs


    /**
     * Lets the popup span the full app screen width, the same distance the team frames travel when
     * they slide out.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getAppScreenWidth()

    override fun beforeDismiss() {
        super.beforeDismiss()
        vsImageView?.let {
            AnimUtil.releaseController(it)
        }
    }

    override fun onCreate() {
        super.onCreate()

        mRedTeamAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
        mBlueTeamAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight)

        // The effect view gets a fixed 360 by 255 size, then plays the gameId's vs_effect file
        // with loopCount set to 1 in the bundle.
        findViewById<SimpleDraweeView>(R.id.iv_vs).let { view ->
            view.setViewSize(360, 255)
            AnimUtil.playFromFile(
                view, GameResourceUtil.getResourceFile(gameId, "vs_effect"),
                bundle = Bundle().apply {
                    putInt("loopCount", 1)
                })
            vsImageView = view
        }

        // Team members are added one by one, 100 ms apart
        findViewById<RecyclerView>(R.id.rlv_team_red).let { view ->
            view.adapter = mRedTeamAdapter
            // A null list adds nothing. Otherwise member i is appended at i times 100 ms, so three
            // members arrive at 0, 100 and 200 ms, each sliding in from the left through the
            // adapter animation set above.
            redTeam?.let { list ->
                list.forEachIndexed { index, entity ->
                    view.postDelayed({ mRedTeamAdapter.addData(entity) }, 100L * index)
                }
            }
        }
        // Starts at 2640 ms and lasts 360 ms, so by 3000 ms the red frame has moved one screen
        // width to the left, even when its list was null.
        findViewById<View>(R.id.frame_team_red).animate()
            .translationX(-ScreenUtils.getAppScreenWidth().toFloat())
            .setDuration(360)
            .setStartDelay(2640)
            .start()

        findViewById<RecyclerView>(R.id.rlv_team_blue).let { view ->
            view.adapter = mBlueTeamAdapter
            blueTeam?.let { list ->
                list.forEachIndexed { index, entity ->
                    view.postDelayed({ mBlueTeamAdapter.addData(entity) }, 100L * index)
                }
            }
        }
        // Mirrors the red side with the same timing, but the blue frame moves right and its
        // members slide in from the right.
        findViewById<View>(R.id.frame_team_blue).animate()
            .translationX(ScreenUtils.getAppScreenWidth().toFloat())
            .setDuration(360)
            .setStartDelay(2640)
            .start()
    }

}
