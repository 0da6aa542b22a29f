/*
 * Binds each group of personality labels to a title and a PersonalityLabelListView, and turns taps
 * on those labels into edits of the fragment's chosen list. Each accepted tap toggles the label in
 * PersonalityLabelFragment.mineLabelList and re-highlights the screen through refreshLabels. It
 * then saves the whole selection as JSON in the disk cache under the fragment's per-user key and
 * posts PersonalityLabelSaveEvent(true). The fragment owns the chosen list and the cache key, so
 * the adapter reaches them only through the fragment and its companion helpers.
 */
package com.valvavia.sly.android.fragment

import android.util.Log
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.personal.PersonalLabelListBean
import com.valvavia.sly.android.bean.personal.PersonalityLabelBean
import com.valvavia.sly.android.event.PersonalityLabelSaveEvent
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.PersonalityLabelListView
import org.greenrobot.eventbus.EventBus

internal class LabelListAdapter(self: PersonalityLabelFragment) : StBaseAdapter<PersonalLabelListBean, BaseViewHolder>(R.layout.item_view_personality_label_list, null) {
    private val fragment = self

    override fun convert(holder: BaseViewHolder, item: PersonalLabelListBean) {
        holder.getViewOrNull<TextView>(R.id.personality_label_list_title)?.text = item.name
        holder.getViewOrNull<PersonalityLabelListView>(R.id.personality_label_list)?.apply {
            setLabels(item.tags)
            // The listener reads the selection from the fragment at tap time, not from the bound
            // item, so every group sees the same current selection.
            mOnItemClickListener = (object : PersonalityLabelListView.OnItemClickListener2 {
                override fun onItemClick(v: View?, label: PersonalityLabelBean?) {
                    val selectedLabels = fragment.mineLabelList?.labels
                    // A null selection counts as not containing the label, so the tap goes to the
                    // add branch, where the size check treats it as 0.
                    when (selectedLabels?.contains(label) == true) {
                        true -> {
                            Log.i(fragment.TAG, "has added, so remove")
                            fragment.mineLabelList?.removeLabel(label)
                            PersonalityLabelFragment.refreshLabels(fragment, fragment.mineLabelList?.labels)
                        }
                        false -> {
                            // With 5 labels already chosen, a sixth tap shows the limit toast and
                            // returns before the cache write and the event, so nothing is saved.
                            if ((selectedLabels?.size ?: 0) >= PersonalityLabelFragment.MAX_SELECTED_LABELS) {
                                ToastHelper.showUnusualTip("最多只能添加5个标签哦~")
                                return
                            }
                            fragment.mineLabelList?.addLabel(label)
                            PersonalityLabelFragment.refreshLabels(fragment, fragment.mineLabelList?.labels)
                        }
                    }
                    // Stores the whole current selection, not just the change; if toJson throws,
                    // the error is logged and the cache entry is still overwritten.
                    CacheDiskUtils.getInstance().put(PersonalityLabelFragment.cacheKeyOf(fragment), try {
                        GsonUtils.toJson(fragment.mineLabelList?.labels, ItemClickSaveTypeToken().type)
                    } catch (e: Exception) {
                        Log.e(fragment.TAG, "CACHE_PERSONALITY_LABELS toJson", e)
                        ""
                    })
                    EventBus.getDefault().post(PersonalityLabelSaveEvent(true))
                }
            })
        }
    }

}
