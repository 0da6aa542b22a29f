/*
 * Hands a personal-honor response back to whichever view issued the request, choosing that view's
 * update method by its runtime type and passing the request code along. On success the view comes
 * from the superclass callback parameter. On failure the callback first runs the superclass
 * handling, then logs the URL and sends null data to the stored view, but only for the four view
 * types that take null.
 */
package com.valvavia.sly.android.activity.society

import android.util.Log
import app.base.BaseView
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.society.SocietyPersonalHonorBean
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * The view and request code go both to the superclass and into properties; onFailure needs the
 * stored view because its signature carries no view, and the URL is kept only for the failure log.
 */
internal class HonorCallback(
    private val view: BaseView?,
    private val requestCode: Int,
    private val url: String,
) : JsonResponseCallback<ResponseItem<SocietyPersonalHonorBean>>(view, requestCode) {

    override fun onSuccess(item: ResponseItem<SocietyPersonalHonorBean>?, view: BaseView?) {
        Log.i("requestData", "onSuccess after ${SocietyPersonalHonorBean::class.java}")
        // Branches are tried top to bottom and the first type match wins, so a view matching
        // several types only gets the earliest method; a view matching none gets nothing.
        when (view) {
            is VbBaseActivity<*> -> view.updateData(item, requestCode)
            is BaseSearchFragment<*> -> view.updateSearchRecommendation2(item, requestCode)
            is InsertSocietyCardPopup -> view.showRecommendations(item)
            is HotSocietyView -> view.onMySocietyLoaded(item, requestCode)
            is SocietyPostBase -> view.updateMemberLevels(item, requestCode)
            is VbBaseFragment<*> -> view.updateData(item, requestCode)
            is SocietyChatFragment -> view.updateMemberLevels(item, requestCode)
            is RecommendHotSocietyView -> view.onMySocietyLoaded(item, requestCode)
            is LoadingRequestListener -> view.updateData(item, requestCode)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        // Superclass failure handling runs before the view is told, so the view's null update
        // comes after whatever the base callback does.
        super.onFailure(call, t)
        Log.i("requestData", "onFailure ${t?.message}, url=$url")
        // Popups and the hot-society views get no failure notice here; only activities, search
        // fragments, base fragments and loading listeners get a null item with the same request
        // code.
        when (view) {
            is VbBaseActivity<*> -> view.updateData<Any>(null, requestCode)
            is BaseSearchFragment<*> -> view.updateSearchRecommendation2<Any>(null, requestCode)
            is VbBaseFragment<*> -> view.updateData<Any>(null, requestCode)
            is LoadingRequestListener -> view.updateData<Any>(null, requestCode)
        }
    }
}
