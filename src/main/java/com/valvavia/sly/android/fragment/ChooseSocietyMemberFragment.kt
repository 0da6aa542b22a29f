/*
 * Shows the members of one society in a searchable list and passes the member a user taps to
 * itemClickCallback. initView reads the society number from the arguments and starts two requests.
 * Their answers come back through onMembersLoaded, which keeps only members with a valid profile,
 * and onLevelsLoaded, which fills the adapter's level map keyed by user id. The search box filters
 * the cached members list locally, so search finds nothing until the members answer has arrived.
 */
package com.valvavia.sly.android.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.sly.android.adapter.society.ChooseSocietyMemberAdapter
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.bean.society.SocietyMemberLevelBean
import com.valvavia.sly.android.databinding.FragmentSearchRecyclerViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil

class ChooseSocietyMemberFragment : VbBaseFragment<FragmentSearchRecyclerViewBinding>() {

    /**
     * Built lazily so the click listener is wired only once; a tap passes that row's member, not
     * its index, to itemClickCallback.
     */
    private val adapter by lazy {
        ChooseSocietyMemberAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                itemClickCallback?.invoke(getItem(position))
            }
        }
    }

    /**
     * Set by the host; while it is null, taps do nothing.
     */
    var itemClickCallback: ((SocietyMember) -> Unit)? = null

    /**
     * Full list from the last members answer; every filter starts from this list, never from the
     * one on screen, so clearing the query restores everything.
     */
    private var members: List<SocietyMember>? = null
    private var societyNo: String = ""

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentSearchRecyclerViewBinding.inflate(inflater, container, attachToParent)


    override fun initData() {
        binding?.run {
            // Pull to refresh is turned off, so the list changes only through the two requests
            // made in initView.
            refreshLayout.isEnabled = false
            searchView.visibility = View.VISIBLE
            searchView.darkMode = AppUtil.isDarkMode()
            searchView.doAfterTextChanged = {
                if (it.isNotEmpty()) {
                    filterMembers(it)
                } else {
                    showMembers(members)
                }
            }
        }
    }

    override fun end(requestId: Int) {
        super.end(requestId)

        binding?.run {
            refreshLayout.finishRefresh()
        }
    }

    override fun initView() {
        arguments?.run {
            // A missing argument gives an empty society number, which is still sent in both
            // requests.
            societyNo = getString(ARG_SOCIETY_NO).orEmpty()
        }

        requestMembers()
        requestLevels()
    }

    override fun initListener() {
        binding?.run {
            recyclerView.run {
                if (AppUtil.isDarkMode()) {
                    background = null
                } else {
                    setBackgroundColor(Color.WHITE)
                }
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
                adapter = this@ChooseSocietyMemberFragment.adapter
            }
        }
    }

    private fun showMembers(data: List<SocietyMember>?) {
        adapter.setList(data)
    }

    private fun filterMembers(filter: String) {
        val result = members?.filter {
            // Case-sensitive substring match on the display name, or an exact match on the id as
            // text; for example, "12" matches id 12 but not id 123 unless the name contains "12".
            // While members is null the result is null.
            it.userProfile.displayName.contains(filter) || it.userProfile.id.toString() == filter
        }

        showMembers(result)
    }

    private fun requestMembers() {
        HttpUtil.requestSocietyMembers(this, societyNo, 9, 2)
    }

    fun onMembersLoaded(use: ResponseItem<List<SocietyMember>>?) {
        // Members with an invalid profile are dropped here, so search can never find them either.
        members = use?.data
            ?.filter { it.userProfile.valid }

        showMembers(members)
    }

    private fun requestLevels() {
        HttpUtil.requestSocietyMemberLevels(this, societyNo)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun onLevelsLoaded(use: ResponseItem<List<SocietyMemberLevelBean>>?) {
        // The map is cleared before it is refilled so levels from an earlier answer do not linger;
        // with a duplicate userId, the last entry wins.
        adapter.mSocietyMemberLevels.clear()
        use?.data?.forEach {
            adapter.mSocietyMemberLevels[it.userId] = it
        }

        // The whole list is refreshed because any visible row may now show a different level.
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val ARG_SOCIETY_NO = "SOCIETY_NO"

        fun newInstance(societyNo: String): ChooseSocietyMemberFragment {
            val fragment = ChooseSocietyMemberFragment()
            val bundle = Bundle()
            bundle.putString(ARG_SOCIETY_NO, societyNo)
            fragment.arguments = bundle
            return fragment
        }
    }
}
