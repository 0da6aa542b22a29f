/*
 * Shows a centered versus popup with a team list and a one-shot VS animation, all drawn from
 * resource files looked up by gameId. onCreate sizes the team frame to fit the TeamMode, loads its
 * background, and starts the animation. It also keeps the animated view in vsImageView so that
 * beforeDismiss can release that view's animation controller. Team members are fed into the lazily
 * created adapter one by one through delayed posts on the RecyclerView.
 */
package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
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
import com.valvavia.sly.android.thirdgame.adapter.BubbleGameTeamVsAdapter
import com.valvavia.sly.android.thirdgame.bean.TeamMode
import com.valvavia.sly.android.thirdgame.utils.GameResourceUtil
import com.valvavia.sly.android.util.AnimUtil
import com.valvavia.sly.android.util.FollowedListListener

/**
 * 气泡游戏对战弹窗
 *
 */
class BubbleGameVsPopup(
    context: Context,
    private val gameId: String,
    private val teamMode: TeamMode,
    private val userTeam: List<GameVsBean>?,
) : CenterPopupView(context), FollowedListListener {

    /**
     * Set only in onCreate. If the popup is dismissed before onCreate runs, this is still null and
     * beforeDismiss skips the release.
     */
    private var vsImageView: SimpleDraweeView? = null

    override fun getImplLayoutId(): Int = R.layout.popup_bubble_game_vs

    /**
     * Caps the popup width at the app screen width so the fixed-width frames below are not
     * narrowed by a smaller default limit.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getAppScreenWidth()

    override fun getShadowBgColor(): Int {
        // The colour is ARGB with alpha 0x99, which gives a partly transparent black behind the
        // popup.
        return Color.parseColor("#99000000")
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        vsImageView?.let {
            AnimUtil.releaseController(it)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The animation is set before any data arrives, so each delayed addData below animates as
        // it is inserted.
        mTeamAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight)
        findViewById<View>(R.id.frame_team).apply {
            // The width stays 360 in every mode and the height follows the mode: MODE_1_2 gives
            // 187, MODE_1_3 gives 270, and any other mode gives 347.
            when (teamMode) {
                TeamMode.MODE_1_2 -> {
                    setViewSize(
                        360,
                        187,
                    )
                }
                TeamMode.MODE_1_3 -> {
                    setViewSize(
                        360,
                        270,
                    )
                }
                else -> {
                    setViewSize(
                        360,
                        347,
                    )
                }
            }
            background = BitmapDrawable.createFromPath(GameResourceUtil.getResourceFile(gameId, "bg_lanseduorenbeijingban")?.absolutePath)
        }

        findViewById<SimpleDraweeView>(R.id.iv_vs).apply {
            setViewSize(
                360,
                150,
            )
            val vsFile = GameResourceUtil.getResourceFile(gameId, "vs_dongxiao")
            AnimUtil.playFromFile(this, vsFile, bundle = Bundle().apply {
                putInt("loopCount", 1)
            })
        }.run {
            // Keeps a reference to the animated view so that beforeDismiss can release its
            // controller.
            vsImageView = this
        }

        findViewById<RecyclerView>(R.id.rlv_team).apply {
            adapter = mTeamAdapter

            userTeam?.also {
                // A null or empty userTeam leaves the adapter empty, so only the frame and the VS
                // animation are shown.
                if (it.isNotEmpty()) {
                    // 每个成员延迟 100ms 依次加入
                    it.forEachIndexed { v, u ->
                        this.postDelayed({
                            // The delay is index times 100 ms, so with three members they appear
                            // at 0, 100 and 200 ms in list order.
                            mTeamAdapter.addData(u)
                        }, v * 100L)
                    }
                }
            }
        }

    }

    /**
     * Created on first access, which is the animation setup in onCreate, and bound to this popup's
     * gameId.
     */
    private val mTeamAdapter: BubbleGameTeamVsAdapter by lazy { BubbleGameTeamVsAdapter(gameId) }

}
