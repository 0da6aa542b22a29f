/*
 * Resolves a device identifier (the OAID) and a device-level UUID for the analytics SDK, each
 * through a chain of memory, shared preferences and a slower source. The UUID is looked up in
 * memory, then shared preferences, then a file on external storage. If none holds it, it is built
 * as an uppercase SHA-1 hex string of the OAID, the Android ID or the build fingerprint, in that
 * order of preference. When no OAID is in memory, an asynchronous OAID request races a 2-second
 * main-thread timeout, and an AtomicBoolean lets only the first of them deliver the result. Each
 * new UUID goes to preferences and is rewritten to the storage file on a background thread.
 */
package com.valvavia.analytics.android.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valvavia.analytics.android.sdk.IOAIDGetter;
import com.valvavia.analytics.android.sdk.IUUIDGetter;
import com.valvavia.analytics.android.sdk.SALog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import oaid.OaidCallback;
import oaid.OaidFetcher;

import validation.IdValidator;

@SuppressLint("MissingPermission")
public class SdkUUIDUtils {
    private static final String UUID_FILE_NAME = "analytics.db";
    private static final String TAG = "SdkUUIDUtils";
    /**
     * Lazily created shared instance; every caller of getInstance sees the same cached OAID and
     * UUID fields.
     */
    static SdkUUIDUtils sdkUUIDUtils = null;

    public static final String SEP = File.separator;

    /**
     * Resolved once, when the class loads; the UUID file path is built from it.
     */
    public static final String SD_ROOTPATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Not final, but the instance's file path is copied from it at construction, so a later change
     * does not move an existing instance's file.
     */
    public static String BASE_PATH = SD_ROOTPATH + SEP + "ValvaviaAnalytics" + SEP;
    /**
     * Bound to the main looper, so the OAID timeout fallback in getUUID runs on the main thread.
     */
    private final Handler sUUIDGeneratedHandler = new Handler(Looper.getMainLooper());

    /**
     * In-memory UUID; empty or null means the preference and file lookups have not yet produced
     * one.
     */
    private String m_strUUID;
    /**
     * In-memory OAID; it may hold a value loaded from preferences that fails validation, so
     * readers re-validate it before handing it out.
     */
    private String m_oaid;

    /**
     * Full path of the UUID file on external storage, used by both createFile and readFromFile.
     */
    private String m_str_File_Path = BASE_PATH + UUID_FILE_NAME;

    private String ENCODE = "UTF-8";//函数默认编码

    /**
     * Set by createFile and read by writeToFile, so those two calls must run as a pair under the
     * instance lock.
     */
    File file = null;


    /**
     * Not synchronized; it creates the instance on first call and returns the cached one
     * afterwards.
     */
    public static SdkUUIDUtils getInstance() {

        if (sdkUUIDUtils == null) {
            sdkUUIDUtils = new SdkUUIDUtils();
        }

        return sdkUUIDUtils;
    }


    /**
     * Synchronous read of memory only: returns the cached OAID if it passes validation, otherwise
     * an empty string, and never triggers a fetch.
     */
    public String getOaid() {
        if (TextUtils.isEmpty(m_oaid)) {
            return "";
        }

        if (IdValidator.isValidOaid(m_oaid)) {
            return m_oaid;
        } else {
            return "";
        }

    }

