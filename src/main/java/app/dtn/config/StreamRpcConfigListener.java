/*
 * Parses the "android_streamrpc" config value, a JSON object, into the shared StreamRpcConfig
 * singleton. onConfigChanged rejects any other key and any empty value, then reads each field with
 * a default. Switch-like fields are strings passed with the device id to MiscUtils.isGrayOn to get
 * a per-device boolean. The three counts and times are plain ints, and fgrts is a list of
 * non-empty strings. Fields are written to the config only after every value has been read, so
 * malformed JSON text leaves the previous settings untouched.
 */
package app.dtn.config;

import android.text.TextUtils;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.MiscUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import device.info.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@MpaasClassInfo(ExportJarName="unknown", Level="base-component", Product=":android-phone-mobilesdk-transport", BundleName="android-phone-mobilesdk-transport")
public class StreamRpcConfigListener implements ConfigChangeListener{
    /**
     * singleton instance
     */
    public static volatile StreamRpcConfigListener instance;

    public static StreamRpcConfigListener getInstance() {
        if(instance != null){
            return instance;
        }
        synchronized (StreamRpcConfigListener.class) {
            if(instance == null){
                instance = new StreamRpcConfigListener();
            }
        }
        return instance;
    }

    public StreamRpcConfig config;

    public StreamRpcConfigListener() {
        // Holds the same object StreamRpcConfig.getInstance() returns, so code reading that
        // singleton sees the updates made here.
        config = StreamRpcConfig.getInstance();
    }

    @Override
    public String getKey() {
        return StreamRpcConfig.STREAMRPC_KEY;
    }

    @Override
    public void onConfigChanged(String key, String value) {
        if (!TextUtils.equals(StreamRpcConfig.STREAMRPC_KEY, key)) {
            LogCatUtil.error("StreamRpcConfigChangedListener", "config key error, expected:" + StreamRpcConfig.STREAMRPC_KEY + ", real key: " + key);
            return;
        }
        if (TextUtils.isEmpty(value)) {
            LogCatUtil.warn("StreamRpcConfigChangedListener", "Key:" + key + ", value is empty");
            return;
        }

        try {
            LogCatUtil.debug("StreamRpcConfigChangedListener", "update config, Key:" + key + ", value:" + value);

            // Throws JSONException on text that is not a JSON object; the catch below logs it and
            // no field is changed.
            JSONObject jsonObject = new JSONObject(value);

            //allowlogin
            String allowLogin = jsonObject.optString(StreamRpcConfig.ALLOW_LOGIN_KEY, "0");
            // Each gray switch string is checked together with this device's id, so the boolean
            // stored comes from that pair and not from the string alone.
            boolean loginEnabled = MiscUtils.isGrayOn(DeviceInfoUtil.getDeviceId(), allowLogin);

            //allowreporterr
            String allowReportErr = jsonObject.optString(StreamRpcConfig.ALLOW_REPORT_ERR_KEY, "64,64,64");
            // allowreporterr, and fsl further down, default to "64,64,64" rather than "0", so when
            // absent they are still sent through isGrayOn with that string.
            boolean errEnabled = MiscUtils.isGrayOn(DeviceInfoUtil.getDeviceId(), allowReportErr);

            //fgrts
            List<String> fgrts = new ArrayList<String>();
            JSONArray fgrtsArray = jsonObject.optJSONArray("fgrts");
            if (fgrtsArray != null) {
                for (int i = 0; i < fgrtsArray.length(); i++) {
                    String tmpServiceName = fgrtsArray.optString(i);
                    // Empty strings are dropped. A missing fgrts array leaves the list empty, and
                    // that empty list then replaces any earlier one.
                    if(!TextUtils.isEmpty(tmpServiceName)){
                        fgrts.add(tmpServiceName);
                    }
                }
            }

            //delayack
            String delayAck = jsonObject.optString(StreamRpcConfig.DELAY_ACK_KEY, "0");
            boolean delayAckEnabled = MiscUtils.isGrayOn(DeviceInfoUtil.getDeviceId(), delayAck);

            //samplingSwitch
            String samplingSwitch = jsonObject.optString(StreamRpcConfig.SAMPLING_SWITCH_KEY, "0");
            boolean samplingEnabled = MiscUtils.isGrayOn(DeviceInfoUtil.getDeviceId(), samplingSwitch);

            //fsl
            String fsl = jsonObject.optString(StreamRpcConfig.FSL_KEY, "64,64,64");
            boolean fslEnabled = MiscUtils.isGrayOn(DeviceInfoUtil.getDeviceId(), fsl);

            //rsrcc
            int rsrcc = jsonObject.optInt(StreamRpcConfig.RSRCC_KEY, 10);
            //rslti
            int rslti = jsonObject.optInt(StreamRpcConfig.RSLTI_KEY, 3000);
            //rsrti
            int rsrti = jsonObject.optInt(StreamRpcConfig.RSRTI_KEY, 60000);


            // Every field is re-derived with its default, so a config that omits a field resets it
            // rather than keeping the earlier value; e.g. value {"rsrcc":5} gives rsrcc 5,
            // rslTimeLimit 3000, rsrTimeInterval 60000 and an empty fgrtsList.
            config.enabled = loginEnabled;
            // The list object is replaced, not changed in place, so a reader still holding the old
            // list does not see it change.
            config.fgrtsList = fgrts;
            config.reportErrEnabled = errEnabled;
            config.delayAckEnabled = delayAckEnabled;
            config.samplingEnabled = samplingEnabled;
            config.fslEnabled = fslEnabled;
            config.rsrcc = rsrcc;
            config.rslTimeLimit = rslti;
            config.rsrTimeInterval = rsrti;

        } catch (Throwable e) {
            LogCatUtil.error("StreamRpcConfigChangedListener", "parse config exp, key: " + key + ", value:" + value, e);
        }
    }
}
