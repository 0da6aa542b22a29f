/*
 * Stores a fans card and level on the activity's game room bean, skipping each write when that
 * bean is null.
 */
package com.valvavia.sly.android.activity.room

class FansCardLevelCallback(private val activity: BaseRoomActivity) : (String?, Int) -> Unit {
    override fun invoke(fansCard: String?, level: Int) {
        activity.getGameRoomBean()?.fansCard = fansCard
        activity.getGameRoomBean()?.level = level
    }
}
