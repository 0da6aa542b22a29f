/*
 * A one-field text editor for a society field or an archive remark, configured entirely by the
 * launching intent. createIntent packs the bean, title, hint, length limit and a selector code.
 * onDataPrepared stores the bean in societyInfo, limits the input and prefills it from the field
 * that the code picks. The toolbar's right-hand item then checks the text and sends it through
 * HttpUtil, using the same bean and code.
 */
package com.valvavia.sly.android.activity.society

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
import androidx.core.view.isVisible
import app.listener.ViewClickListener
import com.blankj.utilcode.util.KeyboardUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.bean.society.MyArchiveBean
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import com.valvavia.sly.android.databinding.ActivityClubEditBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.ToastHelper
import java.io.Serializable

class ClubEditActivity : VbBaseActivity<ActivityClubEditBinding>() {

    /**
     * Read from the intent in onDataPrepared and read again on save. Its runtime type,
     * SocietyInfoBean or MyArchiveBean, decides both which field is prefilled and which HttpUtil
     * call runs. Any other type, or null, leaves the field empty and means no request is sent.
     */
    private var societyInfo: Serializable? = null

    companion object {
        const val EXTRA_CLUB_TITLE = "club_title"
        const val EXTRA_SOCIETY_INFO = "society_info"
        const val EXTRA_RESULT_CODE = "result_code"
        const val EXTRA_CLUB_HIT = "club_hit"
        const val EXTRA_MAX_LENGTH = "max_length"

        /**
         * showEdit is stored under EXTRA_RESULT_CODE and picks the field. The default -1 matches
         * no branch, so nothing is prefilled. maxLength should be positive, because the default of
         * 0 used when it is read back gives a LengthFilter that accepts no characters.
         */
        fun <T : Serializable> createIntent(
            activity: Activity,
            societyInfo: T?,
            clubTitle: String,
            clubHit: String?,
            maxLength: Int,
            showEdit: Int = -1
        ): Intent {
            val intent = Intent(activity, ClubEditActivity::class.java)
            intent.putExtra(EXTRA_SOCIETY_INFO, societyInfo)
            intent.putExtra(EXTRA_CLUB_TITLE, clubTitle)
            intent.putExtra(EXTRA_CLUB_HIT, clubHit)
            intent.putExtra(EXTRA_MAX_LENGTH, maxLength)
            intent.putExtra(EXTRA_RESULT_CODE, showEdit)
            return intent
        }
    }

