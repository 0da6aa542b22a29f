/*
 * Click handler for a dialog with cancel and ok buttons. Cancel refreshes game and room info
 * through GameManager only when a floating-ball record shows a game or room game in status 1. Ok
 * opens the fast-pay page for the goods code.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.view.View
import app.listener.ClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameFloatBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.http.HttpUtil

class FastPayClickListener(private val goodsBean: SectionGoodBean.GoodsBean, private val activity: BaseActivity) : ClickListener {
    override fun onClick(view: View?) {
        if (view != null && view.getId() == R.id.btn_cancel) {
            // A null floating-ball record ends the handler with no request.
            val baseFloatBean: GameFloatBean =
                GameFloatBallManager.getInstance().getGameFloatBean() ?: return  //没有用户信息也不去主页

            val onlineGame: GameFloatBean.OnlineGameBean? = baseFloatBean.onlineGame
            val isGameOnlining: Boolean =
                (onlineGame != null && onlineGame.status == 1)
            // The room is checked only when the game is not in status 1; e.g. onlineGame status 0
            // with onlineRoom gameStatus 1 still reaches requestGameAndRoomInfo.
            if (!isGameOnlining) {
                val onlineRoom: GameFloatBean.OnlineRoomBean? =
                    baseFloatBean.onlineRoom
                val isRoomGameOnlining: Boolean =
                    (onlineRoom != null && onlineRoom.gameStatus == 1)
                if (!isRoomGameOnlining) {
                    return  //没有用户信息也不去主页
                }
            }
            GameManager.getInstance().requestGameAndRoomInfo()
        } else if (view != null && view.getId() == R.id.btn_ok) {
            // For goods code "A1" the path is "/fastPay?key=A1"; the analytics event gets its full
            // H5 form, while openUrlPage gets the raw path.
            val url = "/fastPay?key=" + goodsBean.code
            val old: Activity? = ActivityUtils.getTopActivity()
            // The event is sent only when ActivityUtils.getTopActivity() returns an activity; the page opens either way.
            if (old != null) {
                ValvaviaDataAPI.sharedInstance().onEvent(
                    old, null, "付费", "click", "退出排队时点击立即查看",
                    HttpUtil.toCommonH5Url(url)
                )
            }
            activity.openUrlPage(url)
        }
    }
}
