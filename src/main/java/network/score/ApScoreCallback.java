/*
 * Receives score and preload-window changes through the ScoreCallback interface and passes the
 * preload changes on. One shared instance is created lazily. registerListener stores the single
 * PreloadListener that onPreLoadChange forwards to. reportPerf then queues a performance log event
 * with the new window and the current QOS readings. Score changes are only logged.
 */
package network.score;

import android.net.Network;

import bandwidth.BandwidthStats;

import com.alipay.mobile.common.transport.utils.TransportEnvUtil;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.RequestListener;
import com.alipay.mobile.common.transport.utils.TransportUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import perf.PerfLogEvent;
import perf.PerfLogger;

import preload.PreloadListener;

/**
 * 算分与预请求变化回调，预请求变化时通知监听并上报日志。
 */

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-mobilesdk-transport", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class ApScoreCallback implements ScoreCallback {

    public PreloadListener listener = null;

    //单例模式
    public static volatile ApScoreCallback instance = null;
    /**
     * Double-checked locking. The volatile field lets later calls skip the lock, and the second
     * null check inside the lock stops two racing threads from each creating an instance.
     */
    public static ApScoreCallback getInstance() {
        if (instance != null) {
            return instance;
        } else {
            synchronized (ApScoreCallback.class) {
                if (instance == null) {
                    instance = new ApScoreCallback();
                }
                return instance;
            }
        }
    }

    /**
     * 注册预请求回调
     */
    public void registerListener(PreloadListener listener) {
        LogCatUtil.info("APScoreCallback", "registerListener");
        // Replaces any earlier listener. Passing null stops forwarding, but the change is still
        // reported.
        this.listener = listener;
    }

    @Override
    public void onScoreChange(Network network, int score) {
        LogCatUtil.info("APScoreCallback", "onScoreChange, network= " + network.toString() + ",score= " + score);
    }

    @Override
    public void onPreLoadChange(boolean enable, int beforeEnter, int beforeExit) {
        LogCatUtil.info("APScoreCallback", "onPreLoadChange, enable= " + enable + ", beforeEnter= " + beforeEnter
                + ", beforeExit= " + beforeExit);
        // Both values must be positive. For example, beforeEnter 5 with beforeExit 0 returns here,
        // so neither the listener nor the log sees the change, whatever enable is.
        if (beforeEnter <= 0 || beforeExit <= 0) {
            return;
        }
        if (listener != null) {
            listener.onPreloadChange(beforeEnter, beforeExit);
        }
        reportPerf(enable, beforeEnter, beforeExit);
    }

    /**
     * 上报预请求日志
     */
    public final void reportPerf(final boolean enable, final int beforeEnter, final int beforeExit) {
        try {
            // When reporting is disabled for the context, nothing is queued. Otherwise the event
            // is built inside the Runnable, so the QOS values recorded are the ones read when it
            // runs, not when reportPerf was called.
            if (!TransportUtils.isEnabled(TransportEnvUtil.getContext())) {
                return;
            }
            RequestListener.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            PerfLogEvent event = new PerfLogEvent();
                            event.setBizType("MISC");
                            event.setSubType("OLK_PRELOAD");
                            event.setModule("MISC");
                            event.setLevel("FATAL");
                            event.setSource("http");

                            event.getParams().put("ENABLE", enable ? "T" : "F");
                            event.getParams().put("bef_enter", String.valueOf(beforeEnter));
                            event.getParams().put("ber_exit", String.valueOf(beforeExit));

                            //记录当前QOS
                            event.getParams().put("qos", String.valueOf(BandwidthStats.getInstance().getQos()));
                            event.getParams().put("sys_qos", String.valueOf(BandwidthStats.getInstance().getSysQos()));
                            PerfLogger.log(event);
                        }
                    }
            );
        } catch (Throwable ex) {
            // Failures while checking or queuing are only logged, so reporting problems never
            // reach onPreLoadChange.
            LogCatUtil.error("APScoreCallback", "perfLog ex= " + ex.toString());
        }
    }
}
