/*
 * Creates a new empty mutable Int-to-String map on each call, so callers never share one.
 */
package com.valvavia.sly.android.activity

private object OutfitMapFactory : () -> MutableMap<Int, String> {
    override fun invoke(): MutableMap<Int, String> = mutableMapOf()
}
