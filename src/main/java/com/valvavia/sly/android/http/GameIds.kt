/*
 * Holds ten integer constants in a companion object, so they can be read as compile-time values
 * without creating an instance.
 */
package com.valvavia.sly.android.http

class GameIds {
    companion object {
        const val CODE_1 = 130503
        const val CODE_2 = 140510
        const val CODE_3 = 20130
        const val CODE_4 = 130500
        const val CODE_5 = 140756
        const val CODE_6 = 132171
        const val CODE_7 = 130468
        const val CODE_8 = 132182
        const val CODE_9 = 132183
        const val CODE_10 = 132184
    }

}
