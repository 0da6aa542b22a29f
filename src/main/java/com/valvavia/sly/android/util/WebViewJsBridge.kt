/*
 * Exposes methods that page JavaScript calls with a single JSON string. Each method decodes the
 * string into a Map and logs it under the hosting activity's class name. It then does its UI work
 * inside runOnUiThread, because JavascriptInterface calls arrive on a WebView background thread.
 * Results go back to the page only through the editor's invokeCallback, and nothing is sent back
 * when no editor was given.
 */
package com.valvavia.sly.android.util

import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.dialog.CustomChooseBottomPopupView
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.view.RichEditor
import app.listener.ViewClickListener

/*
    供网页 JS 调用的接口，与前端约定参数均为 JSON 字符串。
 */
open class WebViewJsBridge(
    override var activity: SlyActivity,
    open val editor: RichEditor?
) : BaseAndroidInterface(activity) {
    /**
     * The log prefix is taken once from the activity's runtime class, so bridges on different
     * screens log distinctly.
     */
    private val tag = activity.javaClass.simpleName

    /**
     * 跳转群组详情页
     */
    @JavascriptInterface
    fun openCommunityGroup(json: String) {
        val data = GsonUtils.fromJson(json, Map::class.java) ?: return
        LogUtils.d(tag + " -> openCommunityGroup json:" + json)

        // zoneId is expected as a JSON string of digits; for example "42" opens group 42, while a
        // missing or non-numeric string opens nothing.
        activity.runOnUiThread {
            (data["zoneId"] as String?)?.toLongOrNull()?.let {
                CommunityGroupActivity.start(activity, it)
            }
        }
    }

    /**
     * 跳转帖子详情页
     */
    @JavascriptInterface
    fun openPostDetail(json: String) {
        val data = GsonUtils.fromJson(json, Map::class.java) ?: return
        LogUtils.d(tag + " -> openPostDetail json:" + json)

        // postId follows the same string-of-digits rule as zoneId in openCommunityGroup.
        activity.runOnUiThread {
            (data["postId"] as String?)?.toLongOrNull()?.let {
                PostDetailActivity.start(activity, it)
            }
        }
    }

    /**
     * 弹出确认框，点击后把结果（"1" 或 "0"）回调给网页
     */
    @JavascriptInterface
    fun showConfirmationDialog(json: String) {
        val data = GsonUtils.fromJson(json, Map::class.java) ?: return
        LogUtils.d(tag + " -> showConfirmationDialog, json:" + json)

        // These three values are read before switching threads and may each be null; the null
        // texts are passed to the popup unchanged.
        val callbackFunctionName = data["callbackFunctionName"] as String?
        val confirmText = data["confirmText"] as String?
        val cancelText = data["cancelText"] as String?

        activity.runOnUiThread {
            val popup = CustomChooseBottomPopupView(activity, confirmText, cancelText)
            // The confirm button (id unbind) reports "1" and cancel reports "0" to the named JS
            // function; clicks on any other id report nothing.
            popup.mClickFastListener = object : ViewClickListener() {
                override fun onViewClick(view: View?) {
                    when(view?.id) {
                        R.id.unbind -> {
                            editor?.invokeCallback(callbackFunctionName, "1")
                        }

                        R.id.cancel -> {
                            editor?.invokeCallback(callbackFunctionName, "0")
                        }
                    }
                }
            }
            popup.show()
        }
    }


    /**
     * 游戏 - 立即开始，未登录时先弹出登录
     */
    @JavascriptInterface
    fun startGame(json: String) {
        val data = GsonUtils.fromJson(json, Map::class.java) ?: return
        LogUtils.d(tag + " -> startGame json:" + json)

        activity.runOnUiThread {
            // An empty or missing stored token counts as logged out. The login popup only appears
            // when the activity is a BaseActivity or BaseStartGameActivity, so on any other
            // activity the call does nothing.
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                when (val current = activity) {
                    is BaseActivity -> current.showLoginPopup()
                    is BaseStartGameActivity -> current.showLoginPopup()
                }
            } else {
                (data["gameId"] as String?)?.toLongOrNull()?.let {
                    // The literal 11 is handed to requestGameDetail unchanged, together with the
                    // parsed id.
                    HttpUtil.requestGameDetail(it, activity, 11)
                }
            }
        }
    }

    /**
     * 跳转游戏详情页
     */
    @JavascriptInterface
    fun subToGameDetail(json: String) {
        val data = GsonUtils.fromJson(json, Map::class.java) ?: return
        LogUtils.d(tag + " -> subToGameDetail json:" + json)

        // Unlike the other methods, the id is parsed on the calling thread. An absent gameId stays
        // 0 and the detail page still opens with 0, while "7" becomes 7L.
        var gameId = 0L
        if(data["gameId"] != null){
            gameId = (data["gameId"] as String).toLong()
        }

        activity.runOnUiThread {
            GameDetailActivity.start(activity, gameId)
        }
    }
}
