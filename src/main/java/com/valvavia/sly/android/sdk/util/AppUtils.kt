/*
 * Collects helpers for a cloud-game client. They convert virtual-key layouts between protobuf
 * bytes, Gson beans and Base64 text, and read and write per-game and global settings as JSON
 * strings in SharedPreferencesManager. They also map input codes to labels and bit values, map
 * touch coordinates onto the centred video surface, and flatten WebRTC stats into a JsonObject.
 * getGameConfigInfoJson, checkGameConfigUpdate and saveGameConfigInfo all build the same
 * "game_config_<acId>_<gameId>" key, so their formats must stay identical. The only state carried
 * between calls is the caller-owned map passed to parseRTCStatsReport, which holds the previous
 * cumulative counters.
 */
package com.valvavia.sly.android.sdk.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.EncodeUtils
import com.google.gson.JsonObject
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.util.JsonFormat
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.sdk.bean.GameConfigInfo
import com.valvavia.sly.android.sdk.bean.GlobalGameConfig
import com.valvavia.sly.android.sdk.bean.SdkQualityItemBean
import com.valvavia.sly.android.sdk.bean.VirtualKey
import com.valvavia.sly.android.sdk.manager.SharedPreferencesManager
import com.valvavia.sly.android.sdk.protos.VirtualKeyListOuterClass
import com.valvavia.sly.android.sdk.track.cloudgame_sdk_quality
import com.valvavia.sly.android.sdk.view.WebrtcVideoView
import org.json.JSONObject
import org.webrtc.RTCStats
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.net.URLEncoder

/**
 * Has no fields of its own, so any state between calls lives in SharedPreferencesManager or in
 * maps the caller passes in.
 */
object AppUtils {
    /**
     * Decodes a serialized VirtualKeyList, prints each keyConfig entry to protobuf JSON and reads
     * that JSON back with Gson, so VirtualKey field names must match the JSON names JsonFormat
     * emits. Output order follows the protobuf list, and an empty list yields an empty result;
     * parseFrom throws InvalidProtocolBufferException on malformed bytes.
     */
    fun toVkList(configByteArray: ByteArray): List<VirtualKey> {
        val vkList = VirtualKeyListOuterClass.VirtualKeyList.parseFrom(configByteArray)
        val configList = vkList.keyConfigList
        val vkModels: MutableList<VirtualKey> = ArrayList()
        for (config in configList) {
            val json = JsonFormat.printer().print(config)
            val virtualKey = GsonUtils.fromJson(json, VirtualKey::class.java)
            vkModels.add(virtualKey)
        }
        return vkModels
    }

    /**
     * Inverse of toVkList: wraps the list under "keyConfig" so the Gson JSON has the
     * VirtualKeyList message shape, merges it into a builder and returns the serialized message as
     * Base64 text. Unknown JSON fields are dropped by ignoringUnknownFields, but a known field
     * with the wrong JSON type still makes merge throw.
     */
    @Throws(InvalidProtocolBufferException::class)
    fun fromVkList(vkList: List<VirtualKey>): String {
        val map = HashMap<String, Any>()
        map["keyConfig"] = vkList
        LogUtils.i("AppUtil", "fromVkList:" + GsonUtils.toJson(map))
        val builder = VirtualKeyListOuterClass.VirtualKeyList.newBuilder()
        JsonFormat.parser().ignoringUnknownFields().merge(
            GsonUtils.toJson(map),
            builder
        )
        val vkl = builder.build()
        return EncodeUtils.base64Encode2String(vkl.toByteArray())
    }

    /**
     * Maps standby options 1, 2 and 3 to 5, 10 and 15; any other input, including 0, falls back to
     * 5, the same as option 1.
     */
    fun getStandbyValue(standby: Int): Int {
        var standbyValue = 5
        when (standby) {
            1 -> standbyValue = 5
            2 -> standbyValue = 10
            3 -> standbyValue = 15
        }
        return standbyValue
    }

    /**
     * Maps quality types 1 to 4 onto 10, 4, 6 and 8; unmatched types fall back to 10, the same
     * result as type 1.
     */
    fun getQualityValue(qualityType: Int): Int {
        var qualityValue = 10
        when (qualityType) {
            1 -> qualityValue = 10
            2 -> qualityValue = 4
            3 -> qualityValue = 6
            4 -> qualityValue = 8
        }
        return qualityValue
    }

