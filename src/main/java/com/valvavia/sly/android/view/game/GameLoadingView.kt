/*
 * Runs a full-screen loading overlay for starting a game. show() fills in the name, image and
 * banner, starts a timed progress and requests game info, and reset() hides the overlay and stops
 * all of it. Progress is held in `progress` on a 0..20000 scale and written to progressSb with 400
 * added. That seek bar's listener copies the value to progressSbV2 and works out the percent and
 * stage text. A main-looper handler moves progress forward in 50 ms ticks, animateTo() swaps those
 * ticks for a stepped fill up to a target, and a tick that finds exactly 20000 resets the view and
 * notifies mGameLoadingListener.
 */
package com.valvavia.sly.android.view.game

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.valvavia.sly.android.adapter.LoadGameBannerAdapter
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.LoadingGameLayoutBinding
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.thirdgame.utils.GameResourceUtil
import com.valvavia.sly.android.transformer.AlphaPageTransformer
import com.valvavia.sly.android.view.VbFrameLayout
import com.youth.banner.indicator.CircleIndicator

/**
 * The overlay's exit text and its root click both go through View.OnClickListener. The root
 * listener set in initData takes every tap, so taps never reach the views underneath.
 */
class GameLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : VbFrameLayout<LoadingGameLayoutBinding>(context, attrs),View.OnClickListener {

    /**
     * The handler is bound to the main looper, so handleMessage updates the views on the UI
     * thread.
     */
    private val handler: ProgressHandler = ProgressHandler(Looper.getMainLooper())
    /**
     * Holds the internal progress from 0 to 20000; 200 units make one percent, so 10000 shows as
     * 50%.
     */
    private var progress: Int = 0
    /**
     * Holds the per-step amounts for the fill animation; it stays null until animateTo builds it.
     */
    private var increments: List<Int>? = null
    private var stepIndex: Int = 0
    var mGameLoadingListener: GameLoadingListener? = null
    companion object {
        const val MSG_PROGRESS_TICK = 0x0901
        const val MSG_FILL_STEP = 0x0902
    }

    override fun onClick(v: View?) {
        mGameLoadingListener?.onClick(v)
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup, attach: Boolean
    ): LoadingGameLayoutBinding {

        return LoadingGameLayoutBinding.inflate(inflater, container, attach)
    }

    fun show(appId: Long, gameName: String?, gameImage: String?, listBanner : List<String>?) {
        this.visibility = VISIBLE
        viewBinding?.gameName?.text = gameName
        GlideImageLoader.instance.load(context, gameImage, viewBinding?.gameImage)
        viewBinding?.banner?.run {
            setAdapter(LoadGameBannerAdapter(listBanner ?: emptyList()))
            start()
        }
        (viewBinding?.progressSbV2?.thumb as AnimationDrawable).start()
        handler.sendEmptyMessage(MSG_PROGRESS_TICK)
        requestGameInfo(appId)
    }

    fun reset() {
        this.visibility = GONE
        progress = 0
        increments = null
        // Sets the bar to 400, which the seek bar listener shows as 0%.
        viewBinding?.progressSb?.progress  = progress+400
        viewBinding?.banner?.destroy()
        (viewBinding?.progressSbV2?.thumb as AnimationDrawable).stop()
        viewBinding?.marqueeTip?.stopFlipping()
        // Removing pending MSG_FILL_STEP here matters, because increments is now null and a
        // leftover fill step would dereference it with !!.
        cancelMessages()
    }

    fun cancelMessages() {
        handler.removeMessages(MSG_PROGRESS_TICK)
        handler.removeMessages(MSG_FILL_STEP)
    }

    fun animateTo(target: Int) {
        // If the target is below the current progress, the method returns without cancelling
        // anything, so ticking carries on as before.
        if (progress > target)
            return
        // Stops the regular ticks so they cannot add to progress while the fill runs.
        cancelMessages()
        stepIndex = 0
        val total = target - progress
        // Divides the distance into 20 equal steps, or into 20 floored steps plus a remainder
        // step. For example, 4000 to 20000 gives 20 steps of 800. A total of 1005 gives 20 steps
        // of 50 and then 5. A total of 7 gives 20 zeros and then 7. Either way the steps add up to
        // exactly target - progress.
        increments = if (total % 20 == 0) {
            val t = total / 20
            buildList {
                for (i in 0..19) {
                    add(t)
                }
            }
        } else {
            val r = total % 20
            val t = (total - r) / 20
            buildList {
                for (i in 0..20) {
                    if (i == 20)
                        add(r)
                    else
                        add(t)
                }
            }
        }
        handler.sendEmptyMessage(MSG_FILL_STEP)
    }

