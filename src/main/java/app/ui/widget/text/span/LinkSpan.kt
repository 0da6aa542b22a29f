package app.ui.widget.text.span

import android.app.Activity
import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import com.valvavia.sly.android.activity.WebViewActivity

/** A link in a text: a tap opens [url] in the app's web page, titled [text]. */
class LinkSpan(private val context: Context, private val text: String, private val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        val activity = context as? Activity ?: return
        WebViewActivity.startWebView(activity, url, text)
    }
}
