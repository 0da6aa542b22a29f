package com.valvavia.sly.android.fragment.im

import com.blankj.utilcode.util.FileUtils
import java.io.File

/**
 * Keeps the file so it can be passed to FileUtils.delete whenever this action is invoked.
 */
internal class AudioRecordSuccessDeleteAction(private val file: File) : () -> Unit {
    override fun invoke() {
        FileUtils.delete(file)
    }
}
