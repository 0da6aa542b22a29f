/*
 * Shows a week or month ranking inside R.id.container and switches between them when the
 * rankTypeGroup radio selection changes. Both child fragments are built lazily. The ARG_KEY string
 * decides their type: the personal ranking fragment for PERSONAL_TAB and the society ranking
 * fragment for any other value, including null. A checked change on the group calls
 * onRankTypeChecked, which swaps in the matching child through the child fragment manager.
 * Checking defaultRadioButton, from initData or onAttachFragment, starts that first swap.
 */
package com.valvavia.sly.android.fragment.society

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.FragmentSocietyRankingContainerBinding
import com.valvavia.sly.android.fragment.VbBaseFragment

class SocietyRankingContainerFragment : VbBaseFragment<FragmentSocietyRankingContainerBinding>() {

    companion object {
        fun newInstance(key: String): SocietyRankingContainerFragment {
            val fragment = SocietyRankingContainerFragment()
            val args = Bundle()
            args.putString(ARG_KEY, key)
            fragment.arguments = args
            return fragment
        }

        const val SOCIETY_TAB = "社团榜"
        const val PERSONAL_TAB = "个人榜"

        const val ARG_KEY = "key"
    }

    /**
     * The lazy block reads currentKey only the first time it is accessed, so currentKey must
     * already be set when a button is first checked. Later changes to currentKey do not affect a
     * fragment that already exists.
     */
    private val weekFragment: VbBaseFragment<*> by lazy {
        when (currentKey) {
            PERSONAL_TAB -> {
                SocietyPersonalRankingFragment.newInstance("周榜")
            }
            else -> {
                SocietyRankingFragment.newInstance("周榜")
            }
        }
    }

    private val monthFragment: VbBaseFragment<*> by lazy {
        when (currentKey) {
            PERSONAL_TAB -> {
                SocietyPersonalRankingFragment.newInstance("月榜")
            }
            else -> {
                SocietyRankingFragment.newInstance("月榜")
            }
        }
    }

    private var currentKey: String? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSocietyRankingContainerBinding {
        return FragmentSocietyRankingContainerBinding.inflate(
            inflater,
            container,
            attachToParent
        )
    }

    /**
     * The listener is set before the default button is checked, so checking it runs
     * onRankTypeChecked and loads the first child.
     */
    override fun initData() {
        binding?.rankTypeGroup?.setOnCheckedChangeListener(this::onRankTypeChecked)
        // 选中默认的Tab，触发加载对应的内容
        binding?.defaultRadioButton?.isChecked = true
    }

    override fun initListener() {
        super.initListener()

        setTag("SocietyRanking2")

        // Stays null when no arguments are set, which selects the society ranking fragments.
        currentKey = arguments?.getString(ARG_KEY)

        Log.i(TAG, "initView mCurrentKey = $currentKey")
    }

    override fun initView() {

    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // checkedRadioButtonId is -1 when nothing is checked, and a missing binding also falls
        // back to -1. Either case selects the default tab.
        val checkedId = binding?.rankTypeGroup?.checkedRadioButtonId ?: -1
        if (checkedId <= 0) {
            // 选中默认Tab
            binding?.defaultRadioButton?.isChecked = true
        }
    }

    private fun onRankTypeChecked(group: RadioGroup, checkedId: Int) {
        // Only the week and month button ids map to a fragment. Any other id is logged by resource
        // name and leaves the container unchanged.
        val fragment = when (checkedId) {
            R.id.society_rank_type_week -> {
                weekFragment
            }
            R.id.society_rank_type_month -> {
                monthFragment
            }
            else -> {
                Log.e(TAG, "unknown checkedId=${resources.getResourceName(checkedId)}")
                null
            }
        }

        fragment?.let { f ->
            val tx = childFragmentManager.beginTransaction()
            tx.remove(weekFragment)
            tx.remove(monthFragment)
            tx.add(R.id.container, f)
            tx.commitAllowingStateLoss()
        }
    }

}
