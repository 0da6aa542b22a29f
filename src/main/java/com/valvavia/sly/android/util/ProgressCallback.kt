package com.valvavia.sly.android.util

/**
 * 进度回调
 */
interface ProgressCallback {
    /**
     * 更新进度
     * @param [progress] 进度
     */
    fun onProgress(progress: Int)

}
