// Stand-in for utilcode's FileUtils on java.io.File.
package com.blankj.utilcode.util;

import android.content.Intent;
import android.net.Uri;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    private static File file(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    public static boolean isFileExists(String path) {
        File f = file(path);
        return f != null && f.exists();
    }

    public static String getFileName(File file) {
        return file == null ? "" : file.getName();
    }

    public static String getFileNameNoExtension(File file) {
        String name = getFileName(file);
        int i = name.lastIndexOf('.');
        return i == -1 ? name : name.substring(0, i);
    }

    public static String getFileName(String path) {
        if (path == null) return "";
        int i = path.lastIndexOf('/');
        return i == -1 ? path : path.substring(i + 1);
    }

    public static long getLength(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long len = 0;
        File[] files = file.listFiles();
        if (files != null) for (File f : files) len += getLength(f);
        return len;
    }

    public static long getLength(String path) {
        return getLength(file(path));
    }

    public static boolean delete(File file) {
        if (file == null) return false;
        if (file.isDirectory()) deleteAllInDir(file);
        return !file.exists() || file.delete();
    }

    public static boolean delete(String path) {
        return delete(file(path));
    }

    public static boolean deleteAllInDir(File dir) {
        if (dir == null || !dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        boolean ok = true;
        if (files != null) for (File f : files) ok &= delete(f);
        return ok;
    }

    public static boolean deleteAllInDir(String dirPath) {
        return deleteAllInDir(file(dirPath));
    }

    public static boolean copy(String srcPath, String destPath) {
        File src = file(srcPath), dest = file(destPath);
        if (src == null || dest == null || !src.isFile()) return false;
        try {
            if (dest.getParentFile() != null) dest.getParentFile().mkdirs();
            Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static List<File> listFilesInDirWithFilter(File dir, FileFilter filter, boolean isRecursive) {
        List<File> list = new ArrayList<>();
        if (dir == null || !dir.isDirectory()) return list;
        File[] files = dir.listFiles();
        if (files == null) return list;
        for (File f : files) {
            if (filter.accept(f)) list.add(f);
            if (isRecursive && f.isDirectory()) list.addAll(listFilesInDirWithFilter(f, filter, true));
        }
        return list;
    }

    public static List<File> listFilesInDir(File dir, boolean isRecursive) {
        return listFilesInDirWithFilter(dir, f -> true, isRecursive);
    }

    public static List<File> listFilesInDir(File dir) {
        return listFilesInDir(dir, false);
    }

    public static List<File> listFilesInDir(String dirPath) {
        return listFilesInDir(file(dirPath));
    }

    public static void notifySystemToScan(File file) {
        if (file == null || !file.exists()) return;
        Utils.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
