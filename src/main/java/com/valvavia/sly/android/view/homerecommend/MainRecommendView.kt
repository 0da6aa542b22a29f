/*
 * Shows one recommended game post as a card with a cover image, a blurred and darkened background,
 * game info and tag chips. initData shows a placeholder and rounds the card corners; requestData
 * passes the post ids to HttpUtil; bindRecommendations fills the card from the first item of the
 * response, sizes it to the screen and wires the play and card clicks. The title from setTitle is
 * kept in a field and only used in the click report keys. The same postIds value should be given
 * to requestData and bindRecommendations, since the card click builds its page path from the one
 * passed to binding.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Outline
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.adapter.TagAdapter
import com.valvavia.sly.android.bean.MainRecommendBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.MainRecommendViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.VbFrameLayout
import app.listener.ViewClickListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class MainRecommendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VbFrameLayout<MainRecommendViewBinding>(context, attrs) {

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean
    ): MainRecommendViewBinding {
        return MainRecommendViewBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Read inside the click listeners when they fire, so a title set after binding still shows up
     * in reports.
     */
    private var title:String?=""

    /**
     * 设置标题
     */
    fun setTitle(title: String?) {
        this.title = title
    }
    /**
     * 根据屏幕尺寸调整卡片大小
     */
    fun adjustSize(){
        var layoutParams=viewBinding?.layout?.layoutParams
        // Using the smaller screen side keeps the size the same in landscape; e.g. 1080×2340 with
        // a 24px margin gives width 1056 and height 330*1056/336 = 1037 after integer division.
        val width : Int= minOf(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) - context.resources.getDimensionPixelSize(R.dimen.margin_width)
        layoutParams?.height=(330 * width) / 336

        viewBinding?.layout?.layoutParams=layoutParams
        var layoutParamsImg=viewBinding?.coverImg?.layoutParams
        // The cover subtracts the margin twice; with the same numbers, width 1032 gives height
        // 175*1032/312 = 578.
        val widthImg : Int= minOf(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) - context.resources.getDimensionPixelSize(R.dimen.margin_width) * 2
        layoutParamsImg?.height=(175 * widthImg) / 312
        viewBinding?.coverImg?.layoutParams=layoutParamsImg
    }
    /**
     * 推荐帖子信息渲染
     */
    fun bindRecommendations(res: ResponseItem<MutableList<MainRecommendBean>?>?,postIds: String)
    {
        // A null or empty list leaves the placeholder in place and binds nothing.
        res?.data?.apply {
            if (isNotEmpty()){
                //有数据 隐藏placeholder loading页面
                removePlaceHolder()
                adjustSize()
                //只显示一张卡片
                val bean = get(0)
                //标签
                viewBinding?.labelTv?.text=bean.label
                //标题
                viewBinding?.titleTv?.text=bean.title
                //图片背景
                Glide.with(context).asBitmap().load(bean.cover)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(object : CustomTarget<Bitmap>() {
                    // The sharp bitmap goes on the cover, while the card background is built from
                    // a blurred copy.
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        viewBinding?.coverImg?.setImageBitmap(resource)

                        //遮罩层
                        val shapeMask = context.resources.getDrawable(
                            R.drawable.shape_black_30_8
                        )

                        //高斯模糊层  参数1 缩放比例 参数2 模糊半径
                        val blurBitmap = ImageUtils.fastBlur(
                            resource, 0.25f, 25f
                        )
                        val blurDrawable = BitmapDrawable(context.resources, blurBitmap)


                        // 创建 LayerDrawable 并设置图层
                        val layerDrawable = LayerDrawable(
                            arrayOf(
                                blurDrawable,  shapeMask
                            )
                        )
                        viewBinding?.layout?.background = layerDrawable
                    }

                    // Nothing is cleared here, so the cover and background already set stay as
                    // they are.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })

                //游戏logo
                GlideImageLoader.getInstance().loadImage(context,bean.game.logo,viewBinding?.gameLogo)
                //游戏名称
                viewBinding?.gameName?.text=bean.game.name
                //标签
                viewBinding?.recyclerView?.apply {
                    this.setHasFixedSize(true)
                    this.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    // Tags arrive as one comma-separated string, and each piece becomes one chip.
                    this.adapter = TagAdapter(R.layout.tag_item_view,bean.game.tags.split(",").toMutableList(),R.drawable.shape_tag_bg,resources.getColor(R.color.white))
                }
                //游戏
                viewBinding?.playTv?.setOnClickListener(object :ViewClickListener(){
                    override fun onViewClick(v: View?) {
                        GameManager.getInstance().startGame(bean.game.id)
                        // The report key combines the fixed prefix with the current title, and the
                        // game id is passed as a string.
                        AppUtil.reportDsspClick(ActivityUtils.getTopActivity(),"game_post_${title}", bean.game.id.toString(),statisticsCategory)

                    }})
                //周围布局跳转
                viewBinding?.layout?.setOnClickListener(object :ViewClickListener(){
                    override fun onViewClick(v: View?) {
                        // When ActivityUtils.getTopActivity() yields null, no page opens and no click is reported.
                        val latestActivity = ActivityUtils.getTopActivity() ?: return

                        // The post ids are put into the H5 path as given, for example "12,34"
                        // gives /home/gamePost/12,34.
                        WebViewActivity.startWebView(latestActivity, HttpUtil.toCommonH5Url(String.format("/home/gamePost/%s", postIds)))
                        AppUtil.reportDsspClick(ActivityUtils.getTopActivity(),"game_post_${title}", bean.game.id.toString(),statisticsCategory)

                    }})
            }
        }
        // The card is visible only when the response holds at least one item; a null response
        // hides it.
        this.visibility = if ((res?.data?.size?: 0) > 0) VISIBLE else GONE
    }
    /**
     * 数据初始化
     */
    override fun initData() {

        //设置placeholder
        showPlaceHolder()
        //圆角
        viewBinding?.layout?.apply {
            // The outline is computed from the view's size at the time it is asked for, so it
            // follows later layout changes made by adjustSize.
            outlineProvider = object :
                ViewOutlineProvider() {
                override fun getOutline(
                    view: View,
                    outline: Outline
                ) {
                    outline.setRoundRect(
                        0, 0, view.width, view.height,
                        resources.getDimension(R.dimen.banner_radius)
                    )
                }
            }
            // Clipping to the outline also rounds the blurred background layer and the child
            // views.
            clipToOutline = true
        }
    }

    /**
     * 请求推荐帖子数据
     */
    fun requestData(postIds: String) {
        // This call passes only the ids; filling the card is done by bindRecommendations.
        HttpUtil.requestRecommendPosts(this@MainRecommendView, postIds)
    }

}
