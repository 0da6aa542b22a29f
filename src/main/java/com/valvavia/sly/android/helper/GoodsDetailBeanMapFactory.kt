/*
 * Returns a new, empty ArrayMap from String to GoodsDetailBean on each call, so no two callers
 * share one map.
 */
package com.valvavia.sly.android.helper

import androidx.collection.ArrayMap
import com.valvavia.sly.android.bean.GoodsDetailBean

// 创建空的商品详情缓存表
object GoodsDetailBeanMapFactory : () -> ArrayMap<String, GoodsDetailBean> {

    override fun invoke(): ArrayMap<String, GoodsDetailBean> {
        return ArrayMap()
    }

}
