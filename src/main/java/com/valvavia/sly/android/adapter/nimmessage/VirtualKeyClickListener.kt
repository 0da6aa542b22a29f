/*
 * Handles clicks in the virtual-key saved dialog: only the confirm button, with response data
 * present, launches the key's game, tagged personal_<mode>_<configId>_<version>; other views or
 * missing data do nothing.
 */
package com.valvavia.sly.android.adapter.nimmessage

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.sdk.bean.VbBean

class VirtualKeyClickListener(
    val item: ResponseItem<VbBean>?,
) : ViewClickListener() {
    override fun onViewClick(v: View?) {
        if (v?.id != R.id.btn_ok) return
        item?.data?.let { data ->
            val tag = String.format(
                "%s_%s_%s_%s", "personal", data.mode, data.configId,
                data.version
            )
            GameManager.instance.launchGame(data.gameId, channelEntryCode = tag)
        }
    }
}
