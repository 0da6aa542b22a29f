// Stand-in for ijkplayer's IjkMediaPlayer: there is no native player on this host, so no frame is
// ever decoded. A source whose address parses is reported prepared (video size 0 x 0) on the main
// looper; start/pause/stop/release only change its state; the library calls do nothing.
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

public class IjkMediaPlayer implements IMediaPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String path;
    private boolean playing;
    private boolean released;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;

    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    @Override
    public void setDataSource(String path) throws java.io.IOException {
        this.path = path;
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void prepareAsync() {
        main.post(() -> {
            if (released) {
                return;
            }
            if (path == null || Uri.parse(path).getHost() == null) {
                if (completionListener != null) {
                    completionListener.onCompletion(this);
                }
            } else if (preparedListener != null) {
                preparedListener.onPrepared(this);
            }
        });
    }

    @Override
    public void start() {
        playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
    }

    @Override
    public void release() {
        playing = false;
        released = true;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }
}
