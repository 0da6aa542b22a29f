package com.valvavia.sly.android.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Lays a row's tags out left to right. The rows cut their tags to what fits one line (a budget
 * of counted characters), so a single non-scrolling line holds them.
 */
class TagFlowLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    override fun canScrollHorizontally() = false
}
