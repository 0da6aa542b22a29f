// Stands in for the mPaaS transport's TransportEnvUtil under the name AppContextProvider (the app context).
package com.alipay.mobile.common.transport.utils;

public class AppContextProvider extends TransportEnvUtil {
}
