/*
 * Handles the cover-delete confirmation dialog: a click on its OK button asks the popup to delete
 * the cover stored at the adapter position captured when the dialog opened.
 */
package com.valvavia.sly.android.dialog

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.CoverAdapter

class CoverDeleteConfirmListener(private val popup: StartRoomPopup, private val adapter: CoverAdapter, private val position: Int) : ViewClickListener() {
    override fun onViewClick(view: View?) {
        if (view?.id == R.id.btn_ok) popup.deleteCover(adapter.data[position].id)
    }
}
