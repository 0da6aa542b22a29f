/*
 * Routes a list of DressNewBean outfit entries to the one of three screens that made the request.
 * Each screen receives the list through its own update method.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.ShopActivity
import com.valvavia.sly.android.activity.outfit.MineOutfitSettingActivity
import com.valvavia.sly.android.bean.outfit.DressNewBean
import com.valvavia.sly.android.fragment.MyFragment

class DressListCallback2(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<List<DressNewBean>>>(
        target,
        requestCode
    ) {
    override fun onSuccess(t: ResponseItem<List<DressNewBean>>?, retainedObj: BaseView?) {
        // Only MineOutfitSettingActivity receives the raw response; MyFragment and ShopActivity
        // get it converted through cast(). Any other view, or null, falls to the empty branch and
        // nothing happens.
        when (retainedObj) {
            is MineOutfitSettingActivity -> {
                retainedObj.updateOutfitNewFlags(t)
            }
            is MyFragment -> {
                retainedObj.updateOutfitNewBadge(t.cast())
            }
            is ShopActivity -> {
                retainedObj.updateOutfitNewAll(t.cast())
            }
            else -> {}
        }
    }
}