    /**
     *定时推进加载进度
     */
    private inner class ProgressHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_PROGRESS_TICK -> {
                    progress = when {
                        // Below 4000, each 50 ms tick adds 20, so 0 to 4000 takes about 10 s.
                        // Values from 4000 up to 5999 fall through to else and stay put until
                        // animateTo or setProgress moves them.
                        progress < 4000 -> {
                            progress + 20
                        }
                        6000 <= progress && progress < 13000 -> {
                            progress + 20
                        }
                        13000 <= progress && progress < 15000 -> {
                            progress + 10
                        }
                        15000 <= progress && progress < 17000 -> {
                            progress + 5
                        }
                        17000 <= progress && progress < 19000 -> {
                            progress + 2
                        }
                        // The last tick band stops at 19901. After that the value stays unchanged,
                        // so only animateTo or setProgress can bring it to 20000.
                        19000 <= progress && progress < 19901 -> {
                            progress + 1
                        }
                        else -> progress
                    }
                    viewBinding?.progressSb?.progress = progress+400
                    // Finishing needs an exact match with 20000. Below 20000 the handler keeps
                    // rescheduling itself every 50 ms, even while the value is holding still.
                    if (progress == 20000) {
                        reset()
                        mGameLoadingListener?.onLoadingFinished()
                    } else {
                        sendEmptyMessageDelayed(MSG_PROGRESS_TICK, 50)
                    }
                }
                MSG_FILL_STEP -> {
                    // Each fill step adds the next amount every 50 ms. Once every step has been
                    // applied, control passes back to the normal tick, which finishes at once if
                    // the target was 20000.
                    if (stepIndex < increments!!.size) {
                        progress += increments!![stepIndex]
                        viewBinding?.progressSb?.progress = progress + 400
                        stepIndex++
                        sendEmptyMessageDelayed(MSG_FILL_STEP, 50)
                    } else {
                        sendEmptyMessage(MSG_PROGRESS_TICK)
                    }
                }
            }
        }
    }

    override fun initData() {
        viewBinding?.exitGameTv?.setOnClickListener (this)
        viewBinding?.banner?.run {
            val indicator = CircleIndicator(this.context)
            setIndicator(indicator, false)
            // Swiping is turned off, so the banner only moves through its 5 s auto loop.
            setUserInputEnabled(false)
            isAutoLoop(true)
            setLoopTime(5000)
            setPageTransformer(AlphaPageTransformer())

        }
        // Disables the animated seek bar so it can only be changed from code.
        viewBinding?.progressSbV2?.let {
            it.isEnabled = false
        }

        viewBinding?.progressSb?.run {
            progress = 400

            // Disables progressSb so the user cannot drag it. Its change listener is then the one
            // place the text and progressSbV2 are updated.
            this.isEnabled = false
            this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                    // Inside this listener `progress` resolves to the seek bar's own value, which
                    // already includes the 400 offset, so progressSbV2 gets the same offset value.
                    viewBinding?.progressSbV2?.progress = progress
                    // Integer division turns the bar value into a whole percent. For example, 5400
                    // gives 25, which selects the second stage text.
                    val progressPercent = (progress-400)/200
                    viewBinding?.progressTv?.text = "$progressPercent%"
                    when {
                        progressPercent< 25 -> {
                            viewBinding?.progressDes?.text = "服务准备中…"
                        }
                        progressPercent< 50 -> {
                            viewBinding?.progressDes?.text = "连接建立中…"
                        }
                        progressPercent< 75 -> {
                            viewBinding?.progressDes?.text = "数据载入中…"
                        }
                        progressPercent< 100 -> {
                            viewBinding?.progressDes?.text = "游戏启动中…"
                        }
                        progressPercent== 100 -> {
                            viewBinding?.progressDes?.text = "已就绪"
                        }
                    }
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {
                }

                override fun onStopTrackingTouch(p0: SeekBar?) {
                }

            })
        }
        setOnClickListener{
            onNoopClick(it)
        }
    }

    /**
     * 空的点击事件,拦截点击
     */
    private fun onNoopClick(view: View) {}

    fun bindResponse(response: ResponseItem<List<String>>) {
        if((response.data?.size ?: 0)>0){
            viewBinding?.marqueeFl?.visibility = View.VISIBLE
            // When there is only one tip, the divider and the next-page button are hidden, because
            // there is nothing further to flip to.
            if (response.data?.size == 1){
                viewBinding?.lineView?.visibility = View.GONE
                viewBinding?.nextPage?.visibility = View.GONE
            }else{
                viewBinding?.lineView?.visibility = View.VISIBLE
                viewBinding?.nextPage?.visibility = View.VISIBLE
            }
            viewBinding?.nextPage?.setOnClickListener {
                viewBinding?.marqueeTip?.showNext()
            }
            viewBinding?.marqueeTip?.startWithList(response.data)
        }else{
            viewBinding?.marqueeFl?.visibility = View.GONE
        }
    }

    fun requestGameInfo(appId: Long){
        // Passes this view together with the app id to the HTTP helper.
        HttpUtilV2.getGameInfo(this,appId)
    }

    interface GameLoadingListener{
        fun onLoadingFinished()
        fun onClick(v : View?)
    }

    /** A mini-game room's loading: the game's logo (from its downloaded resources) over [bgColor]; [setProgress] moves the bar. */
    fun setGameInfo(gameId: String, bgColor: Int) {
        setBackgroundColor(bgColor)
        // If the game's resources contain no file named "bg_game_logo", the image is left as it
        // is.
        GameResourceUtil.getResourceFile(gameId, "bg_game_logo")?.let { viewBinding?.gameImage?.setImageURI(Uri.fromFile(it)) }
    }

    fun setup(gameId: String, bgColor: Int) = setGameInfo(gameId, bgColor)

    /** The mini-game's own load progress, 0..100. */
    fun setProgress(percent: Int) {
        // Turns a percent into the internal scale. For example, 50 becomes 10000, which sets the
        // bar to 10400 and shows 50%. Pending tick or fill messages are not cancelled, so a
        // running tick keeps adding from this value.
        progress = percent * 200
        viewBinding?.progressSb?.progress = progress + 400
    }
}
