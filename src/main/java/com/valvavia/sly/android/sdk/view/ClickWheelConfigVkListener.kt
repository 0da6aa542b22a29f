/*
 * Passes settings from the key configuration popup to one VirtualRockerView and the SlyVideoView
 * that hosts it. Only the size, the two half-screen rocker switches and delete have any effect;
 * the other callbacks are empty.
 */
package com.valvavia.sly.android.sdk.view

import com.valvavia.sly.android.sdk.popup.ConfigVirtualKeyPopup

/**
 * @Description: 摇杆配置监听回调
 */
internal class ClickWheelConfigVkListener(
        private val virtualRockerView: VirtualRockerView,
        private val slyVideoView: SlyVideoView
) : ConfigVirtualKeyPopup.OnConfigVkListener {

    override fun onKeyModelChanged(KeyModel: Int) {
    }

    override fun onSizeChanged(size: Int) {
        // The size value from the popup goes straight to the rocker as its size gear, with no
        // range check here.
        virtualRockerView.setSizeGear(size)
    }

    override fun onFrequencyChanged(frequency: Int) {
    }

    override fun onLeftHalfScreenForRocker(openLeftHalfScreenRocker: Boolean) {
        virtualRockerView.setOpenLeftHalfScreenRocker(openLeftHalfScreenRocker)
    }

    override fun onRightHalfScreenForRocker(openRightHalfScreenRocker: Boolean) {
        virtualRockerView.setOpenRightHalfScreenRocker( openRightHalfScreenRocker)
    }

    override fun onDelete() {
        // Delete takes the rocker off the host view. This listener keeps its reference to the
        // rocker afterwards.
        slyVideoView.removeAjView(virtualRockerView)
    }

    override fun onEdit() {
    }

    override fun onCombinationKeyModelChanged(KeyModel: Int) {
    }

    override fun onCombinationKeyTimeInterval(CombinationkeyTimeInterval: Int) {
    }

    override fun onJieSa() {
    }

    override fun onUpdateKeyImage(keyImage: String?) {
    }

    override fun onSwitchVkStyle(VkStyle: Int) {
    }
}
