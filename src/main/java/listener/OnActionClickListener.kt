package listener

import android.view.View
import app.listener.ClickListener

/** A click told to [onActionClick] with the view clicked. */
interface OnActionClickListener : ClickListener {
    fun onActionClick(view: View?)

    override fun onClick(v: View?) = onActionClick(v)
}
