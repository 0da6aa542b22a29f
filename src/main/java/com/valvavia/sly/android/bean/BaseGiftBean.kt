package com.valvavia.sly.android.bean

/**
 * A gift as the gift banners (RewardLayout) tell them apart: who sent it, which gift, how many
 * and how long its banner stays; [theGiftCount] is the running count a banner shows as sends of
 * the same gift merge into it.
 */
abstract class BaseGiftBean : Cloneable {
    abstract var theUserId: Int
    abstract var theGiftId: Int
    abstract var theGiftStay: Long
    abstract var theSendGiftSize: Int
    var theGiftCount: Int = 0

    public override fun clone(): Any = super.clone()
}
