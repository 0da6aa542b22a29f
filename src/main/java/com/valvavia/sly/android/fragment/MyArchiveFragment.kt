/*
 * Shows the user's saved archives in a pull-to-refresh list, with a popup menu that makes an
 * archive public or private, deletes it or edits its description. Requests go through HttpUtil
 * with the fragment passed in, and onArchivesLoaded rebuilds the list from the data it is given.
 * end stops the spinner only for the pull-to-refresh request. Edits run in ClubEditActivity, and a
 * resultEdited result reloads the list and refreshes the host ClubArchiveActivity.
 */
package com.valvavia.sly.android.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.ChooseGameActivity
import com.valvavia.sly.android.activity.society.ClubArchiveActivity
import com.valvavia.sly.android.activity.society.ClubEditActivity
import com.valvavia.sly.android.adapter.MyArchiveAdapter
import com.valvavia.sly.android.bean.society.MyArchiveBean
import com.valvavia.sly.android.databinding.FragmentMyArchiveBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.lxj.xpopup.XPopup

/**
 * @Description 我的存档
 */
class MyArchiveFragment : VbBaseFragment<FragmentMyArchiveBinding>() {
    /**
     * Registered as a field initializer because AndroidX requires launchers to exist before the
     * fragment starts; result codes other than resultEdited are ignored.
     */
    val editLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == resultEdited) {
                refreshData()
            }
        }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) =
        FragmentMyArchiveBinding.inflate(
            inflater,
            container,
            attachToParent
        )

    override fun initData() {
        super.initData()
        // Pull-to-refresh passes requestLoad (257) so that end can recognise it. Loads started
        // with the default flag 0 never stop the spinner.
        binding?.srl?.setOnRefreshListener {
            loadArchives(requestLoad)
        }
        binding?.vLetsPlay?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                ChooseGameActivity.start(requireActivity())
            }
        })
    }

    /**
     * A null body or null data leaves the current list as it is. Each call sets a new layout
     * manager and builds a fresh adapter over a mutable copy of the data, so the old scroll state
     * is lost. An empty list shows the empty view. The host must be a BaseActivity, or the cast
     * throws.
     */
    fun onArchivesLoaded(body: ResponseItem<List<MyArchiveBean>?>?) {
        val bodyList = body?.data
        if (bodyList != null) {
            binding?.rvGames?.layoutManager = LinearLayoutManager(context)
            binding?.rvGames?.setHasFixedSize(true)
            val adapter = MyArchiveAdapter(R.layout.my_archive_item_view, bodyList.toMutableList())
            adapter.addChildClickViewIds(R.id.more_img)
            // more_img is the only registered child view, so a tap on it opens the menu for that
            // row's archive.
            adapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.more_img) {
                    val entity = adapter.data[position]
                    showMoreMenu(entity)
                }
            }
            adapter.setEmptyView(
                (this.activity as BaseActivity).createEmptyView(
                    R.mipmap.empty_icon,
                    message = "暂无存档记录"
                )
            )
            binding?.rvGames?.adapter = adapter
        }
    }

    override fun initView() {
        loadArchives()
    }

    fun deleteArchive(id: Int) {
        HttpUtil.deleteArchive(this, id, noFlags)
    }

    fun loadArchives(flag: Int = 0) {
        HttpUtil.requestMyArchive(this, flag)
    }

    fun makePublic(id: Int) {
        HttpUtil.shareArchive(this, id, noFlags)
    }

    fun makePrivate(id: Int) {
        HttpUtil.unShareArchive(this, id, noFlags)
    }

    /**
     * Example: the first load from initView uses flag 0, so end(0) skips finishRefresh.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        if (requestId == requestLoad) {
            binding?.srl?.finishRefresh()
        }

    }

    fun showMoreMenu(entity: MyArchiveBean) {
        // Type 2 is read as currently public, so the menu offers to make it private; any other
        // type offers to make it public.
        val arr = if (entity.type == 2)
            arrayOf("设为私密", "编辑存档说明", "移除", "取消") else
            arrayOf("设为公开", "编辑存档说明", "移除", "取消")
        XPopup.Builder(this.context).isLightStatusBar(true)
            .asCenterList(entity.gameName, arr, null, -1, { _, text ->
                handleMenuAction(text, entity)
            }, R.layout.bottom_list_view, R.layout.bottom_list_item_view).show()
    }

    /**
     * Branches on the exact label text, so these strings must match the ones built in
     * showMoreMenu. The cancel label matches no branch.
     */
    fun handleMenuAction(text: String, entity: MyArchiveBean) {
        when (text) {
            "设为公开" -> {
                makePublic(entity.id)
            }

            "设为私密" -> {
                makePrivate(entity.id)
            }

            "移除" -> {
                deleteArchive(entity.id)
            }

            "编辑存档说明" -> {
                editLauncher.launch(
                    ClubEditActivity.createIntent(
                        requireActivity(),
                        entity,
                        clubTitle = "存档说明",
                        clubHit = "设置存档说明，让你的存档巴拉巴拉~~",
                        maxLength = 30,
                        showEdit = resultEdited
                    )
                )
            }
        }
    }

    /**
     * The cast requires the host to be ClubArchiveActivity; pass false to reload only this list.
     */
    fun refreshData(isNeedRefreshGame: Boolean = true) {
        loadArchives()
        if (isNeedRefreshGame) {
            (activity as ClubArchiveActivity).refreshArchiveFragment()
        }
    }

    companion object FACTORY {
        const val resultEdited = 513
        const val requestLoad = 257
        const val noFlags = -3
        fun newInstance() = MyArchiveFragment()
        fun create() = newInstance()
    }

}
