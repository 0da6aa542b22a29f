package com.valvavia.sly.android.helper

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/** Shows the popup over the page it was made with. */
fun BasePopupView.display(): BasePopupView = XPopup.Builder(context).asCustom(this).show()
