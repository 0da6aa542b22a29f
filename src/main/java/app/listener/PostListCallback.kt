/*
 * Callbacks for praise, comment and share on one post-list item, and for load errors; praise has
 * an empty default, so implementers may skip it.
 */
package app.listener

import com.valvavia.sly.android.bean.MessagePostListBean

interface PostListCallback {
    fun onItemPraised(dataBean: MessagePostListBean.ListDataBean) {}
    fun onItemCommented(dataBean: MessagePostListBean.ListDataBean)
    fun onItemShared(dataBean: MessagePostListBean.ListDataBean)
    fun onLoadError(message: String)
}
