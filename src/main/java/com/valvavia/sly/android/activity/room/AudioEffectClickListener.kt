/*
 * Applies the audio effect chosen in the settings popup to the voice engine, records a tracking
 * click and shows a toast that names the effect.
 */
package com.valvavia.sly.android.activity.room

import android.view.View
import app.listener.ClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.dialog.AudioEffectSettingPopup
import com.valvavia.sly.android.util.AgoraManagerV2
import com.valvavia.sly.android.util.MiniGameTracker

class AudioEffectClickListener(
    private val popup: AudioEffectSettingPopup,
    private val activity: BaseRoomActivity
) : ClickListener {


    override fun onClick(v: View?) {
        // The popup is read when the click happens, so the preset matches whatever is selected at
        // that moment.
        AgoraManagerV2.getInstanceLazy().setAudioEffectPreset(popup.getEffectType())
        MiniGameTracker.trackClick(
            ActivityUtils.getTopActivity(),
            null,
            "接力房",
            "变声器",
            popup.getEffectText().toString()
        )
        activity.showToast("已使用 " + popup.getEffectText() + " 音效", 0)
    }
}
