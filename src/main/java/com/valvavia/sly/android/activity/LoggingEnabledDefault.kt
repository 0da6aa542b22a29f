/*
 * Returns false on every call, wherever a () -> Boolean default is needed.
 */
package com.valvavia.sly.android.activity

private object LoggingEnabledDefault : () -> Boolean {
    override fun invoke(): Boolean = false
}