    /**
     * Returns a fresh GameConfigInfo with an empty configMap when nothing is stored, and the
     * parsed bean otherwise. Any exception during lookup or Gson parsing is swallowed and the
     * method returns null, so callers must handle both a default object and null.
     */
    fun getGameConfigInfo(acId: String?, gameId: String?): GameConfigInfo? {
        var gameConfigInfo: GameConfigInfo? = null
        try {
            val valueStr = getGameConfigInfoJson(acId, gameId)
            LogUtils.i(
                "AppUtil",
                "getGameConfigInfo:" + valueStr + ", acId=" + acId + ", gameId:" + gameId
            )
            gameConfigInfo = if (TextUtils.isEmpty(valueStr)) {
                //需要设置默认值
                val mGameConfigInfo = GameConfigInfo()
                // Assigned here so the default object carries a non-null, empty map.
                mGameConfigInfo.configMap = HashMap()
                mGameConfigInfo
            } else {
                GsonUtils.fromJson(valueStr, GameConfigInfo::class.java)
            }
        } catch (e: Exception) {
        }
        return gameConfigInfo
    }

    /**
     * Builds "game_config_" + acId + "_" + gameId, where a null id becomes the text "null": acId
     * "12" and gameId "34" give "game_config_12_34", and a null acId gives "game_config_null_34".
     * This must match the key saveGameConfigInfo writes.
     */
    fun getGameConfigInfoJson(acId: String?, gameId: String?): String? {
        return SharedPreferencesManager.getInstance().getString("game_config_$acId" + "_" + gameId)
    }

    /**
     * Writes the config as Gson JSON only when it differs from what is stored, so unchanged
     * configs cause no preference write; a null config is ignored and leaves the stored value
     * untouched.
     */
    fun saveGameConfigInfo(mGameConfigInfo: GameConfigInfo?, acId: String?, gameId: String) {
        LogUtils.i(
            "AppUtil",
            "saveGameConfigInfo:$mGameConfigInfo, acId=$acId, gameId:$gameId"
        )
        if (mGameConfigInfo != null) {
            if (checkGameConfigUpdate(mGameConfigInfo, acId, gameId)) {
                SharedPreferencesManager.getInstance()
                    .putString("game_config_${acId}_$gameId", GsonUtils.toJson(mGameConfigInfo))
            }
        }
    }

    /**
     * True when the serialized config differs from the stored string, including when nothing is
     * stored yet. The comparison is on exact Gson output, so any change in serialized field order
     * or formatting also counts as an update.
     */
    private fun checkGameConfigUpdate(
        mGameConfigInfo: GameConfigInfo,
        acId: String?,
        gameId: String?
    ): Boolean {
        val valueStr = SharedPreferencesManager.getInstance()
            .getString("game_config_" + acId + "_" + gameId)
        return !TextUtils.equals(GsonUtils.toJson(mGameConfigInfo), valueStr)
    }

    /**
     * Unlike getGameConfigInfo, an empty stored value or a parse exception yields a default
     * GlobalGameConfig instead of null.
     */
    fun getGlobalGameConfig(): GlobalGameConfig? {
        var globalGameConfig: GlobalGameConfig?
        try {
            val strValue = SharedPreferencesManager.getInstance().globalGameConfig
            LogUtils.i("AppUtil", "getGlobalGameConfig:$strValue}")
            globalGameConfig = if (TextUtils.isEmpty(strValue)) {
                GlobalGameConfig()
            } else {
                GsonUtils.fromJson(strValue, GlobalGameConfig::class.java)
            }
        } catch (e: Exception) {
            globalGameConfig = GlobalGameConfig()
        }
        return globalGameConfig
    }

    fun saveGlobalGameConfig(mGlobalGameConfig: GlobalGameConfig?) {
        LogUtils.i(
            "AppUtil",
            "saveGlobalGameConfig:$mGlobalGameConfig, gameMicrophone=" + mGlobalGameConfig?.gameMicrophone
        )
        if (mGlobalGameConfig != null) {
            val strValue = GsonUtils.toJson(mGlobalGameConfig)
            // Same skip-if-unchanged rule as checkGameConfigUpdate: the preference is rewritten
            // only when the new JSON text differs.
            if (strValue == SharedPreferencesManager.getInstance().globalGameConfig) return
            SharedPreferencesManager.getInstance().globalGameConfig = strValue
        }
    }


