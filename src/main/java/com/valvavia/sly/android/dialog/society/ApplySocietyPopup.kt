/*
 * Builds a centred popup with two modes chosen by `applying`. Apply mode shows a close icon, an
 * editable text field and a live character counter. Info mode hides the input and shows an
 * optional intro title and description. onCreate runs initViews once after the base class sets up
 * the layout, and that call sets every view's visibility, text and listener. MAX_COUNT drives both
 * the counter colour and isContentValid, so changing it changes both together.
 */
package com.valvavia.sly.android.dialog.society

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.BaseCenterPopupView
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.ToastUtil

import com.lxj.xpopup.XPopup

class ApplySocietyPopup(
    context: Context,
    private val applying: Boolean = false,
    private val titleIntro: String? = ""/*提示标题*/,
    private val titleIntroDes: String? = ""/*描述内容*/
) : BaseCenterPopupView(context, false) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_apply_society
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    /**
     * Caps the popup at 320dp, converted to pixels for the current screen density.
     */
    override fun getMaxWidth(): Int {
        return SizeUtils.dp2px(320f)
    }

    fun initViews() {
        // Each lookup below is null-checked, so a layout that lacks an id just skips that step
        // instead of crashing.
        val closeIcon = findViewById<ImageView>(R.id.close_img)
        if (null != closeIcon) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout while in info mode.
            closeIcon.visibility = if (applying) View.VISIBLE else View.INVISIBLE
            closeIcon.setOnClickListener { dismiss() }
        }
        val applyContentContainer =
            findViewById<View>(R.id.apply_content_container)
        if (applyContentContainer != null)
            applyContentContainer.visibility = if (applying) View.VISIBLE else View.GONE

        val applyContent =
            findViewById<EditText>(R.id.apply_content)
        if (null != applyContent) {
            // The field is disabled in info mode, so its counter listener has no typing to react
            // to there.
            applyContent.isEnabled = applying
            applyContent.addTextChangedListener(object : TextWatcher {
                @SuppressLint("UseCompatLoadingForColors")
                override fun afterTextChanged(s: Editable?) {
                    // Builds the counter as the current length followed by "/20". For example, 25
                    // characters shows a red "25/20". Exactly 20 stays grey, because red applies
                    // only when the count is above MAX_COUNT.
                    val contentCount = s?.length ?: 0
                    SpanUtils.with(
                        findViewById<TextView>(
                            R.id.apply_content_count
                        )
                    )
                        .append("$contentCount")
                        .setForegroundColor(
                            applyContent.resources.getColor(
                                if (contentCount > MAX_COUNT) android.R.color.holo_red_light else R.color.color_cccccc
                            )
                        )
                        .append("/${MAX_COUNT}")
                        .create()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }

        val titleDesContainer = findViewById<View>(R.id.title_des_container)
        if (null != titleDesContainer) {
            titleDesContainer.visibility = if (applying) View.GONE else View.VISIBLE
        }
        val title = findViewById<TextView>(R.id.title)
        if (null != title) {
            title.text =
                if (applying) "申请加入" else "无法加入"
        }
        val applyButtonTxt = findViewById<TextView>(R.id.apply_action)
        if (null != applyButtonTxt) {
            applyButtonTxt.text = if (applying) {
                "提交申请"
            } else applyButtonTxt.resources.getString(R.string.i_know)
            // The popup itself is the click listener for the action button.
            applyButtonTxt.setOnClickListener(this)
        }
        val applyIntroTitle: TextView? =
            findViewById(R.id.title_intro)
        if (applyIntroTitle != null) {
            // TextUtils.isEmpty treats both null and "" as empty, so either value hides the intro
            // title.
            if (!TextUtils.isEmpty(titleIntro)) {
                applyIntroTitle.text = titleIntro ?: ""
                applyIntroTitle.visibility = View.VISIBLE
            } else {
                applyIntroTitle.visibility = View.GONE
            }
        }
        val applyIntroDes: TextView? =
            findViewById(R.id.title_intro_des)
        if (applyIntroDes != null) {
            // The cast requires the description's parent to be a LinearLayout; otherwise it throws
            // ClassCastException.
            val linLayParam = applyIntroDes.layoutParams as LinearLayout.LayoutParams
            // True only when the intro title exists and was hidden above. If the title view is
            // missing, null is not equal to GONE, so the bottom margin becomes 0 rather than 12dp.
            val flag = applyIntroTitle?.visibility == View.GONE
            linLayParam.bottomMargin = SizeUtils.dp2px(if (flag) 12f else 0f)
            applyIntroDes.layoutParams = linLayParam
            if (!TextUtils.isEmpty(titleIntroDes)) {
                applyIntroDes.text = titleIntroDes ?: ""
            }
        }
    }

    fun getContent(): String {
        // Returns "" when the field is missing, so callers never get null.
        return findViewById<EditText>(R.id.apply_content)?.text?.toString() ?: ""
    }

    fun showPopup() {
        XPopup.Builder(context)
            .isLightStatusBar(false)
            .asCustom(this)
            .show()
    }

    fun isContentValid(): Boolean {
        val content = this.getContent()
        // Whitespace-only input counts as empty, but the length check below uses the untrimmed
        // text. For example, "   a" counts as 4 characters.
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtil.showUnusualTip("请输入申请内容")
            return false
        }
        // Shows a tip and fails at 21 or more characters, matching the point where the counter
        // turns red.
        if (content.length > MAX_COUNT) {
            ToastUtil.showUnusualTip("申请内容超过文本限制")
            return false
        }
        return true
    }


    companion object {
        const val MAX_COUNT = 20
    }

}
