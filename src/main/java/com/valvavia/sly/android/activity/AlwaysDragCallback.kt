/*
 * Lets an AppBarLayout be dragged in every state, since canDrag returns true unconditionally.
 */
package com.valvavia.sly.android.activity

import com.google.android.material.appbar.AppBarLayout

/**
 * 始终允许拖动AppBarLayout
 */
class AlwaysDragCallback : AppBarLayout.Behavior.DragCallback() {

    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return true
    }
}
