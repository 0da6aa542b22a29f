package com.valvavia.sly.android.fragment.home

import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.RecommendHybridBean

/**
 * Subclassing TypeToken keeps the generic List element type, which erasure would otherwise drop at
 * runtime.
 */
class HybridListTypeToken : TypeToken<List<RecommendHybridBean.HybridsBean>>()
