package com.valvavia.sly.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * The letter index beside a name list: a column of A-Z and "#"; touching or dragging over a
 * letter selects it, lifting the finger releases it.
 */
class LetterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface CharacterListener {
        fun onCharacterSelected(name: String?)
        fun onCharacterReleased()
    }

    private var letters: List<String> = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
    }
    private var listener: CharacterListener? = null
    private var selected = -1

    fun setCharacterListener(listener: CharacterListener?) {
        this.listener = listener
    }

    /** Shows [letters] (the initials present in the list) instead of the whole alphabet. */
    fun setLetters(letters: List<String>?) {
        this.letters = letters ?: emptyList()
        selected = -1
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val lineHeight = (paint.fontSpacing).toInt()
        val w = resolveSize((paint.textSize * 2).toInt() + paddingLeft + paddingRight, widthMeasureSpec)
        val h = resolveSize(lineHeight * letters.size + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val itemHeight = (height - paddingTop - paddingBottom) / letters.size.toFloat()
        val x = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        letters.forEachIndexed { i, letter ->
            val y = paddingTop + itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(letter, x, y, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (letters.isEmpty()) return false
        val itemHeight = (height - paddingTop - paddingBottom) / letters.size.toFloat()
        val index = ((event.y - paddingTop) / itemHeight).toInt().coerceIn(0, letters.size - 1)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> if (index != selected) {
                selected = index
                listener?.onCharacterSelected(letters[index])
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                selected = -1
                listener?.onCharacterReleased()
            }
        }
        return true
    }
}
