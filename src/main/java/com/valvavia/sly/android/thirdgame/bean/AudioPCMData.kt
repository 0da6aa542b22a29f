/*
 * Holds a serializable PCM audio buffer together with its byte length.
 */
package com.valvavia.sly.android.thirdgame.bean

import java.io.Serializable
import java.nio.ByteBuffer

class AudioPCMData : Serializable {
    var dataLength = 0
    var data: ByteBuffer? = null
}
