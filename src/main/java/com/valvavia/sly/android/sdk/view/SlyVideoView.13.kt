package com.valvavia.sly.android.sdk.view

import android.os.SystemClock
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.View.OnGenericMotionListener
import android.view.View.OnTouchListener
import android.widget.FrameLayout
import app.base.BaseView
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.bean.ConnectBean
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.sdk.bean.CustomKeyBean
import com.valvavia.sly.android.sdk.listener.EventObserver
import com.valvavia.sly.android.sdk.listener.OnMyClickListener
import com.valvavia.sly.android.sdk.popup.KeyboardPopup
import com.valvavia.sly.android.sdk.popup.MouseRockerPopup
import com.valvavia.sly.android.sdk.popup.ZhjGamePadPopup
import com.valvavia.sly.android.sdk.popup.ZhjKeyboardPopup
import com.valvavia.sly.android.sdk.util.AppUtils
import com.valvavia.sly.android.sdk.util.EncodeUtils
import com.valvavia.sly.android.sdk.util.KeyboardUtil
import com.valvavia.sly.android.sdk.util.LogUtils
import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils
import org.json.JSONException
import org.webrtc.RendererCommon
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class SlyVideoView : FrameLayout, OnGenericMotionListener, OnTouchListener,
    WebrtcVideoView.InputCallbacks, WebrtcVideoView.ConnectWebrtcCallback,
    RendererCommon.RendererEvents, BaseView {

    lateinit var mVideoView: WebrtcVideoView
    private var mKeyboardUtil: KeyboardUtil? = null
    private var mEventObserver: EventObserver? = null
    private var mInnerCenterX = 0f
    private var mInnerCenterY = 0f
    /**
     * This is the stick radius and a divisor in updateMoveStatus, so it must stay above zero.
     */
    private var mOutRadius = 1.0f
    var mLoadState = 0        //加载状态
    private var lastAbsTouchDownTime: Long = 0
    private var lastAbsTouchDownX = 0f
    private var lastAbsTouchDownY = 0f
    private var lastAbsTouchUpTime: Long = 0
    private var lastAbsTouchUpX = 0f
    private var lastAbsTouchUpY = 0f

    private var type = 303
    private var mPadId = -1


    private var mConnectBean: ConnectBean? = null
    private var mVibrator: Vibrator? = null
    private var mConnectInfo: ConnectInfo? = null
    private var mVideoWidth = 0f
    private var mVideoHeight = 0f
    private var mCurrentIsFullscreen = false

    /**
     * 动态虚键
     */
    private fun showVirtualKey(dynamicBean: CustomKeyBean?, mStatus: Int) {
        LogUtils.i("wwj", "showVirtualKey, $dynamicBean, $mStatus")
        if (!mCurrentIsFullscreen) {
            return
        }

        mConnectInfo?.let {
            if (it.isConnectVkPad) {
                return
            }
        }
        if (AppUtils.isTVOrCar()) {
            return
        }

        //移除所有虚拟视图，重新添加
        removeAllVirtualViews()
        val gameConfigInfo = gameConfigInfo ?: return
        //全局开关，是否显示虚拟视图
        if (gameConfigInfo.isKeyHide) {
            return
        }
        //设置状态
        setMStatus(mStatus)
        //添加虚拟视图
        if (dynamicBean != null) {
            //自定义布局
            val config = dynamicBean.config ?: return
            val bytes = EncodeUtils.base64Decode(config)
            val vkList = AppUtils.toVkList(bytes)
            addVirtualKey(
                vkList,
                gameConfigInfo.keyTransparency,
                gameConfigInfo.isKeyIcon,
                gameConfigInfo.isKeyExplain
            )
        } else {
            //内置布局
            val currentUseKey = gameConfigInfo.currentUseKey ?: return
            LogUtils.i("wwj", "currentUseKey=$currentUseKey, ${gameConfigInfo.configMap}")
            // currentUseKey must look like "<prefix>_<number>". A key without "_" or without a
            // numeric second part throws here.
            val id = currentUseKey.split("_")[1].toInt()
            // Layout id 2 is handled as shank control instead of a key layout.
            if (id == 2) {
                requestShankControl(s = currentUseKey)
                return
            }
            val config = gameConfigInfo.configMap?.get(currentUseKey) ?: return
            LogUtils.i("wwj", "currentUseKey=$currentUseKey, config=$config")
            val bytes = EncodeUtils.base64Decode(config)
            val vkList = AppUtils.toVkList(bytes)
            addVirtualKey(
                vkList,
                gameConfigInfo.keyTransparency,
                gameConfigInfo.isKeyIcon,
                gameConfigInfo.isKeyExplain
            )
        }
    }

    fun translatorPressUp(allChange: Int, r: Int, r2: Int, r3: Int, r4: Int) {
        try {
            // Bits 1, 2, 4 and 8 of allChange belong to r, r2, r3 and r4. A cleared bit sends a
            // key-up for that key, and a set bit sends nothing.
            if (0 == allChange and 1) //判断是否按下
            {
                val vkCode = mKeyboardUtil!!.getVkCode(r, true)
                mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendKeyboardMessage(
                        2097154,
                        vkCode, mKeyboardUtil!!.getScanCode(r), 0.toByte(), 0.toByte()
                    )
                )
            }
            if (0 == allChange and 2) //判断是否按下
            {
                val vkCode = mKeyboardUtil!!.getVkCode(r2, true)
                mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendKeyboardMessage(
                        2097154,
                        vkCode, mKeyboardUtil!!.getScanCode(r2), 0.toByte(), 0.toByte()
                    )
                )
            }
            if (0 == allChange and 4) //判断是否按下
            {
                val vkCode = mKeyboardUtil!!.getVkCode(r3, true)
                mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendKeyboardMessage(
                        2097154,
                        vkCode, mKeyboardUtil!!.getScanCode(r3), 0.toByte(), 0.toByte()
                    )
                )
            }
            if (0 == allChange and 8) //判断是否按下
            {
                val vkCode = mKeyboardUtil!!.getVkCode(r4, true)
                mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendKeyboardMessage(
                        2097154,
                        vkCode, mKeyboardUtil!!.getScanCode(r4), 0.toByte(), 0.toByte()
                    )
                )
            }
        } catch (e: java.lang.Exception) {
            //ignore
        }
    }

    private fun updateGlobalGameConfig() {
        val globalGameConfig = globalGameConfig
        //判断，是否支持录制环回
        if (mConnectBean?.supportGameAudio == 1) {
            if (globalGameConfig != null) {
                if (globalGameConfig.gameMicrophone == 0) {
                    globalGameConfig.gameMicrophone = 1
                }
            }
        } else {
            globalGameConfig?.gameMicrophone = 0
        }
        saveGlobalGameConfig(globalGameConfig)
    }

    private fun updateMouseModel() {
        val gameConfigInfo = gameConfigInfo ?: return
        val id = gameConfigInfo.currentUseKey?.split("_") ?: return
        // The model is only changed automatically while the user has not set it by hand, and only
        // when shankMouseStatus is 0.
        if (id[1].toInt() == 2 && !gameConfigInfo.isManualSetMouseModel) {
            mConnectBean?.let {
                if (it.shankMouseStatus == 0) {
                    gameConfigInfo.gamePadMouseModel = 1
                    saveGameConfigInfo(gameConfigInfo)
                }
            }
        }
    }

    private fun updateMousePosition(view: View, event: MotionEvent) {
        val x = event.getX(0)
        val y = event.getY(0)
        if (event.pointerCount == 1 && event.actionIndex == 0) {
            // Stylus and eraser input jitters around contact. A move or up within 100 ms and 20 px
            // of the last down is dropped. A down or hover within 150 ms and 50 px of the last up
            // is dropped too.
            if (event.getToolType(0) == MotionEvent.TOOL_TYPE_ERASER || event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                when (event.actionMasked) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
                        if (SystemClock.uptimeMillis() - lastAbsTouchDownTime <= 100L) {
                            if (sqrt((x - lastAbsTouchDownX).pow(2) + (y - lastAbsTouchDownY).pow(
                                    2
                                )) <= 20f
                            ) {
                                return
                            }
                        }
                    }

                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_HOVER_MOVE,
                    MotionEvent.ACTION_HOVER_ENTER,
                    MotionEvent.ACTION_HOVER_EXIT -> {
                        //离开的时候延迟时间可以长点
                        if (SystemClock.uptimeMillis() - lastAbsTouchUpTime <= 150L && sqrt(
                                (x - lastAbsTouchUpX).pow(2) + (y - lastAbsTouchUpY).pow(2)
                            ) <= 50f
                        ) {
                            return
                        }
                    }
                }
            }
        }
        // This converts view pixels to video pixels. Example: a 1920-wide video on a 960-wide
        // surface gives a scale of 2. A zero surface size gives an infinite or NaN scale.
        val videoWidthScale = mVideoWidth / mVideoView.surfaceViewWidth
        val videoHeightScale = mVideoHeight / mVideoView.surfaceViewHeight

        val deltaX = getDeltaX(x, videoWidthScale)
        val deltaY = getDeltaY(y, videoHeightScale)
        //分辨率变化，鼠标偏移
        mVideoView.sendDcMessage(
            NetworkByteOrderUtils.sendMouseMessage(
                2097419,
                2.toByte(),
                0.toByte(),
                deltaX,
                deltaY,
                if (currentMouseModel == 2) 0.toByte() else 1.toByte(),
                0.toByte()
            )
        )
    }

    /**
     * 更新摇杆位置以及摇杆状态
     *
     * @param event 事件
     */
    private fun updateMoveStatus(event: MotionEvent) {
        val moveX = event.x
        val moveY = event.y
        val distance = getDistance(mTouchDownX, mTouchDownY, moveX, moveY)
        // The else branch divides by distance. It is only reached when distance is at least
        // mOutRadius, so a zero distance never gets there while the radius stays positive.
        if (distance < mOutRadius) {
            //如果小球中心点小于摇杆半径，则将摇杆绘制成当前触摸点坐标位置
            mInnerCenterX = moveX
            mInnerCenterY = moveY
        } else {
            //按距离比例计算摇杆边缘在x、y方向上的偏移
            val offsetX = abs(moveX - mTouchDownX) / distance * mOutRadius
            val offsetY = mOutRadius * (abs(moveY - mTouchDownY) / distance)
            //设置摇杆位置，使其处于手指触摸方向的摇杆边缘，并跟随手指移动
            if (moveX >= mTouchDownX && moveY >= mTouchDownY) {
                mInnerCenterX = mTouchDownX + offsetX
                mInnerCenterY = mTouchDownY + offsetY
            } else if (moveX < mTouchDownX && moveY >= mTouchDownY) {
                mInnerCenterX = mTouchDownX - offsetX
                mInnerCenterY = mTouchDownY + offsetY
            } else if (moveX >= mTouchDownX && moveY < mTouchDownY) {
                mInnerCenterX = mTouchDownX + offsetX
                mInnerCenterY = mTouchDownY - offsetY
            } else {
                mInnerCenterX = mTouchDownX - offsetX
                mInnerCenterY = mTouchDownY - offsetY
            }
        }
        //根据小球位置处理xy返回值 y轴向下移动位移为负值，向上移动为正，最后值要取反
        val sensity = AppUtils.formatMouseSensity(gameConfigInfo?.mouseSensity ?: 0.0f)
        // The offset is normalised by the radius and scaled to a 32768 range times the
        // sensitivity. Example: an offset of half the radius at sensitivity 1 gives 16384. The Int
        // is then narrowed to Short.
        val lenX =
            (((mInnerCenterX - mTouchDownX) / mOutRadius * 32768 * sensity).toInt()).toShort()
        // inv() gives -v-1, which flips screen y (down is positive) into stick y (up is positive).
        // Example: 16384 becomes -16385.
        val lenY =
            (((mInnerCenterY - mTouchDownY) / mOutRadius * 32768 * sensity).toInt().inv()).toShort()
        sendPadRockerMessage(type, lenX, lenY)
        // The origin is reset to this event, so the next move is measured from here and each
        // message carries only the motion since the previous event.
        mInnerCenterX = event.x
        mInnerCenterY = event.y
        mTouchDownX = event.x
        mTouchDownY = event.y
        LogUtils.i("wwj", "updateMoveStatus: distance=$distance, lenX=$lenX, lenY=$lenY, sensity=$sensity")
    }

    fun showZhj(kpvn: KeyPressViewNew) {
        ZhjKeyboardPopup(context).apply {
            setOnKeyClickListener(ZhjKeyboardListener(this, this@SlyVideoView, kpvn))
        }.also {
            it.showPopup()
        }
    }

    fun showGamePadZhj(kpvn: KeyPressViewNew) {
        ZhjGamePadPopup(context).apply {
            setOnZhjGamePadListener(ZhjGamePadListener(this, this@SlyVideoView, kpvn))
        }.also {
            it.showPopup()
        }

    }


    private var mTouchDownX = 0f
    private var mTouchDownY = 0f


    private fun showKeyboardPopup(fromMouse: Boolean) {
        KeyboardPopup(context, fromMouse).apply {
            setOnKeyClickListener(object : KeyboardPopup.OnKeyClickListener {

                override fun onClick(v: View?) {
                    // The popup's click handler switches from the keyboard to the mouse popup.
                    showMouseRockerPopup(true)
                }

                override fun onKey(keyCode: Int) {
                    // Key codes from the popup are forwarded with type 100.
                    addKeyboard(100, keyCode)
                }
            })
        }.also {
            it.showPopup()
        }
    }

    private fun showMouseRockerPopup(fromKeyboard: Boolean) {
        MouseRockerPopup(context, fromKeyboard).apply {
            setOnMyClickListener(object : OnMyClickListener {
                override fun onClick(v: View?) {
                    when (v?.id) {
                        R.id.mr_item_01 -> {
                            // Items 01 and 02 send wheel codes 300 and 301, and items 03 to 07
                            // send mouse codes 200 to 204.
                            clickWheel(300)
                        }

                        R.id.mr_item_02 -> {
                            clickWheel(301)
                        }

                        R.id.mr_item_03 -> {
                            clickMouse(200)
                        }

                        R.id.mr_item_04 -> {
                            clickMouse(201)
                        }

                        R.id.mr_item_05 -> {
                            clickMouse(202)
                        }

                        R.id.mr_item_06 -> {
                            clickMouse(203)
                        }

                        R.id.mr_item_07 -> {
                            clickMouse(204)
                        }

                        R.id.keyboard_tv -> {
                            // The mouse popup is dismissed before the keyboard opens, so the two
                            // are never shown together.
                            dismiss()
                            showKeyboardPopup(true)
                        }
                    }
                }

            })
        }.also {
            it.showPopup()
        }
    }


    fun vibrate() {
        try {
            val gameConfigInfo = gameConfigInfo
            if (null != mVibrator) {
                // A null config throws here and is caught, so vibration is skipped silently.
                if (gameConfigInfo!!.isKeyVibrate) {
                    mVibrator?.vibrate(30)
                }
            }

        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * 发送虚拟机遥感信息
     * @param deviceId  Int  设备ID
     */
    fun addRemoteShank(deviceId: Int) {
        LogUtils.i("wwj", "addRemoteShank deviceId=$deviceId")
        // A device that is already a remote player is not requested again. Devices absent from
        // connectGamePadMap are ignored.
        if (mRemotePlayers.containsKey(deviceId)) {
            return
        }
        mEventObserver?.connectGamePadMap?.get(deviceId)?.let {
            requestShankControl(i1 = it, i2 = deviceId);
            LogUtils.i("wwj", "addRemoteShank deviceId=$deviceId  playerId=$it")
        }
    }

    @Throws(JSONException::class)
    fun back() { //通知云端退出到后台界面
        // The load state changes before the message is sent, so it is already 2 even if the send
        // throws.
        mLoadState = 2
        mVideoView.sendDcMessage(NetworkByteOrderUtils.sendBackHomeMessage(2097162))
        sendReconnectMsg()
    }

    /**
     * 绑定联机游戏
     * */
    fun bindOnlineGame(mConnectInfo: ConnectInfo?) {
        LogUtils.i("wwj", "bindOnlineGame acId=${mConnectInfo?.acid}")
        // Rebinding drops all remote players from the previous game.
        mRemotePlayers.clear()
        mConnectInfo?.let {
            // The passed object is changed in place. Binding the same ConnectInfo twice prefixes
            // "Bearer " twice.
            it.token = "Bearer ${it.token}"
        }
        this.mConnectInfo = mConnectInfo
        // A null ConnectInfo resets acid to 0.
        mConnectBean?.acid = mConnectInfo?.acid ?: 0L
    }

    fun checkInsertGamePad() {
        // Any value other than -1 means a pad is already assigned, so no request is made.
        if (mPadId != -1) {
            return
        }
        val currentUseKey = gameConfigInfo?.currentUseKey ?: return
        val id = currentUseKey.split("_")
        // Only layout id 1 requests a gamepad, and only when the connection supports one.
        if (id[1].toInt() == 1) {
            mConnectBean?.let {
                if (it.supportGamePad) {
                    requestShankControl(s = "")
                }
            }
        }
    }

}
