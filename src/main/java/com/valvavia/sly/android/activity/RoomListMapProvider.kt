/*
 * Each call returns a new, empty concurrent map keyed by data type, with initial capacity 4.
 */
package com.valvavia.sly.android.activity

import java.util.concurrent.ConcurrentHashMap

internal val ROOM_LIST_DATA_PROVIDER = { ConcurrentHashMap<BaseStartGameActivity.DataType, Any>(4) }
