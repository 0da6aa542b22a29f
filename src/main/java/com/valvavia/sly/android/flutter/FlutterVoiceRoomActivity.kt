/*
 * Hosts a Flutter fragment chosen by the route URL passed in the intent. start packs the route,
 * room id and game code into extras. onCreate creates an engine through FlutterEngineManager
 * before calling super.onCreate, and initView builds the fragment against the same engine name
 * from getEngineName and copies the extras into the fragment's arguments. onDestroy destroys the
 * engine under the same name, so create and destroy stay paired. The share helpers add roomType 5
 * and hand off to base-class popups and HttpUtil.
 */
package com.valvavia.sly.android.flutter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.ViewBindingBaseActivity
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.databinding.ActivityFlutterRouteBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem

class FlutterVoiceRoomActivity : ViewBindingBaseActivity<ActivityFlutterRouteBinding>() {

    /**
     * Read once from the intent; it is null when the extra is missing, and no branch in onCreate
     * or onDestroy matches then.
     */
    private val routeUrl: String? by lazy {
        intent.getStringExtra(EXTRA_ROUTE_URL)
    }

    /**
     * Routes that each get their own engine name. onCreate and onDestroy both test membership
     * here, so a route added to this list also needs a case in getEngineName, or it shares
     * "engine_voice_room".
     */
    private val engineRoutes = listOf(
        DUCK_DETAIL_ROUTE,
        GUESS_DETAIL_ROUTE,
        SECRET_PAINTER_DETAIL_ROUTE,
        LIARS_BAR_DETAIL_ROUTE,
        SHARK_DETAIL_ROUTE,
        SUD_EIGHT_BALL_ROUTE,
        SUD_LUDO_ROUTE,
    )

