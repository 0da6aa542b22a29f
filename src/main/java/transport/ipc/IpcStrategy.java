/*
 * Tracks, in shared static state, which API names must not be sent over IPC, plus a running error
 * count that switches IPC off entirely once it reaches 5.
 */
package transport.ipc;

import android.text.TextUtils;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class IpcStrategy {
    public static int ipcErrorCount = 0;
    public static Set<String> ipcBlackList = Collections.synchronizedSet(new HashSet<String>());
    
    /**
     * The count rises on every non-empty call, even when the name is already in the set, so adding
     * the same API five times disables IPC.
     */
    public static synchronized void addBlackList(String blackListApi) {
        if(!TextUtils.isEmpty(blackListApi)) {
            ipcBlackList.add(blackListApi);
            ipcErrorCount ++;
            LogCatUtil.debug("TransportIPCStrategy", "addIPCBlackList api = " + blackListApi + ",IPC_RPC_ERROR_COUNT= " + ipcErrorCount);
        }
    }
    
    /**
     * Null or empty names are never treated as blacklisted.
     */
    public static boolean isBlackListed(String apiService) {
        boolean bRet = false;
        if (TextUtils.isEmpty(apiService)) {
            return bRet;
        }
        return ipcBlackList.contains(apiService);
    }
    
    /**
     * Adds 5 at once, so a single call is enough to make isIpcDisabled return true.
     */
    public static synchronized void addErrorPenalty() {
        ipcErrorCount = ipcErrorCount + 5;
    }
    
    /**
     * ipc错误计数达到5时，就不走ipc通道了
     */
    public static boolean isIpcDisabled() {
        if (ipcErrorCount >= 5) {
            return true;
        }else {
            return false;
        }
    }
}
