/*
 * Shows every personality label in groups, plus the user's chosen labels, with at most
 * MAX_SELECTED_LABELS picks. Loading is a chain of request codes: loadData asks for all labels
 * (0), and updateData fills the adapter and then asks for the user's labels (1). That reply fills
 * the chosen list, or the per-user disk cache does when the reply is empty. Taps here and in
 * LabelListAdapter edit the chosen list, write it to the cache and post a
 * PersonalityLabelSaveEvent. Request code 2 sends the chosen ids to the server and then leaves the
 * screen whatever the result.
 */
package com.valvavia.sly.android.fragment

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.personal.PersonalLabelListBean
import com.valvavia.sly.android.bean.personal.PersonalityLabelBean
import com.valvavia.sly.android.databinding.FragmentPersonalityLabelBinding
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.PersonalityLabelSaveEvent
import com.valvavia.sly.android.event.PersonalityLabelUpdateEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.PersonalityLabelListView
import eventbus.EventBusHub
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 个性标签。
 */
class PersonalityLabelFragment : VbBaseFragment<FragmentPersonalityLabelBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentPersonalityLabelBinding {
        return FragmentPersonalityLabelBinding.inflate(inflater, container, attachToParent)
    }

    /** The chosen labels' list, for LabelListAdapter. */
    internal val mineLabelList: PersonalityLabelListView? get() = binding?.mineLabelList

    companion object {
        /**
         * 最多可以选择多少个标签
         */
        const val MAX_SELECTED_LABELS = 5

        fun newInstance(args: Bundle? = null): PersonalityLabelFragment {
            return PersonalityLabelFragment().also { fragment ->
                if (args != null) {
                    fragment.arguments = args
                }
            }
        }

        /**
         * Gives LabelListAdapter access to the private refreshLabelState.
         */
        internal fun refreshLabels(self: PersonalityLabelFragment, labels: List<PersonalityLabelBean>?) {
            self.refreshLabelState(labels)
        }

        /**
         * Exposes the private per-user key so the adapter writes to the same cache entry that
         * updateData(1) reads back.
         */
        internal fun cacheKeyOf(self: PersonalityLabelFragment) = self.CACHE_PERSONALITY_LABELS
    }

    /**
     * Built once per fragment on first use from the current user's uid; a null user gives a key
     * ending in "null", and a later change of user is not picked up by this instance.
     */
    private val CACHE_PERSONALITY_LABELS by lazy {
        "local_cache_personality_labels_${AppUtil.currentUser?.uid}"
    }

    private val mAdapterAll by lazy { LabelListAdapter(this) }

    /**
     * Syncs the header and the all-labels highlights with the given selection. For example, with
     * two labels selected the title is formatted with 2 and 5, the empty view is hidden, and each
     * label view whose tag is one of those two beans is marked selected.
     */
    private fun refreshLabelState(selectedLabels: List<PersonalityLabelBean>?) {
        binding?.mineTitle?.text = resources.getString(R.string.personality_label_mine_title, selectedLabels?.size
            ?: 0, MAX_SELECTED_LABELS)
        binding?.mineEmpty?.isVisible = selectedLabels.isNullOrEmpty()
        // Walks only the rows the RecyclerView currently holds as children, then every label view
        // inside each row's PersonalityLabelListView.
        binding?.allLabelList?.children?.forEach { child ->
            val listView = child.findViewById<PersonalityLabelListView>(R.id.personality_label_list)
            listView?.forEach {
                it.isSelected = selectedLabels?.contains(it.tag) == true
            }
        }
    }

    override fun initData() {
        super.initData()
        // Taps on the chosen list act only on the cancel control; the removal then follows the
        // same refresh, cache write and event as a deselect in LabelListAdapter.
        binding?.mineLabelList?.mOnItemClickListener = (object : PersonalityLabelListView.OnItemClickListener2 {
            override fun onItemClick(v: View?, label: PersonalityLabelBean?) {
                if (v?.id == R.id.label_cancel) {
                    binding?.mineLabelList?.removeLabel(label)
                    refreshLabels(this@PersonalityLabelFragment, binding?.mineLabelList?.labels)
                    // If serialization throws, the error is logged and the cache entry is still
                    // overwritten, so the earlier saved selection is replaced.
                    CacheDiskUtils.getInstance().put(CACHE_PERSONALITY_LABELS, try {
                        GsonUtils.toJson(binding?.mineLabelList?.labels, SaveLabelsTypeToken().type)
                    } catch (e: Exception) {
                        Log.e(TAG, "CACHE_PERSONALITY_LABELS toJson", e)
                        ""
                    })
                    EventBus.getDefault().post(PersonalityLabelSaveEvent(true))
                }
            }
        })
    }

    override fun initView() {
        super.initView()
        setTag("PersonalityLabelFrag")
        container = binding?.root?.parent as? ViewGroup
        // Registered here and unregistered in onDestroy, so events arrive only between those two
        // calls.
        EventBusHub.register(this)
        binding?.allLabelList?.apply {
            // 保证该 RV 是固定宽高的，因此可以调用此API，以提高性能
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            val top = SizeUtils.dp2px(15f)
            val left = SizeUtils.dp2px(20f)
            //设置分隔线
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Adds 15dp above the first row only, and below each row adds 20dp, or 80dp for
                // the last row; for example, with 3 rows, position 2 gets a bottom of 4 × 20dp.
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // 填充padding
                    val itemPosition = parent.getChildAdapterPosition(view)
                    var offsetTop = 0
                    if (itemPosition == 0) {
                        offsetTop = top
                    }
                    // 设置
                    outRect.set(0, offsetTop, 0, if (itemPosition == (parent.adapter?.itemCount ?: 0) - 1) left * 4 else left)
                }
            })
            adapter = mAdapterAll
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHub.unregister(this)
    }

    /**
     * Delivered on the main thread; only a PersonalityLabelSaveEvent whose enable is null starts
     * the save request, code 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent) {
            is PersonalityLabelSaveEvent -> {
                messageEvent.enable ?: let {
                    requestData(2)
                }
            }
        }
    }

    override fun requestData(reqCode: Int) {
        super.requestData(reqCode)
        when (reqCode) {
            // all labels
            0 -> {
                loadAllLabels()
            }
            // the user's own labels
            1 -> {
                loadMyLabels()
            }
            // save the selected labels
            2 -> {
                // Sends the chosen ids comma-joined, so ids 3 and 7 become "3,7"; no request is
                // made when the chosen list view or its labels are null.
                binding?.mineLabelList?.labels?.map { it.id }?.joinToString(",")?.let {
                    saveLabels(it)
                }
            }
            else -> Log.e(TAG, "requestData. unknown requestCode=${reqCode}")
        }
    }

    override fun <T : Any?> updateData(response: ResponseItem<T>?, reqCode: Int) {
        super.updateData(response, reqCode)
        when (reqCode) {
            0 -> {
                // The unchecked cast passes null to setList when the data is not a list. Asking
                // for code 1 only after this means the user's labels are applied after the full
                // list is set.
                mAdapterAll.setList(response?.data as? MutableList<PersonalLabelListBean>)
                requestData(1)
            }
            1 -> {
                var mineLabels = response?.data as? MutableList<PersonalityLabelBean>
                val cacheLabels = CacheDiskUtils.getInstance().getString(CACHE_PERSONALITY_LABELS)
                Log.i(TAG, "mine labels=$mineLabels, cacheLabels=$cacheLabels")
                // A missing or empty server reply falls back to the cached selection; the true
                // event is posted whenever this fallback runs, whether or not the cache held
                // anything.
                if (mineLabels == null || mineLabels.isEmpty()) {
                    mineLabels = try {
                        GsonUtils.fromJson(cacheLabels, LoadLabelsTypeToken().type)
                    } catch (e: Exception) {
                        Log.e(TAG, "CACHE_PERSONALITY_LABELS fromJson", e)
                        null
                    }
                    EventBus.getDefault().post(PersonalityLabelSaveEvent(true))
                }
                // If neither source has labels, a false event is also posted, so on this path true
                // is posted first and then false.
                if (mineLabels == null || mineLabels.isEmpty()) {
                    EventBus.getDefault().post(PersonalityLabelSaveEvent(false))
                }
                refreshLabelState(mineLabels)
                binding?.mineLabelList?.setLabels(mineLabels)
            }
            2 -> {
                // A failure shows the server message if there is one, but the update event and
                // leaving the screen happen on success and failure alike.
                if (response?.isSuccess != true) {
                    if (!JsonTextUtils.isBlankOrNull(response?.message)) {
                        ToastHelper.showUnusualTip(response?.message)
                    }
                }
                EventBus.getDefault().post(PersonalityLabelUpdateEvent())
                activity?.onBackPressed()
            }
            else -> Log.e(TAG, "updateData. unknown requestCode=${reqCode}")
        }
    }

    override fun showLoading(deltaMs: Long) {
        // Ignores the given delay and always passes 750 ms to the base class.
        super.showLoading(750)
    }

    private fun loadAllLabels(requestCode: Int = 0) {
        HttpUtil.getPersonalityLabels(this, requestCode)
    }

    private fun loadMyLabels(requestCode: Int = 1) {
        HttpUtil.getMinePersonalityLabels(this, null, requestCode)
    }

    private fun saveLabels(tagIds: String, requestCode: Int = 2) {
        HttpUtil.savePersonalityLabels(this, tagIds, requestCode)
    }

    override fun loadData() {
        requestData(0)
    }
}
