/*
 * Suspends while fetching the room's shared archive list, then stores it on GameHelp.
 */
package com.valvavia.sly.android.common.game

import com.valvavia.sly.android.http.HttpUtilV2

suspend fun GameHelp.loadArchiveData() {
    val list = HttpUtilV2.fetchArchiveData(roomId)
    setShareArchiveList(list)
}
