/*
 * Routes the config popup's callbacks for one KeyPressViewNew back onto that view or onto
 * slyVideoView, so popup changes take effect on the key at once. The label, icon, explain, zhjList
 * and mode values are captured at construction and replayed by onUpdateKeyImage. onJieSa, both
 * rocker callbacks and onSwitchVkStyle do nothing for this kind of key.
 */
package com.valvavia.sly.android.sdk.view

import com.valvavia.sly.android.sdk.bean.VirtualKey
import com.valvavia.sly.android.sdk.popup.ConfigVirtualKeyPopup

class KeyConfigListener(
    private val slyVideoView: SlyVideoView,
    private val keyPressView: KeyPressViewNew,
    private val primaryCode: Int,
    private val labelOne: String,
    private val isKeyIcon: Boolean,
    private val isKeyExplain: Boolean,
    private val zhjList: List<VirtualKey>?,
    private val mode: Int
) : ConfigVirtualKeyPopup.OnConfigVkListener {
    override fun onEdit() {
        // Views whose primaryCode is -106 open the editor through showGamePadZhj; every other code
        // uses showZhj.
        if (keyPressView.primaryCode == -106) {
            slyVideoView.showGamePadZhj(keyPressView)
        } else {
            slyVideoView.showZhj(keyPressView)
        }
    }

    override fun onDelete() {
        slyVideoView.removeAjView(keyPressView)
    }

    /**
     * Only picUrl is new here; every other setText argument is the value captured when this
     * listener was built.
     */
    override fun onUpdateKeyImage(picUrl: String?) {
        keyPressView.setText(primaryCode, labelOne, picUrl, isKeyIcon, isKeyExplain, zhjList, mode)
    }

    override fun onSizeChanged(sizeGear: Int) {
        keyPressView.sizeGear = sizeGear
    }

    override fun onJieSa() {
    }

    override fun onKeyModelChanged(curKeyMode: Int) {
        keyPressView.setKeyModel(curKeyMode)
    }

    override fun onLeftHalfScreenForRocker(b: Boolean) {
    }

    override fun onRightHalfScreenForRocker(b: Boolean) {
    }

    override fun onFrequencyChanged(frequency: Int) {
        keyPressView.frequencyValue = frequency
    }

    override fun onCombinationKeyModelChanged(combinationKeyMode: Int) {
        keyPressView.combinationKeyMode = combinationKeyMode
    }

    override fun onCombinationKeyTimeInterval(combinationKeyTimeInterval: Int) {
        keyPressView.combinationKeyTimeInterval = combinationKeyTimeInterval
    }

    override fun onSwitchVkStyle(mode: Int) {
    }
}
