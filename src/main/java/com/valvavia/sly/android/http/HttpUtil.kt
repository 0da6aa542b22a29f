package com.valvavia.sly.android.http

import android.content.Context
import android.os.Build
import app.base.BaseView
import app.base.HttpRequester
import com.google.gson.Gson
import com.valvavia.sly.android.bean.MemberInfoBean
import com.valvavia.sly.android.bean.RoomFollowFanListBean
import com.valvavia.sly.android.bean.SectionBatchBean
import com.valvavia.sly.android.bean.SectionBatchRequest
import com.valvavia.sly.android.fragment.MyFragment
import com.valvavia.sly.android.sdk.SlySdk
import com.valvavia.sly.android.util.ChannelUtil
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil

/**
 * The app's backend requests. URLs are built on the hosts of SlySdk's environment: the main
 * backend ("/api/..."), the Java API ("/japi/...") and the H5 pages. Each request builds a string
 * map, adds the shared fields through RequestSigner and sends it with HttpRequester; the answer
 * goes to the callback that hands it to the requesting view.
 */
object HttpUtil {
    /** The device fields the room and game requests report. */
    class DsspReport(val yoo_DevID: String, val yoo_DevUuid: String, val yoo_OsVer: String)

    @JvmStatic
    fun buildMainUrl(path: String): String = SlySdk.mainHost() + path

    @JvmStatic
    fun buildApiUrl(path: String): String = SlySdk.apiHost() + path

    @JvmStatic
    fun getHttp(path: String): String = buildApiUrl(path)

    @JvmStatic
    fun getApiUrl(path: String): String = buildApiUrl(path)

    @JvmStatic
    fun getJavaApiUrl(path: String): String = buildApiUrl(path)

    @JvmStatic
    fun getHttpApiUrl(path: String): String = buildApiUrl(path)

    @JvmStatic
    fun toApiUrl(path: String): String = buildApiUrl(path)

    @JvmStatic
    fun buildH5Url(path: String): String = SlySdk.h5Host() + path

    /** A page of the common H5 site. */
    @JvmStatic
    fun toCommonH5Url(path: String): String = buildH5Url("/commonh5$path")

    /** A page of the mobile H5 site; a full URL stays as it is. */
    @JvmStatic
    fun toMobileH5Url(url: String): String = if (url.startsWith("http")) url else buildH5Url("/mobileh5$url")

    @JvmStatic
    fun toH5Url(path: String): String = toCommonH5Url(path)

    @JvmStatic
    fun getH5Url(path: String): String = toCommonH5Url(path)

    @JvmStatic
    fun getWebUrl(path: String): String = toCommonH5Url(path)

    @JvmStatic
    fun buildWebUrl(path: String): String = toCommonH5Url(path)

    @JvmStatic
    fun getCommonH5Url(path: String): String = toCommonH5Url(path)

    @JvmStatic
    fun getH5Http(path: String): String = toCommonH5Url(path)

    @JvmStatic
    fun buildUrl(path: String): String = toCommonH5Url(path)

    @JvmStatic
    fun getArticleDetailUrl(): String = toCommonH5Url("/article/detail/")

    @JvmStatic
    fun getArticleVoteUrl(): String = toCommonH5Url("/article/vote/")

    @JvmStatic
    fun articleVoteUrl(): String = getArticleVoteUrl()

    @JvmStatic
    fun getEditorUrl(): String = toCommonH5Url("/article/editor")

    @JvmStatic
    fun getPostEditorUrl(): String = getEditorUrl()

    /** The headers every request carries: channel, device ids and versions. */
    @JvmStatic
    fun buildCommonHeaders(context: Context): Map<String, String> {
        val headers = HashMap<String, String>()
        headers["channel"] = ChannelUtil.getChannel(context)
        headers["subChannel"] = SharedPreferenceUtil.getSubChannel()
        headers["oaid"] = SharedPreferenceUtil.getDsspOaid()
        headers["uuid"] = SharedPreferenceUtil.getDsspUuid()
        headers["appVersion"] = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        headers["osVersion"] = Build.VERSION.RELEASE ?: ""
        headers["model"] = Build.MODEL ?: ""
        return headers
    }

    @JvmStatic
    fun buildDsspReport(): DsspReport =
        DsspReport(SharedPreferenceUtil.getDsspOaid(), SharedPreferenceUtil.getDsspUuid(), Build.VERSION.RELEASE ?: "")

    private fun isLogin() = SharedPreferenceUtil.getToken().isNotEmpty()

    /** The images of a section (splash ad, banners, home tabs, ...) for its key. */
    @JvmStatic
    @JvmOverloads
    fun getSectionImage(view: BaseView, key: String, requestCode: Int = 0) {
        val params = HashMap<String, String>()
        params["section_key"] = key
        HttpRequester.get(
            buildMainUrl("/api/web/v1/section/image"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            SectionImageCallback(view, requestCode, key)
        )
    }

    @JvmStatic
    fun getSectionImages(view: BaseView, key: String, requestCode: Int) = getSectionImage(view, key, requestCode)

    /** A section whose answer also goes to the exit popup and game tabs. */
    @JvmStatic
    fun getSectionImageDetail(view: BaseView, key: String, requestCode: Int) {
        val params = HashMap<String, String>()
        params["section_key"] = key
        HttpRequester.get(
            buildMainUrl("/api/web/v1/section/image"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            SectionImageCallback2(view, requestCode, key)
        )
    }

    /** followType 1 follows the user, 2 ends the follow. */
    @JvmStatic
    fun followUser(view: BaseView, requestCode: Int, followerId: String?, followType: Int) {
        val params = HashMap<String, String>()
        params["followUid"] = followerId ?: ""
        params["type"] = followType.toString()
        HttpRequester.post(
            buildApiUrl("/japi/social/follow/save"),
            RequestSigner.addCommonParamsOptional(params, true),
            RoomFollowOrNotCallback(view, requestCode, followerId, followType)
        )
    }

    @JvmStatic
    fun cancelFollow(view: BaseView, requestCode: Int, followerId: String?, followType: Int) =
        followUser(view, requestCode, followerId, followType)

    @JvmStatic
    fun saveRoomFollow(view: BaseView, requestCode: Int, followerId: String?, followType: Int) =
        followUser(view, requestCode, followerId, followType)

    @JvmStatic
    fun buildFollowUrl(view: BaseView, requestCode: Int, followerId: String?, followType: Int) =
        followUser(view, requestCode, followerId, followType)

    @JvmStatic
    fun saveFollowType(view: BaseView, requestCode: Int, followerId: String?, followType: Int) =
        followUser(view, requestCode, followerId, followType)

    /** The uids the signed-in user follows, a page at a time; requestCode tells the screen why it asked. */
    @JvmStatic
    fun requestFollowUidList(view: BaseView, requestCode: Int, page: Int, size: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/social/follow/uidList"),
            RequestSigner.addPagingParamsAlt(HashMap<String, String>(), true, page, size),
            ShieldListHandler(view, requestCode)
        )
    }

    /** type "1" lists whom the user follows, "2" the fans. */
    @JvmStatic
    fun getFollowList(view: BaseView, requestCode: Int, page: Int, size: Int, type: String) {
        val params = HashMap<String, String>()
        params["type"] = type
        HttpRequester.get(
            buildApiUrl("/japi/social/follow/list"),
            RequestSigner.addPagingParamsAlt(params, true, page, size),
            FollowListCallback(view, page)
        )
    }

    @JvmStatic
    fun logout(view: BaseView) {
        HttpRequester.post(
            buildMainUrl("/api/user/v1/logout"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            LogoutCallback(view, 0)
        )
    }

    /** The IM account of the signed-in user; delay asks the backend to refresh it later. */
    @JvmStatic
    fun requestNimAuth(view: BaseView, delay: Boolean, requestCode: Int) {
        val params = HashMap<String, String>()
        params["delay"] = if (delay) "1" else "0"
        HttpRequester.post(
            buildMainUrl("/api/user/v1/nim/auth"),
            RequestSigner.addCommonParamsOptional(params, true),
            MainActivityCallback(view, requestCode)
        )
    }

    /** The unread counts of the message centre; they load in the background whatever isLoading says. */
    @JvmStatic
    fun getUnreadCount(view: BaseView, isLoading: Boolean, requestCode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/message/unread"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            MessageUnReadCallback(view, requestCode)
        )
    }

    @JvmStatic
    fun requestYouthModeInfo(view: BaseView, requestCode: Int) {
        HttpRequester.get(
            buildMainUrl("/api/user/v1/youth/mode/status"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            YouthModeStatusCallback(view, requestCode)
        )
    }

    /** The room the signed-in user is in, if any. */
    @JvmStatic
    fun requestMyLoginRoom(view: BaseView, requestCode: Int) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/v2/room/myRoom"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            MyRoomCallback(view, requestCode)
        )
    }

    /** The signed-in user's society (club), if any. */
    @JvmStatic
    @JvmOverloads
    fun getSocietyMembership(view: BaseView, requestCode: Int = 0) {
        HttpRequester.request<Any>(
            buildApiUrl("/japi/social/society/mySociety"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            SocietyCallback(view, requestCode)
        )
    }

    @JvmStatic
    fun getPostDetail(view: BaseView, postId: Long, requestCode: Int) {
        val params = HashMap<String, String>()
        params["postId"] = postId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/post/detail"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            PostDetailCallback3(view, requestCode)
        )
    }

