/*
 * After a remark update succeeds, caches the remark for userId locally, shows it on the requesting
 * screen and posts a RefreshRemarkEvent.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.ChatSettingActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.db.RemarkDBInfo
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.event.RefreshRemarkEvent
import com.valvavia.sly.android.fragment.im.ContactsFragment
import com.valvavia.sly.android.fragment.im.P2PChatFragment
import org.greenrobot.eventbus.EventBus
import org.xutils.ex.DbException

class RemarkUpdateCallback(target: BaseView, requestCode: Int, private val userId: Long, private val remark: String) : BaseHttpCallback<ResponseItem<Any>>(target, requestCode) {

    @Throws(DbException::class)
    override fun onSuccess(item: ResponseItem<Any>?, target: BaseView?) {
        //更新本地缓存
        val remarkDBManager = RemarkDBManager.getInstance()
        // If RemarkDBManager has no instance, the cache write is skipped but the views and the
        // event below still run. A DbException thrown by save leaves onSuccess before either of
        // them.
        if (remarkDBManager != null) {
            val data = RemarkDBInfo()
            data.userID = userId
            // Only the cached copy is trimmed. For " Ann ", the database gets "Ann" while the
            // views below receive " Ann ".
            data.remark = remark.trim()
            remarkDBManager.save(data)
        }

        // The checks run in order, and only ContactsFragment is also given userId.
        if (target is ContactsFragment) {
            target.updateRemark(userId, remark)
        } else if (target is PersonalPageActivity) {
            target.setRemarkText(remark)
        } else if (target is ChatSettingActivity) {
            target.setRemarkText(remark)
        }

        //刷新备注名
        EventBus.getDefault().post(RefreshRemarkEvent(P2PChatFragment::class.java))
    }

}
