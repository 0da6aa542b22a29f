/*
 * Shows a RecyclerView list of NoticeConfirmUser entries in one of two modes, pending or
 * confirmed. The mode is an int argument stored by newInstance. The type and the adapter are
 * created lazily. initView picks the empty view for the mode and attaches the adapter, and
 * updateList replaces the rows. Tapping a row opens that user's personal page.
 */
package com.valvavia.sly.android.fragment.society

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.bean.society.NoticeConfirmUser
import com.valvavia.sly.android.databinding.FragmentNoticeConfirmUserBinding
import com.valvavia.sly.android.fragment.VbBaseFragment

class NoticeConfirmUserFragment : VbBaseFragment<FragmentNoticeConfirmUserBinding>() {

    private val type by lazy {
        // If the arguments or the key are missing, the type falls back to 0, which equals
        // TYPE_PENDING.
        arguments?.getInt(KEY_TYPE) ?: 0
    }

    /**
     * Because the adapter is lazy, initView and updateList share one instance, so data set before
     * initView still shows once the adapter is attached.
     */
    private val adapter by lazy {
        createAdapter()
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, attach: Boolean
    ): FragmentNoticeConfirmUserBinding {
        return FragmentNoticeConfirmUserBinding.inflate(inflater, container, attach)
    }

    private fun createAdapter(): NoticeConfirmUserAdapter {
        val adapter = NoticeConfirmUserAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            activity?.let {
                // The position indexes the list last passed to updateList. Nothing opens if the
                // fragment has no activity.
                PersonalPageActivity.start(
                    it, adapter.data[position].id.toString()
                )
            }
        }
        return adapter
    }

    override fun initView() {
        // Any type other than TYPE_PENDING, not only TYPE_CONFIRMED, gets the "all confirmed"
        // empty view.
        if (type == TYPE_PENDING) {
            (activity as? BaseActivity)?.createEmptyView(
                R.drawable.ic_record_empty, "暂无成员确认哦~"
            )?.let {
                // A top padding of 50dp pushes the empty view down. If the activity is not a
                // BaseActivity, no empty view is set at all.
                it.setPadding(0, SizeUtils.dp2px(50.0f), 0, 0)
                adapter.setEmptyView(it)
            }
        } else {
            (activity as? BaseActivity)?.createEmptyView(
                R.drawable.ic_empty_all_read, "太棒啦～所有成员都已确认"
            )?.let {
                it.setPadding(0, SizeUtils.dp2px(50.0f), 0, 0)
                adapter.setEmptyView(it)
            }
        }
        // If binding is null, the adapter is never attached to the RecyclerView.
        binding?.apply { recyclerView.adapter = adapter }
    }

    fun updateList(list: List<NoticeConfirmUser>?) {
        adapter.setList(list)
    }

    companion object {
        const val KEY_TYPE = "TYPE"

        const val TYPE_PENDING = 0

        const val TYPE_CONFIRMED = 1

        /**
         * The type is stored in the arguments Bundle, so it survives when the system recreates the
         * fragment.
         */
        fun newInstance(type: Int) = NoticeConfirmUserFragment().also {
            it.arguments = Bundle().apply {
                putInt(KEY_TYPE, type)
            }
        }
    }
}
