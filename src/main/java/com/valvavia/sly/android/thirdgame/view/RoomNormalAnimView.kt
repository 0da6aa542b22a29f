/*
 * Hosts two room overlays in one inflated layout: a RewardLayout of gift banners and a single
 * entry banner that slides across the screen when a user joins. The gift adapter installed at
 * construction builds a banner in onInit, merges repeats of the same gift, sender and receiver in
 * onUpdate by adding to a running count, and runs the in and out animations. showEnterAnimation
 * styles the entry banner from CustomData and a dress entry cached in SlyActivity's map. On a
 * cache miss it requests the dress through HttpUtil and returns, and onDressLoaded fills the cache
 * and replays the stored CustomData. Each new entry call, and detaching from the window, cancels
 * the entry AnimatorSet that is still held.
 */
package com.valvavia.sly.android.thirdgame.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.updateLayoutParams
import com.angcyo.behavior.Q
import com.angcyo.behavior.R as behaviorR
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Priority
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.bean.SendGiftBean
import com.valvavia.sly.android.bean.outfit.Dress
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.StEnterRoomAnimBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.nim.bean.CustomData
import com.valvavia.sly.android.util.AnimUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.view.GiftNumView
import com.valvavia.sly.android.view.widget.PersonGrowthLevel
import com.zhangyf.gift.RewardLayout
import app.common.tools.util.MathUtils
/**
 * Implements LoadingRequestListener so that it can be passed as the request owner to
 * HttpUtil.getDressInfoList in showEnterAnimation.
 */
class RoomNormalAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LoadingRequestListener {
    /**
     * Inflated with attachToParent true, so the layout is already a child of this FrameLayout.
     * Kotlin runs property initializers and init blocks in declaration order, so this field is set
     * before init calls initGiftAdapter.
     */
    private val binding = StEnterRoomAnimBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read once per showEnterAnimation call. A null callback counts as not VIP.
     */
    var roomNormalAnimCallback: RoomNormalAnimCallback? = null

    fun interface RoomNormalAnimCallback {
        fun isVipUser(userId: Long?): Boolean
    }

    /**
     * Exposes the gift container so that callers can feed it gifts. The adapter set in
     * initGiftAdapter decides how each gift is drawn and merged.
     */
    fun getRewardLayout() = binding.rewardLayout

    init {
        initGiftAdapter()
    }

