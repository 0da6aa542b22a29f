/*
 * Maps a login response, read through Gson's SerializedName keys, onto nullable properties, so an
 * absent key leaves its field null.
 */
package com.valvavia.sly.android.bean

import com.google.gson.annotations.SerializedName

/**
 * Only serverListId and channelId are var and can be reassigned after parsing; fuseUid is the sole
 * numeric field.
 */
data class JYQSTLoginBean(
    @SerializedName("app_key")
    val appKey: String?,
    @SerializedName("channel_nickname")
    val channelNickname: String?,
    @SerializedName("channel_passport")
    val channelPassport: String?,
    @SerializedName("channel_token")
    val channelToken: String?,
    @SerializedName("channel_uid")
    val channelUid: String?,
    @SerializedName("fuse_passport")
    val fusePassport: String?,
    @SerializedName("fuse_token")
    val fuseToken: String?,
    @SerializedName("fuse_uid")
    val fuseUid: Int?,
    @SerializedName("game_code")
    val gameCode: String?,
    @SerializedName("is_first_game")
    val isFirstGame: String?,
    @SerializedName("qr_code_info")
    val qrCodeInfo: String?,
    @SerializedName("server_list_id")
    var serverListId: String?,
    @SerializedName("channel_id")
    var channelId: String?)
