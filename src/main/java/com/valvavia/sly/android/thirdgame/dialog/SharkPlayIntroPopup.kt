package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ItemSharkIntroBinding
import com.valvavia.sly.android.databinding.PopupSharkPlayIntroBinding
import com.valvavia.sly.android.thirdgame.utils.GameResourceUtil
import com.youth.banner.adapter.BannerAdapter
import java.io.File

/** How the game [gameId] is played: its tutorial pages from the game's resources, each with a close button. */
class SharkPlayIntroPopup(context: Context, private val gameId: Long) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_shark_play_intro

    override fun onCreate() {
        super.onCreate()
        val pages = listOfNotNull(GameResourceUtil.getResourceFile(gameId, "youxijiaocheng"))
        PopupSharkPlayIntroBinding.bind(popupImplView).banner.setAdapter(IntroAdapter(pages))
    }

    private inner class IntroAdapter(pages: List<File>) : BannerAdapter<File, IntroAdapter.PageHolder>(pages) {
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): PageHolder =
            PageHolder(ItemSharkIntroBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindView(holder: PageHolder, data: File, position: Int, size: Int) {
            holder.binding.image.setImageURI(Uri.fromFile(data))
            holder.binding.close.setOnClickListener { dismiss() }
        }

        inner class PageHolder(val binding: ItemSharkIntroBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
