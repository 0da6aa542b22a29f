package com.valvavia.sly.android.thirdgame.view.roomowner

import android.content.Context
import android.util.AttributeSet
import com.valvavia.sly.android.thirdgame.view.gobang.GoBangMicItemView

/** The Shark room's mic row: the room-owner row with plain seats (avatar, name, ready and away tags). */
class SharkMicModuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SudRoomOwnerMicModuleView<GoBangMicItemView>(context, attrs, defStyleAttr) {

    override fun createMicItemView(index: Int) = GoBangMicItemView(context, false)
}
