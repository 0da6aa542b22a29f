// Stand-in for utilcode's FileIOUtils.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileIOUtils {
    public static byte[] readFile2BytesByStream(File file) {
        if (file == null || !file.isFile()) return null;
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] readFile2BytesByStream(String filePath) {
        return filePath == null ? null : readFile2BytesByStream(new File(filePath));
    }
}
