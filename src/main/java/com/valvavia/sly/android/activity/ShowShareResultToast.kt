/*
 * Runs after SendShareMessagesTask finishes and shows a success toast that reads "shared" for type
 * 0 and "invited" otherwise.
 */
package com.valvavia.sly.android.activity

import com.valvavia.sly.android.R

class ShowShareResultToast(private val task: SendShareMessagesTask) : Runnable {

    override fun run() {
        if (task.type == 0) {
            task.activity.showIconToast("分享成功",R.mipmap.icon_tips_success)
        } else {
            task.activity.showIconToast("邀请成功",R.mipmap.icon_tips_success)
        }
    }
}
