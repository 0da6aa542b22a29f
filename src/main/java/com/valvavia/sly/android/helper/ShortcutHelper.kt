/*
 * Builds a launcher pin shortcut for a game from a Bundle of arguments. If a pinned shortcut with
 * the same id already exists, it updates that one in place; otherwise it asks the launcher to pin
 * a new one. The shortcut id and the PendingIntent request code both come from the numeric id and
 * the Type, so one game maps to one shortcut.
 */
package com.valvavia.sly.android.helper

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.ToastUtil
import java.lang.ref.WeakReference

object ShortcutHelper {
    val TAG = "ShortcutHelper"

    /**
     * Holds the application context taken when the object is first initialized; if the reference
     * has been cleared, sendPinShortcut silently does nothing.
     */
    private val contextRef = WeakReference<Context>(Utils.getApp())

    /**
     * Renaming the getter keeps it from clashing on the JVM with the explicit getIconSize function
     * below.
     */
    @get:JvmName("iconSizeValue")
    val iconSize: Pair<Int, Int>
        get() {
            val length = SizeUtils.dp2px(42.6f)
            return length to length
        }

    fun getIconSize(): Pair<Int, Int> = iconSize

    enum class Type {
        GAME,
    }

    fun sendPinShortcut(id: Long, args: Bundle, type: Type = Type.GAME) {
        contextRef.get()?.let { context ->
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                val shortcutId = buildShortcutId(id, type)
                val shortcutList = ShortcutManagerCompat.getShortcuts(
                    context, ShortcutManagerCompat.FLAG_MATCH_PINNED
                )
                val findPinnedShortcut = shortcutList.find {
                    Log.i(TAG, "getShortcuts ${it.id}_${it.shortLabel}")
                    it.isPinned && it.id == shortcutId
                }
                // The label falls back to the app name when "shortcutName" is missing. The icon is
                // the launcher icon unless the bundle holds an int under "type", in which case the
                // bundle is read as a serialized IconCompat.
                val shortcut = ShortcutInfoCompat.Builder(context, shortcutId)
                    .setAlwaysBadged()
                    .setShortLabel(args.getString("shortcutName") ?: AppUtils.getAppName())
                    .setIcon(
                        if (args.getInt("type", -1) == -1) {
                            IconCompat.createWithResource(context, R.mipmap.ic_launcher)
                        } else {
                            IconCompat.createFromBundle(args)
                        }
                    )
                    .setIntent(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(args.getString("shortcutUri"))
                        )
                    )
                    .build()
                Log.i(
                    TAG,
                    "sendPinShortcut ${findPinnedShortcut?.id}_${findPinnedShortcut?.shortLabel} ---> ${shortcut.id}_${shortcut.shortLabel}"
                )
                // An existing pin is swapped in the fetched list and pushed back with
                // updateShortcuts, which changes its label, icon and intent without a new pin
                // dialog.
                if (findPinnedShortcut != null) {
                    shortcutList.remove(findPinnedShortcut)
                    shortcutList.add(shortcut)
                    ShortcutManagerCompat.updateShortcuts(context, shortcutList)
                } else {
                    val resultIntent = ShortcutManagerCompat.createShortcutResultIntent(
                        context, shortcut
                    );
                    // The launcher sends this broadcast with the result intent once pinning
                    // succeeds; a per-game request code keeps FLAG_UPDATE_CURRENT from overwriting
                    // another game's pending intent.
                    val successCallback = PendingIntent.getBroadcast(
                        context, getRequestCode(id, type), resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    ShortcutManagerCompat.requestPinShortcut(
                        context, shortcut, successCallback.intentSender
                    )
                }
                // Shown right after either branch, before the launcher reports whether pinning
                // went through.
                ToastUtil.showToast("已为你添加游戏至手机桌面，\n如未添加成功，请检查手机权限")
            } else {
                Log.e(TAG, "sendPinShortcut not support")
            }
        }
    }

    fun buildShortcutId(id: Long, type: Type): String {
        // Example: id 42 with GAME gives "GAME_42".
        return "${type.name}_$id"
    }

    fun getRequestCode(id: Long, type: Type): Int {
        // Example: id 42 with GAME (ordinal 0) gives 42.
        return id.plus(type.ordinal).toInt()
    }
}
