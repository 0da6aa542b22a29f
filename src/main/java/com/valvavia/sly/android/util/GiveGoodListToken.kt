/*
 * Gson type token carrying the generic type List<GiveGoodBean> for deserialization.
 */
package com.valvavia.sly.android.util

import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.GiveGoodBean

class GiveGoodListToken : TypeToken<List<GiveGoodBean>>()
