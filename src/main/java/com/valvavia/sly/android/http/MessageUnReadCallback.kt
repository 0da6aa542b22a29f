/*
 * Handles an unread message count response in two steps. It first caches the total in process
 * memory, then hands the item to the message center or main screen.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.bean.MessageUnReadBean
import com.valvavia.sly.android.fragment.MessageCenterFragment
import com.valvavia.sly.android.fragment.MessageCenterNewFragment
import com.valvavia.sly.android.util.AppUtil

class MessageUnReadCallback(baseView: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<MessageUnReadBean>>(baseView, requestCode) {

    override fun onSuccess(item: ResponseItem<MessageUnReadBean>?, baseView: BaseView?) {

        // The total is only cached when data is present. For example, if getUnReadCount gives 3
        // and the comment, fans, praise and notice counts are 2, 0, 1 and 4, the cached total is
        // 10.
        item?.data?.run {
            CacheMemoryStaticUtils.put(
                "CATCH_MEMORY_SLY_MSG_UNREAD_NUM",
                AppUtil.getUnReadCount(this) + commentUnReadCount + fansUnReadCount
                        + praiseUnReadCount + noticeUnReadCount
            )
        }

        // Views are called even when item or its data is null, so each handler must accept null.
        when (baseView) {
            is MessageCenterNewFragment -> baseView.updateUnReadCounts(item)
            is MainActivity -> baseView.handleMessageUnread(item)
            is MessageCenterFragment -> baseView.updateUnreadCounts(item)
        }
    }
}
