/*
 * Serializable holder for a share callback's function name and target, both nullable.
 */
package com.valvavia.sly.android.bean.share

import java.io.Serializable

class ShareSuccessParamsBean : Serializable {
    var callbackFunctionName: String? = null
    var shareTo: String? = null
}
