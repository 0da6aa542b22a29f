package com.valvavia.sly.android.sdk.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.base.BaseView
import com.valvavia.internetbar.sdk.input.ControllerHandler
import com.valvavia.internetbar.sdk.input.InputCaptureProvider
import com.valvavia.internetbar.sdk.input.KeyboardPacket
import com.valvavia.sly.android.sdk.util.LogUtils
import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils
import org.webrtc.RendererCommon

/**
 * Bridges local input to a remote stream: touch and motion events become packets sent through
 * mVideoView. Sending only happens once fullscreen, startup and grab state all allow it.
 */
class SlyVideoView : FrameLayout, View.OnGenericMotionListener,
    View.OnTouchListener, WebrtcVideoView.InputCallbacks,
    WebrtcVideoView.ConnectWebrtcCallback,
    RendererCommon.RendererEvents, BaseView {

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Starts true, so input is forwarded as soon as fullscreen and startup allow it.
     */
    private var grabbedInput = true
    private var mVideoViewFocusStatus = false
    private var mouseNavButtons = false

    private var lastAbsTouchDownTime = 0L
    private var lastAbsTouchDownX = 0f
    private var lastAbsTouchDownY = 0f

    private var lastAbsTouchUpTime = 0L
    private var lastAbsTouchUpX = 0f
    private var lastAbsTouchUpY = 0f
    private var grabComboDown = false

    /**
     * Bitfield of KeyboardPacket.MODIFIER_* bits for modifiers currently held, kept by
     * handleSpecialKeys.
     */
    private var modifierFlags = 0

    /**
     * Button bits from the previous handled mouse event; XOR with the new state finds which
     * buttons changed. Only updated while capture is active.
     */
    private var lastButtonState = 0

    /**
     * Must be assigned before a Ctrl+Shift+Z combo reaches handleSpecialKeys, otherwise posting it
     * throws.
     */
    private lateinit var toggleGrab: Runnable

    private var controllerHandler: ControllerHandler? = null

    private var inputCaptureProvider: InputCaptureProvider? = null
    private var mCurrentIsFullscreen = false;

    /**
     * Motion handling sends nothing until this is set.
     */
    internal var mStartUpSuccess = false

    internal lateinit var mVideoView: WebrtcVideoView

    internal lateinit var mHandler: MHandler

    /**
     * A null context throws here, before initialize runs.
     */
    constructor(context: Context?) : super(context!!) {
        initialize(context)
    }

    @SuppressLint("PrivateApi", "ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Consumes every touch without forwarding it.
        return true
    }

    /**
     * Sends a mouse or stylus position as an absolute mouse event, and finger
     * touches as touch events.
     */
    private fun moveScreen(v: View?, event: MotionEvent): Boolean {
        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE || event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {

            // Uses the first unused slot, or the slot already tracking pointer 0. If neither
            // exists, the index stays Int.MAX_VALUE and the event is rejected below.
            var previousRelevantPtrIndex = Int.MAX_VALUE
            for (previousPtrIndex in lastMouseActionX.indices) {
                if (!lastMouseActionX[previousPtrIndex].valid) {
                    previousRelevantPtrIndex = previousPtrIndex
                    break
                }
                if (lastMouseActionX[previousPtrIndex].pid == event.getPointerId(0)) {
                    previousRelevantPtrIndex = previousPtrIndex
                    break
                }
            }
            if (previousRelevantPtrIndex > mousePressure.size || previousRelevantPtrIndex < 0){
                return false
            }
            //视频分辩率宽高
            val streamWidth = getWidthByFullscreen()
            val streamHeight = getHeightByFullscreen()
            //窗口的宽高
            val windowWidth = v!!.rootView.width
            val windowHeight = v.rootView.height

            //根据视频宽高计算本地屏幕的宽高
            val windowWidthByStreamHeight = (windowHeight / streamHeight.toFloat()) * streamWidth.toFloat()
            val windowHeightByStreamWidth = (windowWidth / streamWidth.toFloat()) * streamHeight.toFloat()



            // Edges of the video rectangle, centred in the window. With the numbers above, x runs
            // 240..2160 and y runs -135..1215.
            val maxcenterx = windowWidth / 2 + windowWidthByStreamHeight / 2
            val mincenterx = windowWidth / 2 - windowWidthByStreamHeight / 2
            val maxcentery = windowHeight / 2 + windowHeightByStreamWidth / 2
            val mincentery = windowHeight / 2 - windowHeightByStreamWidth / 2

            val maxX = streamWidth
            val maxY = streamHeight

            val x = event.getX(0)
            val y = event.getY(0)
            // Only points outside the window itself are dropped. Points in the bars around the
            // video give percentages below 0 or above 1.
            if (x <= mincenterx) {
                if (x < 0) {
                    return true
                }
            } else if (x >= maxcenterx) {
                if (x > windowWidth) {
                    return true
                }
            }
            if (y <= mincentery) {
                if (y < 0) {
                    return true
                }
            } else if (y >= maxcentery) {
                if (y > windowHeight) {
                    return true
                }
            }

            lastMousePosition.x = y
            lastMousePosition.y = x

            // Offset from the video rectangle's top-left corner.
            val windowxforstreamheight = x - mincenterx
            val windowyforstreamwidth = y - mincentery

            // Example: x = 1200 gives (1200 - 240) / 1920 = 0.5, so absakeX = 960 on a 1920-wide
            // stream.
            val xpercent = windowxforstreamheight / windowWidthByStreamHeight.toFloat()
            val ypercent = windowyforstreamwidth / windowHeightByStreamWidth.toFloat()

            val absakeX = xpercent * maxX
            val absakeY = ypercent * maxY

            // Whole-window ratio, used only for the extra bound check below and not for the
            // position sent.
            val streamWidthScale = event.getX(0)/windowWidth
            val streamHeightScale = event.getY(0)/windowHeight
            val absstreamX = (streamWidth * streamWidthScale).toInt()
            val absstreamY = (streamHeight * streamHeightScale).toInt()
            if (windowWidthByStreamHeight > windowHeight){
                if (absstreamX <= -1 || absstreamX >= streamWidth){
                    return true
                }
            }else if(windowHeightByStreamWidth > windowWidth ){
                if (absstreamY <= -1 || absstreamY >= streamHeight){
                    return true
                }
            }

            // A send failure is only printed; the event still counts as consumed.
            try {
                // Coordinates are offset by 1 and then truncated to Short, as are the stream
                // sizes; values above 32767 wrap.
                mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendMouseMessage(
                        2097419, 0, 0, 0, 0, 1, 0,
                        streamWidth.toShort(), streamHeight.toShort(),(absakeX + 1).toInt().toShort(),
                        (absakeY + 1).toInt().toShort()
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return true
        } else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
            // Raw view pixels are clamped to the stream size, not to the window, before
            // normalising. Example: x = 2000 on a 1920-wide stream clamps to 1920 and becomes 1.0.
            val normalizedMaxX = streamWidth.toDouble()
            val normalizedMaxY = streamHeight.toDouble()

            var i = 0
            while (i < event.pointerCount) {
                val eventX = event.getX(i)
                val eventY = event.getY(i)

                val normalizedX = eventX.coerceAtMost(normalizedMaxX.toFloat()).coerceAtLeast(0.0f)
                val normalizedY = eventY.coerceAtMost(normalizedMaxY.toFloat()).coerceAtLeast(0.0f)

                val xFloat: Float = normalizedX / normalizedMaxX.toFloat()
                val yFloat: Float = normalizedY / normalizedMaxY.toFloat()

                // One packet per pointer, keyed by pointer id, with coordinates in 0..1.
                mVideoView.sendDcMessage(
                    NetworkByteOrderUtils.sendTouchMessage(
                        2097419,
                        0,
                        event.getPointerId(i),
                        xFloat,
                        yFloat,
                        if (i < event.historySize) event.getHistoricalPressure(i) else event.getPressure(
                            i
                        ),
                        normalizedMaxX.toInt(),
                        normalizedMaxY.toInt()
                    )
                )

                i++
            }
            return true
        }
        return false
    }

    /**
     * Takes a View and a MotionEvent sent to that View and attempts
     * to translate it into an appropriate InputCallbacks event.
     *
     * @param event the MotionEvent to translate
     * @param view a View that is the target of the event
     * @return true if the event was consumed, false if it was not
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun handleMotionEvent(view: View?, event: MotionEvent): Boolean {

        // Any exception, including a null provider or handler hit through !!, makes the event
        // count as not consumed.
        return try {
            //判断是否是全屏
            if (!mCurrentIsFullscreen){
                return false
            }

            //判断服务器回调
            if (!mStartUpSuccess){
                return false
            }
            //判断是否获取到焦点
            if (!grabbedInput) {
                return false
            }

            //请求获取鼠标
            if (!mVideoViewFocusStatus) {
                // Capture is requested but this event is still processed.
                postRequestPointerCapture()
            }

            // First check for gamepad input
            if (event.source and InputDevice.SOURCE_CLASS_JOYSTICK != 0) {
                // This is an joystick event. Try to send it as a controller input.
                LogUtils.i("InputDebug","handleMotionEvent, InputDevice.SOURCE_CLASS_JOYSTICK != 0");
                // If the handler declines the event, it falls through to the false at the end.
                if (controllerHandler!!.handleMotionEvent(event)) {
                    return true
                }
            } else if (event.source and InputDevice.SOURCE_CLASS_POINTER != 0 ||
                (event.source == InputDevice.SOURCE_MOUSE_RELATIVE)
            ) {

                // This case is for mice, trackpads,
                // and mouse/finger hybrid devices
                if (event.source == InputDevice.SOURCE_MOUSE || event.source == InputDevice.SOURCE_MOUSE_RELATIVE ||
                    (event.pointerCount >= 1 && ((event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE) ||
                            (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) ||
                            (event.getToolType(
                                0
                            ) == MotionEvent.TOOL_TYPE_ERASER)))
                ) {
                    // Bits set here are buttons whose state changed since lastButtonState.
                    val xorButtons = event.buttonState xor lastButtonState


                    //鼠标功能启用标记
                    val mouseEnabled = inputCaptureProvider?.isCapturingActive()

                    // While capture is inactive, pointer events are swallowed without sending
                    // anything and without updating lastButtonState.
                    if (mouseEnabled!!) {
                        if (
                            inputCaptureProvider!!.eventHasRelativeMouseAxes(event)) {
                            var mMouseInfo = getGameConfigInfo()
                            val xDelta = inputCaptureProvider!!.getRelativeAxisX(event)
                            // The delta is scaled by mouseSensity and truncated toward zero.
                            // Example: 3.7 * 1.5 = 5.55 becomes 5.
                            val x =
                                (xDelta * mMouseInfo!!.mouseSensity).toInt().toShort()
                            val y =
                                (inputCaptureProvider!!.getRelativeAxisY(event) * mMouseInfo.mouseSensity).toInt().toShort()

                            var Mouse = 2097419

                            // Moves that truncate to zero on both axes are not sent.
                            if (x != 0.toShort() || y != 0.toShort()) {
                                //2 dis 发送给PC的数据包
                                mVideoView.sendDcMessage(
                                    NetworkByteOrderUtils.sendMouseMessage(
                                        Mouse,
                                        2.toByte(),
                                        0,
                                        x,
                                        y,
                                        1.toByte(),
                                        0
                                    )
                                )
                            }
                        } else if (view != null) {
                            // Devices without relative axes report absolute positions instead.
                            updateMousePosition(view, event)
                        }

                        // Android reports positive AXIS_VSCROLL for scrolling up, and the sign is
                        // flipped before sending. Fractional clicks truncate, so 0.5 sends
                        // nothing.
                        if (event.actionMasked == MotionEvent.ACTION_SCROLL) {
                            // Send the vertical scroll packet
                            val vScrollClicks = event.getAxisValue(
                                MotionEvent.AXIS_VSCROLL
                            ).toInt().toByte()
                            var Mouse = 2097419
                            //分发数据包
                            mVideoView.sendDcMessage(
                                NetworkByteOrderUtils.sendMouseMessage(
                                    Mouse,
                                    3.toByte(),
                                    0,
                                    0.toShort(),
                                    (-vScrollClicks).toShort(),
                                    1.toByte(),
                                    0
                                )
                            )
                        }
                        // Button changes: 1 = left, 2 = right, 4 = middle; the flag byte is cleared in mouse model 2
                        if ((xorButtons and MotionEvent.BUTTON_PRIMARY) != 0) {
                            if ((event.buttonState and MotionEvent.BUTTON_PRIMARY) != 0) {
                                mVideoView.sendDcMessage(
                                    NetworkByteOrderUtils.sendMouseMessage(
                                    2097419,
                                    1.toByte(),
                                    1.toByte(),
                                    0.toShort(),
                                    0.toShort(),
                                    if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                    1.toByte()))
                            } else {
                                mVideoView.sendDcMessage(
                                    NetworkByteOrderUtils.sendMouseMessage(
                                    2097419,
                                    1.toByte(),
                                    1.toByte(),
                                    0.toShort(),
                                    0.toShort(),
                                    if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                    0.toByte()))
                            }
                        }
                        // Right button or stylus primary button are sent as button 2.
                        if ((xorButtons and (MotionEvent.BUTTON_SECONDARY or MotionEvent.BUTTON_STYLUS_PRIMARY)) != 0) {
                            if ((event.buttonState and (MotionEvent.BUTTON_SECONDARY or MotionEvent.BUTTON_STYLUS_PRIMARY)) != 0) {
                                mVideoView.sendDcMessage(
                                    NetworkByteOrderUtils.sendMouseMessage(
                                    2097419,
                                    1.toByte(),
                                    2.toByte(),
                                    0.toShort(),
                                    0.toShort(),
                                    if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                    1.toByte()))
                            } else {
                                mVideoView.sendDcMessage(
                                    NetworkByteOrderUtils.sendMouseMessage(
                                    2097419,
                                    1.toByte(),
                                    2.toByte(),
                                    0.toShort(),
                                    0.toShort(),
                                    if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                    0.toByte()))
                            }
                        }
                        // Middle button or stylus secondary button are sent as button 4.
                        if ((xorButtons and (MotionEvent.BUTTON_TERTIARY or MotionEvent.BUTTON_STYLUS_SECONDARY)) != 0) {
                            if ((event.buttonState and (MotionEvent.BUTTON_TERTIARY or MotionEvent.BUTTON_STYLUS_SECONDARY)) != 0) {
                                mVideoView.sendDcMessage(
                                    NetworkByteOrderUtils.sendMouseMessage(
                                    2097419,
                                    1.toByte(),
                                    4.toByte(),
                                    0.toShort(),
                                    0.toShort(),
                                    if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                    1.toByte()))
                            } else {
                                mVideoView.sendDcMessage(
                                    NetworkByteOrderUtils.sendMouseMessage(
                                    2097419,
                                    1.toByte(),
                                    4.toByte(),
                                    0.toShort(),
                                    0.toShort(),
                                    if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                    0.toByte()))
                            }
                        }
                        // Back and forward buttons are only forwarded when mouseNavButtons is set.
                        if (mouseNavButtons) {
                            if ((xorButtons and MotionEvent.BUTTON_BACK) != 0) {
                                if ((event.buttonState and MotionEvent.BUTTON_BACK) != 0) {
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                        2097419,
                                        1.toByte(),
                                        4.toByte(),
                                        0.toShort(),
                                        0.toShort(),
                                        if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                        1.toByte()))
                                } else {
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                        2097419,
                                        1.toByte(),
                                        4.toByte(),
                                        0.toShort(),
                                        0.toShort(),
                                        if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                        0.toByte()))
                                }
                            }
                            if ((xorButtons and MotionEvent.BUTTON_FORWARD) != 0) {
                                if ((event.buttonState and MotionEvent.BUTTON_FORWARD) != 0) {
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                        2097419,
                                        1.toByte(),
                                        4.toByte(),
                                        0.toShort(),
                                        0.toShort(),
                                        if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                        1.toByte()))
                                } else {
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                        2097419,
                                        1.toByte(),
                                        4.toByte(),
                                        0.toShort(),
                                        0.toShort(),
                                        if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                        0.toByte()))
                                }
                            }
                        }

                        // Only single-pointer down/up events reach here: stylus contact presses
                        // button 1 and eraser contact presses button 2, with time and position
                        // recorded.
                        if (event.pointerCount == 1 && event.actionIndex == 0) {
                            // Handle touchscreen and stylus input as absolute events
                            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                                if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                                    lastAbsTouchDownTime = SystemClock.uptimeMillis()
                                    lastAbsTouchDownX = event.getX(0)
                                    lastAbsTouchDownY = event.getY(0)
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                        2097419,
                                        1.toByte(),
                                        1.toByte(),
                                        0.toShort(),
                                        0.toShort(),
                                        if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                        1.toByte()))
                                } else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_ERASER) {
                                    lastAbsTouchDownTime = SystemClock.uptimeMillis()
                                    lastAbsTouchDownX = event.getX(0)
                                    lastAbsTouchDownY = event.getY(0)
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                        2097419,
                                        1.toByte(),
                                        2.toByte(),
                                        0.toShort(),
                                        0.toShort(),
                                        if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                        1.toByte()))
                                }
                            } else if (event.actionMasked == MotionEvent.ACTION_UP ||
                                event.actionMasked == MotionEvent.ACTION_CANCEL
                            ) {
                                if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                                    lastAbsTouchUpTime = SystemClock.uptimeMillis()
                                    lastAbsTouchUpX = event.getX(0)
                                    lastAbsTouchUpY = event.getY(0)
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                        2097419,
                                        1.toByte(),
                                        1.toByte(),
                                        0.toShort(),
                                        0.toShort(),
                                        if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                        0.toByte()))
                                } else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_ERASER) {
                                    lastAbsTouchUpTime = SystemClock.uptimeMillis()
                                    lastAbsTouchUpX = event.getX(0)
                                    lastAbsTouchUpY = event.getY(0)
                                    mVideoView.sendDcMessage(
                                        NetworkByteOrderUtils.sendMouseMessage(
                                        2097419,
                                        1.toByte(),
                                        2.toByte(),
                                        0.toShort(),
                                        0.toShort(),
                                        if (getCurrentMouseModel() != 2) 1.toByte() else 0.toByte(),
                                        0.toByte()))
                                }
                            }
                        }
                        // Must follow every XOR check above so the next event compares against
                        // this one.
                        lastButtonState = event.buttonState
                        return true
                    } else {
                        return true
                    }
                } else {
                    // This case is for touch-based input devices
                    return moveScreen(view, event)
                }
            }
            // Reached for joystick events the handler declined and for sources that are neither
            // joystick nor pointer.
            false
        } catch (throwable: java.lang.Exception) {
            return false
        }
    }

    private fun handleSpecialKeys(
        androidKeyCode: Int,
        down: Boolean
    ): Boolean {
        // Stays 0 for non-modifier keys, so their down and up leave modifierFlags unchanged.
        var modifier = 0

        when (androidKeyCode) {
            KeyEvent.KEYCODE_ALT_LEFT, KeyEvent.KEYCODE_ALT_RIGHT -> modifier =
                KeyboardPacket.MODIFIER_ALT
            KeyEvent.KEYCODE_SHIFT_LEFT, KeyEvent.KEYCODE_SHIFT_RIGHT -> modifier =
                KeyboardPacket.MODIFIER_SHIFT
            KeyEvent.KEYCODE_CTRL_LEFT, KeyEvent.KEYCODE_CTRL_RIGHT -> modifier =
                KeyboardPacket.MODIFIER_CTRL
        }

        // Apply or remove the modifier to the modifier bitfield if appropriate
        modifierFlags = if (down) {
            modifierFlags or modifier
        } else {
            modifierFlags and modifier.inv()
        }

        // Flags are updated first, so this sees the current Ctrl and Shift state; both must be
        // held. Infix `and` binds tighter than `==`.
        if (androidKeyCode == KeyEvent.KEYCODE_Z &&
            modifierFlags and (KeyboardPacket.MODIFIER_CTRL or KeyboardPacket.MODIFIER_SHIFT) ==
            (KeyboardPacket.MODIFIER_CTRL or KeyboardPacket.MODIFIER_SHIFT)
        ) {
            // Ctrl+Shift+Z is the magic combo to gain/release capture,
            // so we'll catch the keyboard shortcut here
            if (down) {
                grabComboDown = true
            } else {
                // Delay ungrab until the Z key comes up
                mHandler.postDelayed(toggleGrab, 250)
                grabComboDown = false
            }
            return true
        } else if (grabComboDown) {
            // Delay ungrab until the Z key comes up
            mHandler.postDelayed(toggleGrab, 250)
            grabComboDown = false
            return true
        }

        // False leaves the key for normal handling by the caller.
        return false
    }


}
