/*
 * Centered dialog that loads and shows one game's changelog. On creation it sends a request for
 * gameId through HttpUtil, with this popup as the BaseView. showChangelog writes the entry's
 * relative date and its content into the dialog, and tapping ok dismisses it.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import app.base.BaseView
import com.google.gson.JsonObject
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil

class GameChangelogPopup(context: Context, val gameId: Long)
    : CenterPopupView(context), View.OnClickListener, BaseView {

    /**
     * Does nothing when the response or its data is null. A missing "created_at" or "content"
     * field passes null on to the date formatter or to the content text.
     */
    fun showChangelog(response: ResponseItem<JsonObject>?) {
        response?.data?.let {
            val createdAt = it["created_at"]?.asString
            val content = it["content"]?.asString
            findViewById<TextView>(R.id.tv_date).text =
                AppUtil.formatRelativeDate(createdAt)
            findViewById<TextView>(R.id.tv_content).text = content
        }
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.ok_tv).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_content).movementMethod = ScrollingMovementMethod.getInstance()
        requestChangelog()
    }

    override fun onClick(v: View?) {
        dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    fun requestChangelog() {
        HttpUtil.getGameChangelog(this, gameId, 0)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_game_changelog
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    /**
     * The loading display is off for every request type, and the start, end and error callbacks
     * below do nothing.
     */
    override fun isLoadingEnable(type: Int): Boolean {
        return false
    }

    override fun start(type: Int) {

    }

    override fun end(type: Int) {
    }

    override fun error(e: Throwable?, type: Int) {
    }
}
