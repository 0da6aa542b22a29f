/*
 * Handles clicks in a confirm dialog. Only the OK button sends a delete-reply request for the
 * captured comment, passing whether the activity shows a post. A null view or any other button
 * does nothing.
 */
package com.valvavia.sly.android.activity

import android.view.View
import app.listener.OnDialogClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean
import com.valvavia.sly.android.http.HttpUtil

class DeleteReplyConfirmClickListener(
    private val activity: ReplyListActivity,
    private val bean: GameCommentReplyListBean.CommentBean
) : OnDialogClickListener {
    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_ok) {
            HttpUtil.requestDeleteReply(
                    activity,
                    bean.id,
                    bean,
                    activity.isPost(),
                    1
            )
        }
    }

}