    /**
     * Piecewise mapping: up to 1 it rises from 0.4 with slope 0.5, so 0.5 gives 0.65 and 1 gives
     * 0.9. Between 1 and 2 it starts from 0.8 with slope 0.19, so 1.5 gives 0.895 and 2 gives
     * 0.99. Above 2 it stays at 0.99, and negative inputs use the first branch, so -1 gives -0.1.
     */
    fun formatMouseSensity(`val`: Float): Float {
        val value: Float
        if (`val` <= 1) {
            value = 0.4f + `val` * 0.5f
        } else if (`val` <= 2) {
            value = 0.8f + (`val` - 1) * 0.19f
        } else {
            value = 0.99f
        }
        return value
    }

    /**
     * Labels gamepad codes 500 to 511, the same codes getPadType turns into button bits, so a new
     * code needs an entry in both; any other code returns the fallback label "未知".
     */
    fun getTypeText(type: Int): String {
        when (type) {
            500 -> return "LT"
            501 -> return "LB"
            502 -> return "RT"
            503 -> return "RB"
            504 -> return "back"
            505 -> return "LS"
            506 -> return "RS"
            507 -> return "start"
            508 -> return "X"
            509 -> return "Y"
            510 -> return "A"
            511 -> return "B"
            else -> return "未知"
        }
    }

    /**
     * Maps modifier codes -1 to 0x02, -2 to 0x01, -5 to 0x100 and -4 to 0x40. Any other code
     * returns 0, including -7, which getKeyboardText labels Ctrl.
     */
    fun getVkCode(scanCode: Int): Int {
        var vkCode = 0;
        when (scanCode) {
            -1 -> vkCode = 0x02;  //Shift
            -2 -> vkCode = 0x01;  //Shift
            -5 -> vkCode = 0x100;  //Alt
            -4 -> vkCode = 0x40;  //Ctrl
        }
        return vkCode;
    }

    /**
     * Picks gamePadMouseModel when the second underscore-separated part of currentUseKey is 2, as
     * in "a_2", and mouseModel for any other number. The key must contain an underscore followed
     * by an integer, or split indexing or toInt throws; a null config or null key returns null.
     */
    fun getCurrentMouseModel(mGameConfigInfo: GameConfigInfo?): Int? {
        var mouseModel: Int? = null
        if (mGameConfigInfo != null) {
            val currentUseKey = mGameConfigInfo.currentUseKey
            if (currentUseKey != null) {
                if (currentUseKey.split("_")[1].toInt() == 2) {
                    mouseModel = mGameConfigInfo.gamePadMouseModel
                } else {
                    mouseModel = mGameConfigInfo.mouseModel

                }
            }
        }
        return mouseModel
    }


    /**
     * Parses the stored JSON list of SdkQualityItemBean and returns true only when the item with
     * code "start" has value "1". If several items share that code the last one wins; a missing
     * list or item gives false.
     */
    fun checkStartSdkQuality(): Boolean {
        val sdkQualityList =
            GsonUtils.fromJson<List<SdkQualityItemBean>>(
                SharedPreferencesManager.getInstance().sdkQuality,
                object : com.google.gson.reflect.TypeToken<List<SdkQualityItemBean>>() {}.type
            )

        var sdkQualityItem: SdkQualityItemBean? = null
        if (sdkQualityList != null) {
            sdkQualityList?.forEach {
                if (TextUtils.equals(it.code, "start")) {
                    sdkQualityItem = it;
                }
            }
        }
        return TextUtils.equals(sdkQualityItem?.value, "1")

    }

    /**
     * Same lookup as checkStartSdkQuality for code "interval", parsing its value as an Int. A
     * missing list, missing item or null value gives 30, while a non-integer value makes toInt
     * throw.
     */
    fun getSdkQualityInterval(): Int {
        val sdkQualityList =
            GsonUtils.fromJson<List<SdkQualityItemBean>>(
                SharedPreferencesManager.getInstance().sdkQuality,
                object : com.google.gson.reflect.TypeToken<List<SdkQualityItemBean>>() {}.type
            )

        var sdkQualityItem: SdkQualityItemBean? = null
        if (sdkQualityList != null) {
            sdkQualityList?.forEach {
                if (TextUtils.equals(it.code, "interval")) {
                    sdkQualityItem = it;
                }
            }
        }
        val time = sdkQualityItem?.value?.toInt()
        return time ?: 30

    }

