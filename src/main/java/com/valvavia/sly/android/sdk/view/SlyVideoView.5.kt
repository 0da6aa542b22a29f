package com.valvavia.sly.android.sdk.view

import android.content.Context
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseView
import com.lxj.xpopup.enums.PopupAnimation
import com.valvavia.sly.android.sdk.bean.CustomKeyBean
import com.valvavia.sly.android.sdk.bean.GameConfigInfo
import com.valvavia.sly.android.sdk.bean.VirtualKey
import com.valvavia.sly.android.sdk.listener.EventObserver
import com.valvavia.sly.android.sdk.popup.ConfigVirtualKeyPopup
import com.valvavia.sly.android.sdk.popup.GamePadPopup
import com.valvavia.sly.android.sdk.util.LogUtils
import kb.b_2
import org.webrtc.RendererCommon

class SlyVideoView(context: Context) :
    FrameLayout(context),
    View.OnGenericMotionListener,
    View.OnTouchListener,
    WebrtcVideoView.InputCallbacks,
    WebrtcVideoView.ConnectWebrtcCallback,
    RendererCommon.RendererEvents,
    BaseView {

    companion object {

        private const val GAME_OPT_SHOW_BALL = 12295
        private const val GAME_OPT_HIDE_BALL = 12296
    }


    internal val mHandler = SlyVideoHandler(this)

    private var mTouchDownX: Float = 0f
    private var mTouchDownY: Float = 0f

    internal var mPadId = -1
    private var mInnerCenterX = 0f
    private var mInnerCenterY = 0f

    private var mOpenLeftHalfScreenRocker: VirtualRockerView? = null
    private var mOpenRightHalfScreenRocker: VirtualRockerView? = null

    private var mHasControl = true
    private var mCurrentIsFullscreen = false

    /**
     * Volatile, so a read here sees the latest write from any thread.
     */
    @Volatile
    private var mConnectionState: String? = null
    private var mCustomKeyBean: CustomKeyBean? = null
    private var mChangeCustomKeyBean: CustomKeyBean? = null

    private var mEventObserver: EventObserver? = null

    private var virtualViews = ArrayList<BaseFloatView>()

    private var mergeVkList = ArrayList<BaseFloatView>()
    internal var currentEditVk: VirtualKey? = null

    //保存虚拟按键按钮
    internal lateinit var mCvkSave: TextView
    internal lateinit var mCvkHead: LinearLayout
    private var mStatus = 0 // 3：选择按键合并为按键轮盘
    internal var type = 303
    internal var mTouchSendEventTime: Long = 0

    private fun onCvkSaveClick(view: View) {
        // The button text doubles as the state flag, so these literals must match the texts set on
        // this button.
        if (TextUtils.equals(mCvkSave.text, "合并为按键轮盘")) {
            initCvHeadView()
            mCvkSave.text = "保存"
            setCvkMode()
            if (null != currentEditVk) {
                for (item in mergeVkList) {
                    removeAjView(item)
                }
                // A fresh GameConfigInfo supplies the transparency, icon and explain values here,
                // so the rebuilt view uses its defaults rather than any saved config.
                val gameConfigInfo = GameConfigInfo()
                // Types of 600 and above are rebuilt as a toolbar view; lower types are rebuilt as
                // a wheel view, which also takes the two labels.
                if (currentEditVk!!.type >= 600) {
                    addVirtualToolbarView(
                        currentEditVk!!.type,
                        currentEditVk!!.combinationWheel,
                        currentEditVk!!.sizeGear,
                        currentEditVk!!.leftMargin,
                        currentEditVk!!.topMargin,
                        gameConfigInfo.keyTransparency * 5,
                        gameConfigInfo.isKeyIcon,
                        gameConfigInfo.isKeyExplain
                    )
                } else {
                    addVirtualWheelView(
                        currentEditVk!!.type,
                        currentEditVk!!.combinationWheel,
                        currentEditVk!!.labelOne,
                        currentEditVk!!.labelTwo,
                        currentEditVk!!.sizeGear,
                        currentEditVk!!.leftMargin,
                        currentEditVk!!.topMargin,
                        gameConfigInfo.keyTransparency * 5,
                        gameConfigInfo.isKeyIcon,
                        gameConfigInfo.isKeyExplain
                    )
                }
                currentEditVk = null
            } else {
                for (item in mergeVkList) {
                    when (item) {
                        is KeyPressViewNew -> {
                            item.switchSelect(0)
                        }
                        is MouseViewNew -> {
                            item.switchSelect(0)
                        }
                    }
                }
            }
            // The merge list is emptied and status 2 is set before returning, so the restore path
            // below does not run after a merge.
            mergeVkList.clear()
            setMStatus(2)
            return
        }
        if (TextUtils.equals(mCvkSave.text, "保存")) {
            // Under the "保存" text, the pending changed bean is discarded before the keys are shown
            // again.
            mChangeCustomKeyBean = null
        }
        showVirtualKey()
        mCvkHead.visibility = View.GONE
        mCvkSave.isEnabled = true
        mCvkSave.text = "保存"
        mEventObserver?.onShowHideFloatBall(true)
    }

    private fun onMouseRockerClick(view: View) {
        showMouseRockerPopup()
    }

    private fun onKeyboardClick(view: View) {
        showKeyboardPopup()
    }

    private fun onMouseRockerOpenClick(view: View) {
        showMouseRockerPopup(true)
    }

    private fun onGamePadClick(view: View) {
        val gamePadPopup = GamePadPopup(context)
        gamePadPopup.setOnMyClickListener(GamePadClickListener(this))
        b_2.b_3(context).let {
            it.T(false)
            it.R(false)
            it.O(false)
            it.S(false)
            it
        }.r(gamePadPopup).show()
    }

    private fun onZhjClick(view: View) {
        // A null bean or any mode other than 1 falls through to the gamepad variant.
        if (null != mCustomKeyBean && mCustomKeyBean!!.mode == 1) {
            showZhj()
        } else {
            showGamePadZhj()
        }
    }

    private fun onMergeButtonClick(view: View) {
        mergerButton()
    }

    private fun cacheGameConfig(gameConfigInfo: GameConfigInfo) {
        saveGameConfigInfo(gameConfigInfo)
        mEventObserver?.onUpdateGameConfigInfo()
    }

    private fun changeVirtualKey() {
        LogUtils.i("wwj", "changeVirtualKey: $mHasControl")
        if (mHasControl) {
            // Keys appear only in full screen with the state exactly "CONNECTED". Losing control
            // removes every virtual view.
            if (mCurrentIsFullscreen && TextUtils.equals(mConnectionState, "CONNECTED")) {
                showVirtualKey()
            }
        } else {
            removeAllVirtualViews()
        }
    }

    private fun checkCanShowGamePadL(): Boolean {
        val gameConfigInfo = gameConfigInfo
        if (gameConfigInfo != null) {
            val originalID = gameConfigInfo.currentUseKey
            if (originalID != null) {
                // currentUseKey must contain "_" followed by an integer, as in "abc_2", which
                // gives 2. Without that, split or toInt throws.
                val keyType = originalID.split("_")[1].toInt()
                // Key type 2 only counts when a pad is assigned, that is when mPadId is not -1.
                if (keyType == 2 && mPadId != -1) {
                    for (item in virtualViews) {
                        // Only a left half-screen rocker of type 302 qualifies; the first match is
                        // cached for later use.
                        if (item is VirtualRockerView && item.type == 302 && item.isOpenLeftHalfScreenRocker) {
                            mOpenLeftHalfScreenRocker = item
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    private fun checkCanShowGamePadR(): Boolean {
        val gameConfigInfo = gameConfigInfo
        if (gameConfigInfo != null) {
            val originalID = gameConfigInfo.currentUseKey
            if (originalID != null) {
                val keyType = originalID.split("_")[1].toInt()
                if (keyType == 2 && mPadId != -1) {
                    for (item in virtualViews) {
                        // Only a right half-screen rocker of type 303 qualifies; the first match
                        // is cached.
                        if (item is VirtualRockerView && item.type == 303 && item.isOpenRightHalfScreenRocker) {
                            mOpenRightHalfScreenRocker = item
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    private fun checkCurrentGamePadMode(event: MotionEvent): Boolean {
        val gameConfigInfo = gameConfigInfo
        if (gameConfigInfo != null) {
            val originalID = gameConfigInfo.currentUseKey
            if (originalID != null) {
                val keyType = originalID.split("_")[1].toInt()
                // This path also needs currentMouseModel to be 1; otherwise it returns false and
                // the caller handles the event.
                if (keyType == 2 && mPadId != -1 && currentMouseModel == 1) {
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            LogUtils.i(
                                "wwj",
                                "checkCurrentGamePadMode: downX:" + event.x + ", downY:" + event.y
                            )
                            // The down point is stored both as the inner centre and as the
                            // touch-down origin. Message 12294 is then posted after 60 ms.
                            mInnerCenterX = event.x
                            mInnerCenterY = event.y
                            mTouchDownX = event.x
                            mTouchDownY = event.y
                            mHandler.sendEmptyMessageDelayed(
                                12294,
                                60L
                            )
                        }
                        MotionEvent.ACTION_MOVE -> {
                            mTouchSendEventTime = System.currentTimeMillis()
                            updateMoveStatus(event)
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            releaseGamePad()
                        }
                        MotionEvent.ACTION_POINTER_UP -> {
                            if (event.pointerCount <= 1) {
                                releaseGamePad()
                            }
                        }
                        else -> return true
                    }
                    return true
                }
            }
        }
        return false
    }

    private fun checkOptGame(event: MotionEvent) {
        val globalGameConfig = globalGameConfig
        if (globalGameConfig?.gameOptHideFloatBallView == true) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // A down removes any pending hide, so touches less than 2000 ms apart keep the
                    // ball shown.
                    mHandler.removeMessages(GAME_OPT_HIDE_BALL)
                    mHandler.sendEmptyMessage(GAME_OPT_SHOW_BALL)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    mHandler.sendEmptyMessageDelayed(GAME_OPT_HIDE_BALL, 2000)
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    if (event.pointerCount <= 1) {
                        mHandler.sendEmptyMessageDelayed(GAME_OPT_HIDE_BALL, 2000)
                    }
                }
            }
        }
    }


    private fun clickMouse(
        type: Int,
        sizeGear: Int = 0,
        labelOne: String = "",
        labelTwo: String = "",
        leftMargin: Float = 0f,
        topMargin: Float = 0f,
        transparency: Int = 0,
        isKeyIcon: Boolean = true,
        isKeyExplain: Boolean = true,
        keyMode: Int = 1,
        frequency: Int = 4
    ) {
        val mvn = MouseViewNew(context, type, labelOne, labelTwo, isKeyIcon, isKeyExplain, keyMode)
        // In merge status 3 with a wheel being edited, the new key starts out selected and
        // numbered by the current list size.
        if (mStatus == 3 && null != currentEditVk) {
            mvn.switchSelect(mergeVkList.size)
            mergeVkList.add(mvn)
        }
        mvn.setFrequencyValue(frequency)
        mvn.setOnTouchKeyListener(MouseKeyTouchListener(type, this, mvn))
        mvn.setOnMyTouchListener { view, event ->
            moveScreen(view, event)
        }
        mvn.setOnClickListener {
            if (mStatus == 3) {
                // More than 7 selected blocks a ninth key, which caps a merge at 8 keys.
                if (!mvn.isSelected && mergeVkList.size > 7) {
                    showToast("最多只能选中8个按键进行合成哦")
                    return@setOnClickListener
                }
                // Only the key whose selectKeyNum equals the list size may be deselected, so keys
                // are only ever removed from the end of the list, like a stack.
                if (mvn.isSelected && mvn.selectKeyNum != mergeVkList.size) {
                    showToast("请从最后一个选中按键进行取消")
                    return@setOnClickListener
                }
                // A true result means the key became selected and joins the list; false means it
                // was deselected and leaves it.
                if (mvn.switchSelect(mergeVkList.size)) {
                    mergeVkList.add(mvn)
                } else {
                    mergeVkList.remove(mvn)
                }
            } else {
                val configVirtualKeyPopup = ConfigVirtualKeyPopup(
                    context, type, mvn.sizeGear, mvn.keyMode,
                    mvn.frequencyValue, mvn.keyPressBean
                )
                configVirtualKeyPopup.setOnConfigVkListener(ConfigVkListener(mvn, this))
                b_2.b_3(context).let {
                    it.T(false)
                    it.R(false)
                    it.o0(PopupAnimation.ScaleAlphaFromCenter)
                    it
                }.r(configVirtualKeyPopup).show()
            }
        }
        // Status 0 uses the default position. Statuses 2 and 3 use the default position only when
        // both margins and the transparency are zero; otherwise they restore size and position.
        // Statuses 4 and 1 set alpha to 255 minus the transparency, so 50 gives 205, and stop
        // intercepting touches.
        when (mStatus) {
            0 -> {
                mvn.setAlpha(180)
                addAjView(mvn)
            }
            2, 3 -> {
                if (leftMargin == 0f && topMargin == 0f && transparency == 0) {
                    mvn.setAlpha(180)
                    addAjView(mvn)
                } else {
                    mvn.setAlpha(180)
                    mvn.setSizeGear(sizeGear)
                    addAjView(mvn, leftMargin, topMargin)
                }
            }
            4, 1 -> {
                mvn.setAlpha(0xff - transparency)
                mvn.setInterceptTouchEvent(false)
                mvn.setSizeGear(sizeGear)
                addAjView(mvn, leftMargin, topMargin)
            }
        }
    }
}
