// Stand-in for the QQ wallet open-pay SDK: no QQ wallet on this device, so no payment is made.
package com.tencent.mobileqq.openpay.data.base;

public abstract class BaseResponse {
    public int retCode = -1;
    public String retMsg;
    public String apiName;
    public String serialNumber;

    public boolean isSuccess() {
        return retCode == 0;
    }
}
