package com.valvavia.sly.android.thirdgame.bean

/** A seat of the draw-and-guess room: its round score and the game's total so far. */
class DrawGuessMicBean : BaseMicBean() {
    var score: Int = 0
    var totalScore: String? = null
}
