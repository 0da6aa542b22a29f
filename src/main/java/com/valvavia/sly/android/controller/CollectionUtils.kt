/*
 * Runs an action on each collection element the predicate accepts, in iteration order.
 */
package com.valvavia.sly.android.controller

inline fun <T> Collection<T>.forEachMatching(f: (T) -> Boolean, execute: (T) -> Unit) {
    for (item in this) {
        if (f(item)) {
            execute(item)
        }
    }
}
