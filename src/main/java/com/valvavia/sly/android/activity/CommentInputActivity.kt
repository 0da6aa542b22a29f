/*
 * Collects a comment in a bottom input bar and returns it to the caller as an activity result. The
 * result holds the text with mentions rewritten as links, an optional picked image path, and the
 * target and reply ids the screen was launched with. Callers open it through launch or start,
 * which put the options into the intent, and lazy fields read them back on first use. Keyboard
 * heights reported by KeyboardHeightProvider size the face panel to the keyboard's space, and the
 * window switches between adjust-resize and adjust-nothing so the layout keeps its height when the
 * keyboard and panel swap. Send sets the result and finishes; tapping outside finishes with no
 * result set.
 */
package com.valvavia.sly.android.activity

import com.lxj.xpopup.XPopup

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityCommentInputBinding
import com.valvavia.sly.android.dialog.AitChooseFansFollowPopup
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.KeyboardHeightProvider
import com.valvavia.sly.android.util.ProgressCallback
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.AdEventCallback
import com.valvavia.sly.android.view.gifview.FaceSpanUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item
import java.io.File
import com.permissionx.guolindev.PermissionX

class CommentInputActivity : androidx.appcompat.app.AppCompatActivity() {

    companion object {

        /**
         * Request code that start passes to startActivityForResult, so callers can match this
         * screen's result in their own onActivityResult.
         */
        const val REQUEST_COMMENT = 0x10001
        /**
         * Passed to the picker's forResult and matched in onActivityResult to read the chosen
         * image.
         */
        const val REQUEST_PICK_IMAGE = 0X10002

        /**
         * The KEY_RESULT_* keys name extras in the returned intent; the remaining keys name the
         * launch options read by the lazy fields below.
         */
        const val KEY_RESULT_FROM_COMMENT = "RESULT_FROM_COMMENT"
        const val KEY_RESULT_TEXT = "RESULT_TEXT"
        const val KEY_RESULT_IMAGE = "RESULT_IMAGE"
        const val KEY_RESULT_REPLY_ID = "RESULT_REPLY_ID"
        const val KEY_RESULT_TARGET_ID = "RESULT_TARGET_ID"
        const val KEY_TARGET_ID = "TARGET_ID"
        const val KEY_REPLY_ID = "REPLY_ID"
        const val KEY_HINT_TEXT = "HINT_TEXT"
        const val KEY_SHOW_IMAGE = "SHOW_IMAGE"
        const val KEY_SHOW_AIT = "SHOW_AIT"

        /**
         * Shown as the limit in the character counter and checked before a face is appended.
         */
        const val MAX_TEXT_LENGTH = 200
        /**
         * Starts the screen through the Activity Result API, so the result arrives at the
         * launcher's callback; a null context does nothing.
         */
        fun launch(
            context: android.content.Context?,
            launcher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>,
            targetId: Long = 0L,
            replyId: Long = 0L,
            hint: String = "",
            showImage: Boolean = false,
            showAit: Boolean = true
        ) {
            if (context == null) return
            val intent = android.content.Intent(context, CommentInputActivity::class.java)
            intent.putExtra(KEY_TARGET_ID, targetId)
            intent.putExtra(KEY_REPLY_ID, replyId)
            intent.putExtra(KEY_HINT_TEXT, hint)
            intent.putExtra(KEY_SHOW_IMAGE, showImage)
            intent.putExtra(KEY_SHOW_AIT, showAit)
            launcher.launch(intent)
        }
        
        /**
         * Older path using startActivityForResult with REQUEST_COMMENT; a null activity does
         * nothing.
         */
        fun start(
            activity: androidx.fragment.app.FragmentActivity?,
            targetId: Long = 0L,
            replyId: Long = 0L,
            hint: String = "",
            showImage: Boolean = false,
            showAit: Boolean = true
        ) {
            if (activity == null) return
            val intent = android.content.Intent(activity, CommentInputActivity::class.java)
            intent.putExtra(KEY_TARGET_ID, targetId)
            intent.putExtra(KEY_REPLY_ID, replyId)
            intent.putExtra(KEY_HINT_TEXT, hint)
            intent.putExtra(KEY_SHOW_IMAGE, showImage)
            intent.putExtra(KEY_SHOW_AIT, showAit)
            activity.startActivityForResult(intent, REQUEST_COMMENT)
        }
    }

