/*
 * Adapts the virtual key configuration popup's callbacks to one MouseViewNew. Key model, size gear
 * and frequency changes are forwarded to that view, and delete asks SlyVideoView to remove it.
 */
package com.valvavia.sly.android.sdk.view

import com.valvavia.sly.android.sdk.popup.ConfigVirtualKeyPopup

class MouseConfigVkListener(
    private val mouseView: MouseViewNew,
    private val slyVideoView: SlyVideoView
) : ConfigVirtualKeyPopup.OnConfigVkListener {
    override fun onUpdateKeyImage(value: String?) {

    }

    override fun onSwitchVkStyle(value: Int) {

    }

    override fun onLeftHalfScreenForRocker(value: Boolean) {
    }

    override fun onRightHalfScreenForRocker(value: Boolean) {
    }

    override fun onKeyModelChanged(value: Int) {
        mouseView.setKeyModel(value)
    }

    override fun onSizeChanged(value: Int) {
        mouseView.setSizeGear(value)
    }

    override fun onCombinationKeyModelChanged(value: Int) {
    }

    override fun onCombinationKeyTimeInterval(value: Int) {
    }

    override fun onJieSa() {
    }

    override fun onEdit() {
    }

    /**
     * The view handed to removeAjView is the same MouseViewNew instance this listener was built
     * with.
     */
    override fun onDelete() {
        slyVideoView.removeAjView(mouseView)
    }

    override fun onFrequencyChanged(value: Int) {
        mouseView.setFrequencyValue(value)
    }
}
