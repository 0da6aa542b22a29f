/*
 * Stores false for the first-show game-setting guide flag whenever the finish callback fires.
 */
package com.valvavia.sly.android.dialog

import app.listener.OnFinishListener
import com.valvavia.sly.android.util.SharedPreferenceUtil

class FinishCallback : OnFinishListener {

    override fun onFinish() {
        SharedPreferenceUtil.setFirstShowGameSettingNoviceGuide(false)
    }
}
