/*
 * Static helpers for downloading game APKs with Aria. startDownload parses the game's size text
 * with parseSizeToBytes, checks free space, then enqueues the URL to the download dir plus
 * packageName.apk and stores the whole GameInfoExt as JSON in the task's extend field.
 * findTaskByPackage and parseGameInfo read that JSON back to match tasks to packages, and
 * getApkPath rebuilds the same path. requestStoragePermission shows an explanatory float window
 * while PermissionX prompts, and onPermissionResult hides it before running the callback or
 * showing a tip.
 */
package com.valvavia.sly.android.helper

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.util.FileUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.MineGameInstallActivity
import com.valvavia.sly.android.bean.GameInfoExt
import com.valvavia.sly.android.util.AppStorage
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ToastHelper
import com.permissionx.guolindev.PermissionX
import java.util.regex.Pattern

class DownloadHelper {
    companion object {

        fun getApkPath(gameInfoExt: GameInfoExt?): String {
            // Returns an empty string for null input. The path must stay identical to the one
            // built in startDownload so both point at the same file.
            if (gameInfoExt == null) return ""
            return AppStorage.getDownloadDir() + gameInfoExt.packageName + ".apk"
        }

        fun findTaskByPackage(packageName: String?): Pair<DownloadEntity, GameInfoExt>? {
            // The companion object is the Aria receiver, and a null task list gives null.
            val taskList = Aria.download(this).taskList ?: return null
            for (downloadEntity in taskList) {
                val gameInfoExt = parseGameInfo(downloadEntity)
                // The first task whose extend JSON parses and whose package name matches exactly
                // (case-sensitive) is returned.
                if (gameInfoExt != null && gameInfoExt.packageName == packageName) {
                    return Pair(downloadEntity, gameInfoExt)
                }
            }
            return null
        }

        fun parseGameInfo(downloadEntity: DownloadEntity?): GameInfoExt? {
            // Any exception while parsing the extend field yields null, so findTaskByPackage skips
            // tasks with malformed data.
            return try {
                GsonUtils.fromJson(downloadEntity?.str, GameInfoExt::class.java)
            } catch (e: Exception) {
                null
            }
        }

        fun parseSizeToBytes(sizeStr: String): Long {
            // Takes the first decimal number in the text, and the unit is whatever directly
            // follows it, uppercased and matched exactly. For example, "1.5MB" gives 1.5*1024*1024
            // = 1572864. A missing number or any other unit text gives 0.
            val pattern = Pattern.compile("[0-9]+([.][0-9]+)?")
            val m = pattern.matcher(sizeStr)
            var result: Long = 0
            if (m.find()) {
                val numStr = m.group()
                if (numStr.isNotEmpty()) {
                    val unit = sizeStr.substringAfter(numStr).uppercase()
                    // toLong truncates the fraction, so "1.5K" gives 1536.
                    result = when (unit) {
                        "K", "KB" -> (numStr.toDouble() * 1024).toLong()
                        "M", "MB" -> (numStr.toDouble() * 1024 * 1024).toLong()
                        "G", "GB" -> (numStr.toDouble() * 1024 * 1024 * 1024).toLong()
                        else -> 0
                    }
                }
            }
            return result
        }

        /**
         * Uppercases the name, removes every V and dot, then parses the rest: "v1.2.3" gives 123.
         * Leftover non-digits or an empty result print the trace and return 0.
         */
        fun parseVersionCode(versionName: String): Long {
            try {
                val upper = versionName.uppercase()
                val noV = upper.replace("V", "")
                val noDots = noV.replace(".", "")
                return noDots.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
                return 0
            }
        }

        fun isPackageInstalled(packageName: String?): Boolean {
            if (packageName == null) return false
            val pm = Utils.getApp().packageManager
            // From API 23 only packages with a launcher activity are found, through
            // queryIntentActivities with MATCH_ALL; older versions scan every installed package.
            // Both branches compare names ignoring case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                val apps = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL)

                for (app in apps) {
                    if (app.activityInfo.packageName.equals(packageName, ignoreCase = true)) {
                        return true
                    }
                }
            } else {
                val packs = pm.getInstalledPackages(0)
                for (pi in packs) {
                    if (pi.packageName.equals(packageName, ignoreCase = true)) {
                        return true
                    }
                }
            }
            return false
        }

        fun requestStoragePermission(
            context: FragmentActivity,
            granted: (() -> Unit)
        ) {
            // The float window appears only when either storage permission is missing. The request
            // below runs in every case, and onPermissionResult hides the window again.
            if (!PermissionX.isGranted(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                || !PermissionX.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                val title: String = context.getString(R.string.permission_storage_float_title)
                val content: String = context.getString(R.string.permission_storage_float_desc)
                AppUtil
                    .showMsgFloatWindow(
                        title,
                        content
                    )
            }
            PermissionX.init(context)
                .permissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .request { allGranted, grantedList, deniedList ->
                    onPermissionResult(granted, allGranted, grantedList, deniedList)
                }
        }

        private fun onPermissionResult(
            success: (() -> Unit),
            allGranted: Boolean,
            grantedList: List<String>,
            deniedList: List<String>
        ) {
            // The window is hidden on every result, including when it was never shown.
            AppUtil.hideMsgFloatWindow()
            when {
                allGranted -> {
                    success()
                }

                else -> {
                    // When any permission is denied, only this tip is shown and the granted
                    // callback is not run.
                    ToastHelper.showUnusualTip("下载游戏需要您的存储权限哦～")
                }
            }
        }

        fun startDownload(
            context: Context,
            gameInfoExt: GameInfoExt?,
            showInstallList: Boolean = false
        ): Long {
            // Returns -1 for null game info, 0 when the space check fails, and otherwise the id of
            // the created Aria task.
            if (gameInfoExt == null) return -1
            var id: Long = 0
            // 判断内存空间够不够
            val fileSize = parseSizeToBytes(gameInfoExt.convertFileSize)
            if (FileUtil.checkMemorySpace(AppStorage.getDownloadDir(), fileSize)) {
                // The extend field carries the full GameInfoExt JSON that parseGameInfo reads
                // back, and the file path matches getApkPath.
                id = Aria.download(this).load(gameInfoExt.downloadUrl)
                    .setFilePath(AppStorage.getDownloadDir() + gameInfoExt.packageName + ".apk")
                    .setExtendField(GsonUtils.toJson(gameInfoExt))
                    .create()
                if (showInstallList) {
                    // Checking the top activity avoids opening a second install list on top of an
                    // existing one.
                    val currentActivity: Activity? = ActivityUtils.getTopActivity()
                    if (currentActivity is MineGameInstallActivity) {
                        // 当前已在安装列表页，无需再打开
                    } else {
                        MineGameInstallActivity.start(context)
                    }
                }
            } else {
                ToastHelper.showUnusualTip("内存不足，无法下载游戏哦～")
            }
            return id
        }


    }
}
