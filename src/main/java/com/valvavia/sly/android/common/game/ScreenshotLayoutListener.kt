/*
 * Waits for the virtual key view to finish layout, then after 500 ms captures it as a 1344×756
 * bitmap. The bitmap is uploaded Base64-encoded together with the key config read from json, and
 * the view is then removed from the game view. If no bitmap is captured, the video view is shown
 * again and nothing is uploaded.
 */
package com.valvavia.sly.android.common.game

import android.graphics.Bitmap
import android.view.ViewTreeObserver

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.EncodeUtils
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.sdk.view.ShowVirtualKeyView
import com.valvavia.sly.android.util.AppUtil

import org.json.JSONObject

class ScreenshotLayoutListener(
    private val view: ShowVirtualKeyView,
    private val help: GameHelp,
    private val json: JSONObject
) : ViewTreeObserver.OnGlobalLayoutListener {

    companion object {

        // Captures the key layout and uploads it with the key config; without a bitmap the video is restarted instead
        private fun saveScreenshot(view: ShowVirtualKeyView, help: GameHelp, json: JSONObject) {
            val bitmap: Bitmap? = AppUtil.captureViewBitmap(view, 1344, 756)
            if (bitmap == null) {
                help.activity.getGameView()?.cloudGameView?.showVideoView()
                return
            }
            // Optional keys that are absent are sent as null, while mode falls back to optInt's 0.
            // For example, {"mode":1,"name":"A"} sends configId null, mode 1, name "A" and config
            // null.
            HttpUtil.saveKeyboardConfig(help, help.roomId, if (json.has("configId")) json.optLong("configId") else null,
                    json.optInt("mode"), if (json.has("name")) json.optString("name") else null,
                    if (json.has("config")) json.optString("config") else null,
                    EncodeUtils.base64Encode2String(ImageUtils.bitmap2Bytes(bitmap)), 304)
            help.activity.getGameView()?.removeView(view)
        }
    }

    override fun onGlobalLayout() {
        // Removing the listener first means one layout pass triggers one capture, not one capture
        // per layout.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.postDelayed({ saveScreenshot(view, help, json) }, 500)
    }

}
