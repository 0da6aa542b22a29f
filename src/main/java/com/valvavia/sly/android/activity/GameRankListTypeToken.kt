/*
 * Carries the full List<GameRankTabBean> type so Gson can parse JSON arrays into it.
 */
package com.valvavia.sly.android.activity

import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.GameRankTabBean

class GameRankListTypeToken : TypeToken<List<GameRankTabBean>>()
