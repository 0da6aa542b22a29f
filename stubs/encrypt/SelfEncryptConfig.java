// Stands in for the mPaaS gateway self-encryption settings: off (no gateway key on this machine).
package encrypt;

import com.alipay.mobile.common.transport.http.HttpUrlRequest;

public class SelfEncryptConfig {
    public static boolean isSelfEncryptSwitchOn() {
        return false;
    }

    public static boolean isNeedSelfEncrypt() {
        return false;
    }

    public static boolean isInGwWhiteList(HttpUrlRequest request) {
        return false;
    }

    public static boolean isDefaultGlobalCrypt() {
        return false;
    }
}
