// Stands in for the mPaaS security-guard signer: HMAC-SHA256 of the content under the sign key, Base64.
package com.alipay.mobile.common.transport.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignHelper {
    public static class SignData {
        public final String signValue;

        public SignData(String signValue) {
            this.signValue = signValue;
        }
    }

    public static SignData signData(Context context, String signKey, boolean isHttp, String content, boolean atlas) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sign = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return new SignData(Base64.encodeToString(sign, Base64.NO_WRAP));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