    /**
     * Fills a report bean from the connection info; fields taken from a null ConnectInfo stay
     * null. client_type is 6 for TV or car clients and 3 otherwise, and client_time is Unix
     * seconds. userId and acid must be numeric strings or toLong throws.
     */
    fun getCloudGameSdkQuality(
        mConnectInfo: ConnectInfo?,
        qualityValue: String?,
        gameId: Long?,
        appVersion: String?
    ): cloudgame_sdk_quality {
        val cloudGameSdkQuality = cloudgame_sdk_quality()
        cloudGameSdkQuality.client_type = if (isTVOrCar()) 6 else 3
        cloudGameSdkQuality.channel_id = mConnectInfo?.channelId
        cloudGameSdkQuality.user_id = mConnectInfo?.userId?.toLong()
        cloudGameSdkQuality.acid = mConnectInfo?.acid?.toLong()
        cloudGameSdkQuality.game_id = gameId
        // A null or empty game name is sent as an empty string; otherwise it is URL-encoded as
        // UTF-8, like the quality value below.
        cloudGameSdkQuality.game_name =
            if (TextUtils.isEmpty(mConnectInfo?.gameName)) "" else URLEncoder.encode(
                mConnectInfo?.gameName,
                "UTF-8"
            )
        cloudGameSdkQuality.game_serial = mConnectInfo?.serial
        cloudGameSdkQuality.client_time = System.currentTimeMillis() / 1000
        cloudGameSdkQuality.quality_value = URLEncoder.encode(qualityValue, "UTF-8")
        cloudGameSdkQuality.app_version = appVersion
        return cloudGameSdkQuality
    }

    /**
     * Compares clientType exactly with "tv" and "tv_car"; any other value, including null, counts
     * as neither.
     */
    fun isTVOrCar(): Boolean {
        return TextUtils.equals(
            SharedPreferencesManager.getInstance().clientType,
            "tv"
        ) || TextUtils.equals(
            SharedPreferencesManager.getInstance().clientType,
            "tv_car"
        )
    }

    /**
     * Hands the URL to whatever activity handles ACTION_VIEW. If none exists or the start fails,
     * the exception is only printed, so the caller gets no failure signal.
     */
    fun openDefaultBrowser(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads versionName from the app's own PackageInfo; a null context or a failed lookup yields
     * null.
     */
    fun getVersionName(context: Context?): String? {
        return try {
            val packageInfo =
                context?.packageManager?.getPackageInfo(context.packageName, 0)
            packageInfo?.versionName
        } catch (e: java.lang.Exception) {
            null
        }
    }

    /**
     * 判断字符串是否为long
     *
     * @param str 检验对象
     * @return true or false
     */
    fun isLong(str: String): Boolean {
        // Rejects empty strings first; otherwise the string counts as a Long exactly when toLong
        // parses it. For example, "-42" passes, while "1.5", " 7" and values beyond Long's range
        // fail.
        if (str.isEmpty()) return false
        try {
            str.toLong()
        } catch (e: NumberFormatException) {
            return false
        }
        return true
    }

    /**
     * Labels mouse codes 200 to 204, the same codes getMouseButtonByType maps to button bytes;
     * unknown codes return "未知".
     */
    fun getMouseTextByType(type: Int): String {
        when (type) {
            200 -> return "左键"
            201 -> return "中键"
            202 -> return "右键"
            203 -> return "滚轮上"
            204 -> return "滚轮下"
            else -> return "未知"
        }
    }

    /**
     * Maps 200 to 0x01, 202 to 0x02, 201 to 0x04, 203 to 0x05 and 204 to 0x06; unknown codes give
     * -1 as a byte.
     */
    fun getMouseButtonByType(type: Int): Byte {
        var mouseButton = -1;
        when (type) {
            200 -> mouseButton = 0x01;  //左键
            202 -> mouseButton = 0x02;  //右键
            201 -> mouseButton = 0x04;  //中键
            203 -> mouseButton = 0x05;  //滚轮上
            204 -> mouseButton = 0x06;  //滚轮下
        }
        return mouseButton.toByte();
    }

    /**
     * Parses a JSON array of VirtualKey objects; a null argument is first turned into the text
     * "null" by toString.
     */
    fun getDefaultHandShank(handshank: String?): List<VirtualKey> {
        return GsonUtils.fromJson(
            handshank.toString(),
            object : com.google.gson.reflect.TypeToken<List<VirtualKey>>() {}.type
        )
    }

    /**
     * Converts gamepad codes 500 to 511, the set labelled by getTypeText, into single-bit values;
     * for example, 508 gives 0x4000. LT and RT use 0x200000 and 0x400000, above the 16 bits the
     * other buttons use, and unknown codes give 0, which sets no bit.
     */
    fun getPadType(type: Int): Int {
        var padType = 0;
        when (type) {
            500 -> padType = 0x200000;  //LT
            501 -> padType = 0x100;  //LB
            502 -> padType = 0x400000;  //RT
            503 -> padType = 0x200;  //RB
            504 -> padType = 0x20;  //BACK
            505 -> padType = 0x40;  //LS
            506 -> padType = 0x80;  //RS
            507 -> padType = 0x10;  //START
            508 -> padType = 0x4000;  //X
            509 -> padType = 0x8000;  //Y
            510 -> padType = 0x1000;  //A
            511 -> padType = 0x2000;  //B
        }
        return padType;
    }

    /**
     * Builds an object with "code" and "message". org.json removes a key whose value is null, so a
     * null message leaves only "code".
     */
    fun getJSONObject(code: Int, message: String?): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("code", code)
        jsonObject.put("message", message)
        return jsonObject
    }

