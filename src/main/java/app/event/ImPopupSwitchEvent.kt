package app.event

import com.valvavia.sly.android.dialog.IMPopup
import com.valvavia.sly.android.event.MessageEvent

/**
 * 功能：im界面开关
 */
data class ImPopupSwitchEvent(
    val type: IMPopup.Type,
    val sessionId: String? = null
) : MessageEvent()
