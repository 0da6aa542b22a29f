/*
 * Starts a game download when invoked, merging the fragment's current hybrid game with the given
 * package info into a GameInfoExt for GameDownloadHelper. Being a function type, it can be passed
 * wherever a no-argument callback is expected.
 */
package com.valvavia.sly.android.fragment.home

import androidx.fragment.app.FragmentActivity

import com.valvavia.sly.android.bean.GameInfoExt
import com.valvavia.sly.android.bean.GamePackageInfo
import com.valvavia.sly.android.bean.RecommendHybridBean
import com.valvavia.sly.android.helper.GameDownloadHelper

internal class GameDownloadAction(
    private val activity: FragmentActivity,
    private val fragment: MobileGameAreaFragment,
    private val gamePackageInfo: GamePackageInfo
) :
    () -> Unit {
    override fun invoke() {
        startDownload()
    }

    // Builds the download entry from the selected hybrid game and the fetched package info.
    private fun startDownload() {
        val gameInfoExt =
            GameInfoExt().apply {
                // hybridsBean is read at invoke time, not construction; if it is null then, id,
                // name and icon fall back to 0 and empty strings.
                gameId = fragment.hybridsBean?.id ?: 0
                gameName = fragment.hybridsBean?.name ?: ""
                gameIcon = fragment.hybridsBean?.logo ?: ""
                downloadUrl = gamePackageInfo.downUrl
                convertFileSize = gamePackageInfo.downSize
                version = gamePackageInfo.version
                packageName = gamePackageInfo.pkgName
            }
        GameDownloadHelper.downloadGame(activity, gameInfoExt)
    }
}
