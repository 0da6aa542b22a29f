/*
 * Shows one home section as a horizontal row of games, with a title button that opens a web page.
 * bindGames takes a section response and either hides the view or swaps the placeholder for a
 * filled list. initData shows that placeholder and wires the title click. mSectionHome supplies
 * the keys for the web page query and for the event label, so it should be set before the title is
 * clicked. The title text from setTitle is also part of every click label.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.adapter.MemberAreaAdapter
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.bean.SectionHome
import com.valvavia.sly.android.databinding.MemberAreaViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.VbFrameLayout
import app.listener.ViewClickListener

class MemberAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VbFrameLayout<MemberAreaViewBinding>(context, attrs) {

    /**
     * Read only when the title is clicked. If it is null, both query values come out as the text
     * "null" and the click event is skipped.
     */
    var mSectionHome: SectionHome? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean): MemberAreaViewBinding{
        return MemberAreaViewBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * A null response, null data or an empty game list all end with the view set to GONE. A list
     * of, say, 4 games gets a new adapter and ends VISIBLE. Each call builds a fresh adapter.
     */
    fun bindGames(gameBeans: ResponseItem<SectionGameBean>?) {
        if (gameBeans != null) {
            val sectionGameBean = gameBeans.data
            if (sectionGameBean != null) {
                val games: List<SectionGameBean.Game>? = sectionGameBean.games
                // Nothing to show: the section is hidden
                if (games.isNullOrEmpty()) {
                    this@MemberAreaView.visibility = View.GONE
                    return
                }
                removePlaceHolder()
                with(viewBinding?.recyclerView) {
                    this?.apply {
                        setHasFixedSize(true)
                        // Nested scrolling is turned off so this horizontal row does not join the
                        // parent's nested scroll.
                        isNestedScrollingEnabled = false
                        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        // 1.create data + adapter
                        val adapter = MemberAreaAdapter(R.layout.member_area_home_item, games.toMutableList())
                        // 2.bind event
                        adapter.setOnItemClickListener { adapter, view, position ->
                            onGameItemClick(sectionGameBean, this@MemberAreaView, adapter, view, position)
                        }
                        // Assigning the adapter replaces any list shown by an earlier bind.
                        this.adapter = adapter
                    }
                }
            }
        }

        // The same null chain turns a missing response, data or list into a size of 0, which hides
        // the view.
        with(gameBeans?.data?.games?.size ?: 0) {
            this@MemberAreaView.visibility = if(this <= 0) View.GONE else View.VISIBLE
        }

    }

    /**
     * The position indexes the MemberAreaAdapter's data, so the adapter must be that type. The
     * report label is sectionKey, then "_", then the title, e.g. "vip_More". Nothing happens if
     * there is no top activity.
     */
    private fun onGameItemClick(gameBean: SectionGameBean, view: MemberAreaView, adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        ActivityUtils.getTopActivity()?.let {
            GameDetailActivity.start(it, (adapter as MemberAreaAdapter).data[position].id)
            AppUtil.reportDsspClick(it,
                gameBean.sectionKey + "_" + view.viewBinding?.memberAreaMore?.text,
                adapter.data[position].id.toString(),
                view.statisticsCategory
            )
        }
    }

    /**
     * The placeholder stays until bindGames removes it or hides the view.
     */
    override fun initData() {
        showPlaceHolder()
        viewBinding?.memberAreaMore?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                ActivityUtils.getTopActivity()?.let {
                    val sb = StringBuffer()
                    // For sectionKey "a" and vipSectionKey "b" this gives "gameKey=a&bannerKey=b",
                    // appended straight to the H5 URL.
                    sb.append("gameKey=").append(mSectionHome?.sectionKey).append("&bannerKey=").append(mSectionHome?.payload?.vipSectionKey)
                    WebViewActivity.launch(it, HttpUtil.toCommonH5Url("/home/vip") + sb.toString(), "")

                    // 点击统计
                    mSectionHome?.let {e ->
                        e.sectionKey?.apply {
                            // Sent only when mSectionHome and its sectionKey are non-null. The web
                            // page opens either way.
                            AppUtil.reportDsspEvent(
                                this@MemberAreaView.statisticsCategory,
                                this + "_" + this@MemberAreaView.viewBinding?.memberAreaMore?.text, "")
                        }
                    }
                }

            }

        })
    }

    /**
     * Hands this view and the section key to HttpUtil with a page size of 4.
     */
    fun requestData(sectionKey: String) {
        HttpUtil.requestSectionData(this, sectionKey, pageSize = 4)
    }


    /**
     * This text also goes into the click labels built above.
     */
    fun setTitle(string: String?) {
        viewBinding?.memberAreaMore?.text = string
    }

}
