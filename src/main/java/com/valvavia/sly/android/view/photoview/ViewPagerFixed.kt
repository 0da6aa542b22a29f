package com.valvavia.sly.android.view.photoview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager for photo pages: swiping between pages can be switched off ([setM_bSwip]), and a
 * touch it cannot follow (a pointer index lost during a multi-touch gesture on a page) is dropped
 * instead of crashing.
 */
class ViewPagerFixed @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var swipeEnabled = true

    fun setM_bSwip(enabled: Boolean) {
        swipeEnabled = enabled
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean = swipeEnabled && try {
        super.onTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = swipeEnabled && try {
        super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }
}
