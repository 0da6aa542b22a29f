package com.valvavia.internetbar.sdk.input

/**
 * Returns USB HID keyboard usage codes; modifiers come back as negative values instead.
 */
object KeyboardTranslator {
    /**
     * Translates an Android key code into a USB HID keyboard scan code.
     *
     * @param keycode an Android key code
     * @return the HID scan code
     */
    fun translate(keycode: Int): Int {
        val scancode: Int
        // Android 0 (7) maps to 39, while 1..9 (8..16) map to 30..38, e.g. 8 + 22 = 30.
        if (keycode in 7..16) {
            // Number keys at top of keyboard: 0 - 9
            scancode = if (keycode == 7) 39 else keycode + 22

        } else if (keycode in 29..54) {
            // Letter keys: a - z
            scancode = keycode - 25

        } else if (keycode in 144..153) {
            // Number keys on numpad: 0 - 9
            scancode = if (keycode == 144) 98 else keycode - 56

        } else if (keycode in 131..142) {
            // Function keys: F1 - F12
            scancode = keycode - 73

        } else {
            // Only key codes outside the four ranges above reach this lookup.
            when (keycode) {
                92 ->                     // [[page-up]]
                    scancode = 75

                93 ->                     // [[page-down]]
                    scancode = 78

                117 ->
                    scancode = 91

                118 ->
                    scancode = 92

                // Both 160 and 66 return 40, so the two Enter keys cannot be told apart.
                160 -> scancode = 40       // [[enter]]
                19 -> scancode = 82        // [[cursor-up]]
                20 -> scancode = 81        // [[cursor-down]]
                21 -> scancode = 80        // [[cursor-left]]
                22 -> scancode = 79        // [[cursor-right]]
                55 -> scancode = 54        // [[,&lt;]]
                56 -> scancode = 55        // [[.&gt;]]
                // Modifiers return negative markers, not scan codes. Left and right variants share
                // one value, so callers must handle negatives before sending.
                57 -> scancode = -5        // [[alt]]
                58 -> scancode = -5        // [[alt]]
                59 -> scancode = -2         // [[shift]]
                60 -> scancode = -2         // [[shift]]
                61 -> scancode = 43        // [[tab]]
                62 -> scancode = 44        // [[space]]
                66 -> scancode = 40        // [[enter]]
                67 -> scancode = 42        // [[backspace]]
                68 -> scancode = 53        // [[`]]
                69 -> scancode = 45        // [[-]]
                70 -> scancode = 46        // [[=]]
                71 -> scancode = 47        // [[\[&lcub;]]
                72 -> scancode = 48        // [[\]&rcub;]]
                73 -> scancode = 49        // [[\\&#124;]]
                74 -> scancode = 51        // [[;&colon;]]
                75 -> scancode = 52        // [[']]
                76 -> scancode = 56        // [[/&#124;]]
                111 -> scancode = 41       // [[escape]]
                112 -> scancode = 76
                113 -> scancode = -4        // [[ctrl]]
                114 -> scancode = -4        // [[ctrl]]
                115 -> scancode = 57       // [[caps-lock]]
                121 -> scancode = 72       // [[pause&sbreak]]
                122 -> scancode = 74       // [[home]]
                123 -> scancode = 77       // [[end]]
                124 -> scancode = 73
                143 -> scancode = 83       // [[num-lock]]
                144 -> scancode = 58       // [[F1]]
                145 -> scancode = 59       // [[F2]]
                146 -> scancode = 60       // [[F3]]
                147 -> scancode = 61       // [[F4]]
                148 -> scancode = 62       // [[F5]]
                149 -> scancode = 63       // [[F6]]
                150 -> scancode = 64       // [[F7]]
                151 -> scancode = 65       // [[F8]]
                152 -> scancode = 66       // [[F9]]
                153 -> scancode = 67       // [[F10]]
                154 -> scancode = 84       // [[num-/]]
                155 -> scancode = 85       // [[num-*]]
                156 -> scancode = 86       // [[num--]]
                157 -> scancode = 87       // [[num-+]]
                158 -> scancode = 55       // [[num-.]]
                else -> {
                    // Unmapped keys return 0, which callers receive as the no-key result.
                    println("No key for $keycode")
                    scancode = 0
                }
            }
        }
        return scancode
    }
}
