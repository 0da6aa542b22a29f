// Stand-in for the NetEase NIM SDK (IM): plain in-process replacement, no server, no network.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.local.LocalFuture;
import com.netease.nimlib.local.LocalIm;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.StatusCode;

/** Login answers success for the account it is given (302, as for a bad password, when account or token is empty). */
public class AuthService {
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || !info.valid()) return new LocalFuture<>(302, null);
        LocalIm.account = info.getAccount();
        setStatus(StatusCode.LOGINED);
        return LocalFuture.ok(info);
    }

    public void logout() {
        LocalIm.account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    private static void setStatus(StatusCode status) {
        LocalIm.status = status;
        LocalIm.notify("onlineStatus", status);
    }
}
