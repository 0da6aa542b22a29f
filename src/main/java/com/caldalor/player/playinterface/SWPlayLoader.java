/*
 * Holds the SDK's global load state and drives the asynchronous loading of the play core. init
 * must succeed once before get() returns anything: it stores the credentials, and get() then
 * lazily creates the loader class that the static block found. load() either posts success at once
 * when the subclass reports isLoaded, or marks the loader RUNNING and starts a LoaderThread that
 * is given mainHandler. The handler's result messages fill the core class fields, invoke the
 * callback on the main thread, clear it and set FINISHED. The version getters consult SWPlayEngine
 * only after coreClass has been filled.
 */
package com.caldalor.player.playinterface;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.caldalor.player.core.CoreLog;
import com.caldalor.player.core.PlayCallback;
import com.caldalor.player.core.SWPlayEngine;

import java.util.Map;

/**
 * SDK load interface
 */
public abstract class SWPlayLoader {

    /**
     * Loading status
     */
    public enum Status {
        /**
         * The status starts as PENDING, becomes RUNNING in load() and becomes FINISHED when
         * mainHandler handles a result; the already-loaded path leaves it unchanged.
         */
        PENDING, RUNNING, FINISHED
    }

    /**
     * Loader callback
     */
    public interface LoaderCallback {
        /**
         * Load successfully
         */
        void onLoadSuccess();

        /**
         * Load failed
         * @param errCode Load failed error code
         * @param errMsg It's used to specify the reason of failed loading.
         */
        void onLoadError(int errCode, String errMsg);
    }

    public static final Logger logger = Logger.create("SWPlayLoader");

    /**
     * init sets appKey, appSecret, appChannel and uuid; token and extraCommonParams are set only
     * through their own setters.
     */
    public static String appKey;
    public static String appSecret;
    public static String appChannel;
    public static String uuid;
    public static String token;
    public static Map<String, Object> extraCommonParams;

    /**
     * get() creates this lazily, while getInstance() only reads it, so getInstance() returns null
     * until get() has run.
     */
    public static SWPlayLoader instance;
    public static Class loaderClass;
    public static boolean initialized;
    public static Handler mainHandler;

    /**
     * These stay null until a what-0 message fills them; the version getters test coreClass to see
     * whether loading succeeded.
     */
    public Class coreClass;
    public Class engineClass;
    public Class queueClass;
    public Class decoderClass;
    public Class rendererClass;
    public Class playListenerClass = PlayCallback.PlayListener.class;
    public Class realTimeListenerClass = PlayCallback.PlayRealTimeListener.class;
    public Class propertyChangedListenerClass = PlayCallback.PlayPropertyChangedListener.class;

