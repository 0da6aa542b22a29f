/*
 * Sends a successful list response to whichever of two known view types made the request; any
 * other view gets nothing.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.AlWallListBean
import com.valvavia.sly.android.fragment.home.AlWallFragment
import com.valvavia.sly.android.view.homerecommend.AmwayWallView

/**
 * 安利墙的列表
 */
class AlWallCallback(view: BaseView?, requestCode: Int) : JsonResponseCallback<ResponseItem<AlWallListBean?>?>(view, requestCode){

    override fun onSuccess(response: ResponseItem<AlWallListBean?>?, view: BaseView?) {
        // The fragment also gets the request code, so it can tell which request returned, while
        // the wall view gets only the response.
        if(view is AlWallFragment){
           view.updateData(response, requestCode)
        }else if(view is AmwayWallView){
            view.showWallData(response)
        }
    }


}
