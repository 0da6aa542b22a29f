package listener

import app.listener.ItemActionListener

/** The actions on a chat message [T]; each implementer overrides the ones it handles. */
interface OnMessageClickListener<T> : ItemActionListener<T> {
    fun onLongClick(dataBean: T) {}
    fun onRemove(dataBean: T) {}
    fun onReEdit(dataBean: T) {}
    fun onMessageClick(dataBean: T) {}
    fun onCopyClick(dataBean: T) {}
    fun onPersonalCardClick(dataBean: T) {}
    fun onAgreeInvite(dataBean: T) {}
    fun onRefuseInvite(dataBean: T) {}
    fun onInviteAgain(dataBean: T) {}
    fun onStatus(dataBean: T) {}
    fun onShipValue(dataBean: T) {}
    fun onShipAgree(dataBean: T) {}
    fun onShipInvite(dataBean: T) {}
    fun onAlert(dataBean: T) {}
    fun onAvatar(dataBean: T) {}

    // The names the message adapters call, each reaching the handler of the same action above.
    override fun onCopy(dataBean: T) = onCopyClick(dataBean)
    override fun onDelete(dataBean: T) = onDeleteClick(dataBean)
    fun onPersonalCard(dataBean: T) = onPersonalCardClick(dataBean)
    fun onAgree(dataBean: T) = onAgreeInvite(dataBean)
    fun onRefuse(dataBean: T) = onRefuseInvite(dataBean)
}
