/*
 * Fills a game detail screen from a GameDetailBean: names, a language and gamepad support line, a
 * membership icon, a rating, a subscription row, tags, an HTML description that can be expanded, a
 * horizontal preview strip and a grid of similar games. initData sets up the preview RecyclerView
 * once. updateGameDetail stores the bean and then rebuilds each section, calling
 * updatePreviewList, which merges relay rooms taken from the hosting GameDetailActivity with the
 * bean's videos and banners. Preview clicks are routed by view type, and similar-game clicks post
 * a SwitchGameEvent on the default EventBus. The stored bean is shared state read by the listeners
 * and helpers, so updateGameDetail has to run before they are used.
 */
package com.valvavia.sly.android.fragment

import android.os.Build
import android.text.Html
import android.text.Layout
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.listener.OnViewClickListener
import com.valvavia.sly.android.http.HttpUtil as UrlHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.GameBannerActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.VideoPlayerActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.adapter.GameDetailPreviewAdapter
import com.valvavia.sly.android.adapter.GameLibraryAdapter
import com.valvavia.sly.android.adapter.TagAdapter
import com.valvavia.sly.android.bean.DetailPreview
import com.valvavia.sly.android.bean.GameDetailBean
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.RoomRelayWithMikeBean
import com.valvavia.sly.android.event.SwitchGameEvent
import com.valvavia.sly.android.view.HorizontalRecyclerView
import org.greenrobot.eventbus.EventBus

/**
 * Fragment whose views are filled on demand by updateGameDetail rather than from arguments;
 * newInstance takes no parameters.
 */
class GameDetailFragment : BaseFragment() {

    /**
     * Null until updateGameDetail receives a non-null bean; getBannerUrls and buildSupportText
     * dereference it with !! and throw if it is still null.
     */
    private var mGameDetailBean: GameDetailBean? = null
    /**
     * Created once per fragment and attached in initData; getLinearSnapHelper hands this same
     * instance out to other code.
     */
    private val mLinearSnapHelper = LinearSnapHelper()
    /**
     * Remembered so that updatePreviewList can detach the previous listener before adding a new
     * one.
     */
    private var mScrollListener: RecyclerView.OnScrollListener? = null

