/*
 * Pairs a user ID with a nickname; Serializable for Java serialization.
 */
package com.valvavia.sly.android.bean

import java.io.Serializable

data class AitUser(
    var userID: String,
    var nickname: String
) : Serializable {
}
