/*
 * Adapts configuration popup callbacks to a single NoRuleView. Size gear, key model and frequency
 * are forwarded directly, and delete removes the view through slyVideoView. Style and image
 * changes redraw the view's text from its keyPressBean.
 */
package com.valvavia.sly.android.sdk.view

import com.valvavia.sly.android.sdk.popup.ConfigVirtualKeyPopup

class NoRuleConfigVkListener(
    private val noRuleView: NoRuleView,
    private val slyVideoView: SlyVideoView,
) : ConfigVirtualKeyPopup.OnConfigVkListener {
    override fun onRightHalfScreenForRocker(value: Boolean) {}

    override fun onLeftHalfScreenForRocker(value: Boolean) {}

    override fun onJieSa() {}

    override fun onEdit() {}

    override fun onDelete() {
        slyVideoView.removeAjView(noRuleView)
    }

    override fun onSizeChanged(value: Int) {
        noRuleView.setSizeGear(value)
    }

    override fun onKeyModelChanged(value: Int) {
        noRuleView.setKeyModel(value)
    }

    override fun onCombinationKeyModelChanged(value: Int) {}
    override fun onFrequencyChanged(value: Int) {
        noRuleView.setFrequencyValue(value)
    }

    /**
     * Only the style argument changes here; labels, icon and explain flags are reread from
     * keyPressBean and the mode from getKeyMode, so they stay as they were.
     */
    override fun onSwitchVkStyle(value: Int) {
        noRuleView.setText(
            noRuleView.keyPressBean.labelOne, noRuleView.keyPressBean.labelTwo,
            noRuleView.keyPressBean.isKeyIcon, noRuleView.keyPressBean.isKeyExplain,
            noRuleView.getKeyMode(), value
        )
        // Alpha is set to 180 after each redraw, here and in onUpdateKeyImage.
        noRuleView.setAlpha(180)
    }

    /**
     * The new value takes the place of labelTwo while the current uiStyle is kept; a null value is
     * passed through as is.
     */
    override fun onUpdateKeyImage(value: String?) {
        noRuleView.setText(
            noRuleView.keyPressBean.labelOne, value,
            noRuleView.keyPressBean.isKeyIcon, noRuleView.keyPressBean.isKeyExplain,
            noRuleView.getKeyMode(), noRuleView.keyPressBean.uiStyle
        )
        noRuleView.setAlpha(180)
    }

    override fun onCombinationKeyTimeInterval(value: Int) {}


}
