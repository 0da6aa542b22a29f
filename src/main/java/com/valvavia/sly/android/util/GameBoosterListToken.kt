/*
 * Gson type token carrying the generic type List<GameBoosterBean> for deserialization.
 */
package com.valvavia.sly.android.util

import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.GameBoosterBean

class GameBoosterListToken : TypeToken<List<GameBoosterBean>>()
