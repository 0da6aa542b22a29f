/*
 * Lays cards out in a fixed three-column grid with predictive item animations turned off.
 */
package com.valvavia.sly.android.fragment.outfit.bag

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class CardGridLayoutManager(context: Context?) : GridLayoutManager(context, 3) {

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
