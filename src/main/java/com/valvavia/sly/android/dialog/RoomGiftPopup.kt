/*
 * Builds a room gift popup with a horizontal row of mic seats for choosing the recipient, a gift
 * grid split into swipeable pages of eight, two balance labels and their recharge entries. The
 * choices live in the two adapters. checkSelection guards the getters, which turn the adapters'
 * positions into the chosen gift, count and recipient. updateData and updateGoodsWithFreeGift
 * refresh balances, seats and gift pages after creation. Pressing the double-hit area swaps the
 * send button for a Lottie animation, and the popup switches back when that animation ends.
 */
package com.valvavia.sly.android.dialog

import android.animation.Animator
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MikeListAdapter
import com.valvavia.sly.android.adapter.PortraitGiftAdapter
import com.valvavia.sly.android.bean.FreeGiftBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.bean.SectionGoodBean.GoodsBean
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.room.MikeListBean.MikeBean
import com.valvavia.sly.android.common.GiftGrade
import com.valvavia.sly.android.view.GiftNumView
import com.valvavia.sly.android.util.ToastUtil
import me.relex.circleindicator.CircleIndicator2
import kotlin.math.ceil

/**
 * goods is kept by reference and edited in place by updateGoodsWithFreeGift, so the caller's list
 * changes as well; mikeList and both balances are replaced by updateData.
 */