    /**
     * Volatile because load() writes it on the caller's thread and the handler writes it on the
     * main thread.
     */
    public volatile Status status = Status.PENDING;
    public LoaderCallback callback;
    static {
        // load loaderClass
        String basePkg = SWPlayLoader.class.getPackage().getName();
        // The order sets the priority: DynamicLoader is tried only when NativeLoader cannot be
        // found. If neither is found, loaderClass stays null, and get() then catches the resulting
        // exception and returns null.
        String [] loaderNames = new String[] {".NativeLoader", ".DynamicLoader"};
        for (String name : loaderNames) {
            try {
                loaderClass = Class.forName(basePkg + name);
            } catch (Exception e) {
                logger.debug("loader " + name + " not found");
            }
            if (loaderClass != null) {
                break;
            }
        }
        logger.info("loaderClass:" + loaderClass);

        initialized = false;

        // Bound to the main looper, so load callbacks always run on the main thread whichever
        // thread sent the message.
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // The handler looks up the static instance instead of holding a loader. With no
                // instance it only logs and returns, so status and callback stay as they were.
                SWPlayLoader loader = SWPlayLoader.getInstance();
                if (null == loader) {
                    SWPlayLoader.getLogger().info("load error: loader is null");
                    return;
                }
                LoaderCallback callback = loader.callback;
                switch (msg.what) {
                    // Success: obj must be a Class array of at least five entries, ordered core,
                    // engine, queue, decoder, renderer. The core log listener is installed before
                    // the success callback.
                    case 0:
                        initCoreLog();
                        Class[] classes = (Class[]) msg.obj;
                        loader.coreClass = classes[0];
                        loader.engineClass = classes[1];
                        loader.queueClass = classes[2];
                        loader.decoderClass = classes[3];
                        loader.rendererClass = classes[4];
                        if (null != callback) {
                            callback.onLoadSuccess();
                        } else {
                            SWPlayLoader.getLogger().info("load success, but callback is null");
                        }
                        break;

                    // Failure: obj must be an Exception, and arg1 carries the error code passed to
                    // onLoadError along with the exception's message.
                    case 1:
                        Exception ex = (Exception) msg.obj;
                        ex.printStackTrace();
                        if (null != callback) {
                            callback.onLoadError(msg.arg1, ex.getMessage());
                        } else {
                            SWPlayLoader.getLogger().info("load error, and callback is null");
                        }
                        break;

                    default:
                        break;
                }
                // Runs after every message type, unknown ones included. It clears the callback so
                // that it fires at most once per load, and FINISHED lets a later load() start
                // again.
                loader.setListener(null);
                loader.status = Status.FINISHED;
            }
        };
    }

    /**
     * Reported by getPlayInterfaceVersionCode, next to the fixed name "1.0.0" from
     * getPlayInterfaceVersion.
     */
    private static final int PLAY_INTERFACE_VERSION_CODE = 1;

    /**
     * get loader
     * @return SWplayLoader, It must be used after init
     */
    public static SWPlayLoader get() {
        // This uses the same monitor as the static synchronized init, so it sees either a finished
        // init or none. If instantiation fails, it logs the stack trace and returns null, and the
        // next call tries again.
        synchronized (SWPlayLoader.class) {
            if (!initialized) {
                logger.warn("SWPlayerLoader not initialized. Please call init first");
                return null;
            }

            try {
                if (null == instance) {
                    instance = (SWPlayLoader) loaderClass.newInstance();
                }
                return instance;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    public static String getAppChannel() {
        return appChannel;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static Map<String, Object> getExtraCommonParams() {
        return extraCommonParams;
    }

    /**
     * Returns "" unless an instance exists and a successful load has set coreClass; an exception
     * from SWPlayEngine also leaves "". The three getters below follow the same pattern, with -1
     * as the numeric default.
     */
    public static String getPlayCoreVersion() {
        String coreVersion = "";
        SWPlayLoader loader = SWPlayLoader.getInstance();
        if (null != loader && null != loader.coreClass) {
            try {
                coreVersion = SWPlayEngine.versionName();
            } catch (Exception e) {
                // keep the default value
            }
        }

        return coreVersion;
    }

    public static int getPlayCoreVersionCode() {
        int coreVersionCode = -1;
        SWPlayLoader loader = SWPlayLoader.getInstance();
        if (null != loader && null != loader.coreClass) {
            try {
                coreVersionCode = SWPlayEngine.versionCode();
            } catch (Exception e) {
                // keep the default value
            }
        }

        return coreVersionCode;
    }

    /**
     * Reports the native library version through soVersionName, not the core version name.
     */
    public static String getPlaySdkVersion() {
        String soVersion = "";
        SWPlayLoader loader = SWPlayLoader.getInstance();
        if (null != loader && null != loader.coreClass) {
            try {
                soVersion = SWPlayEngine.soVersionName();
            } catch (Exception e) {
                // keep the default value
            }
        }

        return soVersion;
    }

    public static int getPlaySdkVersionCode() {
        int soVersionCode = -1;
        SWPlayLoader loader = SWPlayLoader.getInstance();
        if (null != loader && null != loader.coreClass) {
            try {
                soVersionCode = SWPlayEngine.soVersionCode();
            } catch (Exception e) {
                // keep the default value
            }
        }

        return soVersionCode;
    }

    public static String getPlayInterfaceVersion() {
        return "1.0.0";
    }

    public static int getPlayInterfaceVersionCode() {
        return PLAY_INTERFACE_VERSION_CODE;
    }

    public static String getToken() {
        return token;
    }

    public static String getUUID() {
        return uuid;
    }

    /**
     * Please ensure that the Init method is called once before using it
     *
     * @param appKey 开放平台生成的appKey
     * @param appSecret 开放平台生成的appSecret
     * @param appChannel distribution channels
     * @param tmpuuid device UUID
     * @return init successfully or not
     */
    public static synchronized boolean init(String appKey, String appSecret,
                                               String appChannel, String tmpuuid) {
        // A repeat call returns false and leaves the stored values unchanged. A null key or secret
        // throws before any field is written, so init can be retried; channel and uuid may be
        // null.
        if (initialized) {
            return false;
        }

        if (null == appKey) {
            throw new IllegalArgumentException("app key can not be null");
        }
        if (null == appSecret) {
            throw new IllegalArgumentException("app secret can not be null");
        }

        SWPlayLoader.appKey = appKey;
        SWPlayLoader.appSecret = appSecret;
        SWPlayLoader.appChannel = appChannel;
        SWPlayLoader.uuid = tmpuuid;

        // Set last, so get() never sees initialized as true with the credential fields still
        // unset.
        initialized = true;
        return true;
    }

    public static boolean initCoreLog() {
        return setupCoreLog();
    }

    /**
     * Forwards core log lines to android.util.Log.println with their own priority and tag; the
     * throwable argument is dropped. Returns false if setLogListener throws anything.
     */
    public static boolean setupCoreLog() {
        boolean res = false;
        try {
            CoreLog.setLogListener(new CoreLog.LogListener() {
                @Override
                public void onLog(int priority, String tag, String message, Throwable throwable) {
                    Log.println(priority, tag, message);
                }
            });

            res = true;
        } catch (Throwable t) {
            logger.info("failed to setup core log");
        }
        return res;
    }

    public static void setExtraCommonParams(Map<String, Object> extraCommonParams) {
        SWPlayLoader.extraCommonParams = extraCommonParams;
    }

    public static void setToken(String token) {
        SWPlayLoader.token = token;
    }

    /**
     * Neither checks initialization nor creates the loader, unlike get().
     */
    public static SWPlayLoader getInstance() {
        SWPlayLoader loader = SWPlayLoader.instance;
        return loader;
    }

    public static Logger getLogger() {
        return logger;
    }

    /**
     * Load
     *
     * @param context context
     */
    public void load(final Context context) {
        if (null == context) {
            throw new IllegalArgumentException("context can not be null");
        }

        // A second load() during a running load returns without any callback; the running load
        // invokes whatever callback is set when its result is handled.
        if (status == Status.RUNNING) {
            logger.info("invalid status when load " + status);
            return;
        }

        // Even when the library is already loaded, success is posted rather than called directly,
        // so the callback runs on the main thread after load() returns. The callback is then
        // cleared, and status is left as it was.
        if (isLoaded(context)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != callback) {
                        callback.onLoadSuccess();
                        callback = null;
                    } else {
                        logger.info("load success, but callback is null");
                    }
                }
            });
            return;
        }

        // Marked before the thread starts, so repeat calls are turned away until the handler sets
        // FINISHED.
        status = Status.RUNNING;
        LoaderThread lt = new LoaderThread(context, this);
        lt.setHandler(mainHandler);
        lt.start();
    }

    /**
     * Used to setting the debug mode and print logs
     *
     * @param mode debug mode or not
     */
    public void setDebugMode(boolean mode) {
        // One switch controls both the SDK Logger and the log flag in SWPlayerProperty.
        Logger.setEnabled(mode);
        SWPlayerProperty.setEnableLog(mode);
    }

    /**
     *
     * @param setListener Status callback of loading
     */
    public void setListener(LoaderCallback setListener) {
        // This must be set before load() if a result is wanted, because the field is cleared after
        // every delivered result.
        callback = setListener;
    }

    /**
     * test library has been loaded or not
     *
     * @param context context
     * @return loaded
     */
    public abstract boolean isLoaded(Context context);

    /**
     * do something before doLoad
     *
     * @param context context
     * @throws SWPlayException
     */
    public abstract void prepare(Context context) throws SWPlayException;

    /**
     * finish load
     */
    public abstract void finishLoad(Context context) throws SWPlayException;

    /**
     * do load
     *
     * @param context context
     * @throws SWPlayException
     */
    public abstract void doLoad(Context context) throws SWPlayException;
}
