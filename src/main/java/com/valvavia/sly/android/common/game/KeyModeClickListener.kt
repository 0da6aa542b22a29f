/*
 * Applies the key layout chosen in the key-mode popup: the key-and-mouse row passes mode 1 and the
 * gamepad row passes mode 2.
 */
package com.valvavia.sly.android.common.game

import android.view.View
import app.listener.GameHelpCallback
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.sdk.bean.CustomKeyBean

class KeyModeClickListener(
    private val floatSetActions: GameHelpCallback,
    private val help: GameHelp
) : ViewClickListener() {

    override fun onViewClick(view: View?) {
        when (view?.id) {
            R.id.key_mouse_ll -> {
                // The first flag is true only when (identity ?: 1) equals 3 and (type ?: 1)
                // exceeds 1, so identity 3 with type 2 gives true and a null onlineInfo gives
                // false.
                floatSetActions.applyCustomKey(
                    CustomKeyBean(
                        (help.onlineInfo?.identity ?: 1 == 3) && (help.onlineInfo?.type
                            ?: 1 > 1), 1
                    )
                )
            }

            R.id.game_pad_ll -> {
                floatSetActions.applyCustomKey(
                    CustomKeyBean(
                        (help.onlineInfo?.identity ?: 1 == 3) && (help.onlineInfo?.type
                            ?: 1 > 1), 2
                    )
                )
            }
        }
    }
}
