/*
 * Handles config popup callbacks for a VirtualToolbarView. Both onEdit and onJieSa take the
 * toolbar off slyVideoView and lay its toolbarVkList back out as individual virtual keys, using
 * the transparency, icon and explain settings from gameConfigInfo. The class is open, and every
 * callback it does not use has an empty body.
 */
package com.valvavia.sly.android.sdk.view

import com.valvavia.sly.android.sdk.bean.GameConfigInfo
import com.valvavia.sly.android.sdk.bean.VirtualKey
import com.valvavia.sly.android.sdk.popup.ConfigVirtualKeyPopup

open class ToolbarConfigListener(
    private val virtualToolbarView: VirtualToolbarView,
    private val slyVideoView: SlyVideoView
) : ConfigVirtualKeyPopup.OnConfigVkListener {
    /**
     * The toolbar is removed before covertVirtualKey stores it as currentEditVk and before
     * mergerButton runs, and its keys are added only afterwards. If gameConfigInfo is null, the
     * toolbar stays removed and nothing replaces it.
     */
    override fun onEdit() {
        slyVideoView.removeAjView(virtualToolbarView)
        slyVideoView.currentEditVk = slyVideoView.covertVirtualKey(virtualToolbarView)
        slyVideoView.mergerButton()
        val gameConfigInfo: GameConfigInfo? = slyVideoView.gameConfigInfo
        if (gameConfigInfo != null) {
            val list: List<VirtualKey> = virtualToolbarView.toolbarVkList
            slyVideoView.addVirtualKey(
                list,
                gameConfigInfo.keyTransparency,
                gameConfigInfo.isKeyIcon,
                gameConfigInfo.isKeyExplain,
                false
            )
        }
    }

    override fun onDelete() {
        slyVideoView.removeAjView(virtualToolbarView)
    }

    override fun onUpdateKeyImage(picUrl: String?) {}

    override fun onSizeChanged(sizeGear: Int) {
        virtualToolbarView.sizeGear = sizeGear
    }

    /**
     * Same as onEdit without setting currentEditVk or calling mergerButton: the toolbar is
     * replaced by its individual keys, or only removed when gameConfigInfo is null.
     */
    override fun onJieSa() {
        slyVideoView.removeAjView(virtualToolbarView)
        val gameConfigInfo: GameConfigInfo? = slyVideoView.gameConfigInfo
        if (gameConfigInfo != null) {
            val list = virtualToolbarView.toolbarVkList
            slyVideoView.addVirtualKey(
                list,
                gameConfigInfo.keyTransparency,
                gameConfigInfo.isKeyIcon,
                gameConfigInfo.isKeyExplain,
                false
            )
        }
    }

    override fun onKeyModelChanged(curKeyMode: Int) {}

    override fun onLeftHalfScreenForRocker(b: Boolean) {}

    override fun onRightHalfScreenForRocker(b: Boolean) {}

    override fun onFrequencyChanged(frequency: Int) {}

    override fun onCombinationKeyModelChanged(combinationKeyMode: Int) {}

    override fun onCombinationKeyTimeInterval(combinationKeyTimeInterval: Int) {}

    override fun onSwitchVkStyle(mode: Int) {}
}
