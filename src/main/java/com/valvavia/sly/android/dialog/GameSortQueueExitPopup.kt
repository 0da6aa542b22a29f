/*
 * Shows a centred dialog when the user leaves a game queue or exits a game, offering either a
 * coupon reminder or a grid of up to four recommended games. Callers start it with requestCoupon.
 * When exitGame is set, a coupon request goes out, and updateCoupon renders its result through
 * updateCouponView. With no coupon to show, or without exitGame, requestH5GameRecommend fetches a
 * section list once per sectionKey, which arrives in updateMiniGameRecommendList and is drawn by
 * refreshRecommendList. Both the coupon and recommendation paths call showPopup themselves if the
 * dialog is not yet showing, and beforeDismiss resets sectionKey so the next round fetches again.
 */
package com.valvavia.sly.android.dialog

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.H5GameCouponBean
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.MiniGameTracker
import com.lxj.xpopup.XPopup
import kotlin.math.min
import org.json.JSONObject

/**
 * Reads optional Bundle keys: title, message, cancelMsg, okMsg, recommendTitle, exitGame,
 * sectionKey and gameId. Any key that is missing leaves the layout's default or chooses the
 * fallback branch.
 */
class GameSortQueueExitPopup(
    val hostActivity: SlyActivity,
    val args: Bundle? = null,
) : BaseCenterPopupView(hostActivity), LoadingRequestListener {

    /**
     * Non-empty once a section request has been sent, so later recommendation calls reuse
     * recommendGames instead of requesting again.
     */
    private var sectionKey: String? = null
    /**
     * Latest coupon response data; null means no coupon text is shown.
     */
    private var coupon: H5GameCouponBean? = null
    /**
     * Cached recommendation list from the last section response, filtered again on every refresh.
     */
    private var recommendGames: List<SectionGameBean.Game>? = null

    private var cancelButton: Button? = null
    private var okButton: Button? = null
    private var closeImage: ImageView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_game_sort_queue_exit
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    /**
     * Clearing the key here means the next recommendation request after a re-show sends a fresh
     * section request rather than redrawing the cached list.
     */
    override fun beforeDismiss() {
        super.beforeDismiss()
        sectionKey = null
    }

    /**
     * Each text override applies only when args holds that key. All three buttons route clicks to
     * this popup.
     */
    override fun onCreate() {
        super.onCreate()
        val titleTxt = findViewById<TextView>(R.id.title_tv)
        if (titleTxt != null) {
            args?.getString("title")?.let { titleTxt.text = it }
        }
        val msgTxt = findViewById<TextView>(R.id.message_tv)
        if (msgTxt != null) {
            args?.getString("message")?.let { msgTxt.text = it }
        }

        cancelButton = findViewById<Button>(R.id.btn_cancel)?.apply {
            args?.getString("cancelMsg")?.let { text = it }
        }
        okButton = findViewById<Button>(R.id.btn_ok)?.apply {
            args?.getString("okMsg")?.let { text = it }
        }
        val recommendTitle = findViewById<TextView>(R.id.h5_game_recommend_title)
        if (recommendTitle != null) {
            args?.getString("recommendTitle")?.let { recommendTitle.text = it }
        }
        closeImage = findViewById(R.id.close_img)

        cancelButton?.setOnClickListener(this)
        okButton?.setOnClickListener(this)
        closeImage?.setOnClickListener(this)
        // No coupon is stored yet on a first create, so this normally falls through to
        // requestH5GameRecommend.
        updateCouponView()
    }

    /**
     * Without exitGame (args null or flag false), the coupon step is skipped and recommendations
     * are requested directly.
     */
    fun requestCoupon() {
        if (args?.getBoolean("exitGame") == true) {
            HttpUtil.requestH5GameCoupon(this)
        } else {
            requestH5GameRecommend()
        }
    }

    /**
     * A null response or null data clears the coupon, which makes updateCouponView switch to
     * recommendations.
     */
    fun updateCoupon(response: ResponseItem<H5GameCouponBean>?) {
        Log.i(LOG_TAG, "miniGame: updateCoupon=${response?.data}")
        coupon = response?.data
        updateCouponView()
    }

    /**
     * Chooses between the coupon message and the recommendation grid. Either way the popup ends up
     * shown: directly here when a coupon is shown, or via refreshRecommendList otherwise.
     */
    private fun updateCouponView() {
        Log.i(LOG_TAG, "miniGame: updateCoupon")
        var show = false
        val couponData = coupon
        val couponTxt = if (couponData != null) findViewById<TextView>(R.id.content) else null
        if (couponData != null && couponTxt != null) {
            show = true
            // Unused coupons take priority over claimable ones; available is only checked when
            // unused is 0 or less.
            if (couponData.unused > 0) {
                // The amount string must parse as a float above zero to be shown. For example,
                // unused=2 with unused_amount "15" gives the long message with 2 and 15
                // highlighted, while "0", null or a non-numeric value gives the short message
                // without an amount.
                val value = couponData.unused_amount?.toFloatOrNull() ?: 0f
                if (value > 0f) {
                    // SpanUtils applies setForegroundColor to the segment appended just before it,
                    // so only the count and the amount are drawn in the accent colour.
                    SpanUtils.with(couponTxt).append("你还有 ").append(couponData.unused.toString()).setForegroundColor(
                        couponTxt.context.resources.getColor(
                            R.color.colorAccent
                        )
                    ).append(" 张优惠券待使用，最高可减 ")
                        .append(couponData.unused_amount.toString())
                        .setForegroundColor(couponTxt.context.resources.getColor(R.color.colorAccent))
                        .append(" 元")
                        .create()
                } else {
                    SpanUtils.with(couponTxt).append("你还有 ").append(couponData.unused.toString()).setForegroundColor(
                        couponTxt.context.resources.getColor(
                            R.color.colorAccent
                        )
                    ).append(" 张优惠券待使用").create()
                }
            } else if (couponData.available > 0) {
                val value = couponData.available_amount?.toFloatOrNull() ?: 0f
                if (value > 0f) {
                    SpanUtils.with(couponTxt).append("你还有 ").append(couponData.available.toString()).setForegroundColor(
                        couponTxt.context.resources.getColor(
                            R.color.colorAccent
                        )
                    ).append(" 张优惠券待领取，最高可减 ")
                        .append(couponData.available_amount.toString())
                        .setForegroundColor(couponTxt.context.resources.getColor(R.color.colorAccent))
                        .append(" 元")
                        .create()
                } else {
                    SpanUtils.with(couponTxt).append("你还有 ").append(couponData.available.toString()).setForegroundColor(
                        couponTxt.context.resources.getColor(
                            R.color.colorAccent
                        )
                    ).append(" 张优惠券待领取").create()
                }
            } else {
                // Both counts are zero or less, so the text is hidden and the code falls back to
                // recommendations.
                show = false
            }
            couponTxt.visibility = if (show) View.VISIBLE else View.GONE
        }

        // Also true when coupon is null or the content view is missing, since show starts false.
        if (!show) {
            requestH5GameRecommend()
        } else {

            closeImage?.visibility = View.VISIBLE
            cancelButton?.text = "去看看"
            cancelButton?.tag = "jumpToH5GameFloat"
            // Int.MAX_VALUE is accepted as a keyed tag because its top byte is above 1. The value
            // is the unused count as a string, so it reads "0" when only claimable coupons exist.
            cancelButton?.setTag(Int.MAX_VALUE, couponData?.unused.toString())
            if (!isShow()) {
                showPopup()
            }
        }
    }

    /**
     * Synchronized so that two overlapping calls cannot both see an empty key and each send a
     * section request.
     */
    @Synchronized
    private fun requestH5GameRecommend() {
        Log.i(LOG_TAG, "requestH5GameRecommend")
        if (TextUtils.isEmpty(sectionKey)) {
            // The key is stored before the request, so a second call before the response arrives
            // goes to refreshRecommendList with whatever list is cached, possibly none.
            val key = args?.getString("sectionKey") ?: "game_queue_and_exit_recommend"
            sectionKey = key
            HttpUtil.requestSectionGames(this, key)
        } else {
            refreshRecommendList()
        }
    }

    /**
     * Older handler for a whole section object: it keeps up to four games with associated_type 2,
     * does not exclude the current gameId and does not show the popup.
     */
    @Deprecated("")
    fun updateMiniGameRecommend(
        sectionKey: String,
        data: ResponseItem<SectionGameBean>?,
        page: Int
    ) {
        Log.i(LOG_TAG, "miniGame: updateMiniGameRecommend=${sectionKey}, ${data?.data?.games?.size}")
        val run1: (ResponseItem<SectionGameBean>) -> List<SectionGameBean.Game>? = {
            it.data?.let { section ->
                ArrayList<SectionGameBean.Game>().apply {
                    section.games?.let { games ->
                        addAll(games.filter {
                            it.associated_type == 2// 2是绑定h5游戏
                        }.take(4))
                    }
                }
            }
        }
        data?.run(run1)?.also { list ->
            findViewById<FrameLayout>(R.id.queue_exit_h5_games)?.apply {
                visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
                // Returns from apply only, leaving the container hidden when the filtered list is
                // empty.
                if (list.isEmpty()) return@apply
                findViewById<RecyclerView>(R.id.h5_game_recommend)?.also { recyclerView ->
                    recyclerView.setHasFixedSize(true)
                    // The span count equals the item count, up to 4, so every item fits in a
                    // single row.
                    recyclerView.layoutManager =
                        GridLayoutManager(recyclerView.context, min(list.size, 4))
                    val adapter =
                        FastInBottomPopup.H5GameRecommendAdapter(
                            R.layout.item_view_h5_game_exit,
                            list.toMutableList()
                        )
                    adapter.setOnItemClickListener(
                        SectionRecommendClickListener(
                            adapter,
                            recyclerView,
                            this@GameSortQueueExitPopup
                        )
                    )
                    recyclerView.adapter = adapter
                }
            }
        }
    }

    /**
     * This parameter shadows the constructor's args. Internal calls pass nothing, which gives a
     * light status bar and turns off both dismissal on an outside touch and dismissal by the back
     * key; each is enabled only when its Bundle flag is true.
     */
    fun showPopup(args: Bundle? = null) {
        XPopup.Builder(context)
            .isLightStatusBar(args?.getBoolean("needLightSB", true) ?: true)
            .dismissOnTouchOutside(args?.getBoolean("disableTouchOutside") == true)
            .dismissOnBackPressed(args?.getBoolean("disableOnBackPressed") == true)
            .asCustom(this).show()
    }

    /**
     * When recommendGames is null, nothing is drawn, but the popup is still shown below.
     */
    private fun refreshRecommendList() {
        recommendGames?.run {
            val list = ArrayList<SectionGameBean.Game>().apply {
                this@run.filter {
                    // Bundle.getLong returns 0 for a missing key. For example, with gameId 7 and
                    // six games of which one has id 7, five remain and the first four are kept.
                    args?.run { it.id != getLong("gameId") } ?: true
                }.also {
                    addAll(it.take(4))
                }

            }

            findViewById<FrameLayout>(R.id.queue_exit_h5_games)?.apply {
                visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
                // Leaves the run block when nothing is left to show, but the isShow check below
                // still runs.
                if (this.visibility == View.GONE) return@run
                findViewById<RecyclerView>(R.id.h5_game_recommend)?.also { recyclerView ->
                    recyclerView.setHasFixedSize(true)
                    // Two remaining games give two columns, and four or more give four.
                    recyclerView.layoutManager =
                        GridLayoutManager(recyclerView.context, min(list.size, 4))
                    val adapter =
                        FastInBottomPopup.H5GameRecommendAdapter(
                            R.layout.item_view_h5_game_exit,
                            list
                        )
                    adapter.setOnItemClickListener(
                        ExitRecommendClickListener(
                            adapter,
                            recyclerView,
                            this@GameSortQueueExitPopup,
                        )
                    )

                    recyclerView.adapter = adapter
                }
            }
        }
        if (!isShow()) {
            showPopup()
        }
    }

    /**
     * Receives the section list response. Null data clears the cache, and the following refresh
     * then draws nothing.
     */
    fun updateMiniGameRecommendList(
        sectionKey: String,
        data: ResponseItem<List<SectionGameBean.Game>>?,
        page: Int
    ) {
        Log.i(
            LOG_TAG,
            "miniGame: updateMiniGameRecommend2=${sectionKey}, ${data?.data?.size}"
        )

        recommendGames = data?.data
        refreshRecommendList()
    }

    /**
     * Click handler for the deprecated section path. It behaves the same as
     * ExitRecommendClickListener.
     */
    private class SectionRecommendClickListener(
        private val recommendAdapter: FastInBottomPopup.H5GameRecommendAdapter,
        private val recyclerView: RecyclerView,
        private val popup: GameSortQueueExitPopup,
    ) : StBaseAdapter.ItemClickListener() {
        override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // getOrNull ignores positions outside the adapter's data instead of throwing.
            val game = recommendAdapter.data.getOrNull(position)
            game?.run {
                // The second argument 2 is passed to GameManager as given.
                GameManager.getInstance().launchGame(id, 2)

                val topActivity = ActivityUtils.getTopActivity()
                val wba = topActivity as? WebViewActivity
                val title = wba?.intent?.getStringExtra("title")
                // A web page whose intent title matches the mini-game string is closed 1000 ms
                // after launch, giving the game time to start before it goes away.
                if (TextUtils.equals(title, recyclerView.context.getString(R.string.st_mini_game)) && wba != null) {
                    wba.window?.decorView?.postDelayed({
                        wba.finish()
                    }, 1000)
                }

                // Dismissing also clears sectionKey through beforeDismiss.
                popup.dismiss()

                // 埋点跳转小游戏
                val gaMsg = JSONObject().let {
                    it.put("category", "小游戏")
                    it.put("action", "click")
                    it.put("label", "随机小游戏启动")
                    // The nested value object carries the game id and the label that
                    // MiniGameTracker keeps for that id.
                    it.put("value", JSONObject().apply {
                        put("game_code", id.toString())
                        put("turnover", MiniGameTracker.getOrCreateLabel(id))
                    })
                    return@let it
                }
                MiniGameTracker.sendEvent(properties = gaMsg, view = view)
            }
        }

    }

    /**
     * Click handler for the grid built by refreshRecommendList. It launches the game, may close
     * the mini-game web page, dismisses the popup, then sends the tracking event.
     */
    private class ExitRecommendClickListener(
        private val recommendAdapter: FastInBottomPopup.H5GameRecommendAdapter,
        private val recyclerView: RecyclerView,
        private val popup: GameSortQueueExitPopup,
    ) : StBaseAdapter.ItemClickListener() {

        override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // An out-of-range position yields null, and the click is then ignored.
            val game = recommendAdapter.data.getOrNull(position)
            game?.run {
                GameManager.getInstance().launchGame(id, 2)

                val topActivity = ActivityUtils.getTopActivity()
                val wba = topActivity as? WebViewActivity
                val title = wba?.intent?.getStringExtra("title")
                // Only a WebViewActivity on top whose title matches the mini-game string is
                // scheduled to finish.
                if (TextUtils.equals(title, recyclerView.context.getString(R.string.st_mini_game)) && wba != null) {
                    wba.window?.decorView?.postDelayed({
                        wba.finish()
                    }, 1000)
                }

                popup.dismiss()

                // 埋点跳转小游戏
                val gaMsg = JSONObject().let {
                    it.put("category", "小游戏")
                    it.put("action", "click")
                    it.put("label", "随机小游戏启动")
                    it.put("value", JSONObject().apply {
                        put("game_code", id.toString())
                        put("turnover", MiniGameTracker.getOrCreateLabel(id))
                    })
                    return@let it
                }
                MiniGameTracker.sendEvent(properties = gaMsg, view = view)
            }
        }
    }

    companion object {
        /**
         * Tag used for all log lines in this popup.
         */
        private const val LOG_TAG = "GameSortQueueExit"
    }
}
