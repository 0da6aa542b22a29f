/*
 * Handles the delete-cover confirm dialog: only a tap on its OK button asks the fragment to delete
 * the cover at the position captured when the dialog opened.
 */
package com.valvavia.sly.android.fragment

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.CoverAdapter

class DeleteCoverConfirmListener(private val fragment: OpenRoomFragment, private val adapter: CoverAdapter, private val position: Int): ViewClickListener() {
        override fun onViewClick(v: View?) {
            if (v?.id == R.id.btn_ok) {
                fragment.deleteCover(adapter.data[position].id)
            }
        }
    }
