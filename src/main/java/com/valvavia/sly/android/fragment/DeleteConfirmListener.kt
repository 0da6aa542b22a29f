/*
 * Confirms a review deletion: a click on the dialog's OK button sends the delete request for the
 * bound comment through the fragment, with request id 4105.
 */
package com.valvavia.sly.android.fragment

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.comment.GameCommentListBean
import com.valvavia.sly.android.http.HttpUtil

class DeleteConfirmListener(
    val fragment: PersonCommentFragment,
    val bean: GameCommentListBean.CommentBean,
) : ClickListener {
    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_ok) {
            HttpUtil.deleteGameComment(fragment, bean.id, bean, 4105)
        }
    }
}
