package com.valvavia.sly.android.http

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.base.BaseView
import app.base.HttpRequester
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.CommentDetailActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.IndexOperationSearchActivityV2
import com.valvavia.sly.android.activity.MinePersonSettingActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.TeamMessageActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.community.CommentTestDraftBoxActivity
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.activity.community.TopicAllListActivity
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import com.valvavia.sly.android.activity.society.ClubConditionActivity
import com.valvavia.sly.android.activity.society.ClubEditActivity
import com.valvavia.sly.android.activity.society.SocietyRecruitActivity
import com.valvavia.sly.android.activity.society.SocietySquareActivity
import com.valvavia.sly.android.bean.RechargeRecordsBean
import com.valvavia.sly.android.bean.BlackListBean
import com.valvavia.sly.android.bean.CoverBean
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.GameMod
import com.valvavia.sly.android.bean.MemberInfoBean
import com.valvavia.sly.android.bean.MessageServiceListBean
import com.valvavia.sly.android.bean.PlayedRecentlyBean
import com.valvavia.sly.android.bean.RecentPlayBean
import com.valvavia.sly.android.bean.RecommendBean
import com.valvavia.sly.android.bean.RoomFollowFanListBean
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.bean.SectionBatchBean
import com.valvavia.sly.android.bean.SectionBatchRequest
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.bean.UserAvatarInfoBean
import com.valvavia.sly.android.bean.comment.GameCommentListBean
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean
import com.valvavia.sly.android.bean.community.group.CommunityGroupListBean
import com.valvavia.sly.android.bean.community.group.CommunityTopListBean
import com.valvavia.sly.android.bean.community.group.Data
import com.valvavia.sly.android.bean.community.post.CmntDraftListBean
import com.valvavia.sly.android.bean.community.post.TopicHotListBean
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.bean.home.ReturnInfoBean
import com.valvavia.sly.android.bean.outfit.Dress
import com.valvavia.sly.android.bean.outfit.ShopOutfitBean
import com.valvavia.sly.android.bean.room.ControlApplyListBean
import com.valvavia.sly.android.bean.room.RoomLoginInfo
import com.valvavia.sly.android.bean.room.RoomPartyEnterBean
import com.valvavia.sly.android.bean.society.MyArchiveBean
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.bean.society.SocietyArchiveList
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.bean.society.SocietyNotifyItemEntity
import com.valvavia.sly.android.bean.society.SocietyRelayBean
import com.valvavia.sly.android.bean.society.SocietyTaskBean
import com.valvavia.sly.android.dialog.CommonSelectedAvatarPopup
import com.valvavia.sly.android.dialog.StartRoomPopup
import com.valvavia.sly.android.dialog.room.RoomEditPopup
import com.valvavia.sly.android.event.SocietyEditSuccessEvent
import com.valvavia.sly.android.fragment.BaseSearchFragment
import com.valvavia.sly.android.fragment.FansManageFragment
import com.valvavia.sly.android.fragment.GameDetailCommentFragment
import com.valvavia.sly.android.fragment.GameDetailRankingFragment
import com.valvavia.sly.android.fragment.MyFragment
import com.valvavia.sly.android.fragment.PartyGameFragment
import com.valvavia.sly.android.fragment.PersonCommentFragment
import com.valvavia.sly.android.fragment.room.RoomPartyGameDetailFragment
import com.valvavia.sly.android.fragment.shop.ShopItemFragment
import com.valvavia.sly.android.fragment.society.ClubArchiveFragment
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.sdk.SlySdk
import com.valvavia.sly.android.util.ChannelUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecommendHotRoomView
import com.valvavia.sly.android.view.homerecommend.ComponentRoomRecommendView
import com.valvavia.sly.android.view.homerecommend.OneTopicCardView
import com.valvavia.sly.android.view.partygametab.PartyRoomListView
import com.valvavia.sly.android.view.personalpage.ViewItemRecentPlay
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus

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
            FollowListCallback(view, requestCode)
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

    /** Looks up a party room by its number; isOpenRoom "1" asks to join even when already in another room. */
    @JvmStatic
    @JvmOverloads
    fun searchPartyRoom(view: BaseView, roomNo: String, gameId: String? = null, isOpenRoom: String? = null) {
        val params = HashMap<String, String>()
        params["roomNo"] = roomNo
        if (gameId != null) params["gameId"] = gameId
        HttpRequester.post(
            buildApiUrl("/japi/yoo/mityoo/home/room/search"),
            RequestSigner.addCommonParamsOptional(params, true),
            RoomPartySearchCallback(view, 0, roomNo, isOpenRoom ?: "")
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

    /** The youth mode page's texts, kept for the page (AppUtil.cachedStringMap). */
    @JvmStatic
    fun requestYouthModeDictionary(view: BaseView?) {
        HttpRequester.get(
            buildMainUrl("/api/user/v1/youth/mode/dictionary"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), isLogin()),
            JsonSaveCallback(view, 0)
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

    /** The recommended circles of the community tab's header (its only caller's bindGroupList). */
    @JvmStatic
    @JvmOverloads
    fun getHomeRankList(view: BaseView, page: Int = 1, pageSize: Int = 10, requestCode: Int = 0) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/group/recommend"),
            RequestSigner.addPagingParamsAlt(HashMap<String, String>(), isLogin(), page, pageSize),
            CommunityGroupListCallback2(view, requestCode)
        )
    }

    /** The circles the user follows, for the follow tab's header (its only caller's bindGroupList). */
    @JvmStatic
    @JvmOverloads
    fun getRecommendHybrid(view: BaseView, page: Int = 1, pageSize: Int = 10, requestCode: Int = 0) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/group/list"),
            RequestSigner.addPagingParamsAlt(mapOf("type" to "1"), true, page, pageSize),
            CommunityGroupListCallback(view, requestCode)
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

    /** The object itself, for callers that reach it as HttpUtil.instance. */
    @JvmStatic
    val instance: HttpUtil
        get() = this

    /** A callback that hands the parsed answer, with the view it reached, to handle. */
    private inline fun <reified T> answer(
        view: BaseView?,
        requestCode: Int,
        crossinline handle: (ResponseItem<T>?, BaseView?) -> Unit
    ) = object : JsonResponseCallback<ResponseItem<T>>(view, requestCode) {
        override fun onSuccess(response: ResponseItem<T>?, target: BaseView?) = handle(response, target)
    }

    /** url with the shared request fields appended as its query. */
    @JvmStatic
    fun appendCommonParams(url: String): String {
        val builder = Uri.parse(url).buildUpon()
        RequestSigner.addCommonParamsOptional(HashMap<String, String>(), isLogin())
            .forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }

    /** Shields the messages of shieldId (a user or a society account). */
    @JvmStatic
    fun addShield(view: BaseView, requestCode: Int, shieldId: String) {
        val params = HashMap<String, String>()
        params["shieldUid"] = shieldId
        HttpRequester.post(
            buildApiUrl("/japi/social/shield/save"),
            RequestSigner.addCommonParamsOptional(params, true),
            ShieldListCallback2(view, requestCode, shieldId)
        )
    }

    @JvmStatic
    fun deleteShield(view: BaseView, requestCode: Int, shieldId: String) {
        val params = HashMap<String, String>()
        params["shieldUid"] = shieldId
        HttpRequester.post(
            buildApiUrl("/japi/social/shield/del"),
            RequestSigner.addCommonParamsOptional(params, true),
            ShieldListUpdateCallback(view, requestCode, shieldId)
        )
    }

    /** Whether shieldId is among the shielded uids. */
    @JvmStatic
    fun getShieldedUids(view: BaseView, requestCode: Int, shieldId: String) {
        val params = HashMap<String, String>()
        params["shieldUid"] = shieldId
        HttpRequester.get(
            buildApiUrl("/japi/social/shield/uidList"),
            RequestSigner.addCommonParamsOptional(params, true),
            ShieldUidCallback(view, requestCode)
        )
    }

    /** A page of the users the signed-in user shielded. */
    @JvmStatic
    fun getShieldedUserList(view: BaseView, requestCode: Int, page: Int, size: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/social/shield/list"),
            RequestSigner.addPagingParamsAlt(HashMap<String, String>(), true, page, size),
            ShieldListCallback(view, requestCode)
        )
    }

    /** Asks targetUid to be an intimate friend, with the gift goodsCode; inviteType is the relation. */
    @JvmStatic
    fun applyFriendship(view: BaseView, goodsCode: String, targetUid: String, inviteType: Int, requestCode: Int) {
        val params = HashMap<String, String>()
        params["goods_code"] = goodsCode
        params["target_uid"] = targetUid
        params["type"] = inviteType.toString()
        HttpRequester.post(
            buildMainUrl("/api/v3/user/friendship/apply"),
            RequestSigner.addCommonParamsOptional(params, true),
            InviteFriendshipCallback(view, requestCode)
        )
    }

    /** Accepts (agree) or rejects an intimate-friend request; messageId is the message shown for it. */
    @JvmStatic
    fun approveFriendship(view: BaseView, applyId: Long, agree: Boolean, messageId: Long, requestCode: Int) {
        val params = HashMap<String, String>()
        params["apply_id"] = applyId.toString()
        params["status"] = if (agree) "1" else "2"
        HttpRequester.post(
            buildMainUrl("/api/v3/user/friendship/apply/approve"),
            RequestSigner.addCommonParamsOptional(params, true),
            FriendInviteResponseCallback(view, requestCode, messageId, agree)
        )
    }

    /** Binds a third-party account by the token (or code) its sign-in gave; loginFlowTag names the platform. */
    @JvmStatic
    fun authorizeToken(view: BaseView, token: String?, loginFlowTag: String?, requestCode: Int) {
        val params = HashMap<String, String>()
        params["code"] = token ?: ""
        params["type"] = loginFlowTag ?: ""
        HttpRequester.post(
            buildMainUrl("/api/user/v1/bind/auth"),
            RequestSigner.addCommonParamsOptional(params, true),
            LoginResultCallback(view, requestCode)
        )
    }

    /** Logs in with the carrier's one-tap token (its process_id, token and, for some carriers, authcode). */
    @JvmStatic
    fun oneKeyLogin(view: BaseView, processId: String?, token: String?, authcode: String?) {
        HttpRequester.post(
            buildMainUrl("/api/user/v1/login/onekey"),
            RequestSigner.addCommonParamsOptional(mapOf("process_id" to processId, "onelogin_token" to token, "authcode" to authcode), false),
            LoginTokenCallback(view, 0)
        )
    }

    /** Binds the third-party sign-in (the one-time token bind/auth gave) to the account; loginFlowTag names the platform. */
    @JvmStatic
    fun bindToken(view: BaseView, token: String?, loginFlowTag: String?, requestCode: Int) {
        val params = HashMap<String, String>()
        params["bind_token"] = token ?: ""
        params["type"] = loginFlowTag ?: ""
        HttpRequester.post(
            buildMainUrl("/api/user/v1/bind/token"),
            RequestSigner.addCommonParamsOptional(params, true),
            answer<JsonObject>(view, requestCode) { response, target -> (target as? com.valvavia.sly.android.activity.MineAccountSettingActivity)?.onBindSuccess(response) }
        )
    }

    /** Mutes (mute 1) a society member for muteTime minutes, or lifts the mute. */
    @JvmStatic
    fun banSocietyMessage(view: BaseView, userId: Long, muteTime: Long?, mute: Int?, requestCode: Int) {
        val params = HashMap<String, String>()
        params["uid"] = userId.toString()
        muteTime?.let { params["muteTime"] = it.toString() }
        mute?.let { params["mute"] = it.toString() }
        HttpRequester.post(
            buildApiUrl("/japi/social/society/member/mute"),
            RequestSigner.addCommonParamsOptional(params, true),
            ClubMemberCallback(view, requestCode, mute)
        )
    }

    @JvmStatic
    fun kickSocietyMember(view: BaseView, userId: Long, requestCode: Int) {
        val params = HashMap<String, String>()
        params["uid"] = userId.toString()
        HttpRequester.post(
            buildApiUrl("/japi/social/society/member/kick"),
            RequestSigner.addCommonParamsOptional(params, true),
            ClubMemberRefreshCallback(view, requestCode)
        )
    }

    /** Whether memberId may take over the society societyNo (asked before a transfer). */
    @JvmStatic
    fun checkSocietyCreator(view: BaseView, societyNo: String?, memberId: Long, requestCode: Int) {
        val params = HashMap<String, String>()
        params["societyNo"] = societyNo ?: ""
        params["uid"] = memberId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/social/society/member/checkCreator"),
            RequestSigner.addCommonParamsOptional(params, true),
            ClubMemberIdCallback(view, requestCode, memberId)
        )
    }

    /**
     * Sends goods as a gift to targetUid, paid with payType; shipType is the relation an intimate
     * gift asks for (-2: none).
     */
    @JvmStatic
    @JvmOverloads
    fun buyGoods(
        view: BaseView,
        goodsCode: String,
        num: String,
        payType: Int,
        targetUid: String,
        shipType: Int = -2,
        bean: SectionGoodBean.GoodsBean,
        requestCode: Int = 0
    ) {
        val params = HashMap<String, String>()
        params["goods_code"] = goodsCode
        params["goods_num"] = num
        params["pay_type"] = payType.toString()
        params["target_uid"] = targetUid
        if (shipType != -2) params["ship_type"] = shipType.toString()
        HttpRequester.post(
            buildMainUrl("/api/v3/goods/buy"),
            RequestSigner.addCommonParamsOptional(params, true),
            GoodsPurchaseCallback2(view, requestCode, payType, bean)
        )
    }

    /** A gift paid with points. */
    @JvmStatic
    @JvmOverloads
    fun buyGoodsWithPoint(
        view: BaseView,
        goodsCode: String,
        num: String,
        targetUid: String,
        shipType: Int = -2,
        bean: SectionGoodBean.GoodsBean
    ) = buyGoods(view, goodsCode, num, 3, targetUid, shipType, bean)

    /** An intimate-friend invite paid as a gift; inviteType is the relation asked for. */
    @JvmStatic
    @JvmOverloads
    fun payGift(
        view: BaseView,
        goodsCode: String,
        num: String,
        payType: Int,
        targetUid: String,
        inviteType: Int = -2,
        goods: SectionGoodBean.GoodsBean
    ) = buyGoods(view, goodsCode, num, payType, targetUid, inviteType, goods)

    /** The game library for the game-card popup; url is the request code the popup reads the answer by. */
    @JvmStatic
    @JvmOverloads
    fun cc(
        listener: BaseView,
        showLoading: Boolean = false,
        keyword: String = "",
        isSearch: Boolean = false,
        types: String = "",
        isRecent: Boolean = false,
        page: Int = 1,
        pageSize: Int = 20,
        url: Int = 0
    ) {
        val params = HashMap<String, String>()
        if (isSearch) params["keyword"] = keyword
        if (types.isNotEmpty()) params["gameTypes"] = types
        if (isRecent) params["recent"] = "1"
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/list"),
            RequestSigner.addPagingParamsAlt(params, isLogin(), page, pageSize),
            GameLibraryCallback3(listener, url)
        )
    }

    /** The growth level of the signed-in user (avatar frame and rank marks); mode is passed on as is. */
    @JvmStatic
    fun checkAvatar(view: BaseView, mode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/social/growth/level"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            answer<JsonObject>(view, mode) { response, target ->
                when (target) {
                    is GameDetailRankingFragment -> target.onGrowthLevelLoaded(response)
                    is SocietySquareActivity -> target.onGrowthLevelLoaded(response)
                    is SocietyRecruitActivity -> target.onGrowthLevelLoaded(response)
                    is WebViewActivity -> target.updateGrowthLevel(response)
                }
            }
        )
    }

    @JvmStatic
    fun getGrowthInfo(view: BaseView) = checkAvatar(view, 0)

    /** Whether the avatar may be changed now. */
    @JvmStatic
    fun checkAvatarModifiable(view: BaseView, requestCode: Int) {
        HttpRequester.get(
            buildMainUrl("/api/user/v1/avatar/check"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            answer<JsonObject>(view, requestCode) { response, target ->
                if (target is MinePersonSettingActivity) target.onCheckAvatarResponse(response)
            }
        )
    }

    /** Whether the nickname may be changed now. */
    @JvmStatic
    fun checkNicknameModifiable(view: BaseView, requestCode: Int) {
        HttpRequester.get(
            buildMainUrl("/api/user/v1/nickname/check"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            answer<JsonObject>(view, requestCode) { response, target ->
                if (target is MinePersonSettingActivity) target.onCheckNicknameResponse(response)
            }
        )
    }

    /** The user's avatar and its frames. */
    @JvmStatic
    fun getUserAvatarInfo(view: BaseView, requestCode: Int) {
        HttpRequester.get(
            buildMainUrl("/api/user/v1/avatar/info"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            answer<UserAvatarInfoBean>(view, requestCode) { response, target ->
                when (target) {
                    is MinePersonSettingActivity -> target.onAvatarInfoResponse(response)
                    is com.valvavia.sly.android.fragment.outfit.AvatarSettingFragment -> target.updateAvatarInfo(response)
                }
            }
        )
    }

    /** The signed-in user's own comment on a game. */
    @JvmStatic
    @JvmOverloads
    fun getSelfGameComments(view: BaseView, gameId: Long, requestCode: Int = 0) {
        val params = HashMap<String, String>()
        params["gameId"] = gameId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/game/comment/self"),
            RequestSigner.addCommonParamsOptional(params, true),
            CommentSelfCallback(view, requestCode)
        )
    }

    /** Checks the user's own comment before writing one: the comment tab then opens the review page (GameCommentCallback2). */
    @JvmStatic
    fun checkGameComment(view: BaseView, gameId: Long, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/cmnt/game/comment/self"), signed("gameId" to gameId), GameCommentCallback2(view, requestCode))
    }

    /** Clears the game play records. */
    @JvmStatic
    fun clearGameRecords(view: BaseView) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/game/record/clear"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            GamePlayRecordsCallback(view, 0)
        )
    }

    /** A page of the game play records. */
    @JvmStatic
    fun consumePlaytime(view: BaseView, page: Int, size: Int, requestCode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/record/list"),
            RequestSigner.addPagingParamsAlt(HashMap<String, String>(), true, page, size),
            PlayRecordCallback(view, requestCode)
        )
    }

    /** Collects (or, when collected, uncollects) a game comment. */
    @JvmStatic
    @JvmOverloads
    fun collectGameComment(
        view: BaseView,
        commentId: Long,
        comment: GameCommentListBean.CommentBean?,
        requestCode: Int = 0
    ) {
        val params = HashMap<String, String>()
        params["commentId"] = commentId.toString()
        HttpRequester.post(
            buildApiUrl("/japi/cmnt/game/comment/collect"),
            RequestSigner.addCommonParamsOptional(params, true),
            CommentUpdateCallback(view, requestCode, comment)
        )
    }

    /** Collects or uncollects a post; post is the list item to update (null on the detail page). */
    @JvmStatic
    @JvmOverloads
    fun collectPost(view: BaseView, postId: Long, post: Data? = null) {
        val params = HashMap<String, String>()
        params["postId"] = postId.toString()
        HttpRequester.post(
            buildApiUrl("/japi/cmnt/post/collect"),
            RequestSigner.addCommonParamsOptional(params, true),
            PostActionCallback(view, 0, post ?: Data())
        )
    }

    @JvmStatic
    fun requestCollect(view: BaseView, postId: Long, post: Data?) = collectPost(view, postId, post)

    @JvmStatic
    @JvmOverloads
    fun deletePost(view: BaseView, postId: Long, post: Data? = null) {
        val params = HashMap<String, String>()
        params["postId"] = postId.toString()
        HttpRequester.post(
            buildApiUrl("/japi/cmnt/post/delete"),
            RequestSigner.addCommonParamsOptional(params, true),
            PostGroupDataCallback(view, 0, post ?: Data())
        )
    }

    @JvmStatic
    fun requestDeletePost(view: BaseView, postId: Long, post: Data?) = deletePost(view, postId, post)

    /** Creates a party-game invite from a chat; callback runs once it is made (a refusal shows its text). */
    @JvmStatic
    @JvmOverloads
    fun createPartyGameInvite(view: BaseView, gameId: String?, callback: (() -> Unit)? = null) {
        val params = HashMap<String, String>()
        params["gameId"] = gameId ?: ""
        HttpRequester.post(
            buildApiUrl("/japi/yoo/partyGame/invite/create"),
            RequestSigner.addCommonParamsOptional(params, true),
            ChatSendCallback(view, 0, callback)
        )
    }

    /** Creates a party room for the game; the room opens once the answer comes. */
    @JvmStatic
    fun createPartyRoom(view: BaseView, gameId: String) {
        val params = HashMap<String, String>()
        params["gameId"] = gameId
        HttpRequester.post(
            buildApiUrl("/japi/yoo/partyGame/createRoom"),
            RequestSigner.addCommonParamsOptional(params, true),
            RoomLoginInfoCallback(view, 0, Bundle())
        )
    }

    /** Joins a matching party room of the game (ended by cancelQuickJoin). */
    @JvmStatic
    fun quickMatch(view: BaseView, gameId: String) {
        val params = HashMap<String, String>()
        params["gameId"] = gameId
        HttpRequester.post(
            buildApiUrl("/japi/yoo/partyGame/quickJoin"),
            RequestSigner.addCommonParamsOptional(params, true),
            RoomPartyGameDetailCallback(view, 0)
        )
    }

    /** A party game's detail. */
    @JvmStatic
    fun getPartyGameDetail(view: BaseView, gameId: String, requestCode: Int) {
        val params = HashMap<String, String>()
        params["gameId"] = gameId
        HttpRequester.get(
            buildApiUrl("/japi/yoo/partyGame/detail"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            answer<PartyGameDetailBean>(view, requestCode) { response, target ->
                if (target is RoomPartyGameDetailFragment) target.updatePartyGameDetail(response, requestCode)
            }
        )
    }

    /** Deletes one of the user's archives; flags are sent as they are. */
    @JvmStatic
    fun deleteArchive(view: BaseView, id: Int, flags: Int) {
        val params = HashMap<String, String>()
        params["archiveId"] = id.toString()
        params["flags"] = flags.toString()
        HttpRequester.post(
            buildApiUrl("/japi/yoo/game/archive/delete"),
            RequestSigner.addCommonParamsOptional(params, true),
            MyArchiveRefreshCallback(view, 0)
        )
    }

    /** Deletes a reply of a post comment; isPost tells a post reply from a game-comment reply. */
    @JvmStatic
    @JvmOverloads
    fun requestDeleteReply(
        view: BaseView,
        replyId: Long,
        reply: GameCommentReplyListBean.CommentBean?,
        isPost: Boolean,
        requestCode: Int = 0
    ) {
        val params = HashMap<String, String>()
        params["replyId"] = replyId.toString()
        HttpRequester.post(
            buildApiUrl(if (isPost) "/japi/cmnt/post/reply/delete" else "/japi/cmnt/game/comment/reply/delete"),
            RequestSigner.addCommonParamsOptional(params, true),
            replyDeleted(view, requestCode, reply)
        )
    }

    /** Removes the deleted reply from the page that asked. */
    private fun replyDeleted(view: BaseView, requestCode: Int, reply: GameCommentReplyListBean.CommentBean?) =
        CommentReplyDeleteCallback(view, requestCode, reply)

    @JvmStatic
    fun deleteComment(view: BaseView, replyId: Long, reply: GameCommentReplyListBean.CommentBean?, isPost: Boolean) =
        requestDeleteReply(view, replyId, reply, isPost)

    /** Deletes a reply of the game comment commentId. */
    @JvmStatic
    fun deleteGameCommentReply(
        view: BaseView,
        commentId: Long,
        replyId: Long,
        reply: GameCommentReplyListBean.CommentBean?,
        requestCode: Int
    ) {
        val params = HashMap<String, String>()
        params["commentId"] = commentId.toString()
        params["replyId"] = replyId.toString()
        HttpRequester.post(
            buildApiUrl("/japi/cmnt/game/comment/reply/delete"),
            RequestSigner.addCommonParamsOptional(params, true),
            replyDeleted(view, requestCode, reply)
        )
    }

    /** Deletes a draft; type 1 deletes every draft (draft is then null). The page then drops it from its lists. */
    @JvmStatic
    fun deleteCommentDraft(view: BaseView, draft: CmntDraftListBean.DataBean?, type: Int) {
        val params = HashMap<String, String>()
        draft?.let { params["id"] = it.id.toString() }
        params["type"] = type.toString()
        HttpRequester.post(
            buildApiUrl("/japi/cmnt/draft/delete"),
            RequestSigner.addCommonParamsOptional(params, true),
            answer<JsonObject>(view, type) { _, target ->
                if (target is CommentTestDraftBoxActivity) target.deleteDraft(draft, type)
            }
        )
    }

    @JvmStatic
    fun getCommentDraftList(view: BaseView, page: Int, size: Int, requestCode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/draft/list"),
            RequestSigner.addPagingParamsAlt(HashMap<String, String>(), true, page, size),
            CmntDraftCallback(view, requestCode)
        )
    }

    /** Deletes a game comment (or discussion); comment is the list item removed with it. */
    @JvmStatic
    @JvmOverloads
    fun deleteGameComment(
        view: BaseView,
        commentId: Long,
        comment: GameCommentListBean.CommentBean?,
        requestCode: Int = 0
    ) {
        val params = HashMap<String, String>()
        params["commentId"] = commentId.toString()
        HttpRequester.post(
            buildApiUrl("/japi/cmnt/game/comment/delete"),
            RequestSigner.addCommonParamsOptional(params, true),
            CommentDeleteCallback(view, requestCode, comment)
        )
    }

    @JvmStatic
    fun deleteGameCommentOrDiscuss(view: BaseView, commentId: Long, comment: GameCommentListBean.CommentBean?) =
        deleteGameComment(view, commentId, comment)

    /**
     * Handles society notices: action 1 marks item read, 2 clears them all; senderType and
     * status are sent as they are.
     */
    @JvmStatic
    @JvmOverloads
    fun deleteMessage(
        view: BaseView,
        action: Int,
        message: MessageServiceListBean.MessageList?,
        senderType: Int,
        status: Int,
        notifyItem: SocietyNotifyItemEntity? = null
    ) {
        val params = HashMap<String, String>()
        params["type"] = action.toString()
        params["senderType"] = senderType.toString()
        params["status"] = status.toString()
        message?.let { params["id"] = it.id.toString() }
        notifyItem?.let { params["applyId"] = it.notifyItem.applyId.toString() }
        HttpRequester.post(
            buildApiUrl("/japi/cmnt/message/operate"),
            RequestSigner.addCommonParamsOptional(params, true),
            MessageServiceCallback(view, 0, action, message, notifyItem)
        )
    }

    /** Saves an archive's remark; resultCode and the remark go back to the page that opened the editor. */
    @JvmStatic
    fun editArchiveRemark(view: BaseView, resultCode: Int, remark: String, archive: MyArchiveBean) {
        val params = HashMap<String, String>()
        params["archiveId"] = archive.id.toString()
        params["remark"] = remark
        HttpRequester.post(
            buildApiUrl("/japi/yoo/game/archive/remark"),
            RequestSigner.addCommonParamsOptional(params, true),
            ClubEditCallback(view, 0, resultCode, remark)
        )
    }

    /** Saves one field of a society; resultCode tells which (name, notice, join condition, ...). */
    @JvmStatic
    @JvmOverloads
    fun editSociety(view: BaseView, resultCode: Int, value: String, society: SocietyInfoBean, requestCode: Int = 0) {
        val params = HashMap<String, String>()
        params["societyNo"] = society.society?.societyNo ?: ""
        params["type"] = resultCode.toString()
        params["value"] = value
        HttpRequester.post(
            buildApiUrl("/japi/social/society/edit"),
            RequestSigner.addCommonParamsOptional(params, true),
            SocietyEditCallback(view, requestCode, resultCode, value)
        )
    }

    @JvmStatic
    fun editSocietyRecruit(
        view: BaseView,
        societyNo: String,
        active: String,
        type: String,
        welfare: String,
        introduce: String,
        position: Int
    ) {
        val params = HashMap<String, String>()
        params["societyNo"] = societyNo
        params["active"] = active
        params["type"] = type
        params["welfare"] = welfare
        params["introduce"] = introduce
        HttpRequester.post(
            buildApiUrl("/japi/social/society/recruit/edit"),
            RequestSigner.addCommonParamsOptional(params, true),
            SocietyRecruitCallback(view, position)
        )
    }

    /** Enters a party room by the number typed in. */
    @JvmStatic
    fun enterPartyRoom(view: BaseView, roomNo: String) {
        val params = HashMap<String, String>()
        params["roomNo"] = roomNo
        HttpRequester.post(
            buildApiUrl("/japi/yoo/partyGame/room/enter"),
            RequestSigner.addCommonParamsOptional(params, true),
            PartyRoomEnterCallback(view, 0)
        )
    }

    /** Exchanges a gift code of the H5 page; type is the exchange kind. */
    @JvmStatic
    fun exchangeCode(view: BaseView, code: String?, level: String?, type: Int, requestCode: Int) {
        val params = HashMap<String, String>()
        params["code"] = code ?: ""
        level?.let { params["level"] = it }
        params["type"] = type.toString()
        HttpRequester.post(
            buildMainUrl("/api/v3/goods/exchange"),
            RequestSigner.addCommonParamsOptional(params, true),
            GiftExchangeCallback2(view, requestCode, type)
        )
    }

    /** Redeems a code typed in by the user. */
    @JvmStatic
    fun redeemCode(view: BaseView, code: String?, requestCode: Int) {
        val params = HashMap<String, String>()
        params["code"] = code ?: ""
        HttpRequester.post(
            buildMainUrl("/api/v3/goods/redeem"),
            RequestSigner.addCommonParamsOptional(params, true),
            GiftExchangeCallback(view, requestCode)
        )
    }

    /** The signed-in user's playtime on a game. */
    @JvmStatic
    fun excludeGamePlaytime(view: BaseView, gameId: Long, requestCode: Int) {
        val params = HashMap<String, String>()
        params["gameId"] = gameId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/userPlayTime"),
            RequestSigner.addCommonParamsOptional(params, true),
            GameDetailPlayTimeCallback(view, requestCode)
        )
    }

    /** Ends the mini game of serialNo. */
    @JvmStatic
    fun exitMiniGame(view: BaseView, serialNo: String) {
        val params = HashMap<String, String>()
        params["serialNo"] = serialNo
        HttpRequester.post(
            buildApiUrl("/japi/yoo/game/miniGame/exit"),
            RequestSigner.addCommonParamsOptional(params, true),
            EmptyCallback(view, 0)
        )
    }

    /** The ids of recommended posts; type is the list they are for. */
    @JvmStatic
    @JvmOverloads
    fun fetchRecommendPosts(view: BaseView, requestCode: Int, type: Int = 0) {
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/recommend/post/ids"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            RecommendPostIdListCallback(view, requestCode)
        )
    }

    @JvmStatic
    fun fetchMoreRecommendPosts(view: BaseView, requestCode: Int) = fetchRecommendPosts(view, requestCode)

    /** The package info of an installed mobile game. */
    @JvmStatic
    fun fetchPackageInfo(view: BaseView, pkgName: String) {
        val params = HashMap<String, String>()
        params["pkgNames"] = pkgName
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/package/info"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            GamePackageListCallback(view, 0)
        )
    }

    /** Recommended games: gameIds (comma separated) first, of the given type. */
    @JvmStatic
    @JvmOverloads
    fun fetchRecommendGames(view: BaseView, pageSize: Int = 10, gameIds: String? = null, type: Int = 0) {
        val params = HashMap<String, String>()
        gameIds?.let { params["gameIds"] = it }
        params["type"] = type.toString()
        HttpRequester.get(
            buildMainUrl("/api/web/v1/game/push/list"),
            RequestSigner.addPagingParamsAlt(params, isLogin(), 1, pageSize),
            RecommendGameCallback(view, 0)
        )
    }

    /** Follows a community group, or ends the follow when followed. */
    @JvmStatic
    fun followGroup(view: BaseView, groupId: Long, followed: Boolean) {
        val params = HashMap<String, String>()
        params["groupId"] = groupId.toString()
        params["type"] = if (followed) "2" else "1"
        HttpRequester.post(
            buildApiUrl("/japi/cmnt/group/follow"),
            RequestSigner.addCommonParamsOptional(params, true),
            GroupFollowCallback(view, 0, groupId, !followed)
        )
    }

    @JvmStatic
    fun followCommunityGroup(view: BaseView, groupId: Long, followed: Boolean) = followGroup(view, groupId, followed)

    @JvmStatic
    fun getAlWallDetail(view: BaseView, id: Long) {
        val params = HashMap<String, String>()
        params["id"] = id.toString()
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/alWall/detail"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            AlWallDetailCallback(view, 0)
        )
    }

    /** A page of the recommendation wall; gameId narrows it to one game. */
    @JvmStatic
    fun getAlWallList(view: BaseView, gameId: String?, page: Int, size: Int) {
        val params = HashMap<String, String>()
        gameId?.let { params["gameId"] = it }
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/alWall/list"),
            RequestSigner.addPagingParamsAlt(params, isLogin(), page, size),
            AlWallCallback(view, page)
        )
    }

    /** A page of the society's archives; search filters them by name. */
    @JvmStatic
    fun getArchiveList(view: BaseView, page: Int, size: Int, flag: Int, search: String?) {
        val params = HashMap<String, String>()
        params["flag"] = flag.toString()
        search?.let { params["search"] = it }
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/societyArchives"),
            RequestSigner.addPagingParamsAlt(params, true, page, size),
            answer<SocietyArchiveList>(view, page) { response, target ->
                if (target is ClubArchiveFragment) target.onArchiveListSucceed(response, flag)
            }
        )
    }

    /** A page of the user's blacklist. */
    @JvmStatic
    fun getBlackList(view: BaseView, page: Int, size: Int, userId: Int) {
        val params = HashMap<String, String>()
        if (userId != 0) params["uid"] = userId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/social/black/list"),
            RequestSigner.addPagingParamsAlt(params, true, page, size),
            BlackListCallback(view, page)
        )
    }

    /** How many of each goods code (comma separated) the user holds; position is passed back. */
    @JvmStatic
    @JvmOverloads
    fun getCardGoodsTotal(view: BaseView, codes: String, position: Int = 0) {
        val params = HashMap<String, String>()
        params["goods_codes"] = codes
        HttpRequester.get(
            buildMainUrl("/api/v3/user/card/goods/total"),
            RequestSigner.addCommonParamsOptional(params, true),
            CardGoodListCallback(view, 0, position)
        )
    }

    @JvmStatic
    fun requestCardGoodsTotal(view: BaseView, codes: String) = getCardGoodsTotal(view, codes)

    /** A page of the user's cards of a type; status "1" lists the usable ones. */
    @JvmStatic
    fun getCardList(view: BaseView, type: Int, page: Int, size: Int, status: String) {
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        params["status"] = status
        HttpRequester.get(
            buildMainUrl("/api/v3/user/card/list"),
            RequestSigner.addPagingParamsAlt(params, true, page, size),
            CardGiftSettingCallback(view, page)
        )
    }

    @JvmStatic
    fun getMyCardList(view: BaseView, type: Int, page: Int, size: Int) = getCardList(view, type, page, size, "1")

    /** A page of the game comments the user collected. */
    @JvmStatic
    fun getCollectedComments(view: BaseView, page: Int, size: Int, requestCode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/game/comment/collect/list"),
            RequestSigner.addPagingParamsAlt(HashMap<String, String>(), true, page, size),
            PersonCommentCallback(view, requestCode)
        )
    }

    @JvmStatic
    @JvmOverloads
    fun getCommunityGroupInfo(view: BaseView, groupId: Long, requestCode: Int = 0) {
        val params = HashMap<String, String>()
        params["groupId"] = groupId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/group/detail"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            CommunityGroupDetailCallback(view, requestCode, 0)
        )
    }

    /** The sub-groups of a community group. */
    @JvmStatic
    fun getCommunityGroupSociety(view: BaseView, groupId: Long) {
        val params = HashMap<String, String>()
        params["groupId"] = groupId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/group/sub/list"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            answer<CommunityGroupListBean>(view, 0) { response, target ->
                if (target is CommunityGroupActivity) target.onGroupListLoaded(response)
            }
        )
    }

    /** The pinned posts of a community group. */
    @JvmStatic
    @JvmOverloads
    fun getCommunityTopList(view: BaseView, groupId: Long, type: Int = 0) {
        val params = HashMap<String, String>()
        params["groupId"] = groupId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/post/top/list"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            CommunityTopListCallback(view, 0, type)
        )
    }

    /** The game props of the shop, grouped by game (a group's dressItems); requestType is passed back. */
    @JvmStatic
    fun getDressGroupList(view: BaseView, requestCode: Int, requestType: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/social/outfit/game/list"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), isLogin()),
            answer<List<ShopOutfitBean>>(view, requestCode) { response, target ->
                if (target is ShopItemFragment) target.updateData(response, requestType)
            }
        )
    }

    /** The playtime ranking of a game. */
    @JvmStatic
    fun getDurationLeaderboard(view: BaseView, gameId: Long, requestCode: Int) {
        val params = HashMap<String, String>()
        params["gameId"] = gameId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/duration/rank"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            GameDurationRankingCallback(view, requestCode)
        )
    }

    /** A page of the members of ownerId's fan team. */
    @JvmStatic
    fun getFanTeamMembers(view: BaseView, ownerId: Long, page: Int, size: Int) {
        val params = HashMap<String, String>()
        params["ownerId"] = ownerId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/social/fans/member/list"),
            RequestSigner.addPagingParamsAlt(params, true, page, size),
            FanTeamMemberCallback(view, page)
        )
    }

    /** A page of the signed-in user's fan-group members. */
    @JvmStatic
    fun getFansGroupMembers(view: BaseView, page: Int, size: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/social/fans/manage"),
            RequestSigner.addPagingParamsAlt(HashMap<String, String>(), true, page, size),
            FansManageCallback2(view, page)
        )
    }

    @JvmStatic
    fun getFollowedGroups(view: BaseView, page: Int, size: Int) {
        val params = HashMap<String, String>()
        params["type"] = "1"
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/group/list"),
            RequestSigner.addPagingParamsAlt(params, true, page, size),
            CommunityGroupListCallback(view, 0)
        )
    }

    /** A page of whom followerId follows (type 1) or its fans (type 2). */
    @JvmStatic
    fun getFollowerFollowList(view: BaseView, requestCode: Int, page: Int, size: Int, type: Int, followerId: String?) {
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        if (!followerId.isNullOrEmpty()) params["uid"] = followerId
        HttpRequester.get(
            buildApiUrl("/japi/social/follow/list"),
            RequestSigner.addPagingParamsAlt(params, true, page, size),
            FollowFanListCallback(view, requestCode)
        )
    }

    @JvmStatic
    fun getOtherFollowList(view: BaseView, requestCode: Int, page: Int, size: Int, type: Int, followerId: String?) =
        getFollowerFollowList(view, requestCode, page, size, type, followerId)

    /** The goods of a section, a page at a time; goodsType 1 asks for dress-up goods. */
    @JvmStatic
    @JvmOverloads
    fun getSectionGoods(view: BaseView, key: String, goodsType: Int = 0, page: Int = 1, pageSize: Int = 20) {
        val params = HashMap<String, String>()
        params["section_key"] = key
        if (goodsType != 0) params["goods_type"] = goodsType.toString()
        HttpRequester.get(
            buildMainUrl("/api/web/v1/section/goods"),
            RequestSigner.addPagingParamsAlt(params, isLogin(), page, pageSize),
            SectionGoodsCallback(view, 0, key)
        )
    }

    @JvmStatic
    @JvmOverloads
    fun getFriendshipGoodsList(view: BaseView, key: String, page: Int = 1, pageSize: Int = 20) =
        getSectionGoods(view, key, 0, page, pageSize)

    /** The games related to a game (same category); isPc and isMobile narrow the kinds. */
    @JvmStatic
    fun getGameCategory(view: BaseView, gameId: Long, isPc: Boolean, isMobile: Boolean, requestCode: Int) {
        val params = HashMap<String, String>()
        params["gameId"] = gameId.toString()
        if (isPc) params["pc"] = "1"
        if (isMobile) params["mobile"] = "1"
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/category/list"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            GameLibraryCallback2(view, requestCode)
        )
    }

    /** A game's notice and change log. */
    @JvmStatic
    fun getGameChangelog(view: BaseView, gameId: Long, requestCode: Int) {
        val params = HashMap<String, String>()
        params["gameId"] = gameId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/notice"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            GameDetailCallback(view, requestCode)
        )
    }

    /** The share info (links and texts) of a game. */
    @JvmStatic
    fun getGameShareLinks(view: BaseView, gameId: Long, requestCode: Int) {
        val params = HashMap<String, String>()
        params["gameId"] = gameId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/share/info"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            answer<JsonObject>(view, requestCode) { response, target ->
                when (target) {
                    is GameDetailActivity -> target.onShareInfoLoaded(response)
                    is com.valvavia.sly.android.fragment.home.YsGameFragment -> target.updateData(response, requestCode)
                }
            }
        )
    }

    /** The share info of the game shown on the detail page (its share button): the answer opens the share board. */
    @JvmStatic
    fun getGameInfo(view: BaseView) {
        if (view is GameDetailActivity) getGameShareLinks(view, view.gameId, 2)
    }

    /** A section's image for the game detail page (market ad, CDK, ...). */
    @JvmStatic
    fun getSectionImage2(view: BaseView, key: String, requestCode: Int) {
        val params = HashMap<String, String>()
        params["section_key"] = key
        HttpRequester.get(
            buildMainUrl("/api/web/v1/section/image"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            GameDetailSectionCallback(view, requestCode)
        )
    }

    /** A page of a game's comments; mode and sortKey choose the list and its order. */
    @JvmStatic
    fun getGameCommentList(view: BaseView, gameId: Long, mode: Int, sortKey: String, page: Int, size: Int, requestCode: Int) {
        val params = HashMap<String, String>()
        params["gameId"] = gameId.toString()
        params["mode"] = mode.toString()
        params["sort"] = sortKey
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/game/comment/list"),
            RequestSigner.addPagingParamsAlt(params, isLogin(), page, size),
            GameCommentCallback(view, requestCode)
        )
    }

    /**
     * A page of a game comment's replies; parentId -1 lists the top level. locReplyId, when set,
     * puts that reply first.
     */
    @JvmStatic
    fun getGameCommentReplyList(
        view: BaseView,
        commentId: Long,
        parentId: Long,
        page: Int,
        size: Int,
        sort: String,
        requestCode: Int,
        locReplyId: Long
    ) {
        val params = HashMap<String, String>()
        params["commentId"] = commentId.toString()
        params["parentId"] = parentId.toString()
        params["sort"] = sort
        if (locReplyId > 0) params["locReplyId"] = locReplyId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/game/comment/reply/list"),
            RequestSigner.addPagingParamsAlt(params, isLogin(), page, size),
            CommentReplyListCallback(view, requestCode)
        )
    }

    /** A page of the game library of a column, a tag or a category, with a keyword. */
    @JvmStatic
    fun getGameLibraryList(
        view: BaseView,
        page: Int,
        size: Int,
        columnType: String?,
        tag: String?,
        categoryId: String?,
        keyword: String?
    ) {
        val params = HashMap<String, String>()
        columnType?.let { params["columnType"] = it }
        tag?.let { params["tag"] = it }
        categoryId?.let { params["categoryId"] = it }
        if (!keyword.isNullOrEmpty()) params["keyword"] = keyword
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/list"),
            RequestSigner.addPagingParamsAlt(params, isLogin(), page, size),
            answer<GameLibraryBean>(view, page) { response, target ->
                if (target is IndexOperationSearchActivityV2) target.updateList(response)
            }
        )
    }

    /** A game mod's detail, handed to the popup as its data. */
    @JvmStatic
    fun getGameModDetail(modId: Long, view: BaseView) {
        val params = HashMap<String, String>()
        params["id"] = modId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/mod/detail"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            GameModCallback(view, 0)
        )
    }

    /** The play statistics of a game's video room. */
    @JvmStatic
    fun getGameStatistic(view: BaseView, gameId: Long) {
        val params = HashMap<String, String>()
        params["gameId"] = gameId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/statistic"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            GameStatisticCallback(view, 0)
        )
    }

    @JvmStatic
    fun getGameTags(view: BaseView) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/tag/list"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), isLogin()),
            GameTagListCallback(view, 0)
        )
    }

    /** A page of gifts received (type 0) or sent (type 1). */
    @JvmStatic
    fun getGiftRecords(view: BaseView, page: Int, size: Int, type: Int) {
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        HttpRequester.get(
            buildMainUrl("/api/v3/user/gift/records"),
            RequestSigner.addPagingParamsAlt(params, true, page, size),
            // The callback hands its last value to the page's updateData, which tells the two lists apart by it: the type.
            GiftRecordCallback(view, type, type)
        )
    }

    /** The detail of goods by its code. */
    @JvmStatic
    fun getGoodsDetail(view: BaseView, goodsCode: String) {
        val params = HashMap<String, String>()
        params["goods_code"] = goodsCode
        HttpRequester.get(
            buildMainUrl("/api/v3/goods/detail"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            GoodsDetailCallback(view, 0, goodsCode)
        )
    }

    /** The details of several goods; codes is comma separated. */
    @JvmStatic
    fun getGoodsItemsBatch(view: BaseView, codes: String) {
        val params = HashMap<String, String>()
        params["goods_codes"] = codes
        HttpRequester.get(
            buildMainUrl("/api/v3/goods/detail/batch"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            GoodsDetailListCallback2(view, 0)
        )
    }

    /** A page of the community groups under groupId. */
    @JvmStatic
    fun getGroupList(view: BaseView, groupId: Long, page: Int, size: Int) {
        val params = HashMap<String, String>()
        params["groupId"] = groupId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/group/list"),
            RequestSigner.addPagingParamsAlt(params, isLogin(), page, size),
            CommunityGroupListCallback(view, page)
        )
    }

    /**
     * The address an H5 game of url redirects to; handler gets it when given, else the fragment
     * that asked.
     */
    @JvmStatic
    @JvmOverloads
    fun getH5GameRedirect(
        view: BaseView,
        url: String?,
        pid: String?,
        type: Int = 0,
        handler: HttpHandler<*, String>? = null
    ) {
        val params = HashMap<String, String>()
        params["url"] = url ?: ""
        pid?.let { params["pid"] = it }
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/h5/redirect"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            handler ?: InvokeStringCallback(view, type, null, url, pid)
        )
    }

    /** The hot posts of the home page. */
    @JvmStatic
    fun getHotRankList(view: BaseView, size: Long, requestCode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/post/hot/list"),
            RequestSigner.addPagingParamsAlt(HashMap<String, String>(), isLogin(), 1, size.toInt()),
            HotPostListCallback(view, 1)
        )
    }

    /** Hot societies; societyNos (comma separated) come first, gameId narrows them to a game. */
    @JvmStatic
    @JvmOverloads
    fun getHotSocietyList(view: BaseView, size: Int, societyNos: String? = null, gameId: Long? = null) {
        val params = HashMap<String, String>()
        params["size"] = size.toString()
        societyNos?.let { params["societyNos"] = it }
        gameId?.let { params["gameId"] = it.toString() }
        HttpRequester.get(
            buildApiUrl("/japi/social/society/hot"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            HotSocietyListCallback(view, 0)
        )
    }

    /** A page of the messages of one sender type. */
    @JvmStatic
    fun getMessageCenterPage(view: BaseView, page: Int, size: Int, senderType: Int, requestCode: Int) {
        val params = HashMap<String, String>()
        params["senderType"] = senderType.toString()
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/message/list"),
            RequestSigner.addPagingParamsAlt(params, true, page, size),
            MessageDetailCallback(view, requestCode)
        )
    }

    /** Marks the messages of a sender type read; the message tab and the main screen then ask for the unread counts again. */
    @JvmStatic
    fun markMessagesRead(view: BaseView, senderType: Int, requestCode: Int) {
        val params = HashMap<String, String>()
        params["senderType"] = senderType.toString()
        HttpRequester.post(
            buildApiUrl("/japi/cmnt/message/read"),
            RequestSigner.addCommonParamsOptional(params, true),
            MessageServiceListCallback(view, requestCode)
        )
    }

    /** The personality labels of a user (no uid: the signed-in user). */
    @JvmStatic
    fun getPersonalityLabels(view: BaseView, uid: String?, requestCode: Int) {
        val params = HashMap<String, String>()
        if (!uid.isNullOrEmpty()) params["uid"] = uid
        HttpRequester.get(
            buildApiUrl("/japi/social/label/user"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            PersonalityLabelCallback(view, requestCode)
        )
    }

    @JvmStatic
    fun getMinePersonalityLabels(view: BaseView, uid: String?, requestCode: Int) = getPersonalityLabels(view, uid, requestCode)

    /** Every personality label, by group. */
    @JvmStatic
    fun getPersonalityLabels(view: BaseView, requestCode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/social/label/list"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), isLogin()),
            PersonalityLabelListCallback(view, requestCode)
        )
    }

    /** The user's archives of a game. */
    @JvmStatic
    @JvmOverloads
    fun getMyArchiveGames(view: BaseView, gameId: Long, requestId: Int = 0) {
        val params = HashMap<String, String>()
        params["gameId"] = gameId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/myArchives"),
            RequestSigner.addCommonParamsOptional(params, true),
            ArchiveListCallback(view, requestId)
        )
    }

    @JvmStatic
    @JvmOverloads
    fun getMySociety(view: BaseView, requestCode: Int = 0) = getSocietyMembership(view, requestCode)

    @JvmStatic
    fun getMySocietyInfo(view: BaseView) = getSocietyMembership(view, 0)

    /** The recruit posts of the user's society. */
    @JvmStatic
    fun getMySocietyRecruit(view: BaseView) {
        HttpRequester.get(
            buildApiUrl("/japi/social/society/recruit/my"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            SocietyRecruitCallback3(view, 0)
        )
    }

    @JvmStatic
    fun getNewGameReserveList(view: BaseView, page: Int, size: Int) {
        HttpRequester.get(
            buildMainUrl("/api/web/v1/game/reserve/list"),
            RequestSigner.addPagingParamsAlt(HashMap<String, String>(), isLogin(), page, size),
            NewGameReserveCallback(view, page)
        )
    }

    /** The members who confirmed a society notice; the lists load in the notice's tabs. */
    @JvmStatic
    fun getNoticeConfirmUsers(view: BaseView, noticeId: Int) {
        val params = HashMap<String, String>()
        params["noticeId"] = noticeId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/social/society/notice/confirm/users"),
            RequestSigner.addCommonParamsOptional(params, true),
            EmptyCallback(view, 0)
        )
    }

    /** A society notice's detail; confirm marks it read-and-confirmed first, then reloads. */
    @JvmStatic
    fun getSocietyNoticeDetail(view: BaseView, noticeId: Int, confirm: Boolean) {
        val params = HashMap<String, String>()
        params["noticeId"] = noticeId.toString()
        if (confirm) {
            HttpRequester.post(
                buildApiUrl("/japi/social/society/notice/confirm"),
                RequestSigner.addCommonParamsOptional(params, true),
                SocietyNoticeDetailCallback2(view, 0, true)
            )
        } else {
            HttpRequester.get(
                buildApiUrl("/japi/social/society/notice/detail"),
                RequestSigner.addCommonParamsOptional(params, true),
                SocietyNoticeDetailCallback(view, 0)
            )
        }
    }

    /** Deletes a society notice. */
    @JvmStatic
    fun getSocietyMemberRanking(view: BaseView, noticeId: Int) {
        val params = HashMap<String, String>()
        params["noticeId"] = noticeId.toString()
        HttpRequester.post(
            buildApiUrl("/japi/social/society/notice/delete"),
            RequestSigner.addCommonParamsOptional(params, true),
            SocietyNoticeCallback(view, 0)
        )
    }

    /** A society's member ranking. */
    @JvmStatic
    fun getSocietyMemberRanking(view: BaseView, societyNo: String) {
        val params = HashMap<String, String>()
        params["societyNo"] = societyNo
        HttpRequester.get(
            buildApiUrl("/japi/social/society/member/rankList"),
            RequestSigner.addCommonParamsOptional(params, true),
            SocietyMemberRankingCallback(view, 0)
        )
    }

    /** A page of the party friends' latest activity. */
    @JvmStatic
    fun getPartyFriendList(view: BaseView, page: Int, size: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/partyGame/data/friendList"),
            RequestSigner.addPagingParamsAlt(HashMap<String, String>(), true, page, size),
            PartyFriendListCallback2(view, page)
        )
    }

    /** The latest posts of users (uids comma separated). */
    @JvmStatic
    fun getUserLatestPosts(view: BaseView, uids: String, requestCode: Int) {
        val params = HashMap<String, String>()
        params["uids"] = uids
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/post/user/latest"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            PartyFriendListCallback(view, requestCode)
        )
    }

    @JvmStatic
    fun getPartyRoomList(view: BaseView, page: Int, size: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/partyGame/data/moreRooms"),
            RequestSigner.addPagingParamsAlt(HashMap<String, String>(), isLogin(), page, size),
            PartyRoomListCallback(view, page)
        )
    }

    /** The games the user played lately. */
    @JvmStatic
    fun getPlayedGames(view: BaseView, requestCode: Int, size: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/mityoo/home/recentlyPlayed"),
            RequestSigner.addPagingParamsAlt(HashMap<String, String>(), isLogin(), 1, size),
            RecentPlayCallback(view, requestCode)
        )
    }

    /** The games a user (by uid) played lately, shown on the personal page. */
    @JvmStatic
    fun getRecentlyPlayed(view: BaseView, uid: String?) {
        val params = HashMap<String, String>()
        if (!uid.isNullOrEmpty()) params["uid"] = uid
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/recentlyPlayed/user"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            answer<List<PlayedRecentlyBean>>(view, 0) { response, target ->
                if (target is ViewItemRecentPlay) target.bindData(response)
            }
        )
    }

    /**
     * A page of a post's replies; parentId -1 lists the top level, onlyMaster keeps the author's,
     * locReplyId puts that reply first. listKey tells the page which list it is.
     */
    @JvmStatic
    fun getPostReplyList(
        view: BaseView,
        postId: Long,
        parentId: Long,
        page: Int,
        size: Int,
        sort: String,
        onlyMaster: Boolean,
        listKey: String,
        requestCode: Int,
        locReplyId: Long
    ) {
        val params = HashMap<String, String>()
        params["postId"] = postId.toString()
        params["parentId"] = parentId.toString()
        params["sort"] = sort
        if (onlyMaster) params["onlyMaster"] = "1"
        if (locReplyId > 0) params["locReplyId"] = locReplyId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/post/reply/list"),
            RequestSigner.addPagingParamsAlt(params, isLogin(), page, size),
            CommentReplyCallback2(view, requestCode, listKey)
        )
    }

    /** Whether a post is pinned. */
    @JvmStatic
    fun getPostTopStatus(view: BaseView, postId: Long, requestCode: Int) {
        val params = HashMap<String, String>()
        params["postId"] = postId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/post/top/status"),
            RequestSigner.addCommonParamsOptional(params, true),
            PublishDiscussCallback2(view, requestCode)
        )
    }

    /** The user's push switches; the answer is stored by the callback. */
    @JvmStatic
    fun getPushConfig(view: BaseView, requestCode: Int) {
        HttpRequester.get(
            buildMainUrl("/api/user/v1/push/config"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            NewMessageNotifyCallback(view, requestCode)
        )
    }

    /** A game rank list of a type; categoryId narrows it. */
    @JvmStatic
    fun getRankList(view: BaseView, rankType: Int, count: Int, categoryId: String?) {
        val params = HashMap<String, String>()
        params["rank_type"] = rankType.toString()
        categoryId?.let { params["category_id"] = it }
        HttpRequester.get(
            buildMainUrl("/api/web/v1/game/rank/list"),
            RequestSigner.addPagingParamsSizeKey(params, isLogin(), 1, count),
            HomeRankListCallback(view, 0)
        )
    }

    /** The real-name state of the user. */
    @JvmStatic
    fun getRealNameAuthInfo(view: BaseView) {
        HttpRequester.get(
            buildMainUrl("/api/user/v1/info/face/auth/query"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            AuthStatusCallback(view, 0, null)
        )
    }

    /** The user's own room number. */
    @JvmStatic
    fun getRoomRid(view: BaseView, requestCode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/v2/room/myRoom"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            MineSettingListCallback(view, requestCode)
        )
    }

    /** A recommended section for a home component; the list goes to the view under its sectionKey. */
    @JvmStatic
    fun getRecommendList(view: BaseView, component: String, sectionKey: String, pageSize: Int) {
        val params = HashMap<String, String>()
        params["component"] = component
        params["section_key"] = sectionKey
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/recommend/hybrid"),
            RequestSigner.addPagingParamsSizeKey(params, isLogin(), 1, pageSize),
            RecommendHybridCallback(view, 0, sectionKey)
        )
    }

    @JvmStatic
    fun getSectionData(view: BaseView, component: String, sectionKey: String, channel: Int) {
        val params = HashMap<String, String>()
        params["component"] = component
        params["section_key"] = sectionKey
        params["channel"] = channel.toString()
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/recommend/hybrid"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            RecommendHybridCallback(view, 0, sectionKey)
        )
    }

    /** Recommended topics of a type. */
    @JvmStatic
    fun getRecommendTopicList(view: BaseView, type: Int, requestCode: Int) {
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/topic/recommend"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            TopicHotListCallback3(view, requestCode)
        )
    }

    /** A red packet's receive detail. */
    @JvmStatic
    fun getRedDetail(view: BaseView, redId: Int) {
        val params = HashMap<String, String>()
        params["red_id"] = redId.toString()
        HttpRequester.get(
            buildMainUrl("/api/v3/user/red/detail"),
            RequestSigner.addCommonParamsOptional(params, true),
            RedPacketDetailCallback(view, 0)
        )
    }

    /** Relay rooms for the home list. */
    @JvmStatic
    fun getRelayList(view: BaseView, page: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/v2/room/relay/list"),
            RequestSigner.addPagingParamsAlt(HashMap<String, String>(), isLogin(), page, 20),
            RelayListCallback(view, page)
        )
    }

    /** The returning-user gift info; callback gets the answer. */
    @JvmStatic
    fun getReturnInfo(view: BaseView, callback: (ResponseItem<ReturnInfoBean>?) -> Unit) {
        HttpRequester.get(
            buildMainUrl("/api/v3/user/return/info"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            ReturnInfoCallback(view, callback)
        )
    }

    /** A user's profile card (avatar, relation, room). */
    @JvmStatic
    fun getRoomAvatarInfo(view: BaseView, requestCode: Int, uid: String?) {
        val params = HashMap<String, String>()
        params["uid"] = uid ?: ""
        HttpRequester.get(
            buildMainUrl("/api/v3/user/other/avatar"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            RoomAvatarInfoCallback(view, requestCode, Bundle(), null)
        )
    }

    /** Whether a user is in a relay room now. */
    @JvmStatic
    fun getUserRelayStatus(view: BaseView, uid: String?) {
        val params = HashMap<String, String>()
        params["uid"] = uid ?: ""
        HttpRequester.get(
            buildApiUrl("/japi/yoo/v2/room/user/relayStatus"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            PersonalRelayStatusCallback(view, 0)
        )
    }

    @JvmStatic
    @JvmOverloads
    fun getRoomFollowFanList(
        view: BaseView,
        page: Int = 1,
        callback: ((ResponseItem<RoomFollowFanListBean>?) -> Unit)? = null
    ) = getFollowFanList(view, page, callback)

    /** A page of the follows page's sections: the special follows ("1") or all follows ("2"), in sortType order, filtered by keyword. */
    @JvmStatic
    fun getRoomFollowFanList(
        view: BaseView,
        requestCode: Int,
        page: Int,
        size: Int,
        type: String,
        sortType: Int,
        keyword: String?
    ) {
        val params = HashMap<String, String>()
        params["type"] = type
        params["sortType"] = sortType.toString()
        if (!keyword.isNullOrEmpty()) params["keyword"] = keyword
        HttpRequester.get(
            buildApiUrl("/japi/social/follow/type/list"),
            RequestSigner.addPagingParamsAlt(params, true, page, size),
            FollowFanListCallback(view, requestCode)
        )
    }

    /** A friends page of one type: follows, fans or both ("3"), filtered by keyword. */
    @JvmStatic
    fun getTypeList(
        view: BaseView,
        requestCode: Int,
        page: Int,
        size: Int,
        uid: String,
        pageIndex: Int,
        keyword: String?,
        type: String
    ) {
        val params = HashMap<String, String>()
        params["type"] = type
        if (uid.isNotEmpty()) params["uid"] = uid
        if (!keyword.isNullOrEmpty()) params["keyword"] = keyword
        params["pageIndex"] = pageIndex.toString()
        HttpRequester.get(
            buildApiUrl("/japi/social/follow/list"),
            RequestSigner.addPagingParamsAlt(params, true, page, size),
            FollowFanListCallback(view, requestCode)
        )
    }

    /** A page of a race room's records. */
    @JvmStatic
    fun getRoomRaceRecordList(view: BaseView, roomSerial: String?, page: Int, size: Int) {
        val params = HashMap<String, String>()
        params["roomSerial"] = roomSerial ?: ""
        HttpRequester.get(
            buildApiUrl("/japi/yoo/v2/room/race/records"),
            RequestSigner.addPagingParamsAlt(params, true, page, size),
            RoomRaceRecordCallback(view, page)
        )
    }

    /** Relay rooms recommended for a game; sectionKeys picks the users' sections. */
    @JvmStatic
    @JvmOverloads
    fun getRoomRelayList(
        view: BaseView,
        page: Int,
        gameId: Long? = null,
        roomRec: Int = 0,
        sectionKeys: String = "",
        size: Int = 20
    ) {
        val params = HashMap<String, String>()
        gameId?.let { params["gameId"] = it.toString() }
        params["roomRec"] = roomRec.toString()
        if (sectionKeys.isNotEmpty()) params["section_keys"] = sectionKeys
        HttpRequester.get(
            buildApiUrl("/japi/yoo/v2/room/relay/list"),
            RequestSigner.addPagingParamsAlt(params, isLogin(), page, size),
            if (view is ComponentRoomRecommendView) RoomRelayListCallback2(view, page)
            else answer<List<RoomRelayListBean.Rows>?>(view, page) { response, target ->
                (target as? RecommendHotRoomView)?.roomListResponse(response)
            }
        )
    }

    /** A page of the relay rooms of the game gameId; the fast-in popup's screen (requestCode 2: the game's detail page) hears of it. */
    @JvmStatic
    fun requestGameRelayRooms(view: BaseView, gameId: Long, page: Int, requestCode: Int = 0) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/relay/list"), paged(page, 20, "gameId" to gameId), RoomRelayCallback(view, requestCode, gameId))
    }

    @JvmStatic
    fun getSearchHotWords(view: BaseView, requestCode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/search/hotWords"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), isLogin()),
            SearchHistoryCallback(view, requestCode)
        )
    }

    @JvmStatic
    fun getSearchRecommend(view: BaseView, requestCode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/search/recommend"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), isLogin()),
            RecommendListCallback(view, requestCode)
        )
    }

    /** The games of sections (e.g. the mini games of the float ball). */
    @JvmStatic
    fun getSectionGames(view: BaseView, keys: Array<String>) {
        val params = HashMap<String, String>()
        params["section_keys"] = keys.joinToString(",")
        HttpRequester.get(
            buildMainUrl("/api/web/v1/section/game"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            SectionGameCallback(view, 0, keys.firstOrNull())
        )
    }

    @JvmStatic
    fun getSocietyHotGameList(view: BaseView, societyNo: String?) {
        val params = HashMap<String, String>()
        params["societyNo"] = societyNo ?: ""
        HttpRequester.get(
            buildApiUrl("/japi/social/society/hotGame/list"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            SocietyHotGameCallback(view, 0)
        )
    }

    /** A society's info; type is passed back as the request code. */
    @JvmStatic
    @JvmOverloads
    fun getSocietyInfo(view: BaseView, societyNo: String?, type: Int = 0) = requestSocietyInfo(view, societyNo, type)

    /** A society's level info, asked before joining. */
    @JvmStatic
    fun getSocietyLevelInfo(view: BaseView, societyNo: String, requestCode: Int) {
        val params = HashMap<String, String>()
        params["societyNo"] = societyNo
        HttpRequester.get(
            buildApiUrl("/japi/social/society/level/info"),
            RequestSigner.addCommonParamsOptional(params, true),
            SocietyDetailCallback(view, requestCode)
        )
    }

    /** The society's members; type 2 lists those a society may pass to, orderBy sorts. */
    @JvmStatic
    fun getSocietyMemberList(view: BaseView, societyNo: String?, type: Int, orderBy: Int, lastId: Int) {
        val params = HashMap<String, String>()
        params["societyNo"] = societyNo ?: ""
        params["type"] = type.toString()
        params["orderBy"] = orderBy.toString()
        if (lastId != 0) params["lastId"] = lastId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/social/society/member/list"),
            RequestSigner.addCommonParamsOptional(params, true),
            SocietyMemberListCallback(view, type)
        )
    }

    /** Society members by type (9: those a gift may go to), requestCode passed back. */
    @JvmStatic
    @JvmOverloads
    fun getSocietyMembers(view: BaseView, societyNo: String?, type: Int = 0, requestCode: Int = 0) {
        val params = HashMap<String, String>()
        params["societyNo"] = societyNo ?: ""
        params["type"] = type.toString()
        HttpRequester.get(
            buildApiUrl("/japi/social/society/member/list"),
            RequestSigner.addCommonParamsOptional(params, true),
            SocietyMemberListCallback(view, requestCode)
        )
    }

    @JvmStatic
    @JvmOverloads
    fun getSocietyMembershipSummary(view: BaseView, requestCode: Int = 0) = getSocietyMembership(view, requestCode)

    @JvmStatic
    fun getSocietyNoticeList(view: BaseView, societyNo: String?, page: Int, size: Int) {
        val params = HashMap<String, String>()
        params["societyNo"] = societyNo ?: ""
        HttpRequester.get(
            buildApiUrl("/japi/social/society/notice/list"),
            RequestSigner.addPagingParamsAlt(params, true, page, size),
            SocietyNoticeListHandler(view, page)
        )
    }

    @JvmStatic
    fun getSocietyRecruits(view: BaseView, page: Int, size: Int, requestCode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/social/society/recruit/list"),
            RequestSigner.addPagingParamsAlt(HashMap<String, String>(), isLogin(), page, size),
            SocietyRecruitCallback2(view, requestCode)
        )
    }

    /** A page of the games of a tag; associatedType is the tag's kind. */
    @JvmStatic
    fun getTagGameList(view: BaseView, page: Int, size: Int, tagId: Int, associatedType: String?) {
        val params = HashMap<String, String>()
        params["tagId"] = tagId.toString()
        associatedType?.let { params["associatedType"] = it }
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/list"),
            RequestSigner.addPagingParamsAlt(params, isLogin(), page, size),
            GameLibraryCallback(view, page)
        )
    }

    /** The sign plans and their tasks. */
    @JvmStatic
    fun getTaskList(view: BaseView, requestCode: Int) {
        HttpRequester.get(
            buildMainUrl("/api/v3/user/sign/plan/list"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            SignPlanListCallback(view, requestCode)
        )
    }

    /** Receives the award of a finished task. */
    @JvmStatic
    fun receiveTask(view: BaseView, taskClass: String?, taskCode: String?, requestCode: Int) {
        val params = HashMap<String, String>()
        params["task_class"] = taskClass ?: ""
        params["task_code"] = taskCode ?: ""
        HttpRequester.post(
            buildMainUrl("/api/v3/user/sign/task/receive"),
            RequestSigner.addCommonParamsOptional(params, true),
            SignTasksCallback(view, requestCode)
        )
    }

    /** Topics by id (topicIds comma separated), a page at a time. */
    @JvmStatic
    fun getTopicDetail(view: BaseView, page: Int, size: Int, topicIds: String) {
        val params = HashMap<String, String>()
        params["topicIds"] = topicIds
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/topic/list"),
            RequestSigner.addPagingParamsSizeKey(params, isLogin(), page, size),
            answer<TopicHotListBean>(view, page) { response, target ->
                if (target is OneTopicCardView) target.updateTopicHotList(response)
            }
        )
    }

    /** A page of every topic in sortType order. */
    @JvmStatic
    @JvmOverloads
    fun getTopicList(view: BaseView, page: Int, size: Int, sortType: Int = 0) {
        val params = HashMap<String, String>()
        params["sortType"] = sortType.toString()
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/topic/list"),
            RequestSigner.addPagingParamsSizeKey(params, isLogin(), page, size),
            answer<TopicHotListBean>(view, page) { response, target ->
                if (target is TopicAllListActivity) target.onTopicListLoaded(response)
            }
        )
    }

    /** Runs action unless the user is muted in the community (a muted user is told by the backend's message). */
    @JvmStatic
    fun checkMuteStatusAction(view: BaseView, action: () -> Unit) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/user/mute/status"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            answer<JsonObject>(view, 0) { response, _ ->
                if (response?.isSuccess == true && response.data?.get("mute")?.asBoolean != true) action()
            }
        )
    }

    /** Checks the current teen-mode password before a change; the new one is asked for next. */
    @JvmStatic
    fun checkTeenModePassword(view: BaseView, password: String?, requestCode: Int) {
        val params = HashMap<String, String>()
        params["password"] = password ?: ""
        HttpRequester.post(
            buildMainUrl("/api/user/v1/youth/mode/verify"),
            RequestSigner.addCommonParamsOptional(params, true),
            PasswordSettingCallback2(view, requestCode, password ?: "")
        )
    }

    @JvmStatic
    fun modifyTeenModePassword(view: BaseView, oldPassword: String?, password: String?, requestCode: Int) {
        val params = HashMap<String, String>()
        params["old_password"] = oldPassword ?: ""
        params["password"] = password ?: ""
        HttpRequester.post(
            buildMainUrl("/api/user/v1/youth/mode/password"),
            RequestSigner.addCommonParamsOptional(params, true),
            PasswordSettingCallback(view, requestCode)
        )
    }

    @JvmStatic
    fun openServiceLink(view: BaseView) = requestYouthModeInfo(view, 0)

    @JvmStatic
    fun getUserOrders(view: BaseView, page: Int, size: Int, requestCode: Int) {
        HttpRequester.get(
            buildMainUrl("/api/v3/user/order/list"),
            RequestSigner.addPagingParamsAlt(HashMap<String, String>(), true, page, size),
            UserOrderCallback(view, requestCode)
        )
    }

    /** A page of a post feed of a type; extra is the feed's key (user, society, ...). */
    @JvmStatic
    fun getUserPostList(view: BaseView, type: Int, page: Int, size: Int, extra: String?, requestCode: Int, firstPageSize: Int) {
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        extra?.let { params["extra"] = it }
        params["firstPageSize"] = firstPageSize.toString()
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/post/list"),
            RequestSigner.addPagingParamsAlt(params, isLogin(), page, size),
            PostListCallback(view, requestCode)
        )
    }

    @JvmStatic
    fun getUserRelation(view: BaseView, requestCode: Int, uid: String) = getRoomAvatarInfo(view, requestCode, uid)

    /** A virtual keyboard's config. */
    @JvmStatic
    fun getVbConfig(vbId: Long, callback: ErrorAwareCallback<*>) {
        val params = HashMap<String, String>()
        params["vbId"] = vbId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/yoo/vb/config"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            callback
        )
    }

    /** The game versions a shared virtual keyboard may be saved to. */
    @JvmStatic
    fun getVbGameCategories(view: BaseView, gameId: Long) {
        val params = HashMap<String, String>()
        params["game_id"] = gameId.toString()
        HttpRequester.get(
            buildMainUrl("/api/web/v1/game/versions"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            CategoryListCallback(view, 0)
        )
    }

    /** A shared virtual keyboard by its share id. */
    @JvmStatic
    fun getVirtualKey(view: BaseView, shareId: Int) {
        val params = HashMap<String, String>()
        params["shareId"] = shareId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/yoo/vb/share/detail"),
            RequestSigner.addCommonParamsOptional(params, true),
            PostVbCallback(view, 0, 0, shareId.toString())
        )
    }

    /** A page of the zones the user follows. */
    @JvmStatic
    fun getZoneFollowList(view: BaseView, page: Int, size: Int, requestCode: Int) {
        val params = HashMap<String, String>()
        params["type"] = "1"
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/group/list"),
            RequestSigner.addPagingParamsAlt(params, true, page, size),
            CommunityGroupListCallback(view, requestCode)
        )
    }

    @JvmStatic
    fun getZoneRecommendList(view: BaseView, page: Int, size: Int, requestCode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/group/recommend"),
            RequestSigner.addPagingParamsAlt(HashMap<String, String>(), isLogin(), page, size),
            CommunityGroupListCallback(view, requestCode)
        )
    }

    /** Gives a card to users. */
    @JvmStatic
    @JvmOverloads
    fun giveCard(view: BaseView, cardId: String?, userIds: List<Long>?, quantity: Int = 1) {
        val params = HashMap<String, String>()
        params["card_id"] = cardId ?: ""
        params["uids"] = userIds?.joinToString(",") ?: ""
        params["num"] = quantity.toString()
        HttpRequester.post(
            buildMainUrl("/api/v3/user/card/give"),
            RequestSigner.addCommonParamsOptional(params, true),
            CardGiveCallback(view, 0, userIds, userIds?.joinToString(","), null, quantity)
        )
    }

    /**
     * Pays for goods with payMethod; payVerificationType 1 asks for the pay check first, userdata
     * goes to the game that sold them.
     */
    @JvmStatic
    @JvmOverloads
    fun goodsPayment(
        view: BaseView,
        goodsCode: String,
        goodsNum: String,
        payMethod: Int,
        payVerificationType: Int = 0,
        couponId: String? = null,
        requestCode: Int = 0,
        userdata: String? = null
    ) {
        val params = HashMap<String, String>()
        params["goods_code"] = goodsCode
        params["goods_num"] = goodsNum
        params["pay_method"] = payMethod.toString()
        if (payVerificationType != 0) params["pay_verification_type"] = payVerificationType.toString()
        couponId?.let { params["coupon_id"] = it }
        userdata?.let { params["st_games_param"] = it }
        HttpRequester.post(
            buildMainUrl("/api/v3/payment/goods"),
            RequestSigner.addCommonParamsOptional(params, true),
            NativePayCallback(view, requestCode, payMethod)
        )
    }

    /** Pays for a month card; external carries the store's order fields. */
    @JvmStatic
    fun monthCardsPayment(view: BaseView, payMethod: Int, couponId: String?, external: String?, type: String?) {
        val params = HashMap<String, String>()
        params["pay_method"] = payMethod.toString()
        couponId?.let { params["coupon_id"] = it }
        external?.let { params["external"] = it }
        type?.let { params["type"] = it }
        HttpRequester.post(
            buildMainUrl("/api/v3/payment/month/card"),
            RequestSigner.addCommonParamsOptional(params, true),
            NativePayCallback(view, 0, payMethod)
        )
    }

    /** Joins a party room; tipSigned "1" when the sign tip was shown. */
    @JvmStatic
    @JvmOverloads
    fun joinRoom(view: BaseView, roomId: String?, tipSigned: String? = null) {
        val params = HashMap<String, String>()
        params["roomId"] = roomId ?: ""
        tipSigned?.let { params["tipSigned"] = it }
        HttpRequester.post(
            buildApiUrl("/japi/yoo/partyGame/room/join"),
            RequestSigner.addCommonParamsOptional(params, true),
            answer<RoomPartyEnterBean>(view, 0) { response, target ->
                if (target is PartyGameFragment) target.enterRoom(response)
            }
        )
    }

    /** Joins a party room without the sign tip. */
    @JvmStatic
    fun joinRoomDirect(view: BaseView, roomId: String?) = joinRoom(view, roomId, "1")

    /** The levels of a party game for the chat panel. */
    @JvmStatic
    fun loadGameDetail(view: BaseView, gameId: String) {
        val params = HashMap<String, String>()
        params["gameId"] = gameId
        HttpRequester.get(
            buildApiUrl("/japi/yoo/partyGame/levels"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            PartyGameLevelCallback(view, 0)
        )
    }

    /** A page of the party games of a section, for the chat invite panel. */
    @JvmStatic
    @JvmOverloads
    fun loadGameInvite(view: BaseView, key: String, pageIndex: Int = 1, pageSize: Int = 20) {
        val params = HashMap<String, String>()
        params["section_key"] = key
        HttpRequester.get(
            buildMainUrl("/api/web/v1/section/game"),
            RequestSigner.addPagingParamsAlt(params, isLogin(), pageIndex, pageSize),
            SectionGameCallback(view, pageIndex, key)
        )
    }

    /** Takes a mic seat (type 2) or leaves it (3) in the room ddid. */
    @JvmStatic
    fun mikeUpOrDown(view: BaseView, ddid: String?, type: Int) {
        val params = HashMap<String, String>()
        params["ddRid"] = ddid ?: ""
        params["type"] = type.toString()
        HttpRequester.post(
            buildApiUrl("/japi/yoo/v2/room/mike/upOrDown"),
            RequestSigner.addCommonParamsOptional(params, true),
            answer<JsonObject>(view, type) { response, target ->
                if (target is RoomDetailActivityV2) target.updateMikeUpOrDown(response, type, 0)
            }
        )
    }

    /** The requests to control the room's game. */
    @JvmStatic
    fun requestControlApply(view: BaseView, roomSerial: String?, requestCode: Int) {
        val params = HashMap<String, String>()
        params["roomSerial"] = roomSerial ?: ""
        HttpRequester.get(
            buildApiUrl("/japi/yoo/v2/room/control/apply/list"),
            RequestSigner.addCommonParamsOptional(params, true),
            ControlApplyListCallback(view, requestCode)
        )
    }

    /** The players who hold the game's control in the relay room ddRid (its seats' players). */
    @JvmStatic
    fun requestGameControls(view: BaseView, ddRid: String?) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/control/list"), signed("ddRid" to ddRid), GameControlListCallback(view, 0))
    }

    /** Hands the game control of the users pair.second (ids, comma separated) to the user pair.first; text is told once it went. */
    @JvmStatic
    fun switchGameControl(view: BaseView, ddRid: String?, pair: Pair<String, String>, text: String?) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/v2/room/control/switch"), signed("ddRid" to ddRid, "targetUid" to pair.first, "uids" to pair.second),
            GameControlCallback(view, 0, pair, text)
        )
    }

    /** Mutes a user in the room for muteMinutes (null: the default time). */
    @JvmStatic
    fun muteUser(view: BaseView, uid: Long, muteMinutes: Long?) {
        val params = HashMap<String, String>()
        params["uid"] = uid.toString()
        muteMinutes?.let { params["muteTime"] = it.toString() }
        HttpRequester.post(
            buildApiUrl("/japi/yoo/v2/room/mute"),
            RequestSigner.addCommonParamsOptional(params, true),
            EmptyCallback(view, 0)
        )
    }

    /** Marks a game comment helpful (type 1) or not (0). */
    @JvmStatic
    fun operateGameCommentHelpful(view: BaseView, commentId: Long, comment: GameCommentListBean.CommentBean?, type: Int) {
        val params = HashMap<String, String>()
        params["commentId"] = commentId.toString()
        params["type"] = type.toString()
        HttpRequester.post(
            buildApiUrl("/japi/cmnt/game/comment/star"),
            RequestSigner.addCommonParamsOptional(params, true),
            CommentLikeCallback(view, type, comment ?: GameCommentListBean.CommentBean())
        )
    }

    @JvmStatic
    fun operateGameCommentReplyHelpful(view: BaseView, replyId: Long, reply: GameCommentReplyListBean.CommentBean) {
        val params = HashMap<String, String>()
        params["replyId"] = replyId.toString()
        HttpRequester.post(
            buildApiUrl("/japi/cmnt/game/comment/reply/star"),
            RequestSigner.addCommonParamsOptional(params, true),
            CommentReplyCallback(view, 0, reply)
        )
    }

    /** Replies to a game comment (replyId: the reply answered, 0 for the comment itself). */
    @JvmStatic
    fun replyGameComment(view: BaseView, commentId: Long, content: String, replyId: Long) {
        val params = HashMap<String, String>()
        params["commentId"] = commentId.toString()
        params["content"] = content
        if (replyId > 0) params["replyId"] = replyId.toString()
        HttpRequester.post(
            buildApiUrl("/japi/cmnt/game/comment/reply/save"),
            RequestSigner.addCommonParamsOptional(params, true),
            answer<GameCommentReplyListBean.CommentBean>(view, 0) { response, target ->
                if (target is CommentDetailActivity) target.insertReply(response, replyId)
            }
        )
    }

    /** Publishes (or, with noticeId, edits) a society notice with its switches and files. */
    @JvmStatic
    fun publishNotice(
        view: BaseView,
        societyNo: String?,
        noticeId: Int,
        content: String,
        confirm: Int,
        popup: Int,
        newcomer: Int,
        top: Int,
        files: List<File>?,
        poster: String?
    ) {
        val params = HashMap<String, String>()
        params["societyNo"] = societyNo ?: ""
        if (noticeId != 0) params["id"] = noticeId.toString()
        params["content"] = content
        params["needConfirm"] = confirm.toString()
        params["popup"] = popup.toString()
        params["newcomer"] = newcomer.toString()
        params["top"] = top.toString()
        poster?.let { params["poster"] = it }
        val url = buildApiUrl("/japi/social/society/notice/save")
        val signed = RequestSigner.addCommonParamsOptional(params, true)
        val callback = ClubNameCallback(view, 0, content)
        if (files.isNullOrEmpty()) {
            HttpRequester.post(url, signed, callback)
        } else {
            postFiles(url, signed, files, callback)
        }
    }

    /** Posts the fields with the images as one multipart form; the answer goes to callback on the main thread. */
    private fun postFiles(url: String, fields: Map<String, String>, files: List<File>, callback: ErrorAwareCallback<*>) {
        val parts = fields.map { (key, value) -> MultipartBody.Part.createFormData(key, value) } +
            files.map { MultipartBody.Part.createFormData("files", it.name, it.asRequestBody("image/*".toMediaType())) }
        val main = Handler(Looper.getMainLooper())
        callback.onStart()
        CoroutineScope(Dispatchers.IO).launch {
            val result = runCatching { HttpRequester.httpApi().uploadMultipart(url, emptyMap(), parts).use { it.string() } }
            main.post { result.fold({ callback.onBody(null, it) }, { callback.onFailure(null, it) }) }
        }
    }

    /** The user's fan counts (type 1). */
    @JvmStatic
    fun queryFollowCount(view: BaseView, type: Int) {
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        HttpRequester.get(
            buildApiUrl("/japi/social/follow/list"),
            RequestSigner.addPagingParamsAlt(params, true, 1, 1),
            FollowListCallback(view, 1)
        )
    }

    /** A page of followerId's fans (type 2) filtered by keyWord and filterType. */
    @JvmStatic
    fun queryFollowList(
        view: BaseView,
        requestCode: Int,
        page: Int,
        size: Int,
        type: Int,
        followerId: String?,
        keyWord: String?,
        filterType: Int
    ) {
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        if (!followerId.isNullOrEmpty()) params["uid"] = followerId
        if (!keyWord.isNullOrEmpty()) params["keyword"] = keyWord
        params["filterType"] = filterType.toString()
        HttpRequester.get(
            buildApiUrl("/japi/social/follow/list"),
            RequestSigner.addPagingParamsAlt(params, true, page, size),
            FollowListCallback(view, requestCode)
        )
    }

    /** Leaves ownerId's fan group. */
    @JvmStatic
    fun quitFansGroup(view: BaseView, ownerId: Long) {
        val params = HashMap<String, String>()
        params["ownerId"] = ownerId.toString()
        HttpRequester.post(
            buildApiUrl("/japi/social/fans/quit"),
            RequestSigner.addCommonParamsOptional(params, true),
            answer<JsonObject>(view, 2) { response, target ->
                if (target is FansManageFragment) target.onFansGroupChanged(response, 2)
            }
        )
    }

    @JvmStatic
    @JvmOverloads
    fun removeFromBlackList(view: BaseView, requestCode: Int = 0, rows: BlackListBean.Rows) {
        val params = HashMap<String, String>()
        params["uid"] = rows.userProfile?.id?.toString() ?: ""
        HttpRequester.post(
            buildApiUrl("/japi/social/black/del"),
            RequestSigner.addCommonParamsOptional(params, true),
            BlackListRemoveCallback(view, requestCode, rows)
        )
    }

    /** The public key the saved game-account passwords are encrypted with; stored by the callback. */
    @JvmStatic
    fun requestAccountPublicKey(view: BaseView) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/account/publicKey"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            AccountSaveCallback(view, 0)
        )
    }

    /** The room covers of the user. */
    @JvmStatic
    fun requestCoverList(view: BaseView) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/v2/room/cover/list"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            RoomCoverCallback(view, 0)
        )
    }

    @JvmStatic
    fun requestAddCover(view: BaseView, imgUrl: String) {
        val params = HashMap<String, String>()
        params["imgUrl"] = imgUrl
        HttpRequester.post(
            buildApiUrl("/japi/yoo/v2/room/cover/save"),
            RequestSigner.addCommonParamsOptional(params, true),
            answer<JsonObject>(view, 0) { response, target ->
                when (target) {
                    is RoomEditPopup -> target.onCoverEditResult(response)
                    is StartRoomPopup -> target.onSaveCoverResult(response)
                }
            }
        )
    }

    @JvmStatic
    fun requestDeleteCover(view: BaseView, imgId: Int) {
        val params = HashMap<String, String>()
        params["id"] = imgId.toString()
        HttpRequester.post(
            buildApiUrl("/japi/yoo/v2/room/cover/delete"),
            RequestSigner.addCommonParamsOptional(params, true),
            answer<JsonObject>(view, 0) { response, target ->
                when (target) {
                    is RoomEditPopup -> target.onCoverDeleteResult(response)
                    is StartRoomPopup -> target.onDeleteCoverResult(response)
                }
            }
        )
    }

    @JvmStatic
    fun requestDeleteRoomCover(view: BaseView, coverId: Int) = requestDeleteCover(view, coverId)

    /** Accepts or rejects (operate) a society application; position is the row in the list. */
    @JvmStatic
    fun requestApplyDecision(view: BaseView, applyId: Int, operate: Int, position: Int, requestCode: Int) {
        val params = HashMap<String, String>()
        params["applyId"] = applyId.toString()
        params["status"] = operate.toString()
        HttpRequester.post(
            buildApiUrl("/japi/social/society/apply/audit"),
            RequestSigner.addCommonParamsOptional(params, true),
            ImpeachResultCallback(view, position, operate)
        )
    }

    /** Shares an archive of a game to the society, with a remark. */
    @JvmStatic
    fun requestArchiveSubmit(view: BaseView, gameId: Long, archiveId: Int, remark: String?) {
        val params = HashMap<String, String>()
        params["gameId"] = gameId.toString()
        params["archiveId"] = archiveId.toString()
        remark?.let { params["remark"] = it }
        HttpRequester.post(
            buildApiUrl("/japi/social/archive/my/game/share"),
            RequestSigner.addCommonParamsOptional(params, true),
            ChooseArchiveCallback(view, 0)
        )
    }

    /** The game a search result is associated with, opened by its kind. */
    @JvmStatic
    fun requestAssociatedGame(view: BaseView, id: String, type: Int, requestCode: Int) {
        val params = HashMap<String, String>()
        params["game_id"] = id
        params["type"] = type.toString()
        HttpRequester.get(
            buildMainUrl("/api/web/v1/game/detail"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            GameDetailCallback3(view, requestCode)
        )
    }

    /** The cards in the user's bag, for the room's gift panel. */
    @JvmStatic
    @JvmOverloads
    fun requestBagGoods(view: BaseView, type: Int = 0, requestId: Int = 0) {
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        HttpRequester.get(
            buildMainUrl("/api/v3/user/card/list"),
            RequestSigner.addCommonParamsOptional(params, true),
            MyCardListCallback2(view, requestId, type, 0)
        )
    }

    @JvmStatic
    fun requestBindingState(view: BaseView, requestCode: Int) {
        HttpRequester.get(
            buildMainUrl("/api/user/v1/bind/state"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            AccountSettingCallback2(view, requestCode)
        )
    }

    /** Whether the account may be cancelled now. */
    @JvmStatic
    fun requestDeleteAccount(view: BaseView, requestCode: Int) {
        HttpRequester.get(
            buildMainUrl("/api/user/v1/cancel/check"),
            RequestSigner.addCommonParamsOptional(HashMap<String, String>(), true),
            MineAccountSettingCallback(view, requestCode)
        )
    }

    /** Cancels the account with the SMS code. */
    @JvmStatic
    fun requestDeleteAccountByCode(view: BaseView, code: String, requestCode: Int) {
        val params = HashMap<String, String>()
        params["code"] = code
        HttpRequester.post(
            buildMainUrl("/api/user/v1/cancel"),
            RequestSigner.addCommonParamsOptional(params, true),
            AccountLogoutHandler(view, requestCode)
        )
    }

    /** Collects games (gameIds comma separated). */
    @JvmStatic
    fun requestCollectGame(view: BaseView, gameIds: String, requestCode: Int) {
        val params = HashMap<String, String>()
        params["game_ids"] = gameIds
        HttpRequester.post(
            buildMainUrl("/api/v3/user/collect/game/save"),
            RequestSigner.addCommonParamsOptional(params, true),
            GameDetailCallback2(view, requestCode)
        )
    }

    @JvmStatic
    fun requestDeleteCollectedGames(view: BaseView, gameIds: String, requestCode: Int) {
        val params = HashMap<String, String>()
        params["game_ids"] = gameIds
        HttpRequester.post(
            buildMainUrl("/api/v3/user/collect/game/delete"),
            RequestSigner.addCommonParamsOptional(params, true),
            CollectActionCallback(view, requestCode)
        )
    }

    @JvmStatic
    fun requestCollectedGames(view: BaseView, page: Int, size: Int, requestCode: Int) {
        HttpRequester.get(
            buildMainUrl("/api/v3/user/collect/game/list"),
            RequestSigner.addPagingParamsAlt(HashMap<String, String>(), true, page, size),
            CollectBeanCallback(view, requestCode)
        )
    }

    /** The community group of a game zone. */
    @JvmStatic
    fun requestCommunityGroup(view: BaseView, zoneId: String) {
        val params = HashMap<String, String>()
        params["zoneId"] = zoneId
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/group/detail"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            CommunityGroupDetailCallback(view, 0, 0)
        )
    }

    /** The community group shown in a game's recommend card. */
    @JvmStatic
    fun requestCommunityGroupPush(view: BaseView, gameId: Long?, zoneId: Long?) {
        val params = HashMap<String, String>()
        gameId?.let { params["gameId"] = it.toString() }
        zoneId?.let { params["zoneId"] = it.toString() }
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/group/push"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            RecommendCommunityCallback(view, 0)
        )
    }

    /** Shares a virtual keyboard (vkShareId) into the discussion group of a zone. */
    @JvmStatic
    @JvmOverloads
    fun requestDiscussGroup(view: BaseView, zoneId: Long, vkShareId: Int = 0) {
        val params = HashMap<String, String>()
        params["zoneId"] = zoneId.toString()
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/group/detail"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            CommunityGroupDetailCallback(view, 0, vkShareId)
        )
    }

    /** The group names of the bag's goods of a group type. */
    @JvmStatic
    fun requestDressGroupNames(view: BaseView, groupType: Int, requestCode: Int) {
        val params = HashMap<String, String>()
        params["type"] = groupType.toString()
        HttpRequester.get(
            buildApiUrl("/japi/social/outfit/group/names"),
            RequestSigner.addCommonParamsOptional(params, true),
            BagGoodsCallback(view, requestCode, groupType)
        )
    }

    /** A user's outfit of one dress; dressId is passed back. */
    @JvmStatic
    fun requestDressInfo(view: BaseView, dressIds: String, uid: Long, dressId: Int) {
        val params = HashMap<String, String>()
        params["dressIds"] = dressIds
        if (uid != 0L) params["uid"] = uid.toString()
        HttpRequester.get(
            buildApiUrl("/japi/social/outfit/dress/list"),
            RequestSigner.addCommonParamsOptional(params, isLogin()),
            answer<List<Dress>>(view, 0) { response, target ->
                if (target is PersonalPageActivity) target.updateDressList(response, dressId)
            }
        )
    }

    /** Several sections in one request, answered as a list of T to callback. */
    inline fun <reified T> postSectionBatch(
        view: BaseView,
        requests: List<SectionBatchRequest>,
        requestCode: Int,
        crossinline callback: (ResponseItem<List<T>>?) -> Unit
    ) {
        val params = HashMap<String, String>()
        params["sections"] = Gson().toJson(requests)
        HttpRequester.post(
            buildMainUrl("/api/web/v1/section/batch"),
            RequestSigner.addCommonParamsOptional(params, SharedPreferenceUtil.getToken().isNotEmpty()),
            object : JsonResponseCallback<ResponseItem<List<T>>>(view, requestCode) {
                override fun onSuccess(response: ResponseItem<List<T>>?, target: BaseView?) = callback(response)
            }
        )
    }

    /** Names the chat, society and real-name screens call the requests above by. */
    @JvmStatic
    fun follow(view: BaseView, requestCode: Int, followerId: String?, followType: Int) = followUser(view, requestCode, followerId, followType)

    @JvmStatic
    fun updateFollow(view: BaseView, requestCode: Int, followerId: String?, followType: Int) = followUser(view, requestCode, followerId, followType)

    @JvmStatic
    fun shield(view: BaseView, requestCode: Int, shieldId: String) = addShield(view, requestCode, shieldId)

    @JvmStatic
    fun cancelShield(view: BaseView, requestCode: Int, shieldId: String) = deleteShield(view, requestCode, shieldId)

    @JvmStatic
    fun applyRealNameAuth(view: BaseView, realName: String, cardId: String) {
        HttpRequester.post(buildMainUrl("/api/user/v1/realname/auth"), signed("real_name" to realName, "id_card" to cardId),
            answer<JsonObject>(view, 0) { response, target -> (target as? com.valvavia.sly.android.activity.RealNameAuthActivity)?.onAuthSuccess(response) })
    }

    @JvmStatic
    fun getSocietyDetail(view: BaseView, societyNo: String?) = requestSocietyInfo(view, societyNo)

    @JvmStatic
    fun updateSociety(view: BaseView, resultCode: Int, value: String, society: SocietyInfoBean, requestCode: Int) =
        editSociety(view, resultCode, value, society, requestCode)

    @JvmStatic
    fun loadSocietyInfo(view: BaseView, societyNo: String?, requestCode: Int) = requestSocietyInfo(view, societyNo, requestCode)

    /** The society's tasks for the team chat, which reads them in the V2 form. */
    @JvmStatic
    fun loadSocietyTasks(view: BaseView, societyNo: String?) {
        HttpRequester.get(
            buildApiUrl("/japi/social/society/task/list"),
            signed("societyNo" to societyNo),
            answer<SocietyTaskBean>(view, 0) { response, target ->
                (target as? TeamMessageActivity)?.handleSocietyTaskResponse(response.toV2())
            }
        )
    }

    /** A user's profile card; the callers' flag adds no request field. */
    @JvmStatic
    fun requestRoomAvatarInfo(view: BaseView, requestCode: Int, uid: String?, flag: Boolean) = getRoomAvatarInfo(view, requestCode, uid)

    @JvmStatic
    fun loadRoomAvatarInfo(view: BaseView, requestCode: Int, uid: String?, flag: Boolean) = getRoomAvatarInfo(view, requestCode, uid)

    /** The level or award notice (type) of the society, for the team chat. */
    @JvmStatic
    fun loadLevelNotice(view: BaseView, societyNo: String, type: String) {
        HttpRequester.get(
            buildApiUrl("/japi/social/society/level/remind"),
            signed("societyNo" to societyNo, "type" to type),
            answer<JsonObject>(view, 0) { response, target ->
                (target as? TeamMessageActivity)?.handleSocietyNotice(response.toV2())
            }
        )
    }

    /** The members of the society, for the team chat. */
    @JvmStatic
    fun loadSocietyMembers(view: BaseView, societyNo: String) {
        HttpRequester.get(
            buildApiUrl("/japi/social/society/member/list"),
            signed("societyNo" to societyNo),
            answer<List<SocietyMember>>(view, 0) { response, target ->
                (target as? TeamMessageActivity)?.updateTeamMembers(response.toV2())
            }
        )
    }

    /** The relay rooms the society's members run, for the team chat. */
    @JvmStatic
    fun loadRelayList(view: BaseView, societyNo: String, requestCode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/social/society/relay"),
            signed("societyNo" to societyNo),
            answer<List<SocietyRelayBean>>(view, requestCode) { response, target ->
                (target as? TeamMessageActivity)?.updateRelayList(response.toV2())
            }
        )
    }

    /** The society task sign-in from the team chat. */
    @JvmStatic
    fun signIn(view: BaseView, requestCode: Int) {
        HttpRequester.post(
            buildApiUrl("/japi/social/society/task/sign"),
            signed(),
            answer<JsonObject>(view, requestCode) { response, target ->
                (target as? TeamMessageActivity)?.onSignInSuccess(response.toV2())
            }
        )
    }

    /** The society ranking, type "1" weekly, "2" monthly. */
    @JvmStatic
    fun getSocietyRanking(view: BaseView, type: String, requestCode: Int) = requestSocietyRanking(view, type, requestCode)

    /** Whether the avatar may be changed now; the answer comes back as an error where it may not. */
    @JvmStatic
    fun checkAvatarChange(view: BaseView, requestCode: Int) = checkAvatarModifiable(view, requestCode)

    /** The games a push recommends, handed to RecommendGameCallback. */
    @JvmOverloads
    fun getGamePushList(view: BaseView, count: Int = 20, gameIds: String? = null, type: Int = 0) =
        requestPushGameList(view, 1, count, gameIds, type)

    /** The recommend sections of sectionKey for the search page, size items at most. */
    @JvmStatic
    fun requestRecommend(view: BaseView, requestCode: Int, size: Int, sectionKey: String) {
        HttpRequester.get(
            buildMainUrl("/api/web/v1/recommend/hybrid"),
            RequestSigner.addCommonParamsOptional(mapOf("section_key" to sectionKey, "size" to size), isLogin()),
            answer<List<RecommendBean>>(view, requestCode) { response, target ->
                (target as? BaseSearchFragment)?.handleRecommend(response)
            }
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

    /** The bubble outfits of ids for the message at index targetId of the adapter. */
    @JvmStatic
    fun requestDressList(view: BaseView, ids: String, targetId: Int) {
        HttpRequester.get(buildApiUrl("/japi/yoo/dress/list"), signed("ids" to ids), DressListCallback(view, targetId, ids.toLongOrNull() ?: 0L))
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
            LiveRemindCallback(view, 0, ownerId)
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
            FollowFanListCallback2(view, requestCode, keyword.orEmpty())
        )
    }

    @JvmStatic
    fun requestSearchFollows(view: BaseView, keyword: String?, page: Int = 1) = requestFollowsList(view, 1, page, 500, "", 0, keyword)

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
            LiveRemindCallback(view, 0, ownerId)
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
                CategoryListCallback(view, requestID)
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
            GameModCallback2(view, 0)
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
        HttpRequester.get(buildMainUrl("/api/web/v1/game/share/info"), RequestSigner.addCommonParamsOptional(mapOf("game_id" to gameId), isLogin()), GameStartCallback(view, requestCode))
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
    @JvmOverloads
    fun requestGiftWall(view: BaseView, userId: String?, page: Int, size: Int, requestCode: Int = 0) {
        HttpRequester.get(buildApiUrl("/japi/social/gift/wall"), RequestSigner.addPagingParamsAlt(mapOf("uid" to userId), isLogin(), page, size),
            GiftWallCallback(view, requestCode))
    }

    /** Gives the card cardId to the users; requestCode tells the screen which step gave it (2: the card's share, for which the callback hands back cardId). */
    @JvmStatic
    @JvmOverloads
    fun requestGiveCard(view: BaseView, cardId: String?, userIds: List<Long>?, requestCode: Int = 0) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/card/give"),
            signed("cardId" to cardId, "userIds" to userIds?.joinToString(",")),
            CardGiveCallback(view, requestCode, userIds, cardId, null, 0)
        )
    }

    /**
     * The app's global settings, kept for later screens: each under its name, in the preferences and
     * the disk cache, where the screens read them (game_rank_category is read from both).
     */
    @JvmStatic
    fun requestGlobalConfig(view: BaseView) {
        HttpRequester.get(buildMainUrl("/api/web/v1/config/global"), RequestSigner.addCommonParamsOptional(null, isLogin()),
            object : JsonResponseCallback<ResponseItem<JsonObject>>(view, 0) {
                override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
                    response?.data?.entrySet()?.filter { !it.value.isJsonNull }?.forEach { (key, value) ->
                        val text = if (value.isJsonPrimitive) value.asString else value.toString()
                        com.blankj.utilcode.util.SPStaticUtils.put(key, text)
                        com.blankj.utilcode.util.CacheDiskUtils.getInstance().put(key, text)
                    }
                }
            })
    }

    @JvmStatic
    fun requestShareConfig(view: BaseView) {
        HttpRequester.get(buildMainUrl("/api/web/v1/config/share"), RequestSigner.addCommonParamsOptional(null, isLogin()), GenericUpdateCallback(view, 0, "/api/web/v1/config/share"))
    }

    /** The detail of the goods goodsCode. */
    @JvmStatic
    fun requestGoodsDetail(view: BaseView, goodsCode: String, requestCode: Int) {
        HttpRequester.get(buildMainUrl("/api/web/v1/goods/detail"), signed("goods_code" to goodsCode), GoodsDetailCallback(view, requestCode, goodsCode))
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

    /** The impeachment the society holds (none: null data), as its page starts. */
    @JvmStatic
    fun requestSocietyImpeach(view: BaseView, societyNo: String?) {
        HttpRequester.get(buildApiUrl("/japi/social/society/impeach/info"), signed("societyNo" to societyNo), SocietyImpeachCallback2(view, 0))
    }

    /** Starts the impeachment the society's page offers. */
    @JvmStatic
    fun requestSocietyImpeachSubmit(view: BaseView, societyNo: String?) {
        HttpRequester.post(buildApiUrl("/japi/social/society/impeach/submit"), signed("societyNo" to societyNo), ImpeachResultCallback(view, 0, 0))
    }

    /** A vote (agree 1, disagree 0) on the society's impeachment from its page. */
    @JvmStatic
    fun requestSocietyImpeachVote(view: BaseView, applyId: Long, agree: Int) {
        HttpRequester.post(buildApiUrl("/japi/social/society/impeach/vote"), signed("applyId" to applyId, "agree" to agree), SocietyImpeachCallback(view, agree))
    }

    /** The count of goods the user can convert in the society's shop. */
    @JvmStatic
    fun requestSocietyGoodsConvertible(view: BaseView, societyNo: String?) {
        HttpRequester.get(buildApiUrl("/japi/social/society/goods/convertible"), signed("societyNo" to societyNo), SocietyMainCountCallback(view, 0))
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
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/kickOut"), signed("ddRid" to ddid, "uid" to userId, "type" to type), StartGameRoomCallback(view, type))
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
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/mike/queue"), signed("ddRid" to ddid, "type" to type), RoomMikeQueueHandler(view, type, false))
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

    /** Mutes (1, for the seconds the mute popup picked) or unmutes (0) a user in the relay room ddid. */
    @JvmStatic
    @JvmOverloads
    fun requestRoomMute(view: BaseView, ddid: String?, userId: String, mute: Int, muteSeconds: String? = null) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/v2/room/user/mute"),
            signed("ddRid" to ddid, "uid" to userId, "mute" to mute, "muteTime" to muteSeconds),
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
        bizCode: Int? = null,
        groupId: String? = null
    ) {
        val params = mapOf(
            "type" to outfitType, "refresh" to if (refresh) 1 else 0, "bizType" to bizType, "status" to status,
            "reportTime" to reportTime, "refreshSource" to refreshSource, "showType" to showType,
            "needGoodsInfo" to if (needGoodsInfo) 1 else null, "targetType" to targetType, "targetId" to targetId, "bizCode" to bizCode,
            "groupId" to groupId
        )
        HttpRequester.get(
            buildApiUrl("/japi/yoo/dress/my/list"), RequestSigner.addCommonParamsOptional(params, true),
            object : JsonResponseCallback<ResponseItem<List<com.valvavia.sly.android.bean.outfit.OutfitBean>>>(view, requestCode) {
                override fun onSuccess(response: ResponseItem<List<com.valvavia.sly.android.bean.outfit.OutfitBean>>?, target: BaseView?) {
                    when (target) {
                        is com.valvavia.sly.android.fragment.PropsBuyFragment -> target.handleSelfPropsResponse(response)
                        is com.valvavia.sly.android.fragment.outfit.BaseOutfitFragment<*> -> target.onOutfitListLoaded(response, requestCode)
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
            PartyGameDetailCallback(view, 0, "", android.os.Bundle())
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
            CommunityTopListCallback(view, type, type)
        )
    }

    /** As requestPostsByGroup, with the request code and list type named. */
    @JvmStatic
    @JvmOverloads
    fun requestPostsByGroupId(view: BaseView, groupId: Long, page: Int = 1, pageSize: Int = 20, requestId: Int = 0, type: Int = 0) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/post/top/list"),
            RequestSigner.addPagingParamsAlt(mapOf("groupId" to groupId), isLogin(), page, pageSize),
            CommunityTopListCallback(view, requestId, type)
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
        HttpRequester.get(buildMainUrl("/api/user/v1/avatar/recommend"), signed(), answer<MutableList<String>?>(view, 0) { response, target ->
            if (target is CommonSelectedAvatarPopup) target.updateRecommendAvatars(response)
        })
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
            RoomRelayListCallback(view, requestId)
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
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/redPacket/ids"), RequestSigner.addCommonParamsOptional(null, isLogin()), RoomListCallback2(view, 0))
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
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/cover/list"), signed(), RoomCoverCallback(view, 0))
    }

    /** Saves an uploaded image as a room cover. */
    @JvmStatic
    fun requestSaveRoomCoverImg(view: BaseView, imgUrl: String?, requestCode: Int) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/cover/save"), signed("url" to imgUrl), StartRoomCallback2(view, requestCode))
    }

    /** Uploads an image file (sent base64 encoded); the answer holds its url. */
    @JvmStatic
    fun requestUploadImage(view: BaseView, filePath: String?, requestCode: Int) {
        val file = filePath?.let { java.io.File(it) }
        val image = if (file != null && file.isFile) android.util.Base64.encodeToString(file.readBytes(), android.util.Base64.NO_WRAP) else null
        HttpRequester.post(buildMainUrl("/api/web/v1/upload/image"), signed("image" to image), RoomInfoCallback3(view, requestCode))
    }

    /** Edits the room: name, notice, password, whether it is listed, and its cover. */
    @JvmStatic
    fun requestUpdateRoom(
        view: BaseView, gameId: Long, mode: Any, name: String?, notice: String?, password: String?, isShown: Any?, coverId: Any?
    ) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/v2/room/update"),
            signed("gameId" to gameId, "mode" to mode, "name" to name, "notice" to notice, "password" to password, "isShow" to isShown, "coverId" to coverId),
            StartRoomCallback(view, 0)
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
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/info"), signed("ddRid" to roomId), GameRoomCallback2(view, 0))
    }

    /** The seats of the room ddRid and who holds them. */
    @JvmStatic
    fun requestMikeList(view: BaseView, ddRid: String?) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/mike/list"), signed("ddRid" to ddRid), MikeListCallback(view, 0))
    }

    /** The room card of a user, for the chat settings: the user's profile card, as [getRoomAvatarInfo]. */
    @JvmStatic
    fun requestRoomInfo(view: BaseView, requestCode: Int, userId: String?) = getRoomAvatarInfo(view, requestCode, userId)

    /** The login data of the live room, to start its live timer. */
    @JvmStatic
    fun requestRoomLoginInfo(view: BaseView, ddRid: String) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/detail"), signed("ddRid" to ddRid), GameRoomCallback2(view, 0))
    }

    /** A page of relay rooms recommended beside the room search. */
    @JvmStatic
    fun requestRoomRelayList(view: BaseView, page: Int, size: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/v2/room/relay/list"), RequestSigner.addPagingParamsAlt(null, isLogin(), page, size),
            deliver<com.valvavia.sly.android.fragment.search.BaseSearchFragment<*>, RoomRelayListBean>(view, 1) { updateSearchRecommendation2(it, 1) }
        )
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
            AccountLogoutCallback(view, requestCode)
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
        HttpRequester.get(buildApiUrl("/japi/cmnt/zone/games"), RequestSigner.addCommonParamsOptional(mapOf("zoneId" to zoneId), isLogin()), CategoryListCallback(view, 0))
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
        HttpRequester.get(buildApiUrl("/japi/social/society/game/ranking"), signed("gameId" to gameId, "type" to type),
            deliver<com.valvavia.sly.android.fragment.GameDetailRankingFragment, List<com.valvavia.sly.android.bean.society.Society>>(view, type) { onSocietyListLoaded(it) })
    }

    /** The societies of the given numbers (comma separated), for the message lists. */
    @JvmStatic
    fun requestSocietyList(view: BaseView, requestCode: Int, societyNos: String?) {
        HttpRequester.get(buildApiUrl("/japi/social/society/list"), signed("societyNos" to societyNos), SocietyListCallback(view, requestCode, societyNos.orEmpty()))
    }

    /** A page of societies matching the keyword. */
    @JvmStatic
    fun requestSocietyList(view: BaseView, page: Int, pageSize: Int, keyword: String, requestCode: Int = 0) = requestSocietySearch(view, page, pageSize, keyword, requestCode)

    @JvmStatic
    fun requestSocietySearch(view: BaseView, page: Int, pageSize: Int, keyword: String, requestCode: Int = 0) {
        HttpRequester.get(buildApiUrl("/japi/social/society/search"), RequestSigner.addPagingParamsAlt(mapOf("keyword" to keyword), isLogin(), page, pageSize), SocietyListCallback2(view, requestCode))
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
        HttpRequester.get(buildApiUrl("/japi/cmnt/topic/list"), RequestSigner.addPagingParamsAlt(mapOf("ids" to topicIds), isLogin(), page, size), TopicHotListCallback2(view, 0, topicIds))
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
        HttpRequester.post(buildMainUrl("/api/user/v1/phone/update"), signed("phone" to phone, "code" to code, "ticket" to ticket), BaseActivityJsonCallback(view, requestCode))
    }

    /** Sends a request (GET or POST) to a url the chat gives, with the bundle's strings as fields. */
    @JvmStatic
    fun requestUrl(view: BaseView, requestCode: Int, url: String?, isPost: Boolean, params: android.os.Bundle?) {
        val fields = params?.keySet()?.associateWith { params.get(it) } ?: emptyMap()
        if (url.isNullOrEmpty()) return
        val full = if (url.startsWith("http")) url else buildApiUrl(url)
        if (url.startsWith("http") && !isOwnHost(full)) return
        if (isPost) {
            HttpRequester.post(full, RequestSigner.addCommonParamsOptional(fields, true), GenericUpdateCallback(view, requestCode, url))
        } else {
            HttpRequester.get(full, RequestSigner.addCommonParamsOptional(fields, true), GenericUpdateCallback(view, requestCode, url))
        }
    }

    /** Whether url points to one of the app's own hosts. */
    private fun isOwnHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        return listOf(SlySdk.mainHost(), SlySdk.apiHost(), SlySdk.h5Host()).any { Uri.parse(it).host.equals(host, ignoreCase = true) }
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

    /** A user's state in the room roomId (its ddRid); no userId means the signed-in user. */
    @JvmStatic
    @JvmOverloads
    fun requestUserStatus(view: BaseView, requestCode: Int, userId: String?, roomId: String? = null) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/v2/room/user/status"),
            signed("uid" to userId, "roomId" to roomId),
            RoomUserStatusCallback(view, requestCode, userId?.toLongOrNull() ?: 0L, null)
        )
    }

    /**
     * The card's info of a user (no userId: the signed-in user) once the user's room state is in [bundle] (scene 1: a room of
     * the game roomId): the info comes back with the bundle and the user's id, for the card that shows both.
     */
    @JvmStatic
    fun requestUserStatus(view: BaseView, requestCode: Int, userId: String?, bundle: android.os.Bundle, scene: Int, roomId: String?) {
        HttpRequester.get(
            buildMainUrl("/api/v3/user/other/avatar"),
            RequestSigner.addCommonParamsOptional(mapOf("uid" to (userId ?: ""), "scene" to scene, "roomId" to roomId), isLogin()),
            RoomAvatarInfoCallback(view, requestCode, bundle, userId)
        )
    }

    /** The virtual keyboards of a category. */
    @JvmStatic
    fun requestVkList(view: BaseView, categoryId: Any?) {
        HttpRequester.get(buildApiUrl("/japi/yoo/vb/list"), signed("categoryId" to categoryId), VirtualKeyListCallback(view, 0))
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
            CommentDraftListCallback(view, requestCode)
        )
    }

    /** Saves a comment draft of a game with its score. */
    @JvmStatic
    fun submitCommentDraft(view: BaseView, gameId: Long, content: String?, score: Int, id: Long, requestCode: Int) {
        HttpRequester.post(
            buildApiUrl("/japi/cmnt/draft/save"), signed("gameId" to gameId, "content" to content, "score" to score, "id" to id),
            CommentDraftListCallback(view, requestCode)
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
            PostVbCallback(view, requestCode, 0, shareId.toString())
        )
    }

    /** A page of community groups matching the keyword. */
    @JvmStatic
    @JvmOverloads
    fun searchGroups(view: BaseView, keyword: String, page: Int = 1, pageSize: Int = 10, requestCode: Int = 0) {
        HttpRequester.get(buildApiUrl("/japi/cmnt/group/search"), RequestSigner.addPagingParamsAlt(mapOf("keyword" to keyword), isLogin(), page, pageSize), CommunityGroupCallback(view, requestCode))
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
            GameLibrarySearchCallback(view, 0)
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
    fun searchGames(
        view: BaseView, page: Int, pageSize: Int, keyword: String, requestCode: Int = 0, isSuggest: Boolean = false,
        fromSearch: Boolean = false, showAll: Boolean = false
    ) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/search"),
            RequestSigner.addPagingParamsAlt(
                mapOf(
                    "keyword" to keyword, "all" to if (showAll) 1 else null, "isSuggest" to if (isSuggest) 1 else null,
                    "fromSearch" to if (fromSearch) 1 else null
                ),
                isLogin(), page, pageSize
            ),
            GameLibrarySearchCallback(view, requestCode)
        )
    }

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
    @JvmOverloads
    fun searchUsers(view: BaseView, keyword: String?, page: Int, pageSize: Int = 20, requestCode: Int = 0) {
        HttpRequester.get(buildApiUrl("/japi/social/user/search"), RequestSigner.addPagingParamsAlt(mapOf("keyword" to keyword), isLogin(), page, pageSize), SearchUserCallback(view, requestCode))
    }

    @JvmStatic
    fun searchUser(view: BaseView, keyword: String?, page: Int, pageSize: Int) = searchUsers(view, keyword, page, pageSize)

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
        HttpRequester.post(buildMainUrl("/api/user/v1/password/verify"), signed("code" to code),
            answer<JsonObject>(view, requestCode) { response, target -> (target as? com.valvavia.sly.android.activity.SettingPasswordStepOneActivity)?.goToStepTwo(response) })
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
    fun sendVipGift(view: BaseView, goodsCode: String?, userIds: List<Long>?, payType: Int, remark: String?, goods: SectionGoodBean.GoodsBean?) {
        HttpRequester.post(
            buildMainUrl("/api/web/v1/goods/send"),
            signed("goods_code" to goodsCode, "uids" to userIds?.joinToString(","), "pay_type" to payType, "remark" to remark),
            CardGiveCallback(view, 0, userIds, userIds?.joinToString(","), goods, 1)
        )
    }

    /** The detail of the party game picked in a chat's game panel, which the invite is made of; tag (the level picked) goes back with it. */
    @JvmStatic
    @JvmOverloads
    fun sendGameInvite(view: BaseView, gameId: String, tag: android.os.Bundle? = null) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/mityoo/party/game/detail"), signed("gameId" to gameId),
            PartyGameDetailCallback(view, 0, "", tag ?: android.os.Bundle())
        )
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
            SelectVkCallback(view, 0, name.orEmpty(), 0, 0, "", null)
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
        val callback = if (adapter != null) ClubArchiveCallback(view, requestCode, position, adapter)
            else answer<JsonObject>(view, requestCode) { response, target -> if (target is ClubArchiveFragment) target.onShareSucceed(response, position, null) }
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
        HttpRequester.post(buildApiUrl("/japi/cmnt/comment/star"), signed("commentId" to commentId, "star" to if (star) 1 else 0), CommentReplyCallback(view, 0, comment))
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
            CommentReplyCallback3(view, 0, replyId ?: -1)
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
            FansManageCallback(view, requestCode)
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
        HttpRequester.post(buildApiUrl("/japi/social/fans/card/update"), signed("name" to fansCard), FanTeamInfoCallback(view, 0, fansCard))
    }

    /**
     * Reports targetId, a target of kind type, with the reason, text, times and pictures of the
     * report popup and the passed captcha; reportId names the report being amended.
     */
    @JvmStatic
    fun submitReport(
        view: BaseView, reportId: Any?, type: Int, targetId: String, reportType: Int, content: String?, images: MutableList<String>,
        startTime: String?, endTime: String?, lotNumber: String?, captchaOutput: String?, passToken: String?, genTime: String?, confirm: Int?
    ) {
        HttpRequester.post(
            buildApiUrl("/japi/social/report/save"),
            signed(
                "id" to reportId, "type" to type, "targetId" to targetId, "reportType" to reportType, "content" to content,
                "images" to images.joinToString(","), "startTime" to startTime, "endTime" to endTime, "lot_number" to lotNumber,
                "captcha_output" to captchaOutput, "pass_token" to passToken, "gen_time" to genTime, "confirm" to confirm
            ),
            RoomEnterCallback(
                view, 0, reportId?.toString()?.toIntOrNull(), type, targetId, reportType, content.orEmpty(), images, startTime.orEmpty(),
                endTime.orEmpty(), lotNumber.orEmpty(), captchaOutput.orEmpty(), passToken.orEmpty(), genTime.orEmpty(), confirm
            )
        )
    }

    /** Reports a society (source: the screen it is reported from) for the reason reportType. */
    @JvmStatic
    fun reportSociety(view: BaseView, societyNo: String?, reportType: Int, source: Int, content: String?) {
        HttpRequester.post(
            buildApiUrl("/japi/social/society/report"),
            signed("societyNo" to societyNo, "reportType" to reportType, "source" to source, "content" to content),
            ReportSuccessCallback(view, source)
        )
    }

    /** Asks whether the society's nameplate may be edited now; the setting screen opens its editor when it may. */
    @JvmStatic
    fun openSocietyMenu(view: BaseView, societyNo: String?, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/social/society/nameplate/check"), signed("societyNo" to societyNo), ClubSettingCallback(view, requestCode))
    }

    /** Leaves the society. */
    @JvmStatic
    fun quitSociety(view: BaseView, societyNo: String?, requestCode: Int) {
        HttpRequester.post(buildApiUrl("/japi/social/society/quit"), signed("societyNo" to societyNo), SocietyExitCallback(view, requestCode))
    }

    /** Claims the card cardId another user shared in a chat. */
    @JvmStatic
    fun claimCard(view: BaseView, cardId: String) {
        HttpRequester.post(buildApiUrl("/japi/yoo/card/receive"), signed("cardId" to cardId), EmptyCallback(view, 0))
    }

    /** A topic's header: name, avatar, counts and follow state. */
    @JvmStatic
    fun getTopicGroupInfo(view: BaseView, topicId: Long, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/cmnt/topic/detail"), RequestSigner.addCommonParamsOptional(mapOf("topicId" to topicId), isLogin()), TopicGroupCallback(view, requestCode))
    }

    /** Follows a topic, or ends the follow when followed. */
    @JvmStatic
    fun followTopicGroup(view: BaseView, topicId: Long, followed: Boolean) {
        HttpRequester.post(buildApiUrl("/japi/cmnt/topic/follow"), signed("topicId" to topicId, "type" to if (followed) 2 else 1), TopicGroupCallback2(view, 0))
    }

    /** A page of the posts others replied to (the signed-in user's posts). */
    @JvmStatic
    fun getRepliedPostMessages(view: BaseView, page: Int, size: Int, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/cmnt/message/post/reply"), paged(page, size), MessagePostListCallback(view, requestCode))
    }

    /** A page of the replies to the signed-in user's game comments. */
    @JvmStatic
    fun requestRepliedComments(view: BaseView, page: Int, size: Int, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/cmnt/message/comment/reply"), paged(page, size), MessageCommentListCallback(view, requestCode))
    }

    /** A page of the messages that mention the signed-in user. */
    @JvmStatic
    fun getMentionedMessages(view: BaseView, page: Int, size: Int, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/cmnt/message/mention"), paged(page, size), MessagePostListCallback2(view, requestCode))
    }

    /** A reply with its comment, for the reply list (flag: the reply is asked from a post). */
    @JvmStatic
    @JvmOverloads
    fun getReplyDetail(view: BaseView, replyId: Long, flag: Boolean = false, requestCode: Int = 0) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/comment/reply/detail"), RequestSigner.addCommonParamsOptional(mapOf("replyId" to replyId, "flag" to flag), isLogin()),
            deliver<com.valvavia.sly.android.fragment.community.MessageCommentFragment, GameCommentReplyListBean.CommentBean?>(view, requestCode) { openReplyList(it) }
        )
    }

    /** The activity of a game's comment (its end time), before its web detail page opens for actionId. */
    @JvmStatic
    fun getDailyActivity(view: BaseView, bean: com.valvavia.sly.android.bean.MessageCommentListBean.ListDataBean, replyId: Long, actionId: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/activity/daily"),
            RequestSigner.addCommonParamsOptional(mapOf("gameId" to bean.game_id, "commentId" to bean.comment_id), isLogin()),
            MessageCommentCallback(view, actionId, bean, replyId)
        )
    }

    /** A page of the hot topics of a type, for the topic picker. */
    @JvmStatic
    @JvmOverloads
    fun getTopicHotList(view: BaseView, page: Int, size: Int, type: Int = 0) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/topic/hot/list"), RequestSigner.addPagingParamsAlt(mapOf("type" to type), isLogin(), page, size),
            TopicHotListCallback2(view, page, "")
        )
    }

    /** A page of the key layouts others shared for a game. */
    @JvmStatic
    fun getShareVkList(view: BaseView, gameId: Long, page: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/vb/share/list"), RequestSigner.addPagingParamsAlt(mapOf("gameId" to gameId), isLogin(), page, 20),
            deliver<com.valvavia.sly.android.dialog.RecommendMoreKeyPopup, com.valvavia.sly.android.bean.ShareVkList?>(view, page) { handleVkResult(it, gameId) }
        )
    }

    /** A page of the game library matching keyword. */
    @JvmStatic
    fun searchGameLibrary(view: BaseView, page: Int, size: Int, keyword: String?) = searchGameList(view, keyword, null, page, size)

    /** Leaves ownerId's fans group from its popup. */
    @JvmStatic
    fun quitFanTeam(view: BaseView, ownerId: Long) {
        HttpRequester.post(buildApiUrl("/japi/social/fans/quit"), signed("ownerId" to ownerId), FansManageCallback(view, 2))
    }

    /** Turns the live remind of a fans group's owner on (1) or off (0). */
    @JvmStatic
    fun switchFanTeamRemind(view: BaseView, ownerId: Long, state: Int) = setRemindState(view, ownerId, state)

    /** The live-remind state of a fans group's owner, for the popup's menu. */
    @JvmStatic
    fun getFanTeamRemind(view: BaseView, ownerId: Long) = requestFansGroupAction(view, ownerId)

    /** Saves an uploaded image as a room cover of the user. */
    @JvmStatic
    fun addCoverImage(view: BaseView, imgUrl: String?) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/cover/save"), signed("imgUrl" to imgUrl), StartRoomCallback2(view, 0))
    }

    @JvmStatic
    fun saveRoomCover(view: BaseView, imgUrl: String?) = addCoverImage(view, imgUrl)

    /** Uploads a picked image; its url then becomes a cover. */
    @JvmStatic
    fun uploadCoverImage(view: BaseView, path: String?) = requestUploadImage(view, path, 0)

    @JvmStatic
    fun uploadRoomCover(view: BaseView, path: String?) = requestUploadImage(view, path, 0)

    /** Deletes one of the user's room covers. */
    @JvmStatic
    fun deleteCoverImage(view: BaseView, coverId: Int) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/cover/delete"), signed("id" to coverId), StartRoomCallback(view, 0))
    }

    @JvmStatic
    fun deleteRoomCover(view: BaseView, coverId: Int) = deleteCoverImage(view, coverId)

    @JvmStatic
    fun getCoverImages(view: BaseView) = requestRoomCoverList(view)

    /** Edits the room from its setting page: name, notice, password, whether it is listed, and its cover. */
    @JvmStatic
    fun updateRoomInfo(view: BaseView, gameId: Long, mode: Any, name: String?, notice: String?, password: String?, isShown: Any?, coverId: Any?) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/v2/room/update"),
            signed("gameId" to gameId, "mode" to mode, "name" to name, "notice" to notice, "password" to password, "isShow" to isShown, "coverId" to coverId),
            RoomInfoCallback2(view, 0)
        )
    }

    /** A page of the rooms a section lists, of a type; requestCode is passed back. */
    @JvmStatic
    fun getSectionRoomList(view: BaseView, sectionKey: String?, page: Int, pageSize: Int, type: Int, requestCode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/v2/room/recommend"),
            RequestSigner.addPagingParamsAlt(mapOf("sectionKey" to sectionKey, "type" to type), isLogin(), page, pageSize),
            RoomRelayListCallback(view, requestCode)
        )
    }

    /** A page of the relay rooms (of a game when gameId is set), of a type; requestCode is passed back. */
    @JvmStatic
    fun getRoomRelayList(view: BaseView, page: Int, pageSize: Int, gameId: Long, roomRec: Int, type: Int, requestCode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/v2/room/relay/list"),
            RequestSigner.addPagingParamsAlt(mapOf("gameId" to gameId.takeIf { it > 0 }, "roomRec" to roomRec, "type" to type), isLogin(), page, pageSize),
            RoomRelayListCallback(view, requestCode)
        )
    }

    @JvmStatic
    fun requestRedPacketRooms(view: BaseView) = requestRedPacketRoomIds(view)

    @JvmStatic
    fun requestRoomStatus(view: BaseView) = requestRedPacketRoomIds(view)

    /** The ids of the recommended relay rooms; the list then asks for them a batch at a time. */
    @JvmStatic
    fun requestRelayRecommend(view: BaseView, page: Int) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/relay/recommend"), RequestSigner.addCommonParamsOptional(mapOf("page" to page), isLogin()), RoomRecommendCallback(view, page))
    }

    /** The rooms of a batch of ids (comma separated); isLastPage tells the last batch. */
    @JvmStatic
    fun requestRelayRecommendDetails(view: BaseView, roomIds: String, type: Int, isLastPage: Boolean, requestCode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/v2/room/relay/ids"),
            RequestSigner.addCommonParamsOptional(mapOf("ids" to roomIds, "type" to type, "lastPage" to if (isLastPage) 1 else 0), isLogin()),
            RoomRelayListHandler(view, requestCode)
        )
    }

    /** The guides of a game, for its guide page. */
    @JvmStatic
    fun getGameGuides(view: BaseView, gameId: Long) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/guide/list"), RequestSigner.addCommonParamsOptional(mapOf("gameId" to gameId), isLogin()),
            GameGuideCallback(view, 0)
        )
    }

    /** The key layouts others shared that are recommended for a game. */
    @JvmStatic
    fun requestSelectVk(view: BaseView, gameId: Long) {
        HttpRequester.get(buildApiUrl("/japi/yoo/vb/share/recommend"), RequestSigner.addCommonParamsOptional(mapOf("gameId" to gameId), isLogin()), VirtualKeyListHandler(view, 0))
    }

    /** The user's own virtual keyboards of a game. */
    @JvmStatic
    fun requestVirtualKeyList(view: BaseView, gameId: Long) {
        HttpRequester.get(buildApiUrl("/japi/yoo/vb/list"), signed("gameId" to gameId), VirtualKeyListCallback(view, 0))
    }

    /** Creates a party room of the game onCreateRoomNumber; the helper logs into it with bundle's fields. */
    @JvmStatic
    @JvmOverloads
    fun requestRoomLogin(view: BaseView, gameId: String, bundle: Bundle? = null) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/partyGame/createRoom"), signed("gameId" to gameId),
            RoomLoginInfoCallback(view, 0, bundle ?: Bundle())
        )
    }

    /** Plays a party game in a room of its own, as requestRoomLogin does. */
    @JvmStatic
    @JvmOverloads
    fun requestPlayGame(view: BaseView, gameId: String, bundle: Bundle? = null) = requestRoomLogin(view, gameId, bundle)

    /** Enters a room of the party game; bundle travels back with the answer. */
    @JvmStatic
    @JvmOverloads
    fun requestPartyGameEnter(view: BaseView, gameId: String, bundle: Bundle? = null) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/partyGame/enter"), signed("gameId" to gameId),
            PartyGameEnterCallback(view, 0, bundle ?: Bundle())
        )
    }

    @JvmStatic
    fun requestKickOutRoomUser(view: BaseView, roomId: Any?, userId: String, type: Int) = requestKickOut(view, roomId?.toString(), userId, type)

    /** Marks (type 1) or unmarks (2) a user as a special follow; requestCode is passed back. */
    @JvmStatic
    fun setSpecialFollow(view: BaseView, type: Int, userId: String?, requestCode: Int) {
        HttpRequester.post(buildApiUrl("/japi/social/fw/special"), signed("type" to type, "followerId" to userId), FollowStatusCallback(view, requestCode, userId.orEmpty()))
    }

    /** The society's relay rooms, for the team chat. */
    @JvmStatic
    fun loadTeamRooms(view: BaseView, societyNo: String) = loadRelayList(view, societyNo, 0)

    /** The society's info again for the team chat; type is passed back with it. */
    @JvmStatic
    fun reloadSocietyInfo(view: BaseView, societyNo: String?, requestCode: Int, type: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/social/society/info"), RequestSigner.addCommonParamsOptional(mapOf("societyNo" to societyNo), isLogin()),
            answer<SocietyInfoBean>(view, requestCode) { response, target ->
                (target as? TeamMessageActivity)?.handleSocietyInfoResponse(response.toV2(), type)
            }
        )
    }

    /** The outfits of ids, for the entry animation entryId that waits on them. */
    @JvmStatic
    fun getDressInfoList(view: BaseView, ids: String, type: Int, entryId: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/dress/list"), signed("ids" to ids, "type" to type),
            deliver<com.valvavia.sly.android.thirdgame.view.RoomNormalAnimView, List<Dress>>(view, entryId) { onDressLoaded(it, entryId) }
        )
    }

    /** A page of the intimate value's changes of the friendship [userFriendshipId]. */
    @JvmStatic
    fun getIntimateValueDetail(view: BaseView, userFriendshipId: String?, page: Int) {
        val params = HashMap<String, String>()
        params["userFriendshipId"] = userFriendshipId ?: ""
        params["page"] = page.toString()
        HttpRequester.get(
            buildApiUrl("/japi/social/intimacy/value/detail"),
            RequestSigner.addCommonParamsOptional(params, true),
            IntimateValueDetailCallback(view, 0)
        )
    }

    // @@ gs4 adds the room screens' requests below this line (gs3: add yours above it)
    /** A page of the users muted in the room ddRid; requestId comes back to tell stale pages apart. */
    @JvmStatic
    fun requestMuteList(view: BaseView, ddRid: String?, page: Int, pageSize: Int, requestId: Long) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/mute/list"), paged(page, pageSize, "ddRid" to ddRid), RoomMuteCallback(view, 0, page, requestId))
    }

    /** A page of the users in the room ddRid (type 1: online users), matching keyword; requestId comes back. */
    @JvmStatic
    fun requestRoomUsers(view: BaseView, ddRid: String?, page: Int, pageSize: Int, type: Int, keyword: String, requestId: Long) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/v2/room/user/list"), paged(page, pageSize, "ddRid" to ddRid, "type" to type, "keyword" to keyword),
            RoomBlackListCallback(view, 0, false, page, keyword, requestId)
        )
    }

    /** What the room's user list shows beside the users: the signed-in user's rank and the super managers' ids. */
    @JvmStatic
    fun requestRoomExtras(view: BaseView, ddRid: String?) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/rank/self"), signed("ddRid" to ddRid), RoomRankCallback(view, 0))
        HttpUtilV2.requestSuperManagerIds(view, ddRid.orEmpty())
    }

    /** A page of the users the signed-in user played with lately. */
    @JvmStatic
    fun getRecentPlaymates(view: BaseView, page: Int) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/playmate/recent"), paged(page, 20), RoomListCallback(view, page))
    }

    /** The managers of the room ddRid. */
    @JvmStatic
    fun requestRoomManagers(view: BaseView, ddRid: String?) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/manager/list"), signed("ddRid" to ddRid), RoomManagerListCallback(view, 0, null))
    }

    /** A manager acts on a mike-queue entry of the room ddRid: type 1 lets the user on a mike, 2 removes the entry. */
    @JvmStatic
    fun requestMikeOperate(view: BaseView, ddRid: String?, type: Int, bean: com.valvavia.sly.android.bean.room.RoomMikeQueueBean) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/v2/room/mike/queue/operate"), signed("ddRid" to ddRid, "uid" to bean.userId, "type" to type),
            RoomMikeQueueCallback(view, type, type, bean)
        )
    }

    /** userId is put first in the mike queue of the room ddRid (a queue row's 置顶 calls it, through onMikeQueueLeave); the queue comes back. */
    @JvmStatic
    fun requestMikeRemove(view: BaseView, ddRid: String?, userId: String) = requestMikeTop(view, ddRid, userId.toLongOrNull(), 2)

    /** Moves userId to the top of the mike queue of the room ddRid; the queue comes back under type. */
    @JvmStatic
    fun requestMikeTop(view: BaseView, ddRid: String?, userId: Long?, type: Int) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/mike/queue/top"), signed("ddRid" to ddRid, "uid" to userId), RoomMikeQueueHandler(view, type, true))
    }

    /** The fans group plan (tasks, level, card) of the owner ownerId. */
    @JvmStatic
    fun requestFanTeamPlan(view: BaseView, ownerId: Long) {
        HttpRequester.get(buildApiUrl("/japi/social/fans/plan"), signed("ownerId" to ownerId), FanTeamPlanCallback(view, 0))
    }

    /** Wears (1) or takes off (0) the badge of the fans group of ownerId, for the plan page. */
    @JvmStatic
    fun requestFanTeamBadgeWear(view: BaseView, ownerId: Long, state: Int) {
        HttpRequester.post(
            buildApiUrl("/japi/social/fans/badge/wear"), signed("ownerId" to ownerId, "state" to state),
            deliver<com.valvavia.sly.android.fragment.room.FanTeamPlanFragment, JsonObject>(view, state) { onWearResponse(it) }
        )
    }

    /** The outfits ids of the user uid, answered under requestCode with uid. */
    @JvmStatic
    fun requestUserDress(view: BaseView, ids: String, uid: Long, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/yoo/dress/list"), signed("ids" to ids), DressListCallback(view, requestCode, uid))
    }

    /** The status of the signed-in user's running game, answered under requestId. */
    @JvmStatic
    fun requestOnlineGameStatus(view: BaseView, requestId: Int) {
        HttpRequester.get(buildApiUrl("/japi/yoo/game/status"), signed(), GameStatusCallback3(view, requestId))
    }

    /** The free gift of the room ddRid. */
    @JvmStatic
    fun requestFreeGift(view: BaseView, ddRid: String?) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/freeGift"), signed("ddRid" to ddRid), FreeGiftCallback(view, 0))
    }

    /** Binds phone to the signed-in account with its SMS code. */
    @JvmStatic
    fun bindCellphone(view: BaseView, phone: String?, code: String?, requestId: Int) {
        HttpRequester.post(buildMainUrl("/api/user/v1/phone/bind"), signed("phone" to phone, "code" to code), BindPhoneHandler(view, requestId))
    }

    /** The SMS code for binding phone, sent after the captcha (its fields are null when none was shown). */
    @JvmStatic
    fun sendBindCellphoneCode(
        view: BaseView, phone: String?, lotNumber: String?, captchaOutput: String?, passToken: String?, genTime: String?, requestId: Int
    ) {
        HttpRequester.post(
            buildMainUrl("/api/user/v1/phone/bind/code"),
            signed("phone" to phone, "lot_number" to lotNumber, "captcha_output" to captchaOutput, "pass_token" to passToken, "gen_time" to genTime),
            BindPhoneCallback(view, requestId)
        )
    }

    /** Signs in with the third-party account of the ticket title by binding phone with its SMS code. */
    @JvmStatic
    fun bindPhoneLogin(view: BaseView, title: String?, phone: String?, code: String?, requestCode: Int) {
        HttpRequester.post(
            buildMainUrl("/api/user/v1/third/bind/phone"), RequestSigner.addCommonParamsOptional(mapOf("ticket" to title, "phone" to phone, "code" to code), false),
            BindPhoneStatusCallback(view, requestCode)
        )
    }

    /** The SMS code for binding phone to the third-party account (openType, ticket title). */
    @JvmStatic
    fun sendBindPhoneCode(
        view: BaseView, openType: String?, title: String?, phone: String?,
        lotNumber: String?, captchaOutput: String?, passToken: String?, genTime: String?, requestCode: Int
    ) {
        HttpRequester.post(
            buildMainUrl("/api/user/v1/third/bind/code"),
            RequestSigner.addCommonParamsOptional(
                mapOf(
                    "openType" to openType, "ticket" to title, "phone" to phone, "lot_number" to lotNumber,
                    "captcha_output" to captchaOutput, "pass_token" to passToken, "gen_time" to genTime
                ), false
            ),
            BindPhoneLoginCallback(view, requestCode)
        )
    }

    /** The SMS code for finding the password of the account of phone. */
    @JvmStatic
    fun sendFindPasswordCode(
        view: BaseView, phone: String?, lotNumber: String?, captchaOutput: String?, passToken: String?, genTime: String?, requestId: Int
    ) {
        HttpRequester.post(
            buildMainUrl("/api/user/v1/password/find/code"),
            RequestSigner.addCommonParamsOptional(
                mapOf("phone" to phone, "lot_number" to lotNumber, "captcha_output" to captchaOutput, "pass_token" to passToken, "gen_time" to genTime), false
            ),
            PasswordResetCallback(view, requestId)
        )
    }

    @JvmStatic
    fun sendVerifyCode(
        view: BaseView, phone: String?, lotNumber: String?, captchaOutput: String?, passToken: String?, genTime: String?, requestId: Int
    ) = sendFindPasswordCode(view, phone, lotNumber, captchaOutput, passToken, genTime, requestId)

    /** Sets a new password for the account of phone with the SMS code. */
    @JvmStatic
    fun resetPassword(view: BaseView, phone: String, code: String?, password: String?, requestId: Int) {
        HttpRequester.post(
            buildMainUrl("/api/user/v1/password/find"),
            RequestSigner.addCommonParamsOptional(mapOf("phone" to phone, "code" to code, "password" to password), false),
            ResetPasswordCallback(view, requestId)
        )
    }

    /** Tells the backend a login code was scanned; the screen then asks to confirm it. */
    @JvmStatic
    fun scanQrcodeLogin(view: BaseView, requestId: Int, ticket: String) {
        HttpRequester.post(buildMainUrl("/api/user/v1/qrcode/scan"), signed("ticket" to ticket), IndexScanningCallback2(view, requestId))
    }

    /** Tells the backend a gamepad code (action names the pad kind) was scanned. */
    @JvmStatic
    fun scanQrcode(view: BaseView, requestId: Int, ticket: String, action: String) {
        HttpRequester.post(
            buildMainUrl("/api/user/v1/qrcode/scan"), signed("ticket" to ticket, "action" to action),
            IndexScanningCallback3(view, requestId, action)
        )
    }

    /** Confirms (mode 1) or refuses the login of the scanned ticket. */
    @JvmStatic
    fun confirmQrcodeLogin(view: BaseView, requestId: Int, ticket: String?, mode: Int) {
        HttpRequester.post(
            buildMainUrl("/api/user/v1/qrcode/confirm"), signed("ticket" to ticket, "mode" to mode),
            IndexScanningCallback(view, requestId)
        )
    }

    /** A page of the signed-in user's post drafts. */
    @JvmStatic
    fun requestDraftList(view: BaseView, page: Int, size: Int, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/cmnt/post/draft/list"), paged(page, size), DraftListCallback(view, requestCode))
    }

    /** One post draft, to go on editing it. */
    @JvmStatic
    fun requestDraftDetail(view: BaseView, id: Long) {
        HttpRequester.get(buildApiUrl("/japi/cmnt/post/draft/detail"), signed("id" to id), DraftItemCallback(view, 0))
    }

    /** Deletes one draft (deleteHandle 0) or all of them (1). */
    @JvmStatic
    fun deleteDraft(view: BaseView, draft: com.valvavia.sly.android.bean.community.post.DraftListBean.DataBean?, deleteHandle: Int) {
        HttpRequester.post(
            buildApiUrl("/japi/cmnt/post/draft/delete"), signed("id" to draft?.id, "all" to deleteHandle),
            PostDraftCallback(view, deleteHandle, draft)
        )
    }

    /** A page of the signed-in user's stared messages. */
    @JvmStatic
    fun getStaredMessages(view: BaseView, page: Int, size: Int, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/cmnt/message/star"), paged(page, size), MessageStaredCallback(view, requestCode))
    }

    /** Marks the messages of a sender type read. */
    @JvmStatic
    fun markMessageRead(view: BaseView, senderType: Int) = markMessagesRead(view, senderType, 0)

    /** A comment with its replies; forbidden and targetId go back with it for its reply list. */
    @JvmStatic
    fun getCommentInfo(view: BaseView, commentId: Long, forbidden: Boolean, targetId: Long) {
        HttpRequester.get(
            buildApiUrl("/japi/cmnt/game/comment/detail"), RequestSigner.addCommonParamsOptional(mapOf("commentId" to commentId), isLogin()),
            CommentBeanCallback(view, 0, forbidden, targetId)
        )
    }

    /** Marks the messages of a sender type read, as their list opens. */
    @JvmStatic
    fun requestMessage(context: BaseView, type: Int) = markMessagesRead(context, type, 0)

    /** A page of the users of the room ddRid (type 1: online users) matching keyword, for the owner's list. */
    @JvmStatic
    @JvmOverloads
    fun getRoomUserList(view: BaseView, ddRid: String?, page: Int, pageSize: Int, type: Int = 1, keyword: String? = null, requestCode: Int = 0) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/v2/room/user/list"), paged(page, pageSize, "ddRid" to ddRid, "type" to type, "keyword" to keyword),
            answer<com.valvavia.sly.android.bean.room.RoomBlackListBean>(view, requestCode) { r, t -> (t as? LoadingRequestListener)?.updateData(r, requestCode) }
        )
    }

    /** Invites userId to the race seat loc of the room roomSerial. */
    @JvmStatic
    fun inviteRaceUser(view: BaseView, roomSerial: String?, userId: String?, loc: String?, requestCode: Int) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/v2/room/race/invite"), signed("ddRid" to roomSerial, "uid" to userId, "loc" to loc),
            UpdateDataCallback(view, requestCode)
        )
    }

    /** Ends the race of the room roomId with result (2 yes, 3 no) and its description. */
    @JvmStatic
    fun submitRaceResult(view: BaseView, roomId: String?, des: String?, result: Int) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/race/result"), signed("ddRid" to roomId, "des" to des, "status" to result), RaceRoomCallback2(view, result))
    }

    /** The red and blue scores of the race of the room roomSerial. */
    @JvmStatic
    fun submitRaceScore(view: BaseView, roomSerial: String, redScore: Int, blueScore: Int) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/v2/room/race/score"), signed("ddRid" to roomSerial, "redScore" to redScore, "blueScore" to blueScore),
            RaceRoomHandler(view, 0)
        )
    }

    /** Who controls the game at each race seat (content: the seats as JSON). */
    @JvmStatic
    fun submitRaceSeats(view: BaseView, roomId: String?, content: String?) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/race/controller"), signed("ddRid" to roomId, "content" to content), RaceRoomCallback5(view, 0))
    }

    /** Leaves the room the signed-in user is in. */
    @JvmStatic
    fun exitRoom(view: BaseView) = HttpUtilV2.exitRoom(view)

    /** Leaves the room the signed-in user is in, with the defaults of exitRoom (the callers show no more). */
    @JvmStatic
    fun withDefaultsForEa(view: BaseView) = HttpUtilV2.exitRoom(view)

    /** A manager acts on a mike-queue entry of the room ddRid (type 1 lets the user on a mike). */
    @JvmStatic
    fun operateMikeQueue(view: BaseView, ddRid: String?, type: Int, bean: com.valvavia.sly.android.bean.room.RoomMikeQueueBean) =
        requestMikeOperate(view, ddRid, type, bean)

    /** userId is put first in the mike queue of the room ddRid. */
    @JvmStatic
    fun operateMikeQueueUser(view: BaseView, ddRid: String?, userId: String?) = requestMikeRemove(view, ddRid, userId ?: "")

    /** Makes the users ids (comma separated) managers of the room roomId (op "1") or ends it. */
    @JvmStatic
    fun setRoomManagers(view: BaseView, roomId: String?, op: String, ids: String) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/v2/room/manager/set"), signed("ddRid" to roomId, "type" to op, "uids" to ids),
            RoomManagerChooseHandler(view, op)
        )
    }

    /** The gift that joins the fans group of the room roomSerial, from the section key. */
    @JvmStatic
    fun requestRoomAction(view: BaseView, key: String, roomSerial: String?) {
        HttpRequester.get(
            buildMainUrl("/api/web/v1/section/goods"), RequestSigner.addCommonParamsOptional(mapOf("section_key" to key, "ddRid" to roomSerial), isLogin()),
            FanTeamAddCallback(view, 0)
        )
    }

    /** A page of the fans cards the signed-in user holds, with the one of ownerId first. */
    @JvmStatic
    fun getFansCardList(view: BaseView, ownerId: Long?, page: Int, pageSize: Int) {
        HttpRequester.get(buildApiUrl("/japi/social/fans/card/list"), paged(page, pageSize, "ownerId" to ownerId), FanTeamCardCallback(view, 0))
    }

    /** The fans group of ownerId, for the red packet popup. */
    @JvmStatic
    fun fetchUserProfile(view: BaseView, ownerId: Long) {
        HttpRequester.get(buildApiUrl("/japi/social/fans/info"), signed("ownerId" to ownerId), FanTeamCallback(view, 0, ownerId))
    }

    /** Grabs the red packet redId; the answer comes back under tag. */
    @JvmStatic
    fun openRedPacket(view: BaseView, redId: Int, tag: Int) {
        HttpRequester.post(buildMainUrl("/api/v3/user/red/open"), signed("id" to redId), ReceiveRedPacketHandler(view, tag))
    }

    /** The goods sections of a room's red packets (gifts, coins), for its send-packet popup. */
    @JvmStatic
    fun requestRoomRedPacketSections(view: BaseView) {
        val sections = listOf("room_gift_red_packets", "room_coin_red_packets").map { mapOf("section_key" to it) }
        HttpRequester.post(buildMainUrl("/api/web/v1/section/goods/batch"),
            RequestSigner.addCommonParamsOptional(hashMapOf("sections" to Gson().toJson(sections)), true), RoomGoodsListCallback(view, 0))
    }

    /** Sends a red packet in a room (params: ddRid, type, goodsCode, getMethod, getTime, msg, val, num). */
    @JvmStatic
    fun requestRedPacket(view: BaseView, params: Map<String, String?>) {
        HttpRequester.post(buildMainUrl("/api/v3/user/red/send"), signed(*params.toList().toTypedArray()), RoomGoodsCallback(view, 0, HashMap<String, String>().apply { params.forEach { (key, value) -> if (value != null) put(key, value) } }))
    }

    /** A page of the rooms recommended beside gameId (roomRec rooms of the section keys). */
    @JvmStatic
    fun getRoomRecommendList(view: BaseView, gameId: Long?, roomRec: Int, sectionKeys: String) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/v2/room/recommend"),
            RequestSigner.addPagingParamsAlt(mapOf("gameId" to gameId, "sectionKey" to sectionKeys), isLogin(), 1, roomRec),
            RelayRoomListCallback(view, 0)
        )
    }

    /** Takes the seat the signed-in user was invited to in the game room roomSerial; the room comes back. */
    @JvmStatic
    fun acceptInviteSitDown(view: BaseView, roomSerial: String?) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/mike/invite/accept"), signed("ddRid" to roomSerial), GameRoomDetailCallback(view, 0))
    }

    /** Turns down the invitation to a seat of the game room roomSerial; the room comes back. */
    @JvmStatic
    fun refuseInviteSitDown(view: BaseView, roomSerial: String?) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/mike/invite/refuse"), signed("ddRid" to roomSerial), GameRoomDetailCallback(view, 0))
    }

    /** The detail of the game room ddRid (room, seats, game). */
    @JvmStatic
    fun requestGameRoom(view: BaseView, ddRid: String?) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/detail"), signed("ddRid" to ddRid), GameRoomDetailCallback(view, 0))
    }

    @JvmStatic
    fun getRoomDetail(view: BaseView, ddRid: String?) = requestGameRoom(view, ddRid)

    @JvmStatic
    fun getRoomInfo(view: BaseView, ddRid: String?) = requestGameRoom(view, ddRid)

    /** The parameters the party game of the room ddRid starts with. */
    @JvmStatic
    fun requestGameEnterParam(view: BaseView, ddRid: String) {
        HttpRequester.get(buildApiUrl("/japi/yoo/partyGame/enter/param"), signed("ddRid" to ddRid), GameEnterParamCallback(view, 0))
    }

    /** Leaves the game room ddRid; its screen closes on the answer. */
    @JvmStatic
    fun quitRoom(view: BaseView, ddRid: String) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/exit"), signed("ddRid" to ddRid), QuitGameRoomCallback(view, 0))
    }

    @JvmStatic
    fun quitGameRoom(view: BaseView, ddRid: String) = quitRoom(view, ddRid)

    /** The ids of the platform's super managers, who may act in any game room. */
    @JvmStatic
    fun requestSuperUserIds(view: BaseView) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/super/ids"), signed(), UserIdListCallback(view, 0))
    }

    @JvmStatic
    fun requestUserIdList(view: BaseView) = requestSuperUserIds(view)

    /** The ids of the users the signed-in user follows. */
    @JvmStatic
    fun getFollowUserIds(view: BaseView) {
        HttpRequester.get(buildApiUrl("/japi/social/follow/uids"), signed(), UserIdListCallback(view, 0))
    }

    @JvmStatic
    fun requestFriendIdList(view: BaseView) = getFollowUserIds(view)

    /** The share link of the room ddRid (of roomType) for the share panel at loc; bundle is what the screen shares with it. */
    @JvmStatic
    @JvmOverloads
    fun getShareInfo(view: BaseView, ddRid: Long, roomType: Int, loc: Int, bundle: Bundle? = null, shareType: Int = 0) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/v2/room/share/info"), signed("ddRid" to ddRid, "type" to roomType),
            RoomShareInfoCallback(view, loc, roomType, shareType)
        )
    }

    @JvmStatic
    fun openInvitePage(view: BaseView, ddRid: Long, roomType: Int, loc: Int, bundle: Bundle?) = getShareInfo(view, ddRid, roomType, loc, bundle)

    /** The share link of the room ddRid for the share the game asked for (shareType). */
    @JvmStatic
    fun requestRoomShare(view: BaseView, ddRid: Long, roomType: Int, shareType: Int, bundle: Bundle?) =
        getShareInfo(view, ddRid, roomType, 0, bundle, shareType)

    /** The share link of the game room ddRid, for its share board. */
    @JvmStatic
    fun requestShareBoard(view: BaseView, ddRid: String) = getShareInfo(view, ddRid.toLong(), 4, 0)

    /** The share link of the voice room ddRid (of roomType). */
    @JvmStatic
    @JvmOverloads
    fun getRoomShareInfo(view: BaseView, ddRid: String, roomType: Int, bundle: Bundle? = null) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/v2/room/share/info"), signed("ddRid" to ddRid, "type" to roomType),
            RoomShareInfoCallback(view, 0, roomType, 0)
        )
    }

    /** Tells the backend the signed-in user's game room is empty and may be shared to the square. */
    @JvmStatic
    fun shareRoomEmpty(view: BaseView) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/share/empty"), signed(), EmptyCallback(view, 0))
    }

    /** The users of the game room ddRid; the room screen keeps them through its IM events, so the answer is not read. */
    @JvmStatic
    fun requestRoomMembers(view: BaseView, ddRid: String) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/user/list"), paged(1, 100, "ddRid" to ddRid), EmptyCallback(view, 0))
    }

    /** The record of the game room ddRid (rounds played); the screen reads none of it. */
    @JvmStatic
    fun getRoomRecord(view: BaseView, ddRid: String?) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/record"), signed("ddRid" to ddRid), EmptyCallback(view, 0))
    }

    /** The result (type) of the game just played in the room ddRid. */
    @JvmStatic
    fun uploadGameResult(view: BaseView, ddRid: String, type: Int) {
        HttpRequester.post(buildApiUrl("/japi/yoo/partyGame/result"), signed("ddRid" to ddRid, "type" to type), EmptyCallback(view, 0))
    }

    /** The speech-recognition settings of the online game. */
    @JvmStatic
    fun requestAsrInfo(view: BaseView) {
        HttpRequester.get(buildApiUrl("/japi/yoo/partyGame/asr/info"), signed(), AsrInfoCallback(view, 0))
    }

    /** The signed-in user's seat in the game room is ready (state 1) or not (0). */
    @JvmStatic
    fun requestReadyState(view: BaseView, seatIndex: Int, state: Int) {
        HttpRequester.post(buildApiUrl("/japi/yoo/partyGame/ready"), signed("seat" to seatIndex, "state" to state), EmptyCallback(view, state))
    }

    /** Makes a party-game room of gameId with teamCount teams of teamPerson players; the room's login comes back. */
    @JvmStatic
    fun createRoomRequest(view: BaseView, gameId: String, teamCount: Int, teamPerson: Int) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/partyGame/createRoom"), signed("gameId" to gameId, "teamCount" to teamCount, "teamPerson" to teamPerson),
            PartyRoomLoginCallback(view, 0, false)
        )
    }

    /** Matches the signed-in user into a party-game room of gameId with teamCount teams of teamPerson players. */
    @JvmStatic
    fun matchRoomRequest(view: BaseView, gameId: String, teamCount: Int, teamPerson: Int) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/partyGame/match"), signed("gameId" to gameId, "teamCount" to teamCount, "teamPerson" to teamPerson),
            PartyRoomLoginCallback(view, 0, true)
        )
    }

    /** Leaves the party room ddRid; extras go back with the answer (gameId under requestCode 278). */
    @JvmStatic
    fun exitPartyGame(view: BaseView, ddRid: String, requestCode: Int, extras: Bundle?) {
        HttpRequester.post(buildApiUrl("/japi/yoo/mityoo/room/exit"), signed("ddRid" to ddRid), QuitRoomCallback(view, requestCode, extras))
    }

    /** A page of the users the signed-in user shields. */
    @JvmStatic
    fun getShieldList(view: BaseView, page: Int, pageSize: Int) {
        HttpRequester.get(buildApiUrl("/japi/social/shield/list"), paged(page, pageSize), SettleShieldListCallback(view, 0))
    }

    /** The settlement of the party game of the room ddRid for the player openId. */
    @JvmStatic
    fun getPartyGameSettlement(view: BaseView, ddRid: String?, openId: String?) {
        HttpRequester.get(buildApiUrl("/japi/yoo/partyGame/settlement"), signed("ddRid" to ddRid, "openId" to openId), GameSettleCallback(view, 0))
    }

    /** The first size games of the ranking rankType, for the home card. */
    @JvmStatic
    fun requestRankPage(view: BaseView, rankType: Int, size: Int) {
        HttpRequester.get(
            buildMainUrl("/api/web/v1/game/rank/list"),
            RequestSigner.addPagingParamsSizeKey(mapOf("rank_type" to rankType), isLogin(), 1, size),
            GameRankListCallback(view, 0)
        )
    }

    /** A page of the game packages the signed-in user subscribed to, of filterType. */
    @JvmStatic
    fun requestGamePackages(view: BaseView, page: Int, pageSize: Int, filterType: Int) {
        HttpRequester.get(buildApiUrl("/japi/yoo/game/package/subscribe/list"), paged(page, pageSize, "type" to filterType), SubscriptionInfoCallback(view, 0))
    }

    /** The sign-ins of the society societyNo, of type. */
    @JvmStatic
    fun getSocietySignList(view: BaseView, societyNo: String, type: Int) {
        HttpRequester.get(buildApiUrl("/japi/social/society/sign/list"), signed("societyNo" to societyNo, "type" to type), SocietySignListCallback(view, type))
    }

    /** A page of the posts of postType that may be put into a post. */
    @JvmStatic
    fun getPostSelectList(view: BaseView, postType: Int, page: Int, pageSize: Int) {
        HttpRequester.get(buildApiUrl("/japi/cmnt/post/select/list"), paged(page, pageSize, "type" to postType), InsertPostSelectCallback(view, 0))
    }

    /** The captcha's first step (register) for the sign-in helper. */
    @JvmStatic
    fun registerSenseBoot(view: BaseView, requestCode: Int) {
        HttpRequester.get(buildMainUrl("/api/user/v1/captcha/register"), RequestSigner.addCommonParamsOptional(null, isLogin()), UserSettingsCallback(view, requestCode))
    }

    /** Reports that the signed-in user did action (a task of the task centre). */
    @JvmStatic
    fun reportAction(view: BaseView?, action: String) {
        HttpRequester.post(buildApiUrl("/japi/social/task/report"), signed("action" to action), EmptyCallback(view ?: return, 0))
    }

    /** The medals of the user uid, a bit set of what to reload going back as requestCode. */
    @JvmStatic
    fun requestMedalList(view: BaseView, uid: Long?, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/social/medal/list"), signed("uid" to uid), MedalListCallback(view, requestCode))
    }

    /** The medals of the series of medalId (of kind) the user uid holds, for the medal popup. */
    @JvmStatic
    fun requestMedalItem(view: BaseView, medalId: Long, kind: Int, uid: Long?, requestCode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/social/medal/series"), signed("medalId" to medalId, "kind" to kind, "uid" to uid),
            MedalWallCallback(view, requestCode, medalId, kind, uid)
        )
    }

    /** The games shielded for the room mode teamId, and which of them show (visibility). */
    @JvmStatic
    fun requestGroupBlack(view: BaseView, teamId: String?, visibility: String?, requestId: Int) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/group/black"), signed("teamId" to teamId, "visibility" to visibility), GroupBlackCallback(view, requestId))
    }

    /** Shields the games ids (comma separated) for the room mode teamId. */
    @JvmStatic
    fun requestGroupBlack(view: BaseView, ids: String?, teamId: String?, visibility: String?, requestId: Int) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/v2/room/group/black/save"), signed("gameIds" to ids, "teamId" to teamId, "visibility" to visibility),
            GroupBlackCallback(view, requestId)
        )
    }

    /** The room parameters (modes, limits) of gameId (-1: none) of type, for the create-room page. */
    @JvmStatic
    fun requestRoomParams(view: BaseView, gameId: Long, type: Int, requestCode: Int) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/v2/room/params"), signed("gameId" to gameId.takeIf { it > 0 }, "types" to type),
            CreateRoomParamCallback(view, requestCode)
        )
    }

    /** Opens a room of gameId: mode, type, name, notice, whether it is listed, cover and password-less flag. */
    @JvmStatic
    fun requestCreateRoom(
        view: BaseView, gameId: Long, mode: Int, type: Int, name: String?, notice: String?, isShown: Boolean, coverId: Long, password: Int, requestCode: Int
    ) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/v2/room/create"),
            signed("gameId" to gameId, "mode" to mode, "type" to type, "name" to name, "notice" to notice, "isShow" to if (isShown) 1 else 0, "coverId" to coverId, "password" to password),
            GenericUpdateCallback(view, requestCode, "/japi/yoo/v2/room/create")
        )
    }

    /** The customer-service entry (its page and contact) for the room screen. */
    @JvmStatic
    fun openCustomerService(view: BaseView) {
        HttpRequester.get(buildMainUrl("/api/web/v1/kf/info"), RequestSigner.addCommonParamsOptional(null, isLogin()), HelpInfoCallback(view, 0))
    }

    @JvmStatic
    fun contactCustomerService(view: BaseView) = openCustomerService(view)

    /** The society the room's host belongs to (its number cached under [cacheKey]: room_society_no), to open its page. */
    @JvmStatic
    @JvmOverloads
    fun toSocietyPage(view: BaseView, cacheKey: String = "room_society_no") {
        val societyNo = com.blankj.utilcode.util.CacheMemoryStaticUtils.get(cacheKey) as String?
        HttpRequester.get(
            buildApiUrl("/japi/social/society/info"), RequestSigner.addCommonParamsOptional(mapOf("societyNo" to societyNo), isLogin()),
            MySocietyCallback(view, 0)
        )
    }

    /** Logs into the room [view] is entering with the password it was given; [force] leaves the user's other room for it. */
    @JvmStatic
    fun enterRoom(view: com.valvavia.sly.android.activity.BaseActivity, force: Boolean) =
        HttpUtilV2.loginRelayRoom(view, view.roomToEnter, view.roomPassword, invitable = if (force) "1" else "")

    /** Closes the cloud-game room from its float settings: the user leaves the room. */
    @JvmStatic
    fun submitFloatSetting(view: BaseView) = HttpUtilV2.exitRoom(view)

    /** The public key a game account's password is encrypted with, asked again when it was missing. */
    @JvmStatic
    fun requestBindAccount(view: BaseView) = requestAccountPublicKey(view)

    /** The signed-in user's keys for the cloud-game room roomId. */
    @JvmStatic
    fun requestVbList(view: BaseView, roomId: Long, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/yoo/vb/my/list"), signed("roomId" to roomId), VirtualKeyListCallback(view, requestCode))
    }

    /** Loads the shared archive shareNo of gameId into the running game; the archive list then reloads. */
    @JvmStatic
    fun requestShareGame(view: BaseView, gameId: Long, shareNo: String?) {
        HttpRequester.post(buildApiUrl("/japi/social/archive/share/use"), signed("gameId" to gameId, "shareNo" to shareNo), GameHelpStartCallback(view, 0))
    }

    /** The archives shared for the game of the cloud-game room roomId. */
    @JvmStatic
    fun requestShareList(view: BaseView, roomId: Long, type: Int) {
        HttpRequester.get(buildApiUrl("/japi/social/archive/share/list"), signed("roomId" to roomId, "type" to type), SocietyArchiveCallback(view, type))
    }

    /** Opens the game's assist hook for count uses; what it may do comes back under requestCode. */
    @JvmStatic
    fun openGameHook(view: BaseView, count: Int, requestCode: Int) {
        HttpRequester.post(buildApiUrl("/japi/yoo/game/hook/open"), signed("count" to count), GameHelpCallback5(view, requestCode))
    }

    /** Applies the settings of the cloud-game room (the float panel's confirm); the game state then reloads. */
    @JvmStatic
    fun sendRoomSettings(view: BaseView) {
        val roomId = (view as? com.valvavia.sly.android.common.game.GameHelp)?.roomId
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/game/settings"), signed("roomId" to roomId), GameHelpFinishCallback(view, 0))
    }

    /** Saves a key layout (configId: the one edited, else new) of the cloud-game room with its picture (Base64). */
    @JvmStatic
    fun saveKeyboardConfig(
        view: BaseView, roomId: Long, configId: Long?, mode: Int, name: String?, config: String?, image: String?, requestCode: Int
    ) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/vb/config/save"),
            signed("roomId" to roomId, "configId" to configId, "mode" to mode, "name" to name, "config" to config, "image" to image),
            GameHelpCallback(view, requestCode)
        )
    }

    /** Deletes the reply replyId of a game comment. */
    @JvmStatic
    fun deleteComment(view: BaseView, replyId: Long, reply: GameCommentReplyListBean.CommentBean?) = deleteComment(view, replyId, reply, false)

    @JvmStatic
    fun getSectionImages(view: BaseView, key: String) = getSectionImage(view, key, 0)

    /** Follows (followType 1) the user targetId or ends the follow (2). */
    @JvmStatic
    fun followUser(view: BaseView, targetId: String?, followType: Int) = followUser(view, 0, targetId, followType)

    /** A party game's detail for a screen that opens it; type goes back with it as its extra. */
    @JvmStatic
    fun requestGameDetail(view: BaseView, gameId: String, type: Int, requestCode: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/mityoo/party/game/detail"), signed("gameId" to gameId),
            PartyGameDetailCallback(view, requestCode, type.toString(), Bundle())
        )
    }

    /** A page of the games of a column (columnType) of the game library, matching keyword. */
    @JvmStatic
    fun requestGameLibrary(view: BaseView, page: Int, pageSize: Int, columnType: String?, tagId: String?, platforms: String?, keyword: String?) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/game/list"),
            RequestSigner.addPagingParamsAlt(
                mapOf("columnType" to columnType, "tagId" to tagId, "platforms" to platforms, "keyword" to keyword), isLogin(), page, pageSize
            ),
            GameLibrarySearchHandler(view, 0)
        )
    }

    /** The config of the shared key shareId, to try it in the running game. */
    @JvmStatic
    fun requestShareConfig(view: BaseView, shareId: Int, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/yoo/vb/share/detail"), signed("shareId" to shareId), ShareConfigCallback(view, requestCode))
    }

    /** Saves the shared key shareId to the keys of the game of the cloud-game room roomId. */
    @JvmStatic
    fun requestShareInfo(view: BaseView, roomId: Long, shareId: Int) {
        HttpRequester.post(buildApiUrl("/japi/yoo/vb/share/save"), signed("roomId" to roomId, "shareId" to shareId), PostVbCallback(view, 0, 0, shareId.toString()))
    }

    @JvmStatic
    fun requestShareInfo(view: BaseView, ddRid: Long, roomType: Int, loc: Int, bundle: Bundle?) = getShareInfo(view, ddRid, roomType, loc, bundle)

    /** Looks up a party room by its number; isOpenRoom "1" joins it at once. */
    @JvmStatic
    @JvmOverloads
    fun searchRoom(view: BaseView, roomNo: String, gameId: String?, isOpenRoom: String? = null) = searchPartyRoom(view, roomNo, gameId, isOpenRoom)

    @JvmStatic
    fun wearFansCard(view: BaseView, ownerId: Long, state: Int) = wearFansCard(view, ownerId, state, 0)

    /** A page of the bill records of type (0 recharges, 1 play time spent, 2 play time gained, 3 exchanges). */
    @JvmStatic
    fun getRechargeRecords(view: BaseView, page: Int, size: Int, type: Int) {
        HttpRequester.get(
            buildMainUrl("/api/v3/user/recharge/records"), paged(page, size, "type" to type),
            deliver<com.valvavia.sly.android.fragment.RechargeRecordsFragment, RechargeRecordsBean?>(view, type) { onRecordsLoaded(it) }
        )
    }

    /** A page of the games the signed-in user played lately, for the recent-play page (request 1). */
    @JvmStatic
    fun getRecentPlayList(view: BaseView, page: Int, size: Int) {
        HttpRequester.get(
            buildApiUrl("/japi/yoo/mityoo/home/recentlyPlayed"), RequestSigner.addPagingParamsAlt(HashMap<String, String>(), isLogin(), page, size),
            deliver<com.valvavia.sly.android.fragment.RecentPlayListFragment, RecentPlayBean?>(view, 1) { onRecentPlayResponse(it) }
        )
    }

    /** Clears the signed-in user's played games; the recent-play page then shows its fallback. */
    @JvmStatic
    fun clearRecentPlay(view: BaseView) {
        HttpRequester.post(
            buildApiUrl("/japi/yoo/game/record/clear"), signed(),
            deliver<com.valvavia.sly.android.fragment.RecentPlayListFragment, external.data.model.ApplyResultBean?>(view, 0) { handleRecentPlayEmpty(it) }
        )
    }

    /** A page of the recommend section sectionKey, for the recent-play page's fallback. */
    @JvmStatic
    fun getSectionGames(view: BaseView, page: Int, size: Int, sectionKey: String) {
        HttpRequester.get(
            buildMainUrl("/api/web/v1/recommend/hybrid"), RequestSigner.addPagingParamsAlt(mapOf("section_key" to sectionKey), isLogin(), page, size),
            deliver<com.valvavia.sly.android.fragment.RecentPlayListFragment, List<RecommendBean>?>(view, 0) { onFavoriteGameResponse(it) }
        )
    }
    /** The society of the personal page's user (its number cached under "person_society_no"), as [toSocietyPage] for rooms. */
    @JvmStatic
    fun openSociety(view: BaseView) = toSocietyPage(view, "person_society_no")

    /** The signed-in user's uid and token for the DaiDai H5 pages (ddRid: the room they are for, if any). */
    @JvmStatic
    @JvmOverloads
    fun requestDDUserInfo(view: BaseView, requestCode: Int = 0, ddRid: String? = null) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/dd/user"), signed("ddRid" to ddRid),
            deliver<com.valvavia.sly.android.activity.DaiDaiPurseActivity, com.google.gson.JsonObject>(view, requestCode) { onUserInfoResponse(it.toV2()) })
    }

    /** Leaves the DaiDai room ddRid (type "1": the login expired). */
    @JvmStatic
    @JvmOverloads
    fun quitDDRoom(view: BaseView, requestCode: Int, type: String?, ddRid: String? = null) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/exit"), signed("ddRid" to ddRid, "type" to type), QuitGameRoomCallback(view, requestCode))
    }

    /** The share link of the DaiDai room the H5 page asked to share (its title and description with it). */
    @JvmStatic
    fun requestShareLinks(view: BaseView, share: com.valvavia.sly.android.api.DDPartyRoomShare?, requestCode: Int) {
        HttpRequester.get(buildApiUrl("/japi/yoo/v2/room/share/info"), signed("ddRid" to share?.roomId),
            deliver<com.valvavia.sly.android.activity.PartyChatRoomActivity, com.google.gson.JsonObject>(view, requestCode) { shareRoomLinks(it.toV2()) })
    }

    /** Sends text to the chat of the DaiDai room ddRid; the page shows it once sent. */
    @JvmStatic
    fun sendRoomMessage(view: BaseView, text: String?, requestCode: Int, ddRid: String?) {
        HttpRequester.post(buildApiUrl("/japi/yoo/v2/room/message/send"), signed("ddRid" to ddRid, "text" to text),
            deliver<com.valvavia.sly.android.activity.PartyChatRoomActivity, com.google.gson.JsonObject>(view, requestCode) { sendRoomText(it, text) })
    }
}
