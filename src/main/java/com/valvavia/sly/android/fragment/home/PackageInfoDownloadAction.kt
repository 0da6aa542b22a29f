/*
 * No-arg action that starts a download through DownloadHelper. It fills the game id, name and icon
 * from the fragment's current hybrid, and the URL, size, version and package name from the package
 * info.
 */
package com.valvavia.sly.android.fragment.home

import androidx.fragment.app.FragmentActivity
import com.valvavia.sly.android.bean.GameInfoExt
import com.valvavia.sly.android.bean.GamePackageInfo
import com.valvavia.sly.android.helper.DownloadHelper

class PackageInfoDownloadAction(
    private val that: FragmentActivity,
    private val fragment: MobileGameAreaFragment,
    private val info: GamePackageInfo)
    : Function0<Unit> {
    override fun invoke() {
        DownloadHelper.startDownload(that, GameInfoExt().apply {
            // These fields are read when invoke runs; a null hybrid yields id 0 and an empty name
            // and icon.
            gameId = fragment.currentHybrid?.id ?: 0L
            gameName = fragment.currentHybrid?.name ?: ""
            gameIcon = fragment.currentHybrid?.logo ?: ""
            downloadUrl = info.downUrl
            convertFileSize = info.downSize
            version = info.version
            packageName = info.pkgName
        })
    }
}
