package listener

import android.view.View

interface OnActionClickListener {
    fun onActionClick(view: View?)
}
