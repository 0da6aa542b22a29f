/*
 * Wraps a play engine that is loaded at runtime and runs a cloud play session around it. A start
 * request runs as a StartPlayTask network task; on success its response fills the session fields
 * and picks a PlayConfig, the engine is started, and a one-second tick on the main looper begins.
 * Each minute the tick sends a renew request, and at chosen play minutes it sends a play log.
 * Engine callbacks reach this class through reflection proxies that invoke routes to the listener
 * methods here, which pass them on to app listeners and the event reporter. Stop and unbind send
 * the final log once, then run disconnect or unbind tasks whose results come back by matching task
 * identity.
 */
package com.caldalor.player.playinterface;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.caldalor.player.core.IPlayEngine;
import com.caldalor.player.core.PlayCallback;
import com.caldalor.player.core.PlayStatistics;
import com.caldalor.player.core.SWPlayProperty;
import com.caldalor.player.playinterface.model.LogEntry;
import com.caldalor.player.playinterface.model.LogRecord;
import com.caldalor.player.playinterface.model.PlayConfig;
import com.caldalor.player.playinterface.model.PlayLogDetail;
import com.caldalor.player.playinterface.model.PlayQueueInfo;
import com.caldalor.player.playinterface.task.BindTask;
import com.caldalor.player.playinterface.task.DisconnectTask;
import com.caldalor.player.playinterface.task.NetworkTask;
import com.caldalor.player.playinterface.task.NetworkTask.NetworkListener;
import com.caldalor.player.playinterface.task.RenewTask;
import com.caldalor.player.playinterface.task.SendLogTask;
import com.caldalor.player.playinterface.task.StartPlayTask;
import com.caldalor.player.playinterface.task.UnbindTask;
import com.caldalor.player.playinterface.util.DeviceInfo;
import com.caldalor.player.playinterface.util.NetUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One object serves both as the InvocationHandler behind the engine's listener proxies and as the
 * target those proxies forward to, so its callback method signatures must match the engine
 * interfaces.
 */