class RoomGiftPopup(
    context: Context, private var mikeList: MutableList<MikeBean>?, private val goods: MutableList<GoodsBean>,
    private var aybMoney: String?, private var yoodoMoney: String?
) : BaseGiftPopup(context) {

    companion object {
        private const val DEFAULT_DELAY = 150
    }

    private var giftAdapter: PortraitGiftAdapter? = null

    private var mikeAdapter: MikeListAdapter? = null

    override fun onCreate() {
        super.onCreate()

        mikeAdapter = MikeListAdapter(R.layout.gift_mike_item_view, mikeList)
        // A seat with a null userId counts as empty, so tapping it only shows a toast and keeps
        // the current selection. Otherwise the whole list is redrawn so the old highlight clears.
        mikeAdapter?.setOnItemClickListener { _, _, position ->
            if (TextUtils.isEmpty(mikeAdapter?.data?.get(position)?.userId?.toString())) {
                ToastUtil.showToast("该麦位无人上麦")
            } else {
                mikeAdapter?.setSelectedPosition(position)
                mikeAdapter?.notifyDataSetChanged()
            }
        }
        val mikeRecyclerView = findViewById<RecyclerView>(R.id.mike_recycler_view)
        mikeRecyclerView.setHasFixedSize(true)
        mikeRecyclerView.layoutManager = LinearLayoutManager(mikeRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        mikeRecyclerView.adapter = mikeAdapter

        val recyclerViewList = arrayListOf<MutableList<GoodsBean>>()
        val groupSize = 8
        // ceil rounds up so a partial last page still counts: 19 goods give 19 / 8 = 2.375, so 3
        // pages, and an empty list gives 0 pages and no loop runs.
        val count = ceil((goods.size.toFloat() / groupSize)).toInt()
        val sliceStart = 0
        for (i in 0 until count) { // 将数据按照分组切成小组
            val eachRecyclerView = arrayListOf<GoodsBean>()
            // showCount is the smaller of 8 and the items left: for 19 goods, page 2 gets 19 - 16
            // = 3, so it takes goods[16] to goods[18].
            val showCount = if (goods.size - groupSize * i > groupSize) groupSize else goods.size - groupSize * i // 基本是既是，判断是否需要切到到剩余的尾数
            // sliceStart stays 0, so j is the slot within the page and i * groupSize + j is the
            // index in the flat goods list.
            for (j in sliceStart until showCount) {
                eachRecyclerView.add(goods[i * groupSize + j])
            }
            recyclerViewList.add(eachRecyclerView)
        }

        giftAdapter = PortraitGiftAdapter(R.layout.item_recycler_view, recyclerViewList, groupSize, this)
        val giftIndicator = findViewById<CircleIndicator2>(R.id.gift_indicator)
        val giftRecyclerView = findViewById<RecyclerView>(com.valvavia.iyoucloud.R.id.gift_recycler_view)
        giftRecyclerView.setHasFixedSize(true)
        giftRecyclerView.layoutManager = LinearLayoutManager(giftRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        giftRecyclerView.adapter = giftAdapter
        // PagerSnapHelper stops each fling on exactly one page, which lets the indicator map the
        // scroll position to one dot.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(giftRecyclerView)
        giftIndicator.attachToRecyclerView(giftRecyclerView, snapHelper)
        giftRecyclerView.adapter?.registerAdapterDataObserver(giftIndicator.adapterDataObserver)// 设置adapter注册观察者来更新指示器的总数

        // A null balance is shown as "0".
        findViewById<TextView>(R.id.ayb_money_tv).text = aybMoney ?: "0"
        findViewById<TextView>(R.id.yd_money_tv).text = yoodoMoney ?: "0"
        // Passing this means the popup must be a View.OnClickListener; taps on both recharge
        // areas, the send button and the count picker go to its onClick.
        findViewById<LinearLayout>(R.id.ayb_recharge_ll).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.yd_recharge_ll).setOnClickListener(this)
        findViewById<TextView>(R.id.send_tv).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.select_gift_num).setOnClickListener(this)
        //双击
        findViewById<FrameLayout>(R.id.double_hit_fl).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mCurrentDoubleHitPress = true
                    // isForce is true here, so every new press restarts the double-hit animation
                    // even while it is already showing.
                    updateGiftSendStatus(true, true)
                    mOnTouchDoubleHitListener?.onActionDown()
                }

                MotionEvent.ACTION_UP -> {
                    mCurrentDoubleHitPress = false
                    mOnTouchDoubleHitListener?.onActionUp()
                }
            }
            // Returning true consumes every event, which keeps the gesture on this view. Without
            // consuming ACTION_DOWN the ACTION_UP would never arrive and the press flag would stay
            // set.
            true
        }
    }

    private fun loadDoubleHitGif() {
        Glide.with(this)
                .asGif()
                .load(R.drawable.double_hit_press)
                .addListener(LoopOnceGifListener())
                .into(findViewById<ImageView>(R.id.double_hit_img))
    }

    /**
     * 让GIF只播放一次
     */
    class LoopOnceGifListener : RequestListener<GifDrawable> {
        /**
         * Returning false lets Glide go on with its normal failure handling.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
            return false
        }

        /**
         * The loop count is set before Glide draws the GIF, and returning false lets Glide still
         * put it into the target.
         */
        override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            resource?.setLoopCount(1)
            return false
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_room_gift_view
    }

    /**
     * -1 in either adapter means nothing is chosen. The seat is checked first, so when neither is
     * chosen only the seat toast appears.
     */
    override fun checkSelection(): Boolean {
        if (mikeAdapter?.getSelectedPosition() == -1) {
            ToastUtil.showToast("请选择礼物赠送对象")
            return false
        }
        if (giftAdapter?.selectedAbsolutePosition == -1) {
            ToastUtil.showToast("请选择赠送礼物")
            return false
        }
        return true
    }

    override fun getSelectedGift(): GoodsBean {
        // selectedAbsolutePosition is used as an index into the flat goods list, so it must equal
        // page * 8 + slot, for example page 1, slot 2 is 10. Call this only after checkSelection
        // passes, because -1 would be out of range.
        return goods[giftAdapter!!.selectedAbsolutePosition]
    }

    override fun getSelectedGiftNum(): String {
        // The gift_num_tv text is the only place the chosen count is kept; setGiftNum writes the
        // same view.
        return findViewById<TextView>(R.id.gift_num_tv).text.toString()
    }

    override fun setGiftNum(giftNum: String) {
        findViewById<TextView>(R.id.gift_num_tv).text = giftNum
    }

    override fun getSelectedMikeUser(): UserProfile? {
        // Like the next getter, this indexes mikeList with the adapter's seat position, so it
        // expects checkSelection to have passed first.
        return mikeList?.get(mikeAdapter!!.getSelectedPosition())?.userProfile
    }

    override fun getSelectedMikeUserId(): String? {
        return mikeList!![mikeAdapter!!.getSelectedPosition()].userId?.toString()
    }

    override fun updateData(ayb: String?, yd: String?, mikes: MutableList<MikeBean>?) {
        aybMoney = ayb
        yoodoMoney = yd
        mikeList = mikes

        updateMoneyViews()
        // If the remembered seat has no user in the new list, the selection is cleared before
        // setList, so the redraw shows no highlight. getOrNull treats a seat beyond a shorter list
        // as empty, for example seat 5 in a list of 4.
        val currentPosition = mikeAdapter?.getSelectedPosition() ?: -1
        if (currentPosition != -1) { //有记忆position
            val userId = mikeList?.getOrNull(mikeAdapter!!.getSelectedPosition())?.userId?.toString()
            if (TextUtils.isEmpty(userId)) { //记忆pos的人下麦了
                mikeAdapter?.setSelectedPosition(-1)
            }
        }

        mikeAdapter?.setList(mikeList)
    }

    private fun updateMoneyViews() {
        findViewById<TextView>(R.id.ayb_money_tv)?.text = aybMoney ?: "0"
        findViewById<TextView>(R.id.yd_money_tv)?.text = yoodoMoney ?: "0"
    }

    override fun setSelectedGiftNumVisibility(visibility: Int) {
        findViewById<LinearLayout>(R.id.select_gift_num).visibility = visibility

    }

    /**
     * isDoubleHit true shows the double-hit frame and plays its animation; false restores the send
     * button and hides the frame and the combo number.
     */
    override fun updateGiftSendStatus(isDoubleHit: Boolean, isForce: Boolean, isFirst: Boolean) {
        Log.i("wwj", "updateGiftSendStatus -> isDoubleHit=$isDoubleHit, isForce=$isForce")
        val giftSendFl = findViewById<LinearLayout>(R.id.gift_send_fl)
        val doubleHitFl = findViewById<FrameLayout>(R.id.double_hit_fl)
        if (isDoubleHit) {
            val lottieAnimationView = findViewById<LottieAnimationView>(R.id.double_hit_img)
            // Without isForce, a call made while the frame is already visible is ignored, so the
            // running animation is not restarted.
            if (!isForce && doubleHitFl.visibility == View.VISIBLE) return //不是单击按钮，doubleHitFl已经显示了
            // The first hit plays one animation file and every later hit plays the other.
            lottieAnimationView.setAnimation(if (isFirst) R.raw.lottie_double_hit_v1 else R.raw.lottie_double_hit_v2)
            // INVISIBLE rather than GONE keeps the send button's space, so the row does not shift
            // while the frame is shown.
            giftSendFl.visibility = View.INVISIBLE
            doubleHitFl.visibility = View.VISIBLE
            // Any running playback is stopped before the newly set animation is played.
            lottieAnimationView.cancelAnimation()
            lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator?) {
                    Log.i("wwj", "onAnimationEnd")
                    // When the animation reaches its end the popup drops back to the send button,
                    // so the length of the animation decides how long the double-hit button stays.
                    updateGiftSendStatus(false)
                }

                override fun onAnimationCancel(animation: Animator?) {
                    Log.i("wwj", "onAnimationCancel")
                }

                override fun onAnimationStart(animation: Animator?) {
                    Log.i("wwj", "onAnimationStart")
                }

                override fun onAnimationRepeat(animation: Animator?) {
                    Log.i("wwj", "onAnimationRepeat")
                }

            })
            lottieAnimationView.playAnimation()
        } else {
            giftSendFl.visibility = View.VISIBLE
            doubleHitFl.visibility = View.GONE
            findViewById<View>(R.id.double_hit_num_img).visibility = View.GONE
            // clearAnimation acts only on View animations of the frame, not on the Lottie
            // playback.
            doubleHitFl.clearAnimation() //重置
        }
    }

    /**
     * 免费礼物数据排序整理
     */
    override fun updateGoodsWithFreeGift(freeGiftBean: FreeGiftBean?, freeGiftRemainTime: Long) {
        // Free gifts are only inserted at index 0 below, so dropping a free head item keeps at
        // most one. An empty list has no head item to drop.
        if (goods.firstOrNull()?.giftType == 2) { //第一项是免费礼物
            goods.remove(goods[0])
        }

        // A null freeGiftBean leaves the list without a free gift, because any old free head item
        // was already removed above.
        freeGiftBean?.let {
            goods.add(0, SectionGoodBean.GoodsBean().apply {
                code = freeGiftBean.id.toString()
                title = freeGiftBean.title
                image = freeGiftBean.image
                type = freeGiftBean.status
                this.freeGiftRemainTime = freeGiftRemainTime
                giftType = 2 //免费
            })
        }

        // The pages are rebuilt the same way as in onCreate: adding a free gift to 16 goods gives
        // 17, which makes pages of 8, 8 and 1.
        val recyclerViewList = arrayListOf<MutableList<GoodsBean>>()
        val groupSize = 8
        val count = ceil((goods.size.toFloat() / groupSize)).toInt()
        val sliceStart = 0
        for (i in 0 until count) { // 将数据按照分组切成小组
            val eachRecyclerView = arrayListOf<GoodsBean>()
            val showCount = if (goods.size - groupSize * i > groupSize) groupSize else goods.size - groupSize * i // 基本是既是，判断是否需要切到到剩余的尾数
            for (j in sliceStart until showCount) {
                eachRecyclerView.add(goods[i * groupSize + j])
            }
            recyclerViewList.add(eachRecyclerView)
        }

        // The indicator observer registered in onCreate picks up the new page count from this
        // change.
        giftAdapter?.setList(recyclerViewList)

    }

    override fun showDoubleHitNum(giftNum: Int) {
        val doubleHitNumImg = findViewById<GiftNumView>(R.id.double_hit_num_img)
        doubleHitNumImg.visibility = View.VISIBLE
        // The view gets a grade value from GiftGrade along with the combo count.
        doubleHitNumImg.setNum(GiftGrade.DOUBLE_HIT_NUM_HIGH.getValue(), giftNum)
        mNumAnim.startAnim(doubleHitNumImg, 400L)
        // mCurrentDoubleHitPress is true only between ACTION_DOWN and ACTION_UP, so the animation
        // restarts only while the finger is still down. That keeps the double-hit button up for as
        // long as the press lasts.
        if (mCurrentDoubleHitPress) { //如果进行二连击数量，用户还在长按，继续倒计时
            updateGiftSendStatus(true, true)
        }
    }
}
