package com.valvavia.sly.android.util

import android.text.Html
import android.text.Spanned

/**
 * The HTML of posts and comments: a label (a mention, a game or topic tag) is stored as a link
 * `<a href="label://ID">#NAME</a>` inside the text, and shown as its text.
 */
object HtmlTextUtil {

    private const val LABEL_SCHEME = "label://"

    /** The stored form of label [id] named [name]. */
    fun buildLabelTag(id: String?, name: String?): String =
        "<a href=\"$LABEL_SCHEME${Html.escapeHtml(id ?: "")}\">${Html.escapeHtml(name ?: "")}</a>"

    fun buildLabelText(id: String?, name: String?): String = buildLabelTag(id, name)

    fun formatMention(id: String?, name: String?): String = buildLabelTag(id, name)

    /** Stored HTML as text to show, labels as their names; null gives "". */
    fun parseContent(content: String?): Spanned = Html.fromHtml(content ?: "", Html.FROM_HTML_MODE_LEGACY)

    fun formatHtml(content: String?): Spanned = parseContent(content)

    fun formatContent(content: String?): Spanned = parseContent(content)

    fun format(content: String?): Spanned = parseContent(content)

    /** Stored HTML as plain text, without any tags. */
    fun removeHtmlLabel(content: String?): String = parseContent(content).toString()

    /** The addresses of the images (`<img src="...">`) in stored HTML, in order. */
    fun extractImages(content: String?): List<String> =
        Regex("<img[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"']", RegexOption.IGNORE_CASE)
            .findAll(content ?: "").map { it.groupValues[1] }.toList()
}
