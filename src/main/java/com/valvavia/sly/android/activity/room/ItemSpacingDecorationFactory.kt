/*
 * Returns a new ItemSpacingDecoration on each call rather than sharing one instance.
 */
package com.valvavia.sly.android.activity.room

val ItemSpacingDecorationFactory: () -> ItemSpacingDecoration = { ItemSpacingDecoration() }
