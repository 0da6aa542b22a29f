// Stand-in for the NetEase NIM SDK (IM): the signed-in user's own profile fields, kept in memory.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.local.LocalFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import java.util.HashMap;
import java.util.Map;

public class UserService {
    private final Map<UserInfoFieldEnum, Object> fields = new HashMap<>();

    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> values) {
        fields.putAll(values);
        return LocalFuture.ok(null);
    }

    public Object getUserInfoField(UserInfoFieldEnum field) {
        return fields.get(field);
    }
}
