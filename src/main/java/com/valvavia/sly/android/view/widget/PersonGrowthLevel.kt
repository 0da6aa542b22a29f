/*
 * Shows a growth level in the SVGAView found by id after inflation. setImageLevel does nothing
 * before onFinishInflate.
 */
package com.valvavia.sly.android.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.valvavia.sly.android.R

class PersonGrowthLevel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val TAG = "PersonGrowthLevel"

    private var levelView: SVGAView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        levelView = findViewById(R.id.person_growth_level)
    }

    /**
     * Clears instanceKey and the drawable first. Level 100 gets its own raw resource. Every other
     * level uses person_growth_level_list and then sets its level, where the explicit this calls
     * the SVGAView's setImageLevel rather than this method.
     */
    fun setImageLevel(level: Int) {
        levelView?.run {
            this.instanceKey = null
            this.setImageDrawable(null)
            if (level == 100) {
                this.setImageResource(R.raw.ic_person_growth_level_100)
            } else {
                this.setImageResource(R.drawable.person_growth_level_list)
                this.setImageLevel(level)
            }
        }
    }
}
