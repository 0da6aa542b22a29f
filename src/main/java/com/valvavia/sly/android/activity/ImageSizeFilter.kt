/*
 * A Matisse picker filter that rejects JPEG, PNG, BMP and WEBP images larger than 10 MiB and shows
 * a message. Returning null accepts the item.
 */
package com.valvavia.sly.android.activity

import android.content.Context
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item

/**
 * 图片大小过滤
 */
class ImageSizeFilter : Filter() {

    override fun constraintTypes(): Set<MimeType> {
        return setOf(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP)
    }

    override fun filter(context: Context?, item: Item?): IncapableCause? {
        if (item == null) {
            return null
        }

        // 10 * 1024 * 1024 = 10,485,760 bytes. The check is strict, so a file of exactly that size
        // passes.
        return if (item.size > 10 * 1024 * 1024) {
            IncapableCause("图片最大支持10M！")
        } else null
    }
}
