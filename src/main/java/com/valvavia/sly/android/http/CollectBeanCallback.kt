/*
 * Hands a loaded collection page to the collect fragment.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.CollectBean
import com.valvavia.sly.android.fragment.CollectFragment

class CollectBeanCallback(target: BaseView?, requestCode: Int):
    JsonResponseCallback<ResponseItem<CollectBean>>(target, requestCode) {

    /**
     * Unchecked cast: any target other than a CollectFragment, including null, throws here.
     */
    override fun onSuccess(response: ResponseItem<CollectBean>?, target: BaseView?) {
        (target as CollectFragment).onListLoaded(response.cast())
    }
}
