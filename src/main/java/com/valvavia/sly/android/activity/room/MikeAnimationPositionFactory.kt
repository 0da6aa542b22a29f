/*
 * Returns a new, empty mutable map from String to Int on each call.
 */
package com.valvavia.sly.android.activity.room

val MikeAnimationPositionFactory: () -> MutableMap<String, Int> = { mutableMapOf() }
