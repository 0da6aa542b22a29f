/*
 * Runs a chat input bar with a placeholder area below the text field. The placeholder either
 * reserves the soft keyboard's height while staying invisible, or shows one of the face, game and
 * often sub-panels. setupKeyboardListener feeds keyboard heights in. togglePanel, showPanel and
 * hideInputPanel move between the keyboard, panel and collapsed states, sharing the flags
 * keyboardShowing, panelShowing and currentPanel. User actions and panel events are passed on to
 * mChatInputViewContact. The host context must be an Activity, because the view switches its
 * window's soft input mode.
 */
package com.valvavia.sly.android.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.ait.AitWatcherEditView
import com.valvavia.sly.android.databinding.ViewWorldChatBottomInputBinding
import com.valvavia.sly.android.util.KeyboardHeightProvider
import com.valvavia.sly.android.util.ProgressCallback
import com.valvavia.sly.android.util.SharedPreferenceUtil

class WorldChatBottomInputView @JvmOverloads constructor(
    context: Context?, val attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: ViewWorldChatBottomInputBinding
    val TAG = "WorldChatBottomInputView"
    /**
     * Height the placeholder opens to. initAttrs seeds it from the stored or default keyboard
     * height, and each reported keyboard height replaces it.
     */
    private var panelHeight = 0
    /**
     * Set by showPanel and cleared when the keyboard opens. It lets the keyboard-closed event tell
     * a switch to a panel apart from a plain dismissal.
     */
    private var panelShowing = false
    private var keyboardShowing = false
    /**
     * PanelType value of the last toggle, or -1 when nothing is open. togglePanel compares against
     * it to decide whether to flip back to the keyboard.
     */
    private var currentPanel = -1
    var mChatInputViewContact: PartyGameCallback2? = null
    var mLocation = 0
    /**
     * The cast throws unless the view sits in an Activity context; only the soft input mode
     * methods use it.
     */
    private val activity: Activity
        get() = context as Activity

    /**
     * initAttrs assigns this after binding is inflated, so the setter can reach ivShare. The
     * declaration's initial value fills the field without running the setter.
     */
    var mEnableShareRoom: Boolean = true
        set(value) {
            field = value
            binding.ivShare.visibility = if (mEnableShareRoom) View.VISIBLE else View.GONE
        }

    val btnSend: Button
        get() {
            return binding.btnSend
        }

    val inputMessageEt: AitWatcherEditView
        get() {
            return binding.inputMessageEt
        }

    init {
        val inflater = LayoutInflater.from(context)
        // Inflation has to come first, because initAttrs and initListeners both reach the child
        // views through binding.
        binding = ViewWorldChatBottomInputBinding.inflate(inflater, this)

        initAttrs()
        initListeners()
    }

    private fun initListeners() {
        // Returning false leaves the touch unconsumed, so the text field still handles it normally
        // while ACTION_DOWN also raises the keyboard.
        binding.inputMessageEt.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                showInputKeyboard()
            }
            false
        }
        binding.ivFace.setOnClickListener {
            togglePanel(PanelType.facePanel)
        }
        binding.ivShare.setOnClickListener {
            if (mChatInputViewContact != null) {
                mChatInputViewContact?.onScoreChanged(3)
            }
        }
        binding.ivOften.setOnClickListener {
            showOftenPanel()
        }
        // The face panel sends its events to the contact and asks the contact whether it is
        // visible, with false when no contact is set. The panel's visibility changes show or hide
        // the face button.
        binding.facePanelView.mFacePaneViewContact = object : AdEventCallback {
            override fun onEvent(faceName: String, faceUrl: String) {
                mChatInputViewContact?.onInvite(faceName, faceUrl)
            }

            override fun isVisible(): Boolean {
                return mChatInputViewContact?.isActive() ?: false
            }

            override fun onVisibilityChanged(visibility: Boolean) {
                binding.ivFace.visibility = if (visibility) View.VISIBLE else View.GONE
            }

        }
        binding.gamePanelView.onGameSendListener = { bean, levelBean ->
            mChatInputViewContact?.onDetailLoaded(bean, levelBean)
        }
        binding.oftenPanelView.onItemSendListener = {
            mChatInputViewContact?.onMessageReceived(it?.des)
        }

    }

    private fun initAttrs() {

        this.orientation = VERTICAL

        // A stored height is used only in portrait. For example, with no stored height, portrait
        // gets 280dp, and landscape gets 180dp whether or not a height was stored.
        val isLandScape = (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        val keyboardHeight = SharedPreferenceUtil.getKeyboardHeight()
        val minKeyboardHeight = if (keyboardHeight > 0) {
            if (isLandScape) {
                SizeUtils.dp2px(180.0f)
            } else SharedPreferenceUtil.getKeyboardHeight()
        } else {
            SizeUtils.dp2px(if (isLandScape) 180.0f else 280.0f)
        }
        this.panelHeight = minKeyboardHeight

        // If any attribute read throws, the remaining reads and recycle are skipped, and the
        // values already set stay.
        try {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ChatBottomInputView)
            val inputHint = a.getString(4)
            val inputHintTextColor = a.getColor(5, 0x00000000)
            binding.inputMessageEt.also {
                it.hint = inputHint
                it.setHintTextColor(inputHintTextColor)
            }

            mLocation = a.getInt(6, 0)

            mEnableShareRoom = a.getBoolean(3, true)

            a.recycle()
        } catch (e: Exception) {
        }
    }

    /**
     * The host must call this for the placeholder to follow the keyboard. progress is the keyboard
     * height, and zero or less means the keyboard closed.
     */
    fun setupKeyboardListener(activity: Activity) {

        KeyboardHeightProvider(activity, object : ProgressCallback {

            override fun onProgress(progress: Int) {

                Log.i(TAG, "onKeyboardChanged $progress")
                // On open, the placeholder takes exactly the keyboard's height but stays
                // transparent, so a later switch to a panel does not shift the layout. The height
                // is also saved for the next initAttrs.
                if (progress > 0) {

                    panelHeight = progress
                    panelShowing = false
                    keyboardShowing = true
                    // 键盘弹出后，设置为原来的大小模式
                    setResizeInputMode()
                    // Hides the whole bar until the delayed reset below, covering the relayout.
                    alpha = 0f
                    binding.panelView.alpha = 0f
                    binding.panelView.layoutParams.height = progress
                    binding.panelView.requestLayout()
                    SharedPreferenceUtil.setKeyboardHeight(progress)
                } else {
                    keyboardShowing = false
                    // 如果面板未显示，则隐藏输入
                    val shouldHiddenKeyboard = !panelShowing
                    // panelShowing is true when showPanel hid the keyboard itself. In that case
                    // the placeholder keeps its full height for the panel.
                    if (shouldHiddenKeyboard) {
                        hideInputPanel()
                    }
                }

                updateEmojiIcon()

                // Runs after 100 ms on both open and close. It restores the bar's opacity and
                // reports the height, zero on close, to the contact.
                postDelayed({
                    this@WorldChatBottomInputView.alpha = 1f
                    mChatInputViewContact?.onRoundChanged(progress)
                }, 100)
            }
        })
    }

    /**
     * Resets the face icon and the share tint to defaults. Because hidePanels calls this,
     * showPanel reapplies the active icon afterwards.
     */
    fun updateIcons() {

        // 默认都显示为未填充
        binding.ivFace.setImageResource(R.drawable.ic_input_emoji)

        var tintColor: Int = ContextCompat.getColor(context, R.color.chat_input_action_icon_tint)
        binding.ivShare.imageTintList = ColorStateList.valueOf(tintColor)

    }

    /**
     * Leaves panelShowing and the placeholder height alone; the keyboard listener updates them
     * once a height is reported.
     */
    fun showInputKeyboard() {
        KeyboardUtils.showSoftInput(binding.inputMessageEt)
        binding.inputMessageEt.requestFocus()
        mChatInputViewContact?.onReadyChanged(false)
    }

    /**
     * Order matters here. The keyboard is hidden and panelShowing is set before the close event
     * arrives, so the listener keeps the placeholder open.
     */
    fun showPanel(panelType: Int) {
        binding.panelView.alpha = 1.0f
        KeyboardUtils.hideSoftInput(binding.inputMessageEt)
        binding.inputMessageEt.clearFocus()
        panelShowing = true
        mChatInputViewContact?.onReadyChanged(true)

        hidePanels()
        // 显示对应的面板
        when (panelType) {
            PanelType.facePanel -> {
                binding.facePanelView.visibility = View.VISIBLE
                binding.ivFace.setImageResource(R.drawable.ic_input_keyboard)
            }
            PanelType.gamePanel -> {
                binding.gamePanelView.visibility = View.VISIBLE
                val tintColor: Int = Color.parseColor("#B3FA77")
                binding.ivShare.imageTintList = ColorStateList.valueOf(tintColor)
            }
            PanelType.oftenPanel -> {
                binding.oftenPanelView.visibility = View.VISIBLE
            }
        }
    }

    fun canSendMessage(showToast: Boolean = true): Boolean {
        val text = binding.inputMessageEt.text.toString()
        return true
    }

    fun isKeyboardShowing(): Boolean {
        return keyboardShowing
    }

    /**
     * True only when the keyboard is closed and the placeholder is fully opaque. Opacity reaches 1
     * only in showPanel and drops to 0 when the keyboard opens.
     */
    fun isPanelVisible(): Boolean {
        return !(keyboardShowing || binding.panelView.alpha != 1f)
    }

    /**
     * Runs after every keyboard change. With the keyboard closed, the face button shows the
     * keyboard icon only when the face panel is current.
     */
    fun updateEmojiIcon() {
        if (keyboardShowing) {
            updateIcons()
        } else {
            if (currentPanel == PanelType.facePanel) {
                binding.ivFace.setImageResource(R.drawable.ic_input_keyboard)
            }
        }
    }

    /**
     * Sets the view's height on each frame of a 200 ms animation from startHeight to endHeight,
     * then calls end through AnimatorEndListener. Reassigning layoutParams on each frame triggers
     * the relayout.
     */
    private fun animatePanelHeight(view: View, startHeight: Int, endHeight: Int, end: (Animator) -> Unit) {
        Log.i(TAG, "animHeight $startHeight -> $endHeight")
        val anim = ValueAnimator.ofInt(startHeight, endHeight)
        anim.duration = 200
        anim.addUpdateListener {
            val value = it.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.height = value
            view.layoutParams = layoutParams
        }
        anim.addListener(object : AnimatorEndListener(end) {

        })
        anim.start()
    }

    /**
     * Stops the window from adjusting for the keyboard, because the placeholder supplies that
     * space instead.
     */
    fun setResizeInputMode() {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * Lets the window resize for the keyboard while the placeholder is collapsed.
     */
    fun setPanInputMode() {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * Example: with the keyboard closed, the placeholder at 0 and type facePanel, the placeholder
     * grows to panelHeight over 200 ms and then the face panel shows. With the placeholder open,
     * toggling the current type returns to the keyboard, and any other type swaps panels.
     */
    fun togglePanel(type: Int) {
        if (keyboardShowing) {
            showPanel(type)
        } else {
            if (binding.panelView.layoutParams.height == 0) {
                animatePanelHeight(binding.panelView, 0, panelHeight, end = {
                    showPanel(type)
                    setResizeInputMode()
                })
            } else {
                if (currentPanel == type) {
                    showInputKeyboard()
                } else {
                    showPanel(type)
                }
            }
        }
        // Set immediately, even when showPanel waits for the animation to end, so a second tap
        // during the animation sees the new type.
        currentPanel = type
    }

    fun refreshOftenPanel(privateId: Long){
        binding.oftenPanelView.requestInvite(privateId)
    }

    fun showTertiaryPanel() {
        togglePanel(PanelType.tertiaryPanel)
    }

    fun showSecondaryPanel() {
        togglePanel(PanelType.secondaryPanel)
    }

    fun showGamePanel(){
        togglePanel(PanelType.gamePanel)
    }

    fun showOftenPanel(){
        togglePanel(PanelType.oftenPanel)
    }

    fun hidePanels() {
        binding.facePanelView.visibility = View.GONE
        binding.gamePanelView.visibility = View.GONE
        binding.oftenPanelView.visibility = View.GONE

        updateIcons()
    }

    /**
     * Collapses to the closed state. Height 0 and currentPanel -1 make the next togglePanel
     * animate open again.
     */
    fun hideInputPanel() {
        setPanInputMode()
        binding.inputMessageEt.requestFocus()

        binding.panelView.layoutParams.height = 0
        binding.panelView.requestLayout()

        mChatInputViewContact?.onReadyChanged(false)

        currentPanel = -1
        hidePanels()
    }

    /**
     * Distinct ids stored in currentPanel, where -1 lies outside the set and means no panel.
     */
    interface PanelType {
        companion object {
            const val facePanel: Int = 0x001
            const val secondaryPanel: Int = 0x002
            const val gamePanel: Int = 0x003
            const val quaternaryPanel: Int = 0x004
            const val tertiaryPanel: Int = 0x005
            const val oftenPanel: Int = 0x006
        }
    }
}
