/*
 * Confirms a comment deletion. A click on the OK button asks HttpUtil to delete the comment by its
 * id, also passing the bean and the detail activity. Clicks on other views are ignored.
 */
package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean
import com.valvavia.sly.android.http.HttpUtil

class CommentDeleteConfirmListener(
    private val activity: CommentDetailActivity,
    private val bean: GameCommentReplyListBean.CommentBean
) : ClickListener {
    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.btn_ok) {
            HttpUtil.deleteComment(
                activity,
                bean.id,
                bean
            )
        }
    }
}
