/*
 * Clicking search only shows a toast with the search label.
 */
package com.valvavia.sly.android.activity.society

import android.view.View
import com.valvavia.sly.android.util.ToastUtil
import com.valvavia.sly.android.listener.ActionClickListener as ClickFastListener
/**
 * 点击搜索
 */
class SearchClickListener : ClickFastListener() {
    override fun onClickFast(v: View?) {
        ToastUtil.show("搜索")
    }

}
