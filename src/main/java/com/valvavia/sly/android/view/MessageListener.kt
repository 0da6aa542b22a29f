/*
 * Contract for receivers of action and message strings, with an enabled check.
 */
package com.valvavia.sly.android.view

interface MessageListener {
    //是否有效
    fun isEnabled(): Boolean = false

    fun dispatchMessage(action: String, msg: String)
}
