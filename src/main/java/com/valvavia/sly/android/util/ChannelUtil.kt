/*
 * Resolves the app's distribution channel. The first read takes the channel stamped into the
 * installed package through ChannelReaderUtil, or DEFAULT_CHANNEL if there is none, and stores it
 * in SharedPreferenceUtil; later reads come from that stored value. getChannel2 swaps in a cached
 * sub-channel for two specific channel ids, and the remaining checks compare getChannel against
 * fixed ids or the stored SDK-activation JSON.
 */
package com.valvavia.sly.android.util

import android.content.Context
import android.text.TextUtils
import com.google.gson.JsonParser
import channel.SubChannelReader
import com.tencent.vasdolly.helper.ChannelReaderUtil

object ChannelUtil {
    private val baiDuChannels: Array<String> by lazy {
        arrayOf("3B3D87273Wpm", "PIDbDYYCA0qv", "PIDS0ui2LQCj")
    }

    const val DEFAULT_CHANNEL = "android"

    const val TEST_CHANNEL = "test"

    /**
     * 获取 SP 的渠道
     */
    fun getChannel(context: Context?): String {
        // Kept as the result if anything below throws, so any exception yields DEFAULT_CHANNEL
        // instead of propagating.
        var channel = DEFAULT_CHANNEL
        try {
            // The package is read only while nothing is stored. Once a value is saved, including
            // the fallback saved when the first call had a null context, it is never re-read, even
            // if a later call passes a context.
            if (TextUtils.isEmpty(SharedPreferenceUtil.getChannel())) {
                SharedPreferenceUtil.setChannel(
                    if (context != null && !TextUtils.isEmpty(ChannelReaderUtil.getChannel(context))) {
                        ChannelReaderUtil.getChannel(context)
                    } else {
                        DEFAULT_CHANNEL
                    }
                )
            }
            channel = SharedPreferenceUtil.getChannel()
        } catch (ignored: Exception) {
        }
        return channel
    }

    fun getChannel2(context: Context?): String {
        // Both sub-channel branches share the same stored sub-channel value. If it is empty, or
        // the channel matches neither id, the base channel is returned.
        if (isTypeOneChannel(context) && !TextUtils.isEmpty(getSecondaryChannel(context))) {
            return getSecondaryChannel(context)
        } else if (isTypeTwoChannel(context) && !TextUtils.isEmpty(getReaderChannel(context))) {
            return getReaderChannel(context)
        }
        return getChannel(context)
    }

    private fun getReaderChannel(context: Context?): String {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getSubChannel())) {
            SharedPreferenceUtil.setSubChannel(SubChannelReader.getSubChannel(context))
        }
        return SharedPreferenceUtil.getSubChannel()
    }

    private fun getSecondaryChannel(context: Context?): String {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getSubChannel())) {
            SharedPreferenceUtil.setSubChannel(
                SubChannelReader.getSubChannel(
                    context
                ) ?: ""
            )
        }
        return SharedPreferenceUtil.getSubChannel()
    }

    /**
     * 渠道是否开启
     */
    fun isChannelEnabled(context: Context?): Boolean {
        val sdkActivateJson = SharedPreferenceUtil.getSdkActivate()
        // True only when the parsed object has a key equal to the current channel whose value
        // reads as 1. For example, {"x":1} with channel x gives true, while {"x":0} or a missing
        // key gives false.
        val sdkActivateObject = JsonParser.parseString(sdkActivateJson).asJsonObject
        return !(!sdkActivateObject.has(getChannel(context)) || sdkActivateObject.get(
            getChannel(context)
        ).asInt != 1)
    }

    /**
     * 是否为百度渠道
     */
    fun isBaiDuChannel(context: Context?): Boolean {
        return baiDuChannels.contains(getChannel(context))
    }

    fun isTypeOneChannel(context: Context?): Boolean {
        return getChannel(context) == "709477B29h4B"
    }

    fun isTypeTwoChannel(context: Context?): Boolean {
        return getChannel(context) == "PIDWRIjxHSWW"
    }

    const val CHANNEL_SENTINEL = "PIDNsaMAuWhS"

    /**
     * 返回一个安全的渠道号
     */
    fun getSafeChannel(context: Context?): String {
        // Only the sentinel channel and TEST_CHANNEL pass through unchanged; any other value from
        // getChannel2 is reported as DEFAULT_CHANNEL.
        return if (TextUtils.equals(
                getChannel2(
                    context
                ), CHANNEL_SENTINEL
            ) || TextUtils.equals(getChannel2(context), TEST_CHANNEL)
        ) {
            getChannel2(context)
        } else {
            DEFAULT_CHANNEL
        }
    }
}
