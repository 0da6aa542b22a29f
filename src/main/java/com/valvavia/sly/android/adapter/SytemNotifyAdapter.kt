/*
 * Binds system message rows for a load-more list: each row gets a read marker, a type icon, a
 * title, a time and a content text. The first [text](link) markup in the content is either
 * stripped to plain text or turned into a clickable span. Binding first shows the stripped text,
 * then after layout checks whether the last visible line is ellipsized. If it is, a more button is
 * shown, and tapping it lifts the line limit and renders the link. The original line limit is kept
 * in the content view's tag, so a recycled row is collapsed again on its next bind.
 */
package com.valvavia.sly.android.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.bean.SystemMessageBean
import app.ui.widget.text.span.LinkSpan

class SytemNotifyAdapter(layoutResId: Int, data: MutableList<SystemMessageBean.DataBean>?) :
    BaseQuickAdapter<SystemMessageBean.DataBean, BaseViewHolder>(layoutResId, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, data: SystemMessageBean.DataBean) {

        // Status 1 hides the new marker and any other status shows it, so both branches must set
        // visibility on recycled rows.
        if (data.status == 1){
            holder.getView<ImageView>(R.id.iv_new).visibility = View.GONE
        }else{
            holder.getView<ImageView>(R.id.iv_new).visibility = View.VISIBLE
        }
        if (data.type == 1) {
            holder.setImageResource(
                R.id.iv_message_type,
                R.mipmap.icon_message_announcement
            )
        } else {
            holder.setImageResource(
                R.id.iv_message_type,
                R.mipmap.icon_message_activity
            )
        }
        holder.setText(R.id.tv_title, data.title)
        holder.setText(R.id.tv_time, data.sendTime)
        // Throws if the message has no content.
        val content = data.content!!
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        (tvContent.getTag(R.id.tv_content) as? Int)?.let { tvContent.maxLines = it }
        holder.setText(R.id.tv_content, stripHint(identityContent(content)))
        // Runs after the text is laid out, so the line count and ellipsis count reflect the new
        // content.
        holder.getView<TextView>(R.id.tv_content).post {
            val layout = holder.getView<TextView>(R.id.tv_content).layout
            if (layout != null) {
                val lines = layout.lineCount
                if (lines > 0) {
                    // Only the last line is checked: a positive ellipsis count there means the
                    // text was cut off, so the plain text stays until the user expands it.
                    if (layout.getEllipsisCount(lines - 1) > 0) {
                        holder.getView<Button>(R.id.btn_more).visibility = View.VISIBLE
                    } else {
                        holder.getView<Button>(R.id.btn_more).visibility = View.GONE
                        showContent(holder.getView(R.id.tv_content),identityContent(data.content!!))
                    }
                }
            } else {
                holder.getView<Button>(R.id.btn_more).visibility = View.GONE
                showContent(holder.getView(R.id.tv_content),identityContent(data.content!!))
            }
        }
        holder.getView<Button>(R.id.btn_more).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val tv = holder.getView<TextView>(R.id.tv_content)
                // Saves the collapsed limit only on the first expansion, so a later tap does not
                // store Int.MAX_VALUE as the limit.
                if (tv.getTag(R.id.tv_content) == null) tv.setTag(R.id.tv_content, tv.maxLines)
                tv.maxLines = Int.MAX_VALUE
                holder.getView<Button>(R.id.btn_more).visibility = View.GONE
                showContent(holder.getView(R.id.tv_content),identityContent(data.content!!))
            }

        })

    }

    /**
     * 原样返回内容
     */
    private fun identityContent(content: String): String {
        return content
    }

    /**
     * 去掉[]和()内容
     */
    private fun stripHint(content: String): String {
        return try {

            if (content.indexOf("[") >= 0) {
                // For "See [here](u) now" this takes "u" and yields "See here now"; without both
                // parentheses substring throws and the catch returns the content unchanged.
                val showText = content.substring(content.indexOf("(") + 1, content.indexOf(")"))
                content
                    .replaceFirst("\\[".toRegex(), "")
                    .replaceFirst("]".toRegex(), "")
                    .replaceFirst(
                        "\\($showText\\)".replace("?", "\\?").toRegex(),
                        ""
                    )
            } else {
                content
            }
        } catch (e: Exception) {
            content
        }
    }


    /**
     * 将[文字](链接)格式的内容显示为可点击的链接
     */
    private fun showContent(view: TextView, content: String) {
        try {
            if (content.indexOf("[") >= 0) {
                // The link text is taken from the first brackets and the URL from the first
                // parentheses; missing markers make substring throw, and the empty catch leaves
                // the text already set by stripHint.
                var showText = content.substring(content.indexOf("[") + 1, content.indexOf("]"))
                var linkUrl = content.substring(content.indexOf("(") + 1, content.indexOf(")"))
                // Question marks in the URL are escaped so the pattern removes the parenthesised
                // URL literally.
                var needShow = content
                    .replaceFirst("\\[".toRegex(), "")
                    .replaceFirst("]".toRegex(), "")
                    .replaceFirst(
                        ("\\(" + linkUrl + "\\)").replace("?", "\\?").toRegex(),
                        ""
                    )
                var spannableString = SpannableString(needShow)
                // The span covers the first occurrence of the link text in the stripped string.
                spannableString.setSpan(
                    LinkSpan(
                        context,
                        showText,
                        linkUrl
                    ),
                    needShow.indexOf(showText),
                    needShow.indexOf(showText) + showText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                view.text = spannableString
                // LinkMovementMethod is needed for taps to reach the span.
                view.movementMethod = LinkMovementMethod.getInstance()
            }
        } catch (e: Exception) {
        }
    }
}
