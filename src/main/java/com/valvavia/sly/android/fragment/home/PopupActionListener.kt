/*
 * Routes a popup's OK and cancel clicks to optional native callbacks and to optional JavaScript
 * functions named in the popup's map.
 */
package com.valvavia.sly.android.fragment.home

import android.view.View
import com.valvavia.sly.android.R
import app.listener.ClickListener

class PopupActionListener(
    private val okCallback: Runnable?,
    private val map: Map<String, String>?,
    private val cancelCallback: Runnable?,
    private val fragment: YsGameFragment,
) : ClickListener {

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_ok) {
            okCallback?.run()
            // The map value is a JS function name called with no arguments; for example "closeTip"
            // runs closeTip() in the page.
            map?.get("popupOkAction")?.let {
                YsGameFragment.getAgentWebStatic(fragment)?.jsAccessEntrace?.quickCallJs("${it}()")
            }
        } else if (v?.id == R.id.btn_cancel) {
            cancelCallback?.run()
            map?.get("popupCancelAction")?.let {
                YsGameFragment.getAgentWebStatic(fragment)?.jsAccessEntrace?.quickCallJs("${it}()")
            }
        }
    }

}
