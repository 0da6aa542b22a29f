/*
 * Turns the loaded game logo into a pinned shortcut: the bitmap becomes an icon bundle carrying
 * the game name and a deep-link URI with the game id and game_start=true, which
 * ShortcutHelper.sendPinShortcut receives together with the game id.
 */
package com.valvavia.sly.android.activity

import android.graphics.Bitmap
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmapOrNull
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.helper.ShortcutHelper

class ShortcutIconListener(
    private val popup: CommonPopupV2,
    private val activity: GameDetailActivity,
) : RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean,
    ): Boolean {
        // Returning false lets Glide carry on with its normal failure handling; no shortcut is
        // made.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Boolean {
        // A null resource falls back to the launcher icon; if that also cannot become a bitmap,
        // nothing is pinned.
        val bitmap = resource ?: popup.resources.getDrawable(R.mipmap.ic_launcher).toBitmapOrNull()
        if (bitmap == null) {
            return false
        }

        val helper = ShortcutHelper
        val id = activity.gameId
        // 给快捷方式添加额外的数据
        val extra = IconCompat.createWithBitmap(bitmap).toBundle().apply {
            putString("shortcutName", activity.gameDetail?.name)
            putString(
                "shortcutUri",
                "sampleapp://" + popup.resources.getString(R.string.host_route) +
                        "?Dyaction=game&GameID=" + activity.gameId + "&game_start=true"
            )
        }
        helper.sendPinShortcut(id, extra)

        // Returning true tells Glide the resource was handled, so the target does not receive it.
        return true
    }
}
