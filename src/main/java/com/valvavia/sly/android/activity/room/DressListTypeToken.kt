/*
 * Captures the generic type List<Dress> so Gson can deserialize JSON into a typed list.
 */
package com.valvavia.sly.android.activity.room

import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.outfit.Dress

class DressListTypeToken : TypeToken<List<Dress>>() {
}
