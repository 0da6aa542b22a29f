package com.valvavia.sly.android.thirdgame.utils

import app.resource.ResourceCache
import java.io.File

/**
 * 游戏资源包里的文件（资源包由 ResourceCache 下载解压，按游戏 id 存放）
 */
object GameResourceUtil {

    /**
     * 游戏资源包里名为 fileName（不带后缀名）的文件，没下载时为 null
     */
    fun getResourceFile(gameId: Any?, fileName: String): File? =
        ResourceCache.getCachedFile(gameId.toString(), fileName)

    /**
     * 游戏资源包目录，没下载时为 null
     */
    fun getGameResDir(gameId: Any?): File? = ResourceCache.findUniqueDir(gameId.toString())
}
