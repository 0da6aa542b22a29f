/*
 * Base for the world-chat row providers. It holds the select-mode flag and highlight set that the
 * adapter assigns, plus lazily computed values.
 */
package com.valvavia.sly.android.adapter.im.provider.world

import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.util.AppUtil
import java.util.HashSet

abstract class BaseItemProvider<T> : com.chad.library.adapter.base.provider.BaseItemProvider<T>() {
    var isSelectMode = false
    var highlightUserIds: HashSet<String>? = null
    /**
     * Read once on first access, so the id stays fixed for this provider's lifetime.
     */
    val mUserIdSelf: Long? by lazy {
        AppUtil.getCurrentUser()?.uid
    }
    val labelWidth: Int by lazy {
        SizeUtils.dp2px(20f)
    }
    val labelHeight: Int by lazy {
        SizeUtils.dp2px(11f)
    }

    fun getSelfUserId(): Long? = mUserIdSelf

    /** The adapter's select-mode flag is what the floating world-chat view passes in. */
    fun isFloating(): Boolean = isSelectMode
}
