// Stand-in for the QQ wallet open-pay SDK: no QQ wallet on this device, so no payment is made.
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public interface IOpenApiListener {
    void onOpenResponse(BaseResponse response);
}
