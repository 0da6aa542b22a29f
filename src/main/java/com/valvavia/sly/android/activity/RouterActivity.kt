/*
 * Turns an incoming deep-link intent into navigation to an app screen, and then closes itself.
 * onDataPrepared first checks the lowercase "dyaction" query key for a few values that are
 * re-dispatched as a fresh intent with a resource-defined action. All other links go through
 * parseScheme to routeUri, which reads a separate "Dyaction" key. routeUri opens the web view,
 * detail screens, rooms or the main screen, or parks the URI in CacheMemoryStaticUtils under
 * "router_activity_uri" while login or the splash screen runs. The society route is asynchronous:
 * routeUri stores societyId and fires a request, and updateMySociety or error later picks the
 * target and finishes.
 */
package com.valvavia.sly.android.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.ActivityCollector
import com.valvavia.sly.android.event.SwitchGameEvent
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.greenrobot.eventbus.EventBus

/**
 * Transient routing activity; every branch is expected to end in finish(), either directly or
 * after the society membership response arrives.
 */
class RouterActivity : BaseActivity() {

    /**
     * Holds the SocietyId from the link between the membership request in routeUri and its answer
     * in updateMySociety, which clears it back to "".
     */
    var societyId: String = ""

    /**
     * Request code passed to HttpUtil.getSocietyMembership and matched in updateMySociety so that
     * other responses are ignored.
     */
    private val requestMySociety = 2457


    override fun getLayoutResId(): Int {
        return R.layout.activity_router
    }



    override fun onDataPrepared() {
        val dataUri = intent?.data
        val action = intent?.action
        var actionSelf: String? = null
        var invalidAction = true

        // A null data URI skips this block entirely and leaves invalidAction true, so the link
        // falls through to parseScheme.
        dataUri?.let { uri ->
            when (uri.getQueryParameter("dyaction")) {
                "shop" -> {
                    invalidAction = false
                    actionSelf = getString(R.string.action_shop)
                }
                "gamelib" -> {
                    invalidAction = false
                    actionSelf = getString(R.string.action_gamelib)
                }
                "gamepad" -> {
                    invalidAction = false
                    actionSelf = getString(R.string.action_settings)
                }
                "game" -> {
                    invalidAction = false
                    actionSelf = getString(R.string.action_game)
                }
                else -> {
                }
            }
            Log.i(className, "invalidAction=$invalidAction, action=$actionSelf, actionSelf=$action")
            // Re-dispatch happens only when the incoming action differs from the mapped one. For
            // example, a "dyaction=shop" link arriving with a plain VIEW action is restarted as an
            // Intent with the shop action and the same URI.
            if (!invalidAction && !TextUtils.equals(action, actionSelf)) {
                val intent = Intent(actionSelf, dataUri)
                startActivity(intent)
                finish()
            }
        }

        // parseScheme runs only when "dyaction" was absent or not one of the four values above.
        if (invalidAction) {
            parseScheme()
        }

    }


