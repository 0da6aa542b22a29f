package com.valvavia.sly.android.util

import android.app.Activity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

/** Shares straight to one platform, without the share board. */
class ShareManager private constructor() {

    /** The card picture [card] to WeChat Moments. */
    fun shareWeChatMomentsWithCard(activity: Activity, card: String?) {
        if (card.isNullOrEmpty()) return
        ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(UMImage(activity, card))
            .setCallback(ShareUtil.ShareResultListener(activity)).share()
    }

    companion object {
        @get:JvmName("lazyInstance") private val instance by lazy { ShareManager() }

        @JvmStatic
        fun getInstance(): ShareManager = instance
    }
}
