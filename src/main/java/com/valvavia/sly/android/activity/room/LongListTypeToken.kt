/*
 * Wraps the generic type List<Long> so Gson can deserialize into it.
 */
package com.valvavia.sly.android.activity.room

import com.google.gson.reflect.TypeToken

class LongListTypeToken : TypeToken<List<Long>>()
