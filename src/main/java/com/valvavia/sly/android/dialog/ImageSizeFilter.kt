/*
 * Rejects still images above 10 MiB in the Matisse picker.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.filter.Filter

class ImageSizeFilter : Filter() {
    override fun constraintTypes(): Set<MimeType> {
        return setOf(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP)
    }

    override fun filter(context: Context?, item: Item?): IncapableCause? {
        // 10 * 1048576 is 10,485,760 bytes; a 10,485,761-byte item gets the cause message and
        // cannot be picked, while a null item passes.
        return if (item != null && item.size > 10 * 1048576) {
            IncapableCause("图片最大支持10M！")
        } else null
    }

}
