/*
 * Bottom sheet of follow actions: it binds its layout, shows or hides the remark row and its
 * divider from showRemark, labels the special-follow row from special, and sends clicks on all
 * four rows to this popup's own click handling.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.PopupFollowsBinding

/**
 * 关注操作弹窗
 */
class FollowsPopupView(context: Context,
                       var showRemark: Boolean = false) : BaseBottomPopupView(context, true) {
    var special = true
    private var binding: PopupFollowsBinding? = null

    /**
     * showRemark and special are read only here, so they must be set before the popup is created;
     * later changes don't update the views.
     */
    override fun onCreate() {
        super.onCreate()
        binding = PopupFollowsBinding.bind(popupImplView)
        val visibility = if (showRemark) View.VISIBLE else View.GONE
        binding?.remark?.visibility = visibility
        binding?.remarkLine?.visibility = visibility

        binding?.specialFollows?.text = context.getString(
            R.string.st_special_follows,
            if (special) "移出" else "加入"
        )
        binding?.specialFollows?.setOnClickListener(this)
        binding?.cancelFollows?.setOnClickListener(this)
        binding?.remark?.setOnClickListener(this)
        binding?.cancel?.setOnClickListener(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_follows
    }
}
