// Stand-in for GSYVideoPlayer's GSYVideoManager: the one playing video
// view, mute, and the player options (a "seek-at-start" option is applied when a video is prepared).
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import android.view.View;
import java.util.List;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    StandardGSYVideoPlayer current;
    private boolean needMute;
    private List<VideoOptionModel> optionModelList;
    private int playPosition = -22;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setCurrent(StandardGSYVideoPlayer player) {
        if (current != null && current != player) current.onCompletion();
        current = player;
    }

    /** The player the manager reports to (null: none), without ending the one it had. */
    public void setListener(StandardGSYVideoPlayer listener) {
        current = listener;
    }

    public boolean isNeedMute() { return needMute; }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (current != null) current.applyMute();
    }

    public List<VideoOptionModel> getOptionModelList() { return optionModelList; }
    public void setOptionModelList(List<VideoOptionModel> list) { optionModelList = list; }
    public int getPlayPosition() { return playPosition; }
    public void setPlayPosition(int playPosition) { this.playPosition = playPosition; }

    public long getCurrentPosition() {
        return current == null ? 0 : current.getCurrentPositionWhenPlaying();
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) INSTANCE.current.release();
        INSTANCE.current = null;
    }

    public static void onPause() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoResume();
    }

    /** Plays url in player, its thumb view showing until the video runs. */
    public void playWithThumb(String url, StandardGSYVideoPlayer player, View thumb) {
        if (player == null) return;
        if (thumb != null) player.setThumbImageView(thumb);
        player.setUp(url, true, "");
        player.startPlayLogic();
    }

}
