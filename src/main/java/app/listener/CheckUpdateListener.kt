package app.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/** Changes of the checked items of a choose list; implementers override the ones they follow. */
interface CheckUpdateListener {
    fun onItemClick(position: Int) {}
    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}
    fun onCheckUpdate(position: Int) {}
    fun onCheckChanged(position: Int) {}
    fun onCheckCleared(fragmentPosition: Int) {}
    fun onCheckCountChanged(count: Int) {}
    fun onCheckedCountChanged(count: Int) {}
    fun onFanItemSelected(position: Int) {}
    fun onFollowItemSelected(position: Int) {}
    fun selectFanItem(position: Int) {}
    fun selectFollowItem(position: Int) {}
}
