/*
 * Binds an official system message row: a fixed official label span, then the app-name prefix, a
 * full-width colon and the message content parsed from HTML. Unlike the user rows it has no
 * avatar, listener or click handling. View type 2 selects it.
 */
package com.valvavia.sly.android.nim.provider

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.nim.bean.IMessageBean
import com.valvavia.sly.android.thirdgame.view.LeadingMarginView

class RoomSystemTextProvider : BaseItemProvider<IMessageBean>() {

    /**
     * The pixel size is computed once on first use and shared by every label this provider builds.
     */
    private val labelWidth: Int by lazy {
        SizeUtils.dp2px(20f)
    }
    private val labelHeight: Int by lazy {
        SizeUtils.dp2px(11f)
    }

    companion object {
        // Single character that the label span is drawn over
        const val PLACEHOLDER = " "
    }

    override fun convert(helper: BaseViewHolder, item: IMessageBean) {
        val msgContent = helper.getView<TextView>(R.id.tv_content)
        // Joining with + keeps only the text of the parsed HTML, not its spans.
        val content =
            context.getString(R.string.lele) + "：" + HtmlCompat.fromHtml(
                item.content,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )

        val labelTv = View.inflate(context, R.layout.view_msg_item_label, null) as TextView
        labelTv.text = context.getString(R.string.str_official)
        labelTv.setBackgroundResource(R.drawable.shape_label_official)
        val msgBuilder = SpannableStringBuilder()
        val labelSpan = LeadingMarginView(labelTv, labelWidth, labelHeight)
        msgBuilder.append(PLACEHOLDER)
        // The label covers only index 0, and being exclusive at both ends keeps the content
        // appended next outside it.
        msgBuilder.setSpan(labelSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        msgBuilder.append(content)
        msgContent.text = msgBuilder
    }

    override fun getItemViewType(): Int {
        // Must differ from the 0, 1 and -1 of the other providers.
        return 2
    }

    override fun getLayoutId(): Int {
        return R.layout.item_room_msg_system_text
    }
}
