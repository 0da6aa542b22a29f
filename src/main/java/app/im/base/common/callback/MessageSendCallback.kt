package app.im.base.common.callback

/** The result of sending an IM message. */
interface MessageSendCallback {
    fun onSuccess()
    fun onFailed(errCode: Int, errMsg: String)
}
