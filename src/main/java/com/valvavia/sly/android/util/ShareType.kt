package com.valvavia.sly.android.util

import androidx.annotation.DrawableRes
import com.valvavia.sly.android.R

/** The targets a share popup offers, with the icon and the name its grid shows. */
enum class ShareType(@DrawableRes val icon: Int, val aliasName: String) {
    QQ(R.drawable.ic_share_type_qq, "QQ"),
    QQ_ZONE(R.drawable.ic_share_type_qq_zone, "QQ空间"),
    WECHAT(R.drawable.ic_share_type_wechat, "微信"),
    WECHAT_CIRCLE(R.drawable.ic_share_type_wechat_circle, "朋友圈"),
    SAVE_PICTURE(R.drawable.ic_share_type_save_picture, "保存图片"),
    SAVE_BILL(R.drawable.ic_share_type_save_bill, "保存账单")
}
