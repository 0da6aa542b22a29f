/*
 * Shows a bottom popup where the player picks a team size for a new room. The background, the
 * title and the three mode buttons take their images from resource files looked up by gameId. Each
 * button reports its TeamMode through onClickListener and then closes the popup. If no listener is
 * set, a tap only closes the popup.
 */
package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.net.toUri
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.extend.setViewSize
import com.valvavia.sly.android.thirdgame.bean.TeamMode
import com.valvavia.sly.android.thirdgame.utils.GameResourceUtil

/**
 * 创建房间弹窗
 *
 */
class CreateGamePopup(context: Context, var gameId: String) : BottomPopupView(context) {

    /**
     * Set by the caller before the user taps a button. It is called with MODE_1_2, MODE_1_3 or
     * MODE_1_4, and it runs before dismiss starts.
     */
    var onClickListener: ((TeamMode) -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.popup_create_game

    override fun onCreate() {
        super.onCreate()

        findViewById<ViewGroup>(R.id.popup_view).apply {
            // The background is built from the file path, not a URI. If the resource lookup
            // returns null, the ?. chain passes a null path.
            background = BitmapDrawable.createFromPath(GameResourceUtil.getResourceFile(gameId, "chuangjianfangjian_tanchuang")?.absolutePath)
        }

        findViewById<ImageView>(R.id.iv_title).apply {
            setViewSize(
                94,
                26,
            )
            // The File is turned into a Uri for setImageURI. A null lookup result is passed on as
            // null.
            setImageURI(GameResourceUtil.getResourceFile(gameId, "chuangjianfangjian")?.toUri())
        }

        // The three buttons have different sizes: 185x160, 156x82 and 161x74.
        findViewById<ImageView>(R.id.iv_2_button).apply {
            setViewSize(
                185,
                160,
            )
            setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_2renchang")?.toUri())
            // The listener is notified first and the popup is dismissed afterwards, so the
            // callback runs while the popup is still showing.
            setOnClickListener {
                onClickListener?.invoke(TeamMode.MODE_1_2)
                dismiss()
            }
        }

        findViewById<ImageView>(R.id.iv_3_button).apply {
            setViewSize(
                156,
                82,
            )
            setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_3renchang")?.toUri())
            setOnClickListener {
                // Same order as the two-person button: report MODE_1_3, then dismiss.
                onClickListener?.invoke(TeamMode.MODE_1_3)
                dismiss()
            }
        }


        findViewById<ImageView>(R.id.iv_4_button).apply {
            setViewSize(
                161,
                74,
            )
            setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_4renchang")?.toUri())
            setOnClickListener {
                // Same order again, reporting MODE_1_4.
                onClickListener?.invoke(TeamMode.MODE_1_4)
                dismiss()
            }
        }

    }

}
