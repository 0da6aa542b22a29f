// Stands in for the mPaaS transport's monitor field helper (here DataItemsUtil): read and record fields
// of a request's monitor data.
package com.alipay.mobile.common.transport.utils;

import context.DataContainer;

public class DataItemsUtil {
    public static String getValueFromDataContainer(DataContainer data, String key) {
        return data == null ? null : data.getDataItem(key);
    }

    public static void putToDataContainer(DataContainer data, String key, String value) {
        if (data != null) {
            data.putDataItem(key, value);
        }
    }
}
