/*
 * Returns a fresh, empty, insertion-ordered map of Long keys to topic entries on each call.
 */
package com.valvavia.sly.android.activity

import com.valvavia.sly.android.bean.community.post.TopicHotListBean

object AddedListProvider : () -> LinkedHashMap<Long, TopicHotListBean.DataBean> {
    override fun invoke(): LinkedHashMap<Long, TopicHotListBean.DataBean> {
        return LinkedHashMap()
    }
}