    override fun onStatusReset() {
        binding?.editContent?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The counter counts trimmed text, so "  ab " with a limit of 20 shows "2/20",
                // although the field holds 5 characters.
                binding?.tvCount?.text = "${s?.trim()?.length ?: 0}/${intent.getIntExtra(EXTRA_MAX_LENGTH, 0)}"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityClubEditBinding {
        return ActivityClubEditBinding.inflate(inflater, container, true)
    }

    fun requestInputFocus() {
        binding?.editContent?.isFocusable = true
        binding?.editContent?.isFocusableInTouchMode = true
        binding?.editContent?.requestFocus()
        // The short delay lets the focus request settle before the keyboard is toggled. Because it
        // toggles rather than shows, a keyboard that is already open would be closed.
        binding?.editContent?.postDelayed({ KeyboardUtils.toggleSoftInput() }, 200)
    }

    fun finishWithResult(code: Int, content: String) {
        // The keyboard is hidden before finishing so it does not stay open over the previous
        // screen.
        KeyboardUtils.hideSoftInput(this)
        val intent = Intent()
        intent.putExtra("result", content)
        // The caller receives code as the result code and the edited text under the "result"
        // extra.
        setResult(code, intent)
        finish()
    }

    override fun onDataPrepared() {
        val title = intent.getStringExtra(EXTRA_CLUB_TITLE)
        setBaseActivityTitle(title, true, showRightView = true)
        societyInfo = intent.getSerializableExtra(EXTRA_SOCIETY_INFO)
        binding?.editContent?.hint = intent.getStringExtra(EXTRA_CLUB_HIT)
        // Input filters also apply to setText, so a stored value longer than the limit is
        // shortened when it is prefilled.
        binding?.editContent?.filters = arrayOf(InputFilter.LengthFilter(intent.getIntExtra(EXTRA_MAX_LENGTH, 0)))
        var content: String? = ""
        if (societyInfo is SocietyInfoBean) {
            // For a SocietyInfoBean, 257 loads society.name, 258 society.introduction, 259
            // society.nameplate and 260 lastAnnouncement. Only 257 and 259 show the extra hint
            // line.
            when (intent.getIntExtra(EXTRA_RESULT_CODE, -1)) {
                257 -> {
                    binding?.tvHint?.isVisible = true
                    binding?.tvHint?.text = getString(R.string.society_edit_hint, "社团名称")
                    content = (societyInfo as SocietyInfoBean).society.name
                }

                258 -> {
                    content = (societyInfo as SocietyInfoBean).society.introduction
                }

                259 -> {
                    binding?.tvHint?.isVisible = true
                    binding?.tvHint?.text = getString(R.string.society_edit_hint, "社团铭牌")
                    content = (societyInfo as SocietyInfoBean).society.nameplate
                }

                260 -> {
                    content = (societyInfo as SocietyInfoBean).lastAnnouncement
                }
            }
        } else if (societyInfo is MyArchiveBean) {
            // 存档备注
            if (intent.getIntExtra(EXTRA_RESULT_CODE, -1) == 513) {
                // Only code 513 prefills the archive remark. Other codes leave an archive bean's
                // field empty.
                content = (societyInfo as MyArchiveBean).archiveRemark
            }
        }
        binding?.editContent?.setText(content)
        // The initial counter uses the untrimmed length of content, and null counts as 0.
        binding?.tvCount?.text = "${content?.length ?: 0}/${intent.getIntExtra(EXTRA_MAX_LENGTH, 0)}"
        requestInputFocus()
    }

    override fun onContentViewReady(contentView: View?) {
        // The save action is the item_tv view from the toolbar_right_view_02 layout returned by
        // getDefaultLayoutId.
        contentView?.findViewById<TextView>(R.id.item_tv)?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(p0: View?) {
                val content = binding?.editContent?.text?.trim()
                // Text that is empty or only whitespace is rejected. The hint string is shown as a
                // toast and no request is sent.
                if (TextUtils.isEmpty(content)) {
                    val clubHit = intent.getStringExtra(EXTRA_CLUB_HIT)
                    ToastHelper.showToast(clubHit)
                    return
                }
                val resultCode = intent.getIntExtra(EXTRA_RESULT_CODE, -1)
                when (resultCode) {
                    257 -> {
                        // Codes 257 and 259 compare the full untrimmed text with its filtered
                        // form, and any difference blocks the save. For example, if
                        // filterInvalidChars drops one character from "ab?", the strings differ
                        // and a toast is shown.
                        binding?.editContent?.text.let { text ->
                            val spannableString =
                                JsonTextUtils.filterInvalidChars(text?.toString())
                            if (!TextUtils.equals(text, spannableString)) {
                                showToast("社团名称包含无效字符")
                                return
                            }
                        }
                    }
                    259 -> {
                        binding?.editContent?.text.let { text ->
                            val spannableString =
                                JsonTextUtils.filterInvalidChars(text?.toString())
                            if (!TextUtils.equals(text, spannableString)) {
                                showToast("社团铭牌包含无效字符")
                                return
                            }
                        }
                    }
                }
                // 编辑社团名称/社团简介/社团铭牌/社团公告
                if (societyInfo is SocietyInfoBean) {
                    // The code is forwarded together with the trimmed text so the request knows
                    // which society field is being edited.
                    HttpUtil.editSociety(
                        this@ClubEditActivity,
                        intent.getIntExtra(EXTRA_RESULT_CODE, -1),
                        binding?.editContent?.text?.trim().toString(),
                        societyInfo as SocietyInfoBean
                    )
                } else if (societyInfo is MyArchiveBean) {  // 存档备注
                    HttpUtil.editArchiveRemark(
                        this@ClubEditActivity,
                        intent.getIntExtra(EXTRA_RESULT_CODE, -1),
                        binding?.editContent?.text?.trim().toString(),
                        societyInfo as MyArchiveBean
                    )
                }
            }
        })
    }

    /**
     * Every request of this screen shows the loading indicator.
     */
    override fun isLoadingEnable(requestId: Int): Boolean {
        return true
    }

    override fun getDefaultLayoutId(): Int {
        return R.layout.toolbar_right_view_02
    }
}
