/*
 * Turns mention markup and mention data into coloured spans on a TextView. parseAitText rewrites
 * each anchor tag in the shown text into its "@" name, with a clickable span that opens the user's
 * personal page. applyBlockSpans colours the editor's tracked blocks. setAitUserSpan colours the
 * first occurrence of each given nickname and uses a click handler that the caller supplies. Each
 * works on the view's own SpannableStringBuilder when it has one, otherwise on a copy, and then
 * sets the result back as the text.
 */
package com.valvavia.sly.android.ait

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.bean.AitUser
import java.util.regex.Pattern

/**
 * @描述 @人工具类
 */
class AitSpanUtils {
    companion object {
        /**
         * Group 1 is a positive decimal user id with no leading zero. Group 2 is the shown name,
         * "@" followed by non-whitespace.
         */
        const val MENTION_REGEX = "<a data-uid=\"([1-9]\\d*)\">(@\\S*)</a>"

        /**
         * Null or empty text gives false. Otherwise the result is true as soon as one tag is found
         * anywhere.
         */
        fun hasMention(text: String?): Boolean {
            if (text.isNullOrEmpty()) {
                return false
            }
            val pattern = Pattern.compile(MENTION_REGEX)
            val matcher = pattern.matcher(text)
            return matcher.find()
        }

        // [parseAitText] under the names the lists call it by.
        fun applyMentionSpan(textView: TextView) = parseAitText(textView)

        fun applyMentionSpans(textView: TextView) = parseAitText(textView)

        fun applyAitSpans(textView: TextView) = parseAitText(textView)

        fun parseAitText(textView: TextView) {
            val spanBuilder = if (textView.text is SpannableStringBuilder) {
                textView.text as SpannableStringBuilder
            } else {
                SpannableStringBuilder(textView.text)
            }
            val pattern = Pattern.compile(MENTION_REGEX)
            val matcher = pattern.matcher(spanBuilder)
            try {
                while (matcher.find()) {
                    val userNick = matcher.group(2)
                    val userId = matcher.group(1)
                    //要@的名字不在文本开头时加个空格前缀
                    var insertStr = " " + userNick + " "
                    if (matcher.start(0) == 0) {
                        insertStr = userNick + " "
                    }
                    // Each tag is replaced by its name padded with spaces, and the clickable span
                    // covers the padding too. For "hi <a data-uid="5">@bob</a>", the tag at 3
                    // becomes " @bob ", with a span from 3 to 9.
                    val startPos = matcher.start(0)
                    val endPos = startPos + insertStr.length

                    spanBuilder.replace(
                        matcher.start(0),
                        matcher.end(0), insertStr
                    )
                        .setSpan(
                            ColoredClickableSpan(
                                textView.context.resources.getColor(R.color.ait_mention_color),
                                userId,
                            ) { uid ->
                                val activity = ActivityUtils.getTopActivity()
                                PersonalPageActivity.start(activity, uid)
                            },
                            startPos,
                            endPos,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    //重置匹配器
                    matcher.reset(spanBuilder)
                    // The replacement changed the text under the matcher, so the matcher is reset.
                    // The search then resumes at endPos so the name just inserted is not scanned
                    // again.
                    matcher.region(endPos, spanBuilder.length)
                    if (matcher.hitEnd()) {
                        break
                    }
                }
            } catch (ignored: Exception) {
            }
            // Any exception ends the loop silently, and the replacements already made are still
            // shown. LinkMovementMethod lets the clickable spans receive taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = spanBuilder
        }

        /**
         * @描述 为相关block添加高亮span
         */
        fun applyBlockSpans(textView: TextView, aitBlocks: List<AitBlock>) {
            val spanBuilder = if (textView.text is SpannableStringBuilder) {
                textView.text as SpannableStringBuilder
            } else {
                SpannableStringBuilder(textView.text)
            }
            aitBlocks.forEach {
                // Blocks outside the current text are skipped. The span end is exclusive while
                // range.end is inclusive, so the block's last character, the editor's trailing
                // space, stays uncoloured. EXCLUSIVE_INCLUSIVE lets text typed right after the
                // name take on the colour.
                if (it.range.start >= 0 && it.range.end <= spanBuilder.length) {
                    spanBuilder.setSpan(
                        AitColorSpan(
                            textView.context.resources.getColor(R.color.ait_mention_color),
                        ), it.range.start, it.range.end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }
            textView.text = spanBuilder
        }

        fun setAitUserSpan(
            textView: TextView,
            aitUsers: List<AitUser>,
            yellow: Boolean = false,
            clickListener: ((String?) -> Unit),
        ) {
            val spanBuilder = if (textView.text is SpannableStringBuilder) {
                textView.text as SpannableStringBuilder
            } else {
                SpannableStringBuilder(textView.text)
            }
            try {
                //避免重复应用
                spanBuilder.clearSpans()
                aitUsers.forEach { he ->
                    val indexOf = spanBuilder.indexOf(he.nickname)
                    if (indexOf != -1) {
                        val startPos = indexOf
                        val endPos = startPos + he.nickname.length
                        spanBuilder.setSpan(
                            ColoredClickableSpan(
                                Color.parseColor(if (yellow) "#FFEE99" else "#068BF5"),
                                he.userID,
                            ) { uid ->
                                uid?.let {
                                    // A null user id makes the tap do nothing.
                                    clickListener.invoke(uid)
                                }
                            }, startPos, endPos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                }
            } catch (ignore: Exception) {
            }
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = spanBuilder
        }
    }
}
