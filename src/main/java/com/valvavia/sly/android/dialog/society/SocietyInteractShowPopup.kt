/*
 * Shows a centred popup listing, in a horizontal row, the society members who hold an interaction
 * medal. On creation it binds the medal name, attaches the adapter and starts loading. Loading
 * splits the medal's comma-separated user ids, seeds one placeholder member per id, then starts
 * two loads: the member-level request, which returns through MemberRequestCallback to updateData,
 * and the profile load through UserInfoLoader. Each load ends by replacing the adapter list with
 * the current map values, so the list shows whatever has been merged so far.
 */
package com.valvavia.sly.android.dialog.society

import android.app.Activity
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.HttpRequester
import app.listener.EntityListCallback
import com.lxj.xpopup.XPopup
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.adapter.society.SocietyInteractShowAdapter
import com.valvavia.sly.android.bean.society.Medal
import com.valvavia.sly.android.bean.society.SocietyMemberLevelBean
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3 as UserDbInfo
import com.valvavia.sly.android.dialog.BaseCenterPopupView
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ViewUtils
import kotlin.math.roundToInt

/**
 * 互动印记成员展示对话框
 */
class SocietyInteractShowPopup(
    val hostActivity: Activity,
    val societyNo: String?,
    val interactMedal: Medal?
) : BaseCenterPopupView(hostActivity), LoadingRequestListener {
    /**
     * Keyed by parsed user id in insertion order, so rows follow the order of the ids in the
     * medal. A repeated id keeps a single entry at its first position, and server results
     * overwrite placeholders by key.
     */
    private val mSocietyMembers by lazy { LinkedHashMap<Long?, SocietyMemberLevelBean>() }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_society_interact_show
    }

    override fun getPopupWidth(): Int {
        // 以 360 宽为基准，按比例换算出 280 对应的宽度
        val scale = ViewUtils.minSize / 360.0f
        // For example, a minSize of 720 gives a scale of 2.0 and a width of 560.
        return (280.0f * scale).roundToInt()
    }

    fun showUserPicker() {
        XPopup.Builder(hostActivity)
            .isLightStatusBar(false)
            .asCustom(this)
            .show()
    }

    public override fun onCreate() {
        super.onCreate()

        val interactTV: TextView? = findViewById(R.id.interact_name)
        interactTV?.let {
            it.text = hostActivity.getString(R.string.interact_name, interactMedal?.name ?: "")
        }

        val recyclerView: RecyclerView? = findViewById(R.id.interact_users)
        recyclerView?.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(hostActivity, RecyclerView.HORIZONTAL, false)
            it.adapter = mAdapter

            // Loading starts only when the list view exists, so the adapter is already attached
            // before any result can arrive.
            requestData()
        }

        val okTV: View? = findViewById(R.id.ok_tv)
        okTV?.let {
            it.setOnClickListener(this)
        }
    }

    private val mAdapter: SocietyInteractShowAdapter by lazy {
        SocietyInteractShowAdapter(R.layout.item_view_society_interact_user, null).apply {
            // getOrNull gives null for an index outside the current list, so the page is opened
            // with a null id instead of throwing.
            setOnItemClickListener { _, _, i ->
                PersonalPageActivity.start(hostActivity, data.getOrNull(i)?.userId?.toString())
            }
        }
    }

    /**
     * requestCode is ignored here, and the member request is sent with code 0.
     */
    override fun requestData(requestCode: Int) {
        Log.i("SocietyInteractShow", "societyNo=${societyNo}, ids=${interactMedal?.userIds}")
        // Without a society number nothing is requested and the list keeps its current contents.
        if (societyNo == null) {
            return
        }
        val ids = interactMedal?.userIds
        // For example, "12,34" yields ["12", "34"], "12" yields ["12"], and a null id string
        // yields null, which skips all the loading below.
        val userIdStrings = if (ids?.contains(",") == true) {
            ids.split(",").toMutableList()
        } else if (ids != null) {
            mutableListOf(ids)
        } else {
            null
        }
        if (!userIdStrings.isNullOrEmpty()) {
            for (userIdString in userIdStrings) {
                // Placeholder members carry only the user id, so every id has a row before either
                // load returns. An id that does not parse is keyed by null and given id 0.
                mSocietyMembers[userIdString.toLongOrNull()] = SocietyMemberLevelBean().apply {
                    userId = userIdString.toLongOrNull() ?: 0L
                }
            }
            val url = HttpUtil.buildApiUrl("/japi/social/society/member/specify")
            val params = ArrayMap<String, Any?>()
            params["societyNo"] = societyNo
            // The raw comma-separated string is sent here, not the parsed list.
            params["userIds"] = interactMedal?.userIds
            Log.i("requestData", "onSuccess begin ${List::class.java}")
            // The parameter map gets the common parameters added, with the flag true only when a
            // login token is stored.
            HttpRequester.request<Any>(url,
                RequestSigner.addCommonParamsOptional(
                    HashMap(params),
                    !TextUtils.isEmpty(SharedPreferenceUtil.getToken())
                ),
                MemberRequestCallback(this, 0, url)
            )

            // Nothing here orders this load relative to the member request above. Both results end
            // in setList over the same map.
            UserInfoLoader.getInstance().loadUsers(
                userIdStrings,
                object : EntityListCallback {
                    override fun onEntitiesLoaded(result: List<UserDbInfo>) {
                        // The profile map is cleared and refilled by user id on each result, so it
                        // holds only the latest load.
                        mAdapter.mUserDBInfos.clear()
                        for (userDbInfo in result) {
                            mAdapter.mUserDBInfos.put(userDbInfo.userid, userDbInfo)
                        }
                        mAdapter.notifyDataSetChanged()
                        // The list is re-set from the map so the rows keep any member levels that
                        // have already been merged.
                        mAdapter.setList(mSocietyMembers.values)
                    }
                }
            )
        }
    }

    /**
     * A null or non-list response, as sent on request failure, leaves the map unchanged. The list
     * is still re-set with the placeholders.
     */
    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        (response?.data as? MutableList<SocietyMemberLevelBean>)?.forEach {
            // Each returned member replaces the entry with the same userId. If no entry has that
            // key, it is added at the end.
            mSocietyMembers[it.userId] = it
        }
        mAdapter.setList(mSocietyMembers.values)
    }
}
