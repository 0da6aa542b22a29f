package com.valvavia.sly.android.event.outfit

import androidx.annotation.IdRes
import com.valvavia.sly.android.event.MessageEvent

/* 切换皮肤时，保持皮肤属性信息 */
data class OutfitAttrSelectedEvent(
    @IdRes val idRes: Int = 0,
    val currentType: String? = null,
    val currentSubType: String? = null,
    val targetGameId: Long? = null,
) : MessageEvent()
