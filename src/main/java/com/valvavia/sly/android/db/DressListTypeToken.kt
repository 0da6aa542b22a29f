/*
 * Gives Gson the full List<Dress?> type when fromUser serializes a user's dresses to JSON.
 */
package com.valvavia.sly.android.db

import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.outfit.Dress

class DressListTypeToken : TypeToken<List<Dress?>?>()
