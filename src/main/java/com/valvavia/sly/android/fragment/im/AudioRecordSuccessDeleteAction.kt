package com.valvavia.sly.android.fragment.im

import com.blankj.utilcode.util.z_2
import java.io.File

/**
 * Keeps the file so it can be passed to z_2.o whenever this action is invoked.
 */
internal class AudioRecordSuccessDeleteAction(private val file: File) : () -> Unit {
    override fun invoke() {
        z_2.o(file)
    }
}
