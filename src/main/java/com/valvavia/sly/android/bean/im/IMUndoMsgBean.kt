/*
 * Pairs an optional Data with an optional Int id; both default to null.
 */
package com.valvavia.sly.android.bean.im

data class IMUndoMsgBean(var data: Data? = null, var id: Int? = null) {

}
