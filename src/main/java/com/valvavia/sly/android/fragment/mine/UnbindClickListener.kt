/*
 * Opens a second, explicit confirmation popup when the unbind button of the long-press popup is
 * tapped, and passes the same fragment, adapter and position on to DeleteConfirmListener, which
 * sends the actual request.
 */
package com.valvavia.sly.android.fragment.mine

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.CommonPopupV2
import app.listener.ViewClickListener

class UnbindClickListener(
    private val fragment: IntimateFriendFragment,
    private val adapter: FriendAdapter,
    private val position: Int
) : ViewClickListener() {
    override fun onViewClick(view: View?) {
        if (view?.id == R.id.unbind) {
            CommonPopupV2(
                ActivityUtils.getTopActivity(),
                "解绑亲密关系",
                "解绑后你与Ta亲密关系的所有数据将被清空，确定要解绑吗？",
                "取消", "解绑"
            ).apply {
                setClickListener(DeleteConfirmListener(fragment, adapter, position))
                showPopup()
            }
        }
    }
}
