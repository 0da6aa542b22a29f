// Stands in for the mPaaS security-guard signer: signs the content with the app key's secret from
// mpaas.properties (SignHelper: HMAC-SHA256, Base64); no content or no secret is a failure.
package n0;

import android.content.Context;

import com.alipay.mobile.common.transport.utils.MpaasPropertiesUtil;
import com.alipay.mobile.common.transport.utils.SignHelper;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;

public class SignEngine {
    public static SignResult execute(SignRequest request) {
        Context context = TransportEnvUtil.getContext();
        String secret = MpaasPropertiesUtil.getSignKey(request.appKey, false, context);
        if (request.content == null) {
            return new SignResult(null, "NO_CONTENT");
        }
        if (secret == null) {
            return new SignResult(null, "NO_SECRET");
        }
        return new SignResult(SignHelper.signData(context, secret, false, request.content, request.signType == 2).signValue, null);
    }
}
