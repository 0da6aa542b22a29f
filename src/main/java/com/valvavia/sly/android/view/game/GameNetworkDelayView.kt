/*
 * Shows a game overlay with a network signal icon and latency readout, plus keyboard, text and
 * microphone buttons. Callers push state in through updateSignal, setMicVisible, setExtraVisible
 * and toggleMic. Every access goes through the nullable viewBinding with safe calls, so any of
 * these is a silent no-op while no binding exists. Clicks on the three buttons all reach this view
 * and are forwarded to a single ClickListener.
 */
package com.valvavia.sly.android.view.game

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ClickListener
import com.blankj.utilcode.util.NetworkUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.GameNetworkDelayViewBinding
import com.valvavia.sly.android.view.VbFrameLayout
import kotlin.jvm.JvmOverloads

class GameNetworkDelayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VbFrameLayout<GameNetworkDelayViewBinding>(context, attrs), View.OnClickListener {

    /**
     * Only status 0, 1 and 2 change the icon and text colour; any other status leaves them as they
     * were but still rewrites the delay text.
     */
    fun updateSignal(status: Int, delay: Long) {
        when (status) {
            0 -> {
                // Wi-Fi is checked on every call, so the icon switches between the Wi-Fi and 4G
                // families as the connection type changes.
                viewBinding?.networkSignalImg?.setImageResource(
                    if (NetworkUtils.isWifiConnected()) R.drawable.fb_wifi_green else R.drawable.fb_4g_green
                )
                viewBinding?.networkValueTv?.setTextColor(Color.parseColor("#4CD979"))

            }
            1 -> {
                viewBinding?.networkSignalImg?.setImageResource(
                    if (NetworkUtils.isWifiConnected()) R.drawable.fb_wifi_yellow else R.drawable.fb_4g_yellow
                )
                viewBinding?.networkValueTv?.setTextColor(Color.parseColor("#FFA12F"))
            }
            2 -> {
                viewBinding?.networkSignalImg?.setImageResource(
                    if (NetworkUtils.isWifiConnected()) R.drawable.fb_wifi_red else R.drawable.fb_4g_red
                )
                viewBinding?.networkValueTv?.setTextColor(Color.parseColor("#E5233E"))
            }
        }
        // Delays below 1 are shown as 1, so 0 or a negative value reads "1ms" while 45 reads
        // "45ms".
        viewBinding?.networkValueTv?.text = "${
            delay.let {
                if (it < 1) {
                    1
                } else {
                    it
                }
            }
        }ms"
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): GameNetworkDelayViewBinding {
        return GameNetworkDelayViewBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Besides showing or hiding the mic button, this resyncs its label from the selected state, so
     * the label matches the current selection after the view is shown again.
     */
    fun setMicVisible(visible: Boolean) {
        viewBinding?.gameMicrophoneTv?.visibility = if (visible) View.VISIBLE else View.GONE
        if (viewBinding?.gameMicrophoneTv?.isSelected == true) {
            viewBinding?.gameMicrophoneTv?.text = "闭麦"
        } else {
            viewBinding?.gameMicrophoneTv?.text = "开麦"
        }
    }

    /**
     * The keyboard and text buttons always share one visibility and are toggled together.
     */
    fun setExtraVisible(visible: Boolean) {
        viewBinding?.keyboardTv?.visibility = if (visible) View.VISIBLE else View.GONE
        viewBinding?.textTv?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The selected state is the only record of the mic state here; this flips it and writes the
     * matching label, the same pairing that setMicVisible uses.
     */
    fun toggleMic() {
        if (viewBinding?.gameMicrophoneTv?.isSelected == true) {
            viewBinding?.gameMicrophoneTv?.isSelected = false
            viewBinding?.gameMicrophoneTv?.text = "开麦"
        } else {
            viewBinding?.gameMicrophoneTv?.isSelected = true
            viewBinding?.gameMicrophoneTv?.text = "闭麦"
        }
    }

    /**
     * Exposed as a plain field for Java callers; setOnMyClickListener writes this same field.
     */
    @JvmField
    var clickListener: ClickListener? = null

    override fun initData() {
        viewBinding?.keyboardTv?.setOnClickListener(this)
        viewBinding?.textTv?.setOnClickListener(this)
        viewBinding?.gameMicrophoneTv?.setOnClickListener(this)
        viewBinding?.quickMenuLl?.apply {
            // Entering drag mode gives the menu a background and dark text with alternate icons so
            // it stands out while being moved.
            onEnterDragMode = {
                setBackgroundResource(R.drawable.shape_white_16_light)
                viewBinding?.keyboardTv?.apply {
                    setTextColor(resources.getColor(R.color.black))
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_keyboard_gnd_s, 0, 0, 0)
                }
                viewBinding?.textTv?.apply {
                    setTextColor(resources.getColor(R.color.black))
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_text_gnd_s, 0, 0, 0)

                }
                viewBinding?.gameMicrophoneTv?.apply {
                    setTextColor(resources.getColor(R.color.black))
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_game_microphone_s, 0, 0, 0)
                }
            }
            // Exiting drag mode clears the background and restores the default white_80 text and
            // icons, undoing onEnterDragMode.
            onExitDragMode = {
                background = null
                viewBinding?.keyboardTv?.apply {
                    setTextColor(resources.getColor(R.color.white_80))
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_keyboard_gnd, 0, 0, 0)
                }
                viewBinding?.textTv?.apply {
                    setTextColor(resources.getColor(R.color.white_80))
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_text_gnd, 0, 0, 0)
                }
                viewBinding?.gameMicrophoneTv?.apply {
                    setTextColor(resources.getColor(R.color.white_80))
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_game_microphone, 0, 0, 0)
                }
            }
        }
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.clickListener = onClickListener
    }

    /**
     * With no listener set, clicks are dropped; the listener receives the clicked view and must
     * tell the three buttons apart itself.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
    }
}
