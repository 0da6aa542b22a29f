/*
 * Ties the native player, the on-screen PlayFragment and the app's listeners into one playback
 * session. startPlay checks its input, resets per-session state and asks NativePlayer to start;
 * the native side then pushes audio, video, size, orientation, property and error events into the
 * NativePlayerListener methods, which feed AudioPlayer and VideoPlayer, update PlayStatistics and
 * post listener calls to the main-thread handler. Touch input from the fragment is mapped from
 * view coordinates into the stream's video size before it is sent back. Errors from some sources
 * trigger up to five reconnects that recreate the native player, and stopPlay tears down decoders,
 * pending posts and the connection.
 */
package com.caldalor.player.core;

import android.app.Fragment;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class SWPlayEngine implements IPlayEngine, NativePlayer.NativePlayerListener, PlayFragment.FragmentCallback, InputEventListener {

    public static final CoreLog LOG = CoreLog.forTag("SWPlayEngine");

    /**
     * Evaluated once at class load, so changing the log property later has no effect on this flag
     * until the process restarts.
     */
    public static final boolean DEBUG_LOGGABLE = Log.isLoggable("PLAYSDK-DEBUG", Log.DEBUG);

    /**
     * Shared formatter for every statistics timestamp; SimpleDateFormat keeps mutable state, so it
     * is only used under its own lock in formatNow.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

    private static String formatNow() {
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.format(new Date());
        }
    }

    //主线程handler
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    //播放状态监听
    public PlayCallback.PlayListener playListener;
    //设置修改监听
    public PlayCallback.PlayPropertyChangedListener playPropertyListener;
    //延时 fps bitrate 监听器
    public PlayCallback.PlayRealTimeListener playRealTimeListener;

    //native播放引擎
    public NativePlayer nativePlayer;

    /**
     * Checked for null only in the constructor; most methods dereference it directly.
     */
    public PlayFragment playFragment;

    public String sourceId;
    public String sourceUrl;
    public SWPlayProperty playProperty;
    /**
     * True from a successful native start until stopPlay; commands and every touch dispatch are
     * ignored while it is false.
     */
    public boolean playing;
    /**
     * Set by the first video packet of a session so onPlayReady fires once per session; cleared
     * again in startInternal.
     */
    public boolean videoReady = false;
    /**
     * Replaced with a fresh object at each start when statistics are enabled; volatile so a reader
     * of getStatisticV2 on another thread sees the latest instance.
     */
    public volatile PlayStatistics statistics;
    public boolean statisticEnabled = true;
    /**
     * Last orientation reported by the native side; stored even while play is disabled so
     * setEnablePlay can reapply it.
     */
    public boolean portrait = true;
    public boolean grayMode = false;
    /**
     * When false, audio packets and touch input are dropped, and the flag is passed to the decoder
     * with each video frame.
     */
    public boolean enablePlay = true;

    public SWPlayEngine() {
        this(new PlayFragment());
    }

    /**
     * Registers this object as the native listener and as the fragment's callback and input
     * listener, so all three event streams arrive here from construction on.
     */
    public SWPlayEngine(PlayFragment fragment) {
        if (fragment == null) {
            throw new IllegalStateException("new SWPlayEngine error, PlayFragment is null");
        }
        nativePlayer = new NativePlayer();
        nativePlayer.setListener(this);
        playFragment = fragment;
        playFragment.registerCallback(this);
        playFragment.registerInputListener(this);
        playing = false;
        firstFrameDrawn = false;
        retryCount = 0;
    }

    @Override
    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
        // Reapplies the stored orientation and capture type to the fragment; nothing is updated
        // when not playing.
        if (playing && playFragment != null) {
            playFragment.updateOrientation(portrait, capType);
        }
    }

    @Override
    public Fragment getFragment() {
        return playFragment;
    }

    @Override
    public PlayStatistics getStatisticV2() {
        return statistics;
    }

    @Override
    public boolean startPlay(String sourceId, String url, SWPlayProperty playProperty) {
        return startInternal(sourceId, url, null, playProperty);
    }

    @Override
    public boolean startPlay(String sourceId, String url, String activity, String data, Map<String, String> extra, SWPlayProperty playProperty) {
        // Only non-empty inputs become keys, e.g. activity "a" with no data or extras gives
        // {"activity":"a"}; if none is present the plain start is used. A JSON exception is
        // printed and any keys added before it are still sent.
        JSONObject injectInfo = new JSONObject();
        boolean toInject = false;

        try {
            if (!TextUtils.isEmpty(activity)) {
                injectInfo.put("activity", activity);
                toInject = true;
            }

            if (!TextUtils.isEmpty(data)) {
                injectInfo.put("data", data);
                toInject = true;
            }

            if (extra != null && !extra.isEmpty()) {
                JSONObject extrJson = new JSONObject(extra);
                injectInfo.put("extras", extrJson);
                toInject = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return toInject ? startInternal(sourceId, url, injectInfo.toString(), playProperty) : startPlay(sourceId, url, playProperty);
    }

    private boolean startInternal(String sourceId, String url, String extra, SWPlayProperty playProperty) {
        // A second start while playing is refused rather than restarting; stopPlay must come
        // first.
        if (playing) {
            return false;
        }

        if (url == null || sourceId == null || playProperty == null) {
            return false;
        }

        // When disabled, the statistics object already held, if any, stays in place and keeps
        // receiving updates.
        if (statisticEnabled) {
            statistics = new PlayStatistics();
            statistics.setStartTime(formatNow());
            statistics.setSourceId(sourceId);
            statistics.setSourceUrl(url);
        }

        this.sourceId = sourceId;
        this.sourceUrl = url;
        this.playProperty = playProperty;
        // Resetting these flags lets the ready, first-frame and reconnect logic start over for
        // this session.
        videoReady = false;
        firstFrameDrawn = false;
        retryCount = 0;
        playFragment.frameToReport = true;
        // A decoder stopped by stopPlay is made again on the fragment's surface.
        if (videoPlayer != null && !videoPlayer.isReady() && playFragment.getSurface() != null) {
            initVideoPlayer();
        }

        boolean ret;
        // A null or empty extra uses the plain native start; otherwise the extended start carries
        // the JSON.
        if (TextUtils.isEmpty(extra)) {
            ret = nativePlayer.start(url, sourceId, playProperty);
        } else {
            ret = nativePlayer.start(url, sourceId, extra, playProperty);
        }

        // playing stays false on failure, so a failed start can simply be called again.
        if (ret) {
            playing = true;
        }

        LOG.info(String.format(Locale.getDefault(), "[%8d] startPlay", hashCode()));

        return ret;
    }

    @Override
    public void stopPlay() {
        if (!playing) {
            return;
        }

        playing = false;

        if (statistics != null && statistics.isStarted()) {
            statistics.setEndTime(formatNow());
        }


        // Drops every queued task on the main handler, including pending reconnect attempts and
        // listener notifications, so none of them runs after the stop.
        mainHandler.removeCallbacksAndMessages(null);

        // 释放播放的解码器
        try {
            if (videoPlayer != null) {
                // The VideoPlayer object is stopped but kept, which lets startInternal rebuild it
                // on the fragment's surface.
                videoPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (audioPlayer != null) {
                audioPlayer.stop();
                // Nulled so the next session's first audio packet creates a new player and writes
                // the two header bytes again.
                audioPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.error("mAudioPlayer.stop() error happen..", e);
        }

        LOG.info(String.format(Locale.getDefault(), "[%8d] stopPlay", hashCode()));

        // 断开链接
        nativePlayer.stop();
    }

    @Override
    public void sendHomeKeyEvent() {
        if (!playing) {
            return;
        }

        // Sends action 1 followed by action 0 for the same key code, the same pair each key helper
        // here uses.
        nativePlayer.sendKeyEvent(1, 172);
        nativePlayer.sendKeyEvent(0, 172);
    }

    @Override
    public void sendMenuKeyEvent() {
        if (!playing) {
            return;
        }

        nativePlayer.sendKeyEvent(1, 122);
        nativePlayer.sendKeyEvent(0, 122);
    }

    @Override
    public void sendBackKeyEvent() {
        if (!playing) {
            return;
        }
        nativePlayer.sendKeyEvent(1, 158);
        nativePlayer.sendKeyEvent(0, 158);
    }

    @Override
    public void setQuality(int qualityLeve) {

        if (!playing) {
            return;
        }
        // Only levels 1 to 4 are accepted at runtime, so the default level 0 can only be chosen
        // through the start properties.
        if (qualityLeve > 4 || qualityLeve < 1) {
            return;
        }

        nativePlayer.setProperty("quality", qualityLeve);
    }

    @Override
    public void setFps(int fps) {

        if (!playing) {
            return;
        }
        // Zero or negative values are ignored; no upper bound is checked here.
        if (fps <= 0) {
            return;
        }
        nativePlayer.setProperty("fps", fps);
    }

    @Override
    public void setBitrate(int bitrate) {

        if (!playing) {
            return;
        }

        if (bitrate <= 0) {
            return;
        }

        nativePlayer.setProperty("bitrate", bitrate);
    }

    @Override
    public void setResolution(int resolutionLevel) {

        if (!playing) {
            return;
        }

        // Same 1 to 4 range as quality; level 0 is only available through the start properties.
        if (resolutionLevel > 4 || resolutionLevel < 1) {
            return;
        }

        nativePlayer.setProperty("resolution", resolutionLevel);
    }


    @Override
    public void initVideoPlayer() {
        // Creates a new VideoPlayer on the fragment's current surface on each call; if the
        // constructor throws, videoPlayer keeps its old value, and if setGrayMode or start throws,
        // it holds the new unstarted player.
        try {
            Surface surface = playFragment.getSurface();
            videoPlayer = new VideoPlayer(surface);
            videoPlayer.setGrayMode(grayMode);

            videoPlayer.start();
        } catch (Exception e) {
            LOG.warn("videoPlayer init error", e);
            e.printStackTrace();
        }

    }

    @Override
    public void setGrayMode(boolean grayMode) {
        if (playFragment != null) {
            playFragment.setGrayMode(grayMode);
        }
    }

    @Override
    public boolean isGrayMode() {
        if (playFragment != null) {
            return playFragment.isGrayMode();
        } else {
            return false;
        }
    }

    @Override
    public boolean isEnablePlay() {
        return enablePlay;
    }

    @Override
    public void setPlayListener(PlayCallback.PlayListener playListener) {
        this.playListener = playListener;
    }

    @Override
    public void setPlayPropertyChangedListener(PlayCallback.PlayPropertyChangedListener listener) {
        this.playPropertyListener = listener;
    }

    @Override
    public void setPlayRealTimeListener(PlayCallback.PlayRealTimeListener listener) {
        this.playRealTimeListener = listener;
    }

    @Override
    public void enableStatistic(boolean enable) {
        statisticEnabled = enable;
    }

    // ---------------------------------------
    // Video Parameters
    // ---------------------------------------
    public boolean firstFrameDrawn;

    // ---------------------------------------
    // Audio Parameters
    // ---------------------------------------

    //音乐播放
    public AudioPlayer audioPlayer = null;

    //视屏播放
    public VideoPlayer videoPlayer = null;


    //音频
    @Override
    public void onAudioDataReceived(byte[] data) {
        // Returns before the statistics update, so bytes received while play is disabled are not
        // counted.
        if(!enablePlay){
            return;
        }
        try {
            // The player is created lazily from the first packet of a session, after stopPlay or
            // restartPlayer cleared it.
            if (audioPlayer == null) {
                audioPlayer = new AudioPlayer();
                audioPlayer.init();
                // Reading data[0] and data[1] below throws for a packet shorter than two bytes;
                // the catch prints it and the started player stays for later packets.
                audioPlayer.play();

                // 首包不以音频头 0x12 0x10 开始时，先写入该音频头
                if (data[0] == 0x12 && data[1] == 0x10) {
                    audioPlayer.write(data);
                } else {
                    // 18 and 16 are the decimal forms of the 0x12 and 0x10 bytes checked above.
                    audioPlayer.write(new byte[]{18, 16});
                    audioPlayer.write(data);
                }

            } else if (playFragment.isResumed()) {
                audioPlayer.write(data);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (statistics != null) {
            statistics.addAudioBytes(data.length);
        }
    }

    // ---------------------------------------
    // Video Parameters
    // ---------------------------------------

    public int capType = -1;


    //网络重连次数
    public int retryCount;

    /**
     * 视屏
     */
    @Override
    public void onVideoDataReceived(byte[] data, int type) {
        // Without a decoder, packets are dropped before the ready check, so onPlayReady waits
        // until initVideoPlayer has created one.
        if (videoPlayer == null) {
            return;
        }
        if (!videoReady) {
            if (playListener != null) {
                // The portrait value is read when the task runs, not when the packet arrived.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playListener.onPlayReady(portrait);
                    }
                });
            }

            videoReady = true;

            if (statistics != null) {
                statistics.setFirstVideoTime(formatNow());
            }
        }

        // Packets arriving before the decoder is ready are skipped but still counted in the
        // statistics.
        if (videoPlayer.isReady()) {
            videoPlayer.decodeFrame(data, type, enablePlay);
        }

        if (statistics != null) {
            statistics.addVideoData(type, data.length);
        }
    }

    @Override
    public void onScreenOrientationChanged(boolean portrait) {
        LOG.info("onScreenOrientationChanged: portrait " + portrait);
        this.portrait = portrait;

        if (!enablePlay) {
            return;
        }

        playFragment.updateOrientation(portrait, capType);
    }

    @Override
    public void onUpdateVideoSize(int width, int height) {
        // The size string is recorded on every report, even an unchanged one, e.g. 1080 and 1920
        // give "1080x1920".
        if (statistics != null) {
            statistics.setVideoSize(width + "x" + height);
        }

        if (width == screenSize.x && height == screenSize.y) {
            return;
        }

        // screenSize is the target space for touch coordinates in onTouchEvent, so it has to
        // follow the stream's video size.
        screenSize.set(width, height);

        if (videoPlayer != null) {
            videoPlayer.setVideoSize(width, height);
        }

    }

    /**
     * 音视频播放错误回调
     */
    @Override
    public void onPlayError(int status, int errorFrom, int errorCoder, String errorMessage) {
        LOG.error(String.format(Locale.getDefault(), "[%8d] onPlayError. status:%d errorFrom:%d errorCode:%d errorMessage:%s", hashCode(), status, errorFrom, errorCoder, errorMessage));

        //需要重连
        if (shouldRetry(errorFrom, errorCoder) && retryCount < 5) {

            // Up to five reconnects in a row: the first runs at once on the main thread, the
            // second to fifth each after 3000 ms, and a sixth consecutive error falls to the error
            // branch. onFirstFrameDrew resets the count once a reconnect draws a frame.
            ++retryCount;

            if (retryCount == 1) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        restartPlayer();
                        LOG.info("play reconnect start, retry count = " + retryCount);
                    }
                });

                // Only the first error of a streak is written to the reconnect records.
                if (statistics != null) {
                    statistics.addReconnectRecord(formatNow() + "  status=" + status + ", errorFrom=" + errorFrom + ", errorCode=" + errorCoder + ", errorMessage=" + errorMessage);
                }
            } else {

                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        restartPlayer();
                        LOG.info("play reconnect start, retry count = " + retryCount);
                    }
                }, 3000);
            }

            if (playListener != null) {
                // retryCount is read when the posted task runs, so it can already reflect a later
                // error.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playListener.onPlayReconnectStart(retryCount, status, errorFrom, errorCoder, errorMessage);
                    }
                });
            }
            if (statistics != null) {
                statistics.onReconnectStart();
            }

        } else {

            // Non-retryable errors, or a sixth consecutive one, go to the listener; playing stays
            // true, so stopPlay is still needed to end the session.
            if (playListener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playListener.onPlayError(status, errorFrom, errorCoder, errorMessage);
                    }
                });
            }

            // The error time also becomes the session's end time.
            if (statistics != null && statistics.isStarted()) {
                String timeStr = formatNow();
                statistics.addErrorRecord(timeStr + "  status=" + status + ", errorFrom=" + errorFrom + ", errorCode=" + errorCoder + ", errorMessage=" + errorMessage);
                statistics.setEndTime(timeStr);
            }

        }
    }

    private boolean shouldRetry(int errorFrom, int errorCoder) {
        // Only errorFrom decides: sources 0 and 2 are retried and every other source is reported;
        // the error code is not consulted.
        return errorFrom == 0 || errorFrom == 2;
    }

    private void restartPlayer() {
        // Skips the reconnect when the session was stopped in the meantime.
        if (!playing) {
            return;
        }
        // The old native session is stopped and replaced with a fresh instance, whose native
        // object the old one's finalize releases once collected. The restart always uses the plain
        // start, so a JSON extra from the original start is not sent again.
        nativePlayer.stop();
        nativePlayer = new NativePlayer();
        nativePlayer.setListener(this);
        nativePlayer.start(sourceUrl, sourceId, playProperty);
        LOG.info(String.format(Locale.getDefault(), "[%8d] startPlay (restart)", hashCode()));
        playFragment.setRetrying(false);
        // The audio player is discarded so the new session's first packet rebuilds it with the
        // header.
        if (audioPlayer != null) {
            try {
                audioPlayer.stop();
                audioPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUpdateAVDetail(final int fps, final int bitrate, final int audioPps, final int videoPps) {
        // Logs only when the debug property was set at class load.
        if (DEBUG_LOGGABLE) {
            LOG.info(String.format(Locale.getDefault(), "video received:%8d %8d", fps, bitrate));
        }

        if (playRealTimeListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    playRealTimeListener.onUpdateAVDetail(fps, bitrate, audioPps, videoPps);
                }
            });
        }
    }

    @Override
    public void onUpdateNetworkDelay(final int delay) {
        if (playRealTimeListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    playRealTimeListener.onUpdateNetworkDelay(delay);
                }
            });
        }

        if (statistics != null) {
            statistics.setNetworkDelay(delay);
        }
    }

    @Override
    public void onPlayPropertyChanged(final String key, final int value1, final int value2) {
        if (playPropertyListener != null) {

            // Each known key maps to one listener method; unknown keys are ignored.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (key) {
                        case "quality":
                            playPropertyListener.onQualityLevelChanged(value1);
                            break;
                        case "fps":
                            playPropertyListener.onFpsChanged(value1);
                            break;
                        case "bitrate":
                            playPropertyListener.onBitrateChanged(value1);
                            break;
                        case "resolution":
                            // A resolution change that carries both dimensions also resizes the
                            // touch target and decoder, and since this runs inside the posted task
                            // it only happens when a property listener is set.
                            if (value1 != 0 && value2 != 0) {
                                onUpdateVideoSize(value1,value2);
                            }
                            playPropertyListener.onResolutionLevelChanged(value1, value2);
                            break;
                        case "encodeType":
                            playPropertyListener.onEncodeTypeChanged(value1);
                            break;
                        case "maxIdr":
                            playPropertyListener.onMaxIdrChanged(value1);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onCapTypeChanged(int capType) {
        // Stored for touch mapping and later orientation updates; the fragment only sees it at the
        // next updateOrientation call.
        this.capType = capType;
    }

    @Override
    public void onFirstFrameDrew() {
        // The first call in a session reports the first frame; any later call is taken as a
        // reconnect that succeeded, which resets retryCount to 0.
        if (!firstFrameDrawn) {
            LOG.info("play onFirstFrameDrew");
            firstFrameDrawn = true;

            if (playListener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playListener.onFirstFrameDrew();
                    }
                });
            }

            if (statistics != null) {
                statistics.setFirstFrameTime(formatNow());
            }
        } else {
            LOG.info("play reconnect success, retry count = " + retryCount);
            retryCount = 0;

            if (playListener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playListener.onPlayReconnectSuccess();
                    }
                });
            }

            if (statistics != null) {
                statistics.onReconnectSuccess();
            }
        }

    }


    // ---------------------------------------
    // Touch Event Capture
    // ---------------------------------------

    public final Point screenSize = new Point(720, 1280); // default size

    public final int[] touchXs = new int[10];
    public final int[] touchYs = new int[10];
    public final float[] touchPressures = new float[10];
    public long lastTouchTime;

    @Override
    public void onKeyDown(int key, KeyEvent event) {
    }

    @Override
    public void onKeyUp(int key, KeyEvent event) {
    }

    @Override
    public void onTouchEvent(int viewWidth, int viewHeight, MotionEvent event) {
        if (!enablePlay) {
            return;
        }
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }
        if (event == null) {
            return;
        }

        // Touches are mapped into the stream's video size, not the view's size.
        final int vw = screenSize.x;
        final int vh = screenSize.y;

        int actionCode = event.getAction() & MotionEvent.ACTION_MASK;

        // At most 10 pointers are read, matching the length of the reused arrays.
        int count = Math.min(event.getPointerCount(), 10);
        for (int i = 0; i < count; i++) {
            float x = event.getX(i);
            float y = event.getY(i);

            float xRatio = x / viewWidth;
            float yRatio = y / viewHeight;

            // With a 360x640 view and 720x1280 video, a touch at (180, 320) has ratios 0.5 and 0.5
            // and maps to (360, 640).
            if (viewWidth < viewHeight) {
                touchXs[i] = (int) (vw * xRatio);
                touchYs[i] = (int) (vh * yRatio);
            } else {
                // Landscape view: rotate the touch position
                touchXs[i] = (int) (vw * (1 - yRatio));
                // With a 640x360 view and 720x1280 video, a touch at (160, 90) has ratios 0.25 and
                // 0.25 and maps to x = 720 * 0.75 = 540, y = 1280 * 0.25 = 320.
                touchYs[i] = (int) (vh * xRatio);

                // capType 1 redoes the mapping with width and height swapped, so the same touch
                // gives x = 1280 * 0.75 = 960, y = 720 * 0.25 = 180; capType 0 and any other value
                // keep the rotated result.
                switch (capType) {
                    case 0:
                        break;
                    case 1:
                        // 交换xy
                        touchXs[i] = (int) (vh * (1 - yRatio));
                        touchYs[i] = (int) (vw * xRatio);
                        break;
                    default:
                        break;
                }
            }

            touchPressures[i] = event.getPressure(i);
        }

        boolean moveEvent = false;

        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Down events use native action 0 and carry the positions of all current pointers.
                dispatchTouch(0, count, touchXs, touchYs, touchPressures);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // When the last pointer leaves, the used slots are marked -1 and action 1 is sent
                // with a count of 0.
                Arrays.fill(touchXs, 0, count, -1);
                Arrays.fill(touchYs, 0, count, -1);
                Arrays.fill(touchPressures, 0, count, -1);
                dispatchTouch(1, 0, touchXs, touchYs, touchPressures);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Only the lifted pointer's slot is marked -1, while count still includes that
                // slot.
                int cancelIndex = event.getActionIndex();
                if (cancelIndex >= 0 && cancelIndex < count) {
                    touchXs[cancelIndex] = -1;
                    touchYs[cancelIndex] = -1;
                    touchPressures[cancelIndex] = -1;
                }
                dispatchTouch(1, count, touchXs, touchYs, touchPressures);
                break;

            case MotionEvent.ACTION_MOVE:
                moveEvent = true;
                break;
            default:
                break;
        }

        if (moveEvent) {
            // Moves are throttled to one per 8 ms: with lastTouchTime starting at 0 the first move
            // is sent, and moves at 0, 5 and 9 ms send those at 0 and 9.
            if (System.currentTimeMillis() - lastTouchTime >= 8) {
                dispatchTouch(2, count, touchXs, touchYs, touchPressures);
                lastTouchTime = System.currentTimeMillis();
            }
        }

    }

    private boolean dispatchTouch(int action, int count, int[] x, int[] y, float[] pressure) {
        // Touches are dropped unless play is enabled and a session is running.
        if (!enablePlay) {
            return false;
        }
        if (!playing) {
            return false;
        }

        boolean ret = nativePlayer.sendTouchEvent(action, count, x, y, pressure);
        return ret;
    }

    /**
     * Version of this Java layer, separate from the native library's version returned by
     * soVersionCode.
     */
    public static int versionCode() {
        return 14;
    }

    public static String versionName() {
        return "1.0.26";
    }

    /**
     * Returns an empty string when the native call throws an Exception.
     */
    public static String soVersionName() {
        return NativePlayer.versionName();
    }

    /**
     * Returns -1 when the native call throws an Exception.
     */
    public static int soVersionCode() {
        return NativePlayer.versionCode();
    }

}