    /**
     * This is public, so calling it again replaces the adapter and zeroes both top margins again.
     */
    fun initGiftAdapter() {
        binding.rewardLayout.setGiftAdapter(object : RewardLayout.GiftAdapter<SendGiftBean> {
            // Builds a new banner. bannerEft picks the background, the avatar visibility and the
            // banner image size. Any value other than 1, 2 or 3 leaves the inflated defaults in
            // place.
            override fun onInit(
                giftView: View?,
                gift: SendGiftBean
            ): View? {
                val giftContainer = giftView?.findViewById<LinearLayout>(R.id.gift_ll)
                val sendNameTv = giftView?.findViewById<TextView>(R.id.send_name_tv)
                val receiverTv = giftView?.findViewById<TextView>(R.id.receive_name_tv)
                val bannerImageView = giftView?.findViewById<ImageView>(R.id.gift_banner_img)
                val bannerIvLayoutParams = bannerImageView?.layoutParams
                val contentTagTv = giftView?.findViewById<GiftNumView>(R.id.gift_num_view)
                val headImage = giftView?.findViewById<ImageView>(R.id.head_img)

                //显示样式，1：最小，2：中，3：高
                when (gift.bannerEft) {
                    1 -> {
                        giftContainer?.setBackgroundResource(R.drawable.room_gift_normal_low)
                        headImage?.visibility = View.GONE
                        bannerIvLayoutParams?.width =
                            resources.getDimensionPixelOffset(R.dimen.low_gift_img_size)
                        bannerIvLayoutParams?.height =
                            resources.getDimensionPixelOffset(R.dimen.low_gift_img_size)
                    }

                    2 -> {
                        giftContainer?.setBackgroundResource(R.drawable.room_gift_normal_middle)
                        headImage?.visibility = View.GONE
                        bannerIvLayoutParams?.width =
                            resources.getDimensionPixelOffset(R.dimen.middle_gift_img_size)
                        bannerIvLayoutParams?.height =
                            resources.getDimensionPixelOffset(R.dimen.middle_gift_img_size)
                    }

                    3 -> {
                        giftContainer?.setBackgroundResource(R.drawable.room_gift_normal_high)
                        headImage?.visibility = View.VISIBLE
                        bannerIvLayoutParams?.width =
                            resources.getDimensionPixelOffset(R.dimen.high_gift_img_size)
                        bannerIvLayoutParams?.height =
                            resources.getDimensionPixelOffset(R.dimen.high_gift_img_size)
                    }
                }

                // Assigning layoutParams back makes the view request a new layout, so the size set
                // above takes effect.
                bannerImageView?.layoutParams = bannerIvLayoutParams
                sendNameTv?.text = gift.giverDisplayName
                receiverTv?.text = gift.receiverDisplayName
                GlideImageLoader.getInstance().loadImage(
                    context,
                    gift.giverAvatar,
                    headImage
                )
                GlideImageLoader.getInstance().loadImage(context, gift.giftImage, bannerImageView)

                contentTagTv?.showNumber(gift.numEft, gift.theSendGiftSize)
                // Seeds the running count with the size shown first, so merges in onUpdate() add on top
                // of it.
                gift.theGiftCount = gift.theSendGiftSize

                return giftView
            }

            // Called for a gift that checkUnique matched to an on-screen banner. The style is
            // rebuilt only when bannerEft or numEft differ, and it always follows newGift's
            // bannerEft.
            override fun onUpdate(
                giftView: View?,
                oldGift: SendGiftBean,
                newGift: SendGiftBean
            ): View? {
                val giftContainer = giftView?.findViewById<LinearLayout>(R.id.gift_ll)
                val headImage = giftView?.findViewById<ImageView>(R.id.head_img)
                val bannerImageView = giftView?.findViewById<ImageView>(R.id.gift_banner_img)
                var bannerIvLayoutParams: ViewGroup.LayoutParams?
                val contentTagTv = giftView?.findViewById<GiftNumView>(R.id.gift_num_view)
                if (oldGift.bannerEft != newGift.bannerEft || oldGift.numEft != newGift.numEft) {
                    bannerIvLayoutParams = bannerImageView?.layoutParams
                    //显示样式，1：最小，2：中，3：高
                    when (newGift.bannerEft) {
                        1 -> {
                            giftContainer?.setBackgroundResource(R.drawable.room_gift_normal_low)
                            headImage?.visibility = View.GONE
                            bannerIvLayoutParams?.width =
                                resources.getDimensionPixelOffset(R.dimen.low_gift_img_size)
                            bannerIvLayoutParams?.height =
                                resources.getDimensionPixelOffset(R.dimen.low_gift_img_size)
                        }

                        2 -> {
                            giftContainer?.setBackgroundResource(R.drawable.room_gift_normal_middle)
                            headImage?.visibility = View.GONE
                            bannerIvLayoutParams?.width =
                                resources.getDimensionPixelOffset(R.dimen.middle_gift_img_size)
                            bannerIvLayoutParams?.height =
                                resources.getDimensionPixelOffset(R.dimen.middle_gift_img_size)
                        }

                        3 -> {
                            giftContainer?.setBackgroundResource(R.drawable.room_gift_normal_high)
                            headImage?.visibility = View.VISIBLE
                            bannerIvLayoutParams?.width =
                                resources.getDimensionPixelOffset(R.dimen.high_gift_img_size)
                            bannerIvLayoutParams?.height =
                                resources.getDimensionPixelOffset(R.dimen.high_gift_img_size)
                        }
                    }

                    bannerImageView?.layoutParams = bannerIvLayoutParams
                }


                // Running total kept on the merged-into entry, for example theGiftCount 3 and
                // theSendGiftSize 2 shows 5 and stores 5, so the next merge shows 7. The increment
                // always comes from newGift.
                val targetCount = oldGift.theGiftCount + newGift.theSendGiftSize
                // The number style and banner image stay those of oldGift, even when newGift's
                // differ. Only the layout style above follows newGift.
                contentTagTv?.showNumber(oldGift.numEft, targetCount)
                GlideImageLoader.getInstance().loadImage(
                    context,
                    oldGift.giftImage,
                    bannerImageView
                )
                contentTagTv?.playScaleAnimation()
                // The total is stored only after it is shown, so the next merge adds to this
                // value.
                oldGift.theGiftCount = targetCount

                return giftView
            }

            // Gifts merge only when the gift id, the sender id and the receiver id all match. Two
            // null beans compare equal on every field and return true.
            override fun checkUnique(
                oldGift: SendGiftBean?,
                newGift: SendGiftBean?
            ): Boolean {
                return oldGift?.theGiftId == newGift?.theGiftId && oldGift?.theUserId == newGift?.theUserId && oldGift?.receiverUserId == newGift?.receiverUserId
            }

            override fun outAnim(): AnimationSet {
                return AnimUtil.loadGiftOutAnimation(context)
            }

            // Hides the number while the banner slides in, then shows it and plays its scale pulse
            // when the slide ends. giftView must not be null here, because the !! throws
            // otherwise.
            override fun addAnim(giftView: View?) {
                val contentTagTv = giftView?.findViewById<GiftNumView>(R.id.gift_num_view)
                val animation = AnimUtil.loadGiftInAnimation(context)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        contentTagTv?.visibility = View.GONE
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        contentTagTv?.visibility = View.VISIBLE
                        contentTagTv?.playScaleAnimation()
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                giftView!!.startAnimation(animation)
            }

            override fun onComboEnd(gift: SendGiftBean?) {}
            override fun onKickEnd(gift: SendGiftBean?) {}
            // Returns the gift's clone(). A CloneNotSupportedException is printed and gives null.
            override fun generateBean(gift: SendGiftBean?): SendGiftBean? {
                return try {
                    gift?.clone() as SendGiftBean
                } catch (e: CloneNotSupportedException) {
                    e.printStackTrace()
                    null
                }
            }
        })

        // Both top margins are set to 0 in code, which overrides the values in the layout XML.
        binding.animLl.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = 0
        }
        binding.stEnterRoomAnim.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = 0
        }
    }

    /**
     * The entry animation currently held. Its own end and cancel listener sets this back to null.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * The last CustomData passed in. onDressLoaded uses it to replay the entry once the dress
     * request returns.
     */
    private var customData: CustomData? = null

    /**
     * Runs the entry flow. It styles the banner, fills the name and status row, then slides the
     * banner in from the right, holds it, and slides it out to the left.
     */
    fun showEnterAnimation(customData: CustomData) {
        this.customData = customData
        // Cancelling a running set fires its onAnimationCancel, which hides the banner and clears
        // animatorSet before the new set is stored.
        animatorSet?.cancel()
        val animView = binding.stEnterRoomAnim
        var isCustomAnim = false
        val entryAnimation = customData.entryAnimation
        // The default message for plain entries. A dress entry replaces it with its own message.
        var contentValue = "来了"

        if (entryAnimation == null) {
            animView.behaviorR(FrameLayout.LayoutParams.WRAP_CONTENT)
            animView.Q(SizeUtils.dp2px(24f))
            animView.setBackgroundResource(R.drawable.st_shape_anim_normal_bg)
        } else {
            val dressId = entryAnimation.toInt()
            // The dress id is looked up as a Long key in the map shared through SlyActivity.
            val dressUrl = SlyActivity.getDressUrlMap()[dressId.toLong()]
            if (JsonTextUtils.isBlankOrNull(dressUrl)) {
                // On a cache miss nothing is shown yet. The request passes dressId, so
                // onDressLoaded can check that id and replay. The previous banner was already
                // cancelled above.
                HttpUtil.getDressInfoList(this, dressId.toString(), 0, dressId)
                return
            }

            // dressUrl is read as JSON text with an img field, a message field and an optional
            // type field.
            val image = JsonUtils.getString(dressUrl, "img")
            val message = JsonUtils.getString(dressUrl, "message")
            // contains is a plain substring test on the whole JSON text, so "type" anywhere in it,
            // even inside a value, leads to getInt.
            val type = if (dressUrl != null && dressUrl.contains("type")) {
                JsonUtils.getInt(dressUrl, "type")
            } else {
                -1
            }

            // an image without an explicit type is shown as an image animation
            val realType = if (isNotEmpty(image) && type == -1) {
                0
            } else type

            // Example: an img with no type gives realType 0 and an image banner. An img with type
            // 2 gives a text banner with the dress message. Type 0 with an empty img also falls to
            // the text banner.
            if (realType == 0 && isNotEmpty(image)) {
                isCustomAnim = true
                contentValue = message
                animView.behaviorR(SizeUtils.dp2px(284f))
                animView.Q(SizeUtils.dp2px(80f))
                GlideImageLoader.getInstance().loadBackground(
                    context,
                    image,
                    animView,
                    Priority.HIGH,
                    true
                )
            } else {
                // Both non-image dress cases use the dress message on the anim_bg background. The
                // null-entry case uses anim_normal_bg instead.
                contentValue = message
                animView.behaviorR(FrameLayout.LayoutParams.WRAP_CONTENT)
                animView.Q(SizeUtils.dp2px(24f))
                animView.setBackgroundResource(R.drawable.st_shape_anim_bg)
            }
        }

        val levelImageView = animView.findViewById<PersonGrowthLevel>(R.id.user_nameplate)
        val tvWelcome = animView.findViewById<TextView>(R.id.tv_welcome_message)
        val userStatusTv = animView.findViewById<TextView>(R.id.user_status)

        val hasShip = isNotEmpty(customData.shipName)
        val isVipUser = roomNormalAnimCallback?.isVipUser(customData.userProfile?.id) ?: false
        val isOfficialStaff = customData.userProfile?.status == 1

        // The status text is written only for staff or VIP users. When a user is both, the VIP
        // text wins.
        var userStatusString = "超管"
        // Plain entries never show the level plate or the welcome line. Only the status tag may
        // appear.
        if (entryAnimation == null) {
            levelImageView?.setVisibility(View.GONE)
            userStatusTv?.setVisibility(View.GONE)
            tvWelcome.setVisibility(View.GONE)

            if (isOfficialStaff || isVipUser) {
                userStatusTv?.setVisibility(View.VISIBLE)
                userStatusString = if (isVipUser) "超管" else "官方"
                userStatusTv.text = userStatusString
            }
        } else {
            // The ship welcome replaces both the level plate and the status tag, and it appears
            // only on image banners.
            if (hasShip && isCustomAnim) {
                levelImageView?.setVisibility(View.GONE)
                userStatusTv?.setVisibility(View.GONE)
                tvWelcome.setVisibility(View.VISIBLE)
                val welcomeString = String.format("欢迎 %s", customData.shipName)
                tvWelcome.text = welcomeString
            } else {
                // Clearing the text keeps an earlier welcome from staying on an image banner that
                // has no ship.
                tvWelcome.text = ""
                tvWelcome.visibility = if (isCustomAnim) View.VISIBLE else View.GONE

                if (isOfficialStaff || isVipUser) {
                    levelImageView?.setVisibility(View.GONE)
                    userStatusTv?.setVisibility(View.VISIBLE)
                    userStatusString = if (isVipUser) "超管" else "官方"
                    userStatusTv.setText(userStatusString)
                } else {
                    userStatusTv?.setVisibility(View.GONE)
                    // A missing profile or level maps to -1, which hides the plate. Level 0 is
                    // still shown.
                    val userLevel = customData.userProfile?.growthLevel ?: -1
                    if (userLevel >= 0) {
                        levelImageView?.setVisibility(View.VISIBLE)
                        levelImageView?.setImageLevel(userLevel)
                    } else {
                        levelImageView?.setVisibility(View.GONE)
                    }
                }
            }
        }

        val tvNickName = animView.findViewById<TextView>(R.id.tv_user_name)
        // The name is capped at 6 ems when the welcome line is shown, and at 12 ems otherwise.
        tvNickName.maxEms = if (hasShip && isCustomAnim) 6 else 12
        tvNickName.text = customData.nickname

        val tvMessage = animView.findViewById<TextView>(R.id.tv_user_enter_room_des)
        // contentValue can hold HTML markup from the dress message. The fromHtml overload with a
        // mode flag exists only from API 24, which is why the older call is the fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvMessage.setText(
                Html.fromHtml(
                    contentValue, Html.FROM_HTML_MODE_COMPACT
                )
            )
        } else {
            tvMessage.setText(Html.fromHtml(contentValue))
        }
        val dm = resources.displayMetrics
        // screenWidth is whatever MathUtils.pick returns from the display width and height. It is
        // used as the start offset that places the banner off-screen to the right.
        val screenWidth = MathUtils.pick(dm.widthPixels, dm.heightPixels)

        val animSet = AnimatorSet()
        // Image banners take 320 ms in, hold 1200 ms and take 440 ms out, 1960 ms in total. Other
        // banners take 200 ms in, hold 1200 ms and take 320 ms out, 1720 ms in total.
        if (isCustomAnim) { //欢迎||图片动画
            val screenWidthFloat = screenWidth.toFloat()
            val enterAnim = ValueAnimator.ofFloat(screenWidthFloat, 0F)
            enterAnim.setDuration(320)
            enterAnim.setInterpolator(PathInterpolator(0.25f, 0.1f, 0.25f, 1f))
            enterAnim.addUpdateListener { a -> slideInDelayUpdate(animView, a) }

            // The end point -(screenWidth + width) moves the banner fully past the left edge. The
            // width is read once, when the set is built.
            val leaveAnim = ValueAnimator.ofFloat(0F, -screenWidthFloat - animView.width)
            leaveAnim.setDuration(440)
            leaveAnim.setInterpolator(PathInterpolator(0.42f, 0f, 1f, 1f))
            leaveAnim.addUpdateListener { a -> slideOutDelayUpdate(animView, a) }
            // Under playSequentially this delay starts after enterAnim ends, which gives the hold
            // time.
            leaveAnim.setStartDelay(1200)

            animSet.playSequentially(enterAnim, leaveAnim)
        } else {
            val screenWidthFloat = screenWidth.toFloat()
            val enterAnim = ValueAnimator.ofFloat(screenWidthFloat, 0F)
            enterAnim.setDuration(200)
            enterAnim.setInterpolator(PathInterpolator(0.25f, 0.1f, 0.25f, 1f))
            enterAnim.addUpdateListener { a -> slideInUpdate(animView, a) }

            val leaveAnim = ValueAnimator.ofFloat(0F, -screenWidthFloat - animView.width)
            leaveAnim.setDuration(320)
            leaveAnim.setInterpolator(PathInterpolator(0.42f, 0f, 1f, 1f))
            leaveAnim.addUpdateListener { a -> slideOutUpdate(animView, a) }
            leaveAnim.setStartDelay(1200)

            animSet.playSequentially(enterAnim, leaveAnim)
        }
        // On start the listener resets translationX and shows the view. Both end and cancel hide
        // the view and clear animatorSet.
        animSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                animView.translationX = 0f
                animView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                animView.visibility = View.GONE
                animatorSet = null
            }

            override fun onAnimationCancel(animation: Animator) {
                animView.visibility = View.GONE
                animatorSet = null
            }
        })
        animSet.start()
        animatorSet = animSet
    }

    /**
     * Puts every returned dress into the shared map by id, then replays only if entryId now has a
     * non-empty url. Otherwise the entry is dropped rather than requested again. The replay uses
     * the latest stored CustomData, which may be a newer entry than the one that made the request.
     */
    fun onDressLoaded(response: ResponseItem<List<Dress>>?, entryId: Int) {
        response?.data?.forEach {
            SlyActivity.getDressUrlMap().put(it.id.toLong(), it.url)
        }
        val dressUrl = SlyActivity.getDressUrlMap()[entryId.toLong()]
        if (dressUrl?.isNotEmpty() == true) {
            customData?.let { data ->
                showEnterAnimation(data)
            }
        }
    }

    /**
     * Listeners are removed first, so cancel does not run the hide-and-clear callbacks, and
     * animatorSet keeps its reference.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
    }

    /**
     * Null and "" give false. A string of only whitespace counts as not empty.
     */
    fun isNotEmpty(s: String?): Boolean {
        return !TextUtils.isEmpty(s)
    }

    /**
     * The four updaters are identical. Each copies the animated Float into translationX.
     */
    companion object {
        @JvmStatic
        private fun slideInUpdate(animView: View, animation: ValueAnimator) {
            animView.translationX = animation.animatedValue as Float
        }

        @JvmStatic
        private fun slideOutUpdate(animView: View, animation: ValueAnimator) {
            animView.translationX = animation.animatedValue as Float
        }

        @JvmStatic
        private fun slideInDelayUpdate(animView: View, animation: ValueAnimator) {
            animView.translationX = animation.animatedValue as Float
        }

        @JvmStatic
        private fun slideOutDelayUpdate(animView: View, animation: ValueAnimator) {
            animView.translationX = animation.animatedValue as Float
        }
    }

    /** The Sud game pages' name for the callback: whom the entry banner tags (their followed users, or the room's super users). */
    interface NormalAnimCallback : RoomNormalAnimCallback {
        /**
         * The defaults chain from isVipUser to isFollowed to isSuperUser, which returns false. An
         * implementer can override any one link to supply the answer.
         */
        override fun isVipUser(userId: Long?) = isFollowed(userId)
        fun isFollowed(userId: Long?): Boolean = isSuperUser(userId)
        fun isSuperUser(userId: Long?): Boolean = false
    }

    /**
     * The JvmName avoids a clash with the setter that the var generates under the same JVM
     * signature. Both paths assign the same field.
     */
    @JvmName("bindRoomNormalAnimCallback")
    fun setRoomNormalAnimCallback(callback: RoomNormalAnimCallback?) {
        roomNormalAnimCallback = callback
    }

    /** A user's entry banner. */
    fun showAnim(customData: CustomData) = showEnterAnimation(customData)
}
