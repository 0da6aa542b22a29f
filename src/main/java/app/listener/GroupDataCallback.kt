package app.listener

import android.view.View

import com.valvavia.sly.android.bean.community.group.Data

/**
 * Members with empty bodies are optional, and the rest must be implemented.
 */
interface GroupDataCallback {
    fun onGroupDeleted(id: Long) {

    }
    fun onGroupItemClick(data: Data)
    fun onGroupItemChildClick(data: Data, position: Int, view: View?)
    fun onGroupJoined(id: Long) {

    }
    fun onGroupLinkClick(json: String) {

    }
    fun onGroupItemLongClick(data: Data)
    fun onGroupPraise(data: Data, position: Int, view: View?)
    fun onGroupComment(data: Data, position: Int, view: View?)
    /**
     * The default is a no-op, so member actions are ignored unless overridden.
     */
    fun onGroupMemberAction(
        id: Long,
        dataBean: Data,
        position: Int,
        view: View?,
    ) {

    }
    fun onGroupShare(data: Data)
    fun onGroupReport(data: Data, position: Int, view: View?)
    fun onGroupUrlClick(json: String) {

    }
}
