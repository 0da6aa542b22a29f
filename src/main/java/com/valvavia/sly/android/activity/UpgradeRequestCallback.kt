/*
 * Reads the version-check server reply and turns it into dialog data for the version-check
 * library, or into null. An internal build takes priority over the normal release. Both paths copy
 * their version details into the dialog bundle and into the in-memory CacheMemoryStaticUtils
 * cache, and setNewestVersionCode then reads the code back from the cache. Every path that returns
 * null, and the request failure too, ends by calling forwardJudgeOneKeyLogin; a returned UIData
 * does not call it here.
 */
package com.valvavia.sly.android.activity

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder
import com.allenliu.versionchecklib.v2.builder.UIData
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.UpgradeBean
import com.valvavia.sly.android.util.SharedPreferenceUtil

class UpgradeRequestCallback(
    private val isSilent: Boolean,
    private val activity: BaseActivity,
    private val showInternalAlways: Boolean,
    private val upgradeKey: String
) :
    RequestVersionListener {
    /**
     * A non-silent check first calls end(-3) on the activity; the login forwarding runs in both
     * modes.
     */
    override fun onRequestVersionFailure(message: String?) {
        if (!isSilent) {
            activity.end(-3)
        }
        activity.forwardJudgeOneKeyLogin()
    }

    /**
     * Both helpers log only when the activity enables logging, then finish every activity through
     * ActivityUtils. The internal-build path registers onForceUpdateCancel and the normal path
     * registers onForceUpdateDismiss.
     */
    companion object {
        fun onForceUpdateCancel(activity: BaseActivity) {
            if (activity.isLoggingEnabled()) {
                LogUtils.d("download", "setForceUpdateListener")
            }
            ActivityUtils.finishAllActivities()
        }

        fun onForceUpdateDismiss(activity: BaseActivity) {
            if (activity.isLoggingEnabled()) {
                LogUtils.d("download", "setForceUpdateListener")
            }
            ActivityUtils.finishAllActivities()
        }
    }

    override fun onRequestVersionSuccess(
        downloadBuilder: DownloadBuilder?,
        result: String?
    ): UIData? {
        // The raw reply is logged before parsing, so it appears even when parsing later fails.
        LogUtils.d("sly-BaseActivity", "onRequestVersionSuccess:$result")
        // Any exception in this block, such as a reply that is not a JSON object or lacks an
        // integer code, is caught below and forwards to login with a null result.
        try {
            if (!isSilent) {
                activity.end(-3)
            }
            val j: JsonElement = JsonParser().parse(result)
            //需要用到json解析的可在此拿到json根对象
            val jsonObject: JsonObject = j.getAsJsonObject()
            val code: Int = jsonObject.get("code").getAsInt()
            if (code == 0) {
                val uiData = UIData.create()
                val data: JsonElement = jsonObject.get("data").getAsJsonObject()
                val bean: UpgradeBean = GsonUtils.fromJson(data.toString(), UpgradeBean::class.java)
                // The "_show" keys record the normal release whenever it is present, even when the
                // internal build is what gets shown.
                if (bean.normal != null) {
                    CacheMemoryStaticUtils.put("new_version_code_show", bean.normal.version)
                    CacheMemoryStaticUtils.put("new_version_name_show", bean.normal.versionName)
                }
                if (bean.other != null) {
                    CacheMemoryStaticUtils.put("is_internal_user", true)
                }
                // The internal build is shown when always requested or when its version differs
                // from the ignored internal version; e.g. ignored 120 and other.version 120 with
                // showInternalAlways false fall through to the normal release.
                if (bean.other != null &&
                    (showInternalAlways || SharedPreferenceUtil.getUpgradeInternalIgnoreVersionCode() != bean.other.version)
                ) {
                    val other: UpgradeBean.Internal = bean.other
                    uiData.versionBundle.putBoolean("isNormal", false)
                    uiData.setTitle("恭喜获得新版本内测资格")
                    uiData.setContent(other.note)
                    uiData.setDownloadUrl(other.downUrl)
                    val allowSkip: Boolean = other.allowSkip
                    uiData.versionBundle.putBoolean("allowSkip", allowSkip)
                    CacheMemoryStaticUtils.put("allow_skip", allowSkip)
                    uiData.versionBundle.putString("versionName", other.versionName)
                    CacheMemoryStaticUtils.put("new_version_name", other.versionName)
                    uiData.versionBundle.putInt("version", other.version)
                    CacheMemoryStaticUtils.put("new_version_code", other.version)
                    uiData.versionBundle.putInt("packageType", other.packageType)
                    uiData.versionBundle.putInt("dwlType", other.dwlType)
                    // Reads back the code just stored under "new_version_code", so the builder
                    // gets other.version as a nullable Int.
                    downloadBuilder?.setNewestVersionCode(
                        CacheMemoryStaticUtils.get("new_version_code") as Int?
                    )
                    // Without allowSkip the force-update handler is registered; both handlers end
                    // in the same ActivityUtils.finishAllActivities() call.
                    if (!allowSkip) {
                        downloadBuilder?.setForceUpdateListener { onForceUpdateCancel(activity) }
                    }
                } else {
                    // Also reached when an internal build exists but was skipped; with no normal
                    // release there is nothing to show.
                    if (bean.normal == null) {
                        activity.forwardJudgeOneKeyLogin()
                        return null //直接就跳过了
                    } else {
                        //如果获的的版本是用户已经查看忽略过的版本则不再提示
                        val normal: UpgradeBean.Normal = bean.normal
                        uiData.versionBundle.putBoolean("isNormal", true)
                        uiData.setTitle("发现新版本")
                        uiData.setContent(normal.note)
                        uiData.setDownloadUrl(normal.downUrl)
                        val allowSkip: Boolean = normal.allowSkip
                        uiData.versionBundle.putBoolean("allowSkip", allowSkip)
                        CacheMemoryStaticUtils.put("allow_skip", allowSkip)
                        uiData.versionBundle.putString("versionName", normal.versionName)
                        CacheMemoryStaticUtils.put("new_version_name", normal.versionName)
                        uiData.versionBundle.putInt("version", normal.version)
                        CacheMemoryStaticUtils.put("new_version_code", normal.version)
                        uiData.versionBundle.putInt("packageType", normal.packageType)
                        uiData.versionBundle.putInt("dwlType", normal.dwlType)
                        downloadBuilder?.setNewestVersionCode(
                            CacheMemoryStaticUtils.get("new_version_code") as Int?
                        )
                        // Without allowSkip the force-update handler is set and the dialog is
                        // returned, even in silent mode.
                        if (!allowSkip) {
                            downloadBuilder?.setForceUpdateListener { onForceUpdateDismiss(activity) }
                        } else {
                            //非强制更新时，如果版本相同，则直接跳过
                            if (isSilent) {
                                val showVersion = SharedPreferenceUtil.getUpgradeIgnoreVersionCode(upgradeKey)
                                val newVersion = CacheMemoryStaticUtils.get<Any>("new_version_code")
                                if (newVersion is Int && showVersion == newVersion) {
                                    activity.forwardJudgeOneKeyLogin()
                                    return null
                                }
                            }
                        }
                    }
                }
                return uiData
            } else {
                // Any non-zero code clears the "is_new_version" flag; a non-silent check also
                // shows the R.string.new_version toast.
                CacheMemoryStaticUtils.remove("is_new_version")
                if (!isSilent) {
                    activity.showToast(
                        activity.getResources().getString(R.string.new_version),
                        R.mipmap.icon_tips_success
                    )
                }
                activity.forwardJudgeOneKeyLogin()
                return null
            }
        } catch (e: Exception) {
            activity.forwardJudgeOneKeyLogin()
            return null
        }
    }
}