    /**
     * Letters run from 4 for A to 29 for Z, digits from 30 for 1 to 39 for 0, and F1 to F12 occupy
     * 58 to 69. Negative codes mark modifiers or, for -105 and -106, the combo-key label. Codes
     * without an entry, such as 50 or 70 to 72, return "未知".
     */
    fun getKeyboardText(primaryCode: Int): String {
        var text = "未知"
        when (primaryCode) {
            -1 -> text = "Shift"
            -2 -> text = "Shift"
            -4 -> text = "Ctrl"
            -5 -> text = "Alt"
            -7 -> text = "Ctrl"
            4 -> text = "A"
            5 -> text = "B"
            6 -> text = "C"
            7 -> text = "D"
            8 -> text = "E"
            9 -> text = "F"
            10 -> text = "G"
            11 -> text = "H"
            12 -> text = "I"
            13 -> text = "J"
            14 -> text = "K"
            15 -> text = "L"
            16 -> text = "M"
            17 -> text = "N"
            18 -> text = "O"
            19 -> text = "P"
            20 -> text = "Q"
            21 -> text = "R"
            22 -> text = "S"
            23 -> text = "T"
            24 -> text = "U"
            25 -> text = "V"
            26 -> text = "W"
            27 -> text = "X"
            28 -> text = "Y"
            29 -> text = "Z"
            30 -> text = "1"
            31 -> text = "2"
            32 -> text = "3"
            33 -> text = "4"
            34 -> text = "5"
            35 -> text = "6"
            36 -> text = "7"
            37 -> text = "8"
            38 -> text = "9"
            39 -> text = "0"
            40 -> text = "Enter"
            41 -> text = "Esc"
            42 -> text = "Back"

            43 -> text = "Tab"
            44 -> text = "Space"
            45 -> text = "-"
            46 -> text = "="
            47 -> text = "["
            48 -> text = "]"
            49 -> text = "\\"
            51 -> text = ";"
            52 -> text = "'"
            53 -> text = "`"
            54 -> text = ","
            55 -> text = "."
            56 -> text = "/"
            57 -> text = "Caps"
            58 -> text = "F1"
            59 -> text = "F2"
            60 -> text = "F3"
            61 -> text = "F4"
            62 -> text = "F5"
            63 -> text = "F6"
            64 -> text = "F7"
            65 -> text = "F8"
            66 -> text = "F9"
            67 -> text = "F10"
            68 -> text = "F11"
            69 -> text = "F12"
            73 -> text = "Ins"
            74 -> text = "Home"
            75 -> text = "PgUp"
            76 -> text = "Del"
            77 -> text = "End"
            78 -> text = "PgDn"
            79 -> text = "→"
            80 -> text = "←"
            81 -> text = "↓"
            82 -> text = "↑"
            -106 -> text = "组合键"
            -105 -> text = "组合键"
        }
        return text
    }

