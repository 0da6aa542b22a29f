/*
 * Extends the Material tab bar so that tabs built from a custom layout restyle themselves when
 * selection changes. XML attributes are parsed once at construction into a text size pair, a
 * typeface-and-style pair and an optional padding. A selection listener passes each tab's state to
 * updateTabState, which applies those values to the content and contentDes views inside the tab's
 * custom view. newTab inflates the custom layout and applies the unselected look at creation. The
 * listener is removed on detach and registered again on attach, when the current tab is also
 * restyled.
 */
package com.valvavia.sly.android.view.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.valvavia.sly.android.R

/**
 * Unit for TypedValue (DIP or SP), paired with the normal and selected text sizes.
 */
typealias TabPx = Pair<Int, Pair<Float, Float>>
typealias TabStyle = Pair<Typeface, Pair<Int, Int>>//Typeface, <normal,selected>

class TabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : com.google.android.material.tabs.TabLayout(context, attrs, defStyleAttr) {

    val TAG = "TabLayoutLocal"
    val NAMESPACE = "http://schemas.android.com/apk/res-auto"

    var textSize: TabPx? = null
    var textStyle: TabStyle? = null

    // Layout used for every tab's custom view; 0 means none, and tabs keep their default view.
    private var customLayoutResId: Int = 0
    // Left, top, right and bottom padding in pixels, or null when no padding attribute is set.
    private var tabPadding: FloatArray? = null

    // State codes passed on: 0 unselected, 1 selected, 2 reselected; the last two both count as
    // selected.
    private val mTabSelectedListener: OnTabSelectedListener by lazy {
        object : OnTabSelectedListener {
            override fun onTabReselected(tab: Tab?) {
                updateTabState(tab, 2)
            }

            override fun onTabUnselected(tab: Tab?) {
                updateTabState(tab, 0)
            }

            override fun onTabSelected(tab: Tab?) {
                updateTabState(tab, 1)
            }
        }
    }

    init {
        initStyle(attrs)
        addOnTabSelectedListener(mTabSelectedListener)
    }

    private fun initStyle(attrs: AttributeSet?) {
        try {
            val ta = context.obtainStyledAttributes(
                attrs, R.styleable.TabLayoutStyle
            )
            // Read from the raw attribute set rather than the typed array, so it resolves to 0
            // when attrs is null or the attribute is missing.
            customLayoutResId = attrs?.getAttributeResourceValue(NAMESPACE, "customViewLayoutResId", 0) ?: 0

            // Comma list of font, normal style and selected style. For example,
            // "jnbbh_bold,normal,bold" gives that font, NORMAL for unselected text and BOLD for
            // selected text. An unknown font name falls back to the default typeface.
            ta.getString(2)?.apply {
                val attr = split(",")
                if (attr.isNotEmpty()) {
                    var tf = when (attr.getOrNull(0)?.trim()?:"") {
                        "bold" -> Typeface.DEFAULT_BOLD
                        "jnbbh_bold" -> ResourcesCompat.getFont(context, R.font.jnbbh_bold)
                        else -> Typeface.DEFAULT
                    }
                    // getFont can return null, so the default typeface stands in.
                    if (tf == null) tf = Typeface.DEFAULT
                    val normalStyle = if ("bold" == attr.getOrNull(1)?.trim()?:"") Typeface.BOLD else Typeface.NORMAL
                    val selectedStyle = if ("bold" == attr.getOrNull(2)?.trim()?:"") Typeface.BOLD else Typeface.NORMAL
                    textStyle = tf to (normalStyle to selectedStyle)
                }
            }

            // Comma list of unit, normal size and selected size. "sp,14,16" gives SP with 14 and
            // 16. "dp,12" gives DIP with 12 for both, because a missing selected size copies the
            // normal one; a missing normal size becomes 12.
            ta.getString(1)?.apply {
                val attr = split(",")
                if (attr.isNotEmpty()) {
                    val unit = if ("dp" == attr.getOrNull(0)?.trim()?:"" || "dip" == attr.getOrNull(0)?.trim()?:"") {
                        TypedValue.COMPLEX_UNIT_DIP
                    } else {
                        TypedValue.COMPLEX_UNIT_SP
                    }
                    val normalVl = attr.getOrNull(1)?.toFloatOrNull() ?: 12f
                    val selectedVl = attr.getOrNull(2)?.toFloatOrNull() ?: normalVl
                    textSize = unit to (normalVl to selectedVl)
                }
            }

            // getDimension yields pixels; -1 marks a side left unset.
            val l = ta.getDimension(5, -1f)
            val t = ta.getDimension(6, -1f)
            val r = ta.getDimension(4, -1f)
            val b = ta.getDimension(3, -1f)
            // Setting any one side turns on padding for all four, with unset sides treated as 0;
            // for example, only a left of 8px gives 8,0,0,0.
            if (l >= 0f || t >= 0f || r >= 0f || b >= 0f) {
                tabPadding = floatArrayOf(l.coerceAtLeast(0f), t.coerceAtLeast(0f), r.coerceAtLeast(0f), b.coerceAtLeast(0f))
            }

            ta.recycle()
        } catch (e: Exception) {
            Log.e(TAG, "initStyle", e)
        }
    }

    // Returns early for a null tab or a tab without a custom view, so tabs that use the default
    // view are never restyled.
    private fun updateTabState(tab: Tab?, state: Int) {
        tab ?: return
        tab.customView?.also { cV ->
            cV.isSelected = state == 1 || state == 2
            // update text size/style
            cV.findViewById<TextView>(R.id.content)?.also { tv ->
                textSize?.also { tp -> tv.setTextSize(tp.first, if (tv.isSelected) tp.second.second else tp.second.first) }
                // Only selected text gets the configured typeface; unselected text always gets
                // Typeface.DEFAULT with the normal style.
                textStyle?.also { tp ->
                    tv.setTypeface(
                        if (tv.isSelected) tp.first else Typeface.DEFAULT,
                        if (tv.isSelected) tp.second.second else tp.second.first
                    )
                }
            }
            // contentDes receives the typeface and style but not the text size.
            cV.findViewById<TextView>(R.id.contentDes)?.also { tv ->
                textStyle?.also { tp ->
                    tv.setTypeface(
                        if (tv.isSelected) tp.first else Typeface.DEFAULT,
                        if (tv.isSelected) tp.second.second else tp.second.first
                    )
                }
            }

            //update padding
            tabPadding?.also { pd -> tab.view?.setPadding(pd[0].toInt(), pd[1].toInt(), pd[2].toInt(), pd[3].toInt()) }
        }
    }

    override fun newTab(): Tab {
        val tab = super.newTab()
        customLayoutResId.also {
            if (it > 0) {
                tab.setCustomView(it)
            }
        }
        // Styles the new tab as unselected right away, so it shows the normal size, style and
        // padding before any selection event arrives.
        updateTabState(tab, 0)
        return tab
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnTabSelectedListener(mTabSelectedListener)
        // Restores the selected look on the current tab, since the listener was removed while
        // detached; a null tab from getTabAt is ignored by updateTabState.
        updateTabState(getTabAt(selectedTabPosition), 1)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeOnTabSelectedListener(mTabSelectedListener)
    }
}
