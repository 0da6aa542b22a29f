package com.valvavia.sly.android.bean.comment

class GameCommentScoreBean {
    var score: Float = 0f
    var score_total: Int = 0
    var game_score_counts: List<ScoreCount>? = null

    class ScoreCount {
        var score: Int = 0
        var total: Int = 0
    }
}
