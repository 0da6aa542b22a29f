/*
 * Serializable id-and-name pair; status, declared in the class body, is left out of equals,
 * hashCode, toString and copy.
 */
package com.valvavia.sly.android.bean.community.post

import java.io.Serializable

/**
 * target实体
 */

data class Target(
    var id: Long,
    val name: String
) : Serializable {
    var status: Int = 0
}
