// Stand-in for the QQ wallet open-pay SDK: no QQ wallet on this device, so no payment is made.
package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

public interface IOpenApi {
    boolean handleIntent(Intent intent, IOpenApiListener listener);
}
