/*
 * Shows a group's posts in a given sort order and reports which post the list settles on after
 * scrolling. onCreate reads the group id, sort type and the optional flag and attr from the
 * arguments. initListener attaches the adapter owned by CommunityPostBase to the RecyclerView, and
 * initView asks that helper for the first page. Results come back through resultCallback: a
 * failure pair becomes an error on the host activity, and anything else finishes its refresh.
 * onDestroy releases the helper's event bus registration.
 */
package com.valvavia.sly.android.fragment.community

import androidx.core.util.Consumer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.adapter.community.CommunityPostBase
import com.valvavia.sly.android.databinding.FragmentCircleHotBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.view.RecycleViewDivider

class CircleHotFragment: VbBaseFragment<FragmentCircleHotBinding>() {

    /**
     * Optional filters: flag is sent as subTypeId and attr as typeId, and null means no filter.
     */
    private var flag : Int? = null
    private var attr : Int? = null

    private var groupId: Long = -1
    private var sortType: String = CommunityGroupActivity.SORT_REPLIED_AT

    private val postBase by lazy {
        CommunityPostBase().apply {
            // A Pair whose first element is a Throwable is an error carrying an Int in second. A
            // Pair without a Throwable does nothing, and any other value ends the refresh. Nothing
            // happens if the host is not a CommunityGroupActivity.
            resultCallback = Consumer {
                when(it) {
                    is Pair<*, *> -> {
                        if (it.first is Throwable) {
                            (activity as? CommunityGroupActivity)?.error(it.first as Throwable, it.second as Int)
                        }
                    }
                    else -> {
                        (activity as? CommunityGroupActivity)?.finishRefresh()
                    }
                }
            }
        }
    }

    /**
     * Used only to find the settled child in the scroll listener.
     */
    val snapHelper = LinearSnapHelper()

    companion object {
        const val ARG_GROUP_ID = "groupId"
        const val ARG_SORT_TYPE = "sortType"
        const val ARG_FLAG = "flag"
        const val ARG_ATTR = "attr"

        // flag and attr are stored only when non-null, so onCreate detects their absence through
        // its -1 default; passing -1 itself is therefore treated the same as null.
        fun newInstance(groupId: Long, sortType: String, flag: Int?, attr: Int?): CircleHotFragment {
            LogUtils.d(
                "CircleHotFragment",
                "getInstance, $groupId, $sortType, $flag, $attr"
            )
            val fragment = CircleHotFragment()

            val args = Bundle()
            args.putLong(ARG_GROUP_ID, groupId)
            args.putString(ARG_SORT_TYPE, sortType)
            if (null != flag) {
                args.putInt(ARG_FLAG, flag)
            }
            if (null != attr) {
                args.putInt(ARG_ATTR, attr)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Resets the helper's paging so the request starts again from the first page instead of
     * continuing the old list. The flag sent is the field read in onCreate, not a parameter.
     */
    fun requestPostList(groupId: Long, sortType: String, attr: Int?) {
        LogUtils.d(
            "CircleHotFragment",
            "requestPostList, $groupId, $sortType, $flag, $attr"
        )
        postBase.resetPageNum()
        postBase.requestPostList(groupId, sortType, typeId = attr, subTypeId = flag)
    }

    override fun initView() {
        requestPostList(groupId, sortType, attr)
    }

    override fun initListener() {
        super.initListener()
        binding?.recyclerView?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, SizeUtils.dp2px(8f), resources.getColor(R.color.my_fragment_bg)))
            // These display options are set on the shared adapter before it is attached to the
            // list.
            postBase.adapter.showGameTag = false
            postBase.adapter.showEliteTag = true
            postBase.adapter.setReportShow(true)
            adapter = postBase.adapter
        }
        addOnScrollListener()
    }

    fun addOnScrollListener() {
        binding?.recyclerView?.run {
            addOnScrollListener(object : RecyclerView.OnScrollListener(){

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val layoutManager = this@run.layoutManager as LinearLayoutManager
                    val view = snapHelper.findSnapView(layoutManager)
                    // -1 when no snapped view is found or it has no adapter position, which skips
                    // the report below.
                    val position: Int = (view?.layoutParams as? RecyclerView.LayoutParams)?.bindingAdapterPosition ?: -1
                    // 滑动停止后上报吸附的帖子
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && position >= 0) {
                        postBase.reportPostShow(position)
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the helper so it stops receiving events once the fragment is destroyed.
        postBase.unregisterEventBus()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentCircleHotBinding.inflate(inflater, container, attachToParent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLong returns 0 for a missing key, so groupId keeps -1 only when there is no arguments
        // bundle; a missing sort type keeps the default.
        arguments?.getLong(ARG_GROUP_ID)?.run {
            groupId = this
        }
        arguments?.getString(ARG_SORT_TYPE)?.run {
            sortType = this
        }
        arguments?.getInt(ARG_FLAG, -1)?.run {
            //-1 表示未传入
            if (-1 != this) {
                flag = this
            }
        }
        arguments?.getInt(ARG_ATTR, -1)?.run {
            //-1 表示未传入
            if (-1 != this) {
                attr = this
            }
        }
    }

    fun scrollToItem(position: Int) {
        // Jumps straight to the position without a smooth scroll animation.
        binding?.recyclerView?.scrollToPosition(position)
    }

}
