// Stands in for the mPaaS transport's SwitchUtil: a config item is on when its gray value is on for this
// device (MiscUtils.isGrayOn).
package com.alipay.mobile.common.transport.utils;

import app.dtn.config.ConfigManager;

import com.alipay.mobile.common.transport.config.TransportConfigureItem;

public class SwitchUtil {
    public static boolean isSwitchOn(TransportConfigureItem item) {
        return MiscUtils.isGrayOn(TransportEnvUtil.getContext(), ConfigManager.getInstance().getStringValue(item));
    }
}
