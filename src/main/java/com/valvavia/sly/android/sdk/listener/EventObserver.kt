/*
 * Defines the callbacks the SDK uses to report session, connection, rendering, save-data and input
 * events to the host app. Most receive a JSONObject payload, with a few typed exceptions. Members
 * with a body have default no-op or fixed-value behaviour. Members without a body must be
 * implemented by every observer. A few members return values back to the caller instead of only
 * receiving events.
 */
package com.valvavia.sly.android.sdk.listener

import com.google.gson.JsonObject
import com.valvavia.sly.android.sdk.bean.GameFileBean
import com.valvavia.sly.android.sdk.bean.UseArchiveTypeBean
import com.valvavia.sly.android.sdk.bean.VbBean
import org.json.JSONException
import org.json.JSONObject
import org.xutils.ex.DbException

interface EventObserver {

    fun onSuccess(json: JSONObject)

    fun onFailed(json: JSONObject)

    fun onStartUpSuccess(json: JSONObject)

    fun onGameLoadFileSuccess(files: List<GameFileBean>?, path: String?)

    fun onConfigInfoSuccess(json: JSONObject)

    fun onConnectFailed(json: JSONObject)

    fun onOtherException(json: JSONObject)

    fun onNetworkDelay(json: JSONObject)

    fun onWebrtcConnected(json: JSONObject)

    fun onFrameResolutionChanged(width: Int, height: Int, rotation: Int)

    fun onClipboardDataMessage(data: String) {}

    fun onGameBoosterNodeData(data: String) {}

    fun onLongGamePadStart() {}

    @Throws(DbException::class)
    fun onClickNumAssistant(json: JSONObject)

    fun onSaveMyVb(json: JSONObject)

    fun onDeleteMyVb(json: JSONObject)

    fun onUseArchiveTypeSuccess(bean: UseArchiveTypeBean?) {}

    fun onShowHideFloatBall(show: Boolean)

    fun onLongTimeNoOperation(json: JSONObject)

    fun onLoadDataSuccess(json: JSONObject) {}

    fun onLoadDataFailed(json: JSONObject) {}

    fun onRestartGameStart(json: JSONObject)

    fun onReconnectGameStart(json: JSONObject)

    fun onLoadPersonalData(json: JSONObject)

    fun onAttachedFileLarge(json: JSONObject) {}

    fun onMyVbList(myVbList: List<VbBean>) {}

    /**
     * Has no default body, so every implementer must supply it; returning null is allowed by the
     * type.
     */
    fun getClipboardData(): String?

    // 横屏时，监听虚拟按键显示状态
    fun onVirtualKeyStatus(status: Int) {}

    fun onStartPlayerVideo(json: JSONObject) {}

    fun onPlayerVideoError(json: JSONObject) {}

    fun onSoftInputChanged(value: Int) {}

    // 获取游戏配置信息(Main拦截虚拟按键-重置)
    fun onUpdateGameConfigInfo() {}

    // 显示横屏状态下的WA
    fun onShowWheelToolbarInfo() {}

    // 用于映射手柄按键-监听手柄按键
    fun getConnectGamePadMap(): Map<Int, Int> {
        // The default empty map means an observer that does not override this supplies no gamepad
        // key entries.
        return emptyMap()
    }

    // 第一帧出现时，重置标志位
    fun onFirstFrameRendered(json: JSONObject)

    // 第一帧刚出现时，判断是否碰到虚拟键盘
    fun getFirstFrameShowVk(): Boolean {return true}

    fun onPhoneManagerMessage(json: JSONObject) {}
    /**
     * As with onClickNumAssistant, this only declares JSONException for Java callers.
     */
    @Throws(JSONException::class)
    fun onGameToClientMessage(json: JSONObject) {}

    /**
     * Takes Gson's JsonObject, unlike the other callbacks, which take org.json's JSONObject.
     */
    fun onRtcStatsReport(json: JsonObject) {} //回调rtc 的统计信息

    fun onOpenDefaultBrowser(json: JSONObject) {}
}
