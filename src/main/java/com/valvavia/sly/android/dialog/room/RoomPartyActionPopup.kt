/*
 * Shows a centered party-game popup whose images, text and visible buttons all depend on `type`.
 * Every image comes from a file that `PartyGameResController` resolves from `mPartyGameDetail` and
 * a view id. Both `mPartyGameDetail` and `mOnContinueListener` should be set before `showPopup`,
 * because `onCreate` reads them. For types 3 and 5, a per-second countdown rewrites the message
 * and finally dismisses the popup, calling the listener's `onDismiss`.
 */
package com.valvavia.sly.android.dialog.room

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.net.toUri
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.controller.PartyGameResController
import com.valvavia.sly.android.dialog.BaseCenterPopupView
import com.valvavia.sly.android.dialog.NoOperationPopup
import com.valvavia.sly.android.util.ViewUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import kotlin.math.roundToInt

/**
 * type: 1 invite to sit down, 2 stand up, 3 idle countdown before standing up,
 * 4 stood up after idling, 5 game exited countdown, else exit party game.
 */
@Suppress("UNUSED_PARAMETER")
class RoomPartyActionPopup(
    val hostActivity: SlyActivity,
    val type: Int,
    args: Bundle? = null
) : BaseCenterPopupView(hostActivity) {

    /**
     * Read only in `onCreate`, so a value set after the popup is created leaves the images
     * unchanged.
     */
    var mPartyGameDetail: PartyGameDetailBean? = null

    /**
     * Countdown length for type 3, used both in the first text and in the timer.
     */
    private var seatTimeoutSeconds = 120

    /**
     * Countdown length for type 5, used the same way as `seatTimeoutSeconds`.
     */
    private var exitTimeoutSeconds = 30

    /**
     * Outside taps and the back key are turned off, so closing depends on the buttons or the
     * timer. Returns this popup so callers can chain onto it.
     */
    fun showPopup(callback: XPopupCallback? = null): RoomPartyActionPopup {
        XPopup.Builder(hostActivity).dismissOnTouchOutside(false).dismissOnBackPressed(false)
            .setPopupCallback(callback)
            .asCustom(this)
            .show()
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_room_party_action
    }

    /**
     * Keeps a 300:226 width-to-height ratio; a width of 300 gives a height of 226.
     */
    override fun getPopupHeight(): Int = (popupWidth * 226f / 300f).roundToInt()

    /**
     * Scales 300 units per 360 of `ViewUtils.getMinSize()`; a value of 720 gives a width of 600.
     */
    override fun getPopupWidth(): Int =
        ((ViewUtils.getMinSize() / 360f) * 300f).roundToInt()

    private var contentText: TextView? = null

    var mOnContinueListener: NoOperationPopup.OnContinueListener? = null

    override fun onClick(v: View?) {
        // The base handling runs first, then the type-specific listener calls below.
        super.onClick(v)
        v ?: return
        when (v.id) {
            R.id.cancel -> {
                // For type 5 this button shows the continue-play image, so it reports
                // `onContinue`.
                if (type == 5) {
                    mOnContinueListener?.onContinue()
                }
            }
            R.id.action -> {
                when (type) {
                    // The action button is visible only for types 3 and 4; a type 4 click triggers
                    // nothing here beyond the base handling.
                    3,
                    5 -> {
                        mOnContinueListener?.onContinue()
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // If no file resolves, the layout's own background stays.
        findViewById<View?>(R.id.bg_popup_room_party_action)?.also {
            PartyGameResController.getImageFileForDetail(
                mPartyGameDetail,
                R.id.bg_popup_room_party_action
            )?.also { f ->
                it.background = Drawable.createFromPath(f.path)
            }
        }
        findViewById<ImageView?>(R.id.title)?.also {
            ViewUtils.setSizeByRatio(it, 0.42777777f, ViewUtils.getMinSize(), 0.24675325f)
            it.setImageURI(
                PartyGameResController.getImageFileForDetail(
                    mPartyGameDetail,
                    when (type) {
                        1 -> R.id.ic_popup_room_party_sitdown
                        2 -> R.id.ic_popup_room_party_standup
                        3,
                        4 -> R.id.ic_popup_room_party_standby
                        5 -> R.id.ic_popup_room_party_ts
                        else -> R.id.ic_popup_room_party_exit
                    }
                )?.toUri()
            )
        }
        // Kept in a field so the countdown's `onTick` can rewrite it.
        contentText = findViewById<TextView?>(R.id.content)?.also {

            it.text = when (type) {
                1 -> "邀请你坐下游戏，快来一起玩吧~"
                2 -> "站起后会下麦，你将会变为游客，\n确定要站起吗？"
                // The first text shows the full count, matching the timer's first tick.
                3 -> {
                    "检测到您长时间没有操作\n${seatTimeoutSeconds} 秒后你将会自动站起"
                }
                4 -> {
                    "检测到您长时间没有操作\n已自动站起"
                }
                5 -> {
                    "检测到您的游戏已退出\n${exitTimeoutSeconds} 秒后将自动为您结束当前游戏"
                }
                else -> "确定要退出当前派对游戏吗？"
            }
        }
        findViewById<ImageView?>(R.id.cancel)?.also {
            // Types 3 and 4 hide cancel and ok and show action instead; `INVISIBLE` keeps their
            // layout space.
            it.visibility = if (type == 3 || type == 4) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            ViewUtils.setSizeByRatio(it, 0.32222223f, ViewUtils.getMinSize(), 0.36206895f)
            it.setImageURI(
                PartyGameResController.getImageFileForDetail(
                    mPartyGameDetail,
                    when (type) {
                        1 -> R.id.ic_popup_room_party_reject
                        5 -> R.id.ic_popup_room_party_game_continue_play
                        else -> R.id.ic_popup_room_party_continue
                    }
                )?.toUri()
            )
            it.setOnClickListener(this)
        }
        findViewById<ImageView?>(R.id.ok)?.also {
            it.visibility = if (type == 3 || type == 4) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            ViewUtils.setSizeByRatio(it, 0.32222223f, ViewUtils.getMinSize(), 0.36206895f)
            it.setImageURI(
                PartyGameResController.getImageFileForDetail(
                    mPartyGameDetail,
                    when (type) {
                        1 -> R.id.ic_popup_room_party_agree
                        2 -> R.id.ic_popup_room_party_standup_ok
                        5 -> R.id.ic_popup_room_party_game_over
                        else -> R.id.ic_popup_room_party_exit_ok
                    }
                )?.toUri()
            )
            it.setOnClickListener(this)
        }
        findViewById<ImageView?>(R.id.action)?.also {
            it.visibility = if (type == 3 || type == 4) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            ViewUtils.setSizeByRatio(it, 0.32222223f, ViewUtils.getMinSize(), 0.36206895f)
            it.setImageURI(
                PartyGameResController.getImageFileForDetail(
                    mPartyGameDetail,
                    if (type == 3) {
                        R.id.ic_popup_room_party_standby_continue
                    } else {
                        R.id.ic_popup_room_party_standby_ok
                    }
                )?.toUri()
            )
            it.setOnClickListener(this)
        }
        // Only types 3 and 5 time out.
        if (type == 3 || type == 5) {
            object : CountDownTimer(
                (if (type == 3) {
                    seatTimeoutSeconds
                } else {
                    exitTimeoutSeconds
                }) * 1000L, 1000L
            ) {

                override fun onFinish() {
                    // If the popup is already gone, the listener is not told again.
                    if (!isShow) {
                        return
                    }
                    mOnContinueListener?.onDismiss()
                    dismiss()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Stops the timer once the popup is no longer showing, so it does not keep
                    // running after an early close.
                    if (!isShow) {
                        cancel()
                        return
                    }
                    contentText?.also {

                        // Adding 1 to the whole seconds left shows 120 down to 1 rather than 119
                        // down to 0; 119500 ms gives 119 + 1 = 120.
                        it.text = String.format(
                            if (type == 3) {
                                "检测到您长时间没有操作\n%d 秒后你将会自动站起"
                            } else {
                                "检测到您的游戏已退出\n%d 秒后将自动为您结束当前游戏"
                            }, millisUntilFinished / 1000 + 1
                        )
                    }
                }

            }.start()
        }
    }
}
