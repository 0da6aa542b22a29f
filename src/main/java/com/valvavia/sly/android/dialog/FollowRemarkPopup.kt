/*
 * Lets the user edit the stored remark for userId in a centered popup 320 dp wide. onCreate
 * prefills the input from RemarkDBManager, keeps the clear icon in step with the text and trims
 * input longer than a visual length of 14. On confirm it rejects text that filterInvalidChars
 * would change, then hands the text to onSureClickListener. The popup does not save the remark
 * itself; that is left to the callback.
 */
package com.valvavia.sly.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.PopupUpdateRemarkBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.TextUtil
import com.valvavia.sly.android.util.ToastHelper

@SuppressLint("ViewConstructor")
class FollowRemarkPopup(
    context: Context,
    var userId: Long = 0L
) :
    CenterPopupView(context), LoadingRequestListener {

    /**视图绑定 */
    private var binding: PopupUpdateRemarkBinding? = null

    /**确定按钮点击事件回调*/
    var onSureClickListener: ((String) -> Unit)? = null

    /**弹窗关闭回调*/
    var onDismissListener: (() -> Unit)? = null

    override fun onCreate() {
        super.onCreate()

        binding = PopupUpdateRemarkBinding.bind(getPopupImplView())

        if (AppUtil.isDarkMode) {
            binding?.ivClean?.setColorFilter(context.getColor(R.color.white))
        }

        // A missing manager, record or remark falls back to an empty string, which keeps the clear
        // icon hidden. The cursor is placed at the end of the prefilled text.
        val remark = RemarkDBManager.getInstance()?.findByUserId(userId)?.remark ?: ""
        binding?.etInput?.setText(remark)
        binding?.etInput?.setSelection(remark.length)
        binding?.ivClean?.visibility = if (remark.isNotEmpty()) View.VISIBLE else View.GONE
        binding?.etInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    binding?.ivClean?.visibility =
                        if (s.isNotEmpty()) View.VISIBLE else View.GONE

                    try {
                        // Each pass removes only the last character, wherever the cursor is.
                        // Because setText fires afterTextChanged again, over-length text shrinks
                        // one character at a time until its visual length is 14 or less, with a
                        // toast each pass. For example, if every character counts as 1, a pasted
                        // 16-character text is cut twice. Any exception here is swallowed.
                        if (TextUtil.getVisualLength(s.toString()) > 14) {
                            val edtText = s.subSequence(0, s.length - 1).toString()
                            binding?.etInput?.setText(edtText)
                            binding?.etInput?.setSelection(
                                binding?.etInput?.text?.length ?: 0
                            )

                            ToastHelper.showUnusualTip("长度超过最大限制了哦～")
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        })

        binding?.btnCancel?.setOnClickListener {
            binding?.etInput?.let(KeyboardUtils::hideSoftInput)
            dismiss()
        }

        binding?.btnSure?.setOnClickListener {
            // The text is checked and passed on untrimmed.
            val input = binding?.etInput?.text.toString()
            if (!TextUtils.equals(
                    input, JsonTextUtils.filterInvalidChars(
                        binding?.etInput?.text.toString()
                    )
                )
            ) {
                ToastHelper.showUnusualTip("备注包含无效字符")
                return@setOnClickListener
            }
            onSureClickListener?.invoke(binding?.etInput?.text.toString())
            // The keyboard is hidden before dismissing, as in the cancel path.
            binding?.etInput?.let(KeyboardUtils::hideSoftInput)
            dismiss()
        }

        binding?.ivClean?.setOnClickListener {
            binding?.etInput?.setText("")
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_update_remark

    override fun getPopupHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getPopupWidth(): Int = SizeUtils.dp2px(320f)

    /**
     * The listener runs on every dismissal, whether from cancel, from confirm or from any other
     * close.
     */
    override fun onDismiss() {
        onDismissListener?.invoke()
    }

}
