package com.valvavia.sly.android.fragment.im

import com.blankj.utilcode.util.z_2
import java.io.File

/**
 * Runs z_2.o on the captured file when invoked; constructing it does nothing.
 */
class AudioFileDeleteAction(private val file: File) : () -> Unit {
    override fun invoke() {
        z_2.o(file)
    }
}
