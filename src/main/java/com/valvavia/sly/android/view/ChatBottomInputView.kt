package com.valvavia.sly.android.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.R
import com.valvavia.sly.android.ait.AitWatcherEditView
import com.valvavia.sly.android.databinding.ViewChatBottomInputBinding
import com.valvavia.sly.android.util.KeyboardHeightProvider
import com.valvavia.sly.android.util.ProgressCallback
import com.valvavia.sly.android.util.SharedPreferenceUtil
import java.io.File

class ChatBottomInputView : LinearLayout {
    /**
     * Inflated with this view as parent, so the layout's children become children of this
     * LinearLayout; initAttributes and initListeners both read it, which is why it is set first in
     * the constructor.
     */
    private val binding: ViewChatBottomInputBinding;

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // initAttributes passes this to obtainStyledAttributes, so it has to be assigned before
        // that call.
        this.attrs = attrs
        binding = ViewChatBottomInputBinding.inflate(LayoutInflater.from(context), this)
        initAttributes()
        initListeners()
    }

    val inputGroup: View get() = binding.inputGroup
    val tvUserInvalid: View get() = binding.tvUserInvalid
    val btnSend: Button get() = binding.btnSend
    val inputMessageEt: AitWatcherEditView get() = binding.inputMessageEt
    /**
     * setResizeSoftInput and setPanSoftInput reach the window through this cast, so the view must
     * be inflated with an Activity context or those calls throw ClassCastException.
     */
    private val activity: Activity get() = context as Activity

    //是否显示了键盘
    private var keyboardShown = false

    //是否在打开了面板
    private var panelShown = false

    //键盘高
    private var panelHeight = 0

    /**
     * Kept only so initAttributes can read the XML attributes after the super constructor has run.
     */
    val attrs: AttributeSet?

    // 会话类型，决定了聊天的是群聊还是单聊
    var mSessionType: SessionTypeEnum = SessionTypeEnum.P2P
        set(value){
            field = value
            // Keeps the ivMore icon in step with what its click handler does for the new session
            // type.
            updateMoreIcon()
        }

    /**
     * Only FACE, AUDIO, GAME and MORE have a branch in showPanel; OTHER shows no panel view but
     * still sets panelView opaque.
     */
    interface PanelType {
        companion object {
            const val FACE = 1;
            const val AUDIO = 2;
            const val GAME = 3;
            const val MORE = 4
            const val OTHER = 5;
        }
    }

    // 当前面板
    private var currentPanelType = 0;
    /**
     * Each forwarded event uses ?., so while this is null, clicks, panel results and keyboard
     * changes are dropped silently.
     */
    var mChatInputViewContact: PartyGameCallback2? = null;
    fun initAttributes() {

        orientation = VERTICAL

        val isLandScape = this@ChatBottomInputView.resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE

        // Landscape always uses SizeUtils.dp2px(180f) and ignores the saved height. Portrait uses the last
        // saved keyboard height when it is above 0, else SizeUtils.dp2px(280f).
        panelHeight = if (SharedPreferenceUtil.getKeyboardHeight() > 0) {
            if (isLandScape) {
                SizeUtils.dp2px(180f)
            } else {
                SharedPreferenceUtil.getKeyboardHeight()
            }
        } else {
            if (isLandScape) {
                SizeUtils.dp2px(180f)
            } else {
                SizeUtils.dp2px(280f)
            }
        }

        // Any exception here is swallowed, leaving the icons, hint and hint colour as the layout
        // declares them; attributes are read by index, and each icon defaults to visible when its
        // attribute is absent.
        try {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatBottomInputView)
            binding.ivGift.run {
                visibility = if (typedArray.getBoolean(
                        2, true
                    )
                ) VISIBLE else GONE
            }
            binding.ivGame.run {
                visibility = if (typedArray.getBoolean(
                        0, true
                    )
                ) VISIBLE else GONE
            }
            binding.ivMore.run {
                visibility = if (typedArray.getBoolean(
                        1, true
                    )
                ) VISIBLE else GONE
            }
            val hint = typedArray.getString(4)
            // An unset colour comes back as 0 and is applied as-is.
            val hintColor =
                typedArray.getColor(5, 0)
            binding.inputMessageEt.run {
                setHint(hint)
                setHintTextColor(hintColor)
            }
            // Reached only when nothing above throws, so an exception skips the recycle.
            typedArray.recycle()
        } catch (ignored: Exception) {
        }
    }

    /**
     * The callback treats a progress above 0 as the keyboard being open at that height, and 0 or
     * less as the keyboard being closed.
     */
    fun registerKeyboardListener(activity: Activity) {
        KeyboardHeightProvider(activity, object : ProgressCallback {
            override fun onProgress(progress: Int) {
                if (progress > 0) {
                    this@ChatBottomInputView.binding.chatFacePreview.visibility = View.GONE
                    //表示显示了键盘
                    panelHeight = progress
                    panelShown = false
                    keyboardShown = true

                    // The window stops resizing for the keyboard, and panelView takes the
                    // keyboard's height but stays invisible (alpha 0). A panel shown later by
                    // showPanel then only turns opaque at the same height. For example, a 900px
                    // keyboard leaves panelView at 900px.
                    setResizeSoftInput()
                    //设置自己的
                    binding.panelView.alpha = 0f
                    binding.panelView.layoutParams.height = progress
                    binding.panelView.requestLayout()
                    //保存键盘高
                    SharedPreferenceUtil.setKeyboardHeight(progress)
                } else {
                    //隐藏了键盘
                    keyboardShown = false
                    // showPanel sets panelShown before hiding the keyboard, so a close caused by
                    // opening a panel keeps it. Any other close collapses panelView through
                    // hidePanel.
                    if (!panelShown) {
                        hidePanel()
                    }
                }
                refreshEmojiIcon()
                // Runs 100 ms later with the raw progress, including 0 when the keyboard closes.
                this@ChatBottomInputView.postDelayed({
                    mChatInputViewContact?.onRoundChanged(progress)
                }, 100)

            }
        })
    }

    /**
     * 键盘显示时还原按钮样式，表情面板打开时显示键盘图标
     */
    private fun refreshEmojiIcon() {
        // While the keyboard is up, every icon reverts. With it down, only an open face panel
        // changes ivFace, to the keyboard drawable.
        if (keyboardShown) {
            resetIcons()
        } else if (currentPanelType == PanelType.FACE) {
            binding.ivFace.setImageResource(R.drawable.ic_input_keyboard)
        }
    }

    fun updateMoreIcon() {
        // Only P2P sessions get the more icon; every other session type gets the card icon.
        when(mSessionType){
            SessionTypeEnum.P2P -> binding.ivMore.setImageResource(R.drawable.ic_chat_input_more)
            else -> binding.ivMore.setImageResource(R.drawable.ic_chat_personal_card)
        }
    }

    /**
     * 还原按钮样式
     */
    fun resetIcons() {
        // ivGift is never touched, so its look stays fixed through panel changes.
        binding.ivFace.setImageResource(R.drawable.ic_input_emoji)
        binding.ivAudio.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                R.color.chat_input_action_icon_tint
            )
        )
        binding.ivGame.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                R.color.chat_input_action_icon_tint
            )
        )
        binding.ivMore.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                R.color.chat_input_action_icon_tint
            )
        )
    }


    /**
     * ADJUST_NOTHING is set whenever panelView holds the keyboard's space, so the window does not
     * also shrink and the content is not pushed up twice.
     */
    private fun setResizeSoftInput() {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    fun setPanSoftInput() {
        // ADJUST_RESIZE is restored by hidePanel once panelView is collapsed, so the keyboard
        // resizes the window again.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * 显示键盘
     */
    fun showKeyboard() {
        // keyboardShown is not changed here; it flips only when the height provider reports the
        // keyboard.
        KeyboardUtils.showSoftInput(binding.inputMessageEt)
        binding.inputMessageEt.requestFocus()
        mChatInputViewContact?.onReadyChanged(false)
    }

    /**
     * 显示面板
     */
    private fun showPanel(panelType: Int) {
        // Makes the panel area visible. With the keyboard open, it already has the keyboard's
        // height.
        binding.panelView.alpha = 1f
        //隐藏键盘
        KeyboardUtils.hideSoftInput(binding.inputMessageEt)
        binding.inputMessageEt.clearFocus()
        //标识显示了面板
        panelShown = true
        mChatInputViewContact?.onReadyChanged(true)
        //隐藏所有面板
        hidePanelIcons()
        // Every panel view is hidden just before, so only the selected one ends up visible.
        when (panelType) {
            PanelType.FACE -> {
                binding.facePanelView.visibility = View.VISIBLE
                binding.ivFace.setImageResource(R.drawable.ic_input_keyboard)
            }
            PanelType.AUDIO -> {
                binding.audioPanelView.visibility = View.VISIBLE
                binding.ivAudio.imageTintList = ColorStateList.valueOf(
                    Color.parseColor("#F56F28")
                )
            }
            PanelType.GAME -> {
                binding.gamePanelView.visibility = View.VISIBLE
                binding.ivGame.imageTintList = ColorStateList.valueOf(
                    Color.parseColor("#F56F28")
                )
            }
            PanelType.MORE -> {
                binding.morePanelView.visibility = View.VISIBLE
                binding.ivMore.imageTintList = ColorStateList.valueOf(
                    Color.parseColor("#F56F28")
                )
            }
        }
    }


    /**
     * 显示扩展面板
     */
    fun togglePanel(panelType: Int) {

        // With the keyboard open, the panel swaps in at once. With panelView collapsed, the height
        // animates from 0 to panelHeight over 200 ms, and the panel is shown when the animation
        // ends. For example, in portrait with no saved height, the target is dp2px(280f). Tapping
        // the open panel's button again brings the keyboard back; tapping another button swaps
        // panels.
        binding.chatFacePreview.visibility = View.GONE

        if (keyboardShown) {
            showPanel(panelType)
        } else if (binding.panelView.layoutParams.height == 0) {
            animatePanelHeight(binding.panelView, 0, panelHeight) {
                showPanel(panelType)
                setResizeSoftInput()
            }
        } else if (currentPanelType == panelType) {
            showKeyboard()
        } else {
            showPanel(panelType)
        }
        // Set at once even when showPanel runs later at the end of the animation, so a second tap
        // during the animation counts as the same panel.
        currentPanelType = panelType
    }


    /**
     * 隐藏所有面板
     */
    fun hidePanelIcons() {
        binding.morePanelView.visibility = View.GONE
        binding.facePanelView.visibility = View.GONE
        binding.audioPanelView.visibility = View.GONE
        binding.gamePanelView.visibility = View.GONE
        resetIcons()
    }

    /**
     * 隐藏面板
     */
    fun hidePanel() {
        // Leaves the input focused and the panel area collapsed and transparent; isPanelVisible
        // then reports false.
        binding.chatFacePreview.visibility = View.GONE
        setPanSoftInput()
        binding.inputMessageEt.requestFocus()
        binding.panelView.layoutParams.height = 0
        binding.panelView.alpha = 0f
        binding.panelView.requestLayout()
        mChatInputViewContact?.onReadyChanged(false)
        // -1 matches no PanelType, so the next toggle is never taken as a repeat of the previous
        // panel.
        currentPanelType = -1
        //隐藏所有面板
        hidePanelIcons()
    }

    fun initListeners() {
        // 输入框
        binding.inputMessageEt.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                showKeyboard()
            }
            false
        }

        // Matches updateMoreIcon: only P2P opens the more panel; other sessions send
        // onScoreChanged(2) to the callback instead.
        binding.ivMore.setOnClickListener {
            when(mSessionType){
                SessionTypeEnum.P2P -> togglePanel(PanelType.MORE)
                else -> mChatInputViewContact?.onScoreChanged(2)
            }
        }

        // 表情
        binding.ivFace.setOnClickListener {
            togglePanel(PanelType.FACE)
        }

        // 录音
        binding.ivAudio.setOnClickListener {
            // 通过代理回调点击事件
            mChatInputViewContact?.onRoomClosed()
        }

        // 游戏
        binding.ivGame.setOnClickListener {
            // 通过代理回调点击事件
            mChatInputViewContact?.onGameEnd()
        }

        // 礼物
        binding.ivGift.setOnClickListener {
            // 通过代理回调点击事件

            mChatInputViewContact?.onScoreChanged(0)
        }

        // Each more-panel action value passes straight through to onScoreChanged, as do 0 from
        // ivGift and 2 from ivMore.
        binding.morePanelView.onActionClickListener = {
            mChatInputViewContact?.onScoreChanged(it)
        }

        // Both the face panel and chatFaceHorizontalView route picked faces to onInvite with the
        // same two strings.
        binding.facePanelView.mFacePaneViewContact = (object : AdEventCallback{
            override fun onEvent(faceName: String, imageUrl: String) {
                mChatInputViewContact?.onInvite(faceName,imageUrl)
            }

            override fun isVisible(): Boolean {
                return mChatInputViewContact?.isActive() ?: false
            }

            // The face panel decides whether ivFace is shown.
            override fun onVisibilityChanged(isVisible: Boolean) {
                binding.ivFace.visibility = if (isVisible) View.VISIBLE else View.GONE
            }

        })
        binding.audioPanelView.mAudioPanelContact = (object: AudioPanelCallback{
            override fun onAudioFinished(file: File, duration: Long) {
               mChatInputViewContact?.onDownloadComplete(file,duration)
            }
        })
        binding.gamePanelView.onGameSendListener = { gameBean, levBean ->
            mChatInputViewContact?.onDetailLoaded(gameBean,levBean)

        }

        binding.chatFaceHorizontalView.mFaceItemViewContact = object : MessageListener {
            override fun dispatchMessage(faceName: String, faceUrl: String) {
                mChatInputViewContact?.onInvite(faceName, faceUrl)
            }
        }
    }

    /**
     * 键盘是否显示
     */
    fun isKeyboardShown(): Boolean {
        return keyboardShown
    }

    /**
     * 键盘未显示且面板可见
     */
    fun isPanelVisible(): Boolean {
        // Only showPanel sets alpha to 1; hidePanel and an opening keyboard set it to 0. So alpha
        // 1 together with no keyboard means a panel is on screen.
        return !keyboardShown && binding.panelView.alpha == 1f
    }

    fun toggleAudioPanel() {
        togglePanel(PanelType.AUDIO)
    }

    fun toggleGamePanel() {
        togglePanel(PanelType.GAME)
    }

    /**
     * 根据类型打开或关闭面板的 View 的动画
     * @param view 面板
     * @param start 开始高
     * @param end 结束高
     */
    fun animatePanelHeight(
        view: View,
        start: Int,
        end: Int,
        onEnd: (Animator) -> Unit
    ) {
        // Each frame writes the new height back through layoutParams, and the assignment triggers
        // a relayout; the view keeps the end height afterwards.
        ValueAnimator.ofInt(start, end).apply {
            duration = 200
            addUpdateListener {
                val value = it.animatedValue as Int
                val params = view.layoutParams
                params.height = value
                view.layoutParams = params
            }
            // Android also calls onAnimationEnd after a cancel, so onEnd runs in that case too.
            addListener(AnimationEndListener(onEnd))
            this.start()
        }
    }

    /**
     * Only the end callback is forwarded; repeat, cancel and start are ignored.
     */
    private class AnimationEndListener(val l: (Animator) -> Unit) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            l.invoke(animation)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

}
