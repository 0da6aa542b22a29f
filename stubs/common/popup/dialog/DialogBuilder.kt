// Stands in for a popup library known only by the names its callers use (common.popup.dialog):
// PopupBuilder shows a list of items attached to an anchor view, which is XPopup's attach list,
// so it is built on the XPopup stand-in; the chosen item goes to the ItemSelectListener.
package common.popup.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import common.popup.dialog.listener.ItemSelectListener

class DialogBuilder {

    class PopupBuilder(context: Context) {
        private val builder = XPopup.Builder(context)
        private var items: Array<String> = emptyArray()
        private var icons: IntArray? = null
        private var listener: ItemSelectListener? = null
        private var layoutId = 0
        private var itemLayoutId = 0

        fun setFocusable(focusable: Boolean) = apply { builder.isRequestFocus(focusable) }

        fun setOutsideTouchable(touchable: Boolean) = apply { builder.dismissOnTouchOutside(touchable) }

        fun setAnchorView(view: View) = apply { builder.atView(view) }

        fun setOffsetX(offset: Int) = apply { builder.offsetX(offset) }

        fun setOffsetY(offset: Int) = apply { builder.offsetY(offset) }

        fun setItems(items: Array<String>, icons: IntArray?, listener: ItemSelectListener?, layoutId: Int, itemLayoutId: Int) = apply {
            this.items = items
            this.icons = icons
            this.listener = listener
            this.layoutId = layoutId
            this.itemLayoutId = itemLayoutId
        }

        fun show(): BasePopupView =
            builder.asAttachList(items, icons, { position, text -> listener?.onItemSelected(position, text) }, layoutId, itemLayoutId).show()
    }
}
