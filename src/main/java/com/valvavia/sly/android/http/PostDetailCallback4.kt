/*
 * Delivers a VbBean response to whichever of five screens or adapters requested it, each through
 * its own launch or result method, with the response passed on unchanged.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.adapter.community.CommunityPostBase
import com.valvavia.sly.android.adapter.nimmessage.BaseMessageAdapter
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.fragment.PostDetailFragment
import com.valvavia.sly.android.sdk.bean.VbBean

class PostDetailCallback4(view: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<VbBean>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<VbBean>?, view: BaseView?) {
        // The when block takes the first matching type in order, and a view that matches none, or
        // null, is ignored.
        when (view) {
            is PostDetailActivity -> view.launchVbPersonal(response)
            is CommunityPostBase -> view.openVbInGame(response)
            is SocietyPostBase -> view.launchVbGame(response)
            is PostDetailFragment -> view.onSavedVbResult(response)
            is BaseMessageAdapter -> view.launchVirtualKeyGame(response)
        }
    }
}
