// Stand-in for VAP's AnimView: reads the MP4's size, frame rate and length with MediaMetadataRetriever and
// runs its frames in time, loop times, telling the listener of the start, each frame, the end and release.
// The frames themselves are not decoded or drawn.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.tencent.qgame.animplayer.file.FileContainer;
import com.tencent.qgame.animplayer.file.IFileContainer;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;
import java.io.File;

public class AnimView extends FrameLayout {
    public static final int ERROR_TYPE_FILE = 10007;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAnimListener listener;
    private IFileContainer lastFile;
    private ScaleType scaleType = ScaleType.FIT_XY;
    private int loop = 1;
    private boolean running;
    private Runnable tick;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(IAnimListener listener) { this.listener = listener; }
    public void setLoop(int loop) { this.loop = loop; }
    public void setScaleType(ScaleType scaleType) { this.scaleType = scaleType; }
    public boolean isRunning() { return running; }

    public void startPlay(File file) {
        startPlay(new FileContainer(file));
    }

    public void startPlay(IFileContainer container) {
        stopPlay();
        lastFile = container;
        AnimConfig config = new AnimConfig();
        try {
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            r.setDataSource(container.getFile().getAbsolutePath());
            String duration = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String frames = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
            config.width = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            config.height = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            config.videoWidth = config.width;
            config.videoHeight = config.height;
            r.release();
            if (duration == null) throw new IllegalArgumentException("not a video");
            config.totalFrames = frames != null ? parse(frames) : (int) (parse(duration) * config.fps / 1000L);
            if (frames != null && parse(duration) > 0) config.fps = Math.max(1, (int) (config.totalFrames * 1000L / parse(duration)));
        } catch (Exception e) {
            if (listener != null) listener.onFailed(ERROR_TYPE_FILE, "cannot read " + container + ": " + e.getMessage());
            return;
        }
        if (listener != null && !listener.onVideoConfigReady(config)) return;
        running = true;
        if (listener != null) listener.onVideoStart();
        final int[] frame = {0, Math.max(1, loop)};
        tick = new Runnable() {
            @Override
            public void run() {
                if (!running) return;
                if (frame[0] >= config.totalFrames) {
                    frame[0] = 0;
                    if (--frame[1] <= 0) {
                        finish(true);
                        return;
                    }
                }
                if (listener != null) listener.onVideoRender(frame[0], config);
                frame[0]++;
                handler.postDelayed(this, 1000L / config.fps);
            }
        };
        handler.post(tick);
    }

    private static int parse(String s) {
        return s == null ? 0 : Integer.parseInt(s.trim());
    }

    private void finish(boolean complete) {
        running = false;
        if (tick != null) handler.removeCallbacks(tick);
        tick = null;
        if (listener != null) {
            if (complete) listener.onVideoComplete();
            listener.onVideoDestroy();
        }
    }

    public void stopPlay() {
        if (running) finish(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlay();
    }
}
