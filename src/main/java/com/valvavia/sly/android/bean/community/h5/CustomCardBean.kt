/*
 * Mutable card model: a type defaulting to 1, an editor flag and a payload, with nested topic,
 * community, mention and id shapes.
 */
package com.valvavia.sly.android.bean.community.h5

/**
 *  自定义卡片
 */
class CustomCardBean {

    /**
     * 卡片类型
     */
    var type: Int? = 1
    var triggerByEditor: Int = 0
    /**
     * Starts as an empty string, though null may still be assigned.
     */
    var payload: String? = ""

    /**
     *  话题
     */
    class TopicBean {
        var id: Long = 0
        var name: String? = ""
    }

    /**
     *  社区
     */
    class SocietyBean {
        var society_no: Long = 0
    }

    /**
     *  @ 某人
     */
    class AitBean {
        var uid: String = ""
        var nickname: String = ""
    }

    class IDBean {
        var id: Long = 0
    }


}
