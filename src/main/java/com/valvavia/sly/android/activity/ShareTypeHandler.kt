package com.valvavia.sly.android.activity

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import com.valvavia.sly.android.util.ShareCallback
import com.valvavia.sly.android.util.ShareType
import com.valvavia.sly.android.util.ShareUtil
import com.valvavia.sly.android.util.ToastHelper

/**
 * The bill image of the page's share popup: to QQ, Qzone, WeChat or Moments, or saved to the
 * album (SAVE_BILL).
 */
class ShareTypeHandler(private val activity: WebViewActivity) : ShareCallback {
    override fun onShareImage(shareType: ShareType, bitmap: Bitmap) {
        when (shareType) {
            ShareType.QQ -> ShareUtil.shareBitmap(activity, bitmap, SHARE_MEDIA.QQ)
            ShareType.QQ_ZONE -> ShareUtil.shareBitmap(activity, bitmap, SHARE_MEDIA.QZONE)
            ShareType.WECHAT -> ShareUtil.shareBitmap(activity, bitmap, SHARE_MEDIA.WEIXIN)
            ShareType.WECHAT_CIRCLE -> ShareUtil.shareBitmap(activity, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE)
            ShareType.SAVE_BILL, ShareType.SAVE_PICTURE -> {
                if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null) {
                    ToastHelper.showSuccessTip("已保存到相册")
                } else {
                    ToastHelper.showUnusualTip("保存失败")
                }
            }
        }
    }
}
