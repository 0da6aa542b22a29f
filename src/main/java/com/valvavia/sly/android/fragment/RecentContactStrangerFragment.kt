/*
 * Lists recent chat sessions with strangers. initView registers for EventBus events, requests the
 * recent contacts and starts observing changes, and onDestroy undoes the observer and the
 * registration. initListener reads follow and shield id lists, passed as JSON strings in the
 * arguments, into the inherited followIds and shieldIds. updateEmptyState cuts recentContacts down
 * to stranger sessions and switches between the list and the empty view. The event handler and
 * onShieldListLoaded run a paged loading chain that ends in refreshShieldFlags.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.bean.nimmessage.RecentContactEx
import com.valvavia.sly.android.bean.nimmessage.ShieldListBean
import com.valvavia.sly.android.databinding.FragmentRecentContactStrangerBinding
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.RefreshFollowsAndFansEvent
import com.valvavia.sly.android.event.UpdateShieldListEvent
import com.valvavia.sly.android.http.ResponseItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecentContactStrangerFragment :
    BaseRecentContactFragment<FragmentRecentContactStrangerBinding>() {
    companion object {
        fun newInstance(args: Bundle? = null) =
            RecentContactStrangerFragment().apply {
                arguments = args
            }

        const val TAG = "RecentContactStrangerFragment"

        /**
         * Argument keys whose values are JSON arrays; initListener parses them with Gson into
         * shieldIds and followIds.
         */
        const val SHIELD_LIST_KEY = "shield_list_string"
        const val FOLLOW_LIST_KEY = "follow_list_string"
    }

    override fun initView() {
        // Registration happens here and unregistration in onDestroy, so events arrive only while
        // the fragment is alive.
        EventBus.getDefault().register(this)
        requestRecentContacts()
        observeRecentContacts(true)
    }

    override fun initListener() {
        arguments?.getString(FOLLOW_LIST_KEY)?.let {
            // A missing argument leaves the existing followIds as they are; the same holds for
            // shieldIds below.
            followIds = GsonUtils.fromJson(it, List::class.java) as MutableList<String>
        }
        arguments?.getString(SHIELD_LIST_KEY)?.let {
            shieldIds = GsonUtils.fromJson(it, List::class.java) as MutableList<String>
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
    }

    override fun onDestroy() {
        observeRecentContacts(false)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun bindContactViews() {
        binding?.let {
            val view = it.recyclerView
            view.layoutManager = LinearLayoutManager(view.context)
            view.isNestedScrollingEnabled = true
            // Fixed size lets the RecyclerView skip re-measuring itself when adapter content
            // changes.
            view.setHasFixedSize(true)
            view.adapter = adapter
        }
    }

    fun clearStrangerContacts() {
        // Deletes every recent session; does nothing when the list is already empty.
        recentContacts.takeIf {
            it.size > 0
        }?.let {
            val list =
                ArrayList<RecentContactEx>()
            // The loop runs over a copy, so it does not depend on recentContacts staying unchanged
            // while deleteRecentContact runs.
            it.forEach {
                list.add(it)
            }
            list.forEach {
                deleteRecentContact(it.recentContact)
            }
        }
        // The empty view is shown at once and does not wait for the deletions to be confirmed.
        binding?.recyclerView?.visibility = View.GONE
        binding?.emptyView?.visibility = View.VISIBLE
    }

    override fun updateEmptyState() {
        recentContacts.takeIf {
            it.size > 0
        }?.let {
            val contactsToRemove =
                mutableListOf<RecentContactEx>()
            // Only stranger sessions stay; team sessions and known contacts are dropped
            it.forEach {
                // Example: with a team session, a known friend and one stranger, only the stranger
                // stays, and the list is shown.
                if (it.recentContact.sessionType == SessionTypeEnum.Team ||
                    !it.isStranger) {
                    contactsToRemove.add(it)
                }
            }
            if (contactsToRemove.size > 0) {
                recentContacts.removeAll(contactsToRemove)
            }
        }

        if (recentContacts.size > 0) {
            binding?.recyclerView?.visibility = View.VISIBLE
            binding?.emptyView?.visibility = View.GONE
        } else {
            binding?.recyclerView?.visibility = View.GONE
            binding?.emptyView?.visibility = View.VISIBLE
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentRecentContactStrangerBinding {
        return FragmentRecentContactStrangerBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Delivered on the main thread, so the handler may start requests and touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent) {
            is UpdateShieldListEvent -> {
                // Events carry a target class; only those aimed at this fragment restart a load
                // from page 1.
                if (RecentContactStrangerFragment::class.java == messageEvent.activityClass) {
                    unreadPage = 1
                    requestFollowList()
                }
            }

            is RefreshFollowsAndFansEvent -> {
                if (RecentContactStrangerFragment::class.java == messageEvent.activityClass) {
                    LogUtils.d(
                        "RecentContactStrangerActivity receive RefreshFollowsAndFansEvent"
                    )
                    shieldPage = 1
                    requestShieldList()
                }
            }
        }
    }

    /**
     * Null response or data is ignored. Each page's rows are appended to shieldIds and are not
     * deduplicated.
     */
    fun onShieldListLoaded(resp: ResponseItem<ShieldListBean>?) {
        resp?.let {
            it.data?.let { data ->
                data.rows?.let { rows ->
                    shieldIds.addAll(rows)
                }
                // Example: with totalPage 3, pages 1 and 2 each trigger another request, and page
                // 3 reaches refreshShieldFlags.
                if (unreadPage < data.totalPage) {
                    unreadPage++
                    requestFollowList()
                } else {
                    refreshShieldFlags()
                }
            }
        }
    }
}
