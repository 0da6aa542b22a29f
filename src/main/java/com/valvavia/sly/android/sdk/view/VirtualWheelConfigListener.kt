/*
 * Adapts configuration popup callbacks to a VirtualWheelView, using the wheel keys, label and icon
 * and explain flags fixed at construction. Size changes and key image updates go to the wheel
 * view, and delete removes it. Both onJieSa and onEdit remove the wheel and then add its keys back
 * as separate virtual keys, using the game config's transparency, icon and explain settings.
 */
package com.valvavia.sly.android.sdk.view

import com.valvavia.sly.android.sdk.bean.GameConfigInfo
import com.valvavia.sly.android.sdk.bean.VirtualKey
import com.valvavia.sly.android.sdk.popup.ConfigVirtualKeyPopup

class VirtualWheelConfigListener(
    private val virtualWheelView: VirtualWheelView,
    private val slyVideoView: SlyVideoView,
    private val wheelKeys: List<VirtualKey>,
    private val labelOne: String?,
    private val isKeyIcon: Boolean,
    private val isKeyExplain: Boolean
) : ConfigVirtualKeyPopup.OnConfigVkListener {
    override fun onCombinationKeyTimeInterval(value: Int) {}

    override fun onCombinationKeyModelChanged(value: Int) {}

    override fun onRightHalfScreenForRocker(value: Boolean) {}

    override fun onLeftHalfScreenForRocker(value: Boolean) {}

    override fun onSizeChanged(value: Int) {
        virtualWheelView.setSizeGear(value)
    }

    override fun onUpdateKeyImage(value: String?) {
        // Only the image string comes from the popup; the keys, label and flags are the values
        // captured when this listener was created.
        virtualWheelView.setWheelKeys(wheelKeys, labelOne, value, isKeyIcon, isKeyExplain)
    }

    override fun onSwitchVkStyle(value: Int) {}

    override fun onJieSa() {
        slyVideoView.removeAjView(virtualWheelView)
        val ruleMap: GameConfigInfo? = slyVideoView.getGameConfigInfo()
        // With no game config, the wheel is still removed but no keys are added back.
        ruleMap?.let {
            val wheelVkList = virtualWheelView.getWheelVkList()!!
            slyVideoView.addVirtualKey(
                wheelVkList,
                it.keyTransparency, it.isKeyIcon, it.isKeyExplain, false
            )
        }
    }

    override fun onEdit() {
        slyVideoView.removeAjView(virtualWheelView)
        // onEdit differs from onJieSa only here: it records the converted wheel as currentEditVk
        // and calls mergerButton, after removal and before the keys are re-added.
        slyVideoView.currentEditVk = slyVideoView.covertVirtualKey(virtualWheelView)
        slyVideoView.mergerButton()
        val ruleMap: GameConfigInfo? = slyVideoView.getGameConfigInfo()
        ruleMap?.let {
            val wheelVkList = virtualWheelView.getWheelVkList()!!
            slyVideoView.addVirtualKey(
                wheelVkList,
                it.keyTransparency, it.isKeyIcon, it.isKeyExplain, false
            )
        }
    }

    override fun onDelete() {
        slyVideoView.removeAjView(virtualWheelView)
    }

    override fun onFrequencyChanged(value: Int) {}

    override fun onKeyModelChanged(value: Int) {}
}
