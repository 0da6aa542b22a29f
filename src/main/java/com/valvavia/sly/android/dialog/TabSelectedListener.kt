/*
 * On every tab selection, registers the popup's float controller with the IMFloatController
 * singleton. Unselect and reselect do nothing.
 */
package com.valvavia.sly.android.dialog

import com.google.android.material.tabs.TabLayout
import com.valvavia.sly.android.util.IMFloatController

class TabSelectedListener(private val popup: IMPopup) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        IMFloatController.instance.addListener(popup.mFloatController)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
