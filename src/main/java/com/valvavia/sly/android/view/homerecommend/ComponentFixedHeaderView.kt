/*
 * Header view with five entrance layouts whose clicks are reported to a RecommendFragmentV2.
 * initData defers wiring until the first pre-draw, when ButtonBinder attaches one listener per
 * entrance and then refreshes the pass entrance from an in-memory cache flag. Every listener
 * reaches the fragment through mHostFragment, so clicks do nothing until it is set or after the
 * fragment is collected.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.databinding.FragmentRecommendComponentFixedBinding
import com.valvavia.sly.android.fragment.RecommendFragmentV2
import com.valvavia.sly.android.view.VbFrameLayout
import java.lang.ref.WeakReference

class ComponentFixedHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    VbFrameLayout<FragmentRecommendComponentFixedBinding>(context, attrs) {
    /**
     * Held weakly so the view does not keep the fragment alive; the listeners reach the fragment
     * through this reference on each click.
     */
    var mHostFragment: WeakReference<RecommendFragmentV2>? = null
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentRecommendComponentFixedBinding {
        return FragmentRecommendComponentFixedBinding.inflate(
            inflater, container, attachToParent
        )
    }

    fun updatePassRedPoint() {
        // Three states: no cached value hides the pass entrance, false shows it without the red
        // point, true shows it with the red point.
        val hasRedPoint: Boolean? = CacheMemoryStaticUtils.get("pass_user_entrance_red_point", null)
        if(hasRedPoint == null){
            viewBinding?.passLayout?.visibility = GONE
        }else{
            viewBinding?.passLayout?.visibility = VISIBLE
            viewBinding?.passRp?.visibility = if(hasRedPoint) VISIBLE else GONE
        }
    }

    override fun initData() {
        // bind the entrance click listeners right before the view is first drawn
        OneShotPreDrawListener.add(this, ButtonBinder(this, this))
    }

    /**
     * Runs once per initData call, at the next pre-draw of the header.
     */
    class ButtonBinder(
        private val anchor: View,
        private val header: ComponentFixedHeaderView
    ) : Runnable {
        override fun run() {
            header.viewBinding?.allGameLayout?.setOnClickListener(AllGameClickListener(header))
            header.viewBinding?.goodGameLayout?.setOnClickListener(GoodGameClickListener(header))
            header.viewBinding?.wallCenterLayout?.setOnClickListener(WallCenterClickListener(header))
            header.viewBinding?.thirdMarketIconLayout?.setOnClickListener(ThirdMarketClickListener(header))
            header.viewBinding?.passLayout?.setOnClickListener(PassClickListener(header))
            // The red point is read only here and whenever updatePassRedPoint is called again, so
            // a later cache change is not shown until the next call.
            header.updatePassRedPoint()
        }
    }
}
