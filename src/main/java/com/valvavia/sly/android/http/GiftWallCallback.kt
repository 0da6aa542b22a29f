/*
 * Sends gift-wall data to one of three consumers: a personal-page fragment, a personal-page view
 * item, or the gift wall activity.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.GiftWallActivity
import com.valvavia.sly.android.bean.GiftWallBean
import com.valvavia.sly.android.fragment.PersonGiftWallFragment
import com.valvavia.sly.android.view.personalpage.ViewItemGiftWall

class GiftWallCallback(target: BaseView?, requestCode: Int): JsonResponseCallback<ResponseItem<GiftWallBean>>(target, requestCode){
    /**
     * Branches are checked in order. Only the view item branch passes the result of cast(); the
     * other two receive the response as it arrived.
     */
    override fun onSuccess(response: ResponseItem<GiftWallBean>?, target: BaseView?) {
        if(target is PersonGiftWallFragment){
            target.setGiftWallData(response)
        }else if(target is ViewItemGiftWall){
            target.updateList(response.cast())
        }else if(target is GiftWallActivity){
            target.onGiftWallLoaded(response)
        }
    }
}