    /**
     * The margin is half the difference between view width and surface width. Touches in the left
     * margin clamp to 0, touches over the surface shift left by the margin, and touches in the
     * right margin clamp to the surface width. With a 1080-wide view and a 960-wide surface the
     * margin is 60, so 30 gives 0, 500 gives 440 and 1050 gives 960.
     */
    fun getCalculateX(x: Int, targetView: WebrtcVideoView): Int {
        var currentX = x
        val calculateX = (targetView.width - targetView.getSurfaceViewWidth()) / 2
        if (currentX < calculateX) {
            currentX = 0
        } else if (currentX <= targetView.getSurfaceViewWidth() + calculateX) {
            currentX -= calculateX
        } else if (currentX > targetView.getSurfaceViewWidth() + calculateX) {
            currentX = targetView.getSurfaceViewWidth()
        }
        return currentX
    }

    /**
     * Vertical twin of getCalculateX. For a view 720 tall with a 540-tall surface the margin is
     * 90, so 600 gives 510 and 700 gives 540.
     */
    fun getCalculateY(y: Int, targetView: WebrtcVideoView): Int {
        var currentY = y
        val calculateY = (targetView.height - targetView.getSurfaceViewHeight()) / 2
        if (currentY < calculateY) {
            currentY = 0
        } else if (currentY <= targetView.getSurfaceViewHeight() + calculateY) {
            currentY -= calculateY
        } else if (currentY > targetView.getSurfaceViewHeight() + calculateY) {
            currentY = targetView.getSurfaceViewHeight()
        }
        return currentY
    }

