/*
 * Holds device identifiers and OS details as mutable fields.
 */
package com.valvavia.sly.android.bean.dssp

import android.os.Build

class DsspReport {
    var Yoo_DevID: String? = null
    var Yoo_DevUuid: String? = null
    /**
     * Falls back to "UNKNOWN" when the release string is null.
     */
    var Yoo_OsVer: String = Build.VERSION.RELEASE ?: "UNKNOWN"
    var Yoo_DevType: String = "1" //设备类型
}