    /**
     * Each lazy field reads its extra once, on first access, which happens in onCreate or later,
     * once the intent is set.
     */
    private val targetIdLazy by lazy { intent.getLongExtra(KEY_TARGET_ID, 0L) }
    private val replyIdLazy by lazy { intent.getLongExtra(KEY_REPLY_ID, 0L) }
    private val hintTextLazy by lazy { intent.getStringExtra(KEY_HINT_TEXT) ?: "" }
    private val showImageLazy by lazy { intent.getBooleanExtra(KEY_SHOW_IMAGE, false) }
    /**
     * Defaults to false when the extra is absent, although launch and start always put it and
     * default it to true.
     */
    private val showAitLazy by lazy { intent.getBooleanExtra(KEY_SHOW_AIT, false) }
    private lateinit var viewBinding: ActivityCommentInputBinding
    /**
     * Last positive keyboard height from the provider, 0 until one is reported; toggleFacePanel
     * opens the panel to this height.
     */
    private var keyboardHeight = 0
    /**
     * Set while the face panel stands in for the keyboard, so the provider's zero-height report
     * does not collapse it.
     */
    private var facePanelShown = false
    /**
     * Kept by the provider callback; onResume uses it to decide whether to show the keyboard
     * again.
     */
    private var keyboardShown = false
    /**
     * Holds the editor's text as a SpannableStringBuilder so face spans can be appended to it.
     */
    private var inputSpannable: SpannableStringBuilder? = null
    /**
     * Empty means no image; whatever is here at send goes into KEY_RESULT_IMAGE.
     */
    private var imagePath = ""

