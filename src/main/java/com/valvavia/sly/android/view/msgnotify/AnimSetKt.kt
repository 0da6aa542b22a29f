/*
 * Runs the configuration lambda on a new AnimSet, then binds its listeners.
 */
package com.valvavia.sly.android.view.msgnotify

fun createAnimSet(creation: AnimSet.() -> Unit): AnimSet {
    val animSet = AnimSet()
    animSet.also(creation).bindListeners()
    return animSet
}
