package com.valvavia.sly.android.util

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date-time text as the backend writes it ("yyyy-MM-dd HH:mm:ss"), the characters names and
 * search words may not hold, and two checks of the device.
 */
object CommonUtil2 {

    private const val DATE_TIME = "yyyy-MM-dd HH:mm:ss"

    /** The characters a name or keyword may not hold: \ / : * ? " < > | ; */
    private val ILLEGAL_CHARS = charArrayOf('\\', '/', ':', '*', '?', '"', '<', '>', '|', ';')

    fun formatTimestamp(millis: Long): String = SimpleDateFormat(DATE_TIME, Locale.CHINA).format(millis)

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" text, 0 when it does not parse. */
    fun parseDateTime(text: String): Long =
        runCatching { SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(text)?.time }.getOrNull() ?: 0L

    /** As [parseDateTime], also taking a bare date ("yyyy-MM-dd", its midnight). */
    fun parseDate(text: String): Long = parseDateTime(text).takeIf { it != 0L }
        ?: runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text)?.time }.getOrNull() ?: 0L

    /** Milliseconds as "HH:mm:ss" (hours keep counting past 24). */
    fun formatDuration(millis: Long): String {
        val s = (millis / 1000).coerceAtLeast(0)
        return "%02d:%02d:%02d".format(s / 3600, s % 3600 / 60, s % 60)
    }

    fun hasIllegalFileChars(text: String?): Boolean = text != null && text.any { it in ILLEGAL_CHARS }

    fun containsIllegalChars(text: String?): Boolean = hasIllegalFileChars(text)

    fun containsSpecialChars(text: String?): Boolean = hasIllegalFileChars(text)

    fun hasSpecialChar(text: String?): Boolean = hasIllegalFileChars(text)

    fun isAlipayInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** True unless one of this app's processes is in the foreground. */
    @JvmStatic
    fun isAppInBackground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.runningAppProcesses.orEmpty().none {
            it.processName == context.packageName &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }
}
