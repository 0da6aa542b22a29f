/*
 * Captures the generic type List<RoomManagerConfig> so Gson can deserialize a JSON array into that
 * list.
 */
package com.valvavia.sly.android.activity

import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.room.RoomManagerConfig

internal class RoomManagerConfigListType : TypeToken<List<RoomManagerConfig>>()
