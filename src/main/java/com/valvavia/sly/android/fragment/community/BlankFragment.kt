/*
 * A fragment for the community recommend layout: when a request ends, it stops the pull-to-refresh
 * animation, and it keeps its own id-to-view lookup cache.
 */
package com.valvavia.sly.android.fragment.community

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvavia.sly.android.databinding.FragmentCommunityRecommendBinding
import com.valvavia.sly.android.fragment.VbBaseFragment

class BlankFragment : VbBaseFragment<FragmentCommunityRecommendBinding>() {

    override fun end(requestId: Int) {
        super.end(requestId)
        getViewBinding()?.refreshLayout?.finishRefresh()
    }

    companion object {
        fun newInstance() = BlankFragment()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentCommunityRecommendBinding =
        FragmentCommunityRecommendBinding.inflate(inflater, container, attachToRoot)

    override fun onReady() {
    }

    private var viewCache: HashMap<Int, View>? = null

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun findCachedView(id: Int): View? {
        if (viewCache == null)
            viewCache = HashMap()
        // Returns the cached view, or else looks the id up in the current view and caches it only
        // if found; once onDestroyView has run, the view is null, so lookups return null until a
        // new view exists.
        return viewCache!![id] ?: return view?.findViewById<View>(id)?.apply {
            viewCache!![id] = this
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
