/*
 * Handles the add-key button in the key list popup. It limits key sets to four, then either asks
 * the user to pick a key mode or applies a custom keyboard directly. When the connection reports
 * gamepad support, it shows a SelectKeyModePopup, and that popup's KeyModeClickListener makes the
 * final applyCustomKey call; otherwise the call happens here with mode 1.
 */
package com.valvavia.sly.android.common.game

import android.view.View
import app.listener.GameHelpCallback
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.MyKeyListPopup
import com.valvavia.sly.android.dialog.SelectKeyModePopup
import com.valvavia.sly.android.sdk.bean.CustomKeyBean
import com.valvavia.sly.android.sdk.bean.VbBean
import com.valvavia.sly.android.util.ToastHelper

class AddKeyClickListener(
    private val vbList: List<VbBean>?,
    private val help: GameHelp,
    private val popup: MyKeyListPopup,
    private val floatSetActions: GameHelpCallback
) : ViewClickListener() {

    override fun onViewClick(view: View?) {
        when (view?.id) {
            R.id.add_key_tv -> {
                // A null list counts as zero, so the check passes; with four or more sets only an
                // error tip is shown.
                if ((vbList?.size ?: 0) >= 4) {
                    ToastHelper.showUnusualTip("最多仅可以添加4套按键")
                } else {
                    if (help.connectDetail?.connectInfo?.supportGamePad == true) {
                        val selectKeyModePopup = SelectKeyModePopup(popup.context)
                        selectKeyModePopup.setOnMyClickListener(
                            KeyModeClickListener(
                                floatSetActions,
                                help
                            )
                        )
                        selectKeyModePopup.showPopup()
                    } else {
                        // Elvis binds tighter than comparison, so the flag is (identity ?: 1) == 3
                        // and (type ?: 1) > 1: identity 3 with type 2 gives true, and a null
                        // onlineInfo gives false.
                        floatSetActions.applyCustomKey(
                            CustomKeyBean(
                                (help.onlineInfo?.identity ?: 1 == 3) && (help.onlineInfo?.type
                                    ?: 1 > 1),
                                1
                            )
                        )
                    }
                }
            }
        }
    }
}
