/*
 * Shows a bottom input sheet for a comment with @-mentions and, when built with isAddPicture, an
 * attached image. Send and close clicks go to the ClickListener set by setOnMyClickListener, and
 * the public methods let it read the text, show or hide the image and clear the sheet. The picture
 * button stays inside the popup: it hides the keyboard, requests storage permissions and opens the
 * Matisse picker, whose result reaches the host activity under request code 23.
 */
package com.valvavia.sly.android.dialog

import android.Manifest
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.MyBaseActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.HtmlTextUtil
import com.valvavia.sly.android.view.CommEditText
import com.valvavia.sly.android.view.CommTextSpan
import com.valvavia.sly.android.view.TextChangedWatcher
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import app.listener.ClickListener
import com.permissionx.guolindev.PermissionX
import com.zhihu.matisse.Matisse

class CommentInputMessagePopup : BottomPopupView, View.OnClickListener {

    private var clickListener: ClickListener? = null
    private var pictureView: ImageView? = null
    private var hint: String? = null
    private var closeView: ImageView? = null
    private var pictureContainer: RelativeLayout? = null
    /**
     * Fixed at construction; decides whether the picture button is shown and whether
     * setImageToShow does anything.
     */
    private val allowPicture: Boolean

    constructor(context: Context, isAddPicture: Boolean = false) : super(context) {
        allowPicture = isAddPicture
    }

    override fun getImplLayoutId(): Int {
        return R.layout.comment_reply_input_message_view
    }

    override fun onCreate() {
        LogUtils.d("CommentInputMessagePopup -> onCreate")
        super.onCreate()
        val btnSend = findViewById<Button>(R.id.btn_send)
        val btnPicture = findViewById<ImageView>(R.id.iv_input_picture)
        val inputEt = findViewById<CommEditText>(R.id.input_message_et)

        pictureView = findViewById(R.id.iv_picture)
        closeView = findViewById(R.id.iv_close)
        pictureContainer = findViewById(R.id.rl_insert_picture)

        if (allowPicture) {
            btnPicture.visibility = View.VISIBLE
        } else {
            btnPicture.visibility = View.GONE
        }

        inputEt.setOnEditorActionListener(EditorActionListener(btnSend))
        // The hint is applied only here, so setEditTextHint has effect only when called before the
        // popup is created.
        hint?.let {
            inputEt.hint = it
        }

        btnSend.setOnClickListener(this)
        btnPicture.setOnClickListener(this)
        closeView?.setOnClickListener(this)

        val inputTv: TextView = findViewById(R.id.tv_input_sum)
        val inputWatcherCallback = InputWatcherCallback(inputEt, btnSend, inputTv)
        val watcher = TextChangedWatcher(inputWatcherCallback)
        inputEt.addTextChangedListener(watcher)
    }

    /**
     * The picture button is handled here and never reaches clickListener; every other click,
     * including a null view, is forwarded.
     */
    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.iv_input_picture) {
            KeyboardUtils.hideSoftInput(this@CommentInputMessagePopup)
            getImageWithPhoto()
        } else {
            clickListener?.onClick(v)
        }
    }

    fun getSendMessage(): String? {
        val ed = findViewById<CommEditText>(R.id.input_message_et)
        var message = ""
        val getSpanTextList = ed.getSpanTextList()
        if (getSpanTextList != null && getSpanTextList.size > 0) {
            for (commTextSpan in getSpanTextList) {
                if (TextUtils.isEmpty(commTextSpan.libleId)) {
                    message += commTextSpan.showText
                } else {
                    message += HtmlTextUtil.formatMention(commTextSpan.libleId, commTextSpan.libleName)
                }
            }
        }
        return message
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.clickListener = onClickListener
    }

    fun setEditTextHint(hint: String) {
        LogUtils.d("CommentInputMessagePopup -> setEditTextHint")
        this.hint = hint
    }

    /**
     * Inserts a span whose visible text is "@" plus the name while keeping the user id, which
     * getSendMessage later turns into a formatted mention.
     */
    fun insertMention(name: String, user_id: String) {
        val ed = findViewById<CommEditText>(R.id.input_message_et)
        val nickNameAll = "@$name"
        val commTextSpan = CommTextSpan(user_id, name, nickNameAll, 1)
        ed.insertSpan(commTextSpan)
    }

    /**
     * Ignored when the popup was built without pictures; otherwise reveals the picture container
     * if hidden and loads the image at path into it.
     */
    fun setImageToShow(path: String) {
        if (allowPicture) {
            if (pictureContainer != null && pictureContainer?.visibility == View.GONE) {
                pictureContainer?.visibility = View.VISIBLE
            }
            GlideImageLoader.getInstance().loadImage(context, path, pictureView)
        }
    }

    fun hidePictureContainer() {
        if (pictureContainer != null && pictureContainer?.visibility == View.VISIBLE) {
            pictureContainer?.visibility = View.GONE
        }
    }

    fun clearAndDismiss() {
        findViewById<EditText>(R.id.input_message_et).setText("")
        dismiss()
    }

    private fun getImageWithPhoto() {
        // The context must be a MyBaseActivity or a BaseActivity; any other context makes this
        // cast throw.
        val tempContext: SlyActivity = if (context is MyBaseActivity) {
            context as MyBaseActivity
        } else {
            context as BaseActivity
        }

        // While either storage permission is missing, a floating note explaining the request is
        // shown; the request callback hides it again.
        if (!PermissionX.isGranted(
                tempContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            || !PermissionX.isGranted(
                tempContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            AppUtil.showMsgFloatWindow(
                tempContext.getString(R.string.permission_storage_float_title),
                tempContext.getString(R.string.permission_storage_float_desc)
            )
        }
        // The request is made even when both permissions are already held, so the picker always
        // opens through this callback.
        PermissionX.with(tempContext).permission(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).request { allGranted, _, _ ->
            AppUtil.hideMsgFloatWindow()
            if (allGranted) {
                // Passes 1, which openImagePicker uses as the selection limit, so one image can be
                // chosen.
                openImagePicker(1)
            } else if (context is MyBaseActivity) {
                (context as MyBaseActivity).showToast(tempContext.getString(R.string.permission_storage))
            } else {
                (context as BaseActivity).showToast(tempContext.getString(R.string.permission_storage))
            }
        }
    }

    /**
     * requestCode is used only as the maximum number of selectable images; the picker result
     * always comes back to the host activity with request code 23.
     */
    fun openImagePicker(requestCode: Int) {
        val tempContext: SlyActivity = if (context is MyBaseActivity) {
            context as MyBaseActivity
        } else {
            context as BaseActivity
        }

        Matisse.from(tempContext)
            .choose(MimeType.ofImage())
            .theme(R.style.Matisse_Dracula)
            .countable(false)
            .captureStrategy(CaptureStrategy(true, "$tempContext.packageName.fileprovider", "valvavia"))
            .capture(false)
            .maxSelectable(requestCode)
            .gridExpectedSize(
                resources.getDimensionPixelSize(R.dimen.grid_expected_size)
            )
            .addFilter(ImageSizeFilter())
            .restrictOrientation(
                -1
            )
            .thumbnailScale(0.85f)
            .originalEnable(true)
            .maxOriginalSize(
                10
            )
            .imageEngine(GlideEngine())
            .forResult(23)
    }
}
