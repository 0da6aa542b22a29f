package listener

import android.view.View

interface OnViewClickListener {
    fun onClick(v: View?)
}
