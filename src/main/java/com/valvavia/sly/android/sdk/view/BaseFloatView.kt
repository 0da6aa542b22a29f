package com.valvavia.sly.android.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A virtual key laid over the stream. While it intercepts touches (the editing state) a drag
 * moves it by its translation and a tap clicks it; once interception is off its own children get
 * the touches and send the key.
 */
open class BaseFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var isInterceptTouchEvent = true

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startTranslationX = 0f
    private var startTranslationY = 0f
    private var dragging = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = isInterceptTouchEvent

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isInterceptTouchEvent) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                startTranslationX = translationX
                startTranslationY = translationY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                if (dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragging = true
                    translationX = startTranslationX + dx
                    translationY = startTranslationY + dy
                }
            }
            MotionEvent.ACTION_UP -> if (!dragging) performClick()
        }
        return true
    }

    /** The key's press mode (1 plain, 2 lock, 3 repeat); each key view shows it its own way. */
    open fun setKeyModel(mode: Int) {}

    /** The key's size step; each key view scales itself by it. */
    open fun setSizeGear(gear: Int) {}
}