    /**
     * Flattens one WebRTC stats snapshot into frame size, jitter-buffer delay, target delay,
     * jitter, lost packets, decoded frames, received kilobytes and round-trip time. Cumulative
     * counters become per-call deltas through lastRtcStatsMap, which the caller must keep and pass
     * back on every call; while a key is absent, the raw cumulative value is reported. Entries of
     * other types are ignored, and a later matching entry overwrites properties set by an earlier
     * one.
     */
    fun parseRTCStatsReport(
        lastRtcStatsMap: HashMap<String, Any>,
        currentRtcStatsMap: Map<String, RTCStats>
    ): JsonObject {
        val statsBean = JsonObject()
        for ((_, value) in currentRtcStatsMap) {
            val members = value.members
            when {
                TextUtils.equals(value.type, "inbound-rtp") -> {
                    // Only video inbound streams are reported; inbound-rtp entries whose kind is
                    // not "video" are skipped.
                    var issVideo = false
                    for ((key, value1) in members) {
                        if (TextUtils.equals(key, "kind") && TextUtils.equals(value1 as String, "video")) {
                            issVideo = true
                        }
                    }
                    if (issVideo) {
                        // Reported as "width*height", for example "1920*1080"; a missing member
                        // appears as "null".
                        statsBean.addProperty(
                            "frame",
                            members["frameWidth"].toString() + "*" + members["frameHeight"].toString()
                        )
                        // Gives the jitter-buffer delay per emitted frame in milliseconds. Without
                        // a previous sample it is the cumulative delay times 1000 divided by the
                        // cumulative count, so 3.0 s over 200 frames gives 15. The division keeps
                        // one decimal rounded half up, and toLong then truncates it.
                        val delay: Long = if (!lastRtcStatsMap.containsKey("jitterBufferDelay") ||
                            !lastRtcStatsMap.containsKey("jitterBufferEmittedCount")
                        ) {
                            //(currentJitterBufferDelay/currentJitterBufferEmittedCount)*1000
                            val currentJitterBufferDelay =
                                BigDecimal(members["jitterBufferDelay"] as Double)
                            val currentJitterBufferEmittedCount: BigInteger =
                                members["jitterBufferEmittedCount"] as BigInteger
                            // Dividing by a zero count would throw, so the undivided delay in
                            // milliseconds is reported instead.
                            if (currentJitterBufferEmittedCount.toInt() == 0) {
                                currentJitterBufferDelay.multiply(BigDecimal(1000)).toLong()
                            } else {
                                currentJitterBufferDelay.multiply(BigDecimal(1000))
                                    .divide(
                                        BigDecimal(currentJitterBufferEmittedCount),
                                        1,
                                        RoundingMode.HALF_UP
                                    )
                                    .toLong()
                            }
                        } else {
                            //((currentJitterBufferDelay-lastTimeJitterBufferDelay)/(currentJitterBufferEmittedCount-lastTimeJitterBufferEmittedCount)*1000
                            val currentJitterBufferDelay =
                                BigDecimal(members["jitterBufferDelay"] as Double)
                            // With a previous sample, only the interval counts: delay 2.0 s after
                            // 1.5 s, with count 150 after 100, gives 500 / 50 = 10 ms.
                            val lastTimeJitterBufferDelay =
                                BigDecimal(lastRtcStatsMap["jitterBufferDelay"] as Double)
                            val currentJitterBufferEmittedCount: BigInteger =
                                members["jitterBufferEmittedCount"] as BigInteger
                            val lastTimeJitterBufferEmittedCount: BigInteger =
                                lastRtcStatsMap["jitterBufferEmittedCount"] as BigInteger
                            // When no frames were emitted since the last call, the raw delay
                            // difference in milliseconds is used to avoid dividing by zero.
                            if (currentJitterBufferEmittedCount == lastTimeJitterBufferEmittedCount) {
                                currentJitterBufferDelay.subtract(lastTimeJitterBufferDelay)
                                    .multiply(BigDecimal(1000)).toLong()
                            } else {
                            currentJitterBufferDelay.subtract(lastTimeJitterBufferDelay)
                                .multiply(BigDecimal(1000))
                                .divide(
                                    BigDecimal(
                                        currentJitterBufferEmittedCount.subtract(
                                            lastTimeJitterBufferEmittedCount
                                        )
                                    ), 1, RoundingMode.HALF_UP
                                )
                                .toLong()
                            }
                        }
                        statsBean.addProperty("delay", delay)
                        // The delay is stored now, but the emitted count is stored only after the
                        // target delay is computed, because that calculation still needs the
                        // previous count. Storing the count here would make its delta zero.
                        lastRtcStatsMap["jitterBufferDelay"] = members["jitterBufferDelay"] as Double
                        // Uses the same formula and the same first-sample and equal-count cases as
                        // the delay above, with jitterBufferTargetDelay in place of
                        // jitterBufferDelay.
                        val targetDelay: Long = if (!lastRtcStatsMap.containsKey("jitterBufferTargetDelay") ||
                            !lastRtcStatsMap.containsKey("jitterBufferEmittedCount")
                        ) {
                            //(currentJitterTargetBufferDelay/currentJitterBufferEmittedCount)*1000
                            val currentJitterTargetBufferDelay =
                                BigDecimal(members["jitterBufferTargetDelay"] as Double)
                            val currentJitterBufferEmittedCount: BigInteger =
                                members["jitterBufferEmittedCount"] as BigInteger
                            if (currentJitterBufferEmittedCount.toInt() == 0) {
                                currentJitterTargetBufferDelay.multiply(BigDecimal(1000)).toLong()
                            } else {
                                currentJitterTargetBufferDelay.multiply(BigDecimal(1000))
                                    .divide(
                                        BigDecimal(currentJitterBufferEmittedCount),
                                        1,
                                        RoundingMode.HALF_UP
                                    )
                                    .toLong()
                            }
                        } else {
                            //((currentJitterBufferTargetDelay-lastTimeJitterBufferTargetDelay)/(currentJitterBufferEmittedCount-lastTimeJitterBufferEmittedCount)*1000
                            val currentJitterBufferTargetDelay =
                                BigDecimal(members["jitterBufferTargetDelay"] as Double)
                            val lastTimeJitterBufferTargetDelay =
                                BigDecimal(lastRtcStatsMap["jitterBufferTargetDelay"] as Double)
                            val currentJitterBufferEmittedCount: BigInteger =
                                members["jitterBufferEmittedCount"] as BigInteger
                            val lastTimeJitterBufferEmittedCount: BigInteger =
                                lastRtcStatsMap["jitterBufferEmittedCount"] as BigInteger
                            if (currentJitterBufferEmittedCount == lastTimeJitterBufferEmittedCount) {
                                currentJitterBufferTargetDelay.subtract(lastTimeJitterBufferTargetDelay)
                                    .multiply(BigDecimal(1000)).toLong()
                            } else {
                            currentJitterBufferTargetDelay.subtract(lastTimeJitterBufferTargetDelay)
                                .multiply(BigDecimal(1000))
                                .divide(
                                    BigDecimal(
                                        currentJitterBufferEmittedCount.subtract(
                                            lastTimeJitterBufferEmittedCount
                                        )
                                    ), 1, RoundingMode.HALF_UP
                                )
                                .toLong()
                            }
                        }
                        statsBean.addProperty("targetDelay", targetDelay)
                        lastRtcStatsMap["jitterBufferTargetDelay"] =
                            members["jitterBufferTargetDelay"] as Double
                        lastRtcStatsMap["jitterBufferEmittedCount"] =
                            members["jitterBufferEmittedCount"] as BigInteger
                        // Converts jitter from seconds to whole milliseconds by truncation, so
                        // 0.0125 gives 12.
                        val jitter = BigDecimal(members["jitter"] as Double)
                            .multiply(BigDecimal(1000)).toInt()
                        statsBean.addProperty("jitter", jitter)
                        // Packets lost since the previous call, or the cumulative total on the
                        // first call; the casts require packetsLost to be boxed as Int.
                        val lost =
                            if (lastRtcStatsMap.containsKey("packetsLost")) {
                                (members["packetsLost"] as Int) - (lastRtcStatsMap["packetsLost"] as Int)
                            } else {
                                members["packetsLost"] as Int
                            }
                        statsBean.addProperty("lost", lost)
                        lastRtcStatsMap["packetsLost"] = members["packetsLost"] as Int
                        // Frames decoded between calls, or all decoded frames on the first call;
                        // the value is stored under "fps" as this raw count.
                        val fps: Long = if (lastRtcStatsMap.containsKey("framesDecoded")) {
                            (members["framesDecoded"] as Long) - (lastRtcStatsMap["framesDecoded"] as Long)
                        } else {
                            members["framesDecoded"] as Long
                        }
                        statsBean.addProperty("fps", fps)
                        lastRtcStatsMap["framesDecoded"] =
                            members["framesDecoded"] as Long
                        // Bytes received since the previous call, or all bytes on the first call.
                        // The value is narrowed to Int before dividing by 1024, so 2,048,000 bytes
                        // reports 2000.
                        val bitrate: BigInteger = if (lastRtcStatsMap.containsKey("bytesReceived")) {
                            //(currentBytesReceived-lastTimeBytesReceived)/1024
                            val currentBytesReceived = (members["bytesReceived"] as BigInteger)
                            val lastTimeBytesReceived = (lastRtcStatsMap["bytesReceived"] as BigInteger)
                            currentBytesReceived.subtract(lastTimeBytesReceived)
                        } else {
                            members["bytesReceived"] as BigInteger
                        }
                        val bitrateResult = bitrate.toInt() / 1024
                        statsBean.addProperty("bitrate", bitrateResult)
                        lastRtcStatsMap["bytesReceived"] =
                            members["bytesReceived"] as BigInteger
                    }
                }
                // Only candidate pairs in state "succeeded" count. currentRoundTripTime is turned
                // from seconds into milliseconds, so 0.035 gives 35, and with several succeeded
                // pairs the last one processed sets "rtt".
                TextUtils.equals(value.type, "candidate-pair") -> {
                    var isSuccess = false
                    for ((key, value1) in members) {
                        if (TextUtils.equals(key, "state") && TextUtils.equals(value1 as String, "succeeded")) {
                            isSuccess = true
                        }
                    }
                    if (isSuccess) {
                        val rtt = BigDecimal(members["currentRoundTripTime"] as Double)
                            .multiply(BigDecimal(1000)).toInt()
                        statsBean.addProperty("rtt", rtt)
                    }
                }
            }
        }
        // Stamped in Unix seconds, the same unit as client_time in getCloudGameSdkQuality.
        statsBean.addProperty("client_time", System.currentTimeMillis() / 1000)
        return statsBean
    }
}
