/*
 * Writes the fans card and level onto the activity's current game room bean. It fetches the bean
 * once for each write, and skips a write whenever getGameRoomBean returns null.
 */
package com.valvavia.sly.android.activity.room

/**
 * 更新粉丝勋章和等级
 */
class FansCardLevelUpdater(private val activity: PkRoomActivity) : Function2<String?, Int, Unit> {
    override fun invoke(fansCard: String?, level: Int) {
        activity.getGameRoomBean()?.fansCard = fansCard
        activity.getGameRoomBean()?.level = level
    }
}
