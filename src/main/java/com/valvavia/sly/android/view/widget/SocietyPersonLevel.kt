/*
 * Shows a level badge made of two child TextViews: a number view and a name view. onFinishInflate
 * finds them by id. setLevel then maps the level to one of six tiers and uses that tier to pick
 * the number's background and text colour and the name's background. It also adjusts the name
 * view's margin and padding according to the name's length.
 */
package com.valvavia.sly.android.view.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R

class SocietyPersonLevel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    companion object {
        const val TAG = "SocietyPersonLevel"
    }

    /**
     * The colour strings come from a resource array whose length is not fixed here, so setLevel
     * guards the index and falls back to transparent.
     */
    private val mLevelColor by lazy {
        resources.getStringArray(R.array.society_person_level_color)
    }

    private val mLevelHead: Array<Int> by lazy {
        arrayOf(
            R.drawable.ic_society_person_level_head_0,
            R.drawable.ic_society_person_level_head_1,
            R.drawable.ic_society_person_level_head_2,
            R.drawable.ic_society_person_level_head_3,
            R.drawable.ic_society_person_level_head_4,
            R.drawable.ic_society_person_level_head_5
        )
    }
    private val mLevelBackground: Array<Int> by lazy {
        arrayOf(
            R.drawable.ic_society_person_level_bg_0,
            R.drawable.ic_society_person_level_bg_1,
            R.drawable.ic_society_person_level_bg_2,
            R.drawable.ic_society_person_level_bg_3,
            R.drawable.ic_society_person_level_bg_4,
            R.drawable.ic_society_person_level_bg_5
        )
    }

    private var levelNumberView: TextView? = null
    private var levelNameView: TextView? = null

    /**
     * Does nothing to a child view found missing by onFinishInflate. For example, level 25 maps to
     * tier 3, which selects head_3, bg_3 and colour entry 3.
     */
    fun setLevel(level: Int, levelName: String) {
        val levelType = levelToIndex(level)
        levelNumberView?.also { levelNumber ->
            levelNumber.text = level.toString()
            levelNumber.setBackgroundResource(
                mLevelHead
                    .let { types -> if (levelType in types.indices) types[levelType] else 0 }
            )
            // Color.parseColor throws IllegalArgumentException if a colour entry is not a valid
            // colour string.
            levelNumber.setTextColor(Color.parseColor(
                mLevelColor
                    .let { types ->
                        if (levelType in types.indices) {
                            types[levelType]
                        } else {
                            "#00000000"
                        }
                    }))
        }

        levelNameView?.also { levelName0 ->
            levelName0.setBackgroundResource(
                mLevelBackground
                    .let { types -> if (levelType in types.indices) types[levelType] else 0 }
            )
            levelName0.text = levelName

            val layoutParams: ViewGroup.LayoutParams = levelName0.layoutParams
            val marginLayoutParams = layoutParams as? MarginLayoutParams
            // Names longer than two characters get a 9dp start margin and 8dp start padding;
            // shorter ones get 10.5dp and 5dp. End padding is 3dp in both cases.
            if (levelName.length > 2) {
                marginLayoutParams?.marginStart = SizeUtils.dp2px(9f)
                levelName0.setPadding(SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(3f), 0)
            } else {
                marginLayoutParams?.marginStart = SizeUtils.dp2px(10.5f)
                levelName0.setPadding(SizeUtils.dp2px(5f), 0, SizeUtils.dp2px(3f), 0)
            }
        }
    }

    /**
     * The children can be looked up only after inflation; setLevel calls made before this point
     * change nothing.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        levelNumberView = findViewById(R.id.society_person_level)
        levelNameView = findViewById(R.id.society_person_level_name)
    }

    /**
     * Levels are grouped by tens into tiers 1–5 (1–10 → 1, …, 41–50 → 5). Zero, negative values
     * and anything above 50 all fall to tier 0, so level 51 looks the same as level 0.
     */
    private fun levelToIndex(level: Int): Int {
        return when (level) {
            0 -> 0
            in 1..10 -> 1
            in 11..20 -> 2
            in 21..30 -> 3
            in 31..40 -> 4
            in 41..50 -> 5
            else -> 0
        }
    }
}