    companion object {
        // These keys serve both as intent extras and as fragment argument keys.
        const val EXTRA_ROUTE_URL = "route_url"
        const val EXTRA_ROOM_ID = "roomId"
        const val EXTRA_GAME_CODE = "gameCode"

        const val MY_ROOM_ROUTE = "/my_room"
        const val VOICE_ROOM_HOME_ROUTE = "/voice_room_home"
        const val SHARK_DETAIL_ROUTE = "/shark_detail"
        const val DUCK_DETAIL_ROUTE = "/duck_detail"
        const val LIARS_BAR_DETAIL_ROUTE = "/liars_bar_detail"
        const val GUESS_DETAIL_ROUTE = "/guess_detail"
        const val SECRET_PAINTER_DETAIL_ROUTE = "/secret_painter_detail"
        const val SUD_EIGHT_BALL_ROUTE = "/sud_eight_ball"
        const val SUD_LUDO_ROUTE = "/sud_ludo"

        // roomId and gameCode are put only when non-null, so initView reads null for them and
        // skips copying.
        fun start(context: Context, routeUrl: String, roomId: String? = null, gameCode: String? = null) {
            val intent = Intent(context, FlutterVoiceRoomActivity::class.java)
            intent.putExtra(EXTRA_ROUTE_URL, routeUrl)
            if (roomId != null) {
                intent.putExtra(EXTRA_ROOM_ID, roomId)
            }
            if (gameCode != null) {
                intent.putExtra(EXTRA_GAME_CODE, gameCode)
            }
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): ActivityFlutterRouteBinding {
        return ActivityFlutterRouteBinding.inflate(inflater, container, true)
    }

    override fun initView() {
        super.initView()
        // The engine name must match the one onCreate used, or the fragment asks for an engine
        // that was never created here.
        val fragment = FlutterEngineManager.instance.createFragment(FlutterVoiceRoomFragment::class.java, getEngineName())
        val args = fragment.arguments
        val i = intent
        // If createFragment leaves arguments null, nothing is copied and null is written back
        // below.
        if (args != null) {
            // Only non-null extras are copied, so keys that are absent keep whatever
            // createFragment already put there.
            val routeUrl = i.getStringExtra(EXTRA_ROUTE_URL)
            if (routeUrl != null) {
                args.putString(EXTRA_ROUTE_URL, routeUrl)
            }
            val roomId = i.getStringExtra(EXTRA_ROOM_ID)
            if (roomId != null) {
                args.putString(EXTRA_ROOM_ID, roomId)
            }
            val gameCode = i.getStringExtra(EXTRA_GAME_CODE)
            if (gameCode != null) {
                args.putString(EXTRA_GAME_CODE, gameCode)
            }
        }
        fragment.arguments = args
        // replace drops any fragment already in flutter_container; commit schedules the
        // transaction rather than running it at once.
        supportFragmentManager.beginTransaction().replace(R.id.flutter_container, fragment).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Examples: "/my_room" creates "engine_my_room" and "/duck_detail" creates
        // "engine_duck_detail"; every branch passes "mainVoiceRoom" and the route as the next two
        // arguments.
        when {
            TextUtils.equals(routeUrl, MY_ROOM_ROUTE) -> {
                FlutterEngineManager.instance.createEngine("engine_my_room", "mainVoiceRoom", MY_ROOM_ROUTE)
            }
            TextUtils.equals(routeUrl, VOICE_ROOM_HOME_ROUTE) -> {
                FlutterEngineManager.instance.createEngine("engine_voice_room", "mainVoiceRoom", VOICE_ROOM_HOME_ROUTE)
            }
            engineRoutes.contains(routeUrl) -> {
                FlutterEngineManager.instance.createEngine(getEngineName(), "mainVoiceRoom", routeUrl)
            }
        }
        super.onCreate(savedInstanceState)
        // Swallow the system back press
        onBackPressedDispatcher.addCallback {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This mirrors onCreate branch for branch after super.onDestroy, so each engine created
        // above is destroyed by the same name.
        when {
            TextUtils.equals(routeUrl, MY_ROOM_ROUTE) -> {
                FlutterEngineManager.instance.destroyEngine("engine_my_room")
            }
            TextUtils.equals(routeUrl, VOICE_ROOM_HOME_ROUTE) -> {
                FlutterEngineManager.instance.destroyEngine("engine_voice_room")
            }
            engineRoutes.contains(routeUrl) -> {
                FlutterEngineManager.instance.destroyEngine(getEngineName())
            }
        }
    }

    /**
     * 分享邀请名片
     */
    @Suppress("unused")
    fun inviteShareRoom(args: Bundle) {
        // Writes roomType 5 into the caller's bundle itself before the popup receives it.
        val roomType = 5
        args.putInt("roomType", roomType)
        LogUtils.d("FlutterVoiceRoomActivity", "inviteShareRoom, args: $args")
        showCardGivePopup(args)
    }

    @Suppress("unused")
    fun shareRoom(args: Bundle) {
        // Returns silently when the bundle has no roomId; otherwise the bundle travels along with
        // the share-info request.
        val roomId = args.getString(EXTRA_ROOM_ID) ?: return
        val roomType = 5
        HttpUtil.getRoomShareInfo(this, roomId, roomType, bundle = args)
    }

    fun updateShareWithRoomType(shareRes: ResponseItem<JsonObject>?, platformType: Int, roomType: Int) {
        // A fresh bundle that holds only roomType, passed to updateShare with 0L as its first
        // argument.
        val shareArgs = Bundle()
        shareArgs.putInt("roomType", roomType)

        updateShare(0L, shareRes, platformType, args = shareArgs)
    }

    override fun initImmersionBar() {
        // Transparent status bar with light, not dark, icon text.
        setImmersionBar(R.color.transparent, statusBarDarkFont = false)
    }

    private fun showCardGivePopup(args: Bundle?) {
        // Uses the base overload with 0L, an empty CardGiveBean and 1.
        showCardGivePopup(0L, CardGiveBean(), 1, args)
    }

    /**
     * Routes with no case here resolve to "engine_voice_room", the same name as the voice room
     * home engine.
     */
    private fun getEngineName(): String {
        val routeUrl = routeUrl
        return when (routeUrl) {
            DUCK_DETAIL_ROUTE -> {
                "engine_duck_detail"
            }
            GUESS_DETAIL_ROUTE -> {
                "engine_guess_detail"
            }
            SECRET_PAINTER_DETAIL_ROUTE -> {
                "engine_secret_painter_detail"
            }
            LIARS_BAR_DETAIL_ROUTE -> {
                "engine_liars_bar_detail"
            }
            SHARK_DETAIL_ROUTE -> {
                "engine_shark_detail"
            }
            // This returns the same name that onCreate and onDestroy hard-code for MY_ROOM_ROUTE.
            MY_ROOM_ROUTE -> {
                "engine_my_room"
            }
            SUD_EIGHT_BALL_ROUTE -> {
                "engine_sud_eight_ball"
            }
            SUD_LUDO_ROUTE -> {
                "engine_sud_ludo"
            }
            else -> {
                "engine_voice_room"
            }
        }
    }
}