public class SWPlayer implements
        IPlayCallback.IPlayListener,
        IPlayCallback.IPlayPropertyChangedListener,
        IPlayCallback.IPlayRealTimeListener,
        ISWPlayer,
        NetworkListener,
        InvocationHandler {

    public static final Logger LOGGER = Logger.create(SWPlayer.class.getSimpleName());

    public static final long TIME_MINUTE = 60 * 1000L;
    public static final long TIME_SECOND = 1000L;
    /**
     * Static and bound to the main looper, so removeCallbacksAndMessages(null) in stopPlay and
     * unbindDevice clears callbacks that any instance posted through it.
     */
    public static Handler sHandler = new Handler(Looper.getMainLooper());

    public Context appContext;

    /**
     * Receives lifecycle, error and reconnect events; setEnableStatistic switches it together with
     * the engine's statistics.
     */
    public PlayEventReporter eventLogger;
    /**
     * Holds the count from the latest reconnect start so the success report can include it; reset
     * to 0 after each success.
     */
    public int lastReconnectCount;
    /**
     * Set just before an unbind task starts and not cleared on failure, so a second unbindDevice
     * call gets an immediate "repeat disconnect" error.
     */
    public boolean unbindSent = false;
    /**
     * Set before a disconnect task starts and cleared again in onNetworkError, so a failed
     * disconnect can be retried.
     */
    public boolean disconnectSent = false;

    /**
     * Created reflectively in the constructor; every playback, key and property call is passed on
     * to it.
     */
    public IPlayEngine engine;
    /**
     * A new instance is made for each request, and onNetworkSuccess/onNetworkError compare against
     * this reference to tell which request finished.
     */
    public StartPlayTask startTask;
    public PlayTimer playTimer;
    public UnbindTask unbindTask;
    public BindTask bindTask;
    public RenewTask renewTask;
    public DisconnectTask disconnectTask;

    /**
     * App listeners may be null; every forward checks for null first.
     */
    public IPlayCallback.IPlayListener playListener;
    public IPlayCallback.IPlayRealTimeListener realTimeListener;
    public IPlayCallback.IPlayPropertyChangedListener propertyListener;
    public IPlayCallback.IPlayTimeListener timeListener;
    public IPlayCallback.IUnbindDeviceListener unbindListener;
    public IPlayCallback.IBindDeviceListener bindListener;
    public IPlayCallback.IDisconnectDeviceListener disconnectListener;
    /**
     * Comes from the start response and is searched by play level in changePlayLevel,
     * findDefaultConfig and findHighConfig.
     */
    public List<PlayConfig> playConfigList;

    /**
     * The 600 default holds until a start response overwrites it. invoke passes this value to
     * onPlayStarted as its time argument.
     */
    public int keepAliveSeconds = 600;
    public int renewTipsTime = 0;
    public int renewKeepTime = 0;

    /**
     * Null until the start task succeeds; disconnectDevice and unbindDevice report an error
     * instead of sending a request while it is null.
     */
    public String playId;
    public String padCode;
    public boolean vipPlay;
    /**
     * Only filled when a start request fails while queueing is enabled.
     */
    public PlayQueueInfo queueInfo;
    public String accountToken;
    public String deviceToken;
    /**
     * The tokens and extra params are kept from the request so onNetworkSuccess can hand them to
     * the engine's startPlay.
     */
    public Map<String, String> extraParams;
    public boolean enableQueue = false;

    /**
     * Set by the config search methods and by changePlayLevel; a failed default or high search
     * leaves 0, which equals PLAY_LEVEL_NONE.
     */
    public int currentPlayLevel;
    /**
     * -1 means no first frame yet. onPlayStarted sets it to 0 and each tick adds 1, so stopping
     * before the first frame logs a duration of -1.
     */
    public int playSeconds = -1;
    /**
     * Play minutes at which reportRenewTime sends a log; replaced only when the start response
     * carries a non-null array.
     */
    public int[] renewMinuteOptions = new int[]{15, 30, 60, 120};
    /**
     * Milliseconds gathered by tickRunnable toward the next one-minute renew request.
     */
    public long elapsedMillis;

    public static final int PLAY_LEVEL_NONE = 0;
    public static final int PLAY_LEVEL_HIGH = 1;
    public static final int PLAY_LEVEL_MIDDLE = 2;
    public static final int PLAY_LEVEL_LOW = 3;

    public static final int UNBIND_REASON_EXIT_BY_UNKUOWN = -1;
    public static final int UNBIND_REASON_EXIT_BY_USER = 0;
    public static final int UNBIND_REASON_EXIT_BY_ERROR = 1;
    public static final int UNBIND_REASON_EXIT_BY_TIME_OVER = 2;

    public static final int UNBIND_TYPE_CLOUD_GAME_TIME_OVER = 0;

    /**
     * firstFrameDrawn decides which error report onPlayError sends, playStopped makes the final
     * log and stop event happen once, and playReady is passed along with start errors.
     */
    public boolean firstFrameDrawn = false;
    public boolean playStopped = false;
    public boolean playReady = false;

    /**
     * The engine class comes from SWPlayLoader and is built with its no-argument constructor.
     * Errors such as linkage failures are wrapped as well as exceptions, so callers see a single
     * SWPlayException.
     */
    public SWPlayer() throws SWPlayException {
        try {
            Class<?> playEngineClass = SWPlayLoader.get().engineClass;
            engine = (IPlayEngine) playEngineClass.newInstance();
            eventLogger = new PlayEventReporter();
        } catch (Exception e) {
            throw new SWPlayException(e);
        } catch (Error e) {
            throw new SWPlayException(e);
        }
    }

    public String getPadCode() {
        return padCode;
    }

    public String getPlayId() {
        return playId;
    }

    public boolean hasQueueInfo() {
        return queueInfo != null;
    }

    public PlayQueueInfo getPlayQueueInfo() {
        return queueInfo;
    }

    /**
     * 设置是否排队
     *
     * @param enable
     */
    public void setEnableQueue(boolean enable) {
        // Read when startPlayTask builds the StartPlayTask, so it only affects requests made after
        // it is set.
        this.enableQueue = enable;
    }

    /**
     * 通过ImgId开始游戏
     *
     * @param context
     * @param imgId
     */
    public boolean startPlay(Context context, String imgId) {
        return startPlay(context, imgId, null);
    }

    /**
     * 通过ImgId开始游戏
     *
     * @param context
     * @param imgId
     * @param additionParams
     */
    public boolean startPlay(Context context, String imgId, String additionParams) {
        // Each public start overload ends in startPlayTask and passes null for the image, app, pad
        // or bind id slots it does not use.
        return startPlayTask(context, imgId, null, null, null, null, additionParams, null, null);
    }

    /**
     * 通过游戏ID开始游戏
     *
     * @param context
     * @param appId
     * @param additionParams
     */
    public boolean startPlayApp(Context context, String appId, String additionParams) {
        return startPlayTask(context, null, appId, null, null, null, additionParams, null, null);
    }

    /**
     * 通过绑定ID开始游戏
     * @param context
     * @param playBindId
     * @return
     */
    public boolean startPlayByBindId(Context context, String playBindId) {
        return startPlayTask(context, null, null, null, null, null, null, null, playBindId);
    }

    /**
     * 开始Pad游戏
     * @param context
     * @param padCode
     * @return
     */
    public boolean startPlayPad(Context context, String padCode) throws IllegalArgumentException {
        return startPlayPad(context, padCode, null, null, null, null, null);
    }

    /**
     * 通过ImgId开始游戏
     *
     * @param context
     * @param imgId
     * @param deviceToken
     * @param accountToken
     * @param extraParams
     */
    public boolean startPlay(Context context, String imgId, String deviceToken, String accountToken, Map<String, String> extraParams) {
        return startPlayTask(context, imgId, null, deviceToken, accountToken, extraParams, null, null, null);
    }

    /**
     * 设置是否启用统计功能
     *
     * @param enable
     */
    public void setEnableStatistic(boolean enable) {
        // Switches both the engine's statistics and the event reporter, so play logs and events
        // stay in step.
        engine.enableStatistic(enable);
        eventLogger.setEnable(enable);
    }

    /**
     * 设置是否处于灰度模式
     */
    public void setGrayMode(boolean grayMode) {
        engine.setGrayMode(grayMode);
    }

    /**
     * 判断是否处于灰度模式
     *
     * @return true表示处于灰度模式，false表示不处于灰度模式
     */
    public boolean isGrayMode() {
        return engine.isGrayMode();
    }

    /**
     * 获取日志对象
     *
     * @return
     */
    public static Logger getLogger() {
        return LOGGER;
    }

    @Override
    public boolean startPlay(String imgId, String message, SWPlayerProperty properties) {
        // Null tokens and extra params make the full overload pick the engine's shorter startPlay.
        return startPlay(imgId, message, null, null, null, properties);
    }

    /**
     * 启动游戏
     *
     * @param imgId         游戏ID
     * @param message
     * @param deviceToken
     * @param accountToken
     * @param extraParams
     * @param properties
     */
    @Override
    public boolean startPlay(String imgId, String message, String deviceToken, String accountToken, Map<String, String> extraParams, SWPlayerProperty properties) {
        // Copies the caller's settings into the engine's own property type; properties is read
        // directly, so it must not be null.
        SWPlayProperty newProperties = new SWPlayProperty();
        newProperties.setQualityLevel(properties.getQualityLevel());
        newProperties.setEncodeType(properties.getEncodeType());
        newProperties.setResolutionLevel(properties.getResolutionLevel());
        newProperties.setEnableAudio(properties.isEnableAudio());
        newProperties.setBitrate(properties.getBitrate());
        newProperties.setFps(properties.getFps());
        newProperties.setMaxIdr(properties.getMaxIdr());
        newProperties.setEnableAVDetail(properties.isEnableAVDetail());
        newProperties.setEnableShowDelay(properties.isEnableShowDelay());
        // The short engine overload is used only when all three of tokens and extra params are
        // null; if any is set, the full overload gets all three.
        if (deviceToken == null && accountToken == null && extraParams == null) {
            return engine.startPlay(imgId, message, newProperties);
        } else {
            return engine.startPlay(imgId, message, deviceToken, accountToken, extraParams, newProperties);
        }
    }

    /**
     * 开始游戏拨打
     * @param context
     * @param appId
     * @param deviceToken
     * @param accountToken
     * @param extraParams
     * @param additionParams
     * @return
     */
    public boolean startPlayApp(Context context, String appId, String deviceToken, String accountToken, Map<String, String> extraParams, String additionParams) {
        return startPlayTask(context, null, appId, deviceToken, accountToken, extraParams, additionParams, null, null);
    }

    /**
     * 开始拨打Pad游戏
     * @param context
     * @param padCode
     * @param imgId
     * @param deviceToken
     * @param accountToken
     * @param extraParams
     * @param additionParams
     * @return
     */
    public boolean startPlayPad(Context context, String padCode, String imgId, String deviceToken, String accountToken, Map<String, String> extraParams, String additionParams) throws IllegalArgumentException {
        // TextUtils.isEmpty rejects both null and "", and the throw happens before any session
        // field changes.
        if (TextUtils.isEmpty(padCode)) {
            throw new IllegalArgumentException("padCode can not be empty");
        }
        return startPlayTask(context, imgId, null, deviceToken, accountToken, extraParams, additionParams, padCode, null);
    }

    /**
     * 开始游戏
     *
     * @param context
     * @param imgId          镜像ID
     * @param appId          游戏ID
     * @param deviceToken
     * @param accountToken
     * @param extraParams
     * @param additionParams 附加参数
     * @return true 拨打任务设置成功，false 拨打任务失败
     */
    private boolean startPlayTask(Context context, String imgId, String appId, String deviceToken, String accountToken, Map<String, String> extraParams, String additionParams, String padCode, String playBindId) {
        // A new request is refused while the previous start task is still RUNNING; a finished task
        // does not block it.
        if (startTask != null && startTask.getStatus() == AsyncTask.Status.RUNNING) {
            return false;
        }
        if (context == null) {
            return false;
        }
        // The application context is kept for later tasks, logs and reports so they do not hold a
        // short-lived activity context.
        appContext = context.getApplicationContext();
        this.deviceToken = deviceToken;
        this.accountToken = accountToken;
        this.extraParams = extraParams;
        startTask = new StartPlayTask(imgId, appId, enableQueue, additionParams, padCode, playBindId);
        startTask.setListener(this);
        startTask.start(context);
        // Returning true only means the request task was launched; the outcome arrives later
        // through onNetworkSuccess or onNetworkError.
        eventLogger.reportEvent(appContext, PlayEventReporter.EVENT_REQUEST_PLAY);
        return true;
    }

    /**
     * 绑定设备
     *
     * @param context
     * @param deviceId
     * @param packageName
     * @param bindType
     */
    public boolean bindDeviceByPackage(Context context, String deviceId, String packageName, int bindType) {
        return bindDevice(context, deviceId, null, packageName, bindType);
    }

    /**
     * 绑定设备
     * @param context
     * @param deviceId
     * @param bindId
     * @param bindType
     * @return
     */
    public boolean bindDeviceById(Context context, String deviceId, String bindId, int bindType) {
        return bindDevice(context, deviceId, bindId, null, bindType);
    }

    /**
     * Uses the same guard as startPlayTask; the bind result reaches bindListener from the bindTask
     * branches of the network callbacks.
     */
    private boolean bindDevice(Context context, String deviceId, String bindId, String bindPackage, int bindType) {
        if (bindTask != null && bindTask.getStatus() == AsyncTask.Status.RUNNING) {
            LOGGER.debug("bindDeviceTask is running");
            return false;
        }
        if (context == null) {
            LOGGER.debug("context is null");
            return false;
        }
        appContext = context.getApplicationContext();
        bindTask = new BindTask(deviceId, bindId, bindPackage, bindType);
        bindTask.setListener(this);
        bindTask.start(context);
        return true;
    }

    public void play() {
        setEnablePlay(true);
    }

    public void setEnablePlay(boolean enablePlay) {
        engine.setEnablePlay(enablePlay);
    }

    @Override
    public Fragment getFragment() {
        return engine.getFragment();
    }

    /**
     * Keeps the app listener and gives the engine a dynamic proxy of the listener interface loaded
     * by SWPlayLoader. Each engine callback on that proxy goes through invoke to the same-named
     * method here.
     */
    @Override
    public void setPlayListener(IPlayCallback.IPlayListener listener) {
        this.playListener = listener;
        Class<?> playListenerClass = SWPlayLoader.get().playListenerClass;
        Object playListener = Proxy.newProxyInstance(playListenerClass.getClassLoader(), new Class[]{playListenerClass}, this);
        engine.setPlayListener((PlayCallback.PlayListener) playListener);
    }

    @Override
    public void setPlayRealTimeListener(IPlayCallback.IPlayRealTimeListener listener) {
        this.realTimeListener = listener;
        // The real-time proxy works like the play listener proxy; its calls end in
        // onUpdateNetworkDelay and onUpdateAVDetail.
        Class<?> listenerClass = SWPlayLoader.get().realTimeListenerClass;
        Object listener_sdk = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass}, this);
        engine.setPlayRealTimeListener((PlayCallback.PlayRealTimeListener) listener_sdk);
    }

    @Override
    public void setPlayPropertyChangedListener(IPlayCallback.IPlayPropertyChangedListener listener) {
        this.propertyListener = listener;
        // The property proxy's calls end in the on...Changed methods below, which pass them on to
        // propertyListener.
        Class<?> listenerClass = SWPlayLoader.get().propertyChangedListenerClass;
        Object listener_sdk = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass}, this);
        engine.setPlayPropertyChangedListener((PlayCallback.PlayPropertyChangedListener) listener_sdk);
    }

    /**
     * Removing before posting keeps at most one pending tick. tickRunnable calls this again at its
     * end, so the ticks repeat each second until the handler is cleared.
     */
    private void scheduleTick() {
        sHandler.removeCallbacks(tickRunnable);
        sHandler.postDelayed(tickRunnable, TIME_SECOND);
    }

    /**
     * Every run adds 1000 ms; on the 60th run elapsedMillis reaches 60000, renewPlay fires and the
     * count restarts from 0.
     */
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            elapsedMillis += TIME_SECOND;
            if (elapsedMillis >= TIME_MINUTE) {
                renewPlay();
                elapsedMillis = 0;
            }
            if (playSeconds != -1) {
                playSeconds++;
            }
            // On each whole minute, playSeconds is turned into minutes and compared with
            // renewMinuteOptions. With the defaults {15, 30, 60, 120}, a play log goes out after
            // 15, 30, 60 or 120 minutes of play. The pre-start value -1 is never compared.
            if (playSeconds > 0 && playSeconds % 60 == 0) {
                reportRenewTime(playSeconds / 60);
            }
            scheduleTick();
        }
    };

    public void setPlayTimeListener(IPlayCallback.IPlayTimeListener listener) {
        this.timeListener = listener;
    }

    public void setBindDeviceListener(IPlayCallback.IBindDeviceListener listener) {
        this.bindListener = listener;
    }

    /**
     * Takes the first non-null config whose level matches and applies its fps, resolution and
     * bitrate through the engine. Returns false and leaves currentPlayLevel unchanged when the
     * list is empty or no level matches.
     */
    public boolean changePlayLevel(int playLevel) {
        if (playConfigList == null || playConfigList.size() == 0) {
            LOGGER.debug("changePlayLevel error: playConfigList is empty");
            return false;
        }
        for (int i = 0; i < playConfigList.size(); i++) {
            PlayConfig config = playConfigList.get(i);
            if (config == null) {
                continue;
            }
            if (config.getPlayLevel() == playLevel) {
                setFps(config.getFps());
                setResolution(config.getResolution());
                setBitrate(config.getBitrate());
                currentPlayLevel = playLevel;
                LOGGER.debug("changePlayLevel success playLevel " + playLevel);
                return true;
            }
        }
        LOGGER.debug("changePlayLevel error: not find playLevel " + playLevel);
        return false;
    }

    public int getCurrentPlayLevel() {
        return currentPlayLevel;
    }

    public boolean isVipPlay() {
        return vipPlay;
    }

    @Override
    public void stopPlay(IPlayCallback.IDisconnectDeviceListener disconnectListener) {
        // The engine is stopped and the handler cleared first, so no tick or renew runs while the
        // final log is sent and the disconnect goes out.
        engine.stopPlay();
        if (playTimer != null) {
            playTimer.cancel();
        }
        sHandler.removeCallbacksAndMessages(null);
        // With the playStopped guard, a later stopPlay or unbindDevice call does not send a second
        // final log or stop event.
        if (!playStopped) {
            sendPlayLog(appContext, playSeconds);
            eventLogger.reportEvent(appContext, PlayEventReporter.EVENT_STOP_PLAY);
        }
        playStopped = true;
        // The listener is stored before disconnectDevice runs, because that method may report
        // errors to it at once.
        this.disconnectListener = disconnectListener;
        disconnectDevice();
    }

    /**
     * Runs the same teardown as stopPlay, then sends an unbind request instead of a disconnect.
     * Errors for a missing playId or a repeated call reach the listener at once with code -1.
     */
    public void unbindDevice(IPlayCallback.IUnbindDeviceListener unbindListener) {
        LOGGER.info("unbindDevice playId:" + playId);
        engine.stopPlay();
        if (playTimer != null) {
            playTimer.cancel();
        }
        sHandler.removeCallbacksAndMessages(null);
        if (!playStopped) {
            sendPlayLog(appContext, playSeconds);
            eventLogger.reportEvent(appContext, PlayEventReporter.EVENT_STOP_PLAY);
        }
        playStopped = true;
        this.unbindListener = unbindListener;
        if (this.playId == null) {
            if (this.unbindListener != null) {
                this.unbindListener.onUnbindDeviceError(-1, "playId is null");
            }
            return;
        }
        if (unbindSent) {
            if (this.unbindListener != null) {
                this.unbindListener.onUnbindDeviceError(-1, "repeat disconnect");
            }
            return;
        }
        unbindSent = true;
        unbindTask = new UnbindTask(this.playId);
        unbindTask.setListener(this);
        unbindTask.start(appContext);
    }

    /**
     * Each call replaces renewTask, so only the latest renew request is matched in
     * onNetworkSuccess.
     */
    private void renewPlay() {
        renewTask = new RenewTask(this.playId);
        renewTask.setListener(this);
        renewTask.start(appContext);
    }

    /**
     * Reports a missing playId or an already-sent disconnect to disconnectListener with code -1
     * and sends nothing in those cases.
     */
    private void disconnectDevice() {
        LOGGER.info("doDisconnectIfNeed playId:" + this.playId + " send:" + disconnectSent);
        if (this.playId == null) {
            if (this.disconnectListener != null) {
                this.disconnectListener.onDisconnectDeviceError(-1, "playId is null");
            }
            return;
        }
        if (disconnectSent) {
            if (this.disconnectListener != null) {
                this.disconnectListener.onDisconnectDeviceError(-1, "repeat disconnect");
            }
            return;
        }
        disconnectSent = true;
        disconnectTask = new DisconnectTask(this.playId);
        disconnectTask.setListener(this);
        disconnectTask.start(appContext);
    }

    /**
     * Returns the first non-null config flagged as default and sets currentPlayLevel from it as a
     * side effect; returns null and sets 0 when none is flagged.
     */
    private PlayConfig findDefaultConfig() {
        if (playConfigList == null || playConfigList.size() == 0) {
            return null;
        }
        for (int i = 0; i < playConfigList.size(); i++) {
            PlayConfig config = playConfigList.get(i);
            if (config == null) {
                continue;
            }
            if (config.isDefault()) {
                currentPlayLevel = config.getPlayLevel();
                return config;
            }
        }
        currentPlayLevel = 0;
        return null;
    }

    /**
     * Same search as findDefaultConfig but matches PLAY_LEVEL_HIGH; used for VIP sessions.
     */
    private PlayConfig findHighConfig() {
        if (playConfigList == null || playConfigList.size() == 0) {
            return null;
        }
        for (int i = 0; i < playConfigList.size(); i++) {
            PlayConfig config = playConfigList.get(i);
            if (config == null) {
                continue;
            }
            if (config.getPlayLevel() == PLAY_LEVEL_HIGH) {
                currentPlayLevel = config.getPlayLevel();
                return config;
            }
        }
        currentPlayLevel = 0;
        return null;
    }

    @Override
    public void sendBackKeyEvent() {
        engine.sendBackKeyEvent();
    }

    @Override
    public void sendMenuKeyEvent() {
        engine.sendMenuKeyEvent();
    }

    @Override
    public void sendHomeKeyEvent() {
        engine.sendHomeKeyEvent();
    }

    @Override
    public void setResolution(int resolution) {
        // setResolution, setFps and setBitrate are also what changePlayLevel calls to apply a
        // config.
        engine.setResolution(resolution);
    }

    @Override
    public void setQuality(int quality) {
        engine.setQuality(quality);
    }

    @Override
    public void setFps(int fps) {
        engine.setFps(fps);
    }

    @Override
    public void setBitrate(int bitRate) {
        engine.setBitrate(bitRate);
    }

    /**
     * Reached through invoke when the engine reports its first frame, with keepAliveSeconds as the
     * time. Setting playSeconds to 0 starts the play-time count used by the renew logs.
     */
    @Override
    public void onPlayStarted(int time) {
        if (playListener != null) {
            playListener.onPlayStarted(time);
        }
        firstFrameDrawn = true;
        playSeconds = 0;
        eventLogger.reportEvent(appContext, PlayEventReporter.EVENT_FIRST_FRAME);
    }

    /**
     * Also called from inside this class for a failed start request and a failed engine start,
     * with -1 in the slots that have no value.
     */
    @Override
    public void onPlayError(int errCode, int nativeErrType, int nativeErrCode, String errMessage) {
        // Errors after the first frame count as play errors; errors before it are start errors
        // that carry whether ready was reached.
        if (firstFrameDrawn) {
            eventLogger.reportPlayError(appContext, errCode, nativeErrType, nativeErrCode, errMessage);
        } else {
            eventLogger.reportStartError(appContext, playReady, errCode, nativeErrType, nativeErrCode, errMessage);
        }
        if (playListener != null) {
            playListener.onPlayError(errCode, nativeErrType, nativeErrCode, errMessage);
        }
        if (playTimer != null) {
            playTimer.cancel();
        }
    }

    @Override
    public void onPlayReady(boolean ready) {
        if (playListener != null) {
            playListener.onPlayReady(ready);
        }
        // Set whenever the callback arrives, whatever value ready has.
        playReady = true;
    }

    @Override
    public void onPlayReconnectStart(int count, int errCode, int nativeErrType, int nativeErrCode, String errMessage) {
        if (playListener != null) {
            playListener.onPlayReconnectStart(count, errCode, nativeErrType, nativeErrCode, errMessage);
        }
        lastReconnectCount = count;
        // The count is also kept in lastReconnectCount so the success report can say how many
        // attempts it took.
        eventLogger.reportReconnectStart(appContext, count, errCode, nativeErrType, nativeErrCode, errMessage);
    }

    @Override
    public void onPlayReconnectSuccess() {
        if (playListener != null) {
            playListener.onPlayReconnectSuccess();
        }
        eventLogger.reportReconnectSuccess(appContext, lastReconnectCount);
        lastReconnectCount = 0;
    }

    @Override
    public void onUpdateNetworkDelay(int time) {
        // Real-time and property callbacks are only passed on to the app listeners; no state here
        // changes.
        if (realTimeListener != null) {
            realTimeListener.onUpdateNetworkDelay(time);
        }
    }

    @Override
    public void onUpdateAVDetail(int decodeTime, int renderTime, int bitrate, int fps) {
        if (realTimeListener != null) {
            realTimeListener.onUpdateAVDetail(decodeTime, renderTime, bitrate, fps);
        }
    }

    @Override
    public void onQualityLevelChanged(int quality) {
        if (propertyListener != null) {
            propertyListener.onQualityLevelChanged(quality);
        }
    }

    @Override
    public void onResolutionLevelChanged(int resolution, int auto) {
        if (propertyListener != null) {
            propertyListener.onResolutionLevelChanged(resolution, auto);
        }
    }

    @Override
    public void onFpsChanged(int fps) {
        if (propertyListener != null) {
            propertyListener.onFpsChanged(fps);
        }
    }

    @Override
    public void onBitrateChanged(int bitrate) {
        if (propertyListener != null) {
            propertyListener.onBitrateChanged(bitrate);
        }
    }

    @Override
    public void onEncodeTypeChanged(int encodeType) {
        if (propertyListener != null) {
            propertyListener.onEncodeTypeChanged(encodeType);
        }
    }

    @Override
    public void onMaxIdrChanged(int maxIdr) {
        if (propertyListener != null) {
            propertyListener.onMaxIdrChanged(maxIdr);
        }
    }

    public boolean isEnableQueue() {
        return enableQueue;
    }

    /**
     * Decides which request failed by comparing task identity with the stored task fields. A task
     * that matches none of them is only logged.
     */
    @Override
    public void onNetworkError(NetworkTask task, String errMessage) {
        LOGGER.debug("onNetworkError:" + task + " error:" + errMessage);
        if (task == startTask) {
            if (isEnableQueue()) {
                // Queue info is kept before onPlayError runs, so hasQueueInfo is already true when
                // the app listener gets the error.
                queueInfo = startTask.getQueueInfo();
            }
            // The task's error code is passed as the native code, and -1 fills the SDK code and
            // type.
            onPlayError(-1, -1, task.getErrorCode(), task.getErrorMessage());
        } else if (task == disconnectTask) {
            // Clearing the flag lets a later stopPlay send the disconnect again.
            disconnectSent = false;
            if (disconnectListener != null) {
                disconnectListener.onDisconnectDeviceError(task.getErrorCode(), task.getErrorMessage());
            }
            eventLogger.reportDisconnectError(appContext, task.getErrorCode(), task.getErrorMessage());
        } else if (task == unbindTask) {
            if (unbindListener != null) {
                unbindListener.onUnbindDeviceError(task.getErrorCode(), task.getErrorMessage());
            }
        } else if (task == bindTask) {
            if (bindListener != null) {
                bindListener.onBindDeviceError(task.getErrorCode(), task.getErrorMessage());
            }
        }
    }

    @Override
    public void onNetworkSuccess(NetworkTask task) {
        // The response is stored before the engine starts, so playId, padCode and the renew
        // settings are ready for the tick, the logs and stop or unbind.
        if (task == startTask) {
            playId = startTask.getPlayId();
            padCode = startTask.getPadCode();
            keepAliveSeconds = startTask.getKeepAliveSeconds();
            vipPlay = startTask.isVipPlay();
            renewTipsTime = startTask.getRenewTipsTime();
            renewKeepTime = startTask.getRenewKeepTime();
            // A null option array keeps the current array, which starts as the {15, 30, 60, 120}
            // default.
            if (startTask.getRenewMinuteOptions() != null) {
                renewMinuteOptions = startTask.getRenewMinuteOptions();
            }
            SWPlayerProperty properties = new SWPlayerProperty();
            playConfigList = startTask.getPlayConfigList();
            PlayConfig defaultConfig;
            // VIP sessions start at the high level and others at the flagged default. If neither
            // search finds a config, properties keeps SWPlayerProperty's own defaults.
            if (isVipPlay()) {
                defaultConfig = findHighConfig();
            } else {
                defaultConfig = findDefaultConfig();
            }
            if (defaultConfig != null) {
                properties.setResolutionLevel(defaultConfig.getResolution());
                properties.setBitrate(defaultConfig.getBitrate());
                properties.setFps(defaultConfig.getFps());
                properties.setEnableAudio(defaultConfig.isEnableAudio());
                properties.setEncodeType(defaultConfig.getEncodeType());
                properties.setMaxIdr(defaultConfig.getMaxIdr());
            }
            // This uses the interface startPlay overload, which turns the properties into the
            // engine type and chooses the engine overload from the saved tokens.
            boolean ret = startPlay(startTask.getImgId(), startTask.getMessage(), deviceToken, accountToken, extraParams, properties);
            if (!ret) {
                onPlayError(-1, -1, -1, "startPlay failed");
            }
            scheduleTick();
            // Play info is set before the success event so that event and all later reports carry
            // the session ids.
            eventLogger.setPlayInfo(playId, startTask.getImgId(), padCode, startTask.getMessage());
            eventLogger.reportEvent(appContext, PlayEventReporter.EVENT_REQUEST_SUCCESS);
        } else if (task == disconnectTask) {
            if (disconnectListener != null) {
                disconnectListener.onDisconnectDeviceSuccess();
            }
        } else if (task == renewTask) {
        } else if (task == unbindTask) {
            if (unbindListener != null) {
                unbindListener.onUnbindDeviceSuccess();
            }
        } else if (task == bindTask) {
            if (bindListener != null) {
                bindListener.onBindDeviceSuccess(bindTask.getBindResult());
            }
        }
    }

    /**
     * Sends a log only when the minute equals one of the options. With the defaults, minute 30
     * sends a log with playSeconds 1800, while minute 45 sends none.
     */
    private void reportRenewTime(int time) {
        if (renewMinuteOptions == null) {
            return;
        }
        for (int i = 0; i < renewMinuteOptions.length; i++) {
            int num = renewMinuteOptions[i];
            if (num == time) {
                sendPlayLog(appContext, playSeconds);
                return;
            }
        }
    }

    public int getRenewTipsTime() {
        return renewTipsTime;
    }

    public int getRenewKeepTime() {
        return renewKeepTime;
    }

    /**
     * Calls on any listener proxy come here. The engine's first-frame callback is renamed to
     * onPlayStarted; other calls go to the method declared on the runtime class with the same name
     * and parameter types. Failures, including a missing method or an exception from the target,
     * are logged and swallowed, and null is always returned.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            if ("onFirstFrameDrew".equals(method.getName())) {
                onPlayStarted(keepAliveSeconds);
            } else {
                Method localMethod = this.getClass().getDeclaredMethod(method.getName(), method.getParameterTypes());
                localMethod.invoke(this, args);
            }
        } catch (Throwable t) {
            LOGGER.error("invoke method " + method.getName() + " failed", t);
        }
        return null;
    }

    /**
     * A countdown timer with the same one-minute renew step as tickRunnable, and its own
     * elapsedMillis kept apart from the outer field. Each tick passes the remaining millis to
     * timeListener, and the end reports a timeout.
     */
    public class PlayTimer extends CountDownTimer {

        public long elapsedMillis;

        protected PlayTimer() {
            super(0, 0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            elapsedMillis += TIME_SECOND;
            if (elapsedMillis >= TIME_MINUTE) {
                elapsedMillis = 0;
                SWPlayer.this.renewPlay();
            }
            if (timeListener != null) {
                timeListener.onPlayTimeTick(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            SWPlayer.getLogger().info("PlayTimer time out");
            if (timeListener != null) {
                timeListener.onPlayTimeOut();
            }
        }
    }

    /**
     * Builds a one-record log from the engine's statistics plus device and network details and
     * sends it with SendLogTask. Nothing is sent when the engine or its statistics are null.
     * context is used directly, so it must not be null.
     */
    private void sendPlayLog(Context context, int playDuration) {
        if (engine == null) {
            return;
        }
        PlayStatistics statisticV2 = engine.getStatisticV2();
        if (statisticV2 == null) {
            return;
        }
        LOGGER.info("sendLogEvent playDuration: " + playDuration);
        List<LogRecord> data = new ArrayList<LogRecord>();
        PlayLogDetail detail = new PlayLogDetail();
        detail.setStatistic(statisticV2);
        detail.setPlayDuration(playDuration);
        detail.setPackageName(context.getPackageName());
        // Anything other than ORIENTATION_PORTRAIT, including an undefined value, is logged as
        // "landscape".
        detail.setOrientation(getOrientation() == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape");
        detail.setDeviceModel(DeviceInfo.getDeviceModel());
        detail.setDeviceBrand(DeviceInfo.getDeviceBrand());
        detail.setSystemVersion(DeviceInfo.getSystemVersion());
        detail.setDeviceId(DeviceInfo.getDeviceId(context));
        detail.setNetworkType(NetUtils.getNetworkType(context));
        LogRecord record = new LogEntry();
        record.setDetail(detail);
        data.add(record);
        SendLogTask logTask = new SendLogTask(data);
        logTask.start(context);
    }

    /**
     * Falls back to portrait when there is no fragment or when reading its resources throws, as
     * Fragment.getResources does when the fragment is not attached.
     */
    private int getOrientation() {
        if (engine == null || engine.getFragment() == null) {
            return Configuration.ORIENTATION_PORTRAIT;
        }
        try {
            return engine.getFragment().getResources().getConfiguration().orientation;
        } catch (Exception ignore) {
            return Configuration.ORIENTATION_PORTRAIT;
        }
    }
}
