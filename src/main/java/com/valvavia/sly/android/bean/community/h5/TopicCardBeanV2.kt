package com.valvavia.sly.android.bean.community.h5

class TopicCardBeanV2 {
    /** A topic of the card: tapping it opens the topic's group page. */
    class TopicBean {
        var id: Long = 0L
    }
}
