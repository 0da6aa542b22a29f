/*
 * Holds the stream RPC settings as one lazily created, mutable singleton. The public fields start
 * at built-in defaults, and StreamRpcConfigListener overwrites them as a group whenever the
 * "android_streamrpc" config arrives. The string constants are the field names inside that
 * config's JSON object.
 */
package app.dtn.config;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(ExportJarName="unknown", Level="base-component", Product=":android-phone-mobilesdk-transport", BundleName="android-phone-mobilesdk-transport")
public class StreamRpcConfig {

    public static volatile StreamRpcConfig instance;

    /**
     * Top-level key under which the whole JSON object arrives; the other constants name fields
     * inside that object.
     */
    public static final String STREAMRPC_KEY = "android_streamrpc";
    public static final String ALLOW_LOGIN_KEY = "allowlogin";
    public static final String ALLOW_REPORT_ERR_KEY = "allowreporterr";
    /**
     * StreamRpcConfigListener reads this array with the literal "fgrts" instead of this constant,
     * so changing the value here would not change what it parses.
     */
    public static final String FGRTS_KEY = "fgrts";
    public static final String DELAY_ACK_KEY = "delayack";
    public static final String SAMPLING_SWITCH_KEY = "samplingSwitch";
    public static final String FSL_KEY = "fsl";
    public static final String RSRCC_KEY = "rsrcc";
    public static final String RSLTI_KEY = "rslti";
    public static final String RSRTI_KEY = "rsrti";

    /** allowlogin */
    public boolean enabled = false;

    /** allowreporterr */
    public boolean reportErrEnabled = true;

    /** fgrts */
    public List<String> fgrtsList = new ArrayList<String>();

    /** delayack */
    public boolean delayAckEnabled = false;

    /** samplingSwitch */
    public boolean samplingEnabled = false;

    /** fsl */
    public boolean fslEnabled = false;

    /** rsrcc */
    public int rsrcc = 10;

    /** rsrti (ms) */
    public int rsrTimeInterval = 60000;
    /** rslti */
    public int rslTimeLimit = 3000;


    public static StreamRpcConfig getInstance(){
        if (instance == null) {
            synchronized (StreamRpcConfig.class) {
                if(instance == null){
                    instance = new StreamRpcConfig();
                }
            }
        }
        return instance;
    }

}
