/*
 * Shows a medal count in a TextView found after inflation. setNum does nothing before
 * onFinishInflate.
 */
package com.valvavia.sly.android.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvavia.sly.android.R

class PersonMedal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val TAG = "PersonMadel"

    private var medalText: TextView? = null

    /**
     * Counts above 9 use person_medal, and 9 or below use person_medal2; both are formatted with
     * num.
     */
    fun setNum(num: Int) {
        medalText?.let {
            it.text = context.getString(
                if (num > 9) R.string.person_medal else R.string.person_medal2,
                num
            )
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        medalText = findViewById(R.id.person_medal)
    }
}
