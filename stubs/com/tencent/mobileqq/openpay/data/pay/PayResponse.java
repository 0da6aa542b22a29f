// Stand-in for the QQ wallet open-pay SDK: no QQ wallet on this device, so no payment is made.
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {
    public String transactionId;
    public String payTime;
    public String totalFee;
    public String callbackUrl;
    public String spData;
    public int payChannel;

    public boolean isPayByWeChat() {
        return payChannel == 1;
    }
}