    /**
     * Routes only intents whose scheme matches R.string.route_scheme, ignoring case, and that
     * carry data. Any exception thrown further down in routeUri is caught here, logged, and the
     * activity finishes.
     */
    fun parseScheme() {
        LogUtils.d("RouterActivity -> parseScheme:enter")
        try {
            val intent = intent
            val scheme = intent.scheme
            if (scheme != null) {
                val scheme_url = intent.data
                LogUtils.d("RouterActivity -> scheme_url:$scheme_url")
                if (scheme.equals(getString(R.string.route_scheme), ignoreCase = true)) {
                    if (scheme_url != null) {
                        routeUri(scheme_url)
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e("RouterActivity -> exception:" + e.message)
            finish()
        }

    }

    /**
     * The RouterActivity entry is dropped from the collector first, so this instance is not
     * counted among live screens while routing proceeds.
     */
    fun routeUri(uri: Uri) {
        ActivityCollector.removeActivityByName(RouterActivity::class.java.simpleName)
        val isActivityExist = ActivityCollector.isActivityExist(MainActivity::class.java.simpleName)
        if (isActivityExist) {
            LogUtils.d("RouterActivity -> isActivityExist(MainActivity) true")
            // Uri.getQueryParameter is case-sensitive, so this key is distinct from the lowercase
            // "dyaction" read in onDataPrepared. A missing key gives null, and String?.equals
            // treats null as unequal to every literal, so such links fall to the final else branch
            // and open the main screen.
            val dyaction = uri.getQueryParameter("Dyaction")
            if (dyaction.equals("link", ignoreCase = true)) {
                val url = uri.getQueryParameter("url")
                val title = uri.getQueryParameter("title")
                val showTitle = uri.getQueryParameter("showTitle")

                LogUtils.d("RouterActivity -> dyaction is link，url:$url,title:$title, showTitle:$showTitle")

                // The title is dropped only when showTitle is exactly "0". A missing value, an
                // empty value or "1" all pass the title along.
                if (showTitle.isNullOrEmpty() || showTitle != "0") {
                    WebViewActivity.startWebView(this, url, title)
                } else {
                    WebViewActivity.startWebView(this, url)
                }
                finish()
            } else if (dyaction.equals("game", ignoreCase = true) || dyaction.equals("room", ignoreCase = true)
                || dyaction.equals("post", ignoreCase = true) || dyaction.equals("group", ignoreCase = true)
                || dyaction.equals("society", ignoreCase = true) || dyaction.equals("roomParty", ignoreCase = true)
                || dyaction.equals("roomSUD", ignoreCase = true) || dyaction.equals("vkGamePad", ignoreCase = true)) {
                // Without a token, the URI is cached so it can be read again after login, which
                // lets the original link be resumed.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    LogUtils.d("RouterActivity -> user did not login")
                    CacheMemoryStaticUtils.put("router_activity_uri", uri)
                    navigateToLogin()
                    finish()
                } else { //已登录
                    LogUtils.d("RouterActivity -> user had login")

                    if (dyaction.equals("game", ignoreCase = true)) {
                        LogUtils.d("RouterActivity -> dyaction is game")
                        val gameIdStr = uri.getQueryParameter("GameID")
                        // A missing or non-numeric GameID becomes null and is later sent as 0.
                        val gameId = gameIdStr?.toLongOrNull()

                        val associatedType = uri.getQueryParameter("AssociatedType")?.toIntOrNull()
                        val associatedGame = associatedType == 2

                        // String?.toBoolean is true only for "true" in any letter case; null or
                        // any other value gives false.
                        val gameStart  = uri.getQueryParameter("game_start").toBoolean()
                        val gameActivityName = GameDetailActivity::class.java.simpleName

                        // AssociatedType 2 takes precedence over the checks on the current and
                        // existing game screens below.
                        if (associatedGame) {
                            val bundle = Bundle()
                            bundle.putInt("associated_type", 2)
                            bundle.putLong("gameId", gameId ?: 0)
                            bundle.putBoolean("gameStart", gameStart)
                            routeTarget(1, bundle)
                        } else if (ActivityCollector.isCurrentActivity(gameActivityName)) {
                                LogUtils.d("RouterActivity -> activity is GameDetailActivity")
                                val event = SwitchGameEvent(GameDetailActivity::class.java, gameId ?: 0, gameStart = gameStart)
                                EventBus.getDefault().post(event)

                        } else {
                            val isExistGameDetailActivity = ActivityCollector.isActivityExist(gameActivityName)
                            // If a game screen exists deeper in the stack, the URI is cached and
                            // the main screen is brought up instead.
                            if (isExistGameDetailActivity) {
                                LogUtils.d("RouterActivity -> ActivityCollector.isActivityExist(GameDetailActivity")
                                //在MainActivity上跳转到GameDetailActivity
                                CacheMemoryStaticUtils.put("router_activity_uri", uri)
                                jumpMainActivity()
                            } else {
                                val bundle = Bundle()
                                bundle.putLong("gameId", gameId ?: 0)
                                bundle.putBoolean("gameStart", gameStart)
                                routeTarget(1, bundle)
                            }

                        }
                        finish()
                    } else if (dyaction.equals("room", ignoreCase = true)) { // room
                        LogUtils.d("RouterActivity -> dyaction is room")
                        val roomId = uri.getQueryParameter("RoomID")
                        // A missing RoomID makes the !! throw, which parseScheme catches and then
                        // finishes. This branch itself does not call finish().
                        joinRoom(
                            "2",
                            roomId!!,
                            fastStartRoom = true
                        )
                    } else if (dyaction.equals("roomParty", ignoreCase = true) || dyaction.equals("roomSUD", ignoreCase = true)) { // room
                        LogUtils.d("RouterActivity -> dyaction is room")
                        // Sets the "invite_play" flag in the memory cache before joining, which
                        // only this branch does; it joins with type "32", while the plain room
                        // branch uses "2".
                        CacheMemoryStaticUtils.put("invite_play", true)
                        val roomId = uri.getQueryParameter("RoomID")
                        joinRoom(
                            "32",
                            roomId!!,
                            fastStartRoom = true
                        )
                    } else if (dyaction.equals("post", ignoreCase = true)) {
                        LogUtils.d("RouterActivity -> dyaction is post")
                        val postId = uri.getQueryParameter("PostID")?.toLongOrNull()
                        // An unparsable PostID opens nothing, but the activity still finishes.
                        if (postId != null) {
                            PostDetailActivity.start(this, postId)
                        }
                        finish()
                    } else if (dyaction.equals("group", ignoreCase = true)) {
                        LogUtils.d("RouterActivity -> dyaction is group")
                        val groupId = uri.getQueryParameter("GroupID")?.toLongOrNull()
                        if (groupId != null) {
                            CommunityGroupActivity.start(this, groupId)
                        }
                        finish()
                    } else if (dyaction.equals("society", ignoreCase = true)) {
                        LogUtils.d("RouterActivity -> dyaction is society")
                        val id = uri.getQueryParameter("SocietyId")
                        if (id != null) {
                            // finish() is deferred here; updateMySociety or error closes the
                            // activity once the membership request returns.
                            societyId = id
                            HttpUtil.getSocietyMembership(
                                this,
                                requestMySociety
                            )
                        } else {
                            finish()
                        }
                    } else if (dyaction.equals("vkGamePad", ignoreCase = true)) {
                        VkPadActivity.start(this)
                        finish()
                    }
                }
            } else { //无效的 dyaction,打开 MainActivity
                LogUtils.d("RouterActivity -> jumpMainActivity 1")
                jumpMainActivity()
                finish()
            }
        } else {
            // Without a running main screen, the app is cold-started through the splash screen,
            // and the cached URI lets the link be handled afterwards.
            LogUtils.d("RouterActivity -> isActivityExist(MainActivity) false")
            CacheMemoryStaticUtils.put("router_activity_uri", uri)

            jumpSplashActivity()
            finish()
        }
    }

    fun jumpMainActivity() {
        // An empty or missing token sends the user to login instead of the main screen.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            navigateToLogin()
        } else {
            MainActivity.start(this)
        }
    }
    fun jumpSplashActivity() {
        val intent = Intent()
        intent.component = getSplashComponent(this)
        // CLEAR_TOP with SINGLE_TOP reuses an existing splash instance, and NEW_TASK lets it start
        // as a new task when needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.action = Intent.ACTION_VIEW
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    fun getSplashComponent(context: Context): ComponentName {
        return ComponentName(context, SplashActivity::class.java)
    }


    override fun onEventMessage(eventMessage: EventMessage) {
        if (eventMessage.code == "EVENT_CLOSE_MAIN_ACTIVITY") {
            // Finishing is delayed by 200 ms on the main handler instead of happening immediately.
            mainHandler.postDelayed({ finish() }, 200)
        }
    }

    /**
     * Any failed request, including the society membership lookup, falls back to the main or login
     * screen and closes the router.
     */
    override fun error(t: Throwable?, requestId: Int) {
        jumpMainActivity()
        finish()
    }

    override fun updateMySociety(item: ResponseItem<MySocietyBean>?, requestCode: Int) {
        when (requestCode) {
            requestMySociety -> {
                LogUtils.d("RouterActivity -> updateMySociety")
                val societyNo = item?.data?.societyInfoResult?.society?.societyNo
                // The society's main page opens only when the user belongs to a society whose
                // number equals the linked id; any other result, including a null response, opens
                // the detail page.
                if (item?.data?.existSociety == true) {
                    if (societyNo == societyId) {
                        SocietyMainActivity.NAVIGATOR.navigate(this, societyId)
                    } else {
                        SocietyDetailActivity.start(this, societyId, null, true)
                    }
                } else {
                    SocietyDetailActivity.start(this, societyId, null, true)
                }
                societyId = ""
                finish()
            }
        }
    }
}