    /**
     * Delivers the OAID through the callback from the first source that has one: memory, then
     * preferences, then OaidFetcher. A stored value that fails validation is reported as an empty
     * string.
     */
    public void getOiad(Context context, final IOAIDGetter oaidGetter) {

        // When memory holds a value, the callback runs at once on the caller's thread with no
        // fetch.
        if (!TextUtils.isEmpty(m_oaid)) {
            SALog.i("AppTrack SDK", "memory 中读取到oaid = " + m_oaid);
            if (oaidGetter != null) {
                oaidGetter.onOAIDGetComplete(IdValidator.isValidOaid(m_oaid) ? m_oaid : "");
            }
            return;
        }

        if (context == null) {
            return;
        }
        String oaid = "";

        try {
            // Preference errors are swallowed, leaving oaid empty so the code falls through to the
            // fetcher.
            oaid = MSharedPreferenceHelper.getInstance(context).getStr("key_o_a_i_d_new");
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(oaid)) {
            SALog.i("AppTrack SDK", "sp 中读取到oaid = " + oaid);
            m_oaid = oaid;
            if (oaidGetter != null) {
                oaidGetter.onOAIDGetComplete(IdValidator.isValidOaid(oaid) ? m_oaid : "");
            }
            return;
        }

        // Only a valid fetched OAID is kept in memory and persisted; an invalid result or an error
        // reports an empty string and stores nothing.
        OaidFetcher.requestOaid(context, new OaidCallback() {
            @Override
            public void onOAIDGetComplete(String s) {
                if (!IdValidator.isValidOaid(s)) {
                    SALog.i(TAG, "oaID is invalid");
                    if (oaidGetter != null) {
                        oaidGetter.onOAIDGetComplete("");
                    }
                } else {

                    SALog.i(TAG, "oaID is valid");
                    m_oaid = s;

                    try {
                        MSharedPreferenceHelper.getInstance(context).saveStr("key_o_a_i_d_new", s);
                    } catch (Exception e) {
                    }
                    SALog.i("AppTrack SDK", "oaID onOAIDGetComplete 获取o_a_i_d result = " + s);
                    if (oaidGetter != null) {
                        oaidGetter.onOAIDGetComplete(s);
                    }
                }

            }

            @Override
            public void onOAIDGetError(Exception e) {

                try {
                    if (e != null) {
                        SALog.i("AppTrack SDK", "oaID onOAIDGetError error = " + e.getMessage());
                    }

                    if (oaidGetter != null) {
                        oaidGetter.onOAIDGetComplete("");
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }
        });
    }

    /**
     * Synchronous read of the cached UUID; it returns an empty string rather than null when
     * nothing has been resolved.
     */
    public String getUUID() {
        if (!TextUtils.isEmpty(m_strUUID)) {
            return m_strUUID;
        } else {
            return "";
        }
    }

    /**
     * Replaces the cached OAID only when the current one is empty or invalid and the new one is
     * valid, so a good value is never overwritten.
     */
    public void setM_oaid(String oaid) {
        if ((TextUtils.isEmpty(m_oaid) || !IdValidator.isValidOaid(m_oaid)) && IdValidator.isValidOaid(oaid)) {
            m_oaid = oaid;
        }
    }

    /**
     * Resolves the UUID in stages and reports it exactly once through the callback. The memory,
     * preference and file paths and the known-OAID path reply synchronously; only the fetch branch
     * replies later, from the fetcher or from the timeout.
     */
    public void getUUID(final Context context, final IUUIDGetter uuidGetter) {
        if (!TextUtils.isEmpty(m_strUUID)) {
            SALog.i(TAG, "uuid生成过程, 内存中获取到，uuid = " + m_strUUID);
            uuidGetter.onUUIDGetComplete(m_strUUID);
            return;
        }

        // A UUID found in preferences is also rewritten to the storage file in the background, so
        // the file is restored if it is missing.
        String uuidFromSp = "";
        uuidFromSp = MSharedPreferenceHelper.getInstance(context).getStr("key_uuid");
        if (!TextUtils.isEmpty(uuidFromSp)) {
            SALog.i(TAG, "uuid生成过程, 沙盒中获取到，uuid = " + uuidFromSp);
            m_strUUID = uuidFromSp;
            uuidGetter.onUUIDGetComplete(m_strUUID);
            cacheUUIDToFileAsync(context, m_strUUID);
            return;
        }

        System.out.println("read file start time:" + System.currentTimeMillis());
        // Returns null when storage permission is denied, the file is absent or reading fails;
        // TextUtils.isEmpty treats that null like an empty string.
        m_strUUID = readFromFile(context);
        System.out.println("read file end time:" + System.currentTimeMillis());
        if (!TextUtils.isEmpty(m_strUUID)) {
            SALog.i(TAG, "uuid生成过程, 文件中获取到，uuid = " + m_strUUID);
            // Copies a UUID found only in the file back into preferences, so the next lookup stops
            // at preferences.
            MSharedPreferenceHelper.getInstance(context).saveStr("key_uuid", m_strUUID);

            uuidGetter.onUUIDGetComplete(m_strUUID);
            return;
        }

        // With an OAID already in memory, the UUID is built synchronously; buildUUID still falls
        // back to the Android ID or fingerprint if that OAID is invalid.
        if (!TextUtils.isEmpty(m_oaid)) {
            //以oaid为唯一id
            m_strUUID = buildUUID(context, m_oaid);
            cacheUUID(context, m_strUUID);
            uuidGetter.onUUIDGetComplete(m_strUUID);
        } else {
            // Shared by both fetch callbacks and the timeout Runnable; getAndSet(true) lets only
            // the first of them invoke uuidGetter.
            final AtomicBoolean delivered = new AtomicBoolean(false);
            OaidFetcher.requestOaid(context, new OaidCallback() {
                @Override
                public void onOAIDGetComplete(String s) {
                    if (IdValidator.isValidOaid(s)) {
                        m_oaid = s;
                        try {
                            MSharedPreferenceHelper.getInstance(context).saveStr("key_o_a_i_d_new", m_oaid);
                        } catch (Exception e) {
                        }
                    }

                    //以oaid为唯一id
                    if (TextUtils.isEmpty(m_strUUID)) {
                        // Skips rebuilding when the timeout has already generated a UUID, so the
                        // value cached and reported stays the same one.
                        m_strUUID = buildUUID(context, s);
                    }

                    cacheUUID(context, m_strUUID);

                    SALog.i("AppTrack SDK", "uuid onOAIDGetComplete oaid = " + m_oaid + " m_strUUID = " + m_strUUID);
                    // If the timeout fired first, this still caches the UUID but does not call the
                    // callback a second time.
                    if (!delivered.getAndSet(true)) {
                        uuidGetter.onUUIDGetComplete(m_strUUID);
                    }


                }

                @Override
                public void onOAIDGetError(Exception e) {
                    //以oaid为唯一id
                    if (TextUtils.isEmpty(m_strUUID)) {
                        // A null OAID sends buildUUID straight to the Android ID and then the
                        // fingerprint.
                        m_strUUID = buildUUID(context, null);
                    }

                    cacheUUID(context, m_strUUID);

                    SALog.i("AppTrack SDK", "uuid onOAIDGetError 获取oaid m_strUUID = " + m_strUUID);
                    if (!delivered.getAndSet(true)) {
                        uuidGetter.onUUIDGetComplete(m_strUUID);
                    }
                }
            });

            //超时兜底：2秒后仍未生成则直接生成uuid
            if (sUUIDGeneratedHandler != null) {
                try {
                    // Fallback for a fetch that has not answered within 2000 ms: it builds the
                    // UUID from whatever OAID is in memory, usually none.
                    sUUIDGeneratedHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                // Claims delivery first; if a fetch callback already reported, the
                                // Runnable does nothing.
                                if (delivered.getAndSet(true)) {
                                    return;
                                }

                                // Covers a UUID set elsewhere before the timeout fired; it is
                                // reported without being rebuilt or cached again.
                                if (!TextUtils.isEmpty(m_strUUID)) {
                                    SALog.i("AppTrack SDK", "uuid DeviceID.getOAID hasGenerated return");

                                    if (uuidGetter != null) {
                                        uuidGetter.onUUIDGetComplete(m_strUUID);
                                    }

                                    return;
                                }

                                m_strUUID = buildUUID(context, m_oaid);
                                cacheUUID(context, m_strUUID);

                                SALog.i("AppTrack SDK", "uuid 获取超时 oaid   = " + m_oaid + " m_strUUID =" + m_strUUID);
                                if (uuidGetter != null) {
                                    uuidGetter.onUUIDGetComplete(m_strUUID);
                                }
                            } catch (Throwable e) {
                                // Any failure still reports the current UUID, which may be null,
                                // so the caller is not left waiting.
                                if (uuidGetter != null) {
                                    uuidGetter.onUUIDGetComplete(m_strUUID);
                                }
                            }
                        }
                    }, 2000);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 写入UUID并存入文件
     */
    private void cacheUUID(Context context, String uuid) {
        // Preferences are written synchronously, so later lookups find the UUID at once even
        // before the file write finishes.
        SALog.i(TAG, "cache uuid ");

        MSharedPreferenceHelper.getInstance(context).saveStr("key_uuid", uuid);
        cacheUUIDToFileAsync(context, uuid);

    }


    private void cacheUUIDToFileAsync(final Context context, final String uuid) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locks the instance so that createFile and writeToFile, which share the file
                // field, are not interleaved with another write thread.
                synchronized (SdkUUIDUtils.this) {
                    createFile(context, m_str_File_Path);
                    writeToFile(context, uuid);
                }
            }
        }).start();
    }

    /**
     * Tries each source in turn and returns the first non-empty hash; the fingerprint step is last
     * and may return null if hashing throws.
     */
    private String buildUUID(Context context, String oaId) {

        //1.首选oaID生成
        String uuid = buildUUIDWithOaid(context, oaId);

        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        //2.次选androidID生成
        uuid = buildUUIDWithAndroidId(context);
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        //3.三选1buildFingerPrint生成
        return buildUUIDWithBuildInfo(context);
    }


    @SuppressLint("MissingPermission")
    private String buildUUIDWithOaid(Context context, String oaId) {
        String uuid = null;

        //oaID
        if (TextUtils.isEmpty(oaId)) {
            SALog.i(TAG, "uuid生成过程, oaId 是空值,跳过oaId生成");
            return null;
        }

        if (!IdValidator.isValidOaid(oaId)) {
            SALog.i(TAG, "uuid生成过程, oaId 是非法的,跳过oaId生成");
            return null;
        }

        SALog.i(TAG, "uuid生成过程, oaId 是合法的，准备通过oaID生成uuid");
        // Caches and persists a validated OAID as a side effect, so a UUID built from it leaves
        // the OAID available to getOaid.
        m_oaid = oaId;
        try {

            uuid = bytesToHex(getHashByString(oaId));
            SALog.i(TAG, "uuid生成过程, 通过oaId生成uuid成功，uuid = " + uuid);
            MSharedPreferenceHelper.getInstance(context).saveStr("key_o_a_i_d_new", m_oaid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return uuid;
    }

    /**
     * Returns null when the Android ID fails validation or reading and hashing throw.
     */
    private String buildUUIDWithAndroidId(Context context) {
        String uuid = null;
        try {

            //androidID
            String androidId = DeviceUtil.getAndroid(context);
            if (!IdValidator.isValidAndroidId(androidId)) {
                SALog.i(TAG, "uuid生成过程, androidId 是非法的,跳过androidId生成");
                return null;
            }

            SALog.i(TAG, "uuid生成过程, androidId 是合法的，准备通过androidId生成uuid");
            uuid = bytesToHex(getHashByString(androidId));

            SALog.i(TAG, "uuid生成过程, 通过androidId生成uuid成功，uuid = " + uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return uuid;
    }

    /**
     * Hashes the build fingerprint without validation; a null fingerprint makes hashing throw,
     * which is caught here and yields null.
     */
    private String buildUUIDWithBuildInfo(Context context) {
        String uuid = null;
        try {

            SALog.i(TAG, "uuid生成过程, 准备通过BuildFingerPrint指纹证书生成uuid");

            String buildFingerPrint = BuildUtils.getBuildFingerPrint();

            uuid = bytesToHex(getHashByString(buildFingerPrint));

            SALog.i(TAG, "uuid生成过程, 通过BuildFingerPrint指纹证书生成uuid成功，uuid = " + uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return uuid;
    }

    /**
     * SHA-1 over the UTF-8 bytes always gives 20 bytes; exceptions, including the null-input case,
     * are rethrown for the callers to catch.
     */
    private static byte[] getHashByString(String info) throws Exception {
        try {
            MessageDigest messageDigest;
            messageDigest = MessageDigest.getInstance("SHA1");
            messageDigest.reset();
            messageDigest.update(info.getBytes("UTF-8"));
            return messageDigest.digest();
        } catch (Exception e) {

            throw e;

        }
    }

    /**
     * Turns each byte into two hex digits, so a 20-byte SHA-1 digest becomes a 40-character
     * string.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF keeps negative bytes in range: byte -1 gives 255, written as "ff".
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            // Pads single-digit values: 0x0A gives "a", stored as "0a" and later uppercased to
            // "0A".
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString().toUpperCase(Locale.CHINA);
    }


    /**
     * Recreates the file empty each time, deleting any existing copy, so the following append
     * writes a file holding only the new UUID. On failure the shared file field is set to null.
     */
    public void createFile(Context context, String destFileName) {

        if (!checkStoragePermission(context)) {
            return;
        }
        try {
            //获取文件路径
            file = new File(destFileName);
            //判断是否存在，不存在则递归创建所有目录//创建文件。
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }

    }

    private boolean checkStoragePermission(Context context) {
        // Storage access is allowed below API 23 without a runtime check and refused from API 30
        // on, so from API 30 the UUID file is never read or written. Between those, the
        // WRITE_EXTERNAL_STORAGE grant decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        //安卓11 直接返回false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //need to write api < 30
            return false;
        }

        if (context == null) {
            return false;
        }

        if (context.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * 从文件中读头UUID
     */

    @SuppressLint({"ObsoleteSdkInt", "MissingPermission"})
    private String readFromFile(Context context) {

        // A denied permission returns null at once; exceptions from the check are swallowed and
        // reading is still tried.
        try {
            if (!checkStoragePermission(context)) {
                return null;
            }
        } catch (Exception e1) {
        }


        FileInputStream read = null;
        BufferedReader under = null;
        String LINE = null;
        String uuid = null;
        try {
            File file = new File(m_str_File_Path);
            read = new FileInputStream(file);
            under = new BufferedReader(new InputStreamReader(read, ENCODE));

            // Returns the text of the first line starting with "uuid=" with that text removed.
            // Otherwise it keeps the last line read: a file "abc" then "DEF" yields "DEF". An
            // empty file yields null.
            while ((LINE = under.readLine()) != null) {
                if (LINE.startsWith("uuid=")) {
                    return LINE.replace("uuid=", "");
                }
                // 没有前缀的行按原样保留，返回最后读到的一行
                uuid = LINE;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (read != null) {
                try {
                    read.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when no "uuid=" line exists or reading failed; only the FileInputStream is
        // closed in the finally block.
        return uuid;
    }


    /**
     * 向文件中写入UUID
     */

    @SuppressLint("MissingPermission")
    private void writeToFile(Context context, String line) {

        // Writes only to the file object that createFile just made, appending the UUID plus a
        // newline in UTF-8 through a 2048-character buffer.
        if (!checkStoragePermission(context)) {
            return;
        }

        BufferedWriter writer = null;

        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), ENCODE), 2048);
            StringBuffer stringBuffer = new StringBuffer();
            String strLine = line + "\n";
            stringBuffer.append(strLine);
            writer.write(stringBuffer.toString());
        } catch (Exception e) {
            SALog.i(TAG, "<writeToFile> exception:" + e.toString());
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


}
