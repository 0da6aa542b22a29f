/*
 * Renders one seat of a draw-and-guess room's mic row. bindItem hands the seat bean to updateMic,
 * which first hides every optional badge and then rebuilds the nickname, avatar, game-status tag,
 * offline tag and total score from the bean, so a reused view never keeps state from an earlier
 * seat. showDress and hideDress are separate entry points that toggle the dress overlay: a remote
 * animation when a dress is given, otherwise a bundled Lottie speaking animation. findCachedView
 * memoizes id lookups until clearViews empties the cache.
 */
package com.valvavia.sly.android.thirdgame.view.drawguess

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ViewRoomGameMicItemBinding
import com.valvavia.sly.android.thirdgame.bean.BaseMicBean
import com.valvavia.sly.android.thirdgame.bean.DrawGuessMicBean
import com.valvavia.sly.android.thirdgame.bean.GameStatus
import com.valvavia.sly.android.thirdgame.view.basemic.BaseMicItemView
import com.valvavia.sly.android.util.AppUtil

class RoomGameMicItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseMicItemView(context, attrs, defStyleAttr) {

    /**
     * Holds only successful lookups, so an id that is not found is searched again on every call.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view and
     * findViewById in findCachedView can reach them.
     */
    private val binding = ViewRoomGameMicItemBinding.inflate(
        LayoutInflater.from(
            context
        ), this, true
    )

    /**
     * Entries stay until clearViews runs, so a view replaced after caching is still returned from
     * the map.
     */
    override fun findCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }

    override fun clearViews() {
        viewCache.clear()
    }

    override fun bindItem(position: Int, bean: BaseMicBean) {
        // position is ignored, and the cast throws ClassCastException if any BaseMicBean other
        // than DrawGuessMicBean is bound here.
        updateMic(bean as DrawGuessMicBean)
    }

    private fun updateMic(data: DrawGuessMicBean) {
        // Reset before the branches below, because each of them only ever turns these elements on.
        binding.layoutDress.dressAnimView.visibility = View.GONE
        binding.tvOfflineTag.visibility = View.GONE
        binding.tvGameStatus.visibility = View.INVISIBLE
        binding.tvTotalScore.visibility = View.INVISIBLE

        if (data.hasUser()) {
            binding.tvNickname.text = data.nickName
        } else {
            // Empty seats are labelled from a one-based index: micIndex 0 shows seat 1, micIndex 3
            // shows seat 4.
            binding.tvNickname.text = String.format("%s号位", data.micIndex + 1)
        }

        if (data.hasUser()) {
            // The placeholder covers both the loading time and a failed load.
            Glide.with(context).load(data.avatar).placeholder(R.mipmap.place_holder)
                .error(R.mipmap.place_holder).into(binding.ivAvatar)
        } else {
            // With no user, the avatar shows either the lock icon or the empty-seat icon.
            if (data.isLock) {
                binding.ivAvatar.setImageResource(R.drawable.ic_room_seat_lock)
            } else {
                binding.ivAvatar.setImageResource(R.drawable.ic_room_empty_seat)
            }
        }

        if (data.hasUser()) {
            // Only these four statuses show a tag, and SCORE shows the round score instead of a
            // fixed label.
            when (data.gameStatus) {
                GameStatus.READY -> {
                    binding.tvGameStatus.text = "已准备"
                    binding.tvGameStatus.setBackgroundResource(R.drawable.shape_game_mic_ready)
                    binding.tvGameStatus.visibility = View.VISIBLE
                }

                GameStatus.SELECT_WORD -> {
                    binding.tvGameStatus.text = "选词中"
                    binding.tvGameStatus.setBackgroundResource(R.drawable.shape_game_mic_select)
                    binding.tvGameStatus.visibility = View.VISIBLE
                }

                GameStatus.DRAWING -> {
                    binding.tvGameStatus.text = "绘画中"
                    binding.tvGameStatus.setBackgroundResource(R.drawable.shape_game_mic_drawing)
                    binding.tvGameStatus.visibility = View.VISIBLE
                }

                GameStatus.SCORE -> {
                    // For example, a score of 3 is shown as "+3".
                    binding.tvGameStatus.text = String.format("+%s", data.score)
                    binding.tvGameStatus.setBackgroundResource(R.drawable.shape_game_mic_score)
                    binding.tvGameStatus.visibility = View.VISIBLE
                }

                else -> {
                    binding.tvGameStatus.visibility = View.INVISIBLE
                }
            }

            if (data.isOffline) {
                binding.tvOfflineTag.text = "离开"
                binding.tvOfflineTag.visibility = View.VISIBLE
            }

            // The running total is shown for players in a game or marked offline, and a null
            // totalScore is shown as "0".
            if (data.isPlayingGame || data.isOffline) {
                binding.tvTotalScore.text = data.totalScore ?: "0"
                binding.tvTotalScore.visibility = View.VISIBLE

                // Runs after the when above, so in this case it overrides the ready tag set there
                // and hides it again.
                if (data.gameStatus == GameStatus.READY) {
                    binding.tvGameStatus.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun showDress(dressId: Int?, url: String?) {
        // The overlay is made visible before branching, so both the remote and the fallback paths
        // draw into a visible container.
        binding.layoutDress.dressAnimView.visibility = View.VISIBLE

        if (dressId != null && url != null && url.isNotEmpty()) {
            GlideImageLoader.getInstance().loadImage(
                binding.layoutDress.dressAnimView, context, url, 0, 4,
                bundle = Bundle().apply {
                    putInt("loopCount", 2)
                    putBoolean("containMp4", true)
                    putBoolean("playEndGone", true)
                }
            )
        } else {
            val animView = binding.layoutDress.dressAnimView
            // Every child the anim view holds is hidden, so only the Lottie view is visible
            // afterwards.
            for (view in animView.getViews<View>().values) {
                view?.visibility = View.GONE
            }
            // No dress: fall back to the built-in speaking lottie animation
            val lottieView = animView.getView<LottieAnimationView>(514)
            // If the anim view holds no view under key 514, the overlay stays visible with all of
            // its children hidden.
            if (lottieView != null) {
                lottieView.visibility = View.VISIBLE
                lottieView.setImageAssetsFolder("images/")
                // fromRawResSync parses on the calling thread, and its value is null when parsing
                // fails, in which case nothing is played.
                val composition = LottieCompositionFactory.fromRawResSync(
                    animView.context, R.raw.lottie_mike_speak_animation
                ).value
                if (composition != null) {
                    lottieView.setComposition(composition)
                    AppUtil.playLottie(lottieView)
                }
            }
        }
    }

    override fun hideDress() {
        binding.layoutDress.dressAnimView.visibility = View.GONE
    }
}