    /** A game comment; from 1 is a reload that only updates the reply count. */
    @JvmStatic
    @JvmOverloads
    fun getGameCommentDetail(view: BaseView, commentId: Long, from: Int = 0) {
        val params = HashMap<String, String>()
        params["commentId"] = commentId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/game/comment/detail"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            CommentDetailCallback(view, from)
        )
    }

    /** Looks up a party room by its number; force "1" asks to join even when already in another room. */
    @JvmStatic
    @JvmOverloads
    fun searchPartyRoom(view: BaseView, roomNo: String, gameId: String?, force: String? = null) {
        val params = HashMap<String, String>()
        params["roomNo"] = roomNo
        if (gameId != null) params["gameId"] = gameId
        HttpRequester.post(
            buildApiUrl("/japi/yoo/mityoo/home/room/search"),
            RequestSigner.addCommonParamsOptional(params, true),
            RoomPartySearchCallback(view, 0, roomNo, force ?: "")
        )
    }

    /**
     * A page of the game library: a keyword search, the recently played games, or the games of a
     * tag; gameTypes lists the game kinds wanted, comma separated. The list loads in the background
     * whatever showLoading says.
     */
    @JvmStatic
    @JvmOverloads
    fun getGameList(
        view: BaseView,
        showLoading: Boolean = false,
        keyWord: String = "",
        isSearch: Boolean = false,
        gameTypes: String = "",
        isRecent: Boolean = false,
        tagId: Int = 0,
        tagKind: String = "",
        page: Int = 1,
        pageSize: Int = 20,
        requestId: Int = 0
    ) {
        val params = HashMap<String, String>()
        if (isSearch) params["keyword"] = keyWord
        if (gameTypes.isNotEmpty()) params["gameTypes"] = gameTypes
        if (isRecent) params["recent"] = "1"
        if (tagId != 0) params["tagId"] = tagId.toString()
        if (tagKind.isNotEmpty()) params["tagKind"] = tagKind
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/list"),
            RequestSigner.addPagingParamsAlt(params, isLogin(), page, pageSize),
            GameLibraryCallback3(view, requestId)
        )
    }

    /** The signed-in user's privacy switches (1 on, 0 off), by key. */
    @JvmStatic
    fun requestPrivacySwitchData(view: BaseView) {
        HttpRequester.get(
            buildMainUrl("/api/user/v1/privacy/switch"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            PrivacySettingCallback(view, 0)
        )
    }

    @JvmStatic
    fun requestSetPrivacySwitchData(view: BaseView, key: String, value: Int) {
        val params = HashMap<String, String>()
        params["key"] = key
        params["value"] = value.toString()
        HttpRequester.post(
            buildMainUrl("/api/user/v1/privacy/switch/set"),
            RequestSigner.addCommonParamsOptional(params, true),
            PrivacySettingUpdateHandler(view, 0)
        )
    }

    /** Signs the user in for today. */
    @JvmStatic
    fun requestLatestSignin(view: BaseView, requestCode: Int) {
        HttpRequester.post(
            buildMainUrl("/api/v3/user/sign/in"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            SignResultCallback(view, requestCode)
        )
    }

    /** The app's remote config (union config and switches), stored by AppConfigCallback. */
    @JvmStatic
    @JvmOverloads
    fun requestAppConfig(view: BaseView, requestCode: Int = 0) {
        HttpRequester.get(
            buildMainUrl("/api/web/v1/app/config"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), isLogin()),
            AppConfigCallback(view, requestCode)
        )
    }

    /** Saves the shared virtual keyboard shareId under vbName for the game gameId (null: the sharer's game). */
    @JvmStatic
    fun requestShareInfo(view: BaseView, gameId: Long?, shareId: Int, vbName: String, requestCode: Int) {
        val params = HashMap<String, String>()
        if (gameId != null) params["gameId"] = gameId.toString()
        params["shareId"] = shareId.toString()
        params["name"] = vbName
        HttpRequester.post(
            buildApiUrl("/japi/yoo/vb/share/save"),
            RequestSigner.addCommonParamsOptional(params, true),
            PostDetailCallback4(view, requestCode)
        )
    }

    /** The signed-in user's membership, shown as the mine page's member badge. */
    @JvmStatic
    fun getMemberInfo(view: BaseView, requestCode: Int) {
        HttpRequester.get(
            buildMainUrl("/api/user/v1/member/info"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            object : JsonResponseCallback<ResponseItem<MemberInfoBean?>>(view, requestCode) {
                override fun onSuccess(response: ResponseItem<MemberInfoBean?>?, target: BaseView?) {
                    if (target is MyFragment) target.updateMemberBadge(response)
                }
            }
        )
    }

    /** The intimate friends on a user's profile; no userId means the signed-in user. */
    @JvmStatic
    @JvmOverloads
    fun requestUserProfile(view: BaseView, userId: String? = null, requestCode: Int = 0) {
        val params = HashMap<String, String>()
        if (!userId.isNullOrEmpty()) params["uid"] = userId
        HttpRequester.get(
            buildApiUrl("/japi/social/intimacy/list"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            IntimateFriendsCallback(view, requestCode)
        )
    }

    /** The sign-in count and this week's signed days. */
    @JvmStatic
    fun requestLatestSignInfo(view: BaseView, requestCode: Int) {
        HttpRequester.get(
            buildMainUrl("/api/v3/user/sign/info"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            SignInfoCallback(view, requestCode)
        )
    }

    /**
     * Sends an SMS code of the given type to the signed-in user's phone. The captcha fields, when
     * the captcha was passed, go along as they are.
     */
    @JvmStatic
    fun sendSmsCode(
        view: BaseView,
        lotNumber: String?,
        captchaOutput: String?,
        passToken: String?,
        genTime: String?,
        type: Int,
        requestCode: Int
    ) {
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        lotNumber?.let { params["lot_number"] = it }
        captchaOutput?.let { params["captcha_output"] = it }
        passToken?.let { params["pass_token"] = it }
        genTime?.let { params["gen_time"] = it }
        HttpRequester.post(
            buildMainUrl("/api/user/v1/sms/send"),
            RequestSigner.addCommonParamsOptional(params, true),
            SocietyCheckPhoneCodeCallback2(view, requestCode)
        )
    }

    /** Coupons newly given and about to expire; loginIsNewUser is "1" right after a first login. */
    @JvmStatic
    fun requestCardNotice(view: BaseView, loginIsNewUser: String, requestCode: Int) {
        val params = HashMap<String, String>()
        if (loginIsNewUser.isNotEmpty()) {
            params["login_is_new_user"] = loginIsNewUser
        }
        HttpRequester.get(
            buildMainUrl("/api/v3/user/card/notice"),
            RequestSigner.addCommonParamsOptional(params, true),
            CouponNoticeCallback(view, requestCode)
        )
    }

    /** The cards of a home tab. */
    @JvmStatic
    fun requestHomeSection(view: BaseView, tabKey: Int, requestCode: Int) {
        val params = HashMap<String, String>()
        params["tab"] = tabKey.toString()
        HttpRequester.get(
            buildMainUrl("/api/web/v1/section/home"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            SectionHomeCallback(view, requestCode)
        )
    }

    @JvmStatic
    @JvmOverloads
    fun getMyRoom(view: BaseView, requestCode: Int = 0) = requestMyLoginRoom(view, requestCode)

    /**
     * One page of the rooms and users the signed-in user follows, with their remarks; callback
     * gets the answer once the remarks are saved.
     */
    @JvmStatic
    @JvmOverloads
    fun getFollowFanList(
        view: BaseView,
        page: Int = 1,
        callback: ((ResponseItem<RoomFollowFanListBean>?) -> Unit)? = null
    ) {
        val params = HashMap<String, String>()
        params["type"] = "1"
        HttpRequester.get(
            buildApiUrl("/japi/social/follow/list"),
            RequestSigner.addPagingParamsAlt(params, true, page, 300),
            RoomFollowFanCallback(view, page, callback)
        )
    }

    /** The fan groups the user joined and the user's own fan group. */
    @JvmStatic
    @JvmOverloads
    fun requestFansManage(view: BaseView, requestCode: Int = 0) {
        HttpRequester.get(
            buildApiUrl("/japi/social/fans/manage"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            FansManageCallback2(view, requestCode)
        )
    }

    /** The announcements shown on top of the app. */
    @JvmStatic
    @JvmOverloads
    fun requestNotices(view: BaseView, requestCode: Int = 0) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/notice/list"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), isLogin()),
            AnnouncementCallback(view, requestCode)
        )
    }

    /**
     * The third-market (game supermarket) config and its switches; the answer is stored before it
     * reaches the view, with tag (the page URL that asked) passed along.
     */
    @JvmStatic
    fun getThirdMarketConfig(view: BaseView, requestCode: Int, tag: String?) {
        HttpRequester.get(
            buildMainUrl("/api/web/v1/market/config"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), isLogin()),
            CachedDataDispatchCallback(view, requestCode, tag ?: "")
        )
    }

    @JvmStatic
    @JvmOverloads
    fun requestMarketConfig(view: BaseView, requestCode: Int = 0) = getThirdMarketConfig(view, requestCode, "")

    @JvmStatic
    fun requestSuperMarket(view: BaseView) = getThirdMarketConfig(view, 0, "")

    @JvmStatic
    fun requestSuperMarketData(view: BaseView) = getThirdMarketConfig(view, 0, "")

    @JvmStatic
    fun requestSupermarket(view: BaseView) = getThirdMarketConfig(view, 0, "")

    /** The goods of a section (shop cards, gift panels, ...) for its key. */
    @JvmStatic
    @JvmOverloads
    fun requestSectionConfig(view: BaseView, key: String, requestId: Int = 0) {
        val params = HashMap<String, String>()
        params["section_key"] = key
        HttpRequester.get(
            buildMainUrl("/api/web/v1/section/goods"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            SectionGoodsCallback(view, requestId, key)
        )
    }

    @JvmStatic
    @JvmOverloads
    fun requestSectionImage(view: BaseView, key: String, requestCode: Int = 0) = getSectionImage(view, key, requestCode)

    /**
     * Games the user may like; gameIds and pkgGameIds are the ids shown last time, which the
     * backend leaves out. types (cloud/mobile kinds) is sent only when given.
     */
    @JvmStatic
    fun requestGuessLike(view: BaseView, gameIds: String, pkgGameIds: String, types: String?, count: Int) {
        val params = HashMap<String, String>()
        params["game_ids"] = gameIds
        params["pkg_game_ids"] = pkgGameIds
        types?.let { params["types"] = it }
        params["count"] = count.toString()
        HttpRequester.get(
            buildMainUrl("/api/web/v1/game/guess/like"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            GuessLikeCallback(view, 0)
        )
    }

    /** Several sections in one request; the requests go as a JSON list in the field "sections". */
    @JvmStatic
    @JvmOverloads
    fun requestSectionBatch(
        view: BaseView,
        requests: List<SectionBatchRequest>,
        callback: ((ResponseItem<List<SectionBatchBean>>?) -> Unit)? = null
    ) {
        val params = HashMap<String, String>()
        params["sections"] = Gson().toJson(requests)
        HttpRequester.post(
            buildMainUrl("/api/web/v1/section/batch"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            SectionBatchCallback(view, 0, callback)
        )
    }

    /** The goods of several sections; sectionsJson is the JSON list of SectionBatchRequest. */
    @JvmStatic
    fun getSectionBatch(view: BaseView, sectionsJson: String, requestCode: Int) {
        val params = HashMap<String, String>()
        params["sections"] = sectionsJson
        HttpRequester.post(
            buildMainUrl("/api/web/v1/section/goods/batch"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            MyGoodsListCallback(view, requestCode)
        )
    }

    /** The signed-in user's night-play cards. */
    @JvmStatic
    fun getNightPlayList(view: BaseView, requestCode: Int) {
        HttpRequester.get(
            buildMainUrl("/api/v3/user/night/play/list"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            UserNightPlayCallback(view, requestCode)
        )
    }

    /** The signed-in user's medals. */
    @JvmStatic
    @JvmOverloads
    fun requestMedals(view: BaseView, requestCode: Int = 0) {
        HttpRequester.get(
            buildApiUrl("/japi/social/medal/list"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            MedalListCallback(view, requestCode)
        )
    }

    /** The newest outfit of each type, for the "new" marks. */
    @JvmStatic
    fun getOutfitNew(view: BaseView, requestCode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/social/outfit/new"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            DressListCallback2(view, requestCode)
        )
    }

    /** The game rank list of the community tab. */
    @JvmStatic
    @JvmOverloads
    fun getHomeRankList(view: BaseView, page: Int = 1, pageSize: Int = 10, requestCode: Int = 0) {
        HttpRequester.get(
            buildMainUrl("/api/web/v1/game/rank/list"),
            RequestSigner.addPagingParamsSizeKey(HashMap<String, String>(), isLogin(), page, pageSize),
            HomeRankListCallback(view, requestCode)
        )
    }

    /** The recommended mix of posts, games and topics; sectionName tells the view which list it is. */
    @JvmStatic
    @JvmOverloads
    fun getRecommendHybrid(view: BaseView, page: Int = 1, pageSize: Int = 10, sectionName: String = "", requestCode: Int = 0) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/recommend/hybrid"),
            RequestSigner.addPagingParamsSizeKey(HashMap<String, String>(), isLogin(), page, pageSize),
            RecommendHybridCallback(view, requestCode, sectionName)
        )
    }

    /** A page of topics; type 1 lists the topics the user follows, 0 all of them. */
    @JvmStatic
    fun getTopicFollowList(view: BaseView, page: Int, pageSize: Int, type: Int, requestCode: Int) {
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/topic/list"),
            RequestSigner.addPagingParamsSizeKey(params, isLogin(), page, pageSize),
            TopicHotListCallback(view, requestCode)
        )
    }

    @JvmStatic
    @JvmOverloads
    fun requestMySociety(view: BaseView, requestCode: Int = 0) = getSocietyMembership(view, requestCode)

    /** The user's society, asked from a game zone. */
    @JvmStatic
    fun requestMySociety(view: BaseView, zoneId: Long) {
        val params = HashMap<String, String>()
        params["zone_id"] = zoneId.toString()
        HttpRequester.request<Any>(
            buildApiUrl("/japi/social/society/mySociety"),
            RequestSigner.addCommonParamsOptional(params, true),
            SocietyCallback(view, 0)
        )
    }

    /** A society's info by its number; with none, the signed-in user's society. */
    @JvmStatic
    @JvmOverloads
    fun requestSocietyInfo(view: BaseView, societyNo: String? = null, requestCode: Int = 0) {
        val params = HashMap<String, String>()
        societyNo?.let { params["societyNo"] = it }
        HttpRequester.get(
            buildApiUrl("/japi/social/society/info"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            SocietyInfoCallback2(view, requestCode)
        )
    }

    /** A game's detail page data. */
    @JvmStatic
    fun requestGameDetail(gameId: Long, view: BaseView, requestCode: Int) {
        val params = HashMap<String, String>()
        params["game_id"] = gameId.toString()
        HttpRequester.get(
            buildMainUrl("/api/web/v1/game/detail"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            GameDetailCallback3(view, requestCode)
        )
    }

    // @@ helper http adds its methods above this line, helper http2 below it (marker goes at the merge)

    private fun signed(vararg fields: Pair<String, Any?>) = RequestSigner.addCommonParamsOptional(mapOf(*fields), true)

    private fun paged(page: Int, size: Int, vararg fields: Pair<String, Any?>) =
        RequestSigner.addPagingParamsAlt(mapOf(*fields), true, page, size)

    /** A callback that hands the answer to the owner through onResult, when the owner is of type V. */
    internal inline fun <reified V : BaseView, reified T> deliver(view: BaseView?, requestCode: Int, crossinline onResult: V.(ResponseItem<T>?) -> Unit) =
        object : JsonResponseCallback<ResponseItem<T>>(view, requestCode) {
            override fun onSuccess(response: ResponseItem<T>?, target: BaseView?) {
                (target as? V)?.onResult(response)
            }
        }

    /** A callback that hands the owner and the answer to onResult, for requests whose owners differ. */
    private inline fun <reified T> respond(view: BaseView?, requestCode: Int, crossinline onResult: (BaseView?, ResponseItem<T>?) -> Unit) =
        object : JsonResponseCallback<ResponseItem<T>>(view, requestCode) {
            override fun onSuccess(response: ResponseItem<T>?, target: BaseView?) = onResult(target, response)
        }

    /** The bubble outfits of ids for the message at index targetId of the adapter. */
    @JvmStatic
    fun requestDressList(view: BaseView, ids: String, targetId: Int) {
        HttpRequester.get(buildApiUrl("/japi/yoo/dress/list"), signed("ids" to ids), deliver<com.valvavia.sly.android.adapter.nimmessage.P2PMessageAdapter, List<com.valvavia.sly.android.bean.outfit.Dress>>(view, 0) {
            onDressesLoaded(it, ids.toLongOrNull() ?: 0L, targetId)
        })
    }

    /** Which outfit kinds have new items. */
    @JvmStatic
    fun requestDressNewAll(view: BaseView) {
        HttpRequester.get(buildApiUrl("/japi/yoo/dress/new/all"), signed(), DressListCallback2(view, 0))
    }

    /** The live-remind state of a fans group's owner, for the group's menu. */
    @JvmStatic
    fun requestFansGroupAction(view: BaseView, ownerId: Long) {
        HttpRequester.get(
            buildApiUrl("/japi/social/relay/remind/status"), signed("ownerId" to ownerId),
            deliver<com.valvavia.sly.android.fragment.FansManageFragment, com.valvavia.sly.android.bean.LiveRemindStatus>(view, 0) { showFansGroupMenu(it?.data?.relayRemind == 1) }
        )
    }

    /** type 1 lists whom the user follows, 2 the fans; isFriend "3" the mutual follows. */
    @JvmStatic
    @JvmOverloads
    fun requestFansList(
        view: BaseView, requestCode: Int, page: Int, size: Int, type: Int,
        keyword: String? = null, isFriend: String? = null
    ) {
        HttpRequester.get(
            buildApiUrl("/japi/social/follow/list"),
            paged(page, size, "type" to type, "keyword" to keyword?.ifEmpty { null }, "isFriend" to isFriend),
            FollowFanListCallback(view, requestCode)
        )
    }

    @JvmStatic
    @JvmOverloads
    fun requestFollowList(
        view: BaseView, requestCode: Int, page: Int, size: Int, type: String,
        keyword: String? = null, isFriend: String? = null
    ) = requestFansList(view, requestCode, page, size, type.toIntOrNull() ?: 1, keyword, isFriend)

    /** The follows of the signed-in user; remark "1" includes remarks. */
    @JvmStatic
    fun requestFollowsList(view: BaseView, type: Int, page: Int, size: Int, remark: String, requestCode: Int, keyword: String?) {
        HttpRequester.get(
            buildApiUrl("/japi/social/follow/list"),
            paged(page, size, "type" to type, "remark" to remark.ifEmpty { null }, "keyword" to keyword?.ifEmpty { null }),
            deliver<com.valvavia.sly.android.fragment.ChooseFollowsListFragment, com.valvavia.sly.android.bean.RoomFollowFanListBean>(view, requestCode) { onFollowsLoaded(it) }
        )
    }

    @JvmStatic
    fun requestSearchFollows(view: BaseView, keyword: String?) = requestFollowsList(view, 1, 1, 500, "", 0, keyword)

    /** Reports a finished task (e.g. "share") of the signed-in user. */
    @JvmStatic
    fun requestFinishTask(view: BaseView, taskKey: String, requestCode: Int) {
        HttpRequester.post(buildMainUrl("/api/v3/user/task/finish"), signed("task_key" to taskKey), EmptyCallback(view, requestCode))
    }

    /** The floating ad of the game tab, a section image. */
    @JvmStatic
    fun requestFloatAd(view: BaseView, sectionKey: String) {
        HttpRequester.get(
            buildMainUrl("/api/web/v1/section/image"),
            RequestSigner.addCommonParamsOptional(mapOf("section_key" to sectionKey), isLogin()),
            SectionImageCallback2(view, 0, sectionKey)
        )
    }

    /** Opens the live remind of a followed owner from the message list. */
    @JvmStatic
    fun requestFollowOwner(view: BaseView, ownerId: Long) {
        HttpRequester.get(
            buildApiUrl("/japi/social/relay/remind/status"), signed("ownerId" to ownerId),
            deliver<com.valvavia.sly.android.adapter.MessageListAdapter, com.valvavia.sly.android.bean.LiveRemindStatus>(view, 0) { showMoreActionPop(it?.data?.relayRemind == 1, ownerId) }
        )
    }

    /** The score summary of a game's comments. */
    @JvmStatic
    fun requestGameCommentScore(view: BaseView, gameId: Long, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/cmnt/game/comment/score"), RequestSigner.addCommonParamsOptional(mapOf("gameId" to gameId), isLogin()), GameCommentScoreHandler(view, requestCode))
    }

    /** The game comments a user wrote. */
    @JvmStatic
    fun requestGameComments(view: BaseView, userId: String?, page: Int, size: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/game/comment/user/list"),
            RequestSigner.addPagingParamsAlt(mapOf("uid" to userId), isLogin(), page, size),
            PersonCommentCallback(view, 0)
        )
    }

    @JvmStatic
    @JvmOverloads
    fun requestUserComments(view: BaseView, userId: String?, page: Int, size: Int, requestCode: Int = 0) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/game/comment/user/list"),
            RequestSigner.addPagingParamsAlt(mapOf("uid" to userId), isLogin(), page, size),
            PersonCommentCallback(view, requestCode)
        )
    }

    /**
     * A page of the game library for the multi-choice screen: a keyword search over platforms
     * (comma separated), optionally only the games the user played.
     */
    @JvmStatic
    @JvmOverloads
    fun requestGameLibrary(
        view: BaseView,
        keyword: String = "",
        showLoading: Boolean = false,
        needPlayed: Boolean = false,
        recentPlayed: Boolean = false,
        platforms: String = "",
        page: Int = 1,
        pageSize: Int = 20,
        requestCode: Int = 0
    ) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/list"),
            RequestSigner.addPagingParamsAlt(
                mapOf(
                    "keyword" to keyword.ifEmpty { null },
                    "platforms" to platforms.ifEmpty { null },
                    "played" to if (needPlayed) "1" else null,
                    "recent" to if (recentPlayed) "1" else null
                ), isLogin(), page, pageSize
            ),
            GameLibraryCallback3(view, requestCode)
        )
    }

    /**
     * A page of games: by keyword, steam tags, for a room (roomMode) or for the platform chooser
     * (isFindPlatform, isGame 1 the games only). The answer goes to the screen's game list.
     */
    @JvmStatic
    @JvmOverloads
    fun requestGameList(
        view: BaseView,
        pageIndex: Int = 1,
        pageSize: Int = 20,
        keyword: String = "",
        steamTagIds: String? = null,
        isFindPlatform: Boolean = false,
        isGame: Int = 0,
        isRoom: Boolean = false,
        roomMode: String? = null,
        requestID: Int = 0
    ) {
        val params = mapOf(
            "keyword" to keyword.ifEmpty { null },
            "steamTagIds" to steamTagIds?.ifEmpty { null },
            "findPlatform" to if (isFindPlatform) "1" else null,
            "isGame" to if (isGame != 0) isGame else null,
            "room" to if (isRoom) "1" else null,
            "roomMode" to roomMode
        )
        if (view is com.valvavia.sly.android.activity.SelectVkActivity) {
            // The games that have virtual keyboards, as the categories of the keyboard chooser.
            HttpRequester.get(
                buildApiUrl("/japi/yoo/vb/game/list"), RequestSigner.addPagingParamsAlt(params, true, pageIndex, pageSize),
                deliver<com.valvavia.sly.android.activity.SelectVkActivity, List<com.valvavia.sly.android.bean.Category>>(view, requestID) { onCategoriesLoaded(it) }
            )
            return
        }
        val callback: com.valvavia.sly.android.http.bf.ErrorAwareCallback<*> = when (view) {
            is com.valvavia.sly.android.fragment.GameLibraryAllFragment -> GameLibraryCallback(view, requestID)
            else -> GameLibraryCallback3(view, requestID)
        }
        HttpRequester.get(buildApiUrl("/japi/yoo/game/list"), RequestSigner.addPagingParamsAlt(params, isLogin(), pageIndex, pageSize), callback)
    }

    /** A page of a game's mods. */
    @JvmStatic
    fun requestGameModList(gameId: Long, view: BaseView, page: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/mod/list"),
            RequestSigner.addPagingParamsAlt(mapOf("gameId" to gameId), isLogin(), page, 10),
            GenericUpdateCallback(view, 0, "/japi/yoo/game/mod/list")
        )
    }

    /** The signed-in user's society, opened from the personal page's playing list. */
    @JvmStatic
    fun requestGameRoomSociety(view: BaseView) {
        HttpRequester.request<Any>(buildApiUrl("/japi/social/society/mySociety"), signed(), MySocietyCallback(view, 0))
    }

    /** The society and the games a user plays, for the personal page. */
    @JvmStatic
    fun requestUserSocietyAndGame(view: BaseView, uid: String?) {
        HttpRequester.get(buildApiUrl("/japi/social/society/userSocietyAndGame"), RequestSigner.addCommonParamsOptional(mapOf("uid" to uid), isLogin()), UserSocietyGameCallback(view, 0))
    }

    /** The share data of a game; the answer goes to the game share dialog. */
    @JvmStatic
    fun requestGameShareInfo(view: BaseView, gameId: Long?, requestCode: Int) {
        HttpRequester.get(buildMainUrl("/api/web/v1/game/share/info"), RequestSigner.addCommonParamsOptional(mapOf("game_id" to gameId), isLogin()), deliver<com.valvavia.sly.android.activity.WebViewActivity, com.google.gson.JsonObject>(view, requestCode) { updateGameShareInfo(it, requestCode) })
    }

    /** The reserve state of a game for the signed-in user. */
    @JvmStatic
    fun requestGameStatus(view: BaseView, gameId: Long) {
        HttpRequester.get(buildMainUrl("/api/web/v1/game/reserve/status"), signed("game_id" to gameId), ReserveStatusCallback(view, 0))
    }

    /** The tags of the game library. */
    @JvmStatic
    fun requestGameTags(view: BaseView, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/yoo/game/tag/list"), RequestSigner.addCommonParamsOptional(null, isLogin()), GameTagListCallback(view, requestCode))
    }

    @JvmStatic
    fun requestSteamTags(view: BaseView) {
        HttpRequester.get(buildApiUrl("/japi/yoo/game/steamTag/list"), RequestSigner.addCommonParamsOptional(null, isLogin()), SteamTagsCallback(view, 0))
    }

    /** The goods of a goods section (gifts, red packets, props), a page at a time. */
    @JvmStatic
    @JvmOverloads
    fun requestGiftGoods(
        view: BaseView, sectionKey: String, page: Int = 1, pageSize: Int = 20, roomSerial: String? = null, limit: Int? = null
    ) {
        HttpRequester.get(
            buildMainUrl("/api/web/v1/section/goods"),
            RequestSigner.addPagingParamsAlt(mapOf("section_key" to sectionKey, "room_serial" to roomSerial, "limit" to limit), true, page, pageSize),
            SectionGoodsCallback(view, 0, sectionKey)
        )
    }

    @JvmStatic
    @JvmOverloads
    fun requestSectionGoods(view: BaseView, sectionKey: String, page: Int = 1, pageSize: Int = 20, limit: Int? = null) =
        requestGiftGoods(view, sectionKey, page, pageSize, null, limit)

    @JvmStatic
    fun requestRedPacketList(view: BaseView, sectionKey: String) = requestGiftGoods(view, sectionKey)

    /** The gifts a user received, a page at a time. */
    @JvmStatic
    fun requestGiftWall(view: BaseView, userId: String?, page: Int, size: Int) {
        HttpRequester.get(buildApiUrl("/japi/social/gift/wall"), RequestSigner.addPagingParamsAlt(mapOf("uid" to userId), isLogin(), page, size),
            object : JsonResponseCallback<ResponseItem<com.valvavia.sly.android.bean.GiftWallBean?>>(view, 0) {
                override fun onSuccess(response: ResponseItem<com.valvavia.sly.android.bean.GiftWallBean?>?, target: BaseView?) {
                    when (target) {
                        is com.valvavia.sly.android.activity.GiftWallActivity -> target.onGiftWallLoaded(response as ResponseItem<com.valvavia.sly.android.bean.GiftWallBean>?)
                        is com.valvavia.sly.android.view.personalpage.ViewItemGiftWall -> target.updateList(response)
                    }
                }
            })
    }

    /** Gives the card cardId to the users; requestCode tells the screen which step gave it. */
    @JvmStatic
    @JvmOverloads
    fun requestGiveCard(view: BaseView, cardId: String?, userIds: List<Long>?, requestCode: Int = 0) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/card/give"),
            signed("cardId" to cardId, "userIds" to userIds?.joinToString(",")),
            deliver<com.valvavia.sly.android.fragment.outfit.bag.CardSettingFragment, com.valvavia.sly.android.bean.nimmessage.CardGiveBean>(view, requestCode) {
                handleGiveResult(it, userIds, requestCode)
            }
        )
    }

    /** The app's global settings, kept for later screens. */
    @JvmStatic
    fun requestGlobalConfig(view: BaseView) {
        HttpRequester.get(buildMainUrl("/api/web/v1/config/global"), RequestSigner.addCommonParamsOptional(null, isLogin()), GenericUpdateCallback(view, 0, "/api/web/v1/config/global"))
    }

    @JvmStatic
    fun requestShareConfig(view: BaseView) {
        HttpRequester.get(buildMainUrl("/api/web/v1/config/share"), RequestSigner.addCommonParamsOptional(null, isLogin()), GenericUpdateCallback(view, 0, "/api/web/v1/config/share"))
    }

    /** The detail of the goods goodsCode. */
    @JvmStatic
    fun requestGoodsDetail(view: BaseView, goodsCode: String, requestCode: Int) {
        HttpRequester.get(buildMainUrl("/api/web/v1/goods/detail"), signed("goods_code" to goodsCode), deliver<com.valvavia.sly.android.fragment.outfit.BaseOutfitFragment<*>, com.valvavia.sly.android.bean.GoodsDetailBean>(view, requestCode) { onGoodsDetail(it, goodsCode) })
    }

    /** The details of several goods, codes comma separated. */
    @JvmStatic
    fun requestGoodsDetails(view: BaseView, goodsCodes: String, requestCode: Int) {
        HttpRequester.get(buildMainUrl("/api/web/v1/goods/details"), signed("goods_codes" to goodsCodes), GoodsDetailListCallback(view, requestCode, goodsCodes))
    }

    /** How many of the goods goodCode the user still holds. */
    @JvmStatic
    fun requestGoodsRemain(view: BaseView, goodCode: String?) {
        HttpRequester.get(buildMainUrl("/api/web/v1/goods/remain"), signed("goods_code" to goodCode), CardGoodListCallback(view, 0, 0))
    }

    /** A page of a community group's posts, sorted by sortType, optionally of a type/sub type. */
    @JvmStatic
    @JvmOverloads
    fun requestGroupPostList(
        view: BaseView, groupId: Long, loadPage: Int, sortType: String?, page: Int, pageSize: Int, requestCode: Int,
        typeId: Any? = null, subTypeId: Any? = null
    ) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/post/group/list"),
            RequestSigner.addPagingParamsAlt(
                mapOf("groupId" to groupId, "loadPage" to loadPage, "sort" to sortType, "typeId" to typeId, "subTypeId" to subTypeId),
                isLogin(), page, pageSize
            ),
            CommunityGroupPostsCallback(view, requestCode)
        )
    }

    /** The signed-in user's growth level, for the society creation check. */
    @JvmStatic
    fun requestGrowthInfo(view: BaseView, requestCode: Int) {
        val path = "/api/user/v1/growth/info"
        val callback = if (view is com.valvavia.sly.android.activity.WebViewActivity) {
            deliver<com.valvavia.sly.android.activity.WebViewActivity, com.google.gson.JsonObject>(view, requestCode) { updateGrowthLevel(it) }
        } else {
            GenericUpdateCallback(view, requestCode, path)
        }
        HttpRequester.get(buildMainUrl(path), signed(), callback)
    }

    /** The coupon offered when leaving an H5 game's queue. */
    @JvmStatic
    fun requestH5GameCoupon(view: BaseView) {
        HttpRequester.get(buildMainUrl("/api/v3/game/h5/coupon"), signed(), GameCouponCallback(view, 0))
    }

    /** A vote (agree 1, disagree 0) on a society impeachment, for the message at position. */
    @JvmStatic
    fun requestImpeachVoting(view: BaseView, applyId: String, agree: Int, position: Int) {
        HttpRequester.post(buildApiUrl("/japi/social/society/impeach/vote"), signed("applyId" to applyId, "agree" to agree), ImpeachResultCallback(view, agree, position))
    }

    /** The count of new intimacy invitations. */
    @JvmStatic
    fun requestIntimateNewCount(view: BaseView) {
        HttpRequester.get(buildApiUrl("/japi/social/intimacy/newCount"), signed(), GenericUpdateCallback(view, 0, "/japi/social/intimacy/newCount"))
    }

    /** Invites a user into the relay room ddid. */
    @JvmStatic
    fun requestInvite(view: BaseView, ddid: String?, userId: Long) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/invite"), signed("ddRid" to ddid, "uid" to userId), EmptyCallback(view, 0))
    }

    /** Kicks a user out of the room ddid. */
    @JvmStatic
    fun requestKickOut(view: BaseView, ddid: String?, userId: String, type: Int) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/kickOut"), signed("ddRid" to ddid, "uid" to userId, "type" to type), deliver<com.valvavia.sly.android.helper.AvatarInfoPresenter, com.google.gson.JsonObject>(view, type) { if (it?.isSuccess == true) onKickSuccess() })
    }

    /** Whether the society's level-up (or level award) notice is due. */
    @JvmStatic
    fun requestLevelRemind(view: BaseView, societyNo: String, type: String) {
        HttpRequester.get(buildApiUrl("/japi/social/society/level/remind"), signed("societyNo" to societyNo, "type" to type), SocietyChatCallback(view, 0))
    }

    /** The maintenance state of a game. */
    @JvmStatic
    @JvmOverloads
    fun requestMaintainStatus(view: BaseView, gameId: Long, callback: ((ResponseItem<com.valvavia.sly.android.bean.MaintainStatusBean>?) -> Unit)? = null) {
        HttpRequester.get(buildMainUrl("/api/v3/game/maintain/status"), RequestSigner.addCommonParamsOptional(mapOf("game_id" to gameId), isLogin()), MaintainStatusCallback(view, 0, callback))
    }

    /** The market (store) data of a game. */
    @JvmStatic
    fun requestMarketGameInfo(gameId: Long, view: BaseView, requestCode: Int) {
        HttpRequester.get(buildMainUrl("/api/web/v1/game/market/info"), RequestSigner.addCommonParamsOptional(mapOf("game_id" to gameId), isLogin()), MarketGameInfoCallback(view, requestCode, gameId))
    }

    /** A medal just earned, shown to the user. */
    @JvmStatic
    fun requestMedalInfo(view: BaseView, medalId: Long, kind: Int) {
        HttpRequester.get(buildApiUrl("/japi/social/medal/info"), signed("medalId" to medalId, "kind" to kind), GenericUpdateCallback(view, kind, "/japi/social/medal/info"))
    }

    /** The sections of the member-expiry popup. */
    @JvmStatic
    fun requestMemberExpire(view: BaseView, sectionKey: String) = getSectionImage(view, sectionKey, 0)

    /** The signed-in user's membership, for the expiry reminder. */
    @JvmStatic
    fun requestMemberInfo(view: BaseView) {
        HttpRequester.get(
            buildMainUrl("/api/user/v1/member/info"), signed(),
            deliver<com.valvavia.sly.android.work.workers.MemberExpireWork, MemberInfoBean>(view, 0) { showExpireDialog(it) }
        )
    }

    /** Refreshes the message centre after a task notice. */
    @JvmStatic
    fun requestMessageRefresh(view: BaseView, requestCode: Int) = getUnreadCount(view, false, requestCode)

    /** The signed-in user's message notice settings, cached for the in-app banners. */
    @JvmStatic
    fun requestNewMessageNotify(view: BaseView) {
        HttpRequester.get(buildMainUrl("/api/user/v1/message/notify/setting"), signed(), NewMessageNotifyCallback(view, 0))
    }

    /** Applies for a mike in the room ddid. */
    @JvmStatic
    fun requestMikeQueue(view: BaseView, ddid: String?, type: Int) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/mike/queue"), signed("ddRid" to ddid, "type" to type), object : JsonResponseCallback<ResponseItem<MutableList<com.valvavia.sly.android.bean.room.RoomMikeQueueBean>>>(view, type) {
            override fun onSuccess(response: ResponseItem<MutableList<com.valvavia.sly.android.bean.room.RoomMikeQueueBean>>?, target: BaseView?) {
                (target as? com.valvavia.sly.android.activity.BaseStartGameActivity)?.handleMikeQueue(response, type, false)
            }
        })
    }

    /**
     * A room mute: type 1 removes the mike (id is the mike id), 2 mutes the user's mike, 3 the
     * chat; operatorUserId is who does it.
     */
    @JvmStatic
    @JvmOverloads
    fun requestMute(view: BaseView, type: Int, id: String, operatorUserId: String? = null) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/mute"), signed("type" to type, "id" to id, "operatorUid" to operatorUserId), StartGameCallback(view, type, id, type))
    }

    /** Mutes (1) or unmutes (0) a user in the relay room ddid. */
    @JvmStatic
    @JvmOverloads
    fun requestRoomMute(view: BaseView, ddid: String?, userId: String, mute: Int, operatorUserId: String? = null) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/v2/room/user/mute"),
            signed("ddRid" to ddid, "uid" to userId, "mute" to mute, "operatorUid" to operatorUserId),
            StartGameCallback(view, mute, userId, mute)
        )
    }

    @JvmStatic
    fun unmuteUser(view: BaseView, userId: Any?, ddid: String?, requestCode: Int) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/user/mute"), signed("ddRid" to ddid, "uid" to userId, "mute" to 0), StartGameCallback(view, requestCode, userId?.toString() ?: "", 0))
    }

    /** Invites a user to the party game of the room ddid. */
    @JvmStatic
    fun requestRoomPartyInvite(view: BaseView, ddid: String?, userId: String) {
        HttpRequester.post(buildApiUrl("/japi/yoo/mityoo/room/party/invite"), signed("ddRid" to ddid, "uid" to userId), EmptyCallback(view, 0))
    }

    /** The signed-in user's game archives. */
    @JvmStatic
    fun requestMyArchive(view: BaseView, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/social/archive/my/list"), signed(), MyArchiveListCallback(view, requestCode))
    }

    /** A page of the signed-in user's cards of the given type; status "1" the usable ones. */
    @JvmStatic
    fun requestMyCardList(view: BaseView, type: Int, page: Int, size: Int, status: String) {
        HttpRequester.get(buildApiUrl("/japi/yoo/card/my/list"), paged(page, size, "type" to type, "status" to status), CardGiftSettingCallback(view, type))
    }

    /** The new games open for reservation. */
    @JvmStatic
    fun requestNewGameReserves(view: BaseView, page: Int, size: Int) {
        HttpRequester.get(buildMainUrl("/api/web/v1/game/reserve/list"), RequestSigner.addPagingParamsAlt(null, isLogin(), page, size), NewGameReserveCallback(view, 0))
    }

    /** The notices of the home page. */
    @JvmStatic
    fun requestNoticeList(view: BaseView) {
        HttpRequester.get(buildMainUrl("/api/web/v1/notice/list"), RequestSigner.addCommonParamsOptional(null, isLogin()), AnnouncementCallback(view, 0))
    }

    /** The third-party accounts bound to the signed-in user. */
    @JvmStatic
    fun requestOtherBindInfo(view: BaseView, requestCode: Int) {
        HttpRequester.get(buildMainUrl("/api/user/v1/bind/other/info"), signed(), AccountBindInfoCallback(view, requestCode))
    }

    /** Unbinds the third-party account of the given type. */
    @JvmStatic
    fun unbindAuthorize(view: BaseView, type: Any?, requestCode: Int) {
        HttpRequester.post(buildMainUrl("/api/user/v1/bind/other/unbind"), signed("type" to type), AccountSettingCallback(view, requestCode))
    }

    /**
     * The outfits (or game props) the signed-in user owns, of an outfit type or for a target
     * (targetType 2: a game, targetId its id); needGoodsInfo adds each item's goods.
     */
    @JvmStatic
    @JvmOverloads
    fun requestOutfitList(
        view: BaseView,
        outfitType: Int? = null,
        refresh: Boolean = true,
        bizType: String? = null,
        status: Int? = null,
        reportTime: Long? = null,
        refreshSource: Int? = null,
        showType: Int? = null,
        requestCode: Int = 0,
        needGoodsInfo: Boolean = false,
        targetType: Int? = null,
        targetId: Long? = null,
        bizCode: Int? = null
    ) {
        val params = mapOf(
            "type" to outfitType, "refresh" to if (refresh) 1 else 0, "bizType" to bizType, "status" to status,
            "reportTime" to reportTime, "refreshSource" to refreshSource, "showType" to showType,
            "needGoodsInfo" to if (needGoodsInfo) 1 else null, "targetType" to targetType, "targetId" to targetId, "bizCode" to bizCode
        )
        HttpRequester.get(
            buildApiUrl("/japi/yoo/dress/my/list"), RequestSigner.addCommonParamsOptional(params, true),
            object : JsonResponseCallback<ResponseItem<List<com.valvavia.sly.android.bean.outfit.OutfitBean>>>(view, requestCode) {
                override fun onSuccess(response: ResponseItem<List<com.valvavia.sly.android.bean.outfit.OutfitBean>>?, target: BaseView?) {
                    when (target) {
                        is com.valvavia.sly.android.fragment.PropsBuyFragment -> target.handleSelfPropsResponse(response)
                        is com.valvavia.sly.android.fragment.outfit.BaseOutfitFragment<*> -> target.onOutfitList(response, requestCode)
                    }
                }
            }
        )
    }

    /** The game of an installed package. */
    @JvmStatic
    fun requestPackageInfo(view: BaseView, pkgName: String) {
        HttpRequester.get(buildMainUrl("/api/web/v1/game/package/info"), RequestSigner.addCommonParamsOptional(mapOf("packages" to pkgName), isLogin()), GamePackageListCallback(view, 0))
    }

    /** The games of installed packages (comma separated) that have an update. */
    @JvmStatic
    fun requestUpdateApp(view: BaseView, packageNames: String) {
        HttpRequester.get(buildMainUrl("/api/web/v1/game/package/info"), RequestSigner.addCommonParamsOptional(mapOf("packages" to packageNames, "update" to 1), isLogin()), GamePackageListCallback(view, 0))
    }

    /** The games a scene push recommends. */
    @JvmStatic
    @JvmOverloads
    fun requestPushGameList(view: BaseView, page: Int = 1, pageSize: Int = 20, gameIds: String? = null, type: Int = 0) {
        HttpRequester.get(
            buildMainUrl("/api/v3/game/push/list"),
            RequestSigner.addPagingParamsAlt(mapOf("game_ids" to gameIds, "type" to type), isLogin(), page, pageSize),
            RecommendGameCallback(view, type)
        )
    }

    /** The friends to invite into a party game. */
    @JvmStatic
    fun requestPartyFriendList(view: BaseView, page: Int, size: Int) {
        HttpRequester.get(buildApiUrl("/japi/yoo/mityoo/party/friend/list"), paged(page, size), PartyFriendListCallback2(view, 0))
    }

    /** A party game's detail, for the avatar popup. */
    @JvmStatic
    fun requestPartyGameDetail(view: BaseView, gameId: String) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/mityoo/party/game/detail"), signed("gameId" to gameId),
            deliver<com.valvavia.sly.android.dialog.room.RoomAvatarInfoPopup, com.valvavia.sly.android.bean.game.PartyGameDetailBean>(view, 0) { onGameDetailLoaded(it) }
        )
    }

    /** A user's personality labels. */
    @JvmStatic
    fun requestPersonalityLabels(view: BaseView, userId: String?) {
        HttpRequester.get(buildApiUrl("/japi/social/user/label/list"), RequestSigner.addCommonParamsOptional(mapOf("uid" to userId), isLogin()), PersonalityLabelCallback(view, 0))
    }

    /** Saves the signed-in user's personality labels (ids comma separated). */
    @JvmStatic
    fun savePersonalityLabels(view: BaseView, tagIds: String, requestCode: Int) {
        HttpRequester.post(buildApiUrl("/japi/social/user/label/save"), signed("tagIds" to tagIds), PersonalityLabelCallback(view, requestCode))
    }

    /** The signed-in user's play passes, for the mine page's play cards. */
    @JvmStatic
    fun requestPlayInfo(view: BaseView) = getNightPlayList(view, 0)

    /** A page of posts of a list type (recommend, newest, ...) with a tag. */
    @JvmStatic
    @JvmOverloads
    fun requestPostListByType(view: BaseView, listType: Int, page: Int, pageSize: Int, tag: String?, requestCode: Int = 0) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/post/list"),
            RequestSigner.addPagingParamsAlt(mapOf("listType" to listType, "tag" to tag), isLogin(), page, pageSize),
            PostListCallback(view, requestCode)
        )
    }

    /** A page of a society group's posts; showPending includes those awaiting review. */
    @JvmStatic
    @JvmOverloads
    fun requestPostPage(
        view: BaseView, groupId: Long, source: Int, sortType: String?, page: Int, pageSize: Int, showPending: Int, refresh: Boolean = false
    ) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/post/group/list"),
            RequestSigner.addPagingParamsAlt(mapOf("groupId" to groupId, "source" to source, "sort" to sortType, "showPending" to showPending), isLogin(), page, pageSize),
            PostListCallback(view, if (refresh) 1 else 0)
        )
    }

    /** The top posts of a group, for the society's post page. */
    @JvmStatic
    fun requestPostsByGroup(view: BaseView, groupId: Any?, page: Int, pageSize: Int, type: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/post/top/list"),
            RequestSigner.addPagingParamsAlt(mapOf("groupId" to groupId), isLogin(), page, pageSize),
            deliver<com.valvavia.sly.android.fragment.society.SocietyPostFragment, com.valvavia.sly.android.bean.community.group.CommunityTopListBean>(view, type) { updateTopList(it, page, pageSize) }
        )
    }

    /** As requestPostsByGroup, with the request code and list type named. */
    @JvmStatic
    @JvmOverloads
    fun requestPostsByGroupId(view: BaseView, groupId: Long, page: Int = 1, pageSize: Int = 20, requestId: Int = 0, type: Int = 0) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/post/top/list"),
            RequestSigner.addPagingParamsAlt(mapOf("groupId" to groupId), isLogin(), page, pageSize),
            deliver<com.valvavia.sly.android.fragment.society.SocietyPostFragment, com.valvavia.sly.android.bean.community.group.CommunityTopListBean>(view, requestId) { updateTopList(it, page, pageSize) }
        )
    }

    /** Stars (or un-stars) a post; the post goes back to the list that shows it. */
    @JvmStatic
    @JvmOverloads
    fun starPost(view: BaseView, postId: Long, post: com.valvavia.sly.android.bean.community.group.Data? = null) {
        val callback = if (post != null) CommunityPostCallback(view, 0, post) else deliver<com.valvavia.sly.android.activity.community.PostDetailActivity, com.google.gson.JsonObject>(view, 0) { toggleStar() }
        HttpRequester.post(buildApiUrl("/japi/cmnt/post/star"), signed("postId" to postId), callback)
    }

    @JvmStatic
    fun requestPraise(view: BaseView, postId: Long, post: com.valvavia.sly.android.bean.community.group.Data) = starPost(view, postId, post)

    @JvmStatic
    fun togglePraise(view: BaseView, postId: Long, post: com.valvavia.sly.android.bean.community.group.Data) = starPost(view, postId, post)

    /** Collects (or un-collects) a post. */
    @JvmStatic
    fun toggleCollect(view: BaseView, postId: Long, post: com.valvavia.sly.android.bean.community.group.Data) {
        HttpRequester.post(buildApiUrl("/japi/cmnt/post/collect"), signed("postId" to postId), PostActionCallback(view, 0, post))
    }

    /** Submits the signed-in user's real name and id card number. */
    @JvmStatic
    fun requestRealNameAuth(view: BaseView, realName: String, cardId: String) {
        HttpRequester.post(buildMainUrl("/api/user/v1/realname/auth"), signed("real_name" to realName, "id_card" to cardId), RealNameAuthCallback(view, 0))
    }

    /** The signed-in user's detail with the real-name state, stored for later screens. */
    @JvmStatic
    fun requestRealNameInfo(view: BaseView) {
        HttpRequester.get(buildMainUrl("/api/user/v1/detail"), signed(), SaveUserInfoCallback(view, 0))
    }

    @JvmStatic
    fun requestRealNameTask(view: BaseView) = requestRealNameInfo(view)

    /** A page of the games a user played lately. */
    @JvmStatic
    fun requestRecentPlayedGames(view: BaseView, userId: Long, page: Int, size: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/played/recent"),
            RequestSigner.addPagingParamsAlt(mapOf("uid" to if (userId != 0L) userId else null), true, page, size),
            GamesPlayedRecentCallback(view, 0)
        )
    }

    /** The avatars offered to choose from. */
    @JvmStatic
    fun requestRecommendAvatars(view: BaseView) {
        HttpRequester.get(buildMainUrl("/api/user/v1/avatar/recommend"), signed(), AvatarSelectCallback(view, 0))
    }

    /** Sets the avatar chosen among the offered ones. */
    @JvmStatic
    fun updateAvatar(view: BaseView, avatar: String?) {
        HttpRequester.post(buildMainUrl("/api/user/v1/avatar/update"), signed("avatar" to avatar), AvatarSelectCallback(view, 1))
    }

    /** A page of recommended community groups. */
    @JvmStatic
    fun requestRecommendGroups(view: BaseView, page: Int, pageSize: Int, requestCode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/group/recommend"),
            RequestSigner.addPagingParamsAlt(null, isLogin(), page, pageSize),
            CommunityGroupListCallback(view, requestCode)
        )
    }

    /** A section's mixed recommendations (games, posts, rooms). */
    @JvmStatic
    fun requestRecommendHybrid(view: BaseView, component: String?, section: String, size: Int) {
        HttpRequester.get(
            buildMainUrl("/api/web/v1/recommend/hybrid"),
            RequestSigner.addCommonParamsOptional(mapOf("component" to component, "section_key" to section, "size" to size), isLogin()),
            RecommendHybridCallback(view, 0, section)
        )
    }

    /** The games recommended on a game's detail page. */
    @JvmStatic
    fun requestRecommendItem(view: BaseView, gameId: Long) {
        HttpRequester.get(buildMainUrl("/api/web/v1/game/recommend"), RequestSigner.addCommonParamsOptional(mapOf("game_id" to gameId), isLogin()), GameLibraryCallback2(view, 0))
    }

    /** The posts of the given ids (comma separated), in that order. */
    @JvmStatic
    fun requestRecommendPostList(view: BaseView, ids: String?, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/cmnt/post/ids"), RequestSigner.addCommonParamsOptional(mapOf("ids" to ids), isLogin()), CommunityPostListCallback(view, requestCode))
    }

    /** The recommended posts of the home page, by ids. */
    @JvmStatic
    fun requestRecommendPosts(view: BaseView, postIds: String?) {
        HttpRequester.get(buildApiUrl("/japi/cmnt/post/recommend"), RequestSigner.addCommonParamsOptional(mapOf("ids" to postIds), isLogin()), MainRecommendCallback(view, 0, ""))
    }

    /** A page of the rooms a section recommends. */
    @JvmStatic
    @JvmOverloads
    fun requestRecommendRooms(view: BaseView, sectionKey: String?, page: Int, pageSize: Int, requestId: Int = 0) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/v2/room/recommend"),
            RequestSigner.addPagingParamsAlt(mapOf("sectionKey" to sectionKey), isLogin(), page, pageSize),
            deliver<com.valvavia.sly.android.activity.OweRecommendRoomActivity, com.valvavia.sly.android.bean.RoomRelayListBean>(view, requestId) { it?.let { showRoomList(it) } }
        )
    }

    /** A page of the relay rooms of a game, for its detail page. */
    @JvmStatic
    @JvmOverloads
    fun requestRoomList(view: BaseView, page: Int, pageSize: Int, gameId: Long? = null, type: Int = 0) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/v2/room/list"),
            RequestSigner.addPagingParamsAlt(mapOf("gameId" to gameId, "type" to type), isLogin(), page, pageSize),
            deliver<com.valvavia.sly.android.fragment.GameDetailRoomListFragment, com.valvavia.sly.android.bean.RoomRelayListBean>(view, type) { showRoomList(it) }
        )
    }

    /** The rooms that hold red packets now. */
    @JvmStatic
    fun requestRedPacketRoomIds(view: BaseView) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/redPacket/ids"), RequestSigner.addCommonParamsOptional(null, isLogin()), deliver<com.valvavia.sly.android.fragment.RoomRelayRoolListFragment, List<String>>(view, 0) { updateRedPacketList(it) })
    }

    /** A page of the top relay rooms. */
    @JvmStatic
    fun requestRelayTop(view: BaseView, type: Int, page: Int) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/top"), RequestSigner.addPagingParamsAlt(mapOf("type" to type), isLogin(), page, 20), OweRoomListCallback(view, page))
    }

    /** Turns the live remind of a followed owner on (1) or off (0). */
    @JvmStatic
    fun requestRemindSwitch(view: BaseView, ownerId: Long, state: Int) {
        HttpRequester.post(buildApiUrl("/japi/social/relay/remind/switch"), signed("ownerId" to ownerId, "state" to state), EmptyCallback(view, state))
    }

    /** Reserves a new game. */
    @JvmStatic
    fun requestReserve(view: BaseView, gameId: Long) {
        HttpRequester.post(buildMainUrl("/api/web/v1/game/reserve"), signed("game_id" to gameId), GameReserveCallback(view, 0))
    }

    @JvmStatic
    fun requestReserveGame(view: BaseView, gameId: Long) = requestReserve(view, gameId)

    @JvmStatic
    fun reserveGame(view: BaseView, gameId: Long) = requestReserve(view, gameId)

    /** The covers a room can choose from. */
    @JvmStatic
    fun requestRoomCoverList(view: BaseView) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/cover/list"), signed(), respond<List<com.valvavia.sly.android.bean.CoverBean>>(view, 0) { target, r ->
            when (target) {
                is com.valvavia.sly.android.dialog.room.RoomEditPopup -> target.updateCoverList(r)
                is com.valvavia.sly.android.dialog.StartRoomPopup -> target.onCoverListResult(r)
            }
        })
    }

    /** Saves an uploaded image as a room cover. */
    @JvmStatic
    fun requestSaveRoomCoverImg(view: BaseView, imgUrl: String?, requestCode: Int) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/cover/save"), signed("url" to imgUrl), deliver<com.valvavia.sly.android.dialog.StartRoomPopup, com.google.gson.JsonObject>(view, requestCode) { onSaveCoverResult(it) })
    }

    /** Uploads an image file (sent base64 encoded); the answer holds its url. */
    @JvmStatic
    fun requestUploadImage(view: BaseView, filePath: String?, requestCode: Int) {
        val file = filePath?.let { java.io.File(it) }
        val image = if (file != null && file.isFile) android.util.Base64.encodeToString(file.readBytes(), android.util.Base64.NO_WRAP) else null
        HttpRequester.post(buildMainUrl("/api/web/v1/upload/image"), signed("image" to image), respond<com.google.gson.JsonObject>(view, requestCode) { target, r ->
            when (target) {
                is com.valvavia.sly.android.dialog.StartRoomPopup -> target.onUploadImageResult(r)
                is com.valvavia.sly.android.dialog.room.RoomEditPopup -> target.onUploadImageResult(r)
            }
        })
    }

    /** Edits the room: name, notice, password, whether it is listed, and its cover. */
    @JvmStatic
    fun requestUpdateRoom(
        view: BaseView, gameId: Long, mode: Any, name: String?, notice: String?, password: String?, isShown: Any?, coverId: Any?
    ) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/v2/room/update"),
            signed("gameId" to gameId, "mode" to mode, "name" to name, "notice" to notice, "password" to password, "isShow" to isShown, "coverId" to coverId),
            deliver<com.valvavia.sly.android.dialog.room.RoomEditPopup, com.google.gson.JsonObject>(view, 0) { onCoverEditResult(it) }
        )
    }

    /** The game of the party room roomNo, handed to onResult. */
    @JvmStatic
    fun requestRoomGameInfo(view: BaseView, roomNo: String, onResult: ((com.valvavia.sly.android.bean.room.RoomPartyGameInfo) -> Unit)?) {
        HttpRequester.get(buildApiUrl("/japi/yoo/mityoo/room/gameInfo"), signed("roomNo" to roomNo), RoomPartyGameInfoHandler(view, onResult))
    }

    /** The room roomId, for its edit popup. */
    @JvmStatic
    fun requestRoomInfo(view: BaseView, roomId: String?) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/info"), signed("ddRid" to roomId), deliver<com.valvavia.sly.android.dialog.room.RoomEditPopup, com.valvavia.sly.android.bean.GameRoomBean.RoomInfoBean>(view, 0) { onRoomInfoResult(it) })
    }

    /** The room card of a user, for the chat settings. */
    @JvmStatic
    fun requestRoomInfo(view: BaseView, requestCode: Int, userId: String?) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/avatar/info"), signed("uid" to userId), deliver<com.valvavia.sly.android.activity.ChatSettingActivity, com.valvavia.sly.android.bean.RoomAvatarInfoBean>(view, requestCode) { onRoomInfoLoaded(it) })
    }

    /** The login data of the live room, to start its live timer. */
    @JvmStatic
    fun requestRoomLoginInfo(view: BaseView, ddRid: String) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/detail"), signed("ddRid" to ddRid), deliver<com.valvavia.sly.android.fragment.RoomChatFragment, com.valvavia.sly.android.bean.GameRoomBean>(view, 0) { it?.let { startLiveTimer(it) } })
    }

    /** A page of relay rooms recommended beside the room search. */
    @JvmStatic
    fun requestRoomRelayList(view: BaseView, page: Int, size: Int) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/relay/list"), RequestSigner.addPagingParamsAlt(null, isLogin(), page, size), SearchRoomCallback(view, 1))
    }

    @JvmStatic
    fun requestSectionBanner(view: BaseView, sectionKey: String) = getSectionImage(view, sectionKey, 0)

    @JvmStatic
    fun requestSectionImages(view: BaseView, sectionKey: String) = getSectionImage(view, sectionKey, 0)

    /** A section for a home view: its games for the game views, else its images. */
    @JvmStatic
    @JvmOverloads
    fun requestSectionData(view: BaseView, sectionKey: String, type: Int = 0, pageSize: Int = 10) {
        if (view is com.valvavia.sly.android.view.homerecommend.MemberAreaView || view is com.valvavia.sly.android.view.homerecommend.GameCardView) {
            requestSectionGames(view, sectionKey, type, pageSize)
        } else {
            getSectionImage(view, sectionKey, type)
        }
    }

    /** The games of a section; gameType filters the kind. */
    @JvmStatic
    @JvmOverloads
    fun requestSectionGames(view: BaseView, sectionKey: String, gameType: Int = 0, pageSize: Int = 20) {
        HttpRequester.get(
            buildMainUrl("/api/web/v1/section/game"),
            RequestSigner.addPagingParamsAlt(mapOf("section_key" to sectionKey, "game_type" to if (gameType != 0) gameType else null), isLogin(), 1, pageSize),
            SectionGameCallback(view, gameType, sectionKey)
        )
    }

    /** The code for deleting the account, sent to the bound phone after the captcha. */
    @JvmStatic
    fun requestSendDeleteCode(view: BaseView, lotNumber: String?, captchaOutput: String?, passToken: String?, genTime: String?, requestCode: Int) {
        HttpRequester.post(
            buildMainUrl("/api/user/v1/cancel/code"),
            signed("lot_number" to lotNumber, "captcha_output" to captchaOutput, "pass_token" to passToken, "gen_time" to genTime),
            AccountLogoutHandler(view, requestCode)
        )
    }

    /** Makes a member a manager of the society (state 1) or ends it (0). */
    @JvmStatic
    fun requestSetSocietyManager(view: BaseView, societyNo: String?, userId: Any?, state: Int, requestCode: Int) {
        HttpRequester.post(buildApiUrl("/japi/social/society/member/manager"), signed("societyNo" to societyNo, "uid" to userId, "state" to state), ClubMemberCallback2(view, requestCode, state))
    }

    /** Saves one switch of the message notice settings. */
    @JvmStatic
    fun requestSettingUpdate(view: BaseView, switchKey: String, switchValue: Int) {
        HttpRequester.post(buildMainUrl("/api/user/v1/message/notify/setting/save"), signed(switchKey to switchValue), NewMessageNotifyCallback(view, 1))
    }

    @JvmStatic
    fun setPushConfig(view: BaseView, requestCode: Int, key: String, value: Int) {
        HttpRequester.post(buildMainUrl("/api/user/v1/message/notify/setting/save"), signed(key to value), NewMessageNotifyCallback(view, requestCode))
    }

    @JvmStatic
    fun updatePushConfig(view: BaseView, requestCode: Int, key: String, value: Int) = setPushConfig(view, requestCode, key, value)

    /** The virtual keyboard shared under shareId, to open it in its game. */
    @JvmStatic
    fun requestVbByShareId(view: BaseView, shareId: Int) {
        HttpRequester.get(buildApiUrl("/japi/yoo/vb/share/detail"), RequestSigner.addCommonParamsOptional(mapOf("shareId" to shareId), isLogin()), PostDetailCallback4(view, 0))
    }

    @JvmStatic
    fun requestSharePosts(view: BaseView, shareId: Int) = requestVbByShareId(view, shareId)

    @JvmStatic
    fun requestVirtualKeyUse(view: BaseView, shareId: Int) = requestVbByShareId(view, shareId)

    /** The games of a community zone. */
    @JvmStatic
    fun requestZoneGames(view: BaseView, zoneId: Long) {
        HttpRequester.get(buildApiUrl("/japi/cmnt/zone/games"), RequestSigner.addCommonParamsOptional(mapOf("zoneId" to zoneId), isLogin()), respond<List<com.valvavia.sly.android.bean.Category>>(view, 0) { target, r ->
            when (target) {
                is com.valvavia.sly.android.adapter.community.CommunityPostBase -> target.onZoneGamesLoaded(r)
                is com.valvavia.sly.android.adapter.society.SocietyPostBase -> target.handleShareGame(r)
            }
        })
    }

    /** The intimacy value with a user. */
    @JvmStatic
    fun requestShipValue(view: BaseView, userId: String) {
        HttpRequester.get(buildApiUrl("/japi/social/ship/value"), signed("uid" to userId), ShipValueCallback(view, 0))
    }

    /** The count of pending applications to a society. */
    @JvmStatic
    fun requestSocietyApplyCount(view: BaseView, societyNo: String?) {
        HttpRequester.get(buildApiUrl("/japi/social/society/apply/count"), signed("societyNo" to societyNo), SocietyMainCallback(view, 0))
    }

    /** A page of applications to a society. */
    @JvmStatic
    fun requestSocietyApplyList(view: BaseView, societyNo: String?, page: Int, size: Int, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/social/society/apply/list"), paged(page, size, "societyNo" to societyNo), ApplyClubCallback(view, requestCode))
    }

    /** Accepts or refuses (operate) the application id, shown at position. */
    @JvmStatic
    @JvmOverloads
    fun reviewSocietyApply(view: BaseView, id: Int, operate: Int, position: Int, requestCode: Int, block: Int = 0) {
        HttpRequester.post(
            buildApiUrl("/japi/social/society/apply/review"), signed("id" to id, "operate" to operate, "block" to block),
            ApplyClubCallback2(view, requestCode, position, operate, block)
        )
    }

    /** A society's detail. */
    @JvmStatic
    fun requestSocietyDetail(view: BaseView, societyNo: String?) {
        HttpRequester.get(buildApiUrl("/japi/social/society/detail"), signed("societyNo" to societyNo), SocietyCallback(view, 0))
    }

    /** The societies ranked by play time of a game. */
    @JvmStatic
    fun requestSocietyGameRanking(view: BaseView, gameId: Long, type: Int) {
        HttpRequester.get(buildApiUrl("/japi/social/society/game/ranking"), signed("gameId" to gameId, "type" to type), GameDurationRankingCallback(view, type))
    }

    /** The societies of the given numbers (comma separated), for the message lists. */
    @JvmStatic
    fun requestSocietyList(view: BaseView, requestCode: Int, societyNos: String?) {
        HttpRequester.get(buildApiUrl("/japi/social/society/list"), signed("societyNos" to societyNos), respond<List<com.valvavia.sly.android.bean.society.Society>>(view, requestCode) { target, r ->
            when (target) {
                is com.valvavia.sly.android.fragment.RecentContactStrangerFragment -> target.onSocietyListResponse(r)
                is com.valvavia.sly.android.activity.MessageCenterSocietyActivity -> target.onSocietyListLoaded(r)
                is com.valvavia.sly.android.fragment.HomeFragment -> target.updateSocieties(r)
            }
        })
    }

    /** A page of societies matching the keyword. */
    @JvmStatic
    fun requestSocietyList(view: BaseView, page: Int, pageSize: Int, keyword: String) = requestSocietySearch(view, page, pageSize, keyword)

    @JvmStatic
    fun requestSocietySearch(view: BaseView, page: Int, pageSize: Int, keyword: String) {
        HttpRequester.get(buildApiUrl("/japi/social/society/search"), RequestSigner.addPagingParamsAlt(mapOf("keyword" to keyword), isLogin(), page, pageSize), SocietyListCallback2(view, 0))
    }

    @JvmStatic
    fun searchSocieties(view: BaseView, page: Int, pageSize: Int, keyword: String) = requestSocietySearch(view, page, pageSize, keyword)

    /** The member levels of a society. */
    @JvmStatic
    fun requestSocietyMemberLevels(view: BaseView, societyNo: String?) {
        HttpRequester.get(buildApiUrl("/japi/social/society/member/levels"), signed("societyNo" to societyNo), SocietyMemberRankingCallback(view, 0))
    }

    /** The members of a society of a type (roles). */
    @JvmStatic
    @JvmOverloads
    fun requestSocietyMembers(view: BaseView, societyNo: String?, type: Int, requestCode: Int = 0) {
        HttpRequester.get(buildApiUrl("/japi/social/society/member/list"), signed("societyNo" to societyNo, "type" to type), SocietyMemberListCallback(view, requestCode))
    }

    /** A page of the society notices of the signed-in user. */
    @JvmStatic
    fun requestSocietyMessages(view: BaseView, page: Int, size: Int, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/social/society/notify/list"), paged(page, size), SocietyNotifyCallback(view, requestCode))
    }

    /** The personal ranking inside the society, type "1" this week, "2" in all. */
    @JvmStatic
    fun requestSocietyPersonalRanking(view: BaseView, type: String, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/social/society/ranking/personal"), signed("type" to type), SocietyRankingCallback(view, requestCode))
    }

    /** The ranking of the societies, type "1" this week, "2" in all. */
    @JvmStatic
    fun requestSocietyRanking(view: BaseView, type: String, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/social/society/ranking"), signed("type" to type), SocietyRankingCallback2(view, requestCode))
    }

    /** The relay rooms the society's members run. */
    @JvmStatic
    fun requestSocietyRelay(view: BaseView, societyNo: String?) {
        HttpRequester.get(buildApiUrl("/japi/social/society/relay"), signed("societyNo" to societyNo), SocietyRelayCallback(view, 0))
    }

    /** The society's share link. */
    @JvmStatic
    fun requestSocietyShareLinks(view: BaseView, societyNo: String?, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/social/society/share"), signed("societyNo" to societyNo), SocietyInfoCallback(view, requestCode))
    }

    /** The society task sign-in. */
    @JvmStatic
    fun requestSocietyTaskSign(view: BaseView, type: Int) {
        HttpRequester.post(buildApiUrl("/japi/social/society/task/sign"), signed("type" to type), SocietyJsonCallback(view, type))
    }

    /** The tasks of a society. */
    @JvmStatic
    fun requestSocietyTasks(view: BaseView, societyNo: String?) {
        HttpRequester.get(buildApiUrl("/japi/social/society/task/list"), signed("societyNo" to societyNo), SocietyTaskCallback(view, 0))
    }

    /** The hot topics of the given ids. */
    @JvmStatic
    fun requestTopicList(view: BaseView, page: Int, size: Int, topicIds: String) {
        HttpRequester.get(buildApiUrl("/japi/cmnt/topic/list"), RequestSigner.addPagingParamsAlt(mapOf("ids" to topicIds), isLogin(), page, size), deliver<com.valvavia.sly.android.view.homerecommend.HotTopicCardView, com.valvavia.sly.android.bean.community.post.TopicHotListBean?>(view, 0) { bindTopicsByIds(it, topicIds) })
    }

    /** A page of a topic's posts; followStatus limits them to followed authors. */
    @JvmStatic
    fun requestTopicPostList(view: BaseView, groupId: Any?, sortType: Any?, page: Int, size: Int, followStatus: Any?) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/topic/post/list"),
            RequestSigner.addPagingParamsAlt(mapOf("groupId" to groupId, "sort" to sortType, "followStatus" to followStatus), isLogin(), page, size),
            TopicPostCallback(view, 0)
        )
    }

    /** Binds the new phone with its code, after the old phone was checked (ticket). */
    @JvmStatic
    fun requestUpdateCellphone(view: BaseView, phone: String?, code: String?, ticket: String?, requestCode: Int) {
        HttpRequester.post(buildMainUrl("/api/user/v1/phone/update"), signed("phone" to phone, "code" to code, "ticket" to ticket), ModifyPhoneStepTwoCallback(view, requestCode))
    }

    /** Sends a request (GET or POST) to a url the chat gives, with the bundle's strings as fields. */
    @JvmStatic
    fun requestUrl(view: BaseView, requestCode: Int, url: String?, isPost: Boolean, params: android.os.Bundle?) {
        val fields = params?.keySet()?.associateWith { params.get(it) } ?: emptyMap()
        if (url.isNullOrEmpty()) return
        val full = if (url.startsWith("http")) url else buildApiUrl(url)
        if (isPost) {
            HttpRequester.post(full, RequestSigner.addCommonParamsOptional(fields, true), GenericUpdateCallback(view, requestCode, url))
        } else {
            HttpRequester.get(full, RequestSigner.addCommonParamsOptional(fields, true), GenericUpdateCallback(view, requestCode, url))
        }
    }

    /** The card profiles of users (ids comma separated). */
    @JvmStatic
    fun requestUserCardList(view: BaseView, requestCode: Int, ids: String) {
        HttpRequester.get(buildApiUrl("/japi/social/user/card/list"), RequestSigner.addCommonParamsOptional(mapOf("uids" to ids), isLogin()), UserProfileListCallback(view, requestCode))
    }

    /** The profiles of users (ids comma separated), newer than version. */
    @JvmStatic
    fun requestUserProfiles(view: BaseView, ids: String, version: Any?) {
        HttpRequester.get(buildApiUrl("/japi/social/user/profile/list"), RequestSigner.addCommonParamsOptional(mapOf("uids" to ids, "version" to version), isLogin()), UserProfileListCallback2(view, 0))
    }

    /** The signed-in user's data, stored for the app. */
    @JvmStatic
    fun requestUserInfo(view: BaseView, requestCode: Int) {
        HttpRequester.get(buildMainUrl("/api/user/v1/info"), signed(), StartGameConfigCallback(view, requestCode))
    }

    @JvmStatic
    fun syncUserInfo(view: BaseView, requestCode: Int) = requestUserInfo(view, requestCode)

    /** The user centre data of the mine page. */
    @JvmStatic
    fun requestUserCenterInfo(view: BaseView) {
        HttpRequester.get(buildMainUrl("/api/user/v1/center/info"), signed(), GenericUpdateCallback(view, 0, "/api/user/v1/center/info"))
    }

    /** A user's state in a room (scene 1: a relay room roomId); no userId means the signed-in user. */
    @JvmStatic
    @JvmOverloads
    fun requestUserStatus(view: BaseView, requestCode: Int, userId: String?, bundle: android.os.Bundle? = null, scene: Int = 0, roomId: String? = null) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/v2/room/user/status"),
            signed("uid" to userId, "scene" to scene, "roomId" to roomId),
            deliver<com.valvavia.sly.android.helper.AvatarInfoPresenter, com.valvavia.sly.android.bean.room.RoomUserStatusBean>(view, requestCode) {
                onUserStatusLoaded(it, userId?.toLongOrNull() ?: 0L)
            }
        )
    }

    /** The virtual keyboards of a category. */
    @JvmStatic
    fun requestVkList(view: BaseView, categoryId: Any?) {
        HttpRequester.get(buildApiUrl("/japi/yoo/vb/list"), signed("categoryId" to categoryId), deliver<com.valvavia.sly.android.activity.SelectVkActivity, List<com.valvavia.sly.android.sdk.bean.VbBean>>(view, 0) { onVkListLoaded(it) })
    }

    /** The recommendation wall items of the ids. */
    @JvmStatic
    @JvmOverloads
    fun requestWallList(view: BaseView, ids: String?, page: Int = 1, limit: Int = 10) {
        HttpRequester.get(buildApiUrl("/japi/cmnt/wall/list"), RequestSigner.addPagingParamsAlt(mapOf("ids" to ids), isLogin(), page, limit), AlWallCallback(view, 0))
    }

    /** Saves the remark of a followed user. */
    @JvmStatic
    fun updateRemark(view: BaseView, userId: Long, remark: String) {
        HttpRequester.post(buildApiUrl("/japi/social/follow/remark"), signed("followUid" to userId, "remark" to remark), RemarkUpdateCallback(view, 0, userId, remark))
    }

    @JvmStatic
    fun saveFollowRemark(view: BaseView, followerId: Any?, remark: String) =
        updateRemark(view, followerId.toString().toLongOrNull() ?: 0L, remark)

    /** Saves the signed-in user's introduction. */
    @JvmStatic
    @JvmOverloads
    fun updateIntro(view: BaseView, intro: String, requestCode: Int = 0) {
        HttpRequester.post(buildMainUrl("/api/user/v1/update"), signed("intro" to intro), UserInfoUpdateCallback(view, requestCode, intro))
    }

    @JvmStatic
    fun saveIntro(view: BaseView, intro: String) = updateIntro(view, intro)

    @JvmStatic
    fun updateNickname(view: BaseView, nickname: String, requestCode: Int) {
        HttpRequester.post(buildMainUrl("/api/user/v1/update"), signed("nickname" to nickname), MinePersonSettingCallback2(view, requestCode))
    }

    @JvmStatic
    fun updateGender(view: BaseView, gender: Any?, requestCode: Int) {
        HttpRequester.post(buildMainUrl("/api/user/v1/update"), signed("gender" to gender), MinePersonSettingCallback(view, requestCode))
    }

    @JvmStatic
    fun updateBirthday(view: BaseView, birthday: Any?, requestCode: Int) {
        HttpRequester.post(buildMainUrl("/api/user/v1/update"), signed("birthday" to birthday), PersonSettingCallback(view, requestCode))
    }

    /** Uploads a new avatar from the image file at path (sent base64 encoded). */
    @JvmStatic
    fun uploadAvatar(view: BaseView, requestCode: Int, path: String?) {
        val file = path?.let { java.io.File(it) }
        val image = if (file != null && file.isFile) android.util.Base64.encodeToString(file.readBytes(), android.util.Base64.NO_WRAP) else null
        HttpRequester.post(buildMainUrl("/api/user/v1/avatar/upload"), signed("image" to image), MinePersonSettingCallback4(view, requestCode))
    }

    /** Keeps a temp comment draft of a game on the server (id 0: a new draft). */
    @JvmStatic
    fun saveTempDraft(view: BaseView, gameId: Long, content: String?, title: String?, score: Int, requestCode: Int) {
        HttpRequester.post(
            buildApiUrl("/japi/cmnt/draft/save"), signed("gameId" to gameId, "content" to content, "title" to title, "score" to score),
            CommentTestCallback(view, requestCode)
        )
    }

    /** Saves a comment draft of a game with its score. */
    @JvmStatic
    fun submitCommentDraft(view: BaseView, gameId: Long, content: String?, score: Int, id: Long, requestCode: Int) {
        HttpRequester.post(
            buildApiUrl("/japi/cmnt/draft/save"), signed("gameId" to gameId, "content" to content, "score" to score, "id" to id),
            CommentTestCallback(view, requestCode)
        )
    }

    /** Publishes a comment of a game with its score; id is the draft it came from. */
    @JvmStatic
    fun submitGameComment(view: BaseView, gameId: Long, score: Int, content: String?, id: Long, requestCode: Int) {
        HttpRequester.post(
            buildApiUrl("/japi/cmnt/game/comment/save"), signed("gameId" to gameId, "score" to score, "content" to content, "draftId" to id),
            CommentTestCallback(view, requestCode)
        )
    }

    /** Saves a shared virtual keyboard to a game under vkName. */
    @JvmStatic
    fun saveVbToGame(view: BaseView, gameId: Long, shareId: Any?, vkName: String, requestCode: Int) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/vb/share/save"), signed("gameId" to gameId, "shareId" to shareId, "name" to vkName),
            deliver<com.valvavia.sly.android.activity.community.PostDetailActivity, com.valvavia.sly.android.sdk.bean.VbBean>(view, requestCode) { showCollectedVbDialog(it, 0, shareId.toString()) }
        )
    }

    /** A page of community groups matching the keyword. */
    @JvmStatic
    @JvmOverloads
    fun searchGroups(view: BaseView, keyword: String, page: Int = 1, pageSize: Int = 10, requestCode: Int = 0) {
        HttpRequester.get(buildApiUrl("/japi/cmnt/group/search"), RequestSigner.addPagingParamsAlt(mapOf("keyword" to keyword), isLogin(), page, pageSize), respond<com.valvavia.sly.android.bean.community.group.CommunityGroupListBean>(view, requestCode) { target, r ->
            when (target) {
                is com.valvavia.sly.android.fragment.search.BaseSearchFragment<*> -> target.updateSearchData(r, requestCode)
                is com.valvavia.sly.android.fragment.community.CommunityGroupListFragment -> target.updateGroupList(r, requestCode)
            }
        })
    }

    @JvmStatic
    @JvmOverloads
    fun searchCommunityGroups(view: BaseView, keyword: String, page: Int = 1, pageSize: Int = 10) = searchGroups(view, keyword, page, pageSize)

    /** A page of games matching the keyword; gameType filters the kind, showAll includes every platform. */
    @JvmStatic
    @JvmOverloads
    fun searchGameList(
        view: BaseView, keyword: String?, gameType: Any? = null, page: Int = 1, pageSize: Int = 20, showLoading: Boolean = false, showAll: Boolean = false
    ) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/search"),
            RequestSigner.addPagingParamsAlt(
                mapOf("keyword" to keyword, "gameType" to gameType, "all" to if (showAll) 1 else null),
                isLogin(), page, pageSize
            ),
            respond<com.valvavia.sly.android.bean.GameLibraryBean>(view, 0) { target, r ->
                when (target) {
                    is com.valvavia.sly.android.activity.search.SearchActivity -> target.onSearchResult(r, 0)
                    is com.valvavia.sly.android.activity.SwitchGameSearchActivity -> target.onSearchResult(r)
                    is com.valvavia.sly.android.fragment.search.SearchAllResultFragment -> target.updateSearchData(r, 0)
                    is com.valvavia.sly.android.fragment.search.SearchGameResultFragment -> target.updateSearchData(r, 0)
                }
            }
        )
    }

    @JvmStatic
    @JvmOverloads
    fun searchGameList(view: BaseView, page: Int, pageSize: Int, keyword: String, showLoading: Boolean = false) =
        searchGameList(view, keyword, null, page, pageSize, showLoading)

    @JvmStatic
    @JvmOverloads
    fun searchGame(view: BaseView, page: Int, pageSize: Int, keyword: String, showLoading: Boolean = false) =
        searchGameList(view, keyword, null, page, pageSize, showLoading)

    @JvmStatic
    @JvmOverloads
    fun searchGames(view: BaseView, page: Int, pageSize: Int, keyword: String, showAll: Boolean = false) =
        searchGameList(view, keyword, null, page, pageSize, false, showAll)

    /** A page of a group's posts matching the keywords. */
    @JvmStatic
    fun searchPosts(view: BaseView, groupId: Any?, keywords: String?, page: Int, pageSize: Int, requestCode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/post/search"),
            RequestSigner.addPagingParamsAlt(mapOf("groupId" to groupId, "keyword" to keywords), isLogin(), page, pageSize),
            PostListCallback(view, requestCode)
        )
    }

    /** A page of rooms matching the keyword. */
    @JvmStatic
    fun searchRooms(view: BaseView, page: Int, pageSize: Int, keyword: String) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/search"), RequestSigner.addPagingParamsAlt(mapOf("keyword" to keyword), isLogin(), page, pageSize), SearchRoomCallback(view, 0))
    }

    @JvmStatic
    fun searchRoom(view: BaseView, page: Int, pageSize: Int, keyword: String) = searchRooms(view, page, pageSize, keyword)

    /** A page of users matching the keyword. */
    @JvmStatic
    fun searchUsers(view: BaseView, keyword: String, page: Int, pageSize: Int) {
        HttpRequester.get(buildApiUrl("/japi/social/user/search"), RequestSigner.addPagingParamsAlt(mapOf("keyword" to keyword), isLogin(), page, pageSize), SearchUserCallback(view, 0))
    }

    @JvmStatic
    fun searchUser(view: BaseView, keyword: String, page: Int, pageSize: Int) = searchUsers(view, keyword, page, pageSize)

    /** The code for changing the phone, sent to the bound phone after the captcha. */
    @JvmStatic
    fun sendCellphoneUpdateCode(view: BaseView, lotNumber: String?, captchaOutput: String?, passToken: String?, genTime: String?, requestCode: Int) {
        HttpRequester.post(
            buildMainUrl("/api/user/v1/phone/update/code"),
            signed("lot_number" to lotNumber, "captcha_output" to captchaOutput, "pass_token" to passToken, "gen_time" to genTime),
            ModifyPhoneStepOneCallback(view, requestCode)
        )
    }

    /** The code sent to the new phone, with the ticket of the checked old phone. */
    @JvmStatic
    fun sendCellphoneUpdateCode(
        view: BaseView, phone: String?, ticket: String?, lotNumber: String?, captchaOutput: String?, passToken: String?, genTime: String?, requestCode: Int
    ) {
        HttpRequester.post(
            buildMainUrl("/api/user/v1/phone/new/code"),
            signed("phone" to phone, "ticket" to ticket, "lot_number" to lotNumber, "captcha_output" to captchaOutput, "pass_token" to passToken, "gen_time" to genTime),
            ModifyPhoneStepTwoCallback(view, requestCode)
        )
    }

    /** Checks the code sent to the old phone; the answer holds the ticket. */
    @JvmStatic
    fun verifyCellphoneUpdate(view: BaseView, code: String, requestCode: Int) {
        HttpRequester.post(buildMainUrl("/api/user/v1/phone/update/verify"), signed("code" to code), ModifyPhoneCallback(view, requestCode))
    }

    /** The code for setting the password, sent to the bound phone after the captcha. */
    @JvmStatic
    fun sendPasswordUpdateCode(
        view: BaseView, lot_number: String?, captcha_output: String?, pass_token: String?, gen_time: String?, requestId: Int
    ) {
        HttpRequester.post(
            buildMainUrl("/api/user/v1/password/code"),
            signed("lot_number" to lot_number, "captcha_output" to captcha_output, "pass_token" to pass_token, "gen_time" to gen_time),
            SettingPasswordCallback2(view, requestId)
        )
    }

    /** Checks the password code; the answer holds the ticket for the next step. */
    @JvmStatic
    fun verifyPasswordUpdate(view: BaseView, code: String, requestCode: Int) {
        HttpRequester.post(buildMainUrl("/api/user/v1/password/verify"), signed("code" to code), SettingPasswordCallback2(view, requestCode))
    }

    /** Sets the password with the ticket of the checked code. */
    @JvmStatic
    fun setPassword(view: BaseView, password: String, ticket: String) {
        HttpRequester.post(buildMainUrl("/api/user/v1/password/set"), signed("password" to password, "ticket" to ticket), SettingPasswordCallback(view, 0))
    }

    /** Dissolves the society, confirmed by the phone code. */
    @JvmStatic
    fun sendDissolveSociety(view: BaseView, code: String?) {
        HttpRequester.post(buildApiUrl("/japi/social/society/dissolve"), signed("code" to code), SocietyCheckPhoneCodeCallback(view, 1))
    }

    /** Hands the society to a member, confirmed by the phone code. */
    @JvmStatic
    fun sendTransferSociety(view: BaseView, societyNo: String?, userId: Any?, code: String?) {
        HttpRequester.post(buildApiUrl("/japi/social/society/transfer"), signed("societyNo" to societyNo, "uid" to userId, "code" to code), SocietyCheckPhoneCodeCallback(view, 2))
    }

    /** Invites a user to be an intimate friend. */
    @JvmStatic
    fun sendFriendInvite(view: BaseView, userId: String?) {
        HttpRequester.post(buildApiUrl("/japi/social/ship/invite"), signed("uid" to userId), InviteFriendshipCallback(view, 0))
    }

    @JvmStatic
    fun sendIntimateInvite(view: BaseView, userId: String) = sendFriendInvite(view, userId)

    /** Invites a user to be an intimate friend with the gift goodsCode; shipReverse swaps the roles. */
    @JvmStatic
    fun sendFriendshipGift(view: BaseView, goodsCode: String, userId: String?, shipReverse: Any?) {
        HttpRequester.post(
            buildApiUrl("/japi/social/ship/invite"), signed("goodsCode" to goodsCode, "uid" to userId, "shipReverse" to shipReverse),
            InviteFriendshipCallback(view, 0)
        )
    }

    /** Sends count of the gift goodsCode to a user, paid by payType; extend is the gift shown with it. */
    @JvmStatic
    @JvmOverloads
    fun sendGift(
        view: BaseView, goodsCode: String, count: String, payType: Int, userId: String?, extend: Any? = null, shipReverse: Any? = null
    ) {
        HttpRequester.post(
            buildMainUrl("/api/web/v1/goods/send"),
            signed("goods_code" to goodsCode, "count" to count, "pay_type" to payType, "uid" to userId, "ship_reverse" to shipReverse),
            InviteFriendshipCallback(view, payType)
        )
    }

    /** Sends the VIP gift goodsCode to users. */
    @JvmStatic
    fun sendVipGift(view: BaseView, goodsCode: String?, userIds: List<Long>?, payType: Int, remark: String?, goods: Any?) {
        HttpRequester.post(
            buildMainUrl("/api/web/v1/goods/send"),
            signed("goods_code" to goodsCode, "uids" to userIds?.joinToString(","), "pay_type" to payType, "remark" to remark),
            GenericUpdateCallback(view, payType, "/api/web/v1/goods/send")
        )
    }

    /** Invites a user to the party game being set up; tag goes back with the answer. */
    @JvmStatic
    @JvmOverloads
    fun sendGameInvite(view: BaseView, toUserId: String, tag: android.os.Bundle? = null) {
        HttpRequester.post(buildApiUrl("/japi/yoo/mityoo/party/game/invite"), signed("uid" to toUserId, "gameId" to tag?.get("gameId")), EmptyCallback(view, 0))
    }

    /** Handles a service message (action 1) or clears them all (2). */
    @JvmStatic
    fun sendMessageRequest(view: BaseView, action: Int, item: com.valvavia.sly.android.bean.MessageServiceListBean.MessageList?, senderType: Any?, requestCode: Int) {
        HttpRequester.post(
            buildApiUrl("/japi/cmnt/message/service/action"), signed("action" to action, "id" to item?.id, "senderType" to senderType),
            MessageServiceCallback(view, requestCode, action, item, null)
        )
    }

    /** Pins (top true) or unpins a post. */
    @JvmStatic
    fun setPostTop(view: BaseView, postId: Long, top: Boolean) {
        HttpRequester.post(buildApiUrl("/japi/cmnt/post/top"), signed("postId" to postId, "top" to if (top) 1 else 0), PostDetailCallback2(view, 0, top))
    }

    /** Sets the teen mode password, which turns the mode on. */
    @JvmStatic
    fun setTeenModePassword(view: BaseView, password: String?, requestCode: Int) {
        HttpRequester.post(buildMainUrl("/api/user/v1/youth/mode/open"), signed("password" to password), YmPasswordCallback2(view, requestCode))
    }

    /** Checks the teen mode password, which turns the mode off. */
    @JvmStatic
    fun verifyTeenModePassword(view: BaseView, password: String?, requestCode: Int) {
        HttpRequester.post(buildMainUrl("/api/user/v1/youth/mode/close"), signed("password" to password), YmPasswordCallback(view, requestCode))
    }

    /** Renames a virtual keyboard of a game. */
    @JvmStatic
    fun setVkName(view: BaseView, gameId: Any?, configId: Any?, mode: Any?, name: String?) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/vb/rename"), signed("gameId" to gameId, "configId" to configId, "mode" to mode, "name" to name),
            deliver<com.valvavia.sly.android.activity.SelectVkActivity, com.google.gson.JsonObject>(view, 0) { onSetNameResult(it, name, 0) }
        )
    }

    /** Shares a virtual keyboard; the two options and the background go with it. */
    @JvmStatic
    @JvmOverloads
    fun shareVk(view: BaseView, configId: Long, secondOption: Int, firstOption: Int, shareType: Int, bg: String? = null) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/vb/share"),
            signed("configId" to configId, "option2" to secondOption, "option1" to firstOption, "type" to shareType, "bg" to bg),
            SelectVkCallback2(view, 0, shareType)
        )
    }

    /** Shares (flag set) an archive of the signed-in user. */
    @JvmStatic
    fun shareArchive(view: BaseView, id: Any?, flags: Int) {
        HttpRequester.post(buildApiUrl("/japi/social/archive/share"), signed("id" to id, "flags" to flags), MyArchiveRefreshCallback(view, flags))
    }

    @JvmStatic
    fun unShareArchive(view: BaseView, id: Any?, flags: Int) {
        HttpRequester.post(buildApiUrl("/japi/social/archive/unshare"), signed("id" to id, "flags" to flags), MyArchiveRefreshCallback(view, flags))
    }

    /** Shares a society member's archive, shown at position of the adapter. */
    @JvmStatic
    fun shareArchive(view: BaseView, id: Any?, ownerId: Any?, position: Int, requestCode: Int, adapter: com.valvavia.sly.android.adapter.ClubArchiveAdapter?) {
        val callback = if (adapter != null) ClubArchiveCallback(view, requestCode, position, adapter) else EmptyCallback(view, requestCode)
        HttpRequester.post(buildApiUrl("/japi/social/archive/share"), signed("id" to id, "ownerId" to ownerId), callback)
    }

    /** Shares a post to the community, counted as a share. */
    @JvmStatic
    fun sharePostToCommunity(view: BaseView, postId: Long) {
        HttpRequester.post(buildApiUrl("/japi/cmnt/post/share"), signed("postId" to postId), PostDetailCallback(view, 0))
    }

    /** Stars a reply comment of a post. */
    @JvmStatic
    fun starComment(view: BaseView, commentId: Long, comment: com.valvavia.sly.android.bean.comment.GameCommentReplyListBean.CommentBean, star: Boolean) {
        HttpRequester.post(buildApiUrl("/japi/cmnt/comment/star"), signed("commentId" to commentId, "star" to if (star) 1 else 0), deliver<com.valvavia.sly.android.activity.community.PostDetailActivity, com.google.gson.JsonObject>(view, 0) { toggleCommentStar(comment) })
    }

    /** Stars a game comment; requestCode tells the list which action it was. */
    @JvmStatic
    fun starComment(view: BaseView, commentId: Long, comment: com.valvavia.sly.android.bean.comment.GameCommentListBean.CommentBean, requestCode: Int) {
        HttpRequester.post(buildApiUrl("/japi/cmnt/game/comment/star"), signed("commentId" to commentId), CommentLikeCallback(view, requestCode, comment))
    }

    /** Replies to a post (or to the reply replyId), with an optional image (sent base64 encoded). */
    @JvmStatic
    @JvmOverloads
    fun submitPostReply(view: BaseView, bid: Long, content: String?, replyId: Long? = null, file: java.io.File? = null) {
        val image = file?.takeIf { it.isFile }?.let { android.util.Base64.encodeToString(it.readBytes(), android.util.Base64.NO_WRAP) }
        HttpRequester.post(
            buildApiUrl("/japi/cmnt/comment/save"), signed("bid" to bid, "content" to content, "replyId" to replyId, "image" to image),
            deliver<com.valvavia.sly.android.activity.community.PostDetailActivity, com.valvavia.sly.android.bean.comment.GameCommentReplyListBean.CommentBean>(view, 0) { onCommentPosted(it, bid) }
        )
    }

    /** Turns the maintenance notice of a game on (1) or off (0). */
    @JvmStatic
    fun switchMaintNotice(view: BaseView, gameId: Long, state: Int) {
        HttpRequester.post(buildMainUrl("/api/v3/game/maintain/notice"), signed("game_id" to gameId, "state" to state), EmptyCallback(view, state))
    }

    /** Follows a community group, or ends the follow when followed. */
    @JvmStatic
    fun toggleGroupFollow(view: BaseView, groupId: Long, followed: Boolean) {
        HttpRequester.post(buildApiUrl("/japi/cmnt/group/follow"), signed("groupId" to groupId, "type" to if (followed) 2 else 1), GroupFollowCallback(view, 0, groupId, !followed))
    }

    /** Moves a followed group (to the top when toggle is its id). */
    @JvmStatic
    fun updateGroupSort(view: BaseView, groupId: Long, sortId: Long) {
        HttpRequester.post(buildApiUrl("/japi/cmnt/group/follow/sort"), signed("groupId" to groupId, "sortId" to sortId), GroupFollowSortCallback(view, 0, groupId, sortId))
    }

    /** Wears (1) or takes off (0) an outfit of a type; requestCode tells the screen which. */
    @JvmStatic
    fun useOutfit(view: BaseView, type: Int, id: Any?, useType: Any?, requestCode: Int) {
        HttpRequester.post(buildApiUrl("/japi/yoo/dress/use"), signed("type" to type, "id" to id, "useType" to useType), OutfitShopResultCallback(view, requestCode))
    }

    @JvmStatic
    fun useAvatarFrame(view: BaseView, type: Int, id: Any?, useType: Any?, requestCode: Int) = useOutfit(view, type, id, useType, requestCode)

    /** Checks the phone a card is given to. */
    @JvmStatic
    fun verifyGiftPhone(view: BaseView, id: String, phone: String, requestCode: Int) {
        HttpRequester.post(buildApiUrl("/japi/yoo/card/phone/verify"), signed("cardId" to id, "phone" to phone), WebViewPhoneVerifyCallback(view, requestCode, id, phone))
    }

    /** Wears (1) or takes off (0) the badge of a fans group. */
    @JvmStatic
    fun wearFansCard(view: BaseView, ownerId: Long, state: Int, requestCode: Int) {
        HttpRequester.post(
            buildApiUrl("/japi/social/fans/badge/wear"), signed("ownerId" to ownerId, "state" to state),
            deliver<com.valvavia.sly.android.fragment.FansManageFragment, com.google.gson.JsonObject>(view, requestCode) { onWearBadgeResult(it, state) }
        )
    }

    /** Turns the live remind of a fans group's owner on (1) or off (0). */
    @JvmStatic
    fun setRemindState(view: BaseView, ownerId: Long, state: Int) {
        HttpRequester.post(
            buildApiUrl("/japi/social/relay/remind/switch"), signed("ownerId" to ownerId, "state" to state),
            deliver<com.valvavia.sly.android.fragment.FansManageFragment, com.google.gson.JsonObject>(view, state) { onFansGroupChanged(it, state) }
        )
    }

    /** Renames the signed-in owner's fans card. */
    @JvmStatic
    fun updateFansCard(view: BaseView, fansCard: String) {
        HttpRequester.post(buildApiUrl("/japi/social/fans/card/update"), signed("name" to fansCard), deliver<com.valvavia.sly.android.fragment.FansManageFragment, com.valvavia.sly.android.bean.FanTeamInfoBean>(view, 0) { onFansCardUpdated(it, fansCard) })
    }
}
