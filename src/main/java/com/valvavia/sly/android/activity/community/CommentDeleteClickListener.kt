/*
 * Confirm-dialog handler that deletes a post comment: only a click on the OK button sends the
 * delete request for the bound comment bean, passing its id.
 */
package com.valvavia.sly.android.activity.community

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean
import com.valvavia.sly.android.http.HttpUtil

class CommentDeleteClickListener(private val activity: PostDetailActivity, private val bean: GameCommentReplyListBean.CommentBean) : ClickListener {
    override fun onClick(v: View?) {
        if (v!=null){
            if (v.id==R.id.btn_ok){
                HttpUtil.deleteComment(activity, bean.id, bean, true)
            }
        }
    }
}
