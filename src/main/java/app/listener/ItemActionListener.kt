package app.listener

/** The actions on one item of a list; implementers override the ones their list offers. */
interface ItemActionListener<T> {
    fun onItemClick(dataBean: T) {}
    fun onItemLongClick(dataBean: T) {}
    fun onItemAction(dataBean: T) {}
    fun onAction(dataBean: T) {}
    fun onActionClick(dataBean: T) {}
    fun onContentClick(dataBean: T) {}
    fun onCopy(dataBean: T) {}
    fun onDelete(dataBean: T) {}
    fun onDeleteClick(dataBean: T) {}
    fun onItemClose(dataBean: T) {}
    fun onItemEdit(dataBean: T) {}
    fun onItemExpand(dataBean: T) {}
    fun onItemHide(dataBean: T) {}
    fun onItemMove(dataBean: T) {}
    fun onItemOpen(dataBean: T) {}
    fun onItemPin(dataBean: T) {}
    fun onItemRefresh(dataBean: T) {}
    fun onItemReport(dataBean: T) {}
    fun onItemSelect(dataBean: T) {}
    fun onItemShare(dataBean: T) {}
    fun onLinkClick(url: String, text: String?) {}
    fun onUrlClick(url: String, code: String?) {}
    fun onTextAction(content: String) {}
}
