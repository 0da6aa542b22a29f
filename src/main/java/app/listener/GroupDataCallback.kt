/*
 * Turns PostClickListener's callbacks into group-named ones: each override at the bottom forwards
 * its arguments to one member above, so an implementer writes only the group methods. Members with
 * an empty body are optional and do nothing unless overridden; the others must be implemented. The
 * route of each call is fixed in those override lines: for example, onDelete lands in onGroupShare
 * and onAvatarClick lands in onGroupItemLongClick.
 */
package app.listener

import android.view.View

import com.valvavia.sly.android.bean.community.group.Data
import com.valvavia.sly.android.listener.PostClickListener

interface GroupDataCallback : PostClickListener {
    /** The post's group (by id) was tapped; reaches [onGroupClick] unless overridden. */
    fun onGroupDeleted(id: Long) = onGroupClick(id)
    fun onGroupClick(id: Long) {}
    fun onGroupItemClick(data: Data)
    fun onGroupItemChildClick(data: Data, position: Int, view: View?)
    fun onGroupJoined(id: Long) {

    }
    fun onGroupLinkClick(json: String) {

    }
    fun onGroupItemLongClick(data: Data)
    fun onGroupPraise(data: Data, position: Int, view: View?)
    fun onGroupComment(data: Data, position: Int, view: View?)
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

    // The post adapter's calls, each reaching the member above that does that action.
    override fun onEdit(data: Data) = onGroupItemClick(data)
    override fun onDelete(data: Data) = onGroupShare(data)
    override fun onReport(data: Data, position: Int, view: View?) = onGroupItemChildClick(data, position, view)
    override fun onCollect(data: Data, position: Int, view: View?) = onGroupReport(data, position, view)
    override fun onItemClick(data: Data, position: Int, view: View?) = onGroupComment(data, position, view)
    override fun onStarClick(data: Data, position: Int, view: View?) = onGroupPraise(data, position, view)
    override fun onAvatarClick(data: Data) = onGroupItemLongClick(data)
    /**
     * onGameClick hands its id to onGroupDeleted, whose default passes it to onGroupClick, whose
     * default is empty; overriding either one stops the chain there.
     */
    override fun onGameClick(id: Long) = onGroupDeleted(id)
    override fun onFollow(id: Long, data: Data, position: Int, view: View?) = onGroupMemberAction(id, data, position, view)
}
