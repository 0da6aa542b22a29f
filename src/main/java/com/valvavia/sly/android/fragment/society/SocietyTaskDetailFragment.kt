/*
 * Lists a society's task active values with pull-to-refresh. initListener reads societyNo from the
 * arguments and wires up the recycler view and the refresh gesture. initView and each refresh call
 * requestData, and the callback routes the result back to updateData. updateData first sets the
 * adapter's shared bar maximum and then the list, so the bars animate against the new scale. end
 * stops the refresh spinner when a request finishes.
 */
package com.valvavia.sly.android.fragment.society

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.HttpRequester
import com.valvavia.sly.android.bean.society.SocietyTaskDetailBean
import com.valvavia.sly.android.databinding.FragmentSocietyTaskDetailBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecycleViewDivider
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SocietyTaskDetailFragment : VbBaseFragment<FragmentSocietyTaskDetailBinding>() {
    private val mAdapter: SocietyTaskDetailAdapter by lazy { SocietyTaskDetailAdapter() }

    companion object {
        /**
         * The bundle should carry "societyNo", which initListener reads into the request
         * parameter.
         */
        fun newInstance(bundle: Bundle? = null): SocietyTaskDetailFragment {
            return SocietyTaskDetailFragment().also {
                it.arguments = bundle
            }
        }
    }

    /**
     * 公会编号
     */
    var societyNo: String? = null

    /**
     * The listener argument is unused; the spinner is stopped later in end.
     */
    private fun onRefresh(listener: RefreshLayout) {
        requestData()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSocietyTaskDetailBinding {
        return FragmentSocietyTaskDetailBinding.inflate(inflater, group, attachToParent)
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        binding?.swipeRefresh?.finishRefresh()
    }


    override fun initListener() {
        societyNo = arguments?.getString("societyNo")
        binding?.recyclerView?.also { rv ->
            rv.setHasFixedSize(true)
            rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
            // The divider skips the last row, so no line is drawn below the final card.
            val decoration = RecycleViewDivider.createForCard(rv.context)
            decoration.setSkipLast(true)
            rv.addItemDecoration(decoration)
            rv.adapter = mAdapter
        }

        binding?.swipeRefresh?.setOnRefreshListener {
            onRefresh(it)
        }
    }

    override fun requestData(requestCode: Int) {
        super.requestData(requestCode)
        // societyNo may be null here if no argument was given. Common params are added optionally,
        // depending on whether a user token is stored. The callback always uses requestCode 0,
        // whatever code this method received.
        val url = HttpUtil.buildApiUrl("/japi/social/society/task/activeVal").also {
            val requestParam = ArrayMap<String, Any?>()
            requestParam["societyNo"] = societyNo
            val requestParamOrigin = hashMapOf<String, Any?>()
            requestParamOrigin.putAll(requestParam)
            Log.i("requestData","onSuccess begin ${List::class.java}")
            HttpRequester.request<Any>(
                it,
                RequestSigner.addCommonParamsOptional(requestParamOrigin, !TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())),
                SocietyTaskDetailCallback(this, 0, it)
            )
        }
    }

    /**
     * Scales bars so the largest value fills about 91%. For example, values 50 and 200 give a max
     * of 200 and a maxValue of 220. A null or empty list gives 1, and 1 × 1.1 truncates back to 1.
     */
    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super.updateData(response, requestCode)
        // If the data is not a list of these beans, the cast yields null, and setList(null)
        // empties the adapter.
        val list = ((response?.data) as? MutableList<SocietyTaskDetailBean>)
        val max = (list?.maxOfOrNull { its -> its.activeVal } ?: 1).coerceAtLeast(1)
        mAdapter.maxValue = (max * (1 + 0.1f)).toInt()
        mAdapter.setList(list)

    }

    override fun initView() {
        requestData()
    }
}
