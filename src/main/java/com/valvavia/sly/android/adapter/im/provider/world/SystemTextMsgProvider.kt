/*
 * Renders an official system notice as one TextView. It has no avatar, sender layout or click
 * listener. The text starts with an inflated label drawn through a span, followed by a prefix and
 * the HTML-decoded message body.
 */
package com.valvavia.sly.android.adapter.im.provider.world

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.nim.bean.IMessageBean
import com.valvavia.sly.android.thirdgame.view.LeadingMarginView

class SystemTextMsgProvider : BaseItemProvider<IMessageBean>() {

    override fun getLayoutId(): Int {
        return R.layout.item_world_msg_system_text
    }

    override fun getItemViewType(): Int {
        return 2
    }

    override fun convert(helper: BaseViewHolder, item: IMessageBean) {
        val view = helper.getView<TextView>(R.id.tv_content)
        // The fixed prefix and a full-width colon come before the body, which is parsed as
        // compact-mode HTML.
        val content =
            SpannableStringBuilder(context.getString(R.string.lele)+"：").append(HtmlCompat.fromHtml(item.content, HtmlCompat.FROM_HTML_MODE_COMPACT))
        // 设置头部label
        val label = View.inflate(context, R.layout.view_msg_item_label, null) as TextView
        // A new label view is inflated on every bind, with no parent, and only drawn inside the
        // span.
        label.text = context.getString(R.string.str_official)
        label.setBackgroundResource(R.drawable.shape_label_official)
        val ssb = SpannableStringBuilder()
        ssb.append(SPACE)
        // The span covers exactly the single SPACE character (0 to 1), and EXCLUSIVE_EXCLUSIVE
        // stops the appended content from joining it.
        ssb.setSpan(LeadingMarginView(label, labelWidth, labelHeight), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(content)
        view.text = ssb
    }

    companion object {
        const val SPACE = " "
    }
}
