package com.valvavia.sly.android.bean

/**
 * Implements the BaseGiftBean accessors over private fields. The user id they expose is the
 * giver's, not receiverUserId.
 */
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
     * Until the setters run, a send counts as one gift and the stay time is zero.
     */
    private var giftSendSize: Int = 1
    private var giftStayTime: Long = 0

    override fun setTheUserId(userId: Int) {
        giverUserId = userId;
    }

    override fun getTheUserId(): Int {
        return giverUserId;
    }

    override fun setTheGiftId(giftId: Int) {
        this.giftId = giftId;
    }

    override fun getTheGiftId(): Int {
        return giftId;
    }

    override fun setTheGiftStay(stay: Long) {
        giftStayTime = stay;
    }

    override fun getTheGiftStay(): Long {
        return giftStayTime;
    }

    override fun setTheSendGiftSize(size: Int) {
        giftSendSize = size;
    }

    override fun getTheSendGiftSize(): Int {
        return giftSendSize;
    }
}
