// Stand-in for BaseRecyclerViewAdapterHelper's AdapterUtils: inflates an item layout into a parent without attaching it.
@file:JvmName("AdapterUtilsKt")

package com.chad.library.adapter.base.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View =
    LayoutInflater.from(this.context).inflate(layoutResId, this, false)
