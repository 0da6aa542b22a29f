package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.f_2
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.a_2
import com.blankj.utilcode.util.i1_2
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.GameDetailPreviewAdapter
import com.valvavia.sly.android.adapter.TagAdapter
import com.valvavia.sly.android.bean.DetailPreview
import com.valvavia.sly.android.bean.GameDetailBean
import com.valvavia.sly.android.bean.game.LastArchiveBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityGameDetailV3Binding
import com.valvavia.sly.android.dialog.SimpleAttachPopup
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker

class GameDetailActivity : VbBaseActivity<ActivityGameDetailV3Binding>() {

    companion object {
        /**
         * Not used within this class.
         */
        const val LAUNCH_FLAGS = 131072

        /**
         * Starts the detail screen for one game. The "others" extra is put only when a bundle is
         * given, so the receiver must allow it to be absent.
         */
        fun start(
            activity: Activity,
            gameId: Long?,
            showFastIn: Boolean = false,
            bundle: Bundle? = null,
            tabIndex: Int = 0
        ) {
            val intent = Intent(activity, GameDetailActivity::class.java)
            intent.putExtra("game_id", gameId)
            intent.putExtra("show_fast_in", showFastIn)
            intent.putExtra("tab_index", tabIndex)
            bundle?.let {
                intent.putExtra("others", it)
            }
            activity.startActivity(intent)
        }
    }

    var showFastIn: Boolean = false
    var gameId: Long = 0
    private var gameDetail: GameDetailBean? = null

    private val refreshRunnable = Runnable {
        getGameDetail()
    }

    private var lastArchive: LastArchiveBean? = null

    /**
     * Returns without touching any view when data is null. Name, tags, score and description are
     * read from gameDetail; only the source block reads data.
     */
    fun bindGameDetail(data: GameDetailBean?) {
        if (data == null) {
            return
        }
        binding?.titleDescText?.text = gameDetail?.name

        binding?.vipImage?.setImageLevel(AppUtil.getVipLevelCode(gameDetail?.member_type))

        gameDetail?.name?.let { name ->
            binding?.gameNameContentText?.apply {
                // When attr has flag 1 set, the name is prefixed with the account icon and a
                // space. Otherwise it is plain text.
                if (AppUtil.hasFlag(gameDetail?.attr ?: 0, 1)) {
                    SpanUtils.with(this)
                        .appendImage(R.mipmap.icon_account_own, SpanUtils.ALIGN_CENTER)
                        .append(" ")
                        .append(name)
                        .create()
                } else {
                    text = name
                }
            }
        }

        binding?.gameNameEnText?.text = gameDetail?.info

        binding?.gameSupportText?.text = getSupportText()

        // A closed game hides the score but keeps its space (INVISIBLE), and removes the source
        // row entirely (GONE).
        if (isGameClosed()) {
            binding?.scoreAreaLayout?.visibility = View.INVISIBLE
            binding?.sourceViewLayout?.visibility = View.GONE
        } else {
            binding?.sourceViewLayout?.visibility = View.VISIBLE
            if (data.source?.type == 2) {
                binding?.sourceOneText?.text = "由"
                binding?.uploadImage?.visibility = View.VISIBLE
                binding?.sourceTwoText?.visibility = View.VISIBLE

                GlideImageLoader.getInstance().loadImage(
                    this,
                    data.source?.user?.avatar,
                    binding?.uploadImage
                )
            } else {
                binding?.sourceOneText?.text = "第三方提供"
                binding?.uploadImage?.visibility = View.GONE
                binding?.sourceTwoText?.visibility = View.GONE
            }

            // The score shows only with at least 10 ratings and a score of at least 6. For
            // example, 9 ratings at 9.0 stay hidden, while 10 ratings at 6.0 are shown.
            if (((gameDetail?.score_total ?: 0) < 10) || (gameDetail?.score ?: 0f) < 6) {
                binding?.scoreAreaLayout?.visibility = View.INVISIBLE
            } else {
                binding?.scoreAreaLayout?.visibility = View.VISIBLE
            }
        }

        // The text is set even while the score area is hidden, rounded to one decimal; for
        // example, 8.46 gives "8.5".
        binding?.scoreText?.text = String.format("%.1f", gameDetail?.score)
        // Covers both null and empty tags.
        if (TextUtils.isEmpty(gameDetail?.tags)) {
            binding?.tagRecycler?.visibility = View.INVISIBLE
        } else {
            binding?.tagRecycler?.run {
                visibility = View.VISIBLE
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // Tags are comma-separated with no trimming. For example, "RPG,Co-op" gives two
                // chips.
                var dataList = gameDetail!!.tags?.split(",")?.toMutableList()
                val textColor = resources.getColor(R.color.white_60)
                adapter = TagAdapter(
                    R.layout.tag_item_view_white,
                    dataList,
                    R.drawable.tag_bg_shape_game_detail,
                    textColor
                ).apply {
                    setOnItemClickListener(this@GameDetailActivity::onSearchItemClick)
                }
            }
        }

        binding?.gameDesText?.setOnClickListener(object : f_2() {
            override fun onClick(v: View?) {
                val topActivity = a_2.O()
                MiniGameTracker.trackClick(topActivity, binding?.shareImage, "游戏详情页", "游戏简介", "")
                // The flagged overload exists from API 24 (N); older devices use the one-argument
                // form.
                val descriptionContent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(gameDetail?.content, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(gameDetail?.content)
                } ?: return
                // The popup is placed against the description's rectangle in window coordinates,
                // offset from its left and bottom edges.
                val locations = IntArray(2)
                binding?.gameDesText?.let { textView ->
                    textView.getLocationInWindow(locations)
                    val displayFrame = Rect(
                        locations[0],
                        locations[1],
                        locations[0] + textView.measuredWidth,
                        locations[1] + textView.measuredHeight
                    )
                    SimpleAttachPopup(
                        this@GameDetailActivity,
                        descriptionContent,
                        displayFrame.left + i1_2.b(8f),
                        displayFrame.bottom - i1_2.b(4f),
                        resources.getDimensionPixelSize(R.dimen.game_detail_intro_popup_width)
                    )
                        .showWithBundle()
                }
            }
        })

        handleReserveClick(true)
    }

