/*
 * Reports download progress; progress, readByte and totalByte have no defaults and must be passed.
 */
package com.valvavia.sly.android.bean

data class ProgressBean(

    val type:Int=0,
    /**
     * 当前下载进度
     */
    val progress: Float,

    /**
     * 已下载字节大小
     */
    val readByte: Long,

    /**
     * 总下载字节大小
     */
    val totalByte: Long
)
