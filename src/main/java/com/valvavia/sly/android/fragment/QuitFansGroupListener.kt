/*
 * Confirm handler for the quit-fan-group dialog: only a btn_ok click with a non-null bundle sends
 * quitFansGroup for the bundle's ownerId, with the given fragment passed to HttpUtil.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.view.View
import com.valvavia.sly.android.R
import com.valvavia.sly.android.http.HttpUtil
import app.listener.ViewClickListener

class QuitFansGroupListener(
    private val bundle: Bundle?,
    private val fragment: FansManageFragment,
) : ViewClickListener() {
    override fun onViewClick(view: View?) {
        if (view?.id == R.id.btn_ok) {
            if (bundle != null) {
                val ownerId = bundle.getLong("ownerId")
                HttpUtil.quitFansGroup(fragment, ownerId)
            }
        }
    }

}
