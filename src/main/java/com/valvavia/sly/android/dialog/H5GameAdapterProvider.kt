/*
 * Builds a new H5 game recommendation adapter on each call, from the item_view_h5_game_queue
 * layout with null data, with a click listener that starts the tapped game and closes the popup.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import com.valvavia.sly.android.R

internal class H5GameAdapterProvider(
    private val context: Context,
    private val popup: FastInBottomPopup,
) :
    () -> FastInBottomPopup.H5GameRecommendAdapter {

    override fun invoke(): FastInBottomPopup.H5GameRecommendAdapter {
        val adapter = FastInBottomPopup.H5GameRecommendAdapter(R.layout.item_view_h5_game_queue, null)
        adapter.setOnItemClickListener(H5GameItemClickListener(adapter, context, popup))
        return adapter
    }
}
