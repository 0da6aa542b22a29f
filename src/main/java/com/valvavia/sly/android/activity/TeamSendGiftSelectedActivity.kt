/*
 * Lets the user pick one society member and hands that member's profile back to the activity that
 * launched it. start puts the society number into the intent and takes the request code from the
 * bundle. onDataPrepared reads the number and asks HttpUtil for the members, and onMembersLoaded
 * keeps the full list and shows it. Typing in the search box shows only members whose display name
 * contains the text, and tapping a row returns the tapped profile with RESULT_OK.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.society.SocietySendGiftSelectedAdapter
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.databinding.ActivityTeamSendGiftSelectedBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem

class TeamSendGiftSelectedActivity : VbBaseActivity<ActivityTeamSendGiftSelectedBinding>() {

    var societyNo: String? = null
    /**
     * Holds the full list as loaded; filtering builds new lists and never changes this one, so
     * clearing the search box shows every member again.
     */
    private var memberList: List<SocietyMember>? = null

    override fun onStatusReset() {
        super.onStatusReset()
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the input's own text rather than s; an emptied box shows memberList again.
                if (!TextUtils.isEmpty(binding?.searchInput?.text)) {
                    filterMembers(binding?.searchInput?.text.toString())
                } else {
                    showMemberList(memberList)
                }
            }
        })
    }

    fun loadMembers() {
        // With no society number nothing is requested, so the list stays as it was.
        if (societyNo != null) {
            HttpUtil.getSocietyMembers(
                this,
                societyNo!!,
                9,
                2
            )
        }
    }

    private fun showMemberList(list: List<SocietyMember>?) {
        // Only a non-null empty list counts as empty, so a search with no match shows the empty
        // view. A null list (memberList not loaded) goes to the else branch and hands null to the
        // adapter.
        val empty = (list != null && list.isEmpty())
        if (empty) {
            binding?.emptyView?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
        } else {
            binding?.emptyView?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
            adapter.setList(list)
        }
    }

    private fun filterMembers(keyword: String) {
        // contains is case-sensitive, so "Al" matches "Alice" but not "alice"; a null memberList
        // gives a null result.
        val result = memberList?.filter { it.userProfile.displayName.contains(keyword) }?.toMutableList()
        showMemberList(result)
    }

    val adapter by lazy {
        SocietySendGiftSelectedAdapter(R.layout.item_society_sign_list, null).apply {
            // Reads the row from the adapter's current data, which is the filtered list while a
            // search is active, so position points at the member on screen.
            setOnItemClickListener { adapter, _, position ->
                finishWithUser((adapter as SocietySendGiftSelectedAdapter).data[position].userProfile)
            }
        }
    }

    fun finishWithUser(userProfile: UserProfile?) {
        // Puts the result into the launching intent itself, so the caller also gets back the
        // SOCIETY_NO extra beside "userData".
        intent.putExtra("userData", userProfile)
        setResult(RESULT_OK, intent)
        // setResult comes before leaving, so the result is already set when the activity finishes.
        onBackPressed()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityTeamSendGiftSelectedBinding {
        return ActivityTeamSendGiftSelectedBinding.inflate(inflater, container, true)
    }

    fun onMembersLoaded(item: ResponseItem<List<SocietyMember>>?) {
        // Kept as a copy; a null response or null data leaves memberList null.
        memberList = item?.data?.toMutableList()
        showMemberList(memberList)
    }

    override fun onDataPrepared() {
        societyNo = intent.getStringExtra(SOCIETY_NO)
        loadMembers()
    }

    override fun onDataCleared() {
        super.onDataCleared()
        setupTitleBar(
            resources.getString(R.string.title_send_gift_selected),
            true,
            isBackImage = true
        )
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@TeamSendGiftSelectedActivity)
            setHasFixedSize(true)
            adapter = this@TeamSendGiftSelectedActivity.adapter
        }
    }

    override fun finish() {
        // Hides the keyboard that the search box may have opened, before the activity closes.
        KeyboardUtils.hideSoftInput(this@TeamSendGiftSelectedActivity)
        super.finish()
    }

    companion object Launcher {

        const val SOCIETY_NO = "societyNo"

        /**
         * getInt gives 0 for a missing "requestCode" key, and a null bundle also gives 0; the
         * bundle itself is not passed on to the new activity.
         */
        fun start(activity: Activity, societyNo: String?, bundle: Bundle? = null) {
            activity.startActivityForResult(
                Intent(activity, TeamSendGiftSelectedActivity::class.java).apply {
                    this.putExtra(SOCIETY_NO, societyNo)
                }, bundle?.getInt("requestCode") ?: 0
            )
        }
    }
}
