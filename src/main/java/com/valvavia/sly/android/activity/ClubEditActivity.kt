/*
 * Lets the user edit one text field of a society record or an archive record, then submit it. A
 * caller builds the launch intent with createIntent. initViews reads those extras back, picks the
 * field to prefill from the bean type and the result code (257 to 260 for SocietyInfoBean fields,
 * 513 for the MyArchiveBean remark), caps the input length and focuses the field. initTextWatcher
 * keeps the counter current, and the toolbar's right view submits the trimmed text through ApiUrls
 * with the same result code. The intent extras are the shared state that every step reads.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.MyArchiveBean
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import com.valvavia.sly.android.databinding.ActivityClubEditBinding
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import com.valvavia.sly.android.listener.ActionClickListener
import com.valvavia.sly.android.util.JsonTextUtils as StringChecker
import com.valvavia.sly.android.util.ToastUtil
import java.io.Serializable

class ClubEditActivity : VbBaseActivity<ActivityClubEditBinding>() {

    /**
     * The keys are private, so createIntent is the only shown way to fill the extras this activity
     * reads.
     */
    companion object Launcher {
        private const val TITLE_KEY = "club_title"
        private const val SOCIETY_INFO_KEY = "society_info"
        private const val HIT_KEY = "club_hit"
        private const val MAX_LENGTH_KEY = "max_length"
        private const val RESULT_CODE_KEY = "result_code"

        /**
         * resultCode chooses both the prefilled field and the code passed to the update call. The
         * default -1 matches no case, so nothing is prefilled and -1 is still sent on submit.
         */
        fun <T : Serializable> createIntent(
            activity: Activity, society: T?, clubTitle: String,
            clubHit: String?, maxLength: Int, resultCode: Int = -1
        ): Intent {
            val intent = Intent(activity, ClubEditActivity::class.java)
            intent.putExtra(SOCIETY_INFO_KEY, society)
            intent.putExtra(TITLE_KEY, clubTitle)
            intent.putExtra(HIT_KEY, clubHit)
            intent.putExtra(MAX_LENGTH_KEY, maxLength)
            intent.putExtra(RESULT_CODE_KEY, resultCode)
            return intent
        }
    }

    /**
     * Holds whatever bean was passed, or null. The submit handler hands this same object to the
     * update call.
     */
    private var societyInfo: Serializable? = null

    override fun initViews() {
        initToolbar(
            intent.getStringExtra(TITLE_KEY),
            showBack = true,
            showRightExtraView = true
        )
        societyInfo = intent.getSerializableExtra(SOCIETY_INFO_KEY)
        mBinding?.etInput?.setHint(intent.getStringExtra(HIT_KEY))
        // If the max-length extra is missing, the limit becomes 0, and a LengthFilter of 0 rejects
        // every typed character.
        mBinding?.etInput?.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                intent.getIntExtra(
                    MAX_LENGTH_KEY, 0
                )
            )
        )

        var content: String? = ""

        // let also runs when societyInfo is null. The is checks then fail, and content stays the
        // empty string.
        societyInfo.let {
            if (it is SocietyInfoBean) {
                when (intent.getIntExtra(RESULT_CODE_KEY, -1)) {
                    // 名称
                    257 -> {
                        content = it.society.name
                    }
                    // 简介
                    258 -> {
                        content = it.society.introduction
                    }
                    // 铭牌
                    259 -> {
                        // Only the nameplate case makes ivTag visible.
                        mBinding?.ivTag?.visibility = View.VISIBLE
                        content = it.society.nameplate
                    }
                    // 公告
                    260 -> {
                        content = it.society.announcement
                    }
                }
            } else if (it is MyArchiveBean) {
                // 存档备注
                if (intent.getIntExtra(RESULT_CODE_KEY, -1) == 513) {
                    content = it.archiveRemark
                }
            }
        }

        mBinding?.etInput?.setText(content)
        // Example: with code 258, introduction "Hello" and max length 100, the counter reads
        // "5/100". If the chosen field is null, it reads "0/100".
        mBinding?.tvInputNum?.setText("${content?.length ?: 0}/${intent.getIntExtra(MAX_LENGTH_KEY, 0)}")

        focusInputAndShowKeyboard()
    }

    override fun initTextWatcher() {
        mBinding?.etInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // This counts the trimmed text, so leading and trailing spaces don't show in the
            // number. The length filter still counts them.
            override fun afterTextChanged(s: Editable?) {
                mBinding?.tvInputNum?.setText(
                    "${s?.trim()?.length ?: 0}/${intent.getIntExtra(MAX_LENGTH_KEY, 0)}"
                )
            }

        })
    }

    override fun setupRightAction(rightView: View?) {
        rightView?.apply {
            val tvSubmit = findViewById<TextView>(R.id.item_tv)
            tvSubmit?.setOnClickListener(object : ActionClickListener() {
                override fun onClick(v: View?) {
                    // The text is trimmed first, so input made only of spaces counts as empty, and
                    // the hint text is shown as the toast.
                    val inputValue = mBinding?.etInput?.text?.trim()
                    if (TextUtils.isEmpty(inputValue)) {
                        ToastUtil.show(intent.getStringExtra(HIT_KEY))
                        return
                    }
                    when (intent.getIntExtra(RESULT_CODE_KEY, -1)) {
                        // 名称
                        257 -> {
                            // This compares the raw, untrimmed text with what StringChecker.filter
                            // returns for it, and any difference rejects the input. Codes other
                            // than 257 and 259 skip this check.
                            if (!TextUtils.equals(
                                    mBinding?.etInput?.text,
                                    StringChecker.filter(mBinding?.etInput?.text?.toString())
                                )
                            ) {
                                showToast("社团名称包含无效字符")
                                return
                            }
                        }
                        // 铭牌
                        259 -> if (!TextUtils.equals(
                                mBinding?.etInput?.text,
                                StringChecker.filter(mBinding?.etInput?.text?.toString())
                            )
                        ) {
                            showToast("社团铭牌包含无效字符")
                            return
                        }
                    }

                    // The activity is not finished here. Only the request is started, with the
                    // same code and bean that were used to prefill.
                    societyInfo.let {
                        if (it is SocietyInfoBean) {
                            ApiUrls.updateSocietyInfo(
                                this@ClubEditActivity,
                                intent.getIntExtra(RESULT_CODE_KEY, -1),
                                mBinding?.etInput?.text?.trim().toString(),
                                it
                            )
                        } else if (it is MyArchiveBean) {
                            ApiUrls.updateArchiveInfo(
                                this@ClubEditActivity,
                                intent.getIntExtra(RESULT_CODE_KEY, -1),
                                mBinding?.etInput?.text?.trim().toString(),
                                it
                            )
                        }
                    }
                }

            })
        }
    }

    private fun focusInputAndShowKeyboard() {
        mBinding?.etInput?.apply {
            // Both flags are set before requestFocus so the EditText is able to take focus.
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            // The keyboard is toggled 200 ms later, not at once. Because it is a toggle, a
            // keyboard that is already open would close.
            postDelayed(ShowKeyboardTask, 200L)
        }
    }

    override fun getRightViewLayout(): Int {
        return R.layout.toolbar_right_view_02
    }

    /**
     * A stateless singleton, so the posted task holds no reference to the activity.
     */
    private object ShowKeyboardTask : Runnable {
        override fun run() {
            KeyboardUtils.toggleSoftInput()
        }
    }

    /**
     * Returns true for every request id.
     */
    override fun isLoadingEnable(requestId: Int) = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup) =
        ActivityClubEditBinding.inflate(inflater, container, true)

    /**
     * The given type becomes the result code, and the value is put under the "result" extra before
     * the activity closes.
     */
    fun finishWithResult(type: Int, value: String) {
        setResult(type, Intent().putExtra("result", value))
        finish()
    }

}
