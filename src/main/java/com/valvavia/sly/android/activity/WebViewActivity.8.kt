package com.valvavia.sly.android.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.l_2
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.activity.outfit.MineOutfitSettingActivity
import com.valvavia.sly.android.activity.society.ClubSettingActivity
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.activity.society.SocietySquareActivity
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.db.MyAccountDBInfo
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.BaseAndroidInterface
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ShareUtil

/**
 * Declared open so other screens can extend it and reuse the same bridge.
 */
open class WebViewActivity : BaseActivity() {

    var mySocietyBean: MySocietyBean? = null

    var filePathCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>? = null

    /**
     * JavaScript bridge whose handlers parse incoming JSON and open pages, share content or start payments.
     */
    inner class AndroidInterface() : BaseAndroidInterface() {

        /**
         * 跳转游戏系统通知
         */
        @JavascriptInterface
        fun jumpNotifications() {
            // ACTION_APPLICATION_DETAILS_SETTINGS needs a package: URI naming this app, which
            // opens its system settings page where notifications are managed.
            val uri = Uri.parse("package:$packageName")
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
            startActivity(intent)
        }

        @JavascriptInterface
        fun receiveWelfare(json: String) {
            // A null result, as from an empty payload, returns without showing anything.
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
            // JavaScript bridge methods are called off the main thread, so dialogs are queued with
            // runOnUiThread while plain activity starts are made directly.
            runOnUiThread { showReceiveWelfare(this@WebViewActivity, params) }
        }


        @JavascriptInterface
        fun inviteIntimacy(json: String) {
            LogUtils.l("$className -> inviteIntimacy json:$json")
            val param = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
            InviteIntimacyActivity.start(
                this@WebViewActivity,
                faceValue = (param["face_value"] as Double).toLong().toString()
            )
        }

        @JavascriptInterface
        fun inviteJoinSociety(json: String) {
            LogUtils.l("$className -> inviteJoinSociety json:$json")
            val param = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
            l_2.j("inviteCode_join_society", param["inviteCode"])
            runOnUiThread { showInviteJoinSociety(this@WebViewActivity) }
        }


        @JavascriptInterface
        fun openSociety(json: String) {
            LogUtils.l("$className -> openSociety json:$json")
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
            runOnUiThread { showSociety(this@WebViewActivity, params) }
        }

        @JavascriptInterface
        fun openPostDetail(json: String) {
            Log.i(className, "openPostDetail $json")
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
            // postId must arrive as a numeric string; a missing, numeric-typed or non-numeric
            // value makes the call return silently.
            val postId = (params["postId"] as String?)?.toLongOrNull() ?: return
            PostDetailActivity.start(this@WebViewActivity, postId)
        }

        @JavascriptInterface
        fun openPublishPost() {
            runOnUiThread { showPublishPost(this@WebViewActivity) }
        }


        @JavascriptInterface
        fun openAddAccount(json: String) {
            // The payload carries the account password, so it is not logged.
            LogUtils.l("$className -> openAddAccount")
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
            val dbInfo = MyAccountDBInfo()
            // Missing id or type fall back to 0, and fromType is always 1 on this path.
            dbInfo.gameId = (params["id"] as String?)?.toLong() ?: 0L
            dbInfo.gameName = params["name"] as String?
            dbInfo.type = (params["type"] as String?)?.toInt() ?: 0
            dbInfo.accountName = params["accountName"] as String?
            dbInfo.accountPassword = params["accountPassword"] as String?
            dbInfo.fromType = 1
            startActivity(
                AddAccountActivity.createIntent(
                    this@WebViewActivity,
                    dbInfo
                )
            )
        }

        @JavascriptInterface
        fun openSocietyView(json: String) {
            // Without a stored token the user is sent to login and the payload is never parsed;
            // the same gate guards every handler that checks the token.
            if (SharedPreferenceUtil.token.isNullOrEmpty()) {
                startLogin()
            } else {
                val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
                val no: String = params["societyNo"] as String? ?: return
                SocietyMainActivity.start(this@WebViewActivity, no)
            }
        }

        @JavascriptInterface
        fun openSocietyCreate() {
            if (SharedPreferenceUtil.token.isNullOrEmpty()) {
                startLogin()
            } else {
                createSociety()
            }
        }

        @JavascriptInterface
        fun openSocietyDetail(json: String) {
            if (SharedPreferenceUtil.token.isNullOrEmpty()) {
                startLogin()
            } else {
                val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
                val no: String = params["societyNo"] as String? ?: return
                SocietyDetailActivity.start(this@WebViewActivity, no)
            }
        }

        @JavascriptInterface
        fun openSocietySquare() {
            LogUtils.l("$className -> openSocietySquare enter")
            SocietySquareActivity.start(this@WebViewActivity)
        }

        @JavascriptInterface
        fun openSocietySetting(json: String) {
            if (SharedPreferenceUtil.token.isNullOrEmpty()) {
                startLogin()
            } else {
                // The safe call lets both an unparsable payload and a missing societyNo end in the
                // same silent return.
                val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
                val no: String = params?.get("societyNo") as String? ?: return
                ClubSettingActivity.start(this@WebViewActivity, no)
            }
        }

        @JavascriptInterface
        fun openAccountManage() {
            if (SharedPreferenceUtil.token.isNullOrEmpty()) {
                startLogin()
            } else {
                MineAccountSettingActivity.start(this@WebViewActivity)
            }
        }

        @JavascriptInterface
        fun shareGame(json: String) {
            LogUtils.l("WebViewActivity --> shareGame json:$json")
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
            // The share parameters are saved before the share dialog is queued, so they are in
            // place when the share result comes back.
            ShareUtil.saveShareSuccessParams(params)
            l_2.j("webview_share_game_id", params["gameId"])
            runOnUiThread { showShareGame(this@WebViewActivity) }
        }

        @JavascriptInterface
        fun launchQQAdvice(json: String) {
            // A null or empty map opens the default advice page instead of returning, unlike the
            // other handlers.
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
            if (params.isNullOrEmpty()) {
                runOnUiThread { openDefaultQQAdvice(this@WebViewActivity) }
            } else {
                runOnUiThread { openQQAdvice(params, this@WebViewActivity) }
            }
        }

        @JavascriptInterface
        fun onShareCard(json: String) {
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
            LogUtils.l("WebViewActivity --> onShareCard json:$json")
            ShareUtil.saveShareSuccessParams(params)
            val cardId = params["card_id"] as String?
            LogUtils.l("$className --> onShareCard card_id:$cardId")
            // card_type defaults to 1 when absent, and it is set before the dialog is queued so
            // the card is shown with this type.
            val cardType = (params["card_type"] as String?)?.toInt() ?: 1
            setShareCardType(cardType)
            runOnUiThread { showShareCard(cardId, this@WebViewActivity, params) }
        }

        @JavascriptInterface
        fun shareBill(json: String) {
            LogUtils.l("WebViewActivity --> shareBill json:$json")
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
            ShareUtil.saveShareSuccessParams(params)
            runOnUiThread { showShareBill(this@WebViewActivity, params) }
        }

        @JavascriptInterface
        fun openTargetByType(json: String) {
            // The try covers parse errors and casts, such as a non-numeric targetType, so bad
            // input is printed rather than thrown back into the bridge.
            try {
                val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
                params ?: return
                AppUtil.jumpByTargetType(
                    this@WebViewActivity,
                    (params["targetType"] as String?)?.toInt() ?: -1,
                    params["targetTitle"] as String?,
                    params["targetValue"] as String?
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun openBrowser(json: String) {
            LogUtils.l("$className -> openBrowser enter json=$json")
            try {
                val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
                params ?: return
                val url = params["url"] as String?
                url?.also {
                    AppUtil.openExternalUrl(this@WebViewActivity, url)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun modifyReport(json: String) {
            LogUtils.l("$className -> modifyReport enter json=$json")
            try {
                val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
                params ?: return
                this@WebViewActivity.reportModify(params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun openSearchActivity(json: String) {
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
            params ?: return
            IndexOperationSearchActivityV2.start(
                this@WebViewActivity,
                null,
                null,
                params["category_id"] as String?,
                params["title"] as String?
            )
        }

        @JavascriptInterface
        fun openMainPage(json: String) {
            Log.i(className, "openMainPage $json")
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
            params ?: return
            val index = params["index"] as String?
            val indexInt = index?.toIntOrNull() ?: return
            when (indexInt) {
                0 -> {
                    var bundle: Bundle? = null
                    // Any non-null jumpToH5Game value, including false, sets the flag to true;
                    // only a missing key leaves the extra bundle null.
                    if (params["jumpToH5Game"] != null) {
                        bundle = Bundle().apply {
                            putBoolean("jumpToH5Game", true)
                        }
                    }
                    // TextUtils.equals returns false for a null jumpReason, so the delayed
                    // handling runs only when the value is exactly "1".
                    val isJumpFromLogin = TextUtils.equals(params["jumpReason"] as CharSequence?, "1")
                    if(isJumpFromLogin){
                        // Scheduled before MainActivity.start so the jump-reason handling runs 500
                        // ms later, after the main page has begun opening.
                        mainHandler.postDelayed({ handleJumpReason(this@WebViewActivity, this) }, 500)
                    }
                    MainActivity.start(this@WebViewActivity,jumpRecommendFragment = true,extra = bundle)
                }
                1 -> {
                    val subType = params["subType"] as String?
                    if (!subType.isNullOrEmpty()) {
                        // Only "party" and "relay" pick a named tab inside the club page; any
                        // other subType, or none, opens the club page on its default tab.
                        if (subType == "party") {
                            val bundle = Bundle().apply {
                                putString("bundle_tab_name", resources.getString(R.string.tab_party))
                            }
                            MainActivity.start(this@WebViewActivity,jumpClubFragment = true,extra = bundle)
                        } else if (subType == "relay") {
                            val bundle = Bundle().apply {
                                putString("bundle_tab_name", resources.getString(R.string.tab_relay))
                            }
                            MainActivity.start(this@WebViewActivity,jumpClubFragment = true,extra = bundle)
                        } else {
                            MainActivity.start(this@WebViewActivity,jumpClubFragment = true)
                        }
                    } else {
                        MainActivity.start(this@WebViewActivity,jumpClubFragment = true)
                    }
                }
                2 -> {
                    MainActivity.start(this@WebViewActivity,jumpVirtualAccountFragment = true)
                }
                3 -> {
                    MainActivity.start(this@WebViewActivity,jumpMomentFragment = true)
                }
                4 -> {
                    MainActivity.start(this@WebViewActivity,jumpMineFragment = true)
                }
                else -> {
                    Log.e(className, "openMainPage unknown index = $indexInt")
                }
            }
        }

        @JavascriptInterface
        fun onPay(json: String) {
            LogUtils.l("WebViewActivity -> onPay():$json")
            // The raw JSON is handed over unparsed, so its format is checked only by startPay.
            runOnUiThread { startPay(this@WebViewActivity, json) }
        }

        @JavascriptInterface
        fun onPaySdk(json: String) {
            LogUtils.l("WebViewActivity -> onPaySdk():$json")
            runOnUiThread { startPaySdk(this@WebViewActivity, json) }
        }

        @JavascriptInterface
        fun pageViewReport(json: String) {
            LogUtils.l("WebViewActivity -> pageViewReport():$json")
            // The raw JSON is reported unparsed and without switching threads.
            MiniGameTracker.reportPageviewH5(json)
        }

        @JavascriptInterface
        fun openOutfit() {
            LogUtils.l("WebViewActivity -> openOutfit enter")
            if (SharedPreferenceUtil.token.isNullOrEmpty()) {
                startLogin()
            } else {
                MineOutfitSettingActivity.start(this@WebViewActivity)
            }
        }

        @JavascriptInterface
        fun openFriendShipInfo() {
            val bundle = Bundle().apply {
                // The title is fixed in code instead of coming from the page.
                this.putString("title", "亲密好友说明")
            }
            CommonActivity.start(this@WebViewActivity, "IntimateExplan", bundle)
        }

        @JavascriptInterface
        fun openFriendShipRecord(json: String) {
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
            params ?: return
            val bundle = Bundle().apply {
                putString("title", params["title"] as String?)
                putString("userFriendshipId", params["userFriendshipId"] as String?)
                putString("intimate_value", params["intimate_value"] as String?)
                putString("intimate_des", params["intimate_des"] as String?)
                // The ship_ and sip_ keys from the page are renamed to the user_ keys the next
                // page reads; absent values are stored as null.
                putString("user_id", params["ship_user_id"] as String?)
                putString("user_avatar", params["sip_user_avatar"] as String?)
                putString("user_name", params["sip_user_name"] as String?)
            }
            CommonActivity2.launch(this@WebViewActivity, "IntimateValue", bundle)
        }

        @JavascriptInterface
        fun openPersonPage(json: String) {
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
            params ?: return
            // userId is passed on even when null.
            PersonalPageActivity.start(this@WebViewActivity, params["userId"] as String?)
        }

        @JavascriptInterface
        fun openPersonMain(json: String) {
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
            params ?: return
            runOnUiThread { showPersonMain(this@WebViewActivity, params) }
        }

        @JavascriptInterface
        fun openCommunityGroup(json: String) {
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
            params ?: return
            LogUtils.l("$className -> openCommunityGroup json:$json")
            runOnUiThread { showCommunityGroup(params, this@WebViewActivity) }
        }

        @JavascriptInterface
        fun openMyCollection() {
            if (SharedPreferenceUtil.token.isNullOrEmpty()) {
                startLogin()
            } else {
                MyCollectActivity.start(this@WebViewActivity)
            }
        }

        @JavascriptInterface
        fun openWeChatMini(json: String) {
            LogUtils.l("$className -> openWeChatMini json:$json")
            launchWeixinMiniProgram(json)
        }

        @JavascriptInterface
        fun hasPermission(): Boolean {
            // True only when both storage permissions are granted.
            return PermissionUtils.isGranted(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }


        @JavascriptInterface
        fun sharePhoto(json: String) {
            LogUtils.l("$className -> sharePhoto json:$json")
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
            params ?: return
            ShareUtil.saveShareSuccessParams(params)
            val url = params["url"] as String?
            url?.also {
                ShareUtil.shareImage(this@WebViewActivity, it, SharePhotoCallback(params, this@WebViewActivity))
            }
        }

        @JavascriptInterface
        fun share(json: String) {
            if (SharedPreferenceUtil.token.isNullOrEmpty()) {
                startLogin()
            } else {
                LogUtils.l("WebViewActivity --> share_json:$json")
                val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
                params ?: return
                ShareUtil.saveShareSuccessParams(params)
                // The raw JSON string is passed here, not the parsed map.
                l_2.j("webview_act_share_param", json)
                runOnUiThread { showShare(this@WebViewActivity) }
            }
        }
    }

    companion object {
        const val TAG = "WebViewActivity"
        const val SCREEN_IMAGE_PATH = "screen_image_path"
    }
}
