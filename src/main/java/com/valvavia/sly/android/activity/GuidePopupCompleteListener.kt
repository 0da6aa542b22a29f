/*
 * Marks a guide popup as done for the current user once it is dismissed, and for some guide types
 * also announces that the guide's action should run. The wrapped event must be a GuidePopupEvent,
 * since every read of its type casts it and a different event would throw when the popup closes.
 */
package com.valvavia.sly.android.activity

import android.util.Log
import com.blankj.utilcode.util.CacheDiskUtils
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.event.GuideActionEvent
import com.valvavia.sly.android.event.GuidePopupEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.util.AppUtil
import com.lxj.xpopup.interfaces.SimpleCallback
import org.greenrobot.eventbus.EventBus

/**
 * 按用户记录引导弹窗已完成，类型 3..7 时发送引导动作事件
 */
class GuidePopupCompleteListener(private val event: MessageEvent) : SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView?) {
        val user = AppUtil.getCurrentUser()
        // The cache key joins the user id and the popup type, so each user keeps separate
        // completion marks; with no current user the template writes "null" into the key.
        CacheDiskUtils.getInstance().put("${user?.uid}_guide_popup_${(event as GuidePopupEvent).type}", "1")
        Log.i("GuidePopup", "type ${(event as GuidePopupEvent).type} completed")
        // The range is inclusive: type 3 or 7 posts a GuideActionEvent, while type 2 or 8 is only
        // recorded.
        val isGuideType =
            (event as GuidePopupEvent).type >= 3 && (event as GuidePopupEvent).type <= 7
        if (isGuideType)
            EventBus.getDefault().post(GuideActionEvent((event as GuidePopupEvent).type))
    }
}
