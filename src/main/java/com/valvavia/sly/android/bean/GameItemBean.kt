/*
 * Holds a game's detail-page fields and turns its banner JSON into image URLs for preloading.
 * getBannerList reads a JSON array of objects from backgrounds, or from banner when backgrounds is
 * empty or "[]", and preLoadBanners passes each resulting URL to GlideImageLoader.
 */
package com.valvavia.sly.android.bean

import android.content.Context
import android.text.TextUtils

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.valvavia.sly.android.common.GlideImageLoader

/**
 * 游戏详情页实体类
 * */
class GameItemBean {
    var id: Long = 0
    var name: String? = null
    var logo: String? = null
    var people: Int = 0
    var banner: String? = null
    var backgrounds: String? = null
    var platformId: Int = 0
    var supplier: Int = 0
    var attr: Int = 0
    var startUrl: String? = null
    var zoneId: Int = 0
    var startMode: Int = 0
    var archiveType: Int = 0
    var imageVertical: String? = null
    var isRelay: Int = 0
    var supportHandle: Int = 0
    // 1 游戏 2 其他标记
    var associatedType: Int = 1
    var associatedId: Long = 0

    /**
     * Returns each entry's "src" value in array order, or null when the parsed array is null or
     * empty; e.g. backgrounds "[]" with banner [{"src":"a.png"}] gives ["a.png"].
     */
    fun getBannerList(): List<String>? {
        // backgrounds 为空或 "[]" 时退回 banner
        val lists = GsonUtils.fromJson(
            if (TextUtils.isEmpty(backgrounds) || backgrounds == "[]") banner else backgrounds,
            MutableList::class.java
        ) as MutableList<LinkedTreeMap<*, *>>?

        return if (lists != null && lists.size > 0) {
            val mutable = mutableListOf<String>()
            for (bean in lists) {
                mutable.add(bean.get("src").toString())
            }
            return mutable.toList()
        } else {
            null
        }
    }

    /**
     * Does nothing when getBannerList returns null, so a game without banners triggers no image
     * loads.
     */
    open fun preLoadBanners(context: Context) {
        val list = getBannerList()
        list?.forEach {
            GlideImageLoader.getInstance().preload(context, it)
        }
    }

    class BannerBean {
        var src: String? = null
    }
}
