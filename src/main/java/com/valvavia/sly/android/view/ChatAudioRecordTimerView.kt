/*
 * Overlay shown during voice recording, with an icon, an elapsed-time label and a hint that
 * switches between slide-up-to-cancel and release-to-cancel styles. The recording panel drives it
 * through setCancelState and setDuration.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ViewChatAudioRecordTimerBinding

/**
 *<pre>
 * 录音计时视图
 *</pre>
 */
class ChatAudioRecordTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Last applied state; lets setCancelState skip repeat calls, which arrive with every move
     * event.
     */
    private var cancelState = false

    private var binding: ViewChatAudioRecordTimerBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewChatAudioRecordTimerBinding.inflate(inflater, this, true)
        this.setBackgroundColor(Color.TRANSPARENT)
        // Starts in the normal look, matching cancelState false.
        GlideImageLoader.instance.loadImage(context, R.drawable.ic_audio_wave, binding.ivRecordImg)
    }


    /**
     * 设置输入状态
     */
    fun setCancelState(cancel: Boolean) {
        if (cancelState == cancel) {
            return
        }
        cancelState = cancel
        if (cancel) {
            GlideImageLoader.instance.loadImage(context, R.drawable.ic_audio_delete, binding.ivRecordImg)
            binding.tvCancelTip.text = "松开手指 取消发送"
            binding.tvCancelTip.setTextColor(Color.WHITE)
            binding.tvCancelTip.setBackgroundResource(R.drawable.shape_cancel_text)
        } else {
            GlideImageLoader.instance.loadImage(context, R.drawable.ic_audio_wave, binding.ivRecordImg)
            binding.tvCancelTip.text = "手指上滑 取消发送"
            binding.tvCancelTip.setTextColor(ContextCompat.getColor(binding.tvCancelTip.context, R.color.white_60))
            // Resource 0 clears the tip background that the cancel state set.
            binding.tvCancelTip.setBackgroundResource(0)
        }
    }

    /**
     * 设置录制时间
     */
    fun setDuration(time: Int) {
        binding.tvRecordTime.text = formatDuration(time)
    }


    /**
     * 格式化录制时间
     */
    private fun formatDuration(i: Int): String {
        // Minutes are unpadded and seconds are padded to two digits, so 75 becomes 1:15 and 5
        // becomes 0:05.
        return (i / 60).toString() + ":" + String.format("%02d", i % 60)
    }
}
