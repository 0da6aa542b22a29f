/*
 * Turns a successful message service request into three MessageNewReadEvent posts on the default
 * EventBus, each tagged with one of three screen classes.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.bean.MessageServiceListBean
import com.valvavia.sly.android.event.MessageNewReadEvent
import com.valvavia.sly.android.fragment.MessageCenterFragment
import com.valvavia.sly.android.fragment.MessageCenterNewFragment
import org.greenrobot.eventbus.EventBus

/**
 * 消息服务列表回调
 */
class MessageServiceListCallback(
    target : BaseView,
    requestCode: Int
) : BaseHttpCallback<ResponseItem<MessageServiceListBean>?>(target, requestCode){
    override fun onSuccess(
        response: ResponseItem<MessageServiceListBean>?,
        target: BaseView?
    ) {
        // Neither response nor target is read, and the three events go out in this fixed order on
        // every call.
        EventBus.getDefault().post(MessageNewReadEvent(MessageCenterNewFragment::class.java))
        EventBus.getDefault().post(MessageNewReadEvent(MessageCenterFragment::class.java))
        EventBus.getDefault().post(MessageNewReadEvent(MainActivity::class.java))
    }

}
