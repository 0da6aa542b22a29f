package app.listener

import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener

/** An animation listener that ignores every step; a listener overrides the ones it handles. */
abstract class AnimListenerAdapter : IAnimListener {
    override fun onVideoStart() {}
    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}
    override fun onVideoComplete() {}
    override fun onVideoDestroy() {}
    override fun onFailed(errorType: Int, errorMsg: String?) {}
}
