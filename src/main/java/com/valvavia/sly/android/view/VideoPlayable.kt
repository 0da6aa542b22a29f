/*
 * Contract for items that report video content and start or stop playback by a rect.
 */
package com.valvavia.sly.android.view

import android.graphics.Rect

interface VideoPlayable {

    fun isVideo(): Boolean

    fun isInVisibleRect(rect: Rect?): Boolean

    fun stopVideoPlay(rect: Rect?, reason: Int)

    fun startVideoPlay(rect: Rect?)

}
