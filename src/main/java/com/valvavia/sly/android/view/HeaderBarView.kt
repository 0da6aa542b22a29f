/*
 * A title bar holding a back icon, a title, a right-hand text and a divider, configured through
 * chained setters. Every constructor calls init, which inflates the bound layout into this view
 * and sets the primary-colour background. The other methods change the bound children or the
 * background and return this so calls can be chained.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ViewHeaderLayoutBinding

class HeaderBarView : ConstraintLayout {

    /**
     * Assigned in init from every constructor, so it is ready before any public method runs.
     */
    private lateinit var binding: ViewHeaderLayoutBinding

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        binding = ViewHeaderLayoutBinding.inflate(LayoutInflater.from(context), this)
        // Default background; setBarColor replaces it.
        setBackgroundColor(resources.getColor(R.color.colorPrimary))
    }

    /**
     * 适用于白色背景:
     * 修改返回图标为黑色
     * 修改标题,右侧文字颜色
     */
    fun useDarkStyle(): HeaderBarView {
        // Changes only the back icon and the two text colours, not the background; setBarColor
        // sets that separately.
        binding.ivBack.setImageResource(R.drawable.ic_back_black_l)
        binding.barTitle.setTextColor(Color.parseColor("#1A1A1A"))
        binding.barRight.setTextColor(Color.parseColor("#1A1A1A"))
        return this
    }


    fun setTexts(titleText: String = "", rightText: String = ""): HeaderBarView {
        // Empty arguments keep the current text, so setTexts(rightText = "Save") leaves the title
        // unchanged.
        if (titleText.isNotEmpty()) {
            binding.barTitle.text = titleText
        }
        if (rightText.isNotEmpty()) {
            binding.barRight.text = rightText
        }
        return this
    }

    /**
     * 隐藏分割线
     */
    fun hideExtraView(): HeaderBarView {
        binding.divider.visibility = View.GONE
        return this
    }

    fun setOnBackClickListener(listener: (() -> Unit)? = null): HeaderBarView {
        // A click listener is installed even when listener is null, in which case clicks do
        // nothing; calling again replaces the earlier one.
        binding.ivBack.setOnClickListener {
            listener?.invoke()
        }
        return this
    }

    fun setBarColor(color: Int): HeaderBarView {
        setBackgroundColor(color)
        return this
    }

    fun setOnRightClickListener(listener: (() -> Unit)? = null): HeaderBarView {
        // Same pattern as the back icon: a null listener still installs a click handler on the
        // right text that does nothing.
        binding.barRight.setOnClickListener {
            listener?.invoke()
        }
        return this
    }
}
