// Stand-in for utilcode's CacheDiskUtils: one file per key under the app's cache folder, values written with
// Java serialization.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CacheDiskUtils {
    private static CacheDiskUtils defaultInstance;
    private final File dir;

    CacheDiskUtils() {
        dir = null;
    }

    private CacheDiskUtils(File dir) {
        this.dir = dir;
    }

    public static synchronized CacheDiskUtils getInstance() {
        if (defaultInstance == null) defaultInstance = new CacheDiskUtils(new File(Utils.getApp().getCacheDir(), "cacheUtils"));
        return defaultInstance;
    }

    private File file(String key) {
        return new File(dir, "cdu_" + Integer.toHexString(key.hashCode()) + "_" + key.replaceAll("[^\\w.-]", "_"));
    }

    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            LogUtils.e("CacheDiskUtils", e);
        }
    }

    public synchronized Object getSerializable(String key, Object defaultValue) {
        File f = file(key);
        if (!f.exists()) return defaultValue;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public Object getSerializable(String key) {
        return getSerializable(key, null);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object value = getSerializable(key, null);
        return value instanceof String ? (String) value : defaultValue;
    }

    public synchronized boolean clear() {
        return FileUtils.deleteAllInDir(dir);
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }
}
