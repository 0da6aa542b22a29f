package com.valvavia.sly.android.db

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

/**
 * The remark (note name) the user gave another user, one row per user id; looked up by the
 * "userID" column.
 */
@Table(name = "t_remark_info")
class RemarkDBInfo {

    // The user id is the key: a remark saved again (the start's list, an edit) replaces the row.
    @Column(name = "userID", isId = true, autoGen = false)
    var userID: Long = 0

    @Column(name = "remark")
    var remark: String? = null
}
