/*
 * Shows a party game's explanation by passing the game's resource URL to
 * PartyGameResController.downloadResource, with the fragment's root view as container. The game
 * detail comes from the serializable argument partyGameDetail, read in initListener, and initView
 * uses it. initView sees the detail only if the base class runs initListener first; otherwise
 * gameDetail is still null and the resource-missing toast is shown.
 */
package com.valvavia.sly.android.fragment.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.controller.PartyGameResController
import com.valvavia.sly.android.databinding.FragmentRoomPartyGameExplanationBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.ToastUtil

class RoomPartyGameExplanationFragment :
    VbBaseFragment<FragmentRoomPartyGameExplanationBinding>() {

    /**
     * Stays null until initListener reads the arguments, and remains null if the argument is
     * absent.
     */
    private var gameDetail: PartyGameDetailBean? = null

    companion object {
        /**
         * A null bundle leaves the fragment's arguments unset.
         */
        fun newInstance(bundle: Bundle? = null): RoomPartyGameExplanationFragment {
            val fragment = RoomPartyGameExplanationFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentRoomPartyGameExplanationBinding {
        return FragmentRoomPartyGameExplanationBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initView() {
        // Stops with a toast when the URL check reports a blank or null URL, which also covers a
        // null gameDetail, before the forced unwrap below.
        if (JsonTextUtils.isBlankOrNull(gameDetail?.resourceUrl)) {
            ToastUtil.showUnusualTip("资源不存在")
            return
        }
        PartyGameResController.downloadResource(
            container = view,
            gameId = gameDetail?.gameId?.toString(),
            url = gameDetail?.resourceUrl!!,
            version = null,
        )
    }

    override fun initListener() {
        super.initListener()
        val detail = arguments?.getSerializable("partyGameDetail")
        // Any argument that is not a PartyGameDetailBean, including a missing one, leaves
        // gameDetail null.
        this.gameDetail = if (detail is PartyGameDetailBean) detail else null

    }

}
