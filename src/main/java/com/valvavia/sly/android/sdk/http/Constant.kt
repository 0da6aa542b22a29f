package com.valvavia.sly.android.sdk.http

import com.valvavia.sly.android.sdk.SlySdk

/**
 * The cloud game service: a host per environment and the request paths under it. The hosts are
 * placeholders like SlySdk's; the system property SlySdk.BACKEND_PROPERTY, when set, stands for
 * every one of them.
 */
object Constant {
    private fun host(name: String) = System.getProperty(SlySdk.BACKEND_PROPERTY)?.trimEnd('/') ?: "https://$name.sly.example"

    val PRO_BASE_URL get() = host("sdk")
    val PRE_BASE_URL get() = host("sdk-pre")
    val QA_BASE_URL get() = host("sdk-qa")
    val SDK_QA_BASE_URL get() = host("sdk-qa2")
    val DEV_BASE_URL get() = host("sdk-dev")
    val PRO_DSSP_URL get() = host("dssp")
    val QA_DSSP_URL get() = host("dssp-qa")

    val GAME_SDK_GM_CONNECT = "/game/sdk/gm/connect"
    val GAME_SDK_GM_GETVIEWURL = "/game/sdk/gm/getViewUrl"
    val GAME_SDK_GM_SAVEARCHIVE = "/game/sdk/gm/saveArchive"
    val GAME_SDK_GM_GETARCHIVE = "/game/sdk/gm/getArchive"
    val GAME_SDK_GM_LOADARCHIVE = "/game/sdk/gm/loadArchive"
    val GAME_SDK_GM_SHANKCONTROL = "/game/sdk/gm/shankControl"
    val GAME_SDK_GM_SHANK_ADD = "/game/sdk/gm/shank/add"
    val GAME_SDK_GF = "/game/sdk/gf"
    val GAME_SDK_GF_USE = "/game/sdk/gf/use"
    val GAME_SDK_VB_GET = "/game/sdk/vb/get"
    val GAME_SDK_VB_V2_LIST = "/game/sdk/vb/v2/list"
    val GAME_SDK_VB_V2_GET = "/game/sdk/vb/v2/get"
    val GAME_SDK_VB_V2_CONFIG = "/game/sdk/vb/v2/config"
    val GAME_SDK_VB_V2_SAVE = "/game/sdk/vb/v2/save"
    val GAME_SDK_VB_V2_DEL = "/game/sdk/vb/v2/del"
    val GAME_SDK_CONFIG_LIST = "/game/sdk/config/list"
}
