package com.valvavia.sly.android.activity

import android.text.TextUtils
import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.CommonInputPopup
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.sdk.bean.VbBean
import com.valvavia.sly.android.util.ToastUtil

/**
 * View click listener for the "set VK name" input popup.
 * Validates that the name is not empty, then updates the VK name via API if changed.
 *
 * @param popup The CommonInputPopup instance containing the user's input text
 * @param bean The VK bean being renamed
 * @param activity The parent [SelectVkActivity] passed to [HttpUtil.setVkName]
 */
class CommonInputClickListener(
    private val popup: CommonInputPopup,
    private val bean: VbBean,
    private val activity: SelectVkActivity
) : ViewClickListener() {

    override fun onViewClick(v: View?) {
        // Only the OK button acts. An empty name shows a tip and leaves the popup open.
        if (v?.id == R.id.btn_ok) {
            //edit name
            if (TextUtils.isEmpty(popup.getMessagetext())) {
                ToastUtil.showUnusualTip("请输入按键名称")
                return
            }

            // An unchanged name sends no request, but the popup still closes.
            if (!TextUtils.equals(bean.name, popup.getMessagetext())) {
                HttpUtil.setVkName(
                    activity,
                    bean.gameId, bean.configId, bean.mode,
                    popup.getMessagetext()
                )
            }
            // Closes before the request returns, so a failed rename does not reopen it.
            popup.dismiss()
        }
    }
}
