/*
 * Centered popup asking whether to enter a game that is ready, with a countdown that dismisses it
 * after mUnlockSeconds. onCreate binds the layout, fills the texts, starts the timer and applies
 * the speed-tier background. Clicks on cancel, sure or tvGiftTop go to the listener before the
 * popup dismisses. Every dismiss cancels a notification through GameManager, and detaching stops
 * the timer and tells mPopCallback. applyFastBackground and showSectionImage can be called later
 * to change the tier background or the gift banner.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.listener.ClickListener
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.DialogConnectViewBinding

class WaitConnectPopup(
    context: Context, private val mUnlockSeconds: Long,
    private val gameName: String, private var isfast: Int
) : CenterPopupView(context), View.OnClickListener {

    var clickListener: ClickListener? = null
    /**
     * Set from context in onCreate, so the popup must be created from an AppCompatActivity. It is
     * null before then, and in that case dismiss skips cancelling the notification.
     */
    private var activity: AppCompatActivity? = null
    private var countDownTimer: CountDownTimer? = null
    var binding: DialogConnectViewBinding? = null
    var mPopCallback: WaitConnectPopupCallback? = null

    /**
     * The empty default body lets callers implement the interface without overriding onDetached.
     */
    interface WaitConnectPopupCallback {
        fun onDetached() {

        }
    }


    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_connect_view
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogConnectViewBinding.bind(popupImplView)
        activity = context as AppCompatActivity
        initView()

        binding?.cancel?.setOnClickListener(this)
        binding?.sure?.setOnClickListener(this)
        binding?.tvGiftTop?.setOnClickListener(this)

        applyFastBackground(isfast)
    }

    fun initView() {
        if (!TextUtils.isEmpty(gameName)) {
            binding?.tvGameName?.visibility = VISIBLE
            binding?.tvGameName?.text = gameName
        } else {
            binding?.tvGameName?.visibility = GONE
        }

        val freeFloatBall =
            GameFloatBallManager.getInstance().gameFloatBean
        val ddRid = freeFloatBall?.onlineRoom?.ddRid
        // The warning about leaving the room is shown only when the float ball's online room has a
        // non-empty ddRid and gameType 3.
        if (!TextUtils.isEmpty(ddRid) && freeFloatBall?.onlineRoom?.gameType == 3) {
            binding?.tvGameMessage?.text = "准备就绪，进入游戏后会退出房间"
        } else {
            binding?.tvGameMessage?.text = "准备就绪，进入游戏？"
        }
        // Ticks every second for mUnlockSeconds seconds. The label adds one to the whole seconds
        // left, so 9,400 ms remaining shows as 10.
        countDownTimer = object : CountDownTimer(mUnlockSeconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding?.connectTime?.run {
                    SpanUtils.with(this).append(String.format("%d ", millisUntilFinished / 1000 + 1))
                        .setForegroundColor(Color.parseColor("#F56F28"))
                        .append("秒后自动放弃")
                        .create()
                }
            }

            override fun onFinish() {
                // Skips dismiss when the popup is no longer showing, for example after a user
                // click.
                if (isShow) {
                    dismiss()
                }
            }

        }.start()
    }

    /**
     * Stores type in isfast, then picks the background. Type 0, or any value outside 1–6, hides
     * tvGameSpace and uses bg_fast_in_success; types 1–6 show tvGameSpace and use one tier image
     * each. Any exception, for example from loading a drawable, is printed, and the views keep
     * whatever changes were already made.
     */
    fun applyFastBackground(type: Int) {
        try {
            isfast = type
            if (type == 0) {
                binding?.tvGameSpace?.visibility = GONE
                binding?.tvGameBg?.run {
                    background = resources.getDrawable(R.drawable.bg_fast_in_success)
                }
            } else {
                binding?.tvGameSpace?.visibility = VISIBLE
                if (isfast == 1) {
                    binding?.tvGameBg?.run {
                        background = resources.getDrawable(R.mipmap.fast_card_alert_success)
                    }
                } else if (isfast == 2) {
                    binding?.tvGameBg?.run {
                        background =
                            resources.getDrawable(R.mipmap.fast_tianyi_alert_success)
                    }
                } else if (isfast == 3) {
                    binding?.tvGameBg?.run {
                        background =
                            resources.getDrawable(R.mipmap.fast_sort_alert_svip)
                    }
                } else if (isfast == 4) {
                    binding?.tvGameBg?.run {
                        background =
                            resources.getDrawable(R.mipmap.fast_sort_alert_vip)
                    }
                } else if (isfast == 5) {
                    // 夜玩
                    binding?.tvGameBg?.run {
                        background =
                            resources.getDrawable(R.mipmap.fast_sort_alert_night)
                    }
                } else if (isfast == 6) {
                    // 白天
                    binding?.tvGameBg?.run {
                        background =
                            resources.getDrawable(R.mipmap.fast_sort_alert_day)
                    }
                } else {
                    binding?.tvGameSpace?.visibility = GONE
                    binding?.tvGameBg?.run {
                        background = resources.getDrawable(R.drawable.bg_fast_in_success)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping the timer here stops further ticks from updating views, and stops onFinish from
        // dismissing, once the popup leaves the window.
        countDownTimer?.cancel()
        mPopCallback?.onDetached()
    }

    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    fun setOnMyClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    /**
     * Runs for clicks, for the countdown finish and for outside calls alike, so the notification
     * is cancelled on every path through this method.
     */
    override fun dismiss() {
        activity?.let {
            GameManager.getInstance().cancelNotification(it)
        }
        super.dismiss()
    }

    fun showSectionImage(section: SectionImageBean.SectionBean?) {
        // Posted to the view's queue so the change runs on the UI thread; if binding is still
        // null, the banner stays unchanged.
        post {
            if (section != null) {
                binding?.tvGiftTop?.visibility = VISIBLE
                GlideImageLoader.getInstance()
                    .loadImage(context, section.image, binding?.tvGiftImage)
            } else {
                binding?.tvGiftTop?.visibility = GONE
            }
        }
    }
}
