package com.valvavia.sly.android.thirdgame.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.valvavia.sly.android.nim.bean.CustomData

/** The game room's notice line: the text of the last notice the room sent (hidden until one comes). */
class RoomNoticeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        visibility = GONE
    }

    fun showNotice(notice: CustomData) {
        text = notice.content
        visibility = if (notice.content.isEmpty()) GONE else VISIBLE
    }
}
