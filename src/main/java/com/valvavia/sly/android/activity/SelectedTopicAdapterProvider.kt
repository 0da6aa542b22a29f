/*
 * Builds a new SelectedTopicAdapter with null on every call, so callers never share one instance.
 */
package com.valvavia.sly.android.activity

import com.valvavia.sly.android.adapter.community.SelectedTopicAdapter

object SelectedTopicAdapterProvider : () -> SelectedTopicAdapter {

    override fun invoke(): SelectedTopicAdapter {
        return SelectedTopicAdapter(null)
    }
}
