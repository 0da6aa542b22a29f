/*
 * Routes one category-list response to whichever of six screen or view types made the request, and
 * each type consumes the list through its own method.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.SelectVkActivity
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.adapter.community.CommunityPostBase
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.Category
import com.valvavia.sly.android.fragment.PostDetailFragment

class CategoryListCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<List<Category>>>(target, requestCode) {
    /**
     * Branches are tried in order, so a target matching several types gets only the first matching
     * handler. A target matching none, including null, drops the response without any action.
     */
    override fun onSuccess(response: ResponseItem<List<Category>>?, target: BaseView?) {
        if(target is CommunityGroupActivity){
            target.onGameVersionsLoaded(response)
        }else if(target is SelectVkActivity){
            target.onCategoriesLoaded(response)
        }else if(target is PostDetailActivity){
            target.showSaveVbToGamePopup(response)
        }else if(target is CommunityPostBase){
            target.onZoneGamesLoaded(response)
        }else if(target is SocietyPostBase){
            target.handleShareGame(response)
        }else if(target is PostDetailFragment){
            target.onCategoriesResult(response)
        }
    }
}
