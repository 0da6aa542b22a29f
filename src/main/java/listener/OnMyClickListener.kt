package listener

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.bean.RoomAvatarInfoBean

/** The clicks a user card or list row reports; each implementer overrides the ones it handles. */
interface OnMyClickListener : ClickListener {
    override fun onClick(v: View?) {}
    fun onItemClick(dataBean: RoomAvatarInfoBean) {}
    fun onEnterClick(dataBean: RoomAvatarInfoBean) {}
    fun onSpecialFollowClick(dataBean: RoomAvatarInfoBean) {}
    fun onUnfollowClick(dataBean: RoomAvatarInfoBean) {}
}
