/*
 * Shows a centered confirmation after play time is received, with text chosen by the current
 * user's membership. initView runs once binding exists and uses member_info.using to pick a title,
 * a duration from formatPlayTime and a validity line. The confirm button forwards to clickListener
 * and closes the popup.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import app.listener.ClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.PLayTimeReceiveBean
import com.valvavia.sly.android.databinding.PopupPlaytimeReceiveSuccessBinding
import com.valvavia.sly.android.util.AppUtil
import java.math.RoundingMode
import java.text.DecimalFormat

// 领取时长成功弹窗
class PlayTimeReceiveSuccessPopup(
    context: Context,
    private val playTimeData: PLayTimeReceiveBean?
) : CenterPopupView(context), View.OnClickListener {

    private var clickListener: ClickListener? = null
    private var binding: PopupPlaytimeReceiveSuccessBinding? = null

    override fun getImplLayoutId(): Int = R.layout.popup_playtime_receive_success

    override fun getMaxWidth(): Int {
        return context.resources.getDimensionPixelSize(R.dimen.sign_in_popup_width)
    }


    override fun onCreate() {
        super.onCreate()

        binding = PopupPlaytimeReceiveSuccessBinding.bind(popupImplView)

        initView()
        binding?.btnConfirm?.setOnClickListener(this)
    }

    fun initView() {
        val user = AppUtil.instance.currentUser

        // Comparisons ignore case, and a null user or using matches nothing, so for any other
        // value the three text views keep their layout defaults. hvip and vvip get a fixed
        // validity line, while the two other kinds show the date part of expires_at.
        if (user?.member_info?.using.equals("hvip", true)
            || user?.member_info?.using.equals("vvip", true)
        ) {
            // A null playTimeData leaves time at 0, which is shown as "0分钟".
            var time = 0
            playTimeData?.let {
                time = it.play_time
            }
            binding?.tvTitle?.text = "高级会员每日专享"
            binding?.tvPlayTime?.text = formatPlayTime(time)
            binding?.tvValidity?.text = "限当天使用，次日0点失效"
        } else if (user?.member_info?.using.equals("tyvip", true)) {
            var time = 0
            playTimeData?.let {
                time = it.play_time
            }
            binding?.tvTitle?.text = "天翼会员专享"
            binding?.tvPlayTime?.text = formatPlayTime(time)
            // A missing expires_at becomes an empty string, which extractDate turns into an empty
            // date after the prefix.
            binding?.tvValidity?.text = "使用有效期至 ${extractDate(playTimeData?.expires_at ?: "")}"
        } else if (user?.member_info?.using.equals("tyschvip", true)) {
            var time = 0
            playTimeData?.let {
                time = it.play_time
            }
            binding?.tvTitle?.text = "天翼校园会员专享"
            binding?.tvPlayTime?.text = formatPlayTime(time)
            binding?.tvValidity?.text = "使用有效期至 ${extractDate(playTimeData?.expires_at ?: "")}"
        }


    }

    /**
     * Keeps the first 10 characters only when the string is longer than 10; a string of 10
     * characters or fewer gives an empty result.
     */
    fun extractDate(time: String): String {
        return if (time.length > 10) {
            time.substring(0, 10)
        } else {
            ""
        }
    }

    /**
     * From 60 minutes up the value is converted to hours, e.g. 90 gives 1.5 and 100 gives 1.666….
     * Below 60, including 0 and negatives, it stays in minutes, e.g. 45 gives "45分钟".
     */
    fun formatPlayTime(minutes: Int): String {
        return if (minutes >= 60) {
            val hours = minutes.toDouble() / 60
            "${formatHours(hours)}小时"
        } else {
            "${minutes}分钟"
        }

    }

    /**
     * 格式化小时数，最多保留一位小数，不进行四舍五入，向下取整
     * @param hours 小时数（Double类型）
     * @return 格式化后的字符串
     */
    private fun formatHours(hours: Double): String {
        val df = DecimalFormat("0.#")
        // 设置舍入模式为 RoundingMode.FLOOR（向下取整，不四舍五入）
        df.roundingMode = RoundingMode.FLOOR
        // Examples: 1.666… formats as "1.6" rather than "1.7", and 2.0 formats as "2" because the
        // pattern drops a zero decimal.
        return df.format(hours)
    }

    fun setOnMyClickListener(l: ClickListener) {
        clickListener = l
    }


    override fun onClick(p0: View?) {
        clickListener?.onClick(p0)
        dismiss()
    }
}
