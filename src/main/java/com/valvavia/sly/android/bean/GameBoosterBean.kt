/*
 * Gson model of a booster area and node: each annotated property binds to its JSON key, and the
 * unannotated nodeList, matched by name, nests this same type as a tree.
 */
package com.valvavia.sly.android.bean

import com.google.gson.annotations.SerializedName

data class GameBoosterBean(
    @SerializedName("area_id")
    val areaId: Int,
    @SerializedName("area_name")
    val areaName: String,
    @SerializedName("nPinglag")
    val nPinglag: Int,
    @SerializedName("nloadtype")
    val nloadtype: Int,
    @SerializedName("node_id")
    val nodeId: Int,
    @SerializedName("node_name")
    val nodeName: String,
    @SerializedName("using")
    val using: Boolean,
    var nodeList:List<GameBoosterBean>? = null,
)
