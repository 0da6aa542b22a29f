/*
 * Renders one recommended H5 game as a card: a cover image, info text, logo, name, a horizontal
 * tag strip, a card click that launches the game, and an action button. initData shows a
 * placeholder, requestData asks HttpUtil for the games of a section with game type 1, and bindData
 * fills the card from the first game of a response. After any bindData the view is visible only if
 * that response held at least one game. setTitle supplies the suffix of the click-tracking label.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.TagAdapter
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.H5RecommendViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.view.VbFrameLayout
import app.listener.ViewClickListener

class H5RecommendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : VbFrameLayout<H5RecommendViewBinding>(context, attrs) {

    /**
     * Used only as the suffix of the tracking label sent on card clicks, so setTitle should be
     * called before the user can click; until then the suffix is empty.
     */
    private var title: String? = ""

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean
    ): H5RecommendViewBinding {
        return H5RecommendViewBinding.inflate(inflater, container, attachToRoot)
    }

    fun bindData(item: ResponseItem<SectionGameBean>?) {
        val games = item?.data?.games
        // With a null item, a null data field or no games, nothing is rebound and the view is only
        // hidden by the visibility check at the end.
        if (!games.isNullOrEmpty()) {
            removePlaceHolder()
            adjustSize()

            // Only the first game of the section is shown; any later games are ignored.
            val game = games[0]
            GlideImageLoader.getInstance().loadImage(
                context,
                game.image,
                viewBinding?.coverImage,
                bundle = Bundle().also {
                    it.putBoolean("asDrawable", true)
                })
            viewBinding?.infoText?.text = game.info

            GlideImageLoader.getInstance().loadLogo(context, game.logo, viewBinding?.logoImage)
            viewBinding?.nameText?.text = game.name

            viewBinding?.tagList?.apply {
                setHasFixedSize(true)
                layoutManager =
                    LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
                // Tags arrive as one comma-separated string, so "a,b" becomes two tag chips; a
                // null tags field passes a null list to TagAdapter.
                val list: MutableList<String>? = game.tags?.split(",")?.toMutableList()
                val tagAdapter = TagAdapter(
                    R.layout.tag_item_view,
                    list,
                    R.drawable.shape_black_4_4,
                    resources.getColor(R.color.color_666666)
                )
                adapter = tagAdapter
            }

            viewBinding?.contentLayout?.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(view: View?) {
                    // The game is started with its id and mode 2 before the click is reported to
                    // MiniGameTracker.
                    GameManager.getInstance().startGame(game.id, 2)

                    // 统计上报
                    MiniGameTracker.trackClick(
                        ActivityUtils.getTopActivity(),
                        null,
                        statisticsCategory,
                        "一行一卡片（H5游戏）_" + title,
                        game.id.toString()
                    )
                }
            })
            viewBinding?.actionButton?.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(view: View?) {
                    val activity = ActivityUtils.getTopActivity()
                    // The route is opened only when the top activity is a BaseActivity; otherwise
                    // the tap does nothing.
                    if (activity is BaseActivity) {
                        activity.routeTarget(1, Bundle().also {
                            it.putInt("associated_type", 2)
                            it.putLong("gameId", game.id)
                        })
                    }
                }
            })
        }

        // Reads the same games list that was checked above, so the view is shown exactly when a
        // card was bound.
        setVisibility(if ((item?.data?.games?.size ?: 0) > 0) View.VISIBLE else View.GONE)
    }

    fun adjustSize() {
        //设置图片大小，宽度自动铺满，高度自定义(宽：高 = 336：188)
        // 获取屏幕宽度
        var screenWidth = ScreenUtils.getScreenWidth().coerceAtMost(ScreenUtils.getScreenHeight())
        // 减去左右边距
        screenWidth -= context.resources.getDimensionPixelSize(R.dimen.margin_12) * 2
        // Height follows the 336:188 ratio with integer division; for example, a 1080 px width
        // with 36 px margins gives 1008, and 1008 * 188 / 336 = 564 px.
        val ratio: Int = screenWidth * 188 / 336

        val mImage = viewBinding?.coverImage
        // 获取 ImageView 的布局参数
        val layoutParams = mImage?.layoutParams
        // 设置高度
        layoutParams?.height = ratio
        // 设置布局参数
        viewBinding?.coverImage?.layoutParams = layoutParams
    }

    fun requestData(sectionKey: String) {
        // Passes this view to HttpUtil along with the section key, so the request is tied to this
        // card.
        HttpUtil.requestSectionGames(this, sectionKey, gameType = 1)
    }

    override fun initData() {
        // The placeholder stays until bindData receives a non-empty games list and removes it.
        showPlaceHolder()
    }

    fun setTitle(title: String?) {
        this.title = title
    }

}
