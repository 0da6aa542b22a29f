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
}
