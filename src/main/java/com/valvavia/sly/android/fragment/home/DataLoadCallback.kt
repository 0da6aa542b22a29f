/*
 * Response callback that copies non-null data into a shared URL holder and then signals
 * completion.
 */
package com.valvavia.sly.android.fragment.home

import com.valvavia.sly.android.http.ResponseItem
import kotlin.jvm.internal.Ref

class DataLoadCallback(onLoaded: Runnable, url: Ref.ObjectRef<String>) : (ResponseItem<String>?) -> Unit {

    private val onLoaded: Runnable
    private val url: Ref.ObjectRef<String>

    init {
        this.onLoaded = onLoaded
        this.url = url
    }

    override fun invoke(item: ResponseItem<String>?) {
        if (item != null && item.data != null) {
            url.element = item.data!!
        }
        // Runs on null input too, so the holder keeps its prior URL.
        onLoaded.run()
    }
}
