/*
 * Binds each SocietySignUsers entry to a row. The avatar loads through GlideImageLoader, the frame
 * is drawn from avatarFrame and status, and the nickname comes from a stored remark or falls back
 * to the display name.
 */
package com.valvavia.sly.android.adapter.society

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.SocietySignListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.view.widget.Avatar

class SocietySignListAdapter(
    layoutResId: Int,
    data: MutableList<SocietySignListBean.SocietySignUsers>?
) : BaseQuickAdapter<SocietySignListBean.SocietySignUsers, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: SocietySignListBean.SocietySignUsers) {
        item.userProfile?.status?.toInt()
        val iconView: Avatar? =
            holder.getViewOrNull<Avatar>(R.id.avatar)
        // The userProfile may be null. The row is then still bound, with null passed as the
        // avatar, frame, status, id and name.
        GlideImageLoader.getInstance().load(
            context,
            item.userProfile?.avatar,
            iconView?.getView<ImageView>(256),
            R.drawable.place_holder_avatar
        )
        iconView?.loadFrame(item.userProfile?.avatarFrame, item.userProfile?.status)

        // When RemarkDBManager.getInstance() returns null, no remark lookup happens and null is
        // passed as the text.
        holder.setText(
            R.id.nick_name,
            RemarkDBManager.getInstance()
                ?.getRemarkOrDefault(item.userProfile?.id, item.userProfile?.displayName)
        )
    }
}