    override fun initListener() {

        // Expanding lifts the three-line cap on the description and swaps the expand control for
        // the collapse control.
        requireView().findViewById<LinearLayout>(R.id.ll_pull_down).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<LinearLayout>(R.id.ll_pull_down).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_pull_up).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_content).maxLines = Integer.MAX_VALUE
            }

        })


        // Collapsing restores the three-line cap and swaps the two controls back.
        requireView().findViewById<LinearLayout>(R.id.ll_pull_up).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<LinearLayout>(R.id.ll_pull_down).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_pull_up).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_content).maxLines = 3
            }

        })


        requireView().findViewById<TextView>(R.id.tv_sub_name).setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(v: View?) {
                // Acts only when at least one subscription package exists, and then opens the web
                // page for the first package's id.
                if (mGameDetailBean?.sub_packages != null && mGameDetailBean?.sub_packages!!.size > 0) {
                    val activity = activity as GameDetailActivity
                    WebViewActivity.start(activity, UrlHelper.buildUrl("/subscribeDetails?packageId=${mGameDetailBean!!.sub_packages[0].id}"))
                }
            }
        })

    }

    override fun initData() {
        val recyclerView = requireView().findViewById<HorizontalRecyclerView>(R.id.recycler_view_detail)
        recyclerView.setHasFixedSize(true)
        recyclerView.setNestedScrollingEnabled(false)
        // Horizontal and not reversed. Together with the LinearSnapHelper, a fling settles on a
        // single item instead of stopping between two.
        recyclerView.layoutManager = DetailLayoutManager(recyclerView, recyclerView.context, RecyclerView.HORIZONTAL, false)
        mLinearSnapHelper.attachToRecyclerView(recyclerView)
        try {
            // Uses reflection to override the minimum fling velocity with a dimension resource.
            // getDeclaredField looks only at the view's runtime class. If the lookup or the
            // assignment throws, the exception is printed and the view's default velocity stays in
            // effect.
            val f = recyclerView.javaClass.getDeclaredField("mMinFlingVelocity")
            f.isAccessible = true
            f[recyclerView] = recyclerView.resources.getDimensionPixelSize(R.dimen.config_viewMinFlingVelocity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getLinearSnapHelper(): LinearSnapHelper {
        return mLinearSnapHelper
    }

    /**
     * Returns null instead of an empty list when there are no banners, which lets the click
     * handler stop early.
     */
    fun getBannerUrls(): ArrayList<String>? {
        val banners = mGameDetailBean!!.banner
        if (banners == null || banners.size <= 0) {
            return null
        }
        val urls = ArrayList<String>()
        for (banner in banners) {
            urls.add(banner.src)
        }
        return urls
    }

    /**
     * Rebuilds the preview strip in a fixed order: relay rooms first, then videos, then banners.
     * The banner click handler depends on this order because banners are always the last entries.
     */
    fun updatePreviewList() {
        val recyclerView = requireView().findViewById<HorizontalRecyclerView>(R.id.recycler_view_detail)
        val pres = ArrayList<DetailPreview>()
        // Relay rooms come from the hosting activity, so this contributes nothing when the
        // fragment is not attached to a GameDetailActivity.
        val relayWithMikeList = (activity as? GameDetailActivity)?.getRelayWithMikeList()
        relayWithMikeList?.forEach {
            pres.add(DetailPreview(it))
        }
        Log.d(TAG, "total(relay) size = " + pres.size)
        mGameDetailBean?.video?.forEach {
            pres.add(DetailPreview(it))
        }
        Log.d(TAG, "total(relay+video) size = " + pres.size)
        mGameDetailBean?.banner?.forEach {
            pres.add(DetailPreview(it))
        }
        Log.d(TAG, "total(relay+video+banner) size = " + pres.size)
        var adapter: BaseQuickAdapter<DetailPreview, BaseViewHolder> = GameDetailPreviewAdapter(pres)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The click is dropped if the fragment has already been detached from its
                // activity.
                val activity = activity ?: return
                when (adapter.getItemViewType(position)) {
                    3 -> {
                        val pre1 = adapter.data[position] as DetailPreview
                        val livePre = pre1.pre
                        if (livePre is RoomRelayWithMikeBean) {
                            (activity as? GameDetailActivity)?.apply {
                                playRelayRoom(livePre.ddRid, "1")
                            }
                        }
                    }
                    2 -> {
                        val pre1 = adapter.data[position] as DetailPreview
                        val videoPre = pre1.pre
                        if (videoPre is com.valvavia.sly.android.bean.Video) {
                            VideoPlayerActivity.start(activity, videoPre.src, videoPre.cover)
                        }
                    }
                    1 -> {
                        val bannerUrls = getBannerUrls() ?: return
                        // Converts the adapter position into an index within the banner list by
                        // counting back from the end. Example: 2 relays, 1 video and 3 banners
                        // give 6 items, so position 4 becomes 4 - 6 + 3 = 1, the second banner.
                        val realPosition = position - adapter.data.size + bannerUrls.size
                        // The banner URLs are passed to the gallery activity as a single JSON
                        // array string.
                        val urls = Gson().toJson(bannerUrls)
                        GameBannerActivity.start(activity, realPosition, urls)
                    }
                    else -> {
                    }
                }
            }
        })
        recyclerView.adapter = adapter

        // Without this removal, every call would stack one more scroll listener on the same
        // RecyclerView.
        mScrollListener?.let { recyclerView.removeOnScrollListener(it) }
        val scrollListener = DetailScrollListener(recyclerView, this)
        mScrollListener = scrollListener
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * A null argument is ignored. The bean is stored before anything else because
     * updatePreviewList, buildSupportText and the click listeners all read the field rather than
     * the parameter. Any exception thrown inside the try block stops the remaining sections from
     * updating and is only printed.
     */
    fun updateGameDetail(gameInfo: GameDetailBean?) {
        if (gameInfo == null)
            return
        try {
            mGameDetailBean = gameInfo

            requireView().findViewById<TextView>(R.id.tv_game_name).setText(mGameDetailBean!!.name)
            requireView().findViewById<TextView>(R.id.tv_game_name_en).setText(mGameDetailBean!!.name_en)
            requireView().findViewById<TextView>(R.id.tv_game_support).setText(buildSupportText())

            // "hvip" and "vvip" share one icon. Any other value, null included, hides the icon.
            when (mGameDetailBean?.member_type) {
                "vip" -> {
                    requireView().findViewById<ImageView>(R.id.member_type_icon).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.member_type_icon).setImageResource(R.drawable.icon_vip_54)
                }
                "hvip", "vvip" -> {
                    requireView().findViewById<ImageView>(R.id.member_type_icon).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.member_type_icon).setImageResource(R.drawable.icon_vvip_54)
                }
                else -> {
                    requireView().findViewById<ImageView>(R.id.member_type_icon).visibility = View.GONE
                }
            }

            // The score area appears only with at least 10 ratings and a score of at least 6.0.
            // For example, 12 ratings at 5.9 give INVISIBLE, which keeps the area's space in the
            // layout. The text at the next step is set in either case.
            if (mGameDetailBean?.score_total!! >= 10 && mGameDetailBean?.score!! >= 6.0f) {
                requireView().findViewById<FrameLayout>(R.id.fl_score_area).visibility = View.VISIBLE
            } else {
                requireView().findViewById<FrameLayout>(R.id.fl_score_area).visibility = View.INVISIBLE
            }
            requireView().findViewById<TextView>(R.id.tv_score).text = String.format("%.1f", mGameDetailBean?.score)

            // The subscription row needs both the flag and at least one package. The title of the
            // first package is the one shown.
            if (mGameDetailBean!!.is_sub && !mGameDetailBean!!.sub_packages.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_game_name).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.gd_sub, 0)

                if (mGameDetailBean!!.sub_packages != null) {
                    requireView().findViewById<TextView>(R.id.tv_sub_name).setText(mGameDetailBean!!.sub_packages[0].title)
                }
                requireView().findViewById<LinearLayout>(R.id.ll_sub).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.view_sub_divider).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_sub).visibility = View.GONE
                requireView().findViewById<View>(R.id.view_sub_divider).visibility = View.GONE
            }

            if (TextUtils.isEmpty(mGameDetailBean!!.tags)) {
                requireView().findViewById<RecyclerView>(R.id.recycler_view_tag).visibility = View.INVISIBLE
            } else {
                val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_tag)
                recyclerView.visibility = View.VISIBLE
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                val tags = mGameDetailBean!!.tags
                // Tags are split on commas, so "a,b" yields two chips. The TextUtils.isEmpty check
                // above guarantees the string is non-empty here.
                val tagList = tags?.split(",")?.toMutableList()
                recyclerView.adapter = TagAdapter(R.layout.tag_item_view_gd, tagList, R.drawable.tag_bg_shape_gd, recyclerView.resources.getColor(R.color.color_666666))
            }


            updatePreviewList()
            // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24; older
            // versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                requireView().findViewById<TextView>(R.id.tv_content).setText(Html.fromHtml(mGameDetailBean!!.content,
                        Html.FROM_HTML_MODE_COMPACT)) // 适用版本7.0以上
            } else {
                requireView().findViewById<TextView>(R.id.tv_content).setText(Html.fromHtml(mGameDetailBean!!.content)) // 适用版本7.0以下
            }
            // Posted so that it runs after the TextView has been laid out, because the layout is
            // null before that. The view?. lookup returns early if the fragment's view has been
            // destroyed in the meantime.
            requireView().findViewById<TextView>(R.id.tv_content).post(object : Runnable {
                override fun run() {

                    var layout: Layout = view?.findViewById<TextView>(R.id.tv_content)?.layout ?: return
                    val lines = layout.lineCount
                    if (lines > 0) {
                        // A nonzero ellipsis count on the last laid-out line means the text was
                        // cut off, so the expand control is shown.
                        val ellipsisCount = layout.getEllipsisCount(lines - 1)
                        if (ellipsisCount > 0) {
                            requireView().findViewById<LinearLayout>(R.id.ll_pull_down).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ll_pull_down).visibility = View.GONE
                        }
                    }
                }

            })


            val mList = ArrayList<GameLibraryBean.DataBean>()
            // Takes at most the first five similar games, in order, to fill one row of the
            // five-column grid. Because the order is kept, a grid position maps straight back to
            // the same index in similar.
            for (similar in mGameDetailBean!!.similar) {
                val dataBean = GameLibraryBean.DataBean()
                dataBean.name = similar.name
                dataBean.logo = similar.logo
                mList.add(dataBean)
                if (mList.size >= 5) {
                    break
                }
            }


            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_recommend)

            recyclerView.setHasFixedSize(true)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager = GridLayoutManager(activity, 5)
            var adapter: BaseQuickAdapter<GameLibraryBean.DataBean, BaseViewHolder> = GameLibraryAdapter(R.layout.game_library_item_view, mList)
            adapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // The selected game's id is converted to Long and posted as a SwitchGameEvent
                    // targeting GameDetailActivity.
                    EventBus.getDefault().post(SwitchGameEvent(GameDetailActivity::class.java, mGameDetailBean!!.similar[position].id.toLong()))
                }
            })
            recyclerView.adapter = adapter

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both flags must be non-null or the !! throws. For example, Chinese supported and no gamepad
     * gives "支持中文｜不支持手柄".
     */
    private fun buildSupportText(): String {
        val content = if (mGameDetailBean?.support_chinese!!) {
            "支持中文"
        } else {
            "不支持中文"
        }
        return if (mGameDetailBean?.support_handle!!) {
            "${content}｜支持手柄"
        } else {
            "${content}｜不支持手柄"
        }
    }

    override val layoutResId: Int
        get() = R.layout.fragment_game_detail

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TAG = "GameDetailFragment"

        fun newInstance(): GameDetailFragment {
            return GameDetailFragment()
        }
    }
}
