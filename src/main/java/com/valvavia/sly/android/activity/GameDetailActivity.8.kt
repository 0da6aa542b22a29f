package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ClickListener
import app.listener.CommentActionListener
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.XPopup
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.GameDetailCommentCenterAdapter
import com.valvavia.sly.android.adapter.GameLibraryAdapter
import com.valvavia.sly.android.bean.GameDetailBean
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.MarketGameInfoBean
import com.valvavia.sly.android.bean.ReserveStatusBean
import com.valvavia.sly.android.bean.comment.GameCommentListBean
import com.valvavia.sly.android.bean.game.LastArchiveBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.databinding.ActivityGameDetailV3Binding
import com.valvavia.sly.android.dialog.CommonPopupCenter
import com.valvavia.sly.android.dialog.GDMarketFloatPopup
import com.valvavia.sly.android.dialog.GdArchivePopup
import com.valvavia.sly.android.fragment.GameDetailCommentFragment
import com.valvavia.sly.android.fragment.game.GameModFragment
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import java.math.BigDecimal

class GameDetailActivity : VbBaseActivity<ActivityGameDetailV3Binding>() {

    var gameLibraryList: List<GameLibraryBean.DataBean>? = null
    var currentTabPosition: Int = 0
    var dayPassCount: Int = 0
    var anyPassCount: Int = 0
    var gameId: Long = 0
    var tabIndex: Int = 0
    var gameDetail: GameDetailBean? = null
    var mySociety: MySocietyBean? = null
    var lastArchive: LastArchiveBean? = null
    var marketGameInfo: MarketGameInfoBean? = null
    var marketFloatPopup: GDMarketFloatPopup? = null
    /**
     * Looked up once and cached, so a fragment put in later by refreshRecommendGames is not picked
     * up. The cast throws if the container holds no GameModFragment at first access.
     */
    val gdModFragment: GameModFragment by lazy {
        supportFragmentManager.findFragmentById(binding!!.leContentLayout.id) as GameModFragment
    }

    companion object Launcher {
        const val FLAG_STATE_TWO = 2
        const val FLAG_STATE_FOUR = 4
        const val TAB_INDEX_7 = 7
        const val TAB_COMMENTS = 8

        fun start(
            activity: Activity,
            gameId: Long?,
            configSwitch: Boolean = false,
            bundle: Bundle? = null,
            tabIndex: Int = 0
        ) {
            val intent = Intent(activity, GameDetailActivity::class.java)
            intent.putExtra("game_id", gameId)
            intent.putExtra("show_fast_in", configSwitch)
            intent.putExtra("tab_index", tabIndex)
            // The "others" extra is added only when a bundle is given, so readers must handle its
            // absence.
            if (null != bundle) {
                intent.putExtra("others", bundle)
            }
            activity.startActivity(intent)
        }
    }

    fun onSocietyLoaded(item: ResponseItem<MySocietyBean>?, publishType: Int) {
        mySociety = item?.data
        // Type 9 opens the archive popup, and only when an archive is already loaded. Every other
        // type goes to the subscribe request instead.
        if (publishType == 9) {
            if (lastArchive != null) {
                val archiveEntity = lastArchive?.userArchive
                // Group 1 maps to 0, 3 to 1 and 2 to 2. A null or unknown group falls back to 0.
                val archiveGroup = when (archiveEntity?.group) {
                    1 -> 0
                    2 -> 2
                    3 -> 1
                    else -> 0
                }
                GdArchivePopup(
                    act = this@GameDetailActivity,
                    gameId = gameId,
                    societyNo = mySociety?.societyInfoResult?.society?.societyNo,
                    archiveGroup = archiveGroup
                ).showPopup()
            }
        } else {
            requestGameSubscribe()
        }
    }

    /////////////////////////////////////////////////////////////////

