/*
 * A Gson TypeToken that keeps the generic List<GameUpdateBean> type for parsing game lists.
 */
package com.valvavia.sly.android.adapter

import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.GameUpdateBean

class GameFileDeleteListType : TypeToken<List<GameUpdateBean>>()
