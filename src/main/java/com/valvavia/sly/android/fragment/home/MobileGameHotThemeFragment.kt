/*
 * Shows a list of games for one tag and opens a game's detail page when an item is tapped.
 * newInstance stores the tag in the arguments, and initData sends a list request only when that
 * tag is present. RequestCallback2 hands the parsed result, or null on failure, to updateData.
 * updateData copies each GameLibraryBean entry into a RecommendHybridBean.HybridsBean and replaces
 * the adapter's list, so a failed or empty response clears the list. initView sets up the list
 * with a custom smooth-scroll speed, a snap helper and a fling threshold read from resources, then
 * attaches the adapter.
 */
package com.valvavia.sly.android.fragment.home

import android.os.Bundle
import android.util.ArrayMap
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseView
import app.base.HttpRequester
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.game.MobileGameAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.RecommendHybridBean
import com.valvavia.sly.android.databinding.FragmentMobileGameHotThemeBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.RequestSigner
import okhttp3.ResponseBody
import retrofit2.Call

class MobileGameHotThemeFragment : VbBaseFragment<FragmentMobileGameHotThemeBinding>() {

    companion object {
        /**
         * With a null tag no arguments are set, so initData later finds no tag and makes no
         * request.
         */
        fun newInstance(tag: String? = null): MobileGameHotThemeFragment =
            MobileGameHotThemeFragment().apply {
                if (tag != null) {
                    val bundle = Bundle()
                    bundle.putString("tag", tag)
                    arguments = bundle
                }
            }
    }

    /**
     * Built on first use, normally when initView attaches it. Item clicks forward only HybridsBean
     * items to openGameDetail; any other item, or a position with no item, is ignored.
     */
    private val mAdapter: MobileGameAdapter by lazy {
        MobileGameAdapter(R.layout.item_view_mobile_game_hot_theme_, null).apply {
            setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
                override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    ((adapter.getItemOrNull(position) as? RecommendHybridBean.HybridsBean)
                        ?.also {
                            openGameDetail(it)
                        })
                }
            })
        }
    }

    /**
     * One instance per fragment, attached in initView so that after a scroll or fling the item
     * nearest the centre is moved to the centre.
     */
    private val snapHelper: LinearSnapHelper = LinearSnapHelper()
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentMobileGameHotThemeBinding {
        return FragmentMobileGameHotThemeBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Does nothing for a null bean or when the host activity is not a SlyActivity. Otherwise it
     * routes target 1 with the game's associated_type and id in a bundle.
     */
    fun openGameDetail(bean: RecommendHybridBean.HybridsBean?, reportValue: String = "") {
        bean ?: return
        (activity as? SlyActivity ?: return).routeTarget(
            1,
            Bundle().apply {
                putInt("associated_type", bean.associated_type)
                putLong("gameId", bean.id)
            }
        )
    }

    override fun initData() {
        arguments?.getString("tag")?.also { tag ->
            HttpRequester.request<Any>(
                HttpUtil.buildMainUrl("/api/web/v1/game/list"),
                ArrayMap<String, String>().apply {
                    put("tag_name", tag)
                    put("associated_type", "3")
                    put("field", "logo,image,info,pkg_name,version,associated_type")

                }.let {
                    // The ArrayMap is copied into a HashMap before
                    // RequestSigner.addPagingParamsAlt gets it with true, 1 and 5. The value that
                    // call returns becomes the request's parameter map.
                    val params = HashMap<String, String>(it)
                    Log.i("requestData2", "onSuccess begin ${GameLibraryBean::class.java}")
                    RequestSigner.addPagingParamsAlt(params, true, 1, 5)
                },
                RequestCallback2(this, 0))
        }
    }

    /**
     * Keeps the view and request code so both outcomes can be routed back; initData passes the
     * fragment itself and request code 0.
     */
    private class RequestCallback2(
        private val view: BaseView,
        private val requestCode: Int
    ) :
        JsonResponseCallback<ResponseItem<GameLibraryBean>>(
            view,
            requestCode) {
        override fun onSuccess(
            item: ResponseItem<GameLibraryBean>?,
            view: BaseView?
        ) {
            Log.i("requestData2", "onSuccess after ${GameLibraryBean::class.java}")

            // Only VbBaseActivity and VbBaseFragment views get the result; any other BaseView is
            // left untouched.
            when (view) {
                is VbBaseActivity<*> -> view.updateData(item, requestCode)
                is VbBaseFragment<*> -> view.updateData(item, requestCode)
            }
        }

        override fun onFailure(
            call: Call<ResponseBody>?,
            e: Throwable?
        ) {
            // The base failure handling runs first, then null is passed on so this fragment's
            // updateData clears its list.
            super.onFailure(call, e)
            when (view) {
                is VbBaseActivity<*> -> view.updateData<GameLibraryBean>(null, requestCode)
                is VbBaseFragment<*> -> view.updateData<GameLibraryBean>(null, requestCode)
            }
        }


    }

    override fun initView() {
        binding?.recyclerView?.also { rv ->
            rv.setHasFixedSize(true)
            // Layout manager with a slower custom smooth-scroll speed
            rv.layoutManager = object : LinearLayoutManager(rv.context) {
                var smoothScroller: LinearSmoothScroller? = null
                override fun smoothScrollToPosition(
                    recyclerView: RecyclerView?,
                    state: RecyclerView.State?,
                    position: Int,
                ) {
                    // A new scroller is created on each call, as a running one must not be started
                    // again.
                    smoothScroller =
                        object : LinearSmoothScroller(recyclerView!!.context) {
                            // Sets 5 ms per inch of travel. At 480 dpi that is about 0.0104 ms per
                            // pixel, so a 1000 px scroll takes roughly 10 ms.
                            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                                return 5F / displayMetrics.densityDpi
                            }
                        }
                    smoothScroller?.targetPosition = position
                    startSmoothScroll(this.smoothScroller)
                }
            }
            snapHelper.attachToRecyclerView(rv)

            // Override RecyclerView's minimum fling velocity through reflection
            try {
                // The field is looked up on the direct superclass of the list's runtime class, so
                // it is found only when that superclass declares mMinFlingVelocity. Any lookup or
                // access error is swallowed and the stock threshold stays.
                val mMinFlingVelocityFiled =
                    rv::class.java.superclass.getDeclaredField("mMinFlingVelocity")
                mMinFlingVelocityFiled.isAccessible = true
                mMinFlingVelocityFiled.set(
                    rv,
                    rv.resources.getDimensionPixelSize(R.dimen.config_viewMinFlingVelocity)
                )
            } catch (_: Exception) {
            }
            rv.adapter = mAdapter
        }

    }

    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super.updateData(response, requestCode)
        (response?.data as? GameLibraryBean).let {  gameLibraryBean ->

            val list = ArrayList<RecommendHybridBean.HybridsBean>()
            // let runs even for null, so a null response, or data of another type, yields an empty
            // list and setList clears the shown items. Each entry copies introduction into info
            // and copies the other listed fields as they are.
            gameLibraryBean?.data?.forEach {
                RecommendHybridBean.HybridsBean().also { bean ->
                    bean.name = it.name
                    bean.image = it.image
                    bean.id = it.id
                    bean.associated_type = it.associated_type
                    bean.info = it.introduction
                    bean.logo = it.logo
                    bean.member_type = it.member_type
                    bean.tags = it.tags
                    it.status
                    list.add(bean)
                }
            }
            mAdapter.setList(list)
        }

    }
}
