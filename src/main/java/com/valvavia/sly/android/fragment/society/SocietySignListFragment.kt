/*
 * Shows a society's sign-in users as a one-column list, or an empty view. initView reads the
 * society number and type from the arguments and requests the list over HTTP for that pair.
 * showSignList takes a response, toggles the empty view and recycler view, fills the adapter, and
 * reports the user count to countListener. Tapping a row opens that user's personal page.
 */
package com.valvavia.sly.android.fragment.society

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.recyclerview.widget.GridLayoutManager
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.adapter.society.SocietySignListAdapter
import com.valvavia.sly.android.bean.society.SocietySignListBean
import com.valvavia.sly.android.databinding.FragmentSocietySignListBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.R

class SocietySignListFragment : VbBaseFragment<FragmentSocietySignListBinding>() {

    companion object {
        fun newInstance(societyNo: String, key: Int): SocietySignListFragment {
            val fragment = SocietySignListFragment()
            val args = Bundle()
            args.putString(ARG_SOCIETY_NO, societyNo)
            args.putInt(ARG_KEY, key)
            fragment.arguments = args
            return fragment
        }

        const val ARG_SOCIETY_NO = "societyNo"

        const val ARG_KEY = "key"
    }

    /**
     * Receives the boxed Int count after each showSignList call.
     */
    var countListener: Consumer<Any>? = null

    var count: Int = 0

    var societyNo: String = ""

    var type: Int = 0

    private val adapter: SocietySignListAdapter by lazy {
        SocietySignListAdapter(R.layout.item_society_sign_list, null).also {
            // The host activity must be a BaseActivity, or this cast throws when a row is tapped.
            it.setOnItemClickListener { adapter, _, position ->
                val parentActivity = activity as BaseActivity
                val profile = (adapter as SocietySignListAdapter).data[position].userProfile
                PersonalPageActivity.start(parentActivity, profile?.id.toString())
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSocietySignListBinding {
        return FragmentSocietySignListBinding.inflate(inflater, container, attachToParent)
    }

    fun showSignList(item: ResponseItem<SocietySignListBean>?) {
        val userList = item?.data?.societySignUsers

        // Only a non-null empty list shows the empty view. A null list takes the else branch: the
        // recycler stays visible, it is passed null, and count becomes 0. For example, three users
        // give count 3, and a missing data field gives 0.
        if (userList != null && userList.size == 0) {

            binding?.emptyView?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
        } else {
            binding?.emptyView?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE

            adapter.setList(userList)
        }

        count = userList?.size ?: 0
        countListener?.accept(count)
    }

    override fun initView() {
        this.societyNo = arguments?.getString(ARG_SOCIETY_NO) ?: ""

        // getInt returns 0 when the key is absent. Type 1 only changes the empty message text.
        this.type = arguments?.getInt(ARG_KEY) ?: 0
        if (type == 1) {
            binding?.emptyMessage?.text = "暂无用户签到"
        }


        loadSignList()
    }

    override fun initListener() {
        super.initListener()

        binding?.recyclerView?.run {
            setHasFixedSize(true)
            // A grid with a span count of 1 lays rows out as a single column.
            layoutManager = GridLayoutManager(context, 1)
            adapter = this@SocietySignListFragment.adapter
        }
    }

    private fun loadSignList() {
        HttpUtil.getSocietySignList(this, societyNo, type)
    }

}
