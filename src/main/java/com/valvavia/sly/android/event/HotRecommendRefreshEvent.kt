/*
 * Refresh event for hot recommendations, carrying an optional section and title.
 */
package com.valvavia.sly.android.event

class HotRecommendRefreshEvent(val section: String?, val title: String?) : MessageEvent()
