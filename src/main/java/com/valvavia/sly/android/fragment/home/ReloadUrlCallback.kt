/*
 * Response callback that updates a shared URL holder from non-null data and then reloads the
 * fragment's AgentWeb with it.
 */
package com.valvavia.sly.android.fragment.home

import com.valvavia.sly.android.http.ResponseItem
import kotlin.jvm.internal.Ref

class ReloadUrlCallback(fragment: YsGameFragment, url: Ref.ObjectRef<String>) : (ResponseItem<String>?) -> Unit {

    private val fragment: YsGameFragment

    private val url: Ref.ObjectRef<String>

    init {
        this.fragment = fragment
        this.url = url
    }

    override fun invoke(item: ResponseItem<String>?) {
        if (item != null && item.data != null) {
            url.element = item.data!!
        }
        // Loads the holder's current URL even on null input, so the old address is reloaded.
        YsGameFragment.getAgentWebStatic(fragment)?.urlLoader?.loadUrl(url.element)
    }
}
