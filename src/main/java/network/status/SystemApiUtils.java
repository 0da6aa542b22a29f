/*
 * Registers broadcast receivers with a not-exported flag on API 33 and above and with the plain
 * two-argument call below that. It also declares named API level constants, one of which drives
 * that version check.
 */
package network.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Field;

/**
 * Registers broadcast receivers as not exported on Android 13 and above.
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class SystemApiUtils {

    //The flag is read by reflection so that older SDKs without the field fall back to 0.
    public static int getReceiverNotExportedFlag() {
        int flagValue=0;
        try {
            Class<?> class2 = Class.forName("android.content.Context");
            Field f = class2.getDeclaredField("RECEIVER_NOT_EXPORTED");
            // The field is static, so get takes null; if the lookup or the cast fails, the flag
            // stays 0.
            flagValue=(int)f.get(null);
        } catch (Throwable ex) {
            LogCatUtil.error("NetSystemApiUtils", "ex:"+ex);
        }
        return flagValue;
    }

    /**
     * Returns whatever registerReceiver returns, such as the current sticky Intent for a sticky
     * filter, or null.
     */
    public static Intent registerReceiverCompat2(Context context, BroadcastReceiver receiver,
                                                IntentFilter filter) {
        // The three-argument registerReceiver needs API 33; if the reflected flag came back as 0,
        // the call carries no export flag.
        if (Build.VERSION.SDK_INT >= ApiLevels.API_LEVEL_33) {
            return context.registerReceiver(receiver,filter,getReceiverNotExportedFlag());
        } else {
            return context.registerReceiver(receiver,filter);
        }

    }

    @MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
    public interface ApiLevels {
        int LEGACY_BASE_CODE = 10000;
        int API_LEVEL_14 = 14;

        int API_LEVEL_18 = 18;
        int API_LEVEL_19 = 19;
        int API_LEVEL_20 = 20;

        int API_LEVEL_21 = 21;
        int API_LEVEL_22 = 22;
        int API_LEVEL_23 = 23;
        int API_LEVEL_24 = 24;
        int API_LEVEL_25 = 25;


        int API_LEVEL_26 = 26;

        int API_LEVEL_28 = 28;

        int API_LEVEL_29 = 29;
        int API_LEVEL_30 = 30;
        int API_LEVEL_31 = 31;
        int API_LEVEL_32 = 32;

        int API_LEVEL_33 = 33;
    }
}
