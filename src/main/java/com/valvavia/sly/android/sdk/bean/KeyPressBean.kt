package com.valvavia.sly.android.sdk.bean

/**
 * What a virtual key shows and sends: its key code, the two labels (name and icon or second
 * line), whether icon and explanation show, the rocker's half-screen flags and the key style.
 */
data class KeyPressBean @JvmOverloads constructor(
    var primaryCode: Int = 0,
    var labelOne: String? = null,
    var labelTwo: String? = null,
    var isKeyIcon: Boolean = false,
    var isKeyExplain: Boolean = false,
    var isAlwaysPress: Boolean = false,
    var isFireLongPress: Boolean = false,
    var uiStyle: Int = 0
)
