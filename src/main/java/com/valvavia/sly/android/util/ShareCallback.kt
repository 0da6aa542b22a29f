package com.valvavia.sly.android.util

import android.graphics.Bitmap

/**
 * Receives a rendered image to share to the given platform type.
 */
interface ShareCallback {
    /**
     * 分享图片
     * @param [shareType] 平台类型
     */
    fun onShareImage(shareType: ShareType, bitmap: Bitmap)

}
