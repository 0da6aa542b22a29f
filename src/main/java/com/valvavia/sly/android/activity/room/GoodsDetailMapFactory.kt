/*
 * Creates a fresh, empty ArrayMap from String keys to GoodsDetailBean on each call.
 */
package com.valvavia.sly.android.activity.room

import androidx.collection.ArrayMap
import com.valvavia.sly.android.bean.GoodsDetailBean

val GoodsDetailMapFactory: () -> ArrayMap<String, GoodsDetailBean> = { ArrayMap() }
