/*
 * Serializable share request with target, type and string arguments, all nullable and null by
 * default.
 */
package com.valvavia.sly.android.bean.share

import java.io.Serializable

class ShareValvaviaDataBean : Serializable {
    var shareTo: String? = null
    var shareType: String? = null
    var args: String? = null
}
