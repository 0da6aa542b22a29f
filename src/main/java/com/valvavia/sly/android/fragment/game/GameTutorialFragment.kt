/*
 * Shows an optional tip text and an optional tutorial video, each only when newInstance was given
 * a value for it. newInstance stores the two strings in the arguments Bundle under TIP_KEY and
 * GAME_TUTORIAL_KEY, and initView reads them back to reveal and fill the matching views. Playback
 * runs through the process-wide GSYVideoManager, so the lifecycle overrides forward pause, resume
 * and release to that shared manager.
 */
package com.valvavia.sly.android.fragment.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.valvavia.sly.android.databinding.FragmentGameTutorialBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import videocache.VideoCacheProxy

class GameTutorialFragment : VbBaseFragment<FragmentGameTutorialBinding>() {

    companion object {
        const val TIP_KEY: String = "tip"
        const val GAME_TUTORIAL_KEY: String = "gameTutorial"
        /**
         * A null argument is left out of the Bundle entirely, so initView's getString returns null
         * for it and the matching view keeps the visibility the layout gives it.
         */
        fun newInstance(tip: String? = null, gameTutorial: String? = null): GameTutorialFragment =
            GameTutorialFragment().apply {
                arguments = Bundle().apply {
                    tip?.let { putString(TIP_KEY, it) }
                    gameTutorial?.let { putString(GAME_TUTORIAL_KEY, it) }
                }
            }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentGameTutorialBinding = FragmentGameTutorialBinding.inflate(inflater, container, attachToRoot)

    override fun initView() {
        arguments?.getString(TIP_KEY)?.let { tip ->
            binding?.gameTipsTv?.visibility = View.VISIBLE
            binding?.gameTipsTv?.text = tip
        }
        // The string becomes the player's video source, with the full-screen and back buttons
        // hidden; the cache directory is looked up through context with a safe call, so a fragment
        // without a context passes null to getVideoCacheDir.
        arguments?.getString(GAME_TUTORIAL_KEY)?.let { gameTutorial ->
            binding?.videoPlayerLl?.visibility = View.VISIBLE
            binding?.videoPlayer?.fullscreenButton?.visibility = View.GONE
            binding?.videoPlayer?.backButton?.visibility = View.GONE
            binding?.videoPlayer?.setUp(
                gameTutorial,
                true,
                VideoCacheProxy.getVideoCacheDir(context?.applicationContext),
                ""
            )
            // Both settings go to static or singleton GSY state rather than to this player view,
            // so they also affect other players in the process.
            GSYVideoType.setShowType(4)
            GSYVideoManager.instance().setNeedMute(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release goes through the shared manager, not through this fragment's player view.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        // The GSYVideoManager calls in onPause, onResume and onDestroy each run after the matching super call.
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }
}
