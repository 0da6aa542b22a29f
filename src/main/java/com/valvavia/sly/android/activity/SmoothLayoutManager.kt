package com.valvavia.sly.android.activity

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothLayoutManager(context: Context?) : LinearLayoutManager(context, HORIZONTAL, false) {

    var smoothScroller: LinearSmoothScroller? = null


    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        // A new scroller is built on each call, as a running one must not be started again. The
        // call needs a non-null recyclerView.
        smoothScroller = object : LinearSmoothScroller(recyclerView!!.context) {
            // A smaller value scrolls faster. At 480 dpi this gives about 0.0104 ms per pixel,
            // so 1000 px takes roughly 10 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // 每像素滑动耗时，决定滚动速度
                return 5f / displayMetrics.densityDpi;
            }

        }
        smoothScroller?.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
