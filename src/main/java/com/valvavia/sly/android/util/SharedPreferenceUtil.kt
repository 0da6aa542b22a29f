/*
 * Keeps the app's small persistent values (tokens and account strings, server-sent configuration
 * text, show-once guide flags, timestamps and counters) in one named SharedPreferences file
 * reached through blankj's SPUtils. Each accessor builds a key from one of the string constants
 * below and calls getPrefs(), which hands out the single SPUtils instance created lazily on first
 * use. Many keys are scoped by appending AppUtil.getCurrentUser()?.uid and a session, game or item
 * id, so one constant yields a separate entry per user and id. Apart from that lazy instance the
 * object holds no state. Many of the properties and extra names near the end forward to the
 * primary accessors, so two names often read and write the same stored entry.
 */
package com.valvavia.sly.android.util

import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.netease.nimlib.sdk.auth.LoginInfo
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject

object SharedPreferenceUtil {

    /**
     * Portrait and landscape keyboard heights are stored under separate keys, so a height measured
     * in one orientation never overwrites the other; both read back as 0 until something is saved.
     */
    const val KEYBOARD_HEIGHT_KEY = "keyboard_height"

    const val KEYBOARD_LANDSCAPE_HEIGHT_KEY = "keyboard_landscape_height"

    const val MIN_NUM_OF_GAMES_KEY = "min_num_of_games"

    const val FLOAT_AD_KEY = "float_ad"
    const val SPLASH_AD_KEY = "splash_ad"

    const val MEMBER_PRIVILEGE_KEY = "member_privilege"

    const val ENTER_ROOM_ANIM_KEY = "enter_room_anim"

    const val IS_LOAD_REMARK_LIST_KEY = "is_load_remark_list"

    const val BOTTOM_TAB_MY_STATUS_KEY = "bottom_tab_my_status"

    /**
     * The name of the preferences file that SP_UTIL opens. Every key in this object lives inside
     * it, so changing this string opens a different file, and values saved under the old name are
     * no longer read.
     */
    const val APP_PREFS_NAME = "valvavia-sly"

    const val USER_KEY = "user"

    const val NIM_ACCOUNT_KEY ="nim_account"

    const val NIM_TOKEN_KEY ="nim_token"

    const val TOKEN_KEY = "token"

    const val USER_CURRENT_GROWTH_LEVEL_KEY = "user_current_growth_level"

    const val NIM_UNREAD_MESSAGE_COUNT_KEY = "nim_unread_message_count"

    const val RECOMMEND_SWITCH_VIVO_KEY = "recommend_switch_vivo"

    const val CAN_SEND_MSG_KEY = "can_send_msg"

    const val FIRST_AIT_MESSAGE_UUID_KEY = "first_ait_message_uuid"

    const val FIRST_UNREAD_MESSAGE_UUID_KEY = "first_unread_message_uuid"

    const val PARTY_GAME_INVITE_MESSAGE_UUID_KEY = "party_game_invite_message_uuid"

    const val GAME_BOOSTER_DATA_KEY = "game_booster_data"

    const val WHITE_HOST_LIST_SWITCH_KEY = "white_host_list_switch"
    const val WHITE_HOST_LIST_KEY = "white_host_list"
    const val WHITE_SCHEME_LIST_KEY = "white_scheme_list"

    const val ANDROID_UNION_CONFIG_KEY = "android_union_config"

    const val DSSP_UUID_KEY = "dssp_uuid"
    const val DSSP_OAID_KEY = "dssp_oaid"
    const val CHANNEL_KEY = "channel"
    const val SUB_CHANNEL_KEY = "sub_channel"

    const val WEIXIN_CUSTOMER_CONFIG_KEY = "weixin_customer_config"
    const val JOIN_QQ_GROUP_KEY = "join_qq_group"
    const val YOODO_RECOMMEND_DES_KEY = "yoodo_recommend_des"
    const val APP_HOME_DIALOG_KEY = "app_home_dialog"
    const val APP_HOME_DIALOG_TAG_KEY = "app_home_dialog_tag"
    const val YOUTH_MODE_DICTIONARY_KEY = "youth_mode_dictionary"
    const val PARTY_SIGN_ACTIVITY_ID_KEY = "party_sign_activity_id"

    const val DEFAULT_SOCIETY_AVATAR_KEY = "default_society_avatar"

    const val IS_FIRST_ADD_NUMBER_ASSISTANT_KEY = "is_first_add_number_assistant"

    /**
     * The stored key is the string value, not the constant's name. A few keys, like this one,
     * userInfoTimeOut and isInsertLimitTip, use camelCase text, and existing installs keep
     * whatever text was used when the value was written, so changing the string loses what was
     * saved.
     */
    const val IS_SHOW_ONE_KEY_LOGIN_DIALOG_KEY = "isShowOneKeyLoginDialog"

    const val USER_INFO_TIME_OUT_KEY = "userInfoTimeOut"

    const val MINE_PRIVACY_SWITCH_SELECTED_KEY = "mine_privacy_switch_selected"

    const val GAME_SOUND_IS_OPEN_KEY = "game_sound_is_open"

    const val JYQST_DEVICE_UUID_KEY = "jyqst_device_uuid"

    const val ACCOUNT_PUBLIC_KEY = "account_public"

    const val JYQST_SERVER_LIST_ID_KEY = "jyqst_server_list_id"

    const val JYQST_GAME_ID_KEY = "jyqst_game_id"

    const val PRIVACY_CURRENT_VERSION_ALERT_KEY = "privacy_current_version_alert"

    const val MINI_GAME_DELAY_KEY = "mini_game_delay"

    const val AUDIO_EFFECT_ENTRANCE_KEY = "audio_effect_entrance"

    const val YOUTH_MODE_STATUS_KEY = "youth_mode_status"

    const val IS_FIRST_FLOAT_BALL_NEW_KEY = "is_first_float_ball_new"

    const val SHOW_SECTION_TIMES_KEY = "show_section_times"

    const val CLOSE_AD_FLOAT_TIME_1_KEY = "close_ad_float_time_1"

    const val CLOSE_H5_AD_FLOAT_TIME_KEY = "close_h5_ad_float_time"

    const val GAME_POPUP_SHOW_TIME_KEY = "game_popup_show_time"

    const val GAME_POPUP_SIGN_AVAILABLE_KEY = "game_popup_sign_available"

    const val CLICK_FB_LABEL_TIME_KEY = "click_fb_label_time"

    const val SHOW_PRIVACY_AUTHORIZATION_KEY = "show_privacy_authorization"

    const val IS_FIRST_NOTIFICATION_PERMISSION_KEY = "is_first_notification_permission"

    const val THIRD_LOGIN_TOKEN_KEY = "third_login_token"
    const val THIRD_MARKET_CONFIG_KEY = "third_market_config"

    const val H5_VERSION_NAME_KEY = "h5_version_name"
    const val H5_CACHE_USE_KEY = "h5_cache_use"

    const val POINT_SWITCH_KEY = "point_switch"

    const val SCENE_PUSH_TIME_KEY = "scene_push_time"

    const val WEBVIEW_KERNEL_KEY = "webview_kernel"

    /**
     * Both society prefixes already end in an underscore, so setSocietyLevel appends the uid
     * directly: uid "42" and society "s1" give "society_level_42_s1".
     */
    const val SOCIETY_LEVEL_PREFIX = "society_level_"
    const val SOCIETY_NOTICE_PREFIX = "society_notice_"

    /**
     * Unlike the society prefixes, this one has no trailing underscore, and
     * getRoomPartyListHeaderType appends the room id directly: room 12 is stored under
     * "room_party_list_header_type12".
     */
    const val ROOM_PARTY_LIST_HEADER_TYPE_PREFIX = "room_party_list_header_type"

    const val IGNORE_SELF_ACCOUNT_START_GAME_PREFIX = "ignore_self_account_start_game"

    const val IS_FIRST_ASSISTANT_NOVICE_GUIDE_KEY = "is_first_assistant_novice_guide"

    const val IS_FIRST_ENTRY_APP_KEY = "is_first_entry_app"

    const val IS_FIRST_ENTRY_NETWORK_MONITOR_KEY = "is_first_entry_network_monitor"

    const val IS_FIRST_SHOW_GAME_NOVICE_GUIDE_V2_KEY = "is_first_show_game_novice_guide_v2"
    const val IS_FIRST_SHOW_PHONE_GAME_NOVICE_GUIDE_V2_KEY =
        "is_first_show_phone_game_novice_guide_v2"
    const val IS_FIRST_SHOW_GAME_SETTING_NOVICE_GUIDE_KEY =
        "is_first_show_game_setting_novice_guide"
    const val IS_FIRST_SHOW_ROCKER_NOVICE_GUIDE_KEY = "is_first_show_rocker_novice_guide"
    const val IS_FIRST_SHOW_MOUSE_GUIDE_KEY = "is_first_show_mouse_guide"

