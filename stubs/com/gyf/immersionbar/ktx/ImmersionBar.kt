// Stand-in for ImmersionBar's Kotlin extensions: immersionBar { ... } sets up the bars and calls init().
package com.gyf.immersionbar.ktx

import android.app.Activity
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar

inline fun Activity.immersionBar(block: ImmersionBar.() -> Unit) = ImmersionBar.with(this).apply(block).init()

inline fun Fragment.immersionBar(block: ImmersionBar.() -> Unit) = ImmersionBar.with(this).apply(block).init()
