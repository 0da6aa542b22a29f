package com.valvavia.sly.android.fragment.im

import com.blankj.utilcode.util.FileUtils
import java.io.File

/**
 * Runs FileUtils.delete on the captured file when invoked; constructing it does nothing.
 */
class AudioFileDeleteAction(private val file: File) : () -> Unit {
    override fun invoke() {
        FileUtils.delete(file)
    }
}
