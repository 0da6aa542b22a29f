package app.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Changes of the checked items of a choose list; implementers override the ones they follow. A tap on a row of
 * the follows list comes as onItemClick, of the fans or friends list as onCheckUpdate; pickers that answer a tap
 * as onFollowItemSelected/onFanItemSelected (or selectFollowItem/selectFanItem) hear it through these defaults.
 */
interface CheckUpdateListener {
    fun onItemClick(position: Int) = onFollowItemSelected(position)
    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}
    fun onCheckUpdate(position: Int) = onFanItemSelected(position)
    fun onCheckChanged(position: Int) {}
    fun onCheckCleared(fragmentPosition: Int) {}
    fun onCheckCountChanged(count: Int) {}
    fun onCheckedCountChanged(count: Int) {}
    fun onFanItemSelected(position: Int) = selectFanItem(position)
    fun onFollowItemSelected(position: Int) = selectFollowItem(position)
    fun selectFanItem(position: Int) {}
    fun selectFollowItem(position: Int) {}
}
