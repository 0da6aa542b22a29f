package com.valvavia.sly.android.sdk.view

import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.internetbar.sdk.input.InputCaptureProvider
import com.valvavia.sly.android.sdk.bean.ConnectBean
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.sdk.bean.CustomKeyBean
import com.valvavia.sly.android.sdk.bean.GameConfigInfo
import com.valvavia.sly.android.sdk.bean.VirtualKey
import com.valvavia.sly.android.sdk.listener.EventObserver
import com.valvavia.sly.android.sdk.manager.SocketManager
import com.valvavia.sly.android.sdk.popup.SetVbNamePopup
import com.valvavia.sly.android.sdk.util.AppUtils
import com.valvavia.sly.android.sdk.util.HttpUtils
import com.valvavia.sly.android.sdk.util.LogUtils
import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils
import org.json.JSONObject
import org.webrtc.RendererCommon

class SlyVideoView : FrameLayout,View.OnGenericMotionListener,View.OnTouchListener,
    WebrtcVideoView.InputCallbacks,WebrtcVideoView.ConnectWebrtcCallback, RendererCommon.RendererEvents,
    BaseView {

    private var inputCaptureProvider: InputCaptureProvider? = null

    private var startGameTime: Long = 0
    @Volatile
    internal var mSocketManager: SocketManager? = null

    private var mBootType = 0
    private var mStatus = 0
    internal val mLastRtcStatsMap = HashMap<String, Any>()

    private var mChangeCustomKeyBean: CustomKeyBean? = null
    private var mCustomKeyBean: CustomKeyBean? = null
    private var mChildCount = 0

    internal var mConnectBean: ConnectBean? = null
    internal var mConnectInfo: ConnectInfo? = null

    internal lateinit var mVideoView: WebrtcVideoView

    private var mInnerCenterX = 0f
    private var mInnerCenterY = 0f
    private var mTouchDownX = 0f
    private var mTouchDownY = 0f

    internal var mPadId = -1
    internal var type = 303

    internal val mHandler: Handler

    // 自定义键盘相关
    internal lateinit var mCvkHead: LinearLayout
    private lateinit var mCvkCommon: TextView
    private lateinit var mCvkKeyboardMouse: TextView
    private lateinit var mCvkGamePad: TextView
    private lateinit var mCvkMouseRocker: TextView

    private lateinit var mCvkInfo: ImageView

    internal lateinit var mCvkSave: TextView

    private lateinit var mRockerTouchView: RockerTouchView

    private lateinit var mLeftRockerTouchView: RockerTouchView

    private var mEventObserver: EventObserver? = null

    private var virtualViews = arrayListOf<BaseFloatView>()

    /**
     * Pending 12294 messages are cancelled before the centred position is sent, so nothing queued
     * under that code runs after release. The touch origin is then zeroed.
     */
    private fun releaseGamePad() {
        LogUtils.i("ttx", "checkCurrentGamePadMode: up")
        mHandler.removeMessages(12294)
        sendPadRockerMessage(type, 0, 0)
        mInnerCenterX = 0f
        mInnerCenterY = 0f
        mTouchDownX = 0f
        mTouchDownY = 0f
    }

    internal fun removeAjView(view: BaseFloatView){
        virtualViews.remove(view)
        removeView(view)
    }

    private fun removeAllVirtualViews() {
        LogUtils.i("ttx", "removeAllVirtualViews: virtualViews.size:${virtualViews.size}")
        try {
            mRockerTouchView.visibility = View.GONE
            mLeftRockerTouchView.visibility = View.GONE
            if (virtualViews.size > 0){
                // Removes by index range, so it relies on the virtual views being the children
                // that follow the first mChildCount children. Any exception here is swallowed and
                // virtualViews is left as it was.
                removeViews(mChildCount,virtualViews.size)
                virtualViews.clear()
            }
        }catch (_: Exception){

        }
    }

    /**
     * Boot type is 2 for a returning game, otherwise 1. The 240000 ms (4 minute) message is queued
     * before the request is sent.
     */
    private fun requestConnectInfo() {
        mBootType = if (mConnectInfo?.isBackGame == true) 2 else 1
        startGameTime = System.currentTimeMillis()
        mHandler.sendEmptyMessageDelayed(12291, 240000L)
        HttpUtils.requestConnectInfo(
            this,
            mConnectInfo?.token,
            mConnectInfo?.acid ?: 0L,
            mConnectInfo?.serial,
            mConnectInfo?.viewType,
            4099
        )
    }

    private fun requestGameConfig() {
        val curGameConfigInfo = getGameConfigInfo()
        // A key supplied with the connect info overrides the stored one and is saved before the
        // defaults below are considered.
        mConnectInfo?.currentUseVkKey?.let {
            curGameConfigInfo?.currentUseKey = it
            saveGameConfigInfo(curGameConfigInfo)
        }

        // Storage is keyed by userId and gameId text. A null id becomes the string "null" through
        // toString().
        if (TextUtils.isEmpty(
                AppUtils.getGameConfigInfoJson(
                    mConnectInfo?.userId.toString(),
                    mConnectBean?.gameId.toString()
                )
            )) {
            // 表示没有数据
            if (mConnectBean?.hotVb == 2 && mConnectBean?.supportGamePad == true){
                // Preset 2 is chosen only when hotVb is 2 and the game supports a gamepad. Every
                // other case falls back to preset 1.
                saveGameConfigInfo(
                    curGameConfigInfo?.apply {
                        currentUseKey = String.format("%s_%s", "official", 2)
                    }
                )
            }else{
                saveGameConfigInfo(
                    curGameConfigInfo?.apply {
                        currentUseKey = String.format("%s_%s", "official", 1)
                    }
                )
            }

        } else {

            // Defaults are filled in only when no key has been chosen yet. virtualKeyboard 1 keeps
            // preset 1 but hides the keys, and 3 switches to preset 2.
            if (TextUtils.isEmpty(curGameConfigInfo?.currentUseKey)) {
                curGameConfigInfo?.currentUseKey = String.format("%s_%s", "official", 1)

                when (curGameConfigInfo?.virtualKeyboard) {
                    1 -> {
                        curGameConfigInfo.keyHide = true
                    }
                    3 -> {
                        curGameConfigInfo.currentUseKey = String.format("%s_%s", "official", 2)
                    }
                    4 -> {
                        curGameConfigInfo.currentUseKey = null
                    }
                }

                // configMap is made non-null before saving so the stored config always carries a
                // map.
                if (curGameConfigInfo?.configMap == null) {
                    curGameConfigInfo?.configMap = hashMapOf()
                }

                saveGameConfigInfo(curGameConfigInfo)

            }
        }

        // This is false when there is no config info or no current key (virtualKeyboard 4 clears
        // the key). In that case the observer gets an empty JSON object instead of a detail
        // request.
        val needRequestDetail = curGameConfigInfo?.let {
            it.currentUseKey?.startsWith("official") ?: false
        } ?: false

        if (needRequestDetail) {
            // Only reached when the key starts with "official". The number after the underscore is
            // the preset id, so "official_2" gives vbId 2.
            val split = curGameConfigInfo!!.currentUseKey!!.split("_")
            val vbId = split[1].toInt()
            HttpUtils.requestVbDetail(
                this@SlyVideoView,
                mConnectInfo?.token,
                mConnectBean?.gameId ?: 0L,
                vbId,
                4105
            )
        } else {
            mEventObserver?.onLoadPersonalData(org.json.JSONObject())
        }
    }

    private fun requestShankControl(
        shankType: Int = 1,
        shankText: String = "",
        gameID: Int = 1,
        shankValue: Int = 0
    ) {
        HttpUtils.requestShankAdd(
            this,
            mConnectInfo?.token,
            gameID,
            mConnectInfo?.serial,
            shankType,
            shankText,
            4103,
            shankValue
        )
    }

    /**
     * Virtual views, the pending 12290 message and input capture are torn down before the surface
     * is reset. The surface uses the global scale and decode settings, defaulting to 1, and H265
     * only when hevc equals "H265".
     */
    internal fun retryConnect() {
        removeAllVirtualViews()
        mVideoView.stop()
        mHandler.removeMessages(12290)
        inputCaptureProvider?.destroy()

        val screenScaleType = getGlobalGameConfig()?.screenScaleType ?: 1
        val decodeType = getGlobalGameConfig()?.decodeType ?: 1
        mVideoView.resetSurfaceView(screenScaleType, decodeType, TextUtils.equals(mConnectBean?.hevc, "H265"))
        mVideoView.restart()
    }

    private fun saveGameConfigInfo(info: GameConfigInfo?) {
        LogUtils.i("ttx", "saveGameConfigInfo:${info?.currentUseKey}, ${info?.configMap}")
        AppUtils.saveGameConfigInfo(
            info,
            mConnectInfo?.userId.toString(),
            mConnectBean?.gameId.toString()
        )
    }

    /**
     * The edited bean wins over the loaded one. At least one key is required; on an empty list the
     * save button's enabled state and text are restored.
     */
    private fun saveVirtualKey() {
        (mChangeCustomKeyBean ?: mCustomKeyBean)?.let { bean ->
            val list = ArrayList<VirtualKey>()
            for (view in virtualViews) {
                list.add(covertVirtualKey(view))
            }
            if (list.size == 0) {
                showToast("\u8bf7\u6700\u5c11\u6dfb\u52a0\u4e00\u4e2a\u6309\u952e")
                mCvkSave.isEnabled = true
                mCvkSave.text = "\u4fdd\u5b58"
                return
            }
            if (bean.configId == null) {
                // 新配置先让用户命名再保存
                val popup = SetVbNamePopup(context)
                popup.setOnMyClickListener(object : SetVbNamePopup.OnMyClickListener {
                    override fun onClick(name: String) {
                        popup.dismiss()
                        getMEventObserver()?.onSaveMyVb(JSONObject().apply {
                            put("config", AppUtils.fromVkList(list))
                            put("mode", bean.mode)
                            put("name", name)
                        })
                    }
                })
                popup.showPopup()
            } else {
                getMEventObserver()?.onSaveMyVb(JSONObject().apply {
                    put("config", AppUtils.fromVkList(list))
                    put("mode", bean.mode)
                    put("configId", bean.configId)
                })
            }
        }
    }

    // 302 发送左摇杆, 其它发送右摇杆
    internal fun sendPadRockerMessage(rockerType: Int, x: Short, y: Short) {
        if (rockerType == 302) {
            mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendUpdatePadMessage(2097168, mPadId, 131072, x, 0, 0, 0, 0, 0, 0)
            )
            mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendUpdatePadMessage(2097168, mPadId, 262144, 0, y, 0, 0, 0, 0, 0)
            )
        } else {
            mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendUpdatePadMessage(2097168, mPadId, 524288, 0, 0, x, 0, 0, 0, 0)
            )
            mVideoView.sendDcMessage(
                NetworkByteOrderUtils.sendUpdatePadMessage(2097168, mPadId, 1048576, 0, 0, 0, y, 0, 0, 0)
            )
        }
    }

    /**
     * Any pending 12289 is replaced by a fresh 60-second one and 12292 is cancelled. Boot type 5
     * and a new start time mark the reconnect, and the RTC stats are cleared so they are not
     * compared with the old session.
     */
    private fun sendReconnectMsg(showReconnectLoadingPop: Boolean) {
        mSocketManager?.sendForwardMessage(mConnectBean?.sessionId, JsonObject().apply {
            addProperty("sly_op", "reconnect")
        }.toString())

        mHandler.removeMessages(12292)
        mHandler.removeMessages(12289)
        mHandler.sendEmptyMessageDelayed(12289, 60000L)

        startGameTime = System.currentTimeMillis()
        mBootType = 5
        mEventObserver?.onReconnectGameStart(org.json.JSONObject().apply {
            put("showWebrtcConnectLoading", showReconnectLoadingPop)
        })
        mLastRtcStatsMap.clear()
    }

    // 切换自定义键盘模式
    private fun setCvkMode() {
        // Mode 1 shows the mouse rocker and keyboard tabs. Any other mode, including null, shows
        // the gamepad and keyboard-mouse tabs.
        when ((mChangeCustomKeyBean ?: mCustomKeyBean)?.mode) {
            1 -> {
                mCvkMouseRocker.visibility = View.VISIBLE
                getMCvkKeyboard().visibility = View.VISIBLE
                mCvkGamePad.visibility = View.GONE
                mCvkKeyboardMouse.visibility = View.GONE
            }
            else -> {
                mCvkMouseRocker.visibility = View.GONE
                getMCvkKeyboard().visibility = View.GONE
                mCvkGamePad.visibility = View.VISIBLE
                mCvkKeyboardMouse.visibility = View.VISIBLE
            }
        }
        getMCvkCombinationKey().visibility = View.VISIBLE
        getMCvkKeyWheel().visibility = View.VISIBLE
        getMCvkMore().visibility = View.VISIBLE
        mCvkHead.visibility = View.VISIBLE
        mCvkCommon.visibility = View.GONE
        mCvkInfo.visibility = View.GONE
    }

    /**
     * The observer is notified on every call, even when the status is unchanged.
     */
    private fun setMStatus(status: Int) {
        mStatus = status
        mEventObserver?.onVirtualKeyStatus(mStatus)
    }

    /**
     * defaultFocusHighlightEnabled needs API 26. Turning it off keeps a focus outline from being
     * drawn over the video.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun setWebrtcVideoFocus(){
        mVideoView.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            defaultFocusHighlightEnabled = false
            requestFocus()
        }
    }
}
