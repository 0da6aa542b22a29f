/*
 * Shows one medal in detail in a full-screen popup and, for types 3 and 4, a horizontal strip of
 * medals to switch between. onCreate wires up the views and fills the detail area through
 * updateMedalInfo, and onShow pulses the central logo. Tapping a strip item moves the 84 dp
 * highlight, refreshes the details and slides the left, centre and right logos through
 * updateNeighborLogos. The central logo keeps the last shown medal id under tag key Int.MAX_VALUE,
 * which sets the slide direction. Each logo's plain tag holds its running AnimatorSet, which
 * resetLogo cancels.
 */
package com.valvavia.sly.android.dialog.person

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.angcyo.behavior.Q
import com.angcyo.behavior.R as behaviorR
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.activity.society.SocietySquareActivity
import com.valvavia.sly.android.bean.person.MedalBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.dialog.BaseFullScreenPopupView
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AnimUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ViewUtils

import com.lxj.xpopup.XPopup

/**
 * 勋章展示面板
 */
class PersonMedalShowPopup(
    val hostActivity: SlyActivity, val type: Int,
    val targetUserId: Long?, val currentMedal: MedalBean?,
    var medals: MutableList<MedalBean>?
) : BaseFullScreenPopupView(hostActivity),
    LoadingRequestListener {

    private val logTag = "PersonMedalShow"

    /**
     * These are the update callbacks for generateAnim's three animators. Each reads the animator's
     * current value as a Float, so they fit only animators built with ofFloat.
     */
    companion object {
        private fun applyPulseScale(view: View, animator: ValueAnimator) {
            view.scaleX = animator.animatedValue as Float
            view.scaleY = animator.animatedValue as Float
        }

        private fun applyTranslateX(view: View, animator: ValueAnimator) {
            view.translationX = animator.animatedValue as Float
        }

        private fun applyFinalScale(view: View, animator: ValueAnimator) {
            view.scaleX = animator.animatedValue as Float
            view.scaleY = animator.animatedValue as Float
        }
    }

    /**
     * Builds but does not start the set. A 200 ms pulse scales the view from 1.1 down to 0.9 while
     * moving it from 0 to offset. A final step scales it from 0.9 back to 1 over 80 ms. All three
     * run through playTogether, so only the 200 ms startDelay makes the last step follow the
     * pulse, and the set ends at about 280 ms. An offset of 0 gives a pulse in place.
     */
    fun generateAnim(view: View, offset: Float): AnimatorSet {
        val animatorSet = AnimatorSet()
        val scaleAnim = ValueAnimator.ofFloat(1.1f, 0.9f).apply {
            duration = 200
            addUpdateListener { animator ->
                applyPulseScale(view, animator)
            }
        }
        val translationAnim = ValueAnimator.ofFloat(0f, offset).apply {
            duration = 200
            addUpdateListener { animator ->
                applyTranslateX(view, animator)
            }
        }
        val keyAt = ValueAnimator.ofFloat(0.9f, 1f).apply {
            startDelay = 200
            duration = 80
            addUpdateListener { animator ->
                applyFinalScale(view, animator)
            }
        }

        animatorSet.playTogether(scaleAnim, translationAnim, keyAt)
        return animatorSet
    }

    override fun getImplLayoutId(): Int = R.layout.popup_person_medal_show

    override fun onCreate() {
        super.onCreate()

        Log.i(logTag, "type=$type, targetUserId=$targetUserId, currentMedal=${currentMedal?.id}, medals=${medals?.size}")

        val medalTitle = findViewById<TextView>(R.id.medal_title)
        medalTitle?.apply {
            // Type 0 hides the title and shows the got badge and wall button set up below. Every
            // other type does the reverse.
            visibility = if (type == 0) View.GONE else View.VISIBLE
            text = currentMedal?.name
        }

        val medalGot = findViewById<ImageView>(R.id.medal_got)
        medalGot?.apply {
            visibility = if (type == 0) View.VISIBLE else View.GONE
        }

        val ivClose = findViewById<ImageView>(R.id.ic_close)
        ivClose?.setOnClickListener(this)

        val rvEarned = findViewById<RecyclerView>(R.id.medal_list)
        rvEarned?.apply {
            // The strip is visible only for types 3 and 4, but the adapter and click handler are
            // attached for every type.
            visibility = if(type == 3 || type == 4) View.VISIBLE else View.GONE

            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(hostActivity, RecyclerView.HORIZONTAL, false)

            val adapter = MedalAdapter(this@PersonMedalShowPopup, medals)
            // A tap sets the previous highlighted icon back to 60 dp, gives the tapped row's icon
            // 84 dp and stores it as the new medalIcon. It then refreshes the details and the
            // neighbour logos.
            adapter.setOnItemClickListener { _, _, position ->
                val medal = adapter.data.getOrNull(position)

                // Shrink the previously highlighted icon back to normal size
                adapter.medalIcon?.let {
                    val size = SizeUtils.dp2px(60f)
                    it.behaviorR(size)
                    it.Q(size)
                }
                // findViewHolderForAdapterPosition returns null for a row that is not laid out,
                // and then no icon is enlarged.
                val viewHolder = findViewHolderForAdapterPosition(position)
                viewHolder?.itemView?.findViewById<ImageView>(R.id.medal_icon)?.let {
                    val size = SizeUtils.dp2px(84f)
                    it.behaviorR(size)
                    it.Q(size)
                    adapter.medalIcon = it
                }

                // A medal counts as earned when done_at is neither null nor empty. A null medal
                // (position out of range) counts as not earned.
                updateMedalInfo(medal, medalGot = !TextUtils.isEmpty(medal?.done_at))
                // Neighbours come from the adapter's own list, and getOrNull yields null at either
                // end. For example, position 0 has no left neighbour.
                updateNeighborLogos(
                    adapter.data.getOrNull(position - 1),
                    medal,
                    adapter.data.getOrNull(position + 1)
                )
            }
            this.adapter = adapter
        }

        findViewById<Button>(R.id.action_medal_wall)?.apply {
            visibility = if (type == 0) View.VISIBLE else View.GONE
            setOnClickListener(this@PersonMedalShowPopup)
        }

        // Shows the starting medal before any tap. onShow later pulses the logo only if this call
        // left it saturated, that is, earned.
        updateMedalInfo(currentMedal, currentMedal?.done_at?.isNotEmpty() == true)
        // Seeds the previous-id tag that updateNeighborLogos reads. With a null currentMedal the
        // tag stays null and is read as 0.
        findViewById<ImageFilterView>(R.id.medal_logo)?.setTag(Int.MAX_VALUE, currentMedal?.id)
    }

    override fun onShow() {
        super.onShow()

        val iconMedal = findViewById<ImageFilterView>(R.id.medal_logo)
        // Saturation above 0 means updateMedalInfo marked the medal earned, so only earned medals
        // pulse on show. resetLogo first clears any earlier animation state.
        if (iconMedal != null && iconMedal.saturation > 0) {
            resetLogo(iconMedal)
            generateAnim(iconMedal, 0f).let { animator ->
                animator.start()
                // Keeping the set in the plain tag lets resetLogo cancel it later.
                iconMedal.tag = animator
            }
        }
    }

    /**
     * 左右勋章的LOGO动画
     */
    fun updateNeighborLogos(medalLeft: MedalBean?, medalCenter: MedalBean?, medalRight: MedalBean?) {
        // Resets all three logos and takes the slide direction from the centre's id tag. It then
        // swaps images onto the side and centre logos and starts generateAnim on them with one
        // shared horizontal offset.
        val logoLeft: ImageFilterView? = findViewById(R.id.medal_logo_left)
        val logoRight: ImageFilterView? = findViewById(R.id.medal_logo_right)

        logoLeft?.let { resetLogo(it)}
        val logoCenter: ImageFilterView? = findViewById(R.id.medal_logo)
        // Sign of the id difference against the previously shown medal gives the slide direction
        val medalDirection =
            logoCenter?.run {
                resetLogo(logoCenter)
                val direction =
                    (medalCenter?.id ?: 0L) - (getTag(Int.MAX_VALUE) as? Long ?: 0L)
                // The new id is stored before any animation, so the next tap compares against this
                // medal.
                setTag(Int.MAX_VALUE, medalCenter?.id)
                direction
            } ?: 0L
        logoRight?.let { resetLogo(it) }

        // For a positive direction, the chosen medal's image goes on the right logo and the left
        // neighbour's image on the centre. A negative direction mirrors this. Both branches set
        // saturation from the chosen medal's done_at, not from a neighbour's.
        if (medalDirection > 0) {
            GlideImageLoader.getInstance().loadImage(context, medalCenter?.image, logoRight)
            logoRight?.saturation = if (TextUtils.isEmpty(medalCenter?.done_at)) 0f else 1f

            GlideImageLoader.getInstance().loadImage(context, medalLeft?.image, logoCenter)
            logoCenter?.saturation = if (TextUtils.isEmpty(medalCenter?.done_at)) 0f else 1f
        } else if (medalDirection < 0) {
            GlideImageLoader.getInstance().loadImage(context, medalCenter?.image, logoLeft)
            logoLeft?.saturation = if (TextUtils.isEmpty(medalCenter?.done_at)) 0f else 1f

            GlideImageLoader.getInstance().loadImage(context, medalRight?.image, logoCenter)
            logoCenter?.saturation = if (TextUtils.isEmpty(medalCenter?.done_at)) 0f else 1f
        } else {
            // A zero direction only refreshes the centre logo, and below only the centre animates,
            // with offset 0, so it pulses in place.
            logoCenter?.saturation = if (TextUtils.isEmpty(medalCenter?.done_at)) 0f else 1f
            GlideImageLoader.getInstance().loadImage(context, medalCenter?.image, logoCenter)
        }

        // Holds the centre logo's screen x. It stays 0 when that view is missing.
        val logoPosition = IntArray(2).apply { logoCenter?.getLocationOnScreen(this) }
        val translationX =
            when {
                // With getMinSize() 1080, logo x 400 and SizeUtils.dp2px(4f) giving 12, the offset is -(1080
                // - 400 + 12) = -692.
                medalDirection > 0 -> -1f * (ViewUtils.getMinSize() - logoPosition[0] + SizeUtils.dp2px(4f))
                // With logo x 400 and dp2px(184f) giving 552 on a density-3 screen, the offset is
                // 400 + 552 = 952.
                medalDirection < 0 -> 1f * logoPosition[0] + SizeUtils.dp2px(184f)
                else -> 0f
            }
        // The side logos move only when the direction is non-zero. Every moving logo uses the same
        // translationX, so they slide together.
        if (logoLeft != null) {
            if (medalDirection != 0L) {
                generateAnim(logoLeft, translationX).let { animator ->
                    animator.start()
                    logoLeft.tag = animator
                }
            }
        }
        logoCenter?.let {
            generateAnim(logoCenter, translationX).let { animator ->
                animator.start()
                it.tag = animator
            }
        }
        if (logoRight != null) {
            if (medalDirection != 0L) {
                generateAnim(logoRight, translationX).let { animator ->
                    animator.start()
                    logoRight.tag = animator
                }
            }
        }
    }

    /**
     * Cancels the AnimatorSet kept in the plain tag and any ViewPropertyAnimator, then restores
     * scale 1 and translation 0 so that a new generateAnim starts from rest. The keyed
     * Int.MAX_VALUE tag is left alone, so the previous-id record survives.
     */
    fun resetLogo(view: View?) {
        (view?.tag as? AnimatorSet)?.cancel()
        view?.animate()?.cancel()

        view?.scaleX = 1f
        view?.scaleY = 1f
        view?.translationX = 0f
    }

    /**
     * Request code 1 is read as a MySocietyBean. If the user belongs to a society, that society's
     * main page opens with its number. Otherwise, including for a null or differently typed
     * response, the society square opens.
     */
    override fun <T : Any?> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super<LoadingRequestListener>.updateData(response, requestCode)

        if (requestCode == 1) {
            val data = response?.data as? MySocietyBean
            if (data?.existSociety == true) {
                SocietyMainActivity.NAVIGATOR.start(
                    hostActivity,
                    data.societyInfoResult?.society?.societyNo
                )
            } else {
                SocietySquareActivity.start(hostActivity)
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // updateMedalInfo sets the action container's tag and activated state, so a click acts on
        // whichever medal was shown last.
        when (v?.id) {
            R.id.action_container -> {
                val medal = v.tag as? MedalBean
                // Activated means earned, and then a share popup opens for this single medal,
                // passing 1. An unearned medal's kind picks a destination page.
                if (v.isActivated) {
                    medal?.let {
                        PersonMedalSharePopup(hostActivity, targetUserId, listOf(it), 1).showShareDialog()
                    }
                } else {
                    // Each handled kind returns right after navigating. An unknown kind or a null
                    // medal does nothing.
                    when (medal?.kind) {
                        1, 10 -> {
                            Bundle().apply { putString("title", "全部游戏") }
                                .let {
                                    hostActivity.routeTarget(5, it)
                                }
                            return
                        }
                        2, 11 -> {
                            (activity as BaseActivity).openUrlPage("/fastPay?key=shop_card_yoodo")
                            return
                        }
                        3 -> {
                            Bundle().apply { putString("bundle_tab_name", "接力") }
                                .let {
                                    MainActivity.start(hostActivity, isOpenRelayRoom = true, args = it)
                                }
                            return
                        }
                        4, 5 -> {
                            hostActivity.routeTarget(10002)
                            return
                        }
                        6 -> {
                            WebViewActivity.COMPANION.launch(activity, HttpUtil.toCommonH5Url("/welfareCenter"))
                            return
                        }
                        7 -> {
                            WebViewActivity.COMPANION.launch(activity as BaseActivity, HttpUtil.toCommonH5Url("/point/task"))
                            return
                        }
                        8 -> {
                            WebViewActivity.COMPANION.launch(hostActivity, HttpUtil.toCommonH5Url("/vipCenter"))
                            return
                        }
                        9 -> {
                            // Compares the viewed user's id with the signed-in user's uid to word
                            // the title for oneself or for someone else. A null current user makes
                            // this false unless targetUserId is also null.
                            val selfSelf = targetUserId == AppUtil.getCurrentUser()?.uid
                            Bundle().apply {
                                putString("title", "${if (selfSelf) "我" else "Ta"}的亲密好友")
                                putString("userId", "$targetUserId")
                                putBoolean("userSelf", selfSelf)
                            }.let {
                                hostActivity.routeTarget(6, it)
                            }
                            return
                        }
                    }
                }
            }
            R.id.action_medal_wall -> {
                // A null targetUserId is sent as -1.
                Bundle().apply { putLong("targetUserId", targetUserId ?: -1) }
                    .let {
                        hostActivity.routeTarget(4, it)
                    }
            }
        }
    }

    /**
     * Shows this popup through XPopup with the light status bar turned off and no shadow
     * background.
     */
    fun showConfirmDialog() {
        XPopup.Builder(hostActivity)
            .isLightStatusBar(false).hasShadowBg(false)
            .asCustom(this)
            .show()
    }

    /**
     * Fills the detail area for one medal. The earned flag drives the logo saturation, Lottie glow
     * versus static glow image, progress visibility, the share icon and the action label.
     */
    fun updateMedalInfo(medal: MedalBean?, medalGot: Boolean) {
        Log.i(logTag, "updateMedalInfo $medalGot, ${medal?.id}")
        findViewById<ImageFilterView>(R.id.medal_logo)?.apply {
            saturation = if (medalGot) 1f else 0f
            GlideImageLoader.getInstance().loadImage(hostActivity, medal?.image, this)
        }
        findViewById<LottieAnimationView>(R.id.medal_share_bg2)?.apply {
            // Stopping the running animation and clearing the drawable first keeps the previous
            // medal's glow from lingering after a switch.
            cancelAnimation()
            setImageDrawable(null)
            if (medalGot) {
                AnimUtil.playLottieAnimation(this, R.raw.lottie_person_medal_light)
            } else {
                setImageResource(R.drawable.bg_person_medal_light)
            }
        }
        findViewById<TextView>(R.id.medal_name)?.apply {
            visibility = if (type == 0) View.VISIBLE else View.GONE
            text = medal?.name
        }
        findViewById<TextView>(R.id.medal_intro)?.apply {
            text = medal?.condition
        }
        findViewById<TextView>(R.id.medal_des)?.apply {
            visibility = if (type == 0) View.GONE else View.VISIBLE
            // Without done_at the description is shown. Otherwise a relative time of when the
            // medal was earned is shown.
            text = if (JsonTextUtils.isBlankOrNull(medal?.done_at)) medal?.description
            else "${AppUtil.formatRelativeTime(medal?.done_at)} 获得"
        }
        findViewById<View>(R.id.progress_container)?.apply {
            visibility = if (medalGot) View.GONE else View.VISIBLE
            findViewById<AppCompatSeekBar>(R.id.personal_level_progress)?.apply {
                // Both values are multiplied by 100, so their ratio is kept. For example, quota 30
                // and progress 12 give max 3000 and progress 1200. Fractions are dropped before
                // the multiplication, and a null quota gives max 100.
                max = 100 * (medal?.quota?.toInt() ?: 1)
                progress = 100 * (medal?.progress?.toInt() ?: 0)
            }
            // For kinds 1 and 3, progress 150 and quota 600 read as 2/10. The done count is
            // coloured -1, which is opaque white as ARGB.
            findViewById<TextView>(R.id.medal_type_tip)?.apply {
                // Kinds 1 and 3 are tracked in minutes, shown in hours
                val completion = SpanUtils.with(this)
                    .append("已完成")
                    .append("${when(medal?.kind){
                            1, 3 -> ((medal?.progress ?: 0f) / 60).toInt()
                            else -> medal?.progress?.toInt()
                        }}").setForegroundColor(-1)
                    .append(
                        "/${when(medal?.kind){
                            1, 3 -> ((medal?.quota ?: 0f) / 60).toInt()
                            else -> medal?.quota?.toInt()
                        }}"
                    )
                // create() builds the spans and applies them to this TextView, because the builder
                // was started with with(this).
                completion.create()
            }
        }
        findViewById<View>(R.id.none1)?.apply {
            visibility = if (medalGot) View.VISIBLE else View.GONE
        }
        findViewById<View>(R.id.action_container)?.apply {
            tag = medal
            isActivated = medalGot
            // The action container shows only for types 0, 1 and 3, so type 4 and any other type
            // get no share or unlock button.
            visibility = if (type == 0 || type == 1 || type == 3) View.VISIBLE else View.GONE
            setOnClickListener(this@PersonMedalShowPopup)
        }
        findViewById<ImageView>(R.id.action_icon)?.apply {
            visibility = if (medalGot) View.VISIBLE else View.GONE
        }
        findViewById<TextView>(R.id.action_des)?.apply {
            text = if (medalGot) "炫耀一下" else "去解锁"
        }
    }

}
