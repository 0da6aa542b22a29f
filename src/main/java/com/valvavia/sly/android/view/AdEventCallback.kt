/*
 * Receives ad events and visibility changes; dismiss, visibility and drag queries default to no-op
 * or false.
 */
package com.valvavia.sly.android.view

interface AdEventCallback {

    fun onEvent(eventName: String, params: String)

    fun onVisibilityChanged(visible: Boolean)

    fun onDismiss() {
    }

    fun isVisible(): Boolean {
        return false
    }

    fun isDragging(): Boolean {
        return false
    }
}
