package com.valvavia.sly.android.fragment

import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import app.listener.ViewClickListener
import com.blankj.utilcode.util.i1_2
import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.SectionHome
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.databinding.FragmentRecommendV2Binding
import com.valvavia.sly.android.enum_.RecommendTopType
import java.lang.ref.WeakReference

class RecommendFragmentV2 : BaseRecommendFragment<FragmentRecommendV2Binding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentRecommendV2Binding {
        return FragmentRecommendV2Binding.inflate(inflater, container, attachToRoot)
    }

    class TopOutlineProvider : ViewOutlineProvider() {
        /**
         * Worked out once, when the provider is created.
         */
        val topInset = i1_2.b(60f)
        override fun getOutline(view: View, outline: Outline) {
            // The outline starts topInset below the top, so clipping and shadow leave that top
            // band out.
            outline.setRect(0, topInset, view.width, view.height)
        }
    }

    /**
     * The subclass keeps SectionImageBean as the type argument at runtime, which Gson needs to
     * parse into it.
     */
    class SectionImageTypeToken : TypeToken<SectionImageBean>()

    /**
     * Each listener keeps a strong reference to the fragment and sends one fixed RecommendTopType.
     */
    class PassClickListener(val fragment: RecommendFragmentV2) :
        ViewClickListener() {
        override fun onClick(v: View?) {
            fragment.onTopTypeClick(RecommendTopType.PASS, v)
        }
    }

    class AllGameClickListener(val fragment: RecommendFragmentV2) :
        ViewClickListener() {
        override fun onClick(v: View?) {
            fragment.onTopTypeClick(RecommendTopType.ALL_GAME, v)
        }
    }

    class GoodGameClickListener(val fragment: RecommendFragmentV2) :
        ViewClickListener() {
        override fun onClick(v: View?) {
            fragment.onTopTypeClick(RecommendTopType.GOOD_GAME, v)
        }
    }

    class ThirdMarketClickListener(val fragment: RecommendFragmentV2) :
        ViewClickListener() {
        override fun onClick(v: View?) {
            fragment.onTopTypeClick(RecommendTopType.THIRD_MARKET, v)
        }
    }

    class WallCenterClickListener(val fragment: RecommendFragmentV2) :
        ViewClickListener() {
        override fun onClick(v: View?) {
            fragment.onTopTypeClick(RecommendTopType.WALL_CENTER, v)
        }
    }
}

private object LoadHomeCustomerView2 : Function1<SectionHome, Boolean> {
    override fun invoke(sectionHome: SectionHome): Boolean {
        // True only for the "newgame_flow" component; any other value, null included, gives false.
        return sectionHome.component == "newgame_flow"
    }
}

/**
 * Every call returns a new empty map; the WeakReference values do not keep views from being
 * collected.
 */
private object MComponentUI2 : Function0<HashMap<String, Map<String, WeakReference<View>>>> {
    override fun invoke(): HashMap<String, Map<String, WeakReference<View>>> {
        return hashMapOf()
    }
}
