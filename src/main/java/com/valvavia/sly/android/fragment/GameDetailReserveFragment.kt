/*
 * Shows a notice that the game is not listed yet, with a tip picked by an integer type and a
 * button that hands the click to the hosting GameDetailActivity's reserveGame. newInstance writes
 * the type under DETAIL_TYPE_KEY, onCreate reads it into detailType, and initView chooses the tip
 * text from that field. initData wires the button.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.databinding.FragmentGameDetailReserveViewBinding

class GameDetailReserveFragment: VbBaseFragment<FragmentGameDetailReserveViewBinding>() {

    /**
     * 1 selects the review tip and 2 the ranking tip; 0 and any other value select the room tip.
     */
    private var detailType = 0;

    companion object {

        const val DETAIL_TYPE_KEY = "game_detail_type"

        fun newInstance(type: Int = 0): GameDetailReserveFragment {
            val fragment = GameDetailReserveFragment()

            val bundle = Bundle()
            bundle.putInt(DETAIL_TYPE_KEY, type)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Only hides the action button; the tip text is left as it is.
     */
    fun refreshData() {
        binding?.actionButton?.visibility = View.GONE
    }

    fun onButtonClick(view : View) {
        val activity = activity
        // A null activity also fails this check, so a click while detached is ignored.
        if (activity !is GameDetailActivity) {
            return
        }
        activity.reserveGame()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getInt gives 0 for a missing key, and ?: 0 covers missing arguments, so both fall back
        // to the room tip.
        detailType = arguments?.getInt(DETAIL_TYPE_KEY) ?: 0
    }

    override fun initData() {
        super.initData()

        binding?.actionButton?.setOnClickListener(this::onButtonClick)
    }

    override fun initView() {
        if (detailType == 1) {
            binding?.tipText?.text = "游戏未上架\n无法发表评测哦~"
        } else if (detailType == 2) {
            binding?.tipText?.text = "游戏未上架\n还没有排行信息哦~"
        } else {
            binding?.tipText?.text = "游戏未上架\n无法开启房间哦~"
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentGameDetailReserveViewBinding {
        return FragmentGameDetailReserveViewBinding.inflate(inflater, container, attachToRoot)
    }

}
