/*
 * Lists the users who interacted with one society medal. The arguments must carry societyNo and
 * medalId, and may carry a name for the title. initView and pull-to-refresh both call requestData,
 * which sends a signed GET whose SocietyInteractCallback targets this fragment. The callback's
 * updateData puts the rows into the adapter right away. It also starts loading user profiles by
 * uid into the adapter's mUserDBInfos map and redraws once they arrive. end() stops the refresh
 * spinner when the base class finishes a request.
 */
package com.valvavia.sly.android.fragment.community

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.adapter.society.SocietyInteractShowAdapter
import com.valvavia.sly.android.bean.society.SocietyMemberLevelBean
import com.valvavia.sly.android.databinding.FragmentSocietyInteractShowBinding
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3 as UserEntity
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import app.base.HttpRequester
import app.listener.EntityListCallback

/**
 * 社团勋章互动用户列表
 */
class SocietyInteractShowFragment : VbBaseFragment<FragmentSocietyInteractShowBinding>() {

    companion object Factory {
        fun newInstance(arg: Bundle? = null) = SocietyInteractShowFragment().apply {
            arguments = arg
        }
    }

    /**
     * Built lazily in compact mode. Taps on the level badge or the avatar are handled per row.
     */
    private val mAdapter: SocietyInteractShowAdapter by lazy {
        SocietyInteractShowAdapter(R.layout.item_view_society_interact_user2, null).apply {
            compactMode = true
            addChildClickViewIds(R.id.society_honor_level, R.id.user_icon)
            setOnItemChildClickListener { _, view, position ->
                val bean = data.getOrNull(position) ?: return@setOnItemChildClickListener

                when (view.id) {
                    R.id.society_honor_level -> {
                        activity?.let {
                            // The badge route is taken only when the host activity is a
                            // SlyActivity; the user id is passed as a string under personalUid, or
                            // null if the row has no id.
                            if (it is SlyActivity) {
                                it.routeTarget(
                                    1000,
                                    Bundle().apply {
                                        putString("personalUid", bean.userId?.toString())
                                    }
                                )
                            }
                        }
                    }
                    R.id.user_icon -> {
                        activity?.let {
                            PersonalPageActivity.start(it, bean.userId?.toString())
                        }
                    }
                }
            }
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) = FragmentSocietyInteractShowBinding.inflate(
        layoutInflater,
        container,
        attachToRoot
    )

    override fun end(requestId: Int) {
        super.end(requestId)
        binding?.refreshLayout?.finishRefresh()
    }


    override fun initListener() {
        setTag("SocietyInteract")
        
        // If societyInteractName is missing, null is passed into the format string.
        binding?.title?.text = getString(R.string.interact_name, arguments?.getString("societyInteractName"))

        binding?.recyclerView?.let { rv ->
            rv.setHasFixedSize(true)
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.VERTICAL, false)
            rv.adapter = mAdapter
        }

        binding?.refreshLayout?.apply {
            // Refreshing repeats the request with requestData's default request code.
            setOnRefreshListener { requestData() }
        }
    }

    override fun requestData(requestCode: Int) {
        super.requestData(requestCode)

        val societyNo = arguments?.getString("societyNo", "")
        val medalId = arguments?.getString("medalId", "")

        // Without both ids the method logs and returns before any request is sent.
        if (TextUtils.isEmpty(societyNo) || TextUtils.isEmpty(medalId)) {
            Log.e(logTag, "error on params, societyNo=$societyNo, medalId=$medalId")
            return
        }

        // 1、请求接口
        val url = HttpUtil.buildApiUrl("/japi/social/society/honor/interact")
        // The two ids are copied from an ArrayMap into a HashMap for the signer. Its second
        // argument is whether a login token is stored, and its return value is the parameter map
        // that is sent.
        val paramsMap = ArrayMap<String, String?>(2).also {
            it["societyNo"] = societyNo
            it["medalId"] = medalId
        }.let {
            val map = HashMap<String, String?>()
            map.putAll(it)
            RequestSigner.addCommonParamsOptional(
                map,
                !TextUtils.isEmpty(SharedPreferenceUtil.getToken())
            )
        }

        Log.i("requestData", "onSuccess begin ${List::class.java}")
        // The callback always gets request code 0, whatever requestCode this method received.
        HttpRequester.get(
            url, paramsMap,
            SocietyInteractCallback(
                targetView = this,
                requestCode = 0,
                requestUrl = url,
            )
        )
    }

    /**
     * Only a MutableList payload is used; anything else, or a null response, makes dataList null,
     * and setList(null) then empties the list.
     */
    override fun <T> updateData(
        response: ResponseItem<T>?,
        requestCode: Int
    ) {
        super.updateData(response, requestCode)

        val data = response?.data
        val dataList = if (data is MutableList<*>) {
            data as List<SocietyMemberLevelBean>
        } else {
            null
        }

        // Rows whose userId is null or empty give no uid. For example, ids [12, null, 34] produce
        // ["12", "34"].
        val uids = ArrayList<String>()
        dataList?.forEach { medal ->
            if (!TextUtils.isEmpty(medal.userId?.toString())) {
                uids.add(medal.userId?.toString()!!)
            }
        }

        // The profile map is cleared and refilled on each load, keyed by userid; a later duplicate
        // id overwrites an earlier one. notifyDataSetChanged then redraws the rows with profile
        // data.
        UserInfoLoader.getInstance().loadUsers(uids, object : EntityListCallback {
            override fun onEntitiesLoaded(result: List<UserEntity>) {
                mAdapter.mUserDBInfos.clear()
                for (e1 in result) {
                    mAdapter.mUserDBInfos.put(e1.userid, e1)
                }

                mAdapter.notifyDataSetChanged()
            }
        })

        // The rows are set without waiting for the profiles, so they first appear without them.
        mAdapter.setList(dataList)
    }

    override fun initView() {
        requestData()
    }
}
