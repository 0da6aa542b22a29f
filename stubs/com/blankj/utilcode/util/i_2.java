// Stand-in for utilcode's CacheDiskUtils under its shortened name i_2 (k() = getInstance).
package com.blankj.utilcode.util;

import java.io.Serializable;

public class i_2 {
    private static final i_2 INSTANCE = new i_2();

    public static i_2 k() { return INSTANCE; }

    public void I(String key, String value) { CacheDiskUtils.getInstance().put(key, value); }
    public void G(String key, Serializable value) { CacheDiskUtils.getInstance().put(key, value); }
    public String y(String key) { return CacheDiskUtils.getInstance().getString(key, null); }
    public Object w(String key) { return CacheDiskUtils.getInstance().getSerializable(key, null); }
    public boolean a() { return CacheDiskUtils.getInstance().clear(); }
    public String z(String key, String defaultValue) { return CacheDiskUtils.getInstance().getString(key, defaultValue); }
}
