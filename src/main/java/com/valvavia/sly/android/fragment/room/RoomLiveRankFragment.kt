/*
 * Hosts up to three child rank lists for a room, one per period radio button, and swaps them
 * inside fg_container. The rank type from the arguments decides whether each child is an intimate
 * list or a sub-type list, and the period button picks DEFAULT_TYPE, FIRST_TYPE or SECOND_TYPE as
 * the child's second argument. Children are created lazily on first selection and added under
 * fixed tags. After that they are only hidden or shown, so each keeps its state. initData
 * registers f's listener before checking c, so that first check already goes through showRankType.
 */
package com.valvavia.sly.android.fragment.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.room.RoomRankListActivity
import com.valvavia.sly.android.databinding.FragmentRoomLiveRankBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.rank.RoomLiveRankIntimateFragment
import com.valvavia.sly.android.http.HttpUtil

class RoomLiveRankFragment : VbBaseFragment<FragmentRoomLiveRankBinding>() {
    companion object {
        /**
         * Bundle key for the rank type. newInstance writes it, and onCreate reads it.
         */
        const val ARG_RANK_TYPE = "room_rank_type"
        fun newInstance(
            rankType: Int = RoomRankListActivity.PLAYED_TYPE
        ): RoomLiveRankFragment {
            val fragment = RoomLiveRankFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_RANK_TYPE, rankType)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Holds 0 until onCreate reads the argument.
     */
    private var rankType = 0
    /**
     * Each child stays null until its period is first selected; see onCreate for how they are
     * restored.
     */
    private var dayFragment: Fragment? = null
    private var weekFragment: Fragment? = null
    private var monthFragment: Fragment? = null


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentRoomLiveRankBinding {
        return FragmentRoomLiveRankBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-finding children by the same tags used in showRankType lets a recreated parent reuse
        // children the fragment manager already restored instead of adding duplicates on top of
        // them.
        dayFragment = childFragmentManager.findFragmentByTag("mDayFragment")
        weekFragment = childFragmentManager.findFragmentByTag("mWeekFragment")
        monthFragment = childFragmentManager.findFragmentByTag("mMonthFragment")
        // Only a null bundle falls back to PLAYED_TYPE; a bundle without the key gives 0 from
        // getInt.
        arguments?.let {
            rankType = it.getInt(ARG_RANK_TYPE)
        } ?: kotlin.run {
            rankType = RoomRankListActivity.PLAYED_TYPE
        }
    }

    override fun initView() {

    }

    override fun initData() {
        super.initData()
        binding?.apply {
            // Registered before c is checked below, so that check change already reaches
            // showRankType.
            f.setOnCheckedChangeListener { group, checkedId ->
                handleCheckChanged(group, checkedId)
            }
        }
        binding?.apply {
            c.isChecked = true
        }
        binding?.g?.setOnClickListener {
            openRules(it)
        }
    }

    private fun handleCheckChanged(group: RadioGroup, checkedId: Int) {
        showRankType(checkedId)
    }


    /**
     * Returns without opening the rules page when the fragment has no activity.
     */
    private fun openRules(view: View) {
        WebViewActivity.startWebView(
            activity ?: return,
            HttpUtil.toCommonH5Url("/rules?key=rules_live_rank_reward"),
            "榜单规则奖励说明"
        )
    }


    /**
     * type is the checked radio button id, not a rank type. An id other than the three period
     * buttons hides every child and commits with nothing shown.
     */
    private fun showRankType(type: Int) {
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        // Hiding everything first leaves only the selected child visible after the commit.
        hideAllFragments(ft)
        when (type) {
            R.id.rb_subtype_day -> {
                if (dayFragment == null) {
                    dayFragment = if (rankType == RoomRankListActivity.INTIMATE_TYPE) {
                        RoomLiveRankIntimateFragment.newInstance(
                            rankType,
                            RoomRankListActivity.DEFAULT_TYPE
                        )
                    } else {
                        RoomLiveRankSubTypeFragment.newInstance(
                            rankType,
                            RoomRankListActivity.DEFAULT_TYPE
                        )
                    }

                    // The tag must match the one looked up in onCreate for restoration to find
                    // this child.
                    ft.add(R.id.fg_container, dayFragment!!, "mDayFragment")
                } else {
                    ft.show(dayFragment!!)
                }
            }
            R.id.rb_subtype_week -> {
                if (weekFragment == null) {
                    weekFragment = if (rankType == RoomRankListActivity.INTIMATE_TYPE) {
                        RoomLiveRankIntimateFragment.newInstance(
                            rankType,
                            RoomRankListActivity.FIRST_TYPE
                        )
                    } else {
                        RoomLiveRankSubTypeFragment.newInstance(
                            rankType,
                            RoomRankListActivity.FIRST_TYPE
                        )
                    }
                    ft.add(R.id.fg_container, weekFragment!!, "mWeekFragment")
                } else {
                    ft.show(weekFragment!!)
                }
            }
            R.id.rb_subtype_month -> {
                if (monthFragment == null) {
                    monthFragment = if (rankType == RoomRankListActivity.INTIMATE_TYPE) {
                        RoomLiveRankIntimateFragment.newInstance(
                            rankType,
                            RoomRankListActivity.SECOND_TYPE
                        )
                    } else {
                        RoomLiveRankSubTypeFragment.newInstance(
                            rankType,
                            RoomRankListActivity.SECOND_TYPE
                        )
                    }
                    ft.add(R.id.fg_container, monthFragment!!, "mMonthFragment")
                } else {
                    ft.show(monthFragment!!)
                }
            }
        }
        // Allowing state loss lets a tab switch commit even after the state has been saved, but
        // such a transaction may not survive a restore.
        ft.commitAllowingStateLoss()
    }

    /**
     * Only children that have already been created are hidden; null ones are skipped.
     */
    private fun hideAllFragments(transaction: FragmentTransaction) {
        dayFragment?.let {
            transaction.hide(it)
        }
        weekFragment?.let {
            transaction.hide(it)
        }
        monthFragment?.let {
            transaction.hide(it)
        }
    }
}
