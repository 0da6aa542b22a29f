/*
 * Gives home-feed views a shared way to show and clear a placeholder background. showPlaceHolder
 * picks a drawable by the implementing view's type and, unless swiping, applies it through a
 * runnable that it also stores in the view's tag. removePlaceHolder reads that tag to cancel any
 * posted copy of the runnable and clears the background. Implementers that are not Views get only
 * the drawable id.
 */
package com.valvavia.sly.android.view

import android.view.View
import com.valvavia.sly.android.R
import com.valvavia.sly.android.view.homerecommend.AmwayWallView
import com.valvavia.sly.android.view.homerecommend.AnnouncementView
import com.valvavia.sly.android.view.homerecommend.BannerView
import com.valvavia.sly.android.view.homerecommend.ComponentRoomRecommendView
import com.valvavia.sly.android.view.homerecommend.GameCardView
import com.valvavia.sly.android.view.homerecommend.HotPostView
import com.valvavia.sly.android.view.homerecommend.HotRecommendView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotTopicCardView
import com.valvavia.sly.android.view.homerecommend.MainRecommendView
import com.valvavia.sly.android.view.homerecommend.MemberAreaView
import com.valvavia.sly.android.view.homerecommend.NewGameAppointmentView
import com.valvavia.sly.android.view.homerecommend.OneTopicCardView
import com.valvavia.sly.android.view.homerecommend.OperationRecommendView
import com.valvavia.sly.android.view.homerecommend.RelayPlayView
import java.lang.ref.WeakReference

interface PlaceHolderHost {
    fun removePlaceHolder() {
        (this as? View)?.let { view ->
            // tag key under which the placeholder runnable is stored
            (view.getTag(2147483644) as? Runnable)?.let { runnable ->
                view.removeCallbacks(runnable)
            }
            // Cleared even when showPlaceHolder was never called, which also drops any other
            // background the view had.
            view.background = null
        }
    }

    fun showPlaceHolder(swiping: Boolean = false): Int {
        // The first matching type wins, so a view that is a subtype of two listed classes gets the
        // earlier drawable; unlisted types get 0.
        val placeholderRes = when (this) {
            is AnnouncementView -> R.drawable.ic_ph_announcement
            is TopBannerView -> R.drawable.ic_ph_top_banner
            is BannerView -> R.drawable.ic_ph_banner
            is AmwayWallView -> R.drawable.ic_ph_amway_wall
            is GameCardView -> R.drawable.ic_ph_game_video_room
            is HotRecommendView -> R.drawable.ic_ph_hot_recommend
            is HotSocietyView -> R.drawable.ic_ph_hot_society
            is MainRecommendView -> R.drawable.ic_ph_main_recommend
            is MemberAreaView -> R.drawable.ic_ph_member_area
            is NewGameAppointmentView -> R.drawable.ic_ph_new_game_appoint
            is RelayPlayView -> R.drawable.ic_ph_relay_play
            is ComponentRoomRecommendView -> R.drawable.ic_ph_component_room_recommend
            is HotPostView -> R.drawable.ic_ph_hot_post
            is OperationRecommendView -> R.drawable.ic_ph_operation_recommend
            is OneTopicCardView -> R.drawable.ic_ph_one_topic_card
            is HotTopicCardView -> R.drawable.ic_ph_hot_topic_card

            else -> {
                0
            }
        }

        // While swiping, only the id is returned and the background is left alone.
        if (!swiping) {
            (this as? View)?.let { view ->
                PlaceHolderBackgroundRunnable(WeakReference(view), placeholderRes).also {
                    // Stored so that removePlaceHolder can find the same runnable later; each call
                    // replaces the previous one.
                    view.setTag(2147483644, it)
                }
            }?.run()
        }
        return placeholderRes
    }

    /**
     * Does nothing unless an implementer overrides it.
     */
    fun updateCurrentVis(vis: Boolean) {
    }

    /**
     * Holds the view weakly, so it sets nothing once the view has been collected. It skips ids of
     * 0 or below, which is how unlisted view types end up with no placeholder.
     */
    class PlaceHolderBackgroundRunnable(
        val viewRef: WeakReference<View>?,
        val placeholderRes: Int = 0,
    ) : Runnable {
        override fun run() {
            if (placeholderRes > 0) {
                viewRef?.get()?.setBackgroundResource(placeholderRes)
            }
        }
    }
}
