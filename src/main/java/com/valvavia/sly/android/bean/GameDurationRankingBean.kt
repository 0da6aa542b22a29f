/*
 * Duration leaderboard holder: a nullable list of entries plus a separate nullable entry that adds
 * a sort field; all are mutable with zero or null defaults.
 */
package com.valvavia.sly.android.bean

class GameDurationRankingBean {
    var leaderboardUserList: List<Leaderboard>? = null
    var myLeaderboard: MyLeaderboard? = null

    class Leaderboard {
        var userId: Long = 0
        var duration: Int = 0
        var userProfile: UserProfile? = null
    }

    class MyLeaderboard {
        var userId: Long = 0
        var duration: Int = 0
        var sort: Long = 0
        var userProfile: UserProfile? = null
    }
}
