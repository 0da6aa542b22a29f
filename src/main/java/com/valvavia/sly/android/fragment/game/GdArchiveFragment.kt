package com.valvavia.sly.android.fragment.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.bean.game.LastArchiveBean
import com.valvavia.sly.android.bean.game.OfficalBean
import com.valvavia.sly.android.bean.game.SocietyArchiveBean
import com.valvavia.sly.android.fragment.BaseFragment
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem

/**
 * One page of the game page's archive popup: the archives of its tab ("tab_key": 个人存档 the user's,
 * 社团存档 the society's, 试玩存档 the official trial ones) for the game "game_id". A tapped archive
 * becomes the page's archive (the one its start sends, as the last archive is) and the popup closes
 * through [callback].
 */
class GdArchiveFragment : BaseFragment() {

    /** Closes the popup that holds this page. */
    var callback: (() -> Unit)? = null

    /** Each row: an archive, in the last archive's form (its group names its tab: 1 the user's, 3 the society's, 2 official). */
    private val adapter = object : BaseQuickAdapter<LastArchiveBean.UserArchive, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: LastArchiveBean.UserArchive) {
            holder.setText(android.R.id.text1, item.fileName)
        }
    }

    override fun getLayoutId(): Int = 0

    override fun createView(inflater: LayoutInflater, group: ViewGroup?, b: Boolean): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@GdArchiveFragment.adapter
        }

    override fun initView() {
        adapter.setOnItemClickListener { _, _, position ->
            val picked = ResponseItem<LastArchiveBean>().apply { data = LastArchiveBean(archiveStatus = 1, userArchive = adapter.data[position]) }
            (activity as? GameDetailActivity)?.updateLastArchive(picked)
            callback?.invoke()
        }
        val gameId = arguments?.getLong("game_id") ?: 0L
        when (arguments?.getString("tab_key")) {
            "个人存档" -> HttpUtilV2.requestMyArchives(this, gameId)
            "社团存档" -> HttpUtilV2.requestSocietyArchives(this, gameId)
            else -> HttpUtilV2.requestOfficeArchives(this, gameId)
        }
    }

    fun updateMyArchives(data: ResponseItem<List<LastArchiveBean.UserArchive>>?) {
        adapter.setList(data?.data.orEmpty())
    }

    fun updateSocietyArchives(response: ResponseItem<List<SocietyArchiveBean>>?) {
        adapter.setList(response?.data.orEmpty().flatMap { it.archives }.map { LastArchiveBean.UserArchive(it.archiveId, it.fileName, 0, 3, 0, "", it.shareNo ?: "", 0, 0) })
    }

    fun updateOfficalArchives(data: ResponseItem<List<OfficalBean>>?) {
        adapter.setList(data?.data.orEmpty().map { LastArchiveBean.UserArchive(it.archiveId, it.name, 0, 2, 0, "", "", 0, 0) })
    }

    companion object {
        fun newInstance(args: Bundle?): GdArchiveFragment = GdArchiveFragment().apply { arguments = args }
    }
}