    /**
     * Both the normal and the sticky tab rows carry the same badge on tab 0 and must stay in step.
     * Counts above 99 show "99+" (for example, 150 gives "99+"); zero or negative counts hide the
     * badge.
     */
    fun updateTabBadge(count: Int) {
        binding?.detailTabs?.getTabAt(0)?.customView?.findViewById<TextView>(R.id.contentDes)?.let { badge ->
            if (count > 99) {
                badge.text = "99+"
                badge.visibility = View.VISIBLE
            } else if (count > 0) {
                badge.text = count.toString()
                badge.visibility = View.VISIBLE
            } else {
                badge.visibility = View.GONE
            }
        }
        binding?.stickyDetailTabs?.getTabAt(0)?.customView?.findViewById<TextView>(R.id.contentDes)?.let { badge ->
            if (count > 99) {
                badge.text = "99+"
                badge.visibility = View.VISIBLE
            } else if (count > 0) {
                badge.text = count.toString()
                badge.visibility = View.VISIBLE
            } else {
                badge.visibility = View.GONE
            }
        }
    }

    /**
     * A null item or null data clears lastArchive. An unknown or missing group falls back to the
     * personal-archive label and icon.
     */
    fun updateLastArchive(item: ResponseItem<LastArchiveBean>?) {
        val data = item?.data
        lastArchive = data
        when (data?.userArchive?.group) {
            1 -> {
                binding?.archiveTypeText?.text = "个人存档"
                binding?.archiveTypeImage?.setImageResource(R.drawable.gd_icon_archive_p)
            }
            2 -> {
                binding?.archiveTypeText?.text = "试玩存档"
                binding?.archiveTypeImage?.setImageResource(R.drawable.gd_icon_archive_o)
            }
            3 -> {
                binding?.archiveTypeText?.text = "社团存档"
                binding?.archiveTypeImage?.setImageResource(R.drawable.gd_icon_archive_s)
            }
            else -> {
                binding?.archiveTypeText?.text = "个人存档"
                binding?.archiveTypeImage?.setImageResource(R.drawable.gd_icon_archive_p)
            }
        }
        // Only the part before the first space is kept; for example, "save 1" gives "save". A
        // missing name shows the placeholder.
        binding?.archiveNameText?.text =
            lastArchive?.userArchive?.fileName?.substringBefore(" ") ?: "暂无存档"
        // Archive state depends on the game detail, so it is skipped until the detail has loaded.
        if (gameDetail != null) {
            updateArchiveState()
        }
    }

    /**
     * Previews are ordered as relay rows, then videos, then banners. Relay rows are capped at the
     * first five (indices 0 to 4), so 8 rows, 2 videos and 3 banners give 10 items.
     */
    fun updateGamePreviewDetails() {
        binding?.detailRecycler?.run {
            val total: MutableList<DetailPreview> = mutableListOf()
            getRoomRelayRows()?.also {
                it.filterIndexed { index, _ -> index <= 4 }.forEach { item ->
                    total.add(DetailPreview(item))
                }
            }
            Log.d(getLogTag(), "total(relay) size = ${total.size}")

            gameDetail?.video?.forEach {
                total.add(DetailPreview(it))
            }

            Log.d(getLogTag(), "total(relay+video) size = ${total.size}")

            gameDetail?.banner?.forEach {
                total.add(DetailPreview(it))
            }

            Log.d(getLogTag(), "total(relay+video+banner) size = ${total.size}")

            adapter = GameDetailPreviewAdapter(total).apply {
                setOnItemClickListener(this@GameDetailActivity::onItemClick)
            }
            // Each call registers one more scroll listener on the same view.
            addOnScrollListener(PreviewScrollListener(this, this@GameDetailActivity))

            val playFirst = Runnable {
                playFirstVideo(this@GameDetailActivity, this)
            }
            removeCallbacks(playFirst)
            // The first video starts 1200 ms after the adapter is set.
            postDelayed(playFirst, 1200)
        }
    }
}
