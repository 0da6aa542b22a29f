/*
 * Reacts to key list rows. Picking a row writes a key identifier into the game config and
 * reapplies the config. A row's child click passes that row's mode, config id and version to
 * applyCustomKey.
 */
package com.valvavia.sly.android.common.game

import com.valvavia.sly.android.dialog.MyKeyListPopup
import com.valvavia.sly.android.sdk.bean.CustomKeyBean
import com.valvavia.sly.android.sdk.bean.VbBean

class VbSelectListener(private val help: GameHelp) : MyKeyListPopup.KeyItemListener {

    override fun onItemSelected(vbBean: VbBean) {
        val gameConfigInfo = help.activity.getGameView()?.cloudGameView?.gameConfigInfo
        // A negative configId gives "official_<mode>"; otherwise mode 2, configId 15 and version 3
        // give "personal_2_15_3". If gameConfigInfo is null, nothing is written and null is passed
        // on.
        if (vbBean.configId < 0) {
            gameConfigInfo?.currentUseKey =
                "official_%s".format(vbBean.mode)
        } else {
            gameConfigInfo?.currentUseKey =
                "personal_%s_%s_%s".format(
                    vbBean.mode,
                    vbBean.configId,
                    vbBean.version
                )
        }
        // The popup's keyboard data is refreshed before the config is applied.
        help.getFloatSetPopup()?.updateVirtualKeyboardData(gameConfigInfo)
        help.applyGameConfig(gameConfigInfo)
    }

    override fun onItemChildClicked(vbBean: VbBean) {
        help.applyCustomKey(
            CustomKeyBean(
                (help.onlineInfo?.identity ?: 1 == 3) && (help.onlineInfo?.type
                    ?: 1 > 1), vbBean.mode, vbBean.configId, version = vbBean.version
            )
        )
    }
}
