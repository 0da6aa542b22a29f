package com.valvavia.sly.android.activity

import com.valvavia.sly.android.bean.Category
import com.valvavia.sly.android.dialog.SwitchGamePopup

/**
 * [SwitchGamePopup.CategorySelectListener] implementation that sets the newly
 * selected category and reloads the VK list.
 *
 * @param activity The parent [SelectVkActivity]
 */
class SwitchGameListener(private val activity: SelectVkActivity) :
    SwitchGamePopup.CategorySelectListener {

    override fun onCategorySelected(category: Category) {
        // The category must be set first, because loadVkList reads selectedCategory and returns
        // without it.
        activity.setSelectedCategory(category)
        activity.loadVkList()
    }
}
