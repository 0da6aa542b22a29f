/*
 * Sends analytics events through the ValvaviaDataAPI singleton. One route forwards category,
 * action, label and content straight to onEvent, and many aliases funnel into trackEvent or
 * trackClick. The other route, sendEvent, stamps a JSON payload with a timestamp in seconds,
 * appends page and view properties read partly by reflection from the SDK, and tracks the payload
 * as text under event_properties. A mini game label lives in CacheMemoryStaticUtils under one key;
 * it is created on first use and dropped on a clear request or when sendEvent finds no user. The
 * H5 report methods log and swallow any exception.
 */
package com.valvavia.sly.android.util

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.analytics.android.sdk.util.SensorsDataUtils
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

object MiniGameTracker {

    /**
     * Category and action values that callers pass to trackEvent, which forwards them unchanged;
     * reportGameExit uses CATEGORY_MINI_GAME and the two quit actions.
     */
    const val CATEGORY_MINI_GAME = "小游戏"
    const val CATEGORY_GAME_LIVE = "游戏直播"
    const val ACTION_RANDOM_MINI_GAME_SHOW = "随机小游戏_出现"
    const val ACTION_RANDOM_MINI_GAME_ENTER_DETAIL = "随机小游戏_进入详情"
    const val ACTION_MINI_GAME_ENTER_DETAIL = "小游戏_进入详情"
    const val ACTION_START_PLAY_LIVE = "开始播放直播视频"
    const val ACTION_PLAY_LIVE_ERROR = "播放直播视频错误"
    const val ACTION_RANDOM_MINI_GAME_LAUNCH = "随机小游戏启动"
    const val ACTION_MINI_GAME_DETAIL_LAUNCH = "小游戏详情启动"
    const val ACTION_MINI_GAME_SEARCH_LAUNCH = "小游戏搜索启动"
    const val ACTION_MINI_GAME_FORCE_QUIT = "小游戏强制退出"
    const val ACTION_MINI_GAME_ACTIVE_QUIT = "小游戏主动退出"


    /**
     * Action values; trackClick always sends EVENT_CLICK as the action.
     */
    const val EVENT_CLICK = "click"
    const val EVENT_SEARCH = "search"
    const val EVENT_SUBMIT = "submit"
    const val EVENT_LOG = "log"
    const val EVENT_LOGIN = "login"
    const val EVENT_PAY = "pay"
    const val EVENT_TOUCH = "touch"


    /**
     * The default activity is evaluated on each call, so omitting it sends the current top
     * activity, while passing null explicitly sends null.
     */
    fun trackEvent(
        activity: Activity? = ActivityUtils.getTopActivity(),
        view: View?,
        category: String,
        action: String,
        label: String,
        eventContent: String? = null
    ) {
        ValvaviaDataAPI.sharedInstance().onEvent(activity, view, category, action, label, eventContent)
    }



    /**
     * Passes activity through, so the top-activity default of trackEvent is never applied here.
     */
    fun track(activity: Activity?, view: View?, category: String, action: String, label: String, eventContent: String? = null) =
        trackEvent(activity, view, category, action, label, eventContent)

    /** A click on an item at a position of a list (a room of a section), as [trackClick]. */
    fun trackPosition(activity: Activity?, view: View?, category: String, label: String, eventContent: String? = null) =
        trackClick(activity, view, category, label, eventContent)

    fun trackClick(
        activity: Activity? = ActivityUtils.getTopActivity(),
        view: View?,
        category: String,
        label: String,
        eventContent: String? = null
    ) {
        trackEvent(activity, view, category, EVENT_CLICK, label, eventContent)
    }


    /**
     * Returns the cached mini game label, creating and caching a new one when absent.
     * With [clear] set, the cached label is removed and no new one is created.
     */
    fun getOrCreateLabel(time: Long = 0, clear: Boolean = false): String {

        // The "miniGameLabel" key is shared with the clear path below and with sendEvent, which
        // clears it when getUser is empty.
        val s = CacheMemoryStaticUtils.get("miniGameLabel") as String?
        if (clear) {
            // Clearing with nothing cached returns "" and, unlike the normal path, creates no
            // label.
            if (TextUtils.isEmpty(s)) {
                return ""
            }
            // After removal s still holds the old label, so the return below hands it back one
            // last time.
            CacheMemoryStaticUtils.remove("miniGameLabel")
        }

        return if (TextUtils.isEmpty(s)) {
            // Digits and "_" in the pattern are copied literally, so the label is the current time
            // to the millisecond, padded to four digits by SSSS (7 ms gives "0007"), then "_" and
            // time, giving the suffix "_0" by default.
            val content = SimpleDateFormat("yyyyMMddHHmmssSSSS_$time", Locale.ENGLISH).format(System.currentTimeMillis()).also {
                CacheMemoryStaticUtils.put("miniGameLabel", it)
            }
            content
        } else {
            // Non-null here because TextUtils.isEmpty is true for null.
            s!!
        }

    }


    /**
     * The turnover id a mini game's events share: the mini game label made for [gameId]; [clear]
     * drops it when the game ends.
     */
    fun getTurnover(gameId: Long, clear: Boolean = false): String = getOrCreateLabel(gameId, clear)

    /** The user left a mini game: by themselves ([isExit]) or forced out. */
    fun reportGameExit(isExit: Boolean) =
        trackEvent(view = null, category = CATEGORY_MINI_GAME, action = if (isExit) ACTION_MINI_GAME_ACTIVE_QUIT else ACTION_MINI_GAME_FORCE_QUIT, label = getOrCreateLabel())

