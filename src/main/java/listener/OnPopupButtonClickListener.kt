package listener

import app.listener.ClickListener

/** The click on a popup's button; implementers act in onClick with the button clicked. */
abstract class OnPopupButtonClickListener : ClickListener
