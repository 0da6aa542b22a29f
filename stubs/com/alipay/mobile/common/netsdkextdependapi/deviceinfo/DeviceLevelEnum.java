// Stands in for the mPaaS net SDK's device performance class.
package com.alipay.mobile.common.netsdkextdependapi.deviceinfo;

public enum DeviceLevelEnum {
    LOW, MEDIUM, HIGH
}
