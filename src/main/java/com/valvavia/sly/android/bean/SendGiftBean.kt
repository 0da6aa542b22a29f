/*
 * Holds one sent-gift event with its giver, receiver and display flags, and maps the base class's
 * generic properties onto private fields.
 */
package com.valvavia.sly.android.bean

class SendGiftBean : BaseGiftBean() {
    private var giftId = 0
    var giftName: String? = null
    var giftImage: String? = null

    var bannerEft = 1
    var numEft = 1
    private var giverUserId = 0
    var giverDisplayName: String? = null
    var giverAvatar: String? = null
    var receiverUserId = 0
    var receiverDisplayName: String? = null

    var aniEnable: Boolean = false
    /**
     * Starts at 1, so an event counts one gift unless it is set otherwise.
     */
    private var giftSendSize: Int = 1
    private var giftStayTime: Long = 0

    /**
     * The base user id maps to the giver, not the receiver, whose id stays in the separate public
     * receiverUserId.
     */
    override var theUserId: Int
        get() = giverUserId
        set(userId) {
            giverUserId = userId
        }

    override var theGiftId: Int
        get() = giftId
        set(giftId) {
            this.giftId = giftId
        }

    override var theGiftStay: Long
        get() = giftStayTime
        set(stay) {
            giftStayTime = stay
        }

    override var theSendGiftSize: Int
        get() = giftSendSize
        set(size) {
            giftSendSize = size
        }
}
