/*
 * Callbacks for a download's result and progress; every method defaults to doing nothing.
 */
package com.valvavia.sly.android.util.download

import java.io.File

interface DownloadListener {
    fun onSuccess(file: File?) {}
    fun onFailure() {}
    fun onProgress(progress: Float, readByte: Long, totalByte: Long) {

    }
}