    private fun getTargetId(): Long = targetIdLazy
    private fun getReplyId(): Long = replyIdLazy
    private fun getHintText(): String = hintTextLazy
    private fun getShowImage(): Boolean = showImageLazy
    private fun getShowAit(): Boolean = showAitLazy


    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // The soft input mode is set before super.onCreate, so the window starts with the keyboard
        // visible and resizing the content.
        setAdjustResize()
        // Turns off the default enter animation.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        viewBinding = ActivityCommentInputBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        initListeners()
        initKeyboardHeightProvider()
        viewBinding.ivInputPicture.visibility = if (getShowImage()) android.view.View.VISIBLE else android.view.View.GONE
        viewBinding.ivInputAit.visibility = if (!getShowAit()) android.view.View.GONE else android.view.View.VISIBLE
        viewBinding.inputMessageEt.hint = getHintText()
        // Posted so the keyboard is requested after the editor is attached and laid out.
        viewBinding.inputMessageEt.post {
            showSoftKeyboard()
        }
    }

    override fun onResume() {
        super.onResume()
        // Retries after 500 ms, for example when returning from the image picker, if the provider
        // has not reported the keyboard as open.
        viewBinding.inputMessageEt.postDelayed({
            if (!keyboardShown) {
                showSoftKeyboard()
            }
        }, 500)
    }

    /**
     * Resets the toggle icon to the emoji glyph, because the keyboard takes the panel's place.
     */
    fun showSoftKeyboard() {
        viewBinding.inputMessageEt.requestFocus()
        viewBinding.ivInputEmoji.setImageResource(R.drawable.ic_input_emoji)
        KeyboardUtils.showSoftInput(viewBinding.inputMessageEt)
    }

    /**
     * The panel was already sized to the keyboard's height while transparent; setting alpha to 1
     * and hiding the keyboard reveals it in the same space.
     */
    fun showFacePanel() {
        viewBinding.facePanelView.run {
            alpha = 1f
        }
        KeyboardUtils.hideSoftInput(viewBinding.inputMessageEt)
        facePanelShown = true
        viewBinding.ivInputEmoji.setImageResource(R.drawable.ic_input_keyboard)
    }

    /**
     * Restores resize mode and collapses the panel to height 0, so the next toggle animates it
     * open again.
     */
    fun hideFacePanel() {
        setAdjustResize()
        viewBinding.ivInputEmoji.setImageResource(R.drawable.ic_input_emoji)
        viewBinding.inputMessageEt.requestFocus()
        viewBinding.facePanelView.layoutParams.height = 0
        viewBinding.facePanelView.requestLayout()
    }

    fun initListeners() {
        viewBinding.viewOutside.setOnClickListener {
            finishAfterTransition()
        }
        // Returns false so the editor still handles the touch itself, for example to place the
        // cursor.
        viewBinding.inputMessageEt.setOnTouchListener { _, event ->
            if (event.action == android.view.MotionEvent.ACTION_DOWN) {
                showSoftKeyboard()
            }
            false
        }
        viewBinding.inputMessageEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // For example, 12 characters show "12/200"; send is enabled only when the text is
                // not empty.
                val length = s?.length ?: 0
                viewBinding.run {
                    btnSend.isEnabled = length > 0
                    tvTextCount.text = "%s/%s".format(length, MAX_TEXT_LENGTH)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The mention chooser opened from the editor's trigger passes false for
        // needInsertAitInText, while the mention button passes true.
        viewBinding.inputMessageEt.onAitTriggerListener = {
            if (getShowAit()) {
                KeyboardUtils.hideSoftInput(viewBinding.inputMessageEt)
                showAitPopup()
            }
        }
        viewBinding.ivInputPicture.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            requestStoragePermission()
        }
        // Clearing the path means send returns an empty image value.
        viewBinding.ivDeletePicture.setOnClickListener {
            imagePath = ""
            viewBinding.pictureLayout.visibility = View.GONE
        }
        viewBinding.ivInputEmoji.setOnClickListener {
            toggleFacePanel()
        }
        // onDismiss deletes one character through sendBackspace, and onVisibilityChanged shows or
        // hides the emoji button.
        viewBinding.facePanelView.mFacePaneViewContact = object : AdEventCallback {
            override fun onVisibilityChanged(isShow: Boolean) {
                viewBinding.ivInputEmoji.visibility = if (isShow) View.VISIBLE else View.GONE
            }

            override fun isDragging(): Boolean {
                return true
            }

            override fun onDismiss() {
                sendBackspace()
            }

            override fun onEvent(faceName: String, faceUrl: String) {
                val currentLength = viewBinding.inputMessageEt.text?.length ?: 0
                val appendLength = "[$faceUrl]".length
                // The check counts the face as its URL in brackets: with 195 characters typed and
                // a 10-character URL, 195 + 12 = 207 > 200, so the face is rejected.
                if (currentLength + appendLength > MAX_TEXT_LENGTH) {
                    ToastHelper.showUnusualTip("输入文本超过最大限制了哦～")
                    return
                }
                // Reuses the editor's Editable when it is already a SpannableStringBuilder;
                // otherwise it wraps a copy of the text.
                inputSpannable = viewBinding.inputMessageEt.text as? SpannableStringBuilder?: SpannableStringBuilder(viewBinding.inputMessageEt.text)
                inputSpannable?.let {
                    FaceSpanUtil.appendGifText(
                        it,
                        viewBinding.inputMessageEt,
                        faceUrl
                    )
                }
            }
        }
        viewBinding.ivInputAit.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            showAitPopup(true)
        }
        viewBinding.btnSend.setOnClickListener {
            var transformed = viewBinding.inputMessageEt.text.toString()
            val aitUserList = viewBinding.inputMessageEt.getAitUserList()
            // Wrap each mentioned nickname in a link that carries the user id
            if (!aitUserList.isNullOrEmpty()) {
                // One pass over the text rewrites every occurrence of each nickname, longest
                // first. For user 7 "Tom", "hi Tom" becomes "hi <a data-uid=\"7\">Tom</a>".
                val users = aitUserList.filter { it.nickname.isNotEmpty() }
                    .distinctBy { it.nickname }
                    .sortedByDescending { it.nickname.length }
                if (users.isNotEmpty()) {
                    val byName = users.associateBy { it.nickname }
                    // Escaping makes nicknames match literally; because longer names come first in
                    // the alternation, "Tommy" wins over "Tom" at the same position.
                    val pattern = Regex(users.joinToString("|") { Regex.escape(it.nickname) })
                    transformed = pattern.replace(transformed) { m ->
                        byName[m.value]?.let { u ->
                            "<a data-uid=\"${u.userID}\">${u.nickname.trim()}</a>"
                        } ?: m.value
                    }
                }
            }
            // The ids are echoed back unchanged so the caller knows which target and reply the
            // text belongs to.
            val result = Intent().apply {
                putExtra(KEY_RESULT_FROM_COMMENT, true)
                putExtra(KEY_RESULT_TEXT, transformed)
                putExtra(KEY_RESULT_IMAGE, imagePath)
                putExtra(KEY_RESULT_TARGET_ID, getTargetId())
                putExtra(KEY_RESULT_REPLY_ID, getReplyId())
            }
            setResult(RESULT_OK, result)
            KeyboardUtils.hideSoftInput(this)
            finishAfterTransition()
        }
    }

    /**
     * Every finish, including the one reached from finishAfterTransition, ends with a fade-out
     * instead of the default exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.fast_fade_out)
    }


    /**
     * needInsertAitInText is passed through to the editor's onChooseCallback with the chosen user.
     */
    fun showAitPopup(needInsertAitInText: Boolean = false) {
        val ait = AitChooseFansFollowPopup(this)
        // A null userId inserts nothing, but the keyboard is still brought back 300 ms after the
        // choice if it is not visible.
        ait.onChooseListener = { userId, nickName ->
            KeyboardUtils.hideSoftInput(ait)
            userId?.let { viewBinding.inputMessageEt.onChooseCallback(it, nickName, needInsertAitInText) }
            viewBinding.inputMessageEt.postDelayed({
                if (!KeyboardUtils.isSoftInputVisible(this)) {
                    showSoftKeyboard()
                }
            }, 300)
        }
        // The popup is told not to take focus or auto-focus an edit text, so focus stays with the
        // comment editor.
        XPopup.Builder(this).isDestroyOnDismiss(true).isViewMode(false).isRequestFocus(false).autoFocusEditText(false).hasBlurBg(false).asCustom(ait).show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == android.app.Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_PICK_IMAGE -> {
                    val paths = Matisse.obtainPathResult(data)
                    val p = paths?.getOrNull(0)
                    if (p != null) {
                        imagePath = p
                        viewBinding.pictureLayout.visibility = View.VISIBLE
                        Glide.with(this@CommentInputActivity)
                            .load(File(p))
                            .placeholder(R.mipmap.place_holder).into(viewBinding.ivPicture)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * A positive height means the keyboard is open: the height is recorded and saved, and the
     * panel is sized to it but kept transparent so it reserves the same space. After 100 ms the
     * window switches to adjust-nothing, so hiding the keyboard for the panel does not resize the
     * layout. A zero height means the keyboard closed; unless the face panel has taken its place,
     * the panel collapses and resize mode returns.
     */
    fun initKeyboardHeightProvider() {
        KeyboardHeightProvider(
            this,
            object : ProgressCallback {
                override fun onProgress(height: Int) {
                    if (height > 0) {
                        keyboardHeight = height
                        facePanelShown = false
                        keyboardShown = true
                        viewBinding.facePanelView.alpha = 0f
                        viewBinding.facePanelView.apply {
                            layoutParams.height = height
                            requestLayout()
                            postDelayed({
                                setAdjustNothing()
                            }, 100)
                        }
                        SharedPreferenceUtil.setKeyboardHeight(height)
                    } else {
                        keyboardShown = false
                        if (!facePanelShown) {
                            hideFacePanel()
                        }
                    }
                }
            }
        )
    }


    /**
     * With adjust-nothing, the keyboard opening or closing does not resize the window content.
     */
    fun setAdjustNothing() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    fun setAdjustResize() {
        // Asks for the keyboard to be visible and the content to resize above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or  WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Over 200 ms, writes each animated value into the view's layoutParams height; onEnd is called
     * from onAnimationEnd.
     */
    private fun animateViewHeight(view: View, from: Int, to: Int, onEnd: ((Animator) -> Unit)? = null) {
        val animator = ValueAnimator.ofInt(from, to)
        animator.duration = 200
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            val params = view.layoutParams
            params.height = value
            view.layoutParams = params
        }
        if (onEnd != null) {
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    onEnd(animator)
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}

            })
        }
        animator.start()
    }

    fun requestStoragePermission() {
        // When either storage permission is missing, a floating explanation is shown while the
        // system request runs; the request callback hides it whatever the outcome.
        if (!PermissionX.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            || !PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            AppUtil.showMsgFloatWindow(
                getString(R.string.permission_storage_float_title),
                getString(R.string.permission_storage_float_desc)
            )
        }

        PermissionX.init(this)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .request { allGranted: Boolean, _: List<String?>?, _: List<String?>? ->
                AppUtil.hideMsgFloatWindow()
                // The picker opens only when both permissions are granted; otherwise a tip is
                // shown.
                if (allGranted) {
                    openImagePicker()
                } else {
                    ToastHelper.showUnusualTip(getString(R.string.permission_storage))
                }
            }
    }

    /**
     * Opens the library picker for a single image with camera capture turned off; the chosen path
     * comes back through onActivityResult with REQUEST_PICK_IMAGE.
     */
    fun openImagePicker() {
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .theme(R.style.Matisse_Dracula)
            .countable(false)
            .captureStrategy(CaptureStrategy(true, "$this.packageName.fileprovider", "valvavia"))
            .capture(false)
            .maxSelectable(1)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .addFilter(object : Filter() {
                // The size filter below applies to these image types.
                override fun constraintTypes(): Set<MimeType> {
                    return setOf(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP)
                }

                override fun filter(context: android.content.Context?, item: Item?): IncapableCause? {
                    // Items whose size exceeds 10 * 1024 * 1024 = 10,485,760 get an IncapableCause
                    // and cannot be chosen; null accepts the item.
                    if (item != null && item.size > 10 * 1024 * 1024) {
                        return IncapableCause("图片最大支持10M！")
                    }
                    return null
                }
            })
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .originalEnable(true)
            .maxOriginalSize(10)
            .imageEngine(GlideEngine())
            .forResult(REQUEST_PICK_IMAGE)
    }

    /**
     * Height 0 means the panel is collapsed, so it animates from 0 to the last keyboard height and
     * then shows; if no height has been reported yet, that is 0 to 0. Otherwise the keyboard swaps
     * for the panel when the keyboard is open, or comes back when the panel is showing.
     */
    fun toggleFacePanel() {
        if (viewBinding.facePanelView.layoutParams.height == 0) {
            animateViewHeight(viewBinding.facePanelView, 0, keyboardHeight) {
                showFacePanel()
                setAdjustNothing()
            }
        } else {
            if (keyboardShown) {
                showFacePanel()
            } else {
                showSoftKeyboard()
            }
        }
    }

    /**
     * Sends a DEL key down and up straight to the editor, so deletion follows the editor's own key
     * handling, the same path as the keyboard's backspace.
     */
    fun sendBackspace() {
        val eventDown =
            KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
        val eventUp =
            KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
        viewBinding.inputMessageEt.onKeyDown(KeyEvent.KEYCODE_DEL, eventDown)
        viewBinding.inputMessageEt.onKeyUp(KeyEvent.KEYCODE_DEL, eventUp)
    }
}
