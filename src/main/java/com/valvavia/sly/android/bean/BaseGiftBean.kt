package com.valvavia.sly.android.bean

/**
 * A gift as the gift banners (RewardLayout) tell them apart: who sent it, which gift, how many
 * and how long its banner stays.
 */
abstract class BaseGiftBean {
    abstract fun setTheUserId(userId: Int)
    abstract fun getTheUserId(): Int
    abstract fun setTheGiftId(giftId: Int)
    abstract fun getTheGiftId(): Int
    abstract fun setTheGiftStay(stay: Long)
    abstract fun getTheGiftStay(): Long
    abstract fun setTheSendGiftSize(size: Int)
    abstract fun getTheSendGiftSize(): Int
}
