package com.valvavia.sly.android.adapter

import android.app.Activity
import android.view.View
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean
import com.valvavia.sly.android.util.AppUtil

/**
 * Opens a comment's image full size.
 */
class ImageClickListener(private val comment: GameCommentReplyListBean.CommentBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = v?.context as? Activity ?: return
        val image = comment.image ?: return
        AppUtil.previewImages(activity, imageUrls = listOf(image))
    }
}
