/*
 * When the web popup closes, requests a "gameStartPayExit" scene push for gameId through the
 * helper's ScenePushHelper, only when popupType is 2. Other types do nothing.
 */
package com.valvavia.sly.android.helper

/**
 * 关闭Web弹窗时执行。
 */
class WebViewPopupExitAction(
    private val popupType: Int,
    private val helper: SendGiftHelper,
    private val gameId: Long?
) : () -> Unit {

    override fun invoke() {
        if (popupType == 2) {
            helper.getScenePushHelper().requestScenePush("gameStartPayExit", gameId)
        }
    }

}
