/*
 * Fills in the view hooks that BaseConfirmPopup asks for with flight-chess layout views and fixed
 * sizes. Each property is a custom getter with no backing field. Every read therefore calls
 * findViewById again and reapplies setViewSize to the same view. The title size changes with
 * confirmType, and both bottom buttons share one size.
 */
package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.enum_.ConfirmPopupType
import com.valvavia.sly.android.extend.setViewSize

class FlightChessGameConfirmPopup(
    context: Context,
    gameId: String,
    confirmType: ConfirmPopupType,
    tips: String? = null
) : BaseConfirmPopup(context, gameId, confirmType, tips) {

    override fun getImplLayoutId(): Int = R.layout.popup_flight_chess_game_confirm

    /**
     * Sized 250x219, the same as the background in the search popup.
     */
    override val backgroundView: ImageView get() {
        return findViewById<ImageView>(R.id.iv_popup_bg).apply {
            setViewSize(
                250,
                219,
            )
        }
    }

    override val iconView: ImageView get() {
        return findViewById<ImageView>(R.id.iv_title).apply {
            // QUIT gives 112x32, STAND_UP and ESCAPE give 60x31, INVITE_SIT_DOWN gives 114x31 and
            // TIP gives 110x31. Any other type keeps the size set in the layout.
            when (confirmType) {
                ConfirmPopupType.QUIT -> {
                    setViewSize(
                        112,
                        32,
                    )
                }
                ConfirmPopupType.STAND_UP -> {
                    setViewSize(
                        60,
                        31,
                    )
                }
                ConfirmPopupType.ESCAPE -> {
                    setViewSize(
                        60,
                        31,
                    )
                }
                ConfirmPopupType.INVITE_SIT_DOWN -> {
                    setViewSize(
                        114,
                        31,
                    )
                }
                ConfirmPopupType.TIP -> {
                    setViewSize(
                        110,
                        31,
                    )
                }
                else -> {}
            }
        }
    }

    override val tipsView: TextView get() {
        // The text view is not resized, so its size comes from the layout.
        return findViewById(R.id.tv_content)
    }

    /**
     * The iv_ok view is exposed as actionButton. The iv_cancel view below is exposed as
     * confirmButton. Both are sized 103x36.
     */
    override val actionButton: ImageView get() {
        return findViewById<ImageView>(R.id.iv_ok).apply {
            setViewSize(
                103,
                36,
            )
        }
    }

    override val confirmButton: ImageView get() {
        return findViewById<ImageView>(R.id.iv_cancel).apply {
            setViewSize(
                103,
                36,
            )
        }
    }

    override val closeButton: ImageView? get() {
        // The property type allows null, but this getter always returns the result of findViewById
        // and sizes it to 30x30.
        return findViewById<ImageView>(R.id.iv_close).apply {
            setViewSize(
                30,
                30,
            )
        }
    }

}
