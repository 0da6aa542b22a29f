/*
 * Supplies a fresh, empty VbBean ArrayList each time it is invoked.
 */
package com.valvavia.sly.android.dialog

import com.valvavia.sly.android.sdk.bean.VbBean

internal object VbListProvider: () -> ArrayList<VbBean> {
    override fun invoke() = arrayListOf<VbBean>()
}