    /** Sends an event whose category, action, label and value are already in [obj]. */
    fun trackEvent(obj: JSONObject) = sendEvent(properties = obj)

    /** An event, as [trackEvent]. */
    fun onEvent(activity: Activity?, view: View?, category: String, action: String, label: String, eventContent: String? = null) =
        trackEvent(activity, view, category, action, label, eventContent)

    /** A click on a game, as [trackClick]. */
    fun trackGameClick(activity: Activity?, view: View?, category: String, label: String, eventContent: String? = null) =
        trackClick(activity, view, category, label, eventContent)

    /** A click, as [trackClick]. */
    fun reportClick(activity: Activity?, view: View?, category: String, label: String, eventContent: String? = null) =
        trackClick(activity, view, category, label, eventContent)

    /** Sends the event in [json] ([data], as some screens name it), as [trackEvent]. */
    fun reportEvent(json: JSONObject? = null, data: JSONObject? = null) {
        // json takes precedence over data; when both are null nothing is sent.
        sendEvent(properties = json ?: data ?: return)
    }


    /**
     * Mutates properties in place, then sends a text snapshot of them. Throws JSONException when
     * "value" exists but is not a JSON object.
     */
    @Throws(JSONException::class)
    fun sendEvent(eventName: String = "appclick", properties: JSONObject, view: View? = null){

        val info = JSONObject()
        properties.run {
            // The timestamp is in whole seconds (12345 ms gives 12) and goes inside the value
            // object, which is created when absent.
            if (has("value")) {
                getJSONObject("value").put(
                    "timestamp", System.currentTimeMillis() / 1000
                )
            } else {
                JSONObject().put("timestamp", System.currentTimeMillis() / 1000).also {
                    properties.put("value", it)
                }
            }
        }
        // Dropping the label here means the next getOrCreateLabel call makes a fresh one; the
        // event being sent keeps whatever label properties already hold.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getUser())) {
            getOrCreateLabel(clear = true)
        }


        // Must run before toString below: info stores a text snapshot, so properties added
        // afterwards would not be sent.
        addPageProperties(properties,view)
        info.put("event_properties", properties.toString())
        // eventName is "appclick" for every caller in this file, since none passes another.
        ValvaviaDataAPI.sharedInstance().track(eventName, info)
    }

    /**
     * Forwards a JSON string from a web page; any exception is logged and swallowed, so the caller
     * never sees it.
     */
    fun reportClickH5(json: String){
        try {
            ValvaviaDataAPI.sharedInstance().clickReportH5(json)
        } catch (e: Exception) {
            Log.e("ValvaviaData", "clickReportH5", e)
        }
    }

    /**
     * Same log-and-swallow handling as reportClickH5, for page views.
     */
    fun reportPageviewH5(json: String){
        try {
            ValvaviaDataAPI.sharedInstance().pageviewReportH5(json)
        } catch (e: Exception) {
            Log.e("ValvaviaData", "pageviewReportH5", e)
        }
    }

    fun reportCustomizeH5(json: String){
        try {
            ValvaviaDataAPI.sharedInstance().customizeReportH5(json)
        } catch (e: Exception) {
            Log.e("ValvaviaData", "customizeReportH5", e)
        }
    }

    /**
     * add page event properties
     */
    @Throws(JSONException::class)
    fun addPageProperties(properties: JSONObject,view: View? = null) {
        try {

            // Reads a private field of the SDK singleton by reflection; if that field or its
            // getPage_seq method is missing, the exception lands in the catch below and the page
            // fields get defaults.
            val mSensorsDataActivityLifecycleCallbacks = ValvaviaDataAPI::class.java.getDeclaredField("mSensorsDataActivityLifecycleCallbacks").apply {
                isAccessible = true
            }.get(ValvaviaDataAPI.sharedInstance())

            mSensorsDataActivityLifecycleCallbacks.javaClass.getDeclaredMethod("getPage_seq").run {
                isAccessible = true
                properties.put("page_seq", invoke(mSensorsDataActivityLifecycleCallbacks))
            }

            // Without a top activity, page_url, page_title and page_code are left unset; when
            // there is one, page_code is always 0.
            ActivityUtils.getTopActivity()?.let { topActivity ->
                val screenProperty = JSONObject()
                SensorsDataUtils.getScreenNameAndTitleFromActivity(screenProperty, topActivity)
                // The $ is escaped, so the keys read are the literal "$screen_name" and "$title"
                // that getScreenNameAndTitleFromActivity filled in.
                properties.put("page_url", screenProperty.optString("\$screen_name"))
                properties.put("page_title", screenProperty.optString("\$title"))
                properties.put("page_code", 0)
            }

            // With a view, viewport_position is the "x;y" text of its screen position, e.g.
            // "10;240"; without one, every viewport field is the number 0.
            if (view != null) {
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                properties.put("element_id", view.id)
                properties.put("viewport_width", view.width)
                properties.put("viewport_position", "${location[0]};${location[1]}")
                properties.put("viewport_height", view.height)
            } else {
                properties.put("element_id", 0)
                properties.put("viewport_width", 0)
                properties.put("viewport_position", 0)
                properties.put("viewport_height", 0)
            }
        } catch (e: Exception) {
            // Only the page fields are set here, so the element and viewport fields are absent if
            // the failure came before them, and a page_seq already set is overwritten with 0.
            properties.put("page_seq", 0)
            properties.put("page_url", "")
            properties.put("page_title", "")
            properties.put("page_code", 0)
        }
    }
}
