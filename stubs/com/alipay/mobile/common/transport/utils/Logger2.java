// Stands in for the mPaaS transport's LogCatUtil under the name Logger2.
package com.alipay.mobile.common.transport.utils;

public class Logger2 extends LogCatUtil {
}