    fun refreshRecommendGames() {
        // Logged-out users get no fragment at all, only the empty mod info.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            showModInfo(null, 0)
            return
        }
        val container = binding?.leContentLayout
        container?.let { view ->
            //1.开始一个Fragment事务
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            val fragment = GameModFragment
                .newInstance(Bundle().apply {
                    putLong("gameId", gameId)
                    putInt("loc", 1)
                })
            fragment.setCallback(consumerLazy)
            //2.更改Fragment
            transaction.replace(view.id, fragment)
            //3.提交
            transaction.commitAllowingStateLoss()
        }
    }

    fun showPassText(sortValue: String?) {
        binding?.sortValueText?.visibility = View.VISIBLE
        binding?.sortValueV2Text?.visibility = View.VISIBLE
        // 如果有畅玩,展示畅玩
        val memberType = gameDetail?.member_type ?: ""
        // Priority order matters: a day pass wins over the night pass, which wins over any-pass,
        // which wins over the balance text. The first match returns and leaves both labels
        // visible.
        if (dayPassCount > 0) {
            binding?.sortValueText?.text = "${memberType.toUpperCase()}享包日畅玩"
            binding?.sortValueV2Text?.text = "${memberType.toUpperCase()}享包日畅玩"
            return
        }
        if (currentTabPosition > 0) {
            binding?.sortValueText?.text = "${memberType.toUpperCase()}享包夜畅玩"
            binding?.sortValueV2Text?.text = "${memberType.toUpperCase()}享包夜畅玩"
            return
        }
        if (anyPassCount > 0) {
            binding?.sortValueText?.text = "享随友随意玩"
            binding?.sortValueV2Text?.text = "享随友随意玩"
            return
        }
        // Only a logged-in user with a non-zero balance sees sortValue. A missing balance counts
        // as "0", so both labels fall through to GONE.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            if (BigDecimal(AppUtil.getCurrentUser()?.yoodo ?: "0") != BigDecimal.ZERO) {
                binding?.sortValueText?.text = sortValue
                binding?.sortValueV2Text?.text = sortValue
                return
            }
        }
        binding?.sortValueText?.visibility = View.GONE
        binding?.sortValueV2Text?.visibility = View.GONE
    }

    fun getBannerUrls(): ArrayList<String>? {
        // Returns null, never an empty list, when the banner is missing or empty.
        val urls = gameDetail?.banner?.takeIf { it.isNotEmpty() } ?: return null
        val arrayList = arrayListOf<String>()
        for (bannerImgEntity in urls) {
            arrayList.add(bannerImgEntity.src)
        }
        return arrayList
    }

    fun setupRecommendList() {
        // Does nothing until the recommended list has been loaded.
        val gameLibraryList = gameLibraryList ?: return
        binding?.run {
            recommendRecycler?.run {
                setHasFixedSize(true)
                // Nested scrolling is off so that the horizontal list does not fight the page's
                // vertical scroll.
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(this@GameDetailActivity, LinearLayoutManager.HORIZONTAL, false)
                val libraryAdapter =
                    GameLibraryAdapter(R.layout.game_detail_recommend_item_view, gameLibraryList)
                libraryAdapter.setOnItemClickListener { adapter, view, position ->
                    onRelatedItemClick(gameLibraryList, this@GameDetailActivity, adapter, view, position)
                }
                adapter = libraryAdapter
            }
        }
    }

    fun showFloatingButton() {
        // The button is hidden only when the game is closed and the pager is not on page 3.
        if (isGameClosed() && binding?.viewPager?.currentItem != 3) {
            binding?.fabButton?.visibility = View.GONE
        } else {
            binding?.fabButton?.visibility = View.VISIBLE
        }
    }

    fun showReserveSuccess() {
        val reserveSuccessText = CommonPopupCenter(
            this@GameDetailActivity, "预约成功",
            "恭喜你预约成功\n游戏上架后会即时通知你", "", getString(R.string.i_know)
        )
        // The popup can be closed only by its button, not by an outside touch or the back key.
        XPopup.Builder(this@GameDetailActivity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(reserveSuccessText).show()
        // 预约游戏UI
        showReservedState()
    }

    /** 展示游戏点评 */
    fun showHotComment(commentBean: GameCommentListBean.CommentBean?) {
        // A null comment leaves the section exactly as it was. An invalid one hides it.
        if (commentBean == null) return
        if (!commentBean.valid) {
            binding?.commentViewLayout?.visibility = View.GONE
            return
        }
        binding?.commentViewLayout?.visibility = View.VISIBLE
        binding?.commentRecycler?.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@GameDetailActivity, LinearLayoutManager.HORIZONTAL, false)
            // The adapter is built once. Later calls only swap item 0, which keeps the single hot
            // comment in place.
            if (adapter == null) {
                val commentAdapter = GameDetailCommentCenterAdapter(R.layout.item_game_detail_comment_center_list, arrayOf(commentBean).toMutableList())
                commentAdapter.setOnMyClickListener(object : CommentActionListener {
                    override fun onLikeClick(dataBean: GameCommentListBean.CommentBean) {
                        (getInfoFragment(this@GameDetailActivity) as GameDetailCommentFragment).sendCommentAction(dataBean, 3)
                    }

                    override fun onContentClick(dataBean: GameCommentListBean.CommentBean) {
                        // Opening content, editing and the author page require a login. Like,
                        // favorite, delete and detail do not check it here.
                        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                            showLoginPopup()
                        } else {
                            (getInfoFragment(this@GameDetailActivity) as GameDetailCommentFragment).openCommentDetail(dataBean)
                        }
                    }

                    override fun onEditClick(dataBean: GameCommentListBean.CommentBean) {
                        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                            showLoginPopup()
                        } else {
                            CommentTestActivity.Navigator.start(this@GameDetailActivity, gameId)
                        }
                    }

                    override fun onFavoriteClick(dataBean: GameCommentListBean.CommentBean) {
                        (getInfoFragment(this@GameDetailActivity) as GameDetailCommentFragment).onCollectClick(dataBean)
                    }

                    override fun onCommentDetailClick(dataBean: GameCommentListBean.CommentBean) {
                        CommentDetailActivity.start(this@GameDetailActivity, dataBean.id, 0)
                    }

                    override fun onAvatarClick(dataBean: GameCommentListBean.CommentBean) {
                        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                            showLoginPopup()
                        } else {
                            PersonalPageActivity.Launcher.start(this@GameDetailActivity, "${dataBean.user?.id}")
                        }
                    }

                    override fun onDeleteClick(dataBean: GameCommentListBean.CommentBean) {
                        (getInfoFragment(this@GameDetailActivity) as GameDetailCommentFragment).showDeleteConfirm(dataBean)
                    }
                })
                adapter = commentAdapter
            } else {
                (adapter as GameDetailCommentCenterAdapter).setData(0, commentBean)
            }
        }
    }

    fun onReserveStatus(item: ResponseItem<ReserveStatusBean>?) {
        val reserveStatus = item?.data ?: return
        // Only status 1 switches to the reserved UI. Any other value leaves the current state
        // alone.
        if (reserveStatus.reserveStatus == 1) {
            // 预约游戏UI
            showReservedState()
        }
    }

    /** 做市管游戏入口弹框 */
    fun showMarketFloat() {
        // Shown at most once a day per game. The stored time for this gameId is compared against
        // today.
        if (DateUtils.isToday(SharedPreferenceUtil.getMarketGameInfo(gameId))) return
        // The bubble is anchored to the title image, so there is nothing to show while that image
        // is hidden.
        if (binding?.marketTitleImage?.visibility == View.GONE) return
        // An open bubble is dismissed first so that two never stack.
        if (marketFloatPopup?.isShow == true) marketFloatPopup?.dismiss()
        val marketGameInfo = marketGameInfo ?: return
        marketFloatPopup = GDMarketFloatPopup(this@GameDetailActivity, gameId, marketGameInfo)
        marketFloatPopup!!.setOnMyClickListener(object : ClickListener {
            override fun onClick(view: View?) {
                when (view?.id) {
                    R.id.tv_buy -> {
                        when {
                            // Buying needs a login. Otherwise the login popup is shown instead of
                            // the market request.
                            TextUtils.isEmpty(SharedPreferenceUtil.getToken()) -> {
                                showLoginPopup()
                            }

                            else -> {
                                requestThirdMarketSwitchConfig(marketGameInfo.url)
                            }
                        }
                    }

                    else -> {}
                }
            }
        })
        XPopup.Builder(this)
            .hasShadowBg(true)
            .isViewMode(true)
            .isDarkTheme(true)
            .atView(binding?.marketTitleImage)
            .offsetX(-SizeUtils.dp2px(8f))
            .offsetY(-SizeUtils.dp2px(20f))
            .hasBlurBg(false)
            .dismissOnTouchOutside(true)
            .asCustom(marketFloatPopup?.setBubbleBgColor(Color.TRANSPARENT)).show()
        // The bubble closes itself 3000 ms after showing.
        handler.postDelayed({
            dismissPopup(this@GameDetailActivity)
        }, 3000)
    }
}
