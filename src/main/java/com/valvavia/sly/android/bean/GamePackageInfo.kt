/*
 * Describes a downloadable package that Gson fills from pkg_name, version, down_url and down_size.
 * Every field defaults to an empty string, and the class is Serializable so it can be passed
 * between components.
 */
package com.valvavia.sly.android.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GamePackageInfo : Serializable {

    /**
     * 包名
     */
    @SerializedName("pkg_name")
    var pkgName: String = ""

    /**
     * 版本号
     */
    @SerializedName("version")
    var version: String = ""

    /**
     * 下载地址
     */
    @SerializedName("down_url")
    var downUrl: String = ""

    /**
     * 包的尺寸
     */
    @SerializedName("down_size")
    var downSize: String = ""
}
