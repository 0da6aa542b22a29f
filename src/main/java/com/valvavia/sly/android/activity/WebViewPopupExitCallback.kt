/*
 * Runs as a no-argument callback in which only popup type 2 pushes the gameStartPayExit scene with
 * the possibly null game id.
 */
package com.valvavia.sly.android.activity

internal class WebViewPopupExitCallback(
    private val popupType: Int, private val baseActivity: BaseActivity,
    private val gameId: Long?,
) : () -> Unit {

    override fun invoke() {
        if (popupType == 2)
            BaseActivity.getScenePushHelperOf(baseActivity).pushScene("gameStartPayExit", gameId)
    }

}
