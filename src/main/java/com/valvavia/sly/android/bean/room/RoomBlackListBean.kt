/*
 * Holds one page of room blacklist results: paging counters plus a nullable list of user rows.
 * Each row is a Serializable adapter item that carries the user's flags, profile, level and hot
 * value, along with checked and available flags. Row equality compares nearly every field, so two
 * rows match only when their stored data and both flags agree.
 */
package com.valvavia.sly.android.bean.room

import android.text.TextUtils
import com.valvavia.sly.android.adapter.StBaseAdapter.AdapterItem
import com.valvavia.sly.android.bean.UserProfile
import java.io.Serializable

class RoomBlackListBean {
    /**
     * Paging counters stored alongside rows; rows is nullable, so callers must handle a null list
     * as well as an empty one.
     */
    var pageNo: Int = 0
    var pageSize: Int = 0
    var totalPage: Int = 0
    var totalRows: Int = 0
    var rows: List<Rows>? = null

    class Rows : AdapterItem(), Serializable {

        var id: Int = 0
        var isManager: Int = 0
        var isMikeReq: Int = 0
        var isBanMsg: Int = 0
        var userId: Long? = null
        /**
         * userType starts at 1, not 0, when no value is assigned.
         */
        var userType: Int = 1
        var nickname: String? = null
        var avatar: String? = null
        var ddRid: String? = null
        var createTime: String? = null
        var userProfile: UserProfile? = null

        var hot: Long = 0
        var fansCard: String? = null
        var level: Int = 0

        /**
         * checked and available are part of equality, so toggling either makes a row unequal to
         * its earlier copy.
         */
        var checked: Boolean = false
        var available: Boolean = true

        /**
         * Nullable strings are compared with == or TextUtils.equals, so two nulls count as equal.
         * For userProfile, if the other row's profile is null the elvis yields false, and the rows
         * can still match whatever this row's profile is. Otherwise they match only when
         * hasChanged returns false.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Rows) {
                return other.id == id
                        && (other.avatar == avatar || TextUtils.equals(other.avatar, avatar))
                        && (other.createTime == createTime || TextUtils.equals(other.createTime, createTime))
                        && (other.ddRid == ddRid || TextUtils.equals(other.ddRid, ddRid))
                        && (other.nickname == nickname || TextUtils.equals(other.nickname, nickname))
                        && other.userId == userId
                        && other.isBanMsg == isBanMsg
                        && other.isManager == isManager
                        && other.isMikeReq == isMikeReq
                        && other.userType == userType
                        && !(other.userProfile?.hasChanged(userProfile) ?: false)
                        && other.hot == hot
                        && other.level == level
                        && (other.fansCard == fansCard || TextUtils.equals(other.fansCard, fansCard))
                        && other.checked == checked
                        && other.available == available
            }
            // Any object that is not a Rows, including null, is never equal.
            return false
        }
    }
}
