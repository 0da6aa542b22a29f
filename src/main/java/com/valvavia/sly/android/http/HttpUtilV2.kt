/*
 * Builds and sends the app's HTTP calls for games, party rooms, social features, shop goods,
 * gamepads and real-name checks. Each method fills a map of string fields, or a list of pairs
 * given to signed, and has RequestSigner add the common or paging fields. The request then goes
 * through HttpRequester as a GET or POST to a URL from HttpUtil.buildApiUrl or
 * HttpUtil.buildMainUrl, along with a ResultHandler or named callback that gets the BaseView and
 * the request code. Many later methods only forward to an earlier one under another name. The
 * game-start calls read room, node and archive settings that other screens left in
 * CacheMemoryStaticUtils and remove some of them, so those values must be stored before the call.
 * The object holds no state of its own.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.exception.ApiException
import android.text.TextUtils
import app.base.BaseView
import app.base.HttpRequester
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.RaceRoomActivity
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.home.RoomSelfOnlineBean
import com.valvavia.sly.android.bean.outfit.GoodsRedeemRemainBean
import com.valvavia.sly.android.bean.pad.ConnectVkPadBean
import com.valvavia.sly.android.bean.pad.GamePadBean
import com.valvavia.sly.android.bean.pad.VkLoginDeviceBean
import com.valvavia.sly.android.bean.room.RoomPartySearchInfo
import com.valvavia.sly.android.bean.society.RowX
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.event.QuitRoomByAppEvent
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import kotlinx.coroutines.coroutineScope
import org.greenrobot.eventbus.EventBus

object HttpUtilV2 {
    /** The object itself, for callers that reach it as HttpUtilV2.instance. */
    val instance: HttpUtilV2
        get() = this

    //游戏记录相关
    suspend fun fetchArchiveData(uid: Long): List<RowX?>? {
        return coroutineScope {
            emptyList<RowX>()
        }
    }

    /**
     * Asks for the popups of game gId. types is a comma-separated list of popup kinds and is
     * "1,2,3" unless the caller narrows it. isLoading is handed to the handler along with
     * requestCode. The generic handler keeps the answer untyped as Any.
     */
    fun requestPopupList(baseView: BaseView, gId: Long, types: String = "1,2,3", isLoading: Boolean = false, requestCode: Int = 0) {
        HttpRequester.get(
            HttpUtil.buildMainUrl("/api/v3/game/popup/list"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>().apply {
                put("game_id", gId.toString())
                put("types", types)
            }, true),
            object : ResultHandler<Any>(baseView, requestCode, isLoading) {}
        )
    }

    /**
     * Logs the user into a relay room. Each optional string is sent only when non-empty: ddRId as
     * "ddRid", password as "password", and invitable under the key "force". A separate "invitable"
     * key is always "1". Device fields and fixed feature flags are always added, and
     * RoomLoginCallback gets the answer with code.
     */
    fun loginRelayRoom(
        baseView: BaseView,
        ddRId: String? = "",
        password: String? = "",
        code: Int = 0,
        invitable: String? = ""
    ) {
        val params = HashMap<String, String>()
        if (!TextUtils.isEmpty(ddRId)) {
            params.put("ddRid", ddRId!!)
        }
        if (!TextUtils.isEmpty(password)) {
            params.put("password", password!!)
        }
        if (!TextUtils.isEmpty(invitable)) {
            params.put("force", invitable!!)
        }
        // The current follow id is read from SharedPreferenceUtil twice, once for the test and
        // once for the put. The !! depends on the second read still giving a non-empty value.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getFollowsIdCurrent())) {
            params.put("followId", SharedPreferenceUtil.getFollowsIdCurrent()!!)
        }
        // Unlike requestTyFast, these three device fields go in even when empty, so the map always
        // carries the devId, devUuid and osVer keys.
        val dsspInfo = HttpUtil.buildDsspReport()
        params.put("devId", dsspInfo.yoo_DevID)
        params.put("devUuid", dsspInfo.yoo_DevUuid)
        params.put("osVer", dsspInfo.yoo_OsVer)
        params.put("invitable", "1")
        params.put("supportPk", "2")
        params.put("types", "0,1,2,4")
        params.put("authType", "2")
        params.put("partyVersion", "250211")
        val url = HttpUtil.buildApiUrl("/japi/yoo/v2/room/loginRelayRoom")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            RoomLoginCallback(baseView, code)
        )
    }

    /**
     * Fetches the pushes for a scene, which is "gameOver" by default. game_id is sent only for a
     * non-null gameId, and serial_no only for a non-empty gameGrade. The callback is built with
     * the send time from System.currentTimeMillis() and with the scene code, so it can tell when
     * and for which scene the request went out.
     */
    fun requestScenePushList(
        baseView: BaseView,
        gameId: Long? = null,
        gameGrade: String? = null,
        code: String = "gameOver",
        requestCode: Int = 0
    ) {
        val params = HashMap<String, String>()
        params.put("code", code)
        if (gameId != null) {
            params.put("game_id", gameId.toString())
        }
        if (!gameGrade.isNullOrEmpty()) {
            params.put("serial_no", gameGrade)
        }
        val url = HttpUtil.buildMainUrl("/api/web/v1/section/scene/push/list")
        HttpRequester.get(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            ScenePushListCallback(baseView, requestCode, System.currentTimeMillis(), code)
        )
    }

    /**
     * 通过 section_key 获取图片
     */
    fun requestSectionImageList(baseView: BaseView, section: String, page: Int, size: Int, requestCode: Int = 0) {
        // Pages through the images of a section_key. page and size go through
        // RequestSigner.addPagingParamsAlt rather than into the map, and the answer is typed as a
        // list of SectionImageBean. requestSectionImage sends the same key without paging and
        // expects a single bean.
        val params = HashMap<String, String>()
        params.put("section_key", section)
        val url = HttpUtil.buildMainUrl("/api/web/v1/section/image")
        HttpRequester.get(
            url,
            RequestSigner.addPagingParamsAlt(params, true, page, size),
            object : ResultHandler<List<SectionImageBean>>(baseView, requestCode) {})
    }

    /**
     * Shares content, with state sent under the key "type". Only a success reaches callback. With
     * a null callback, the response is not used any further in this method.
     */
    fun executeShare(
        baseView: BaseView,
        state: Int,
        content: String,
        code: Int = 0,
        callback: ((ResponseItem<JsonObject>) -> Unit)? = null
    ) {
        val params = HashMap<String, String>()
        params.put("type", state.toString())
        params.put("content", content)
        val url = HttpUtil.buildApiUrl("/japi/social/share/execute")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<JsonObject>(baseView, code) {
                override fun handle(bean: ResponseItem<JsonObject>) {
                    if (callback != null) {
                        callback.invoke(bean)
                    }
                }
            }
        )
    }

    /**
     * The content game list is always requested as page 1 with 10 items. No parameter here selects
     * another page.
     */
    fun requestContentGameList(baseView: BaseView, code: Int = 0) {
        val params = HashMap<String, String>()
        HttpRequester.get(
            HttpUtil.buildMainUrl("/api/web/v1/content/game/list"),
            RequestSigner.addPagingParamsAlt(params, true, 1, 10),
            object : ResultHandler<Any>(baseView, code) {}
        )
    }

    /**
     * 通过 section_key 获取图片
     */
    fun requestSectionImage(
        baseView: BaseView,
        section: String,
        callback: ((ResponseItem<SectionImageBean>) -> Unit)? = null
    ) {
        // Sends the same section_key request as requestSectionImageList, but without paging
        // fields, and parses the answer as one SectionImageBean. callback sees only the success
        // path, and the request code is fixed at 0.
        val params = HashMap<String, String>()
        params.put("section_key", section)
        val url = HttpUtil.buildMainUrl("/api/web/v1/section/image")
        HttpRequester.get(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<SectionImageBean>(baseView, 0) {
                override fun handle(bean: ResponseItem<SectionImageBean>) {
                    if (callback != null) {
                        callback.invoke(bean)
                    }
                }
            }
        )
    }

    /**
     * Pages through the rewards of sign-in popup popupId. The game goes out under the camel-case
     * key "gameId" and the popup under "popup_id". GameSignRewardCallback receives the page with
     * requestCode.
     */
    fun requestSignAwardList(
        baseView: BaseView,
        gameId: Long,
        popupId: Long,
        page: Int,
        size: Int,
        requestCode: Int = 0
    ) {
        val params = HashMap<String, String>()
        params.put("gameId", gameId.toString())
        params.put("popup_id", popupId.toString())
        HttpRequester.get(
            HttpUtil.buildMainUrl("/api/v3/game/popup/sign/award/list"),
            RequestSigner.addPagingParamsAlt(params, true, page, size),
            GameSignRewardCallback(baseView, requestCode)
        )
    }

    //获取房间相关参数
    fun requestRoomParams(baseView: BaseView, gameId: Long, requestCode: Int = 0) {
        // gameId is sent only when positive, so 0 asks for room parameters without a game. "types"
        // is always "0,1,2,4". requestRoomParam posts to the same path but passes a gameId of 0 or
        // less as null through signed, and it answers to RoomParamCallback, which also gets
        // gameId.
        val url = HttpUtil.buildApiUrl("/japi/yoo/v2/room/params")
        val params = HashMap<String, String>()
        if (gameId > 0) {
            params.put("gameId", gameId.toString())
        }
        params.put("types", "0,1,2,4")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            CreateRoomParamCallback(baseView, requestCode)
        )
    }

    /**
     * Asks how many of goods_code may still be redeemed. Both success and failure are routed to
     * callback when one is given.
     */
    fun requestGoodsRedeemRemain(
        baseView: BaseView,
        goods_code: String,
        callback: ((ResponseItem<GoodsRedeemRemainBean>) -> Unit)?
    ) {
        val params = HashMap<String, String>()
        params.put("goods_code", goods_code)
        HttpRequester.post(
            HttpUtil.buildMainUrl("/api/v3/goods/redeem/remain"),
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<GoodsRedeemRemainBean>(baseView, 0) {
                override fun handle(bean: ResponseItem<GoodsRedeemRemainBean>) {
                    if (callback != null) {
                        callback.invoke(bean)
                    }
                }

                // super.error runs first. A ResponseItem is then built with code -1 and the
                // message, so callback sees a failure as code -1 rather than getting no call. For
                // example, a null message gives code -1 with msg "".
                override fun error(message: String?) {
                    super.error(message)
                    if (callback != null) {
                        val bean = ResponseItem<GoodsRedeemRemainBean>().apply {
                            this.code = -1
                            this.msg = message ?: ""
                        }
                        callback.invoke(bean)
                    }
                }
            }
        )
    }

    /**
     * The answer is delivered straight to GdArchiveFragment. HttpUtil.deliver is typed with that
     * fragment and with a list of SocietyArchiveBean, and its block calls updateSocietyArchives
     * with the parsed list.
     */
    fun requestSocietyArchives(baseView: BaseView, gameId: Long, code: Int = 0) {
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/societyArchives")
        val params = HashMap<String, String>()
        params.put("gameId", gameId.toString())
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            HttpUtil.deliver<com.valvavia.sly.android.fragment.game.GdArchiveFragment, List<com.valvavia.sly.android.bean.game.SocietyArchiveBean>>(baseView, code) { updateSocietyArchives(it) }
        )
    }

    /**
     * code is the string that selects which emoji set to load, not a request code. requestCode
     * travels separately to ChatFaceCallback. loadFaceList forwards here unchanged.
     */
    fun requestEmoji(baseView: BaseView, code: String, requestCode: Int = 0) {
        val params = HashMap<String, String>()
        params.put("code", code)
        val url = HttpUtil.buildApiUrl("/japi/social/emoji")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            ChatFaceCallback(baseView, requestCode)
        )
    }

    /**
     * Pages through guardians. othersUid is sent only when non-empty, so null or "" leaves the key
     * out. page and size go into the map as plain strings rather than through a paging helper, and
     * isOnlyPartyRoom is always "1".
     */
    fun requestGuardList(baseView: BaseView, othersUid: String? = null, page: Int = 1, size: Int = 20, code: Int = 0) {
        val url = HttpUtil.buildApiUrl("/japi/social/guard/list")
        val params = HashMap<String, String>()
        if (!othersUid.isNullOrEmpty()) {
            params["othersUid"] = othersUid
        }
        params["page"] = page.toString()
        params["size"] = size.toString()
        params["isOnlyPartyRoom"] = "1"

        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            GuardianRankCallback(baseView, code)
        )
    }

    /**
     * Starts a game. Request code 32 or 276 selects the party game start path, and any other code
     * selects the plain game start. For example, code 257 posts to "/japi/yoo/game/start" and also
     * adds the open-room settings below. GameStatusCallback4 gets code and gameId.
     */
    fun startGame(baseView: BaseView, gameId: Long, code: Int = 0) {
        val url = HttpUtil.buildApiUrl(
            if (code == 32 || code == 276) {
                "/japi/yoo/v2/room/party/game/start"
            } else {
                "/japi/yoo/game/start"
            }
        )
        val params: HashMap<String, String> = HashMap<String, String>().apply {
            put("gameId", gameId.toString())
            put("afterAuthCheck", "1")
            put("offlinePaid", "1")
            put("ssPlay", "1")
            //开房启动时附带房间设置
            if (code == 257) {
                put("isApplyRelay", "${CacheMemoryStaticUtils.get<Any>("start_mode")}")
                put("isUpdatePass", CacheMemoryStaticUtils.get("update_password", "0"))
                put("roomName", CacheMemoryStaticUtils.get("room_name"))
                // The public flag is read with a default of false and cast to Boolean. true is
                // sent as "1", and false or a missing entry as "0".
                put("isShow", if (CacheMemoryStaticUtils.get("room_public", false) as Boolean) "1" else "0")
                val roomPass = CacheMemoryStaticUtils.get<String>("room_password", null)
                if (!TextUtils.isEmpty(roomPass)) {
                    put("roomPassword", roomPass)
                }
                CacheMemoryStaticUtils.put("open_room_first_back", true)
                // Inside the 257 branch, the share number is added only when the cached
                // "request_id" equals 273. Outside this branch, code 273 adds it on its own. Both
                // paths read "archive_share_no" with a default of "".
                if (CacheMemoryStaticUtils.get<Int?>("request_id") == 273) {
                    put("archiveShareNo", CacheMemoryStaticUtils.get("archive_share_no", ""))
                }
                // The cover id is read as a Number and converted to Int, so 0 or a missing entry
                // (default 0) skips it. A cached 15 sends roomCoverImgId "15".
                if ((CacheMemoryStaticUtils.get("room_cover_id", 0) as Number).toInt() > 0) {
                    put("roomCoverImgId", "${CacheMemoryStaticUtils.get<Any>("room_cover_id")}")
                }
            }
            if (code == 273) {
                put("archiveShareNo", CacheMemoryStaticUtils.get("archive_share_no", ""))
            }
            // If there are ping results, they are sent as nodeDelay through GsonUtils.toJson. If there are
            // none, requestGameSwitch is called and this request goes out without nodeDelay.
            if (GameManager.getInstance().getPingResults().size > 0) {
                put("nodeDelay", GsonUtils.toJson(GameManager.getInstance().getPingResults()))
            } else {
                // requestGameSwitch is called while the map is still being built, before the start
                // request is posted.
                GameManager.getInstance().requestGameSwitch()
            }
            // Every block from here down follows the same order. It tests the stored value, puts
            // it, then passes the key to CacheMemoryStaticUtils.remove. The test and the put read the key separately, so
            // the CacheMemoryStaticUtils.remove call must stay after the put.
            if ((CacheMemoryStaticUtils.get("game_start_select_node_id", 0) as Number).toInt() > 0) {
                put("nodeId", "${CacheMemoryStaticUtils.get("game_start_select_node_id", 0)}")
                CacheMemoryStaticUtils.remove("game_start_select_node_id")
            }
            if ((CacheMemoryStaticUtils.get("associated_mod_id", 0) as Number).toInt() > 0) {
                put("modId", "${CacheMemoryStaticUtils.get("associated_mod_id", 0)}")
                CacheMemoryStaticUtils.remove("associated_mod_id")
            }
            if ((CacheMemoryStaticUtils.get("room_type", 0) as Number).toInt() > 0) {
                put("type", "${CacheMemoryStaticUtils.get("room_type", 0)}")
                CacheMemoryStaticUtils.remove("room_type")
            }
            // party_room_id counts as set whenever it is non-null, even if empty, and it is sent
            // as ddRid. changeGame has no such block, so it neither sends nor removes this key.
            if (CacheMemoryStaticUtils.get<String>("party_room_id", null) != null) {
                put("ddRid", CacheMemoryStaticUtils.get<String>("party_room_id", null) ?: "")
                CacheMemoryStaticUtils.remove("party_room_id")
            }
            if ((CacheMemoryStaticUtils.get("party_level_id", 0) as Number).toInt() > 0) {
                put("levelId", "${CacheMemoryStaticUtils.get("party_level_id", 0)}")
                CacheMemoryStaticUtils.remove("party_level_id")
            }
            // The archive key includes the game id, such as "archive_id_1001", so a stored archive
            // applies only to that game. An empty string counts as unset.
            if (CacheMemoryStaticUtils.get("archive_id_$gameId", "").length > 0) {
                put("archiveId", CacheMemoryStaticUtils.get("archive_id_$gameId", ""))
                CacheMemoryStaticUtils.remove("archive_id_$gameId")
            }
        }
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            GameStatusCallback4(baseView, code, gameId)
        )
    }

    /**
     * Loads the emoji packs of the chat panel. No fields are sent apart from the common ones.
     * loadFacePacks forwards here.
     */
    fun requestEmojiPack(baseView: BaseView, code: Int = 0) {
        val params = HashMap<String, String>()
        val url = HttpUtil.buildApiUrl("/japi/social/emojiPack")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            ChatFacePackCallback(baseView, code)
        )
    }

    /**
     * invent is passed to RequestSigner.addPagingParamsAlt in the position where most other
     * callers pass the constant true. page and size default to 1 and 10, and HeadLineCallback gets
     * the answer.
     */
    fun requestHeadlineList(baseView: BaseView, invent: Boolean = false, page: Int = 1, size: Int = 10, code: Int = 0) {
        HttpRequester.get(
            HttpUtil.buildMainUrl("/api/v3/user/headline/list"),
            RequestSigner.addPagingParamsAlt(HashMap<String, String>(), invent, page, size),
            HeadLineCallback(baseView, code)
        )
    }

    /**
     * Starts a mobile game using only gameId. Unlike startGame, it reads no cached room, node,
     * ping or archive settings. It uses the same GameStatusCallback4, which gets requestCode and
     * gameId.
     */
    fun startMobileGame(baseView: BaseView, gameId: Long, requestCode: Int = 0) {
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/startMobileGame")
        val params = HashMap<String, String>().apply {
            put("gameId", gameId.toString())
        }
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            GameStatusCallback4(baseView, requestCode, gameId)
        )
    }

    //实名认证，人脸次数查询
    fun requestFaceAuthCount(baseView: BaseView, code: Int = 0) {
        // Reads how many face checks remain. Only the common fields are sent, and
        // FaceCertifyCallback gets the answer. loadFaceAuthCount forwards here.
        HttpRequester.get(
            HttpUtil.buildMainUrl("/api/user/v1/info/face/auth/count"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            FaceCertifyCallback(baseView, code)
        )
    }

    /**
     * Requests the recently played games. partyVersion is sent as the fixed string "250211", as in
     * several other party requests here.
     */
    fun requestRecentlyPlayed(baseView: BaseView, code: Int = 0) {
        val url = HttpUtil.buildApiUrl("/japi/yoo/mityoo/home/recentlyPlayed")
        val params = HashMap<String, String>()
        params.put("partyVersion", "250211")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            RecentPlayGamesCallback(baseView, code)
        )
    }

    /**
     * Works like startGame but switches games. requestCode 258 takes the place of 257 for the
     * open-room settings, and 274 takes the place of 273 for the share number. It always posts to
     * the same path, never reads party_room_id or party_level_id, and its answer goes to a generic
     * handler.
     */
    fun changeGame(baseView: BaseView, gameId: Long, requestCode: Int = 0) {
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/changeGame")
        val params = HashMap<String, String>().apply {
            put("gameId", gameId.toString())
            put("afterAuthCheck", "1")
            put("offlinePaid", "1")
            put("ssPlay", "1")
            //开房换游戏时附带房间设置
            if (requestCode == 258) {
                put("isApplyRelay", "${CacheMemoryStaticUtils.get<Any>("start_mode")}")
                put("isUpdatePass", CacheMemoryStaticUtils.get("update_password", "0"))
                put("roomName", CacheMemoryStaticUtils.get("room_name"))
                put("isShow", if (CacheMemoryStaticUtils.get("room_public", false) as Boolean) "1" else "0")
                val roomPass = CacheMemoryStaticUtils.get<String>("room_password", null)
                if (!TextUtils.isEmpty(roomPass)) {
                    put("roomPassword", roomPass)
                }
                CacheMemoryStaticUtils.put("open_room_first_back", true)
                if (CacheMemoryStaticUtils.get<Int?>("request_id") == 274) {
                    // Here "archive_share_no" is read through CacheMemoryStaticUtils.get, whereas startGame reads it
                    // through CacheMemoryStaticUtils.get with "". Keep this difference in mind when aligning the two.
                    put("archiveShareNo", CacheMemoryStaticUtils.get("archive_share_no"))
                }
                if ((CacheMemoryStaticUtils.get("room_cover_id", 0) as Number).toInt() > 0) {
                    put("roomCoverImgId", "${CacheMemoryStaticUtils.get<Any>("room_cover_id")}")
                }
            }
            // Outside the open-room branch, requestCode 274 adds the share number on its own. When
            // requestCode is 258 and request_id is 274, the branch above has already added it.
            if (requestCode == 274) {
                put("archiveShareNo", CacheMemoryStaticUtils.get("archive_share_no"))
            }

            // Ping handling matches startGame. Cached ping results go out as JSON under nodeDelay.
            // Otherwise GameManager.requestGameSwitch is called and no nodeDelay is sent.
            if (GameManager.getInstance().getPingResults().size > 0) {
                put("nodeDelay", GsonUtils.toJson(GameManager.getInstance().getPingResults()))
            } else {
                GameManager.getInstance().requestGameSwitch()
            }
            // These blocks remove their cache keys just as startGame does. Whichever of the two
            // calls runs first takes the node, mod, room type and archive values.
            if ((CacheMemoryStaticUtils.get("game_start_select_node_id", 0) as Number).toInt() > 0) {
                put("nodeId", "${CacheMemoryStaticUtils.get("game_start_select_node_id", 0)}")
                CacheMemoryStaticUtils.remove("game_start_select_node_id")
            }
            if ((CacheMemoryStaticUtils.get("associated_mod_id", 0) as Number).toInt() > 0) {
                put("modId", "${CacheMemoryStaticUtils.get("associated_mod_id", 0)}")
                CacheMemoryStaticUtils.remove("associated_mod_id")
            }
            if ((CacheMemoryStaticUtils.get("room_type", 0) as Number).toInt() > 0) {
                put("type", "${CacheMemoryStaticUtils.get("room_type", 0)}")
                CacheMemoryStaticUtils.remove("room_type")
            }
            if (CacheMemoryStaticUtils.get("archive_id_$gameId", "").length > 0) {
                put("archiveId", CacheMemoryStaticUtils.get("archive_id_$gameId", ""))
                CacheMemoryStaticUtils.remove("archive_id_$gameId")
            }
        }

        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Any>(baseView, requestCode) {}
        )
    }

    /**
     * Starts a face check for scene_type. The scene is also passed to ActivityJsonCallback, so the
     * answer can be matched to the scene that asked for it.
     */
    fun initFaceAuth(baseView: BaseView, scene_type: String, code: Int = 0) {
        val params = HashMap<String, String>()
        params.put("scene_type", scene_type)
        HttpRequester.post(
            HttpUtil.buildMainUrl("/api/user/v1/info/face/auth/init"),
            RequestSigner.addCommonParamsOptional(params, true),
            ActivityJsonCallback(baseView, code, scene_type)
        )
    }

    //房间列表获取
    fun requestRoomPage(baseView: BaseView, roomType: Int, page: Int = 1, pageSize: Int = 20, code: Int = 0) {
        // Requests a page of the room list by POST, paging through
        // RequestSigner.addPagingParamsSizeKey. loadPartyRoomList sends the same fields by GET
        // with addPagingParamsAlt and delivers the answer to a fragment.
        val params = HashMap<String, String>()
        params.put("roomType", roomType.toString())
        params.put("partyVersion", "250211")
        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/mityoo/room/page"),
            RequestSigner.addPagingParamsSizeKey(params, true, page, pageSize),
            object : ResultHandler<Any>(baseView, code) {}
        )
    }

    /**
     * Each device field is added only when non-empty. A blank device id therefore leaves the
     * "devId" key out rather than sending "".
     */
    fun requestTyFast(baseView: BaseView, code: Int = 0) {
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/tyFast")
        val params = HashMap<String, String>().apply {
            val dsspInfo = HttpUtil.buildDsspReport()
            if (!TextUtils.isEmpty(dsspInfo.yoo_DevID)) {
                put("devId", dsspInfo.yoo_DevID)
            }
            if (!TextUtils.isEmpty(dsspInfo.yoo_DevUuid)) {
                put("devUuid", dsspInfo.yoo_DevUuid)
            }
            if (!TextUtils.isEmpty(dsspInfo.yoo_OsVer)) {
                put("osVer", dsspInfo.yoo_OsVer)
            }
        }
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Any>(baseView, code) {}
        )
    }

    /**
     * 人脸识别查询
     * 根据 certify_id 查询人脸识别结果
     */
    fun queryFaceAuth(baseView: BaseView, certify_id: String, scene_type: String, code: Int = 0) {
        // Queries the result of face check certify_id in scene scene_type, with
        // ActivityResultCallback getting the answer. requestAuthStatus reads the same path without
        // these two fields.
        val params = HashMap<String, String>()
        params.put("certify_id", certify_id)
        params.put("scene_type", scene_type)
        HttpRequester.get(
            HttpUtil.buildMainUrl("/api/user/v1/info/face/auth/query"),
            RequestSigner.addCommonParamsOptional(params, true),
            ActivityResultCallback(baseView, code)
        )
    }

    /**
     * callBack runs only when the answer carries data. A success with null data, or any failure,
     * never calls it.
     */
    fun searchRoom(baseView: BaseView, roomNo: String, callBack: ((RoomPartySearchInfo) -> Unit)?) {
        val params = HashMap<String, String>()
        params["roomNo"] = roomNo
        val url = HttpUtil.buildApiUrl("/japi/yoo/mityoo/home/room/search")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<RoomPartySearchInfo>(baseView, 0) {
                override fun handle(bean: ResponseItem<RoomPartySearchInfo>) {
                    val partyRoomBean = bean.data
                    if (callBack != null && partyRoomBean != null) {
                        callBack.invoke(partyRoomBean)
                    }
                }
            }
        )
    }

    /**
     * Uses a shop prop in a party game. The arguments map to keys as follows: archiveId goes out
     * as "useUid", batchNo as "serialNo", sectionKey as "goodsCode" and archiveShareNo as
     * "avatarFrameId". The optional strings are sent only when non-empty, and the Int only when
     * non-null.
     */
    fun useShopProp(
        baseView: BaseView,
        gameId: Long,
        archiveId: Long,
        batchNo: String? = null,
        sectionKey: String? = null,
        archiveShareNo: Int? = null,
        code: Int = 0
    ) {
        val params = HashMap<String, String>().apply {
            put("gameId", gameId.toString())
            put("useUid", archiveId.toString())
            if (!batchNo.isNullOrEmpty()) {
                put("serialNo", batchNo)
            }
            if (!sectionKey.isNullOrEmpty()) {
                put("goodsCode", sectionKey)
            }
            if (archiveShareNo != null) {
                put("avatarFrameId", archiveShareNo.toString())
            }
        }

        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/partyGame/op/useShopProp"),
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Any>(baseView, code) {}
        )
    }

    /**
     * Joins the world channel of gameId. JoinWorldChannelCallback also receives gameId.
     */
    fun joinWorldChannel(baseView: BaseView, gameId: Long, code: Int = 0) {
        val params = HashMap<String, String>()
        params.put("gameId", gameId.toString())
        val url = HttpUtil.buildApiUrl("/japi/yoo/partyGame/joinWorldChannel")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            JoinWorldChannelCallback(baseView, code, gameId)
        )
    }

    /**
     * Requests the friends' places for gameId with the fixed partyVersion. getFriendSpace forwards
     * here with the default code 0.
     */
    fun requestFriendSpace(baseView: BaseView, gameId: Long, code: Int = 0) {
        val params = HashMap<String, String>()
        params.put("gameId", gameId.toString())
        params.put("partyVersion", "250211")
        val url = HttpUtil.buildApiUrl("/japi/yoo/partyGame/data/friendSpace")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            FriendSpaceCallback(baseView, code)
        )
    }

    /**
     * Requests the detail of the live roomSerial. requestLiveEndCount forwards here and turns a
     * null serial into "".
     */
    fun requestLiveDetail(baseView: BaseView, roomSerial: String, code: Int = 0) {
        val params = HashMap<String, String>()
        params.put("roomSerial", roomSerial)
        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/v2/room/live/detail"),
            RequestSigner.addCommonParamsOptional(params, true),
            LiveEndCountCallback3(baseView, code)
        )
    }

    /**
     * Requests the avatar of userId. size is a string and is passed through unchanged.
     */
    fun requestOtherAvatar(baseView: BaseView, userId: String, size: String, code: Int = 0) {
        val params = HashMap<String, String>()
        params.put("user_id", userId)
        params.put("size", size)
        HttpRequester.get(
            HttpUtil.buildMainUrl("/api/v3/user/other/avatar"),
            RequestSigner.addCommonParamsOptional(params, true),
            PersonalAvatarCallback(baseView, code)
        )
    }

    /**
     * Each filter is sent only when positive, so with both at 0 the map holds only the common
     * fields. For example, gameType 3 with isFast 0 sends gameType "3" alone.
     */
    fun requestGameChannelSize(baseView: BaseView, gameType: Int = 0, isFast: Int = 0, code: Int = 0) {
        val params = HashMap<String, String>().apply {
            if (gameType > 0) {
                put("gameType", gameType.toString())
            }
            if (isFast > 0) {
                put("isFast", isFast.toString())
            }
        }
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/gameChannelSize")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Any>(baseView, code) {}
        )
    }

    /**
     * page and size go into the map as plain strings, and the answer goes to a generic handler.
     * loadLiveRecords posts to the same path through signed and delivers the answer to
     * GamePlayRecordsFragment.
     */
    fun requestLiveRecords(baseView: BaseView, page: Int, size: Int, code: Int = 0) {
        val params = HashMap<String, String>()
        params.put("page", page.toString())
        params.put("size", size.toString())
        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/v2/room/live/records"),
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Any>(baseView, code) {}
        )
    }

    /**
     * Connects to virtual pad virtualShankNo. On success, callBack gets the whole ResponseItem.
     */
    fun connectVirtualPad(
        baseView: BaseView,
        virtualShankNo: String,
        callBack: ((ResponseItem<ConnectVkPadBean>) -> Unit)?,
        errorCallBack: ((Throwable) -> Unit)? = null
    ) {
        val params = HashMap<String, String>().apply {
            put("virtualShankNo", virtualShankNo)
        }
        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/virtual/connection"),
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<ConnectVkPadBean>(baseView, 0) {
                override fun handle(bean: ResponseItem<ConnectVkPadBean>) {
                    if (callBack != null) {
                        callBack.invoke(bean)
                    }
                }

                // On failure only errorCallBack runs, with the message and code of the refusal.
                // callBack is not invoked on this path.
                override fun error(message: String?) {
                    super.error(message)
                    errorCallBack?.invoke(ApiException(message, errorCode))
                }
            }
        )
    }

    /**
     * Refreshes the float ball with fixed flags. callback runs only on success and receives no
     * data. getGameFloatBall sends the same flags by GET.
     */
    fun requestFloatBall(baseView: BaseView, code: Int = 0, callback: (() -> Unit)? = null) {
        val params = HashMap<String, String>().apply {
            put("supportPk", "2")
            put("convertMode", "0")
            put("needRoomCount", "1")
        }
        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/game/floatBall"),
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Any>(baseView, code) {
                override fun handle(bean: ResponseItem<Any>) {
                    callback?.invoke()
                }
            }
        )
    }

    /**
     * This is the only request here whose common fields are added with false rather than true.
     * gamedId is sent as "gameId".
     */
    fun requestMarketGameInfo(gamedId: Long, baseView: BaseView, code: Int = 0) {
        val params = HashMap<String, String>()
        params["gameId"] = gamedId.toString()
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/marketGameInfo")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, false),
            object : ResultHandler<Any>(baseView, code) {}
        )
    }

    /**
     * Leaves the party room using only the common fields. callback runs only on success.
     */
    fun exitPartyRoom(baseView: BaseView, callback: (() -> Unit)? = null) {
        val url = HttpUtil.buildApiUrl("/japi/yoo/mityoo/room/exit")
        val params = HashMap<String, String>()
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Any>(baseView, 0) {
                override fun handle(bean: ResponseItem<Any>) {
                    callback?.invoke()
                }
            }
        )
    }

    /**
     * bannerWidth always gets the larger of the two screen sides and bannerHeight the smaller,
     * whatever the orientation. For example, sides of 1080 and 2340 send bannerWidth "2340" and
     * bannerHeight "1080". Equal sides take the else branch and send the same value twice.
     */
    fun requestGameInfo(baseView: BaseView, gameId: Long, code: Int = 0) {
        val params = HashMap<String, String>().apply {
            put("gameId", gameId.toString())
            val screenHeightDP = ScreenUtils.getScreenWidth()
            val screenWidthDP = ScreenUtils.getScreenHeight()
            //横幅宽取较大的一边
            if (screenHeightDP > screenWidthDP) {
                put("bannerWidth", "$screenHeightDP")
                put("bannerHeight", "$screenWidthDP")
            } else {
                put("bannerWidth", "$screenWidthDP")
                put("bannerHeight", "$screenHeightDP")
            }
        }
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/info")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            GameItemCallback(baseView, code)
        )
    }

    /**
     * The answer goes to GdArchiveFragment, as in requestSocietyArchives. Here it is parsed as a
     * list of LastArchiveBean.UserArchive and handed to updateMyArchives.
     */
    fun requestMyArchives(baseView: BaseView, gameId: Long, code: Int = 0) {
        val params = HashMap<String, String>()
        params.put("gameId", gameId.toString())
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/myArchives")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            HttpUtil.deliver<com.valvavia.sly.android.fragment.game.GdArchiveFragment, List<com.valvavia.sly.android.bean.game.LastArchiveBean.UserArchive>>(baseView, code) { updateMyArchives(it) }
        )
    }

    /**
     * Loads vote id for editing, with VoteItemCallback getting the answer. loadVoteItem widens an
     * Int id to Long and calls this method.
     */
    fun requestVoteItem(baseView: BaseView, id: Long, code: Int = 0) {
        val params = HashMap<String, String>()
        params.put("id", id.toString())
        val url = HttpUtil.buildApiUrl("/japi/cmnt/vote/item")
        HttpRequester.get(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            VoteItemCallback(baseView, code)
        )
    }

    /**
     * Requests the last archive of gameId, with LastArchiveCallback getting the answer.
     * loadLastArchive forwards here.
     */
    fun requestLastArchive(baseView: BaseView, gameId: Long, code: Int = 0) {
        val params = HashMap<String, String>()
        params.put("gameId", gameId.toString())
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/lastArchive")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            LastArchiveCallback(baseView, code)
        )
    }

    /**
     * A negative id, which is the default -1, leaves "id" out and creates a vote. An id of 0 or
     * more edits that vote. title, options and end_at are sent exactly as given.
     */
    fun submitVote(
        baseView: BaseView, title: String, options: String, end_at: String, id: Long = -1L, code: Int = 0
    ) {
        val url = HttpUtil.buildApiUrl("/japi/cmnt/vote/submit")
        val params = HashMap<String, String>().apply {
            if (id >= 0) {
                put("id", id.toString())
            }
            put("title", title)
            put("options", options)
            put("end_at", end_at)
        }
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            VoteJsonCallback(baseView, code)
        )
    }

    /**
     * Requests the game nodes using only the common fields. NodeListCallback gets the list.
     */
    fun requestGameNodes(baseView: BaseView, code: Int = 0) {
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/node")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            NodeListCallback(baseView, code)
        )
    }

    /**
     * Posts the load-tip request for gameId to a generic handler. getGameInfo asks the same path
     * by GET and delivers a list of strings to GameLoadingView.
     */
    fun requestLoadTip(baseView: BaseView, gameId: Long, code: Int = 0) {
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/loadTip")
        val params = HashMap<String, String>().apply {
            put("gameId", gameId.toString())
        }
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Any>(baseView, code) {}
        )
    }

    /**
     * Deletes the user's live records. The apply block is empty, so only the common fields go out.
     * clearLiveRecords forwards here.
     */
    fun deleteLiveRecords(baseView: BaseView, code: Int = 0) {
        val url = HttpUtil.buildApiUrl("/japi/yoo/v2/room/live/delete")
        val params = HashMap<String, String>().apply { }
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            LiveRecordCallback(baseView, code)
        )
    }

    /**
     * Requests the official archives of gameId, with OfficialListCallback getting the answer.
     */
    fun requestOfficeArchives(baseView: BaseView, gameId: Long, code: Int = 0) {
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/officeArchives")
        val params = HashMap<String, String>()
        params.put("gameId", gameId.toString())
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            OfficialListCallback(baseView, code)
        )
    }

    /**
     * Requests the world channels of gameId. The answer stays untyped.
     */
    fun requestWorldChannels(baseView: BaseView, gameId: Long, code: Int = 0) {
        val params = HashMap<String, String>()
        params.put("gameId", gameId.toString())
        val url = HttpUtil.buildApiUrl("/japi/yoo/partyGame/getWorldChannels")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Any>(baseView, code) {}
        )
    }

    /**
     * Sends the game move with the fixed offlinePaid and ssPlay flags and no game id.
     */
    fun requestGameMove(baseView: BaseView, code: Int = 0) {
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/move")
        val params = HashMap<String, String>().apply {
            put("offlinePaid", "1")
            put("ssPlay", "1")
        }
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Any>(baseView, code) {}
        )
    }

    /**
     * Requests the rooms recommended beside ddRid for gameId, with the fixed partyVersion.
     * getRecommendRoomList passes "" for a null ddRid.
     */
    fun requestMoreRooms(baseView: BaseView, ddRid: String, gameId: Long, code: Int = 0) {
        val url = HttpUtil.buildApiUrl("/japi/yoo/partyGame/data/moreRooms")
        val params = HashMap<String, String>().apply {
            put("ddRid", ddRid)
            put("gameId", gameId.toString())
            put("partyVersion", "250211")
        }
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            PartyGameRoomListCallback(baseView, code)
        )
    }

    /**
     * Requests the party game's quick replies for gameId. This is a different path from
     * quickReply, which reads chat greetings.
     */
    fun requestQuickReply(baseView: BaseView, gameId: Long, code: Int = 0) {
        val url = HttpUtil.buildApiUrl("/japi/yoo/partyGame/quickReply")
        val params = HashMap<String, String>().apply {
            put("gameId", gameId.toString())
        }
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Any>(baseView, code) {}
        )
    }

    //报名
    fun signUpActivity(baseView: BaseView, activityId: String, batchNo: String? = null, code: Int = 0) {
        // batchNo is sent only when JsonTextUtils.isBlankOrNull reports it is not blank. The !!
        // below runs only for a value that passed that check.
        val params = HashMap<String, String>()
        params.put("activityId", activityId)
        if (!JsonTextUtils.isBlankOrNull(batchNo)) {
            params.put("batchNo", batchNo!!)
        }
        val url = HttpUtil.buildApiUrl("/japi/social/activity/sign")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            SignSuccessCallback(baseView, code)
        )
    }

    /**
     * Ends a game. force is sent only when non-zero, closeRoom as "true" or "false" only when
     * given, and cScene as "c_scene" only when non-null. For example, force 1 with closeRoom false
     * sends id, force "1" and closeRoom "false". LiveEndCountCallback gets the result.
     */
    fun finishGame(
        baseView: BaseView,
        gamedId: Long,
        force: Int = 0,
        requestCode: Int = 0,
        closeRoom: Boolean? = null,
        cScene: String? = null
    ) {
        val params = HashMap<String, String>().apply {
            put("id", gamedId.toString())
            if (force != 0) {
                put("force", "$force")
            }
            if (closeRoom != null) {
                put("closeRoom", "$closeRoom")
            }
            if (cScene != null) {
                put("c_scene", "$cScene")
            }
        }
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/over")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            LiveEndCountCallback(baseView, requestCode)
        )
    }

    /**
     * 结束游戏对战
     */
    fun finishGameWithCallback(baseView: BaseView, gamedId: Long, force: Int = 0, callback: ((Long) -> Unit)?) {
        // Uses the same path and fields as finishGame, without closeRoom and c_scene. The callback
        // gets the Long data, or 0 when the data is null, and it is not called on failure.
        val params = HashMap<String, String>().apply {
            put("id", gamedId.toString())
            if (force != 0) {
                put("force", "$force")
            }
        }
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/over")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Long>(baseView, 0) {
                override fun handle(bean: ResponseItem<Long>) {
                    if (callback != null) {
                        callback.invoke(bean.data ?: 0L)
                    }
                }
            }
        )
    }

    /**
     * Reads the pass entrance by GET. callBack sees only a success. loadPassEntrance forwards
     * here.
     */
    fun requestPassEntrance(baseView: BaseView, callBack: ((ResponseItem<JsonObject>) -> Unit)?) {
        HttpRequester.get(
            HttpUtil.buildApiUrl("/japi/social/pass/user/entrance"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            object : ResultHandler<JsonObject>(baseView, 0) {
                override fun handle(bean: ResponseItem<JsonObject>) {
                    if (callBack != null) {
                        callBack.invoke(bean)
                    }
                }
            }
        )
    }

    //兑换道具
    fun redeemGoods(baseView: BaseView, goodsCode: String, code: Int = 0) {
        // goods_num is fixed at 1, and PropsBuyCallback also gets goodsCode. exchangeGoods
        // forwards here. purchaseGoods uses the same callback with the buy path.
        val params = HashMap<String, String>().apply {
            put("goods_code", goodsCode)
            put("goods_num", "1")
            put("type", "shopCenterRedeem")//shopCenterRedeem=商城兑换
        }
        val url = HttpUtil.buildMainUrl("/api/v3/goods/redeem")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            PropsBuyCallback(baseView, code, goodsCode)
        )
    }

    //活动签到列表
    fun requestActivitySignList(baseView: BaseView, activityId: String, code: Int = 0) {
        // Requests the sign-ups of activityId, with ActivitySignListCallback getting the answer.
        // loadSignList forwards here.
        val params = HashMap<String, String>()
        params.put("activityId", activityId)
        val url = HttpUtil.buildApiUrl("/japi/social/activity/sign/list")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            ActivitySignListCallback(baseView, code)
        )
    }

    /**
     * Queries the payment order_no. NativePayCallback gets the order number too, so it can match
     * the answer to its order.
     */
    fun queryPayment(baseView: BaseView, order_no: String, code: Int = 0) {
        val params = HashMap<String, String>().apply {
            put("order_no", order_no)
        }
        val url = HttpUtil.buildMainUrl("/api/v3/payment/query")
        HttpRequester.get(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            NativePayCallback(baseView, code, order_no)
        )
    }

    /**
     * gamedId goes out as "gameId", and usedId goes out as "printerUid". printData is sent exactly
     * as given.
     */
    fun savePrint(baseView: BaseView, gamedId: Long, printData: String, usedId: Long, code: Int = 0) {
        val params = HashMap<String, String>().apply {
            put("gameId", gamedId.toString())
            put("printData", printData)
            put("printerUid", usedId.toString())
        }
        val url = HttpUtil.buildApiUrl("/japi/yoo/partyGame/user/savePrint")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<JsonObject>(baseView, code) {}
        )
    }

    /**
     * Requests the gamepad client types. callBack sees only a success. loadGamepadClientTypes
     * forwards here.
     */
    fun requestGamepadClientTypes(baseView: BaseView, callBack: ((ResponseItem<List<VkLoginDeviceBean>>) -> Unit)?) {
        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/gamepad/app/clientTypes"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            object : ResultHandler<List<VkLoginDeviceBean>>(baseView, 0) {
                override fun handle(bean: ResponseItem<List<VkLoginDeviceBean>>) {
                    if (callBack != null) {
                        callBack.invoke(bean)
                    }
                }
            }
        )
    }

    /**
     * followerId is sent only when non-empty. bannedStatus goes both into the map and to
     * PermissionsCallback. requestPermissions forwards here.
     */
    fun requestFollowPermissions(baseView: BaseView, bannedStatus: Int, followerId: String? = null, code: Int = 0) {
        val url = HttpUtil.buildApiUrl("/japi/social/fw/getPermissions")
        val params = HashMap<String, String>().apply {
            put("bannedStatus", bannedStatus.toString())
            if (!followerId.isNullOrEmpty()) {
                put("followerId", followerId)
            }
        }
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            PermissionsCallback(baseView, code, bannedStatus)
        )
    }

    /**
     * Works like connectVirtualPad but for gamepadNo. shareType is sent under "ticket" whenever it
     * is non-null, so an empty string still goes in. On failure only errorCallBack runs, with an
     * ApiException built from the message and the handler's errorCode.
     */
    fun connectGamepad(
        baseView: BaseView,
        gamepadNo: String,
        shareType: String? = null,
        callBack: ((ResponseItem<ConnectVkPadBean>) -> Unit)?,
        errorCallBack: ((Throwable) -> Unit)? = null
    ) {
        val params = HashMap<String, String>().apply {
            put("gamepadNo", gamepadNo)
            if (shareType != null) {
                put("ticket", shareType)
            }
        }
        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/gamepad/app/connection"),
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<ConnectVkPadBean>(baseView, 0) {
                override fun handle(bean: ResponseItem<ConnectVkPadBean>) {
                    if (callBack != null) {
                        callBack.invoke(bean)
                    }
                }

                override fun error(message: String?) {
                    super.error(message)
                    errorCallBack?.invoke(ApiException(message, errorCode))
                }
            }
        )
    }

    /**
     * after_auth_check "1" is added only when the view passed in is a GameManager. Otherwise only
     * the common fields go out.
     */
    fun preCheckAuthorize(baseView: BaseView, gameId: Long = 0L, code: Int = 0) {
        val params = HashMap<String, String>()
        if (baseView is GameManager) {
            params.put("after_auth_check", "1")
        }

        HttpRequester.get(
            HttpUtil.buildMainUrl("/api/v3/user/authorize/pre-check"),
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Any>(baseView, code) {}
        )
    }

    //检查是否分享过该用户
    fun checkShared(
        baseView: BaseView,
        uid: Long, isShare: Boolean, requestCode: Int = 0, callBack: ((uid: Long, item: ResponseItem<Any?>) -> Unit)?
    ) {
        // With isShare true, no request is made. callBack runs at once, in this call, with a new
        // ResponseItem whose code is 0 and whose data is empty. Otherwise the server is asked, and
        // callBack gets uid with the real answer; failures do not reach it.
        if (isShare) {
            if (callBack != null) {
                val item = ResponseItem<Any?>()
                item.code = 0
                callBack.invoke(uid, item)
            }
        } else {
            val params = HashMap<String, String>()
            params["target_user_id"] = uid.toString()
            HttpRequester.get(
                HttpUtil.buildApiUrl("/japi/cmnt/post/share/check"),
                RequestSigner.addCommonParamsOptional(params, true),
                object : ResultHandler<Any?>(baseView, requestCode) {
                    override fun handle(bean: ResponseItem<Any?>) {
                        if (callBack != null) {
                            callBack.invoke(uid, bean)
                        }
                    }
                }
            )
        }
    }

    /**
     * Enters the gamepad for enterClientType. callBack sees only a success.
     */
    fun enterGamepad(baseView: BaseView, enterClientType: String, callBack: ((ResponseItem<GamePadBean>) -> Unit)?) {
        val params = HashMap<String, String>()
        params["enterClientType"] = enterClientType
        val url = HttpUtil.buildApiUrl("/japi/yoo/gamepad/app/enter")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<GamePadBean>(baseView, 0) {
                override fun handle(bean: ResponseItem<GamePadBean>) {
                    if (callBack != null) {
                        callBack.invoke(bean)
                    }
                }
            }
        )
    }

    /**
     * Performs the same pre-check as preCheckAuthorize, with the same GameManager rule. In
     * addition, callback runs on success and receives no data.
     */
    fun preCheckAuthorizeWithCallback(baseView: BaseView, code: Int = 0, callback: (() -> Unit)? = null) {
        val params = HashMap<String, String>()
        if (baseView is GameManager) {
            params.put("after_auth_check", "1")
        }
        HttpRequester.get(
            HttpUtil.buildMainUrl("/api/v3/user/authorize/pre-check"),
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Any>(baseView, code) {
                override fun handle(bean: ResponseItem<Any>) {
                    if (callback != null) {
                        callback.invoke()
                    }
                }
            }
        )
    }

    /**
     * No view is given to the handler, which gets null, and the result is not passed on anywhere
     * here. overGamepad forwards here.
     */
    fun endGamepad(gamepadNo: String) {
        val params = HashMap<String, String>()
        params["gamepadNo"] = gamepadNo
        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/gamepad/app/over"),
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Any>(null, 0) {}
        )
    }

    //用户动态
    fun requestUserPostImages(
        baseView: BaseView,
        userId: String?,
        type: Int,
        page: Int,
        size: Int = 10,
        code: Int = 0
    ) {
        // user_id is sent only when non-empty, and type is always sent. page and size go through
        // addPagingParamsAlt, and RecentDynamicCallback gets the answer. loadPostList forwards
        // here.
        val params = HashMap<String, String>().apply {
            if (!userId.isNullOrEmpty()) {
                put("user_id", userId)
            }
            put("type", "$type")
        }
        HttpRequester.get(
            HttpUtil.buildApiUrl("/japi/cmnt/user/post/image/list"),
            RequestSigner.addPagingParamsAlt(params, true, page, size),
            RecentDynamicCallback(baseView, code)
        )
    }

    /**
     * callBack gets the Int data, or 0 when it is null. callBack is not called on failure.
     */
    fun reportGamepad(baseView: BaseView, gamepadNo: String, callBack: ((Int) -> Unit)?) {
        val params = HashMap<String, String>()
        params["gamepadNo"] = gamepadNo
        val url = HttpUtil.buildApiUrl("/japi/yoo/gamepad/app/report")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Int>(baseView, 0) {
                override fun handle(bean: ResponseItem<Int>) {
                    if (callBack != null) {
                        callBack.invoke(bean.data ?: 0)
                    }
                }
            }
        )
    }

    //取消确认
    fun cancelConfirm(baseView: BaseView, gamdId: Long, code: Int = 0) {
        // The game is sent under the key "id". The answer stays untyped.
        val params = HashMap<String, String>().apply {
            put("id", gamdId.toString())
        }
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/cancelConfirm")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Any>(baseView, code) {}
        )
    }

    //退出房间
    fun exitRoom(baseView: BaseView, code: Int = 0) {
        // Both quit events are posted before the request is sent, so they go out whether or not
        // the server call succeeds. The overload that takes next posts the same events and hands
        // next to VoidActionCallback.
        EventBus.getDefault().post(QuitRoomByAppEvent(RoomDetailActivityV2::class.java))
        EventBus.getDefault().post(QuitRoomByAppEvent(RaceRoomActivity::class.java))
        val url = HttpUtil.buildApiUrl("/japi/yoo/v2/room/exit")
        val params = HashMap<String, String>()
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<JsonObject>(baseView, code) {}
        )
    }

    /**
     * Cancels the queue for the game sent as "id". GameStatusRefreshCallback gets the answer.
     */
    fun cancelQueue(baseView: BaseView, gamedId: Long, code: Int = 0) {
        val params = HashMap<String, String>().apply {
            put("id", gamedId.toString())
        }
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/cancelQue")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            GameStatusRefreshCallback(baseView, code)
        )
    }

    /**
     * loginId is sent as "popup_sign_id" and is also given to GameSignCallback. sign forwards
     * here.
     */
    fun applySignAward(baseView: BaseView, popupId: Long, loginId: Long, code: Int = 0) {
        val params = HashMap<String, String>().apply {
            put("popup_id", popupId.toString())
            put("popup_sign_id", loginId.toString())
        }
        val url = HttpUtil.buildMainUrl("/api/v3/game/popup/sign/award/apply")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            GameSignCallback(baseView, code, loginId))
    }

    fun cancelQuickJoin(baseView: BaseView, gameId: Long?, code: Int = 0) {
        val params = HashMap<String, String>().apply {
            put("gameId", gameId.toString())
        }
        val url = HttpUtil.buildApiUrl("/japi/yoo/partyGame/cancelQuickJoin")
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Any>(baseView, code) {}
        )
    }

    /**
     * Posts to the v2 pre-start path with the same offlinePaid and ssPlay flags as startGame, but
     * with no room, node or ping fields.
     */
    fun preStartGame(baseView: BaseView, gameId: Long, code: Int = 0) {
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/preStart/v2")
        val params = HashMap<String, String>().apply {
            put("gameId", gameId.toString())
            put("offlinePaid", "1")
            put("ssPlay", "1")
            // The per-game archive id is read here but its key is not passed to CacheMemoryStaticUtils.remove. A following
            // startGame or changeGame for the same gameId therefore still finds and sends it.
            if (CacheMemoryStaticUtils.get("archive_id_$gameId", "").length > 0) {
                put("archiveId", CacheMemoryStaticUtils.get("archive_id_$gameId", ""))
            }
        }
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Any>(baseView, code) {}
        )
    }

    /**
     * gameId goes out as "type" and game_type as "subType". otherUid is sent only for a uid above
     * 0, and onlyUserRank only when onlyRank is true. For example, gameId 5, game_type 2 and uid 0
     * send type "5", subType "2", plus the fixed types and needRoomNotPlay.
     */
    fun requestRoomRankList(
        baseView: BaseView, gameId: Int, game_type: Int, uid: Long = 0, onlyRank: Boolean = false, code: Int = 0
    ) {
        val params = HashMap<String, String>().apply {
            if (uid > 0) {
                put("otherUid", "$uid")
            }
            if (onlyRank) {
                put("onlyUserRank", "1")
            }
            put("type", "$gameId")
            put("subType", "$game_type")
            put("types", "0,1,2,4")
            put("needRoomNotPlay", "1")
        }
        HttpRequester.get(
            HttpUtil.buildApiUrl("/japi/social/game/room/rank/list"),
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Any>(baseView, code) {}
        )
    }

    fun activateCard(
        baseView: BaseView,
        card_id: Int?,
        goods_types: String? = null,
        ship_user_id: String? = null,
        ship_reverse: String? = null,
        code: Int = 0,
    ) {
        // Each string field goes in only when JsonTextUtils.isBlankOrNull returns false. card_id
        // goes in only when non-null.
        val url = HttpUtil.buildMainUrl("/api/v3/user/card/activate")
        val params = HashMap<String, String>().apply {
            if (card_id != null) {
                put("id", "$card_id")
            }
            if (!JsonTextUtils.isBlankOrNull(goods_types)) {
                put("goods_types", "$goods_types")
            }
            if (!JsonTextUtils.isBlankOrNull(ship_user_id)) {
                put("ship_user_id", "$ship_user_id")
            }
            if (!JsonTextUtils.isBlankOrNull(ship_reverse)) {
                put("ship_reverse", "$ship_reverse")
            }
        }
        // The callback depends on the view. GiftSettingFragment gets CardListCallback. Any other
        // view gets a handler that forwards to handleUseCardResult only when the view is a
        // CardSettingFragment and otherwise does nothing with the answer.
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            // The bag's gift page takes the use's answer through CardListCallback (onUseResult).
            if (baseView is com.valvavia.sly.android.fragment.outfit.bag.GiftSettingFragment) CardListCallback(baseView, code)
            else object : ResultHandler<com.valvavia.sly.android.bean.MyCardListBean>(baseView, code) {
                override fun handle(bean: ResponseItem<com.valvavia.sly.android.bean.MyCardListBean>) {
                    (baseView as? com.valvavia.sly.android.fragment.outfit.bag.CardSettingFragment)?.handleUseCardResult(bean, code)
                }
            }
        )
    }

    //当前人在哪些房间还在线
    fun requestSelfOnlineRooms(baseView: BaseView, callBack: ((ResponseItem<RoomSelfOnlineBean>) -> Unit)?) {
        // Requests the rooms the user is still online in. callBack sees only a success.
        // loadSelfOnlineRoom forwards here.
        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/mityoo/room/selfOnline"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            object : ResultHandler<RoomSelfOnlineBean>(baseView, 0) {
                override fun handle(bean: ResponseItem<RoomSelfOnlineBean>) {
                    if (callBack != null) {
                        callBack.invoke(bean)
                    }
                }
            }
        )
    }

    /**
     * baseView may be null here, and RoomIdListCallback gets it as given.
     */
    fun requestSuperManagerIds(baseView: BaseView?, ddRid: String, code: Int = 0) {
        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/v2/room/manager/super/ids"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>().apply {
                put("ddRid", ddRid)
            }, true),
            RoomIdListCallback(baseView, code)
        )
    }

    //确认连接游戏
    fun confirmConnect(baseView: BaseView, gamedId: Long, code: Int = 0) {
        // Confirms the connection for the game sent as "id". GameStatusCallback gets the answer.
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/confirmConnect")
        val params = HashMap<String, String>().apply {
            put("id", gamedId.toString())
        }
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            GameStatusCallback(baseView, code)
        )
    }

    /**
     * A non-null callBack always gets a number: the Long data on success, 1 when the data is null,
     * and 1 on failure after super.error.
     */
    fun reportStartFail(baseView: BaseView, callBack: ((Long) -> Unit)?) {
        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/game/startFail"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            object : ResultHandler<Long>(baseView, 0) {
                override fun handle(bean: ResponseItem<Long>) {
                    if (callBack != null) {
                        callBack.invoke(bean.data ?: 1L)
                    }
                }

                override fun error(message: String?) {
                    super.error(message)
                    if (callBack != null) {
                        callBack.invoke(1L)
                    }
                }
            }
        )
    }

    /**
     * Sends afterAuthCheck "1" along with gameId. GameStartTipCallback also gets gameId.
     */
    fun requestStartTip(baseView: BaseView, gameId: Long, code: Int = 0) {
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/startTip")
        val params = HashMap<String, String>().apply {
            put("gameId", gameId.toString())
            put("afterAuthCheck", "1")
        }
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            GameStartTipCallback(baseView, code, gameId)
        )
    }

    /**
     * Requests the nodes to select for gameId. NodeListCallback2 also gets gameId.
     */
    fun requestSelectNode(baseView: BaseView, gameId: Long, code: Int = 0) {
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/selectNode")
        val params = HashMap<String, String>().apply {
            put("gameId", gameId.toString())
        }
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            NodeListCallback2(baseView, code, gameId)
        )
    }

    /**
     * Confirms the start of the game sent as "id". GameManagerStatusCallback gets the answer.
     */
    fun confirmStart(baseView: BaseView, gamedId: Long, code: Int = 0) {
        val url = HttpUtil.buildApiUrl("/japi/yoo/game/confirmStart")
        val params = HashMap<String, String>().apply {
            put("id", gamedId.toString())
        }
        HttpRequester.post(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            GameManagerStatusCallback(baseView, code)
        )
    }

    //根据游戏id查找对应的历史版本
    fun requestGameVersions(baseView: BaseView, gameId: Long, code: Int = 0) {
        // This is the only request here built with RequestSigner.addBaseParams rather than the
        // common-fields helper, and it passes false.
        val url = HttpUtil.buildMainUrl("/api/web/v1/game/versions")
        val params = HashMap<String, String>()
        params.put("game_id", gameId.toString())
        HttpRequester.get(
            url,
            RequestSigner.addBaseParams(params, false),
            object : ResultHandler<Any>(baseView, code) {}
        )
    }

    /**
     * callBack runs only for a success that carries non-null data. getServerTime, loadServerTime
     * and fetchServerTime all forward here.
     */
    fun requestServerTime(
        baseView: BaseView?,
        code: Int = 0,
        callBack: ((Long) -> Unit)? = null
    ) {
        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/game/server/time"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            object : ResultHandler<Long>(baseView, code) {
                override fun handle(bean: ResponseItem<Long>) {
                    if (callBack != null && bean.data != null) {
                        callBack.invoke(bean.data!!)
                    }
                }
            }
        )
    }

    /** The server's time (ms), handed to callBack. */
    /** The room parameters (modes, limits) of a game, for the open-room page or the room start of [requestCode]. */
    fun requestRoomParam(baseView: BaseView, gameId: Long, requestCode: Int = 0) {
        // gameId.takeIf keeps the id only when it is positive, so an id of 0 or less is passed to
        // signed as null.
        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/v2/room/params"), signed("gameId" to gameId.takeIf { it > 0 }, "types" to "0,1,2,4"),
            RoomParamCallback(baseView, requestCode, gameId)
        )
    }

    /** Orders the props goodsCode (or the outfit outfitId) for the game's player useUid; serialNo is the game's order number. */
    fun requestPropsOrder(baseView: BaseView, gameId: Long, useUid: Long, serialNo: String?, goodsCode: String? = null, outfitId: Any? = null) {
        // Each optional value is passed to signed as is, nulls included. PropsBuyCallback2 gets
        // the answer with code 0.
        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/game/props/order"),
            signed("gameId" to gameId, "useUid" to useUid, "serialNo" to serialNo, "goodsCode" to goodsCode, "outfitId" to outfitId),
            PropsBuyCallback2(baseView, 0)
        )
    }

    /** Buys one of the goods goodsCode with coins; the props order follows. */
    fun purchaseGoods(baseView: BaseView, goodsCode: String) {
        // Posts to the buy path with goods_num as the Int 1. redeemGoods posts to the redeem path
        // with a type field instead, and both use PropsBuyCallback with goodsCode.
        HttpRequester.post(HttpUtil.buildMainUrl("/api/v3/goods/buy"), signed("goods_code" to goodsCode, "goods_num" to 1), PropsBuyCallback(baseView, 0, goodsCode))
    }

    /**
     * This form requires a non-null callBack and fixes the code at 0.
     */
    fun getServerTime(baseView: BaseView?, callBack: (Long) -> Unit) = requestServerTime(baseView, 0, callBack)

    /** The real-name state of the user, before a web page's payment goes on. */
    @JvmStatic
    fun requestAuthStatus(baseView: BaseView) {
        // @JvmStatic lets Java callers call this as a static method on HttpUtilV2. The result
        // block forwards to onRealNameAuthResult only when baseView is a WebViewPopup.
        HttpRequester.get(
            HttpUtil.buildMainUrl("/api/user/v1/info/face/auth/query"), signed(),
            AuthStatusCallback(baseView, 0) { (baseView as? com.valvavia.sly.android.dialog.WebViewPopup)?.onRealNameAuthResult(it) }
        )
    }

    /** The greetings the chat panel offers for a chat with toUserId; type is passed back. */
    @JvmStatic
    fun quickReply(baseView: BaseView, toUserId: Long, type: Int) {
        // type goes both into the query and into ChatOftenPanelCallback.
        HttpRequester.get(HttpUtil.buildApiUrl("/japi/social/chat/quick/reply"), signed("toUserId" to toUserId, "type" to type), ChatOftenPanelCallback(baseView, type))
    }

    /**
     * The parameter named gameId is sent as "id". loadHelpDetail passes a help entry id here.
     */
    fun requestHelpItem(baseView: BaseView, gameId: Int, code: Int = 0) {
        val url = HttpUtil.buildMainUrl("/api/web/v1/content/help/item")
        val params = HashMap<String, String>().apply {
            put("id", gameId.toString())
        }
        HttpRequester.get(
            url,
            RequestSigner.addCommonParamsOptional(params, true),
            GameHelpDetailCallback(baseView, code)
        )
    }

    /**
     * Turns the pairs into a map of Any? values and adds the common fields with true. Values are
     * not converted to strings here; for example, signed("page" to 2) passes the Int 2.
     */
    private fun signed(vararg fields: Pair<String, Any?>) = RequestSigner.addCommonParamsOptional(mapOf(*fields), true)

    /** Clears the signed-in user's live records; the list reloads. */
    fun clearLiveRecords(baseView: BaseView, code: Int = 0) = deleteLiveRecords(baseView, code)

    /** A page of the signed-in user's live records. */
    fun loadLiveRecords(baseView: BaseView, page: Int, size: Int, code: Int = 0) {
        // The block runs against GamePlayRecordsFragment and calls showLiveRecords only when the
        // parsed record bean is non-null.
        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/v2/room/live/records"), signed("page" to page, "size" to size),
            HttpUtil.deliver<com.valvavia.sly.android.fragment.GamePlayRecordsFragment, com.valvavia.sly.android.bean.LiveRecordBean>(baseView, code) {
                it?.let { showLiveRecords(it) }
            }
        )
    }

    /** Redeems one of the goods goodsCode in the shop. */
    fun exchangeGoods(baseView: BaseView, goodsCode: String, code: Int = 0) = redeemGoods(baseView, goodsCode, code)


    /** The game float ball; onResult runs once it is refreshed. */
    fun getGameFloatBall(baseView: BaseView, code: Int = 0, onResult: (() -> Unit)? = null) {
        // Uses GET with the flags passed as numbers through signed, while requestFloatBall posts
        // the same flags as strings. onResult is given to GameFloatBallCallback.
        HttpRequester.get(
            HttpUtil.buildApiUrl("/japi/yoo/game/floatBall"), signed("supportPk" to 2, "convertMode" to 0, "needRoomCount" to 1),
            GameFloatBallCallback(baseView, code, onResult)
        )
    }

    /** The float ball with the match state of the party game gameId. */
    fun getPartyGameMatchStatus(baseView: BaseView, gameId: Any?) {
        // Sends the same fields as getGameFloatBall plus partyGameId, and gives no result
        // callback.
        HttpRequester.get(
            HttpUtil.buildApiUrl("/japi/yoo/game/floatBall"), signed("supportPk" to 2, "convertMode" to 0, "needRoomCount" to 1, "partyGameId" to gameId),
            GameFloatBallCallback(baseView, 0, null)
        )
    }

    /** The loading tips of the game appId. */
    fun getGameInfo(baseView: BaseView, gameId: Long, code: Int = 0) {
        // The answer is delivered to GameLoadingView, and bindResponse runs only for a non-null
        // list.
        HttpRequester.get(
            HttpUtil.buildApiUrl("/japi/yoo/game/loadTip"), signed("gameId" to gameId),
            HttpUtil.deliver<com.valvavia.sly.android.view.game.GameLoadingView, List<String>>(baseView, code) { it?.let { bindResponse(it) } }
        )
    }

    /** A page of a user's guardians. */
    fun getGuardRankList(baseView: BaseView, othersUid: Any? = null, page: Int = 1, pageSize: Int = 20, code: Int = 0) =
        requestGuardList(baseView, othersUid?.toString(), page, pageSize, code)


    /**
     * This form drops the request code, so the answer always comes with code 0. getGuardRankList
     * turns othersUid into a string, so 42L becomes "42", while null stays null and is left out.
     */
    fun getGuardianRankList(baseView: BaseView, othersUid: Any? = null, page: Int = 1, pageSize: Int = 20) =
        getGuardRankList(baseView, othersUid, page, pageSize)

    /** The faces of a face pack. */
    fun loadFaceList(baseView: BaseView, code: String, requestCode: Int = 0) = requestEmoji(baseView, code, requestCode)


    /** The face packs of the chat panel. */
    fun loadFacePacks(baseView: BaseView, code: Int = 0) = requestEmojiPack(baseView, code)


    /** A page of the games of a section, shown as its images. */
    fun loadGameList(baseView: BaseView, section: String, page: Int, size: Int, code: Int = 0) {
        // Unlike requestSectionImages, this also hands section to SectionImageCallback.
        HttpRequester.get(
            HttpUtil.buildMainUrl("/api/web/v1/section/image"),
            RequestSigner.addPagingParamsAlt(mapOf("section_key" to section), true, page, size),
            SectionImageCallback(baseView, code, section)
        )
    }

    /**
     * Forwards to requestGamepadClientTypes unchanged.
     */
    fun loadGamepadClientTypes(baseView: BaseView, callBack: ((ResponseItem<List<VkLoginDeviceBean>>) -> Unit)?) =
        requestGamepadClientTypes(baseView, callBack)

    /** The last archive of a game. */
    fun loadLastArchive(baseView: BaseView, gameId: Long, code: Int = 0) = requestLastArchive(baseView, gameId, code)


    /** A page of the party rooms of a room type. */
    fun loadPartyRoomList(baseView: BaseView, roomType: Int, page: Int = 1, pageSize: Int = 20, code: Int = 0) {
        // Uses GET with addPagingParamsAlt. The parsed HomePartyRoomListBean is handed to bindData
        // on PartyRoomListFragment.
        HttpRequester.get(
            HttpUtil.buildApiUrl("/japi/yoo/mityoo/room/page"),
            RequestSigner.addPagingParamsAlt(mapOf("roomType" to roomType, "partyVersion" to "250211"), true, page, pageSize),
            HttpUtil.deliver<com.valvavia.sly.android.fragment.home.PartyRoomListFragment, com.valvavia.sly.android.bean.home.HomePartyRoomListBean>(baseView, code) {
                bindData(it)
            }
        )
    }

    /**
     * Forwards to requestPassEntrance unchanged.
     */
    fun loadPassEntrance(baseView: BaseView, callBack: ((ResponseItem<JsonObject>) -> Unit)?) = requestPassEntrance(baseView, callBack)

    /** Whether the signed-in user may pay (the pay auth check); type is the request code. */
    fun loadPayAuth(baseView: BaseView, gameId: Long = 0L, type: Int = 0) {
        // game_id is kept only when non-zero, so the default 0 is passed as null. WebViewCallback
        // gets type as its request code plus 0L.
        HttpRequester.get(HttpUtil.buildMainUrl("/api/v3/user/authorize/pre-check"), signed("game_id" to gameId.takeIf { it != 0L }),
            WebViewCallback(baseView, type, 0L))
    }

    /**
     * Forwards to loadPayAuth unchanged.
     */
    fun requestPayInfo(baseView: BaseView, gameId: Long = 0L, type: Int = 0) = loadPayAuth(baseView, gameId, type)

    /** A page of a user's posts with images. */
    fun loadPostList(baseView: BaseView, userId: String?, type: Int, page: Int, size: Int = 10, code: Int = 0) =
        requestUserPostImages(baseView, userId, type, page, size, code)


    /** The party games the signed-in user played lately. */
    fun loadRecentlyPlayed(baseView: BaseView, code: Int = 0) = requestRecentlyPlayed(baseView, code)


    /**
     * Forwards to requestGoodsRedeemRemain, so callback also gets the code -1 failure item built
     * there.
     */
    fun loadRedeemRemain(baseView: BaseView, goodsCode: String, callback: ((ResponseItem<GoodsRedeemRemainBean>) -> Unit)?) =
        requestGoodsRedeemRemain(baseView, goodsCode, callback)

    /** The pushes of a scene (code), e.g. after a game ended. */
    fun loadScenePush(baseView: BaseView, gameId: Long? = null, gameGrade: String? = null, code: String = "gameOver", requestCode: Int = 0) =
        requestScenePushList(baseView, gameId, gameGrade, code, requestCode)


    /**
     * Forwards to requestSelfOnlineRooms unchanged.
     */
    fun loadSelfOnlineRoom(baseView: BaseView, callBack: ((ResponseItem<RoomSelfOnlineBean>) -> Unit)?) = requestSelfOnlineRooms(baseView, callBack)

    /**
     * Forwards to requestServerTime with the same null-data rule.
     */
    fun loadServerTime(baseView: BaseView?, code: Int = 0, callBack: ((Long) -> Unit)? = null) = requestServerTime(baseView, code, callBack)

    /** The sign-ups of an activity. */
    fun loadSignList(baseView: BaseView, activityId: String, code: Int = 0) = requestActivitySignList(baseView, activityId, code)


    /** Signs up for an activity (batch batchNo). */
    fun signActivity(baseView: BaseView, activityId: String, batchNo: String? = null, code: Int = 0) = signUpActivity(baseView, activityId, batchNo, code)


    /**
     * Forwards to endGamepad, which gives no view to its handler.
     */
    fun overGamepad(gamepadNo: String) = endGamepad(gamepadNo)

    /** Reports that a recommended mobile game was launched. */
    fun reportGameLaunch(baseView: BaseView, gameId: Any?, code: Int = 0) {
        // game_id is passed to signed as given, possibly null. The answer stays untyped.
        HttpRequester.post(HttpUtil.buildMainUrl("/api/v3/game/launch/report"), signed("game_id" to gameId), object : ResultHandler<Any>(baseView, code) {})
    }

    /** Reports that a mobile game is installed. */
    fun reportInstalledGame(baseView: BaseView, gameId: Any?, code: Int = 0) {
        // Same shape as reportGameLaunch, but posts to the install report path.
        HttpRequester.post(HttpUtil.buildMainUrl("/api/v3/game/install/report"), signed("game_id" to gameId), object : ResultHandler<Any>(baseView, code) {})
    }

    /** The statistics of an ended live. */
    fun requestLiveEndCount(baseView: BaseView, roomSerial: String?, code: Int = 0) = requestLiveDetail(baseView, roomSerial.orEmpty(), code)

    /** What the signed-in user may do in the chat (bannedStatus tells which check). */
    fun requestPermissions(baseView: BaseView, bannedStatus: Int, followerId: String? = null, code: Int = 0) =
        requestFollowPermissions(baseView, bannedStatus, followerId, code)


    /** A page of a section's images. */
    fun requestSectionImages(baseView: BaseView, section: String, page: Int, size: Int, requestCode: Int = 0) {
        HttpRequester.get(
            HttpUtil.buildMainUrl("/api/web/v1/section/image"),
            RequestSigner.addPagingParamsAlt(mapOf("section_key" to section), true, page, size),
            // keyless, as the callback serves the shop's icons
            SectionImageCallback(baseView, requestCode)
        )
    }

    /** A user's avatar of the given size. */
    fun requestUserAvatar(baseView: BaseView, userId: String, size: String, code: Int = 0) = requestOtherAvatar(baseView, userId, size, code)

    /** The info of the room ddRid, as HttpUtil.requestRoomInfo (room list tabs). */
    fun loadRoomInfo(baseView: BaseView, ddRid: String?) = HttpUtil.requestRoomInfo(baseView, ddRid)

    /** The server's time (ms), handed to callBack. */
    fun fetchServerTime(baseView: BaseView?, callBack: ((Long) -> Unit)?) = requestServerTime(baseView, 0, callBack)

    /** The popups (types, comma separated) of the game gameId; autoShow shows them once loaded. */
    fun loadGamePopupList(baseView: BaseView, gameId: Long, types: String, autoShow: Boolean) {
        // autoShow is given to GamePopupListCallback, and the request code is fixed at 0.
        HttpRequester.get(
            HttpUtil.buildMainUrl("/api/v3/game/popup/list"), signed("game_id" to gameId, "types" to types),
            GamePopupListCallback(baseView, 0, autoShow)
        )
    }

    /** A page of the rewards of the sign-in popup popupId of gameId. */
    fun loadRewardList(baseView: BaseView, gameId: Long, popupId: Long, page: Int, size: Int) =
        requestSignAwardList(baseView, gameId, popupId, page, size)

    /** Signs in on the day signId of the sign-in popup popupId. */
    fun sign(baseView: BaseView, popupId: Long, signId: Long) = applySignAward(baseView, popupId, signId)

    /** A page of the headlines, the signed-in user's own when isMine. */
    fun getHeadLineList(baseView: BaseView, isMine: Boolean, page: Int) {
        // The size is fixed at 10, and isMine becomes mine 1 or 0. For example, isMine false with
        // page 3 sends mine 0 for page 3 of 10 items.
        HttpRequester.get(
            HttpUtil.buildMainUrl("/api/v3/user/headline/list"),
            RequestSigner.addPagingParamsAlt(mapOf("mine" to if (isMine) 1 else 0), true, page, 10),
            HeadLineCallback(baseView, 0)
        )
    }

    /** How many face checks of the real-name certification are left today. */
    fun loadFaceAuthCount(baseView: BaseView, requestCode: Int) = requestFaceAuthCount(baseView, requestCode)

    /** The vote voteId, to edit it. */
    fun loadVoteItem(baseView: BaseView, voteId: Int, code: Int) = requestVoteItem(baseView, voteId.toLong(), code)

    /** Saves a vote (a new one when id is negative): title, options (JSON) and end time. */
    @JvmOverloads
    fun updateVoteSubmit(baseView: BaseView, title: String, options: String, endAt: String, id: Long = -1L) =
        submitVote(baseView, title, options, endAt, id)

    /** The help entries of the game help page. */
    fun loadHelpItem(baseView: BaseView) {
        // Requests the help list by GET using only the common fields.
        HttpRequester.get(HttpUtil.buildMainUrl("/api/web/v1/content/help/list"), signed(), GameHelpListCallback(baseView, 0))
    }

    /** One help entry. */
    fun loadHelpDetail(baseView: BaseView, id: Int) = requestHelpItem(baseView, id)

    /** The package info of the mobile game gameId. */
    fun requestByGameId(baseView: BaseView, gameId: Long) {
        // Requests the package info of gameId by GET. GamePackageListCallback gets the answer.
        HttpRequester.get(HttpUtil.buildApiUrl("/japi/yoo/game/package/info"), signed("gameId" to gameId), GamePackageListCallback(baseView, 0))
    }

    /** Saves the drawing at url of the game gameId, drawn by userId, to the user's records. */
    fun saveDrawRecord(baseView: BaseView, gameId: Long, url: String?, userId: Long?) {
        // url and userId may be null and are passed on as is. userId goes out as "uid".
        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/partyGame/draw/save"), signed("gameId" to gameId, "url" to url, "uid" to userId),
            SaveDrawActionCallback(baseView, 0)
        )
    }

    /** The friends' places (rooms they are in) for the game gameId, for the room drawer. */
    fun getFriendSpace(baseView: BaseView, gameId: Long) = requestFriendSpace(baseView, gameId)

    /** The rooms of the game gameId recommended beside the room ddRid, for the room drawer. */
    fun getRecommendRoomList(baseView: BaseView, ddRid: String?, gameId: Long) = requestMoreRooms(baseView, ddRid.orEmpty(), gameId)

    /** Uploads the scene image of the cloud game room roomId; its titles come back. */
    fun uploadSceneImage(baseView: BaseView, roomId: Long) {
        // Posts roomId to the scene image path. GameHelpCallback6 gets the answer.
        HttpRequester.post(HttpUtil.buildApiUrl("/japi/yoo/game/scene/image"), signed("roomId" to roomId), GameHelpCallback6(baseView, 0))
    }

    /** The rank of rankType (subtype subType) of the room of ownerId (null: the room the user is in). */
    @JvmOverloads
    fun getRoomRankList(baseView: BaseView, rankType: Int, subType: Int, ownerId: Long? = null) {
        // ownerId defaults to null and is passed to signed unchanged. rankType and subType also go
        // to RoomRankListCallback. @JvmOverloads gives Java callers an overload without ownerId.
        HttpRequester.get(
            HttpUtil.buildApiUrl("/japi/yoo/v2/room/rank/list"), signed("rankType" to rankType, "subType" to subType, "ownerId" to ownerId),
            RoomRankListCallback(baseView, 0, rankType, subType)
        )
    }

    /** Leaves the room the signed-in user is in, then runs next (opening another room). */
    fun exitRoom(baseView: BaseView, next: () -> Unit) {
        // next is handed to VoidActionCallback and is not called directly here.
        EventBus.getDefault().post(QuitRoomByAppEvent(RoomDetailActivityV2::class.java))
        EventBus.getDefault().post(QuitRoomByAppEvent(RaceRoomActivity::class.java))
        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/v2/room/exit"), signed(),
            VoidActionCallback(baseView, next)
        )
    }

    /** The PK rank of rankType (0 contribution, 1 troop, 2 times); the rank's tab shows it. */
    fun getRoomPkRankList(baseView: BaseView, rankType: Int) {
        // rankType is used both as a field and as the request code given to deliver. The block
        // calls showRank on RoomPkRankFragment.
        HttpRequester.get(
            HttpUtil.buildApiUrl("/japi/yoo/v2/room/pk/rank/list"), signed("rankType" to rankType),
            HttpUtil.deliver<com.valvavia.sly.android.fragment.room.RoomPkRankFragment, com.valvavia.sly.android.bean.room.RoomRankListBean>(baseView, rankType) { showRank(it) }
        )
    }
}