    const val IS_FIRST_BIND_STEAM_ACCOUNT_KEY = "is_first_bind_steam_account"

    /**
     * The constant's name says "first show", but the stored text is "is_show_party_fragment"; only
     * the string matters to existing data.
     */
    const val IS_FIRST_SHOW_PARTY_FRAGMENT_KEY = "is_show_party_fragment"

    const val IS_FIRST_CREATE_ROOM_GUIDE_KEY = "is_first_create_room_guide"

    const val IS_SHOW_PARTY_MY_HOME_KEY = "is_show_party_my_home"

    const val IS_FIRST_SOCIETY_RECRUITS_GUIDE_KEY = "is_first_society_recruits_guide"
    const val SHOW_SQUARE_GUIDE_KEY = "show_square_guide"

    const val IS_FIRST_ROOM_PK_LIST_GUIDE_KEY = "is_first_room_pk_list_guide"

    const val IS_FIRST_SHOW_OVERLAY_POPUP_KEY = "is_first_show_overlay_popup"

    const val SHOW_REAL_NAME_AUTH_TIME_KEY = "show_real_name_auth_time"

    const val REAL_NAME_AUTH_STATUS_KEY = "real_name_auth_status"

    const val REAL_NAME_TASK_DETAIL_KEY = "real_name_task_detail"

    const val SHOW_YOUTH_MODEL_TIME_KEY = "show_youth_model_time"

    const val NEW_MESSAGE_NOTIFY_KEY = "new_message_notify"

    const val KS_FIRST_ACTIVE_TIME_KEY = "ks_first_active_time"
    const val SHOW_AD_IMAGE_TIME_KEY = "show_ad_image_time"
    const val SHOW_AD_IMAGE_COUNT_KEY = "show_ad_image_count"

    /**
     * The ignored-version key has a caller-chosen suffix appended with no separator, while the
     * internal variant below is a single fixed key.
     */
    const val UPGRADE_IGNORE_VERSION_CODE_KEY = "upgrade_ignore_version_code"
    const val UPGRADE_INTERNAL_IGNORE_VERSION_CODE_KEY =
        "upgrade_internal_ignore_version_code"

    const val UTC_MS_KEY = "utc_ms"

    const val SDK_ACTIVATE_KEY = "sdk_activate"

    const val CLUB_NAMEPLATE_EDIT_STATUS_KEY = "club_nameplate_edit_status"

    const val MARKET_GAME_INFO_PREFIX = "market_game_info"

    const val DRAG_QUICK_MENU_TRANSLATION_X_KEY = "drag_quick_menu_translation_x"

    const val FOLLOWS_ID_CURRENT_KEY = "follows_id_current"

    const val FOLLOWS_NICK_NAME_CURRENT_KEY ="follows_nick_name_current"

    const val SPLASH_AD_CLICK_KEY = "splash_ad_click"

    const val MSG_SEND_COUNT_KEY = "msg_send_count"
    const val IS_INSERT_LIMIT_TIP_KEY = "isInsertLimitTip"

    /**
     * Ends in an underscore, so game 9 gives "has_show_beta_dialog_9" with no extra separator
     * added by the accessors.
     */
    const val HAS_SHOW_BETA_DIALOG_PREFIX = "has_show_beta_dialog_"

    const val MY_SOCIETY_KEY = "my_society"

    const val CAN_SHOW_AUDIO_TIP_KEY = "can_show_audio_tip"

