/*
 * Models one section of a listing as Gson reads it from JSON: section metadata plus an optional
 * list of games. Each Game is an adapter item carrying images, video entries and a raw ext string
 * that getExt turns into an Ext with a recommendation title, icon and tags. The associated_type
 * and ext fields have no SerializedName, so Gson matches them by their property names.
 */
package com.valvavia.sly.android.bean

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.annotations.SerializedName
import com.valvavia.sly.android.adapter.StBaseAdapter

/**
 * games is nullable, so callers must handle a section whose games are absent.
 */
data class SectionGameBean(
    @SerializedName("component")
    val component: String,
    @SerializedName("games")
    val games: List<Game>?,
    @SerializedName("instruction")
    val instruction: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("per_page")
    val perPage: Int,
    @SerializedName("position")
    val position: Int,
    @SerializedName("section_key")
    val sectionKey: String,
    @SerializedName("total")
    val total: Int,
    @SerializedName("type")
    val type: String
) {
  data class Game(
      @SerializedName("id")
      val id: Long,
      val associated_type: Int,
      @SerializedName("image")
      val image: String?,
      @SerializedName("image_square")
      val imageSquare: String?,
      @SerializedName("image_vertical")
      val imageVertical: String,
      @SerializedName("info")
      val info: String,
      @SerializedName("is_sub")
      val isSub: Boolean,
      @SerializedName("label")
      val label: String,
      @SerializedName("logo")
      val logo: String,
      @SerializedName("member_type")
      val memberType: String?,
      @SerializedName("name")
      val name: String,
      @SerializedName("score")
      val score: String,
      @SerializedName("tags")
      val tags: String?,
      @SerializedName("video")
      val video: List<Video>,
      val ext: String?
  ) : StBaseAdapter.AdapterItem() {

    /** Parses the raw ext JSON; returns null when it cannot be parsed. */
    fun getExt(): Ext? {
      // Nothing is cached, so each call parses ext again.
      return try {
        GsonUtils.fromJson(ext, Ext::class.java)
      } catch (e: Exception) {
        null
      }
    }

    data class Video(
        @SerializedName("cover")
        val cover: String,
        @SerializedName("src")
        val src: String
    )

    /**
     * All properties default to null, so any key missing from the ext JSON stays null.
     */
    data class Ext(
        val recommendTitle: String? = null,
        val recommendIcon: String? = null,
        val tags: List<String>? = null
    )
  }
}
