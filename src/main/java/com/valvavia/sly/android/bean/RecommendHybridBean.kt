/*
 * Models one recommendation section with its key, type, name, banner images, game and hybrid item
 * lists, plus label and corner-mark strings. Each list item is a HybridsBean that also serves as
 * an adapter item. It carries display text and images, a navigation target, a login flag, package
 * and version info, and an optional download entity. Its raw ext JSON string is parsed only when
 * getExt is called.
 */
package com.valvavia.sly.android.bean

import com.arialyy.aria.core.download.DownloadEntity
import com.blankj.utilcode.util.GsonUtils
import com.valvavia.sly.android.adapter.StBaseAdapter.AdapterItem

/**
 * The list fields stay null until assigned, while label and component start as empty strings, so
 * only the lists need null checks.
 */
class RecommendHybridBean {
    /**
     * 版面
     */
    var section_key: String? = null

    /**
     * 类型
     */
    var type: String? = null

    var name: String? = null

    var instruction: String? = null

    /**
     * banner 内容
     */
    var images: List<SectionImageBean.SectionBean>? = null

    /**
     * 游戏内容
     */
    var games: List<HybridsBean>? = null

    /**
     * 画板内容
     */
    var hybrids: List<HybridsBean>? = null

    /**
     * 标签
     */
    var label: String = ""

    /**
     * 角标
     */
    var component: String = ""

    /**
     * As a data class, equals and hashCode cover every constructor property, including the mutable
     * vars and downloadEntity, so changing a field after storing an item in a hashed collection
     * changes its hash.
     */
    data class HybridsBean(
        /**
         * 聚合类型
         */
        var section_type: String? = null,

        var title: String? = null,

        var subtitle: String? = null,

        var image: String? = null,

        /**
         * 目标类型
         */
        var target_type: Int = 0,

        var target_value: String? = null,

        /**
         * 是否需要登录
         */
        var need_login: Boolean = false,

        /**
         * banner id 并且用于游戏
         */
        var id: Long = 0,

        var associated_type: Int = 1,

        /**
         * 游戏名字
         */
        var name: String? = null,

        var image_square: String? = null,

        var image_vertical: String? = null,

        /**
         * 水印标记
         */
        var mark_image: String? = null,

        /**
         * 游戏logo
         */
        var logo: String? = null,

        /**
         * 简述
         */
        var info: String? = null,

        /**
         * 标签
         */
        var tags: String? = null,

        var index: Int = 0,
        var is_sub: Boolean = false,

        var member_type: String? = null,
        var score: String? = null,

        /**
         * 游戏 下载信息
         */
        var pkg_name: String = "",
        var version: String = "",

        var downloadEntity: DownloadEntity? = null,

        val ext: String? = null
    ) : AdapterItem() {

        // Parses the raw ext JSON; returns null when it cannot be parsed
        fun getExt(): SectionGameBean.Game.Ext? {
            // Parsing runs again on every call; no result is cached.
            return try {
                GsonUtils.fromJson(ext, SectionGameBean.Game.Ext::class.java)
            } catch (e: Exception) {
                // Any exception, such as one from malformed JSON, becomes null instead of reaching
                // the caller.
                null
            }
        }
    }
}