    /**
     * Created on the first call to getPrefs(). SYNCHRONIZED mode makes threads racing on that
     * first call wait for one SPUtils.getInstance call, and every later access returns the same
     * instance.
     */
    val SP_UTIL: Lazy<SPUtils> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SPUtils.getInstance(APP_PREFS_NAME)
    }

    /**
     * Reads true until setAudioEffectEntrance(false) has been stored.
     */
    fun getAudioEffectEntrance(): Boolean {
        return getPrefs().getBoolean(AUDIO_EFFECT_ENTRANCE_KEY, true)
    }

    fun setAudioEffectEntrance(value: Boolean) {
        getPrefs().put(AUDIO_EFFECT_ENTRANCE_KEY, value)
    }

    /**
     * When nothing is stored, the default is evaluated at call time, so an unset value returns the
     * device clock at that moment rather than a fixed number.
     */
    fun getUtcMs(): Long {
        return getPrefs().getLong(UTC_MS_KEY, System.currentTimeMillis())
    }

    fun setUtcMs(value: Long) {
        getPrefs().put(UTC_MS_KEY, value)
    }

    /** The room whose ad float the user closed, so it stays closed while that room is online. */
    @get:JvmName("closeAdFloatTime1Value") @set:JvmName("closeAdFloatTime1Value")
    var closeAdFloatTime1: String
        get() = getCloseAdFloatTime1()
        set(value) = setCloseAdFloatTime1(value)

    /** How long (ms) a cached user profile is used before it is fetched again; 30 minutes unless set. */
    fun getProfileCacheTime(): Long = getPrefs().getLong("profile_cache_time", 30 * 60 * 1000L)

    fun getYouthModeStatus(): Int {
        return getPrefs().getInt(YOUTH_MODE_STATUS_KEY, 0)
    }

    fun setYouthModeStatus(value: Int) {
        getPrefs().put(YOUTH_MODE_STATUS_KEY, value)
    }

    /**
     * Scoped by user, game and popup type: uid "42", game 7 and type 1 give
     * "game_popup_show_time_42_7_1", and 0 comes back until saveGamePopupShowTime writes that
     * exact key. With nobody signed in, the null uid is concatenated as the text "null".
     */
    fun getGamePopupShowTime(gameId: Long, type: Int): Long {
        return getPrefs().getLong(GAME_POPUP_SHOW_TIME_KEY + "_" + AppUtil.getCurrentUser()?.uid + "_" + gameId + "_" + type, 0)
    }

    /**
     * Unlike the show-time key, this one has no popup type in it, so one flag covers every type
     * for a given user and game.
     */
    fun setGamePopupSignAvailable(gameId: Long, status: Boolean) {
        getPrefs().put(
            GAME_POPUP_SIGN_AVAILABLE_KEY + "_" + AppUtil.getCurrentUser()?.uid + "_" + gameId,
            status
        )
    }

    /**
     * The single-argument SPUtils getBoolean defaults to false, so a game reads as not available
     * until true is stored for it.
     */
    fun isGamePopupSignAvailable(gameId: Long): Boolean {
        return getPrefs().getBoolean(
            GAME_POPUP_SIGN_AVAILABLE_KEY + "_" + AppUtil.getCurrentUser()?.uid + "_" + gameId
        )
    }

    /**
     * Must build exactly the same key string as getGamePopupShowTime, including the type, or the
     * saved time would never be read back.
     */
    fun saveGamePopupShowTime(gameId: Long, type: Int, time: Long) {
        getPrefs().put(
            GAME_POPUP_SHOW_TIME_KEY + "_"+ AppUtil.getCurrentUser()?.uid + "_"  + gameId + "_" + type,
            time
        )
    }

    /**
     * Defaults to true. isGameSoundOn, isGameMusicOn and isGameMute near the end all read this
     * same key.
     */
    fun isGameSoundOpen(): Boolean {
        return getPrefs().getBoolean(GAME_SOUND_IS_OPEN_KEY, true)
    }


    fun setGameSoundOpen(isOpen: Boolean) {
        getPrefs().put(GAME_SOUND_IS_OPEN_KEY, isOpen)
    }

    /**
     * Reads 24*60*60 = 86400 when unset.
     */
    fun getUserInfoTimeOut(): Long {
        return getPrefs().getLong(USER_INFO_TIME_OUT_KEY, 24*60*60L)
    }

    fun setUserInfoTimeOut(userInfoTimeOut: Long) {
        getPrefs().put(USER_INFO_TIME_OUT_KEY, userInfoTimeOut)
    }

    /**
     * Defaults to false through the single-argument getBoolean.
     */
    fun isMinePrivacySwitchSelected(): Boolean {
        return getPrefs().getBoolean(MINE_PRIVACY_SWITCH_SELECTED_KEY)
    }

    fun setMinePrivacySwitchSelected(open: Boolean) {
        getPrefs().put(MINE_PRIVACY_SWITCH_SELECTED_KEY, open)
    }

    fun isRecommendSwitchVivo(): Boolean {
        return getPrefs().getBoolean(RECOMMEND_SWITCH_VIVO_KEY)
    }

    fun setRecommendSwitchVivo(open: Boolean) {
        getPrefs().put(RECOMMEND_SWITCH_VIVO_KEY, open)
    }

    /**
     * Defaults to true, so the dialog is offered until false has been stored.
     */
    fun isShowOneKeyLoginDialog(): Boolean {
        return getPrefs().getBoolean(IS_SHOW_ONE_KEY_LOGIN_DIALOG_KEY, true)
    }

    fun setShowOneKeyLoginDialog(is_show: Boolean) {
        getPrefs().put(IS_SHOW_ONE_KEY_LOGIN_DIALOG_KEY, is_show)
    }

    /**
     * Keyed only by game id, with no uid, so the choice is shared by every account that signs in
     * on the device.
     */
    fun setIgnoreSelfAccountStartGame(gameId: Long, ignore: Boolean) {
        getPrefs().put(IGNORE_SELF_ACCOUNT_START_GAME_PREFIX + "_" + gameId, ignore)
    }

    fun isIgnoreSelfAccountStartGame(gameId: Long): Boolean {
        return getPrefs().getBoolean(
            IGNORE_SELF_ACCOUNT_START_GAME_PREFIX + "_" + gameId
        )
    }

    /**
     * Reads false until setHasShowBetaDialog stores true for that game id.
     */
    fun isHasShowBetaDialog(gameId: Long): Boolean {
        return getPrefs().getBoolean(
            HAS_SHOW_BETA_DIALOG_PREFIX + gameId
        )
    }

    fun setHasShowBetaDialog(gameId: Long, isCompat: Boolean) {
        getPrefs().put(HAS_SHOW_BETA_DIALOG_PREFIX + gameId, isCompat)
    }


    /**
     * Every accessor in this object goes through here, so all keys live in the single "valvavia-sly"
     * file.
     */
    fun getPrefs(): SPUtils {
        return SP_UTIL.value
    }

    /**
     * Per user and game: uid "42" and game 7 give "market_game_info_42_7". getMarketGameInfo
     * returns 0 for a pair that was never written.
     */
    fun setMarketGameInfo(gameId: Long, time: Long) {
        getPrefs().put(MARKET_GAME_INFO_PREFIX + "_" + AppUtil.getCurrentUser()?.uid + "_" + gameId, time)
    }

    fun getMarketGameInfo(gameId: Long): Long {
        return getPrefs().getLong(MARKET_GAME_INFO_PREFIX + "_" + AppUtil.getCurrentUser()?.uid + "_" + gameId, 0)
    }

    fun setAccountPublic(value: String) {
        getPrefs().put(ACCOUNT_PUBLIC_KEY, value)
    }

    /**
     * Reads "" when no value has been stored.
     */
    fun getAccountPublic(): String {
        return getPrefs().getString(ACCOUNT_PUBLIC_KEY, "")
    }

    fun setJyqstDeviceUuid(value: String) {
        getPrefs().put(JYQST_DEVICE_UUID_KEY, value)
    }

    fun getJyqstDeviceUuid(): String {
        return getPrefs().getString(JYQST_DEVICE_UUID_KEY, "")
    }

    /**
     * When unset, returns the text of an empty JSON object, "{}".
     */
    fun getSdkActivate(): String {
        return getPrefs().getString(SDK_ACTIVATE_KEY, JSONObject().toString())
    }

    fun setSdkActivate(value: String) {
        getPrefs().put(SDK_ACTIVATE_KEY, value)
    }

    /**
     * Per user and session, default false: a session reads as not allowed until setCanSendMsg
     * stores true under the same uid and sessionId. A null sessionId becomes the text "null" in
     * the key.
     */
    fun getCanSendMsg(sessionId: String?): Boolean {
        return getPrefs().getBoolean(CAN_SEND_MSG_KEY + "_" + AppUtil.getCurrentUser()?.uid + "_" + sessionId)
    }

    fun setCanSendMsg(sessionId: String?, canSendMsg: Boolean) {
        getPrefs().put(CAN_SEND_MSG_KEY + "_" + AppUtil.getCurrentUser()?.uid + "_" + sessionId, canSendMsg)
    }

    fun setJyqstGameId(gameId: Long) {
        getPrefs().put(JYQST_GAME_ID_KEY, gameId)
    }

    /**
     * Reads -1 when no game id has been stored.
     */
    fun getJyqstGameId(): Long {
        return getPrefs().getLong(JYQST_GAME_ID_KEY, -1)
    }

    fun setPrivacyCurrentVersionAlert(value: String) {
        getPrefs().put(PRIVACY_CURRENT_VERSION_ALERT_KEY, value)
    }

    fun getPrivacyCurrentVersionAlert(): String {
        // The default is the string "0", not an empty string.
        return getPrefs().getString(PRIVACY_CURRENT_VERSION_ALERT_KEY, "0")
    }

    fun setMiniGameDelay(time: Long) {
        getPrefs().put(MINI_GAME_DELAY_KEY, time)
    }

    fun getMiniGameDelay(): Long {
        return getPrefs().getLong(MINI_GAME_DELAY_KEY, 0)
    }

    /**
     * Reads -1 until an activity id has been stored.
     */
    fun getPartySignActivityId(): Long {
        return getPrefs().getLong(PARTY_SIGN_ACTIVITY_ID_KEY, -1)
    }

    fun setPartySignActivityId(partySignActivityId: Long) {
        getPrefs().put(PARTY_SIGN_ACTIVITY_ID_KEY, partySignActivityId)
    }

    fun setDefaultSocietyAvatar(value: String) {
        getPrefs().put(DEFAULT_SOCIETY_AVATAR_KEY, value)
    }

    fun getDefaultSocietyAvatar(): String {
        return getPrefs().getString(DEFAULT_SOCIETY_AVATAR_KEY, "")
    }

    /**
     * Per-user key, so each account that signs in has its own flag.
     */
    fun setFirstAddNumberAssistant(isFirstAddNumberAssistant: Boolean) {
        getPrefs().put(
            IS_FIRST_ADD_NUMBER_ASSISTANT_KEY + "_" + AppUtil.getCurrentUser()?.uid,
            isFirstAddNumberAssistant
        )
    }


    /**
     * Defaults to true, so each new user reads true until false has been stored for their uid.
     */
    fun isFirstAddNumberAssistant(): Boolean {
        return getPrefs().getBoolean(
            IS_FIRST_ADD_NUMBER_ASSISTANT_KEY + "_" + AppUtil.getCurrentUser()?.uid,
            true
        )
    }

    fun setFirstAssistantNoviceGuide(isFirstAssistantNoviceGuide: Boolean) {
        getPrefs().put(IS_FIRST_ASSISTANT_NOVICE_GUIDE_KEY, isFirstAssistantNoviceGuide)
    }

    fun isFirstAssistantNoviceGuide(): Boolean {
        return getPrefs().getBoolean(IS_FIRST_ASSISTANT_NOVICE_GUIDE_KEY, true)
    }


    /**
     * Writes the per-user key that isBottomTabMyStatus reads; setBottomTabMyStatus further down
     * forwards here.
     */
    fun setMyStatus(bottomMyStatus: Boolean) {
        getPrefs().put(
            BOTTOM_TAB_MY_STATUS_KEY + "_" + AppUtil.getCurrentUser()?.uid,
            bottomMyStatus
        )
    }

    /**
     * Defaults to false for a user who has never had a value stored.
     */
    fun isBottomTabMyStatus(): Boolean {
        return getPrefs().getBoolean(BOTTOM_TAB_MY_STATUS_KEY + "_" + AppUtil.getCurrentUser()?.uid)
    }

    fun setJoinQqGroup(value: String) {
        getPrefs().put(JOIN_QQ_GROUP_KEY, value)
    }

    fun getJoinQqGroup(): String {
        // Like getSdkActivate, returns "{}" when nothing is stored.
        return getPrefs().getString(JOIN_QQ_GROUP_KEY, JSONObject().toString())
    }

    fun setYoodoRecommendDes(value: String) {
        getPrefs().put(YOODO_RECOMMEND_DES_KEY, value)
    }

    fun getYoodoRecommendDes(): String {
        return getPrefs().getString(YOODO_RECOMMEND_DES_KEY, "")
    }

    fun setSubChannel(value: String) {
        getPrefs().put(SUB_CHANNEL_KEY, value)
    }

    fun getSubChannel(): String {
        return getPrefs().getString(SUB_CHANNEL_KEY, "")
    }

    fun setChannel(value: String) {
        getPrefs().put(CHANNEL_KEY, value)
    }

    fun getChannel(): String {
        return getPrefs().getString(CHANNEL_KEY, "")
    }

    fun setDsspOaid(value: String) {
        getPrefs().put(DSSP_OAID_KEY, value)
    }

    fun getDsspOaid(): String {
        return getPrefs().getString(DSSP_OAID_KEY, "")
    }

    fun setDsspUuid(value: String) {
        getPrefs().put(DSSP_UUID_KEY, value)
    }

    fun getDsspUuid(): String {
        return getPrefs().getString(DSSP_UUID_KEY, "")
    }

    fun setKsFirstActiveTime(time: Long) {
        getPrefs().put(KS_FIRST_ACTIVE_TIME_KEY, time)
    }

    fun getKsFirstActiveTime(): Long {
        return getPrefs().getLong(KS_FIRST_ACTIVE_TIME_KEY, 0)
    }

    fun setWeixinCustomerConfig(value: String) {
        getPrefs().put(WEIXIN_CUSTOMER_CONFIG_KEY, value)
    }

    fun getWeixinCustomerConfig(): String {
        return getPrefs().getString(WEIXIN_CUSTOMER_CONFIG_KEY, "")
    }

    fun setWhiteHostList(value: String) {
        getPrefs().put(WHITE_HOST_LIST_KEY, value)
    }

    fun getWhiteHostList(): String {
        return getPrefs().getString(WHITE_HOST_LIST_KEY, "")
    }

    fun isWhiteHostListSwitch(): Boolean {
        // Explicit default false: the white-list switch is off until something stores true.
        return getPrefs().getBoolean(WHITE_HOST_LIST_SWITCH_KEY, false)
    }

    fun setWhiteHostListSwitch(whiteSwitch: Boolean) {
        getPrefs().put(WHITE_HOST_LIST_SWITCH_KEY, whiteSwitch)
    }

    fun setWhiteSchemeList(value: String) {
        getPrefs().put(WHITE_SCHEME_LIST_KEY, value)
    }

    fun getWhiteSchemeList(): String {
        return getPrefs().getString(WHITE_SCHEME_LIST_KEY, "")
    }

    fun setAndroidUnionConfig(value: String) {
        getPrefs().put(ANDROID_UNION_CONFIG_KEY, value)
    }

    fun getAndroidUnionConfig(): String {
        return getPrefs().getString(ANDROID_UNION_CONFIG_KEY, "")
    }

    fun setAppHomeDialog(value: String) {
        getPrefs().put(APP_HOME_DIALOG_KEY, value)
    }

    fun getAppHomeDialog(): String {
        return getPrefs().getString(APP_HOME_DIALOG_KEY, "")
    }

    fun setAppHomeDialogTag(value: String) {
        getPrefs().put(APP_HOME_DIALOG_TAG_KEY, value)
    }

    fun getAppHomeDialogTag(): String {
        return getPrefs().getString(APP_HOME_DIALOG_TAG_KEY, "")
    }

    fun setYouthModeDictionary(value: String) {
        getPrefs().put(YOUTH_MODE_DICTIONARY_KEY, value)
    }

    fun getYouthModeDictionary(): String {
        return getPrefs().getString(YOUTH_MODE_DICTIONARY_KEY, "")
    }

    /**
     * Keyed by user and session and false by default, so each conversation keeps its own flag per
     * account.
     */
    fun isInsertLimitTip(sessionId: String?): Boolean {
        return getPrefs().getBoolean(
            IS_INSERT_LIMIT_TIP_KEY + "_" + AppUtil.getCurrentUser()?.uid + "_" + sessionId,
            false
        )
    }

    fun setInsertLimitTip(sessionId: String?, insertLimitTip: Boolean) {
        getPrefs().put(
            IS_INSERT_LIMIT_TIP_KEY + "_" + AppUtil.getCurrentUser()?.uid + "_" + sessionId,
            insertLimitTip
        )
    }


    /**
     * The second parameter is stored as the Int value for this user and session;
     * getNimUnreadMessageCount reads it back, with 0 for an unknown session.
     */
    fun setNimUnreadMessageCount(sessionId: String, uuId: Int) {
        getPrefs().put(NIM_UNREAD_MESSAGE_COUNT_KEY+ "_" + AppUtil.getCurrentUser()?.uid + "_" + sessionId, uuId)
    }

    fun getNimUnreadMessageCount(sessionId: String): Int {
        return getPrefs().getInt(NIM_UNREAD_MESSAGE_COUNT_KEY+ "_" + AppUtil.getCurrentUser()?.uid + "_" + sessionId, 0)
    }

    /**
     * The key depends on the LoginInfo cached in memory under "nim_login_account". With a
     * non-empty account "abc", the value goes to "new_message_notifyabc", appended with no
     * separator. With no cached LoginInfo, or an empty account, it goes to the plain
     * "new_message_notify" key. The `as LoginInfo?` cast throws if that cache entry holds some
     * other type.
     */
    fun setNewMessageNotify(value: String) {
        val loginInfo = CacheMemoryStaticUtils.get("nim_login_account") as LoginInfo?
        if (loginInfo != null){
            if (!TextUtils.isEmpty(loginInfo.account)){
                getPrefs().put(NEW_MESSAGE_NOTIFY_KEY+loginInfo.account, value.toString())
            }else{
                getPrefs().put(NEW_MESSAGE_NOTIFY_KEY, value.toString())
            }
        } else{
            getPrefs().put(NEW_MESSAGE_NOTIFY_KEY, value.toString())
        }
    }

    /**
     * Follows the same three cases as setNewMessageNotify, so a value written while account "abc"
     * was cached is read back only while "abc" is cached again. Otherwise the shared plain key, or
     * "", is returned.
     */
    fun getNewMessageNotify(): String {
        val loginInfo = CacheMemoryStaticUtils.get("nim_login_account") as LoginInfo?
        if (loginInfo != null){
            if (!TextUtils.isEmpty(loginInfo.account)) {
                return getPrefs().getString(NEW_MESSAGE_NOTIFY_KEY + loginInfo.account, "")
            }
            return getPrefs().getString(NEW_MESSAGE_NOTIFY_KEY, "")
        }
        return getPrefs().getString(NEW_MESSAGE_NOTIFY_KEY, "")
    }

    /**
     * Per user and session. getFirstAitMessageUuid returns "" until this is called, and again
     * after clearFirstAitMessageUuid removes the entry.
     */
    fun setFirstAitMessageUuid(sessionId: String, uuid: String) {
        getPrefs().put(FIRST_AIT_MESSAGE_UUID_KEY+ "_" + AppUtil.getCurrentUser()?.uid + "_" + sessionId, uuid) }

    fun getFirstAitMessageUuid(sessionId: String): String {
        return getPrefs().getString(FIRST_AIT_MESSAGE_UUID_KEY+ "_" + AppUtil.getCurrentUser()?.uid + "_" + sessionId, "")
    }

    /**
     * Removes the entry rather than writing "", so the key disappears from the file. The getter
     * then falls back to its "" default.
     */
    fun clearFirstAitMessageUuid(sessionId: String) {
        return getPrefs().remove(FIRST_AIT_MESSAGE_UUID_KEY+ "_" + AppUtil.getCurrentUser()?.uid + "_" + sessionId)
    }

    /**
     * Same key shape as the ait uuid, with its own prefix, so the two markers for one session
     * never overwrite each other.
     */
    fun setFirstUnreadMessageUuid(sessionId: String, uuid: String) {
        getPrefs().put(FIRST_UNREAD_MESSAGE_UUID_KEY+ "_" + AppUtil.getCurrentUser()?.uid + "_" + sessionId, uuid)
    }

    fun getFirstUnreadMessageUuid(sessionId: String): String {
        return getPrefs().getString(FIRST_UNREAD_MESSAGE_UUID_KEY+ "_" + AppUtil.getCurrentUser()?.uid + "_" + sessionId, "")
    }

    fun clearFirstUnreadMessageUuid(sessionId: String) {
        return getPrefs().remove(FIRST_UNREAD_MESSAGE_UUID_KEY+ "_" + AppUtil.getCurrentUser()?.uid + "_" + sessionId)
    }

    fun setPartyGameInviteMessageUuid(sessionId: String, uuid: String) {
        getPrefs().put(PARTY_GAME_INVITE_MESSAGE_UUID_KEY + "_" + AppUtil.getCurrentUser()?.uid + "_" + sessionId, uuid)
    }

    /**
     * Takes a nullable sessionId while the setter takes a non-null one; a null here builds a key
     * ending in "_null", which the setter never writes.
     */
    fun getPartyGameInviteMessageUuid(sessionId: String?): String {
        return getPrefs().getString(PARTY_GAME_INVITE_MESSAGE_UUID_KEY + "_" + AppUtil.getCurrentUser()?.uid + "_" + sessionId, "")
    }

    /**
     * Keyed by game id only, so booster data is shared across accounts on the device. Returns ""
     * for a game with nothing stored.
     */
    fun setGameBoosterData(gameId: Long, data: String) {
        getPrefs().put(GAME_BOOSTER_DATA_KEY + "_" + gameId, data)
    }

    fun getGameBoosterData(gameId: Long): String {
        return getPrefs().getString(GAME_BOOSTER_DATA_KEY + "_" + gameId, "")
    }

    /**
     * Reads 0 until an animation value has been stored.
     */
    fun setEnterRoomAnim(enterRoomAnim: Int) {
        getPrefs().put(ENTER_ROOM_ANIM_KEY, enterRoomAnim)
    }

    fun getEnterRoomAnim(): Int {
        return getPrefs().getInt(ENTER_ROOM_ANIM_KEY, 0)
    }

    fun setUser(value: String) {
        getPrefs().put(USER_KEY, value)
    }

    fun getUser(): String {
        return getPrefs().getString(USER_KEY, "")
    }

    /**
     * The token is stored as plain text under "token". The token property, userToken, getUserToken
     * and getAccessToken all read this same entry.
     */
    fun setToken(value: String) {
        getPrefs().put(TOKEN_KEY, value)
    }

    fun getToken(): String {
        return getPrefs().getString(TOKEN_KEY, "")
    }

    fun setNimAccount(value: String) {
        getPrefs().put(NIM_ACCOUNT_KEY, value)
    }

    fun getNimAccount(): String {
        return getPrefs().getString(NIM_ACCOUNT_KEY, "")
    }

    fun setNimToken(value: String) {
        getPrefs().put(NIM_TOKEN_KEY, value)
    }

    fun getNimToken(): String {
        return getPrefs().getString(NIM_TOKEN_KEY, "")
    }

    /**
     * The new value is written first, then AppUtil.loadMemberPrivileges() is called on every set,
     * even when the value is unchanged.
     */
    fun setMemberPrivilege(value: String) {
        getPrefs().put(MEMBER_PRIVILEGE_KEY, value)
        AppUtil.loadMemberPrivileges()
    }

    fun getMemberPrivilege(): String {
        return getPrefs().getString(MEMBER_PRIVILEGE_KEY, "")
    }

    /**
     * Per user. getUserCurrentGrowthLevel reads -1 for a user with no stored level.
     */
    fun setUserCurrentGrowthLevel(level: Int) {
        getPrefs().put(USER_CURRENT_GROWTH_LEVEL_KEY + "_" + AppUtil.getCurrentUser()?.uid, level)
    }

    fun getUserCurrentGrowthLevel(): Int {
        return getPrefs().getInt(USER_CURRENT_GROWTH_LEVEL_KEY + "_" + AppUtil.getCurrentUser()?.uid, -1)
    }

    fun setFirstFloatBallNew(position: Boolean) {
        getPrefs().put(IS_FIRST_FLOAT_BALL_NEW_KEY, position)
    }

    fun isFirstFloatBallNew(): Boolean {
        return getPrefs().getBoolean(IS_FIRST_FLOAT_BALL_NEW_KEY, true)
    }

    /**
     * Stored as a Float. The getter's default (0).toFloat() makes an unset position read as 0.0f.
     */
    fun setDragQuickMenuTranslationX(position: Float) {
        getPrefs().put(DRAG_QUICK_MENU_TRANSLATION_X_KEY, position)
    }

    fun getDragQuickMenuTranslationX(): Float {
        return getPrefs().getFloat(DRAG_QUICK_MENU_TRANSLATION_X_KEY, (0).toFloat())
    }

    fun setCanShowAudioTip(value: Boolean) {
        getPrefs().put(CAN_SHOW_AUDIO_TIP_KEY, value)
    }

    fun canShowAudioTip(): Boolean {
        return getPrefs().getBoolean(CAN_SHOW_AUDIO_TIP_KEY, true)
    }

    /**
     * Keyed by the caller's section id only, not by user; reads 0 for a section never counted.
     */
    fun setShowSectionTimes(sectionKeyId: String, value: Int) {
        getPrefs().put(SHOW_SECTION_TIMES_KEY + "_" + sectionKeyId, value)
    }

    fun getShowSectionTimes(sectionKeyId: String): Int {
        return getPrefs().getInt(SHOW_SECTION_TIMES_KEY + "_" + sectionKeyId, 0)
    }

    /**
     * Per user and game: uid "42" and game 7 give "click_fb_label_time_42_7". Reads 0 until
     * written.
     */
    fun saveClickFbLabelTime(gameId: Long, value: Long) {
        getPrefs().put(CLICK_FB_LABEL_TIME_KEY + "_" + AppUtil.getCurrentUser()?.uid + "_" + gameId, value)
    }

    fun getClickFbLabelTime(gameId: Long): Long {
        return getPrefs().getLong(CLICK_FB_LABEL_TIME_KEY + "_" + AppUtil.getCurrentUser()?.uid + "_" + gameId, 0)
    }

    /**
     * This entry is also reachable through the closeAdFloatTime1 property declared near the top.
     */
    fun setCloseAdFloatTime1(value: String) {
        getPrefs().put(CLOSE_AD_FLOAT_TIME_1_KEY, value)
    }

    fun getCloseAdFloatTime1(): String {
        return getPrefs().getString(CLOSE_AD_FLOAT_TIME_1_KEY, "")
    }

    /**
     * The parameter is named type but holds the Long written under close_h5_ad_float_time; the
     * getter returns 0 when unset.
     */
    fun setCloseH5AdFloatTime(type: Long) {
        getPrefs().put(CLOSE_H5_AD_FLOAT_TIME_KEY, type)
    }

    fun getCloseH5AdFloatTime(): Long {
        return getPrefs().getLong(CLOSE_H5_AD_FLOAT_TIME_KEY, 0)
    }

    fun setSplashAd(value: String) {
        getPrefs().put(SPLASH_AD_KEY, value)
    }

    fun getSplashAd(): String {
        return getPrefs().getString(SPLASH_AD_KEY, "")
    }

    fun setFloatAd(value: String) {
        getPrefs().put(FLOAT_AD_KEY, value)
    }

    fun getFloatAd(): String {
        return getPrefs().getString(FLOAT_AD_KEY, "")
    }

    fun setIsFirstNotificationPermission(isFirst: Boolean) {
        getPrefs().put(IS_FIRST_NOTIFICATION_PERMISSION_KEY, isFirst)
    }

    /**
     * Defaults to true. The isFirstNotificationPermission property and
     * setFirstNotificationPermission near the end use this same key.
     */
    fun isIsFirstNotificationPermission(): Boolean {
        return getPrefs().getBoolean(IS_FIRST_NOTIFICATION_PERMISSION_KEY, true)
    }

    fun setFirstEntryApp(isFirstEntryApp: Boolean) {
        getPrefs().put(IS_FIRST_ENTRY_APP_KEY, isFirstEntryApp)
    }

    fun isFirstEntryApp(): Boolean {
        return getPrefs().getBoolean(IS_FIRST_ENTRY_APP_KEY, true)
    }

    fun setFirstEntryNetworkMonitor(isFirstEntryNetworkMonitor: Boolean) {
        getPrefs().put(IS_FIRST_ENTRY_NETWORK_MONITOR_KEY, isFirstEntryNetworkMonitor)
    }

    fun isFirstEntryNetworkMonitor(): Boolean {
        return getPrefs().getBoolean(IS_FIRST_ENTRY_NETWORK_MONITOR_KEY, true)
    }

    fun setFirstShowGameNoviceGuideV2(isFirstShowGuideV2: Boolean) {
        getPrefs().put(IS_FIRST_SHOW_GAME_NOVICE_GUIDE_V2_KEY, isFirstShowGuideV2)
    }

    fun isFirstShowGameNoviceGuideV2(): Boolean {
        return getPrefs().getBoolean(IS_FIRST_SHOW_GAME_NOVICE_GUIDE_V2_KEY, true)
    }

    fun setFirstShowPhoneGameNoviceGuideV2(isFirstShowGuideV2: Boolean) {
        getPrefs().put(IS_FIRST_SHOW_PHONE_GAME_NOVICE_GUIDE_V2_KEY, isFirstShowGuideV2)
    }

    fun isFirstShowPhoneGameNoviceGuideV2(): Boolean {
        return getPrefs().getBoolean(IS_FIRST_SHOW_PHONE_GAME_NOVICE_GUIDE_V2_KEY, true)
    }

    fun setFirstShowGameSettingNoviceGuide(isFirstShowSettingGuide: Boolean) {
        getPrefs().put(
            IS_FIRST_SHOW_GAME_SETTING_NOVICE_GUIDE_KEY,
            isFirstShowSettingGuide
        )
    }

    fun isFirstShowGameSettingNoviceGuide(): Boolean {
        return getPrefs().getBoolean(IS_FIRST_SHOW_GAME_SETTING_NOVICE_GUIDE_KEY, true)
    }

    fun setFirstShowRockerNoviceGuide(isFirstShowRockerGuide: Boolean) {
        getPrefs().put(IS_FIRST_SHOW_ROCKER_NOVICE_GUIDE_KEY, isFirstShowRockerGuide)
    }

    fun isFirstShowRockerNoviceGuide(): Boolean {
        return getPrefs().getBoolean(IS_FIRST_SHOW_ROCKER_NOVICE_GUIDE_KEY, true)
    }

    fun setFirstShowMouseGuide(isFirstShowMouseGuide: Boolean) {
        getPrefs().put(IS_FIRST_SHOW_MOUSE_GUIDE_KEY, isFirstShowMouseGuide)
    }

    fun isFirstShowMouseGuide(): Boolean {
        return getPrefs().getBoolean(IS_FIRST_SHOW_MOUSE_GUIDE_KEY, true)
    }

    /**
     * Per user and true by default, so each account reads true until false has been stored for its
     * uid.
     */
    fun setFirstBindSteamAccount(isFirstBind: Boolean) {
        getPrefs().put(
            IS_FIRST_BIND_STEAM_ACCOUNT_KEY + "_" + AppUtil.getCurrentUser()?.uid,
            isFirstBind
        )
    }

    fun isFirstBindSteamAccount(): Boolean {
        return getPrefs().getBoolean(
            IS_FIRST_BIND_STEAM_ACCOUNT_KEY + "_" + AppUtil.getCurrentUser()?.uid,
            true
        )
    }


    fun setFirstSocietyRecruitsGuide(isFirstShowSocietyRecruitsGuide: Boolean) {
        getPrefs().put(
            IS_FIRST_SOCIETY_RECRUITS_GUIDE_KEY,
            isFirstShowSocietyRecruitsGuide
        )
    }

    fun isFirstSocietyRecruitsGuide(): Boolean {
        return getPrefs().getBoolean(IS_FIRST_SOCIETY_RECRUITS_GUIDE_KEY, true)
    }

    /** Whether the society square still shows its create guide (until it was finished once). */
    fun isShowSquareGuide(): Boolean = getPrefs().getBoolean(SHOW_SQUARE_GUIDE_KEY, true)

    fun setShowSquareGuide(show: Boolean) {
        getPrefs().put(SHOW_SQUARE_GUIDE_KEY, show)
    }

    fun setFirstRoomPkListGuide(isFirstShowSetRoomPkListGuide: Boolean) {
        getPrefs().put(
            IS_FIRST_ROOM_PK_LIST_GUIDE_KEY,
            isFirstShowSetRoomPkListGuide
        )
    }

    fun isFirstRoomPkListGuide(): Boolean {
        return getPrefs().getBoolean(IS_FIRST_ROOM_PK_LIST_GUIDE_KEY, true)
    }

    fun setFirstShowOverlayPopup(isFirstShowOverlayPopup: Boolean) {
        getPrefs().put(
            IS_FIRST_SHOW_OVERLAY_POPUP_KEY,
            isFirstShowOverlayPopup
        )
    }

    fun isFirstShowOverlayPopup(): Boolean {
        return getPrefs().getBoolean(IS_FIRST_SHOW_OVERLAY_POPUP_KEY, true)
    }

    /**
     * The parameter name does not match the key; whatever Long is passed is stored as the
     * real-name auth show time, and 0 is returned when unset.
     */
    fun setShowRealNameAuthTime(isFirstSocietyRecruitsGuide: Long) {
        getPrefs().put(
            SHOW_REAL_NAME_AUTH_TIME_KEY,
            isFirstSocietyRecruitsGuide
        )
    }

    fun getShowRealNameAuthTime(): Long {
        return getPrefs().getLong(SHOW_REAL_NAME_AUTH_TIME_KEY, 0)
    }

    /**
     * Defaults to false. setRealNameAuth and getIsRealNameAuthStatus near the end are other names
     * for this pair.
     */
    fun setRealNameAuthStatus(status: Boolean) {
        getPrefs().put(REAL_NAME_AUTH_STATUS_KEY, status)
    }

    fun isRealNameAuthStatus(): Boolean {
        return getPrefs().getBoolean(REAL_NAME_AUTH_STATUS_KEY, false)
    }

    fun setRealNameTaskDetail(value: String) {
        getPrefs().put(
            REAL_NAME_TASK_DETAIL_KEY,
            value
        )
    }

    fun getRealNameTaskDetail(): String {
        return getPrefs().getString(REAL_NAME_TASK_DETAIL_KEY, "")
    }

    /**
     * Same pattern as setShowRealNameAuthTime: the given Long goes under show_youth_model_time,
     * and the getter defaults to 0.
     */
    fun setShowYouthModelTime(isFirstSocietyRecruitsGuide: Long) {
        getPrefs().put(
            SHOW_YOUTH_MODEL_TIME_KEY,
            isFirstSocietyRecruitsGuide
        )
    }

    fun getShowYouthModelTime(): Long {
        return getPrefs().getLong(SHOW_YOUTH_MODEL_TIME_KEY, 0)
    }

    fun setIsFirstCreateRoomGuide(isFirstCreateRoomGuide: Boolean) {
        getPrefs().put(
            IS_FIRST_CREATE_ROOM_GUIDE_KEY,
            isFirstCreateRoomGuide
        )
    }

    fun isFirstCreateRoomGuide(): Boolean {
        return getPrefs().getBoolean(IS_FIRST_CREATE_ROOM_GUIDE_KEY, true)
    }

    fun setShowPartyFragment(isShowPartyFragment: Boolean) {
        getPrefs().put(
            IS_FIRST_SHOW_PARTY_FRAGMENT_KEY,
            isShowPartyFragment
        )
    }

    fun isShowPartyFragment(): Boolean {
        return getPrefs().getBoolean(IS_FIRST_SHOW_PARTY_FRAGMENT_KEY, true)
    }

    fun setShowPartyMyHome(isShowPartyFragment: Boolean) {
        getPrefs().put(
            IS_SHOW_PARTY_MY_HOME_KEY,
            isShowPartyFragment
        )
    }

    fun isShowPartyMyHome(): Boolean {
        return getPrefs().getBoolean(IS_SHOW_PARTY_MY_HOME_KEY, true)
    }

    fun isShowPrivacyAuthorization(): Boolean {
        return getPrefs().getBoolean(SHOW_PRIVACY_AUTHORIZATION_KEY, true)
    }

    fun setShowPrivacyAuthorization(showPrivacyAuthorization: Boolean) {
        getPrefs().put(
            SHOW_PRIVACY_AUTHORIZATION_KEY,
            showPrivacyAuthorization
        )
    }

    /**
     * The thirdMarketConfig property near the end reads this same key.
     */
    fun setThirdMarketConfig(value: String) {
        getPrefs().put(
            THIRD_MARKET_CONFIG_KEY,
            value
        )
    }

    fun getThirdMarketConfig(): String {
        return getPrefs().getString(THIRD_MARKET_CONFIG_KEY, "")
    }

    fun setThirdLoginToken(value: String) {
        getPrefs().put(
            THIRD_LOGIN_TOKEN_KEY,
            value
        )
    }

    fun getThirdLoginToken(): String {
        return getPrefs().getString(THIRD_LOGIN_TOKEN_KEY, "")
    }

    fun setH5VersionName(value: String) {
        getPrefs().put(
            H5_VERSION_NAME_KEY,
            value
        )
    }

    fun getH5VersionName(): String {
        return getPrefs().getString(H5_VERSION_NAME_KEY, "")
    }

    fun setH5CacheUse(h5CacheUse: Int) {
        getPrefs().put(
            H5_CACHE_USE_KEY,
            h5CacheUse
        )
    }

    fun getH5CacheUse(): Int {
        return getPrefs().getInt(H5_CACHE_USE_KEY, 0)
    }

    fun setPointSwitch(pointSwitch: Boolean) {
        getPrefs().put(
            POINT_SWITCH_KEY,
            pointSwitch
        )
    }

    /**
     * Defaults to true, so the point switch reads as on until false has been stored.
     */
    fun isPointSwitch(): Boolean {
        return getPrefs().getBoolean(POINT_SWITCH_KEY, true)
    }

    fun setWebviewKernel(webviewKernel: Int) {
        getPrefs().put(
            WEBVIEW_KERNEL_KEY,
            webviewKernel
        )
    }

    fun getWebviewKernel(): Int {
        return getPrefs().getInt(WEBVIEW_KERNEL_KEY, 0)
    }

    /**
     * One device-wide key with no uid. hasSociety, hasJoinedSociety, isSocietyJoined and the three
     * extra setters near the end all read or write this single flag.
     */
    fun setIsMySociety(isMySociety: Boolean) {
        getPrefs().put(
            MY_SOCIETY_KEY,
            isMySociety
        )
    }

    fun isMySociety(): Boolean {
        return getPrefs().getBoolean(MY_SOCIETY_KEY, false)
    }

    /**
     * Both follow fields are device-wide keys, and the getters return "" when unset.
     * setFollowUserId and setFollowUserName near the end forward to these setters.
     */
    fun setFollowsIdCurrent(followsIdCurrent: String?) {
        getPrefs().put(
            FOLLOWS_ID_CURRENT_KEY,
            followsIdCurrent
        )
    }

    fun getFollowsIdCurrent(): String? {
        return getPrefs().getString(FOLLOWS_ID_CURRENT_KEY, "")
    }

    fun setFollowsNickNameCurrent(followsIdCurrent: String?) {
        getPrefs().put(
            FOLLOWS_NICK_NAME_CURRENT_KEY,
            followsIdCurrent
        )
    }

    fun getFollowsNickNameCurrent(): String? {
        return getPrefs().getString(FOLLOWS_NICK_NAME_CURRENT_KEY, "")
    }

    fun setSplashAdClick(splashAdClick: Boolean) {
        getPrefs().put(
            SPLASH_AD_CLICK_KEY,
            splashAdClick
        )
    }

    fun isSplashAdClick(): Boolean {
        return getPrefs().getBoolean(
            SPLASH_AD_CLICK_KEY,
            false
        )
    }

    /**
     * Per user and session, 0 when unset. A null sessionId becomes "null" in the key.
     */
    fun getMsgSendCount(sessionId: String?): Int {
        return getPrefs().getInt(
            MSG_SEND_COUNT_KEY + "_" + AppUtil.getCurrentUser()?.uid + "_" + sessionId,
            0
        )
    }

    /**
     * Reads the count through getMsgSendCount and writes it back plus one, so the first call for a
     * session stores 1 and a stored 4 becomes 5. At Int.MAX_VALUE the addition wraps to
     * Int.MIN_VALUE.
     */
    fun incrementMsgSendCount(sessionId: String?) {
        val count: Int = getMsgSendCount(sessionId)
        getPrefs().put(
            MSG_SEND_COUNT_KEY + "_" + AppUtil.getCurrentUser()?.uid + "_" + sessionId,
            count + 1
        )
    }

    /**
     * Overwrites the counter outright, for example with 0 to start a session's count again.
     */
    fun setMsgSendCount(sessionId: String?, count: Int) {
        getPrefs().put(
            MSG_SEND_COUNT_KEY + "_" + AppUtil.getCurrentUser()?.uid + "_" + sessionId,
            count
        )
    }

    fun setJyqstServerListId(value: String) {
        getPrefs().put(
            JYQST_SERVER_LIST_ID_KEY,
            value
        )
    }

    fun getJyqstServerListId(): String {
        return getPrefs().getString(JYQST_SERVER_LIST_ID_KEY, "")
    }


    /**
     * The key is the constant followed directly by the caller's key: key "beta" gives
     * "upgrade_ignore_version_codebeta". Each distinct key remembers its own ignored version code,
     * and an unknown one reads 0.
     */
    fun setUpgradeIgnoreVersionCode(key: String, versionCode: Int) {
        getPrefs().put(
            UPGRADE_IGNORE_VERSION_CODE_KEY + key,
            versionCode
        )
    }

    fun getUpgradeIgnoreVersionCode(key: String): Int {
        return getPrefs().getInt(
            UPGRADE_IGNORE_VERSION_CODE_KEY + key,
            0
        )
    }

    fun setUpgradeInternalIgnoreVersionCode(versionCode: Int) {
        getPrefs().put(
            UPGRADE_INTERNAL_IGNORE_VERSION_CODE_KEY,
            versionCode
        )
    }

    fun getUpgradeInternalIgnoreVersionCode(): Int {
        return getPrefs().getInt(
            UPGRADE_INTERNAL_IGNORE_VERSION_CODE_KEY,
            0
        )
    }

    fun setClubNameplateEditStatus(status: Int) {
        getPrefs().put(
            CLUB_NAMEPLATE_EDIT_STATUS_KEY,
            status
        )
    }

    fun getClubNameplateEditStatus(): Int {
        return getPrefs().getInt(
            CLUB_NAMEPLATE_EDIT_STATUS_KEY,
            0
        )
    }

    fun isIsLoadRemarkList(): Boolean {
        return getPrefs().getBoolean(
            IS_LOAD_REMARK_LIST_KEY,
            false
        )
    }

    fun setIsLoadRemarkList(status: Boolean) {
        getPrefs().put(
            IS_LOAD_REMARK_LIST_KEY,
            status
        )
    }

    /**
     * Returns the text written by setSocietyLevel, "level,time", or "" when nothing is stored.
     * Callers have to split it on the comma themselves.
     */
    fun getSocietyLevel(uid: String, societyNo: String): String {
        return getPrefs().getString(
            SOCIETY_LEVEL_PREFIX + uid + "_" + societyNo,
            ""
        )
    }

    /**
     * Both numbers go into one string: level 3 and time 5000 are stored as "3,5000" under
     * "society_level_<uid>_<societyNo>".
     */
    fun setSocietyLevel(uid: String, societyNo: String, level: Int, time: Long) {
        getPrefs().put(
            SOCIETY_LEVEL_PREFIX + uid + "_" + societyNo,
            "$level,$time"
        )
    }

    /**
     * The time is stored as text. Kotlin's toString on a null Long gives "null", so a null time is
     * saved as the string "null", and a null societyNo puts "null" into the key.
     */
    fun setSocietyNotice(uid: String, societyNo: String?, type: String, time: Long?) {
        getPrefs().put(
            SOCIETY_NOTICE_PREFIX + uid + "_" + societyNo + "_" + type,
            time.toString()
        )
    }

    fun getSocietyNotice(uid: String, societyNo: String?, type: String): String {
        return getPrefs().getString(
            SOCIETY_NOTICE_PREFIX + uid + "_" + societyNo + "_" + type,
            ""
        )
    }

    // The society level and notice records under the names the society pages use.
    fun getSocietyLevelTips(uid: String, societyNo: String): String = getSocietyLevel(uid, societyNo)
    fun setSocietyLevelTips(uid: String, societyNo: String, level: Int, time: Long) = setSocietyLevel(uid, societyNo, level, time)
    /**
     * The Tips and Record names reach the same stored entry, so saveSocietyLevelRecord overwrites
     * what setSocietyLevelTips wrote for the same uid and society.
     */
    fun getSocietyLevelRecord(uid: String, societyNo: String): String = getSocietyLevel(uid, societyNo)
    fun saveSocietyLevelRecord(uid: String, societyNo: String, level: Int, time: Long) = setSocietyLevel(uid, societyNo, level, time)
    fun getSocietyNoticeTips(uid: String, societyNo: String?, type: String): String = getSocietyNotice(uid, societyNo, type)
    fun setSocietyNoticeTips(uid: String, societyNo: String?, type: String, time: Long?) = setSocietyNotice(uid, societyNo, type, time)
    /**
     * Remind records share the notice entry too, including its type suffix.
     */
    fun getSocietyRemindRecord(uid: String, societyNo: String?, type: String): String = getSocietyNotice(uid, societyNo, type)
    fun saveSocietyRemindRecord(uid: String, societyNo: String?, type: String, time: Long?) = setSocietyNotice(uid, societyNo, type, time)

    /** The user followed into a room, under the names the chat page uses. */
    fun setFollowUserName(name: String?) = setFollowsNickNameCurrent(name)
    /**
     * Writes the device-wide follows id key; setFollowUserName above writes the nickname key.
     */
    fun setFollowUserId(userId: String?) = setFollowsIdCurrent(userId)

    /**
     * Time and count for an ad image are kept under separate keys with the same id suffix: id 5
     * gives "show_ad_image_time_5" and "show_ad_image_count_5". Both read 0 until written.
     */
    fun getShowAdImageTime(id: Int): Long {
        return getPrefs().getLong(
            SHOW_AD_IMAGE_TIME_KEY + "_" + id,
            0
        )
    }

    fun setShowAdImageCount(id: Int, count: Int) {
        getPrefs().put(SHOW_AD_IMAGE_COUNT_KEY + "_" + id, count)
    }

    fun getShowAdImageCount(id: Int): Int {
        return getPrefs().getInt(
            SHOW_AD_IMAGE_COUNT_KEY + "_" + id, 0)
    }

    fun setShowAdImageTime(id: Int, time: Long) {
        getPrefs().put(SHOW_AD_IMAGE_TIME_KEY + "_" + id, time)
    }

    /**
     * 0 means no portrait height has been saved yet.
     */
    fun getKeyboardHeight(): Int {
        return getPrefs().getInt(
            KEYBOARD_HEIGHT_KEY,
            0
        )
    }

    fun setKeyboardHeight(keyboardHeight: Int) {
        getPrefs().put(
            KEYBOARD_HEIGHT_KEY,
            keyboardHeight
        )
    }

    /**
     * 0 means no landscape height has been saved yet.
     */
    fun getKeyboardLandscapeHeight(): Int {
        return getPrefs().getInt(
            KEYBOARD_LANDSCAPE_HEIGHT_KEY,
            0
        )
    }

    fun setKeyboardLandscapeHeight(keyboardLandscapeHeight: Int) {
        getPrefs().put(
            KEYBOARD_LANDSCAPE_HEIGHT_KEY,
            keyboardLandscapeHeight
        )
    }

    /**
     * Reads 0 when unset. getGameApplyThreshold and the minNumOfGames property return this same
     * value.
     */
    fun getMinNumOfGames(): Int {
        return getPrefs().getInt(
            MIN_NUM_OF_GAMES_KEY,
            0
        )
    }

    fun setMinNumOfGames(minNumOfGames: Int) {
        getPrefs().put(
            MIN_NUM_OF_GAMES_KEY,
            minNumOfGames
        )
    }

    /**
     * Keyed by scene code and id: scene "home" with id 3 gives "scene_push_time_home_3". Reads 0
     * until setScenePushTime writes that pair.
     */
    fun getScenePushTime(sceneCode: String, id: Int): Long {
        return getPrefs().getLong(SCENE_PUSH_TIME_KEY + "_" + sceneCode + "_" + id, 0)
    }

    fun setScenePushTime(sceneCode: String, id: Int, time: Long) {
        getPrefs().put(
            SCENE_PUSH_TIME_KEY + "_" + sceneCode + "_" + id,
            time
        )
    }

    /**
     * Returns "" for a room with no stored header type.
     */
    fun getRoomPartyListHeaderType(roomId: Long): String {
        return getPrefs().getString(ROOM_PARTY_LIST_HEADER_TYPE_PREFIX + roomId, "")
    }

    fun setRoomPartyListHeaderType(roomId: Long, value: String) {
        getPrefs().put(ROOM_PARTY_LIST_HEADER_TYPE_PREFIX + roomId, value)
    }

    // The same preferences under the names and forms other callers use (property access to a
    // getter/setter pair, or another name for one of them).

    var token: String
        /**
         * Without the JvmName, the property's JVM getter and setter would be getToken() and
         * setToken(String), which clash with the functions of the same signature above. Both
         * accessors can share the name tokenValue because one takes no argument and the other
         * takes a String.
         */
        @JvmName("tokenValue") get() = getToken()
        @JvmName("tokenValue") set(value) = setToken(value)

    /**
     * Renamed on the JVM because the default name getUserToken() would clash with the function
     * declared just below.
     */
    val userToken: String
        @JvmName("userTokenValue") get() = getToken()

    fun getUserToken(): String = getToken()

    /**
     * The default JVM getter getUser() would clash with the existing function, hence userValue.
     */
    val user: String
        @JvmName("userValue") get() = getUser()

    fun saveUserInfo(value: String) = setUser(value)

    /**
     * A Boolean property starting with "is" keeps its name for the JVM getter, so
     * isShowPrivacyAuthorization() would clash with the function; the JvmName avoids that.
     */
    val isShowPrivacyAuthorization: Boolean
        @JvmName("showPrivacyAuthorizationValue") get() = isShowPrivacyAuthorization()

    val isFirstEntryApp: Boolean
        @JvmName("firstEntryAppValue") get() = isFirstEntryApp()

    /**
     * The getter's JVM name, isFirstNotificationPermission(), matches no function, so it needs no
     * rename. The default setter name setFirstNotificationPermission(Boolean) would clash with the
     * function below, so only the setter is renamed.
     */
    var isFirstNotificationPermission: Boolean
        get() = isIsFirstNotificationPermission()
        @JvmName("firstNotificationPermissionValue") set(value) = setIsFirstNotificationPermission(value)

    fun setFirstNotificationPermission(isFirst: Boolean) = setIsFirstNotificationPermission(isFirst)

    val thirdMarketConfig: String
        @JvmName("thirdMarketConfigValue") get() = getThirdMarketConfig()

    /**
     * Goes through getNewMessageNotify, so the result depends on which login account is cached at
     * the time of the read.
     */
    val newMessageNotify: String
        @JvmName("newMessageNotifyValue") get() = getNewMessageNotify()

    val weixinCustomerConfig: String
        @JvmName("weixinCustomerConfigValue") get() = getWeixinCustomerConfig()

    var dsspUuid: String
        @JvmName("dsspUuidValue") get() = getDsspUuid()
        @JvmName("dsspUuidValue") set(value) = setDsspUuid(value)

    var dsspOaid: String
        @JvmName("dsspOaidValue") get() = getDsspOaid()
        @JvmName("dsspOaidValue") set(value) = setDsspOaid(value)

    var dragQuickMenuTranslationX: Float
        @JvmName("dragQuickMenuTranslationXValue") get() = getDragQuickMenuTranslationX()
        @JvmName("dragQuickMenuTranslationXValue") set(value) = setDragQuickMenuTranslationX(value)

    val youthModeStatus: Int
        @JvmName("youthModeStatusValue") get() = getYouthModeStatus()

    val minNumOfGames: Int
        @JvmName("minNumOfGamesValue") get() = getMinNumOfGames()

    /**
     * Needs no JvmName: the generated getRecommendSwitch and setRecommendSwitch match no existing
     * function.
     */
    var recommendSwitch: Boolean
        get() = isRecommendSwitchVivo()
        set(value) = setRecommendSwitchVivo(value)

    /**
     * Same per-user, per-session lookup as getCanSendMsg, false by default.
     */
    fun canSendMsg(sessionId: String?): Boolean = getCanSendMsg(sessionId)

    /**
     * All the society names from here to isSocietyJoined read or write the single my_society flag.
     */
    fun hasSociety(): Boolean = isMySociety()

    fun hasJoinedSociety(): Boolean = isMySociety()

    fun setMySociety(value: Boolean) = setIsMySociety(value)

    fun setHasSociety(value: Boolean) = setIsMySociety(value)

    fun setSocietyJoined(value: Boolean) = setIsMySociety(value)

    fun isSocietyJoined(): Boolean = isMySociety()

    /** The result count at or below which a game search offers the apply entries, as [getMinNumOfGames]. */
    fun getGameApplyThreshold(): Int = getMinNumOfGames()

    /**
     * setRealNameAuth and getIsRealNameAuthStatus forward to the real_name_auth_status pair above.
     */
    fun setRealNameAuth(status: Boolean) = setRealNameAuthStatus(status)

    fun getIsRealNameAuthStatus(): Boolean = isRealNameAuthStatus()

    fun setIsFirstSocietyRecruitsGuide(value: Boolean) = setFirstSocietyRecruitsGuide(value)

    /**
     * Returns the same value as isGameSoundOpen, true when unset.
     */
    fun isGameSoundOn(): Boolean = isGameSoundOpen()

    /**
     * Writes the per-user bottom-tab key through setMyStatus.
     */
    fun setBottomTabMyStatus(bottomMyStatus: Boolean) = setMyStatus(bottomMyStatus)

    fun setLoadRemarkList(status: Boolean) = setIsLoadRemarkList(status)

    /**
     * Both save helpers write the per-user, per-session uuid keys used by the get and clear
     * functions above.
     */
    fun saveFirstAitMessageUuid(sessionId: String, uuid: String) = setFirstAitMessageUuid(sessionId, uuid)

    fun savePartyGameInviteMessageUuid(sessionId: String, uuid: String) = setPartyGameInviteMessageUuid(sessionId, uuid)

    /** The signed-in user's avatar url, "" when nobody is signed in. */
    fun getUserAvatar(): String = AppUtil.getCurrentUser()?.avatar ?: ""

    /**
     * Another name for getUserAvatar; it reads the signed-in user from AppUtil rather than from
     * the preferences file.
     */
    fun getAvatar(): String = getUserAvatar()

    /** The server's clock (ms) as the last response reported it, 0 before any. */
    fun setServerTime(millis: Long) {
        // The key constant is declared below the accessors; a private const val in an object is
        // resolved at compile time, so declaring it after its use is allowed.
        getPrefs().put(SERVER_TIME_KEY, millis)
    }

    /**
     * Returns 0L until setServerTime has stored a value.
     */
    fun getServerTime(): Long = getPrefs().getLong(SERVER_TIME_KEY, 0L)

    /**
     * Private, so only setServerTime and getServerTime reach this key.
     */
    private const val SERVER_TIME_KEY = "server_time"

    /**
     * Another name for the stored login token; it reads the same "token" entry as getToken.
     */
    fun getAccessToken(): String = getToken()

    /** Game music and mute follow the one game sound switch. */
    fun isGameMusicOn(): Boolean = isGameSoundOpen()

    /**
     * The inverse of the sound switch: false while the switch is unset, since the switch defaults
     * to true.
     */
    fun isGameMute(): Boolean = !isGameSoundOpen()

    /** The mouse pointer guide is the mouse guide: once seen, it is not shown again. */
    fun setShowMousePointerGuide(show: Boolean) = setFirstShowMouseGuide(show)

    /** Whether the room PK list still shows its guide (until the user finishes it). */
    fun getRoomPkGuideNeeded(): Boolean =
        isFirstRoomPkListGuide() && getPrefs().getBoolean(ROOM_PK_GUIDE_NEEDED_KEY, true)

    /**
     * Writes both keys that getRoomPkGuideNeeded reads, so after set(false) the guide reads as not
     * needed, and after set(true) both keys are true again.
     */
    fun setRoomPkGuideNeeded(needed: Boolean) {
        setFirstRoomPkListGuide(needed)
        getPrefs().put(ROOM_PK_GUIDE_NEEDED_KEY, needed)
    }

    /**
     * Private, so only the two room PK guide functions above use this key.
     */
    private const val ROOM_PK_GUIDE_NEEDED_KEY = "room_pk_guide_needed"

    /** The host that relative image paths are put behind (unset: empty). */
    fun getImageBaseUrl(): String = getPrefs().getString("image_base_url", "")

    /** The name stored for room category [ctype] (unset: empty); plainest form its one caller implies. */
    fun getCategoryName(ctype: Long): String = getPrefs().getString("category_name_$ctype", "")
}
