/*
 * Shows a horizontal, snapping list of recommended rooms, built from a serialized bean passed in
 * the fragment arguments. newInstance stores the bean and a statistics category. initView fills
 * the lazy adapter from the bean's rows. initListener sets up the RecyclerView with a custom
 * layout manager, a snap helper and a higher minimum fling velocity before attaching the adapter.
 * A tap sends the user to login when no token is stored, and otherwise joins the tapped room and
 * reports the click.
 */
package com.valvavia.sly.android.fragment.room

import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.room.RoomRelayListAdapter
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.databinding.FragmentRelayPlayViewBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import java.lang.reflect.Field

class RelayPlayViewFragment : VbBaseFragment<FragmentRelayPlayViewBinding>() {

    companion object {
        const val DATA_BEAN_KEY = "DATA_BEAN"
        /**
         * The category is read back from the arguments on every click and falls back to "home"
         * when it is absent.
         */
        fun newInstance(bean: RoomRelayListBean, statisticsCategory: String): RelayPlayViewFragment {
            val args = Bundle()
            args.putSerializable(DATA_BEAN_KEY, bean)
            args.putString("statisticsCategory", statisticsCategory)
            val fragment = RelayPlayViewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Built on first use, whether that comes from initView or from initListener, so the click
     * listener is registered only once.
     */
    private val adapter: RoomRelayListAdapter by lazy {
        RoomRelayListAdapter(R.layout.item_view_home_room_relay).apply {
            setOnItemClickListener { _, _, position ->
                val currentTime: Long = System.currentTimeMillis()
                // Ignore clicks that follow the previous one within a second
                if (currentTime - lastClickTime < 1000L) {
                    return@setOnItemClickListener
                }
                lastClickTime = currentTime

                // Clicks are dropped while the fragment is not attached to a BaseActivity.
                val activity = activity as? BaseActivity ?: return@setOnItemClickListener
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    activity.goLogin()
                } else {
                    activity.runOnUiThread {
                        activity.joinRoom("2", data[position].ddRid)
                        AppUtil.reportDsspTarget(arguments?.getString("statisticsCategory") ?: "home", "首页-房间推荐", data[position].ddRid, "room")
                        MiniGameTracker.trackClick(activity, null, "房间位置", "首页-房间推荐（左右滑动）", data[position].ddRid)
                    }
                }
            }
        }
    }
    private val snapHelper = LinearSnapHelper()
    private var lastClickTime: Long = 0L

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentRelayPlayViewBinding = FragmentRelayPlayViewBinding.inflate(inflater, container, attachToRoot)

    override fun initView() {
        // If the argument is missing or has another type, the adapter keeps its empty list.
        arguments?.getSerializable(DATA_BEAN_KEY)?.let {
            if (it !is RoomRelayListBean) return
            adapter.setList(it.rows)
        }
    }

    override fun initListener() {
        binding?.recyclerView?.apply {
            setHasFixedSize(true)

            isNestedScrollingEnabled = false
            layoutManager = RelayLayoutManager(context)

            // After a scroll or fling ends, the snap helper centres the nearest item.
            snapHelper.attachToRecyclerView(this)

            // Override RecyclerView's private minimum fling velocity
            try {
                // The lookup starts one class above the view's runtime class, so it finds the
                // field only when the view directly extends RecyclerView. In any other case the
                // exception is caught and the default threshold stays.
                val field: Field = this.javaClass.superclass.getDeclaredField("mMinFlingVelocity")
                field.isAccessible = true
                field.set(this, resources.getDimensionPixelSize(R.dimen.config_viewMinFlingVelocity))
            } catch (e: Exception) {
            }

            // The adapter is attached only after the layout manager and snap helper are in place.
            adapter = this@RelayPlayViewFragment.adapter
        }
    }

    private class RelayLayoutManager : LinearLayoutManager {

        constructor(context: Context?) : super(context, HORIZONTAL, false)

        var smoothScroller: LinearSmoothScroller? = null

        override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
            // A new scroller is created on each call, as a running one must not be started again.
            smoothScroller = object : LinearSmoothScroller(recyclerView!!.context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // This value is milliseconds per pixel. At 480 dpi it is about 0.0104 ms, so a
                    // 1000-pixel scroll takes roughly 10 ms.
                    return 5f / displayMetrics.densityDpi
                }
            }
            // The target position has to be set before startSmoothScroll is called.
            smoothScroller?.targetPosition = position

            startSmoothScroll(smoothScroller)
        }
    }
}
