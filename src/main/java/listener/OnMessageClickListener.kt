package listener

/** The actions on a chat message [T]; each implementer overrides the ones it handles. */
interface OnMessageClickListener<T> {
    fun onLongClick(dataBean: T) {}
    fun onCopy(dataBean: T) {}
    fun onRemove(dataBean: T) {}
    fun onReEdit(dataBean: T) {}
    fun onPersonalCardClick(dataBean: T) {}
    fun onAgreeInvite(dataBean: T) {}
    fun onRefuseInvite(dataBean: T) {}
    fun onInviteAgain(dataBean: T) {}
    fun onUrlClick(url: String, text: String?) {}
}
