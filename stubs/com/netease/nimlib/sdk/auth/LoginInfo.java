// Stand-in for the NetEase NIM SDK (IM): plain in-process replacement, no server, no network.
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public static class LoginInfoBuilder {
        private final String account;
        private final String token;

        /** The auth type and app key are for the IM server, which this stand-in does not reach. */
        public LoginInfoBuilder(String account, String token, int authType, String appKey) {
            this.account = account;
            this.token = token;
        }

        public LoginInfo build() {
            return new LoginInfo(account, token);
        }
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public boolean valid() {
        return account != null && !account.isEmpty() && token != null && !token.isEmpty();
    }
}
