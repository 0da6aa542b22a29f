/*
 * Listens for the "android_dtn2" config key and applies it to the HTTP client. onConfigChanged
 * passes only that key on to the parent DtnConfigListener and logs any other key. The constructor
 * points the inherited config field at the SharedTransportConfig singleton, so the parent's
 * updates land in the same object that applyConfig later hands to DtnStrategy. applyConfig gets
 * the client from ZHttpClientFactory and calls e() on it. Only while the inherited pending flag is
 * set does it then initialize the client and start a preconnect, as the DTN service and preconnect
 * switches allow.
 */
package app.dtn.config;

import android.text.TextUtils;

import com.alipay.mobile.common.transport.config.DtnStrategy;
import com.alipay.mobile.common.transport.http.zhttpclient.IZHttpClient;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import app.transport.shadow.ZHttpClientFactory;

@MpaasClassInfo(ExportJarName="unknown", Level="base-component", Product=":android-phone-mobilesdk-transport", BundleName="android-phone-mobilesdk-transport")
public class DtnConfigListener2 extends DtnConfigListener {
    /**
     * singleton instance
     */
    public static volatile DtnConfigListener2 instance;

    /**
     * Double-checked locking: the volatile read lets later callers skip the lock, and the second
     * null check inside the lock keeps two racing first callers from building two listeners.
     */
    public static DtnConfigListener2 getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (DtnConfigListener2.class) {
            if (instance == null) {
                instance = new DtnConfigListener2();
            }
        }
        return instance;
    }

    public DtnConfigListener2() {
        config = SharedTransportConfig.getInstance();
    }

    @Override
    public String getKey() {
        return SharedTransportConfig.ANDROID_DTN2_KEY;
    }

    @Override
    public void onConfigChanged(String key, String value) {
        // TextUtils.equals accepts null, so a null key falls into the error log instead of
        // throwing.
        if(TextUtils.equals(SharedTransportConfig.ANDROID_DTN2_KEY, key)){
            super.onConfigChanged(key, value);
        }else{
            LogCatUtil.error("DtnConfigVersionSpecificChangedListener", "wrong config key, expect key:"
                    + SharedTransportConfig.ANDROID_DTN2_KEY + ", real key: " + key);
        }
    }


    @Override
    public void applyConfig(){
        IZHttpClient zHttpClient = ZHttpClientFactory.getClient();
        if (zHttpClient == null) {
            LogCatUtil.warn("DtnConfigVersionSpecificChangedListener", "zHttpClient is null");
            return;
        }

        try {
            // If e() throws, the catch below skips both the initialize and the preconnect steps
            // for this call.
            zHttpClient.e();
            if (pending) {
                if (DtnStrategy.isDtnServiceOn(SharedTransportConfig.getInstance())) {
                    zHttpClient.initialize();
                }
                if (DtnStrategy.isPreconnectOn(SharedTransportConfig.getInstance())) {
                    preconnect(true);
                }
            }
        } catch (Throwable e) {
            LogCatUtil.error("DtnConfigVersionSpecificChangedListener", "zHttpClient notifyConfigChanged error", e);
        }
    }
}
